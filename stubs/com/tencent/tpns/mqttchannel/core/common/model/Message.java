// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. No push ever arrives.
package com.tencent.tpns.mqttchannel.core.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A push-channel task message; it carries nothing here, since no channel runs. */
public class Message implements Parcelable {
    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message();
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
