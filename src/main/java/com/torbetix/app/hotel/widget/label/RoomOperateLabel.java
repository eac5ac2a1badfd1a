/*
 * Custom frame that shows the first string of a list as a single text label and dims it for the
 * other-date case. It inflates its layout on construction and finds its children by id through a
 * lazily built map. Null or empty data hides the view.
 */
package com.torbetix.app.hotel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 运营
 */
public final class RoomOperateLabel extends FrameLayout {

    public HashMap viewCache;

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
        // Sets 40% opacity when isOtherDate is set and full opacity otherwise. Because this runs
        // on every non-empty call, a reused view loses any earlier dimming.
        setAlpha(isOtherDate ? 0.4f : 1);
        AppTextView room_operate_label_text = (AppTextView) findCachedView(R.id.room_operate_label_text);
        room_operate_label_text.setText(CollectionsKt.firstOrNull(content));
    }

    public RoomOperateLabel(Context context) {
        // Delegates with no attributes and style 0, ending in the three-argument constructor that
        // inflates the layout.
        this(context, null, 0);
    }

    public RoomOperateLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomOperateLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_room_operate_label, this, true);
    }
}
