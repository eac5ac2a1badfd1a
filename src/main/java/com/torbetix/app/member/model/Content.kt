/*
 * Holds a content block's images, cover, video and text; Gson fills text from the JSON key
 * "content".
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Content(
    val group_image: List<GeneralData>,
    @SerializedName("content")
    val text: String,
    val cover_image: GeneralData,
    val video_info: GeneralData
) : Serializable
