/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Paths of the content area: articles (the blog page, its tabs and posts, the next post), videos,
 * deals (the deals page, its tabs, a deal, the deals landing), collections, brand pages and the
 * chat invite pages. Replies are computed from data/content.json and the shared catalog.
 *
 * <p>Records in content.json (plain keys, not the app's):
 * <ul>
 * <li>{@code contentCategories}: categoryId, name, news (1 for news)</li>
 * <li>{@code articles}: postId, categoryId, title, subtitle, author, date, image, summary, body
 *     (HTML), productIds, rating</li>
 * <li>{@code videos}: videoId (0 for a news clip the server has no page for), youtubeVideoId,
 *     caption, date, time, productId</li>
 * <li>{@code deals}: dealId, productId, store, title, code, offerPrice, expiresInDays, steps,
 *     terms, features, description</li>
 * <li>{@code collections}: slug, categoryId, title, summary, image, productIds;
 *     {@code collectionFilters}: name, value ("all", "under-N")</li>
 * <li>{@code chatInvitePages}: page ("invite" or "requested"), text, desc, image;
 *     {@code chatInviteActions}: the button text of each page; {@code chatInviteBanner}: the deals
 *     landing's banner title before and after the request, its colour and picture</li>
 * </ul>
 */
class ContentEndpoints {

    static final String BLOG_PAGE = "/app/page/content/blog";
    static final String DEALS_PAGE = "/app/page/deals";

    static void register(ApiServer s) {
        Store st = s.store;

        // The content landing path is served in HomeEndpoints (it is also a home tab), from the
        // "contentLanding" sections. Its article and video sections, unless the data set gives
        // them, are the newest articles of each category and the newest videos.
        ObjectNode landing = st.object("contentLanding");
        int shown = 0;
        for (JsonNode sectionList : landing) {
            for (JsonNode header : sectionList) {
                shown = Math.max(shown, header.path("do").asInt());
            }
        }
        ObjectNode computed = landing(st, shown);
        for (String section : new String[]{"contentHead", "videoHeader"}) {
            if (landing.path(section).size() == 0) {
                landing.set(section, computed.get(section));
            }
        }

        // The blog page: one tab per content category (paged by startRow/limit).
        s.main("GET", BLOG_PAGE, r -> {
            ObjectNode page = ApiServer.JSON.createObjectNode();
            page.put("name", "News and reviews");
            ArrayNode tabs = page.putArray("categoryTabs");
            List<JsonNode> categories = new ArrayList<>();
            st.array("contentCategories").forEach(categories::add);
            int order = r.intParam("startRow", 0);
            for (JsonNode c : Store.page(categories, r.intParam("startRow", 0), r.intParam("limit", 0))) {
                ObjectNode tab = tabs.addObject();
                tab.put("category_id", c.path("categoryId").asLong());
                tab.put("category_name", c.path("name").asText());
                tab.put("dis_val", c.path("name").asText());
                tab.put("endPoint", "/content/posts/" + c.path("categoryId").asLong());
                tab.put("is_active", 1);
                tab.put("do", ++order);
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("page", page);
            return out;
        });

        // The posts of one content category, newest first, paged by startRow/limit.
        s.main("GET", "/content/posts/(\\d+)", r -> {
            long categoryId = Long.parseLong(r.group(1));
            ObjectNode category = st.find("contentCategories", "categoryId", r.group(1));
            if (category == null) {
                throw new ApiServer.Status(404, error("no such category"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("postList");
            for (ObjectNode a : Store.page(articles(st, categoryId), r.intParam("startRow", 0), r.intParam("limit", 10))) {
                list.add(contentItem(st, a));
            }
            out.put("ga_prefix", category.path("name").asText().toLowerCase(Locale.ROOT).replace(' ', '_'));
            return out;
        });

        // One post.
        s.main("GET", "/post/(\\d+)", r -> {
            ObjectNode a = st.find("articles", "postId", r.group(1));
            if (a == null) {
                throw new ApiServer.Status(404, error("no such post"));
            }
            return postDetail(st, a);
        });

        // The post after postId in its category (catId), the next older one; none after the last.
        s.main("GET", "/post/next/content/(\\d+)", r -> {
            ObjectNode current = st.find("articles", "postId", r.group(1));
            long categoryId = r.intParam("catId", current == null ? 0 : current.path("categoryId").asInt());
            List<ObjectNode> list = articles(st, categoryId);
            for (int i = 0; i < list.size() - 1; i++) {
                if (list.get(i).path("postId").asText().equals(r.group(1))) {
                    return postDetail(st, list.get(i + 1));
                }
            }
            return ApiServer.JSON.createObjectNode();
        });

        // The videos page: the sections (first page only) and a page of all videos.
        s.main("GET", "/videoPage/allVideos", r -> {
            int startRow = r.intParam("startRow", 0);
            List<JsonNode> all = newestFirst(st.array("videos"));
            ObjectNode sections = ApiServer.JSON.createObjectNode();
            if (startRow == 0) {
                List<JsonNode> reviews = new ArrayList<>();
                List<JsonNode> news = new ArrayList<>();
                for (JsonNode v : all) {
                    (v.path("videoId").asLong() > 0 ? reviews : news).add(v);
                }
                sections.set("latestReviews", videoSection(st, "Latest reviews", 2, reviews, 0, 4));
                sections.set("newsBytes", videoSection(st, "News bytes", 3, news, 0, 4));
            }
            sections.set("allVideosSection", videoSection(st, "All videos", 1, all, startRow, r.intParam("limit", 20)));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("videoSectionMap", sections);
            return out;
        });

        // A video the server has a page for, and the first page of its related videos.
        s.main("GET", "/videoPage/app", r -> {
            JsonNode video = video(st, "videoId", r.param("videoId"));
            if (video == null) {
                throw new ApiServer.Status(404, error("no such video"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("video", videoItem(st, video));
            out.set("relatedVideos", related(st, video, r.intParam("startRow", 0), r.intParam("limit", 10)));
            return out;
        });

        // The videos related to a news clip.
        s.main("GET", "/videoPage/news/NewsBytes", r -> {
            JsonNode video = video(st, "youtubeVideoId", r.param("youtubeVideoId"));
            if (video == null) {
                throw new ApiServer.Status(404, error("no such video"));
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("relatedVideos", related(st, video, r.intParam("startRow", 0), r.intParam("limit", 10)));
            return out;
        });

        // The deals page: a tab of all deals, then one per category that has deals.
        s.main("GET", DEALS_PAGE, r -> {
            ObjectNode dto = ApiServer.JSON.createObjectNode();
            ArrayNode tabs = dto.putArray("dealsPageTabs");
            dealTab(tabs, 0, "All deals", 1);
            int order = 1;
            for (JsonNode c : st.array("categories")) {
                if (!deals(st, c.path("categoryId").asLong(), 0).isEmpty()) {
                    dealTab(tabs, c.path("categoryId").asLong(), c.path("categoryName").asText(), ++order);
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("dealsPageDTO", dto);
            return out;
        });

        // The deals of one category (0: all), paged by startRow/limit.
        s.main("GET", "/deals/list/(\\d+)", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("deals");
            for (ObjectNode d : Store.page(deals(st, Long.parseLong(r.group(1)), 0), r.intParam("startRow", 0), r.intParam("limit", 10))) {
                list.add(dealItem(st, d));
            }
            out.put("exception", false);
            return out;
        });

        // One deal: its details, its product and the other deals of its category.
        s.main("GET", "/deal/(\\d+)", r -> {
            ObjectNode d = st.find("deals", "dealId", r.group(1));
            if (d == null) {
                throw new ApiServer.Status(404, error("no such deal"));
            }
            ObjectNode p = Catalog.product(st, d.path("productId").asLong());
            ObjectNode item = dealItem(st, d);
            ArrayNode steps = item.putArray("deal_steps");
            d.path("steps").forEach(steps::add);
            item.put("dealDescription", d.path("description").asText());
            item.put("dealTerms", d.path("terms").asText());
            item.put("dealKeyFeatures", d.path("features").asText());
            item.put("model_name", Catalog.fullName(st, p));
            item.put("model_id", p.path("productId").asInt());
            item.put("large_image_path", Catalog.image(st, p.path("image").asText()));
            item.putObject("store_info").put("logo", item.path("storeLogo").asText());
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("deal", item);
            out.set("overview_specs", Catalog.overview(st, p));
            List<ObjectNode> more = deals(st, p.path("categoryId").asLong(), d.path("dealId").asLong());
            if (!more.isEmpty()) {
                out.set("dealHead", dealHeader(st, "More " + Catalog.categoryName(st, p.path("categoryId").asLong()).toLowerCase(Locale.ROOT) + " deals",
                        p.path("categoryId").asLong(), more, 1));
            }
            return out;
        });

        // The deals landing: a banner to the chat with experts (the invite, or once the user
        // asked for one, the requested page), the deals of each category, then a brand's store.
        s.main("GET", "/deals/landing", r -> {
            ObjectNode headers = ApiServer.JSON.createObjectNode();
            boolean requested = chatRequested(st, r);
            ObjectNode banner = headers.putArray("bannerHead").addObject();
            banner.put("do", 0);
            ObjectNode chat = banner.putArray("headItems").addObject();
            chat.put("headItmTitle", st.object("chatInviteBanner").path(requested ? "requested" : "invite").asText());
            // A banner item's screen is its type (ActivityUtils.loadActivityByType(BannerHeaderItem)).
            chat.put("type", requested ? 29 : 28);
            chat.put("bk_color", st.object("chatInviteBanner").path("color").asText());
            chat.put("bk_image", Catalog.image(st, st.object("chatInviteBanner").path("image").asText()));
            ArrayNode dealHeads = headers.putArray("dealHead");
            int order = 0;
            for (JsonNode c : st.array("categories")) {
                long categoryId = c.path("categoryId").asLong();
                List<ObjectNode> list = deals(st, categoryId, 0);
                if (!list.isEmpty()) {
                    dealHeads.add(dealHeader(st, c.path("categoryName").asText() + " deals", categoryId, list, ++order));
                }
            }
            ArrayNode brandHeads = headers.putArray("brandAdsHead");
            for (JsonNode b : st.array("brands")) {
                if (!brandProducts(st, b.path("brandId").asLong()).isEmpty()) {
                    brandHeads.add(brandHeader(st, b, ++order));
                    break;
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("fragmentHeaders", headers);
            return out;
        });

        // A brand's page: its products, its deals and the articles about its products.
        s.main("GET", "/brand/(\\d+)/landing", r -> {
            ObjectNode brand = st.find("brands", "brandId", r.group(1));
            if (brand == null) {
                throw new ApiServer.Status(404, error("no such brand"));
            }
            long brandId = brand.path("brandId").asLong();
            String name = brand.path("brandName").asText();
            ObjectNode headers = ApiServer.JSON.createObjectNode();
            ObjectNode products = headers.putArray("prodHead").addObject();
            products.put("headTitle", name + " phones and tablets");
            products.put("do", 1);
            products.put("display_type", 0);
            ArrayNode items = products.putArray("headItems");
            for (ObjectNode p : brandProducts(st, brandId)) {
                items.add(Catalog.headerItem(st, p));
            }
            List<ObjectNode> brandDeals = new ArrayList<>();
            for (ObjectNode d : deals(st, 0, 0)) {
                if (Catalog.product(st, d.path("productId").asLong()).path("brandId").asLong() == brandId) {
                    brandDeals.add(d);
                }
            }
            if (!brandDeals.isEmpty()) {
                headers.putArray("dealHead").add(dealHeader(st, name + " deals", 0, brandDeals, 2));
            }
            List<ObjectNode> brandArticles = new ArrayList<>();
            for (ObjectNode a : articles(st, 0)) {
                for (JsonNode id : a.path("productIds")) {
                    ObjectNode p = Catalog.product(st, id.asLong());
                    if (p != null && p.path("brandId").asLong() == brandId) {
                        brandArticles.add(a);
                        break;
                    }
                }
            }
            if (!brandArticles.isEmpty()) {
                ObjectNode content = contentHeader(st, "About " + name, brandArticles, 3);
                headers.putArray("contentHead").add(content);
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("fragmentHeaders", headers);
            return out;
        });

        // The collections of each category.
        s.main("GET", "/collections/home", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode page = out.putArray("page");
            for (JsonNode c : st.array("categories")) {
                List<ObjectNode> list = st.filter("collections", "categoryId", c.path("categoryId").asText());
                if (list.isEmpty()) {
                    continue;
                }
                ObjectNode category = page.addObject();
                category.put("finderCat", c.path("categoryId").asInt());
                category.put("finderCatLbl", c.path("categoryName").asText());
                ArrayNode items = category.putArray("collectionsList");
                for (ObjectNode col : list) {
                    items.add(collectionItem(st, col));
                }
            }
            return out;
        });

        // A collection: its products that pass the chosen filter (type), the filters, and the
        // other collections of its category.
        s.main("GET", "/collections/([a-z0-9-]+)", r -> {
            ObjectNode col = st.find("collections", "slug", r.group(1));
            if (col == null) {
                throw new ApiServer.Status(404, error("no such collection"));
            }
            String type = r.param("type") == null || r.param("type").trim().isEmpty() ? "all" : r.param("type").trim();
            ObjectNode detail = ApiServer.JSON.createObjectNode();
            detail.put("displayName", col.path("title").asText());
            ArrayNode filters = detail.putArray("collectionFilters");
            int order = 0;
            for (JsonNode f : st.array("collectionFilters")) {
                ObjectNode filter = filters.addObject();
                filter.put("dis_nm", f.path("name").asText());
                filter.put("i_val", f.path("value").asText());
                filter.put("selected", f.path("value").asText().equals(type));
                filter.put("do", ++order);
            }
            long under = type.startsWith("under-") ? Long.parseLong(type.substring(6)) : 0;
            ArrayNode products = detail.putArray("productList");
            for (JsonNode id : col.path("productIds")) {
                ObjectNode p = Catalog.product(st, id.asLong());
                long price = Catalog.latestPrice(p);
                if (under == 0 || (price > 0 && price <= under)) {
                    products.add(Catalog.overview(st, p));
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("collectionDetailDto", detail);
            ObjectNode headers = out.putObject("fragmentHeaders");
            List<ObjectNode> others = new ArrayList<>();
            for (ObjectNode other : st.filter("collections", "categoryId", col.path("categoryId").asText())) {
                if (other != col) {
                    others.add(other);
                }
            }
            if (!others.isEmpty()) {
                ObjectNode header = headers.putArray("collectionHeader").addObject();
                header.put("headTitle", "More collections");
                header.put("do", 1);
                header.put("activityType", 34);
                header.put("tabParam", col.path("categoryId").asText());
                ArrayNode items = header.putArray("headItems");
                for (ObjectNode other : others) {
                    items.add(collectionItem(st, other));
                }
            }
            return out;
        });

        // The chat invite pages: before and after the user asked for an invite.
        s.main("GET", "/app/page/chat/(invite|requested)", r -> {
            String page = r.group(1);
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            out.put("call_to_action_text", st.object("chatInviteActions").path(page).asText());
            ArrayNode nodes = out.putArray("invite_nodes");
            for (ObjectNode n : st.filter("chatInvitePages", "page", page)) {
                nodes.addObject()
                        .put("text", n.path("text").asText())
                        .put("desc", n.path("desc").asText())
                        .put("image_url", Catalog.image(st, n.path("image").asText()));
            }
            return out;
        });
    }

    // ---- articles ----

    /** The articles of a category (0: all), newest first. */
    static List<ObjectNode> articles(Store st, long categoryId) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode a : st.array("articles")) {
            if (categoryId == 0 || a.path("categoryId").asLong() == categoryId) {
                out.add((ObjectNode) a);
            }
        }
        out.sort(Comparator.comparing((ObjectNode a) -> a.path("date").asText()).reversed());
        return out;
    }

    static int isNews(Store st, JsonNode a) {
        ObjectNode c = st.find("contentCategories", "categoryId", a.path("categoryId").asText());
        return c == null ? 0 : c.path("news").asInt();
    }

    /** ContentHeaderItem: an article in a list; it opens the post (type 8). */
    static ObjectNode contentItem(Store st, JsonNode a) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("tImgUrl", Catalog.image(st, a.path("image").asText()));
        o.put("headItmTitle", a.path("title").asText());
        o.put("shDesc", a.path("summary").asText());
        o.put("webUrl", "https://www.calberen.example/post/" + a.path("postId").asLong());
        o.put("endPoint", "/post/" + a.path("postId").asLong());
        o.put("news", isNews(st, a));
        o.put("activityType", 8);
        o.put("tabParam", a.path("categoryId").asText());
        o.put("isMaterialDesignReady", true);
        o.put("author", a.path("author").asText());
        o.put("date", displayDate(a.path("date").asText()));
        o.put("productRating", a.path("rating").asDouble(0));
        return o;
    }

    /** BlogPostDetailResponse of one article. */
    static ObjectNode postDetail(Store st, JsonNode a) {
        ObjectNode item = contentItem(st, a);
        item.put("postId", a.path("postId").asLong());
        item.put("categoryId", a.path("categoryId").asLong());
        item.put("subtitle", a.path("subtitle").asText());
        item.put("content", a.path("body").asText());
        ObjectNode c = st.find("contentCategories", "categoryId", a.path("categoryId").asText());
        item.put("gaPrefix", c == null ? "content" : c.path("name").asText().toLowerCase(Locale.ROOT).replace(' ', '_'));
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.set("contentItem", item);
        return out;
    }

    /** ContentHeader of articles: "View all" opens the blog page (type 5) on their category. */
    static ObjectNode contentHeader(Store st, String title, List<ObjectNode> list, int order) {
        ObjectNode h = ApiServer.JSON.createObjectNode();
        h.put("headTitle", title);
        h.put("do", order);
        h.put("viewType", 1);
        h.put("display_type", 0);
        h.put("linkText", "View all");
        h.put("activityType", 5);
        h.put("endPoint", BLOG_PAGE);
        ObjectNode c = st.find("contentCategories", "categoryId", list.get(0).path("categoryId").asText());
        if (c != null) {
            h.put("category_name", c.path("name").asText());
            h.put("tabParam", c.path("name").asText());
        }
        ArrayNode items = h.putArray("headItems");
        for (ObjectNode a : list) {
            items.add(contentItem(st, a));
        }
        return h;
    }

    /**
     * The content landing's sections, placed after the display order given: the newest articles
     * of each category, then the newest videos.
     */
    static ObjectNode landing(Store st, int order) {
        ObjectNode headers = ApiServer.JSON.createObjectNode();
        ArrayNode content = headers.putArray("contentHead");
        for (JsonNode c : st.array("contentCategories")) {
            List<ObjectNode> list = articles(st, c.path("categoryId").asLong());
            if (!list.isEmpty()) {
                content.add(contentHeader(st, "Latest " + c.path("name").asText().toLowerCase(Locale.ROOT), Store.page(list, 0, 3), ++order));
            }
        }
        ObjectNode videos = headers.putArray("videoHeader").addObject();
        videos.put("headTitle", "Videos");
        videos.put("do", ++order);
        videos.put("display_type", 0);
        videos.put("linkText", "All videos");
        videos.put("activityType", 42);
        ArrayNode items = videos.putArray("headItems");
        for (JsonNode v : Store.page(newestFirst(st.array("videos")), 0, 4)) {
            ObjectNode vi = videoItem(st, v);
            ObjectNode item = items.addObject();
            item.put("headItmTitle", v.path("caption").asText());
            item.put("caption", v.path("caption").asText());
            item.put("videoThumbUrl", vi.path("thumbUrl").asText());
            item.put("tImgUrl", vi.path("thumbUrl").asText());
            item.put("playbackTime", v.path("time").asText());
            item.put("publishDate", v.path("date").asText());
            item.put("activityType", 41);
            item.put("endPoint", detailEndPoint(st, v));
            item.put("tabParam", "1");
        }
        return headers;
    }

    // ---- videos ----

    static JsonNode video(Store st, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonNode v : st.array("videos")) {
            if (v.path(field).asText().equals(value) && (!"videoId".equals(field) || v.path("videoId").asLong() > 0)) {
                return v;
            }
        }
        return null;
    }

    static List<JsonNode> newestFirst(JsonNode videos) {
        List<JsonNode> all = new ArrayList<>();
        videos.forEach(all::add);
        all.sort(Comparator.comparing((JsonNode v) -> v.path("date").asText()).reversed());
        return all;
    }

    /** VideoItem of a video. */
    static ObjectNode videoItem(Store st, JsonNode v) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("videoId", v.path("videoId").asLong());
        o.put("youtubeVideoId", v.path("youtubeVideoId").asText());
        o.put("caption", v.path("caption").asText());
        o.put("thumbUrl", Catalog.image(st, "/img/videos/" + v.path("youtubeVideoId").asText() + ".png"));
        o.put("publishDate", v.path("date").asText());
        o.put("playbackTime", v.path("time").asText());
        ObjectNode p = Catalog.product(st, v.path("productId").asLong());
        o.put("categoryId", p == null ? 0 : p.path("categoryId").asLong());
        o.put("productId", v.path("productId").asInt());
        return o;
    }

    /** The page of a video, as the app builds it (AppUtils.getVideoDetailEndpoint). */
    static String detailEndPoint(Store st, JsonNode v) {
        ObjectNode vi = videoItem(st, v);
        if (vi.path("videoId").asLong() > 0) {
            return "/videoPage/app?catdId=" + vi.path("categoryId").asLong() + "&pId=" + vi.path("productId").asInt()
                    + "&videoId=" + vi.path("videoId").asLong();
        }
        return "/videoPage/news/NewsBytes?youtubeVideoId=" + vi.path("youtubeVideoId").asText();
    }

    /** VideoSection of a page of the given videos; videoCount is the count of all of them. */
    static ObjectNode videoSection(Store st, String title, int type, List<JsonNode> all, int startRow, int limit) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("title", title);
        o.put("type", type);
        o.put("videoCount", all.size());
        ArrayNode videos = o.putArray("videos");
        for (JsonNode v : Store.page(all, startRow, limit)) {
            videos.add(videoItem(st, v));
        }
        return o;
    }

    /**
     * The videos related to one: those of its product's category first, then the others, each
     * newest first.
     */
    static ObjectNode related(Store st, JsonNode video, int startRow, int limit) {
        long categoryId = videoItem(st, video).path("categoryId").asLong();
        List<JsonNode> same = new ArrayList<>();
        List<JsonNode> other = new ArrayList<>();
        for (JsonNode v : newestFirst(st.array("videos"))) {
            if (v == video) {
                continue;
            }
            (videoItem(st, v).path("categoryId").asLong() == categoryId ? same : other).add(v);
        }
        same.addAll(other);
        return videoSection(st, "Related videos", 1, same, startRow, limit);
    }

    // ---- deals ----

    /** The deals of a category (0: all) but the one excluded, in data order. */
    static List<ObjectNode> deals(Store st, long categoryId, long excludedDealId) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode d : st.array("deals")) {
            ObjectNode p = Catalog.product(st, d.path("productId").asLong());
            if (p != null && d.path("dealId").asLong() != excludedDealId
                    && (categoryId == 0 || p.path("categoryId").asLong() == categoryId)) {
                out.add((ObjectNode) d);
            }
        }
        return out;
    }

    /** DealsHeaderItem of a deal; it opens the deal (type 7). */
    static ObjectNode dealItem(Store st, JsonNode d) {
        ObjectNode p = Catalog.product(st, d.path("productId").asLong());
        ObjectNode store = Catalog.store(st, d.path("store").asText());
        long price = Catalog.lowestPrice(p);
        long offer = d.path("offerPrice").asLong();
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("id", d.path("dealId").asLong());
        o.put("tImgUrl", Catalog.image(st, p.path("image").asText()));
        o.put("headItmTitle", d.path("title").asText());
        o.put("shDesc", d.path("description").asText());
        o.put("endPoint", "/deal/" + d.path("dealId").asLong());
        o.put("activityType", 7);
        o.put("isMaterialDesignReady", true);
        o.put("code", d.path("code").asText());
        o.put("price", price);
        o.put("offer_pr", offer);
        o.put("percentage", price > 0 && offer < price ? Math.round((price - offer) * 1000.0 / price) / 10.0 : 0);
        o.put("category_id", p.path("categoryId").asLong());
        o.put("category_name", Catalog.categoryName(st, p.path("categoryId").asLong()));
        o.put("landingPage", Catalog.storeLink(st, p, d.path("store").asText()));
        o.put("storeName", d.path("store").asText());
        o.put("storeLogo", store == null ? "" : Catalog.image(st, store.path("storeLogo").asText()));
        o.put("expiry_date", LocalDate.now().plusDays(d.path("expiresInDays").asLong())
                .format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)));
        return o;
    }

    /** DealsHeader of deals; "See all" opens the deals page (type 4) on the category's tab. */
    static ObjectNode dealHeader(Store st, String title, long categoryId, List<ObjectNode> list, int order) {
        ObjectNode h = ApiServer.JSON.createObjectNode();
        h.put("headTitle", title);
        h.put("do", order);
        h.put("display_type", 0);
        h.put("linkText", "See all");
        h.put("activityType", 4);
        h.put("endPoint", DEALS_PAGE);
        h.put("tabParam", String.valueOf(categoryId));
        h.put("category_id", categoryId);
        ArrayNode items = h.putArray("headItems");
        for (ObjectNode d : list) {
            items.add(dealItem(st, d));
        }
        return h;
    }

    static void dealTab(ArrayNode tabs, long categoryId, String name, int order) {
        ObjectNode tab = tabs.addObject();
        tab.put("category_id", categoryId);
        tab.put("category_name", name);
        tab.put("dis_val", name);
        tab.put("endPoint", "/deals/list/" + categoryId);
        tab.put("is_active", 1);
        tab.put("do", order);
    }

    // ---- brands and collections ----

    static List<ObjectNode> brandProducts(Store st, long brandId) {
        return st.filter("products", "brandId", String.valueOf(brandId));
    }

    /** BrandHeader of a brand: its products, and a button to the brand's page (type 33). */
    static ObjectNode brandHeader(Store st, JsonNode b, int order) {
        ObjectNode h = ApiServer.JSON.createObjectNode();
        h.put("headTitle", b.path("brandName").asText());
        h.put("do", order);
        h.put("call_to_action_text", "Visit the " + b.path("brandName").asText() + " store");
        h.put("sponsored_text", "Brand store");
        h.put("activityType", 33);
        h.put("endPoint", "/brand/" + b.path("brandId").asLong() + "/landing");
        h.put("tabParam", b.path("brandName").asText() + " store");
        ArrayNode items = h.putArray("headItems");
        for (ObjectNode p : brandProducts(st, b.path("brandId").asLong())) {
            ObjectNode item = Catalog.headerItem(st, p);
            items.add(item);
        }
        return h;
    }

    /** A collection as a list item; it opens the collection (type 35). */
    static ObjectNode collectionItem(Store st, JsonNode col) {
        ObjectNode o = ApiServer.JSON.createObjectNode();
        o.put("headItmTitle", col.path("title").asText());
        o.put("shDesc", col.path("summary").asText());
        o.put("tImgUrl", Catalog.image(st, col.path("image").asText()));
        o.put("endPoint", "/collections/" + col.path("slug").asText());
        o.put("activityType", 35);
        o.put("isMaterialDesignReady", true);
        return o;
    }

    /**
     * Whether the user asked for a chat invite: the CHAT value of their profile (kept by
     * /app/userprofile under the customer, or the device before one signs in).
     */
    static boolean chatRequested(Store st, ApiServer.Request r) {
        String owner = r.userId() > 0 ? String.valueOf(r.userId()) : r.headers.get("device_id");
        return owner != null && "REQUESTED".equals(st.object("userProfiles").path(owner).path("CHAT").asText());
    }

    static ObjectNode error(String message) {
        return ApiServer.JSON.createObjectNode().put("error", message);
    }

    /** A date as the lists show it: "02 Apr 2024". */
    static String displayDate(String isoDate) {
        try {
            return LocalDate.parse(isoDate).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        } catch (Exception e) {
            return isoDate;
        }
    }
}
