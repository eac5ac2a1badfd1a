/*
 * Shrinks title text step by step until it fits a line limit. onTextChanged resets the size to 16
 * dp, and each onDraw checks the line count and drops to 14, then 12 dp while the text exceeds the
 * limit: zhMaxLines when the language is Chinese, 2 otherwise. A size change relayouts and redraws
 * the view, so onDraw runs again and takes the next step. setChange turns the resizing off and on.
 */
package com.torbetix.app.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.util.LanguageHelper;
import com.torbetix.app.widget.text.RichTextView;

public class TitleTextView extends RichTextView {

    public boolean useZhStyle;
    public boolean autoResize = true;
    public int zhMaxLines = 1;

    public TitleTextView(Context context) {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (autoResize) {
            // Line count of the layout just drawn, despite the variable's name.
            final int lineHeight = getLineCount();
            // Current text size in dp, compared against the 16, 14 and 12 thresholds.
            final int sp18 = Math.round(getTextSize() / getResources().getDisplayMetrics().density);
            useZhStyle = LanguageHelper.INSTANCE.isChinese();
            if (useZhStyle) {
                // Example with zhMaxLines = 1: 16 dp text on 2 lines drops to 14 dp; if it still
                // wraps, the next draw drops it to 12 dp. At 12 dp no branch shrinks further, and
                // text that fits has its max lines set to the limit.
                if (sp18 >= 16 && lineHeight > zhMaxLines) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else if (sp18 >= 14 && lineHeight > zhMaxLines) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                } else if (sp18 >= 12 && lineHeight <= zhMaxLines) {
                    this.setMaxLines(zhMaxLines);
                }
            } else {
                if (sp18 >= 16 && lineHeight > 2) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else if (sp18 >= 14 && lineHeight > 2) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                } else if (sp18 >= 12 && lineHeight < 2) {
                    this.setMaxLines(3);
                }
            }

        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The size is reset before super so every new text starts from 16 dp and the onDraw steps
        // can shrink it again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        //在此重置textSize，以便按最大行数自动缩小字体
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public void setChange(boolean change) {
        // Takes effect at the next onDraw; this setter does not invalidate.
        autoResize = change;
    }

    public void setZhMaxLines(int maxLines) {
        // Also applies only from the next draw, and only when the language is Chinese.
        this.zhMaxLines = maxLines;
    }
}
