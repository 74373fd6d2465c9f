package app.tokencache;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

import utility.ContextIdentifiers;

/**
 * Registry of {@link TokenCache} objects keyed by {@link CacheKey}.
 */
class TokenCacheRegistry {
  private final HashMap<CacheKey, TokenCache> cacheMap = new HashMap<CacheKey, TokenCache>();

  /**
   * Returns the {@link TokenCache} for the given key, creating it if needed.
   * @param cacheKey {@link CacheKey} constant used to store information
   * @return TokenCache Object
   */
  private synchronized TokenCache getOrCreateCache(CacheKey cacheKey) {

    // Fetch the cache
    TokenCache cache = cacheMap.get(cacheKey);

    if (cache == null) {
      Context context = com.facebook.FacebookSdk.getApplicationContext();
      cache = new TokenCache(
          ContextIdentifiers.fromContext(context),
          SessionEvents.getInstance(context)
      );
    }
    // This also runs when the cache already exists, re-putting the same cache under the same key.
    cacheMap.put(cacheKey, cache);
    return cache;
  }

  /**
   * This adds an entry to the Cache
   * @param cacheKey Key to be added to cache
   * @param cacheEntry Object to be added to cache
   */
  public synchronized void add(CacheKey cacheKey, CacheEntry cacheEntry) {
    // Get/Update Cache
    TokenCache fromCache = getOrCreateCache(cacheKey);

    // Add Cache entry to it
    fromCache.add(cacheEntry);
  }

  /**
   * Adds all entries of the given store to the caches of this registry.
   * @param store Store Object
   */
  public synchronized void load(Store store) {
    // Nothing to load without a store
    if (store == null) {
      return;
    }

    // Iterate through the keys
    for (CacheKey key : store.getKeys()) {
      // Store entries are merged into any cache the key already has, rather than replacing it.
      TokenCache storeTokenCache = getOrCreateCache(key);

      // Add the cache entries
      for (CacheEntry entry : store.getEntries(key)) {
        storeTokenCache.add(entry);
      }
    }
  }

  /**
   * Counts entries across all caches, not the number of keys.
   */
  public synchronized int size() {
    int size = 0;
    for (TokenCache cache : cacheMap.values()) {
      size += cache.size();
    }

    return size;
  }

  /**
   * Returns null for an unknown key; unlike add, it never creates a cache.
   */
  public synchronized TokenCache get(CacheKey cacheKey) {
    return cacheMap.get(cacheKey);
  }

  /**
   * Returns the map's live key view, which reflects later additions and removals.
   */
  public synchronized Set<CacheKey> getKeys() {
    return cacheMap.keySet();
  }
}
