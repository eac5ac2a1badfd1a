/*
 * Keeps the information list, the ordinary-member category list and a loaded flag across
 * configuration changes. The two lists are exposed as LiveData for observers.
 */
package app.vip.model;

import com.torbetix.app.vip.bean.InformationList;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InformationViewModel extends ViewModel {
    /**
     * Only setLoaded changes this flag, so callers decide when it becomes true.
     */
    public boolean loaded;
    public MutableLiveData<ArrayList<InformationList>> informationList = new MutableLiveData<>();
    public MutableLiveData<List<OrdinaryMembersData>> ordinaryData = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<InformationList>> getInformationList() {
        return this.informationList;
    }

    public final MutableLiveData<List<OrdinaryMembersData>> getOrdinaryData() {
        return this.ordinaryData;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setOrdinaryData(List<OrdinaryMembersData> list) {
        Intrinsics.checkNotNullParameter(list, "ordinaryData");
        // setValue must run on the main thread and notifies active observers immediately.
        this.ordinaryData.setValue(list);
    }

    public final void setInformationList(ArrayList<InformationList> arrayList) {
        // Unlike setOrdinaryData, this setter accepts null and publishes it.
        this.informationList.setValue(arrayList);
    }
}
