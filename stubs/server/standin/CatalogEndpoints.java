/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the catalog area: the product page and its sections, product lists and compare.
 * Replies are computed from the catalog (data/catalog.json, see {@link Catalog}).
 */
class CatalogEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;

        // The product page; first the page (other_sections=false), then its spec groups and
        // alternatives (other_sections=true).
        s.main("GET", "/page/product/details/(\\d+)/(\\d+)", r -> {
            ObjectNode p = product(st, r.group(1), r.group(2));
            boolean other = Boolean.parseBoolean(r.param("other_sections"));
            return Catalog.detailPage(st, p, other, r.userId());
        });

        // Store prices in one colour: without storeName, the product's price at each store (the
        // prices tab's colour change); with storeName, that store's price of each memory variant.
        s.main("GET", "/product/prices/variants/(\\d+)/(\\d+)", r -> {
            ObjectNode p = product(st, r.group(1), r.group(2));
            String storeName = r.param("storeName");
            String colorCode = r.param("colorCode");
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("modelId", p.path("productId").asInt());
            out.put("categoryId", p.path("categoryId").asLong());
            out.put("storeName", storeName);
            out.put("colorCode", colorCode);
            if (storeName == null) {
                out.set("variantPrices", Catalog.storePrices(st, p, colorCode));
                return out;
            }
            ArrayNode prices = out.putArray("variantPrices");
            for (ObjectNode member : Catalog.family(st, p)) {
                for (JsonNode pr : member.path("prices")) {
                    if (pr.path("store").asText().equalsIgnoreCase(storeName)
                            && (colorCode == null || pr.path("hex").asText().equalsIgnoreCase(colorCode))) {
                        ObjectNode info = Catalog.priceInfo(st, member, pr, prices.size() + 1);
                        info.put("prodName", Catalog.fullName(st, member));
                        prices.add(info);
                    }
                }
            }
            return out;
        });

        // How one spec section of the product compares: within its price group and within the
        // whole category. (SpecGroupSectionTask names the path's two numbers score and sectionId;
        // its caller passes the category and product ids, and the event names them so.)
        s.main("GET", "/product/specs/section/score/(\\d+)/(\\d+)", r -> {
            ObjectNode p = product(st, r.group(1), r.group(2));
            String section = r.param("section_name");
            if (Catalog.sectionScore(p, section) < 0) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such section"));
            }
            List<ObjectNode> category = Catalog.products(st, p.path("categoryId").asLong());
            List<ObjectNode> group = new ArrayList<>();
            for (ObjectNode other : category) {
                if (Catalog.priceBand(other) == Catalog.priceBand(p)) {
                    group.add(other);
                }
            }
            String categoryName = Catalog.categoryName(st, p.path("categoryId").asLong()).toLowerCase();
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("displayName", section);
            out.set("currentGroup", sectionScores(st, p, section, group, Catalog.priceBandName(p),
                    "The " + categoryName + " in the same price range"));
            out.set("allGroup", sectionScores(st, p, section, category, "All " + categoryName,
                    "All the " + categoryName + " in the catalog"));
            return out;
        });

        // The competitor sections of a product (the Competitors tab): its competitors, others in
        // its price range, and more from its brand. The path's number is the category id.
        s.main("GET", "/page/product/competitor/sections/(\\d+)", r -> {
            ObjectNode p = product(st, r.group(1), String.valueOf(r.intParam("pId", 0)));
            List<ObjectNode> competitors = new ArrayList<>();
            for (JsonNode id : p.path("competitors")) {
                competitors.add(Catalog.product(st, id.asLong()));
            }
            List<ObjectNode> similar = new ArrayList<>();
            List<ObjectNode> brand = new ArrayList<>();
            for (ObjectNode other : Catalog.products(st, p.path("categoryId").asLong())) {
                if (other == p || Catalog.family(st, p).contains(other)) {
                    continue;
                }
                if (Catalog.priceBand(other) == Catalog.priceBand(p) && !competitors.contains(other)) {
                    similar.add(other);
                }
                if (other.path("brandId").asInt() == p.path("brandId").asInt()) {
                    brand.add(other);
                }
            }
            ArrayNode headers = ApiServer.JSON.createArrayNode();
            String name = Catalog.fullName(st, p);
            String category = Catalog.categoryName(st, p.path("categoryId").asLong()).toLowerCase();
            for (Object[] h : new Object[][]{{"Competitors of " + name, competitors},
                    {"Similar priced " + category, similar}, {"More from " + Catalog.brandName(st, p), brand}}) {
                @SuppressWarnings("unchecked")
                List<ObjectNode> items = (List<ObjectNode>) h[1];
                if (!items.isEmpty()) {
                    headers.add(Catalog.productHeader(st, (String) h[0], items, 1, headers.size() + 1));
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.putObject("fragmentHeaders").set("prodHead", headers);
            return out;
        });

        // A product's user reviews, page by page, in the chosen order (srtBy rating, likes or
        // date; srtType ASC or DESC). The reply is a UserReviewResponse.
        s.main("GET", "/product/reviews/user/(\\d+)/(\\d+)", r -> {
            ObjectNode p = product(st, r.group(1), r.group(2));
            ObjectNode reviews = Catalog.userReviews(st, p, r.intParam("startRow", 0), r.intParam("limit", 10),
                    r.param("srtBy"), r.param("srtType"), r.userId());
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("userReviews", reviews);
            return out;
        });

        // Writes a review: the form field reviewResponse holds {rating, title, reviewDetails,
        // issues, otherIssues, user_name}. A review needs a rating of 1 to 5; a report of an issue
        // (rating 0) needs the issue. The reply is a WriteReviewResponse.
        s.main("POST", "/product/reviews/user/(\\d+)/(\\d+)", r -> {
            ObjectNode p = product(st, r.group(1), r.group(2));
            JsonNode in = ApiServer.JSON.readTree(r.param("reviewResponse") == null ? "{}" : r.param("reviewResponse"));
            double rating = in.path("rating").asDouble();
            String issues = (in.path("issues").asText("") + " " + in.path("otherIssues").asText("")).trim();
            ObjectNode out = ApiServer.JSON.createObjectNode();
            if (rating < 0 || rating > 5 || (rating == 0 && issues.isEmpty())) {
                return out.put("exception", true);
            }
            if (rating > 0) {
                ObjectNode customer = st.find("customers", "customerId", String.valueOf(r.userId()));
                String author = in.path("user_name").asText("");
                if (author.isEmpty()) {
                    author = customer != null ? customer.path("customerName").asText() : "Anonymous";
                }
                ObjectNode review = ((ArrayNode) p.withArray("userReviews")).addObject();
                review.put("id", st.newId());
                review.put("title", in.path("title").asText(""));
                review.put("author", author);
                review.put("rating", (int) Math.round(rating));
                review.put("date", java.time.LocalDate.now().toString());
                review.put("detail", in.path("reviewDetails").asText(""));
                review.put("likes", 0);
                review.put("customerId", r.userId());
            }
            if (!issues.isEmpty()) {
                p.withArray("issueReports").addObject().put("issue", issues).put("customerId", r.userId());
            }
            return out.put("exception", false);
        });

        // Marks a review helpful (like) or not (dislike), once per customer (or device).
        s.main("GET", "/product/reviews/(like|dislike)/(\\d+)", r -> {
            JsonNode review = null;
            for (ObjectNode p : Catalog.products(st)) {
                for (JsonNode rv : p.path("userReviews")) {
                    if (rv.path("id").asText().equals(r.group(2))) {
                        review = rv;
                    }
                }
            }
            if (review == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such review"));
            }
            String who = String.valueOf(r.userId());
            ArrayNode likedBy = ((ObjectNode) review).withArray("likedBy");
            ArrayNode dislikedBy = ((ObjectNode) review).withArray("dislikedBy");
            boolean voted = false;
            for (JsonNode n : likedBy) {
                voted |= n.asText().equals(who);
            }
            for (JsonNode n : dislikedBy) {
                voted |= n.asText().equals(who);
            }
            if (!voted) {
                if (r.group(1).equals("like")) {
                    likedBy.add(who);
                    ((ObjectNode) review).put("likes", review.path("likes").asInt() + 1);
                } else {
                    dislikedBy.add(who);
                    ((ObjectNode) review).put("dislikes", review.path("dislikes").asInt() + 1);
                }
            }
            return ApiServer.JSON.createObjectNode();
        });

        // The product's gallery: albums of images, videos and the 360 view.
        s.main("GET", "/product/gallery/(\\d+)/(\\d+)", r -> Catalog.gallery(st, product(st, r.group(1), r.group(2))));

        // A top-product list page (type 6/9): its tabs (ProductListPageResponse).
        s.main("GET", "/page/list/(\\d+)", r -> {
            ObjectNode list = st.find("productLists", "listId", r.group(1));
            if (list == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such list"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode pages = out.putArray("productListPageDTOs");
            for (JsonNode tab : list.path("tabs")) {
                ObjectNode page = pages.addObject();
                page.put("pageId", tab.path("pageId").asLong());
                page.put("displayName", tab.path("displayName").asText());
                page.put("title", tab.path("title").asText());
                page.put("endPoint", "/product/list/" + tab.path("pageId").asLong());
                if (tab.path("explore").asBoolean()) {
                    page.put("exploreMoreApi", "/page/list/explore/" + tab.path("pageId").asLong());
                }
                page.put("showClicks", tab.path("showClicks").asBoolean());
            }
            return out;
        });

        // The products of one list tab, page by page (CatalogResults, numbered).
        s.main("GET", "/product/list/(\\d+)", r -> {
            JsonNode list = listOfTab(st, r.group(1));
            if (list == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such list"));
            }
            List<ObjectNode> products = listProducts(st, list, r.group(1));
            ObjectNode out = Catalog.catalogResults(st, products, r.intParam("startRow", 0), r.intParam("limit", 10));
            out.put("showListNumbering", true);
            return out;
        });

        // "Explore more" (type 100): the other list tabs, as banner items that open their list
        // on that tab. The path names the tab the user came from.
        s.main("GET", "/page/list/explore/(\\d+)", r -> {
            List<ObjectNode> items = new ArrayList<>();
            for (JsonNode list : st.array("productLists")) {
                for (JsonNode tab : list.path("tabs")) {
                    if (tab.path("pageId").asText().equals(r.group(1))) {
                        continue;
                    }
                    ObjectNode item = ApiServer.JSON.createObjectNode();
                    item.put("headItmTitle", tab.path("title").asText());
                    item.put("shDesc", listProducts(st, list, tab.path("pageId").asText()).size() + " " + Catalog.categoryName(st,
                            list.path("categoryId").asLong()).toLowerCase());
                    item.put("type", 6);
                    item.put("activityType", 6);
                    item.put("endPoint", "/page/list/" + list.path("listId").asLong());
                    item.put("pageId", tab.path("pageId").asLong());
                    item.put("tabParam", tab.path("pageId").asText());
                    item.put("thumb_image_url", Catalog.image(st, "/img/lists/" + tab.path("pageId").asLong() + ".png"));
                    items.add(item);
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ObjectNode header = out.putObject("bannerHeader");
            header.put("headTitle", "Explore more lists");
            ArrayNode headItems = header.putArray("headItems");
            for (ObjectNode item : Store.page(items, r.intParam("startRow", 0), r.intParam("limit", 10))) {
                headItems.add(item);
            }
            return out;
        });

        // The questions under a list tab (community API, ProductListPageQnaResponse): those of
        // the list category's Q&A tag, most popular first.
        s.community("GET", "/app/questions/list/page/(\\d+)", r -> {
            JsonNode list = listOfTab(st, r.group(1));
            if (list == null) {
                throw new ApiServer.Status(404, CommunityEndpoints.errorInfo("No such list", false));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode questions = out.putArray("questions");
            ObjectNode tag = st.find("qnaTags", "title", Catalog.categoryName(st, list.path("categoryId").asLong()));
            if (tag != null) {
                List<ObjectNode> all = CommunityEndpoints.questionsOfTag(st, tag.get("id").asLong());
                all.sort(CommunityEndpoints.order(st, "popularity"));
                for (ObjectNode q : Store.page(all, 0, 3)) {
                    questions.add(CommunityEndpoints.question(st, q, CommunityEndpoints.uid(r), false));
                }
            }
            return out;
        });

        // Compare home: one tab per category, each with the endPoint of its popular comparisons.
        s.main("GET", "/compare/tabs", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode tabs = out.putArray("compare_tabs");
            for (JsonNode c : st.array("categories")) {
                tabs.addObject().put("categoryId", c.path("categoryId").asLong())
                        .put("categoryName", c.path("categoryName").asText())
                        .put("apiEndPoints", "/compare/popular/" + c.path("categoryId").asLong());
            }
            return out;
        });

        // The popular comparisons of a category (CompareTabFragmentResponse), most viewed first;
        // every comparison opened during the run counts as a view.
        s.main("GET", "/compare/popular/(\\d+)", r -> {
            long categoryId = Long.parseLong(r.group(1));
            if (Catalog.category(st, categoryId) == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such category"));
            }
            String name = Catalog.categoryName(st, categoryId).toLowerCase();
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("title", "Compare " + name);
            out.set("popular_compare_list", popularComparisons(st, categoryId, null, "Popular " + name + " comparisons"));
            return out;
        });

        // Suggestions for a compare slot: with pId1..pId4, the products most compared with them
        // and then their competitors; with only catId, the category's most viewed products.
        s.main("GET", "/compare/suggestions(?:/(\\d+))?", r -> {
            long categoryId = r.group(1) != null ? Long.parseLong(r.group(1)) : r.intParam("catId", 0);
            List<Long> chosen = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                if (r.param("pId" + i) != null) {
                    chosen.add((long) r.intParam("pId" + i, 0));
                }
            }
            List<ObjectNode> suggested = new ArrayList<>();
            if (chosen.isEmpty()) {
                suggested.addAll(Catalog.products(st, categoryId));
                suggested.sort(java.util.Comparator.comparingLong((ObjectNode p) -> p.path("views").asLong()).reversed());
            } else {
                for (JsonNode c : sortedComparisons(st, categoryId)) {
                    for (JsonNode id : c.path("productIds")) {
                        if (chosen.contains(id.asLong()) && c.path("productIds").size() > 0) {
                            for (JsonNode other : c.path("productIds")) {
                                addSuggestion(st, suggested, other.asLong(), chosen);
                            }
                        }
                    }
                }
                for (long id : chosen) {
                    ObjectNode p = Catalog.product(st, id);
                    for (JsonNode other : p == null ? ApiServer.JSON.createArrayNode() : p.path("competitors")) {
                        addSuggestion(st, suggested, other.asLong(), chosen);
                    }
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode items = out.putArray("suggestions");
            ArrayNode alternatives = out.putArray("product_alternatives");
            for (ObjectNode p : Store.page(suggested, 0, 6)) {
                items.addObject().put("productId", p.path("productId").asLong())
                        .put("catId", p.path("categoryId").asLong())
                        .put("productName", Catalog.fullName(st, p))
                        .put("price", Catalog.latestPrice(p))
                        .put("imageUrl", Catalog.image(st, p.path("image").asText()));
                alternatives.add(Catalog.basic(st, p));
            }
            return out;
        });

        // Two to four products side by side (ComparePageResponse): overview, featured specs,
        // spec groups, best prices, reviews and popular comparisons with them.
        s.main("GET", "/compare/products/(\\d+)", r -> {
            long categoryId = Long.parseLong(r.group(1));
            List<ObjectNode> products = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                if (r.param("pId" + i) != null) {
                    ObjectNode p = Catalog.product(st, r.intParam("pId" + i, 0));
                    if (p == null || p.path("categoryId").asLong() != categoryId) {
                        throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such product"));
                    }
                    products.add(p);
                }
            }
            if (products.size() < 2) {
                throw new ApiServer.Status(400, ApiServer.JSON.createObjectNode().put("error", "two to four products"));
            }
            countComparison(st, categoryId, products);
            return Catalog.comparePage(st, products, popularComparisons(st, categoryId, products, "Popular comparisons"), r.userId());
        });
    }

    /** The category's comparisons (data and those opened in the run), most viewed first. */
    static List<ObjectNode> sortedComparisons(Store st, long categoryId) {
        List<ObjectNode> out = st.filter("popularComparisons", "categoryId", String.valueOf(categoryId));
        out.sort(java.util.Comparator.comparingLong((ObjectNode c) -> c.path("views").asLong()).reversed());
        return out;
    }

    /** Counts a view of this comparison, adding it to the category's comparisons when new. */
    static void countComparison(Store st, long categoryId, List<ObjectNode> products) {
        List<Long> ids = new ArrayList<>();
        for (ObjectNode p : products) {
            ids.add(p.path("productId").asLong());
        }
        for (ObjectNode c : sortedComparisons(st, categoryId)) {
            List<Long> other = new ArrayList<>();
            c.path("productIds").forEach(n -> other.add(n.asLong()));
            if (other.size() == ids.size() && other.containsAll(ids)) {
                c.put("views", c.path("views").asLong() + 1);
                return;
            }
        }
        ObjectNode c = st.array("popularComparisons").addObject();
        c.put("categoryId", categoryId);
        ArrayNode idArray = c.putArray("productIds");
        ids.forEach(idArray::add);
        c.put("views", 1);
    }

    /**
     * ProductComparisonHeaderItem: the category's comparisons, most viewed first (only those
     * sharing a product with the given ones, and not the same set, when products is given).
     */
    static ObjectNode popularComparisons(Store st, long categoryId, List<ObjectNode> products, String title) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("title", title);
        out.put("categoryId", categoryId);
        ArrayNode list = out.putArray("compareList");
        for (ObjectNode c : sortedComparisons(st, categoryId)) {
            List<ObjectNode> members = new ArrayList<>();
            c.path("productIds").forEach(n -> members.add(Catalog.product(st, n.asLong())));
            if (products != null && (java.util.Collections.disjoint(members, products)
                    || (members.size() == products.size() && members.containsAll(products)))) {
                continue;
            }
            ObjectNode item = list.addObject();
            ArrayNode minimal = item.putArray("compare_products");
            StringBuilder endPoint = new StringBuilder("/compare/products/" + categoryId);
            for (int i = 0; i < members.size(); i++) {
                minimal.add(Catalog.minimal(st, members.get(i)));
                endPoint.append(i == 0 ? "?" : "&").append("pId").append(i + 1).append("=")
                        .append(members.get(i).path("productId").asLong());
            }
            item.put("endPoint", endPoint.toString());
        }
        return out;
    }

    static void addSuggestion(Store st, List<ObjectNode> suggested, long productId, List<Long> chosen) {
        ObjectNode p = Catalog.product(st, productId);
        if (p != null && !chosen.contains(productId) && !suggested.contains(p)) {
            suggested.add(p);
        }
    }

    /** The list holding the tab with this pageId, or null. */
    static JsonNode listOfTab(Store st, String pageId) {
        for (JsonNode list : st.array("productLists")) {
            for (JsonNode tab : list.path("tabs")) {
                if (tab.path("pageId").asText().equals(pageId)) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * The products of a list's tab: the list category's, filtered by the tab's status and
     * maxPrice, ordered by its sort (specScore, views or releaseDate, highest first) and cut at
     * its limit.
     */
    static List<ObjectNode> listProducts(Store st, JsonNode list, String pageId) {
        JsonNode tab = null;
        for (JsonNode t : list.path("tabs")) {
            if (t.path("pageId").asText().equals(pageId)) {
                tab = t;
            }
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : Catalog.products(st, list.path("categoryId").asLong())) {
            if (tab.has("status") && !tab.get("status").asText().equals(p.path("status").asText())) {
                continue;
            }
            if (tab.has("maxPrice") && (Catalog.latestPrice(p) == 0 || Catalog.latestPrice(p) > tab.get("maxPrice").asLong())) {
                continue;
            }
            out.add(p);
        }
        String sort = tab.path("sort").asText("specScore");
        java.util.Comparator<ObjectNode> order = "releaseDate".equals(sort)
                ? java.util.Comparator.comparing((ObjectNode p) -> p.path("releaseDate").asText())
                : java.util.Comparator.comparingLong((ObjectNode p) -> p.path(sort).asLong());
        out.sort(order.reversed());
        int limit = tab.path("limit").asInt(0);
        return limit > 0 && out.size() > limit ? out.subList(0, limit) : out;
    }

    /** SpecGroupScoreResponse: the product's section score, the group's average and its best. */
    static ObjectNode sectionScores(Store st, ObjectNode p, String section, List<ObjectNode> group, String name, String desc) {
        ObjectNode best = p;
        int sum = 0;
        for (ObjectNode other : group) {
            sum += Catalog.sectionScore(other, section);
            if (Catalog.sectionScore(other, section) > Catalog.sectionScore(best, section)) {
                best = other;
            }
        }
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.set("currentProductSpecScore", scoreGroup(Catalog.fullName(st, p), Catalog.sectionScore(p, section)));
        out.set("groupAvgSpecScore", scoreGroup("Average", group.isEmpty() ? 0 : sum / group.size()));
        out.set("groupBestSpecScore", scoreGroup("Best: " + Catalog.fullName(st, best), Catalog.sectionScore(best, section)));
        out.put("groupDisplayName", name);
        out.put("groupDesc", desc);
        out.put("linkDisplayText", "See " + Catalog.fullName(st, best));
        out.put("activityType", 3);
        out.put("endPoint", Catalog.endPoint(best));
        return out;
    }

    static ObjectNode scoreGroup(String name, int score) {
        return ApiServer.JSON.createObjectNode().put("group_name", name).put("score", score);
    }

    /** The product of the path's category and product ids, or a 404 reply. */
    static ObjectNode product(Store st, String categoryId, String productId) {
        ObjectNode p = Catalog.product(st, Long.parseLong(productId));
        if (p == null || p.path("categoryId").asLong() != Long.parseLong(categoryId)) {
            throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such product"));
        }
        return p;
    }
}
