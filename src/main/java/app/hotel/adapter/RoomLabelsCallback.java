/*
 * Listener given to HotelRoomListView when a room row is bound. Each call stores the chosen labels
 * as the adapter's selectedLabels, then fires a room refresh with the date-change flag false.
 */
package app.hotel.adapter;

import com.torbetix.app.hotel.model.HotelModel;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 房型标签切换回调：记下所选标签并刷新房型列表。
 */
public final class RoomLabelsCallback extends Lambda implements Function1 {

    public final HotelDetailAdapter adapter;

    public final void onLabelsSelected(String labels) {

        HotelDetailAdapter.setSelectedLabels(adapter, labels);

        HotelDetailAdapter.dispatchRefreshRoomList(adapter, false);
    }

    @Override
    public Object invoke(Object o) {
        onLabelsSelected((String) o);
        return Unit.INSTANCE;
    }

    public RoomLabelsCallback(HotelModel hotelModel, HotelDetailAdapter adapter_, BaseViewHolder2 baseViewHolder) {
        // Arity 1 for Lambda.
        super(1);
        this.adapter = adapter_;
    }
}
