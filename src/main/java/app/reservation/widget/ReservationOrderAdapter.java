/*
 * Binds one reservation order into a row of the reservation dialog list: a ticket label, the order
 * number, an optional time slot, the ticket name with quantity, a booked-people line and a
 * selection checkbox. The order's isShow flag drives the look: when set, texts use
 * color_text_333333, the booked-people line uses color_text_0368D9 and the checkbox is shown;
 * otherwise all texts use color_text_c2c2c2 and the checkbox is hidden. Each view is looked up
 * through the holder and skipped if it is missing.
 */
package app.reservation.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.text.TicketLabelTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;

public final class ReservationOrderAdapter extends BaseRecyclerAdapter<ReservationOrderResp> {

    public ReservationOrderAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_reservation_order_dialog_list;
    }

    /**
     * SetTextI18n is suppressed because most row texts are built by string concatenation rather
     * than from a single formatted resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItem(BaseViewHolder2 holder, ReservationOrderResp reservationOrderResp, int position, int viewType) {
        // Default grey for rows whose isShow is false; it is shared by every text set below.
        int color = R.color.color_text_c2c2c2;
        if (reservationOrderResp != null) {
            if (reservationOrderResp.isShow()){
                color = R.color.color_text_333333;
            }
            if (holder != null){
                TicketLabelTextView ticketLabelTextView = holder.findView(R.id.ticket_label_tv);
                if (ticketLabelTextView != null){
                    ticketLabelTextView.setLabel(reservationOrderResp.getReservation_type(),reservationOrderResp.isShow(),reservationOrderResp.getReservation_show_type_name());
                }
            }
            if (holder != null){
                AppTextView appTextView = holder.findView(R.id.tv_order_no);
                if (appTextView != null){
                    appTextView.setText(CodeUtil.getText(R.string.reservation_order_id) + " " + reservationOrderResp.getOrder_id());
                    appTextView.setTextColor(CodeUtil.getColor(color));
                }
            }
            if (holder != null){
                AppTextView appTextView = holder.findView(R.id.tv_reservation_time);
                if (appTextView != null) {
                    // A null or empty time slot hides the time view with GONE; visibility is set
                    // in both branches because rows are reused.
                    if (reservationOrderResp.getOrder_time_slot() == null || TextUtils.isEmpty(reservationOrderResp.getOrder_time_slot())){
                        appTextView.setVisibility(View.GONE);
                    }else {
                        appTextView.setVisibility(View.VISIBLE);
                        appTextView.setText(reservationOrderResp.getOrder_time_slot());
                        appTextView.setTextColor(CodeUtil.getColor(color));
                    }
                }
            }
            if (holder != null){
                AppTextView appTextView = holder.findView(R.id.tv_name);
                if (appTextView != null){
                    // For a quantity of 2 the text ends in " x 2".
                    appTextView.setText(reservationOrderResp.getTicket_name() + " x "+reservationOrderResp.getQuantity());
                    appTextView.setTextColor(CodeUtil.getColor(color));
                }
            }
            if (holder != null){
                AppTextView appTextView = holder.findView(R.id.bookingPeople);
                if (appTextView != null){
                    // A null used count is treated as 0, and the line is shown only when at least
                    // one person is booked.
                    appTextView.setVisibility((reservationOrderResp.getUsed() != null?reservationOrderResp.getUsed():0) > 0? View.VISIBLE:View.GONE);
                    String bookingPeople;
                    // More than one person picks the plural format string, so a used count of 3
                    // takes the _more resource and a count of 1 the singular one; the count fills
                    // the format.
                    if ((reservationOrderResp.getUsed() != null?reservationOrderResp.getUsed():0) > 1) {
                        bookingPeople = String.format(CodeUtil.getString(R.string.reservation_dialog_order_booking_people_more),reservationOrderResp.getUsed());
                    }else {
                        bookingPeople = String.format(CodeUtil.getString(R.string.reservation_dialog_order_booking_people),reservationOrderResp.getUsed());
                    }
                    appTextView.setText(bookingPeople);
                    appTextView.setTextColor(CodeUtil.getColor(reservationOrderResp.isShow() ? R.color.color_text_0368D9 :color));
                }
            }
            if (holder != null){
                CheckBox checkBox = holder.findView(R.id.selectedImage);
                if (checkBox != null){
                    // The checked state is written even when the box is hidden, so a reused row
                    // does not keep another order's check.
                    checkBox.setVisibility(reservationOrderResp.isShow() ? View.VISIBLE : View.GONE);
                    checkBox.setChecked(reservationOrderResp.isChecked());
                }
            }
        }
    }
}
