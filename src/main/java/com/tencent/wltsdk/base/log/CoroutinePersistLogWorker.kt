/*
 * Runs as a WorkManager job on the IO dispatcher and appends the text passed under "param_log" to
 * error.log in external private storage. Once the file holds 2 MB or more, it is truncated before
 * the append.
 */
package com.tencent.wltsdk.base.log

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CoroutinePersistLogWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        withContext(Dispatchers.IO) {
            val file = getExternalPrivateFile("error.log")
            // A null file writes nothing but still reports success, while an unwritable one fails
            // without retry.
            file?.run {
                if (!canWrite()) return@withContext Result.failure()
                // Start over once the log reaches 2 MB
                if (length() >= 2 * 1024 * 1024) {
                    writeText("")
                }
                val log = inputData.getString("param_log") ?: ""
                appendText(log)
            }
            Result.success()
        }
    }

}
