/*
 * Models the app-info response. data holds an AppInfoModel that pairs a VersionInfo update
 * descriptor with an OpenScreen descriptor; all their fields are nullable and final. VersionInfo
 * is Parcelable, so its writeToParcel method and its Parcel constructor must handle the seven
 * fields in the same order. The constructors that take an int mask and a DefaultConstructorMarker
 * follow the Kotlin default-argument pattern: each set bit replaces the matching argument with a
 * default. The no-argument constructors pass a mask with every bit set.
 */
package com.torbetix.app.network.model;

import android.os.Parcel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * app 信息
 */

@androidx.annotation.Keep //混淆免疫
public final class AppInfoResponse extends com.tencent.wltsdk.base.network.BaseResponse {


    @org.jetbrains.annotations.Nullable
    public AppInfoModel data;

    @org.jetbrains.annotations.Nullable
    public final AppInfoModel getData() {
        return data;
    }


    @androidx.annotation.Keep //混淆免疫
    public static final class VersionInfo implements android.os.Parcelable {
        /**
         * Android finds this field by the name CREATOR to rebuild a VersionInfo from a Parcel. It
         * is an instance of the nested CREATOR class.
         */
        @org.jetbrains.annotations.NotNull
        public static final com.torbetix.app.network.model.AppInfoResponse.VersionInfo.CREATOR CREATOR =
                new CREATOR((DefaultConstructorMarker) null);
        @org.jetbrains.annotations.Nullable
        public final java.lang.Boolean show_update;
        @org.jetbrains.annotations.Nullable
        public final java.lang.Boolean must_update;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String title;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String no;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String file_url;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String log;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String image;

        @org.jetbrains.annotations.Nullable
        public final java.lang.Boolean getShow_update() {
            return show_update;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.Boolean getMust_update() {
            return must_update;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getTitle() {
            return title;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getNo() {
            return no;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getFile_url() {
            return file_url;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getLog() {
            return log;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getImage() {
            return image;
        }

        public final boolean isLegal() {
            java.lang.CharSequence url = this.file_url;
            if (url == null || url.length() == 0) {
                return false;
            }
            return this.file_url.startsWith("http");
        }

        public VersionInfo(@org.jetbrains.annotations.Nullable
        java.lang.Boolean show_update, @org.jetbrains.annotations.Nullable
        java.lang.Boolean must_update, @org.jetbrains.annotations.Nullable
        java.lang.String title, @org.jetbrains.annotations.Nullable
        java.lang.String no, @org.jetbrains.annotations.Nullable
        java.lang.String file_url, @org.jetbrains.annotations.Nullable
        java.lang.String log, @org.jetbrains.annotations.Nullable
        java.lang.String image) {
            super();
            this.show_update = show_update;
            this.must_update = must_update;
            this.title = title;
            this.no = no;
            this.file_url = file_url;
            this.log = log;
            this.image = image;
        }

        public VersionInfo(java.lang.Boolean show_update, java.lang.Boolean must_update, java.lang.String title,
                java.lang.String no, java.lang.String file_url, java.lang.String log, java.lang.String image,
                int defaultsMask, DefaultConstructorMarker marker) {
            // Defaults differ by type: bits 1 and 2 turn the Booleans into FALSE, and bits 4
            // through 0x40 turn the strings into "". For example, mask 0x11 makes show_update
            // FALSE and file_url "" and keeps the other five arguments.
            this((defaultsMask & 1) != 0 ? java.lang.Boolean.FALSE : show_update,
                    (defaultsMask & 2) != 0 ? java.lang.Boolean.FALSE : must_update,
                    (defaultsMask & 4) != 0 ? "" : title,
                    (defaultsMask & 8) != 0 ? "" : no,
                    (defaultsMask & 0x10) != 0 ? "" : file_url,
                    (defaultsMask & 0x20) != 0 ? "" : log,
                    (defaultsMask & 0x40) != 0 ? "" : image);
        }

        @java.lang.Override
        public int describeContents() {
            return 0;
        }

        @java.lang.Override
        public void writeToParcel(@org.jetbrains.annotations.NotNull
        android.os.Parcel parcel, int flags) {
            // The Booleans go through writeValue so that a null survives the round trip, while the
            // strings use writeString. The order of these calls is the order in which the Parcel
            // constructor reads.
            parcel.writeValue(show_update);
            parcel.writeValue(must_update);
            parcel.writeString(title);
            parcel.writeString(no);
            parcel.writeString(file_url);
            parcel.writeString(log);
            parcel.writeString(image);
        }

        public VersionInfo(@org.jetbrains.annotations.NotNull
        android.os.Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the two readBoolean calls and
            // then the five readString calls consume the parcel in the same order writeToParcel
            // wrote it.
            this(readBoolean(parcel), readBoolean(parcel), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString());
        }

        // 读出的值不是 Boolean 时当作 null
        private static java.lang.Boolean readBoolean(Parcel parcel) {
            java.lang.Object value = parcel.readValue(boolean.class.getClassLoader());
            return value instanceof java.lang.Boolean ? (java.lang.Boolean) value : null;
        }

        public VersionInfo() {
            // Mask 127 sets all seven bits, so this produces FALSE, FALSE and five empty strings,
            // not nulls.
            this(null, null, null, null, null, null, null, 127, null);
        }

        /**
         * Its marker constructor only delegates to the no-argument one; createFromParcel goes
         * through the Parcel constructor of VersionInfo.
         */
        public static final class CREATOR implements android.os.Parcelable.Creator<com.torbetix.app.network.model.AppInfoResponse.VersionInfo> {

            @java.lang.Override
            @org.jetbrains.annotations.NotNull
            public com.torbetix.app.network.model.AppInfoResponse.VersionInfo createFromParcel(@org.jetbrains.annotations.NotNull
            android.os.Parcel parcel) {
                return new com.torbetix.app.network.model.AppInfoResponse.VersionInfo(parcel);
            }

            @java.lang.Override
            @org.jetbrains.annotations.NotNull
            public com.torbetix.app.network.model.AppInfoResponse.VersionInfo[] newArray(int size) {
                return new com.torbetix.app.network.model.AppInfoResponse.VersionInfo[size];
            }

            public CREATOR() {
                super();
            }

            public CREATOR(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Three nullable strings with no Parcel support. The no-argument constructor passes mask 7, so
     * all three fields become "".
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class OpenScreen {
        @org.jetbrains.annotations.Nullable
        public final java.lang.String type;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String cover_url;
        @org.jetbrains.annotations.Nullable
        public final java.lang.String video_url;

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getType() {
            return type;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getCover_url() {
            return cover_url;
        }

        @org.jetbrains.annotations.Nullable
        public final java.lang.String getVideo_url() {
            return video_url;
        }

        public OpenScreen(@org.jetbrains.annotations.Nullable
        java.lang.String type, @org.jetbrains.annotations.Nullable
        java.lang.String cover_url, @org.jetbrains.annotations.Nullable
        java.lang.String video_url) {
            super();
            this.type = type;
            this.cover_url = cover_url;
            this.video_url = video_url;
        }

        public OpenScreen(java.lang.String type, java.lang.String cover_url, java.lang.String video_url,
                int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? "" : type, (defaultsMask & 2) != 0 ? "" : cover_url,
                    (defaultsMask & 4) != 0 ? "" : video_url);
        }

        public OpenScreen() {
            this(null, null, null, 7, null);
        }
    }

    @androidx.annotation.Keep //混淆免疫
    public static final class AppInfoModel {
        @org.jetbrains.annotations.Nullable
        public final com.torbetix.app.network.model.AppInfoResponse.OpenScreen open_screen;
        @org.jetbrains.annotations.Nullable
        public final com.torbetix.app.network.model.AppInfoResponse.VersionInfo version;

        /**
         * The parameters come in the order version, then open_screen, which is the reverse of the
         * field declarations. Positional callers must follow the constructor's order.
         */
        public AppInfoModel(@org.jetbrains.annotations.Nullable
        com.torbetix.app.network.model.AppInfoResponse.VersionInfo version, @org.jetbrains.annotations.Nullable
        com.torbetix.app.network.model.AppInfoResponse.OpenScreen open_screen) {
            super();
            this.version = version;
            this.open_screen = open_screen;
        }

        @org.jetbrains.annotations.Nullable
        public final com.torbetix.app.network.model.AppInfoResponse.OpenScreen getOpen_screen() {
            return open_screen;
        }

        @org.jetbrains.annotations.Nullable
        public final com.torbetix.app.network.model.AppInfoResponse.VersionInfo getVersion() {
            return version;
        }

        public AppInfoModel(com.torbetix.app.network.model.AppInfoResponse.VersionInfo version,
                com.torbetix.app.network.model.AppInfoResponse.OpenScreen open_screen,
                int defaultsMask, DefaultConstructorMarker marker) {
            // Both defaults are null, so setting a bit gives the same result as passing null for
            // that argument. Mask 3 from the no-argument constructor leaves both fields null.
            this((defaultsMask & 1) != 0 ? null : version, (defaultsMask & 2) != 0 ? null : open_screen);
        }

        public AppInfoModel() {
            this(null, null, 3, null);
        }
    }
}
