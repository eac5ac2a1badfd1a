package com.torbetix.app.order.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.HotelInfo;
import com.torbetix.app.order.detail.model.TicketInfoData;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * Shows hotel entries in a vertical list, with a count row whose click listener is native. The
 * expanded and position fields are read and written through the static native accessors.
 */
public final class HotelOrderView extends LinearLayout {
    public HotelOrderAdapter adapter;

    public boolean expanded;

    public int position;
    public HashMap viewCache;


    /**
     * Its binding methods are native and are registered by the static init calls, so the class
     * must load before any bind happens.
     */
    public static final class HotelOrderAdapter extends BaseRecyclerAdapter {
        static {
            vmppro.init(1341);
            vmppro.init(1340);
            vmppro.init(1339);
        }

        public HotelOrderAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Typed bind for a HotelInfo item. The overridden Object variant takes the same arguments.
         */
        public native void a(BaseViewHolder2 holder, HotelInfo hotelInfo, int position, int viewType);

        @Override
        public native void a(BaseViewHolder2 holder, Object item, int position, int viewType);

        @Override
        public native int d(int viewType);
    }

    public native View a(int id);

    /**
     * Defaulting constructor. Bit 2 of mask replaces attributeSet with null, and bit 4 replaces
     * defStyleAttr with 0. For example, mask 4 keeps the attributes and uses style 0.
     */
    public HotelOrderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HotelOrderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates with attachToRoot set to true, so the child views exist before the lookups
        // below.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_order, this, true);
        // The adapter is built from the lookup result even when it is null. Only the second lookup
        // is null-checked.
        RecyclerView recyclerView = (RecyclerView) a(R.id.hotel_home_recycler);
        this.adapter = new HotelOrderAdapter(recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) a(R.id.hotel_home_recycler);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
            // Orientation 1 is vertical, and false means the layout is not reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        LinearLayout linearLayout = (LinearLayout) a(R.id.hotel_home_count_layout);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                static {
                    vmppro.init(6062);
                }

                @Override
                public final native void onClick(View view);
            });
        }

    }

    /**
     * Passes mask 4, so only defStyleAttr is replaced with 0.
     */
    public HotelOrderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public static final native int a(HotelOrderView view);

    public static final native void a(HotelOrderView view, boolean expanded);

    public static final native boolean b(HotelOrderView view);

    public final native void setData(TicketInfoData ticketInfoData);

    static {
        vmppro.init(6052);
        vmppro.init(6051);
        vmppro.init(6050);
        vmppro.init(6049);
        vmppro.init(6048);
    }
}
