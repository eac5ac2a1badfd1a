package app.message.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** Reply to editing (marking) one message; the server only reports success. */
@Keep
class MessageEditResponse : BaseResponse() {
    var data: Boolean? = null
}
