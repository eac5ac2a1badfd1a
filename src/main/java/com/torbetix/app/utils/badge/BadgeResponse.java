/*
 * Network response model whose data carries an unread count in red_num; isHaveUnread is true only
 * when that count is above zero, so zero and negative values both mean nothing unread.
 */
package com.torbetix.app.utils.badge;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class BadgeResponse extends BaseResponse {

	public BadgeBean data;

    public final BadgeBean getData() {
        return this.data;
    }

	@Keep
    public static final class BadgeBean {
        public int red_num;

		public BadgeBean() {
            this(0, 1, null);
        }

        /**
         * Bit 0 of mask means redNum was not supplied, so it falls back to 0. The no-argument
         * constructor passes mask 1 and so always starts at 0.
         */
        public BadgeBean(int redNum, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0 : redNum);
        }

        public BadgeBean(int red_num) {
            this.red_num = red_num;
        }

        public final int getRed_num() {
            return this.red_num;
        }

        public final boolean isHaveUnread() {
            return this.red_num > 0;
        }

        public final void setRed_num(int red_num) {
            this.red_num = red_num;
        }
    }
}
