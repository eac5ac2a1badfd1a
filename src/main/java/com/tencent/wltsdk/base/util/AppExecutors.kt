package com.tencent.wltsdk.base.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared executors: the main thread, one background thread for disk work and a pool sized to the
 * processors for computation.
 */
object AppExecutors {
    private val mainHandler = Handler(Looper.getMainLooper())

    val mainThread: Executor = Executor { command -> mainHandler.post(command) }

    val diskIO: ExecutorService = Executors.newSingleThreadExecutor()

    val cpuIO: ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
}
