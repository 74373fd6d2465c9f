package standin;

/**
 * Paths of the account area.
 */
class AccountEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;
    }
}
