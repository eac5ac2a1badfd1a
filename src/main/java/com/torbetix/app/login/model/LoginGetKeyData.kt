/*
 * Holds a key and its expiry time, and isValid() reports whether the key is still usable.
 */
package com.torbetix.app.login.model

import androidx.annotation.Keep

@Keep
data class LoginGetKeyData(
    /**
     * key
     */
    val key: String?,

    /**
     * key 过期时间戳
     */
    val expires_time: Long? = 0,
) {
    fun isValid(): Boolean {
        if (key.isNullOrEmpty()) return false
        if (expires_time == null) return false
        // This is the current time in whole seconds, the same unit as expires_time, and an expiry
        // equal to now counts as expired.
        val local = System.currentTimeMillis() / 1000
        if (expires_time <= local) return false
        return true
    }
}
