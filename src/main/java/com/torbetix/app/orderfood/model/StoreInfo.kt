/*
 * Holds one store's display, promotion, coupon and booking-status data in a single Serializable
 * value. Every field defaults to null, so the object can be built from partial data. @Keep stops
 * code shrinking from removing or renaming the class and its fields.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import com.torbetix.app.ticket.model.BookNotice
import java.io.Serializable

/**
 * Only is_business, is_business_hours and is_can_book are var, so they alone can change after
 * construction; serializing a non-null useRulesArray also requires each BookNotice to be
 * Serializable.
 */
@Keep
data class StoreInfo (val name: String? = null,
                      val promotion1: String? = null,
                      val promotion2: String? = null,
                      val promotion3: String? = null,
                      val label: String? = null,
                      var is_business: Int? = null,  //是否营业
                      var is_business_hours: Boolean? = null,  //是否工作时间
                      var is_can_book: Boolean? = null, //是否可以预定
                      val tips: String? = null,
                      val land: Int? = null,
                      val land_name: String? = null,
                      val businessHours: String? = null,
                      val is_have_coupon: Boolean? = null, //是否有优惠券
                      val useRulesArray: ArrayList<BookNotice>? = null,
                      val has_coupon: Boolean? = null,
                     val group_id: String? = null) : Serializable
