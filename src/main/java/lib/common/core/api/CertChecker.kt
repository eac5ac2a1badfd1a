package lib.common.core.api

import app.util.AppNative

/** Tells whether certificate pinning is switched on (a setting of this build). */
object CertChecker {
    @JvmStatic
    fun check(callback: (Boolean) -> Unit) = callback(AppNative.readCertSwitch())
}
