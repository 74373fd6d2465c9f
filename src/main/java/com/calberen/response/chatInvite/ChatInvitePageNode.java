/*
 * One node of a chat invite page, holding an image URL, a text and a description; Jackson fills it
 * from JSON, and as a Parcelable it can be passed between Android components.
 */
package com.calberen.response.chatInvite;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChatInvitePageNode implements Parcelable {

    @JsonProperty("image_url")
    public String imageUrl;

    @JsonProperty("text")
    public String text;

    @JsonProperty("desc")
    public String description;

    public ChatInvitePageNode() {

    }

    /**
     * Writes the three strings in a fixed order, and the Parcel constructor must read them back in
     * exactly this order because a Parcel stores values by position, not by field name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(text);
        dest.writeString(description);
    }


    public ChatInvitePageNode(Parcel in) {

        imageUrl = in.readString();
        text = in.readString();
        description = in.readString();

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework uses this Creator to rebuild nodes from a Parcel and to allocate
     * arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ChatInvitePageNode createFromParcel(Parcel in) {
            return new ChatInvitePageNode(in);
        }

        public ChatInvitePageNode[] newArray(int size) {
            return new ChatInvitePageNode[size];
        }
    };


}
