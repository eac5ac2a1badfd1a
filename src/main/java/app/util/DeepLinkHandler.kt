/*
 * Turns an incoming deep-link Uri into in-app navigation. handleUri reads the param and utm_source
 * query values, then handleParam resolves param into a URL through fetchProtocol, optionally
 * behind a loading dialog. The resolved value is then opened either inside the running app or
 * through the splash screen. The last utm_source seen is kept in shared object state so other code
 * can read it.
 */
package app.util

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.network.ApiClient
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.SplashActivity
import com.torbetix.app.utils.ProtocolResponse
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.LoadingDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DeepLinkHandler {

    const val HOST_HTTPS = "https://www.park.example/app?"

    const val HOST_YRUI = "torbetix://com.torbetix.app"

    var utmSource : String ? = null
        private set

    // 判断url是否是允许的路径
    fun isAllowedUrl(url: String): Boolean {
        // A plain prefix match against the two constants, so any URL that begins with either one
        // is accepted, whatever follows.
        return url.startsWith(HOST_HTTPS) || url.startsWith(HOST_YRUI)
    }

    fun handleUri(context: Context, uri: Uri?, showLoading : Boolean , callBack: (() -> Unit)? = null) {
        uri ?: return

        //获取跳转路径
        var path = uri.getQueryParameter("param")
        // Overwritten on every non-null uri, and set to null when the link has no utm_source, so
        // it reflects only the latest link handled.
        utmSource = uri.getQueryParameter("utm_source")
        
        handleParam(path, showLoading) {
            val toKeep = it
            val isInApp = TORBETIXApplication.isAppFront
            // The foreground flag is read when the server answers, not when the link arrived. The
            // resolved value, which may be null, goes to UrlRouter or to SplashActivity with true
            // as the last argument.
            if (isInApp){
                UrlRouter.INSTANCE.openUrl(context , toKeep, false)
            }else {
                SplashActivity.start(context, toKeep, true)
            }

            callBack?.invoke()
        }
    }

    fun handleParam(param: String? , showLoading : Boolean , callBack: (url: String?) -> Unit) {
        if (showLoading){
            val activity = TORBETIXApplication.currentActivity as? FragmentActivity
            if (activity != null) {
                // The dialog is dismissed only inside the fetch result, so it stays up for the
                // whole request.
                val loadingDialog = LoadingDialog.FACTORY.newInstance(false)
                loadingDialog.showSafely(activity.supportFragmentManager)

                fetchProtocol(param){
                    loadingDialog.stopAnimation()
                    loadingDialog.dismiss()
                    callBack(it)
                }
            }
        }

        else {
            fetchProtocol(param) { url ->
                callBack(url)
            }
        }
    }

    // 网络请求获取协议
    fun fetchProtocol(param: String?, callBack: (url: String?) -> Unit) {
        // An empty or null param invokes callBack with null without making a request.
        if (param.isNullOrEmpty()) {
            callBack.invoke(null)
            return
        }

        ApiClient.getApi().getProtocol(param).enqueue(object : Callback<ProtocolResponse> {
            override fun onFailure(call: Call<ProtocolResponse>, t: Throwable) {
                callBack.invoke(null)
                Timber.INSTANCE.a("get/protocol,onFailure：${t.message}")
            }

            // Retrofit returns a null body for non-2xx responses, so a server error is also passed
            // on as a null protocol. The URL is taken from the nested data.data field.
            override fun onResponse(call: Call<ProtocolResponse>, response: Response<ProtocolResponse>) {
                try {
                    // A null body yields a null protocol, which is passed on to callBack.
                    val protocol = (response.body() as? ProtocolResponse)?.data?.data
                    Timber.INSTANCE.a("get/protocol请求接口成功后的：protocol:$protocol")
                    callBack.invoke(protocol)
                } catch (e: Exception) {
                    Timber.INSTANCE.a("get/protocol,解析异常：${e.message}")
                }
            }
        })
    }
}
