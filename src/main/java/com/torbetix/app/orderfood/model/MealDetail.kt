/*
 * Serializable, kept meal payload joining store info, shared catering data and the menu list, each
 * defaulting to null.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import com.torbetix.app.catering.model.CateringDetailResponse
import java.io.Serializable

@Keep
data class MealDetail(
    var storeInfo: StoreInfo? = null,
    val storeShareInfo: CateringDetailResponse.CateringData? = null,
    var menus: ArrayList<Menus>? = null
) : Serializable
