/*
 * Holds a list response whose payload is a list of AvatarModel entries, each made only of string
 * fields with plain getters and setters. The outer class adds that list to whatever BaseResponse
 * carries. @Keep on both classes stops code shrinking from removing or renaming them or their
 * members, so code that looks them up by name at runtime still finds them.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class AvatarVipListResponse extends BaseResponse {
    /**
     * Null until something assigns it, since nothing here creates the list, so callers must check
     * it before iterating.
     */
    public ArrayList<AvatarModel> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this response.
     */
    public final ArrayList<AvatarModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<AvatarModel> data) {
        this.data = data;
    }

    /**
     * Every field is a String and stays null until assigned; no setter checks, trims or converts
     * its argument.
     */
    @Keep
    public static final class AvatarModel {
        public String dataStatus;
        public String ipCreateTime;
        public String ipId;
        public String ipImageUrl;
        public String ipName;
        public String ipUpdateTime;

        public final String getDataStatus() {
            return this.dataStatus;
        }

        public final String getIpCreateTime() {
            return this.ipCreateTime;
        }

        public final String getIpId() {
            return this.ipId;
        }

        public final String getIpImageUrl() {
            return this.ipImageUrl;
        }

        public final String getIpName() {
            return this.ipName;
        }

        public final String getIpUpdateTime() {
            return this.ipUpdateTime;
        }

        public final void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public final void setIpCreateTime(String ipCreateTime) {
            this.ipCreateTime = ipCreateTime;
        }

        public final void setIpId(String ipId) {
            this.ipId = ipId;
        }

        public final void setIpImageUrl(String ipImageUrl) {
            this.ipImageUrl = ipImageUrl;
        }

        public final void setIpName(String ipName) {
            this.ipName = ipName;
        }

        public final void setIpUpdateTime(String ipUpdateTime) {
            this.ipUpdateTime = ipUpdateTime;
        }
    }
}
