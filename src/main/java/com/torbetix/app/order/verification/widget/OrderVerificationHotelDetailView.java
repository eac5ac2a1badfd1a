/*
 * Custom ConstraintLayout that renders an OrderVerificationHotelBean: hotel name, stay dates, a
 * day count and a list of rooms. setData writes each part into views of the inflated layout and
 * picks singular or plural day text by the count. It then either fills a vertical RecyclerView
 * through a new HotelRoomAdapter, or hides the room block when there are no rooms. Views come from
 * a HashMap cache filled on first lookup.
 */
package com.torbetix.app.order.verification.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.verification.model.OrderVerificationHotelBean;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.common.adapter.BaseRecyclerAdapter;
import order.detail.adapter.HotelRoomAdapter;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import java.util.Collection;
import java.util.HashMap;

public final class OrderVerificationHotelDetailView extends ConstraintLayout {
    /**
     * Stays null until setData receives rooms. It is then replaced with a new adapter on every
     * such call.
     */
    public HotelRoomAdapter adapter;
    public HashMap viewCache;

    public final void setData(OrderVerificationHotelBean data) {
        // A null bean leaves every view as it was.
        if (data != null) {
            TextView nameView = (AutofitTextView)this.findCachedViewById(R.id.order_hotel_name);
            if (nameView != null) {
                nameView.setText(data.getProduct_name());
                // The name's font depends on whether the app language is the default one.
                // Otherwise, the typeface TypefaceHelper returns for the view's context is set
                // directly.
                if (LanguageHelper.isDefaultLanguage()) {
                    TypefaceHelper.INSTANCE.a(nameView);
                } else {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    Context context = nameView.getContext();
                    Typeface typeface = typefaceHelper.a(context);
                    nameView.setTypeface(typeface);
                }
            }

            TextView textView = (AppTextView)this.findCachedViewById(R.id.order_hotel_live_st);
            textView.setText(data.getStartTime());
            textView = (AppTextView)this.findCachedViewById(R.id.order_hotel_live_et);
            textView.setText(data.getEndTime());
            // An empty or null day count leaves the duration text untouched, including any text
            // from an earlier call.
            CharSequence days = data.getDays();
            boolean daysEmpty = days == null || days.length() == 0;

            if (!daysEmpty) {
                String daysText = data.getDays();
                if (daysText == null) {
                    daysText = "0";
                }

                // parseInt throws NumberFormatException for text such as "2.5" or " 3", and
                // setData does not catch it. Example: "3" gives 3 > 1, which selects the plural
                // string with "3". "1" or "0" selects the singular string.
                int dayCount = Integer.parseInt(daysText);
                if (dayCount > 1) {
                    textView = (AppTextView)this.findCachedViewById(R.id.order_hotel_live_time);
                    textView.setText(AppNative.formatString(R.string.order_verification_detail_hotel_days,
                            new Object[]{String.valueOf(dayCount)}));
                } else {
                    textView = (AppTextView)this.findCachedViewById(R.id.order_hotel_live_time);
                    textView.setText(AppNative.formatString(R.string.order_verification_detail_hotel_day,
                            new Object[]{String.valueOf(dayCount)}));
                }
            }

            Collection<String> roomNames = data.getRoom_name();
            boolean roomsEmpty = roomNames == null || roomNames.isEmpty();

            // Only the empty branch touches the room block and divider visibility. A later call
            // with rooms therefore does not make them visible again.
            if (!roomsEmpty) {
                RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(R.id.order_hotel_home_recycler);
                if (recyclerView != null) {
                    Context context = recyclerView.getContext();
                    // 1 is RecyclerView.VERTICAL, and false keeps normal rather than reversed
                    // order.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                    // View.findViewById also matches the view it is called on, so this returns the
                    // same RecyclerView found above.
                    RecyclerView roomRecycler = (RecyclerView)recyclerView.findViewById(R.id.order_hotel_home_recycler);
                    this.adapter = new HotelRoomAdapter(roomRecycler);
                    BaseRecyclerAdapter baseAdapter = this.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.setData(data.getRoom_name());
                    }

                    recyclerView.setAdapter(this.adapter);
                }
            } else {
                RelativeLayout homeLayout = (RelativeLayout)this.findCachedViewById(R.id.order_hotel_home_relative);
                // GONE hides the room block completely. The divider gets INVISIBLE, so it keeps
                // its space in the layout.
                homeLayout.setVisibility(View.GONE);
                View lineView = this.findCachedViewById(R.id.order_hotel_live_line);
                lineView.setVisibility(View.INVISIBLE);
            }
        }

    }

    public OrderVerificationHotelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_verification_hotel_detail, this, true);
    }

    public OrderVerificationHotelDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderVerificationHotelDetailView(Context context) {
        this(context, null, 0);
    }

    // Looks up a child view by id and caches it.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null entry counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
