/*
 * The fixed set of origins a finder results request can name, one constant per entry point.
 */
package search.request;

/**
 * Where a finder results request came from. It travels in the "OriginType" intent extra, so it is
 * serializable as every enum is.
 */
public enum RequestSource {
    REQ_FROM_FINDER,
    REQ_FROM_FILTERS_LIST,
    REQ_FROM_SAVED_FILTERS,
    REQ_FROM_LAST_SEARCHED,
    REQ_FROM_ENDPOINT
}
