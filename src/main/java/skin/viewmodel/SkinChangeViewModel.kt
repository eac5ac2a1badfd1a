/*
 * Drives a skin change and publishes its progress as integer codes on one LiveData. An empty skin
 * id takes the default-skin path and reports the change to the server at once. Any other id first
 * has SkinRepository fetch the skin, and reports only if that succeeds. After a successful report
 * the skin-used flag is saved and a SkinConstants event is posted before SUCCESS is published.
 * getStatus must be called before changeSkin, because every post skips a status that was never
 * created.
 */
package skin.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.deeplink.DeviceUuidFactory
import app.network.api.RepositoryProvider
import app.skin.callback.SkinCallback
import app.skin.model.MemberSkinRequest
import app.skin.model.SkinContentResponse
import app.skin.repo.SkinConstants
import app.skin.repo.SkinRepository
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.base.NetworkTempleteActivity
import org.greenrobot.eventbus.EventBus

class SkinChangeViewModel : ViewModel() {

    companion object {
        /** 默认皮肤 */
        const val CHANGE_TO_DEFAULT_SKIN = 1

        /** 其它皮肤 */
        const val CHANGE_TO_ANOTHER_SKIN = 2

        /**
         * Posted on the same status LiveData as the 0/1/2 codes, so observers must check for it
         * separately; the failure message is then stored through setSkinId.
         */
        const val STATUS_CHANGE_FOR_NO_SKIN = 12043020

        /** 开始换皮肤，请求状态 */
        const val STATUS_CHANGE_TO_DOING = 0

        /** 换皮肤 成功 状态 */
        const val STATUS_CHANGE_SUCCESS = 1

        /** 换皮肤 失败 状态 */
        const val STATUS_CHANGE_FAIL = 2
    }

    /**
     * Written only by setSkinId; the skinId parameters of changeSkin and dispatchSkinChange shadow
     * it and do not update it.
     */
    private var skinId: String = ""

    /**
     * Created lazily by getStatus; while it is null, every status?.postValue below does nothing.
     */
    private var status: MutableLiveData<Int>? = null

    fun setSkinId(str: String) {
        skinId = str
    }

    fun getSkinId() = skinId

    fun getStatus(): LiveData<Int> {
        if (status == null) {
            status = MutableLiveData()
        }
        return status!!
    }

    fun changeSkin(activity: NetworkTempleteActivity, skinId: String) {
        if (skinId == "") {
            dispatchSkinChange(activity, "", CHANGE_TO_DEFAULT_SKIN)
        } else {
            dispatchSkinChange(activity, skinId, CHANGE_TO_ANOTHER_SKIN)
        }
    }

    private fun dispatchSkinChange(activity: NetworkTempleteActivity, skinId: String, skinType: Int) {
        //正在处理
        status?.postValue(STATUS_CHANGE_TO_DOING)
        // The default path fetches nothing, so it reports straight away with isChangeTo false and
        // the empty id.
        if (skinType == CHANGE_TO_DEFAULT_SKIN) {
            activity.runOnUiThread {
                reportStatusChange(activity, skinId, false)
            }
        }
        //非默认皮肤切换
        else {
            SkinRepository.INSTANCE.fetchSkin(activity, skinId, object : SkinCallback {
                override fun onFailed(code: Int, msg: String) {
                    activity.runOnUiThread {
                        // Only this failure code gets its own status and stores msg as the skin
                        // id; every other code becomes STATUS_CHANGE_FAIL.
                        if (code == STATUS_CHANGE_FOR_NO_SKIN) {
                            status?.postValue(STATUS_CHANGE_FOR_NO_SKIN)
                            setSkinId(msg)
                        } else {
                            status?.postValue(STATUS_CHANGE_FAIL)
                        }
                        Log.d("换肤流程", "下载图片 fail 开始回调")
                    }
                }

                override fun onSuccess() {
                    // The skin's content is ready: the change is reported as the skin in use.
                    activity.runOnUiThread {
                        reportStatusChange(activity, skinId, true)
                    }
                }
            })
        }
    }

    /**
     * 向网络请求 皮肤更改状态
     */
    private fun reportStatusChange(activity: NetworkTempleteActivity, skinId: String, isChangeTo: Boolean) {
        // The request's LiveData is observed with the activity as lifecycle owner, so the result
        // is delivered only while the activity is started.
        RepositoryProvider.getApiService()
            .getSkinContentResponse(
                MemberSkinRequest(
                    skinId, null, null,
                    DeviceUuidFactory(activity).getDeviceUuid().toString()
                )
            )
            .observe(activity, object : Observer<ApiResponse<SkinContentResponse>?> {
                override fun onChanged(apiResponse: ApiResponse<SkinContentResponse>?) {
                    when (apiResponse) {
                        is ApiSuccessResponse<SkinContentResponse> -> {
                            Log.d("换肤流程", "上报接口 成功 STATUS_CHANGE_SUCCESS")
                            // isChangeTo is false for the default skin, true for another skin.
                            // Skin state is saved and the SkinConstants event is posted before
                            // observers see SUCCESS.
                            SkinRepository.INSTANCE.setSkinUsed(isChangeTo)
                            EventBus.getDefault().post(SkinConstants())
                            // postValue hands the value to the main thread; if DOING is still
                            // pending when this is posted, observers may see only the later code.
                            status?.postValue(STATUS_CHANGE_SUCCESS)
                        }
                        is ApiErrorResponse<*> -> {
                            Log.d("换肤流程", "上报接口 失败 STATUS_CHANGE_FAIL")
                            status?.postValue(STATUS_CHANGE_FAIL)
                        }
                        else -> {
                            // A null response or any other response type also counts as failure.
                            status?.postValue(STATUS_CHANGE_FAIL)
                            Log.d("换肤流程", "上报接口 失败 STATUS_CHANGE_FAIL 其它")
                        }
                    }
                }
            })
    }
}
