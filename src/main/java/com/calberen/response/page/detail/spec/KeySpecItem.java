/*
 * Pairs a display value with an icon string for one key specification. Both are bound from the
 * JSON keys value and icon and parcelled as two strings.
 */
package com.calberen.response.page.detail.spec;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeySpecItem implements Parcelable
{
    @JsonProperty("value")
    private String displayValue;

    @JsonProperty("icon")
    private String icon;

    public static final Creator CREATOR = new Creator()
    {
        public KeySpecItem createFromParcel(Parcel source)
        {
            return new KeySpecItem(source);
        }

        public KeySpecItem[] newArray(int size)
        {
            return new KeySpecItem[size];
        }
    };

    /**
     * No-argument constructor that lets Jackson create the object before setting the annotated
     * fields.
     */
    public KeySpecItem()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // displayValue is written before icon, and the Parcel constructor reads in that order, so
        // swapping either side would exchange the two values.
        dest.writeString(displayValue);
        dest.writeString(icon);
    }

    public KeySpecItem(Parcel parcel)
    {
        this.displayValue=parcel.readString();
        this.icon=parcel.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDisplayValue()
    {
        return displayValue;
    }

    public String getIcon() {
        return icon;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
