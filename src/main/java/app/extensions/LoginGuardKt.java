/*
 * Guards actions behind the login state of the LoginManager singleton. requireLogin runs the
 * callback at once when a user is logged in. Otherwise it only opens the login screen, and because
 * the callback is not handed on, the caller must invoke it again after login.
 */
package app.extensions;

import android.content.Context;

import com.torbetix.app.login.LoginActivity;

import app.login2.LoginManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoginGuardKt {
    public static final boolean isLoggedIn() {
        LoginManager instance = LoginManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "LoginManager.getInstance()");
        return instance.isLoggedIn();
    }

    public static final void requireLogin(Context context, Function0<Unit> method) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(method, "method");
        if (isLoggedIn()) {
            method.invoke();
        } else {
            // Opens the login screen with the default arguments (mask 14: all but the context)
            LoginActivity.Companion.start$default(LoginActivity.Companion, context, 0, null, false, 14, null);
        }
    }
}
