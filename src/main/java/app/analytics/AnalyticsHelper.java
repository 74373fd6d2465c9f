/*
 * Builds colon-joined text keys from product, store, comparison, brand, header and overview
 * objects for use as event labels, and maps numeric notification and chat codes to names.
 * sendEvent passes each event on to both GoogleAnalyticsTracker and FirebaseTracker. It sends only
 * after setContext has stored a non-null context in the shared static field; until then events are
 * dropped, apart from the optional on-screen echo. Purchases skip that gate and go straight to
 * FirebaseTracker.
 */
package app.analytics;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.calberen.NmobApplication;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class AnalyticsHelper {
    private static Context context = null;
    /**
     * Counts sendEvent calls that got past the context check and returned from both trackers
     * without throwing.
     */
    private static int eventCount = 0;

    /**
     * Returns an empty string, not null, when item is null. Fields are separated by a double
     * colon, so name "X1", category 3 and product 42 give "X1::3::42".
     */
    public static String buildProductKey(BasicProductDetail item) {
        StringBuilder builder = new StringBuilder();

        if (item != null) {
            builder.append(item.getNameToDisplay());
            builder.append(":");
            builder.append(":");
            builder.append(item.categoryId);
            builder.append(":");
            builder.append(":");
            builder.append(item.productId);
        }
        return builder.toString();
    }

    /**
     * Returns an empty string unless both arguments are non-null. The appended timestamp makes
     * every call produce a different key, even for the same store and cookie.
     */
    public static String buildStoreKey(String cookieId, ProductStorePriceInfo productStorePriceInfo) {
        StringBuilder builder = new StringBuilder();
        if (cookieId != null && productStorePriceInfo != null) {
            builder.append(AppUtils.getDeviceId(NmobApplication.appContext));
            builder.append(":");
            builder.append(productStorePriceInfo.getSourceName());
            builder.append(":");
            builder.append(cookieId);
            builder.append(":");
            builder.append(StringUtils.getOriginParamFromUrl(productStorePriceInfo.getLandingPage()));
            builder.append(":");
            // Uses the store price when it is positive, otherwise the total price: storePrice 0
            // and totalPrice 499 append 499.
            builder.append(productStorePriceInfo.getStorePrice() > 0 ? productStorePriceInfo.getStorePrice() : productStorePriceInfo.getTotalPrice());


            builder.append(":");
            builder.append(System.currentTimeMillis());

        }
        return builder.toString();
    }

    /**
     * Returns null unless the first two items are present. Items three and four are added only
     * when non-null, and the time always comes last: ("A",1), ("B",2) at time 100 gives
     * "A:1:B:2:100".
     */
    public static String buildComparisonKey(MinimalBasicProductDetail item1, MinimalBasicProductDetail item2, MinimalBasicProductDetail item3, MinimalBasicProductDetail item4, Long curTimeMillis) {
        String key = null;

        if (item1 != null && item2 != null) {
            StringBuilder builder = new StringBuilder();

            builder.append(item1.displayName+":"+item1.productId+":"+item2.displayName+":"+item2.productId+":");
            if(item3!=null){
                builder.append(item3.displayName+":"+item3.productId+":");
            }
            if(item4!=null){
                builder.append(item4.displayName+":"+item4.productId+":");

            }
            builder.append(curTimeMillis);

            key = builder.toString();
        }
        return key;
    }

    /**
     * The echo toast is shown only on the main thread, because Toast must be created on a looper
     * thread; background callers still send, just without the echo.
     */
    public static void sendEvent(String category, String action, String label, long value) {
        if (SharedPrefUtil.getInstance().echoGAEvents())
        {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(NmobApplication.appContext, "category:" + category + "\naction:" + action +"\nlabel:" + label + "\nvalue" + value, Toast.LENGTH_SHORT).show();
            }
        }

        try {
            // Nothing is sent before setContext; the trackers then use the contexts they stored
            // themselves, not this one.
            if (context != null) {

                GoogleAnalyticsTracker.sendEvent(category, action, label, value);
                FirebaseTracker.sendEvent(category, action, label, value);
                eventCount++;
            }


        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Must be called with a non-null context before any event is forwarded; passing null turns
     * forwarding off again.
     */
    public static void setContext(Context context) {
        AnalyticsHelper.context = context;
    }

    public static String getCustomerFlag() {
        // "yes" only for a positive customer id; zero or negative gives "no".
        return AppUtils.getCustomerId() > 0 ? "yes" : "no";
    }

    /**
     * Format is "brand name:productId:categoryId". A null brand is appended as the text "null",
     * whereas buildOverviewKey leaves the brand out.
     */
    public static String buildBrandKey(BasicProductDetail item) {
        String key = null;

        if (item != null) {
            try {
                StringBuilder builder = new StringBuilder();

                builder.append(item.brandName);
                builder.append(" ");
                builder.append(item.displayName);
                builder.append(":");
                builder.append(item.productId);
                builder.append(":");
                builder.append(item.categoryId);

                key = builder.toString();
            } catch (Exception exc) {

            }
        }
        return key;
    }

    /**
     * The brand prefix and its space are added only when the brand is non-null: brand "Acme", name
     * "X1", id 7, category 3 give "Acme X1:7:3", and without a brand "X1:7:3".
     */
    public static String buildOverviewKey(OverviewSpecProductDetail productDetail){
        String key = null;
        if(productDetail!=null) {
            try {
                StringBuilder builder = new StringBuilder();

                if(productDetail.brandName != null) {
                    builder.append(productDetail.brandName+" ");
                }
                builder.append(productDetail.displayName);
                builder.append(":");
                builder.append(productDetail.productId);
                builder.append(":");
                builder.append(productDetail.categoryId);

                key = builder.toString();
            }catch (Exception e) {

            }

        }
        return key;
    }

    /**
     * The index comes before the id: ("banner", 55, 2) gives "banner:2:55". A null type gives
     * null, and a null id is appended as "null".
     */
    public static String buildKey(String type, Long id, int index)
    {
        String key = null;
        if (type != null)
        {
            try
            {
                StringBuilder builder = new StringBuilder();
                builder.append(type);
                builder.append(":");
                builder.append(index);
                builder.append(":");
                builder.append(id);

                key = builder.toString();
            }catch (Exception e)
            {

            }
        }
        return key;


    }

    /**
     * Format is "title:modelId:catId"; a null header item gives null.
     */
    public static String buildHeaderKey(ProductHeaderItem productHeaderItem) {
        String key = null;
        if (productHeaderItem != null) {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(productHeaderItem.getHeaderItemTitle());
                builder.append(":");
                builder.append(productHeaderItem.modelId);
                builder.append(":");
                builder.append(productHeaderItem.catId);

                key = builder.toString();
            } catch (Exception e) {

            }

        }
        return key;
    }

    /**
     * Codes 8 to 11 all map to "feeds"; any code outside 0 to 11 gives null.
     */
    public static String notificationType(int currentNotificationType) {
        String notificatioType = null;
        switch (currentNotificationType)
        {
            case 8:
            case 9:
            case 10:
            case 11:
                notificatioType = "feeds";
                break;
            case 2:
                notificatioType = "price_drop_alert_notification";
                break;
            case 1:
                notificatioType = "product_launch_notification";
                break;
            case 0:
                notificatioType = "others_notification";
                break;
            case 3:
                notificatioType = "news_notification";
                break;
            case 4:
                notificatioType = "product_offer_notification";
                break;
            case 5:
                notificatioType = "special_offer_notification";
                break;
            case 6:
                notificatioType = "deal_notification";
                break;
            case 7:
                notificatioType = "daily_round_notification";
                break;
            default:
                notificatioType = null;
                break;
        }


        return notificatioType;
    }

    /**
     * Only 1, 2 and 3 have names; any other code returns null.
     */
    public static String chatTypeName(int type){
        String chatWindowType = null;
        switch (type){
            case 1:
                chatWindowType = "Bubble";
                break;
            case 2:
                chatWindowType = "Callout";
                break;
            case 3:
                chatWindowType = "Chatscreen";
                break;
        }
        return chatWindowType;
    }

    /**
     * Sent only to Firebase. The variant argument becomes the item category there.
     */
    public static void trackPurchase(String pag_id, String pag_title, String pag_sub, String pag_variant, double price) {
        FirebaseTracker.trackPurchase(pag_id, pag_title, pag_sub, pag_variant, price);
    }
}
