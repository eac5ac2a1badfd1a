package com.torbetix.app.trip.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** Reply to saving a trip: the id of the saved trip. */
@Keep
class StrokeSaveResponse : BaseResponse() {
    var data: StrokeSaveData? = null

    @Keep
    class StrokeSaveData(var id: String? = null)
}
