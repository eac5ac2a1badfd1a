/*
 * Appends the log text handed to the worker to an error.log file in the app's external Documents
 * area, running on the IO dispatcher chosen by DoWorkCoroutine. It reads the text from the
 * worker's input data under the key param_log. It returns the worker's success or failure Result
 * directly, which becomes the value of the enclosing withContext. The body never suspends, so it
 * runs in one step with label 0.
 */
package com.torbetix.app.utils;

import android.os.Environment;

import androidx.work.ListenableWorker;

import com.tencent.wltsdk.base.storage.FileStorageKt;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import shellsuperv.vmppro;

@DebugMetadata(c = "com.torbetix.app.utils.Timber$CoroutinePersistLogWorker$doWork$2$1", f = "Timber.kt", l = {}, m = "invokeSuspend")
public final class DoWorkInnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public int label;

    public final DoWorkCoroutine doWorkCoroutine;

    static {
        vmppro.init(4601);
        vmppro.init(4600);
        vmppro.init(4599);
    }

    public DoWorkInnerCoroutine(DoWorkCoroutine doWorkCoroutine, Continuation cont) {
        super(2, cont);
        this.doWorkCoroutine = doWorkCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DoWorkInnerCoroutine coroutine = new DoWorkInnerCoroutine(this.doWorkCoroutine, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DoWorkInnerCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        // getExternalPrivateFile may give null; in that case nothing is written, yet the worker
        // still reports success.
        File file = FileStorageKt.getExternalPrivateFile("error.log", Environment.DIRECTORY_DOCUMENTS, null);
        if (file != null) {
            // An existing file that cannot be written makes the work item fail before any write is
            // tried.
            if (!file.canWrite()) {
                return ListenableWorker.Result.failure();
            }
            // Start over once the log reaches 2 MB.
            if (file.length() >= 2 * 1024 * 1024) {
                // Writing empty text truncates the file, so a log of 2,097,152 bytes or more is
                // emptied and only the new entry follows.
                FilesKt.writeText(file, "", Charsets.UTF_8);
            }
            String log = this.doWorkCoroutine.worker.getInputData().getString("param_log");
            // A missing param_log appends nothing and still counts as success.
            FilesKt.appendText(file, log == null ? "" : log, Charsets.UTF_8);
        }
        return ListenableWorker.Result.success();
    }
}
