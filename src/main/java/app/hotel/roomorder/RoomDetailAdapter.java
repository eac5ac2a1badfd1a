/*
 * Binds one room-detail module per row, choosing the section from the model's type code. Every
 * bind first hides all children of the row container, then shows only the child for the current
 * type: code 3 the facilities labels, 5 the reminders, 8 the room base info, and 9 the booking
 * notices. Any other code leaves the row with nothing visible.
 */
package app.hotel.roomorder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.BaseInfo;
import com.torbetix.app.hotel.model.HotelModel;
import com.torbetix.app.hotel.widget.HotelLabelItemView;
import com.torbetix.app.hotel.widget.HotelWarmPromptView;
import com.torbetix.app.hotel.widget.dialog.HotelRoomInfoView;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts room-detail modules such as facilities, notices, and room information sections.
 */
public final class RoomDetailAdapter extends BaseRecyclerAdapter<HotelModel> {
    public RoomDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, HotelModel hotelModel, int position, int scrollState) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null model returns without touching the views, so a recycled holder keeps whatever it
        // last showed.
        if (hotelModel != null) {
            // Hiding every child first is what lets each branch below show a single section;
            // without it a recycled row could still show a section from an earlier type.
            ViewGroup viewGroup = holder.getView(R.id.itemRoomDetailContainer);
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = viewGroup.getChildAt(index);
                    Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(index)");
                    childAt.setVisibility(View.GONE);
                }
            }
            int type = hotelModel.getType();
            if (type == 3) {
                HotelLabelItemView view = holder.getView(R.id.labelItem);
                String string = AppNative.getString(R.string.hotel_facilities_title);
                Intrinsics.checkNotNullExpressionValue(string, "CodeUtil.getString(R.str…g.hotel_facilities_title)");
                view.bindLabels(string, hotelModel.getFacilities(), false);
                view.hideDivider();
                view.setVisibility(View.VISIBLE);
            } else if (type == 5) {
                HotelWarmPromptView hotelWarmPromptView = holder.getView(R.id.itemNotice);
                if (hotelWarmPromptView != null) {
                    hotelWarmPromptView.setVisibility(View.VISIBLE);
                    // Types 5 and 9 share the same notice view and differ only in the data and the
                    // method used to fill it.
                    hotelWarmPromptView.showReminders(hotelModel.getNotice(), false, true);
                }
            } else if (type != 8) {
                if (type == 9) {
                    HotelWarmPromptView hotelWarmPromptView2 = holder.getView(R.id.itemNotice);
                    if (hotelWarmPromptView2 != null) {
                        hotelWarmPromptView2.setVisibility(View.VISIBLE);
                        hotelWarmPromptView2.showNotices(hotelModel.getBookNotice(), false, true);
                    }
                }
            } else {
                HotelRoomInfoView roomInfoView = holder.getView(R.id.itemRoomInfo);
                List<BaseInfo> baseInfo = hotelModel.getBaseInfo();
                // When the base info list is null, setDate is skipped but the view is still made
                // visible.
                if (baseInfo != null) {
                    roomInfoView.setDate(baseInfo);
                }
                roomInfoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        // All types share one layout that holds every section, which is why the type picks a child
        // instead of a layout.
        return R.layout.view_room_detail_list;
    }
}
