package com.torbetix.app.order.edit.model

import androidx.annotation.Keep
import shellsuperv.vmppro

/**
 * Person type keys plus natively implemented helpers for their display names and tips.
 */
@Keep
@Suppress("ConstPropertyName")
object PersonType {
    const val TYPE_ADULT = "adult"
    const val TYPE_CHILD = "child"
    const val TYPE_SENIOR = "senior"
    const val TYPE_GUEST = "guest"

    // Registers the native implementations of the methods below
    init {
        // These registrations run in the object's initializer, so they complete before any
        // external function below is first called.
        vmppro.init(3971)
        vmppro.init(3970)
        vmppro.init(3969)
        vmppro.init(3968)
        vmppro.init(3967)
        vmppro.init(3966)
    }

    external fun getTypeName(type: String): String

    external fun getPersonTip(type: String, adultCount: Int, childCount: Int, seniorCount: Int): String

    private external fun getEnTips(type: String, adultCount: Int, childCount: Int, seniorCount: Int): String

    private external fun getZhTips(type: String, adultCount: Int, childCount: Int, seniorCount: Int): String

    /**
     * isGuest defaults to false, so callers that omit it get the non-guest text.
     */
    external fun dialogTipStr(adultCount: Int, childCount: Int, seniorCount: Int, isGuest: Boolean = false): String
}
