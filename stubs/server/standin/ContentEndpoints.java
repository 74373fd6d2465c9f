package standin;

/**
 * Paths of the content area.
 */
class ContentEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;
    }
}
