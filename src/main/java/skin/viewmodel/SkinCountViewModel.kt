/*
 * Loads the number of skins from the API and publishes it on a LiveData, using -99 in the same
 * stream when no count could be had. getSkinCount must be called before loadSkinCount, or the safe
 * calls drop the result.
 */
package skin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.network.api.RepositoryProvider
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.skin.model.GetSkinNumberResponse

class SkinCountViewModel : ViewModel() {
    companion object {
        /**
         * Observers must compare against this value, because it shares the LiveData with real
         * counts.
         */
        const val STATUS_FAIL = -99
    }

    private var skinCount: MutableLiveData<Int>? = null

    fun getSkinCount(): LiveData<Int> {
        if (skinCount == null) {
            skinCount = MutableLiveData()
        }
        return skinCount!!
    }

    fun loadSkinCount(activity: NetworkTempleteActivity) {
        // Observed with the activity as lifecycle owner, so delivery waits until the activity is
        // started.
        RepositoryProvider.getApiService().getSkinNumber()
                .observe(activity, object : Observer<ApiResponse<GetSkinNumberResponse>?> {
                    override fun onChanged(skinCountResponse: ApiResponse<GetSkinNumberResponse>?) {
                        when (skinCountResponse) {
                            is ApiSuccessResponse<GetSkinNumberResponse> -> {
                                // A successful call without data is treated like an error response
                                // and posts STATUS_FAIL.
                                if (skinCountResponse.body.data != null) {
                                    skinCount?.postValue(skinCountResponse.body.data?.count)
                                } else {
                                    skinCount?.postValue(STATUS_FAIL)
                                }

                            }
                            is ApiErrorResponse<*> ->
                                skinCount?.postValue(STATUS_FAIL)
                            else ->
                                skinCount?.postValue(STATUS_FAIL)
                        }
                    }
                })
    }
}
