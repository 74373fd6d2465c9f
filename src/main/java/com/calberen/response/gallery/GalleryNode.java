/*
 * Holds one album of a product gallery, read by Jackson and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel stores no field names: one swapped line would shift every later value
 * into the wrong field. The nested GalleryImages, GalleryVideos and View360Response objects are
 * written and read through their own Parcelable code.
 */
package com.calberen.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of a product gallery. Depending on its kind it holds images, videos, slideshare
 * pages (allWeb) or a 360-degree view; the album with id 360 is the 360 view.
 */
public class GalleryNode implements Parcelable {

    /**
     * A primitive int, so a missing galleryId reads as 0; ProductGalleryResponse looks albums up
     * by this value.
     */
    @JsonProperty("galleryId")
    private int galleryId;

    @JsonProperty("glCatText")
    private String glCatText;

    @JsonProperty("glCatName")
    private String glCatName;

    @JsonProperty("thumb")
    private String thumb;

    /**
     * Marks the design album, whose first image is used as the product's hero image.
     */
    @JsonProperty("design")
    private boolean design;

    /**
     * Position of the album among the product's albums.
     */
    @JsonProperty("displayOder")
    public int displayOder;

    @JsonProperty("allImages")
    private List<GalleryImages> allImages;

    @JsonProperty("allVideos")
    private List<GalleryVideos> allVideos;

    /**
     * Slideshare pages reuse the GalleryVideos type, so allVideos and allWeb share one element
     * class.
     */
    @JsonProperty("allWeb")
    private List<GalleryVideos> allWeb;

    @JsonProperty("view360Response")
    private View360Response view360Response;

    public GalleryNode() {
    }

    /**
     * Reads the fields in writeToParcel's order. The lists come back empty, not null, when they
     * were written as null.
     */
    protected GalleryNode(Parcel in) {
        galleryId = in.readInt();
        glCatText = in.readString();
        glCatName = in.readString();
        thumb = in.readString();
        // The boolean travels as an int, the reverse of writeInt(design ? 1 : 0): any non-zero
        // value reads as true.
        design = in.readInt() != 0;
        displayOder = in.readInt();
        // readTypedList fills a list it is given and cannot create one, so each list is first
        // created empty. A list written as null therefore comes back empty.
        allImages = new ArrayList<>();
        in.readTypedList(allImages, GalleryImages.CREATOR);
        allVideos = new ArrayList<>();
        in.readTypedList(allVideos, GalleryVideos.CREATOR);
        allWeb = new ArrayList<>();
        in.readTypedList(allWeb, GalleryVideos.CREATOR);
        // Uses the class loader of View360Response to rebuild the nested object; it returns null
        // when null was written.
        view360Response = in.readParcelable(View360Response.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(galleryId);
        dest.writeString(glCatText);
        dest.writeString(glCatName);
        dest.writeString(thumb);
        dest.writeInt(design ? 1 : 0);
        dest.writeInt(displayOder);
        // Each list is written as its size followed by each element's own writeToParcel; a null
        // list is written as a marker that the reader turns into an empty list.
        dest.writeTypedList(allImages);
        dest.writeTypedList(allVideos);
        dest.writeTypedList(allWeb);
        dest.writeParcelable(view360Response, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GalleryNode> CREATOR = new Creator<GalleryNode>() {
        @Override
        public GalleryNode createFromParcel(Parcel in) {
            return new GalleryNode(in);
        }

        @Override
        public GalleryNode[] newArray(int size) {
            return new GalleryNode[size];
        }
    };

    public int getGalleryId() {
        return galleryId;
    }

    public String getGlCatText() {
        return glCatText;
    }

    public String getGlCatName() {
        return glCatName;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isDesign() {
        return design;
    }

    public List<GalleryImages> getAllImages() {
        return allImages;
    }

    public List<GalleryVideos> getAllVideos() {
        return allVideos;
    }

    public List<GalleryVideos> getAllWeb() {
        return allWeb;
    }

    public View360Response getView360Response() {
        return view360Response;
    }
}
