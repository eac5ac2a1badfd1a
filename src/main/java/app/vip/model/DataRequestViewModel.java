package app.vip.model;

import com.torbetix.app.vip.bean.DataRequest;

import d.p.a0;
import d.p.t;

/**
 * Passes DataRequest values to observers of requestLiveData.
 */
public final class DataRequestViewModel extends a0 {
    public final t<DataRequest> requestLiveData = new t<>();

    /**
     * postValue can be called from any thread. If several posts arrive before the main thread
     * runs, only the last value is delivered.
     */
    public final void postRequest(DataRequest dataRequest) {
        this.requestLiveData.postValue(dataRequest);
    }

    public final t<DataRequest> getRequestLiveData() {
        return this.requestLiveData;
    }
}
