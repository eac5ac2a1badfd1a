package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import shellsuperv.vmppro;

public final class TouchGuardListener
  implements View.OnTouchListener
{
  public float touchOffset;
  
  // onTouch has a native body; the shell is initialised before first use
  static
  {
    // The shell must be initialised in the static block, before onTouch can run, because the
    // method has no Java body.
    vmppro.init(5510);
  }
  
  /**
   * All touch handling is native; the returned boolean tells the view whether the event was
   * consumed.
   */
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public native boolean onTouch(View paramView, MotionEvent paramMotionEvent);
}
