/*
 * Two plain constants that the screens compare to tell whose request a reply answers.
 */
package app.ui.mode;

/**
 * Which screen asked for a feed detail: the detail page or the image gallery. It rides on the
 * FeedDetailAvailableEvent so that each screen takes only the reply to its own request.
 */
public enum ViewMode {
    MODE_DETAIL,
    MODE_GALLERY
}
