/*
 * Wraps the app's server calls as one method per call. Most methods build a path and parameters
 * and hand them to the shared ApiClient singleton, then cast the result to the response class they
 * passed in. Parameters go either as BasicNameValuePair lists to getFromApi or postFormToApi, or
 * are concatenated into the endpoint string (often through URLEncoder) and passed to get. Some
 * page methods unwrap a DTO from a wrapper before returning it. The class holds no fields, so
 * calls need no order; stored ids come from SharedPrefUtil, AppUtils and UserInfoUtils. On a null
 * reply most methods return null, and a few catch exceptions and return null or a default object.
 */
package app.api;

import android.net.Uri;
import api.ApiClient;

import app.alert.AlertManager;

import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.response.autosuggest.DetailAutoSuggestResponse;
import com.calberen.response.chatInvite.ChatInviteResponse;
import com.calberen.response.compare.CompareSuggestionsResponse;
import com.calberen.response.compare.CompareTabFragmentResponse;
import com.calberen.response.compare.CompareTabsResponse;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.response.deals.DealsResponse;
import com.calberen.response.deals.tabs.DealPageResponseWrapper;
import com.calberen.response.deals.tabs.DealsPageDTO;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.favourites.FavouriteResponseWrapper;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.feeds.FeedResponse;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.response.list.MultipleProductResponseWrapper;
import com.calberen.response.menu.MenuResponse;
import com.calberen.response.notification.NotificationTypeResponseWrapper;
import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;
import com.calberen.response.notification.notification_landing_page.NotificationPageResponseWrapper;
import com.calberen.response.offline.CityListResponse;
import com.calberen.response.offline.DealerPlaceOrderResponse;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.offline.OfflineStoreInfoResponse;
import com.calberen.response.offline.OfflineStoreListResponseWrapper;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;
import com.calberen.response.page.collections.detail.CollectionDetailPageDto;
import com.calberen.response.page.collections.home.CollectionsPageDto;
import com.calberen.response.page.content.BlogPageDTO;
import com.calberen.response.page.content.BlogPageResponseWrapper;
import com.calberen.response.page.content.BlogPostListResponse;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.finder.FinderCategoryPageDTO;
import com.calberen.response.page.finder.FinderCategoryPageResponseWrapper;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.response.page.finder.FinderPageResponseWrapper;
import com.calberen.response.page.home.FeedPageDTO;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.page.home.HomePageResponseWrapper;
import com.calberen.response.page.list.ProductListPageResponse;
import com.calberen.response.page.review.UserReviewResponse;
import com.calberen.response.page.review.WriteReviewResponse;
import com.calberen.response.pricealert.PriceAlertResponseWrapper;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.response.user.UserRegistrationResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.Utils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Client for the endpoints used by the app.
 * Page requests pass the version param 1.2.
 */
public class MobileApiClient implements AlertManager {

    /**
     * Sends catId together with version=1.2. It then copies only the finder tab and the headers
     * from the wrapper into a new FinderCategoryPageDTO, so any other fields of the wrapper are
     * dropped.
     */
    public FinderCategoryPageDTO getFinderCategoryPage(int catId) {

        List<BasicNameValuePair> keyValuePairs = new ArrayList<>();
        keyValuePairs.add(new BasicNameValuePair("catId", Integer.toString(catId)));
        keyValuePairs.add(new BasicNameValuePair("version", "1.2"));
        FinderCategoryPageResponseWrapper response = (FinderCategoryPageResponseWrapper) ApiClient.getInstance()
                .getFromApi("/app/page/categoryLanding", keyValuePairs, FinderCategoryPageResponseWrapper.class);

        // A null reply gives null; a new DTO is built only when the wrapper exists.
        if (null != response) {
            FinderCategoryPageDTO finderCategoryPage = new FinderCategoryPageDTO();
            finderCategoryPage.setFinderTab(response.getFinderTab());
            finderCategoryPage.setHeadersDto(response.getHeadersDto());
            return finderCategoryPage;
        }
        return null;
    }

    /**
     * Requests the finder page with version=1.2 and returns the DTO held inside the wrapper, or
     * null when the reply is null.
     */
    public FinderPageDTO getFinderPage() {

        List<BasicNameValuePair> keyValuePairs = new ArrayList<>();
        keyValuePairs.add(new BasicNameValuePair("version", "1.2"));
        FinderPageResponseWrapper response = (FinderPageResponseWrapper) ApiClient.getInstance()
                .getFromApi("/app/page/finder", keyValuePairs, FinderPageResponseWrapper.class);
        if (null != response) {
            return response.getFinderPageDTO();
        }
        return null;
    }

    public HomePageDTO getHomePage() {

        List<BasicNameValuePair> keyValuePair = new ArrayList<>();
        keyValuePair.add(new BasicNameValuePair("version", "1.2"));
        // other_sections is always true here, whereas getDetailPage lets the caller choose it.
        keyValuePair.add(new BasicNameValuePair("other_sections", "true"));

        HomePageResponseWrapper response = (HomePageResponseWrapper) ApiClient.getInstance()
                .getFromApi("/app/page/home", keyValuePair, HomePageResponseWrapper.class);
        if (null != response) {
            return response.getHomePageDTO();
        }
        return null;
    }

    /**
     * Sends an empty parameter list, so unlike the other page calls no version is passed; the
     * wrapper is returned unchanged.
     */
    public MultipleProductResponseWrapper getProductLaunchPage() {
        List<BasicNameValuePair> namevaluepairs = new ArrayList<>();

        MultipleProductResponseWrapper response = (MultipleProductResponseWrapper) ApiClient.getInstance()
                .getFromApi("/app/page/productLaunch/default", namevaluepairs, MultipleProductResponseWrapper.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    /**
     * The menu request carries only version=1.2.
     */
    public MenuResponse getMenu() {
        List<BasicNameValuePair> keyValuePair = new ArrayList<>();
        keyValuePair.add(new BasicNameValuePair("version", "1.2"));
        MenuResponse response = (MenuResponse) ApiClient.getInstance()
                .getFromApi("/app/menu", keyValuePair, MenuResponse.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    /**
     * Returns the raw reply of the search endpoint, or null when there is none.
     */
    public AutoSuggestResponse getAutoSuggest(String query) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        if (StringUtils.isNotEmpty(query)) {
            // The query is URL-encoded here, with spaces as %20. A null or empty query sends no q
            // parameter at all.
            nameValuePairs.add(new BasicNameValuePair("q", Uri.encode(query)));
        }

        AutoSuggestResponse response = (AutoSuggestResponse) ApiClient.getInstance()
                .getFromApi("/app/search", nameValuePairs, AutoSuggestResponse.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    public NotificationPageDTO getNotificationPage(String type) {
        // The type goes into the path without encoding; a null type becomes the literal text
        // "null" through string concatenation.
        String endPointUrl = "/app/page/notificationPage/" + type;
        NotificationPageResponseWrapper response = (NotificationPageResponseWrapper) ApiClient.getInstance().get(
                endPointUrl, NotificationPageResponseWrapper.class);

        if (null != response)
            return response.notificationPageDTO;

        return null;
    }

    public CityListResponse getCityList(String query) {
        // Builds the query into the path itself, e.g. query "a b" gives
        // "/product/dealers/get/city/?q=a+b", because URLEncoder turns spaces into '+'.
        StringBuilder sb = new StringBuilder();
        sb.append("/product/dealers/get/city/");
        try {
            sb.append("?q=" + URLEncoder.encode(query, "UTF-8"));
        } catch (Exception e) {
            // Runs only if encoding throws; spaces alone are then replaced by %20. The query must
            // not be null, since the replace call here would throw as well.
            sb.append("?q=" + query.replace(" ", "%20"));
        }
        CityListResponse response = (CityListResponse) ApiClient.getInstance().get(sb.toString(), CityListResponse.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    public MultipleProductResponseWrapper getPriceDropPage() {
        List<BasicNameValuePair> namevaluepairs = new ArrayList<>();
        MultipleProductResponseWrapper response = (MultipleProductResponseWrapper) ApiClient.getInstance()
                .getFromApi("/app/page/priceDrop/default", namevaluepairs, MultipleProductResponseWrapper.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    /**
     * Packs each product as "productId:categoryId," into one pids value; products (12, 5) and (34,
     * 7) give "12:5,34:7," with the trailing comma. An empty list sends pids as an empty string,
     * and the list must not be null because the loop iterates it directly.
     */
    public PriceAlertResponseWrapper getBasicProductSpecs(List<PriceAlertProduct> products) {
        String baseUrl = "/product/specs/basic";

        String prodIds = "";
        // Items are read through the BasicProductDetail type, so only productId and categoryId are
        // used.
        for (BasicProductDetail prod : products) {
            prodIds += prod.productId + ":" + prod.categoryId + ",";
        }

        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("pids", prodIds));
        PriceAlertResponseWrapper response = (PriceAlertResponseWrapper) ApiClient.getInstance()
                .getFromApi(baseUrl, nameValuePairs, PriceAlertResponseWrapper.class);
        if (null != response) {
            return response;
        }

        return null;
    }

    public DetailPageResponse getDetailPage(String endPointUrl, boolean otherSections) {
        List<BasicNameValuePair> keyValuePair = new ArrayList<>();
        keyValuePair.add(new BasicNameValuePair("version", "1.2"));
        // Sends other_sections as "true" or "false" from the caller's flag, next to version=1.2,
        // on the caller's endpoint.
        keyValuePair.add(new BasicNameValuePair("other_sections", Boolean.toString(otherSections)));

        DetailPageResponse response = (DetailPageResponse) ApiClient.getInstance().getFromApi(endPointUrl, keyValuePair, DetailPageResponse.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    /**
     * Any exception from the request is swallowed and the method returns null, so callers cannot
     * tell a failure from an empty reply.
     */
    public ProductListPageResponse getProductListPage(String endPointUrl) {

        ProductListPageResponse response = null;
        try {
            response = (ProductListPageResponse) ApiClient.getInstance().get(endPointUrl, ProductListPageResponse.class);
        } catch (Exception e) {
            e.getMessage();
        }

        return response;

    }

    /**
     * Puts productId and modelName in the path and the rest in the query. For example productId
     * 42, model "X 1", longitude 77.5, latitude 12.9, categoryId 3, locality null, startRow 0 and
     * limit 10 give
     * "/product/dealers/get/list/42/X+1?lng=77.5&lat=12.9&catId=3&startRow=0&limit=10".
     */
    public OfflineStoreListResponseWrapper getOfflineStores(int productId, long categoryId, String modelName, String locality, double longitude, double latitude, int startRow, int limit) {

        StringBuilder sb = new StringBuilder();
        sb.append("/product/dealers/get/list/");

        // Any exception while building, including the one URLEncoder throws for a null modelName
        // or locality-free encoding failure, makes the method return null without sending a
        // request.
        try {
            sb.append(URLEncoder.encode(String.valueOf(productId), "UTF-8"));
            sb.append("/" + URLEncoder.encode(modelName, "UTF-8"));
            // Longitude, latitude and categoryId are appended only when greater than zero; only
            // the longitude parameter starts with '?', the others start with '&'.
            if (0 < longitude) {
                sb.append("?lng=" + URLEncoder.encode(String.valueOf(longitude), "UTF-8"));
            }
            if (0 < latitude) {
                sb.append("&lat=" + URLEncoder.encode(String.valueOf(latitude), "UTF-8"));
            }

            if (0 < categoryId) {
                sb.append("&catId=" + categoryId);
            }
            // The city parameter is sent only for a non-null locality; startRow and limit are
            // always sent.
            if (null != locality) {
                sb.append("&city=" + URLEncoder.encode(locality, "UTF-8"));
            }
            sb.append("&startRow=" + URLEncoder.encode(String.valueOf(startRow), "UTF-8")).append("&limit=" + URLEncoder.encode(String.valueOf(limit), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
        OfflineStoreListResponseWrapper response = (OfflineStoreListResponseWrapper) ApiClient.getInstance()
                .get(sb.toString(), OfflineStoreListResponseWrapper.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    /**
     * Adds paging to the caller's review endpoint through Utils.appendPageParamsToEndPoint, then
     * requests it with get.
     */
    public UserReviews getUserReviews(String reviewEndPoint, int startRow, int limit) {

        /*-------------------- Start Framing Parameters -------------------------*/

        String endPoint = Utils.appendPageParamsToEndPoint(reviewEndPoint, startRow, limit);

        /*-------------------- End Framing Parameters -------------------------*/

        UserReviewResponse response = (UserReviewResponse) ApiClient.getInstance().get(endPoint, UserReviewResponse.class);
        // Returns the inner UserReviews only when both the reply and its reviews are non-null;
        // either being null gives null.
        if (null != response && null != response.getUserReviews()) {
            return response.getUserReviews();
        }
        return null;
    }

    /**
     * Places an order with a dealer by building every field into the query of a GET request.
     */
    public DealerPlaceOrderResponse placeDealerOrder(OfflineStore store, BasicProductDetail product,
                                                     String email, String name, String address, String phoneNo, String orderType) {

        // Starts from an empty object so that a null store or any exception returns this default
        // rather than null; a null result from get itself is still returned as null.
        DealerPlaceOrderResponse response = new DealerPlaceOrderResponse();
        if (null != store) {
            try {
                StringBuilder strBuilder = new StringBuilder();
                // The fixed z=1 parameter opens the query with '?', so every later field can be
                // added with '&' whatever fields are skipped.
                strBuilder.append("/product/dealers/order/?z=1");
                if (0 < store.id) {
                    strBuilder.append("&dealerId=" + store.id);
                }
                // Phone, email, name, address and city are URL-encoded; ids, price and orderType
                // are appended as they are. Ids and price are sent only when positive, and text
                // fields only when non-null.
                if (null != phoneNo)
                    strBuilder.append("&phoneNo=" + URLEncoder.encode(phoneNo, "UTF-8"));

                if (null != product && 0 < product.productId) {
                    strBuilder.append("&pId=" + product.productId);
                }

                if (null != orderType) {
                    strBuilder.append("&orderType=" + orderType);
                }

                if (0 < store.price) {
                    strBuilder.append("&price=" + store.price);
                }
                if (null != email) {
                    strBuilder.append("&email=" + URLEncoder.encode(email, "UTF-8"));
                }

                if (null != name) {
                    strBuilder.append("&name=" + URLEncoder.encode(name, "UTF-8"));
                }

                if (null != address) {
                    strBuilder.append("&address=" + URLEncoder.encode(address, "UTF-8"));
                }

                if (null != store.locality) {
                    strBuilder.append("&city=" + URLEncoder.encode(store.locality, "UTF-8"));
                }

                // The product name is brand and display name joined by a space, e.g. brand "B" and
                // name "M" are sent as prodName=B+M; it is skipped if either part is null.
                if (null != product && null != product.displayName && null != product.brandName) {
                    strBuilder.append("&prodName=" + URLEncoder.encode(product.brandName + " " + product.displayName, "UTF-8"));
                }

                if (null != product && 0 < product.categoryId) {
                    strBuilder.append("&catId=" + product.categoryId);
                }
                String endPoint = strBuilder.toString();
                response = (DealerPlaceOrderResponse) ApiClient.getInstance().get(endPoint, DealerPlaceOrderResponse.class);
            } catch (Exception e) {
            }
        }

        return response;
    }

    /**
     * Builds a JSON object from the review fields and posts it as the single form field
     * reviewResponse to the URL made from productId and categoryId.
     */
    public WriteReviewResponse writeReview(float rating, String title, String reviewDetails,
                                           String issues, String otherIssues, String userName, Integer productId, Long categoryId) {
        WriteReviewResponse writeReviewResponse = null;
        try {

            String endPoint = EndPointUtils.makeWriteReviewUrl(productId, categoryId);

            // With org.json, putting a null value removes that key, so null text fields are left
            // out of the JSON; a NaN or infinite rating makes put throw.
            JSONObject reviewJson = new JSONObject();
            reviewJson.put("rating", rating);
            reviewJson.put("reviewDetails", reviewDetails);
            reviewJson.put("title", title);
            reviewJson.put("issues", issues);
            reviewJson.put("otherIssues", otherIssues);
            reviewJson.put("user_name", userName);

            List<BasicNameValuePair> keyValuePairs = new ArrayList<>();
            keyValuePairs.add(new BasicNameValuePair("reviewResponse", reviewJson.toString()));

            writeReviewResponse = (WriteReviewResponse) ApiClient.getInstance().postFormToApi(endPoint, keyValuePairs, WriteReviewResponse.class);

        } catch (Exception e) {
            // Any exception, from building the JSON or from the post, yields null.
            writeReviewResponse = null;
        }
        return writeReviewResponse;
    }

    /**
     * Registers the device. The nickname is sent as the email parameter; a null nickname is turned
     * into the text "null" by String.valueOf before encoding.
     */
    public UserRegistrationResponse registerUser(String nickName, String deviceId) {
        UserRegistrationResponse response = null;
        try {
            String endPoint = "/app/register?email=" + URLEncoder.encode(String.valueOf(nickName), "UTF-8");
            // deviceId and the stored gcm id are appended without URL-encoding.
            endPoint += "&deviceId=" + deviceId;
            endPoint += "&gcm_id=" + SharedPrefUtil.getInstance().getGcmId();
            // Parsing the fixed text "370" always gives the number 370.
            endPoint += "&app_version=" + Integer.parseInt("370");
            // Prefers the stored device user id when it is positive and otherwise uses the
            // customer id. For example device user id 0 and customer id 55 send
            // customerIdByDeviceId=55; when neither is positive the parameter is left out.
            if (0 < SharedPrefUtil.getInstance().getDeviceUserId() || 0 < AppUtils.getCustomerId()) {
                endPoint += "&customerIdByDeviceId=" + (0 < SharedPrefUtil.getInstance().getDeviceUserId() ? SharedPrefUtil.getInstance().getDeviceUserId() : AppUtils.getCustomerId());
            }
            response = (UserRegistrationResponse) ApiClient.getInstance().get(endPoint, UserRegistrationResponse.class);

        } catch (Exception e) {
            response = null;
        }
        return response;
    }

    /**
     * Posts both ids as decimal strings to remove one alert and returns the reply without a null
     * check.
     */
    public CustomerActivityResponse removeAlert(int customerId, int alertId) {
        String baseUlr = "/customer/removeAlert";
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("customerId", "" + customerId));
        nameValuePairs.add(new BasicNameValuePair("alertId", "" + alertId));

        CustomerActivityResponse response = (CustomerActivityResponse) ApiClient.getInstance().postFormToApi(baseUlr, nameValuePairs, CustomerActivityResponse.class);
        return response;
    }

    public CustomerActivityResponse removeFavorite(int customerId, int productId) {
        String baseUlr = "/customer/removeFavorite";
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("customerId", "" + customerId));
        // The product id is sent under the name favoriteId.
        nameValuePairs.add(new BasicNameValuePair("favoriteId", "" + productId));

        CustomerActivityResponse response = (CustomerActivityResponse) ApiClient.getInstance().postFormToApi(baseUlr, nameValuePairs, CustomerActivityResponse.class);
        return response;
    }

    /**
     * Posts type=CHAT and value=REQUESTED to the user profile endpoint. An exception is printed
     * and null is returned, the same result as a null reply.
     */
    public BaseResponseWrapper getChatStatus() {
        try {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("type", "CHAT"));
            nameValuePairs.add(new BasicNameValuePair("value", "REQUESTED"));
            BaseResponseWrapper response = (BaseResponseWrapper) ApiClient.getInstance().
                    postFormToApi("/app/userprofile",
                            nameValuePairs, BaseResponseWrapper.class);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts a price alert for a product. catId and price are built by string concatenation, so a
     * null Long is sent as the text "null". deviceId is read from a static field of UserInfoUtils.
     */
    public CustomerActivityResponse insertPriceAlert(int customerId, int productId, Long categoryId, Long price, String feedbackType) {

        String endPoint = "/customer/insertAlert";
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("customerId", "" + customerId));
        nameValuePairs.add(new BasicNameValuePair("catId", "" + categoryId));
        nameValuePairs.add(new BasicNameValuePair("pId", "" + productId));
        nameValuePairs.add(new BasicNameValuePair("price", "" + price));
        nameValuePairs.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));

        // Maps feedbackType "pricealert" to alertType=price and "notify" to alertType=notify; any
        // other value, or null, sends no alertType.
        if (null != feedbackType && feedbackType.equals("pricealert")) {
            nameValuePairs.add(new BasicNameValuePair("alertType", "price"));
        } else if (null != feedbackType && feedbackType.equals("notify")) {
            nameValuePairs.add(new BasicNameValuePair("alertType", "notify"));
        }

        CustomerActivityResponse response = (CustomerActivityResponse) ApiClient.getInstance().
                postFormToApi(endPoint, nameValuePairs, CustomerActivityResponse.class);
        return response;
    }


    /**
     * Marks a product as favourite by posting favorite=true with the customer, category and
     * product ids; a null categoryId is sent as "null".
     */
    public CustomerActivityResponse insertFavorite(int customerId, int productId, Long categoryId) {

        String endPoint = "/customer/insertActivity";
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("customerId", "" + customerId));
        nameValuePairs.add(new BasicNameValuePair("catId", "" + categoryId));
        nameValuePairs.add(new BasicNameValuePair("pId", "" + productId));
        nameValuePairs.add(new BasicNameValuePair("favorite", "true"));

        CustomerActivityResponse response = (CustomerActivityResponse) ApiClient.getInstance()
                .postFormToApi(endPoint, nameValuePairs, CustomerActivityResponse.class);

        return response;
    }

    /**
     * Both values are encoded with the one-argument URLEncoder.encode, which uses the platform
     * default charset and turns spaces into '+'; a null query or categoryId makes it throw.
     */
    public AutoSuggestResponse getCategorySuggestions(String query, String categoryId) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("q", URLEncoder.encode(query)));
        nameValuePairs.add(new BasicNameValuePair("catId", URLEncoder.encode(categoryId)));

        AutoSuggestResponse response = (AutoSuggestResponse) ApiClient.getInstance()
                .getFromApi("/app/search", nameValuePairs, AutoSuggestResponse.class);
        if (null != response) {
            return response;
        }

        return null;
    }

    /**
     * Adds paging to the caller's endpoint first, then the optional pageId.
     */
    public BannerListResponse getBanners(String endPoint, String pageId, int startRow, int limit) {
        /*-------------------- Start Framing Parameters -------------------------*/
        endPoint = Utils.appendPageParamsToEndPoint(endPoint, startRow, limit);

        /*-------------------- End Framing Parameters -------------------------*/
        if (null != pageId) {

            // The pageId joins with '&' when the paged endpoint already has a query and with '?'
            // otherwise, e.g. "/x?startRow=0" becomes "/x?startRow=0&pageId=7".
            if (endPoint.contains("?")) {
                endPoint = endPoint + "&pageId=" + pageId;
            } else {
                endPoint = endPoint + "?pageId=" + pageId;
            }
        }

        BannerListResponse response = null;

        // Exceptions from the request are swallowed, leaving the method to return null.
        try {
            response = (BannerListResponse) ApiClient.getInstance().get(endPoint, BannerListResponse.class);
        } catch (Exception ex) {
            ex.getMessage();
        }

        return response;

    }

    /**
     * A null endpoint returns null without a request; otherwise version=1.2 is sent and the reply
     * is returned as it came.
     */
    public BlogPostDetailResponse getBlogPostDetail(String endPointUrl) {

        if (null != endPointUrl) {
            List<BasicNameValuePair> keyValuePair = new ArrayList<>();
            keyValuePair.add(new BasicNameValuePair("version", "1.2"));

            BlogPostDetailResponse response = (BlogPostDetailResponse) ApiClient.getInstance().getFromApi(endPointUrl, keyValuePair, BlogPostDetailResponse.class);
            if (null != response) {
                return response;
            }
        }

        return null;
    }

    public CollectionDetailPageDto getCollectionDetail(String endPointUrl, String type) {
        List<BasicNameValuePair> keyValuePair = new ArrayList<>();
        // The type is sent only when it has non-blank content, and is sent untrimmed; the reply is
        // returned without a null check.
        if (null != type && !type.trim().isEmpty()) {
            keyValuePair.add(new BasicNameValuePair("type", type));
        }

        CollectionDetailPageDto response = (CollectionDetailPageDto) ApiClient.getInstance().getFromApi(endPointUrl, keyValuePair, CollectionDetailPageDto.class);
        return response;
    }

    public CompareTabsResponse getCompareTabs() {
        // Starts from an empty object so that an exception from the request returns this default;
        // a null from get still comes back as null.
        CompareTabsResponse response = new CompareTabsResponse();
        try {
            response = (CompareTabsResponse) ApiClient.getInstance().get("/compare/tabs", CompareTabsResponse.class);
        } catch (Exception e) {
        }

        return response;
    }


    public CompareSuggestionsResponse getCompareSuggestions(String catId, ArrayList<Integer> productIds) {
        CompareSuggestionsResponse response = null;
        // A null or empty catId returns null before any request is made.
        if (null == catId || catId.isEmpty()) {
            return response;
        }

        if (null != productIds && 0 < productIds.size()) {
            String endPointSugg = "/compare/suggestions/" + catId;

            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
            // Numbers product ids from 1 in list order, e.g. [11, 22] becomes pId1=11 and pId2=22,
            // sent to "/compare/suggestions/" followed by the category id.
            for (int i = 0; i < productIds.size(); i++) {
                nameValuePairs.add(new BasicNameValuePair("pId" + (i + 1), productIds.get(i).toString()));
            }
            response = (CompareSuggestionsResponse) ApiClient.getInstance().getFromApi(endPointSugg, nameValuePairs, CompareSuggestionsResponse.class);
        } else {
            // With no product ids the category goes as a catId parameter to the base suggestions
            // path instead of into the path.
            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("catId", catId));
            response = (CompareSuggestionsResponse) ApiClient.getInstance().getFromApi("/compare/suggestions", nameValuePairs, CompareSuggestionsResponse.class);
        }

        return response;

    }


    /**
     * Adds paging to the caller's endpoint and returns the blog post list, or null when there is
     * no reply.
     */
    public BlogPostListResponse getBlogPosts(String endPointUrl, int startRow, int limit) {

        /*-------------------- Start Framing Parameters -------------------------*/
        String endPoint = Utils.appendPageParamsToEndPoint(endPointUrl, startRow, limit);

        /*-------------------- End Framing Parameters -------------------------*/
        BlogPostListResponse response = (BlogPostListResponse) ApiClient.getInstance().get(endPoint, BlogPostListResponse.class);
        if (null != response)
            return response;

        return null;
    }

    /**
     * Requests the paged blog page and returns the DTO inside the wrapper, or null.
     */
    public BlogPageDTO getBlogPage(String endPointUrl, int startRow, int limit) {

        /*-------------------- Start Framing Parameters -------------------------*/
        String endPoint = Utils.appendPageParamsToEndPoint(endPointUrl, startRow, limit);

        /*-------------------- End Framing Parameters -------------------------*/
        BlogPageResponseWrapper response = (BlogPageResponseWrapper) ApiClient.getInstance().get(endPoint, BlogPageResponseWrapper.class);
        if (null != response) {
            return response.getBlogPageDTO();
        }
        return null;

    }

    /**
     * Uses the caller's endpoint as is, without paging, and unwraps the DTO from the reply.
     */
    public DealsPageDTO getDealsPage(String endPoint) {
        DealPageResponseWrapper response = (DealPageResponseWrapper) ApiClient.getInstance().get(endPoint, DealPageResponseWrapper.class);
        if (null != response) {
            return response.getDealsPageDTO();
        }

        return null;
    }

    /**
     * Adds paging to the caller's endpoint before requesting the deals list.
     */
    public DealsResponse getDeals(String endPoint, int startRow, int limit) {
        /*-------------------- Start Framing Parameters -------------------------*/
        String endPointUrl = Utils.appendPageParamsToEndPoint(endPoint, startRow, limit);

        /*-------------------- End Framing Parameters -------------------------*/
        DealsResponse response = (DealsResponse) ApiClient.getInstance().get(endPointUrl, DealsResponse.class);
        if (null != response) {
            return response;
        }
        return null;
    }

    /**
     * A null query returns null without a request.
     */
    public DetailAutoSuggestResponse getDetailAutoSuggest(String query) {
        DetailAutoSuggestResponse response = null;
        if (null != query) {

            // Only spaces become %20; every other character is passed through unchanged, unlike
            // getAutoSuggest, which encodes the whole query.
            String fixedQuery = query.replaceAll(" ", "%20");

            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("q", fixedQuery));
            response = (DetailAutoSuggestResponse) ApiClient.getInstance()
                    .getFromApi("/app/search/list/", nameValuePairs, DetailAutoSuggestResponse.class);

            if (null != response) {
                return response;
            }
        }
        return null;
    }

    /**
     * Builds the same "productId:categoryId," list as getBasicProductSpecs, but for the feat
     * endpoint and with a favourites reply type.
     */
    public FavouriteResponseWrapper getFeaturedProductSpecs(List<PriceAlertProduct> products) {
        String baseUrl = "/product/specs/feat";

        String prodIds = "";
        for (BasicProductDetail prod : products) {
            prodIds += prod.productId + ":" + prod.categoryId + ",";
        }

        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("pids", prodIds));
        FavouriteResponseWrapper response = (FavouriteResponseWrapper) ApiClient.getInstance()
                .getFromApi(baseUrl, nameValuePairs, FavouriteResponseWrapper.class);
        if (null != response) {
            return response;
        }

        return null;
    }

    /**
     * Requests the favourites page with no parameters and returns the wrapper as it came.
     */
    public FavouriteResponseWrapper getFavouritesPage() {
        List<BasicNameValuePair> namevaluepairs = new ArrayList<>();
        FavouriteResponseWrapper response = (FavouriteResponseWrapper) ApiClient.getInstance()
                .getFromApi("/app/page/favourite/default", namevaluepairs, FavouriteResponseWrapper.class);
        if (null != response) {
            return response;
        }

        return null;
    }

    public FeedPageDTO getFeed(Long firstVisibleFeedId, Long lastFeedId, String sortBy) {
        // The DTO is created first so the method never returns null; on a failed or empty reply it
        // stays without feeds.
        FeedPageDTO feedPage = new FeedPageDTO();
        List<BasicNameValuePair> namevaluepairs = new ArrayList<>();
        // Each request asks for at most 10 feeds.
        namevaluepairs.add(new BasicNameValuePair("maxCount", "10"));

        // Either feed id is sent only when non-null and positive, so a zero id is left out.
        if (null != firstVisibleFeedId && 0 < firstVisibleFeedId) {
            namevaluepairs.add(new BasicNameValuePair("firstVisibleFeedId", String.valueOf(firstVisibleFeedId)));
        }

        if (null != lastFeedId && 0 < lastFeedId) {
            namevaluepairs.add(new BasicNameValuePair("lastFeedId", String.valueOf(lastFeedId)));
        }

        // The sort order goes under the name srtBy.
        if (null != sortBy) {
            namevaluepairs.add(new BasicNameValuePair("srtBy", sortBy));
        }

        FeedResponse response = (FeedResponse) ApiClient.getInstance().getFromCommunityApi("/app/feeds/", namevaluepairs, FeedResponse.class, null);
        // Sorting options are copied only when the feed list is present, so a reply without feeds
        // leaves both fields unset.
        if (null != response && null != response.getFeeds()) {
            feedPage.setFeeds(response.getFeeds());
            feedPage.setFeedSortingOptions(response.getFeedSortingOptions());
        }

        return feedPage;

    }

    /**
     * Returns the gallery reply for the caller's endpoint, or null.
     */
    public ProductGalleryResponse getProductGallery(String endPointUrl) {

        ProductGalleryResponse response = (ProductGalleryResponse) ApiClient.getInstance().get(
                endPointUrl, ProductGalleryResponse.class);

        if (null != response)
            return response;
        return null;
    }

    /**
     * Fetches the notification types and returns the reply without a null check.
     */
    public NotificationTypeResponseWrapper getNotificationTypes() {
        NotificationTypeResponseWrapper notificationResponse = (NotificationTypeResponseWrapper) ApiClient.getInstance()
                .get("/notification/type", NotificationTypeResponseWrapper.class);
        return notificationResponse;
    }

    /**
     * Exceptions from the request are swallowed and the method returns null.
     */
    public OfflineStoreInfoResponse getOfflineStoreInfo(final String endPoint) {
        OfflineStoreInfoResponse response = null;
        try {
            response = (OfflineStoreInfoResponse) ApiClient.getInstance().get(endPoint, OfflineStoreInfoResponse.class);
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Builds the question's detail path without making a request, e.g. id 9 gives
     * "/app/question/detail/9"; a null question gives null.
     */
    public String getQuestionUrl(Question question) {
        if (question != null) {
            return "/app/question/detail/" + question.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds the path from both ids, e.g. answer 4 of question 9 gives
     * "/question/9/app?answerId=4"; a null answer gives null.
     */
    public String getAnswerUrl(Answer answer) {
        if (answer != null) {
            return "/question/" + answer.getQuestionId() + "/app?answerId=" + answer.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns the cast reply directly; nothing here catches exceptions from the request.
     */
    public ChatInviteResponse getRequestedChatInvites() {
        return (ChatInviteResponse)
                ApiClient.getInstance().get("/app/page/chat/requested", ChatInviteResponse.class);
    }

    public ChatInviteResponse getChatInvite() {
        return (ChatInviteResponse)
                ApiClient.getInstance().get("/app/page/chat/invite", ChatInviteResponse.class);
    }

    /**
     * Returns the collections home reply directly, without a null check or exception handling.
     */
    public CollectionsPageDto getCollections() {
        return (CollectionsPageDto) ApiClient.getInstance().get("/collections/home", CollectionsPageDto.class);
    }

    /**
     * Returns the compare page reply for the caller's endpoint, or null.
     */
    public ComparePageResponse getComparePage(String endPointUrl) {
        ComparePageResponse response = (ComparePageResponse) ApiClient.getInstance().get(endPointUrl, ComparePageResponse.class);
        if (response != null) {
            return response;
        }
        return null;
    }

    /**
     * Exceptions from the request are swallowed and the method returns null.
     */
    public CompareTabFragmentResponse getCompareTabFragment(String endPointUrl) {
        CompareTabFragmentResponse response = null;
        try {
            response = (CompareTabFragmentResponse) ApiClient.getInstance().get(endPointUrl, CompareTabFragmentResponse.class);
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Returns the deal detail reply as it came, null included.
     */
    public DealDetailResponse getDealDetail(String endPointUrl){
        DealDetailResponse response = (DealDetailResponse)ApiClient.getInstance().get(endPointUrl, DealDetailResponse.class);

        return response;
    }


}
