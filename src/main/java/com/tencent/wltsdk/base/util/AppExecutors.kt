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

    @get:JvmName("mainThreadExecutor")
    val mainThread: Executor = Executor { command -> mainHandler.post(command) }

    @get:JvmName("diskIOExecutor")
    val diskIO: ExecutorService = Executors.newSingleThreadExecutor()

    @get:JvmName("cpuIOExecutor")
    val cpuIO: ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))

    fun getMainThread(): Executor = mainThread

    fun getDiskIO(): ExecutorService = diskIO

    fun getCpuIO(): ExecutorService = cpuIO
}
