/*
 * Holds a flat product summary for an order, built from an OrderData through the init factory,
 * which copies its fields one to one.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

import app.hotel.roomorder.OrderData

/**
 * @Description:  产品信息
 */
@Keep
data class ProductInfo(

    val name: String,                               //产品名称
    val room_code: String,                          //房型编码
    val rateplan_code: String,                      //产品编码
    val price: String,                              //产品价格
    val adult_number: Int,                          //成人
    val child_number: Int,                          //儿童
    val room_id: String                             //房型唯一标识
) {

    companion object{
        /**
         * Renames fields as it copies them: orderTitle becomes name, productCode becomes
         * rateplan_code and orderMoney becomes price; it converts and checks none of the values.
         */
        fun init(data: OrderData): ProductInfo {
            return ProductInfo(
                name = data.orderTitle,
                room_code = data.roomCode,
                rateplan_code = data.productCode,
                price = data.orderMoney,
                adult_number = data.adultNumber,
                child_number = data.childNumber,
                room_id = data.roomId
            )
        }
    }
}
