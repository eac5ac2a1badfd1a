/*
 * Runs a wrapped task after renaming the thread it runs on, so thread dumps and logs show the
 * given name.
 */
package com.tencent.wltsdk.base.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * 给线程命名
 *
 */
public final class RunnableWrapper implements Runnable {

    public final String name;

    public final Runnable runnable;

    public RunnableWrapper(String name, Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        this.name = name;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
        // The name stays on the thread after the task ends, so a pooled thread keeps it until
        // something renames it.
        currentThread.setName(name);
        runnable.run();
    }
}
