/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The paths the app calls, each computing its reply from the Store and the request. Each area
 * keeps its paths in its own class.
 */
class Endpoints {

    static void register(ApiServer s) {
        home(s);
        HomeEndpoints.register(s);
        CatalogEndpoints.register(s);
        CommunityEndpoints.register(s);
        ContentEndpoints.register(s);
        AccountEndpoints.register(s);
        MiscEndpoints.register(s);
    }

    /** The start: the first call and the menus. */
    static void home(ApiServer s) {
        Store st = s.store;

        // The start: home tabs, home page, menus, server variables, and for a known customer
        // the saved alerts. type 0 = all, 1 = home only, 2 = alerts and menu.
        s.main("POST", "/app/firstCall", r -> {
            int type = r.intParam("type", 0);
            ObjectNode out = ApiServer.JSON.createObjectNode();
            if (type == 0 || type == 1) {
                out.putObject("homePageTabResponse").set("pageTabs", st.array("homeTabs"));
                out.putObject("homePageResponseWrapper").set("page", HomeEndpoints.homePage(st, "homePage", r.userId()));
            }
            if (type == 0 || type == 2) {
                out.set("menuResponse", st.object("menu"));
                ObjectNode customer = st.find("customers", "customerId", String.valueOf(r.intParam("userId", 0)));
                if (customer != null) {
                    out.set("logInResponse", Accounts.loginReply(customer));
                }
            }
            out.putObject("serverVariableResponseWrapper").set("serverVariable", st.object("serverVariables"));
            if (!r.headers.containsKey("customeridbydeviceid")) {
                ObjectNode reg = out.putObject("userRegistrationResponse");
                reg.put("intermediateCustomerId", st.newId());
            }
            return out;
        });
    }
}
