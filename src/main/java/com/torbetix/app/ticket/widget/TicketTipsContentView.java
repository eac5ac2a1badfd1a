/*
 * Inflates a rounded-background tips panel that holds a recycler view, and fills it from a list of
 * TipsItem values through a SimpleTipsAdapter. The adapter is built lazily from the recycler view
 * it finds by id. The constructor inflates the layout before it calls initRecyclerView, so that
 * first build happens only once the recycler view exists. Each setupData call hands a new list to
 * the same adapter.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.extensions.RecyclerViewExtKt;
import app.ticket.adapter3.SimpleTipsAdapter;
import app.ticket.adapter3.TipsItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

public final class TicketTipsContentView extends FrameLayout {

    public HashMap viewCache;
    /**
     * getValue runs AdapterInitializer on the first call and returns that same adapter on every
     * later call.
     */
    public final Lazy<SimpleTipsAdapter> adapter = LazyKt.lazy(new AdapterInitializer());

    private final SimpleTipsAdapter getMAdapter() {
        return (SimpleTipsAdapter) this.adapter.getValue();
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recycler_view);
        // This is the first use of getMAdapter, so this call is what creates the adapter.
        RecyclerViewExtKt.setupRecyclerView$default(recyclerView, this.getMAdapter(), null, false, 6, null);
    }

    public final void setupData(List<? extends TipsItem> list) {
        this.getMAdapter().setData((List<TipsItem>) list);
    }

    /**
     * Creates the adapter on first access, bound to the inflated recycler view.
     */
    final class AdapterInitializer implements Function0<SimpleTipsAdapter> {

        @Override
        public final SimpleTipsAdapter invoke() {
            RecyclerView recyclerView = (RecyclerView) TicketTipsContentView.this.findCachedViewById(R.id.recycler_view);
            return new SimpleTipsAdapter(recyclerView);
        }
    }

    public TicketTipsContentView(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        // Fills in defaults from the bit flags in n2. Bit 2 replaces attributeSet with null and
        // bit 4 replaces n with 0, so the one-argument constructor's mask of 6 gives (context,
        // null, 0).
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    public View findCachedViewById(int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null lookup is stored too, but get then returns null, so that id is searched again on
        // the next call.
        View view = (View) this.viewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    public TicketTipsContentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TicketTipsContentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TicketTipsContentView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.setBackgroundResource(R.drawable.bg_e5effb_radius_12);
        LayoutInflater.from(context).inflate(R.layout.view_ticket_simple_tips_content, this, true);
        // Must follow the inflate, because the adapter's initializer looks up a recycler view that
        // exists only after the layout is attached.
        this.initRecyclerView();
    }
}
