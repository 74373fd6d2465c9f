/*
 * Holds int constants that name attribute resources, one per attribute; in file order the names
 * run alphabetically and every value is larger than the one before it, so no two constants are
 * equal.
 */
package app.res;

public final class Attr {

    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant: other
     * classes get the number inlined, and a changed value only reaches them after they are
     * recompiled.
     */
    public static final int alpha = 2130968622;

    public static final int fastScrollEnabled = 2130969073;
    public static final int fastScrollHorizontalThumbDrawable = 2130969074;
    public static final int fastScrollHorizontalTrackDrawable = 2130969075;
    public static final int fastScrollVerticalThumbDrawable = 2130969076;
    public static final int fastScrollVerticalTrackDrawable = 2130969077;

    public static final int font = 2130969115;
    public static final int fontProviderAuthority = 2130969117;
    public static final int fontProviderCerts = 2130969118;
    public static final int fontProviderFetchStrategy = 2130969119;
    public static final int fontProviderFetchTimeout = 2130969120;
    public static final int fontProviderPackage = 2130969121;
    public static final int fontProviderQuery = 2130969122;
    public static final int fontStyle = 2130969124;
    public static final int fontVariationSettings = 2130969125;
    public static final int fontWeight = 2130969126;

    public static final int layoutManager = 2130969233;

    public static final int recyclerViewStyle = 2130969546;
    public static final int reverseLayout = 2130969552;

    public static final int spanCount = 2130969642;
    public static final int stackFromEnd = 2130969648;

    public static final int ttcIndex = 2130969850;
}
