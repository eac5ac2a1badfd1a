/*
 * Clickable span that paints a phone number in a fixed app color without an underline. Its own
 * onClick does nothing.
 */
package com.torbetix.app.ai.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torbetix.app.R;

import app.util.AppNative;

public final class CustomerContactView$PhoneSpan extends ClickableSpan {
    @Override
    public void onClick(View view) {
        // Clicks are handled by the text view's own listener.
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Turns off the link underline that ClickableSpan draws by default.
        textPaint.setUnderlineText(false);
        textPaint.setColor(AppNative.getColor(R.color.color_0B70E1));
    }
}
