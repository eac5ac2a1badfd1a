/*
 * Serializable price summary of an order with totals, menus, cart and coupon fields; copy() gives
 * a new instance that owns its own menus list.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class OrderPriceData(
    val total: String? = null,
    val showTotal: String? = null,
    val cost: String? = null,
    val showCost: String? = null,
    val goodsCount: String? = null,
    val totalBoxPrice: String? = null,
    val showTotalBoxPrice: String? = null,
    val menus: ArrayList<MenusResp>? = null,
    val shoppingCart: ArrayList<ShoppingCart>? = null,
    var use_coupon: Boolean? = null,
    var discount: String? = null,
    var showDiscount: String? = null,
) :Serializable{
    // 显式复制，深拷贝 menus 列表；优惠相关字段重置为默认值
    fun copy(): OrderPriceData {
        // If menus is null, the copy gets an empty list rather than null.
        val newList = ArrayList<MenusResp>()
        menus?.forEach { item ->
            newList.add(item.copy())
        }
        // shoppingCart keeps the same list reference, so edits to it show in both objects; the
        // three coupon fields are left out and come back null.
        return OrderPriceData(
            total = total,
            showTotal = showTotal,
            cost = cost,
            showCost = showCost,
            goodsCount = goodsCount,
            totalBoxPrice = totalBoxPrice,
            showTotalBoxPrice = showTotalBoxPrice,
            menus = newList,
            shoppingCart = shoppingCart
        )
    }
}
