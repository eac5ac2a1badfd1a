/*
 * A card view that inflates a fixed layout, styles its price text and three label value texts by
 * language, and shows the first recommended item of a mall response. setData starts by hiding all
 * three label rows and both dividers. It then hides the whole card when the data or its list is
 * null or empty; otherwise it shows the card, stores the first item's title, logs a show event,
 * loads the item's image and title, and reveals one label row per label entry, up to three. A
 * click on the card logs a click event with the stored title and opens the ticket list.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.ticket.TicketListActivity;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class MallVIPView extends ConstraintLayout {

    /**
     * Title of the item last shown by setData; the click action and titleOf read it. It is ""
     * until a setData call reaches a non-null first item.
     */
    public String title;

    /**
     * Created on first lookup; maps a view id to the View found for it, so later lookups of the
     * same id skip the tree search.
     */
    public HashMap viewCache;

    /**
     * Searches the view tree only when the cache holds nothing for the id; a null result is stored
     * too, but get returns null for it, so that id is searched again on every call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View viewFindViewById = (View) hashMap.get(Integer.valueOf(viewId));
        if (viewFindViewById == null) {
            viewFindViewById = findViewById(viewId);
            hashMap.put(Integer.valueOf(viewId), viewFindViewById);
        }
        return viewFindViewById;
    }

    public MallVIPView(Context context) {
        // Mask 6 sets bits 2 and 4, so the defaulting constructor replaces both attrs and
        // defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public MallVIPView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr; the given attrs pass through.
        this(context, attrs, 0, 4, null);
    }

    public MallVIPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(0, 0, 0, 0);
        // attachToRoot is true, so the layout's children become children of this view, and every
        // findCachedViewById lookup below depends on that.
        LayoutInflater.from(context).inflate(R.layout.view_mall_vip, this, true);
        TextView priceView = (TextView) findCachedViewById(R.id.view_mall_vip_price);
        if (priceView != null) {
            priceView.setTypeface(LanguageHelper.isEnglish() ? TypefaceHelper.INSTANCE.c(context) : TypefaceHelper.INSTANCE.a(context));
        }
        // TextView applies its filters inside setText, so the values setData writes are cut to
        // this length: a 7-character value shows its first 5 characters in English and all 7
        // otherwise, where the limit is 10.
        if (LanguageHelper.isEnglish()) {
            TextView view_mall_vip_label_1_value = (TextView) findCachedViewById(R.id.view_mall_vip_label_1_value);
            view_mall_vip_label_1_value.setTypeface(Typeface.DEFAULT);
            ((TextView) findCachedViewById(R.id.view_mall_vip_label_1_value)).setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(5)});
            TextView view_mall_vip_label_2_value = (TextView) findCachedViewById(R.id.view_mall_vip_label_2_value);
            view_mall_vip_label_2_value.setTypeface(Typeface.DEFAULT);
            ((TextView) findCachedViewById(R.id.view_mall_vip_label_2_value)).setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(5)});
            TextView view_mall_vip_label_3_value = (TextView) findCachedViewById(R.id.view_mall_vip_label_3_value);
            view_mall_vip_label_3_value.setTypeface(Typeface.DEFAULT);
            ((TextView) findCachedViewById(R.id.view_mall_vip_label_3_value)).setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(5)});
        } else {
            TextView view_mall_vip_label_1_value2 = (TextView) findCachedViewById(R.id.view_mall_vip_label_1_value);
            view_mall_vip_label_1_value2.setTypeface(TypefaceHelper.INSTANCE.b(context));
            ((TextView) findCachedViewById(R.id.view_mall_vip_label_1_value)).setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(10)});
            TextView view_mall_vip_label_2_value2 = (TextView) findCachedViewById(R.id.view_mall_vip_label_2_value);
            view_mall_vip_label_2_value2.setTypeface(TypefaceHelper.INSTANCE.b(context));
            ((TextView) findCachedViewById(R.id.view_mall_vip_label_2_value)).setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(10)});
            TextView view_mall_vip_label_3_value2 = (TextView) findCachedViewById(R.id.view_mall_vip_label_3_value);
            view_mall_vip_label_3_value2.setTypeface(TypefaceHelper.INSTANCE.b(context));
            ((TextView) findCachedViewById(R.id.view_mall_vip_label_3_value)).setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Click interval left at its default (mask bit 1)
        ViewUtilsKt.onClick(this, 1000L, new TicketClickAction(context));
        // The click action reads title only when it runs, so it always sends the value left by the
        // latest setData, not this initial one.
        this.title = "";
    }

    /**
     * Zero-argument Kotlin function used as the click handler; each invoke runs trackAndOpen and
     * returns Unit.
     */
    final class TicketClickAction extends Lambda<Unit> implements Function0<Unit> {
        private final Context context;

        TicketClickAction(Context context) {
            super(0);
            this.context = context;
        }

        /**
         * Sends the current title under the key material_title before starting the ticket list
         * with "VipTour" through the context captured at construction.
         */
        public final void trackAndOpen() {
            Analytics.INSTANCE.onEvent("click_mall_vip_ticket", null, MapsKt.mapOf(TuplesKt.to("material_title", MallVIPView.this.title)), false, false);
            TicketListActivity.Companion.launch(this.context, "VipTour");
        }

        @Override
        public Unit invoke() {
            trackAndOpen();
            return Unit.INSTANCE;
        }
    }

    /**
     * Lets callers read the title of a given view.
     */
    public static final String titleOf(MallVIPView view) {
        return view.title;
    }

    // Bits of mask mark the arguments that take their default value
    public MallVIPView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Worked example: new MallVIPView(ctx) passes mask 6, and 6 & 2 and 6 & 4 are both
        // nonzero, so the view is built with attrs null and defStyleAttr 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Every row and divider is hidden first so a shorter label list does not leave stale rows:
     * after a bind with three labels, a bind with one label leaves rows 2 and 3 and both dividers
     * hidden.
     */
    public final void setData(MallResponse.RecommendList data) {
        LinearLayout view_mall_vip_label_1 = (LinearLayout) findCachedViewById(R.id.view_mall_vip_label_1);
        if (view_mall_vip_label_1 != null) {
            view_mall_vip_label_1.setVisibility(View.INVISIBLE);
        }
        LinearLayout view_mall_vip_label_2 = (LinearLayout) findCachedViewById(R.id.view_mall_vip_label_2);
        if (view_mall_vip_label_2 != null) {
            view_mall_vip_label_2.setVisibility(View.INVISIBLE);
        }
        LinearLayout view_mall_vip_label_3 = (LinearLayout) findCachedViewById(R.id.view_mall_vip_label_3);
        if (view_mall_vip_label_3 != null) {
            view_mall_vip_label_3.setVisibility(View.INVISIBLE);
        }
        View view_mall_vip_label_divide_1 = findCachedViewById(R.id.view_mall_vip_label_divide_1);
        if (view_mall_vip_label_divide_1 != null) {
            view_mall_vip_label_divide_1.setVisibility(View.INVISIBLE);
        }
        View view_mall_vip_label_divide_2 = findCachedViewById(R.id.view_mall_vip_label_divide_2);
        if (view_mall_vip_label_divide_2 != null) {
            view_mall_vip_label_divide_2.setVisibility(View.INVISIBLE);
        }
        // A null response or an empty item list removes the card from layout entirely (GONE), not
        // just hiding it.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        Collection mallRecommendItemList = data.getList();
        if (mallRecommendItemList == null || mallRecommendItemList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the first item is displayed; any further items in the list are ignored.
        ArrayList<MallResponse.RecommendItem> mallRecommendItemList1 = data.getList();
        MallResponse.RecommendItem mallRecommendItem = mallRecommendItemList1 != null ? mallRecommendItemList1.get(0) : null;
        // A null first item returns with the card visible but with the image, title text and title
        // field left as they were.
        if (mallRecommendItem == null) {
            return;
        }
        this.title = mallRecommendItem.getTitle();
        // Fires on every setData call that reaches here, so binding the same data twice logs two
        // show events.
        Analytics.INSTANCE.onEvent("show_mall_vip_ticket", null, MapsKt.mapOf(TuplesKt.to("material_title", this.title)), false, false);
        String img = mallRecommendItem.getBack_img();
        AsyncImageView item_mall_vip_img = (AsyncImageView) findCachedViewById(R.id.item_mall_vip_img);
        if (item_mall_vip_img != null) {
            item_mall_vip_img.loadUrlWithOptions(img);
        }

        AutoResizeTextView view_mall_vip_title = (AutoResizeTextView) findCachedViewById(R.id.view_mall_vip_title);
        if (view_mall_vip_title != null) {
            view_mall_vip_title.setText(mallRecommendItem.getTitle());
        }
        TextView priceView = (TextView) findCachedViewById(R.id.view_mall_vip_price);
        if (priceView != null) {
            // The price text is hidden on every bind, and nothing in this class makes it visible
            // again.
            priceView.setVisibility(View.INVISIBLE);
        }
        Iterable labelInfoList = mallRecommendItem.getLabel_info();
        if (labelInfoList != null) {
            int index = 0;
            // Entry 0 fills row 1, entry 1 fills row 2 and shows divider 1, entry 2 fills row 3
            // and shows divider 2, and entries beyond index 2 are skipped, so two labels show rows
            // 1 and 2 with one divider between them.
            for (Object obj : labelInfoList) {
                int nextIndex = index + 1;
                // The index is negative only after int overflow past Integer.MAX_VALUE entries, in
                // which case this throws instead of using a wrong row.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MallResponse.RecommendLabelInfo recommendLabelInfo = (MallResponse.RecommendLabelInfo) obj;
                if (index == 0) {
                    LinearLayout view_mall_vip_label_12 = (LinearLayout) findCachedViewById(R.id.view_mall_vip_label_1);
                    if (view_mall_vip_label_12 != null) {
                        view_mall_vip_label_12.setVisibility(View.VISIBLE);
                    }
                    AsyncImageView view_mall_vip_label_1_icon = (AsyncImageView) findCachedViewById(R.id.view_mall_vip_label_1_icon);
                    if (view_mall_vip_label_1_icon != null) {
                        view_mall_vip_label_1_icon.loadUrlWithOptions(recommendLabelInfo.getIcon());
                    }
                    TextView view_mall_vip_label_1_valueTv = (TextView) findCachedViewById(R.id.view_mall_vip_label_1_value);
                    if (view_mall_vip_label_1_valueTv != null) {
                        view_mall_vip_label_1_valueTv.setText(recommendLabelInfo.getValue());
                    }
                } else if (index == 1) {
                    LinearLayout view_mall_vip_label_22 = (LinearLayout) findCachedViewById(R.id.view_mall_vip_label_2);
                    if (view_mall_vip_label_22 != null) {
                        view_mall_vip_label_22.setVisibility(View.VISIBLE);
                    }
                    View view_mall_vip_label_divide_12 = findCachedViewById(R.id.view_mall_vip_label_divide_1);
                    if (view_mall_vip_label_divide_12 != null) {
                        view_mall_vip_label_divide_12.setVisibility(View.VISIBLE);
                    }
                    AsyncImageView view_mall_vip_label_2_icon = (AsyncImageView) findCachedViewById(R.id.view_mall_vip_label_2_icon);
                    if (view_mall_vip_label_2_icon != null) {
                        view_mall_vip_label_2_icon.loadUrlWithOptions(recommendLabelInfo.getIcon());
                    }
                    TextView view_mall_vip_label_2_valueTv = (TextView) findCachedViewById(R.id.view_mall_vip_label_2_value);
                    if (view_mall_vip_label_2_valueTv != null) {
                        view_mall_vip_label_2_valueTv.setText(recommendLabelInfo.getValue());
                    }
                } else if (index == 2) {
                    LinearLayout view_mall_vip_label_32 = (LinearLayout) findCachedViewById(R.id.view_mall_vip_label_3);
                    if (view_mall_vip_label_32 != null) {
                        view_mall_vip_label_32.setVisibility(View.VISIBLE);
                    }
                    View view_mall_vip_label_divide_22 = findCachedViewById(R.id.view_mall_vip_label_divide_2);
                    if (view_mall_vip_label_divide_22 != null) {
                        view_mall_vip_label_divide_22.setVisibility(View.VISIBLE);
                    }
                    AsyncImageView view_mall_vip_label_3_icon = (AsyncImageView) findCachedViewById(R.id.view_mall_vip_label_3_icon);
                    if (view_mall_vip_label_3_icon != null) {
                        view_mall_vip_label_3_icon.loadUrlWithOptions(recommendLabelInfo.getIcon());
                    }
                    TextView view_mall_vip_label_3_valueTv = (TextView) findCachedViewById(R.id.view_mall_vip_label_3_value);
                    if (view_mall_vip_label_3_valueTv != null) {
                        view_mall_vip_label_3_valueTv.setText(recommendLabelInfo.getValue());
                    }
                }
                index = nextIndex;
            }
        }
    }
}
