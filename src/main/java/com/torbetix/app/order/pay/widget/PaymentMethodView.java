/*
 * Shows a titled list of payment methods and reports which row the user taps. The constructor
 * inflates the layout, gives the RecyclerView a vertical LinearLayoutManager and a
 * PaymentMethodAdapter, and picks the title typeface. setData swaps the rows and setListener
 * stores the callback in the adapter. Each bound row gets a PaymentMethodItemAction that calls the
 * listener with its position. Nothing here changes isChoosed, so showing a new selection needs new
 * data through setData.
 */
package com.torbetix.app.order.pay.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.pay.model.PaymentMethod;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;

import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

public final class PaymentMethodView extends ConstraintLayout {
    /**
     * Created in the constructor; setData and setListener both use it directly.
     */
    public PaymentMethodAdapter adapter;
    public HashMap cachedViews;



    /**
     * Holds the selection listener and binds one row per payment method.
     */
    public static final class PaymentMethodAdapter extends BaseRecyclerAdapter {
        /**
         * Null until setListener is called; taps before then do nothing.
         */
        public PaymentMethodSelectListener itemListener;

        static {
            vmppro.init(6315);
            vmppro.init(6314);
            vmppro.init(6313);
            vmppro.init(6312);
            vmppro.init(6311);
            vmppro.init(6310);
        }

        public void a(BaseViewHolder2 holder, PaymentMethod paymentMethod, int position, int viewType) {
            if (holder == null || paymentMethod == null) {
                return;
            }
            holder.setImageResource2(R.id.payment_method_icon, paymentMethod.getIcon());
            a(holder, paymentMethod.getTitle());
            String subtitle = paymentMethod.getSubtitle();
            // Hidden when the subtitle is null or empty. The text is still set, as empty, so the
            // row doesn't keep an earlier subtitle.
            holder.setGone(R.id.payment_method_subtitle, subtitle == null || subtitle.length() == 0);
            holder.setText2(R.id.payment_method_subtitle, subtitle == null ? "" : subtitle);
            java.util.ArrayList<String> promotion = paymentMethod.getPromotion();
            boolean hasPromotion = promotion != null && !promotion.isEmpty();
            holder.setGone(R.id.payment_method_promotion, !hasPromotion);
            if (hasPromotion) {
                // Joins entries with single spaces, so ["10% off", "Free drink"] gives "10% off
                // Free drink". With no entries the row is hidden and its text is left as it was.
                holder.setText2(R.id.payment_method_promotion, android.text.TextUtils.join(" ", promotion));
            }
            Boolean choosed = paymentMethod.isChoosed();
            // A null isChoosed counts as not chosen.
            holder.setImageResource2(R.id.payment_method_choose, (choosed != null && choosed) ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
            // Each bind registers a fresh action holding this row's position, which the listener
            // receives on a tap.
            app.extensions.ViewUtilsKt.onClick(holder.itemView, 1000, new PaymentMethodItemAction(this, holder, paymentMethod, position));
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
            a(holder, (PaymentMethod) item, position, viewType);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_payment_method;
        }

        public final void a(PaymentMethodSelectListener listener) {
            this.itemListener = listener;
        }

        /**
         * Static accessor that PaymentMethodItemAction uses to read the listener.
         */
        public static final PaymentMethodSelectListener a(PaymentMethodAdapter adapter) {
            return adapter.itemListener;
        }

        public PaymentMethodAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        public final void a(BaseViewHolder2 holder, String title) {
            holder.setText2(R.id.payment_method_title, title == null ? "" : title);
        }
    }

    public PaymentMethodView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask turns attributeSet into null and bit 4 turns defStyleAttr into 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PaymentMethodView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_payment_information, this, true);
        RecyclerView recyclerView = (RecyclerView) c(R.id.payment_information_rl);
        this.adapter = new PaymentMethodAdapter(recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) c(R.id.payment_information_rl);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, 1, false));
            recyclerView2.setAdapter(this.adapter);
        }
        // Cast to AppTextView, so a view of another type at this id throws ClassCastException.
        TextView textView = (AppTextView) c(R.id.payment_information_title);
        if (textView != null) {
            Typeface typeface;
            // Uses Typeface.DEFAULT when LocaleUtils says so, otherwise the typeface
            // TypefaceHelper returns for this context.
            if (LocaleUtils.useDefaultTypeface()) {
                TypefaceHelper.d(textView);
                typeface = Typeface.DEFAULT;
            } else {
                typeface = TypefaceHelper.INSTANCE.a(context);
            }
            textView.setTypeface(typeface);
        }
    }

    public PaymentMethodView(Context context) {
        // Mask 6 sets both bits: 6 & 2 is 2, so attributeSet becomes null, and 6 & 4 is 4, so
        // defStyleAttr becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public PaymentMethodView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    static {
        vmppro.init(1820);
        vmppro.init(1819);
        vmppro.init(1818);
    }

    /**
     * Same lazy cache as in HotelOrderView: a missing view stores null, which reads as a miss and
     * is searched for again.
     */
    public View c(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setListener(PaymentMethodSelectListener listener) {
        // Can be called before or after setData, since rows read the listener only when tapped.
        this.adapter.a(listener);
    }

    public final void setData(List<PaymentMethod> list) {
        // Replaces all rows; each row's chosen icon follows the item's isChoosed.
        this.adapter.replaceItems(list);
    }

    public interface PaymentMethodSelectListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onItemSelected(int position);
    }
}
