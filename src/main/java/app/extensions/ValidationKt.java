/*
 * Exposes phone and email checks as Kotlin string extensions. Each one null-checks its arguments
 * and returns the SecureStrings result unchanged; the phone check also passes the code argument
 * through.
 */
package app.extensions;

import app.login2.SecureStrings;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationKt {
    public static final boolean isPhoneInvalid(String $this$isPhoneInvalid, String code) {
        Intrinsics.checkNotNullParameter($this$isPhoneInvalid, "$this$isPhoneInvalid");
        Intrinsics.checkNotNullParameter(code, "code");
        return SecureStrings.validatePhone($this$isPhoneInvalid, code);
    }

    public static final boolean isEmailInvalid(String $this$isEmailInvalid) {
        Intrinsics.checkNotNullParameter($this$isEmailInvalid, "$this$isEmailInvalid");
        return SecureStrings.validateEmail($this$isEmailInvalid);
    }
}
