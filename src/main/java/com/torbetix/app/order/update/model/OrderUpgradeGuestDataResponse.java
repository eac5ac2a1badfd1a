/*
 * Response for the guest-content request (id 1 in UpdateProductActivity). data holds an HTML tip
 * string and the guest list, and either may be null. setupView replaces a null data object or
 * guest list with empty ones before use.
 */
package com.torbetix.app.order.update.model;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

public final class OrderUpgradeGuestDataResponse extends BaseResponse {
    /**
     * May be null; setupView then uses a new empty content object.
     */
    public OrderUpgradeGuestContentResponse data;

    public final OrderUpgradeGuestContentResponse getData() {
        return this.data;
    }

    public final void setData(OrderUpgradeGuestContentResponse data) {
        this.data = data;
    }

   public static final class OrderUpgradeGuestContentResponse {
        /**
         * HTML text shown as the tip; null shows as blank.
         */
        public String config_txt;

        public ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> guest_info;

        public final String getConfig_txt() {
            return this.config_txt;
        }

        public final ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> getGuest_info() {
            return this.guest_info;
        }

        public final void setConfig_txt(String config_txt) {
            this.config_txt = config_txt;
        }

        public final void setGuest_info(ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> guest_info) {
            this.guest_info = guest_info;
        }

    }

}
