/*
 * Shows the renewal detail for a seasonal pass and lets the user switch between its season types,
 * querying the detail again for each choice. getHeadView builds the header and registers the
 * season-choice listener. requestData loads the detail without a season type. setupView then fills
 * the header and keeps typeInfo pointing at the matching season entry from the latest reply.
 */
package com.torbetix.app.member.pass

import android.content.Context
import android.view.View
import app.extensions.launchActivity
import app.network.ApiClient
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.SeasonalTicketDetailHeaderView
import kotlin.collections.firstOrNull
class SeasonalRenewalDetailActivity : RenewalDetailBaseActivity() {
    companion object {
        fun launch(context: Context?, ticketId: String, ticketCode:String?, skuId:String?) {
            if (context != null) {
                launchActivity(
                    context,
                    SeasonalRenewalDetailActivity::class.java,
                    "ticketId" to ticketId, "oldTicketCode" to ticketCode, "oldSkuId" to skuId
                )
            }
        }
    }

    /**
     * Kept so setupView can update the header after each response; it is only assigned inside
     * getHeadView.
     */
    private var headerView: SeasonalTicketDetailHeaderView? = null

    override fun getHeadView(): View {
        val view = SeasonalTicketDetailHeaderView(this)
        headerView = view
        headerView?.setOnChooseDateListener {
            // Storing the choice before the request lets setupView find the matching season entry
            // when the reply arrives.
            typeInfo = it
            resetTicketInfo()
            // Passes false as the refresh flag, and setupView resets the header data only when
            // isRefresh is true. So after a date choice the header keeps its content and only its
            // valid date is updated.
            fetchData(
                0,
                false,
                ApiClient.getApi().getTicketDetailSeason(
                    mId, null, it.id, oldTicketCode, oldSkuId, "", "", "", "APP"
                )
            )
        }
        return view
    }

    override fun requestData(isRefresh: Boolean) {
        fetchData(0, true, ApiClient.getApi().getTicketDetailSeason(mId, null, null, oldTicketCode, oldSkuId, "", "", "", "APP"))
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        super.setupView(requestCode, isRefresh, response)
        when (requestCode) {
            0 -> {
                (response as? TicketDetailResponse)?.data?.apply {
                    if (isRefresh) {
                        headerView?.setData(this)
                    }
                    // On the first load, the first season type becomes the default. Afterwards
                    // typeInfo is replaced by the reply's entry with the same id, so its fields
                    // come from the newest response.
                    if (typeInfo == null) {
                        typeInfo = season_types?.firstOrNull()
                    } else {
                        season_types?.forEach {
                            if (it.id == typeInfo?.id ?: "") {
                                typeInfo = it
                                headerView?.setValidDate(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun isYear(): Boolean = false
}
