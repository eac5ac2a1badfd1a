/*
 * Lays out children left to right and starts a new row when the next child would run past the
 * right padding. horizontalSpacing separates items and verticalSpacing separates rows. onMeasure
 * walks the children, summing row widths and heights to size the group, and onLayout repeats a
 * similar row-breaking walk to place them. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides provide, and GONE children take no space.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbetix.app.R;

/**
 * 自动换行布局
 */
public class AutoWrapLineLayout extends ViewGroup {

    /**
     * Pixel spacings from styleable indices 0 and 1, both defaulting to 0.
     */
    public float horizontalSpacing = 0.0f;
    public float verticalSpacing = 0.0f;

    public AutoWrapLineLayout(Context context) {
        this(context, null);
    }

    public AutoWrapLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoWrapLineLayout);
        horizontalSpacing = typedArray.getDimension(0, 0.0f);
        verticalSpacing = typedArray.getDimension(1, 0.0f);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The full width including padding, which is why the wrap test adds the right padding.
        final int width = r - l;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        final int childCount = getChildCount();
        int maxHeightInCurrentLine = 0;
        int childNum = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final MarginLayoutParams lp =
                        (MarginLayoutParams) child.getLayoutParams();
                final int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
                // If this view can fit in the current row, layout from left to right on the current y position.
                // Otherwise create a new row below at the bottom side.
                if (xPos + childWidth + getPaddingRight() > width) {
                    xPos = getPaddingLeft();
                    // The next row starts below the tallest child's full height, margins included,
                    // plus verticalSpacing. For example, yPos 8, tallest 40 and spacing 10 give
                    // 58.
                    yPos = (int) (yPos + (maxHeightInCurrentLine + verticalSpacing));
                    maxHeightInCurrentLine = 0;
                    childNum = 0;
                }
                child.layout(xPos + lp.leftMargin, lp.topMargin + yPos,
                        lp.leftMargin + xPos + child.getMeasuredWidth(),
                        lp.topMargin + yPos + child.getMeasuredHeight());

                xPos += childWidth;
                final int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
                // childNum counts children within the current row and resets on wrap. The spacing
                // is skipped only when that in-row count equals childCount - 1.
                if (childNum != childCount - 1) {
                    xPos = (int) (xPos + horizontalSpacing);
                }
                maxHeightInCurrentLine = Math.max(maxHeightInCurrentLine, childHeight);
                childNum++;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size that setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        final int childCount = getChildCount();

        int childNum = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // A GONE last child never reaches the closing step further down, so the open row's
                // width and height are added here.
                if (i == childCount - 1) {
                    height += lineHeight;
                    width = Math.max(width, lineWidth);
                }
                continue;
            }

            // Zero used width and height lets each child measure against the whole space of the
            // parent specs.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin
                    + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin
                    + layoutParams.bottomMargin;

            // Spacing counts only if the row already holds a child. For example, width 320 with 10
            // padding on each side leaves 300, and a 200 row plus an 80 child plus 30 spacing
            // makes 310, so the child starts a new row.
            if (lineWidth + childWidth + (childNum > 0 ? horizontalSpacing : 0) > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                // The finished row adds its tallest height plus verticalSpacing, and the wrapping
                // child opens the new row.
                height = (int) (height + (lineHeight + verticalSpacing));

                lineWidth = childWidth;
                lineHeight = childHeight;
                childNum = 0;
            } else {
                if (childNum > 0) {
                    lineWidth = (int) (lineWidth + childWidth + horizontalSpacing);
                } else {
                    lineWidth = childWidth;
                }
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // Only the last child closes the open row, adding its height and widening to it if
            // needed.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

            childNum++;
        }
        // EXACTLY takes the given size. Other modes use the widest row and the summed rows plus
        // padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            width += getPaddingLeft() + getPaddingRight();
        } else {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The measure and layout code cast every child's params to MarginLayoutParams, so all
        // three factories produce that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
