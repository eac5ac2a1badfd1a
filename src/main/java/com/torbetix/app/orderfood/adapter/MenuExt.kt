/*
 * Serializable, all-nullable bundle of a menu type, dish position and store, which @Keep shields
 * from shrinking.
 */
package com.torbetix.app.orderfood.adapter

import androidx.annotation.Keep

import com.torbetix.app.orderfood.model.StoreInfo

import java.io.Serializable

@Keep
data class MenuExt(
    var typeName: String? = null,
    var typeId: String? = null,
    var dishPosition: Int? = null,
    var storeId: String? = null,
    var storeInfo: StoreInfo? = null
) : Serializable
