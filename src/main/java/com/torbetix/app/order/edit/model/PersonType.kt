/*
 * Maps person type keys to localized names and builds count tips, picking English or Chinese
 * wording by LanguageHelper.isEnglish(). dialogTipStr places one tip for each kind with a positive
 * count, or a single total for guest tickets, after the order_dialog_tips text.
 */
package com.torbetix.app.order.edit.model

import androidx.annotation.Keep
import app.util.AppNative
import app.util.LanguageHelper
import com.torbetix.app.R
import shellsuperv.vmppro

/**
 * Person type keys plus helpers for their display names and tips.
 */
@Keep
@Suppress("ConstPropertyName")
object PersonType {
    const val TYPE_ADULT = "adult"
    const val TYPE_CHILD = "child"
    const val TYPE_SENIOR = "senior"
    const val TYPE_GUEST = "guest"

    /**
     * Runs once, when the object is first initialized; reading the const keys alone does not
     * trigger it, since they are inlined.
     */
    init {
        vmppro.init(3971)
        vmppro.init(3970)
        vmppro.init(3969)
        vmppro.init(3968)
        vmppro.init(3967)
        vmppro.init(3966)
    }

    /**
     * Unknown keys, TYPE_GUEST among them, come back unchanged.
     */
    fun getTypeName(type: String): String {
        return when (type) {
            TYPE_ADULT -> AppNative.getString(R.string.order_edit_aduld)
            TYPE_CHILD -> AppNative.getString(R.string.order_edit_child)
            TYPE_SENIOR -> AppNative.getString(R.string.order_edit_older)
            else -> type
        }
    }

    /**
     * All three counts are passed on because the guest tip uses their sum.
     */
    fun getPersonTip(type: String, adultCount: Int, childCount: Int, seniorCount: Int): String {
        return if (LanguageHelper.isEnglish()) {
            getEnTips(type, adultCount, childCount, seniorCount)
        } else {
            getZhTips(type, adultCount, childCount, seniorCount)
        }
    }

    private fun getEnTips(type: String, adultCount: Int, childCount: Int, seniorCount: Int): String {
        // English counts the kind with its singular or plural name: "2 Adults".
        return when (type) {
            // Only a count of exactly 1 takes the singular string, so a count of 0 uses the
            // plural.
            TYPE_ADULT -> AppNative.getString(if (adultCount == 1) R.string.order_edit_aduld else R.string.order_edit_adulds, adultCount)
            TYPE_CHILD -> AppNative.getString(if (childCount == 1) R.string.order_edit_child else R.string.order_edit_children, childCount)
            TYPE_SENIOR -> AppNative.getString(if (seniorCount == 1) R.string.order_edit_older else R.string.order_edit_olders, seniorCount)
            else -> "${adultCount + childCount + seniorCount} $type"
        }
    }

    /**
     * The count goes straight before the name with no space; for a guest key getTypeName returns
     * the key itself, so counts 1, 2 and 0 give "3guest".
     */
    private fun getZhTips(type: String, adultCount: Int, childCount: Int, seniorCount: Int): String {
        return when (type) {
            TYPE_ADULT -> "$adultCount" + getTypeName(type)
            TYPE_CHILD -> "$childCount" + getTypeName(type)
            TYPE_SENIOR -> "$seniorCount" + getTypeName(type)
            else -> "${adultCount + childCount + seniorCount}" + getTypeName(type)
        }
    }

    fun dialogTipStr(adultCount: Int, childCount: Int, seniorCount: Int, isGuest: Boolean = false): String {
        // The guests still to choose: every kind with a count, or one total for guest tickets.
        val parts = ArrayList<String>()
        if (isGuest) {
            parts.add(getPersonTip(TYPE_GUEST, adultCount, childCount, seniorCount))
        } else {
            // With every count zero and isGuest false, parts stays empty and the result is the
            // tips text followed by a lone space.
            if (adultCount > 0) parts.add(getPersonTip(TYPE_ADULT, adultCount, childCount, seniorCount))
            if (childCount > 0) parts.add(getPersonTip(TYPE_CHILD, adultCount, childCount, seniorCount))
            if (seniorCount > 0) parts.add(getPersonTip(TYPE_SENIOR, adultCount, childCount, seniorCount))
        }
        // English joins parts with a comma and space, other languages with the ideographic comma.
        return AppNative.getString(R.string.order_dialog_tips) + " " + parts.joinToString(if (LanguageHelper.isEnglish()) ", " else "、")
    }
}
