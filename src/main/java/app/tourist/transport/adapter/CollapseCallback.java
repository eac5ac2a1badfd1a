/*
 * Serves as the end-of-animation callback for a transport row that TransportAdapter fades out.
 * When it is invoked with the finished Animator, it hides that row's detail LinearLayout and shows
 * the row's separator line view.
 */
package app.tourist.transport.adapter;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 折叠动画回调
 */
public final class CollapseCallback
  extends Lambda<Unit>
  implements Function1<Animator, Unit> {
  public final LinearLayout layout;
  public final BaseViewHolder2 holder;
  
  
  public CollapseCallback(LinearLayout layout, TransportAdapter adapter, BaseViewHolder2 holder, final int index) {
    super(1);
    this.layout = layout;
    this.holder = holder;
  }
  
  
  @Override
  public Unit invoke(Animator animator) {
    hideLayoutAndShowLine(animator);
    return Unit.INSTANCE;
  }
  
  
  /**
   * A null Animator is rejected by the parameter check. Each step is skipped when its view is
   * null. The line view is looked up through the holder when the animation ends, not when the
   * callback is built.
   */
  public final void hideLayoutAndShowLine(Animator it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    LinearLayout linearLayout = this.layout;
    if (linearLayout != null) {
      linearLayout.setVisibility(View.GONE);
    }
    BaseViewHolder2 baseViewHolder2 = this.holder;
    if (baseViewHolder2 != null) {
      View lineView = baseViewHolder2.findView(com.torbetix.app.widget.calendarview2.R.id.line);
      if (lineView != null) {
        lineView.setVisibility(View.VISIBLE);
      }
    }
  }
  
  
}
