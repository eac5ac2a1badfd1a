/*
 * Shows a list of photo pass products with an optional "learn more" service dialog. requestData
 * loads the product list as response index 0, and setupView then requests the description as index
 * 1. The list arrives collapsed to its first entry when it has more than one item. A tag on
 * tv_show_all records the state, and the show-all row flips it. The full list in mNetData and the
 * description in mDescData stay in fields so the click handlers can read them later.
 */
package com.torbetix.app.photopass

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.ActivityLauncher
import app.extensions.onClick2
import app.network.ApiClient
import app.ticketlabel.adapter.PhotoPassAdapter
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.photopass.model.PhotoPassDescResponse
import com.torbetix.app.photopass.model.PhotoPassDescResponse.PhotoPassDescModel
import com.torbetix.app.photopass.model.PhotoPassListResponse
import com.torbetix.app.photopass.model.PhotoPassListResponse.DataModel
import com.torbetix.app.photopass.model.PhotoPassListResponse.PhotoPassListData
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView

class PhotoPassListActivity : NetworkTempleteActivity(){

    /**
     * Holds the whole list response so the show-all toggle can restore every item after collapsing
     * to the first one.
     */
    private var mNetData: DataModel? = null
    /**
     * Stays null until the index 1 response arrives, so an earlier "learn more" click passes null
     * text and title to the dialog.
     */
    private var mDescData: PhotoPassDescModel? = null
    private var mAdapter : PhotoPassAdapter? = null


    companion object{
        /**
         * A null context launches nothing.
         */
        fun start(context: Context?){
            context?.run {
                ActivityLauncher.launch(this,PhotoPassListActivity::class.java)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_photo_pass_list

    override fun initListener() {
        findViewById<LinearLayout>(R.id.layout_learn_more).onClick2 {
            // Shows the service description under its title, both taken from the last description
            // response.
            PhotoPassServiceDialog.show6(this@PhotoPassListActivity,mDescData?.service_description,mDescData?.title)
        }

        findViewById<LinearLayout>(R.id.layout_show_all).onClick2 {
            mNetData?.run {
                // Tag 0 means expanded and tag 1 means collapsed. setupView sets 1 when there are
                // two or more items, so the first click expands the list, the second collapses it,
                // and so on.
                if(findViewById<AppTextView>(R.id.tv_show_all).tag==0){
                    findViewById<AppTextView>(R.id.tv_show_all).text = AppNative.getString(R.string.photo_pass_show_all)
                    findViewById<AppTextView>(R.id.tv_show_all).tag=1
                    findViewById<ImageView>(R.id.iv_show_arrow_down).visibility=View.VISIBLE
                    findViewById<ImageView>(R.id.iv_show_arrow_up).visibility=View.GONE
                    val datas = arrayListOf<PhotoPassListData>()
                    // Only reached when there are at least two items, because for shorter lists
                    // this row is hidden.
                    datas.add(list!![0])
                    mAdapter?.replaceItems(datas)
                }else{
                    findViewById<AppTextView>(R.id.tv_show_all).text = AppNative.getString(R.string.photo_pass_show_less)
                    findViewById<AppTextView>(R.id.tv_show_all).tag = 0
                    findViewById<ImageView>(R.id.iv_show_arrow_down).visibility=View.GONE
                    findViewById<ImageView>(R.id.iv_show_arrow_up).visibility=View.VISIBLE
                    mAdapter?.replaceItems(list)
                }
            }
        }
    }

    override fun initView() {
        setColorImmersionBar(findViewById<TitleBar>(R.id.titleBarView), R.color.bg_27A1FF, 1.0f)

        // An item click opens that item's reservation instructions under the shared booking-tips
        // title.
        mAdapter = PhotoPassAdapter(findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)) { data->
            val title = AppNative.getString(R.string.ticket_book_tips)
            PhotoPassServiceDialog.show6(this@PhotoPassListActivity, data?.reservation_instructions, title)
        }
        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
            it.adapter = mAdapter
        }
    }

    /**
     * Used both when the list is empty and when the response carries no data at all.
     */
    fun hidePhotoPassViews(){
        findViewById<ConstraintLayout>(R.id.layout_buy_photopass).visibility = View.GONE
        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView).visibility = View.GONE
    }

    override fun requestData(refresh: Boolean) {
        fetchData(0,refresh, ApiClient.getApi().getPhotoSpuList())
    }

    override fun setupView(index: Int, refresh: Boolean, response: BaseResponse) {
        when(index){
            0-> {
                // The description is requested only here, after the list response has been
                // handled, rather than alongside it in requestData.
                fetchData(1,refresh, ApiClient.getApi().getPhotoDescription())
                mNetData = (response as PhotoPassListResponse).data
                mNetData?.run {
                    var datas: ArrayList<PhotoPassListData>? = arrayListOf()
                    if(list.isNullOrEmpty()){
                        hidePhotoPassViews()
                    }else{
                        findViewById<ConstraintLayout>(R.id.layout_buy_photopass).visibility = View.VISIBLE
                        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        // With 3 items, datas holds just the first one, the show-all row appears
                        // labelled "show all", and the tag is 1. With exactly 1 item, datas is the
                        // list itself and the row stays hidden.
                        if((list?.size?:0)>1){
                            datas?.add(list!![0])
                            findViewById<LinearLayout>(R.id.layout_show_all).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.tv_show_all).text = AppNative.getString(R.string.photo_pass_show_all)
                            findViewById<AppTextView>(R.id.tv_show_all).tag=1
                            findViewById<ImageView>(R.id.iv_show_arrow_down).visibility=View.VISIBLE
                            findViewById<ImageView>(R.id.iv_show_arrow_up).visibility=View.GONE
                        }else{
                            datas = list
                            findViewById<LinearLayout>(R.id.layout_show_all).visibility = View.GONE
                        }
                        mAdapter?.run {
                            // setData is followed by an explicit full refresh, whereas the toggle
                            // uses replaceItems.
                            setData(datas)
                            notifyDataSetChanged()
                        }
                    }
                }?:run {
                    hidePhotoPassViews()
                }
            }
            1-> {
                // The learn-more row is hidden only when both title and description are null or
                // empty.
                mDescData = (response as PhotoPassDescResponse).data
                //一条显示,都没有不显示
                if(mDescData?.title.isNullOrEmpty() && (mDescData?.service_description.isNullOrEmpty())){
                    findViewById<LinearLayout>(R.id.layout_learn_more).visibility = View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.layout_learn_more).visibility = View.VISIBLE
                }
            }
        }
    }
}
