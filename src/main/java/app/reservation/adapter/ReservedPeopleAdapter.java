/*
 * Binds each Guest to one reserved-person row, writing the name, ID card, ticket name and a
 * time-slot line into views found through the holder. Every view type uses the same layout, so
 * viewType is ignored. A null guest or holder leaves the row untouched. Each view is looked up on
 * its own, so a missing view skips only its own field.
 */
package app.reservation.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.reservation.model.Guest;
import com.torbetix.app.reservation.model.TicketDatetime;
import app.util.AppNative;
import app.util.DateHelper;
import com.torbetix.app.widget.AppTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReservedPeopleAdapter extends BaseRecyclerAdapter<Guest> {

    public ReservedPeopleAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.torbetix.app.R.layout.item_reservation_order_reserved_people_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Guest guest, int position, int viewType) {
        if (guest != null) {
            if (holder != null) {
                // This id is taken from the com.taobao.weex R class, unlike the other ids, which
                // come from com.torbetix.app.R.
                AppTextView nameView = holder.findView(R.id.name);
                if (nameView != null) {
                    CharSequence name = guest.getName();
                    // A null or empty name is replaced by the shared
                    // order_verification_detail_none string, so the name cell never shows blank
                    // text.
                    nameView.setText(name == null || name.length() == 0 ? AppNative.getString(com.torbetix.app.R.string.order_verification_detail_none) : guest.getName());
                }
            }
            if (holder != null) {
                TextView textView = (AppTextView) holder.findView(com.torbetix.app.R.id.idCard);
                if (textView != null) {
                    textView.setText(guest.getId_card());
                }
            }
            if (holder != null) {
                TextView textView2 = (AppTextView) holder.findView(com.torbetix.app.R.id.ticketType);
                if (textView2 != null) {
                    textView2.setText(guest.getTicket_name());
                }
            }
            if (holder != null) {
                AppTextView dateView = holder.findView(com.torbetix.app.R.id.date);
                if (dateView != null) {
                    // Only one or two time slots are shown; with none, a null list or three or
                    // more, the date view is left empty.
                    dateView.setText("");
                    ArrayList<TicketDatetime> ticket_datetime = guest.getTicket_datetime();
                    if (ticket_datetime != null) {
                        if (ticket_datetime.size() == 1) {
                            // A single slot is shown as the DateHelper output for its date with a
                            // pattern built on MM and dd, then a space, then start and end time
                            // joined by an unspaced hyphen. For example, date part D with 09:00
                            // and 12:00 gives "D 09:00-12:00".
                            StringBuilder builder = new StringBuilder();
                            builder.append(DateHelper.a(DateHelper.instance, ticket_datetime.get(0).getDate(), null, new SimpleDateFormat("MM\u6708dd\u65e5"), null, 10, null));
                            builder.append(" ");
                            builder.append(ticket_datetime.get(0).getStart_time());
                            builder.append("-");
                            builder.append(ticket_datetime.get(0).getEnd_time());
                            dateView.setText(builder.toString());
                        } else if (ticket_datetime.size() == 2) {
                            // Each of the two slots is built exactly like the single-slot case,
                            // and the two ranges are then joined with a spaced " - ", so "D1
                            // 09:00-10:00 - D2 14:00-15:00" is the shape of the result.
                            StringBuilder firstBuilder = new StringBuilder();
                            firstBuilder.append(DateHelper.a(DateHelper.instance, ticket_datetime.get(0).getDate(), null, new SimpleDateFormat("MM\u6708dd\u65e5"), null, 10, null));
                            firstBuilder.append(" ");
                            firstBuilder.append(ticket_datetime.get(0).getStart_time());
                            firstBuilder.append("-");
                            firstBuilder.append(ticket_datetime.get(0).getEnd_time());
                            String firstRange = firstBuilder.toString();
                            StringBuilder secondBuilder = new StringBuilder();
                            secondBuilder.append(DateHelper.a(DateHelper.instance, ticket_datetime.get(1).getDate(), null, new SimpleDateFormat("MM\u6708dd\u65e5"), null, 10, null));
                            secondBuilder.append(" ");
                            secondBuilder.append(ticket_datetime.get(1).getStart_time());
                            secondBuilder.append("-");
                            secondBuilder.append(ticket_datetime.get(1).getEnd_time());
                            String secondRange = secondBuilder.toString();
                            dateView.setText(firstRange + " - " + secondRange);
                        }
                    }
                }
            }
        }
    }
}
