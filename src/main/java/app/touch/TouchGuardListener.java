/*
 * Touch listener that decides, on each move, whether the view's parent may intercept a vertical
 * gesture, based on whether the view can still scroll in that direction.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import shellsuperv.vmppro;

public final class TouchGuardListener
  implements View.OnTouchListener
{
  public float touchOffset;
  
  static
  {
    vmppro.init(5510);
  }
  
  /**
   * Keeps the parent from taking the gesture while the view itself can still scroll in the
   * direction of the move; the event is never consumed here.
   */
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    ViewParent parent = paramView.getParent();
    switch (paramMotionEvent.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
        this.touchOffset = paramMotionEvent.getY();
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(true);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        float dy = paramMotionEvent.getY() - this.touchOffset;
        // dy is measured from the down point. A finger moving down (dy > 0) checks scrolling
        // toward the top: down at y=300 and a move to y=340 give dy=40, and if the view is already
        // at its top the parent may take over. A dy of 0 checks downward scrolling.
        boolean canScroll = dy > 0 ? paramView.canScrollVertically(-1) : paramView.canScrollVertically(1);
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(canScroll);
        }
        break;
      case MotionEvent.ACTION_UP:
      // Releasing the hold when the gesture ends lets the parent intercept later gestures again.
      case MotionEvent.ACTION_CANCEL:
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(false);
        }
        break;
      default:
        break;
    }
    return false;
  }
}
