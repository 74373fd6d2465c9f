/*
 * Holds a store logo URL read by Jackson and carried through Parcels; writeToParcel and the Parcel
 * constructor move just the logo string, which may be null.
 */
package com.calberen.response.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The store a deal comes from; the deal screens show its logo.
 */
public class Merchant implements Parcelable {

    @JsonProperty("logo")
    public String logo;

    public Merchant() {
    }

    protected Merchant(Parcel in) {
        logo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild a Merchant from a
     * Parcel.
     */
    public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel in) {
            return new Merchant(in);
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };
}
