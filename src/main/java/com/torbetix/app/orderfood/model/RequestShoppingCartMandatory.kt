/*
 * Holds one cart option group's minimum, allowed and selected counts, tips text and title, all as
 * nullable strings.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RequestShoppingCartMandatory(
    var selectableMinNum: String?,
    var selectableNum: String?,
    var selectedNum: String?,
    var optionTips: String?,
    var title: String?
) : Serializable
