/*
 * Shows a titled list of products on the order-confirmation screen, or hides itself when there is
 * nothing to list. showPacketInfo decides visibility and, when the view is shown, sets the title
 * and builds a vertical LinearLayoutManager and a PacketDetailAdapter for the recycler. The dates
 * list goes to the adapter and the product list becomes its data, and child views come from the id
 * cache in getChildView.
 */
package com.torbetix.app.order.edit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.edit.model.DatesInfo;
import com.torbetix.app.packet.model.PacketDetailResponse;

import app.order.edit.adapter.PacketDetailAdapter;
import app.common.adapter.BaseRecyclerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单确认 - 关联的权益 - 子组件
 */

@SuppressLint("SetTextI18n")
public final class OrderPacketView extends ConstraintLayout {
    /**
     * Bit 2 of mask sets attrs to null and bit 4 sets defStyleAttr to 0; the one-argument
     * constructor passes 6 and the two-argument one passes 4.
     */
    public OrderPacketView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The view is shown only when the title is non-empty and the product list is non-null and
     * non-empty. Otherwise it is GONE and the recycler is left as it was.
     */
    public final void showPacketInfo(String title, ArrayList<PacketDetailResponse.ProductInfoItem> productList, ArrayList<DatesInfo> datesList) {
        boolean hidden;
        if (title != null && title.length() != 0) {
            hidden = false;
        } else {
            hidden = true;
        }

        // The title test feeds into this one, so an empty or null title keeps hidden true whatever
        // the list holds.
        if (!hidden && productList != null && !productList.isEmpty()) {
            hidden = false;
        } else {
            hidden = true;
        }

        if (hidden) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) this.getChildView(R.id.order_packet_first_tv);
            if (titleView != null) {
                titleView.setText(title);
            }

            // A new layout manager and adapter are built on each shown call, replacing any from an
            // earlier call; datesList is passed on unchecked.
            RecyclerView recycler = (RecyclerView) this.getChildView(R.id.order_packet_recycler);
            Context context = recycler.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(linearLayoutManager);
            BaseRecyclerAdapter<PacketDetailResponse.ProductInfoItem>  adapter = new PacketDetailAdapter(
                    recycler, datesList);
            adapter.setData(productList);
            recycler.setAdapter(adapter);
        }
    }

    public OrderPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_packet_info, this, true);
    }

    public OrderPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public OrderPacketView(Context context) {
        this(context, null, 0, 6, null);
    }
    /**
     * Caches each lookup by id in viewCache; a null result counts as a miss, so that id is
     * searched again on the next call.
     */
    public View getChildView (int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
    public HashMap viewCache;
}
