/*
 * Holds the nullable forgot-password identifier; @Keep stops code shrinking from removing it.
 */
package com.torbetix.app.login.model

import androidx.annotation.Keep

@Keep
data class ForgotPwdData(
    /**
     * 忘记密码的标识
     */
    val forgot_password_id: String?
)
