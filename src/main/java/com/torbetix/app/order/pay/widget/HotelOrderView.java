/*
 * Renders the hotels of a TicketInfoData as a vertical list that starts folded to the first hotel
 * and unfolds when the count row is tapped. The constructor inflates the layout, attaches a
 * HotelOrderAdapter and registers the tap handler. setData stores the data, picks the rows to show
 * from expanded, and shows the count row only when there is more than one hotel. A tap flips
 * expanded and calls setData again with the stored data.
 */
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
 * Shows hotel entries in a vertical list, with a count row that expands or folds the list. The
 * expanded and position fields are read and written through the static accessors.
 */
public final class HotelOrderView extends LinearLayout {
    public HotelOrderAdapter adapter;

    /**
     * Starts false, so the first setData shows at most one hotel.
     */
    public boolean expanded;

    /**
     * Holds the number of hotels in the last data, not a list position.
     */
    public int position;
    /**
     * Kept so a tap can rebind the same data without the caller passing it again.
     */
    public TicketInfoData data;
    public HashMap viewCache;


    /**
     * Binds one row per hotel of the order.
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
         * Skips binding when the holder or item is null; a null name or peoples value is shown as
         * empty text.
         */
        public void a(BaseViewHolder2 holder, HotelInfo hotelInfo, int position, int viewType) {
            if (holder == null || hotelInfo == null) {
                return;
            }
            holder.setText2(R.id.hotel_room_type, hotelInfo.getName() == null ? "" : hotelInfo.getName());
            holder.setText2(R.id.hotel_room_person, hotelInfo.getPeoples() == null ? "" : hotelInfo.getPeoples());
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
            // Items must be HotelInfo; any other type throws ClassCastException here.
            a(holder, (HotelInfo) item, position, viewType);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_result_hotel_order;
        }
    }

    /**
     * The map is created on first use. A lookup that finds nothing stores null, and since null
     * reads as a miss, the view is searched for again on the next call.
     */
    public View a(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public HotelOrderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bits in mask reset arguments: bit 2 turns attributeSet into null and bit 4 turns
        // defStyleAttr into 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HotelOrderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaches the inflated views to this layout; a() can find the recycler and count row only
        // after this.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_order, this, true);
        RecyclerView recyclerView = (RecyclerView) a(R.id.hotel_home_recycler);
        this.adapter = new HotelOrderAdapter(recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) a(R.id.hotel_home_recycler);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
            // Orientation 1 is vertical, and the list is not reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        LinearLayout linearLayout = (LinearLayout) a(R.id.hotel_home_count_layout);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                static {
                    vmppro.init(6062);
                }

                @Override
                public final void onClick(View view) {
                    // Flip first, then rebind: setData reads expanded to choose the rows, so the
                    // reverse order would redraw the old state.
                    HotelOrderView.a(HotelOrderView.this, !HotelOrderView.b(HotelOrderView.this));
                    HotelOrderView.this.setData(HotelOrderView.this.data);
                }
            });
        }

    }

    public HotelOrderView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public static final int a(HotelOrderView view) {
        return view.position;
    }

    public static final void a(HotelOrderView view, boolean expanded) {
        view.expanded = expanded;
    }

    public static final boolean b(HotelOrderView view) {
        return view.expanded;
    }

    public final void setData(TicketInfoData ticketInfoData) {
        this.data = ticketInfoData;
        java.util.ArrayList<HotelInfo> hotels = ticketInfoData != null ? ticketInfoData.hotel_info : null;
        // Null data or a null hotel list counts as zero hotels, which hides the count row.
        this.position = hotels == null ? 0 : hotels.size();
        java.util.ArrayList<HotelInfo> shown = new java.util.ArrayList<>();
        if (hotels != null) {
            // Example: with 3 hotels and expanded false, only hotel 0 is copied and the count row
            // shows. After a tap expanded is true and all 3 are copied. With 1 hotel the whole
            // list is used either way.
            shown.addAll(this.expanded || hotels.size() <= 1 ? hotels : hotels.subList(0, 1));
        }
        this.adapter.replaceItems(shown);
        View countLayout = a(R.id.hotel_home_count_layout);
        if (countLayout != null) {
            countLayout.setVisibility(this.position > 1 ? View.VISIBLE : View.GONE);
        }
    }

    static {
        vmppro.init(6052);
        vmppro.init(6051);
        vmppro.init(6050);
        vmppro.init(6049);
        vmppro.init(6048);
    }
}
