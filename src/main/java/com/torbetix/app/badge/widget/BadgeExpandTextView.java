/*
 * Shows text in a scrollable view that is collapsed to a few lines with a toggle label and that
 * expands when the label is tapped. setupViews has to be called first, because it creates the text
 * view and the toggle that setText and the color setters use. setText stores fullText and changes
 * the text through setTextAndRefresh, which waits for the next global layout before calling
 * refreshLayout. refreshLayout reads the text layout and may cut the text with "..." or move its
 * last two characters to a new line, then calls itself again after the new layout. Otherwise it
 * places the toggle and sets currentHeight, which onMeasure uses as the view's height.
 * dispatchTouchEvent lets the parent intercept a drag unless this view can scroll in that
 * direction.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.torbetix.app.R;

import app.share.util.ShareUtils;
import app.util.LocaleUtils;

public class BadgeExpandTextView extends NestedScrollView implements ViewTreeObserver.OnGlobalLayoutListener {
    public TextView contentText;
    public TextView toggleView;
    public CharSequence fullText;        //完整展示的文本
    public int maxLinesCollapsed = 4;                     //折叠时最多展示的行数
    /**
     * Static, so it is shared by all instances; setupViews sets it to three times 51 dp.
     */
    public static int maxCollapsedHeight;        //展开时的最大高度
    public String expandText = "展开";           //展开的提示文字
    public String collapseText = "收起";         //收起的提示文字
    public int toggleMargin;                     //缩略图标的边距
    public int screenWidth;                      //总宽度
    public ExpandState expandState = ExpandState.COLLAPSE;                 //状态
    public int collapsedHeight;                  //折叠时的高度
    /**
     * Used directly as the measured height in onMeasure.
     */
    public int currentHeight;                    //当前高度
    public int downX, downY;                     //拦截滑动事件的参数
    public RelativeLayout.LayoutParams toggleLayoutParams;


    public BadgeExpandTextView(Context context) {
        super(context);
    }

    public BadgeExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Expanding restores fullText, because the collapsed text may have been cut; collapsing only
     * lowers the line limit.
     */
    private void onToggleClick(View view) {
        if (expandState == ExpandState.COLLAPSE) {
            expandState = ExpandState.EXPAND;
            contentText.setMaxLines(Integer.MAX_VALUE);
            contentText.setText(fullText);
        } else {
            expandState = ExpandState.COLLAPSE;
            contentText.setMaxLines(maxLinesCollapsed);
        }
        refreshLayout();

    }

    /**
     * 滑动冲突,当活动可滑动时父布局也不拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On down the parent may intercept again; on move the larger of the two deltas decides the
        // axis. For example, a finger moving up 30 px gives diffY 30, and the parent is blocked
        // only if this view can still scroll by 30 px in that direction.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
            case MotionEvent.ACTION_MOVE:
                //记录当前移动的宽高
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int diffX = downX - moveX;
                int diffY = downY - moveY;
                //水平滑动
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    getParent().requestDisallowInterceptTouchEvent(this.canScrollHorizontally(diffX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(this.canScrollVertically(diffY));
                }
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置展开的提示字眼
     */
    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    /**
     * 设置收起的提示字眼
     */
    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    /**
     * 设置collapse时的阈值
     */
    public void setMaxLineCollapse(int lineCollapse) {
        this.maxLinesCollapsed = lineCollapse;
    }

    public void setupViews() {
        // Caps the expanded height at 153 dp.
        maxCollapsedHeight = ShareUtils.dp2px(getContext(), 51) * 3;
        screenWidth = ShareUtils.getScreenWidth(getContext());
        collapsedHeight = ShareUtils.dp2px(getContext(), 72);
        currentHeight = collapsedHeight;
        if (LocaleUtils.isEnglish()) {
            toggleMargin = ShareUtils.dp2px(getContext(), 7);
        } else {
            toggleMargin = ShareUtils.dp2px(getContext(), 9);
        }
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        contentText = new TextView(getContext());
        contentText.setTextSize(12);
        contentText.setMaxLines(maxLinesCollapsed);
        contentText.setIncludeFontPadding(true);
        contentText.setLineSpacing(ShareUtils.dp2px(getContext(), 0.2f), 1f);
        contentText.setAllCaps(false);

        toggleView = new TextView(getContext());
        toggleView.setMaxLines(1);
        toggleView.setTextSize(12);
        toggleView.setGravity(Gravity.CENTER);
        toggleView.setVisibility(GONE);
        toggleView.setAllCaps(false);
        toggleView.setOnClickListener(view -> onToggleClick(view));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentText.setLayoutParams(layoutParams);

        toggleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //默认显示在右下角
        toggleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        toggleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toggleView.setLayoutParams(toggleLayoutParams);

        relativeLayout.addView(contentText);
        relativeLayout.addView(toggleView);
        addView(relativeLayout);


        // These setters use contentText and toggleView, so they must come after both views are
        // created.
        setTextColor( ContextCompat.getColor(getContext(), R.color.white));
        setMoreTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 会根据当前展开状态刷新对应布局
     */
    public final void refreshLayout() {
        // Returns early until the text has a layout, which is why text changes wait for a global
        // layout pass.
        if (contentText == null) return;
        Layout layout = contentText.getLayout();
        if (layout == null) return;
        int lineCount = layout.getLineCount();
        // Line height is taken from the first line; for example 4 collapsed lines of 40 px give a
        // collapsedHeight of 160.
        int lineHeight = layout.getLineBottom(0) - layout.getLineTop(0);
        collapsedHeight = maxLinesCollapsed * lineHeight;
        currentHeight = lineHeight * lineCount;
        // A length that differs from fullText means the shown text was cut or had a line break
        // added, so the toggle stays even when the lines fit.
        if (fullText == null || (lineCount <= maxLinesCollapsed && contentText.length() == fullText.length())) {
            //隐藏展开按钮
            toggleView.setVisibility(GONE);
            currentHeight = collapsedHeight;
            return;
        }
        if (expandState == ExpandState.COLLAPSE) {
            currentHeight = collapsedHeight;
            // 折叠状态，并且存在隐藏文字
            toggleView.setText(expandText);
            //省略的关键处
            float lineLastWidth = layout.getLineWidth(maxLinesCollapsed - 1);
            // This is the character offset where the last shown line ends; per-character width is
            // that line's width divided by this offset plus one.
            int lastLineStart = layout.getLineEnd(maxLinesCollapsed - 1);
            float everyWordWidth = layout.getLineWidth(maxLinesCollapsed - 1) / (lastLineStart + 1);
            // The amount by which the last shown line plus the margin goes past the content width.
            // If lines are hidden but nothing goes past it, the value is forced to 1 so that the
            // text is still cut and gets "...".
            float toggleWidth = lineLastWidth + toggleMargin - (getWidth() - getPaddingLeft() - getPaddingRight());
            if (lineCount > maxLinesCollapsed && toggleWidth <= 0) {
                toggleWidth = 1;
            }
            if (toggleWidth > 0) {
                //计算有多少个字，宽度到了多少
                int end = (int) (toggleWidth / everyWordWidth);
                if (lastLineStart > end) {
                    String newText = null;
                    if (LocaleUtils.isEnglish()) {
                        // This cuts 5 extra characters for English and 10 otherwise to leave room
                        // for the ellipsis and toggle, for example 5 plus end for English, but never
                        // before the start of the last shown line.
                        newText = fullText.subSequence(0, Math.max(layout.getLineStart(maxLinesCollapsed - 1), lastLineStart - end - 5)) + "...";  //留够位置放展开按钮
                    } else {
                        newText = fullText.subSequence(0, Math.max(layout.getLineStart(maxLinesCollapsed - 1), lastLineStart - end - 10)) + "...";  //留够位置放展开按钮
                    }
                    // Goes back through the layout listener, so refreshLayout runs again on the
                    // shorter text.
                    setTextAndRefresh(newText);
                    return;
                }

            }

            // Puts the toggle after the right edge of the last shown line.
            toggleLayoutParams.leftMargin = (int) layout.getLineRight(maxLinesCollapsed - 1);
            toggleLayoutParams.topMargin = contentText.getPaddingTop() + lineHeight - toggleMargin;
            toggleView.setText(expandText);
            currentHeight = layout.getHeight();
        } else {
            if (currentHeight > maxCollapsedHeight) {
                currentHeight = maxCollapsedHeight;
            }
            int showLineCount = lineCount - 1;
            float lineLastWidth = layout.getLineWidth(showLineCount);
            // Uses the toggle's measured width; if the last line and the toggle do not fit, the
            // last two characters move to a new line, for example "…abcd" becomes "…ab" and then
            // "cd".
            float toggleWidth = lineLastWidth + (toggleView.getMeasuredWidth()) - (getWidth() - getPaddingLeft() - getPaddingRight());
            if (toggleWidth > 0 && fullText.length() > 2) {
                //最后一行放不下收起按钮时，把末尾两个字换到新的一行
                String newText = fullText.subSequence(0, fullText.length() - 2) + "\n" + fullText.subSequence(fullText.length() - 2, fullText.length());
                setTextAndRefresh(newText);
                return;
            }
            // 展开状态，并且存在隐藏文字

            toggleView.setText(collapseText);

            // The horizontal position at the text's end offset gives the x where the last line
            // ends.
            toggleLayoutParams.leftMargin = (int) layout.getSecondaryHorizontal(layout.getLineEnd(lineCount - 1));
            toggleLayoutParams.topMargin = layout.getHeight() - contentText.getPaddingBottom() - lineHeight + ShareUtils.dp2px(getContext(), 2);
            currentHeight = layout.getHeight();

        }
        toggleView.setVisibility(VISIBLE);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Has no effect until the text has been laid out.
        refreshLayout();

    }

    public void setTextAndRefresh(CharSequence charSequence) {
        // The listener is added before the text changes, so the layout pass caused by the new text
        // triggers it; onGlobalLayout removes it again after one refresh.
        contentText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        contentText.setText(charSequence);

    }

    @Override
    public void onGlobalLayout() {
        refreshLayout();
        contentText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always currentHeight, whatever the parent's height spec asks for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the screen's, within what the parent allows; it stays 0 until setupViews
        // sets screenWidth.
        setMeasuredDimension(resolveSize(screenWidth, widthMeasureSpec), currentHeight);
    }


    /**
     * 设置文字
     */
    public void setText(CharSequence text) {
        fullText = text;
        // Every new text starts collapsed.
        expandState = ExpandState.COLLAPSE;
        setTextAndRefresh(text);
    }

    /**
     * 设置展开部分的字体颜色
     */
    public void setMoreTextColor(int color) {
        toggleView.setTextColor(color);
    }


    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    public enum ExpandState {
        EXPAND, COLLAPSE
    }

}
