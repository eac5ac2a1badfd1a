/*
 * Binds Guest records into item_reservation_order_already rows: name with a fallback, id card,
 * ticket name, first ticket slot and ticket type label. The base adapter takes the layout from
 * getItemLayoutId and calls onBindItem for each row. A null guest returns early and leaves the row
 * as it was.
 */
package app.reservation.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.reservation.model.Guest;
import app.util.AppNative;
import com.torbetix.app.widget.AppTextView;

public final class GuestVerifiedAdapter extends BaseRecyclerAdapter<Guest> {
    public GuestVerifiedAdapter(final RecyclerView recyclerView) {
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
            final AppTextView atvTouristName = holder.getView(R.id.atv_tourist_name);
            if (atvTouristName != null) {
                // A null or empty name shows the order_verification_detail_none string instead of
                // a blank field.
                atvTouristName.setText(
                        TextUtils.isEmpty(guest.getName()) ? AppNative.getString(
                                R.string.order_verification_detail_none
                        ) : guest.getName());
            }
        }

        if (holder != null) {
            final AppTextView atvIdCard = holder.getView(R.id.atv_id_card);
            if (atvIdCard != null) {
                atvIdCard.setText(guest.getId_card());
            }
        }


        if (holder != null) {
            final AppTextView atvVoteName = holder.getView(R.id.atv_vote_name);
            if (atvVoteName != null) {
                atvVoteName.setText(guest.getTicket_name());
            }
        }

        if (holder != null) {
            final AppTextView atvVoteDate = holder.getView(R.id.atv_vote_date);
            if (atvVoteDate != null) {
                // Only the first ticket slot is shown, as "date start-end". With no slots the text
                // is cleared.
                if (guest.getTicket_datetime() != null && guest.getTicket_datetime().size() > 0) {
                    // A first slot with date D, start S and end E reads "D S-E", and a null part
                    // is concatenated as the text null. The size check above keeps get(0) from
                    // throwing on an empty list.
                    atvVoteDate.setText(guest.getTicket_datetime().get(0).getDate() + " " +
                            guest.getTicket_datetime().get(0).getStart_time() + "-" +
                            guest.getTicket_datetime().get(0).getEnd_time());
                } else {
                    atvVoteDate.setText("");
                }
            }
        }

        if (holder != null) {
            final AppTextView atvVoteType = holder.getView(R.id.atv_vote_type);
            if (atvVoteType != null) {
                // The label is selected only for sku type "3" or "4". Because the literal is
                // compared first, a null sku type just leaves it unselected.
                atvVoteType.setSelected("3".equals(guest.getSku_type()) || "4".equals(guest.getSku_type()));
                atvVoteType.setVisibility(TextUtils.isEmpty(guest.getReservation_show_type_name()) ? View.GONE : View.VISIBLE);
                // Unlike in GuestNoCancelAdapter, the text is set even when it is empty, so a
                // hidden label never keeps a previous guest's type name.
                atvVoteType.setText(guest.getReservation_show_type_name());
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_reservation_order_already;
    }
}
