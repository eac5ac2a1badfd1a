/*
 * Shows one day's photos for a guest code as a paged three-column grid, lets the user redeem them
 * with a code, and then lets them select and download photos. A full load first asks
 * getPhotoPassList for the code count (action 1), and setupView then chains the first page of
 * getPhotoList (action 0). Later pages come from the footer listener through requestData(false).
 * Redemption requests and download progress arrive as EventBus events, and the files are saved by
 * PhotoDownloadService, whose status events drive a shared overlay, the selection lock and the
 * bottom bar. The fields showDownload, inDownloadMode, downloading and downloadCancelled together
 * decide which header controls, bottom-bar type and overlay are visible.
 */
package com.torbetix.app.photoservice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.photopass.PhotoPassListActivity
import com.torbetix.app.photoservice.dialog.PhotoExchangeDialog
import com.torbetix.app.photoservice.dialog.PhotoServiceCodeDialog
import com.torbetix.app.photoservice.model.PhotoServiceChangeEvent
import com.torbetix.app.photoservice.model.PhotoServiceDownloadStatusEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.photoservice.widget.PhotoGridLayoutManager
import com.torbetix.app.photoservice.widget.PhotoServiceBottomView as PhotoServiceDetailBottomView
import com.torbetix.app.ui.VideoPicturePreviewActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.PhotoLoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.alarm.ToastUtils
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.api.getDefaultGatewayApi
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.login2.LoginManager
import order.event.FreshEvent
import app.photoservice.adapter.PhotoDetailAdapter
import app.callback.ToggleListener
import app.hotel.order.room.GridBottomSpacingDecoration
import app.util.CodeUtil
import app.util.DateHelper
import app.util.DensityUtils
import com.torbetix.app.utils.permission.PermissionUtils2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 图片服务照片列表
 */
class PhotoServiceDetailListActivity() : NetworkTempleteActivity() {

    /**
     * Intent extra keys: start writes both, retriveIntent reads IS_SHOW_DOWNLOAD and mBean reads
     * BEAN.
     */
    companion object {
        const val BEAN = "BEAN"
        const val IS_SHOW_DOWNLOAD = "isShowDownload"

        /**
         * Opens this screen with the given flag and list item; a null context means nothing is
         * started.
         */
        fun start(context: Context?, isShowDownload: Boolean, bean: PhotoServiceResponse.PhotoServiceListItemCode?) {
            context?.let {
                val intent = Intent(context, PhotoServiceDetailListActivity::class.java)
                intent.putExtra(IS_SHOW_DOWNLOAD, isShowDownload)
                intent.putExtra(BEAN, bean)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Seeded from the intent extra and switched to true after a successful redemption. It picks
     * the bottom-bar type, the expiry label, the analytics page name and whether back presses are
     * intercepted.
     */
    private var showDownload: Boolean = false
    private var selectedCount = 0
    /**
     * Both values are recomputed in onSelectionChanged, and allSelected is reapplied to every page
     * that loads.
     */
    private var allSelected = false
    /**
     * Kept so that setScrollEnabled toggles scrolling on the same instance the recycler uses.
     */
    private var layoutManager: PhotoGridLayoutManager? = null

    private lateinit var mAdapter: PhotoDetailAdapter

    /**
     * Photos whose keys are currently selected. It is rebuilt on every selection change and read
     * by the download action, and stays null until the first change.
     */
    private var selectedPhotos: ArrayList<PhotoServiceResponse.PhotoServiceDetailItemPhoto>? = null
    /**
     * True from the download icon's click until download mode is left; onBackPressed checks it.
     */
    private var inDownloadMode = false
    /**
     * True while the service reports progress and the overlay is up. It locks item clicks and the
     * check-all toggle.
     */
    private var downloading = false
    /**
     * Set when the user leaves download mode, so later progress events only update the text and do
     * not bring the overlay back.
     */
    private var downloadCancelled = false

    /**
     * Read lazily from the BEAN extra and null when absent; its date and guest_code key every list
     * request.
     */
    val mBean by ExtraUtils.extraOfDefault<PhotoServiceResponse.PhotoServiceListItemCode>(BEAN, null)

    /**
     * Starts from mBean.order_id and is replaced by the order id of each redemption event; it is
     * sent with the download record.
     */
    private var orderId: String? = ""
    /**
     * 1-based page number: reset to 1 by a full load and incremented before each further page.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 20
    private var startedPageName: String = ""

    /**
     * Handles fetch results by action: 0 is a photo-list page, and 1 is the code count that starts
     * a full load.
     */
    override fun setupView(action: Int, isLoading: Boolean, response: BaseResponse) {
        when (action) {
            0 -> {
                // A full load hides the bottom bar in requestData. It comes back with the first
                // page only in exchange mode, because download mode shows it through
                // setDownloadMode.
                if (!showDownload) {
                    findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).visibility = View.VISIBLE
                }
                val responseData = (response as PhotoServiceResponse.PhotoServiceDetailListResponse).data
                // On append, the size before adding is the adapter position of the first new row,
                // used by the notify call below.
                val max = if (isLoading) {
                    0
                } else {
                    mAdapter.getData().size
                }
                val dataList = responseData?.photo_list

                // isLoading marks the first page of a full load, which replaces the data;
                // otherwise the page is appended.
                if (isLoading) {
                    if (dataList.isNullOrEmpty()) {
                        findViewById<LoadingView>(R.id.photo_service_detail_loading).showNoData(CodeUtil.getString(R.string.no_data))
                    } else {
                        // Every row gets a random photo_index, and selection keys are photo_id
                        // plus photo_index, so rows that share a photo_id still select
                        // independently.
                        responseData?.photo_list?.forEach {
                            it.photo_index = UUID.randomUUID().toString()
                        }
                        // The data is replaced first and the all-selected state is reapplied right
                        // after, so a reload keeps a full selection.
                        mAdapter.setData(responseData?.photo_list)

                        //刷新是否需要选中

                        if (allSelected) mAdapter.selectAll(allSelected)
                        mAdapter.notifyDataSetChanged()
                        // Uses integer division on total_count. With 45 photos and pageSize 20, 45
                        // / 20 = 2: page 2 gives 2 < 2, false, so the footer keeps loading, while
                        // page 3 gives 2 < 3, true, and stops it. A null total counts as 0 and
                        // stops after page 1.
                        val isLoadAll = (responseData?.total_count ?: 0) / pageSize < pageIndex
                        // A full load jumps back to the top.
                        mRecyclerView?.smoothScrollToPosition(0)
                        mRecyclerView?.setFootViewAddMore(!isLoadAll)
                    }
                } else {
                    if (dataList.isNullOrEmpty()) {
                        // An empty further page turns the load-more footer off.
                        mRecyclerView?.setFootViewAddMore(false)
                    } else {
                        responseData?.photo_list?.forEach {
                            it.photo_index = UUID.randomUUID().toString()
                        }
                        mAdapter.addData(responseData?.photo_list)
                        // New rows join an existing full selection.
                        if (allSelected) mAdapter.selectAll(allSelected)

                        val isLoadAll = (responseData?.total_count ?: 0) / pageSize < pageIndex
                        mRecyclerView?.setFootViewAddMore(!isLoadAll)
                    }
                    // Notifies from the first appended position with payload 1000 in both
                    // branches, including when the page was empty.
                    mAdapter.notifyItemChanged(max, 1000)
                }
            }
            // Result of the getPhotoPassList call made by a full load.
            1 -> {
                // the redemption's answer (submitted with the same code) is submitSucess's alone
                if (response !is PhotoServiceResponse.PhotoServiceOrderBean) return
                //兑换码数量
                val responseData = (response as PhotoServiceResponse.PhotoServiceOrderBean).data
                // A missing data block leaves the count as it was. An empty list shows 0;
                // otherwise the bar shows the pagination's redem_total.
                responseData?.let {
                    if (it.list.isNullOrEmpty()) {
                        findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).setCodeNumber(0)
                    } else {
                        findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).setCodeNumber(responseData.pagination?.redem_total)
                    }
                }
                // The first photo page is fetched only after the count arrives, with the same
                // isLoading flag, so a full load runs count first and photos second.
                fetchData(0, isLoading, getDefaultGatewayApi().getPhotoList(mBean?.date, mBean?.guest_code, pageIndex, pageSize))
            }
        }

    }

    /**
     * true starts over at page 1 through the code-count request; false fetches the next photo page
     * directly.
     */
    override fun requestData(isLoading: Boolean) {
        if (isLoading) {
            // The bar stays hidden until setupView shows it again with the new first page.
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).visibility = View.GONE
            pageIndex = 1
            fetchData(1, isLoading, getDefaultGatewayApi().getPhotoPassList(null, null), true)
        } else {
            // Incremented before the request, so the footer's first call asks for page 2.
            pageIndex++
            fetchData(0, isLoading, getDefaultGatewayApi().getPhotoList(mBean?.date, mBean?.guest_code, pageIndex, pageSize))
        }
    }

    /**
     * A retry repeats a full load.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Action 1 is the redemption started by eventPhotoServiceChangeStatus; action 2 is the
     * download record sent when a download starts.
     */
    override fun submitSucess(action: Int, response: BaseResponse) {
        if (action == 1) {
            val responseData = (response as PhotoServiceResponse.PhotoServiceRedemptionResponse).data

            // Only a non-null data block switches to download mode. The returned date becomes the
            // new due date, and showCodeSuccess reloads the list a second later.
            responseData?.let {
                showDownload = true
                updateExpiryText(responseData.data)
                showCodeSuccess()
            }

        } else if (action == 2) {
            (response as PhotoServiceResponse.PhotoServiceRedemptionResponse).data
        }

    }

    /**
     * A missing extra means exchange mode.
     */
    override fun retriveIntent() {
        showDownload = intent.getBooleanExtra(IS_SHOW_DOWNLOAD, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_service_detail_list
    }

    @SuppressLint("SimpleDateFormat")
    override fun initView() {
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.photo_service_detail_con))
        mLoadingView = findViewById<LoadingView>(R.id.photo_service_detail_loading)
        mRecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.photo_service_detail_recycler)
        // The adapter receives the recycler itself; the footer-capable wrapper is installed below.
        mAdapter = PhotoDetailAdapter(findViewById<PullToRefreshRecyclerView>(R.id.photo_service_detail_recycler))

        mRecyclerView?.let {
            // Three columns, matching spanCount below for the spacing decoration.
            layoutManager = PhotoGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            it.layoutManager = layoutManager

            val spanCount = 3
            val spacing = DensityUtils.dp2px(3)
            val spacingBottom = DensityUtils.dp2px(3)

            it.addItemDecoration(
                GridBottomSpacingDecoration(
                    spanCount,
                    spacing,
                    spacingBottom
                )
            )
            // The photo adapter is wrapped twice to add the load-more footer, and that footer's
            // listener drives paging.
            it.setAdapter(LoadMoreAdapter2(WrapperAdapter(mAdapter), false, true))
            it.setFootViewTextViewColor(ContextCompat.getColor(it.context, R.color.color_text_757575))
            it.setFooterViewTxtContainerPaddingTop(30)
            // Both callbacks fetch the next page.
            it.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }
            })
        }
        // The title shows mBean.date reformatted as year, month and day with Chinese markers.
        findViewById<AppTextView>(R.id.photo_service_detail_title_date).text = formatDate(mBean?.date, SimpleDateFormat("yyyy年MM月dd日"))
        // NetworkTempleteActivity.onCreate registers this screen with the EventBus (redemption,
        // download-status and refresh events).
        updateExpiryText()
        // Until a redemption event supplies one, downloads are recorded against the launch item's
        // order id.
        orderId = mBean?.order_id
    }

    override fun initListener() {
        findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom)
            .setCheckAllListener(object : ToggleListener {
                override fun onActionChanged(b: Boolean?) {
                    // Ignored while a download runs. The flag arrives nullable, and null is
                    // handled as unchecked.
                    if (downloading) return
                    if (b == true) {
                        mAdapter.selectAll(true)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mAdapter.selectAll(false)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                // Download action: logs the click, then asks for storage write permission.
                override fun onAction() {
                    val user = LoginManager.getInstance().getUser()
                    AnalyticsTracker.track(
                        "click_photo_exchange_photograph_download",
                        "",
                        mapOf(
                            "ciam_uuid" to user?.ciam_id
                        )
                    )

                    PermissionUtils2.requestPermissions(
                        this@PhotoServiceDetailListActivity,
                        permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        permissionDescription = listOf(CodeUtil.getStringFromResource(R.string.permission_access_external_storage)),
                        callback = { granted, denied ->
                            if (granted.isNotEmpty() && denied.isEmpty()) {
                                // Runs only when every requested permission is granted; otherwise
                                // nothing happens.
                                val arrayData = ArrayList<PhotoServiceResponse.PhotoServiceDownloadModel>()
                                // Photos without an original URL are skipped. With no selection
                                // yet, the list stays empty and the service is started with it.
                                selectedPhotos?.filter { !TextUtils.isEmpty(it.original) }?.forEach {
                                    val downloadPhoto =
                                        PhotoServiceResponse.PhotoServiceDownloadModel(it.photo_id, it.original)
                                    arrayData += downloadPhoto
                                }
                                // The tag must match the type checked in
                                // eventPhotoServiceDownloadStatusEvent, or this screen ignores the
                                // progress events.
                                PhotoDownloadService.startDownloadService(this@PhotoServiceDetailListActivity, "photo_service_detail", arrayData)
                                // The server call is sent as action 2 at the same time the service
                                // starts, not after the files finish.
                                submitData(2, getDefaultGatewayApi().downloadPhotoPass(PhotoServiceResponse.PhotoServiceDownLoad(orderId, mBean?.date, mBean?.guest_code)))
                            }
                        }
                    )
                }
            })

        findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom)
            .setExchangeClickListeners(
                {
                    // First listener: opens the exchange dialog for this guest code and date,
                    // passing blanks when mBean lacks them.
                    PhotoExchangeDialog.start(this, false, true, mBean?.guest_code ?: "", mBean?.date ?: "")
                },
                {
                    // Second listener: confirming the code dialog opens the photo pass list; other
                    // buttons do nothing.
                    val dialog = PhotoServiceCodeDialog.companion.newInstance().apply {
                        setCallback { which ->
                            when (which) {
                                PhotoServiceCodeDialog.ButtonType.SURE -> {
                                    PhotoPassListActivity.start(this@PhotoServiceDetailListActivity)
                                }

                                else -> {

                                }
                            }
                        }

                    }
                    dialog.showSafely(supportFragmentManager)
                }
            )

        // Cancel sets the cancelled flag first, so progress events arriving afterwards do not
        // reopen the overlay. It then leaves download mode and unlocks scrolling and checkboxes;
        // onBackPressed repeats this sequence.
        findViewById<AppTextView>(R.id.photo_service_detail_title_download_cancel).onClick2 {
            setDownloadCancelled(true);
            setDownloadMode(false);
            setScrollEnabled(true)
            setSelectionMode(false)
        }

        findViewById<ImageView>(R.id.photo_service_detail_back).onClick2 { finish() }


        // Entering download mode clears any earlier cancel, so progress can show the overlay
        // again.
        findViewById<AppCompatImageView>(R.id.photo_service_detail_download).onClick2(2000) {
            setDownloadCancelled(false);
            setDownloadMode(true)
        }

        mAdapter.setListener(object : PhotoDetailAdapter.SelectionListener {
            // The keys in selectedPositions are photo_id plus photo_index, and loaded rows are
            // matched against them to rebuild selectedPhotos.
            override fun onSelectionChanged(selectedPositions: ArrayList<String>?) {
                val selectList = ArrayList<PhotoServiceResponse.PhotoServiceDetailItemPhoto>()
                mAdapter.getData()?.forEach {
                    if (selectedPositions != null && it != null) {
                        if (selectedPositions.contains(it.photo_id + it.photo_index)) {
                            selectList.add(it)
                        }
                    }
                }
                selectedCount = selectedPositions?.size ?: 0
                // All-selected needs a non-empty selection the size of the loaded list. With 20
                // rows loaded, 20 keys gives true and 19 gives false; an empty list never counts.
                allSelected = !selectedPositions.isNullOrEmpty() && selectedPositions.size == (mAdapter.getData()?.size ?: 0)
                selectedPhotos = selectList
                findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).updateSelection(selectedCount, allSelected)
            }

            @SuppressLint("SimpleDateFormat")
            override fun onItemClick(
                id: String,
                fakePos: Int,
                item: PhotoServiceResponse.PhotoServiceDetailItemPhoto?
            ) {

                // The preview gets every loaded photo, not just the tapped one, and opens at
                // fakePos.
                val previews = ArrayList<CommonModelBanner>()
                mAdapter.getData()?.forEach {
                    val currentFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    // 检查日期是否包含 'T' 以确定使用哪种格式
                    val des = if (it.photo_expiry.contains("T")) {
                        // Timestamps are cut to the date, then formatDate turns yyyy-MM-dd into
                        // yyyy/MM/dd for the label. Values without 'T' go to formatDate as they
                        // are.
                        DateHelper.instance.convertDate(it.photo_expiry, currentFormat, SimpleDateFormat("yyyy-MM-dd"), SimpleDateFormat("yyyy-MM-dd"))
                    } else {
                        it.photo_expiry
                    }

                    val time = if (it.capture_date.contains("T")) {
                        // Capture time keeps only HH:mm:ss from a timestamp.
                        DateHelper.instance.convertDate(it.capture_date, currentFormat, SimpleDateFormat("HH:mm:ss"), SimpleDateFormat("HH:mm:ss"))
                    } else {
                         it.capture_date
                    }

                    // Download mode labels the date as the download deadline, and exchange mode
                    // labels it as the exchange deadline.
                    val expiredDate = if (showDownload) {
                        CodeUtil.getStringFromResource(R.string.photo_service_photo_code_download_time, formatDate(des))
                    } else {
                        CodeUtil.getStringFromResource(R.string.photo_service_photo_exchange_time, formatDate(des))
                    }
                    previews += CommonModelBanner(
                        formatDate(mBean?.date, SimpleDateFormat("yyyy年MM月dd日")),
                        expiredDate,
                        CodeUtil.getStringFromResource(R.string.photo_service_capture_date, time),
                        "image",
                        it.minified,
                        it.original,
                        ""
                    )
                }
                // The same showDownload flag is passed on to the preview.
                VideoPicturePreviewActivity.openWithOptions(
                    this@PhotoServiceDetailListActivity,
                    findViewById<PullToRefreshRecyclerView>(R.id.photo_service_detail_recycler),
                    fakePos,
                    previews,
                    showDownload,
                    true
                )

            }

        })
    }

    /**
     * In download mode, shows the due date, taking dueDate and falling back to mBean.expiry_date
     * when it is null or empty, and resets the cancel flag and download mode. In exchange mode,
     * shows the exchange deadline from mBean.expiry_date.
     */
    fun updateExpiryText(dueDate: String? = "") {
        if (showDownload) {
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).setViewType("download")
            // Leaves any active selection state when the bar switches type.
            setDownloadCancelled(false)
            setDownloadMode(false)
            val tip = if (dueDate.isNullOrEmpty()) {
                CodeUtil.getStringFromResource(R.string.photo_service_photo_code_download_time, formatDate(mBean?.expiry_date))
            } else {
                CodeUtil.getStringFromResource(R.string.photo_service_photo_code_download_time, formatDate(dueDate))
            }

            findViewById<AppTextView>(R.id.photo_service_detail_title_download_date).text =
                tip

        } else {
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).setViewType("normal")
            val tip = CodeUtil.getStringFromResource(R.string.photo_service_photo_exchange_time, formatDate(mBean?.expiry_date))
            findViewById<AppTextView>(R.id.photo_service_detail_title_download_date).text = tip
        }
    }

    /**
     * Handles a redemption request from a PhotoServiceChangeEvent: logs the click, stores the
     * order id for the later download record and submits action 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPhotoServiceChangeStatus(eventBean: PhotoServiceChangeEvent) {
        //兑换接口
        val user = LoginManager.getInstance().getUser()
        AnalyticsTracker.track(
            "click_photo_unconverted_photograph_redeem",
            "",
            mapOf(
                "ciam_uuid" to user?.ciam_id,
                "order_id" to eventBean.orderId,
                "photopass_id" to mBean?.guest_code

            )
        )
        orderId = eventBean.orderId
        // On failure, the error message goes to showExchangeMessage; success continues in
        // submitSucess.
        submitData(1, getDefaultGatewayApi().redeemPhoto(PhotoServiceResponse.PhotoServiceRedemption(eventBean.orderId, eventBean.redemptionDate, eventBean.guestCode, eventBean.infoId))) { _, _, errorMessage ->
            showExchangeMessage(errorMessage)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPhotoServiceDownloadStatusEvent(eventBean: PhotoServiceDownloadStatusEvent) {
        // Events from other download callers are ignored; this screen's tag is set when it starts
        // the service.
        if (!"photo_service_detail".equals(eventBean.type))
            return
        else {
            // Checked in order: failure wins over success, and success wins over running.
            if (eventBean.isFail == true) {
                downloading = false
                showDownloadFail()
            } else if (eventBean.isSuccess == true) {
                downloading = false
                showSaveSuccess()
            } else if (eventBean.isRunning == true) {
                // After a cancel, running events only refresh the progress text. Otherwise the
                // overlay opens once per download, when it is hidden or gone, and then locks
                // scrolling and checkboxes.
                if (!downloadCancelled) {
                    val loadingDown = findViewById<PhotoLoadingView>(R.id.download_loading)
                    if (loadingDown.isLoadingHidden() || loadingDown.visibility == View.GONE) {
                        downloading = true
                        loadingDown.visibility = View.VISIBLE
                        loadingDown.showLoading()
                        setScrollEnabled(false)
                        setSelectionMode(true)
                    }
                }

                // Progress text: a progress of 42 is passed to the resource string as "42%".
                findViewById<PhotoLoadingView>(R.id.download_loading)
                    .setDownLoadText(CodeUtil.getStringFromResource(R.string.photo_service_download_progress, "${eventBean.progress}%"))
            }
            // The bar and the adapter lock follow downloading after every matching event.
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom)
                .setIsDownloading(downloading)
            mAdapter.setClickLocked(downloading)

        }
    }

    /**
     * A server message is shown as a toast. Without one, a generic failure shows on the overlay
     * and hides after one second.
     */
    fun showExchangeMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.show(msg)
            return
        }
        findViewById<PhotoLoadingView>(R.id.download_loading)?.apply {
            val message = CodeUtil.getStringFromResource(R.string.photo_service_code_exchange_fail)
            setTipText(message)
            visibility = View.VISIBLE
            showCommonError("")
            postDelayed(Runnable {
                hideLoading()
            }, 1000)
        }
    }


    /**
     * Shows success on the shared overlay, then after one second runs a full reload so the list
     * and code count reflect the redemption.
     */
    fun showCodeSuccess() {
        setScrollEnabled(true)
        setDownloadCancelled(false)
        findViewById<PhotoLoadingView>(R.id.download_loading).visibility = View.VISIBLE
        findViewById<PhotoLoadingView>(R.id.download_loading).apply {
            val message: String = CodeUtil.getStringFromResource(R.string.photo_service_code_success)
            setTipText(message)
        }
        findViewById<PhotoLoadingView>(R.id.download_loading)?.showSuccess()

        findViewById<PhotoLoadingView>(R.id.download_loading)?.apply {
            postDelayed(Runnable {
                requestData(true)
                findViewById<PhotoLoadingView>(R.id.download_loading).hideLoading()
            }, 1000)
        }
    }

    /**
     * Stops the service, unlocks checkboxes and scrolling, clears the cancel flag, and shows an
     * error on the overlay for one second; download mode stays on.
     */
    fun showDownloadFail() {
        setSelectionMode(false)
        setScrollEnabled(true)
        setDownloadCancelled(false)
        PhotoDownloadService.stopDownloadService(this)
        findViewById<PhotoLoadingView>(R.id.download_loading).visibility = View.VISIBLE
        findViewById<PhotoLoadingView>(R.id.download_loading)?.apply {
            val message = CodeUtil.getStringFromResource(R.string.photo_service_download_fail)
            setTipText(message)
        }
        findViewById<PhotoLoadingView>(R.id.download_loading)?.showCommonError("")
        findViewById<PhotoLoadingView>(R.id.download_loading)?.apply {
            postDelayed(Runnable {
                findViewById<PhotoLoadingView>(R.id.download_loading).hideLoading()
            }, 1000)
        }
    }

    /**
     * Reassigns the same layout manager to the recycler after toggling its scroll flag.
     */
    fun setScrollEnabled(enable: Boolean) {
        layoutManager?.setScrollEnabled(enable)
        mRecyclerView?.layoutManager = layoutManager
    }

    /**
     * Shows the saved message, then after one second hides the overlay and leaves download mode.
     */
    fun showSaveSuccess() {
        setSelectionMode(false)
        setScrollEnabled(true)
        setDownloadCancelled(false)
        findViewById<PhotoLoadingView>(R.id.download_loading).visibility = View.VISIBLE
        findViewById<PhotoLoadingView>(R.id.download_loading).apply {
            val message = CodeUtil.getStringFromResource(R.string.photo_service_save_success)
            setTipText(message)
        }
        findViewById<PhotoLoadingView>(R.id.download_loading)?.showSuccess()
        findViewById<PhotoLoadingView>(R.id.download_loading)?.apply {
            postDelayed(Runnable {
                findViewById<PhotoLoadingView>(R.id.download_loading).hideLoading()
                setDownloadMode(false)
            }, 1000)
        }
    }

    /**
     * true swaps the back button for cancel, hides the download icon, shows the bottom bar with no
     * selection and turns on checkboxes. false restores the header, hides the bar, clears the
     * selection and unlocks clicks.
     */
    fun setDownloadMode(enable: Boolean) {
        inDownloadMode = enable
        if (enable) {
            findViewById<ImageView>(R.id.photo_service_detail_back).visibility =
                View.GONE
            findViewById<AppTextView>(R.id.photo_service_detail_title_download_cancel).visibility =
                View.VISIBLE

            findViewById<AppCompatImageView>(R.id.photo_service_detail_download).visibility =
                View.GONE
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).apply {
                visibility = View.VISIBLE
                updateSelection(0, false)
            }
            mAdapter.setSelectMode(true)
            mAdapter.notifyDataSetChanged()
        } else {
            // A visible overlay means a download may still be running, so the service is stopped
            // and the overlay hidden.
            if (findViewById<PhotoLoadingView>(R.id.download_loading)?.isLoadingHidden() == false) {
                PhotoDownloadService.stopDownloadService(this)
                findViewById<PhotoLoadingView>(R.id.download_loading).hideLoading()
            }

            findViewById<ImageView>(R.id.photo_service_detail_back).visibility = View.VISIBLE
            findViewById<AppTextView>(R.id.photo_service_detail_title_download_cancel).visibility =
                View.GONE
            findViewById<AppCompatImageView>(R.id.photo_service_detail_download).visibility =
                View.VISIBLE
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).apply {
                visibility = View.GONE
                updateSelection(0, false)
            }
            mAdapter.setSelectMode(false)
            mAdapter.selectAll(false)
            mAdapter.notifyDataSetChanged()
            // downloading is cleared here even when the service sent no final event.
            downloading = false
            findViewById<PhotoServiceDetailBottomView>(R.id.photo_service_detail_bottom).setIsDownloading(
                downloading
            )
            mAdapter.setClickLocked(downloading)
        }
    }

    fun setDownloadCancelled(value: Boolean) {
        downloadCancelled = value
    }

    /**
     * Back becomes cancel only in download mode with the selection open; otherwise it acts as
     * normal back.
     */
    override fun onBackPressed() {
        if (showDownload && inDownloadMode) {
            setDownloadCancelled(true)
            setDownloadMode(false)
            setScrollEnabled(true)
            setSelectionMode(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The argument is passed straight on: true disables the checkboxes, which the download paths
     * do while files are saved, and false enables them.
     */
    fun setSelectionMode(disable: Boolean) {
        mAdapter.setBoxesDisabled(disable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running download when the screen is destroyed.
        PhotoDownloadService.stopDownloadService(this)
    }

    //region 时间格式化
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: String?, newDataFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd")): String {
        // Null or empty input yields an empty string.
        if (date.isNullOrEmpty()) {
            return ""
        }

        // The input pattern is chosen by separator: a slash means yyyy/MM/dd and a dash means
        // yyyy-MM-dd. A string with neither is returned unchanged.
        val currentFormat: SimpleDateFormat = when {
            date.contains("/") -> SimpleDateFormat("yyyy/MM/dd")
            date.contains("-") -> SimpleDateFormat("yyyy-MM-dd")
            else -> return date
        }

        // The target format serves Chinese; other languages get the English "MMM dd, yyyy".
        return DateHelper.instance.convertDate(date, currentFormat, newDataFormat, SimpleDateFormat("MMM dd, yyyy", Locale.US))
    }
    //endregion

    override fun onResume() {
        super.onResume()
        // The page name depends on showDownload, and pageEnd reports the name kept here, so start
        // and end always pair up.
        val pageName =
            if (showDownload) "arrive_photo_exchange_photograph_list" else "arrive_photo_unconverted_photograph_list"
        startedPageName = pageName
        AnalyticsTracker.onPageStart(this, pageName)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, startedPageName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdOrderChangerEvent(event: FreshEvent) {
        // A refresh event triggers a full reload; false is ignored.
        if (event.isFresh) {
            requestData(true)
        }
    }


}
