/*
 * Shows the user's skins in a tabbed ViewPager2 and a full-screen overlay while a skin change
 * runs. initView hides the overlay and calls getMySkinData, which sends request type 1 and
 * attaches the pager adapter and tab mediator. The response arrives in submitSucess, which fills
 * the tab-title list the mediator reads by position. showChanging and dismissChanging toggle the
 * overlay and status-bar tint as a pair, and onBackPressed reads the overlay's visibility.
 */
package com.torbetix.app.skin.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import app.deeplink.DeviceUuidFactory
import app.network.api.RepositoryProvider
import app.skin.adapter.SkinPagerAdapter
import app.skin.model.SkinInfoResponse
import kotlinx.android.synthetic.main.activity_my_skin.*

class MySkinActivity : NetworkTempleteActivity() {
    var fragmentAdapter: SkinPagerAdapter? = null
    // Tab titles, looked up by pager position in the TabLayoutMediator callback and filled in
    // submitSucess.
    private var newsTypeList = mutableListOf<String>()
    val newsFragmentList = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    // Back is ignored while the skin-change overlay is visible
    override fun onBackPressed() {
        if (mLoadingView!!.isShown) {
            return
        }
        super.onBackPressed()
    }

    // Undoes showChanging: clears the tip, restores the transparent status bar and hides the
    // overlay, so back presses work again.
    fun dismissChanging() {
        mLoadingView?.setTipText("")
        setTransparentStatusBar()
        mLoadingView?.hideLoadingView()
        mLoadingView?.visibility = View.GONE
    }


    override fun finish() {
        // Every exit through finish, back included, returns RESULT_OK with key_result set to 1.
        setResult(RESULT_OK, intent.putExtra("key_result", 1))
        super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_skin
    }

    fun getMySkinData() {
        // Request type 1 is the tag submitSucess matches to parse a SkinInfoResponse; the device
        // UUID is sent as its argument.
        submitData(1, RepositoryProvider.instance.getSkinInfo(DeviceUuidFactory(this).getUuid().toString()))

        fragmentAdapter = SkinPagerAdapter(this)
        viewPager2.adapter = fragmentAdapter
        tableLayout.setBackgroundColor(7)

        // The mediator creates one tab per adapter page and titles it from newsTypeList[position],
        // so the list needs an entry for each page when tabs are built.
        val tabLayoutMediator=TabLayoutMediator(tableLayout,viewPager2){
                tab,position->
            val tabLayout=tab.view as LinearLayout?
            tabLayout?.setBackgroundColor(0)
            tab.text=newsTypeList[position]
        }
        tabLayoutMediator.attach()
    }

    override fun initListener() {
    }

    override fun initView() {
        setTransparentImmersionBar(mySkinTitleBar)
        // Assigned here because onBackPressed, showChanging and dismissChanging use it; it starts
        // hidden so back works at once.
        mLoadingView = findViewById(R.id.myskinloadingview)
        mLoadingView?.visibility = View.GONE
        getMySkinData()
    }

    override fun requestData(paramBoolean: Boolean) {
    }

    fun setTransparentStatusBar() {
        // Status-bar icons are dark unless the app-wide night mode is MODE_NIGHT_YES.
        ImmersionBar.with(this).statusBarDarkFont(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES).statusBarColor(R.color.transparent).fitsSystemWindows(true).init()
    }

    fun setDimmedStatusBar() {
        // Same setup as setTransparentStatusBar, with the bar tinted black_alpha_40 while the
        // overlay is shown.
        ImmersionBar.with(this).statusBarDarkFont(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES).statusBarColor(R.color.black_alpha_40).fitsSystemWindows(true).init()
    }

    fun showChanging() {
        mLoadingView?.setTipText(resources.getString(R.string.skin_profile_skin_changing))
        setDimmedStatusBar()
        mLoadingView?.visibility = View.VISIBLE
        mLoadingView?.background = ContextCompat.getDrawable(this, R.drawable.bg_black_a40)
        mLoadingView?.showLoading()
    }

    override fun setupView(requestType: Int, paramBoolean: Boolean, baseResponse: BaseResponse) {
    }

    override fun submitSucess(requestType: Int, baseResponse: BaseResponse) {
        super.submitSucess(requestType, baseResponse)

        if (requestType==1){
            // The as? cast yields null for any other response type, which is then skipped.
            val skinInfoResponse=baseResponse as? SkinInfoResponse
            skinInfoResponse?.let {
                val data = it.data
                if (data!=null){

                    newsFragmentList.clear()
                    newsTypeList.add(getString(R.string.skin_myskin_unlocked))
                    data.items
                }
            }
        }
    }

    companion object
}
