/*
 * Order-menu entry model: text, description, type and line-type flag, all nullable and
 * serializable.
 */
package com.torbetix.app.order.center.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class OrderMenuResponse {
    data class OrderTypeModel(
        var content: String?,
        var contentDesc: String?,
        var type: String?,
        var isLineType: Boolean?
    ): Serializable

}
