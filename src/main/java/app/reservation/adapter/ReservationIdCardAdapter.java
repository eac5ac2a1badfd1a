/*
 * Binds rows for reservation orders in an ID-card selection dialog. Already-reserved orders show a
 * ticket-number marker in place of a checkbox and use grey text, while open orders show a checkbox
 * and dark text. Each text line is filled through a format string with one field of the order, and
 * the travel date collapses to one date when start and end match.
 */
package app.reservation.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;
import app.util.DateHelper;
import app.util.LocaleUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationIdCardAdapter extends BaseRecyclerAdapter<ReservationOrderResp> {
    public ReservationIdCardAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }


    @Override
    public void onBindItem(BaseViewHolder2 holder, ReservationOrderResp item, int position, int itemViewType) {
        // A null item binds nothing and leaves the recycled views unchanged.
        if(item == null) return;
        if(holder != null){
            AppTextView atv_ticket_type = holder.findView(R.id.atv_ticket_type);
            if(atv_ticket_type != null){
                atv_ticket_type.setText(item.getDay_type_name());
                // Selected whenever reservation_type is anything other than "1", null included;
                // the label is then set to GONE, so neither the text nor the selected state is
                // seen unless that visibility changes.
                atv_ticket_type.setSelected(!Intrinsics.areEqual("1", item.getReservation_type()));
                atv_ticket_type.setVisibility(View.GONE);
            }
        }

        if(holder != null){
            // Same binding as the label above, applied to the label for already-reserved rows, and
            // also left GONE.
            AppTextView atv_ticket_type = holder.findView(R.id.atv_ticket_type_already);
            if(atv_ticket_type != null){
                atv_ticket_type.setText(item.getDay_type_name());
                atv_ticket_type.setSelected(!Intrinsics.areEqual("1", item.getReservation_type()));
                atv_ticket_type.setVisibility(View.GONE);
            }
        }

        if(holder != null){
            View atv_ticket_no = (AppTextView) holder.findView(R.id.atv_ticket_no);
            if(atv_ticket_no != null){
                // The marker and the checkbox below use opposite visibility, so each row shows
                // exactly one of them and reserved orders cannot be ticked from here.
                atv_ticket_no.setVisibility(item.isAlreadyReservation() ? View.VISIBLE : View.GONE);
            }
        }
        if(holder != null){
            CheckBox cb_ticket = holder.findView(R.id.cb_ticket);
            if(cb_ticket != null){
                cb_ticket.setVisibility(item.isAlreadyReservation() ? View.GONE : View.VISIBLE);
                cb_ticket.setChecked(item.isChecked());

            }
        }

        // Reserved orders get grey text and open ones dark; ReservationOrderAdapter uses these two
        // colors the other way round.
        int color = item.isAlreadyReservation() ? R.color.color_text_c2c2c2 : R.color.color_text_333333;

        if(holder != null){
            AppTextView atv_order_num = holder.findView(R.id.atv_order_num);
            if(atv_order_num != null){
                atv_order_num.setTextColor(CodeUtil.getColor(color));
                // The format string receives the raw order id, so a null id is passed to the
                // formatter as null.
                atv_order_num.setText(atv_order_num.getContext().getString(R.string.park_control_status_order_num,item.getOrder_id()));
            }
        }
        if(holder != null){
            AppTextView atv_admission_time = holder.findView(R.id.atv_admission_time);
            if(atv_admission_time != null){
                atv_admission_time.setTextColor(CodeUtil.getColor(color));
                // Compares start with end, treating a missing travel_date as null for both. Equal
                // values, including both null, give one formatted start date. Different values,
                // say start A and end B, give "A-B" in a Chinese locale and "A - B" in any other.
                String cordBodyTime = Intrinsics.areEqual((Object) (item.getTravel_date() != null ? item.getTravel_date().getStart() : null), (Object) (item.getTravel_date() != null ? item.getTravel_date().getEnd() : null)) ? DateHelper.a(DateHelper.instance, item.getTravel_date() != null ? item.getTravel_date().getStart() : null, null, null, null, 14, null) :
                        (DateHelper.a(DateHelper.instance, item.getTravel_date() != null ? item.getTravel_date().getStart() : null, null, null, null, 14, null) + (LocaleUtils.isChineseLocale()  ? "-" : " - ")) + DateHelper.a(DateHelper.instance, item.getTravel_date() != null ? item.getTravel_date().getEnd() : null, null, null, null, 14, null);
                // Puts the date text into the go-time format string, so the label keeps its prefix
                // even when the date part is empty.
                atv_admission_time.setText(atv_admission_time.getContext().getString(R.string.park_control_status_go_time,cordBodyTime));
            }
        }

        if(holder != null){
            AppTextView atv_good_name = holder.findView(R.id.atv_good_name);
            if(atv_good_name != null){
                atv_good_name.setTextColor(CodeUtil.getColor(color));
                atv_good_name.setText(atv_good_name.getContext().getString(R.string.park_control_status_good_name,item.getProduct_name()));
            }
        }
        if(holder != null){
            AppTextView atv_ticket_num = holder.findView(R.id.atv_ticket_num);
            if(atv_ticket_num != null){
                atv_ticket_num.setTextColor(CodeUtil.getColor(color));
                // The ticket number uses the same shared color as the other three text lines.
                atv_ticket_num.setText(atv_ticket_num.getContext().getString(R.string.park_control_status_ticket_no,item.getTicket_no()));
            }
        }


    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One row layout serves all view types.
        return  R.layout.item_reservation_idcard_dialog_list;
    }
}
