/*
 * Radio group that places its children left to right and wraps to a new line when the next child,
 * with its margins and the right padding, would not fit. onMeasure runs the wrapping pass against
 * the offered width, counts lines and reports the count. It sets the height to cover all lines, or
 * only the first maxLines lines unless setWrapContent(true) was called. onLayout repeats the same
 * wrap test against the actual width to position the children. Call setMaxLines before the first
 * measure, because the listener is called without a null check.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 流式换行布局
 *
 */
public class LineWrapRadioGroup extends RadioGroup {
    public int lineCount = 1;
    public int maxLines = 2;
    public OnLineCountListener lineCountListener;
    /**
     * True until the first wrap in onLayout; only children on the first line get their left margin
     * added.
     */
    public boolean lineStart = true;
    public int totalHeight;
    /**
     * Overwritten only while the line count is within maxLines, so with no children it keeps its
     * value from an earlier pass.
     */
    public int limitedHeight = 0;
    public boolean wrapContent = false;

    public LineWrapRadioGroup(Context context) {
        super(context);
    }

    public LineWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnLineCountListener {
        void onLineCountChanged(int lineCount);
    }

    public void setMaxLines(int maxLines, OnLineCountListener listener) {
        this.maxLines = maxLines;
        this.lineCountListener = listener;
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        // Triggers a new measure so the changed height rule applies.
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int lineLeft = getPaddingLeft();
        int lineHeight = 0;
        int lineTop = getPaddingTop();
        int childWidthWithMargin;
        lineStart = true;
        //布局子View
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            childWidthWithMargin = childView.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
            int lineRight = lineLeft + childWidthWithMargin;
            int paddingRight = getPaddingRight();
            int childLeft;
            if (lineRight + paddingRight > right - left) {
                lineLeft = getPaddingLeft();
                // Moves down by the finished line's height, and then by this child's top margin
                // below.
                lineTop += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
                lineTop += childParams.topMargin;
                lineStart = false;
                childLeft = lineLeft;
            } else {
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin);
                childLeft = lineLeft;
                // children on the first line are shifted by their left margin
                if (lineStart) {
                    childLeft = lineLeft + childParams.leftMargin;
                }
            }
            // Children are placed at lineTop without their own top margin; only a wrap adds the
            // wrapping child's top margin to lineTop.
            childView.layout(childLeft, lineTop, childLeft + childView.getMeasuredWidth(), lineTop + childView.getMeasuredHeight());
            // Advances by the child's full width including both margins, matching the width used
            // in the wrap test.
            lineLeft = lineLeft + childParams.leftMargin + childView.getMeasuredWidth() + childParams.rightMargin;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height = 0;
        int count = getChildCount();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childWidthWithMargin;
        int lineWidth = 0;
        int lineHeight = 0;

        int tempWidth = 0;
        int tempHeight = 0;

        boolean firstLine = true;
        lineCount = 1;
        // Children are measured with this group's specs before their margins are counted.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            childWidthWithMargin = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int currentLineWidth = lineWidth + childWidthWithMargin;
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int maxWidth;
            if (currentLineWidth + horizontalPadding > widthSize) {
                maxWidth = Math.max(lineWidth, tempWidth);
                int tm = params.topMargin;
                tempHeight += lineHeight;
                // a new line starts with this child
                lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin + tm;
                height += lineHeight;
                lineCount++;
                currentLineWidth = childWidthWithMargin;
            } else {
                // Height grows only by how much this child raises the current line; for example, a
                // line of 40 and a child of 50 add 10.
                int previousLineHeight = lineHeight;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
                maxWidth = tempWidth;
                if (firstLine) {
                    height += lineHeight;
                    firstLine = false;
                } else {
                    height += lineHeight - previousLineHeight;
                }
            }
            //限制显示的行数
            if (lineCount <= maxLines) {
                limitedHeight = height;
            }
            // 处理当前 count 维护到最后一个childView 时，rect 的maxHeight 统计
            if (i == count - 1) {
                tempHeight += lineHeight;
                maxWidth = Math.max(currentLineWidth, tempWidth);
            }
            tempWidth = maxWidth;
            lineWidth = currentLineWidth;
        }
        int specWidth = tempWidth;
        int specHeight = tempHeight;
        // Called on every measure pass, not only when the count changes.
        lineCountListener.onLineCountChanged(lineCount);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        width = specWidth + horizontalPadding;
        //自适应内容高度
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        height = specHeight + verticalPadding;
        totalHeight = height;
        if (wrapContent) {
            //是否设置宽高
            setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ?
                            widthSize : width,
                    (heightMode == MeasureSpec.EXACTLY) ? heightSize
                            : height);
        } else {
            // An exact height spec wins. Otherwise the height is the limited height plus vertical
            // padding, or totalHeight, which already includes padding, when limitedHeight is 0.
            setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ?
                            widthSize : width,
                    (heightMode == MeasureSpec.EXACTLY) ? heightSize
                            : (limitedHeight > 0 ? limitedHeight + verticalPadding : totalHeight));
        }
    }
}
