/*
 * Two concurrent maps behind one eager instance: values holds objects of any type by string key,
 * and filterHosts holds finder screens by finder id. Screens derive their key with getKey and
 * write with put; entries stay until removed or replaced, since nothing here expires them.
 */
package session;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import finder.FilterHost;

/**
 * In-memory values shared between screens for the life of the process: the product detail response
 * of a product screen (under {@link #getKey(Context)}), the gallery response, the default finder
 * filters per category, the tracking id, and the finder screens registered as FilterHost under
 * their finder id.
 */
public class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();

    /**
     * Values of any type; callers cast what get returns.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

    private final Map<String, FilterHost> filterHosts = new ConcurrentHashMap<String, FilterHost>();

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    /**
     * The key of a screen's entry: one key per screen class, so the product screen stores its
     * response under the key that its fragments, and the screens it opens, read back.
     */
    public static String getKey(Context context) {
        // Unwraps until it reaches an Activity, a non-wrapper, or a wrapper with no base. Example:
        // a theme wrapper around an activity yields "screen:" plus that activity's full class
        // name.
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Keyed by class, not instance, so two open screens of one class share and overwrite one
        // entry.
        return "screen:" + context.getClass().getName();
    }

    /**
     * The finder screen registered under the key, or null.
     */
    public static FilterHost getFilterHost(String key) {
        // ConcurrentHashMap.get throws on a null key, so null is answered here instead.
        if (key == null) {
            return null;
        }
        return INSTANCE.filterHosts.get(key);
    }

    /**
     * Stores the value under the key; a null value removes the entry.
     */
    public void put(String key, Object value) {
        // The map holds no null values, so null means removal instead.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        if (key == null) {
            return null;
        }
        return values.get(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void register(String key, FilterHost filterHost) {
        filterHosts.put(key, filterHost);
    }

    public void unregister(String key) {
        // A null key is ignored, since the map would throw on it.
        if (key != null) {
            filterHosts.remove(key);
        }
    }
}
