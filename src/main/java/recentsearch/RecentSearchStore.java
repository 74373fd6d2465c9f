/*
 * Keeps a short JSON array of picked places in preferences: addSearch rebuilds it with the new
 * place first, and getRecentSearches turns it into City objects. Both go through read(), which
 * gives an empty array when nothing or unreadable data is stored. Both are synchronized on the
 * store object, which orders calls on one instance only.
 */
package recentsearch;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.response.offline.City;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the user last picked in the location picker, newest first, kept in the
 * "recent_searches" preferences. Picking a place again moves it to the front; only the newest
 * MAX_SEARCHES are kept.
 */
public class RecentSearchStore {

    private static final String PREFS = "recent_searches";
    private static final String KEY_SEARCHES = "searches";
    private static final int MAX_SEARCHES = 5;

    private final SharedPreferences preferences;

    public RecentSearchStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * timestamp is when the place was picked, in seconds.
     */
    public synchronized void addSearch(String name, double longitude, double latitude, long timestamp) {
        // A nameless place is ignored and the stored list stays unchanged.
        if (name == null) {
            return;
        }
        JSONArray stored = read();
        JSONArray updated = new JSONArray();
        try {
            // The new entry goes first, so the list stays newest first.
            updated.put(new JSONObject()
                    .put("name", name)
                    .put("longitude", longitude)
                    .put("latitude", latitude)
                    .put("time", timestamp));
            // Copies older entries in order until five are kept, skipping any with the same name
            // in any letter case. Example: stored [Paris, Rome, paris, Oslo, Bern], adding "PARIS"
            // gives [PARIS, Rome, Oslo, Bern].
            for (int i = 0; i < stored.length() && updated.length() < MAX_SEARCHES; i++) {
                JSONObject entry = stored.optJSONObject(i);
                if (entry != null && !name.equalsIgnoreCase(entry.optString("name"))) {
                    updated.put(entry);
                }
            }
        } catch (JSONException e) {
            // JSONObject.put rejects NaN or infinite coordinates with JSONException; nothing is
            // written then.
            return;
        }
        preferences.edit().putString(KEY_SEARCHES, updated.toString()).apply();
    }

    /**
     * Newest first; empty when nothing was picked yet.
     */
    public synchronized List<City> getRecentSearches() {
        JSONArray stored = read();
        List<City> cities = new ArrayList<City>();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject entry = stored.optJSONObject(i);
            if (entry != null) {
                // The pick time is not read back; a missing coordinate comes back as NaN.
                cities.add(new City(entry.optString("name"), entry.optDouble("longitude"), entry.optDouble("latitude")));
            }
        }
        return cities;
    }

    private JSONArray read() {
        try {
            // "[]" when nothing is stored; unparseable text falls back to an empty array, so
            // callers never see the exception.
            return new JSONArray(preferences.getString(KEY_SEARCHES, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
