package standin;

/**
 * Paths of the misc area.
 */
class MiscEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;
    }
}
