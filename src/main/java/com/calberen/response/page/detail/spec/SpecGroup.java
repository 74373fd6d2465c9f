/*
 * Describes one specification group: a name, a score, a display order, its SpecGroupOption rows
 * and an optional gallery, all as bound by Jackson. Parcelling carries the name, order, score and
 * options only. gallerySpecGroup is not written, so it is null on any copy rebuilt from a Parcel.
 */
package com.calberen.response.page.detail.spec;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SpecGroup implements Parcelable
{
    @JsonProperty("group_name")
    private String displayName;

    @JsonProperty("score")
    private int score;

    @JsonProperty("group_display_order")
    private int displayOrder;

    /**
     * Starts as an empty list, so getSpecGroupOptions returns a list when the JSON lacks
     * group_options. An explicit null from JSON or from setSpecGroupOptions can still make it
     * null.
     */
    @JsonProperty("group_options")
    private ArrayList<SpecGroupOption> specGroupOptions=new ArrayList<>();

    @JsonProperty("galleries")
    private GallerySpecGroup gallerySpecGroup;

    public static final Creator CREATOR = new Creator()
    {
        public SpecGroup createFromParcel(Parcel source)
        {
            return new SpecGroup(source);
        }

        public SpecGroup[] newArray(int size)
        {
            return new SpecGroup[size];
        }
    };

    public SpecGroup()
    {

    }

    public String getDisplayName()
    {
        // displayName must be non-null here. Every "_2" is removed, so "Display_2" becomes
        // "Display"; replaceAll takes a regex, but "_2" has no special characters and matches
        // literally.
        if(displayName.contains("_2"))
        {
            return displayName.replaceAll("_2","");
        }
        return displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(displayName);
        // displayOrder is written before score, and the constructor mirrors this order; the two
        // ints would silently swap if only one side changed.
        dest.writeInt(displayOrder);
        dest.writeInt(score);
        dest.writeTypedList(specGroupOptions);
    }

    public SpecGroup(Parcel parcel)
    {
        this.displayName=parcel.readString();
        this.displayOrder=parcel.readInt();
        this.score=parcel.readInt();
        specGroupOptions=new ArrayList<>();
        parcel.readTypedList(specGroupOptions,SpecGroupOption.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getDisplayOrder()
    {
        return displayOrder;
    }

    public GallerySpecGroup getGallerySpecGroup() {
        return gallerySpecGroup;
    }

    public int getScore()
    {
        return score;
    }

    public List<SpecGroupOption> getSpecGroupOptions() {
        return specGroupOptions;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setGallerySpecGroup(GallerySpecGroup gallerySpecGroup) {
        this.gallerySpecGroup = gallerySpecGroup;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public void setSpecGroupOptions(ArrayList<SpecGroupOption> specGroupOptions)
    {
        this.specGroupOptions = specGroupOptions;
    }
}
