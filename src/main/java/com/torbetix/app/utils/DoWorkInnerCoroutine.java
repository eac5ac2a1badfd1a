package com.torbetix.app.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import shellsuperv.vmppro;

@DebugMetadata(c = "com.torbetix.app.utils.Timber$CoroutinePersistLogWorker$doWork$2$1", f = "Timber.kt", l = {}, m = "invokeSuspend")
public final class DoWorkInnerCoroutine extends SuspendLambda implements Function2 {
    public CoroutineScope scope;

    public int label;

    public final DoWorkCoroutine doWorkCoroutine;

    static {
        vmppro.init(4601);
        vmppro.init(4600);
        vmppro.init(4599);
    }

    public DoWorkInnerCoroutine(DoWorkCoroutine doWorkCoroutine, Continuation cont) {
        // Arity 2: invoked with a CoroutineScope and a completion continuation.
        super(2, cont);
        this.doWorkCoroutine = doWorkCoroutine;
    }

    @Override
    public final native Continuation<Unit> create(Object value, Continuation<?> completion);

    @Override
    public final native Object invoke(Object scope, Object completion);

    @Override
    public final native Object invokeSuspend(Object result);
}
