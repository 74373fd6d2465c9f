package standin;

/**
 * Paths of the community area.
 */
class CommunityEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;
    }
}
