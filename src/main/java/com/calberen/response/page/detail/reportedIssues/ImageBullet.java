/*
 * Holds one reported-issue bullet (image URL, message text and integer display order) that Jackson
 * fills from JSON and Android passes around as a Parcelable. It can also be flattened to one
 * delimited string by toString and rebuilt from that string by the String constructor.
 */
package com.calberen.response.page.detail.reportedIssues;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageBullet implements Parcelable
{
    private static String SEPARATOR="#;;;;#";

    @JsonProperty("image_url")
    private String image;

    @JsonProperty("msg")
    private String message;

    @JsonProperty("do")
    private int displayOrder;

    public static final Creator CREATOR = new Creator()
    {
        public ImageBullet createFromParcel(Parcel source)
        {
            return new ImageBullet(source);
        }

        public ImageBullet[] newArray(int size)
        {
            return new ImageBullet[size];
        }
    };

    public ImageBullet()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fields are written as image, then message, then displayOrder, and the Parcel constructor
        // reads them in that same order, so both sides must change together.
        dest.writeString(image);
        dest.writeString(message);
        dest.writeInt(displayOrder);
    }

    public ImageBullet(Parcel parcel)
    {
        image=parcel.readString();
        message=parcel.readString();
        displayOrder=parcel.readInt();
    }

    // Parses the format produced by toString()
    public ImageBullet(String entry)
    {
        if (entry.contains(SEPARATOR))
        {
            // The separator has no regex metacharacters, so split matches it literally; for
            // example "u.png#;;;;#Cracked#;;;;#2" yields three parts and displayOrder 2. Any other
            // count, such as a message that itself contains the separator, leaves the fields null,
            // null and 0.
            if(entry.split(SEPARATOR).length==3)
            {
                String elements[]=entry.split(SEPARATOR);
                image=elements[0];
                message=elements[1];
                displayOrder=Integer.parseInt(elements[2]);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return image+SEPARATOR+message+SEPARATOR+displayOrder;
    }
}
