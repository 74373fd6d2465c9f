/*
 * Sends app analytics events through the Segment library. init stores the context, builds the
 * Segment singleton from a resource key, and identifies the device. Each track method builds a
 * property map and hands it to track2. track2 drops null values, adds the session tracking id and
 * the customer id when present, and sends the event with the AppsFlyer and Mixpanel integrations
 * enabled. It can also echo the event as a Toast. Helpers fill maps from product details, an
 * offline store or default shared preferences, and caller-supplied strings are merged last so they
 * override those keys.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.segment.analytics.Analytics;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;
import app.catalog.filter.SearchFilter;
import app.notification.NotificationData;
import session.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {
  /**
   * Set by init. identifyUser does nothing and track2 sends nothing while it is null.
   */
  private static Context appContext;

  /**
   * String values overwrite existing keys, so caller properties beat product or store fields with
   * the same name. Null values are skipped rather than stored.
   */
  private static Map<String, Object> mergeStringProperties(Map<String, Object> objectMap, Map<String, String> stringMap) {
    if (objectMap == null) {
      objectMap = new HashMap<>();
    }
    if (stringMap != null && stringMap.size() > 0) {
      for (String pKey : stringMap.keySet()) {
        if (stringMap.get(pKey) != null) {
          objectMap.put(pKey, stringMap.get(pKey));
        }
      }
    }
    return objectMap;
  }

  private static Map<String, Object> addOfflineStoreProps(Map<String, Object> properties, OfflineStore offlineStore) {
    if (properties == null) {
      properties = new HashMap<>();
    }
    // Store fields are added only when the store has a positive id. A null store, or one with id
    // 0, leaves the map unchanged.
    if (offlineStore != null && offlineStore.id > 0) {
      properties.put("dealerId", offlineStore.id);
      properties.put("dealerName", offlineStore.name);
      properties.put("dealerAddress", offlineStore.address);
      properties.put("dealerLocation", offlineStore.locality);
      properties.put("currentOfflinePrice", offlineStore.price);
    }
    return properties;
  }

  private static Map<String, Object> addPreferenceProps(Map<String, Object> properties) {
    if (properties == null) {
      properties = new HashMap<>();
    }
    try {
      // Reads the product fields last saved in default shared preferences. Missing ones are stored
      // as null, and track2 later drops them. Any exception is swallowed, leaving whatever was put
      // before it.
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
      properties.put("productId", sharedPrefs.getString("productId", null));
      properties.put("categoryId", sharedPrefs.getString("categoryId", null));
      properties.put("categoryName", sharedPrefs.getString("categoryName", null));
      properties.put("osPlatform", sharedPrefs.getString("osPlatform", null));
      properties.put("currentPrice", sharedPrefs.getString("currentPrice", null));
      properties.put("expectedPrice", sharedPrefs.getString("expectedPrice", null));
      properties.put("make", sharedPrefs.getString("make", null));
      properties.put("model", sharedPrefs.getString("model", null));
    } catch (java.lang.Exception e) {

    }
    return properties;
  }

  private static Map<String, Object> addDetailProps(Map<String, Object> properties, OverviewSpecProductDetail productDetail) {
    if (properties == null) {
      properties = new HashMap<>();
    }
    try {
      // Uses the same keys as addPreferenceProps and trackProductEvent, so these events share one
      // property layout. Ids are sent as strings.
      if (productDetail != null && productDetail.productId > 0) {
        properties.put("productId", String.valueOf(productDetail.productId));
        properties.put("categoryId", String.valueOf(productDetail.categoryId));
        properties.put("categoryName", productDetail.categoryName);
        properties.put("osPlatform", productDetail.operatingSystem);
        properties.put("currentPrice", productDetail.latestPrice);
        properties.put("expectedPrice", productDetail.expectedPrice);
        properties.put("make", productDetail.brandName);
        properties.put("model", productDetail.displayName);
      }
    } catch (java.lang.Exception e) {

    }
    return properties;
  }


  public static Object timestamp() {
    // Formats with hh, the 12-hour field, and no AM/PM marker, so 2 am and 2 pm produce the same
    // hour text. The default locale applies.
    return new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss").format(new Date());
  }

  public static Options segmentOptions() {
    Options options = new Options();
    // A new Options object is built on each call, with the bundled AppsFlyer and Mixpanel
    // integrations switched on.
    return options.setIntegration(Analytics.BundledIntegration.APPS_FLYER, true).setIntegration(Analytics.BundledIntegration.MIXPANEL, true);
  }

  public static void identifyUser() {
    if (appContext != null) {
      try {
        Traits traits = new Traits();
        traits.put("appVersion", "3.8");
        // The chat flag is sent as the trait value yes or no.
        if (SharedPrefUtil.getInstance().getChatEnabled()) {
          traits.put("Chat Enabled", "yes");
        } else {
          traits.put("Chat Enabled", "no");
        }
        // Identifies the user by device id. Any exception from the prefs lookup or from Segment is
        // swallowed.
        Analytics.with(appContext).identify(AppUtils.getDeviceId(appContext), traits, segmentOptions());
      } catch (java.lang.Exception e) {
      }
    }
  }

  public static void init(Context context) {
    appContext = context;
    // Must run before any tracking, since it sets appContext and installs the singleton that
    // Analytics.with later returns.
    String segmentKey = context.getResources().getString(R.string.analytics_write_key);
    Analytics segmentObj = new Analytics.Builder(context, segmentKey).build();
    Analytics.setSingletonInstance(segmentObj);
    identifyUser();
  }

  public static void trackCompareEvent(BasicProductDetail product1, BasicProductDetail product2, BasicProductDetail product3, BasicProductDetail product4, Long
      categoryId, String eventName) {
    Map<String, Object> properties = new HashMap<>();
    try {
      // Properties are filled only when the first two products exist. With fewer, the event is
      // still sent, with an empty map. Products 3 and 4 add their own numbered keys when present.
      if (product1 != null && product2 != null) {
        properties.put("Product_ID1", product1.productId);
        properties.put("Product_ID2", product2.productId);
        properties.put("Current_Price1", product1.latestPrice);
        properties.put("Current_Price2", product2.latestPrice);
        properties.put("categoryId", categoryId);
        properties.put("OS_Platform1", product1.operatingSystem);
        properties.put("OS_Platform2", product2.operatingSystem);
        properties.put("brand1", product1.brandName);
        properties.put("brand2", product2.brandName);
        properties.put("DisplayName1", product1.displayName);
        properties.put("DisplayName2", product2.displayName);
        if (product3 != null) {
          properties.put("Product_ID3", product3.productId);
          properties.put("Current_Price3", product3.latestPrice);
          properties.put("OS_Platform3", product3.operatingSystem);
          properties.put("brand3", product3.brandName);
          properties.put("DisplayName3", product3.displayName);
        }
        if (product4 != null) {
          properties.put("Product_ID4", product4.productId);
          properties.put("Current_Price4", product4.latestPrice);
          properties.put("OS_Platform4", product4.operatingSystem);
          properties.put("brand4", product4.brandName);
          properties.put("DisplayName4", product4.displayName);
        }

      }
      track2(eventName, properties);
    } catch (java.lang.Exception e) {
    }

  }

  public static void trackProductEvent(String eventName, BasicProductDetail product) {
    if (eventName != null) {
      Map<String, Object> properties = new HashMap<>();
      // Product fields are skipped for a null product or a non-positive id, but the event is still
      // sent.
      if (product != null && product.productId > 0) {
        properties.put("productId", String.valueOf(product.productId));
        properties.put("categoryId", String.valueOf(product.categoryId));
        properties.put("categoryName", product.categoryName);
        properties.put("osPlatform", product.operatingSystem);
        properties.put("currentPrice", product.latestPrice);
        properties.put("expectedPrice", product.expectedPrice);
        properties.put("make", product.brandName);
        properties.put("model", product.displayName);
      }
      track2(eventName, properties);
    }
  }

  public static void track2(String eventName, Map<String, Object> propertiesMap) {
    StringBuilder params = new StringBuilder();
    params.append("eventName:").append(eventName).append(" propertiesMap:").append(propertiesMap);
    // The echo Toast is shown before the null checks, so it appears even for events that are not
    // sent.
    if (SharedPrefUtil.getInstance().echoSegmentEvents()) {
      Toast.makeText(NmobApplication.appContext, params.toString(), Toast.LENGTH_SHORT).show();
    }
    // Exceptions from here on are swallowed, and the event is dropped.
    try {
      // Nothing is sent when eventName is null or init has not run.
      if (eventName != null && appContext != null) {
        Properties properties = new Properties();
        if (propertiesMap != null && propertiesMap.size() > 0) {
          for (String name : propertiesMap.keySet()) {
            // Null values are left out of the Segment properties. The caller's map still holds
            // them.
            if (propertiesMap.get(name) != null) {
              properties.putValue(name, propertiesMap.get(name));
            }

          }
        }
        // gaTrackingId and userId are also written into the caller's map, so the later hooks see
        // them, but only when that map is non-null. A null map, as from trackAppOpen, gets neither
        // value.
        if (SessionStore.getInstance().get("gaTrackingId") != null && propertiesMap != null) {
          properties.putValue("gaTrackingId", SessionStore.getInstance().get("gaTrackingId"));
          propertiesMap.put("gaTrackingId", SessionStore.getInstance().get("gaTrackingId"));
        }
        // tracking userId
        if (AppUtils.getCustomerId() > 0 && propertiesMap != null) {
          // A positive customer id is sent as a string; for example, 42 becomes "42".
          propertiesMap.put("userId", AppUtils.getCustomerId() + "");
          properties.putValue("userId", AppUtils.getCustomerId() + "");
        }
        //  track event through segment
        Analytics.with(appContext).track(eventName, properties, segmentOptions());
        onEventTracked(eventName, propertiesMap);
        logJson(eventName, propertiesMap);
      }
    } catch (java.lang.Exception e) {
    }
  }

  public static void logJson(String tag, Map<String, Object> propertiesMap) {
    JSONObject jObject = new JSONObject();
    if (propertiesMap != null && propertiesMap.size() > 0) {
      try {
        for (String name : propertiesMap.keySet()) {
          if (propertiesMap.get(name) != null) {
            jObject.put(name, propertiesMap.get(name));
          }
        }
      } catch (JSONException ignored) {
      }
    }
  }

  public static void trackFilterApplied(SearchFilter searchFilter) {
    if (searchFilter != null) {
      Map<String, Object> properties = new HashMap<>();
      if (searchFilter.categoryId > 0) {
        properties.put("categoryId", searchFilter.categoryId);
      }
      // Each term filter becomes one property named by its key, listing item names each followed
      // by a comma and space. For example, items A and B give "A, B, ". Filters with no non-null
      // items are left out.
      if (searchFilter.termFilters != null && searchFilter.termFilters.size() > 0) {
        for (String key : searchFilter.termFilters.keySet()) {
          String values = "";
          for (ParcelItem parcelItem : searchFilter.termFilters.get(key)) {
            if (parcelItem != null) {
              values = values + parcelItem.name + ", ";
            }
          }
          if (!values.equals("")) {
            properties.put(key, values);
          }
        }
      }
      if (searchFilter.rangeFilters != null && searchFilter.rangeFilters.size() > 0) {
        for (String key : searchFilter.rangeFilters.keySet()) {
          String values = "";
          for (RangeValue rangeValue : searchFilter.rangeFilters.get(key)) {
            if (rangeValue != null) {
              // Each range is written as min-max; for example, 10 and 20 give "10-20, ".
              values = values + rangeValue.minValue + "-" + rangeValue.maxValue + ", ";
            }
          }
          if (!values.equals("")) {
            properties.put(key, values);
          }
        }
      }
      if (searchFilter.brandIds != null && searchFilter.brandIds.size() > 0) {
        String values = "";
        for (Long brandId : searchFilter.brandIds) {
          if (brandId != null) {
            // Non-null brand ids are joined the same way under the single key brands.
            values = values + brandId.toString() + ", ";
          }
        }
        if (!values.equals("")) {
          properties.put("brands", values);
        }
      }
      track2("Apply Filter", properties);
    }
  }

  public static void trackCreated(String eventName) {
    Map<String, Object> properties = new HashMap<>();
    // Created holds the timestamp() text from the moment of the call.
    properties.put("Created", timestamp());
    track2(eventName, properties);
  }

  public static void trackAction(String eventName, String action, String label) {
    StringBuilder params = new StringBuilder();
    params.append("eventName:").append(eventName).append("\naction:").append(action).append("\nlabel:").append(label);
    if (eventName != null) {
      Map<String, Object> properties = new HashMap<>();
      // A null action or label is dropped by track2 rather than sent as null.
      properties.put("action", action);
      properties.put("label", label);
      track2(eventName, properties);
    }
  }

  public static void trackActionValue(String eventName, String action, String label, long value) {
    StringBuilder params = new StringBuilder();
    params.append("eventName:").append(eventName).append("\naction:").append(action).append("\nlabel:").append(label).append("\nvalue").append(value);
    if (eventName != null) {
      Map<String, Object> properties = new HashMap<>();
      properties.put("action", action);
      properties.put("label", label);
      // The value is boxed to a Long and sent as a number.
      properties.put("value", value);
      track2(eventName, properties);
    }
  }

  public static void onEventTracked(String eventName, Map<String, Object> properties) {

  }

  public static void trackNotification(String eventName, NotificationData notificationData) {
    Map<String, Object> properties = new HashMap<>();
    // notificationData must be non-null. This dereference is outside any try, so a null argument
    // throws to the caller.
    properties.put("notificationType", AnalyticsHelper.notificationType(notificationData.notificationType));
    properties.put("gaTrackingId", notificationData.gaTrackingId);
    track2(eventName, properties);
  }

  public static void trackOfflineEvent(String eventName, OfflineStore offlineStore, OverviewSpecProductDetail productDetail, Map<String, String> properties) {
    if (eventName != null) {
      Map<String, Object> objectMap = new HashMap<>();
      // Store fields come first, then product fields, then caller strings, so caller strings
      // override any earlier key of the same name.
      objectMap = addOfflineStoreProps(objectMap, offlineStore);
      objectMap = addDetailProps(objectMap, productDetail);
      objectMap = mergeStringProperties(objectMap, properties);
      track2(eventName, objectMap);
    }
  }

  public static void trackDetailEvent(String eventName, OverviewSpecProductDetail productDetail, Map<String, String> properties) {
    if (eventName != null) {
      Map<String, Object> objectMap = new HashMap<>();
      objectMap = addDetailProps(objectMap, productDetail);
      objectMap = mergeStringProperties(objectMap, properties);
      track2(eventName, objectMap);
    }
  }

  public static void trackPreferenceEvent(String eventName, Map<String, String> properties) {
    if (eventName != null) {
      Map<String, Object> objectMap = new HashMap<>();
      // Preference-derived product fields come first, so caller-supplied strings can replace them.
      objectMap = addPreferenceProps(objectMap);
      objectMap = mergeStringProperties(objectMap, properties);
      track2(eventName, objectMap);
    }
  }

  public static void trackAppOpen() {
    // Sends no properties. Because the map is null, track2 adds neither gaTrackingId nor userId.
    track2("App Open", null);
  }

}
