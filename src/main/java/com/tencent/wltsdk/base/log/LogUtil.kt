/*
 * Logs through the Logger library in debug builds and persists error-level messages, with any
 * stack trace, to a file. Each persisted message enqueues its own one-time
 * CoroutinePersistLogWorker request. When no tag is given, the tag is the simple name of the
 * calling class, read from a stack trace. Initialising the object adds the Logger adapter and
 * persists a device summary, so the first log call also schedules a file write.
 */
package com.tencent.wltsdk.base.log

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.base.util.DebugConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtil {
    /**
     * Position of the calling frame in a stack trace taken inside createTag
     */
    private const val CALL_STACK_INDEX = 4
    /**
     * Strips trailing $-separated segments, so com.x.Foo$1 becomes com.x.Foo before the package is
     * cut off, leaving Foo.
     */
    private val ANONYMOUS_CLASS = Regex("(\\$\\w+)+$")
    /**
     * The tag length limit is enforced only below API 24, where longer names are cut.
     */
    private const val MAX_TAG_LENGTH = 23

    init {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true)
            .methodCount(3)
            .methodOffset(3)
            .tag("")
            .logStrategy(object : LogStrategy {
                override fun log(priority: Int, tag: String?, message: String) {
                    // Every hyphen is removed from the tag, so "-Foo" is logged as "Foo".
                    Log.println(priority, tag?.replace("-", ""), message)
                }
            })
            .build()
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
        val metrics = DisplayMetrics()
        (BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metrics
        )
        // One line such as Maker_Model_1080x2340_440_30 between two rows of asterisks, giving
        // manufacturer, model, pixel size, density and SDK level.
        val device = """
            *******************************
            ${Build.MANUFACTURER + "_" + Build.MODEL + "_" + metrics.widthPixels + "x" + metrics.heightPixels + "_" + metrics.densityDpi + "_" + Build.VERSION.SDK_INT}
            *******************************
        """.trimIndent()
        persistLog(device)
    }

    private fun createTag(): String {
        val stacktrace = Throwable().stackTrace
        // Needs at least six frames so that index 4 exists; five or fewer throws.
        if (stacktrace.lastIndex <= CALL_STACK_INDEX) {
            throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
        }
        var tag = stacktrace[CALL_STACK_INDEX].className
        tag = ANONYMOUS_CLASS.replace(tag, "")
        tag = tag.substring(tag.lastIndexOf(".") + 1)
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, MAX_TAG_LENGTH)
        }
        return tag
    }

    private fun persistLog(msg: String) {
        val format = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA)
            .format(Date(System.currentTimeMillis()))
        val request = OneTimeWorkRequestBuilder<CoroutinePersistLogWorker>().setInputData(
            Data.Builder().putString(
                "param_log",
                "$format:\n$msg\n\n"
            ).build()
        )
            .build()
        // Below API 21 the request is built but never enqueued, so nothing reaches the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WorkManager.getInstance(BaseApplication.instance).enqueue(request)
        }
    }

    private fun prepareLog(priority: Int, tag: String?, msg: String, throwable: Throwable?) {
        // Console output happens only in debug builds, and createTag runs only here, when no tag
        // was passed.
        if (DebugConfig.DEBUG) {
            Logger.log(priority, tag ?: createTag(), msg, throwable)
        }
        // Persistence ignores DEBUG: ERROR and ASSERT priorities are written in every build, and
        // lower priorities never are.
        if (priority >= Log.ERROR) {
            // The stack trace is appended with no separator after the message.
            val errorMsg = if (throwable == null) msg else msg + Log.getStackTraceString(throwable)
            persistLog(errorMsg)
        }
    }

    @JvmOverloads
    fun d(message: String, t: Throwable? = null, tag: String? = null) = prepareLog(Log.DEBUG, tag, message, t)

    /**
     * The only wrapper shown whose level reaches the persistence branch.
     */
    @JvmOverloads
    fun e(message: String, t: Throwable? = null, tag: String? = null) = prepareLog(Log.ERROR, tag, message, t)

    @JvmOverloads
    fun i(message: String, t: Throwable? = null, tag: String? = null) = prepareLog(Log.INFO, tag, message, t)

    @JvmOverloads
    fun v(message: String, t: Throwable? = null, tag: String? = null) = prepareLog(Log.VERBOSE, tag, message, t)

    @JvmOverloads
    fun w(message: String, t: Throwable? = null, tag: String? = null) = prepareLog(Log.WARN, tag, message, t)

}
