/*
 * Shows a vertical list of theme articles and opens a theme detail screen when a row whose article
 * has a link id is tapped. The constructor inflates the layout, builds a ThemeAdapter on the
 * RecyclerView and attaches it. setData then either hides the whole view or fills the adapter.
 * Each bound row gets a ThemeItemClickListener that checks the link id, runs the onThemeEvent
 * callback and starts ThemeDetailActivity. The listener reads onThemeEvent at click time, so
 * setOnThemeEvent takes effect for rows that were already bound.
 */
package com.torbetix.app.facility.widget;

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
import com.torbetix.app.network.model.DetailArticleLink;
import com.torbetix.app.network.model.DetailArticleLinkLink;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.h_2;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class ThemeView extends ConstraintLayout {
    /**
     * Per-view cache for _$_findCachedViewById, created on first lookup and never cleared, so it
     * lives as long as the view.
     */
    public HashMap _$_findViewCache;
    /**
     * Set once in the constructor, so it is non-null for calls made after construction unless it
     * is overwritten from outside.
     */
    public ThemeAdapter adapter;
    /**
     * Optional callback run just before each detail launch; null means no extra work is done.
     */
    public Function0<Unit> onThemeEvent;

    /**
     * An inner class, so its click listeners can reach the enclosing view's onThemeEvent through
     * ThemeView.this.
     */
    public final class ThemeAdapter extends BaseRecyclerAdapter<DetailArticleLink> {
        public ThemeAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Every row uses this one layout, whatever the viewType.
            return R.layout.item_detail_theme;
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, DetailArticleLink link, int position, int viewType) {
            // A null item binds nothing, so a recycled row keeps its old contents and its old
            // click listener.
            if (link != null) {
                if (holder != null) {
                    AsyncImageView background = holder.getView(R.id.item_detail_theme_bg);
                    if (background != null) {
                        background.loadUrl(link.getImage_url(), 0);
                    }
                }
                if (holder != null) {
                    TextView title = holder.getView(R.id.item_detail_theme_title);
                    if (title != null) {
                        // Title and abstract both go through replaceSymbolTokens with the same
                        // flags, and LocaleUtils.usesSystemFont() picks which TypefaceHelper
                        // typeface is used.
                        title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(link.getTitle(), false, true));
                        Typeface typeface;
                        if (LocaleUtils.usesSystemFont()) {
                            typeface = TypefaceHelper.INSTANCE.c(title.getContext());
                        } else {
                            typeface = TypefaceHelper.INSTANCE.b(title.getContext());
                        }
                        title.setTypeface(typeface);
                    }
                }
                if (holder != null) {
                    TextView detail = holder.getView(R.id.item_detail_theme_detail);
                    if (detail != null) {
                        detail.setText(TextFormatter.INSTANCE.replaceSymbolTokens(link.getAbstract(), false, true));
                        Typeface typeface;
                        if (LocaleUtils.usesSystemFont()) {
                            // With the system font, the abstract uses the platform default
                            // typeface rather than one from TypefaceHelper.
                            typeface = Typeface.DEFAULT;
                        } else {
                            typeface = TypefaceHelper.INSTANCE.a(detail.getContext());
                        }
                        detail.setTypeface(typeface);
                    }
                }
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        // A new listener on each bind ties the row to the item it now shows, so a
                        // recycled row never opens the article it held before.
                        itemView.setOnClickListener(new ThemeItemClickListener(link, this, holder));
                    }
                }
            }
        }

        public final class ThemeItemClickListener implements View.OnClickListener {
            public final DetailArticleLink article;
            public final ThemeAdapter adapter;

            @Override
            public final void onClick(View v) {
                h_2.a(this, v);
                boolean idEmpty;
                // The id alone decides the tap: a missing link, a null id or a zero-length id
                // makes the tap do nothing, and the callback does not run either.
                DetailArticleLinkLink link = this.article.getLink();
                CharSequence charSequence;
                if (link != null) {
                    charSequence = link.getId();
                } else {
                    charSequence = null;
                }
                if (charSequence == null || charSequence.length() == 0) {
                    idEmpty = true;
                } else {
                    idEmpty = false;
                }
                if (!idEmpty) {
                    // The callback fires before the activity starts, and only for taps that will
                    // launch it.
                    Function0<Unit> event = ThemeView.this.onThemeEvent;
                    if (event != null) {
                        event.invoke();
                    }
                    ThemeDetailActivity.Companion launcher = ThemeDetailActivity.Companion;
                    RecyclerView recyclerView = adapter.getRecyclerView();
                    Context context = recyclerView.getContext();
                    DetailArticleLinkLink link2 = this.article.getLink();
                    // The id is re-read from the article; a null id or type becomes an empty
                    // string, so start always gets two non-null strings.
                    String id = link2 != null ? link2.getId() : null;
                    if (id == null) {
                        id = "";
                    }
                    String type = this.article.getType();
                    if (type == null) {
                        type = "";
                    }
                    launcher.start(context, id, type);
                }
            }

            public ThemeItemClickListener(DetailArticleLink detailArticleLink, ThemeAdapter themeAdapter, BaseViewHolder2 baseViewHolder2) {
                this.article = detailArticleLink;
                this.adapter = themeAdapter;
            }
        }
    }

    /**
     * Null or empty input hides the whole view (GONE). Any other list shows it (VISIBLE)
     * and replaces all items.
     */
    public final void setData(ArrayList<DetailArticleLink> detailArticleLinks) {
        if (detailArticleLinks == null || detailArticleLinks.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The null check guards only the public field being cleared from outside, since the
        // constructor always sets it.
        ThemeAdapter themeAdapter = this.adapter;
        if (themeAdapter != null) {
            themeAdapter.replaceItems(detailArticleLinks);
            // A full data-set change makes every bound row rebind after replaceItems.
            themeAdapter.notifyDataSetChanged();
        }
    }

    public final void setOnThemeEvent(Function0<Unit> event) {
        this.onThemeEvent = event;
    }

    public ThemeView(Context context) {
        // Mask 6 has bits 2 and 4 set, so the masked constructor passes null attributes and
        // defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public ThemeView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and only forces defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ThemeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with attachToRoot true must come first, because the lookups below search this
        // view's children.
        LayoutInflater.from(context).inflate(R.layout.view_detail_theme, this, true);
        setPadding(0, 0, 0, DensityUtils.a(30));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.view_detail_theme_rl);
        this.adapter = new ThemeAdapter(recyclerView);
        // This second lookup is answered from the cache filled by the first, as long as the first
        // one found the view.
        RecyclerView themeRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.view_detail_theme_rl);
        if (themeRecyclerView != null) {
            // Rows stack vertically in normal order, because reverseLayout is false.
            themeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            themeRecyclerView.setAdapter(this.adapter);
        }
    }

    public ThemeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit swaps one argument for its default: bit 2 replaces the attributes with
        // null and bit 4 replaces defStyleAttr with 0. For example, mask 6 yields (context, null,
        // 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored too, but get also returns null for it, so the next call searches
        // again; only found views are actually reused.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
