/*
 * A Parcelable location with a type string, a coordinates array and separate lng and lat values.
 * The Parcel constructor reads type, coordinates, lng and lat in the same order writeToParcel
 * writes them, and a null coordinates array round-trips as null.
 */
package com.torbetix.app.network.model;

import android.os.Parcel;
import android.os.Parcelable;

@androidx.annotation.Keep //混淆免疫
public class Loc implements android.os.Parcelable {
	public static final Parcelable.Creator<Loc> CREATOR = new Parcelable.Creator<Loc>() {
		@Override
		public Loc createFromParcel(Parcel parcel) {
			return new Loc(parcel);
		}

		@Override
		public Loc[] newArray(int size) {
			return new Loc[size];
		}
	};

	public String type;
	public double[] coordinates;
	public double lng;
	public double getLng() {
		return lng;
	}

	public double lat;
	public double getLat() {
		return lat;
	}



	/**
	 * Treats exactly 0.0 in either value as unset, so lng 116.4 with lat 0.0 is invalid. The
	 * coordinates array is not consulted.
	 */
	public boolean isValid() {
		return lng != 0.0 && lat != 0.0;
	}

	public Loc(@org.jetbrains.annotations.NotNull Parcel parcel) {
		super();
		this.type = parcel.readString();
		this.coordinates = parcel.createDoubleArray();
		this.lng = parcel.readDouble();
		this.lat = parcel.readDouble();
	}

	public Loc() {
		super();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@org.jetbrains.annotations.NotNull Parcel parcel, int flags) {
		parcel.writeString(type);
		parcel.writeDoubleArray(coordinates);
		parcel.writeDouble(lng);
		parcel.writeDouble(lat);
	}


}
