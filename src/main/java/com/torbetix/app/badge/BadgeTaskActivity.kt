/*
 * Plugs into NetworkTempleteActivity's load cycle: initView builds the title bar and a vertical
 * list backed by BadgeTaskDialogAdapter, requestData hands the task-list call to fetchData, and
 * setupView passes the parsed groups to the adapter. reSubmitData simply reloads as a refresh. A
 * response that is not a BadgeTaskResponse, or has no data, leaves the list as it was.
 */
package com.torbetix.app.badge

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.ui.BadgeTaskDialogAdapter
import app.network.ApiClient
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.badge.model.BadgeTaskResponse
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

/**
 * The badge tasks: one group a subject, each listing the badges that its tasks earn.
 */
class BadgeTaskActivity : NetworkTempleteActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BadgeTaskActivity::class.java))
        }
    }

    private var taskAdapter: BadgeTaskDialogAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_badge_task

    override fun initView() {
        // Each lookup is null-safe, so a layout without the title or the list skips that setup
        // instead of crashing. If the list is missing, taskAdapter stays null and setupView does
        // nothing.
        findViewById<TitleBar>(R.id.badge_task_title)?.let {
            setWhiteImmersionBar(it)
            it.setBackIconBlack()
        }
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        findViewById<RecyclerView>(R.id.badge_task_recycler)?.let {
            it.layoutManager = LinearLayoutManager(this)
            taskAdapter = BadgeTaskDialogAdapter(it)
            it.adapter = taskAdapter
        }
    }

    override fun initListener() {
    }

    override fun requestData(isRefresh: Boolean) {
        fetchData(0, isRefresh, ApiClient.getApi().getBadgeTaskList())
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(code: Int, isSuccess: Boolean, response: BaseResponse) {
        (response as? BadgeTaskResponse)?.data?.let { taskAdapter?.setData(it) }
    }
}
