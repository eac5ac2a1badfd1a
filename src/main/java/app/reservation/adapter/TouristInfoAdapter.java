/*
 * Binds each Guest to a tourist row showing the name, ID number and ticket name, plus a bottom
 * divider whose visibility depends on the row's position. A null guest or holder skips binding
 * entirely, and each view is looked up and filled independently, so a missing view affects only
 * its own field.
 */
package app.reservation.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.reservation.model.Guest;
import app.util.AppNative;
import com.torbetix.app.widget.AppTextView;

import androidx.core.view.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class TouristInfoAdapter extends BaseRecyclerAdapter<Guest> {

    public TouristInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_reservation_tourists;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Guest guest, int position, int viewType) {
        if (guest != null) {
            if (holder != null) {
                AppTextView nameView = holder.findView(R.id.item_tourists_name);
                if (nameView != null) {
                    CharSequence name = guest.getName();
                    // As in the reserved-people list, a null or empty name shows the
                    // order_verification_detail_none string instead.
                    nameView.setText(name == null || name.length() == 0 ? AppNative.getString(R.string.order_verification_detail_none) : guest.getName());
                }
            }
            if (holder != null) {
                AppTextView idView = holder.findView(R.id.item_tourists_id_num);
                if (idView != null) {
                    String id_card = guest.getId_card();
                    // A null ID or ticket name becomes an empty string before display, whereas the
                    // name gets a fallback text instead.
                    if (id_card == null) {
                        id_card = "";
                    }
                    idView.setText(id_card);
                }
            }
            if (holder != null) {
                AppTextView dayView = holder.findView(R.id.item_tourists_day);
                if (dayView != null) {
                    String ticket_name = guest.getTicket_name();
                    if (ticket_name == null) {
                        ticket_name = "";
                    }
                    dayView.setText(ticket_name);
                }
            }
            if (holder != null) {
                View lineView = holder.findView(R.id.tourists_btm_line);
                if (lineView != null) {
                    // The bottom divider is shown on every item except the last one
                    ViewKt.setVisible(lineView, position != getItemCount() - 1);
                }
            }
        }
    }
}
