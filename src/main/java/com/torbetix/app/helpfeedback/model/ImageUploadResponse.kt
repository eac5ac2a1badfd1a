/*
 * A response whose data field holds an ImageData; @Keep keeps its names.
 */
package com.torbetix.app.helpfeedback.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class ImageUploadResponse(
    val data: ImageData,
) : BaseResponse()
