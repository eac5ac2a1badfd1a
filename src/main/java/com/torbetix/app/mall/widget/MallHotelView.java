/*
 * Horizontal list of recommended hotels with a title and a "more" link. The constructor inflates
 * the layout, creates MallHotelAdapter on the list, sets a horizontal layout manager and spacing,
 * registers a tracker that logs an exposure event for each visible item, picks fonts by language
 * and wires the link to OnMoreClickListener. setData then shows the section and replaces the
 * adapter's items, or hides it.
 */
package com.torbetix.app.mall.widget;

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
import com.torbetix.app.mall.model.MallResponse;

import app.util.LanguageHelper;
import app.util.VisibleItemTracker;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.SpacingDecorationFactory;
import app.extensions.ViewUtilsKt;
import app.analytics.Analytics;
import app.mall.adapter.MallHotelAdapter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class MallHotelView extends ConstraintLayout {
    /**
     * Created in the constructor; setData writes items into it and the visibility tracker reads
     * them back by position.
     */
    public MallHotelAdapter adapter;

    public MallHotelView(Context context) {
        this(context, null);
    }

    public MallHotelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null RecommendList or an empty or null item list falls through to hiding the view.
     */
    public final void setData(MallResponse.RecommendList data) {
        if( data != null )
        {
            Collection it = data.getList();
            boolean isEmpty = it == null || it.isEmpty();

            if( !isEmpty )
            {
                this.setVisibility(View.VISIBLE);
                TextView textView = (TextView)this._$_findCachedViewById(R.id.view_mall_hotel_title);
                if (textView != null) {
                    textView.setText(data.getTitle());
                }

                textView = (TextView)this._$_findCachedViewById(R.id.view_mall_hotel_more);
                if (textView != null) {

                    // Shown only when is_show_list equals true; null or false both hide the link.
                    textView.setVisibility( Intrinsics.areEqual(data.is_show_list(), true) ? View.VISIBLE : View.GONE);
                }

                ArrayList<MallResponse.RecommendItem> list = data.getList();
                if (list != null) {
                    BaseRecyclerAdapter adp = adapter;
                    if (adp != null) {
                        // Returning here skips the GONE at the end, leaving the section visible
                        // with the new items.
                        adp.replaceItems(list);
                        return;
                    }
                }

                // Non-empty data always returns here visible; only the null or empty path reaches
                // GONE.
                return;
            }
        }

        this.setVisibility(View.GONE);
    }

public MallHotelView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setPadding(0, 0, 0, 0);

        LayoutInflater.from(context).inflate(R.layout.view_mall_hotel, this, true);


        RecyclerView it = (RecyclerView)this._$_findCachedViewById(R.id.view_mall_hotel_list);
        // The adapter is given the list view found above, before that view gets it as its adapter.
        adapter = new MallHotelAdapter(it);


        RecyclerView rvLottery = (RecyclerView)this._$_findCachedViewById(R.id.view_mall_hotel_list);
        if (rvLottery != null) {
            rvLottery.setAdapter(adapter);
            rvLottery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvLottery.addItemDecoration(SpacingDecorationFactory.create(0, 0, 0, 0, 15, (Object)null));
            // Report an exposure event for every item in the visible range
            (new VisibleItemTracker()).trackVisibleItems(rvLottery, new Function1<int[], Unit>() {
                @Override
                public Unit invoke(int[] range) {
                    trackRange(range);
                    return Unit.INSTANCE;
                }

                // Logs one show_mall_hotel event per position from range[0] to range[1] inclusive;
                // [2,4] logs 2, 3 and 4, because the loop compares before incrementing. A start
                // above end logs nothing. The index sent is the raw 0-based position.
                public final void trackRange(int[] range) {
                    int start = range[0];
                    int end = range[1];
                    if (start <= end) {
                        do {
                            BaseRecyclerAdapter adp =  adapter;

                            // Items are read from the adapter by position, so the range must fall
                            // within its current items.
                            MallResponse.RecommendItem data =(MallResponse.RecommendItem) adp.getItems().get(start);
                            String materialId = data.getMaterial_id();
                            String stateUrl = data.getTitle();
                            String materialType =data.getMaterial_type();
                            int index = start;
                            Analytics.a(Analytics.INSTANCE, "show_mall_hotel", "", MapsKt.mapOf(TuplesKt.to("material_id",materialId ),
                                    TuplesKt.to("material_title",stateUrl ),
                                    TuplesKt.to("material_type",materialType),
                                    TuplesKt.to("index",index)),
                                    false, false, 24, null);
                        } while( start++ != end );
                    }
                }
            });
        }

        TextView textView = (TextView)this._$_findCachedViewById(R.id.view_mall_hotel_title);
        if (textView != null) {
            // English gets the bold default face; other languages get TypefaceHelper.INSTANCE.c.
            textView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT_BOLD: TypefaceHelper.INSTANCE.c(context));
        }

        textView = (TextView)this._$_findCachedViewById(R.id.view_mall_hotel_more);
        if (textView != null) {
            textView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context));
        }

        textView= (TextView)this._$_findCachedViewById(R.id.view_mall_hotel_more);
        if (textView != null) {
           // The click runs OnMoreClickListener, which logs and opens the hotel list.
           ViewUtilsKt.onClick2(textView, 1000L, new OnMoreClickListener(context));
        }
    }

    /**
     * Same lazy cache as the banner view: a missing id is stored as null and looked up again on
     * the next call.
     */
    public View _$_findCachedViewById( int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public HashMap _$_findViewCache;

}
