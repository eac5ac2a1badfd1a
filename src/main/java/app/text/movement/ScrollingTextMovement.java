/*
 * Keeps touch and key state between calls. ACTION_DOWN stores the start point and resets
 * touchMoved, MOVE events update it, and ACTION_UP reads it. The key handlers keep the focused
 * link as the Spannable's selection, and spanMarker records that focus arrived backward. One
 * shared instance is handed out through Holder.a() and reached from any TextView, so the touch
 * fields and textCallback are shared by every view using it.
 */
package app.text.movement;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbetix.app.system.TORBETIXApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;

/**
 * Movement method for a TextView that scrolls and follows links: a tap (no move beyond the touch
 * slop) on a link clicks it and hands its URL to textCallback; the keys move between links.
 */
public final class ScrollingTextMovement extends ScrollingMovementMethod {
    /**
     * Accessor object for the shared instance.
     */
    public static final Holder Companion;

    /**
     * Zero-length marker span; as a NoCopySpan it is not carried into copies of the text. Its
     * presence means focus arrived backward, so key navigation starts from the end.
     */
    public static final Object spanMarker;
    /**
     * Written by a(ScrollingTextMovement) and read by a(); starts null.
     */
    public static ScrollingTextMovement instance;
    /**
     * Distance in pixels a touch may move and still count as a tap.
     */
    public int touchSlop;
    /**
     * Receives the URL of each clicked URLSpan; the default, TextSinkAction, discards it.
     */
    public Function1<? super String, Unit> textCallback;
    /**
     * Becomes true once the pointer has moved more than touchSlop along either axis since
     * ACTION_DOWN, and stays true until the next down.
     */
    public boolean touchMoved;
    public float downX;
    public float downY;

    static {
        vmppro.init(701);
        vmppro.init(700);
        vmppro.init(699);
        vmppro.init(698);
        vmppro.init(697);
        vmppro.init(696);
        vmppro.init(695);
        vmppro.init(694);
        vmppro.init(693);
        vmppro.init(692);
        vmppro.init(691);
        vmppro.init(690);
        vmppro.init(689);
        Companion = new Holder(null);
        spanMarker = new NoCopySpan.Concrete();
    }

    public static final void a(ScrollingTextMovement scrollingTextMovement) {
        instance = scrollingTextMovement;
    }

    public static final ScrollingTextMovement a() {
        return instance;
    }

    public ScrollingTextMovement() {
        ViewConfiguration configuration = ViewConfiguration.get(TORBETIXApplication.Companion.getInstance());
        // The slop comes from the application context, scaled for the device density.
        this.touchSlop = configuration.getScaledTouchSlop();
        this.textCallback = TextSinkAction.INSTANCE;
    }

    /**
     * Because the instance is shared, a new callback applies to every TextView that uses it.
     */
    public final void a(Function1<? super String, Unit> callback) {
        this.textCallback = callback;
    }

    /**
     * Key action on the links in view: 1 clicks the selected link, 2 selects the link above, 3
     * the link below.
     */
    public final boolean a(int action, TextView textView, Spannable spannable) {
        Layout layout = textView.getLayout();
        // The visible band runs from the scroll offset down by the view height minus vertical
        // padding. It is widened to whole lines, and only links inside it are candidates.
        int padding = textView.getTotalPaddingTop() + textView.getTotalPaddingBottom();
        int areaTop = textView.getScrollY();
        int areaBottom = areaTop + textView.getHeight() - padding;
        int first = layout.getLineStart(layout.getLineForVertical(areaTop));
        int last = layout.getLineEnd(layout.getLineForVertical(areaBottom));
        ClickableSpan[] candidates = spannable.getSpans(first, last, ClickableSpan.class);
        int selectionStart = Selection.getSelectionStart(spannable);
        int selectionEnd = Selection.getSelectionEnd(spannable);
        // Orders the two selection ends; with no selection both are negative.
        int selStart = Math.min(selectionStart, selectionEnd);
        int selEnd = Math.max(selectionStart, selectionEnd);
        // With no selection but the marker present, the caret is treated as being at the text's
        // end, so moving up picks the last visible link.
        if (selStart < 0 && spannable.getSpanStart(spanMarker) >= 0) {
            selStart = selEnd = spannable.length();
        }
        // A selection wholly outside the visible lines collapses to a point here or below. The
        // next move then chooses among all visible links, and a click does nothing.
        if (selStart > last) {
            selStart = selEnd = Integer.MAX_VALUE;
        }
        if (selEnd < first) {
            selStart = selEnd = -1;
        }
        if (action == 1) {
            // A collapsed selection means no link is chosen, so there is nothing to click.
            if (selStart == selEnd) {
                return false;
            }
            ClickableSpan[] links = spannable.getSpans(selStart, selEnd, ClickableSpan.class);
            // Clicks only when exactly one link overlaps the selection; zero or several links do
            // nothing.
            if (links.length != 1) {
                return false;
            }
            links[0].onClick(textView);
            if (links[0] instanceof URLSpan) {
                this.textCallback.invoke(((URLSpan) links[0]).getURL());
            }
        } else if (action == 2) {
            // Up: choose the visible link with the latest end before the selection end, or the
            // latest-ending link when nothing is selected. With links at [5,10) and [20,30) and
            // [20,30) selected, only end 10 is below 30, so [5,10) is chosen.
            int bestStart = -1;
            int bestEnd = -1;
            for (ClickableSpan candidate : candidates) {
                int end = spannable.getSpanEnd(candidate);
                if ((end < selEnd || selStart == selEnd) && end > bestEnd) {
                    bestStart = spannable.getSpanStart(candidate);
                    bestEnd = end;
                }
            }
            if (bestStart >= 0) {
                Selection.setSelection(spannable, bestEnd, bestStart);
                return true;
            }
        } else if (action == 3) {
            // Down: choose the visible link with the smallest start after selStart, or the first
            // link when nothing is selected. With [5,10) selected and links starting at 5 and 20,
            // only 20 is greater than 5, so [20,30) is chosen.
            int bestStart = Integer.MAX_VALUE;
            int bestEnd = Integer.MAX_VALUE;
            for (ClickableSpan candidate : candidates) {
                int start = spannable.getSpanStart(candidate);
                if ((start > selStart || selStart == selEnd) && start < bestStart) {
                    bestStart = start;
                    bestEnd = spannable.getSpanEnd(candidate);
                }
            }
            // bestEnd changes whenever bestStart does, so it shows whether any link was found.
            if (bestEnd < Integer.MAX_VALUE) {
                Selection.setSelection(spannable, bestStart, bestEnd);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canSelectArbitrarily() {
        // Lets the user place a selection anywhere, not only at link bounds.
        return true;
    }

    @Override
    public boolean down(TextView textView, Spannable spannable) {
        // Moves to the next link first and scrolls only when there is none; right, left and up
        // follow the same order.
        if (a(3, textView, spannable)) {
            return true;
        }
        return super.down(textView, spannable);
    }

    @Override
    public boolean handleMovementKey(TextView textView, Spannable spannable, int keyCode, int movementMetaState, KeyEvent keyEvent) {
        // Only the first press of center or enter without modifiers clicks, so holding the key
        // does not click again and again.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && KeyEvent.metaStateHasNoModifiers(movementMetaState)
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0
                && a(1, textView, spannable)) {
            return true;
        }
        return super.handleMovementKey(textView, spannable, keyCode, movementMetaState, keyEvent);
    }

    @Override
    public void initialize(TextView textView, Spannable spannable) {
        // Clears both the selection and the marker, so text set on the view starts with no link
        // chosen.
        Selection.removeSelection(spannable);
        spannable.removeSpan(spanMarker);
    }

    @Override
    public boolean left(TextView textView, Spannable spannable) {
        if (a(2, textView, spannable)) {
            return true;
        }
        return super.left(textView, spannable);
    }

    @Override
    public void onTakeFocus(TextView textView, Spannable spannable, int direction) {
        Selection.removeSelection(spannable);
        // Backward focus places the marker at 0 with point-point flags; the key logic reads only
        // whether it is present.
        if ((direction & View.FOCUS_BACKWARD) != 0) {
            spannable.setSpan(spanMarker, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            spannable.removeSpan(spanMarker);
        }
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.touchMoved = false;
        } else if (action == MotionEvent.ACTION_MOVE && !this.touchMoved) {
            // Checked until the first crossing only; later moves cannot reset the flag within a
            // gesture.
            this.touchMoved = Math.abs(motionEvent.getX() - this.downX) > this.touchSlop
                    || Math.abs(motionEvent.getY() - this.downY) > this.touchSlop;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll offset.
            int x = (int) motionEvent.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            int y = (int) motionEvent.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            Layout layout = textView.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = spannable.getSpans(offset, offset, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A dragged touch clicks nothing on release, but the selection is still
                    // cleared.
                    if (!this.touchMoved) {
                        links[0].onClick(textView);
                        if (links[0] instanceof URLSpan) {
                            this.textCallback.invoke(((URLSpan) links[0]).getURL());
                        }
                    }
                    Selection.removeSelection(spannable);
                } else {
                    // On down, the touched link is selected so it shows as pressed until the
                    // finger lifts.
                    Selection.setSelection(spannable, spannable.getSpanStart(links[0]), spannable.getSpanEnd(links[0]));
                }
                // A touch on a link is consumed here and never reaches the scrolling handling in
                // the superclass.
                return true;
            }
            // A touch outside any link clears the selection and then falls through to normal
            // scrolling.
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }

    @Override
    public boolean right(TextView textView, Spannable spannable) {
        if (a(3, textView, spannable)) {
            return true;
        }
        return super.right(textView, spannable);
    }

    @Override
    public boolean up(TextView textView, Spannable spannable) {
        if (a(2, textView, spannable)) {
            return true;
        }
        return super.up(textView, spannable);
    }

    public static final class Holder {
        static {
            vmppro.init(3995);
        }

        public Holder() {
        }

        /**
         * The marker argument is ignored; this form is the one used by the static initializer.
         */
        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The shared instance, made on first use.
         */
        public final MovementMethod a() {
            // Creates the instance on first call and returns the same one afterwards.
            if (ScrollingTextMovement.a() == null) {
                ScrollingTextMovement.a(new ScrollingTextMovement());
            }
            return ScrollingTextMovement.a();
        }
    }
}
