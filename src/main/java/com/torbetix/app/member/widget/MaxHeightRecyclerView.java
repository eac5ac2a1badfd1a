/*
 * Caps a RecyclerView's measured height at a maxHeight read from its MaxHeightRecyclerView
 * styleable attributes.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import org.jetbrains.annotations.NotNull;

public final class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight = 0;

    public MaxHeightRecyclerView(
        @NotNull Context context, @NotNull AttributeSet attrs
    ) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }


    public MaxHeightRecyclerView(
        @NotNull Context context, @NotNull AttributeSet attrs, int defStyle
    ) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(
        @NotNull Context context
    ) {
        super(context);
    }
 
    /**
     * getLayoutDimension at index 0 keeps the current maxHeight when the attribute is absent; the
     * one-argument constructor never calls this, leaving 0 and no cap.
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight: with a 300px
        // cap, 500px of rows measure 300, while 120px of rows measure 120. Negative values such as
        // match_parent fail this test.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }


}
