/*
 * Holds the latest DataRequest in LiveData so that lifecycle-bound observers receive each posted
 * request.
 */
package app.vip.model;

import com.torbetix.app.vip.bean.DataRequest;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class DataRequestViewModel extends ViewModel {
    public final MutableLiveData<DataRequest> requestLiveData = new MutableLiveData<>();

    public final void postRequest(DataRequest dataRequest) {
        // postValue may be called from any thread. If several posts land before the main thread
        // runs, observers see only the last one.
        this.requestLiveData.postValue(dataRequest);
    }

    public final MutableLiveData<DataRequest> getRequestLiveData() {
        return this.requestLiveData;
    }
}
