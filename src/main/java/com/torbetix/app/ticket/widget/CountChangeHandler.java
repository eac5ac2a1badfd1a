/*
 * Checks each increase of a VIP ticket counter before it is reported. VipTicketBugView builds one
 * instance per bind and passes it to NumberCalculateView.setAddChange. The view calls invoke with
 * the new count. onCountChanged then checks the selected date, the day's calendar status, maxNum
 * and, for VIP_GRO tickets, the stock. It either corrects the counter and shows a toast, or
 * forwards (true, current number) to addOrCutTicket. The handler reads and writes the shared
 * counter view and can reset the whole row through VipTicketBugView.setCurrentNum.
 */
package com.torbetix.app.ticket.widget;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.NumberCalculateView;

import app.alarm.ToastUtils;
import app.alarm.ticket.calendar.TicketCalendarManager;
import app.util.DateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.Objects;

/**
 * Extends Kotlin's Lambda with arity 1 so it can be passed wherever a Function1 is expected; all
 * of its state is fixed at construction.
 */
public final class CountChangeHandler extends Lambda implements Function1 {
    public final NumberCalculateView calculateView;
    public final int maxNum;
    public final int minNum;
    public final TicketDetailResponse.TicketTypesInfo ticketInfo;
    public final VipTicketBugView ticketBugView;
    public final TicketDetailResponse.TicketDetailData ticketData;
    public final Date date;
    public final Function2<? super Boolean, ? super Integer, Unit> addOrCutTicket;

    public CountChangeHandler(NumberCalculateView calculateView, int maxNum,
                       int minNum, boolean canBuy, TicketDetailResponse.TicketTypesInfo ticketInfo,
                       int availableTimes, VipTicketBugView ticketBugView,
                       @NotNull String levelId, @NotNull String cardName,
                       @NotNull TicketDetailResponse.TicketDetailData ticketData, @NotNull TicketDetailResponse.TicketTypesInfo selectedTicketInfo, boolean canBook,
                       @Nullable Date selectDate,
                       @NotNull Function2 addOrCutTicket) {
        super(1);
        this.calculateView = calculateView;
        this.maxNum = maxNum;
        this.minNum = minNum;
        this.ticketInfo = ticketInfo;
        this.ticketBugView = ticketBugView;
        this.ticketData = ticketData;
        this.date = selectDate;
        this.addOrCutTicket = addOrCutTicket;
    }



    /**
     * The checks run in a fixed order and the first failing one wins; only a count that passes all
     * of them reaches addOrCutTicket, and a missing or unbookable date clears the row to 0 instead
     * of stepping back one.
     */
    public final void onCountChanged(int count) {
        if (date == null) {
            ticketBugView.setCurrentNum(0);
            ToastUtils.INSTANCE.showToast(R.string.choose_date);
        } else {
            // 状态为2的日期不可预订，需重新选择日期
            if (TicketCalendarManager.getInstance().getDayStatus(DateHelper.instance.a(0, date, 0)) == 2) {
                ticketBugView.setCurrentNum(0);
                ToastUtils.INSTANCE.showToast(R.string.choose_date);
            } else {
                // Example: maxNum 5 and count 6 sets the counter back to 5, shows the order tip
                // from the ticket data and returns without calling the callback.
                if (count > maxNum) {
                    calculateView.setNumber(count - 1, false);
                    ToastUtils.INSTANCE.showToast(ticketData.getVip_order_tips());
                    return;
                }

                // Only VIP_GRO tickets are checked against stock here; a null stock counts as 0,
                // so any positive count is then rejected and stepped back.
                if (Objects.equals(ticketInfo.getDay_type(), "VIP_GRO")) {
                    Integer stock = ticketInfo.getTicket_type_stock();
                    if (count > (stock != null ? stock : 0)) {
                        calculateView.setNumber(count - 1, false);
                        ToastUtils.INSTANCE.showToast(R.string.ticket_no_stock);
                        return;
                    }
                }

                // Lifts a count at or below the minimum up to minNum, e.g. minNum 2 and count 1
                // becomes 2, so the first tap jumps straight to the minimum purchase.
                if (count <= minNum) {
                    calculateView.setNumber(minNum, false);
                }

                // Reports the number read back from the view, so it already includes the minNum
                // correction above.
                addOrCutTicket.invoke(true, calculateView.getNumber());
            }
        }
    }

    @Override
    public Object invoke(Object value) {
        this.onCountChanged(((Number)value).intValue());
        return Unit.INSTANCE;
    }
}
