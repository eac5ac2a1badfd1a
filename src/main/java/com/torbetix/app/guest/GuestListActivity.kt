/*
 * Lists saved guests in a vertical RecyclerView, loading them through requestData and drawing the
 * type-0 answer in setupView. Edit and add actions open AddGuestActivity. Delete goes through a
 * confirmation dialog, stores the guest in deletingGuest and submits a type-1 request whose
 * success removes that row locally. EventBus subscribers keep the adapter in step with changes
 * made elsewhere: added and updated guests are patched in place, while a TokenHolder event clears
 * the list and refetches. An empty or null list falls back to the loading view's no-data message.
 */
package com.torbetix.app.guest

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.model.GuestListResponse
import kotlinx.android.synthetic.main.activity_guest_list.*
import org.greenrobot.eventbus.Subscribe
import app.analytics.AnalyticsTracker
import app.extensions.launchActivity
import app.extensions.onClick
import app.ui.guest.GuestAdapter
import app.model.guest.GuestDataHolder
import app.model.guest.GuestWrapper
import app.model.guest.TokenHolder
import app.network.ApiClient
import app.order.edit.adapter.ConfirmDialogHelper
import app.util.CodeUtil

class GuestListActivity : NetworkTempleteActivity() {
    private var adapter: GuestAdapter? = null
    /**
     * Guest whose delete request is in flight; null until a deletion is confirmed, and read back
     * when the delete call succeeds.
     */
    private var deletingGuest: GuestListResponse.GuestListData? = null

    override fun onCdpArriveEventId(): String = "arrive_user_setting_tourist_list"

    override fun getLayoutId(): Int = R.layout.activity_guest_list

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar?.setBackIconBlack()

        // Assigned here so showEmptyView and onGuestAddEvent reach this screen's loading view.
        mLoadingView = loadingView

        val recyclerView : RecyclerView = recycler_view
        // The first lambda gets the tapped guest for editing, with true and type 1 passed on to
        // AddGuestActivity. The second gets the row position and guest, but the row is later
        // removed by matching the stored guest, not by position.
        adapter = GuestAdapter(recyclerView, {
            AnalyticsTracker.trackEvent("click_user_setting_tourist_list_edit")
            AddGuestActivity.startActivity(this, it, true, 1)
        }, { position, it ->
            deleteGuest(position, it)
        })
        recycler_view?.let {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            it.adapter = adapter }

    }

    override fun initListener() {
        add_guest_btn.onClick {
            AnalyticsTracker.trackEvent("click_user_setting_tourist_list_add")
            AddGuestActivity.startActivity(this, type = 1)
        }
    }

    // Asks for confirmation before the guest is deleted on the server
    private fun deleteGuest(position: Int, it: GuestListResponse.GuestListData?) {
        (ConfirmDialogHelper.Companion).showConfirmDialog(this, {
            AnalyticsTracker.trackEvent("click_user_setting_tourist_list_delete")
            // Stored before submitting so submitSucess can drop the matching row.
            deletingGuest = it
            // Request type 1: submitData hands the answer to setupView too, whose type 0 reads a
            // guest list; submitSucess's type-1 branch drops the row.
            submitData(1, ApiClient.getApi().deleteGuest(it?.id))
        }, getString(R.string.order_edit_delete_guest_tip2))
    }

    override fun requestData(showLoadingView: Boolean) {

        val call = ApiClient.getApi().getGuestList("")
        fetchData(0, showLoadingView, call)
    }

    override fun setupView(type: Int, isFirstPage: Boolean, resp: BaseResponse) {


        when (type) {
            0 -> {
                (resp as GuestListResponse).data?.let {
                    // An empty list and null data both end in the no-data message; any non-empty
                    // list goes to setItems.
                    if (it.size == 0){
                        showEmptyView()
                    } else
                        adapter?.setItems(it)
                } ?: showEmptyView()
            }
        }
    }


    private fun showEmptyView() {
        mLoadingView?.showNoData(CodeUtil.getString(R.string.loading_no_guest))
    }


    override fun showBlackBack(showBlack: Boolean) {
        super.showBlackBack(showBlack)
        // The add button is hidden while the black back state is shown and visible otherwise.
        add_guest_btn.visibility = if(showBlack) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitSucess(type: Int, resp: BaseResponse) {
        super.submitSucess(type, resp)
        when(type){
            1 ->{
                // Removes the deleted guest's row locally instead of refetching.
                deletingGuest?.let { adapter?.getItems()?.remove(it) }
                adapter?.notifyDataSetChanged()
                adapter?.getItems()?.let {
                    // Deleting the last guest leaves size 0, which switches to the no-data
                    // message.
                    if (it.size == 0){
                        showEmptyView()
                    }
                }
            }
        }
    }

    companion object {

        fun launch(context: Context?) {
            // A null context makes launch do nothing.
            context?.let {
                launchActivity(it, GuestListActivity::class.java)
            }
        }
    }

    override fun reSubmitData() {
        // Retry reloads with the loading view shown.
        requestData(true)
    }

    @Subscribe
    fun onGuestAddEvent(holder: GuestWrapper?) {
        holder?.guest?.let {
            // Hides the loading view so an earlier no-data message does not cover the newly added
            // row.
            mLoadingView?.visibility = View.GONE
            adapter?.addGuest(it)
        }
    }

    @Subscribe
    fun onGuestDeleteEvent(holder: TokenHolder?) {
        // Clearing first drops stale rows; requestData(false) refetches without showing the
        // loading view.
        adapter?.clearItems()
        requestData(false)
    }

    @Subscribe
    fun onGuestUpdateEvent(holder: GuestDataHolder?) {
        // A null holder or guest leaves the list unchanged.
        holder?.guest?.let {
            adapter?.updateGuest(it)
        }
    }
}
