/*
 * Static null-tolerant helpers: areEqual uses a's equals unless a is null, and isEmpty treats null
 * like the empty string.
 */
package utility;

/**
 * Null-safe comparisons for the token cache keys.
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /**
     * True when both are null or they are equal.
     */
    public static <T> boolean areEqual(T a, T b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
