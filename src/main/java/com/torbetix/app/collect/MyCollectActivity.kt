/*
 * Shows the user's collected items as tabs, one page each. requestData fetches the collect list as
 * request type 0, and setupView hands that response to showTabs. showTabs turns each returned tab
 * into a Category and builds one MyCollectFragment per category in the view pager. The categories
 * list is the state shared with the EventBus handler, which maps a tab-click event back to a list
 * index and selects that page. Selecting a tab also logs it and reports an analytics event.
 */
package com.torbetix.app.collect

import androidx.fragment.app.FragmentPagerAdapter
import android.content.Context
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.collect.model.MyCollectResponse
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView.ClickEvent
import app.alarm.FragmentListAdapter
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.util.CodeUtil
import kotlinx.android.synthetic.main.activity_my_collect.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的收藏-首页
 */
class MyCollectActivity : NetworkTempleteActivity()
{
    /**
     * Only showTabs fills this list. A category's position in it is both its tab index for
     * selectTab and the id it is given.
     */
    private val categories=ArrayList<Category>()

    override fun requestData(isRefresh: Boolean)
    {
        // Type 0 is the key that setupView matches to recognise the collect-list response.
        fetchData(0,isRefresh,ApiClient.getApi().getMyCollectList(1,20,""))
    }

    override fun reSubmitData()
    {
        requestData(true)
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_my_collect
    }

    override fun initView()
    {
        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()
        titleBar.setBackClickListener {
            Analytics.INSTANCE.onEvent("click_my_collection_return", null)
            finish()
        }
        // Setting mLoadingView lets showTabs show the no-data state on it. Retrying from that view
        // reloads with isRefresh false.
        mLoadingView = loadingView
        mLoadingView?.setRetryListener {
            requestData(false)
        }
    }

    override fun initListener()
    {
    }

    override fun onCdpArriveEventId()="arrive_my_collection"
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: ClickEvent) {
        // A position of -1, or a category that indexOf cannot find by equals, falls back to the
        // first tab.
        if(event.position!=-1) {
            val index=categories.indexOf(event.category)
            if(index!=-1)
                selectTab(index)
            else
                selectDefaultTab()
        }else
        {
            selectDefaultTab()
        }
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse)
    {
        when(type)
        {
            // Other types are ignored. A response that is not a MyCollectResponse, or has null
            // tabs, leaves the screen unchanged.
            0->{
                (response as? MyCollectResponse)?.data?.tabs?.let{
                    showTabs(it)
                }

            }
        }
    }

    fun showTabs(orgCategories:ArrayList<MyCollectResponse.CollectTab>?)
    {
        // A null list keeps the previous categories, so the empty check below then judges the
        // earlier content.
        if(orgCategories!=null)
        {
            categories.clear()
            orgCategories.forEachIndexed { index,category->
                val newCategory=Category()
                // The id is the list position, so the third tab gets "2".
                newCategory.id=index.toString()
                newCategory.type_name=category.material_type?:""
                newCategory.type_content=category.material_name?:""
                categories.add(newCategory)
            }
        }
        if(categories.size==0)
        {
            //显示无数据
            mLoadingView?.showNoData(CodeUtil.getStringFromRes(R.string.collect_no_data))
        }else {
            help_order_center_titles.setCategories(categories)
            val fragments=categories.map {
                MyCollectFragment.Companion().newInstance(it)}
            help_order_center_viewpager?.run {
                adapter = FragmentListAdapter(supportFragmentManager, ArrayList(fragments), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                // Keeps every page's fragment alive, while BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                // resumes only the visible one.
                offscreenPageLimit = categories.size
                currentItem=0
            }
        }
    }
    fun selectDefaultTab()
    {
        selectTab(0)
        // The posted event also reaches onClickEventReceived here. Position 0 with categories[0]
        // resolves to selectTab(0) rather than calling this method again.
        val curCategory=categories[0]
        val event = ClickEvent(0, curCategory)
        EventBus.getDefault().post(event)
    }

    fun selectTab(position:Int)
    {
        help_order_center_viewpager.run {
            currentItem = position
        }
        val curCategory=categories[position]
        BuglyLog.e("CDP上报", "click_my_collection_tab,ID:$position,title:"+curCategory.type_content)
        Analytics.INSTANCE.onEvent("click_my_collection_tab", "", mapOf("ID" to position, "title" to curCategory.type_content), false, false)
    }
    companion object {
        /**
         * A null context launches nothing.
         */
        fun start(context: Context?) {
            context?.let {
                ActivityLauncher.launch(it, MyCollectActivity::class.java,)
            }
        }
    }
}
