/*
 * A ConstraintLayout that inflates a titled section made of an icon, a title and a vertical list,
 * and fills it from a list of detail items. showDetail is the entry point. It hides the section
 * when there is nothing to show. Otherwise it sets the icon, the title text and the typeface,
 * builds a new adapter of one of two kinds, and attaches that adapter with a linear layout
 * manager. Child views are fetched through an id-to-view cache kept in viewCache, created on first
 * use.
 */
package com.torbetix.app.trip.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.trip.adapter.TripDetailAdapter;
import app.trip.adapter.TripDetailAdapter2;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripDetailResponse;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TripDetailListView extends ConstraintLayout {
    /**
     * Maps view ids to views found under this layout. It is filled lazily by _$_findCachedViewById
     * and never cleared in this class.
     */
    public HashMap viewCache;

    public TripDetailListView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Bits in mask mark arguments left at their defaults. Bit 2 forces a null AttributeSet and bit
     * 4 a zero defStyle, so the one-argument constructor's mask 6 drops both.
     */
    public TripDetailListView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public TripDetailListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TripDetailListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // Clears any padding the super constructor applied from attributes or style, before the
        // section layout is inflated.
        setPadding(0, 0, 0, 0);
        // Inflates the section with this view as parent and attaches it, so the ids used in
        // showDetail are found under this view.
        LayoutInflater.from(context).inflate(R.layout.layout_trip_detail, this, true);
    }

    /**
     * Fills in showDetail's default when a caller omits the last argument. Bit 16 of mask marks
     * alternate as omitted, and it then becomes false. The other arguments pass through as given.
     */
    public static void showDetail$default(TripDetailListView tripDetailListView, String title, int iconRes, ArrayList items, int adapterType, boolean alternate, int mask, Object marker) {
        if ((mask & 16) != 0) {
            alternate = false;
        }
        tripDetailListView.showDetail(title, iconRes, items, adapterType, alternate);
    }

    /**
     * Returns the cached view for id, or searches the hierarchy and caches what it finds. A null
     * result is stored too, but a stored null counts as a miss, so that id is searched again on
     * the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final void showDetail(String title, int iconRes, ArrayList<TripDetailResponse.DetailItem> items, int adapterType, boolean alternate) {
        Typeface typeface;
        BaseRecyclerAdapter<TripDetailResponse.DetailItem> tripDetailAdapter;
        Intrinsics.checkNotNullParameter(title, "title");
        // A null or empty list hides the whole section and leaves the title and list untouched.
        if (items == null || items.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // This is needed because an earlier call may have hidden the view.
        setVisibility(View.VISIBLE);
        ((AsyncImageView) _$_findCachedViewById(R.id.trip_detail_title_img)).setImageResource(iconRes);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.trip_detail_title);
        textView2.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true));
        // Both branches end with a setTypeface call on the title. RTL languages first pass the
        // view to TypefaceHelper and then use Typeface.DEFAULT. Other languages use the typeface
        // TypefaceHelper returns for the view's context.
        if (LanguageHelper.isRtlLanguage()) {
            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue((Object) textView2, "this");
            TypefaceHelper.d(textView2);
            typeface = Typeface.DEFAULT;
        } else {
            TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
            Context context = textView2.getContext();
            Intrinsics.checkNotNullExpressionValue((Object) context, "context");
            typeface = typefaceHelper2.a(context);
        }
        textView2.setTypeface(typeface);
        // Only the alternate style sets the title color. A later non-alternate call keeps whatever
        // color is already on the view, including the one set here.
        if (alternate) {
            textView2.setTextColor(AppNative.getColor(R.color.color_333333));
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.trip_detail_list);
        if (recyclerView != null) {
            if (alternate) {
                // findViewById on a view checks the view itself first, so this lookup returns the
                // same list. The adapter is then bound to the list it is set on.
                RecyclerView recyclerView2 = (RecyclerView) recyclerView.findViewById(R.id.trip_detail_list);
                Intrinsics.checkNotNullExpressionValue((Object) recyclerView2, "trip_detail_list");
                tripDetailAdapter = new TripDetailAdapter2(recyclerView2, adapterType);
                tripDetailAdapter.setData(items);
            } else {
                RecyclerView recyclerView3 = (RecyclerView) recyclerView.findViewById(R.id.trip_detail_list);
                Intrinsics.checkNotNullExpressionValue((Object) recyclerView3, "trip_detail_list");
                tripDetailAdapter = new TripDetailAdapter(recyclerView3, adapterType);
                tripDetailAdapter.setData(items);
            }
            // Each call installs a new adapter and a new layout manager, replacing the ones an
            // earlier call set, instead of updating them.
            recyclerView.setAdapter(tripDetailAdapter);
            Context context2 = recyclerView.getContext();
            // Nested scrolling is off so that an enclosing scroll container does the scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
