/*
 * Shows three fixed tab labels in a single-row, three-column RecyclerView and keeps track of which
 * one is selected. The constructor inflates the layout, attaches a TableAdapter to the grid and
 * fills it with three string resources. On each bind, the adapter draws the row at selectedIndex
 * in bold with a coloured indicator line, and every other row in the regular font with a
 * transparent line. Tapping a row calls setSelected to redraw every row, then posts the row's
 * position on the default EventBus wrapped in an IntHolder.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f.g.a.g.h.h.ClickTracker;
import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import hotel.room.model.IntHolder;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class HotelTableView extends ConstraintLayout {
    /**
     * Position of the highlighted tab. An int field starts at 0, so the first label is drawn bold
     * before any click.
     */
    public int selectedIndex;
    public TableAdapter adapter;

    public HotelTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_table, this, true);
        setPadding(0, 0, 0, 0);

        // findCachedView caches the lookup, so the adapter is built with the same RecyclerView
        // instance it is attached to a few lines below.
        adapter = new TableAdapter((RecyclerView) findCachedView(R.id.view_hotel_table_rl));

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_hotel_table_rl);
        if (recyclerView != null) {
            // Three columns for exactly three labels, so all tabs sit in one row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
        }

        if (adapter != null) {
            // The order of these strings fixes the positions 0, 1 and 2 that clicks report and
            // that selectedIndex is compared against.
            adapter.replaceItems(CollectionsKt.listOf(context.getString(R.string.hotel_detail_table_1_1), context.getString(R.string.hotel_detail_table_2), context.getString(R.string.hotel_detail_table_3)));
            adapter.notifyDataSetChanged();
        }
    }

    public HotelTableView(Context context) {
        this(context, null, 0);
    }

    public HotelTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This overloads View.setSelected(boolean) by taking a position instead. It redraws every row
     * because both the previous tab and the new tab must change their font and line.
     */
    public final void setSelected(int position) {
        selectedIndex = position;
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final class TableAdapter extends BaseRecyclerAdapter<String> {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_hotel_table;
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, String item, final int position, int viewType) {
            if (item != null) {
                if (holder != null) {
                    TextView textView = holder.getView(R.id.item_hotel_table_tv);
                    if (textView != null) {
                        textView.setText(item);
                        Typeface typeface;
                        if (position == selectedIndex) {
                            // LanguageHelper decides whether to use the platform's default
                            // typefaces or the fonts from TypefaceHelper. Only the selected row
                            // gets the bold variant.
                            typeface = LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.getBoldTypeface(textView.getContext());
                        } else {
                            typeface = LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getRegularTypeface(textView.getContext());
                        }
                        textView.setTypeface(typeface);
                    }
                }

                if (holder != null) {
                    View line = holder.getView(R.id.item_home_category_line);
                    if (line != null) {
                        // Non-selected rows are set to transparent explicitly, so a recycled row
                        // does not keep an old highlight.
                        line.setBackgroundResource((position == selectedIndex) ? (R.drawable.bg_0368d9_radius_1_5) : (R.color.transparent));
                    }
                }
            }

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // The listener is replaced on every bind and captures this bind's position. A
                    // tap therefore reports the position the row shows now.
                    itemView.setOnClickListener(new OnClickListener() {

                        @Override
                        public final void onClick(View it) {
                            ClickTracker.trackClick(this, it);
                            // The local highlight is updated first. The position is then broadcast
                            // so subscribers elsewhere can react to the tab change.
                            setSelected(position);
                            EventBus.getDefault().post(new IntHolder(position));
                        }
                    });
                }
            }
        }

        public TableAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        // The map is created on first use. A null from findViewById is stored too, but get cannot
        // tell a stored null from a miss, so the search repeats on later calls.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Maps view ids (boxed as Integer) to views found under this layout. It stays null until the
     * first lookup.
     */
    public HashMap viewCache;
}
