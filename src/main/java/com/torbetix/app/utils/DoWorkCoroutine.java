package com.torbetix.app.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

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
