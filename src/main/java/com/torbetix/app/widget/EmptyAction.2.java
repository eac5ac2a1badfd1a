package com.torbetix.app.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op callback: invoke does nothing and returns Unit.
 */
public final class EmptyAction extends Lambda implements Function0<Unit> {
  public static final EmptyAction INSTANCE = new EmptyAction();

  public EmptyAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    run();
    return Unit.INSTANCE;
  }

  public final void run() {
  }
}
