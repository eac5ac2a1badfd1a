/*
 * Shows a VIP ticket's three-tab header (featured benefits, instructions, refund) above one
 * content list. bindData stores the ticket detail, highlights tab 0 without notifying the listener
 * and calls renderContent. renderContent rebuilds the content_layout children from the rights
 * icons, notices, use instructions and cancellation rules. A tab click only changes the highlight
 * and reports index 0, 1 or 2 to OnTabSelectedListener; the content does not depend on the
 * selected tab. Child views are looked up through findChildView, which caches them by id.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.ticket.model.TicketListResponse;

import app.help.view.HelpContentViews;
import app.extensions.ViewUtilsKt;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员tab
 */
public final class VipTabMsgView extends ConstraintLayout {
    /**
     * Lazily created map from view id to View, used only by findChildView.
     */
    public HashMap viewCache;

    /**
     * Receives the tab index after a click; while it is null, clicks only restyle the tabs.
     */
    public OnTabSelectedListener listener;

    public final void setListener(OnTabSelectedListener listener){
        this.listener = listener;
    }
    public final Integer getTabCount(){
        return tabCount;
    }
    public final void setTabCount(Integer value){
        this.tabCount = value;
    }
    public final OnTabSelectedListener getListener(){
        return this.listener;
    }

    /**
     * Last position passed to selectTab, including null; it is stored and exposed through
     * getTabCount, and rendering does not read it.
     */
    public Integer tabCount;

    /**
     * When false, renderContent hides content_layout instead of filling it; the main constructor
     * sets it to true.
     */
    public boolean showContent;

    /**
     * Last non-null detail passed to bindData; renderContent reads all of its sections from here.
     */
    public TicketDetailResponse.TicketDetailData ticketData;

    /** Kotlin默认参数构造器：mask 中的位表示使用默认值的参数 */
    public VipTabMsgView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask defaults attrs to null and bit 4 defaults defStyleAttr to 0; mask 6
        // applies both.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A null detail only hides the view and keeps the previous ticketData and showContent.
     */
    public final void bindData(@Nullable TicketDetailResponse.TicketDetailData ticketDetail, boolean showContent) {
        VipTabMsgView vipTabMsgView = this;
        if (ticketDetail != null) {
            vipTabMsgView.ticketData = ticketDetail;
            vipTabMsgView.showContent = showContent;
            vipTabMsgView.setVisibility(View.VISIBLE);
            // Mask 2 forces invokeListener to false, so each bind resets the highlight to the
            // first tab without calling the listener.
            selectTab$default(vipTabMsgView, 0, false, 2, (Object)null);
            renderContent();
        } else {
            vipTabMsgView.setVisibility(View.GONE);
        }

    }
    /** 选中指定tab并刷新各tab样式，按需回调监听 */
    public final void selectTab(@Nullable Integer position, boolean invokeListener) {
        // Every call first resets all three tabs to style 2 with a transparent underline, then
        // applies style 4 and the underline drawable to exactly one tab; null or any value other
        // than 1 or 2 highlights the product tab.
        tabCount = position;
        TypefaceHelper.INSTANCE.a((TextView)findChildView(R.id.product_tv), 2);
        findChildView(R.id.product_line).setBackgroundColor(Color.TRANSPARENT);
        TypefaceHelper.INSTANCE.a((TextView)findChildView(R.id.instructions_tv), 2);
        findChildView(R.id.instructions_line).setBackgroundColor(Color.TRANSPARENT);
        TypefaceHelper.INSTANCE.a((TextView)findChildView(R.id.refund_tv), 2);
        findChildView(R.id.refund_line).setBackgroundColor(Color.TRANSPARENT);
        if (position!=null&&position == 1) {
            TypefaceHelper.INSTANCE.a((TextView) findChildView(R.id.instructions_tv), 4);
            findChildView(R.id.instructions_line).setBackgroundResource( R.drawable.bg_d2ac55_radius_1_5);
        } else if (position!=null&&position == 2) {
            TypefaceHelper.INSTANCE.a((TextView)findChildView(R.id.refund_tv), 4);
            findChildView(R.id.refund_line).setBackgroundResource( R.drawable.bg_d2ac55_radius_1_5);
        } else {
            TypefaceHelper.INSTANCE.a((TextView)findChildView(R.id.product_tv), 4);
            findChildView(R.id.product_line).setBackgroundResource(R.drawable.bg_d2ac55_radius_1_5);
        }
        // The listener gets the raw position, which can be null even though the product tab is
        // then shown highlighted.
        if (invokeListener) {
            VipTabMsgView.OnTabSelectedListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onTabSelected(position);
            }
        }

    }

    /**
     * Children are removed before filling, so repeated binds do not stack duplicates. Sections are
     * appended in a fixed order: rights icons, notices, use instructions, cancellation rules.
     */
    public final void renderContent() {
        if (showContent) {
            LinearLayout contentLayout = (LinearLayout) findChildView(R.id.content_layout);
            contentLayout.setVisibility(View.VISIBLE);
            ((LinearLayout)findChildView(R.id.content_layout)).removeAllViews();
            TicketDetailResponse.TicketDetailData data = ticketData;
            if (data != null ) {
                TicketDetailResponse.VipSpecialRightInfo specialRights = data.getVip_special_rights();
                // The rights block is added only when both vip_special_rights and its icon list
                // exist, and it is given an empty title and a fixed view id.
                if (specialRights != null ) {
                    ArrayList<TicketListResponse.VipRight> rights = specialRights.getIcon();
                    if(rights!=null){
                        LinearLayout container = (LinearLayout) findChildView(R.id.content_layout);
                        Context viewContext = getContext();
                        VipLabelItemView vipLabelItemView = new VipLabelItemView(viewContext,null,0);
                        vipLabelItemView.setId(R.id.tickettab_product_instruction);
                        vipLabelItemView.showTitledRights("", rights);
                        container.addView(vipLabelItemView);
                    }
                }
            }
            HelpContentViews noticeViews = HelpContentViews.INSTANCE;
            LinearLayout noticeLayout = (LinearLayout) findChildView(R.id.content_layout);
            data = ticketData;
            ArrayList<Notice> notices;
            TicketDetailResponse.VipSpecialRightInfo vipSpecialRightInfo;
            // Notices come from the same vip_special_rights object; when it or ticketData is
            // missing, null is passed on to addNotices.
            if (data != null && (vipSpecialRightInfo = data.getVip_special_rights()) != null){
                notices = vipSpecialRightInfo.getContent();
            } else {
                notices = null;
            }
            noticeViews.addNotices(noticeLayout, notices,0);
            HelpContentViews useViews = HelpContentViews.INSTANCE;
            LinearLayout useLayout = (LinearLayout) findChildView(R.id.content_layout);
            data = ticketData;
            // Use instructions and cancellation rules each go in with their own fixed view id,
            // read from ticketData when it exists.
            useViews.addBookNotices(useLayout, data!=null ? data.getUse_instruction_array():null,R.id.tickettab_use_instruction);
            HelpContentViews ruleViews = HelpContentViews.INSTANCE;
            LinearLayout ruleLayout = (LinearLayout) findChildView(R.id.content_layout);
            data = ticketData;
            ruleViews.addBookNotices(ruleLayout, data!=null ? data.getCancellation_rules_array():null, R.id.tickettab_cancellation_rules);
        } else {
            LinearLayout contentLayout = (LinearLayout) findChildView(R.id.content_layout);
            contentLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Main constructor: inflates the three-tab layout into this view, sets the first tab's title
     * from resources and attaches one click handler per tab.
     */
    public VipTabMsgView(@NotNull Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        showContent = true;
        LayoutInflater.from(context).inflate(R.layout.view_ticket_type_msg_three, this, true);
        ((TextView)findChildView(R.id.product_tv)).setText(context.getString(R.string.vip_featured_benefits));
        LinearLayout tabLayout;
        tabLayout = (LinearLayout) findChildView(R.id.product);

        // Each local class wraps one tab click as a zero-argument Kotlin function that calls
        // selectTab with its index and invokeListener true; all three are registered through
        // ViewUtilsKt.onClick2 with a 1000L argument.
        class ProductTabClick extends Lambda implements Function0{
            ProductTabClick() {
                super(0);
            }

            @Override
            public Object invoke(){
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                VipTabMsgView.this.selectTab(Integer.valueOf(0), true);
            }
        }

        ViewUtilsKt.onClick2((View)tabLayout, 1000L, (Function0)(new ProductTabClick()));
        tabLayout = (LinearLayout) findChildView(R.id.instructions);

        class InstructionsTabClick extends Lambda implements Function0{
            InstructionsTabClick() {
                super(0);
            }

            @Override
            public Object invoke(){
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                VipTabMsgView.this.selectTab(Integer.valueOf(1), true);
            }
        }

        ViewUtilsKt.onClick2((View)tabLayout, 1000L, (Function0)(new InstructionsTabClick()));
        tabLayout = (LinearLayout) findChildView(R.id.refund);

        class RefundTabClick extends Lambda implements Function0{
            RefundTabClick() {
                super(0);
            }

            @Override
            public Object invoke(){
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                VipTabMsgView.this.selectTab(Integer.valueOf(2), true);
            }
        }

        ViewUtilsKt.onClick2((View)tabLayout, 1000L, (Function0)(new RefundTabClick()));
    }

    public VipTabMsgView(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public VipTabMsgView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Kotlin default-argument helper: bit 2 of mask replaces invokeListener with false, and marker
     * is ignored.
     */
    public static void selectTab$default(VipTabMsgView view, Integer position, boolean invokeListener, int mask,Object marker){
        if((mask&2)!=0){
            invokeListener=false;
        }
        view.selectTab(position,invokeListener);
    }
    public interface OnTabSelectedListener{
        void onTabSelected(Integer position);
    }
    /**
     * Caches each lookup by id. A null result is stored too, but because get then returns null,
     * the next call searches again.
     */
    public View findChildView(int id){
        if(this.viewCache==null){
            this.viewCache=new HashMap();
        }
        View cachedView=(View)this.viewCache.get(id);
        if(cachedView==null){
            cachedView=this.findViewById(id);
            this.viewCache.put(id,cachedView);
        }
        return cachedView;
    }

}
