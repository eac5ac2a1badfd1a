/*
 * Holds one dish line with its chosen spec, prices in raw and display forms, count, toppings and
 * set-meal options. Every constructor parameter is nullable or defaulted, so an instance can be
 * built with no arguments. @Keep stops shrinking tools from renaming or removing it.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 商品对象
 */
@Keep
data class MenusResp(
    /**
     * 菜品状态
     */
    var validType: Int? = null,
    /**
     * 类型
     */
    var type: Int = 1,

    /**
     * 单品 商品id
     */
    var itemId: String? = null,

    /**
     * 商品名称
     */
    var itemName: String? = null,

    /**
     * 商品图片（最小）
     */
    val minIcon: String? = null,

    /**
     * 商品图(大)
     */
    val maxIcon: ArrayList<String>? = null,

    /**
     * 选项
     */
    var selectOptions: String? = "",

    /**
     * 已点商品数量
     */
    var itemNum: Int? = null,

    /**
     * 商品规格id
     */
    var normsId: String? = null,

    /**
     * 单品 商品 规格
     */
    var normName: String? = null,

    /**
     * 商品价格
     */
    var price: String? = null,

    /**
     * 展示的商品价格
     */
    var showPrice: String? = null,

    /**
     * 商品总价格
     */
    var totalPrice: String? = null,

    /**
     * 展示的商品总价
     */
    var showTotalPrice: String? = null,

    /**
     * 选择样式
     */
    val selectTag: Int? = null,

    /**
     * 商品的配料
     */
    var toppingItems: ArrayList<RequestTopping>? = null,

    /**
     * 商品套餐的选项
     */
    var setMeals: RequestSetMenus? = null
) : Serializable {

    /**
     * Builds a new instance from every field. Only setMeals gets its own copy() call; maxIcon and
     * toppingItems pass the same list objects, so changing those lists in place shows in both
     * instances.
     */
    fun copy(): MenusResp {
        // Arguments are positional, so reordering the constructor parameters would silently swap
        // values of the same type, such as the price strings.
        return MenusResp(
            validType,
            type,
            itemId,
            itemName,
            minIcon,
            maxIcon,
            selectOptions,
            itemNum,
            normsId,
            normName,
            price,
            showPrice,
            totalPrice,
            showTotalPrice,
            selectTag,
            toppingItems,
            setMeals?.copy()
        )
    }
}
