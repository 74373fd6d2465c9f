/*
 * Sort choice read from JSON, ordered by rank and passed between components as a Parcelable. The
 * parcel constructor reads the fields in the same order writeToParcel writes them, so the two must
 * change together.
 */
package sort;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SortOption implements Comparable, Parcelable {
	
	@JsonProperty("sortLabel")
	public String sortLabel;
	
	@JsonProperty("sortBy")
	public String sortBy;
	
	@JsonProperty("sortOrder")
	public String sortOrder;
	
	@JsonProperty("do")
	public int rank;

	public boolean selected;
	
	@Override
	public String toString() {
		return sortLabel;
	}

	@Override
	public int compareTo(Object another) {
		// A null argument or an object that is not a SortOption compares as equal, returning 0.
		if(another == null || !(another instanceof SortOption)){
			return 0;
		}		
		// Sorts ascending by rank: ranks 1 and 3 give a negative result, so rank 1 comes first.
		return Integer.valueOf(rank).compareTo(Integer.valueOf(((SortOption)another).rank));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sortLabel);
		dest.writeString(sortBy);
		dest.writeString(sortOrder);
		dest.writeInt(rank);
		// selected is written as the string "true" or "false" and read back with
		// Boolean.parseBoolean.
		dest.writeString(String.valueOf(selected));		
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SortOption createFromParcel(Parcel in) {
			return new SortOption(in);
		}

		public SortOption[] newArray(int size) {
			return new SortOption[size];
		}
	};

	public SortOption(Parcel in) {
		sortLabel = in.readString();
		sortBy = in.readString();
		sortOrder = in.readString();
		rank = in.readInt();
		selected = Boolean.parseBoolean(in.readString());
	}

	public SortOption (String sortLabel, String sortBy, String sortOrder, int rank) {
		this.sortLabel = sortLabel;
		this.sortBy = sortBy;
		this.sortOrder = sortOrder;
		this.rank = rank;
    }

    /**
     * No-argument constructor used by JSON deserialization, which then fills the public fields.
     */
    public SortOption() {

	}

}
