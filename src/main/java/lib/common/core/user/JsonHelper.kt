package lib.common.core.user

import com.tencent.wltsdk.base.json.gson

/** Objects as JSON text with the app's Gson. */
object JsonHelper {
    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
