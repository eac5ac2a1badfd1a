/*
 * Styles the phone-number range of the contact text as an un-underlined link in color_0B70E1; the
 * span does nothing on click itself.
 */
package com.torbetix.app.ai.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torbetix.app.R;

import app.util.CodeUtil;

public final class ContactLinkSpan extends ClickableSpan {
    @Override
    public void onClick(View view) {
        // Clicks are handled by the listener set on the text view
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setColor(CodeUtil.getColor(R.color.color_0B70E1));
    }
}
