/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

/**
 * Customers of the stand-in and their saved favourites and alerts.
 */
class Accounts {

    /** The lists a customer's saved items are kept in: favourites, price alerts, launch alerts. */
    static final String[] LISTS = {"favorites", "priceAlerts", "notifyAlerts"};

    /** The login reply of a customer: account data and the alerts stored for it. */
    static ObjectNode loginReply(ObjectNode customer) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("exception", false);
        out.put("customerId", customer.get("customerId").asInt());
        out.put("customerName", customer.path("customerName").asText());
        out.put("userName", customer.path("email").asText());
        out.put("imgUrl", customer.path("imgUrl").asText(""));
        for (String list : LISTS) {
            out.set(list, list(customer, list));
        }
        return out;
    }

    /** A refused request: the exception flag and the message the app shows. */
    static ObjectNode refusal(String message) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("exception", true);
        out.putArray("messages").add(message);
        return out;
    }

    /** A done request with the message the app shows. */
    static ObjectNode done(String message) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("exception", false);
        out.putArray("messages").add(message);
        return out;
    }

    /** The customer with this email (letter case ignored), or null. */
    static ObjectNode byEmail(Store st, String email) {
        if (email == null) {
            return null;
        }
        for (JsonNode c : st.array("customers")) {
            if (c.path("email").asText().equalsIgnoreCase(email.trim())) {
                return (ObjectNode) c;
            }
        }
        return null;
    }

    static ObjectNode byId(Store st, long customerId) {
        return customerId > 0 ? st.find("customers", "customerId", String.valueOf(customerId)) : null;
    }

    /** The named list of the customer, made when missing. */
    static ArrayNode list(ObjectNode customer, String name) {
        JsonNode n = customer.get(name);
        if (!(n instanceof ArrayNode)) {
            n = customer.putArray(name);
        }
        return (ArrayNode) n;
    }

    /** The item of the list for this product, or null. */
    static ObjectNode item(ArrayNode list, long productId, long catId) {
        for (JsonNode n : list) {
            if (n.path("productId").asLong() == productId && n.path("catId").asLong() == catId) {
                return (ObjectNode) n;
            }
        }
        return null;
    }

    /**
     * Adds a product to one of the customer's lists, or gives the entry it has already. The entry
     * keeps the product, its category, the price an alert was set at and its own id (alertId).
     */
    static ObjectNode save(Store st, ObjectNode customer, String listName, long productId, long catId, long price) {
        ArrayNode list = list(customer, listName);
        ObjectNode entry = item(list, productId, catId);
        if (entry == null) {
            entry = list.addObject();
            entry.put("productId", productId);
            entry.put("catId", catId);
            entry.put("price", price);
            entry.put("alertId", st.newId());
        }
        return entry;
    }

    /** Removes the entries of the list whose field has the value; true when one was removed. */
    static boolean remove(ArrayNode list, String field, long value) {
        boolean removed = false;
        for (Iterator<JsonNode> it = list.elements(); it.hasNext(); ) {
            if (it.next().path(field).asLong() == value) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
