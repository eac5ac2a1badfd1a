/*
 * Wraps the description reply for photo passes as the BaseResponse envelope plus a model with a
 * title and an ordered list of Notice entries.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Notice;

import java.util.ArrayList;

public final class PhotoPassDescResponse extends BaseResponse {
    public PhotoPassDescModel data;

    public final PhotoPassDescModel getData() {
        return this.data;
    }

    public final void setData(PhotoPassDescModel photoPassDescModel) {
        this.data = photoPassDescModel;
    }

    @Keep
    public static final class PhotoPassDescModel {
        /**
         * ArrayList keeps the notices in the order they were added; the field is null, not empty,
         * until assigned, so iterate it only after a null check.
         */
        public ArrayList<Notice> service_description;
        public String title;

        public final ArrayList<Notice> getService_description() {
            return this.service_description;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setService_description(ArrayList<Notice> service_description) {
            this.service_description = service_description;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
