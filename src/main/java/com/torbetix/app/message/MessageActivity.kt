package com.torbetix.app.message

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.util.AppNative
import com.google.android.material.tabs.TabLayout
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Message centre: one [MessageFragment] page per message type (order 1, account 2, activity 3,
 * system 4) and a "read all" action that marks every message read and reloads the pages.
 */
class MessageActivity : BaseActivity() {

    /** Posted after the messages changed on the server (all read); the pages reload. */
    class DeleteDoneEvent

    /** Posted by a page when it has messages, so the "read all" action is offered. */
    class DeleteMsgEvent(val hasMessage: Boolean)

    /** Asks every page to reload. */
    class MessageRefreshEvent

    private val types = intArrayOf(1, 2, 3, 4)
    private val titles = intArrayOf(
        R.string.message_tab_order, R.string.message_tab_account,
        R.string.message_tab_activity, R.string.message_tab_system
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        setWhiteImmersionBar(titleBar)
        titleBar?.setBackClickListener { finish() }
        val pager = findViewById<ViewPager>(R.id.message_view_pager)!!
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = types.size
            override fun getItem(position: Int): Fragment = MessageFragment.newInstance(types[position])
            override fun getPageTitle(position: Int): CharSequence = AppNative.getString(titles[position])
        }
        pager.offscreenPageLimit = types.size
        findViewById<TabLayout>(R.id.message_tab_layout)?.setupWithViewPager(pager)
        findViewById<View>(R.id.message_read_all)?.setOnClickListener { markAllAsRead() }
        EventBus.getDefault().register(this)
    }

    private fun markAllAsRead() {
        ApiClient.getApi().markAllAsRead().observe(this, Observer { response ->
            if (response is ApiSuccessResponse<*>) {
                EventBus.getDefault().post(DeleteDoneEvent())
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageListShown(event: DeleteMsgEvent) {
        findViewById<View>(R.id.message_read_all)?.visibility = if (event.hasMessage) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context ?: return
            ActivityLauncher.launch(context, MessageActivity::class.java)
        }

        /** The message icon of the home screen: opens the message centre. */
        @JvmStatic
        fun openNotificationSettings(activity: Activity?) = start(activity)
    }
}
