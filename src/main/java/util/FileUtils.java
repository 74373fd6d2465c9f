/*
 * Static helper that reads a file extension from a path or URL string.
 */
package util;

/**
 * File name helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The extension of the last path segment without its dot ("a/b.JPG?x=1" gives "jpg"), or ""
     * when there is none. Lower case, as MimeTypeMap expects.
     */
    public static String getExtension(String uri) {
        if (uri == null) {
            return "";
        }
        String path = uri;
        // The query is cut before the fragment, so both "a.png?x#y" and "a.png#y?x" reduce to
        // "a.png".
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A trailing dot gives "", and ".hidden" gives "hidden". Locale.US keeps the lowercasing
        // independent of the device locale.
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(java.util.Locale.US) : "";
    }
}
