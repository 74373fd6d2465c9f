/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Paths of the misc area: notification types and impressions, notification landing pages, web
 * pages, images, dealers and cities.
 */
class MiscEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;

        // The icons of the notification types, which the notification centre keeps on the device.
        s.main("GET", "/notification/type", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            out.set("notificationTypes", st.array("notificationTypes"));
            return out;
        });

        // The URLs a push message carries for "received", "opened" and "opened from the centre":
        // each hit is kept, with the message id it names.
        s.main("GET", "/notification/impression/(received|open|center)", r -> {
            ObjectNode hit = st.array("notificationImpressions").addObject();
            hit.put("event", r.group(1));
            hit.put("id", r.param("id"));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            return out;
        });

        // A notification landing page by its type; an unknown type has no page.
        s.main("GET", "/app/page/notificationPage/([^/]+)", r -> {
            JsonNode page = st.object("notificationPages").get(r.group(1));
            if (page == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("notificationPageDTO", page);
            return out;
        });

        // A web page of the data set, as HTML.
        s.main("GET", "/pages/([a-z0-9-]+)", r -> {
            ObjectNode page = st.find("webPages", "path", r.group(1));
            if (page == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + escape(page.path("title").asText()) + "</title></head><body><h1>"
                    + escape(page.path("title").asText()) + "</h1><p>"
                    + escape(page.path("body").asText()) + "</p></body></html>";
            return new ApiServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // An image: a PNG of the size asked for (default 64x64), one colour picked from its name.
        s.main("GET", "/(?:images|img)/([A-Za-z0-9_/-]+)\\.png", r -> {
            int w = Math.max(1, Math.min(1024, r.intParam("w", 64)));
            int h = Math.max(1, Math.min(1024, r.intParam("h", w)));
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int colour = 0x404040 | (r.group(1).hashCode() & 0xbfbfbf);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new ApiServer.Raw("image/png", png.toByteArray());
        });

        dealers(s);
    }

    /** Dealers, the cities they are in, and orders placed with them. */
    static void dealers(ApiServer s) {
        Store st = s.store;

        // The cities whose name contains the typed text, in data order.
        s.main("GET", "/product/dealers/get/city/", r -> {
            String q = r.param("q") == null ? "" : r.param("q").trim().toLowerCase();
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode cities = out.putArray("cities");
            if (!q.isEmpty()) {
                for (JsonNode c : st.array("cities")) {
                    if (c.path("name").asText().toLowerCase().contains(q)) {
                        cities.add(c);
                    }
                }
            }
            return out;
        });

        // The dealers of a product in one city, nearest first, a page at a time. The city is the
        // one named (city), else the one nearest the position (lat, lng); it comes back as
        // currentCity. Without either there is no list.
        s.main("GET", "/product/dealers/get/list/(\\d+)/([^/]*)", r -> {
            long productId = Long.parseLong(r.group(1));
            double lat = number(r.param("lat"));
            double lng = number(r.param("lng"));
            ObjectNode city = r.param("city") == null ? null : st.find("cities", "name", r.param("city"));
            if (city == null && lat > 0 && lng > 0) {
                double best = Double.MAX_VALUE;
                for (JsonNode c : st.array("cities")) {
                    double d = distance(lat, lng, c.path("latitude").asDouble(), c.path("longitude").asDouble());
                    if (d < best) {
                        best = d;
                        city = (ObjectNode) c;
                    }
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode stores = out.putArray("offlineStores");
            if (city == null) {
                return out;
            }
            double fromLat = lat > 0 ? lat : city.path("latitude").asDouble();
            double fromLng = lng > 0 ? lng : city.path("longitude").asDouble();
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode d : st.filter("dealers", "city", city.path("name").asText())) {
                if (price(d, productId) > 0) {
                    found.add(d);
                }
            }
            found.sort(Comparator.comparingDouble(d -> distance(fromLat, fromLng,
                    d.path("latitude").asDouble(), d.path("longitude").asDouble())));
            for (ObjectNode d : Store.page(found, r.intParam("startRow", 0), r.intParam("limit", 20))) {
                stores.add(offlineStore(d, productId));
            }
            out.set("currentCity", city);
            return out;
        });

        // One dealer with the product it is shown for; a dealer that does not sell it is not found.
        s.main("GET", "/product/dealers/info/(\\d+)/(\\d+)", r -> {
            ObjectNode dealer = st.find("dealers", "id", r.group(1));
            long productId = Long.parseLong(r.group(2));
            ObjectNode product = Catalog.product(st, productId);
            if (dealer == null || product == null || price(dealer, productId) <= 0) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("offlineStore", offlineStore(dealer, productId));
            out.set("productDetail", Catalog.basic(st, product));
            return out;
        });

        // An order with a dealer: kept when the dealer sells the product, the buyer gave a name
        // and a phone number, and a home delivery ("D") goes to an address the dealer delivers
        // to; a pick-up is "P". The reply says whether it was taken.
        s.main("GET", "/product/dealers/order/", r -> {
            ObjectNode dealer = st.find("dealers", "id", String.valueOf(r.param("dealerId")));
            long productId = r.intParam("pId", 0);
            String type = r.param("orderType");
            boolean ok = dealer != null && price(dealer, productId) > 0
                    && !blank(r.param("name")) && !blank(r.param("phoneNo"))
                    && ("P".equals(type) || "D".equals(type) && dealer.path("homeDeliveryAvailable").asBoolean()
                    && !blank(r.param("address")));
            if (ok) {
                ObjectNode order = st.array("dealerOrders").addObject();
                order.put("orderId", st.newId());
                for (String key : new String[]{"dealerId", "pId", "orderType", "price", "name", "phoneNo",
                        "email", "address", "city", "prodName", "catId"}) {
                    if (r.param(key) != null) {
                        order.put(key, r.param(key));
                    }
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("result", ok);
            return out;
        });
    }

    /** OfflineStore of a dealer, with its price for the product and the link to its page. */
    static ObjectNode offlineStore(ObjectNode dealer, long productId) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        for (String key : new String[]{"id", "name", "address", "locality", "number", "featured",
                "homeDeliveryAvailable", "latitude", "longitude"}) {
            o.set(key, dealer.get(key));
        }
        o.put("price", price(dealer, productId));
        o.put("endPoint", "/product/dealers/info/" + dealer.path("id").asLong() + "/" + productId);
        return o;
    }

    /** The dealer's price of the product, or 0 when it does not sell it. */
    static long price(JsonNode dealer, long productId) {
        for (JsonNode p : dealer.path("products")) {
            if (p.path("productId").asLong() == productId) {
                return p.path("price").asLong();
            }
        }
        return 0;
    }

    /** Kilometres between two positions. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
