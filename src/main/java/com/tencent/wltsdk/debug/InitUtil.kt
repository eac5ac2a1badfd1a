/*
 * Sets up debug networking and defaults: installs Stetho, its OkHttp interceptor and the caller's
 * interceptors on HttpManager, stores debug as network_env when none is set, and records the
 * fragment name used by the settings screen's app page.
 */
package com.tencent.wltsdk.debug

import android.app.Application
import androidx.core.content.edit
import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.tencent.wltsdk.base.network.HttpManager
import okhttp3.Interceptor

fun initByVariant(
    application: Application,
    fragmentQualifiedName: String = "",
    debugInterceptors: MutableList<Interceptor> = mutableListOf()
) {
    HttpManager.debugInterceptor = StethoInterceptor()
    HttpManager.debugInterceptors = debugInterceptors
    Stetho.initializeWithDefaults(application)

    //如果没有设置环境，默认修改为debug环境
    if (debugSharedPreferences.getString("network_env", "").isNullOrEmpty()) {
        debugSharedPreferences.edit {
            putString("network_env", "debug")
        }
    }
    // The default empty string leaves the settings screen's app_page entry hidden.
    appFragmentQualityName = fragmentQualifiedName
}

var appFragmentQualityName: String = ""
