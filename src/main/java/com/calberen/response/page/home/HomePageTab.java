/*
 * Holds one tab's settings from JSON and carries them through a Parcel. Jackson fills the fields
 * by key. The Parcel constructor reads the seven fields in the same order writeToParcel writes
 * them, so a new field must go at the same spot in both methods.
 */
package com.calberen.response.page.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One tab of the home screen (or of the Q&A home): its title and icon, the kind of fragment it
 * shows (fragmentType, see AppUtils.getFragmentByTab), the endpoint that fragment loads, its
 * position, and whether it opens selected. fragmentId is the id a tabParam selects it by.
 */
public class HomePageTab implements Parcelable {

    @JsonProperty("fragmentId")
    private String fragmentId;

    /**
     * An int code read through getFragmentType; this class gives no meaning to its values.
     */
    @JsonProperty("fragmentType")
    private int fragmentType;

    @JsonProperty("displayValue")
    public String displayValue;

    @JsonProperty("imageUrl")
    public String imageUrl;

    @JsonProperty("apiEndPoint")
    public String apiEndPoint;

    /**
     * Only read through getDisplayOrder; nothing here sorts tabs by it.
     */
    @JsonProperty("displayOrder")
    private int displayOrder;

    /**
     * Private and read through isSelected; there is no setter, so only JSON or a parcel sets it.
     */
    @JsonProperty("selected")
    private boolean selected;

    public HomePageTab() {
    }

    protected HomePageTab(Parcel in) {
        fragmentId = in.readString();
        fragmentType = in.readInt();
        displayValue = in.readString();
        imageUrl = in.readString();
        apiEndPoint = in.readString();
        displayOrder = in.readInt();
        // selected travels as an int, nonzero meaning true.
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragmentId);
        dest.writeInt(fragmentType);
        dest.writeString(displayValue);
        dest.writeString(imageUrl);
        dest.writeString(apiEndPoint);
        dest.writeInt(displayOrder);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomePageTab> CREATOR = new Creator<HomePageTab>() {
        @Override
        public HomePageTab createFromParcel(Parcel in) {
            return new HomePageTab(in);
        }

        @Override
        public HomePageTab[] newArray(int size) {
            return new HomePageTab[size];
        }
    };

    public String getFragmentId() {
        return fragmentId;
    }

    public int getFragmentType() {
        return fragmentType;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean isSelected() {
        return selected;
    }
}
