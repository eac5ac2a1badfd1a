/*
 * Starts the X5 web engine with two loader settings. Once its view layer is ready and the X5 core
 * is in use, it registers a ThirdCookieManagerListener with CookiesKt whose calls go to the X5
 * CookieManager; if X5 is not in use, no listener is registered.
 */
package com.tencent.x5webview

import android.app.Application
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ThirdCookieManagerListener
import com.tencent.wltsdk.base.network.CookiesKt

/*
* 初始化X5内核
*/
fun initX5Webview(application: Application) {
    val map = HashMap<String, Any>()
    map["use_speedy_classloader"] = true
    map["use_dexloader_service"] = true
    QbSdk.initTbsSettings(map)
    QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {

        }

        override fun onViewInitFinished(isX5: Boolean) {
            LogUtil.d("x5 内核加载成功: $isX5")
            if (isX5) {
                CookiesKt.registerThirdCookieManager(object : ThirdCookieManagerListener {
                    override fun removeAllCookies() {
                        CookieManager.getInstance().removeAllCookie()
                    }

                    override fun setCookie(url: String, value: String) {
                        // Splits on semicolons and drops blank parts, so "a=1; b=2;" yields "a=1"
                        // and " b=2", and each is set on its own.
                        val cookieList = value.split(";").filter { it.isNotBlank() }
                        cookieList.forEach {
                            CookieManager.getInstance().setCookie(url, it)
                        }
                    }

                })
            }
        }
    })

}
