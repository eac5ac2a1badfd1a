/*
 * Renders a fixed three-cell strip of ticket prices for consecutive days around a selected date.
 * Each cell looks up its TicketAmountData by the date string from Calendar.toString("-").
 * updateData sets the selected date, the day-label flag and the highlighted cell, then replaces
 * the list. onBindItem works out each cell's day, then colours, hides or labels it by state: 0 and
 * 1 are choosable, 1 also shows the stock tip, 2 is sold out and 3 is closed. Clicking a choosable
 * cell reports the day and data through the callback, moves the highlight and rebinds the strip.
 */
package app.ticket.adapter3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.alarm.calendar.CalendarUtils;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketAmountResponse;
import com.torbetix.app.widget.calendarview2.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

public final class TicketAmountAdapter extends BaseRecyclerAdapter<TicketAmountResponse.TicketAmountData> {
    /**
     * Stays null until updateData sets it or the first bind defaults it to today.
     */
    public Calendar selectedDate;
    public final Function2<Calendar, TicketAmountResponse.TicketAmountData, Unit> callback;
    /**
     * Captured once in the constructor; isToday and showDayLabels are both measured against it.
     */
    public final Calendar today;
    public boolean showDayLabels;
    /**
     * A value of -1 means no cell is highlighted; otherwise it is a cell position from 0 to 2.
     */
    public int selectedPosition;

    public TicketAmountAdapter(RecyclerView recyclerView, Function2<? super Calendar, ? super TicketAmountResponse.TicketAmountData, Unit> callback) {
        super(recyclerView);
        this.callback = (Function2<Calendar, TicketAmountResponse.TicketAmountData, Unit>) callback;
        today = CalendarUtils.getToday();
        showDayLabels = true;
        this.selectedPosition = -1;
    }

    public static final void setSelectedPosition(TicketAmountAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    public final boolean isSelected(int position) {
        return position == this.selectedPosition;
    }

    public final Function2<Calendar, TicketAmountResponse.TicketAmountData, Unit> getCallback() {
        return callback;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final TicketAmountResponse.TicketAmountData data, final int position, int vType) {
        if (this.selectedDate == null) {
            // getToday is static, as the constructor's call shows, so the null-cast receiver is
            // never dereferenced; the same holds for the other CalendarUtils calls below.
            this.selectedDate = ((CalendarUtils) null).getToday();
        }

        // The day is held in a Ref so the click listener created below can read the value computed
        // here.
        final Ref.ObjectRef<Calendar> day = new Ref.ObjectRef<>();
        day.element = null;
        String dayTips = "";

        boolean isToday = false;

        Calendar calendar = this.selectedDate;
        if (calendar != null) {
            isToday = calendar.compareTo(today) == 0;
        }

        // The three items show today, tomorrow and the day after, relative to the selected date
        switch (position) {
            // When the selected date is today, the cells are today, +1 and +2; otherwise they are
            // selected−1, the selected date and selected+1. For example, if tomorrow is selected,
            // cell 1 holds tomorrow and cell 0 holds today. The today/tomorrow labels are added
            // only while showDayLabels is true.
            case 0:
                dayTips = showDayLabels ? AppNative.getStringFromRes(R.string.ticket_today, "") : dayTips;
                day.element = isToday ? this.selectedDate : ((CalendarUtils) null).getPreviousDay(this.selectedDate);
                break;
            case 1:
                dayTips = showDayLabels ? AppNative.getStringFromRes(R.string.ticket_tomorrow, "") : dayTips;
                day.element = isToday ? ((CalendarUtils) null).getNextDay(this.selectedDate) : this.selectedDate;
                break;
            case 2:
                dayTips = showDayLabels ? AppNative.getStringFromRes(R.string.ticket_the_day_after_tomorrow, "") : dayTips;
                day.element = isToday ? ((CalendarUtils) null).getDaysLater(this.selectedDate, 2) : ((CalendarUtils) null).getNextDay(this.selectedDate);
                break;
        }

        final TicketAmountResponse.TicketAmountData data2 = findDataByDate((Calendar) day.element);
        // substring(5) drops the first five characters of the same formatted string that
        // findDataByDate matches against.
        holder.setText(R.id.date_tip, dayTips + (day.element != null ? ((Calendar) day.element).toString("-").substring(5) : null));

        int state = 0;

        TextView date = holder.getView(R.id.date_tip);
        if (date != null) {
            Integer dateState = data2 != null ? data2.getState() : null;
            // States 0 and 1 give blue text when this cell is highlighted and dark text otherwise;
            // any other state, or no matching data, gives grey.
            if ((dateState == null || dateState.intValue() != 0) && (dateState == null || dateState.intValue() != 1)) {
                date.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            } else {
                date.setTextColor(AppNative.getColor(isSelected(position) ? R.color.color_text_0368D9 : R.color.color_text_333333));
            }
        }

        TextView money = holder.getView(R.id.money);
        Integer moneyState = data2 != null ? data2.getState() : null;
        boolean isLimit = false;

        // States 2 and 3 set isLimit and hide the price without changing its colour; missing data
        // or an unknown state greys the price instead.
        if ((moneyState == null || moneyState.intValue() != 0) && (moneyState == null || moneyState.intValue() != 1)) {
            if ((moneyState != null && moneyState.intValue() == 2) || (moneyState != null && moneyState.intValue() == 3)) {
                isLimit = true;
            } else {
                money.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            }
        } else {
            money.setTextColor(AppNative.getColor(!isSelected(position) ? R.color.color_text_333333 : R.color.color_text_0368D9));
        }

        // A limited price is made invisible, so it keeps its space in the layout.
        int limitVisible = isLimit ? View.INVISIBLE : View.VISIBLE;
        money.setVisibility(limitVisible);

        String priceValue = data2 != null ? data2.getPrice() : null;
        boolean isPriceNull = priceValue == null || priceValue.length() == 0;
        String hyyb = "";

        // A missing or empty price leaves the text blank; otherwise it is formatted through
        // ticket_ticket_amount.
        if (!isPriceNull && data2 != null) {
            String highPrice = data2.getPrice();
            if (highPrice != null) {
                String highTemp = AppNative.getStringFromRes(R.string.ticket_ticket_amount, highPrice);
                if(highTemp != null){
                    hyyb = highTemp;
                }
            }
        }

        money.setText(hyyb);

        TextView stockTip = holder.getView(R.id.stock_tip);
        Integer stockState = data2 != null ? data2.getState() : null;
        // The stock tip shows only for state 1.
        stockTip.setVisibility((stockState == null || stockState.intValue() != 1) ? View.GONE : View.VISIBLE);

        TextView soldOut = holder.getView(R.id.sold_out);
        Integer soldOutState = data2 != null ? data2.getState() : null;
        boolean isSoldOut = false;

        // State 2 shows the sold-out text and state 3 the closed text; every other case hides the
        // label.
        if (soldOutState == null || soldOutState.intValue() != 2) {
            if (soldOutState == null || soldOutState.intValue() != 3) {
                isSoldOut = false;
            } else {
                soldOut.setText(AppNative.getString(R.string.ticket_close));
                isSoldOut = true;
            }
        } else {
            soldOut.setText(AppNative.getString(R.string.ticket_soldout));
            isSoldOut = true;
        }

        soldOut.setVisibility(isSoldOut ? View.VISIBLE : View.GONE);

        // A cell is drawn as chosen only when it is the highlighted position and its state is 0 or
        // 1. A highlighted cell whose data is now 2, 3 or missing gets the grey background and
        // hidden markers.
        boolean isSelectable = false;
        if (isSelected(position)) {
            Integer selectedState = data2 != null ? data2.getState() : null;
            if ((selectedState == null || selectedState.intValue() != 0) && (selectedState == null || selectedState.intValue() != 1)) {
                isSelectable = false;
            } else {
                isSelectable = true;
            }
        }

        holder.getView(R.id.layer_bg).setBackgroundResource(isSelectable ? R.drawable.bg_blue_radius_12_stroke_1_v2 : R.drawable.bg_gray_radius_12_stroke_1);

        // The values 0 and 8 are View.VISIBLE and View.GONE; all three marker views follow
        // isSelectable.
        View firstEntry = holder.getView(R.id.is_choose);
        if(isSelectable){
            state = 0;
        }else{
            state= 8;
        }
        firstEntry.setVisibility(state);

        View firstEntry_1 = holder.getView(R.id.first_entry);
        if(isSelectable){
            state = 0;
        }else{
            state= 8;
        }
        firstEntry_1.setVisibility(state);

        View entrybg = holder.getView(R.id.first_entry_bg);
        if(isSelectable){
            state = 0;
        }else{
            state= 8;
        }
        entrybg.setVisibility(state);

        ViewUtilsKt.onClick(holder.itemView, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeClick();
                return Unit.INSTANCE;
            }
            public final void invokeClick() {
                TicketAmountResponse.TicketAmountData clicked = data2;
                // A cell with no matching data or no computed day ignores clicks.
                if (clicked == null || (Calendar) day.element == null) {
                    return;
                }
                // Only available (0) or low-stock (1) dates can be chosen
                Integer state = clicked.getState();
                if (state == null || state.intValue() != 0) {
                    Integer state2 = clicked.getState();
                    if (state2 == null || state2.intValue() != 1) {
                        return;
                    }
                }
                // The callback runs before the highlight moves; notifyDataSetChanged then rebinds
                // all three cells, so the previous highlight clears.
                TicketAmountAdapter.this.getCallback().invoke((Calendar) day.element, data2);
                setSelectedPosition(TicketAmountAdapter.this, position);
                TicketAmountAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.view_scroll_limit_ticket_type_item;
    }

    @Override
    public int getItemCount() {
        // There are always three cells, whatever the list size; the items serve only as a lookup
        // source for findDataByDate.
        return 3;
    }

    /**
     * A linear scan that returns the first item whose date equals the calendar's "-" string, or
     * null if none matches. Intrinsics.areEqual is null-safe, so a null calendar matches only an
     * item with a null date.
     */
    public final TicketAmountResponse.TicketAmountData findDataByDate(Calendar calendar) {
        Object match;
        Iterator it = this.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            TicketAmountResponse.TicketAmountData ticketAmountData = (TicketAmountResponse.TicketAmountData) match;
            String date = ticketAmountData.getDate();
            String string = calendar != null ? calendar.toString("-") : null;
            if (Intrinsics.areEqual(date, string)) {
                break;
            }
        }
        return (TicketAmountResponse.TicketAmountData) match;
    }

    /**
     * A null calendar keeps the current selection state and only replaces the data.
     */
    public final void updateData(Calendar calendar, List<TicketAmountResponse.TicketAmountData> list) {
        if (calendar != null) {
            this.selectedDate = calendar;
            this.showDayLabels = calendar.differ(this.today) < 2;
            // The selected date sits in cell 0 when it is today and in cell 1 otherwise, matching
            // the day layout in onBindItem.
            this.selectedPosition = calendar.compareTo(this.today) == 0 ? 0 : 1;
        }
        super.setData(list);
    }
}
