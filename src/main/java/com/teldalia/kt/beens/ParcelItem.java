package com.teldalia.kt.beens;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a text and an int flag across Android Parcels. writeToParcel and the Parcel constructor
 * must keep the same order, string first and int second, or reading yields wrong values.
 */
public class ParcelItem implements Parcelable{
	/**
	 * The raw Creator forwards to the typed helpers, which build an item from a Parcel or allocate
	 * an array of the given size.
	 */
	public static final Creator<ParcelItem> CREATOR = new Creator() {
		@Override
		public Object createFromParcel(Parcel source) {
			return createParcelItem(source);	
		}

		@Override
		public Object[] newArray(int size) {
			return createParcelItemArray(size);
		}

		public ParcelItem createParcelItem(Parcel source) {
			return new ParcelItem(source);	
		}

		public ParcelItem[] createParcelItemArray(int size) {	
			return new ParcelItem[size];
		}
	};
	public String text;
	public int flag = 0;
	public String getText() {
		return text;
	}

	public void setText(String str) {
		text = str;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int i) {
		flag = i;
	}

	public ParcelItem() {

	}

	public ParcelItem(Parcel source) {
		text = source.readString();
		flag = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeInt(flag);
	}

	@Override
	public String toString() {
		// Prints the text followed by true when flag is non-zero.
		return text + " " + (flag != 0);
	}
}
