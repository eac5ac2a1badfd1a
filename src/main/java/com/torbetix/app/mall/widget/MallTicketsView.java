/*
 * Shows a titled, horizontal list of ticket items, with a "more" label that logs a click and opens
 * the store ticket list screen. The constructor inflates the layout, connects a MallTicketAdapter
 * and horizontal layout manager, and registers a visible-range callback that sends one exposure
 * event per visible item. It also attaches the label's click action once. setData supplies the
 * title, label visibility and items. It also stores the title in a field that the click action
 * reads when it runs, so the screen opens with the latest title.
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
import com.torbetix.app.ticket.StoreTicketListActivity;

import app.util.LanguageHelper;
import app.util.VisibleItemTracker;
import app.util.TypefaceHelper;
import app.analytics.Analytics;
import app.common.adapter.SpacingDecorationFactory;
import app.extensions.ViewUtilsKt;
import app.mall.adapter.MallTicketAdapter;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

public final class MallTicketsView extends ConstraintLayout {
    public MallTicketAdapter adapter;
    /**
     * Title from the last setData call, passed to the ticket list screen on click; it is "" until
     * the first setData.
     */
    public String title;
    public HashMap viewCache;

    /**
     * Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
     */
    public MallTicketsView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public MallTicketsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public MallTicketsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.view_mall_tickets, this, true);
        RecyclerView view_mall_tickets_list = (RecyclerView) this.findCachedView(R.id.view_mall_tickets_list);
        // The adapter is given the list view itself, so the layout must already be inflated at
        // this point.
        this.adapter = new MallTicketAdapter(view_mall_tickets_list);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.view_mall_tickets_list);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(SpacingDecorationFactory.create(0, 0, 0, 0, 15, (Object)null));
            // Reports an exposure event for every item in the visible range
            final class ExposureTracker extends Lambda implements Function1 {
                ExposureTracker() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    this.track((int[])arg);
                    return Unit.INSTANCE;
                }

                /**
                 * The range is inclusive at both ends: {0, 2} sends "show_mall_ticket" for items
                 * 0, 1 and 2, each with its adapter position as "index". An inverted range sends
                 * nothing.
                 */
                public final void track(int[] range) {
                    int start = range[0];
                    int end = range[1];
                    if (start <= end) {
                        while(true) {
                            MallTicketAdapter commodityChildAdapter1 = MallTicketsView.this.adapter;
                            if (commodityChildAdapter1 == null) {
                                break;
                            }

                            // Items are read from the adapter when the callback runs, so positions
                            // refer to the list last passed to replaceItems.
                            MallResponse.RecommendItem item = (MallResponse.RecommendItem)commodityChildAdapter1.getItems().get(start);
                            Analytics.INSTANCE.onEvent("show_mall_ticket", "", MapsKt.mapOf(TuplesKt.to("material_id", item.getMaterial_id()), TuplesKt.to("material_title", item.getTitle()), TuplesKt.to("material_type", item.getMaterial_type()), TuplesKt.to("index", start)), false, false);
                            if (start == end) {
                                return ;
                            }

                            ++start;
                        }
                        throw new NullPointerException();
                    }
                }
            }
            (new VisibleItemTracker()).trackVisibleItems(recyclerView, new ExposureTracker());
        }

        TextView view_mall_tickets_more = (TextView)this.findCachedView(R.id.view_mall_tickets_more);
        if (view_mall_tickets_more != null) {
            // The action is created once here and reads the title through getTitle on each click,
            // so later setData calls change what it sends.
            final class MoreClickTracker extends Lambda implements Function0 {
                MoreClickTracker() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    Analytics.INSTANCE.onEvent("click_mall_ticket_all", null);
                    // context is the constructor argument captured by the action, not looked up
                    // again at click time.
                    StoreTicketListActivity.Companion.start(context, MallTicketsView.getTitle(MallTicketsView.this));
                    return Unit.INSTANCE;
                }
            }
            ViewUtilsKt.onClick(view_mall_tickets_more, 1000L, new MoreClickTracker());
        }

        TextView view_mall_tickets_title = (TextView)this.findCachedView(R.id.view_mall_tickets_title);
        if (view_mall_tickets_title != null) {
            // Bold system font when the language helper asks for system fonts, otherwise the
            // helper's font c.
            view_mall_tickets_title.setTypeface(LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(context));
        }

        TextView moreTextView = (TextView)this.findCachedView(R.id.view_mall_tickets_more);
        if (moreTextView != null) {
            moreTextView.setTypeface(LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context));
        }

        // Set last in the constructor; no click can run before construction ends, so the action
        // never sees a null title from here.
        this.title = "";
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
     */
    public MallTicketsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setData(MallResponse.RecommendList list) {
        // Only a null list hides the view; a list whose items are empty or null still shows the
        // title and label.
        if (list == null) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            TextView textView = (TextView)this.findCachedView(R.id.view_mall_tickets_title);
            if (textView != null) {
                textView.setText(list.getTitle());
            }

            // Saved for the click action set up in the constructor.
            this.title = list.getTitle();
            textView = (TextView)this.findCachedView(R.id.view_mall_tickets_more);
            if (textView != null) {
                // The label shows only when is_show_list is exactly true, so null counts as false.
                boolean showList = Intrinsics.areEqual(list.is_show_list(), true);
                int visibility;
                if (showList) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                textView.setVisibility(visibility);
            }

            ArrayList<MallResponse.RecommendItem> items = list.getList();
            if (items != null) {
                MallTicketAdapter ticketAdapter = this.adapter;
                if (ticketAdapter != null) {
                    // replaceItems gets the new list only when one is present; a null list leaves
                    // the previous items in place.
                    ticketAdapter.replaceItems(items);
                }
            }
        }

    }

    public static final MallTicketAdapter getAdapter(MallTicketsView view) {
        return view.adapter;
    }

    /**
     * Static accessor through which the click action reads the current title.
     */
    public static final String getTitle(MallTicketsView view) {
        return view.title;
    }

    // Looks a child view up once and keeps it for later calls
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // A missing view is stored as null, and the next call treats that null as a miss and
            // searches again.
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
