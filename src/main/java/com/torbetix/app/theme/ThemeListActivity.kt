/*
 * Loads the complete theme list in one request and shows it in a vertical RecyclerView. initView
 * hands the recycler view and loading view to the inherited mRecyclerView and mLoadingView fields.
 * requestData goes through the base class's fetchData, whose response arrives in setupView and
 * replaces everything shown. retriveIntent registers the activity with the default EventBus, so
 * its two @Subscribe handlers receive LoginEvent and ThemeLikeEvent posts.
 */
package com.torbetix.app.theme

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.theme.adapter.ThemeListAdapter
import f.l.a.z0.themelike.ThemeLikeEvent
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.theme.model.ThemeListResponse
import kotlinx.android.synthetic.main.activity_theme_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Screen listing all themes in one unpaged list, reloaded whenever a ThemeLikeEvent reports a like.
 */
class ThemeListActivity : NetworkTempleteActivity() {

    companion object {
        fun start(context:Context?){
            context?.let { ActivityLauncher.launch(it,ThemeListActivity::class.java) }
        }
    }

    private var mAdapter :ThemeListAdapter? = null
    /**
     * Backing list reused on every load: setupView empties and refills it before passing it to the
     * adapter.
     */
    private val themeList:ArrayList<ThemeListResponse.ThemeListData> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_theme_list
    }

    override fun initView() {
        setWhiteImmersionBar(theme_list_tb)
        // Uses the system bold face when LanguageHelper asks for it, otherwise the typeface from
        // TypefaceHelper.
        theme_list_tb?.centerTxt?.typeface = if(LanguageHelper.useSystemBold()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(this)
        mAdapter = ThemeListAdapter(this,theme_list_recycler_view)
        theme_list_tb?.backIv?.setImageResource(R.drawable.ic_top_back_black)

        mRecyclerView = theme_list_recycler_view
        mLoadingView = theme_list_loading

        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@ThemeListActivity,RecyclerView.VERTICAL,false)
            adapter = this@ThemeListActivity.mAdapter
            addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val position = layoutParams.viewLayoutPosition
                    // Only the last row gets extra bottom space: with 5 items, position 4 matches
                    // 5 - 1. A null adapter yields -1 - 1 = -2, which no position equals.
                    if(position == (this@ThemeListActivity.mAdapter?.itemCount?:-1) - 1){
                        outRect.bottom = DensityUtils.a(30)
                    }
                }
            })
        }
    }

    override fun initListener() {

    }

    override fun retriveIntent() {
        EventBus.getDefault().register(this)
    }

    override fun requestData(isClean: Boolean) {
        // isClean is ignored; every call, reloads included, passes 0 and true to fetchData for the
        // same unpaged request.
        fetchData(0, true, ApiClient.getApi().getThemeList())
    }

    override fun setupView(rc: Int, showLoading: Boolean, response: BaseResponse) {
        themeList.clear()
        // A response of another type or with null data becomes an empty list, so the screen is
        // cleared rather than left stale.
        val data = (response as? ThemeListResponse)?.data?: arrayListOf()
        themeList.addAll(data)
        mAdapter?.replaceItems(themeList)
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_story_list")
    }

    @Subscribe
    fun onLogin(event:LoginEvent){

    }
    @Subscribe
    fun onReLikeEvent(event:ThemeLikeEvent){
        // favourited is nullable; comparing it with true skips both false and null.
        if(event.favourited == true){
            requestData(true)
        }
    }
}
