/*
 * Forwards analytics events to a SessionEvents tracker that is created once and kept, together
 * with the last context given, in static fields. sendEvent stays silent until init or getTracker
 * has stored a context. Category, action and label all go through the same sanitizer, and value is
 * attached only when positive.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

import com.facebook.LoggingBehavior;

import app.tokencache.SessionEvents;

public class GoogleAnalyticsTracker {
    private static Context context = null;

    private static SessionEvents tracker = null;


    /**
     * Null or empty text is returned unchanged. Otherwise ':' becomes '_', spaces are removed,
     * only the text after the last '.' is kept, and then '=' becomes '-'; dashes are kept. So
     * "a:b=c" becomes "a_b-c".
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
            if(sanitizedParam.contains(".")){
                sanitizedParam = sanitizedParam.split("\\.")[sanitizedParam.split("\\.").length-1];
            }
            if(sanitizedParam.contains("=")){
                sanitizedParam = sanitizedParam.replaceAll("=","-");
            }
        }
        return sanitizedParam;
    }

    /**
     * The first call also turns on Facebook SDK debug mode with app-event logging. Later calls
     * reuse the tracker but still replace the stored context.
     */
    public static SessionEvents getTracker(Context context) {
        GoogleAnalyticsTracker.context = context;

        if (tracker == null) {
            tracker = SessionEvents.newInstance(context);
           com.facebook.FacebookSdk.setIsDebugEnabled(true);

           com.facebook.FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        return tracker;
    }

    public static void sendEvent(String category, String action, String label, long value) {
        if (SharedPrefUtil.getInstance().echoGAEvents())
        {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            }
        }

        try {
                if (GoogleAnalyticsTracker.context != null) {
                    SessionEvents tracker = GoogleAnalyticsTracker.getTracker(context);
                    if (tracker != null) {
                        // A null category sends nothing, while a null action or label only omits
                        // that parameter. Zero or negative values are not attached.
                        if(category != null) {

                            Bundle params = new Bundle();
                            if(action != null) {
                                params.putString("action", sanitizeParam(action));
                            }

                            if (label != null){
                                params.putString("label", sanitizeParam(label));
                            }
                            if (value > 0){
                                params.putLong("value", value);
                            }
                            tracker.logEvent(sanitizeParam(category), params);
                        }
                    }
                }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Must run before sendEvent can log anything.
     */
    public static void init(Context context) {
        tracker = getTracker(context);
    }
}
