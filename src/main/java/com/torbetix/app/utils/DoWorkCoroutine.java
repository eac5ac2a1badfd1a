/*
 * Runs the body of the log worker inside the scope made by coroutineScope. On its first step it
 * moves the file work to the IO dispatcher by starting DoWorkInnerCoroutine under withContext. On
 * resume it passes that inner result back. The label field records the step: 0 before the switch
 * and 1 after it, so a resume with label 1 only checks for failure and returns the inner Result.
 */
package com.torbetix.app.utils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import shellsuperv.vmppro;

@DebugMetadata(c = "com.torbetix.app.utils.Timber$CoroutinePersistLogWorker$doWork$2", f = "Timber.kt", l = {173}, m = "invokeSuspend")
public final class DoWorkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope handed in through create; the first step copies it into result so it is kept across
    // the suspension.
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
        super(2, cont);
        this.worker = worker;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DoWorkCoroutine coroutine = new DoWorkCoroutine(this.worker, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DoWorkCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.result = this.scope;
                this.label = 1;
                // withContext returns either the inner worker's Result at once or the suspended
                // marker. The marker is passed up so the caller waits, and the later resume comes
                // in at case 1 with the Result as its argument.
                Object value = BuildersKt.withContext(Dispatchers.getIO(), new DoWorkInnerCoroutine(this, null), this);
                return value == suspended ? suspended : value;
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
