/*
 * Shows a member-level benefits comparison: a header row of level names, one row of per-level
 * cells for each benefit group, and a left column of group names. loadData requests the data.
 * onResult marks the level and content entries whose levelId and levelType both match the
 * constructor arguments, then posts the data to the view model. The observer set in initView then
 * renders the views. Horizontal drags on any tracked scroll view are turned into smoothScrollBy
 * calls on every tracked scroll view, and the scroll views' own touch handling is skipped.
 */
package com.torbetix.app.vip.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.ApiClient
import app.util.DrawableFactory
import app.util.LanguageHelper
import app.util.ThemeHelper
import app.vip.model.DataRequestViewModel
import com.bumptech.glide.Glide
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.vip.bean.EquityComparisonResponse
import com.torbetix.app.vip.bean.LevelList
import com.torbetix.app.vip.bean.RightsGroupList
import kotlin.math.abs

/**
 * 会员权益对比
 */
class EquityComparisonFragment(private val chooseLevelId: String, private val chooseLevelType: String) : NetworkTempleteFragment() {

    /**
     * When the framework recreates the fragment through this constructor, the chosen level id and
     * type are empty strings, so the selection passed to the main constructor is lost.
     */
    constructor() : this("","")

    /**
     * Assigned in initView. onResult posts through it, so initView must have run before a result
     * arrives.
     */
    private lateinit var viewModel: DataRequestViewModel

    /**
     * These scroll views move together in setupScrollSync. renderRightsContent adds to the list.
     */
    private val scrollViews = ArrayList<HorizontalScrollView>()
    //手机主题
    private var isDarkMode = false
    //上一次滑动的X轴位置
    private var posX = 0f
    //上一次滑动的Y轴位置
    private var posY = 0f
    //当前滑动的X轴位置
    private var curX = 0f
    //当前滑动的Y轴位置
    private var curY = 0f
    //滑动距离的判定
    private var distanceThreshold = 10
    //日志
    private var logTag = "主程序"

    override fun getLayoutId(): Int {
        return R.layout.fragment_equity_comparison
    }

    override fun initData() {}

    override fun initView() {
        // Scoped to this fragment, so the data survives as long as the fragment's view model store
        // does.
        viewModel = ViewModelProvider(this)[DataRequestViewModel::class.java]
        viewModel.requestLiveData.observe(this) { dataRequest ->
            dataRequest?.let {
                val levelList = it.levelList
                // Order matters: renderLevelTitles clears ll_right and adds the header row.
                // renderRightsContent only appends to ll_right, so swapping the calls would wipe
                // the content rows.
                renderLevelTitles(levelList)
                val rightsGroupList = it.rightsGroupList
                renderRightsContent(rightsGroupList)
                renderRightsTitles(rightsGroupList)
            }
        }
        //确定手机主题
        context?.let { isDarkMode = ThemeHelper.instance.isDarkMode(it) }
    }

    private fun setupScrollSync() {
        // 同步滚动逻辑
        scrollViews.forEach { scrollView ->
            scrollView.setOnTouchListener { _, event ->
                when (event.action) {
                    // Sets the reference point that each ACTION_MOVE measures from.
                    MotionEvent.ACTION_DOWN -> {
                        //按下 第一次
                        posX = event.x
                        posY = event.y
                        Log.w(logTag,"ACTION_DOWN mPosX:$posX")
                        Log.w(logTag,"ACTION_DOWN mPosY:$posY")
                    }

                    MotionEvent.ACTION_MOVE -> {
                        //滑动
                        curX = event.x
                        curY = event.y
                        //滑动的距离
                        var distance = abs(curX - posX).toInt()
                        Log.w(logTag,"ACTION_MOVE mCurPosX:$curX")
                        Log.w(logTag,"ACTION_MOVE mCurPosY:$curY")
                        // Moves of 10 px or less are ignored and keep posX, so a slow drag of
                        // many small moves scrolls once its sum passes the threshold.
                        if (curX - posX > 0 && abs(curX - posX) > distanceThreshold) {
                            //向右滑动了
                            Log.w(logTag,"向右滑动了！distance："+distance)
                            // When the finger moves right, every view scrolls by the negative
                            // distance, so the content follows the finger.
                            for (scrollView in scrollViews) {
                                scrollView.smoothScrollBy(-distance, 0)
                            }
                        } else if (curX - posX < 0 && abs(curX - posX) > distanceThreshold) {
                            //向左滑动了
                            Log.w(logTag,"向左滑动了！distance："+distance)
                            // When the finger moves left, the positive distance scrolls the
                            // content the other way.
                            for (scrollView in scrollViews) {
                                scrollView.smoothScrollBy(distance, 0)
                            }
                        }
                        // posX is reset after each move that scrolled, so each scroll goes by the
                        // change since the previous scroll, not since ACTION_DOWN.
                        if (abs(curX - posX) > distanceThreshold) {
                            posX = curX;
                            posY = curY;
                        }
                    }

                    // posX is not reset on release. The next ACTION_DOWN sets it again.
                    MotionEvent.ACTION_UP -> {
                        //松开
                    }
                }
                // Returning true consumes every event, so the HorizontalScrollView's own
                // onTouchEvent never runs. Scrolling happens only through the smoothScrollBy calls
                // above.
                true
            }
        }
    }

    override fun onResult(type: Int, isRefresh: Boolean, response: BaseResponse) {
        // The type argument is ignored and any response is cast, so a response of another class
        // throws ClassCastException. If data is null, both loops are skipped and null is posted,
        // which the observer's let ignores.
        val data = (response as EquityComparisonResponse).data
        //重新赋值当前等级
        data?.levelList?.forEach { levelList ->
            if (chooseLevelId == levelList.levelId && chooseLevelType == levelList.levelType){
                // A level counts as selected only when both id and type match. Several entries can
                // be marked if they share that pair.
                levelList.isChoose = true
            }
        }
        //重新赋值当前等级的权益内容
        data?.rightsGroupList?.forEach { rightsGroupList ->
            val levelContentList = rightsGroupList.levelContentList
            levelContentList.forEach { levelContentList1 ->
                if (chooseLevelId == levelContentList1.levelId && chooseLevelType == levelContentList1.levelType){
                    // Content cells get the same marking, so each selected column is highlighted
                    // in every group row.
                    levelContentList1.isChoose = true
                }
            }
        }
        // Hands the marked data to the view model. Rendering happens in the requestLiveData
        // observer, not here.
        viewModel.postRequest(data)
    }

    /**
     * 渲染权益组名称
     */
    private fun renderRightsTitles(rightsGroupList : ArrayList<RightsGroupList>) {
        // Clears the left column first, so repeated results do not stack up rows.
        requireView().findViewById<LinearLayout>(R.id.ll_left).removeAllViews()
        // The header cell sits above the group names, in line with the level-title row on the
        // right.
        val view = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_left_title, null)
        requireView().findViewById<LinearLayout>(R.id.ll_left).addView(view)
        // Chinese locales show titleNameCN, and all others show titleNameEN. Both branches are
        // otherwise identical.
        if (LanguageHelper.isChinese()){
            rightsGroupList.forEach { rightsGroupList ->
                val view = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_left, null)
                view.findViewById<TextView>(R.id.tv_content).text = rightsGroupList.titleNameCN
                rightsGroupList.titleColour?.let {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    view.findViewById<TextView>(R.id.tv_content).setTextColor(Color.parseColor(it))
                }
                rightsGroupList.groupIconUrl?.let {
                    Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.imv_left))
                }
                requireView().findViewById<LinearLayout>(R.id.ll_left).addView(view)
            }
        } else {
            rightsGroupList.forEach { rightsGroupList ->
                val view = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_left, null)
                view.findViewById<TextView>(R.id.tv_content).text = rightsGroupList.titleNameEN
                rightsGroupList.titleColour?.let {
                    view.findViewById<TextView>(R.id.tv_content).setTextColor(Color.parseColor(it))
                }
                rightsGroupList.groupIconUrl?.let {
                    Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.imv_left))
                }
                requireView().findViewById<LinearLayout>(R.id.ll_left).addView(view)
            }
        }
    }

    /**
     * 渲染标题
     */
    private fun renderLevelTitles(levelList : ArrayList<LevelList>) {
        requireView().findViewById<LinearLayout>(R.id.ll_right).removeAllViews()
        // One row view holds all level titles. It is added to ll_right only after the loop fills
        // it.
        val view = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_right, null)
        if (LanguageHelper.isChinese()){
            levelList.forEach { levelList ->
                val titleView = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_title, null)
                titleView.findViewById<TextView>(R.id.tv_title).text = levelList.levelName
                //判断是否是选择的
                if (levelList.isChoose){
                    // Only selected levels get a coloured, top-rounded background. Other titles
                    // keep their layout default.
                    val drawable = createBackground(if (isDarkMode) levelList.levelDarkColor else levelList.levelColour)
                    titleView.background = drawable
                }
                view.findViewById<LinearLayout>(R.id.ll_right_item).addView(titleView)
            }
        } else {
            levelList.forEach { levelList ->
                val titleView = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_title, null)
                titleView.findViewById<TextView>(R.id.tv_title).text = levelList.levelNameEn
                //判断是否是选择的
                if (levelList.isChoose){
                    val drawable = createBackground(if (isDarkMode) levelList.levelDarkColor else levelList.levelColour)
                    titleView.background = drawable
                }
                view.findViewById<LinearLayout>(R.id.ll_right_item).addView(titleView)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_right).addView(view)
    }

    private fun createBackground(color: String?): GradientDrawable {
        // A null or empty colour returns a drawable with no colour set, and parsing is skipped.
        if (TextUtils.isEmpty(color)) {
            return GradientDrawable()
        }
        // Surrounding whitespace is trimmed before parsing. Color.parseColor still throws on an
        // unknown format.
        val parsedColor = Color.parseColor(color?.trim())
        return GradientDrawable().apply {
            setColor(parsedColor)
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the top two corners are rounded, by 20 px.
            cornerRadii = floatArrayOf(20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f)
        }
    }

    private fun renderRightsContent(rightsGroupList : ArrayList<RightsGroupList>) {
        // Each group becomes one row of cells, appended below the level-title row that
        // renderLevelTitles placed in ll_right.
        rightsGroupList.forEach { rightsGroupList ->
            //每个权益组对应一行
            val rightsTitleView = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_right, null)
            //权益组下对应的权益内容列表
            rightsGroupList.levelContentList.forEach { levelContentList ->
                val view = layoutInflater.inflate(R.layout.item_fragment_equity_comparison_content, null)
                //rtightsType 1: 文本, 其他: 图片
                if ("1" == levelContentList.rtightsType) {
                    // For type "1", rtightsContent is shown as text. For any other type, the same
                    // field is loaded as an image source.
                    view.findViewById<TextView>(R.id.tv_content).text = levelContentList.rtightsContent
                    //文字颜色
                    view.findViewById<TextView>(R.id.tv_content).setTextColor(parseColor(levelContentList.rtightsColour))
                } else {
                    // Once the fragment is detached, context is null and the image load is
                    // skipped.
                    context?.let {
                        Glide.with(it).load(levelContentList.rtightsContent).into(view.findViewById<ImageView>(R.id.imageView))
                    }
                }
                //判断是否是当前权益
                if (levelContentList.isChoose){
                    //颜色
                    view.setBackgroundColor(parseColor(if (isDarkMode) levelContentList.levelDarkColor else levelContentList.levelColour))
                }
                rightsTitleView.findViewById<LinearLayout>(R.id.ll_right_item).addView(view)
            }
            requireView().findViewById<LinearLayout>(R.id.ll_right).addView(rightsTitleView)
        }
        // The scroll view holding the rows is registered, and then listeners are set on every
        // registered view.
        scrollViews.add(requireView().findViewById<HorizontalScrollView>(R.id.content_scrollview))
        setupScrollSync()
    }

    override fun loadData(isRefresh: Boolean) {
        // The type 1 and the flags go to fetchData. The result comes back through onResult.
        fetchData(1, true, ApiClient.getApi().getEquityComparison(), false)
    }

    /**
     * Delegates to DrawableFactory. This is the parser for content text and cell backgrounds,
     * while titles use Color.parseColor.
     */
    fun parseColor(colour: String?): Int {
        return DrawableFactory.INSTANCE.parseHexColor(colour)
    }
}
