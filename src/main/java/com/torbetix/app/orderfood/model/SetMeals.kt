/*
 * Groups a set meal's title, error and success messages with its nullable list of Mandatory
 * entries.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SetMeals(
    var title: String? = null,
    var errorTips: String? = null,
    var addSuccessMessage: String? = null,
    var mandatory: ArrayList<Mandatory>? = null
) : Serializable
