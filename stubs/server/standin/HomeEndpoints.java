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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Paths of the home area (besides the first call, in Endpoints.home): the home page's other
 * sections, the content home tab, search and suggestions, category listings, the finder, filtered
 * product listings and saved searches. Products, brands and categories come from the catalog
 * ({@link Catalog}); the curated parts (home sections, finder tabs, which specs filter a category,
 * sort options, popular searches) from data/home.json.
 *
 * <p>Filters of a listing ({@code /app/catalog/results}): {@code catId}, {@code q}, {@code brands}
 * ("1~2~"), {@code fl} ("field:v1,v2;"), {@code rngFl} ("field:min-max,min-max;"), {@code topFl}
 * ("name~"), {@code srtBy}/{@code srtType}, {@code startRow}/{@code limit}. The fields are those
 * of {@code catalogFilters} in home.json: each names the spec option it reads ("price" reads the
 * listed price).
 */
class HomeEndpoints {

    static void register(ApiServer s) {
        Store st = s.store;

        // The home page. The first call carries its first sections; with other_sections=true the
        // page holds the sections shown below them.
        s.main("GET", "/app/page/home", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            boolean other = "true".equals(r.param("other_sections"));
            out.set("page", homePage(st, other ? "homeOtherSections" : "homePage", r.userId()));
            return out;
        });

        // A content home tab (and the content landing screen): the sections of "contentLanding",
        // which ContentEndpoints fills from the articles and videos unless the data set gives them.
        s.main("GET", "/app/page/content/landing", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("fragmentHeaders", st.object("contentLanding"));
            return out;
        });

        // Suggestions for what is typed: brands and categories that match, then products (with
        // catId, only that category's). Nothing typed gives the popular searches.
        s.main("GET", "/app/search", r -> {
            String q = text(r.param("q"));
            long catId = r.intParam("catId", 0);
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            ArrayNode options = out.putArray("auto_suggest_option");
            ArrayNode products = out.putArray("product_list");
            if (q.isEmpty()) {
                for (JsonNode popular : st.array("popularSearches")) {
                    options.addObject().put("dis_nm", popular.asText()).put("i_val", popular.asText());
                }
                return out;
            }
            for (JsonNode b : st.array("brands")) {
                if (b.path("brandName").asText().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    options.addObject().put("dis_nm", b.path("brandName").asText()).put("i_val", b.path("brandName").asText());
                }
            }
            for (JsonNode c : st.array("categories")) {
                if (c.path("categoryName").asText().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    options.addObject().put("dis_nm", c.path("categoryName").asText())
                            .put("i_val", c.path("categoryId").asText())
                            .put("activityType", 2)
                            .put("tabParam", c.path("categoryId").asText());
                }
            }
            int shown = 0;
            for (ObjectNode p : Catalog.products(st, catId)) {
                if (!Catalog.matches(st, p, q)) {
                    continue;
                }
                products.add(Catalog.basic(st, p));
                if (shown++ < 5) {
                    ObjectNode o = options.addObject();
                    o.put("dis_nm", Catalog.fullName(st, p));
                    o.put("i_val", p.path("productId").asText());
                    o.put("image_url", Catalog.image(st, p.path("image").asText()));
                    o.put("appPriceStatus", p.path("status").asText());
                    o.put("price", (double) Catalog.latestPrice(p));
                    o.put("activityType", 3);
                    o.put("endPoint", Catalog.endPoint(p));
                }
            }
            return out;
        });

        // The older tabbed search: one tab per category with the products that match.
        s.main("GET", "/app/search/list/?", r -> {
            String q = text(r.param("q"));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode tabs = out.putArray("nodes");
            for (JsonNode c : st.array("categories")) {
                List<ObjectNode> found = new ArrayList<>();
                for (ObjectNode p : Catalog.products(st, c.path("categoryId").asLong())) {
                    if (Catalog.matches(st, p, q)) {
                        found.add(p);
                    }
                }
                if (found.isEmpty()) {
                    continue;
                }
                ObjectNode tab = tabs.addObject();
                tab.put("category_id", c.path("categoryId").asLong());
                tab.put("category_name", c.path("categoryName").asText());
                ArrayNode items = tab.putArray("product_list");
                for (ObjectNode p : found) {
                    items.add(Catalog.overview(st, p));
                }
            }
            return out;
        });

        // Search results (community API): the page of products that match, sorted, with the
        // categories they fall in.
        s.community("GET", "/searchPage/app", r -> {
            String q = text(r.param("q"));
            List<ObjectNode> found = new ArrayList<>();
            Map<Long, Integer> perCategory = new LinkedHashMap<>();
            for (ObjectNode p : Catalog.products(st)) {
                if (!q.isEmpty() && Catalog.matches(st, p, q)) {
                    found.add(p);
                    perCategory.merge(p.path("categoryId").asLong(), 1, Integer::sum);
                }
            }
            String sortBy = r.param("srtBy") != null ? r.param("srtBy") : "ga_views";
            String sortType = r.param("srtType") != null ? r.param("srtType") : "desc";
            sort(found, sortBy, sortType);
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("productsCount", found.size());
            ArrayNode list = out.putArray("productList");
            for (ObjectNode p : Store.page(found, r.intParam("startRow", 0), r.intParam("limit", 10))) {
                list.add(Catalog.overview(st, p));
            }
            ArrayNode cats = out.putArray("categoryFilters");
            for (Map.Entry<Long, Integer> c : perCategory.entrySet()) {
                cats.addObject().put("categoryId", c.getKey())
                        .put("categoryName", Catalog.categoryName(st, c.getKey()))
                        .put("count", c.getValue());
            }
            out.put("sortBy", sortBy);
            out.put("sortOrder", sortType);
            out.set("sortFields", st.array("sortOptions"));
            return out;
        });

        // A product listing of one category, narrowed by the query, brands, filters and top
        // filters, sorted and paged.
        s.main("GET", "/app/catalog/results", r -> catalogResults(st, r));

        // All categories: the groups of home.json, their categories from the catalog.
        s.main("GET", "/app/categories", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode items = out.putArray("finderHeaderItems");
            int order = 1;
            for (JsonNode g : st.array("categoryGroups")) {
                ObjectNode group = items.addObject();
                group.put("headItmTitle", g.path("title").asText());
                group.put("finder_item_type", 0);
                group.put("do", order++);
                ArrayNode subs = group.putArray("sub_finder_tabs");
                int subOrder = 1;
                for (JsonNode id : g.path("categoryIds")) {
                    ObjectNode sub = categoryItem(st, id.asLong());
                    if (sub != null) {
                        sub.put("do", subOrder++);
                        subs.add(sub);
                    }
                }
                for (JsonNode link : g.path("links")) {
                    subs.add(((ObjectNode) link.deepCopy()).put("do", subOrder++));
                }
            }
            return out;
        });

        // A category's landing page: its finder tab (price slider and feature filters) and the
        // sections below it (the saved search of the category, its popular products).
        s.main("GET", "/app/page/categoryLanding", r -> {
            long catId = r.intParam("catId", 0);
            ObjectNode tab = finderTab(st, catId);
            if (tab == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such category"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("finderTab", tab);
            ObjectNode headers = out.putObject("fragmentHeaders");
            // The customer's saved (or last) search of the category, which the app keeps.
            ObjectNode saved = headers.putArray("filterHead").addObject();
            saved.put("headTitle", "Your saved search");
            saved.put("do", 0);
            saved.put("static", true);
            saved.put("activityType", 14);
            saved.put("tabParam", "SAVED SEARCHES");
            List<ObjectNode> popular = Catalog.products(st, catId);
            sort(popular, "ga_views", "desc");
            ObjectNode ph = headers.putArray("prodHead").addObject();
            ph.put("headTitle", "Popular " + Catalog.categoryName(st, catId));
            ph.put("do", 1);
            ArrayNode items = ph.putArray("headItems");
            for (ObjectNode p : Store.page(popular, 0, 5)) {
                items.add(Catalog.headerItem(st, p));
            }
            return out;
        });

        // The finder home: one finder tab per category.
        s.main("GET", "/app/page/finder", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode tabs = out.putObject("page").putArray("finderTabs");
            for (JsonNode c : st.array("categories")) {
                ObjectNode tab = finderTab(st, c.path("categoryId").asLong());
                if (tab != null) {
                    tabs.add(tab);
                }
            }
            return out;
        });

        // The impressions and clicks of a sponsored listing that the app reports, counted.
        s.main("GET", "/campaign/(impression|click)/(\\d+)", r -> {
            ObjectNode counts = (ObjectNode) st.object("campaignEvents").with(r.group(2));
            counts.put(r.group(1), counts.path(r.group(1)).asInt() + 1);
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            return out;
        });

        // The profile values of the customer (userId header), or of the device (device_id header)
        // before one signs in; type=savedFilters keeps the saved searches (listing URLs joined by
        // '#').
        s.main("POST", "/app/userprofile", r -> {
            String owner = r.userId() > 0 ? String.valueOf(r.userId()) : r.headers.get("device_id");
            String type = r.param("type");
            if (owner == null || type == null) {
                throw new ApiServer.Status(400, ApiServer.JSON.createObjectNode().put("exception", true));
            }
            ObjectNode profile = (ObjectNode) st.object("userProfiles").with(owner);
            if ("savedFilters".equals(type)) {
                ArrayNode list = profile.putArray("savedFilters");
                for (String url : text(r.param("value")).split("#")) {
                    if (!url.isEmpty()) {
                        list.add(url);
                    }
                }
            } else {
                profile.put(type, r.param("value"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            return out;
        });
    }

    /** A home page of the data set, its product sliders filled from the catalog. */
    static ObjectNode homePage(Store st, String name, long user) {
        ObjectNode page = st.object(name).deepCopy();
        // Feed sections: the feeds named, as the feed shows them to the user.
        for (JsonNode header : page.path("feedHeaders")) {
            ArrayNode items = ApiServer.JSON.createArrayNode();
            for (JsonNode id : ((ObjectNode) header).remove("feedIds")) {
                ObjectNode f = st.find("feeds", "id", id.asText());
                if (f != null) {
                    items.add(CommunityEndpoints.feed(st, f, user));
                }
            }
            ((ObjectNode) header).set("headItems", items);
        }
        for (JsonNode header : page.path("prodHead")) {
            ObjectNode h = (ObjectNode) header;
            List<ObjectNode> products = new ArrayList<>();
            if (h.has("productIds")) {
                for (JsonNode id : h.remove("productIds")) {
                    ObjectNode p = Catalog.product(st, id.asLong());
                    if (p != null) {
                        products.add(p);
                    }
                }
            } else if (h.has("status")) {
                for (ObjectNode p : Catalog.products(st, h.path("catId").asLong())) {
                    if (p.path("status").asText().equals(h.path("status").asText())) {
                        products.add(p);
                    }
                }
                h.remove("status");
            }
            ArrayNode items = h.putArray("headItems");
            for (ObjectNode p : products) {
                items.add(Catalog.headerItem(st, p));
            }
        }
        // Sections of the content data set: the newest articles, the deals of a category, brand
        // stores and collections.
        ArrayNode content = ApiServer.JSON.createArrayNode();
        for (JsonNode h : page.path("contentHead")) {
            List<ObjectNode> articles = ContentEndpoints.articles(st, h.path("contentCategoryId").asLong());
            if (!articles.isEmpty()) {
                content.add(ContentEndpoints.contentHeader(st, h.path("headTitle").asText(),
                        Store.page(articles, 0, h.path("count").asInt(3)), h.path("do").asInt()));
            }
        }
        ArrayNode deals = ApiServer.JSON.createArrayNode();
        for (JsonNode h : page.path("dealHead")) {
            List<ObjectNode> list = ContentEndpoints.deals(st, h.path("category_id").asLong(), 0);
            if (!list.isEmpty()) {
                deals.add(ContentEndpoints.dealHeader(st, h.path("headTitle").asText(), h.path("category_id").asLong(),
                        Store.page(list, 0, h.path("count").asInt(5)), h.path("do").asInt()));
            }
        }
        ArrayNode brands = ApiServer.JSON.createArrayNode();
        for (JsonNode h : page.path("brandAdsHead")) {
            ObjectNode b = st.find("brands", "brandId", h.path("brandId").asText());
            if (b != null) {
                brands.add(ContentEndpoints.brandHeader(st, b, h.path("do").asInt()));
            }
        }
        for (JsonNode h : page.path("collectionHeader")) {
            ArrayNode items = ((ObjectNode) h).putArray("headItems");
            for (JsonNode slug : ((ObjectNode) h).remove("slugs")) {
                ObjectNode col = st.find("collections", "slug", slug.asText());
                if (col != null) {
                    items.add(ContentEndpoints.collectionItem(st, col));
                }
            }
        }
        page.set("contentHead", content);
        page.set("dealHead", deals);
        page.set("brandAdsHead", brands);
        return page;
    }

    /** A category as a finder item that opens its landing page (type 2, tabParam its id). */
    static ObjectNode categoryItem(Store st, long catId) {
        ObjectNode c = Catalog.category(st, catId);
        if (c == null) {
            return null;
        }
        ObjectNode item = ApiServer.JSON.createObjectNode();
        item.put("headItmTitle", c.path("categoryName").asText());
        item.put("finderCat", catId);
        item.put("finder_item_type", 0);
        item.put("activityType", 2);
        item.put("tabParam", String.valueOf(catId));
        item.put("endPoint", "/app/page/categoryLanding");
        item.put("category_image", Catalog.image(st, "/img/categories/" + catId + ".png"));
        return item;
    }

    /**
     * The finder tab of a category: the curated part of home.json (label, banner, feature
     * filters) and a price slider over the category's prices.
     */
    static ObjectNode finderTab(Store st, long catId) {
        ObjectNode c = Catalog.category(st, catId);
        if (c == null) {
            return null;
        }
        ObjectNode tab = ApiServer.JSON.createObjectNode();
        tab.put("finderCategoryId", catId);
        tab.put("categoryLabel", c.path("categoryName").asText());
        JsonNode curated = st.object("finderTabs").path(String.valueOf(catId));
        tab.put("finderLabel", curated.path("finderLabel").asText("Find " + c.path("categoryName").asText()));
        if (curated.has("bannerHeader")) {
            tab.set("bannerHeader", curated.get("bannerHeader"));
        }
        long max = 0;
        for (ObjectNode p : Catalog.products(st, catId)) {
            max = Math.max(max, Catalog.latestPrice(p));
        }
        int step = 1000;
        ObjectNode slider = tab.putObject("priceSlider");
        slider.put("minPrice", 0);
        slider.put("maxPrice", (int) ((max + step - 1) / step * step));
        slider.put("maxDisplayPrice", (int) ((max + step - 1) / step * step));
        slider.put("step", step);
        slider.put("internalValue", "price");
        if (curated.has("features")) {
            ObjectNode features = tab.putObject("finderFeatureFilterWithHeading");
            features.put("filtersLabel", curated.path("featuresLabel").asText("Features"));
            features.set("filters", curated.get("features"));
        }
        return tab;
    }

    // ---- listings ----

    /** The conditions of a listing request. */
    static class Conditions {
        long catId;
        String q = "";
        Set<Long> brands = new LinkedHashSet<>();
        Map<String, Set<String>> terms = new LinkedHashMap<>();
        Map<String, List<double[]>> ranges = new LinkedHashMap<>();
        Set<String> topFilters = new LinkedHashSet<>();
    }

    static Conditions conditions(ApiServer.Request r) {
        Conditions c = new Conditions();
        c.catId = r.intParam("catId", 0);
        c.q = text(r.param("q"));
        for (String b : text(r.param("brands")).split("~")) {
            if (!b.isEmpty()) {
                c.brands.add(Long.parseLong(b.trim()));
            }
        }
        for (String field : text(r.param("fl")).split(";")) {
            int colon = field.indexOf(':');
            // A field with no terms ("ram:;", what a feature ticked then unticked sends) sets no condition.
            if (colon > 0 && colon < field.length() - 1) {
                Set<String> values = c.terms.computeIfAbsent(field.substring(0, colon), k -> new LinkedHashSet<>());
                for (String v : field.substring(colon + 1).split(",")) {
                    if (!v.isEmpty()) {
                        values.add(v);
                    }
                }
            }
        }
        for (String field : text(r.param("rngFl")).split(";")) {
            int colon = field.indexOf(':');
            if (colon > 0 && colon < field.length() - 1) {
                List<double[]> list = c.ranges.computeIfAbsent(field.substring(0, colon), k -> new ArrayList<>());
                for (String range : field.substring(colon + 1).split(",")) {
                    String[] ends = range.split("-");
                    if (ends.length == 2) {
                        list.add(new double[]{Double.parseDouble(ends[0]), Double.parseDouble(ends[1])});
                    }
                }
            }
        }
        for (String t : text(r.param("topFl")).split("~")) {
            if (!t.isEmpty()) {
                c.topFilters.add(t);
            }
        }
        return c;
    }

    /** The filter fields of a category (home.json catalogFilters). */
    static List<JsonNode> filterFields(Store st, long catId) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode f : st.object("catalogFilters").path(String.valueOf(catId))) {
            out.add(f);
        }
        return out;
    }

    /** The value of a filter field for a product: a spec option's value, or the price. */
    static String fieldValue(Store st, long catId, ObjectNode p, String field) {
        if ("price".equals(field)) {
            return String.valueOf(Catalog.latestPrice(p));
        }
        for (JsonNode f : filterFields(st, catId)) {
            if (field.equals(f.path("field").asText())) {
                for (JsonNode g : p.path("specs")) {
                    for (JsonNode o : g.path("options")) {
                        if (o.path("name").asText().equals(f.path("spec").asText())) {
                            return o.path("value").asText();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The leading number of a value ("6.5 inch" gives 6.5), or NaN. */
    static double number(String value) {
        if (value == null) {
            return Double.NaN;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(\\d+(?:\\.\\d+)?)").matcher(value);
        return m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
    }

    static boolean inRanges(double v, List<double[]> ranges) {
        for (double[] range : ranges) {
            if (v >= range[0] && v <= range[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the product meets the conditions; the group named in skip (a field, or "brand") is
     * left out, so a filter's own values can be counted against the others.
     */
    static boolean meets(Store st, Conditions c, ObjectNode p, String skip) {
        if (!"brand".equals(skip) && !c.brands.isEmpty() && !c.brands.contains(p.path("brandId").asLong())) {
            return false;
        }
        for (Map.Entry<String, Set<String>> t : c.terms.entrySet()) {
            if (!t.getKey().equals(skip) && !t.getValue().contains(fieldValue(st, c.catId, p, t.getKey()))) {
                return false;
            }
        }
        for (Map.Entry<String, List<double[]>> rg : c.ranges.entrySet()) {
            if (!rg.getKey().equals(skip) && !inRanges(number(fieldValue(st, c.catId, p, rg.getKey())), rg.getValue())) {
                return false;
            }
        }
        for (JsonNode top : st.object("topFilters").path(String.valueOf(c.catId))) {
            if (c.topFilters.contains(top.path("i_nm").asText()) && !meetsTopFilter(st, c.catId, p, top)) {
                return false;
            }
        }
        return true;
    }

    static boolean meetsTopFilter(Store st, long catId, ObjectNode p, JsonNode top) {
        if (top.path("brands").size() > 0) {
            boolean any = false;
            for (JsonNode b : top.path("brands")) {
                any |= b.asLong() == p.path("brandId").asLong();
            }
            if (!any) {
                return false;
            }
        }
        for (java.util.Iterator<Map.Entry<String, JsonNode>> it = top.path("tr_fl").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> t = it.next();
            boolean any = false;
            for (JsonNode v : t.getValue()) {
                any |= v.asText().equals(fieldValue(st, catId, p, t.getKey()));
            }
            if (!any) {
                return false;
            }
        }
        for (java.util.Iterator<Map.Entry<String, JsonNode>> it = top.path("rng_fl").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> rg = it.next();
            List<double[]> ranges = new ArrayList<>();
            for (JsonNode v : rg.getValue()) {
                ranges.add(new double[]{v.path("minVal").asDouble(), v.path("maxVal").asDouble()});
            }
            if (!inRanges(number(fieldValue(st, catId, p, rg.getKey())), ranges)) {
                return false;
            }
        }
        return true;
    }

    /** Sorts by views (ga_views), price (price_asc, price_desc), spec_score or release_date; asc or desc. */
    static void sort(List<ObjectNode> list, String sortBy, String sortType) {
        Comparator<ObjectNode> by;
        if (sortBy.startsWith("price")) {
            by = Comparator.comparingLong(Catalog::latestPrice);
        } else if ("spec_score".equals(sortBy)) {
            by = Comparator.comparingInt(p -> p.path("specScore").asInt());
        } else if ("release_date".equals(sortBy)) {
            by = Comparator.comparing(p -> p.path("releaseDate").asText());
        } else {
            by = Comparator.comparingLong(p -> p.path("views").asLong());
        }
        list.sort("asc".equals(sortType) ? by : by.reversed());
    }

    /** CatalogResults of a listing request. */
    static ObjectNode catalogResults(Store st, ApiServer.Request r) {
        Conditions c = conditions(r);
        if (Catalog.category(st, c.catId) == null) {
            throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode().put("error", "no such category"));
        }
        List<ObjectNode> base = new ArrayList<>();
        for (ObjectNode p : Catalog.products(st, c.catId)) {
            if (Catalog.matches(st, p, c.q)) {
                base.add(p);
            }
        }
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode p : base) {
            if (meets(st, c, p, null)) {
                found.add(p);
            }
        }
        String sortBy = r.param("srtBy") != null ? r.param("srtBy") : "ga_views";
        String sortType = r.param("srtType") != null ? r.param("srtType") : "desc";
        sort(found, sortBy, sortType);

        ObjectNode out = Catalog.catalogResults(st, found, r.intParam("startRow", 0), r.intParam("limit", 10));
        // A sponsored product of the category heads the first page when it meets the conditions.
        JsonNode sponsored = st.object("sponsoredListings").path(String.valueOf(c.catId));
        ObjectNode sp = Catalog.product(st, sponsored.path("productId").asLong());
        if (r.intParam("startRow", 0) == 0 && sp != null && found.contains(sp)) {
            ObjectNode item = Catalog.overview(st, sp);
            item.set("app_campaign_data", sponsored.path("campaign"));
            ((ArrayNode) out.get("products")).insert(0, item);
        }
        out.put("searchQuery", c.q);
        out.put("category_id", c.catId);
        // In the singular: the app adds the plural "s" to its count labels ("2 Mobiles Found").
        out.put("category_name", Catalog.category(st, c.catId).path("singularName").asText());
        out.put("sortBy", sortBy);
        out.put("sortOrder", sortType);
        out.set("sortOptions", st.array("sortOptions"));

        // The brands, filter values and price range of the category (and query); each value
        // counts the products it would show with the other groups' selections kept.
        ArrayNode brands = out.putArray("brands");
        for (JsonNode b : st.array("brands")) {
            long id = b.path("brandId").asLong();
            int count = 0;
            for (ObjectNode p : base) {
                if (p.path("brandId").asLong() == id && meets(st, c, p, "brand")) {
                    count++;
                }
            }
            boolean inBase = false;
            for (ObjectNode p : base) {
                inBase |= p.path("brandId").asLong() == id;
            }
            if (inBase) {
                ObjectNode bn = brands.addObject();
                bn.put("id", id);
                bn.put("nm", b.path("brandName").asText());
                bn.put("i_nm", b.path("brandName").asText().toLowerCase(Locale.ROOT));
                bn.put("np", count);
                bn.put("selected", c.brands.contains(id));
                bn.put("filter_id", "brand");
            }
        }
        long min = 0;
        long max = 0;
        for (ObjectNode p : base) {
            long price = Catalog.latestPrice(p);
            if (price > 0) {
                min = min == 0 ? price : Math.min(min, price);
                max = Math.max(max, price);
            }
        }
        out.putObject("pRange").put("minPrice", min).put("maxPrice", max);

        ArrayNode groups = out.putArray("filters");
        int order = 1;
        for (JsonNode f : filterFields(st, c.catId)) {
            String field = f.path("field").asText();
            ObjectNode g = groups.addObject();
            g.put("fl_nm", f.path("name").asText());
            g.put("i_nm", field);
            g.put("do", order++);
            if ("range".equals(f.path("type").asText())) {
                ArrayNode values = g.putArray("rng_fl");
                int vo = 1;
                for (JsonNode range : f.path("ranges")) {
                    double lo = range.path("min").asDouble();
                    double hi = range.path("max").asDouble();
                    int count = 0;
                    for (ObjectNode p : base) {
                        double v = number(fieldValue(st, c.catId, p, field));
                        if (v >= lo && v <= hi && meets(st, c, p, field)) {
                            count++;
                        }
                    }
                    boolean selected = false;
                    for (double[] sel : c.ranges.getOrDefault(field, new ArrayList<>())) {
                        selected |= sel[0] == lo && sel[1] == hi;
                    }
                    values.addObject().put("dis_nm", range.path("name").asText()).put("minVal", lo).put("maxVal", hi)
                            .put("i_nm", field).put("np", count).put("selected", selected).put("countInSel", true)
                            .put("do", vo++).put("filter_id", field);
                }
            } else {
                ArrayNode values = g.putArray("tr_fl");
                Set<String> seen = new LinkedHashSet<>();
                for (ObjectNode p : base) {
                    String v = fieldValue(st, c.catId, p, field);
                    if (v != null) {
                        seen.add(v);
                    }
                }
                List<String> sorted = new ArrayList<>(seen);
                sorted.sort(Comparator.comparingDouble((String v) -> Double.isNaN(number(v)) ? 0 : number(v)).thenComparing(v -> v));
                int vo = 1;
                for (String v : sorted) {
                    int count = 0;
                    for (ObjectNode p : base) {
                        if (v.equals(fieldValue(st, c.catId, p, field)) && meets(st, c, p, field)) {
                            count++;
                        }
                    }
                    values.addObject().put("dis_nm", v).put("fl_val", v).put("i_nm", field).put("np", count)
                            .put("selected", c.terms.getOrDefault(field, new LinkedHashSet<>()).contains(v))
                            .put("countInSel", true).put("do", vo++).put("filter_id", field);
                }
            }
        }

        ArrayNode tops = out.putArray("top_filters");
        for (JsonNode top : st.object("topFilters").path(String.valueOf(c.catId))) {
            ObjectNode t = tops.addObject();
            t.setAll((ObjectNode) top);
            t.put("selected", c.topFilters.contains(top.path("i_nm").asText()));
        }
        return out;
    }

    /** A request value, "" when absent; a "%20" the app left in is a space. */
    static String text(String value) {
        return value == null ? "" : value.replace("%20", " ").trim();
    }
}
