/*
 * Renders one VIP ticket type as a purchasable row and wires its counter. bindTicket derives
 * hasStock and canBuy from stock, card name, remaining uses and member level. These two flags
 * drive the title and label colours, the sold-out mark, the price and member-level text, and the
 * counter's size and visibility. The counter's add and subtract events go to a new
 * CountChangeHandler and CountDecreaseHandler, which call addOrCutTicket and may reset the count
 * through setCurrentNum. A null ticketInfo leaves the view untouched.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.NumberCalculateView;

import androidx.core.view.ViewKt;

import app.extensions.StringListUtils;
import app.extensions.TextViewExtKt;
import app.help.view.PriceTextBinder;
import app.util.MemberLevelText;
import app.util.ResourceHelper;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** 会员自定义门票View */
public final class VipTicketBugView extends ConstraintLayout {
    /**
     * Lazily created map from view id to View, used by findChildView.
     */
    public HashMap viewCache;

    /** Kotlin默认参数构造器：mask 中的位表示使用默认值的参数 */
    public VipTicketBugView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Same default-argument pattern: bit 2 defaults attrs to null and bit 4 defaults
        // defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**显示会员门票*/
    public final void bindTicket(@NotNull TicketDetailResponse.TicketDetailData data,
                           @Nullable TicketDetailResponse.TicketTypesInfo ticketInfo,
                           boolean canBook,
                           @Nullable Date selectDate,
                           @NotNull String cardName,
                           @NotNull String levelId,
                           @NotNull Function2<? super Boolean, ? super Integer, Unit> addOrCutTicket) {
        /**会员门票初始化*/
        if (ticketInfo != null) {
            // An empty or missing member_level_limit list means the ticket has no level
            // restriction configured.
            List<MemberLevelLimitBean> memberLevelLimit = ticketInfo.getMember_level_limit();
            boolean noLevelLimit = memberLevelLimit == null || memberLevelLimit.isEmpty();
            // 当前会员等级是否在门票的等级限制内
            boolean levelMatched = false;
            // levelMatched becomes true if any listed id equals levelId; with no list it stays
            // false.
            if (!noLevelLimit) {
                List<MemberLevelLimitBean> levelLimits = ticketInfo.getMember_level_limit();
                if (levelLimits != null) {
                    for (MemberLevelLimitBean bean : levelLimits) {
                        if (Objects.equals(bean.getId(), levelId)) {
                            levelMatched = true;
                        }
                    }
                }
            }
            int availableTimes = ticketInfo.getAvailableTimes();
            Integer ticketTypeStock = ticketInfo.getTicket_type_stock();
            // ticket_type_stock must be non-null here; a null value throws NullPointerException
            // before any view is touched.
            if (ticketTypeStock == null) {
                throw new NullPointerException();
            }
            boolean hasStock = ticketTypeStock.intValue() > 0;
            // 未开卡时只看库存，否则还需有剩余次数且等级匹配
            boolean canBuy;
            // Example: stock 3, a non-empty cardName, 2 uses left and levelId in the list gives
            // canBuy true. The same case with 0 uses, or with no level list, gives false. Without
            // a card, stock 3 alone is enough.
            if (cardName.length() == 0) {
                canBuy = hasStock;
            } else {
                canBuy = hasStock && availableTimes > 0 && levelMatched;
            }
            TextView phoneView = (TextView) this.findChildView(R.id.phone_tv);
            phoneView.setText(data.getVip_min_tips());
            TextView titleView = (AutoResizeTextView) this.findChildView(R.id.vip_title);
            String ticketTypeName = ticketInfo.getTicket_type_name();
            titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(ticketTypeName == null ? "" : ticketTypeName, false, true));
            // Unbuyable tickets get the grey title colour.
            titleView.setTextColor(ResourceHelper.getColor(canBuy ? R.color.color_text_333333 : R.color.color_text_c2c2c2));
            ArrayList<String> ticketTypeLabel = ticketInfo.getTicket_type_label();
            // With no labels des_tv is hidden; otherwise it gets the buyability colour and the
            // labels joined by StringListUtils.
            if (ticketTypeLabel == null || ticketTypeLabel.isEmpty()) {
                TextView desView = (TextView) this.findChildView(R.id.des_tv);
                if (desView != null) {
                    ViewKt.setVisible(desView, false);
                }
            } else {
                TextView desView = (TextView) this.findChildView(R.id.des_tv);
                if (desView != null) {
                    desView.setTextColor(ResourceHelper.getColor(!canBuy ? R.color.color_text_c2c2c2 : R.color.color_text_333333));
                }
                TextView labelView = (TextView) this.findChildView(R.id.des_tv);
                if (labelView != null) {
                    ArrayList<String> labels = ticketInfo.getTicket_type_label();
                    labelView.setText(labels != null ? StringListUtils.joinStringsKt(labels, null, 1, null) : null);
                }
            }
            // The member-level text gets an empty list instead of null when the ticket has no
            // level limits.
            AppTextView limitationView = (AppTextView) this.findChildView(R.id.atv_limitation_vip);
            if (limitationView != null) {
                List<MemberLevelLimitBean> levelLimits = ticketInfo.getMember_level_limit();
                MemberLevelText.INSTANCE.bindMemberLevelText(limitationView, cardName, availableTimes, hasStock,
                        levelLimits == null ? new ArrayList<MemberLevelLimitBean>() : levelLimits, levelId);
            }
            TextView soldOutView = (AppTextView) this.findChildView(R.id.ticketSoldOut);
            // Because canBuy implies hasStock, the sold-out mark appears exactly when stock is 0
            // or less.
            soldOutView.setVisibility(canBuy || hasStock ? View.GONE : View.VISIBLE);
            // The price binder gets the inverted canBuy flag, together with canBook and the
            // ticket's isShowPrice.
            PriceTextBinder.INSTANCE.bindPrice((AppTextView) this.findChildView(R.id.price), ticketInfo.getTicket_type_amount(),
                    !canBuy, canBook, ticketInfo.getIsShowPrice());
            TextView subPriceView = (TextView) this.findChildView(R.id.price_no);
            if (subPriceView != null) {
                TextViewExtKt.setMidLine(subPriceView);
                subPriceView.setText(ticketInfo.getTicket_type_amount_sub());
                CharSequence amountSub = ticketInfo.getTicket_type_amount_sub();
                subPriceView.setVisibility(amountSub != null && amountSub.length() != 0 ? View.VISIBLE : View.GONE);
                subPriceView.setVisibility(Boolean.TRUE.equals(ticketInfo.getIsShowPrice()) ? View.VISIBLE : View.INVISIBLE);
            }
            NumberCalculateView calculateView = (NumberCalculateView) this.findChildView(R.id.number_calculate);
            if (calculateView != null) {
                // The counter is shown only for buyable tickets.
                calculateView.setVisibility(canBuy ? View.VISIBLE : View.GONE);
                calculateView.useVipIcons();
                int maxNum = data.getMax_num();
                Integer stock = ticketInfo.getTicket_type_stock();
                // The cap is one above both max_num and stock, and with a card it is also at most
                // availableTimes; a null stock counts as 0. Example: max_num 5 and stock 3 gives
                // min(6, 4) = 4 without a card. With a card and 2 uses left, it gives min(6,
                // min(4, 2)) = 2.
                if (cardName.length() == 0) {
                    calculateView.setMaxNumber(Math.min(maxNum + 1, (stock != null ? stock.intValue() : 0) + 1));
                } else {
                    calculateView.setMaxNumber(Math.min(maxNum + 1,
                            Math.min((stock != null ? stock.intValue() : 0) + 1, availableTimes)));
                }
                // Each bind starts the count at 0. The number-change listener does nothing, while
                // add and subtract go to new handlers that carry this bind's limits, date and
                // callback.
                calculateView.setNumber(0, false);
                calculateView.setNumberChange(NoopCountHandler.INSTANCE);
                int minNum = data.getMin_num();
                calculateView.setAddChange(new CountChangeHandler(calculateView, maxNum, minNum, canBuy, ticketInfo,
                        availableTimes, this, levelId, cardName, data, ticketInfo, canBook, selectDate, addOrCutTicket));
                calculateView.setSubChange(new CountDecreaseHandler(calculateView, minNum, canBuy, ticketInfo,
                        availableTimes, this, levelId, cardName, data, ticketInfo, canBook, selectDate, addOrCutTicket));
            }
        }
    }

    /**
     * Returns 0 when the layout has no counter view.
     */
    public final int getCurrentNum() {
        NumberCalculateView calculateView = (NumberCalculateView)this.findChildView(R.id.number_calculate);
        return calculateView != null ? calculateView.getNumber() : 0;
    }

    /**
     * Lets CountChangeHandler clear the count to 0 when no bookable date is chosen; does nothing
     * without a counter view.
     */
    public final void setCurrentNum(int number) {
        NumberCalculateView calculateView = (NumberCalculateView)this.findChildView(R.id.number_calculate);
        if (calculateView != null) {
            calculateView.setNumber(number, false);
        }

    }

    /**
     * Inflates view_vip_ticket_bug into this view; nothing is shown bound until bindTicket runs.
     */
    public VipTicketBugView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_vip_ticket_bug, this, true);
    }

    public VipTicketBugView(Context context) {
        this(context, null, 0, 6, null);
    }

    public VipTicketBugView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Caches lookups by id; a null lookup is stored but retried on the next call, since get
     * returns null for it.
     */
    public View findChildView(int id){
        if(this.viewCache==null){
            this.viewCache=new HashMap();
        }
        View cachedView=(View)this.viewCache.get(id);
        if(cachedView==null){
            cachedView = this.findViewById(id);
            this.viewCache.put(id,cachedView);
        }
        return cachedView;

    }
}
