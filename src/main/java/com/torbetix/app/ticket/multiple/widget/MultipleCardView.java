package com.torbetix.app.ticket.multiple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.MultipleTicket;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.ticket.multiple.model.CardBean;
import com.torbetix.app.ticket.multiple.model.MultipleInDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * 多日
 */
@SuppressLint("SetTextI18n")
public final class MultipleCardView extends ConstraintLayout {
    /**
     * Stays null until a cached lookup creates it.
     */
    public HashMap viewCache;

    static {
        // Native support is registered here before any native method of this class can run.
        vmppro.init(3035);
        vmppro.init(3034);
        vmppro.init(3033);
        vmppro.init(3032);
        vmppro.init(3031);
        vmppro.init(3030);
        vmppro.init(3029);
        vmppro.init(3028);
        vmppro.init(3027);
        vmppro.init(3026);
        vmppro.init(3025);
        vmppro.init(3024);
    }

    // mask 中置位的参数取默认值
    public MultipleCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; for example, mask
        // 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MultipleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view at once, so child views exist as soon as the
        // constructor returns.
        LayoutInflater.from(context).inflate(R.layout.view_multiple_card, this, true);
    }

    public MultipleCardView(Context context) {
        // Mask 6 makes both attrs and defStyleAttr take their defaults.
        this(context, null, 0, 6, null);
    }

    public MultipleCardView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and only sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    /**
     * 按 mask 取默认参数后调用对应的绑定方法
     */
    public static native void a(MultipleCardView view, String parkId, MultipleTicket multipleTicket, String updateType, int mask, Object marker);

    /**
     * Default-argument bridge for the inDate overload below.
     */
    public static native void a(MultipleCardView view, String parkId, ArrayList ticketList, MultipleInDate inDate, boolean holidays, String updateType, int mask, Object marker);

    public static native void a(MultipleCardView view, String parkId, ArrayList ticketList, ArrayList expireDates, String updateType, Function0 callback, int mask, Object marker);

    public static native void a(MultipleCardView view, String parkId, ArrayList ticketList, ArrayList expireDates, boolean holidays, String updateType, int mask, Object marker);

    private native void setListData(ArrayList<CardBean> data);

    /**
     * Looks up a child view by id.
     */
    public native View c(int id);

    /**
     * 绑定多日券
     */
    public final native void a(String parkId, MultipleTicket multipleTicket, String updateType);

    /**
     * 按入园日期绑定券列表
     */
    public final native void a(String parkId, ArrayList<Ticket> ticketList, MultipleInDate inDate, boolean holidays, String updateType);

    /**
     * 按有效日期绑定券列表
     *
     * @param expireDates   有效期
     * @param callback      点击回调
     */
    public final native void a(String parkId, ArrayList<Ticket> ticketList, ArrayList<String> expireDates, String updateType, Function0<Unit> callback);

    /**
     * 按有效日期绑定券列表
     */
    public final native void a(String parkId, ArrayList<Ticket> ticketList, ArrayList<String> expireDates, boolean holidays, String updateType);

    /**
     * Stores the handler that runs when the book action is clicked.
     */
    public final native void setBookClick(Function0<Unit> bookClick);

    public final native void setViewDayClick(Function0<Unit> viewDayClick);

}
