/*
 * Holds the suspended state of CoroutinePersistLogWorker.doWork between calls (the resumed result,
 * the step label and the saved worker), so a resume re-enters doWork at the step where it stopped.
 */
package com.torbetix.app.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import shellsuperv.vmppro;

@DebugMetadata(c = "com.torbetix.app.utils.Timber$CoroutinePersistLogWorker", f = "Timber.kt", l = {172}, m = "doWork")
public final class DoWorkContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public Object state;

    public final Timber.CoroutinePersistLogWorker worker;

    static {
        vmppro.init(3503);
    }

    public DoWorkContinuation(Timber.CoroutinePersistLogWorker worker, Continuation cont) {
        super(cont);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells doWork that this object is a resume, so doWork reuses it
        // instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
