/*
 * Shows a vertical list of restrooms loaded from RepositoryProvider. initView styles the title bar
 * and wraps RestRoomAdapter in AdapterWrapper and LoadMoreWrapperAdapter. The footer's loading and
 * refresh callbacks and reSubmitData all lead to requestData, which starts one fetchData call. Its
 * response comes back through setupView, which takes the list out of a RestRoomListResponse, gives
 * it to the adapter and switches the footer's add-more state off.
 */
package com.torbetix.app.restroom

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CodeUtil
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import app.network.api.RepositoryProvider
import app.restroom.adapter.RestRoomAdapter
import app.common.adapter.WrapperAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.restroom.model.RestRoomListResponse
import com.torbetix.app.widget.TitleBar
import kotlinx.android.synthetic.main.activity_rest_room_list.*

class RestRoomListActivity : NetworkTempleteActivity() {

    // Holds the list last given to the adapter. It is null when the response was not a
    // RestRoomListResponse or had no data or list.
    var restRooms: ArrayList<RestRoomListResponse.RestRoomData>? = null
    var adapter: RestRoomAdapter? = null

    override fun initView() {
        mLoadingView = findViewById(R.id.loadingView)
        mImmersionBar?.statusBarColor(R.color.color_0368d9)?.init()
        findViewById<TitleBar>(R.id.titleBarView).centerTxt?.setTextColor(Color.WHITE)
        // 修改标题字体
        findViewById<TitleBar>(R.id.titleBarView).centerTxt?.setTypeface(if (LanguageUtils.isChinese()) {
            Typeface.DEFAULT_BOLD
        } else {
            FontHelper.getTypeface(this)
        })
        findViewById<TitleBar>(R.id.titleBarView).backIv.setImageResource(R.drawable.ic_back_white)
        findViewById<TitleBar>(R.id.titleBarView).setBackgroundColor(CodeUtil.getColor(R.color.color_0368d9))

        // This must be created before the recycler setup below, which reads it with !!. Moving
        // this line after that block would throw.
        adapter = RestRoomAdapter(this, recyclerView)

        recyclerView?.apply {
            setAdapter(LoadMoreAdapter2(WrapperAdapter(this@RestRoomListActivity.adapter!!), false, true))
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setFootViewTextViewColor(ContextCompat.getColor(context, R.color.color_text_757575))
            setFooterViewTxtContainerPaddingTop(20)
            // Loading more and refreshing both send the same request. requestData ignores its
            // flag, so neither one pages.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    requestData(false)
                }

                override fun onRefresh() {
                    requestData(false)
                }
            })
        }
    }

    override fun initListener() {
    }

    // isRefresh is not used, so every caller, including reSubmitData with true, makes the same
    // call with the same arguments.
    override fun requestData(isRefresh: Boolean) {
        fetchData(0, true, RepositoryProvider.getApiService().getRestRoomList())
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        // The safe cast turns any other BaseResponse subtype into null. That null, or a missing
        // data or list, is passed on to the adapter unchanged.
        restRooms = (response as? RestRoomListResponse)?.data?.list
        adapter?.setData(restRooms)
        // This runs after every response, whatever the list length.
        recyclerView?.setFootViewAddMore(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rest_room_list
    }

    companion object {

    }
}
