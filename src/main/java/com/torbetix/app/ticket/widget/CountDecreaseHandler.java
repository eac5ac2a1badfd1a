/*
 * Handles each decrease of the VIP ticket counter. When a tap drops the count to one below minNum,
 * the counter is cleared to 0. Every decrease is then reported to addOrCutTicket as (false,
 * current number).
 */
package com.torbetix.app.ticket.widget;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.NumberCalculateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

public final class CountDecreaseHandler extends Lambda implements Function1 {
    public final NumberCalculateView calculateView;
    public final int minNum;
    public final Function2<? super Boolean, ? super Integer, Unit> addOrCutTicket;

    public CountDecreaseHandler(NumberCalculateView calculateView, int minNum,
                         boolean canBuy, TicketDetailResponse.TicketTypesInfo ticketInfo,
                         int availableTimes, VipTicketBugView ticketBugView,
                         @NotNull String levelId, @NotNull String cardName,
                         @NotNull TicketDetailResponse.TicketDetailData ticketData, @NotNull TicketDetailResponse.TicketTypesInfo selectedTicketInfo, boolean canBook,
                         @Nullable Date selectDate,
                         @NotNull Function2 addOrCutTicket) {
        super(1);
        this.calculateView = calculateView;
        this.minNum = minNum;
        this.addOrCutTicket = addOrCutTicket;
    }

    /**
     * Example: with minNum 3, going from 3 to 2 sets the counter to 0, while going from 5 to 4
     * leaves 4; the callback then receives 0 or 4.
     */
    public final void onCountDecreased(int count) {
        // 减到最小购买数以下时直接清零
        if (count == minNum - 1) {
            calculateView.setNumber(0, false);
        }

        // Always runs, so the callback sees every decrease, including the one that cleared the
        // counter.
        addOrCutTicket.invoke(false, calculateView.getNumber());
    }

    @Override
    public Object invoke(Object value){
        this.onCountDecreased(((Number)value).intValue());
        return Unit.INSTANCE;
    }
}
