/*
 * Shows the renewal detail for a yearly pass, whose header offers no season choice. requestData
 * asks for the detail of mId on the date held in mChooseDate. setupView passes every request-0
 * reply to the header.
 */
package com.torbetix.app.member.pass

import android.content.Context
import android.view.View
import app.extensions.launchActivity
import app.network.ApiClient
import app.util.DateHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.YearTicketDetailHeaderView

class YearRenewalDetailActivity : RenewalDetailBaseActivity() {
    companion object {
        fun launch(context: Context?, ticketId: String, ticketCode:String?, skuId:String?) {
            if (context != null) {
                launchActivity(
                    context,
                    YearRenewalDetailActivity::class.java,
                    "ticketId" to ticketId, "oldTicketCode" to ticketCode, "oldSkuId" to skuId
                )
            }
        }
    }

    private var headerView: YearTicketDetailHeaderView? = null

    override fun getHeadView(): View {
        val view = YearTicketDetailHeaderView(this)
        headerView = view
        return view
    }

    /**
     * Uses the same season-detail endpoint as the seasonal screen. It sends the chosen date,
     * formatted through DateHelper with a yyyy-MM-dd pattern, and null in the season-type
     * position.
     */
    override fun requestData(isRefresh: Boolean) {
        fetchData(
            0,
            true,
            ApiClient.getApi().getTicketDetailSeason(
                mId,
                DateHelper.instance.a(mChooseDate, "yyyy-MM-dd"),
                null, oldTicketCode, oldSkuId, "", "", "", "APP"
            )
        )
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        super.setupView(requestCode, isRefresh, response)
        when (requestCode) {
            0 -> {
                (response as? TicketDetailResponse)?.data?.apply {
                    // Unlike the seasonal screen, the header data is reset on every reply, not
                    // only on a refresh.
                    headerView?.setData(this)
                }
            }
        }
    }

    override fun isYear(): Boolean = true
}
