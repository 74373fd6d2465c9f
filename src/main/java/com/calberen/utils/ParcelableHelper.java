/*
 * Three write and read pairs, for ParcelItem, RangeValue and String value lists, share one layout.
 * A parcel is read in sequence, so each read has to run at the same position as its matching
 * write, and with the matching pair, or every later field of the owning object is read wrong.
 */
package com.calberen.utils;

import android.os.Parcel;

import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes and reads the filter maps of SearchFilter and TopFilter. Each map is written as its size
 * (-1 for null) followed by, per entry, the key and the value list; the read methods expect
 * exactly that, so a null map comes back as null.
 */
public class ParcelableHelper {

    public static void writeFiltersMapEntryToParcel(Parcel out, Map<String, List<ParcelItem>> filters, int flags) {
        if (filters == null) {
            // -1 marks null so the reader can tell it from an empty map, which writes 0 and reads
            // back as an empty map.
            out.writeInt(-1);
            return;
        }
        out.writeInt(filters.size());
        // Entries are written in the map's iteration order. The reader rebuilds a HashMap, so keys
        // and lists survive but that order does not.
        for (Map.Entry<String, List<ParcelItem>> entry : filters.entrySet()) {
            out.writeString(entry.getKey());
            // writeTypedList writes each item through its own writeToParcel. A null list is
            // written as -1, which createTypedArrayList reads back as null.
            out.writeTypedList(entry.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, List<ParcelItem>> readFiltersMapEntryToParcel(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        // The map is sized from the count up front; a count of 3 reads three key and list pairs
        // and then stops.
        HashMap<String, List<ParcelItem>> filters = new HashMap<String, List<ParcelItem>>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // The CREATOR has to belong to the type that was written, here ParcelItem.
            List<ParcelItem> values = in.createTypedArrayList(ParcelItem.CREATOR);
            filters.put(key, values);
        }
        return filters;
    }

    public static void writeRangeFiltersMapEntryToParcel(Parcel out, Map<String, List<RangeValue>> rangeFilters, int flags) {
        if (rangeFilters == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(rangeFilters.size());
        for (Map.Entry<String, List<RangeValue>> entry : rangeFilters.entrySet()) {
            out.writeString(entry.getKey());
            out.writeTypedList(entry.getValue());
        }
    }

    public static HashMap<String, List<RangeValue>> readRangeFiltersMapEntryToParcel(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        HashMap<String, List<RangeValue>> rangeFilters = new HashMap<String, List<RangeValue>>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // Same layout as the ParcelItem map, read with RangeValue's CREATOR.
            List<RangeValue> values = in.createTypedArrayList(RangeValue.CREATOR);
            rangeFilters.put(key, values);
        }
        return rangeFilters;
    }

    public static void writeStringFiltersMapEntryToParcel(Parcel out, Map<String, List<String>> filters) {
        if (filters == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(filters.size());
        for (Map.Entry<String, List<String>> entry : filters.entrySet()) {
            out.writeString(entry.getKey());
            // String lists need no CREATOR. writeStringList and createStringArrayList pair up the
            // same way, null included.
            out.writeStringList(entry.getValue());
        }
    }

    public static HashMap<String, List<String>> readStringFiltersMapEntryToParcel(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        HashMap<String, List<String>> filters = new HashMap<String, List<String>>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            ArrayList<String> values = in.createStringArrayList();
            filters.put(key, values);
        }
        return filters;
    }
}
