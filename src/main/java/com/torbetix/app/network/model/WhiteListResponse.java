/*
 * Wraps a response whose data is a list of strings. The class is Serializable, and getData returns
 * the field as stored, including null.
 */
package com.torbetix.app.network.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class WhiteListResponse
        extends BaseResponse
        implements java.io.Serializable {
    public final java.util.ArrayList<String> getData() {
        return data;
    }

    public java.util.ArrayList<String> data;


}
