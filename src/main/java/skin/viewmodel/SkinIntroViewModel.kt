/*
 * Requests the introduction of one skin, sending its id and this device's UUID, and exposes the
 * returned data on a LiveData. Every failure posts null, so observers must treat null as "no
 * introduction". getIntro must be called before loadIntroduction, otherwise the result is dropped.
 */
package skin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.deeplink.DeviceUuidFactory
import app.network.api.RepositoryProvider
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.skin.model.PostSkinIntroductionRequest
import com.torbetix.app.skin.model.PostSkinIntroductionResponse

class SkinIntroViewModel : ViewModel() {
    /**
     * Null until getIntro creates it; posts made before then are skipped.
     */
    private var intro: MutableLiveData<PostSkinIntroductionResponse.PostSkinIntroductionResp>? = null

    fun getIntro(): LiveData<PostSkinIntroductionResponse.PostSkinIntroductionResp> {
        if (intro == null) {
            intro = MutableLiveData()
        }
        return intro!!
    }

    fun loadIntroduction(activity: NetworkTempleteActivity, skinId: String) {
        RepositoryProvider.getApiService().postSkinIntroduction(
                PostSkinIntroductionRequest()
                        .also {
                            it.skinId = skinId
                            // A new DeviceUuidFactory is built from the activity on each call.
                            it.equipment = DeviceUuidFactory(activity).getDeviceUuid().toString()
                        }
        ).observe(activity, object : Observer<ApiResponse<PostSkinIntroductionResponse>?> {
            override fun onChanged(introResponse: ApiResponse<PostSkinIntroductionResponse>?) {
                // A success posts body.data as it is, which may itself be null, so a null value
                // does not by itself prove an error.
                when (introResponse) {
                    is ApiSuccessResponse<PostSkinIntroductionResponse> ->
                        intro?.postValue(introResponse.body.data)
                    is ApiErrorResponse<*> ->
                        intro?.postValue(null)
                    else ->
                        intro?.postValue(null)
                }
            }
        })
    }
}
