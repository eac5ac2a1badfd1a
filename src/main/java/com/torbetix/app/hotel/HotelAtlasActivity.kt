/*
 * Shows a hotel's image album as a vertical list, with category tabs built from the first
 * response. start launches it for a result with id and title extras, and retriveIntent reads them
 * back. initView sets up the title bar and the list, and requestData fetches the images as request
 * type 0. setupView builds the tabs once and feeds the images to the adapter. Tab clicks arrive as
 * EventBus events on the main thread and fetch again with the chosen category. Book Now returns
 * RESULT_OK to the caller, and page analytics start and end in onResume and onPause.
 */
package com.torbetix.app.hotel

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.hotel.adapter.HotelAtlasAdapter
import app.network.ApiClient
import app.util.DensityUtils
import app.util.LanguageHelper
import app.deeplink.FontHelper as TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView
import com.torbetix.app.hotel.model.HotelImageResponse
import kotlinx.android.synthetic.main.activity_hotel_atlas.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelAtlasActivity : NetworkTempleteActivity() {

    /**
     * Sent with every image request and every analytics event.
     */
    private var activityId: String? = null
    private var activityTitle: String? = null
    /**
     * Filled only once, from the first response's titles. Each entry's id is its index as a
     * string.
     */
    private val categories = ArrayList<Category>()
    private lateinit var mAdapter: HotelAtlasAdapter

    companion object {
        /**
         * Does nothing when activity is null. The caller gets the result under requestCode.
         */
        fun start(activity: Activity?, id: String?, title: String?, requestCode: Int) {
            activity?.let {
                val intent = Intent(it, HotelAtlasActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("title", title)

                it.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun retriveIntent() {
        activityId = intent.getStringExtra("id")
        activityTitle = intent.getStringExtra("title")
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)

        titleBar?.let {
            it.setCenterTxt(activityTitle ?: "")
            // Uses the default bold typeface when LanguageHelper asks for it, otherwise the
            // TypefaceHelper font.
            it.centerTxt?.typeface = if (LanguageHelper.shouldUseBoldFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.getTypeface(this)
            it.backIv.setImageResource(R.drawable.ic_top_back_black)
        }

        mRecyclerView = hotel_recycler
        mAdapter = HotelAtlasAdapter(hotel_recycler, activityId, activityTitle)
        mRecyclerView?.let {
            val loadMoreAdapter = LoadMoreAdapter2(WrapperAdapter(mAdapter), false, false)
            it.adapter = loadMoreAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // Adds 20dp of bottom space under the last item of mAdapter only. With 5 images, only
            // position 4 gets the extra space.
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    if (params.viewLayoutPosition == mAdapter.itemCount - 1) {
                        outRect.bottom = DensityUtils.dpToPx(20)
                    }
                }
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_hotel_atlas

    override fun initListener() {
        bookNow?.setOnClickListener {
            // Returns no data. The caller relies on RESULT_OK together with its requestCode.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun requestData(loadMore: Boolean) {
        // Always uses request type 0 and an empty category string, so setupView handles the
        // result.
        fetchData(0, true, ApiClient.getApi().getHotelImageList(activityId, ""))
    }

    override fun reSubmitData() {
        // A retry repeats the same request.
        requestData(true)
    }

    override fun setupView(type: Int, loadMore: Boolean, response: BaseResponse) {
        when(type) {
            0 -> {
                val mResponse = response as HotelImageResponse
                mResponse.data?.run {
                    // Skipped after the first fill, so a filtered response does not rebuild the
                    // tabs. Titles A and B become categories with ids 0 and 1.
                    if (categories.size == 0) {
                        titles?.let {
                            for ((index, item) in it.withIndex()) {
                                categories.add(Category().apply {
                                    id = index.toString()
                                    type_content = item
                                })
                            }
                        }

                        hotel_titles.setCategories(categories)
                    }

                    // The same image list goes to both setters, and then the whole list is
                    // redrawn.
                    mAdapter.setImageList(image)
                    mAdapter.setData(image)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: HelpFeedTypeView.ClickEvent) {
        // Events with position -1 are ignored, with no fetch and no tracking.
        if (event.position == -1) return

        // indexOf relies on Category equality. A known category filters by its type_content, and
        // an unknown one sends null as the filter.
        val categoryPos = categories.indexOf(event.category)
        val type = event.category.type_content
        if (categoryPos != -1) {
            fetchData(0, true, ApiClient.getApi().getHotelImageList(activityId, type))
        } else {
            fetchData(0, true, ApiClient.getApi().getHotelImageList(activityId, null))
        }

        // Logs each handled tab click with the album id, the album title and the tab's text.
        AnalyticsTracker.trackEvent("click_hotel_album_tab", "", mapOf(
                "ID" to activityId,
                "title" to activityTitle,
                "material_title" to type
        ))
    }

    override fun onPause() {
        super.onPause()

        // Closes the page timing that onResume opens.
        AnalyticsTracker.onPageEnd(this, "arrive_hotel_album")
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.onPageStart(this, "arrive_hotel_album")
    }
}
