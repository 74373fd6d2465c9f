/*
 * Holds one app-wide, mutable static map from string keys to SortOption values.
 */
package app.ads;

import java.util.HashMap;

import sort.SortOption;

public class FragmentCache {
    public static HashMap<String, SortOption> fragments = new HashMap<String, SortOption>();
}
