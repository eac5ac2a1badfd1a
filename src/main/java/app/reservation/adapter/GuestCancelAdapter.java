/*
 * Binds each Guest in the base adapter's list into an item_reservation_order_can row. The base
 * class asks getItemLayoutId for the layout and calls onBindItem for each row. onBindItem copies
 * the guest's checked flag, name, expiry flag, ticket type label, id card and ticket name into the
 * row's views. A null guest returns early, so a recycled row keeps what the previous guest showed.
 */
package app.reservation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.reservation.model.Guest;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class GuestCancelAdapter extends BaseRecyclerAdapter<Guest> {

    public GuestCancelAdapter(final RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindItem(
            final BaseViewHolder2 holder,
            final Guest guest,
            final int position,
            final int viewType
    ) {
        if (guest == null) {
            return;
        }

        if (holder != null) {
            final CheckBox cbSelect = holder.getView(R.id.cb_select);
            if (cbSelect != null) {
                // The flag is compared with areEqual against true, so a null isChecked shows as
                // unchecked instead of failing on unboxing.
                cbSelect.setChecked(Intrinsics.areEqual(guest.isChecked(), true));
            }
        }

        if (holder != null) {
            final AppTextView atvName = holder.getView(R.id.atv_name);
            if (atvName != null) {
                atvName.setText(guest.getName());
            }
        }

        if (holder != null) {
            final ImageView ivExpiration = holder.getView(R.id.iv_expiration);
            if (ivExpiration != null) {
                // Only an is_expire of exactly 1 shows the icon; 0 or any other value sets it
                // GONE, so it also frees its space in the row.
                ivExpiration.setVisibility(guest.is_expire() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        if (holder != null) {
            final AppTextView atvType = holder.getView(R.id.atv_ticket_type);
            if (atvType != null) {
                // The label is drawn selected only for sku type "3" or "4". Putting the literal
                // first means a null sku type simply leaves it unselected.
                atvType.setSelected("3".equals(guest.getSku_type()) || "4".equals(guest.getSku_type()));
                atvType.setVisibility(TextUtils.isEmpty(guest.getReservation_show_type_name()) ? View.GONE : View.VISIBLE);
                atvType.setText(guest.getReservation_show_type_name());
            }
        }
        if (holder != null) {
            final AppTextView atvId = holder.getView(R.id.atv_id);
            if (atvId != null) {
                atvId.setText(guest.getId_card());
            }
        }

        if (holder != null) {
            final AppTextView atvParkName = holder.getView(R.id.atv_park_name);
            if (atvParkName != null) {
                atvParkName.setText(guest.getTicket_name());
            }
        }
    }

    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.item_reservation_order_can;
    }
}
