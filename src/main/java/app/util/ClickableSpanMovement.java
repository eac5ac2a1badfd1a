/*
 * Turns touches on a TextView into clicks on the ClickableSpan under the finger, and keeps one
 * shared instance that Companion.getInstance hands out. onTouchEvent maps the touch point to a
 * character offset in the text layout and handles down and up events over a span. It fires onClick
 * only on up, and every other event goes to BaseMovementMethod.
 */
package app.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClickableSpanMovement extends BaseMovementMethod {
    /**
     * Starts null; Companion.getInstance fills it on first use.
     */
    public static ClickableSpanMovement instance;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public ClickableSpanMovement() {
    }

    public static final class Companion {
        public Companion() {
        }

        public final ClickableSpanMovement getInstance() {
            // The first check skips the lock once an instance exists. The second check, made under
            // the class lock, stops a thread that waited on the lock from replacing an instance
            // another thread just stored.
            if (ClickableSpanMovement.getInstance() == null) {
                synchronized (ClickableSpanMovement.class) {
                    if (ClickableSpanMovement.getInstance() == null) {
                        ClickableSpanMovement.setInstance(new ClickableSpanMovement((DefaultConstructorMarker) null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return ClickableSpanMovement.getInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ClickableSpanMovement(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Action 1 is ACTION_UP and 0 is ACTION_DOWN; moves, cancels and other actions skip the
        // span lookup.
        if (action == 1 || action == 0) {
            // Converts view coordinates to layout coordinates by dropping the padding and then
            // adding the scroll. For example, a touch at x=130 with 20 px left padding and scrollX
            // 40 gives x2=150.
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();
            int x2 = x + widget.getScrollX();
            int y2 = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y2), x2);
            // A zero-length range returns the spans covering that offset; if several overlap, only
            // the first one in the array is clicked.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == 1) {
                    link[0].onClick(widget);
                }
                // A down over a span is reported as handled without clicking, so the click waits
                // for the up.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static final ClickableSpanMovement getInstance() {
        return instance;
    }

    public static final void setInstance(ClickableSpanMovement clickableSpanMovement) {
        instance = clickableSpanMovement;
    }
}
