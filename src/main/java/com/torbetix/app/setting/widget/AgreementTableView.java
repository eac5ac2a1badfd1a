/*
 * Shows a horizontal strip of agreement tabs on a RecyclerView and marks one of them as selected
 * with a heavier typeface and an underline background. The constructor inflates the layout,
 * creates the adapter and attaches it with a horizontal LinearLayoutManager. selectedIndex is
 * shared by the view and its inner adapter: selectTab writes it and redraws every row, and each
 * bound row reads it to pick its style. A row click runs selectTab with notification on, which
 * invokes onSelectTabListener, and then posts a ColorHolder carrying the same position on the
 * default EventBus.
 */
package com.torbetix.app.setting.widget;

import app.common.adapter.BaseViewHolder2;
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
import com.torbetix.app.setting.model.AgreementResponse;

import f.g.a.g.h.h.h_2;

import app.common.adapter.BaseRecyclerAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import app.login.auth.ColorHolder;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class AgreementTableView extends ConstraintLayout {
    /**
     * Lookup cache from view id to child view, created on the first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Highlighted row position; it starts at 0, so the first row is styled as selected before any
     * selectTab call, and a value outside the list leaves no row highlighted.
     */
    public int selectedIndex;
    public AgreementTableAdapter tabAdapter;
    /**
     * Receives the index when selectTab runs with notify true; while it is null, a selection
     * change is silent.
     */
    public Function1<? super Integer, Unit> onSelectTabListener;

    /**
     * Kept as an inner class so binding can read the enclosing view's selectedIndex directly.
     */
    public final class AgreementTableAdapter extends BaseRecyclerAdapter<AgreementResponse.AgreementContent> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_agreement_table;
        }

        public AgreementTableAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onBindItem(BaseViewHolder2 baseViewHolder, AgreementResponse.AgreementContent agreementContent, final int position, int viewType) {
            // The typeface comes from two tests, selected or not and default locale or not: the
            // default locale uses the platform bold or regular face, and any other locale takes
            // one from TypefaceHelper.
            Typeface typeface;
            // A null item skips all styling, but the click listener below is still installed for
            // the row.
            if (agreementContent != null) {
                if (baseViewHolder != null) {
                    TextView textView = (TextView) baseViewHolder.getView(R.id.item_agreement_table_tv);
                    if (textView != null) {
                        textView.setText(agreementContent.getTab_title());
                        if (position == AgreementTableView.this.selectedIndex) {
                            if (!LocaleUtils.isDefaultLocale()) {
                                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                                Context context = textView.getContext();
                                typeface = typefaceHelper.c(context);
                            } else {
                                typeface = Typeface.DEFAULT_BOLD;
                            }
                        } else if (!LocaleUtils.isDefaultLocale()) {
                            TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
                            Context context2 = textView.getContext();
                            typeface = typefaceHelper2.a(context2);
                        } else {
                            typeface = Typeface.DEFAULT;
                        }
                        textView.setTypeface(typeface);
                    }
                }
                if (baseViewHolder != null) {
                    View view = baseViewHolder.getView(R.id.item_agreement_line);
                    if (view != null) {
                        // Unselected rows get a transparent color rather than keeping their
                        // previous background, so a recycled row never carries an old underline.
                        view.setBackgroundResource(position == AgreementTableView.this.selectedIndex ? R.drawable.bg_0368d9_radius_1_5 : R.color.transparent);
                    }
                }
            }
            if (baseViewHolder != null) {
                View view2 = baseViewHolder.itemView;
                if (view2 != null) {
                    // A new listener is set on each bind and replaces the one from the row's
                    // earlier use, so the captured position matches the current binding.
                    view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            h_2.a(this, view);
                            // Goes through the default-argument helper with mask 2, so notify
                            // becomes true and the listener fires before the event is posted.
                            AgreementTableView.selectTab$default(AgreementTableView.this, position, false, 2, null);
                            EventBus.getDefault().post(new ColorHolder(position));
                        }
                    });
                }
            }
        }
    }

    /**
     * Looks each id up once through findViewById and serves later calls from the cache; a null
     * result is stored but still triggers a fresh lookup on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }

    public AgreementTableView(Context context) {
        // Mask 6 has both bits 2 and 4 set, so the attribute set falls back to null and the style
        // attribute to 0.
        this(context, null, 0, 6, null);
    }

    public AgreementTableView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Each set bit swaps the matching argument for its default, bit 2 for the attribute set
        // and bit 4 for the style attribute; for example, mask 4 keeps the given attribute set and
        // uses style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AgreementTableView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute, keeping the attribute set that the layout
        // inflater passed in.
        this(context, attributeSet, 0, 4, null);
    }

    public AgreementTableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaching to this view makes the inflated children findable through findViewById in the
        // lookups that follow.
        LayoutInflater.from(context).inflate(R.layout.view_agreement_table, this, true);
        setPadding(0, 0, 0, 0);
        AgreementTableAdapter agreementTableAdapter = new AgreementTableAdapter((RecyclerView) _$_findCachedViewById(R.id.view_agreement_table_rl));
        this.tabAdapter = agreementTableAdapter;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.view_agreement_table_rl);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(this.tabAdapter);
        }
    }

    public final void setOnSelectTabListener(Function1<? super Integer, Unit> onSelectTab) {
        this.onSelectTabListener = onSelectTab;
    }

    public final void selectTab(int index, boolean notify) {
        // notifyDataSetChanged rebinds all rows, so both the previously selected row and the new
        // one restyle.
        this.selectedIndex = index;
        BaseRecyclerAdapter baseRecyclerAdapter = this.tabAdapter;
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.notifyDataSetChanged();
        }
        // Passing false lets a caller restore a selection without the listener being called back.
        if (notify) {
            Function1<? super Integer, Unit> callback1 = this.onSelectTabListener;
            if (callback1 != null) {
                callback1.invoke(Integer.valueOf(index));
            }
        }
    }

    // Bit 2 of the mask means "notify" was left out and defaults to true
    public static void selectTab$default(AgreementTableView agreementTableView, int index, boolean notify, int mask, Object unused) {
        if ((mask & 2) != 0) {
            notify = true;
        }
        agreementTableView.selectTab(index, notify);
    }
}
