package app.order.detail.track;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.AppNative;

import com.torbetix.app.R;

import shellsuperv.vmppro;

/**
 * Builds text with a clickable link span.
 */
public final class LinkSpanBuilder {
    public static final LinkSpanBuilder INSTANCE;

    static {
        vmppro.init(4387);
        INSTANCE = new LinkSpanBuilder();
    }

    /**
     * The text with the phone number (url) as a link that dials it; the number is appended when
     * the text does not already hold it.
     */
    public static final SpannableStringBuilder buildLinkText(Context context, String text, String url) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (url == null || url.length() == 0) {
            return builder;
        }
        int start = builder.toString().indexOf(url);
        if (start < 0) {
            start = builder.length();
            builder.append(url);
        }
        builder.setSpan(new LinkSpan(context, url), start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Clickable span that holds the context and url for its onClick and for how it draws.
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
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint drawState) {
            drawState.setColor(AppNative.getColor(R.color.color_0368D9));
            drawState.setUnderlineText(false);
        }
    }
}
