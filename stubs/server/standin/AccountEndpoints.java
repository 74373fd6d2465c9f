/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Paths of the account area: sign-in and sign-up, the profile, the Me page, device registration,
 * and the favourites and alerts kept per customer (or per device while signed out). The saved
 * searches (/app/userprofile) are the finder's, in HomeEndpoints.
 */
class AccountEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;

        // Sign-in: with a password, the stored one must match; with a Google or Facebook account
        // (socialAccountType), the email that service vouches for must belong to a customer, whom
        // the social account is then linked to.
        s.main("POST", "/customer/login", r -> {
            ObjectNode customer = Accounts.byEmail(st, r.param("username"));
            String social = r.param("socialAccountType");
            if (social != null && !social.isEmpty()) {
                if (customer == null) {
                    return Accounts.refusal("No account is registered with " + r.param("username"));
                }
                link(customer, social, r.param("socialAccountId"), r.param("image"));
                return Accounts.loginReply(customer);
            }
            if (r.param("password") != null) {
                if (customer == null || !r.param("password").equals(customer.path("password").asText(null))) {
                    return Accounts.refusal("Invalid username or password");
                }
                return Accounts.loginReply(customer);
            }
            if (customer == null || customer.path("customerId").asLong() != r.intParam("userId", 0)) {
                return Accounts.refusal("Invalid username");
            }
            return Accounts.loginReply(customer);
        });

        // Sign-up: a new email makes a customer, with a password or with the social account; a
        // registered one is refused.
        s.main("POST", "/customer/signUp", r -> {
            String email = r.param("username");
            if (email == null || email.trim().isEmpty()) {
                return Accounts.refusal("An email address is required");
            }
            if (Accounts.byEmail(st, email) != null) {
                return Accounts.refusal("Account already registered");
            }
            String social = r.param("socialAccountType");
            boolean bySocial = social != null && !social.isEmpty();
            if (!bySocial && (r.param("password") == null || r.param("password").isEmpty())) {
                return Accounts.refusal("A password is required");
            }
            ObjectNode customer = st.array("customers").addObject();
            customer.put("customerId", st.newId());
            String name = r.param("name");
            email = email.trim();
            // Without a name, the part of the email before the @ stands for it.
            customer.put("customerName", name != null && !name.trim().isEmpty() ? name.trim() : email.split("@")[0]);
            customer.put("email", email);
            if (bySocial) {
                link(customer, social, r.param("socialAccountId"), r.param("image"));
            } else {
                customer.put("password", r.param("password"));
            }
            ObjectNode out = Accounts.loginReply(customer);
            for (String list : Accounts.LISTS) {
                out.remove(list);
            }
            return out;
        });

        s.main("GET", "/customer/forgotpassword", r -> {
            ObjectNode customer = Accounts.byEmail(st, r.param("username"));
            if (customer == null) {
                return Accounts.refusal("No account is registered with " + r.param("username"));
            }
            return Accounts.done("A link to reset your password has been sent to " + customer.path("email").asText());
        });

        // After sign-in the app sends what was saved on the device while signed out; it joins the
        // signed-in customer's lists (userId header), and the reply carries them all.
        s.main("POST", "/customer/loginWithFav", r -> {
            ObjectNode customer = Accounts.byId(st, r.userId());
            if (customer == null) {
                return Accounts.refusal("Please sign in");
            }
            JsonNode data = r.json();
            for (JsonNode fav : data.path("favoriteAlerts")) {
                Accounts.save(st, customer, "favorites", fav.path("productId").asLong(), fav.path("catId").asLong(), 0);
            }
            for (JsonNode alert : data.path("priceAlerts")) {
                Accounts.save(st, customer, "priceAlerts", alert.path("productId").asLong(), alert.path("catId").asLong(), alert.path("price").asLong());
            }
            for (JsonNode alert : data.path("notifyAlerts")) {
                Accounts.save(st, customer, "notifyAlerts", alert.path("productId").asLong(), alert.path("catId").asLong(), alert.path("price").asLong());
            }
            return Accounts.loginReply(customer);
        });

        s.main("POST", "/customer/insertProfile", r -> {
            ObjectNode customer = Accounts.byId(st, r.intParam("customerId", 0));
            String name = r.param("name");
            if (customer == null) {
                return Accounts.refusal("No such account");
            }
            if (name == null || name.trim().isEmpty()) {
                return Accounts.refusal("A name is required");
            }
            customer.put("customerName", name.trim());
            return Accounts.done("Your profile has been updated");
        });

        s.main("POST", "/customer/updatePassword", r -> {
            ObjectNode customer = Accounts.byEmail(st, r.param("username"));
            String password = r.param("password");
            if (customer == null || customer.path("customerId").asLong() != r.userId()) {
                return Accounts.refusal("Please sign in again to change your password");
            }
            if (password == null || password.isEmpty()) {
                return Accounts.refusal("A password is required");
            }
            customer.put("password", password);
            return Accounts.done("Your password has been changed");
        });

        s.main("POST", "/customer/deleteProfile", r -> {
            ObjectNode customer = Accounts.byEmail(st, r.param("username"));
            if (customer == null || customer.path("customerId").asLong() != r.intParam("customerId", 0)) {
                return Accounts.refusal("The username does not match your account");
            }
            Accounts.remove(st.array("customers"), "customerId", customer.path("customerId").asLong());
            return Accounts.done("Your account has been deleted");
        });

        // The Me tab: its rows. Static rows (favourites, alerts, notifications) get their label
        // and count on the device.
        s.main("GET", "/app/page/me", r -> st.object("mePage"));

        // Device registration: a device seen before keeps its device user id.
        s.main("GET", "/app/register", r -> {
            String deviceId = r.param("deviceId");
            ObjectNode device = st.find("devices", "deviceId", String.valueOf(deviceId));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            if (device != null) {
                out.put("info", "Already registered");
            } else {
                device = st.array("devices").addObject();
                device.put("deviceId", String.valueOf(deviceId));
                device.put("intermediateCustomerId", r.intParam("customerIdByDeviceId", 0) > 0
                        ? r.intParam("customerIdByDeviceId", 0) : st.newId());
                out.put("info", "Registered");
            }
            device.put("nickName", r.param("email"));
            device.put("gcmId", r.param("gcm_id"));
            device.put("appVersion", r.param("app_version"));
            out.put("intermediateCustomerId", device.path("intermediateCustomerId").asLong());
            return out;
        });

        // A signed-in customer's price ("price") or launch ("notify") alert.
        s.main("POST", "/customer/insertAlert", r -> {
            ObjectNode customer = Accounts.byId(st, r.intParam("customerId", 0));
            String type = r.param("alertType");
            ObjectNode out = ApiServer.JSON.createObjectNode();
            if (customer == null || !("price".equals(type) || "notify".equals(type))) {
                out.put("activityInserted", false);
                return out;
            }
            ObjectNode entry = Accounts.save(st, customer, "price".equals(type) ? "priceAlerts" : "notifyAlerts",
                    r.intParam("pId", 0), r.intParam("catId", 0), r.intParam("price", 0));
            out.put("activityId", entry.path("alertId").asLong());
            out.put("activityInserted", true);
            return out;
        });

        s.main("POST", "/customer/removeAlert", r -> {
            ObjectNode customer = Accounts.byId(st, r.intParam("customerId", 0));
            long alertId = r.intParam("alertId", 0);
            boolean removed = customer != null
                    && (Accounts.remove(Accounts.list(customer, "priceAlerts"), "alertId", alertId)
                    | Accounts.remove(Accounts.list(customer, "notifyAlerts"), "alertId", alertId));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("activityId", alertId);
            out.put("activityInserted", false);
            if (!removed) {
                throw new ApiServer.Status(404, Accounts.refusal("No such alert"));
            }
            return out;
        });

        // A signed-out device's alert: subscribed (unSubscribe=0) or unsubscribed (1) by device.
        s.main("GET", "/app/notification/alert/", r -> {
            String deviceId = r.param("deviceId");
            long productId = r.intParam("pId", 0);
            String type = r.param("type");
            ArrayNode alerts = st.array("deviceAlerts");
            for (Iterator<JsonNode> it = alerts.elements(); it.hasNext(); ) {
                JsonNode a = it.next();
                if (a.path("deviceId").asText().equals(deviceId) && a.path("productId").asLong() == productId
                        && a.path("type").asText().equals(type)) {
                    it.remove();
                }
            }
            if (r.intParam("unSubscribe", 0) == 1) {
                return Accounts.done("You will no longer be notified about this product");
            }
            ObjectNode a = alerts.addObject();
            a.put("deviceId", deviceId);
            a.put("email", r.param("email"));
            a.put("productId", productId);
            a.put("catId", r.intParam("catId", 0));
            a.put("price", r.intParam("price", 0));
            a.put("type", type);
            return Accounts.done("You will be notified about this product");
        });

        // A signed-in customer's favourite.
        s.main("POST", "/customer/insertActivity", r -> {
            ObjectNode customer = Accounts.byId(st, r.intParam("customerId", 0));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            if (customer == null || !"true".equals(r.param("favorite"))) {
                out.put("activityInserted", false);
                return out;
            }
            ObjectNode entry = Accounts.save(st, customer, "favorites", r.intParam("pId", 0), r.intParam("catId", 0), 0);
            out.put("activityId", entry.path("alertId").asLong());
            out.put("activityInserted", true);
            return out;
        });

        // The app sends the product id as favoriteId.
        s.main("POST", "/customer/removeFavorite", r -> {
            ObjectNode customer = Accounts.byId(st, r.intParam("customerId", 0));
            if (customer == null || !Accounts.remove(Accounts.list(customer, "favorites"), "productId", r.intParam("favoriteId", 0))) {
                throw new ApiServer.Status(404, Accounts.refusal("No such favourite"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("activityInserted", false);
            return out;
        });

        // The current details of the products a list of alerts or favourites names, in the order
        // asked (pids=productId:categoryId,...); ids the catalog does not know are left out.
        s.main("GET", "/product/specs/basic", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode details = out.putArray("basicProductDetails");
            for (ObjectNode p : products(st, r.param("pids"))) {
                details.add(Catalog.basic(st, p));
            }
            return out;
        });

        s.main("GET", "/product/specs/feat", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode details = out.putArray("overviewSpecProductDetails");
            for (ObjectNode p : products(st, r.param("pids"))) {
                details.add(Catalog.overview(st, p));
            }
            return out;
        });

        // What the alert and favourites screens suggest while their lists are empty: the most
        // viewed products on sale (price alerts, favourites) and the upcoming ones (launch alerts).
        s.main("GET", "/app/page/priceDrop/default", r -> suggestions(st, "available", "basicProductDetails"));
        s.main("GET", "/app/page/productLaunch/default", r -> suggestions(st, "upcoming", "basicProductDetails"));
        s.main("GET", "/app/page/favourite/default", r -> suggestions(st, "available", "overviewSpecProductDetails"));
    }

    /** The catalog products that "productId:categoryId,..." names, in that order. */
    private static List<ObjectNode> products(Store st, String pids) {
        List<ObjectNode> out = new ArrayList<>();
        for (String pid : (pids == null ? "" : pids).split(",")) {
            String[] ids = pid.split(":");
            try {
                ObjectNode p = Catalog.product(st, Long.parseLong(ids[0].trim()));
                if (p != null && (ids.length < 2 || p.path("categoryId").asLong() == Long.parseLong(ids[1].trim()))) {
                    out.add(p);
                }
            } catch (NumberFormatException e) {
                // not a product id
            }
        }
        return out;
    }

    /** Up to four products of the given status, most viewed first, under the given list name. */
    private static ObjectNode suggestions(Store st, String status, String listName) {
        List<ObjectNode> matching = new ArrayList<>();
        for (ObjectNode p : Catalog.products(st)) {
            if (status.equals(p.path("status").asText())) {
                matching.add(p);
            }
        }
        matching.sort(Comparator.comparingLong((ObjectNode p) -> p.path("views").asLong()).reversed());
        ObjectNode out = ApiServer.JSON.createObjectNode();
        ArrayNode list = out.putArray(listName);
        for (ObjectNode p : Store.page(matching, 0, 4)) {
            list.add(Catalog.overview(st, p));
        }
        return out;
    }

    /** Links a Google or Facebook account to the customer; its picture becomes theirs if they had none. */
    private static void link(ObjectNode customer, String type, String id, String image) {
        ObjectNode accounts = customer.has("socialAccounts") ? (ObjectNode) customer.get("socialAccounts") : customer.putObject("socialAccounts");
        accounts.put(type, id);
        if (customer.path("imgUrl").asText("").isEmpty() && image != null) {
            customer.put("imgUrl", image);
        }
    }
}
