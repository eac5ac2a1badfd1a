/*
 * Adapts a Kotlin one-argument function into an AnimatorListenerAdapter that reacts only to the
 * end of an animation and passes the finished Animator to the stored callback;
 * TransportAdapter.animateExpand uses it to run CollapseCallback.
 */
package app.tourist.transport.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 动画结束监听类
 */
public final class AnimationEndListener
  extends AnimatorListenerAdapter {
  public final Function1<? super Animator, Unit> callback;
  
  
  public AnimationEndListener(Function1<? super Animator, Unit> callback) {
    this.callback = callback;
  }
  
  
  @Override
  public void onAnimationEnd(Animator animation) {
    Intrinsics.checkParameterIsNotNull(animation, "animation");
    this.callback.invoke(animation);
  }
  
}
