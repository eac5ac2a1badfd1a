/*
 * Holds one translation: a source code and text plus a target code and text. It implements
 * Parcelable for passing between Android components and is the element type TranslateHistoryModel
 * stores as JSON.
 */
package com.torbetix.app.translate.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class TranslateResult implements Parcelable {
    /**
     * All four strings start null, and writeString and readString carry null through a parcel
     * unchanged.
     */
    public String targetText;
    public String target;
    public String sourceText;
    public String source;
    /**
     * Android locates the creator through a static field named CREATOR, so this field name must
     * not change.
     */
    public static final com.torbetix.app.translate.model.TranslateResult.CREATOR CREATOR = new com.torbetix.app.translate.model.TranslateResult.CREATOR();

    public TranslateResult() {
    }

    public final String getSource() {
        return this.source;
    }

    public final String getSourceText() {
        return this.sourceText;
    }

    public final String getTarget() {
        return this.target;
    }

    public final String getTargetText() {
        return this.targetText;
    }

    public final void setSource(String value) {
        this.source = value;
    }

    public final void setSourceText(String value) {
        this.sourceText = value;
    }

    public final void setTarget(String value) {
        this.target = value;
    }

    public final void setTargetText(String value) {
        this.targetText = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.targetText);
        parcel.writeString(this.target);
        parcel.writeString(this.sourceText);
        parcel.writeString(this.source);
    }

    /**
     * Calls the no-argument constructor first, then reads the four strings back in write order.
     */
    public TranslateResult(Parcel parcel) {
        this();
        this.targetText = parcel.readString();
        this.target = parcel.readString();
        this.sourceText = parcel.readString();
        this.source = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<com.torbetix.app.translate.model.TranslateResult> {
        @Override
        public com.torbetix.app.translate.model.TranslateResult createFromParcel(Parcel parcel) {
            return new com.torbetix.app.translate.model.TranslateResult(parcel);
        }

        @Override
        public com.torbetix.app.translate.model.TranslateResult[] newArray(int size) {
            return new com.torbetix.app.translate.model.TranslateResult[size];
        }

    }
}
