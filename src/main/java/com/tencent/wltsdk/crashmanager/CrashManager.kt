package com.tencent.wltsdk.crashmanager

import android.app.Application
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.util.DebugConfig
import com.tencent.wltsdk.base.util.ProcessUtils

/**
 * 崩溃堆栈日志管理类
 */
object CrashManager {
    /**
     * 默认的线程处理器
     */
    private var defaultThreadHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 初始化异常崩溃管理者
     * @param application Application
     * @param appId String
     * @param strategy BuglyStrategy
     */
    fun init(
        application: Application,
        appId: String,
        strategy: BuglyStrategy = CrashReport.UserStrategy(application)
    ) {
        Bugly.init(application, appId, DebugConfig.DEBUG, strategy)
        // Uses the same debug flag as Bugly.init so both calls agree on whether this is a
        // development device.
        CrashReport.setIsDevelopmentDevice(application, DebugConfig.DEBUG)

        //拦截未捕获异常，在主进程记录日志后交给默认处理器
        defaultThreadHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(t: Thread, e: Throwable) {
                // The crash is logged first and then passed to the previous default handler, which
                // on Android usually ends the process.

                // Crashes in secondary processes are still passed to the previous handler but are
                // not logged here.
                // UnsatisfiedLinkError is passed to the previous handler but never logged.
                if (ProcessUtils.isMainProcess(application) && !ignore(e)) {
                    LogUtil.e("CrashManager#UncaughtException=> thread=${t.name}", e)
                }

                defaultThreadHandler?.uncaughtException(t, e)
            }
        })
    }

    /**
     * 异常上报
     * 捕获需要上报的异常
     * @param throwable Throwable
     */
    fun report(throwable: Throwable) {
        // Reports a caught exception without ending the process; use this for errors that were
        // handled.
        CrashReport.postCatchedException(throwable)
    }

    /**
     * 是否忽略该异常
     * @param e Throwable
     * @return Boolean
     */
    private fun ignore(e: Throwable): Boolean {
        if (e is UnsatisfiedLinkError) {
            return true
        }
        return false
    }
}
