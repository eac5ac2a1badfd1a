/*
 * Fills a title, a subtitle and a wrapping row of tag chips from a detail record. setData formats
 * both texts through TextFormatter and attaches a fresh tag adapter with a flexbox layout to the
 * tag list. It then hides the list when the record has no tags, or shows it and feeds the adapter
 * only the tags whose content is non-empty. A null record leaves every child unchanged.
 */
package com.torbetix.app.photopass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.torbetix.app.R;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.widget.AppTextView;

import app.util.TextFormatter;
import app.common.adapter.BaseRecyclerAdapter;
import app.ticketlabel.adapter.PhotoPassTagAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * PhotoPassInfoView - 公共详情头部信息视图
 */
public final class PhotoPassInfoView extends ConstraintLayout {

    public HashMap viewCache;

    public PhotoPassInfoView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public PhotoPassInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Kotlin default-argument constructor: the mask selects which arguments take their defaults.
    public PhotoPassInfoView(Context context, AttributeSet attrs, int callerId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : callerId);
    }

    public PhotoPassInfoView(Context context, AttributeSet attrs, int callerId) {
        super(context, attrs, callerId);
        LayoutInflater.from(context).inflate(R.layout.view_photo_pass_info, this, true);
    }


    /**
     * Uses the same id-to-view cache as the other widgets. The first lookup per id goes through
     * findViewById, and later ones hit the map unless the stored view was null.
     */
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(resourceId);
        if (cachedView == null) {
            cachedView = findViewById(resourceId);
            viewCache.put(resourceId, cachedView);
        }
        return cachedView;
    }

    public final void setData(PhotoPassDetailResponse.PhotoPassDetailData data) {
        // Null data returns without touching visibility, unlike the header, so content from an
        // earlier call stays on screen.
        if (data != null) {
            AppTextView titleView = (AppTextView) findCachedView(R.id.view_photo_info_title);
            titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
            AppTextView subTitleView = (AppTextView) findCachedView(R.id.view_photo_info_sub_title);
            subTitleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getSubtitle(), false, true));
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_tag);
            // A new adapter and layout manager are created on each call, replacing whatever the
            // list held before.
            BaseRecyclerAdapter adapter = new PhotoPassTagAdapter(recyclerView);
            RecyclerView tagRecyclerView = (RecyclerView) findCachedView(R.id.rv_tag);
            if (tagRecyclerView != null) {
                // In the flexbox library, direction 0 is a row and wrap 1 wraps, so chips flow
                // along a row onto new lines. Justify 0 packs each line at its start.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(tagRecyclerView.getContext(), 0, 1);
                flexboxLayoutManager.setJustifyContent(0);
                tagRecyclerView.setLayoutManager(flexboxLayoutManager);
                tagRecyclerView.setAdapter(adapter);
            }
            Collection collection = data.getTag();
            // A null tag collection and an empty one are treated alike, and both hide the list.
            boolean noTags = collection == null || collection.isEmpty();
            if (noTags) {
                RecyclerView rv_tag = (RecyclerView) findCachedView(R.id.rv_tag);
                rv_tag.setVisibility(View.GONE);
            } else {
                RecyclerView rv_tag2 = (RecyclerView) findCachedView(R.id.rv_tag);
                rv_tag2.setVisibility(View.VISIBLE);
                List<PhotoPassDetailResponse.TagModel> tipsList = new ArrayList<>();
                if (data.getTag() != null) {
                    Iterator it = data.getTag().iterator();
                    while (it.hasNext()) {
                        PhotoPassDetailResponse.TagModel tag = (PhotoPassDetailResponse.TagModel) it.next();
                        CharSequence charSequence = tag.getContent();
                        boolean hasContent;
                        // Only tags with at least one character are kept; for example, contents
                        // "A", "" and null give a one-item list. If every tag is blank, the list
                        // stays visible but the adapter receives an empty list.
                        if (charSequence != null && charSequence.length() > 0) {
                            hasContent = true;
                        } else {
                            hasContent = false;
                        }
                        if (hasContent) {
                            tipsList.add(tag);
                        }
                    }
                }
                adapter.setData(tipsList);
            }
        }
    }
}
