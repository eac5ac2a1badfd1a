/*
 * Response body for one stroke's detail. Unlike the list responses, its data starts null. The
 * nested StrokeDetailData holds the id, material type and id, title, start and end dates, images
 * and share info, plus a two-level list of TripSelectItemData.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.share.model.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class StrokeDetailResponse extends BaseResponse {
    /**
     * Has no initializer, so getData returns null until setData or deserialization fills it.
     */
    public StrokeDetailData data;

    public final StrokeDetailData getData() {
        return data;
    }

    public final void setData(StrokeDetailData data) {
        this.data = data;
    }
	@Keep
    public static final class StrokeDetailData implements Serializable {
        /**
         * id, material_type, material_id and title default to empty strings. The other String
         * fields default to null.
         */
        public String id = "";
        public String material_type = "";
        public String material_id = "";
        /**
         * Nested list: each inner list is one group of TripSelectItemData. The outer list is null
         * until set, and an inner list may be empty.
         */
        public ArrayList<ArrayList<TripSelectItemData>> list;
        public String title = "";
        public String share_image;
        /**
         * The dates are ints here, but StrokeSaveRequest carries them as strings, so moving
         * between the two needs a conversion. Both default to 0.
         */
        public int start_date;
        public int end_date;
        public String cover_image;
        public ShareInfo share_info;

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getMaterial_type() {
            return material_type;
        }

        public final void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }

        public final String getMaterial_id() {
            return material_id;
        }

        public final void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public final ArrayList<ArrayList<TripSelectItemData>> getList() {
            return list;
        }

        public final void setList(ArrayList<ArrayList<TripSelectItemData>> list) {
            this.list = list;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getShare_image() {
            return share_image;
        }

        public final void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public final int getStart_date() {
            return start_date;
        }

        public final void setStart_date(int start_date) {
            this.start_date = start_date;
        }

        public final int getEnd_date() {
            return end_date;
        }

        public final void setEnd_date(int end_date) {
            this.end_date = end_date;
        }

        public final String getCover_image() {
            return cover_image;
        }

        public final void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public final ShareInfo getShare_info() {
            return share_info;
        }

        public final void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }
    }
}
