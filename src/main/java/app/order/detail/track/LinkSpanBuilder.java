package app.order.detail.track;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import shellsuperv.vmppro;

/**
 * Builds text with a clickable link span. Its native methods are registered in the static block
 * before INSTANCE is created.
 */
public final class LinkSpanBuilder {
    public static final LinkSpanBuilder INSTANCE;

    static {
        vmppro.init(4387);
        INSTANCE = new LinkSpanBuilder();
    }

    // Implemented in native code.
    public final native SpannableStringBuilder a(Context context, String text, String url);

    /**
     * Clickable span that holds the context and url for its native onClick and for how it draws.
     */
    public static final class LinkSpan extends ClickableSpan {
        public final Context context;
        public final String url;

        static {
            vmppro.init(563);
            vmppro.init(562);
        }

        public LinkSpan(Context context, String url) {
            super();
            this.context = context;
            this.url = url;
        }

        @Override
        public native void onClick(View widget);

        @Override
        public native void updateDrawState(TextPaint drawState);
    }
}
