/*
 * Shows a hotel refund result: a header with the hotel name and the check-in and check-out dates,
 * and a vertical list of room products below it. For sub order type "72" the header also shows a
 * status label and a total-days row. The constructor inflates the layout, builds the nested
 * adapter on the inner RecyclerView and sets the detail label text. bindData then fills the header
 * from the response, sets the adapter's travel-date flag, hands over the product list, refreshes
 * it and wires the detail row to the caller's callback. Every view is fetched through
 * findCachedViewById, which keeps results in viewCache.
 */
package com.torbetix.app.order.refund.widget;

import android.content.Context;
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

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import hotel.booking.util.DateFormatKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

/**
 *    desc   : 酒店退款结果页  view
 */
public final class RefundResultHotelView extends LinearLayout {

    /**
     * Maps boxed view ids to the views found for them. It is created on the first lookup and never
     * cleared, so once a non-null view is stored for an id, that same view is returned from then
     * on.
     */
    public HashMap viewCache;

    /**
     * Created once in the constructor and reused by every bindData call, which replaces its list
     * and its travel-date flag.
     */
    public HotelProductAdapter adapter;

    /**
     *    desc   : 酒店退款结果页  适配器
     */
    public static final class HotelProductAdapter extends BaseRecyclerAdapter<HotelPaySuccessResponse.productInfo> {

        /**
         * Starts false; bindData sets it true for orders other than sub order type "72" and false
         * for type "72", so reusing this view follows the latest order.
         */
        public boolean showTravelDate = false;

        /**
         * Throws when recyclerView is null, so the outer view's constructor fails if the inflated
         * layout has no hotel_recycler view.
         */
        public HotelProductAdapter(final RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        }

        /**
         * Fills one room row with the room name, the contacts and, only when showTravelDate is
         * set, the travel date. The flag is read at bind time, so it must be set before the list
         * is refreshed.
         */
        @Override
        public void onBindItem(final BaseViewHolder2 helper, final HotelPaySuccessResponse.productInfo item, final int position, final int itemType) {
            // A null item returns early, so the row keeps whatever text it showed before.
            if (item == null) {
                return;
            }
            if (helper != null) {
                final TextView roomTypeNameText = (TextView) helper.getView(R.id.hotel_room_type);
                if (roomTypeNameText != null) {
                    roomTypeNameText.setText(item.getName());
                }
            }
            if (helper != null) {
                final TextView roomPersonText = (TextView) helper.getView(R.id.hotel_room_person);
                if (roomPersonText != null) {
                    roomPersonText.setText(item.getContacts());
                }
            }
            if (helper != null) {
                final TextView roomDateText = (TextView) helper.getView(R.id.hotel_room_date);
                if (roomDateText != null) {
                    // When the flag is off, the date view is hidden with GONE instead of being
                    // cleared, so a recycled row never shows an earlier date.
                    if (showTravelDate) {
                        roomDateText.setVisibility(View.VISIBLE);
                        roomDateText.setText(item.getTravel_date());
                    } else {
                        roomDateText.setVisibility(View.GONE);
                    }
                }
            }
        }

        public final void setShowTravelDate(final boolean showTravelDate) {
            this.showTravelDate = showTravelDate;
        }

        /**
         * Every row uses the same layout, whatever the itemType.
         */
        @Override
        public int getItemLayoutId(final int itemType) {
            return R.layout.item_result_hotel_order;
        }
    }

    /**
     * Applies the default arguments selected by the bit mask.
     */
    public RefundResultHotelView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. For example,
        // mask 6 clears both, and mask 4 keeps attrs and clears only the style.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RefundResultHotelView(final Context context) {
        // Mask 6 gives no attributes and style 0.
        this(context, null, 0, 6, null);
    }

    public RefundResultHotelView(final Context context, final AttributeSet attrs) {
        // Mask 4 keeps the given attrs and uses style 0.
        this(context, attrs, 0, 4, null);
    }

    public RefundResultHotelView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates straight into this view (attachToRoot is true), so the lookups below can find
        // the children.
        LayoutInflater.from(context).inflate(R.layout.view_result_hotel, this, true);
        // The adapter needs the RecyclerView when it is built, so it is created right after
        // inflation. The cached RecyclerView is then fetched again to install the adapter and a
        // vertical layout manager.
        adapter = new HotelProductAdapter((RecyclerView) findCachedViewById(R.id.hotel_recycler));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.hotel_recycler);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        // The detail label text is set only here; bindData adds the click handler to the
        // surrounding layout.
        TextView detailText = (TextView) findCachedViewById(R.id.hotel_home_count);
        if (detailText != null) {
            detailText.setText(AppNative.getString(R.string.order_detail));
        }
    }

    /**
     * Returns the child with the given id and caches it. A null result is also stored, but a
     * stored null reads as a miss, so the next call searches the hierarchy again.
     */
    public View findCachedViewById(final int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final void setOnBookClick(final RefundResultHotelView.OnBookClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
    }

    /**
     * desc   : 酒店退款结果页  绑定数据
     */
    public final void bindData(final HotelPaySuccessResponse.HotelPaySuccessData data, final Function0<Unit> toOrderDetail) {
        // The callback is checked before data, so a null callback throws even when data is null. A
        // null data returns without touching any view.
        Intrinsics.checkParameterIsNotNull(toOrderDetail, "toOrderDetail");
        if (data == null) {
            return;
        }

        TextView textView = (AutofitTextView) findCachedViewById(R.id.order_hotel_name);
        if (textView != null) {
            textView.setText(data.getHotel_name());
        }
        String date = data.getCheck_in_date();
        if (date != null) {
            // Splits the check-in string on '-'. Only a result of exactly three parts is used,
            // read as year, month and day; two or four parts leave the previous text in place.
            List checkInParts = StringsKt.split(date, new String[]{"-"}, false, 0);
            if (!(checkInParts == null || checkInParts.isEmpty()) && checkInParts.size() == 3) {
                // An empty part falls back to year 1970, month 1 or day 1, so "--" yields 1970, 1
                // and 1. A non-numeric part makes parseInt throw NumberFormatException.
                int checkInYear = !TextUtils.isEmpty((CharSequence) checkInParts.get(0)) ? Integer.parseInt((String) checkInParts.get(0)) : 1970;
                int checkInMonth = !TextUtils.isEmpty((CharSequence) checkInParts.get(1)) ? Integer.parseInt((String) checkInParts.get(1)) : 1;
                int checkInDay = !TextUtils.isEmpty((CharSequence) checkInParts.get(2)) ? Integer.parseInt((String) checkInParts.get(2)) : 1;
                textView = (TextView) findCachedViewById(R.id.hotel_live_st);
                if (textView != null) {
                    // formatDate takes day, month and year in that order, the reverse of the
                    // parsed string.
                    textView.setText(DateFormatKt.formatDate(checkInDay, checkInMonth, checkInYear));
                }
            }
        }

        date = data.getCheck_out_date();
        if (date != null) {
            // Parsed with the same three-part rule and the same fallbacks as the check-in date.
            List checkOutParts = StringsKt.split(date, new String[]{"-"}, false, 0);
            if (!(checkOutParts == null || checkOutParts.isEmpty()) && checkOutParts.size() == 3) {
                int checkOutYear = !TextUtils.isEmpty((CharSequence) checkOutParts.get(0)) ? Integer.parseInt((String) checkOutParts.get(0)) : 1970;
                int checkOutMonth = !TextUtils.isEmpty((CharSequence) checkOutParts.get(1)) ? Integer.parseInt((String) checkOutParts.get(1)) : 1;
                int checkOutDay = !TextUtils.isEmpty((CharSequence) checkOutParts.get(2)) ? Integer.parseInt((String) checkOutParts.get(2)) : 1;

                textView = (TextView) findCachedViewById(R.id.hotel_live_et);
                if (textView != null) {
                    textView.setText(DateFormatKt.formatDate(checkOutDay, checkOutMonth, checkOutYear));
                }
            }
        }

        // areEqual accepts a null sub order type, and null takes the else branch.
        if (Intrinsics.areEqual(data.getSub_order_type(), "72")) {
            textView = (TextView) findCachedViewById(R.id.hotel_home_status);
            if (textView != null) {
                textView.setText(AppNative.getString(R.string.order_hotel_change));
                textView.setVisibility(View.VISIBLE);
            }
            View liveTimeRow = findCachedViewById(R.id.hotel_live_time_layout);
            if (liveTimeRow != null) {
                liveTimeRow.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                // This branch turns off the rooms' travel dates and shows the total-days row
                // instead.
                adapter.setShowTravelDate(false);
            }
            Number totalDays = data.getTotal_days();
            // A null total_days leaves the row's earlier text. intValue drops any fraction of the
            // Number.
            if (totalDays != null) {
                int dayCount = totalDays.intValue();
                TextView liveTimeText = (TextView) findCachedViewById(R.id.hotel_live_time);
                if (liveTimeText != null) {
                    // A count of exactly 1 picks the singular string; 0, 2 or more pick the
                    // plural. For example, 3 formats order_total_days_refund_change with the
                    // argument 3.
                    String liveTimeLabel = dayCount == 1 ? AppNative.getFormattedString(R.string.order_total_day_refund_change, new Object[]{Integer.valueOf(dayCount)}) : AppNative.getFormattedString(R.string.order_total_days_refund_change, new Object[]{Integer.valueOf(dayCount)});
                    liveTimeText.setText(liveTimeLabel);
                }
            }
        } else {
            // Unlike the branch above, these lookups throw through checkExpressionValueIsNotNull
            // when the view is missing, instead of skipping it.
            TextView homeStatusText = (TextView) findCachedViewById(R.id.hotel_home_status);
            Intrinsics.checkExpressionValueIsNotNull(homeStatusText, "hotel_home_status");
            homeStatusText.setVisibility(View.GONE);
            LinearLayout liveTimeLayout = (LinearLayout) findCachedViewById(R.id.hotel_live_time_layout);
            Intrinsics.checkExpressionValueIsNotNull(liveTimeLayout, "hotel_live_time_layout");
            liveTimeLayout.setVisibility(View.GONE);
            if (adapter != null) {
                // Every other order type shows each room's travel date.
                adapter.setShowTravelDate(true);
            }
        }

        if (adapter != null) {
            // The list is set after the flag, so the refresh below binds the rows with the current
            // flag.
            adapter.setData(data.getProduct_info());
        }
        if (adapter != null) {
            // A full refresh is needed because a flag change affects rows whose data may not have
            // changed.
            adapter.notifyDataSetChanged();
        }
        LinearLayout detailLayout = (LinearLayout) findCachedViewById(R.id.hotel_order_detail_layout);
        Intrinsics.checkExpressionValueIsNotNull(detailLayout, "hotel_order_detail_layout");
        // Each bindData call registers a handler that runs this call's toOrderDetail, passing 1000
        // through to onClick2. The lambda returns Unit, as Function0 requires.
        ViewUtilsKt.onClick2(detailLayout, 1000L, () -> {
            toOrderDetail.invoke();
            return Unit.INSTANCE;
        });
    }

    public interface OnBookClickListener {

    }
}
