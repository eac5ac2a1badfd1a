/*
 * Fetches the skin list for this device and publishes it on a LiveData; error responses and
 * anything else post null instead of a list. getSkinList must be called before loadSkinList,
 * because posts to a LiveData that was never created are skipped.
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
import com.torbetix.app.skin.model.GetSkinListResponse

class SkinListViewModel : ViewModel() {
    /**
     * Null until getSkinList creates it.
     */
    private var skinList: MutableLiveData<List<GetSkinListResponse.GetSkinListResp>>? = null

    fun getSkinList(): LiveData<List<GetSkinListResponse.GetSkinListResp>> {
        if (skinList == null) {
            skinList = MutableLiveData()
        }
        return skinList!!
    }

    fun loadSkinList(activity: NetworkTempleteActivity) {
        // The device UUID string is the request's only argument; the result arrives through the
        // activity-scoped observer, not as a return value.
        RepositoryProvider.getApiService().getSkinList(DeviceUuidFactory(activity).getDeviceUuid().toString())
                .observe(activity, object : Observer<ApiResponse<GetSkinListResponse>?> {
                    override fun onChanged(listResponse: ApiResponse<GetSkinListResponse>?) {
                        // On success body.data is posted as it is, so observers get either the
                        // server's list or null.
                        when (listResponse) {
                            is ApiSuccessResponse<GetSkinListResponse> ->
                                skinList?.postValue(listResponse.body.data)
                            is ApiErrorResponse<*> ->
                                skinList?.postValue(null)
                            else ->
                                skinList?.postValue(null)
                        }
                    }
                })
    }
}
