/*
 * Maps coupon type strings from the server to display resources: a localized title, a top-strip
 * background and a card image. Each type-dependent lookup first passes the type through path. That
 * step turns a null or empty type into TYPE_ORDER and an upper-case-initial type into its
 * lower-case form via ShareUtils.couponTypeToPath, so both naming styles reach the same when
 * branches. Unmatched types fall to a default resource in every lookup. The used and unavailable
 * variants ignore the type and return one fixed drawable each.
 */
package com.torbetix.app.couponmall.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.share.util.ShareUtils
import app.util.CodeUtil
import com.torbetix.app.R

import shellsuperv.vmppro

@Keep
object CouponMallType {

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

    init {
        vmppro.init(2132)
    }

    /**
     * @param type 优惠券类型
     * @param usePrefix 是否使用前缀
     * @return 优惠券标题
     */
    fun getTypeName(type: String, usePrefix: Boolean = false): String {
        // The when picks a string resource id and CodeUtil.getString resolves it. Food, meal and
        // restaurant share one title, and anything unmatched, including the order type a missing
        // type maps to, gets the order title.
        val name = CodeUtil.getString(
            when (path(type)) {
                TYPE_MEMBER -> R.string.coupon_type_member
                TYPE_GIFT -> R.string.coupon_type_gift
                TYPE_CASH -> R.string.coupon_type_cash
                TYPE_DISCOUNT -> R.string.coupon_type_discount
                TYPE_PRODUCT_VOUCHER -> R.string.coupon_type_product_voucher
                TYPE_FOOD, TYPE_MEAL, TYPE_RESTAURANT -> R.string.coupon_type_food
                else -> R.string.coupon_type_order
            }
        )
        // The prefix string is joined directly in front of the title with no separator inserted.
        return if (usePrefix) CodeUtil.getString(R.string.coupon_type_prefix) + name else name
    }

    @DrawableRes
    fun getCouponTopBg(type: String?): Int {
        // Only member and gift have their own top background; cash, discount and every other type
        // share the default.
        return when (path(type)) {
            TYPE_MEMBER -> R.drawable.bg_coupon_top_member
            TYPE_GIFT -> R.drawable.bg_coupon_top_gift
            else -> R.drawable.bg_coupon_top
        }
    }

    @DrawableRes
    fun getCouponTopBgUn(type: String?): Int {
        // Used and expired coupons share one grey top whatever their type.
        return R.drawable.bg_coupon_top_un
    }

    /**
     * 获取优惠券卡片背景
     * @param type 优惠券类型
     */
    @DrawableRes
    fun getCouponCardImg(type: String?): Int {
        // Member, gift, cash and discount get distinct card images; product voucher, food, order
        // and unknown types all fall to the default.
        return when (path(type)) {
            TYPE_MEMBER -> R.drawable.ic_coupon_hyzs
            TYPE_GIFT -> R.drawable.ic_coupon_lpj
            TYPE_CASH -> R.drawable.ic_coupon_xjj
            TYPE_DISCOUNT -> R.drawable.ic_coupon_jkj
            else -> R.drawable.ic_coupon_djj
        }
    }

    /**
     * 获取已使用优惠券卡片背景
     * @param type 优惠券类型
     */
    @DrawableRes
    fun getCouponUsedCardImg(type: String?): Int {
        return R.drawable.ic_coupon_used
    }

    /**
     * The server names types both ways ("CashCoupon" and "cash_coupon"); the lower-case form is
     * the one compared with.
     */
    private fun path(type: String?): String {
        // Null or empty input is treated as an order coupon, so callers with a missing type still
        // get the order or default resources.
        if (type.isNullOrEmpty()) return TYPE_ORDER
        // Only the first character decides: "CashCoupon" is converted, "cash_coupon" passes
        // through unchanged.
        return if (type[0].isUpperCase()) ShareUtils.couponTypeToPath(type) else type
    }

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
