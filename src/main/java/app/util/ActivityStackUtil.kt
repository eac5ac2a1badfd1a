/*
 * Finds, checks and finishes activities, either by walking a Context's wrapper chain or by reading
 * the running ActivityThread's activity records through reflection. getActivityList feeds
 * hasActivity, finishActivityOf and switchTab, and each treats its null result as having no
 * activities. The tab helpers finish other activities and move MainActivity to a tab.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.MainActivity
import java.lang.ref.WeakReference

object ActivityStackUtil {

    // Reads the activity records held by the current ActivityThread through reflection
    fun getActivityList(application: Application?): List<Activity>? {
        try {
            val activityList = mutableListOf<Activity>()

            // Each step reads a private framework field in turn: mLoadedApk, then mActivityThread,
            // then mActivities. A missing field throws, and the catch then returns null rather
            // than an empty list.
            val mLoadedApkField = Application::class.java.getDeclaredField("mLoadedApk")
            mLoadedApkField.isAccessible = true
            val mLoadedApk = mLoadedApkField[application]

            val mActivityThreadField = mLoadedApk.javaClass.getDeclaredField("mActivityThread")
            mActivityThreadField.isAccessible = true
            val mActivityThread = mActivityThreadField[mLoadedApk]

            val mActivitiesField = mActivityThread.javaClass.getDeclaredField("mActivities")
            mActivitiesField.isAccessible = true

            val mActivities = mActivitiesField[mActivityThread]
            // Only a Map is walked, and its records' activity fields are collected in map
            // iteration order; any other value leaves the list empty.
            if (mActivities is Map<*, *>) {
                mActivities.forEach {
                    val activityClientRecord = it.value
                    val activityField = activityClientRecord?.javaClass?.getDeclaredField("activity")
                    activityField?.isAccessible = true
                    val activity = activityField?.get(activityClientRecord) as Activity
                    activityList.add(activity)
                }
            }
            return activityList
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * A null context gives null; otherwise the found Activity is returned only while it is neither
     * finishing nor destroyed.
     */
    fun getAliveActivity(context: Context?): Activity? {
        if (context == null) return null
        return findActivity(context)?.run {
            if (ActivityStackUtil.isActivityAlive(this)) {
                this
            } else null
        }
    }

    fun hasActivity(application: Application?, clz: Class<out Activity>): Boolean {
        // A null list from reflection reports false.
        val activityList = getActivityList(application) ?: return false
        activityList.forEach {
            // The class must match exactly, so a subclass of clz does not count.
            if (it.javaClass == clz) {
                return true
            }
        }
        return false
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
    }

    fun finishActivityOf(application: Application?, clz: Class<out Activity>): Boolean {
        // Only the first activity whose class equals clz exactly is finished; subclasses do not
        // match. A null list from reflection reports false.
        val activityList = getActivityList(application) ?: return false
        activityList.forEach {
            if (it.javaClass == clz) {
                finishActivity(it)
                return true
            }
        }
        return false
    }

    // 可从 Activity、DecorContext、FragmentContext 中找出 Activity 对象
    fun findActivity(baseContext: Context?): Activity? {
        var context: Context? = baseContext
        val contextList = mutableListOf<Context>()

        // The loop records each visited wrapper and steps to its baseContext. It returns null on a
        // null link or a repeated context, which stops a cycle from looping forever, and when the
        // chain leaves ContextWrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            getDecorActivity(context)?.let {
                return it
            }
            contextList.add(context)
            context = context.baseContext
            if (context == null) {
                return null
            }

            if (contextList.contains(context)) {
                return null
            }
        }
        return null
    }

    fun getDecorActivity(ctx: Context?): Activity? {
        if (ctx == null) return null
        // The match is by class name. The field holds a WeakReference, so an activity that has
        // been collected gives null, as does any reflection failure.
        return if (ctx::class.java.name == "com.android.internal.policy.DecorContext") {
            try {
                ctx::class.java.getDeclaredField("mActivityContext").apply {
                    isAccessible = true
                }.let {
                    (it[ctx] as WeakReference<*>).get() as Activity?
                }
            } catch (e: Exception) {
                null
            }
        } else null
    }

    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun gotoTab0() {
        switchTab(0)
    }

    fun gotoTab1WithArg(scheme: String) {
        switchTab(1, scheme)
    }

    fun gotoTab2() {
        switchTab(2)
    }

    fun gotoTab3() {
        switchTab(3)
    }

    /**
     * Example: gotoTab1WithArg(s) finishes every listed activity whose class is not MainActivity
     * and calls setCurrentItem(1, s) on MainActivity. A null arg becomes an empty string, and an
     * unreadable list does nothing.
     */
    fun switchTab(tab: Int, arg: String?="") {
        val activityList = getActivityList(TORBETIXApplication.getInstance())
        activityList?.forEach {
            if (it != null) {
                if (it.javaClass != MainActivity::class.java) {
                    it.finish()
                } else {
                    (it as MainActivity).setCurrentItem(tab, arg ?: "")
                }
            }
        }
    }
}
