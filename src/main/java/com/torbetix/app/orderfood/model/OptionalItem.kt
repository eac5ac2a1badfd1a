/*
 * Serializable option record where every field defaults to null except count, which starts at 0
 * and is the only var, so count alone can change after the object is built.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class OptionalItem(
    val id: String? = null,
    val name: String? = null,
    val addPrice: String? = null,
    val pic: String? = null,
    val soldOut: Int? = null,
    val ShowAddPrice: String? = null,
    val optionalMinNum: String? = null,
    val optionalMaxNum: String? = null,
    val optionalName: String? = null,
    val optionalTips: String? = null,
    val optionalHasTip: String? = null,
    val type: Int? = null,
    val maxNum: Int? = null,
    var count: Int? = 0,
) : Serializable
