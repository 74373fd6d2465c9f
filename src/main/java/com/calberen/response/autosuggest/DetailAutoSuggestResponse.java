/*
 * Wraps the list of per-category auto-suggest groups (the JSON nodes array) so the whole result
 * can be parsed by Jackson and sent in a Parcel as one object.
 */
package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class DetailAutoSuggestResponse implements Parcelable {

    @JsonProperty("nodes")
    public ArrayList<AutoSuggestResponseTab> autoSuggestResponseTabs;

    @Override
    public String toString() {
        return "AutoSuggestResponse{" +
                "nodes=" + autoSuggestResponseTabs +
                '}';
    }

    public DetailAutoSuggestResponse() {
    }

    /**
     * Mirrors writeToParcel, which writes only the group list. Each group is rebuilt through
     * AutoSuggestResponseTab.CREATOR, and the list is allocated here so it is non-null after
     * reading.
     */
    public DetailAutoSuggestResponse(Parcel in) {
        this.autoSuggestResponseTabs = new ArrayList<>();
        in.readTypedList(this.autoSuggestResponseTabs, AutoSuggestResponseTab.CREATOR);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public DetailAutoSuggestResponse createFromParcel(Parcel in) {
            return new DetailAutoSuggestResponse(in);
        }

        @Override
        public DetailAutoSuggestResponse[] newArray(int size) {
            return new DetailAutoSuggestResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(autoSuggestResponseTabs);
    }
}
