package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Customers of the stand-in and their saved favourites and alerts.
 */
class Accounts {

    /** The login reply of a customer: account data and the alerts stored for it. */
    static ObjectNode loginReply(ObjectNode customer) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("exception", false);
        out.put("customerId", customer.get("customerId").asInt());
        out.put("customerName", customer.path("customerName").asText());
        out.put("userName", customer.path("email").asText());
        out.put("imgUrl", customer.path("imgUrl").asText(""));
        for (String list : new String[]{"favorites", "priceAlerts", "notifyAlerts"}) {
            JsonNode items = customer.get(list);
            out.set(list, items != null ? items : ApiServer.JSON.createArrayNode());
        }
        return out;
    }
}
