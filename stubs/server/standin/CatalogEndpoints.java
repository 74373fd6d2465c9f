package standin;

/**
 * Paths of the catalog area.
 */
class CatalogEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;
    }
}
