package app.login2.link;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Link movement for agreement texts: a tap on a link first reports the link's text to the
 * listener (for analytics), then the link opens as usual. One shared instance serves every text
 * view, so the last listener set is the one called.
 */
public final class LinkMethod extends LinkMovementMethod {
    public static final Helper helper = new Helper();

    public Function1<? super String, Unit> onLinkClickListener;

    public static final class Helper {
        private LinkMethod method;

        public MovementMethod getMovementMethod() {
            if (method == null) {
                method = new LinkMethod();
            }
            return method;
        }
    }

    public final void setOnLinkClickListener(Function1<? super String, Unit> listener) {
        this.onLinkClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onLinkClickListener != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length > 0) {
                    onLinkClickListener.invoke(buffer.subSequence(buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0])).toString());
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
