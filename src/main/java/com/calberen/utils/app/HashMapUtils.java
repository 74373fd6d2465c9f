/*
 * Copies maps of collections one level deep: each key gets a new HashSet or ArrayList, while the
 * elements themselves are shared with the original.
 */
package com.calberen.utils.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HashMapUtils {

public static <T> HashMap<String, HashSet<T>> copyMapOfHashSet(HashMap<String, HashSet<T>> original) {
	HashMap<String, HashSet<T>> copy = new HashMap<String, HashSet<T>>();
	if(original!=null) {
		Set<String> keys = original.keySet();
		for (String key : keys) {
			// A null original yields an empty map, but a key mapped to null makes the copy
			// constructor throw a NullPointerException.
			copy.put(key, new HashSet<T>(original.get(key)));
		}
	}
	return copy;
}

public static <T> HashMap<String, List<T>> copyMapOfList(HashMap<String, List<T>> original) {
	HashMap<String, List<T>> copy = new HashMap<String, List<T>>();
	if(original!=null) {
		Set<String> keys = original.keySet();
		for (String key : keys) {
			copy.put(key, new ArrayList<T>(original.get(key)));
		}
	}
	return copy;
}
  
}
