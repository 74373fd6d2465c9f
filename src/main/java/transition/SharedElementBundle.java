/*
 * Holds one map of string keys to objects for everyone using the same instance: put overwrites,
 * get gives null for a missing key, and flush empties the map so one transition's objects never
 * reach the next.
 */
package transition;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from the screen that starts a shared-element transition to the screen it opens:
 * the drawable under "image", the item under "product_header", "content", "deal", "feed" or
 * "gallery", the compared products under "product1".."product4". One instance lives in the
 * ServiceLocator; every NMobFragmentActivity reaches it through getSharedElementBundle() and flushes it
 * once it has resumed.
 */
public class SharedElementBundle {

    /**
     * HashMap accepts null keys and values, so get cannot tell a stored null from a missing key.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Stores the value under the key, replacing an earlier one.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns the value stored under the key, or null.
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Drops every stored value.
     */
    public void flush() {
        values.clear();
    }
}
