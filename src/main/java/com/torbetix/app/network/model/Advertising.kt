/*
 * Describes one advertisement as a Serializable value, with a default for every constructor field.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Advertising(
        val advertising_no: Int = 0,
        val advertising_type: String = "",
        val content: String = "",
        val image: String = "",
        val is_show: Boolean = false,
        val jump_url: String = "",
        val show_type: Int = 0,
        val title: String = "",
        val in_park: Boolean = false
) : Serializable {

    /**
     * Because poster is not a constructor property, the data class's equals, copy and toString all
     * ignore it.
     */
    var poster:String = ""

}
