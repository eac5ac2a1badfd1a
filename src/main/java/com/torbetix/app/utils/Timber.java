package com.torbetix.app.utils;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import shellsuperv.vmppro;

/**
 * Process-wide logging holder. All of its state is static and shared by every thread that touches
 * it.
 */
public final class Timber {

    public static final Timber INSTANCE;

    public static final ScheduledExecutorService scheduler;

    public static final Runnable uploadTask;

    public static String logText;

    public static boolean sending;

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
        // Fixed pool of three threads. This initializer schedules nothing; uploadTask is only
        // stored.
        ScheduledExecutorService executorService = Executors.newScheduledThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(executorService, "Executors.newScheduledThreadPool(3)");
        scheduler = executorService;
        // ReportUploader reads Timber.INSTANCE when it runs, and INSTANCE is already assigned
        // above.
        uploadTask = ReportUploader.INSTANCE;
        // Starts as an empty string, not null.
        logText = "";
        // For "Foo$Bar$1" the match is "$Bar$1". A name with no '$' has no match.
        sanitizerPattern = new Regex("(\\$\\w+)+$");
    }

    public static final native String a(Timber timber);

    public static final native void a(Timber timber, int value);

    public static final native int b(Timber timber);

    public final native String a();

    public final native void a(int priority, String tag, String message, Throwable throwable);

    public final native void a(String message);

    public final native void a(String message, Throwable throwable);

    public final native void a(Throwable throwable);

    public final native void b(String message);

    public final native void c(String message);

    public final native void d(String message);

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
        public native Object doWork(Continuation<? super ListenableWorker.Result> continuation);
    }
}
