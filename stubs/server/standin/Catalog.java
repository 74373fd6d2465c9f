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
import java.util.List;

/**
 * The shared product catalog (data/catalog.json) and the shapes the app reads products in.
 *
 * <p>Records in the data set (plain keys, not the app's):
 * <ul>
 * <li>{@code categories}: categoryId, categoryName, singularName (the name listings count in)</li>
 * <li>{@code brands}: brandId, brandName</li>
 * <li>{@code stores}: storeName, storeLogo, site (product link prefix), rating, delivery</li>
 * <li>{@code products}: productId, categoryId, brandId, name, image, status ("available",
 *     "upcoming", "discontinued"), releaseDate, price (latest price; expected price when upcoming,
 *     last price when discontinued), expectedPrice, os, specScore, views, clicks, keySpecs
 *     [{value, icon}], specs [{group, score, options [{name, value}]}], colors [{color, hex}],
 *     prices [{store, color, hex, price, outOfStock, offers [text], cashback}], competitors
 *     [productId], dealers (bool),
 *     family and variant (memory variants of one model are separate products of one family),
 *     expertReview {title, author, source, url, date, summary, pros, cons, verdict, rating},
 *     userReviews [{id, title, author, rating, date, detail, pros, cons, likes, dislikes}],
 *     gallery [{galleryId, name, images [{caption, path}], videos [{videoId, caption, time, date,
 *     views}], view360 {url, count}}]</li>
 * </ul>
 * Image paths in the data start with "/img/"; {@link #image} makes them absolute URLs on the
 * stand-in's main API (through ApiServer.SERVER_TOKEN).
 *
 * <p>Reply shapes (JSON keys of the app's models): {@link #minimal} (MinimalBasicProductDetail),
 * {@link #basic} (BasicProductDetail), {@link #overview} (OverviewSpecProductDetail and
 * CampaignSpecProductDetail, the list item of CatalogResults), {@link #catalogResults}
 * (CatalogResults), {@link #headerItem} (ProductHeaderItem, for product sliders),
 * {@link #detailPage} (DetailPageResponse), {@link #userReviews} (UserReviews),
 * {@link #gallery} (ProductGalleryResponse), {@link #priceInfo} (ProductStorePriceInfo).
 */
final class Catalog {

    private Catalog() {
    }

    // ---- finding records ----

    /** All products, in data order. */
    static List<ObjectNode> products(Store st) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : st.array("products")) {
            out.add((ObjectNode) n);
        }
        return out;
    }

    /** The products of one category; categoryId 0 gives all. */
    static List<ObjectNode> products(Store st, long categoryId) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : products(st)) {
            if (categoryId == 0 || p.path("categoryId").asLong() == categoryId) {
                out.add(p);
            }
        }
        return out;
    }

    /** The product with this id, or null. */
    static ObjectNode product(Store st, long productId) {
        return st.find("products", "productId", String.valueOf(productId));
    }

    /** The category with this id, or null. */
    static ObjectNode category(Store st, long categoryId) {
        return st.find("categories", "categoryId", String.valueOf(categoryId));
    }

    static String categoryName(Store st, long categoryId) {
        ObjectNode c = category(st, categoryId);
        return c == null ? "" : c.path("categoryName").asText();
    }

    static String brandName(Store st, ObjectNode p) {
        ObjectNode b = st.find("brands", "brandId", p.path("brandId").asText());
        return b == null ? "" : b.path("brandName").asText();
    }

    static ObjectNode store(Store st, String storeName) {
        return st.find("stores", "storeName", storeName);
    }

    /** The products of the same family (memory variants), this one included, in data order. */
    static List<ObjectNode> family(Store st, ObjectNode p) {
        List<ObjectNode> out = new ArrayList<>();
        if (!p.has("family")) {
            out.add(p);
            return out;
        }
        return st.filter("products", "family", p.get("family").asText());
    }

    /**
     * Whether the product matches a typed query: every word of the query is found in
     * "brand name variant category" (case-insensitive). An empty query matches everything.
     */
    static boolean matches(Store st, ObjectNode p, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String text = (fullName(st, p) + " " + categoryName(st, p.path("categoryId").asLong())).toLowerCase();
        for (String word : query.toLowerCase().trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    // ---- small values ----

    /** The product page endPoint the app opens with type 3. */
    static String endPoint(ObjectNode p) {
        return "/page/product/details/" + p.path("categoryId").asLong() + "/" + p.path("productId").asLong();
    }

    static String galleryEndPoint(ObjectNode p) {
        return "/product/gallery/" + p.path("categoryId").asLong() + "/" + p.path("productId").asLong();
    }

    static String reviewsEndPoint(ObjectNode p) {
        return "/product/reviews/user/" + p.path("categoryId").asLong() + "/" + p.path("productId").asLong();
    }

    /** The name without the brand: "Nova 5 (8 GB + 256 GB)" for a memory variant. */
    static String displayName(ObjectNode p) {
        String name = p.path("name").asText();
        return p.has("variant") ? name + " (" + p.get("variant").asText() + ")" : name;
    }

    /** Brand and name, as the app's getNameToDisplay() joins them. */
    static String fullName(Store st, ObjectNode p) {
        return brandName(st, p) + " " + displayName(p);
    }

    /** An image path of the data as an absolute URL on the stand-in. */
    static String image(Store st, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return ApiServer.SERVER_TOKEN + ApiServer.MAIN + path;
    }

    /** The price the lists show: latest when available, expected when upcoming, else 0. */
    static long latestPrice(ObjectNode p) {
        return "available".equals(p.path("status").asText()) ? lowestPrice(p) : 0;
    }

    /** The lowest in-stock store price, or the record's price when no store has it. */
    static long lowestPrice(ObjectNode p) {
        long best = 0;
        for (JsonNode pr : p.path("prices")) {
            long v = pr.path("price").asLong();
            if (!pr.path("outOfStock").asBoolean() && (best == 0 || v < best)) {
                best = v;
            }
        }
        return best == 0 ? p.path("price").asLong() : best;
    }

    /** The product's score in the named spec section, or -1 when it has no such section. */
    static int sectionScore(ObjectNode p, String section) {
        for (JsonNode g : p.path("specs")) {
            if (g.path("group").asText().equalsIgnoreCase(section)) {
                return g.path("score").asInt();
            }
        }
        return -1;
    }

    /** The price range the product is in: 10,000 wide bands of its list or expected price. */
    static long priceBand(ObjectNode p) {
        long price = latestPrice(p) > 0 ? latestPrice(p) : Math.max(p.path("expectedPrice").asLong(), p.path("price").asLong());
        return price / 10000;
    }

    static String priceBandName(ObjectNode p) {
        long band = priceBand(p);
        return String.format("%,d to %,d", band * 10000, (band + 1) * 10000);
    }

    /** "5.4K" for 5400. */
    static String shortCount(long n) {
        if (n >= 1000) {
            return String.format("%.1fK", n / 1000.0).replace(".0K", "K");
        }
        return String.valueOf(n);
    }

    // ---- reply shapes ----

    /** MinimalBasicProductDetail: brand, name, small image and ids. */
    static ObjectNode minimal(Store st, ObjectNode p) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("brand_id", p.path("brandId").asInt());
        o.put("brand_name", brandName(st, p));
        o.put("display_name", displayName(p));
        o.put("small_image_path", image(st, p.path("image").asText()));
        o.put("model_id", p.path("productId").asInt());
        return o;
    }

    /** BasicProductDetail: the minimal fields plus category, prices, images, release and stores. */
    static ObjectNode basic(Store st, ObjectNode p) {
        ObjectNode o = minimal(st, p);
        String status = p.path("status").asText();
        String img = image(st, p.path("image").asText());
        o.put("gallery_end_point", galleryEndPoint(p));
        o.put("category_id", p.path("categoryId").asLong());
        o.put("category_name", categoryName(st, p.path("categoryId").asLong()));
        o.put("latest_price", latestPrice(p));
        o.put("expected_price", "upcoming".equals(status) ? p.path("expectedPrice").asLong() : 0);
        o.put("discontinued_price", "discontinued".equals(status) ? p.path("price").asLong() : 0);
        o.put("thumb_image_path", img);
        o.put("medium_image_path", img);
        o.put("large_image_path", img);
        ObjectNode best = bestPrice(p);
        if (best != null) {
            o.put("latest_price_redir_link", storeLink(st, p, best.path("store").asText()));
        }
        o.put("spec_score", p.path("specScore").asInt());
        o.put("endPoint", endPoint(p));
        o.put("views", p.path("views").asInt());
        o.put("disp_views", shortCount(p.path("views").asLong()));
        o.put("operating_system", p.path("os").asText());
        o.put("clicks", p.path("clicks").asInt());
        o.put("clicksDisplay", shortCount(p.path("clicks").asLong()) + " clicks");
        o.put("pageUrl", "https://www.calberen.example" + endPoint(p));
        o.put("expected_release_date", p.path("releaseDate").asText());
        o.put("releaseStatus", "upcoming".equals(status) ? "expected" : "");
        o.put("releaseInfo", "upcoming".equals(status) ? "Expected launch " + p.path("releaseDate").asText() : "");
        o.put("price_prefix", "available".equals(status) ? "" : "Expected");
        o.put("appPriceStatus", status);
        o.put("appPriceText", "upcoming".equals(status) ? "(expected)" : "");
        o.put("isMaterialDesignReady", true);
        o.set("prices", storePrices(st, p, null));
        return o;
    }

    /** OverviewSpecProductDetail (also the CampaignSpecProductDetail list item): basic + featured specs. */
    static ObjectNode overview(Store st, ObjectNode p) {
        ObjectNode o = basic(st, p);
        o.set("featured_specs", specGroups(p, true));
        return o;
    }

    /**
     * CatalogResults for a list of matching products: the page startRow..startRow+limit of them,
     * the total, and the brands (BrowseNodeBrand: id, nm, i_nm, np) and price range of all of
     * them. Filters, sort options and headers are the caller's to add.
     */
    static ObjectNode catalogResults(Store st, List<ObjectNode> all, int startRow, int limit) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        ArrayNode items = o.putArray("products");
        for (ObjectNode p : Store.page(all, startRow, limit)) {
            items.add(overview(st, p));
        }
        o.put("total_products", all.size());
        o.put("results_size", items.size());
        o.put("perPage", limit);
        o.put("pageNo", limit > 0 ? startRow / limit : 0);
        ArrayNode brands = o.putArray("brands");
        long min = 0;
        long max = 0;
        for (ObjectNode p : all) {
            ObjectNode bn = null;
            for (JsonNode b : brands) {
                if (b.path("id").asLong() == p.path("brandId").asLong()) {
                    bn = (ObjectNode) b;
                }
            }
            if (bn == null) {
                bn = brands.addObject();
                bn.put("id", p.path("brandId").asLong());
                bn.put("nm", brandName(st, p));
                bn.put("i_nm", brandName(st, p).toLowerCase());
            }
            bn.put("np", bn.path("np").asInt() + 1);
            long price = latestPrice(p);
            if (price > 0) {
                min = min == 0 ? price : Math.min(min, price);
                max = Math.max(max, price);
            }
        }
        ObjectNode range = o.putObject("pRange");
        range.put("minPrice", min);
        range.put("maxPrice", max);
        if (!all.isEmpty()) {
            long cat = all.get(0).path("categoryId").asLong();
            o.put("category_id", cat);
            o.put("category_name", categoryName(st, cat));
        }
        return o;
    }

    /** ProductHeaderItem: a product as a home/product slider item that opens the product page. */
    static ObjectNode headerItem(Store st, ObjectNode p) {
        ObjectNode b = basic(st, p);
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("tImgUrl", b.path("thumb_image_path").asText());
        o.put("headItmTitle", displayName(p));
        o.put("endPoint", endPoint(p));
        o.put("activityType", 3);
        o.put("isMaterialDesignReady", true);
        o.put("modelId", p.path("productId").asInt());
        o.put("catId", p.path("categoryId").asLong());
        o.put("brandName", brandName(st, p));
        o.put("categoryName", b.path("category_name").asText());
        o.put("price", b.path("latest_price").asLong());
        o.put("expectedPrice", b.path("expected_price").asLong());
        o.put("discontinuedPrice", b.path("discontinued_price").asLong());
        o.put("pricePrefix", b.path("price_prefix").asText());
        o.put("operatingSystem", p.path("os").asText());
        o.put("clicks", p.path("clicks").asInt());
        o.put("clicksDisplay", b.path("clicksDisplay").asText());
        o.put("pageUrl", b.path("pageUrl").asText());
        o.put("expectedReleaseDate", p.path("releaseDate").asText());
        o.set("featuredSpecGroups", specGroups(p, true));
        o.put("overallScore", p.path("specScore").asInt());
        o.put("appPriceStatus", p.path("status").asText());
        o.put("appPriceText", b.path("appPriceText").asText());
        o.set("overviewSpecProductDetail", overview(st, p));
        return o;
    }

    /**
     * ProductHeader: a titled slider of products (display_type 0 horizontal, 1 vertical), with
     * displayOrder "do". Put it in a HeadersDto under "prodHead".
     */
    static ObjectNode productHeader(Store st, String title, List<ObjectNode> products, int displayType, int displayOrder) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("headTitle", title);
        o.put("display_type", displayType);
        o.put("do", displayOrder);
        o.put("isProductTheme", true);
        ArrayNode items = o.putArray("headItems");
        for (ObjectNode p : products) {
            items.add(headerItem(st, p));
        }
        return o;
    }

    /**
     * The spec groups (SpecGroup: group_name, score, group_display_order, group_options). With
     * featuredOnly, each group carries only its first option (the overview's featured specs).
     */
    static ArrayNode specGroups(ObjectNode p, boolean featuredOnly) {
        ArrayNode out = ApiServer.JSON.createArrayNode();
        int order = 1;
        for (JsonNode g : p.path("specs")) {
            ObjectNode sg = out.addObject();
            sg.put("group_name", g.path("group").asText());
            sg.put("score", g.path("score").asInt());
            sg.put("group_display_order", order++);
            ArrayNode opts = sg.putArray("group_options");
            for (JsonNode opt : g.path("options")) {
                ObjectNode o = opts.addObject();
                o.put("displayName", opt.path("name").asText());
                o.put("displayValue", opt.path("value").asText());
                if (featuredOnly) {
                    break;
                }
            }
        }
        return out;
    }

    /** The product's store price with the lowest in-stock price, or null. */
    static ObjectNode bestPrice(ObjectNode p) {
        ObjectNode best = null;
        for (JsonNode pr : p.path("prices")) {
            if (!pr.path("outOfStock").asBoolean()
                    && (best == null || pr.path("price").asLong() < best.path("price").asLong())) {
                best = (ObjectNode) pr;
            }
        }
        return best;
    }

    /** The link to the product at a store. */
    static String storeLink(Store st, ObjectNode p, String storeName) {
        ObjectNode s = store(st, storeName);
        return (s == null ? "https://store.example/" : s.path("site").asText()) + p.path("productId").asLong();
    }

    /** ProductStorePriceInfo of one price record of the product. */
    static ObjectNode priceInfo(Store st, ObjectNode p, JsonNode pr, int displayOrder) {
        ObjectNode s = store(st, pr.path("store").asText());
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("storeName", pr.path("store").asText());
        o.put("landingPage", storeLink(st, p, pr.path("store").asText()));
        o.put("storeLogo", s == null ? "" : image(st, s.path("storeLogo").asText()));
        o.put("deliveryTime", s == null ? "" : s.path("delivery").asText());
        o.put("merchant_rating", s == null ? 0 : s.path("rating").asInt());
        o.put("totalPrice", pr.path("price").asDouble());
        o.put("storePrice", pr.path("price").asDouble());
        o.put("outOfStock", pr.path("outOfStock").asBoolean());
        o.put("do", displayOrder);
        o.put("color", pr.path("color").asText());
        o.put("hex", pr.path("hex").asText());
        o.put("prodName", fullName(st, p));
        if (pr.has("offers")) {
            o.put("offerMessageNew", pr.get("offers").get(0).asText());
            o.put("is_multi_offer", pr.get("offers").size() > 1);
            o.set("offer_list", pr.get("offers"));
        }
        if (pr.has("cashback")) {
            o.put("cashback_text", pr.get("cashback").asText());
        }
        return o;
    }

    /**
     * The store prices of the product in one colour (colorCode null: the first colour), one per
     * store, each with the number of variants of the family that store sells in that colour.
     */
    static ArrayNode storePrices(Store st, ObjectNode p, String colorCode) {
        ArrayNode out = ApiServer.JSON.createArrayNode();
        if (colorCode == null && p.path("colors").size() > 0) {
            colorCode = p.path("colors").get(0).path("hex").asText();
        }
        int order = 1;
        for (JsonNode pr : p.path("prices")) {
            if (!pr.path("hex").asText().equalsIgnoreCase(colorCode)) {
                continue;
            }
            ObjectNode info = priceInfo(st, p, pr, order++);
            int variants = 0;
            for (ObjectNode member : family(st, p)) {
                for (JsonNode other : member.path("prices")) {
                    if (other.path("store").asText().equals(pr.path("store").asText())
                            && other.path("hex").asText().equalsIgnoreCase(colorCode)) {
                        variants++;
                    }
                }
            }
            info.put("noOfVariants", variants > 1 ? variants : 0);
            out.add(info);
        }
        return out;
    }

    /** UserReviewDTO of one stored review; liked/disliked are those of the given customer. */
    static ObjectNode userReview(JsonNode r, long customerId) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        long id = r.path("id").asLong();
        o.put("id", id);
        o.put("title", r.path("title").asText());
        o.put("author", r.path("author").asText());
        o.put("date", r.path("date").asText());
        o.put("detail", r.path("detail").asText());
        o.put("pros", r.path("pros").asText());
        o.put("cons", r.path("cons").asText());
        o.put("rating", r.path("rating").asDouble());
        o.put("likes", String.valueOf(r.path("likes").asInt()));
        String who = String.valueOf(customerId);
        o.put("liked", contains(r.path("likedBy"), who));
        o.put("disliked", contains(r.path("dislikedBy"), who));
        o.put("updateLikes", "/product/reviews/like/" + id);
        o.put("updateDislikes", "/product/reviews/dislike/" + id);
        return o;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode n : array) {
            if (n.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** ReviewStats of a list of ratings (review_stats of UserReviews, reviewStats of ExpertReview). */
    static ObjectNode reviewStats(JsonNode reviews) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        ObjectNode counts = o.putObject("rating_count");
        for (int i = 1; i <= 5; i++) {
            counts.put(String.valueOf(i), 0);
        }
        double sum = 0;
        for (JsonNode r : reviews) {
            int rating = r.path("rating").asInt();
            sum += rating;
            if (rating >= 1 && rating <= 5) {
                counts.put(String.valueOf(rating), counts.get(String.valueOf(rating)).asInt() + 1);
            }
        }
        o.put("average_rating", reviews.size() == 0 ? 0 : Math.round(sum * 10 / reviews.size()) / 10.0);
        o.put("total_rated_reviews", reviews.size());
        o.put("total_reviews", reviews.size());
        return o;
    }

    /** The sort options of the user reviews list (SortOption: sortLabel, sortBy, sortOrder, do). */
    static ArrayNode reviewSortOptions() {
        ArrayNode out = ApiServer.JSON.createArrayNode();
        String[][] options = {{"Newest first", "date", "DESC"}, {"Highest rated", "rating", "DESC"},
                {"Lowest rated", "rating", "ASC"}, {"Most helpful", "likes", "DESC"}};
        for (int i = 0; i < options.length; i++) {
            out.addObject().put("sortLabel", options[i][0]).put("sortBy", options[i][1])
                    .put("sortOrder", options[i][2]).put("do", i + 1);
        }
        return out;
    }

    /**
     * UserReviews: the page startRow..startRow+limit of the product's user reviews in the given
     * order (sortBy "date", "rating" or "likes", sortType "ASC" or "DESC"; newest first when
     * null), the endPoint the app pages through, the sort options, and the stats of all of them.
     */
    static ObjectNode userReviews(Store st, ObjectNode p, int startRow, int limit, String sortBy, String sortType, long customerId) {
        List<JsonNode> all = new ArrayList<>();
        p.path("userReviews").forEach(all::add);
        String key = sortBy == null ? "date" : sortBy;
        Comparator<JsonNode> order = "date".equals(key)
                ? Comparator.comparing((JsonNode r) -> r.path("date").asText())
                : Comparator.comparingDouble((JsonNode r) -> r.path(key).asDouble());
        all.sort("ASC".equalsIgnoreCase(sortType) ? order : order.reversed());
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("endPoint", reviewsEndPoint(p));
        o.set("review_stats", reviewStats(p.path("userReviews")));
        o.set("sortOptions", reviewSortOptions());
        ArrayNode items = o.putArray("user_reviews");
        for (JsonNode r : Store.page(all, startRow, limit)) {
            items.add(userReview(r, customerId));
        }
        return o;
    }

    /** ExpertReview {expertReviewDTO, reviewStats, outOfRating}, or null when the product has none. */
    static ObjectNode expertReview(ObjectNode p) {
        JsonNode e = p.get("expertReview");
        if (e == null) {
            return null;
        }
        ObjectNode o = ApiServer.JSON.createObjectNode();
        ObjectNode dto = o.putObject("expertReviewDTO");
        dto.put("title", e.path("title").asText());
        dto.put("author", e.path("author").asText());
        dto.put("sourceName", e.path("source").asText());
        dto.put("sourceUrl", e.path("url").asText());
        dto.put("isAppUrl", false);
        dto.put("date", e.path("date").asText());
        dto.put("pros", e.path("pros").asText());
        dto.put("cons", e.path("cons").asText());
        dto.put("verdict", e.path("verdict").asText());
        dto.put("summary", e.path("summary").asText());
        ObjectNode stats = o.putObject("reviewStats");
        stats.put("average_rating", e.path("rating").asDouble());
        stats.put("total_rated_reviews", 1);
        stats.put("total_reviews", 1);
        o.put("outOfRating", 5);
        return o;
    }

    /**
     * GalleryNode list of the product: albums of images, of videos, and the 360 view (the app
     * knows that album by its galleryId 360). displayOder runs from 0; a node carries only the
     * lists it has, since the app picks an album's screen by which list is present.
     */
    static ArrayNode galleryNodes(Store st, ObjectNode p) {
        ArrayNode out = ApiServer.JSON.createArrayNode();
        for (JsonNode g : p.path("gallery")) {
            ObjectNode n = out.addObject();
            n.put("galleryId", g.path("galleryId").asInt());
            n.put("glCatName", g.path("name").asText());
            n.put("glCatText", g.path("name").asText());
            n.put("displayOder", out.size() - 1);
            String thumb = image(st, p.path("image").asText());
            if (g.has("images")) {
                ArrayNode images = n.putArray("allImages");
                for (JsonNode i : g.path("images")) {
                    ObjectNode img = images.addObject();
                    img.put("smallImagePath", image(st, i.path("path").asText()));
                    img.put("largeImagePath", image(st, i.path("path").asText()));
                    img.put("caption", i.path("caption").asText());
                }
                thumb = images.size() > 0 ? images.get(0).path("smallImagePath").asText() : thumb;
            }
            if (g.has("videos")) {
                ArrayNode videos = n.putArray("allVideos");
                for (JsonNode v : g.path("videos")) {
                    ObjectNode vid = videos.addObject();
                    vid.put("videoId", v.path("videoId").asText());
                    vid.put("videoImg", image(st, "/img/videos/" + v.path("videoId").asText() + ".png"));
                    vid.put("caption", v.path("caption").asText());
                    vid.put("playBackTime", v.path("time").asText());
                    vid.put("publishDate", v.path("date").asText());
                    vid.put("views", v.path("views").asText());
                }
                thumb = videos.size() > 0 ? videos.get(0).path("videoImg").asText() : thumb;
            }
            if (g.has("view360")) {
                ObjectNode v360 = n.putObject("view360Response");
                v360.put("url", image(st, g.get("view360").path("url").asText()));
                v360.put("count", g.get("view360").path("count").asInt());
            }
            n.put("thumb", thumb);
        }
        return out;
    }

    /** ProductGalleryResponse of the product. */
    static ObjectNode gallery(Store st, ObjectNode p) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("id", p.path("productId").asText());
        o.put("pro_cat_id", p.path("categoryId").asText());
        o.put("proName", fullName(st, p));
        o.set("galleryNodes", galleryNodes(st, p));
        return o;
    }

    /**
     * DetailPageResponse of the product page. The first call (otherSections false) carries the
     * overview, prices, variants, reviews, gallery and flags; the second (true) carries the
     * overview again with the full spec groups and the alternatives (competitors).
     */
    static ObjectNode detailPage(Store st, ObjectNode p, boolean otherSections, long customerId) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.set("overview_specs", overview(st, p));
        if (otherSections) {
            o.set("groups", specGroups(p, false));
            ArrayNode alternatives = o.putArray("product_alternatives");
            for (JsonNode id : p.path("competitors")) {
                ObjectNode c = product(st, id.asLong());
                if (c != null) {
                    alternatives.add(overview(st, c));
                }
            }
            return o;
        }
        o.put("hasSpecs", p.path("specs").size() > 0);
        o.put("hasAlternatives", p.path("competitors").size() > 0);
        o.put("hasCompetitors", p.path("competitors").size() > 0);
        ArrayNode popups = o.putArray("showSpecsScorePopup");
        for (JsonNode g : p.path("specs")) {
            popups.add(g.path("group").asText());
        }
        ArrayNode keySpecs = o.putArray("key_specs");
        for (JsonNode k : p.path("keySpecs")) {
            keySpecs.addObject().put("value", k.path("value").asText()).put("icon", image(st, k.path("icon").asText()));
        }
        o.set("price_list", storePrices(st, p, null));
        ArrayNode bestBuy = o.putArray("price_list_best_buy");
        ObjectNode best = bestPrice(p);
        if (best != null) {
            bestBuy.add(priceInfo(st, p, best, 1));
        }
        ArrayNode colors = o.putArray("color_variants");
        for (JsonNode c : p.path("colors")) {
            colors.addObject().put("color", c.path("color").asText()).put("hex", c.path("hex").asText());
        }
        ArrayNode variants = o.putArray("product_variants");
        List<ObjectNode> family = family(st, p);
        if (family.size() > 1) {
            for (ObjectNode member : family) {
                variants.addObject().put("variantName", member.path("variant").asText())
                        .put("endPoint", endPoint(member))
                        .put("selected", member == p);
            }
        }
        ArrayNode images = o.putArray("product_images");
        for (JsonNode g : p.path("gallery")) {
            for (JsonNode i : g.path("images")) {
                String url = image(st, i.path("path").asText());
                images.addObject().put("thumb_image_url", url).put("small_image_url", url)
                        .put("medium_image_url", url).put("large_image_url", url).put("hres_image_url", url);
            }
        }
        o.set("galleries", galleryNodes(st, p));
        o.set("user_reviews", userReviews(st, p, 0, 3, null, null, customerId));
        ObjectNode expert = expertReview(p);
        if (expert != null) {
            o.set("expert_reviews", expert);
        }
        ObjectNode misc = o.putObject("misc_info");
        misc.put("display_dealers", p.path("dealers").asBoolean());
        misc.put("available_only_online", false);
        for (JsonNode g : p.path("gallery")) {
            if (g.has("view360")) {
                misc.put("view360", true);
                misc.put("view360Url", image(st, g.get("view360").path("url").asText()));
                misc.put("view360Count", g.get("view360").path("count").asInt());
            }
            if (g.path("videos").size() > 0) {
                misc.put("video", true);
                misc.put("galleryVideoId", g.path("galleryId").asInt());
            }
        }
        // the Q&A tab: questions of the product's tag, from the community data
        CommunityEndpoints.productQna(st, o, p, customerId);
        ArrayNode mostViewed = o.putArray("product_most_viewed");
        for (JsonNode id : p.path("competitors")) {
            ObjectNode c = product(st, id.asLong());
            if (c != null) {
                mostViewed.add(headerItem(st, c));
            }
        }
        return o;
    }

    /**
     * ComparePageResponse of two to four products: the overview of each, the featured specs and
     * every spec group side by side (one list per group, one entry per product), each product's
     * best prices, user and expert reviews, and the given popular comparisons.
     */
    static ObjectNode comparePage(Store st, List<ObjectNode> products, ObjectNode popular, long customerId) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        ArrayNode overviews = o.putArray("overview_specs");
        ArrayNode prices = o.putArray("price_list_best_buy");
        ArrayNode userReviews = o.putArray("user_reviews");
        ArrayNode expertReviews = o.putArray("expert_reviews");
        for (ObjectNode p : products) {
            overviews.add(basic(st, p));
            ArrayNode best = prices.addArray();
            storePrices(st, p, null).forEach(best::add);
            userReviews.add(userReviews(st, p, 0, 3, null, null, customerId));
            ObjectNode expert = expertReview(p);
            expertReviews.add(expert != null ? expert : ApiServer.JSON.createObjectNode());
        }
        ObjectNode summary = o.putObject("compare_spec_summary");
        summary.put("nm", "Key specs");
        ArrayNode featured = summary.putArray("compare_list");
        ArrayNode groups = o.putArray("groups");
        int groupCount = products.get(0).path("specs").size();
        for (int g = 0; g < groupCount; g++) {
            ArrayNode featuredRow = featured.addArray();
            ArrayNode row = groups.addArray();
            for (ObjectNode p : products) {
                featuredRow.add(specGroups(p, true).get(g));
                row.add(specGroups(p, false).get(g));
            }
        }
        o.set("featured_comparison", popular);
        return o;
    }
}
