/*
 * Runs several Retrofit calls one after another on a coroutine scope tied to the activity, then
 * hands each result back through response and setupView. A call with a non-zero ret stops the
 * chain. onDestroy cancels the scope.
 */
package com.torbetix.app.base

import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * 带协程作用域的网络模板页面
 */
abstract class NetworkTemplateActivity2 : NetworkTempleteActivity(), CoroutineScope by MainScope() {
    /**
     * 将多个接口合并请求，依次执行，返回的ret不为0时不再执行后续请求
     * @param liveData Pair(请求标识,网络请求)
     * @param isRefresh 是否加载转菊花
     */
    fun <T : BaseResponse> mergeRequest(
        vararg liveData: Pair<Int, Call<out T>>,
        isRefresh: () -> Boolean = { true }
    ) {
        launch {
            if (isRefresh()) showLoading()
            val cache = mutableListOf<Pair<Int, Response<out T>>>()
            for (it in liveData) {
                var r: Response<out T>? = null
                // Awaiting each IO call inside the loop makes the requests run strictly in order,
                // never in parallel.
                async(Dispatchers.IO) {
                    try {
                        r = it.second.execute()
                        r ?: throw IOException()
                    } catch (e: Exception) {
                        // A thrown exception is reported at once on the main thread. r stays null,
                        // so this call is not cached and the loop goes on to the next one.
                        withContext(Dispatchers.Main) { response(it.first, ApiResponse.create(e)) }
                    }
                }.await()
                if (r != null) {
                    cache.add(it.first to r!!)
                    // A null body also counts as non-zero and stops the loop. The stopping
                    // response stays in the cache and is still delivered.
                    if (r?.body()?.ret != 0) break
                }
            }
            cache.forEachIndexed { index, pair ->
                val isLastRefresh = index == cache.size - 1 && isRefresh()
                response(
                    pair.first,
                    ApiResponse.create(pair.second),
                    isLastRefresh,
                    isLastRefresh
                )?.let { setupView(pair.first, isLastRefresh, it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the MainScope, which stops a pending mergeRequest coroutine before it
        // delivers results.
        cancel()
    }
}
