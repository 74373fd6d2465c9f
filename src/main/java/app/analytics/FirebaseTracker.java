/*
 * Holds one lazily created FirebaseAnalytics instance and the last context handed to getAnalytics,
 * both in static fields. init, getAnalytics or trackScreenView must run first, because sendEvent
 * and trackPurchase do nothing while the stored context is null. sendEvent logs each event under a
 * sanitized category name, with action and label cut by length and value attached only when
 * positive. trackPurchase logs a standard "purchase" event built from page fields.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calberen.NmobApplication;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

public class FirebaseTracker {
    private static Context context = null;

    private static FirebaseAnalytics analytics = null;


    /**
     * Null or empty text is returned unchanged. Otherwise ':' becomes '_', spaces are removed and
     * '-' becomes '_', then only the part after the last '.' is kept: "GTS Click:a-b.c" becomes
     * "GTSClick_a_b.c" and then "c".
     */
    private static String sanitizeParam(String text){
        String sanitizedParam = text;
        if(StringUtils.isNotEmpty(text)){
            if(sanitizedParam.contains(":")){
                sanitizedParam = sanitizedParam.replaceAll(":","_");
            }
            if(sanitizedParam.contains(" ")){
                sanitizedParam = sanitizedParam.replaceAll(" ","");
            }
            if(sanitizedParam.contains("-")){
                sanitizedParam = sanitizedParam.replaceAll("-","_");
            }
            if(sanitizedParam.contains(".")){
                sanitizedParam = sanitizedParam.split("\\.")[sanitizedParam.split("\\.").length-1];
            }
        }
        return sanitizedParam;
    }

    /**
     * Every call overwrites the stored context, but the analytics instance is created only on the
     * first call and reused afterwards.
     */
    public static FirebaseAnalytics getAnalytics(Context context) {
        FirebaseTracker.context = context;

        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    /**
     * Needs a stored context and non-empty id, title and sub; the category may be empty. Any
     * exception is swallowed without logging.
     */
    public static void trackPurchase(String pag_id, String pag_title, String pag_sub, String item_category, double price){

        try {
            if(context!=null && StringUtils.isNotEmpty(pag_id) && StringUtils.isNotEmpty(pag_title) && StringUtils.isNotEmpty(pag_sub)){
                FirebaseAnalytics analytics  = getAnalytics(context);

                if(analytics!=null) {

                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, pag_id);   /* product ID*/
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, pag_title); /* product/page name*/
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item_category); /* product/page category*/
                    // The cast drops the fraction before storing a double: a price of 499.99 is
                    // sent as 499.0.
                    params.putDouble(FirebaseAnalytics.Param.VALUE, (int) price);   /* product price*/
                    params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                    params.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
                    params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, pag_id);
                    params.putString(FirebaseAnalytics.Param.AFFILIATION, pag_sub);

                    analytics.logEvent("purchase", params);
                }



            }
        } catch (Exception exp) {

        }
    }

    /**
     * category is required: a null category logs nothing, while a null action or label just leaves
     * that parameter out.
     */
    public static void sendEvent(String category, String action, String label, long value) {
        if (SharedPrefUtil.getInstance().echoGAEvents())
        {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(NmobApplication.appContext, "Firebase:category:" + category + "\naction:" + action +"\nlabel:" + label + "\nvalue" + value, Toast.LENGTH_SHORT).show();
            }
        }

        try {

            if (FirebaseTracker.context != null) {
                FirebaseAnalytics firebaseAnalytics  = getAnalytics(context);
                if(firebaseAnalytics!=null) {
                    if (category != null) {

                        Bundle params = new Bundle();
                        if(action != null){
                            String formattedParam = StringUtils.formatSpecialChars(action).toString();
                            // Text of 100 or more characters keeps its first 99, so a
                            // 150-character action is sent as 99 characters.
                            if(formattedParam.length() >= 100){
                                formattedParam = formattedParam.substring(0, 99);
                            }
                            params.putString("action", formattedParam);
                        }

                        if(label != null) {
                            String formattedParam = StringUtils.formatSpecialChars(label).toString();
                            if(formattedParam.length() >= 100){
                                // For labels the cut keeps 98 characters, so a 100-character label
                                // is sent as 98.
                                formattedParam = formattedParam.substring(0, 98);
                            }
                            params.putString("label", formattedParam);
                        }

                        // Zero or negative values are left out of the bundle.
                        if (value > 0){
                            params.putLong("value", value);
                        }
                        firebaseAnalytics.logEvent(sanitizeParam(category), params);
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Uses the given context, which getAnalytics also stores, so calling this also enables later
     * sendEvent calls. Empty screen names are skipped.
     */
    public static void trackScreenView(Context context, String screenName) {
        if (context != null) {
            try {
                FirebaseAnalytics firebaseAnalytics  = getAnalytics(context);
                if (firebaseAnalytics != null && StringUtils.isNotEmpty(screenName)) {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen"); /* product/page category*/
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Creates the instance and stores the context, which must happen before sendEvent or
     * trackPurchase can log anything.
     */
    public static void init(Context context) {
        analytics = getAnalytics(context);
    }
}
