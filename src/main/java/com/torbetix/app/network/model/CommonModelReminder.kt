/*
 * Reminder with optional title and image, stored through Java serialization.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommonModelReminder(
    var title: String? = "",
    var content: String = "", //必然有数据
    var image: String? = ""
) : Serializable
