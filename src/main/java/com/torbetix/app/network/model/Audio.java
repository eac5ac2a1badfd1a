/*
 * Models one audio item as a Parcelable: descriptive strings, an optional Loc, a list of AudioRes
 * alternatives and an int index. The String getters pass each field through
 * StringUtils.nullToEmpty, while getLoc and getAudios return the raw nullable values. The playable
 * address is kept in url. It can be set directly, or filled from the first AudioRes by the list
 * constructor or by initAudioUrl. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.torbetix.app.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.ListUtils;
import app.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@androidx.annotation.Keep //混淆免疫

public class Audio implements android.os.Parcelable {

    public @Nullable String id;
    public String getId() {
        return StringUtils.nullToEmpty(id);
    }

    public void setId(@org.jetbrains.annotations.Nullable String id) {
        this.id = id;
    }


    public @Nullable String name;

    public String getName() {
        return StringUtils.nullToEmpty(name);
    }

    public void setName(@org.jetbrains.annotations.Nullable String name) {
        this.name = name;
    }


    public @Nullable String pic;

    public String getPic() {
        return StringUtils.nullToEmpty(pic);
    }

    public void setPic(@org.jetbrains.annotations.Nullable String pic) {
        this.pic = pic;
    }


    public @Nullable String sub_text;

    public String getSub_text() {
        return StringUtils.nullToEmpty(sub_text);
    }

    public void setSub_text(@org.jetbrains.annotations.Nullable String sub_text) {
        this.sub_text = sub_text;
    }


    public @Nullable String appurl;

    public String getAppurl() {
        return StringUtils.nullToEmpty(appurl);
    }

    public void setAppurl(@org.jetbrains.annotations.Nullable String appurl) {
        this.appurl = appurl;
    }

    public @Nullable String addr;

    public String getAddr() {
        return StringUtils.nullToEmpty(addr);
    }

    public void setAddr(@org.jetbrains.annotations.Nullable String addr) {
        this.addr = addr;
    }

    public @Nullable Loc loc;

    public @org.jetbrains.annotations.Nullable
    Loc getLoc() {
        return loc;
    }

    public void setLoc(@org.jetbrains.annotations.Nullable Loc loc) {
        this.loc = loc;
    }

    public @Nullable String url;

    public String getUrl() {
        return StringUtils.nullToEmpty(url);
    }

    public void setUrl(@org.jetbrains.annotations.Nullable String url) {
        this.url = url;
    }

    public @Nullable String audio_prefix;

    public String getAudio_prefix() {
        return StringUtils.nullToEmpty(audio_prefix);
    }

    public void setAudio_prefix(@org.jetbrains.annotations.Nullable String audio_prefix) {
        this.audio_prefix = audio_prefix;
    }

    public @Nullable String duration;

    public String getDuration() {
        return StringUtils.nullToEmpty(duration);
    }

    public void setDuration(@org.jetbrains.annotations.Nullable String duration) {
        this.duration = duration;
    }

    public @Nullable String distance;

    public String getDistance() {
        return StringUtils.nullToEmpty(distance);
    }

    public void setDistance(@org.jetbrains.annotations.Nullable String distance) {
        this.distance = distance;
    }

    /**
     * index is a plain int, so it starts at 0 and has no null state, unlike every other field
     * here.
     */
    public int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public @Nullable List<AudioRes> audios;//给的是 AudioRes 列表

    public @org.jetbrains.annotations.Nullable
    List<AudioRes> getAudios() {
        return audios;
    }

    public void setAudios(@org.jetbrains.annotations.Nullable List<AudioRes> audios) {
        this.audios = audios;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, sub_text, audios, url, duration,
     * pic, audio_prefix, loc, addr, appurl, index, distance. Adding or moving a field on only one
     * side shifts every later read.
     */
    public Audio(Parcel parcel) {
        super();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.sub_text = parcel.readString();
        this.audios = parcel.createTypedArrayList(AudioRes.CREATOR);
        this.url = parcel.readString();
        this.duration = parcel.readString();
        this.pic = parcel.readString();
        this.audio_prefix = parcel.readString();
        this.loc = (Loc) parcel.readParcelable(Loc.class.getClassLoader());
        this.addr = parcel.readString();
        this.appurl = parcel.readString();
        this.index = parcel.readInt();
        this.distance = parcel.readString();
    }

    public Audio(@org.jetbrains.annotations.Nullable String url) {
        super();
        this.url = url;
    }

    public Audio(@org.jetbrains.annotations.Nullable String id, @org.jetbrains.annotations.Nullable String url) {
        super();
        this.id = id;
        this.url = url;
    }

    /**
     * Copies the first AudioRes's first URL and its duration without checking isValid, so url can
     * stay null when that entry has no URLs. A null list leaves every field at its default.
     */
    public Audio(@org.jetbrains.annotations.Nullable List<AudioRes> audios) {
        super();
        if (audios != null) {
            this.audios = audios;
            AudioRes res = (AudioRes) ListUtils.getOrNull(this.audios, 0);
            if (res != null) {
                this.url = res.getRes_url();
                this.duration = res.getDuration();
            }

        }
    }

    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel parcel) {
            return new Audio(parcel);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    /**
     * Uses the same test as isValid: true when url is non-empty, or otherwise when the first
     * AudioRes is valid. Later entries in audios are never consulted.
     */
    public boolean isSwitch() {
        AudioRes res = (AudioRes) ListUtils.getOrNull(audios, 0);
        return !TextUtils.isEmpty(url) || res != null && res.isValid();
    }

    public boolean isValid() {
        AudioRes res = (AudioRes) ListUtils.getOrNull(audios, 0);
        return !TextUtils.isEmpty(url) || res != null && res.isValid();
    }

    // url 为空时取第一个有效资源的地址
    public void initAudioUrl() {
        // A non-empty url is never overwritten. If the first entry is invalid, url stays empty
        // even when a later entry has a URL.
        if (TextUtils.isEmpty(url)) {
            AudioRes res = (AudioRes) ListUtils.getOrNull(audios, 0);
            if (res != null && res.isValid()) {
                url = res.getRes_url();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@org.jetbrains.annotations.NotNull Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(sub_text);
        // Pairs with createTypedArrayList(AudioRes.CREATOR) in the Parcel constructor, so a null
        // audios list reads back as null.
        parcel.writeTypedList(audios);
        parcel.writeString(url);
        parcel.writeString(duration);
        parcel.writeString(pic);
        parcel.writeString(audio_prefix);
        // Read back with Loc's class loader, so a null loc round-trips as null.
        parcel.writeParcelable(loc, flags);
        parcel.writeString(addr);
        parcel.writeString(appurl);
        parcel.writeInt(index);
        parcel.writeString(distance);
    }
}
