/*
 * Enumerates the sources a list can be opened from.
 */
package listtypes;

public enum  ListSource {
    FINDER_RESULTS,
    FAVOURITES,
    PRICE_ALERTS,
    NOTIFY_ALERTS,
    ALERNATIVES,
    SEARCH_RESULTS
}
