/*
 * Shows a member-benefits comparison screen: a row of tab views above a ViewPager with one
 * EquityComparisonFragment page per card level. For VIP users, requestData fetches the user level
 * list and setupView adds the current level and then each bound card through addItem. addItem
 * appends to viewList, list and bindingCardList together, so tab i, page i and card i share an
 * index. Non-VIP users get one fixed fragment and the tab strip is hidden. Tab clicks move the
 * pager, and page changes call selectPosition to restyle the tabs, which keeps both in sync.
 */
package com.torbetix.app.vip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.vip.bean.BindingCardResp
import com.torbetix.app.vip.bean.UserLevelResponse
import com.torbetix.app.vip.fragment.EquityComparisonFragment

import app.util.CodeUtil
import app.util.DensityUtils
import app.util.UrlRouter
import app.network.ApiClient
import app.extensions.startActivity
import app.extensions.extraOfDefault

import kotlinx.android.synthetic.main.activity_membership_comparative_benefits.*
import kotlinx.android.synthetic.main.layout_navigation_bar_content1_item.view.*

import java.util.ArrayList

/**
 * 会员中心-权益对比
 */
class EquityComparisonActivity : NetworkTempleteActivity() {
    //  判断页面是否VIP
    val isVip by extraOfDefault("isVip", true)
    /**
     * Together with levelType, picks the page shown first after loading; left empty, the first
     * page is used.
     */
    val levelId by extraOfDefault("levelId", "")
    val levelType by extraOfDefault("levelType", "")
    /**
     * Shown as the tab name instead of the card level name when a card's levelType is "2".
     */
    val memberCardHolder: String = CodeUtil.getStringFromRes(R.string.vip_member_card_holder)

    companion object {
        // The safe call means a null context starts nothing.
        fun launch(context: Context?, isVip: Boolean = true, levelId: String = "", levelType: String = "") {
            context?.startActivity<EquityComparisonActivity>("isVip" to isVip, "levelId" to levelId, "levelType" to levelType)
        }
    }

    /**
     * Tab views; index i must match page i in list and card i in bindingCardList.
     */
    var viewList = arrayListOf<View>()
    private var list = ArrayList<EquityComparisonFragment>()
    private var bindingCardList = ArrayList<BindingCardResp>()
    override fun getLayoutId() = R.layout.activity_membership_comparative_benefits


    /**
     * Assigned in initView; setupView calls notifyDataSetChanged on it, so initView has to run
     * first.
     */
    lateinit var adapter: FragmentPagerAdapter

    override fun initView() {
       // 设置沉浸式效果
        setTransparentImmersionBar(null)

        mLoadingView = loadingView

        if (!isVip) {
            //  不是VIP 则只添加标粉用户Tab
            horizon_scroll.visibility = View.GONE
            btn_upgrade_now.text = CodeUtil.getTextFromRes(R.string.bay_annual_card)
            list.add(EquityComparisonFragment("levelId$1", "levelType1"))
        }

        // Keeps up to two pages on each side of the current one alive.
        view_membership_comparative.offscreenPageLimit = 2

        // Called again in setupView once the tabs have been added.
        setChangeListener()
        //页面默认选中第一页
        selectPosition(0)

        adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return bindingCardList[position].cardLevelName
            }

            // Left empty so fragments that move past the offscreen limit are not torn down.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // 不销毁页面，保留已创建的Fragment
            }
        }

        view_membership_comparative.adapter = adapter

        view_membership_comparative.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectPosition(position)
            }
        })
    }

    override fun onCdpArriveEventId() = "arrive_member_center_benefits_compare"

    /**
     * Non-VIP users fetch nothing and keep the single fragment added in initView.
     */
    override fun requestData(resetPageNum: Boolean) {
        if (isVip) {
            fetchData(1, true, ApiClient.getApi().getUserLevelList(), true)
        }
    }

    override fun setupView(requestType: Int, hasMore: Boolean, response: BaseResponse) {
        val userLevelResponse = (response as UserLevelResponse)

        userLevelResponse.data?.let { data ->
            //  第一个固定是当前会员等级
            addItem(BindingCardResp("", "", "", "", data.levelType, data.levelId ?: "", data.levelName ?: "", data.levelIconUrl ?: "", ""))
            data.bindingCardList?.forEach { bindingCardResp ->
                addItem(bindingCardResp)
            }
            // Rebinds the click listeners so the newly added tabs also move the pager.
            setChangeListener()

            var position = 0

            // Finds the first card whose id and type both match the extras. For example, levelId
            // "5" with levelType "2" matching index 2 opens the third page; with no match,
            // position stays 0.
            if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(levelType)) {
                for (index in bindingCardList.indices) {
                    Log.i("权益对比111", "$levelId" + "-" + "$levelType")
                    Log.i("权益对比222", bindingCardList[index].cardLevelId + "-" + bindingCardList[index].levelType)
                    if (levelId == bindingCardList[index].cardLevelId && levelType == bindingCardList[index].levelType) {
                        position = index
                        break
                    }
                }
            }
            //页面默认选中第一页
            selectPosition(position)
            // Runs before currentItem is set so the pager already knows the new page count.
            adapter.notifyDataSetChanged()
            view_membership_comparative.currentItem = position
        }
    }

    fun addItem(it: BindingCardResp) {
        var item = layoutInflater.inflate(R.layout.layout_navigation_bar_content1_item, null)
        // The title uses the holder label for type "2" cards and the level name otherwise,
        // followed by the tail of govIdMask.
        item.tv_title.text = getTitle(if (it.levelType == "2") memberCardHolder else it.cardLevelName, it.govIdMask)

        layout_navigation_bar_content1.addView(item)

        Glide.with(this@EquityComparisonActivity)
                .asBitmap()
                .load(it.cardLevelIconUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        //设置图片的高宽
                        val realWidth = resource.width
                        val realHeight = resource.height
                        val layoutHeight = DensityUtils.dp2px(20)
                        // Scales the icon to a fixed 20dp height and keeps its aspect ratio. For
                        // example, a 120x40 bitmap with a 60px layoutHeight gives 60*120/40 =
                        // 180px wide; multiplying before dividing limits integer truncation.
                        val layoutWidth = layoutHeight * realWidth / realHeight
                        val layoutParams = item.imageView.layoutParams
                        layoutParams.height = layoutHeight
                        layoutParams.width = layoutWidth
                        item.imageView.setImageBitmap(resource)
                    }
                })

        // These three appends must stay together so the indices stay aligned.
        viewList.add(item)

        list.add(EquityComparisonFragment(it.cardLevelId, it.levelType))

        bindingCardList.add(it)
    }

    //组装文字
    fun getTitle(levelName: String, levelId: String): String {
        // Appends only the last four characters of the second argument. For example, "Gold" with
        // "12345678" gives "Gold5678"; shorter values are appended whole, and an empty value adds
        // nothing.
        return if (levelId.length < 4) {
            "$levelName$levelId"
        } else {
            "$levelName" + "" + levelId.subSequence(levelId.length - 4, levelId.length)
        }
    }


    override fun initListener() {
        btn_upgrade_now.setOnClickListener {
            //立即续费或开通
            UrlRouter.INSTANCE.openUrl(this, "torbetix://customYearTicket", false)
        }
    }

    //    初始化滑动控制器事件监听器
    fun setChangeListener() {
        // Each listener captures its own index i, so tapping tab i shows page i.
        for (i in viewList.indices) {
            viewList[i].setOnClickListener {
                view_membership_comparative.currentItem = i
            }
        }
    }


    /** 设置页面选中 */
    fun selectPosition(position: Int) {
        // Only the selected tab shows its underline and bold title; a position outside the tab
        // range leaves every tab unselected.
        for (index in viewList.indices) {
            if (position == index) {
                viewList[index].view_line.visibility = View.VISIBLE
                viewList[index].tv_title.typeface = Typeface.DEFAULT_BOLD
            } else {
                viewList[index].view_line.visibility = View.GONE
                viewList[index].tv_title.typeface = Typeface.DEFAULT
            }
        }
    }
}
