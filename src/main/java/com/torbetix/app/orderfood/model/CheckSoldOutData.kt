/*
 * Serializable sold-out check result carrying flags, tips text and two dish lists.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class CheckSoldOutData(
    val soldOut: Boolean? = null,
    var dishesInfos: ArrayList<MenusResp>? = arrayListOf(),
    var normalDishesInfos: ArrayList<MenusResp>? = arrayListOf(),
    var is_can_book: Boolean? = null,
    val tips: String? = null
) : Serializable
