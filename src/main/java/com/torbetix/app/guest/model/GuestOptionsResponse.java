/*
 * Holds the payload of a network response in the public data field, read and written through a
 * plain getter and setter; loading the class first calls vmppro.init with two fixed ids.
 */
package com.torbetix.app.guest.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

@Keep
public final class GuestOptionsResponse extends BaseResponse {
    public ContentData data;

    static {
        vmppro.init(2679);
        vmppro.init(2678);
    }

    public final ContentData getData() {
        return this.data;
    }

    public final void setData(ContentData contentData) {
        this.data = contentData;
    }
}
