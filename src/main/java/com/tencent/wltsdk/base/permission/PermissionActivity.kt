/*
 * Lets any Context run a permission request and get the granted and denied lists back through a
 * callback. startIntent keeps the callback in a companion field and passes the permissions and
 * explanations as serializable InputData. onCreate hands them to handleRequestPermission, whose
 * completion finishes this activity and then calls the stored callback.
 */
package com.tencent.wltsdk.base.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class PermissionActivity : AppCompatActivity() {
    companion object {
        const val PARAM_INPUT_DATA = "input_data"

        /**
         * One shared slot: a later startIntent overwrites it, so results always go to the most
         * recent caller.
         */
        var globalCallback: ((List<String>, List<String>) -> Unit)? = null

        fun startIntent(
            context: Context,
            permissions: List<String>,
            explains: List<String>,
            callback: (granted: List<String>, denied: List<String>) -> Unit
        ) {
            globalCallback = callback
            val intent = Intent(context, PermissionActivity::class.java)
            val inputData = InputData(
                permissions,
                explains
            )
            intent.putExtra(PARAM_INPUT_DATA, inputData)
            // Needed when the context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Together with the call in onCreate, the activity opens and closes with no transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        val inputData =
            intent.getSerializableExtra(PARAM_INPUT_DATA) as InputData
        handleRequestPermission(
            this,
            inputData.permissions,
            inputData.explains
        ) { granted: List<String>, denied: List<String> ->
            finish()
            globalCallback?.invoke(granted, denied)
        }
    }
}
