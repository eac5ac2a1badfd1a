package app.common

import android.content.Context
import app.extensions.LoginGuardKt

/** Whether a user is signed in, and running an action only for a signed-in user. */
object LoginChecker {
    @JvmStatic
    fun isLoggedIn(): Boolean = LoginGuardKt.isLoggedIn()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    /** Runs [method] when signed in; otherwise opens the login screen. */
    @JvmStatic
    fun checkLogin(context: Context, method: () -> Unit) = LoginGuardKt.requireLogin(context, method)
}
