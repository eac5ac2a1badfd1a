/*
 * Shows the result card for a paid hotel order. The constructor inflates the layout, attaches a
 * HotelProductAdapter to a vertical RecyclerView, fills two fixed labels and picks the hotel-name
 * typeface by text direction. bindData then writes the hotel name, check-in and check-out dates,
 * night count and room rows from a HotelPaySuccessData. Tapping the order-detail row runs
 * HotelOrderDetailClick, which only notifies the listener stored by setOnBookClick. All view
 * lookups go through the per-instance id cache.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.pay.model.HotelPaySuccessResponse;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import hotel.booking.util.DateFormatKt;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

public final class ResultHotelView extends LinearLayout {
    /**
     * Created in the constructor for the hotel_recycler list; bindData hands it product_info on
     * each bind.
     */
    public HotelProductAdapter adapter;
    /**
     * Null until setOnBookClick is called; while it is null, tapping the order-detail row does
     * nothing.
     */
    public HotelBookClickListener bookListener;
    public HashMap _$_findViewCache;

    public interface HotelBookClickListener {
        void onBookClick();
    }

    public ResultHotelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Typeface typeface;
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_result_hotel, this, true);
        RecyclerView hotel_recycler = (RecyclerView) _$_findCachedViewById(R.id.hotel_recycler);
        // Throws if the layout has no hotel_recycler; because the cache then returns that same
        // view, the null check below never sees null.
        Intrinsics.checkNotNullExpressionValue(hotel_recycler, "hotel_recycler");
        this.adapter = new HotelProductAdapter(hotel_recycler);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.hotel_recycler);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
            // Orientation 1 is RecyclerView.VERTICAL, and false keeps the normal item order.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.hotel_home_count);
        if (textView != null) {
            textView.setText(AppNative.getString(R.string.order_detail));
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.hotel_home_status);
        if (textView2 != null) {
            textView2.setText(AppNative.getString(R.string.order_check_in_out));
        }
        AutofitTextView autofitTextView = (AutofitTextView) _$_findCachedViewById(R.id.order_hotel_name);
        if (autofitTextView != null) {
            // In right-to-left locales, the name view is passed to TypefaceHelper's a and then set
            // to Typeface.DEFAULT; in other locales, it gets the Typeface that a returns for the
            // context. setTypeface runs last in both branches.
            if (LanguageHelper.isRtl()) {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                // This lookup goes through AutofitTextView's own _$_findCachedViewById, not this
                // view's cache.
                AutofitTextView order_hotel_name = (AutofitTextView) autofitTextView._$_findCachedViewById(R.id.order_hotel_name);
                Intrinsics.checkNotNullExpressionValue(order_hotel_name, "order_hotel_name");
                typefaceHelper.a(order_hotel_name);
                typeface = Typeface.DEFAULT;
            } else {
                typeface = TypefaceHelper.INSTANCE.a(context);
            }
            autofitTextView.setTypeface(typeface);
        }
    }

    public final void setOnBookClick(HotelBookClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.bookListener = listener;
    }

    /**
     * A null orderData leaves every view as it was.
     */
    public final void bindData(HotelPaySuccessResponse.HotelPaySuccessData orderData, boolean isRefresh) {
        if (orderData != null) {
            AutofitTextView autofitTextView = (AutofitTextView) _$_findCachedViewById(R.id.order_hotel_name);
            if (autofitTextView != null) {
                autofitTextView.setText(orderData.getHotel_name());
            }
            String checkInDate = orderData.getCheck_in_date();
            if (checkInDate != null) {
                // Expects year-month-day split on hyphens, and exactly three parts are required;
                // any other count leaves hotel_live_st unchanged. An empty year falls back to 1970
                // and an empty month or day to 1. A non-numeric part makes Integer.parseInt throw
                // NumberFormatException, which is not caught here.
                List parts = StringsKt.split(checkInDate, new String[]{"-"}, false, 0);
                if (!parts.isEmpty() && parts.size() == 3) {
                    int year = 1970;
                    int month = 1;
                    int day = 1;
                    if (!TextUtils.isEmpty((CharSequence) parts.get(0))) {
                        year = Integer.parseInt((String) parts.get(0));
                    }
                    if (!TextUtils.isEmpty((CharSequence) parts.get(1))) {
                        month = Integer.parseInt((String) parts.get(1));
                    }
                    if (!TextUtils.isEmpty((CharSequence) parts.get(2))) {
                        day = Integer.parseInt((String) parts.get(2));
                    }
                    TextView textView2 = (TextView) _$_findCachedViewById(R.id.hotel_live_st);
                    if (textView2 != null) {
                        // formatDate takes day, month and year in that order, the reverse of the
                        // order in the parsed string.
                        textView2.setText(DateFormatKt.formatDate(day, month, year));
                    }
                }
            }
            String checkOutDate = orderData.getCheck_out_date();
            if (checkOutDate != null) {
                // Same parsing rules as check-in, but the result goes to hotel_live_et.
                List parts2 = StringsKt.split(checkOutDate, new String[]{"-"}, false, 0);
                if (!parts2.isEmpty() && parts2.size() == 3) {
                    int year2 = 1970;
                    int month2 = 1;
                    int day2 = 1;
                    if (!TextUtils.isEmpty((CharSequence) parts2.get(0))) {
                        year2 = Integer.parseInt((String) parts2.get(0));
                    }
                    if (!TextUtils.isEmpty((CharSequence) parts2.get(1))) {
                        month2 = Integer.parseInt((String) parts2.get(1));
                    }
                    if (!TextUtils.isEmpty((CharSequence) parts2.get(2))) {
                        day2 = Integer.parseInt((String) parts2.get(2));
                    }
                    TextView textView3 = (TextView) _$_findCachedViewById(R.id.hotel_live_et);
                    if (textView3 != null) {
                        textView3.setText(DateFormatKt.formatDate(day2, month2, year2));
                    }
                }
            }
            Number total_days = orderData.getTotal_days();
            if (total_days != null) {
                // intValue truncates a fractional count, so 2.5 becomes 2. Only exactly 1 picks
                // the singular order_total_day string; 0 or 3 use order_total_days, so 3 formats
                // it with the number 3.
                int intValue = total_days.intValue();
                TextView textView = (TextView) _$_findCachedViewById(R.id.hotel_live_time);
                if (textView != null) {
                    textView.setText(intValue == 1 ? AppNative.getFormatString(R.string.order_total_day, new Object[]{Integer.valueOf(intValue)}) : AppNative.getFormatString(R.string.order_total_days, new Object[]{Integer.valueOf(intValue)}));
                }
            }
            BaseRecyclerAdapter<HotelPaySuccessResponse.productInfo> adapter2 = this.adapter;
            if (adapter2 != null) {
                adapter2.setData(orderData.getProduct_info());
            }
            LinearLayout hotel_order_detail_layout = (LinearLayout) _$_findCachedViewById(R.id.hotel_order_detail_layout);
            if (hotel_order_detail_layout != null) {
                // A new HotelOrderDetailClick is registered on every bind; unlike the coupon
                // card's action, it opens no screen itself.
                ViewUtilsKt.onClick(hotel_order_detail_layout, 1000L, new HotelOrderDetailClick());
            }
        }
    }

    /**
     * Same default-argument bridge as the other views: mask bit 2 turns attrs into null, and bit 4
     * turns defStyleAttr into 0.
     */
    public ResultHotelView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Lets HotelOrderDetailClick read bookListener at tap time instead of capturing it when bound.
     */
    public static final HotelBookClickListener access$getBookListener$p(ResultHotelView insert) {
        return insert.bookListener;
    }

    /**
     * Binds one room row per productInfo and uses item_result_hotel_order for every view type.
     */
    public static final class HotelProductAdapter extends BaseRecyclerAdapter<HotelPaySuccessResponse.productInfo> {
        @Override // app.lib.core.widget.recycler.BaseRecyclerAdapter
        public int getItemLayoutId(int viewType) {
            return R.layout.item_result_hotel_order;
        }

        public HotelProductAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        }

        @Override // app.lib.core.widget.recycler.BaseRecyclerAdapter
        public void onBindItem(BaseViewHolder2 helper, HotelPaySuccessResponse.productInfo item, int position, int scrollState) {
            // Null items or holders are skipped, which leaves whatever text the reused row already
            // held.
            if (item != null) {
                if (helper != null) {
                    TextView textView = (TextView) helper.getView(R.id.hotel_room_type);
                    if (textView != null) {
                        textView.setText(item.getName());
                    }
                }
                if (helper != null) {
                    TextView textView2 = (TextView) helper.getView(R.id.hotel_room_person);
                    if (textView2 != null) {
                        textView2.setText(item.getContacts());
                    }
                }
            }
        }
    }

    public ResultHotelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Inner Function0 tied to its ResultHotelView, so each tap reads the current bookListener
     * rather than one captured at bind time.
     */
    public final class HotelOrderDetailClick extends Lambda<Unit> implements Function0<Unit> {
        public HotelOrderDetailClick() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            invokeClick();
            return Unit.INSTANCE;
        }

        public final void invokeClick() {
            HotelBookClickListener listener = ResultHotelView.access$getBookListener$p(ResultHotelView.this);
            if (listener != null) {
                listener.onBookClick();
            }
        }
    }

    /**
     * Same id cache as the other views: a missing id is stored as null and looked up again on
     * every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
