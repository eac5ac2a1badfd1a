/*
 * Holds one audio resource: a key, a list of candidate URLs and a duration. It is Parcelable with
 * key, res_url, duration as the fixed field order. Only the first URL in res_url is used, by
 * getRes_url and by isValid.
 */
package com.torbetix.app.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.ListUtils;
import app.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AudioRes implements android.os.Parcelable {
	public static final Parcelable.Creator<AudioRes> CREATOR = new Parcelable.Creator<AudioRes>() {
		@Override
		public AudioRes createFromParcel(Parcel parcel) {
			return new AudioRes(parcel);
		}

		@Override
		public AudioRes[] newArray(int size) {
			return new AudioRes[size];
		}
	};

	public @Nullable String key;
	public String getKey() {
		return StringUtils.nullToEmpty(key);
	}
	public void setKey(@org.jetbrains.annotations.Nullable String key) {
		this.key = key;
	}


	public @Nullable List<String> res_url;
	/**
	 * Returns the list itself, which can be null. getKey and getDuration, by contrast, go through
	 * nullToEmpty.
	 */
	public List<String> getResUrls() {
		return res_url;
	}

	// 取第一个资源地址
	public String getRes_url() {
		// Not passed through nullToEmpty, so whatever getOrNull yields for a missing first entry
		// reaches the caller. Audio therefore checks url emptiness after using it.
		return (String) ListUtils.getOrNull(res_url, 0);
	}


	public @Nullable String duration;
	public String getDuration() {
		return StringUtils.nullToEmpty(duration);
	}
	public void setDuration(@org.jetbrains.annotations.Nullable String duration) {
		this.duration = duration;
	}


	public AudioRes(@org.jetbrains.annotations.NotNull Parcel parcel) {
		super();
		this.key = parcel.readString();
		this.res_url = parcel.createStringArrayList();
		this.duration = parcel.readString();
	}

	/**
	 * Only the first URL counts: ["", "x"] is invalid, while ["x", ""] is valid.
	 */
	public boolean isValid() {
		String firstUrl = (String) ListUtils.getOrNull(res_url, 0);
		return firstUrl != null && !TextUtils.isEmpty(firstUrl);
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@org.jetbrains.annotations.NotNull Parcel parcel, int flags) {
		parcel.writeString(key);
		parcel.writeStringList(res_url);
		parcel.writeString(duration);
	}

}
