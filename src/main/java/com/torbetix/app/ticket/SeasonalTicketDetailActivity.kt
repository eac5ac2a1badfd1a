package com.torbetix.app.ticket

import android.content.Context
import android.widget.FrameLayout
import app.extensions.ActivityLauncher
import app.extensions.extraOfDefault
import app.network.ApiClient
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.SeasonalTicketDetailHeaderView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

/**
 * Detail of a seasonal pass: its name, labels and season types (the header); choosing a season
 * type reloads the detail for that type. Member level, level type and card code are passed on to
 * the detail request when the screen is opened from a membership benefit.
 */
class SeasonalTicketDetailActivity : NetworkTempleteActivity() {

    val mId by extraOfDefault("id", "")
    val levelType by extraOfDefault("level_type", "")
    val levelId by extraOfDefault("level_id", "")
    val ticketCode by extraOfDefault("ticket_code", "")

    private var headerView: SeasonalTicketDetailHeaderView? = null
    private var seasonId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_seasonal_ticket_detail

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar)?.setBackClickListener { finish() }
        findViewById<LoadingView>(R.id.loadingView)?.let { mLoadingView = it }
        headerView = SeasonalTicketDetailHeaderView(this).also { header ->
            findViewById<FrameLayout>(R.id.header_container)?.addView(header)
            header.setOnChooseDateListener { type: TicketDetailResponse.SeasonTypeInfo ->
                seasonId = type.id
                requestData(false)
            }
        }
    }

    override fun initListener() {
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        fetchData(
            0, isRefresh, ApiClient.getApi().getTicketDetailSeason(
                mId, null, seasonId, null, null, levelType, levelId, ticketCode, "APP"
            )
        )
    }

    override fun setupView(code: Int, isSuccess: Boolean, response: BaseResponse) {
        val data = (response as? TicketDetailResponse)?.data ?: return
        // The first load fills the header; a reload for a chosen season type keeps the header
        // (and the chosen card) and shows that type's validity.
        if (seasonId == null) {
            headerView?.setData(data)
        } else {
            data.season_types?.firstOrNull { it.id == seasonId }?.let { headerView?.setValidDate(it) }
        }
    }

    companion object SeasonalTicketDetailCompanion {
        /** The companion under the name the Java screens use. */
        @JvmField
        val Companion = SeasonalTicketDetailCompanion

        fun start(context: Context?, id: String, fromSearch: Boolean = false) {
            context ?: return
            ActivityLauncher.launch(context, SeasonalTicketDetailActivity::class.java, "id" to id, "from_search" to fromSearch)
        }

        fun startWithLevel(
            context: Context?, id: String, fromSearch: Boolean = false, levelId: String? = null,
            levelType: String? = null, ticketCode: String? = null, cardholderText: String? = null
        ) {
            context ?: return
            ActivityLauncher.launch(
                context, SeasonalTicketDetailActivity::class.java,
                "id" to id, "from_search" to fromSearch, "level_id" to levelId, "level_type" to levelType,
                "ticket_code" to ticketCode, "card_name" to cardholderText
            )
        }
    }
}
