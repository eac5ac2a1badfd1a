package app.push

import android.content.Context

/**
 * The push (TPNS) token of this device, read from the push SDK's configuration when the SDK is
 * present; "" when there is none.
 */
object PushTokenHelper {
    fun getToken(context: Context?): String {
        if (context == null) return ""
        return try {
            val method = Class.forName("com.tencent.android.tpush.XGPushConfig")
                .getMethod("getToken", Context::class.java)
            method.invoke(null, context) as? String ?: ""
        } catch (e: ReflectiveOperationException) {
            ""
        }
    }
}

/** Same token as [PushTokenHelper], under the name the order requests use. */
object PushHelper {
    fun getToken(context: Context?): String = PushTokenHelper.getToken(context)
}
