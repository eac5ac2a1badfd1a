/*
 * Writes log lines to the Android system log with a tag taken from the calling class, and turns
 * each ERROR-or-higher message into a persisted report. The error text is stored in the shared
 * logText field and ReportUploader is run on a three-thread scheduler. The store and the run
 * happen together under the class lock, so two errors cannot swap text between storing and
 * uploading. ReportUploader reads logText and uploadCount back through the static a and b
 * accessors. The nested worker then runs the coroutine chain that appends the report to error.log.
 */
package com.torbetix.app.utils;

import android.content.Context;
import android.util.Log;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlinx.coroutines.CoroutineScopeKt;

import shellsuperv.vmppro;

public final class Timber {

    public static final Timber INSTANCE;

    /**
     * Each error-level log submits one task here.
     */
    public static final ScheduledExecutorService scheduler;

    public static final Runnable uploadTask;

    public static String logText;

    public static boolean sending;

    /**
     * Count of reports built so far; ReportUploader raises it before building each one.
     */
    public static int uploadCount;

    // Matches one or more trailing "$name" suffixes
    public static final Regex sanitizerPattern;

    static {
        vmppro.init(6391);
        vmppro.init(6390);
        vmppro.init(6389);
        vmppro.init(6388);
        vmppro.init(6387);
        vmppro.init(6386);
        vmppro.init(6385);
        vmppro.init(6384);
        vmppro.init(6383);
        vmppro.init(6382);
        vmppro.init(6381);
        INSTANCE = new Timber();
        ScheduledExecutorService executorService = Executors.newScheduledThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(executorService, "Executors.newScheduledThreadPool(3)");
        scheduler = executorService;
        uploadTask = ReportUploader.INSTANCE;
        logText = "";
        sanitizerPattern = new Regex("(\\$\\w+)+$");
    }

    public static final String a(Timber timber) {
        return logText;
    }

    public static final void a(Timber timber, int value) {
        uploadCount = value;
    }

    public static final int b(Timber timber) {
        return uploadCount;
    }

    /**
     * Tag from the calling class: its simple name without "$..." suffixes.
     */
    public final String a() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Index 3 skips the frames inside Timber (this method, the four-argument logger and a
        // one-argument wrapper), which leaves the caller of that wrapper. Stacks of three frames
        // or fewer fall back to "Timber".
        if (stackTrace.length <= 3) {
            return "Timber";
        }
        // Example: com.x.MainActivity$onCreate$1 loses $onCreate$1 and then its package, giving
        // MainActivity. A name with no dot is kept whole, because lastIndexOf gives -1 and the
        // substring starts at 0.
        String tag = sanitizerPattern.replace(stackTrace[3].getClassName(), "");
        return tag.substring(tag.lastIndexOf('.') + 1);
    }

    /**
     * Writes to the system log; an error also becomes the text of the next report, which the
     * scheduler sends through uploadTask.
     */
    public final void a(int priority, String tag, String message, Throwable throwable) {
        // A null message logs as empty text, and a throwable adds its stack trace on a new line.
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        // A null tag is replaced by the caller-derived tag; a given tag is used as is.
        Log.println(priority, tag == null ? a() : tag, text);
        // Both Log.ERROR and Log.ASSERT pass this check, so both are reported.
        if (priority >= Log.ERROR) {
            final String report = text;
            scheduler.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (Timber.class) {
                        logText = report;
                        uploadTask.run();
                    }
                }
            });
        }
    }

    public final void a(String message) {
        a(Log.DEBUG, null, message, null);
    }

    public final void a(String message, Throwable throwable) {
        a(Log.ERROR, null, message, throwable);
    }

    /**
     * A null throwable logs an empty message at ERROR level; a null getMessage also ends up as
     * empty text in the four-argument method.
     */
    public final void a(Throwable throwable) {
        a(Log.ERROR, null, throwable == null ? "" : throwable.getMessage(), throwable);
    }

    public final void b(String message) {
        a(Log.ERROR, null, message, null);
    }

    public final void c(String message) {
        a(Log.INFO, null, message, null);
    }

    public final void d(String message) {
        a(Log.WARN, null, message, null);
    }

    /**
     * WorkManager worker that runs DoWorkCoroutine inside coroutineScope and resumes through
     * DoWorkContinuation.
     */
    public static final class CoroutinePersistLogWorker extends CoroutineWorker {
        static {
            vmppro.init(6459);
        }

        public CoroutinePersistLogWorker(Context context, WorkerParameters params) {
            super(context, params);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(params, "params");
        }

        @Override
        public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
            DoWorkContinuation cont;
            // A DoWorkContinuation with the sign bit set is a resume of this call, and clearing
            // the bit restores the stored step. Any other continuation marks a first call and gets
            // a fresh state object.
            if (continuation instanceof DoWorkContinuation && (((DoWorkContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                cont = (DoWorkContinuation) continuation;
                cont.label -= Integer.MIN_VALUE;
            } else {
                cont = new DoWorkContinuation(this, continuation);
            }
            Object result = cont.result;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (cont.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    cont.state = this;
                    cont.label = 1;
                    // coroutineScope returns either the Result directly or the suspended marker;
                    // on resume, case 1 returns the result that was stored in the continuation.
                    result = CoroutineScopeKt.coroutineScope(new DoWorkCoroutine(this, null), cont);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return result;
        }
    }
}
