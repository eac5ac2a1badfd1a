package com.torbetix.app.utils;

import i.Unit;
import i.b0.Continuation;
import i.b0.j.a.DebugMetadata;
import i.b0.j.a.SuspendLambda;
import i.e0.c.Function2;

import kotlinx.coroutines.CoroutineScope;

import shellsuperv.vmppro;

@DebugMetadata(c = "com.torbetix.app.utils.Timber$CoroutinePersistLogWorker$doWork$2", f = "Timber.kt", l = {173}, m = "invokeSuspend")
public final class DoWorkCoroutine extends SuspendLambda implements Function2 {
    public CoroutineScope scope;

    public Object result;

    public int label;

    public final Timber.CoroutinePersistLogWorker worker;

    static {
        vmppro.init(2317);
        vmppro.init(2316);
        vmppro.init(2315);
    }

    public DoWorkCoroutine(Timber.CoroutinePersistLogWorker worker, Continuation cont) {
        // Arity 2: invoked with a CoroutineScope and a completion continuation.
        super(2, cont);
        this.worker = worker;
    }

    @Override
    public final native Continuation<Unit> create(Object value, Continuation<?> completion);

    @Override
    public final native Object invoke(Object scope, Object completion);

    @Override
    public final native Object invokeSuspend(Object result);
}
