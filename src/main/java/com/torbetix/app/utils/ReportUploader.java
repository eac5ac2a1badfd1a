/*
 * Builds one report from Timber's current error text and hands it to WorkManager as a one-time
 * CoroutinePersistLogWorker job. Each run first raises Timber's upload counter, so the header
 * carries the report's sequence number. That header, a newline and the log text go in as the
 * param_log input, which the worker appends to its file.
 */
package com.torbetix.app.utils;

import android.os.Build;

import com.tencent.wltsdk.base.system.BaseApplication;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReportUploader implements Runnable {

    public static final ReportUploader INSTANCE = new ReportUploader();

    @Override
    public final void run() {
        try {
            Timber timber = Timber.INSTANCE;
            // The counter is raised before it is read back, so the first report carries 1, the
            // second 2, and so on.
            Timber.a(timber, Timber.b(timber) + 1);
            StringBuilder logBuilder = new StringBuilder(">>>>>\u7b2c");
            logBuilder.append(Timber.b(Timber.INSTANCE));
            logBuilder.append("\u6b21\u4e0a\u62a5<<<<<");

            OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(Timber.CoroutinePersistLogWorker.class);
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("param_log", logBuilder + "\n" + Timber.a(Timber.INSTANCE));
            request.setInputData(dataBuilder.build());
            OneTimeWorkRequest uploadWorkRequest = request.build();
            Intrinsics.checkNotNullExpressionValue(uploadWorkRequest, "OneTimeWorkRequestBuilde\u2026\n                .build()");

            // On API levels below 21 the request is built but never enqueued.
            if (Build.VERSION.SDK_INT >= 21) {
                WorkManager.getInstance(BaseApplication.Companion.getInstance()).enqueue(uploadWorkRequest);
            }
        } catch (Exception e) {
            // Failures are logged through Timber.b at ERROR level, which schedules another report
            // carrying the exception message.
            Timber.INSTANCE.b(e.getMessage());
        }

    }
}
