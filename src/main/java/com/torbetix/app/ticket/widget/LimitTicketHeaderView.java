/*
 * Builds a ticket detail header made of a tips line, a horizontal list of ticket group types taken
 * from getMultiple_park_types, a title and a label list. bindData2 refreshes the tips line on
 * every call and rebuilds the rest only when refresh is true; it also stores the data that
 * analytics events later read for ticket ID and title. The list adapter is created lazily, on its
 * first use in the constructor after the layout is inflated. It routes rules clicks to analytics
 * and calendar clicks to calendarClick plus analytics, while item selection goes to
 * ticketTypeCallback plus analytics. Both handlers start as no-ops, and all view lookups go
 * through findCachedView.
 */
package com.torbetix.app.ticket.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;
import com.torbetix.app.ticket.BaseTicketHeaderView;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.ticket.model.TipsContentModel;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.CommonLabelListView;

import app.analytics.Analytics;
import app.extensions.DimenExtKt;
import app.extensions.RecyclerViewExtKt;
import app.ticket.adapter3.LimitTicketAdapter;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.SpaceItemDecoration;
import app.util.ListUtils;
import app.util.TextFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * [BaseTicketHeaderView]的子类，限行门票(多乐园门票)的头
 *
 * @see [BaseTicketHeaderView]
 */
@SuppressLint("NotifyDataSetChanged")
public final class LimitTicketHeaderView extends BaseTicketHeaderView {
    /**
     * Set only by a refreshing bind or by setMData. Until then it is null, and analytics events
     * send a null ID and title.
     */
    public TicketDetailResponse.TicketDetailData ticketData;
    /**
     * Lazy holder for the LimitTicketAdapter. Its initializer looks up the RecyclerView, so the
     * first getValue must come after the layout is inflated.
     */
    public final Lazy adapter;
    /**
     * Receives the LimitTypeInfo the user selects in the list. It starts as NoOpTicketTypeClick.
     */
    public Function1<? super TicketDetailResponse.LimitTypeInfo, Unit> ticketTypeCallback;
    /**
     * Receives calendar clicks forwarded from the adapter. It starts as NoOpCalendarClick.
     */
    public Function1<? super TicketDetailResponse.LimitTypeInfo, Unit> calendarClick;
    /**
     * Maps view ids to the views found by findCachedView. It is created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Both bind entry points share the same logic in bindData2.
     */
    @Override
    public void bindData(TicketDetailResponse.TicketDetailData data, boolean refresh) {
        this.bindData2(data, refresh);
    }

    /**
     * The first call builds the adapter through the lazy initializer set in the constructor. Later
     * calls return that same instance.
     */
    private final LimitTicketAdapter getMAdapter() {
        return (LimitTicketAdapter) this.adapter.getValue();
    }

    // Measures every item off-screen and returns the tallest measured height.
    private final int getMaxHeight() {
        int itemCount = this.getMAdapter().getItemCount();
        int res = 0;

        for (int i = 0; i < itemCount; i++) {
            // Creates a separate holder for each position through the adapter itself, so the
            // measured view has the same layout and bound data as the real list item.
            BaseViewHolder2 holder = this.getMAdapter().onCreateViewHolder(
                    (RecyclerView) this.findCachedView(R.id.ticket_recycler_view),
                    this.getMAdapter().getItemViewType(i));
            this.getMAdapter().onBindViewHolder(holder, i);
            // A spec of size 0 and mode 0 is MeasureSpec.UNSPECIFIED, so the item reports its
            // natural width and height without any limit from a parent.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            View itemView = holder.itemView;
            int measuredWidth = itemView.getMeasuredWidth();
            // Lays the view out at its own measured size before the height is read back.
            itemView.layout(0, 0, measuredWidth, holder.itemView.getMeasuredHeight());
            int measuredHeight = holder.itemView.getMeasuredHeight();
            // Keeps a running maximum. For heights 120, 180 and 150 the result is 180, and an
            // adapter with no items returns 0.
            if (res < measuredHeight) {
                res = measuredHeight;
            }

            // Logs each item's measured height through BuglyLog at error level.
            BuglyLog.e("LimitTicketHeaderView", "itemView.measuredHeight -> " + holder.itemView.getMeasuredHeight());
        }

        return res;
    }

    /**
     * The tips line changes on every call. The stored data, list, title and labels change only
     * when refresh is true.
     */
    public final void bindData2(TicketDetailResponse.TicketDetailData data, boolean refresh) {
        List<TipsContentModel> tips_content = data.getTips_content();
        TipsContentModel model = null;
        if (tips_content != null) {
            // Only the first tip is shown; an empty non-null list leaves model null, which hides
            // the tips line.
            model = CollectionsKt.firstOrNull(tips_content);
        }
        TextView tipsView = (AppTextView) this.findCachedView(R.id.ticket_tips);
        CharSequence content = model != null ? model.getContent() : null;
        // The tips line is hidden when there is no tip text.
        tipsView.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
        tipsView = (AppTextView) this.findCachedView(R.id.ticket_tips);
        tipsView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model != null ? model.getContent() : null, false, true));
        // With refresh false the method stops here, so ticketData, the list, the title and the
        // labels keep what the last refreshing bind set.
        if (!refresh) {
            return;
        }
        // Stored before the list is rebuilt, because the analytics callbacks read it for ticket ID
        // and title.
        this.ticketData = data;
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.ticket_recycler_view);
        // When findCachedView finds no list view, the list setup is skipped but the title and
        // labels are still set.
        if (recyclerView != null) {
            // Decorations from an earlier refresh are removed so that the spacing decoration added
            // below is not applied twice.
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }
            // With no item animator, the notifyDataSetChanged that follows a selection redraws
            // items without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, DimenExtKt.toPixelsInt(15), DimenExtKt.toPixelsInt(10)));
            // Attaches the adapter to the list with a horizontal, non-reversed
            // LinearLayoutManager.
            RecyclerViewExtKt.setupRecyclerView$default(recyclerView, this.getMAdapter(),
                    new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false), false, 4, null);
            // The data must be set before getMaxHeight runs, because getMaxHeight binds each
            // position from the adapter's data. The tallest measured height is then handed to the
            // adapter.
            this.getMAdapter().setData(data.getMultiple_park_types());
            this.getMAdapter().setItemHeight(this.getMaxHeight());
        }
        TextView titleView = (AutoResizeTextView) this.findCachedView(R.id.title);
        titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
        TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true);
        ((CommonLabelListView) this.findCachedView(R.id.labelListView)).setLabels(data.getTicket_label(), 5);
    }

    public final void setTicketTypeCallback(Function1<? super TicketDetailResponse.LimitTypeInfo, Unit> ticketTypeCallback) {
        this.ticketTypeCallback = ticketTypeCallback;
    }

    public final void setCalendarClick(Function1<? super TicketDetailResponse.LimitTypeInfo, Unit> calendarClick) {
        this.calendarClick = calendarClick;
    }

    public final TicketDetailResponse.TicketDetailData getMData() {
        return this.ticketData;
    }

    public final void setMData(TicketDetailResponse.TicketDetailData ticketData) {
        this.ticketData = ticketData;
    }

    public final Function1<TicketDetailResponse.LimitTypeInfo, Unit> getTicketTypeCallback() {
        // Unchecked cast from the wildcard type, so callers can invoke it directly with a
        // LimitTypeInfo.
        return (Function1<TicketDetailResponse.LimitTypeInfo, Unit>) this.ticketTypeCallback;
    }

    public final Function1<TicketDetailResponse.LimitTypeInfo, Unit> getCalendarClick() {
        return (Function1<TicketDetailResponse.LimitTypeInfo, Unit>) this.calendarClick;
    }

    /**
     * Looks a child up once and reuses the result. A missing id stores null, and since a null
     * result from get counts as not cached, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Order matters here. The lazy adapter is only declared, the handlers get no-op defaults, and
     * the layout is inflated before getMAdapter first runs below, so the adapter's initializer
     * finds the inflated RecyclerView.
     */
    public LimitTicketHeaderView(Context context) {
        super(context);
        this.adapter = LazyKt.lazy(new Function0<LimitTicketAdapter>() {
            @Override
            public final LimitTicketAdapter invoke() {
                RecyclerView recyclerView = (RecyclerView) LimitTicketHeaderView.this.findCachedView(R.id.ticket_recycler_view);
                // Rules clicks only log an analytics event. Nothing is passed on to a handler set
                // by the caller.
                Function1<TicketDetailResponse.LimitTypeInfo, Unit> rulesClick = new Function1<TicketDetailResponse.LimitTypeInfo, Unit>() {
                    public final void onRulesClick(TicketDetailResponse.LimitTypeInfo it) {
                        Analytics analytics = Analytics.INSTANCE;
                        Pair[] pairs = new Pair[3];
                        TicketDetailResponse.TicketDetailData mData = LimitTicketHeaderView.this.getMData();
                        // The ID and title come from ticketData and are null before the first
                        // refreshing bind.
                        pairs[0] = TuplesKt.to("ID", mData != null ? mData.getTicket_id() : null);
                        TicketDetailResponse.TicketDetailData mData1 = LimitTicketHeaderView.this.getMData();
                        pairs[1] = TuplesKt.to("title", mData1 != null ? mData1.getTicket_name() : null);
                        pairs[2] = TuplesKt.to("ticket_group_type_id", it.getTicketId());
                        analytics.onEvent("click_multiple_ticket_group_rules", MapsKt.mapOf(pairs));
                    }

                    @Override
                    public Unit invoke(TicketDetailResponse.LimitTypeInfo it) {
                        onRulesClick(it);
                        return Unit.INSTANCE;
                    }
                };
                // Calendar clicks go to the current calendarClick first, then log an event.
                // getCalendarClick is read at click time, so a handler set after construction is
                // still used.
                Function1<TicketDetailResponse.LimitTypeInfo, Unit> calendarListener = new Function1<TicketDetailResponse.LimitTypeInfo, Unit>() {

                    public final void onCalendarClick(TicketDetailResponse.LimitTypeInfo it) {
                        LimitTicketHeaderView.this.getCalendarClick().invoke(it);
                        Analytics analytics = Analytics.INSTANCE;
                        Pair[] pairs = new Pair[3];
                        TicketDetailResponse.TicketDetailData mData = LimitTicketHeaderView.this.getMData();
                        pairs[0] = TuplesKt.to("ID", mData != null ? mData.getTicket_id() : null);
                        TicketDetailResponse.TicketDetailData mData1 = LimitTicketHeaderView.this.getMData();
                        pairs[1] = TuplesKt.to("title", mData1 != null ? mData1.getTicket_name() : null);
                        pairs[2] = TuplesKt.to("ticket_group_type_id", it.getTicketId());
                        analytics.onEvent("click_multiple_ticket_group_calendar", MapsKt.mapOf(pairs));
                    }

                    @Override
                    public Unit invoke(TicketDetailResponse.LimitTypeInfo it) {
                        onCalendarClick(it);
                        return Unit.INSTANCE;
                    }
                };

                // The adapter receives the RecyclerView, then the calendar listener, then the
                // rules listener.
                return new LimitTicketAdapter(recyclerView, calendarListener, rulesClick);
            }
        });
        // No-op defaults mean that a click arriving before the caller sets its own handlers does
        // nothing.
        this.ticketTypeCallback = NoOpTicketTypeClick.INSTANCE;
        this.calendarClick = NoOpCalendarClick.INSTANCE;
        LayoutInflater.from(context).inflate(R.layout.view_limit_ticket_header, this, true);
        this.getMAdapter().setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<TicketDetailResponse.LimitTypeInfo>() {
            @Override
            public final void onItemClick(View view, TicketDetailResponse.LimitTypeInfo info, int position, int extra) {
                // getOrNull returns null for a position outside the adapter's data, so such a
                // click is ignored entirely.
                TicketDetailResponse.LimitTypeInfo selected = ListUtils.getOrNull(LimitTicketHeaderView.this.getMAdapter().getData(), position);
                if (selected != null) {
                    // The selected index is set and the whole list is rebound before the caller's
                    // callback runs.
                    LimitTicketHeaderView.this.getMAdapter().setSelectedIndex(position);
                    LimitTicketHeaderView.this.getMAdapter().notifyDataSetChanged();
                    LimitTicketHeaderView.this.getTicketTypeCallback().invoke(selected);
                    Analytics analytics = Analytics.INSTANCE;
                    Pair[] pairs = new Pair[3];
                    TicketDetailResponse.TicketDetailData mData = LimitTicketHeaderView.this.getMData();
                    pairs[0] = TuplesKt.to("ID", mData != null ? mData.getTicket_id() : null);
                    TicketDetailResponse.TicketDetailData mData1 = LimitTicketHeaderView.this.getMData();
                    pairs[1] = TuplesKt.to("title", mData1 != null ? mData1.getTicket_name() : null);
                    pairs[2] = TuplesKt.to("ticket_group_type_id", selected.getTicketId());
                    // A mutable map is needed because the validity entries are added below.
                    Map params = MapsKt.mutableMapOf(pairs);
                    List periodOfValidity = selected.getPeriod_of_validity();

                    // Each validity period adds two numbered keys. With two periods the map gains
                    // validity_date1, guest_num1, validity_date2 and guest_num2.
                    if (periodOfValidity != null) {
                        int index = 0;
                        for (Object next : periodOfValidity) {
                            // Event keys are numbered from 1.
                            int counter = index + 1;
                            // index goes negative only after int overflow, and in that case the
                            // Kotlin helper throws instead of producing a wrong key number.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            TicketDetailResponse.PeriodOfValidity validity = (TicketDetailResponse.PeriodOfValidity) next;
                            params.put("validity_date" + counter, validity.getPeriod_text());
                            params.put("guest_num" + counter, validity.getCheckin_count());
                            index = counter;
                        }
                    }

                    analytics.onEvent("click_multiple_ticket_group", params);
                }

            }

        });
    }
}
