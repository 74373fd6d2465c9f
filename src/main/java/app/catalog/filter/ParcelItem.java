/*
 * Carries a name and a selected flag through Android Parcels, writing both as strings and reading
 * them back in the same order. Equality and hash code rest on the name alone, so two items that
 * differ only in selection compare equal.
 */
package app.catalog.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable, Cloneable {
    public static final Creator CREATOR = new Creator() {
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };
    public String name;
    public boolean selected;

    /**
     * Must read fields in the order writeToParcel writes them; selected comes back true only when
     * the stored string is "true", ignoring case, as Boolean.parseBoolean decides.
     */
    public ParcelItem(Parcel in) {
        this.name = in.readString();
        this.selected = Boolean.parseBoolean(in.readString());
    }

    public ParcelItem() {
    }

    /**
     * Two null names count as equal, and selected is ignored, which keeps equals consistent with
     * hashCode.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                ParcelItem that = (ParcelItem) o;
                if (this.name != null) {
                    int i;
                    if (this.name.equals(that.name)) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    return i != 0;
                } else if (that.name != null) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(String.valueOf(this.selected));
    }

    public int hashCode() {
        return this.name != null ? this.name.hashCode() : 0;
    }

    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
