/*
 * Displays one registration agreement, chosen by the title passed in the intent, from an agreement
 * list parsed out of a JSON string returned by NativePrefs.a. Each content section is a row of an
 * outer RecyclerView, and each row holds its own nested list of styled text lines. A tab widget
 * (login_protocol_table) and the outer list are kept in step both ways. User-driven scrolling
 * selects the tab of the first visible section, or of the last section at the bottom. A delivered
 * ProtocolTableSwitchEvent selects a tab and scrolls its section to the top. The activity
 * registers with EventBus in retriveIntent.
 */
package com.torbetix.app.login

import android.graphics.Typeface
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.login.model.ProtocolTableSwitchEvent
import app.nativestore.NativePrefs
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.network.model.RegisterAgreementContent
import com.torbetix.app.network.model.RegisterAgreementContentList
import com.torbetix.app.network.model.RegisterAgreementData
import kotlinx.android.synthetic.main.activity_protocol.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProtocolActivity : NetworkTempleteActivity() {

    companion object {
        const val PARAM_TITLE = "title"
    }

    /**
     * Outer adapter with one item per agreement content section.
     */
    private var mAdapter: ProtocolContentAdapter? = null

    /**
     * The same manager initView installs. initListener's unchecked cast requires initView to have
     * run first.
     */
    private var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * True only from a user drag until 100 ms after the list comes to rest. Programmatic scrolls
     * from the event handler therefore do not feed back into the tab selection.
     */
    private var isScrolling = false

    private var mTitle = ""

    /**
     * Stays empty when the stored string is null or empty, and then requestData matches nothing.
     */
    private var agreementList: List<RegisterAgreementData> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_protocol
    }

    override fun retriveIntent() {

        EventBus.getDefault().register(this)

        mTitle = IntentUtil.getStringExtra(intent, PARAM_TITLE, "") ?: ""
        val data = NativePrefs.a("sp_common_system", "common_register_agreement", "")

        if (!data.isNullOrEmpty()) {
            // The TypeToken subclass carries the generic element type, so Gson builds
            // RegisterAgreementData objects rather than untyped maps.
            agreementList = Gson().fromJson(data, RegisterAgreementListType().type)
        }
    }

    override fun initView() {
        setTransparentImmersionBar(null)

        mAdapter = ProtocolContentAdapter(login_protocol_list)

        login_protocol_list?.let { v ->
            v.layoutManager = LinearLayoutManager(this@ProtocolActivity, LinearLayoutManager.VERTICAL, false)
            v.adapter = mAdapter
        }
    }

    override fun initListener() {
        mLinearLayoutManager = login_protocol_list.layoutManager as LinearLayoutManager
        login_protocol_list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //用户拖动时记录滚动状态，静止后延迟清除
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Clearing the flag later rather than at once lets scroll callbacks that
                    // arrive just after idle still update the tab.
                    Handler().postDelayed({ isScrolling = false }, 100)
                }
            }
        })

        login_protocol_list?.let { v ->
            v.viewTreeObserver?.let {
                it.addOnScrollChangedListener(object :
                    ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        if (isScrolling) {
                            // For example, if section 2 is the first visible one, tab 2 is
                            // selected. Once the list cannot scroll further down with five
                            // sections, tab 4 is selected instead, so short final sections that
                            // never reach the top can still be highlighted.
                            val index = if (mLinearLayoutManager == null) 0 else mLinearLayoutManager!!.findFirstVisibleItemPosition()
                            login_protocol_table?.setSelected(index)
                            if (login_protocol_list?.canScrollVertically(1) == false) {
                                login_protocol_table?.setSelected(mAdapter?.getItems()?.lastIndex ?: 0)
                            }
                        }
                    }
                })
            }
        }
    }

    @Subscribe
    fun onProtocolTableSwitchEvent(event: ProtocolTableSwitchEvent?) {
        event?.let {
            login_protocol_table?.setSelected(it.position)
            mLinearLayoutManager?.scrollToPositionWithOffset(it.position, 0)
        }
    }

    override fun setupView(code: Int, refresh: Boolean, data: BaseResponse) {
    }

    override fun requestData(refresh: Boolean) {

        // Every entry whose title equals mTitle is applied, so with duplicate titles the last
        // match wins. With the default empty title, only an entry titled "" would match.
        agreementList.forEach {
            if (it.title == mTitle) {
                login_protocol_tb?.centerTxt?.let { centerTxt ->
                    centerTxt.setTextColor(ContextCompat.getColor(centerTxt.context, R.color.white))
                    centerTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    centerTxt.typeface = Typeface.DEFAULT_BOLD
                    centerTxt.text = mTitle
                }
                // A null is_have_tab counts as no tabs. The tab widget always receives the
                // content, while the adapter keeps its previous items when the content is null or
                // empty.
                login_protocol_table?.updateData(it.is_have_tab == true, it.content)
                if (!it.content.isNullOrEmpty()) {
                    mAdapter?.updateData(it.content)
                }
            }
        }
    }

    override fun reSubmitData() {
        // Re-running only reapplies the list already parsed in retriveIntent; no request is made.
        requestData(true)
    }

    /**
     * 协议内容
     */
    inner class ProtocolContentAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<RegisterAgreementContent>(recyclerView) {

        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: RegisterAgreementContent?,
            position: Int,
            type: Int
        ) {

            // Every bind gives the nested list a new ProtocolTableAdapter and layout manager, so
            // nothing carries over from the item this holder showed before. A section without
            // lines shows an empty nested list.
            if (item != null && holder != null) {

                val itemProtocolList = holder.getView(R.id.item_protocol_list) as RecyclerView?

                itemProtocolList?.let { v ->

                    val adapter = ProtocolTableAdapter(v)
                    v.layoutManager = LinearLayoutManager(this@ProtocolActivity, LinearLayoutManager.VERTICAL, false)

                    v.adapter = adapter

                    if (!item.list.isNullOrEmpty()) {
                        adapter.setData(item.list)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_protocol_list
        }

        fun updateData(list: ArrayList<RegisterAgreementContent>) {
            setData(list)
            notifyDataSetChanged()
        }
    }

    /**
     * 协议内容 item
     */
    inner class ProtocolTableAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<RegisterAgreementContentList>(recyclerView) {

        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: RegisterAgreementContentList?,
            position: Int,
            type: Int
        ) {

            item?.let {

                holder?.getView<View>(R.id.item_protocol_table_tv)?.let {
                    val view = it as TextView?
                    view?.run {
                        setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                        // text1 is 18 dp, text2 is 16 dp, and text3 or any other type is 14 dp.
                        // All three named types are bold, and any other type uses the default
                        // typeface.
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            when (item?.page_type) {
                                "text1" -> 18f
                                "text2" -> 16f
                                "text3" -> 14f
                                else -> 14f
                            })
                        typeface = when (item?.page_type) {
                            "text1" -> Typeface.DEFAULT_BOLD
                            "text2" -> Typeface.DEFAULT_BOLD
                            "text3" -> Typeface.DEFAULT_BOLD
                            else -> Typeface.DEFAULT
                        }
                        text = mTitle

                        // This is the value left on screen; a missing content object gives an
                        // empty line.
                        text = item.content?.content ?: ""

                        // Margins are set only under ConstraintLayout params. The values passed to
                        // DensityUtils.a are 20 on the left and right, 20 on top for text1 to
                        // text3 and 10 otherwise, with a bottom margin of 0.
                        if (layoutParams is ConstraintLayout.LayoutParams) {

                            val margin = when (item.page_type) {
                                "text1" -> 20
                                "text2" -> 20
                                "text3" -> 20
                                else -> 10
                            }
                            (layoutParams as ConstraintLayout.LayoutParams).setMargins(
                                DensityUtils.a(20),
                                DensityUtils.a(margin),
                                DensityUtils.a(20),
                                0
                            )
                        }
                    }
                }

                holder?.getView<View>(R.id.item_protocol_table_icon)?.let {
                    val itemIcon = it as ImageView
                    // Only text1 lines show the icon, so the icon's visibility is reset on every
                    // bind.
                    itemIcon.visibility = if (item.page_type == "text1") View.VISIBLE else View.GONE
                }
            }
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_protocol_list_item
        }
    }
}
