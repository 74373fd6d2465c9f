/*
 * Enumerates the kinds of header a list can carry, ending with NONE.
 */
package listtypes;

public enum HeaderType {
    CONTENT_HEADERS,
    PRODUCT_HEADERS,
    FINDER_HEADERS,
    DEALS_HEADERS,
    BANNER_HEADERS,
    FILTER_HEADERS,
    BRAND_HEADERS,
    CARD_HEADERS, COLLECTION_HEADERS,
    FEED_HEADERS,
    VIDEO_HEADERS,
    QUESTION_HEADERS,
    NONE
}
