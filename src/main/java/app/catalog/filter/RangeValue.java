/*
 * Holds a range's minimum and maximum as strings, which are parsed as doubles only when compared.
 * equals treats bounds within 0.02 as the same, and hashCode looks only at which bounds are null,
 * so hash sets and maps group near-equal ranges. In a Parcel it is stored as min then max.
 */
package app.catalog.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RangeValue implements Parcelable, Cloneable {

	@JsonProperty("minVal")
	public String minValue;

	@JsonProperty("maxVal")
	public String maxValue;

	public RangeValue() {
	}

	public RangeValue(String minValue, String maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * The min-then-max order matters: SearchFilter joins this list with "-" into text such as
	 * 100.0-500.0.
	 */
	public ArrayList<Object> toList() {
		ArrayList<Object> l = new ArrayList<Object>();
		l.add(this.minValue);
		l.add(this.maxValue);
		return l;
	}

	@Override
	protected Object clone() {
		try {
			// The copy shares both Strings, which cannot change.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * The values are compared as doubles with a small delta (0.02), so that
	 * two entries for the same range count as equal even when their doubles
	 * differ slightly.
	 */
	@Override
	public boolean equals(Object object) {

		if (this == object) {
			return true;
		}

		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		RangeValue that = (RangeValue) object;

		// When both bounds are null they are equal, and when only one is null they are not.
		// Otherwise "100.0" vs "100.01" are equal (gap 0.01) but "100" vs "100.05" are not. A
		// non-numeric bound makes Double.valueOf throw NumberFormatException.
		if (maxValue != null ? (that.maxValue == null || !(Math.abs(Double.valueOf(maxValue).doubleValue() - Double.valueOf(that.maxValue).doubleValue()) <= (0.02))) : that.maxValue != null)
			return false;

		if (minValue != null ? (that.minValue == null || !(Math.abs(Double.valueOf(minValue).doubleValue() - Double.valueOf(that.minValue).doubleValue()) <= (0.02))) : that.minValue != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Only nullness is used, because any finer hash could split ranges that equals calls
		// equal; ("1","2") and ("3","4") both hash to 31*1+1 = 32.
		int result = minValue != null ? 1 : 0;
		result = 31 * result + (maxValue != null ? 1 : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order must match the Parcel constructor, which reads min then max.
		out.writeString(this.minValue);
		out.writeString(this.maxValue);
	}

	public static final Parcelable.Creator<RangeValue> CREATOR = new Parcelable.Creator<RangeValue>() {
		public RangeValue createFromParcel(Parcel in) {
			return new RangeValue(in);
		}

		public RangeValue[] newArray(int size) {
			return new RangeValue[size];
		}
	};

	public RangeValue(Parcel in) {
		this.minValue = in.readString();
		this.maxValue = in.readString();
	}
}
