/*
 * Custom frame that inflates its own layout and shows the first string of a list in the
 * rectangle-style text, with the oval-style row hidden. Each child is found once and kept in a map
 * from view id to view. A null or empty list hides the whole view.
 */
package com.torbetix.app.hotel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新上线
 */
public final class RoomNewLabel extends FrameLayout {

    public HashMap viewCache;

    /**
     * Searches the view tree only when the map has no view for the id. A null result is stored as
     * well, but it reads as a miss, so that id is searched again on the next call.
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

    public final void setRectangleData(ArrayList<String> content) {
        if (content == null || content.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        LinearLayout label_rectangle_ll = (LinearLayout) findCachedView(R.id.label_rectangle_ll);
        // Both rows are set on every call, so the rectangle row always shows and the oval row
        // always hides, whatever state the view had before.
        label_rectangle_ll.setVisibility(View.VISIBLE);
        LinearLayout label_oval_ll = (LinearLayout) findCachedView(R.id.label_oval_ll);
        label_oval_ll.setVisibility(View.GONE);
        AppTextView label_rectangle_content = (AppTextView) findCachedView(R.id.label_rectangle_content);
        // Only the first element is shown, so ["A", "B"] sets the text to "A".
        label_rectangle_content.setText(CollectionsKt.firstOrNull(content));

    }

    public RoomNewLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomNewLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attach set to true, so the ids looked up above resolve under this frame.
        LayoutInflater.from(context).inflate(R.layout.view_room_new_label, this, true);
    }
}
