package app.vip.model;

import com.torbetix.app.vip.bean.InformationList;

import d.p.a0;
import d.p.t;

import i.e0.d.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the information list and the category data for observers. The loaded flag lets callers
 * skip a repeat fetch.
 */
public final class InformationViewModel extends a0 {
    /**
     * Nothing in this class sets loaded. Only callers flip it, through setLoaded.
     */
    public boolean loaded;
    public t<ArrayList<InformationList>> informationList = new t<>();
    public t<List<OrdinaryMembersData>> ordinaryData = new t<>();

    public final t<ArrayList<InformationList>> getInformationList() {
        return this.informationList;
    }

    public final t<List<OrdinaryMembersData>> getOrdinaryData() {
        return this.ordinaryData;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * setValue must be called on the main thread, and a null list is rejected. setInformationList
     * accepts null.
     */
    public final void setOrdinaryData(List<OrdinaryMembersData> list) {
        Intrinsics.d((Object) list, "ordinaryData");
        this.ordinaryData.setValue(list);
    }

    public final void setInformationList(ArrayList<InformationList> arrayList) {
        this.informationList.setValue(arrayList);
    }
}
