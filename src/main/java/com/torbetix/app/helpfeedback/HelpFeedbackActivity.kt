/*
 * Shows the help categories as ViewPager pages, with shortcuts to AI customer service and, after
 * login, to the feedback form. requestData fetches the help list, and setupView stores it in
 * mNetData, builds one fragment per category in list order, gives the same list to the
 * HelpFeedTypeView tab strip and resets the pager to page 0. Taps on a tab arrive as
 * HelpFeedTypeView.ClickEvent over EventBus and move the pager through selectCategory. A page
 * swipe posts a ClickEvent with position -1, which this activity's own subscriber ignores.
 * mNetData is the shared state read by the page listener, the subscriber and selectCategory.
 */
package com.torbetix.app.helpfeedback

import androidx.fragment.app.FragmentPagerAdapter
import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.HelpListResponse
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar
import app.extensions.ActivityLauncher
import app.alarm.FragmentListAdapter
import app.analytics.Analytics
import app.extensions.requireLogin
import app.extensions.onClick
import app.network.ApiClient
import app.util.LocaleUtils
import app.util.TypefaceHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HelpFeedbackActivity : NetworkTempleteActivity() {


    companion object {
        /**
         * A null context launches nothing.
         */
        fun start(context: Context?) {
            context?.let {
                ActivityLauncher.launch(it, HelpFeedbackActivity::class.java)
            }
        }
    }

    private lateinit var mViewPagerAdapter: FragmentListAdapter<HelpFeedbackViewFragment>
    /**
     * Stays null until setupView runs, so every reader goes through safe calls and does nothing
     * before data arrives.
     */
    private var mNetData: HelpListResponse.HelpListData? = null



    override fun getLayoutId(): Int {
        return R.layout.activity_helpfeedback
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_help_and_feedback"
    }

    override fun retriveIntent() {
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ai_service).onClick {
            CustomerServiceActivity.Companion().start(this)
        }
        // 寫回饋按鈕事件
        findViewById<AppTextView>(R.id.help_feedback).onClick {
            requireLogin {
                Analytics.INSTANCE.onEvent("click_help_and_feedback_feedback_button", null)
                FeedBackActivity.start(this@HelpFeedbackActivity)
            }
        }
        findViewById<ViewPager>(R.id.help_feedback_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // 在这里处理页面切换时的逻辑
                mNetData?.types_data?.get(position)?.let {
                    EventBus.getDefault().post(HelpFeedTypeView.ClickEvent(-1, it))
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).centerTxt?.typeface = if (LocaleUtils.isChineseLocale()) {
            Typeface.DEFAULT_BOLD
        } else {
            TypefaceHelper.INSTANCE.a(this)
        }
        findViewById<TitleBar>(R.id.titleBar).backIv.setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = findViewById(R.id.loadingView)

    }

    /**
     * Moves the pager first, then logs the tab click with the category's type_content and id
     * looked up at the same index.
     */
    fun selectCategory(index: Int) {
        val vp = findViewById<ViewPager>(R.id.help_feedback_viewpager)
        vp.currentItem = index
        Analytics.INSTANCE.onEvent("click_help_and_feedback_list_tab", null, mapOf("type" to mNetData?.types_data?.get(index)?.type_content, "type_id" to mNetData?.types_data?.get(index)?.id), false, false)
    }

    override fun requestData(refresh: Boolean) {
        fetchData(0, refresh, ApiClient.getApi().getHelpList("", 0, 10))
    }


    override fun setupView(index: Int, refresh: Boolean, response: BaseResponse) {
        mNetData = (response as HelpListResponse).data
        mNetData?.types_data?.let { types_data ->
            val fragments = mutableListOf<HelpFeedbackViewFragment>().apply {
                types_data.forEach { category ->
                    add(HelpFeedbackViewFragment.Companion().newInstance(category))
                }
            }
            findViewById<HelpFeedTypeView>(R.id.help_feedback_titles).setCategories(types_data)
            // With this behavior only the visible fragment reaches RESUMED, and the other pages
            // stop at STARTED.
            mViewPagerAdapter = FragmentListAdapter(supportFragmentManager, ArrayList(fragments), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
            findViewById<ViewPager>(R.id.help_feedback_viewpager).adapter = mViewPagerAdapter
            // Keeping as many offscreen pages as there are categories means no category fragment
            // is destroyed while switching. ViewPager raises any limit below 1 to 1, so an empty
            // list still works.
            findViewById<ViewPager>(R.id.help_feedback_viewpager).offscreenPageLimit = types_data.size
            findViewById<ViewPager>(R.id.help_feedback_viewpager).currentItem = 0

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: HelpFeedTypeView.ClickEvent) {
        // Position -1 marks events posted by the page listener. Skipping them stops a swipe from
        // setting the page again and logging a tab click.
        if (event.position != -1) {
            // indexOf depends on the category's equality. A category not in the current list, for
            // example one from before a refresh, falls back to the first tab.
            val index = mNetData?.types_data?.indexOf(event.category) ?: -1
            if(index != -1) {
                selectCategory(index)
            } else {
                selectCategory(0)
            }
        }
    }
}
