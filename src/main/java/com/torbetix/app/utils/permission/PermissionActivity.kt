/*
 * Runs a permission request inside its own activity and reports the outcome to a caller that may
 * not be an activity. start stores the callback in a companion field, packs the permission and
 * explanation lists into an extra, and launches this activity. onCreate reads the extra back and
 * passes the lists to PermissionUtils2.request. When that reports the granted and denied lists,
 * the activity finishes and hands them to the stored callback.
 */
package com.torbetix.app.utils.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wltsdk.base.permission.InputData

class PermissionActivity : AppCompatActivity() {

    companion object {
        /**
         * Only one callback is held at a time, so a second start replaces the first.
         */
        private var pendingCallback: ((List<String>, List<String>) -> Unit)? = null
        fun start(
            context: Context,
            permissions: List<String>,
            explains: List<String>,
            callback: (List<String>, List<String>) -> Unit
        ) {
            pendingCallback = callback
            val data = InputData(permissions, explains)
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra("input_data", data)
            // NEW_TASK lets a non-activity context, such as an application context, start this
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        val input = intent.getSerializableExtra("input_data") as InputData
        PermissionUtils2.request(
            this.let { it },
            input.permissions, input.explains
        ) { granted, denied ->
            finish()
            // The field is cleared before the invoke, so each stored callback runs at most once.
            pendingCallback.also { pendingCallback = null }?.invoke(granted, denied)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
