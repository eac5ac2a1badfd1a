/*
 * Shows a horizontal row of agreement tab titles and tracks which one is selected. The constructor
 * inflates the layout, finds the RecyclerView through findCachedView and attaches the inner
 * adapter with a horizontal LinearLayoutManager. updateData either feeds the adapter or hides the
 * whole view. selectedPosition is shared state: setSelected writes it and rebinds every row, and
 * the adapter reads it to style the selected row. A row click calls setSelected and then posts a
 * ProtocolTableSwitchEvent carrying that position on the default EventBus.
 */
package com.torbetix.app.login.widget;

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
import com.torbetix.app.network.model.RegisterAgreementContent;

import f.g.a.g.h.h.ClickTracker;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.login.model.ProtocolTableSwitchEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public final class ProtocolTableView extends ConstraintLayout {
    /**
     * Maps view ids to views already found. It is created lazily by findCachedView, and its keys
     * are boxed Integer ids.
     */
    public HashMap viewCache;

    /**
     * Starts at 0, so the first tab is drawn as selected until setSelected is called.
     */
    public int selectedPosition;
    public ProtocolTableAdapter adapter;

    /**
     * There is no bounds check: an index outside the data matches no row, so no row is
     * highlighted. notifyDataSetChanged rebinds every row, which restyles both the old and the new
     * selection.
     */
    public final void setSelected(int index) {
        this.selectedPosition = index;
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Only Boolean.TRUE loads data, so both null and FALSE hide the view. This method never sets
     * the view back to VISIBLE.
     */
    public final void updateData(Boolean isRegisterAgreement, List<RegisterAgreementContent> data) {
        if (Boolean.TRUE.equals(isRegisterAgreement)) {
            ProtocolTableAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }

        } else {
            // GONE: the hidden table also gives up its layout space.
            this.setVisibility(View.GONE);
        }
    }

    public ProtocolTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, the layout's children become children of this view, so the id
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_protocol_table, this, true);
        this.setPadding(0, 0, 0, 0);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.view_protocol_table_rl);
        // The adapter is an inner class because it needs this instance to read selectedPosition
        // and call setSelected.
        this.adapter = this.new ProtocolTableAdapter(recyclerView);
        // This second lookup of the same id is served from viewCache.
        RecyclerView tableView = (RecyclerView) this.findCachedView(R.id.view_protocol_table_rl);
        if (tableView != null) {
            tableView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            tableView.setAdapter(this.adapter);
        }

    }

    // Bits in mask select which arguments fall back to their defaults.
    public ProtocolTableView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ProtocolTableView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ProtocolTableView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and resets only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is stored too, but get returns null for it, so a missing id is searched
        // again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final class ProtocolTableAdapter extends BaseRecyclerAdapter<RegisterAgreementContent> {
        @Override
        public void onBindItem(BaseViewHolder2 holder, RegisterAgreementContent item, final int position, int viewType) {
            if (item != null) {
                Typeface typeface;
                View view;
                if (holder != null && (view = holder.getView(R.id.item_protocol_table_tv)) != null) {
                    ((TextView) view).setText(item.getTab_title());
                    TextView titleView = (TextView) view;
                    // The selected row gets Typeface.DEFAULT_BOLD when LanguageHelper says to use
                    // the system typeface, and otherwise whatever TypefaceHelper.c returns. Other
                    // rows get Typeface.DEFAULT or TypefaceHelper.a.
                    if (position == ProtocolTableView.this.selectedPosition) {
                        if (LanguageHelper.useSystemTypeface()) {
                            typeface = Typeface.DEFAULT_BOLD;
                        } else {
                            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                            Context context = titleView.getContext();
                            typeface = typefaceHelper.c(context);
                        }
                    } else if (LanguageHelper.useSystemTypeface()) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                        Context context = titleView.getContext();
                        typeface = typefaceHelper.a(context);
                    }

                    titleView.setTypeface(typeface);
                }

                if (holder != null && (view = holder.getView(R.id.item_protocol_line)) != null) {
                    // Only the selected row gets the drawable background on its line view. Every
                    // other row gets a transparent color resource.
                    view.setBackgroundResource((position == ProtocolTableView.this.selectedPosition) ? R.drawable.bg_0368d9_radius_1_5 : R.color.transparent);
                }
            }

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // A new listener is set on every bind and captures the position at bind time.
                    // Because setSelected and updateData rebind every row, those positions stay
                    // current.
                    itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            ClickTracker.trackClick(this, it);
                            // selectedPosition is updated before the event is posted, so
                            // subscribers already see the new index.
                            ProtocolTableView.this.setSelected(position);
                            EventBus.getDefault().post(new ProtocolTableSwitchEvent(position));
                        }
                    }));
                }
            }

        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_protocol_table;
        }

        public ProtocolTableAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }
    }
}
