package com.torbetix.app.couponmall.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import shellsuperv.vmppro

@Keep
object CouponMallType {

    /**
     * Const values are inlined where they are read, so reading them never initialises this object
     * or runs its init blocks.
     */
    const val TYPE_All = "all"
    const val TYPE_MEMBER = "member"
    const val TYPE_GIFT = "online_voucher"
    const val TYPE_GIFT_NEW = "OnlineVoucher"
    const val TYPE_FOOD = "food"
    const val TYPE_MEAL = "meal"
    const val TYPE_ORDER = "order"
    const val TYPE_PRODUCT_VOUCHER = "onsite_voucher"
    const val TYPE_RESTAURANT = "restaurant"
    const val TYPE_DISCOUNT = "discount_coupon"
    const val TYPE_CASH = "cash_coupon"
    const val TYPE_FREE = "free"
    const val STATUS_USED = "USED"
    const val STATUS_EXPIRED = "EXPIRED"

    /**
     * Init blocks run once, top to bottom, on first non-const access; this call comes before the
     * later ones.
     */
    init {
        vmppro.init(2132)
    }

    /**
     * @param type 优惠券类型
     * @param usePrefix 是否使用前缀
     * @return 优惠券标题
     */
    external fun getTypeName(type: String, usePrefix: Boolean = false): String

    @DrawableRes
    external fun getCouponTopBg(type: String): Int

    @DrawableRes
    external fun getCouponTopBgUn(type: String): Int

    /**
     * 获取优惠券卡片背景
     * @param type 优惠券类型
     */
    @DrawableRes
    external fun getCouponCardImg(type: String): Int

    /**
     * 获取已使用优惠券卡片背景
     * @param type 优惠券类型
     */
    @DrawableRes
    external fun getCouponUsedCardImg(type: String): Int

    init {
        vmppro.init(2131)
    }

    init {
        vmppro.init(2130)
    }

    init {
        vmppro.init(2129)
    }

    init {
        vmppro.init(2128)
    }

    init {
        vmppro.init(2127)
    }
}
