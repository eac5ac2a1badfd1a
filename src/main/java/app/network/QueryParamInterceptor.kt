/*
 * Adds every entry of config.headerMap as a header on each request before passing it on.
 */
package app.network

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder

class QueryParamInterceptor(
    isCertOpen: Boolean,
    private val config: ServiceConfig,
    application: Application
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for (entry in config.headerMap.entries) {
            // addHeader appends, so an existing header with the same name is kept alongside.
            // Values are URL-encoded as UTF-8, so a space becomes "+", while keys are used as
            // given.
            builder.addHeader(
                entry.key,
                URLEncoder.encode(entry.value, Charsets.UTF_8.name())
            )
        }
        return chain.proceed(builder.build())
    }
}
