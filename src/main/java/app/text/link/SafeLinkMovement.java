/*
 * Handles touches on URL spans in a TextView without opening them: a press highlights the span
 * under the finger, and a release shows the span's URL in a toast. A touch outside any span clears
 * the selection and falls through to LinkMovementMethod's default handling. One shared INSTANCE is
 * provided for use across views.
 */
package app.text.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.alarm.ToastUtils;

public final class SafeLinkMovement extends LinkMovementMethod {
  public static final SafeLinkMovement INSTANCE = new SafeLinkMovement();

  @Override
  public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
    int action = motionEvent.getAction();
    // The value 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Any other action, such as a move,
    // goes straight to the superclass.
    if (action == 1 || action == 0) {
      int x = (int) motionEvent.getX();
      int y = (int) motionEvent.getY();
      // The touch point is moved into the text's own frame by subtracting the padding and adding
      // the scroll offset. For example, x 120 with 20 px of left padding and no scroll gives 100
      // px into the line.
      int totalPaddingLeft = x - textView.getTotalPaddingLeft();
      int totalPaddingTop = y - textView.getTotalPaddingTop();
      int scrollX = totalPaddingLeft + textView.getScrollX();
      int scrollY = totalPaddingTop + textView.getScrollY();
      Layout layout = textView.getLayout();
      int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
      Object[] spans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, URLSpan.class);
      if (!(spans.length == 0)) {
        if (action == 1) {
          // When several spans cover the offset, only the first one is used.
          ToastUtils.INSTANCE.showMessage(((URLSpan) spans[0]).getURL());
        } else if (action == 0) {
          Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
        }
        return true;
      } else {
        // Clearing the selection removes the highlight left by an earlier press on a span.
        Selection.removeSelection(spannable);
      }
    }
    return super.onTouchEvent(textView, spannable, motionEvent);
  }
}
