/*
 * Custom linear layout that shows the first string of a list as a single text and dims it when
 * isOtherDate is set. It inflates its own layout and caches child lookups by id. Null or empty
 * data hides it.
 */
package com.torbetix.app.hotel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class RoomServerLabel extends LinearLayout {

    public HashMap viewCache;

    /**
     * Builds the id map on first use. Only an id with no stored view triggers a findViewById
     * search.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setData(ArrayList<String> content, boolean isOtherDate) {
        if (content == null || content.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setAlpha(isOtherDate ? 0.4f : 1);
        AppTextView room_server_label_content = (AppTextView) findCachedView(R.id.room_server_label_content);
        // firstOrNull on a list already known to be non-empty returns its first element, so ["a",
        // "b"] shows "a".
        room_server_label_content.setText(CollectionsKt.firstOrNull(content));
    }

    public RoomServerLabel(Context context) {
        this(context, null, 0);
    }

    public RoomServerLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomServerLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_room_server_label, this, true);
    }
}
