/*
 * Shows one hotel room's details in a bottom sheet as a list with an image carousel header above
 * it. newInstance puts the room id into the fragment arguments, and onCreate reads it back.
 * onAttach takes the host context as the RoomDetailRequester that loads the data, and onDestroy
 * releases it. onViewCreated shows the loading state, builds the list and header, and requests the
 * details. The reply goes to onRoomDetailLoaded, which either binds the data or shows an error
 * with a retry.
 */
package com.torbetix.app.hotel.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelModelUtil
import com.torbetix.app.hotel.model.HotelRoomDetailResponse
import com.torbetix.app.widget.BottomSheetDialogFragment
import app.extensions.onClick
import app.extensions.setupRecyclerView
import app.hotel.roomorder.RoomDetailAdapter
import app.hotel.roomorder.RoomDetailRequester
import kotlinx.android.synthetic.main.view_room_detail_dialog.*

class RoomDetailDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ROOM_DETAIL_ID = "ROOM_DETAIL_ID"

        /**
         * Putting the id into the arguments bundle, not a field, lets onCreate read it back from
         * the arguments.
         */
        fun newInstance(id: String): RoomDetailDialog {
            return RoomDetailDialog().apply {
                arguments = Bundle().apply {
                    putString(ROOM_DETAIL_ID, id)
                }
            }
        }
    }

    // Stays null when the host does not implement RoomDetailRequester, and then no request is ever
    // sent.
    private var callback: RoomDetailRequester? = null
    private lateinit var adapter: RoomDetailAdapter
    private lateinit var roomId: String
    private lateinit var headerView: RoomImageHeader

    // The retry listener sends the same request again for the same roomId, through the same
    // handler as the first attempt.
    fun initLoadingView() {
        loadingView.showLoading()
        // Retrying requests the room detail again
        loadingView.setRetryListener {
            callback?.requestRoomDetail(roomId) { id, response ->
                onRoomDetailLoaded(id, response)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `as?` gives null instead of throwing when the host is not a RoomDetailRequester.
        callback = context as? RoomDetailRequester
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getString(ROOM_DETAIL_ID) ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading state and retry listener are set up before the request below is sent.
        initLoadingView()
        adapter = RoomDetailAdapter(infoRecyclerView)
        val recyclerAdapter = infoRecyclerView.setupRecyclerView(adapter)
        // headerView must be assigned before any reply is bound, because bindRoomDetail calls
        // headerView.bind on this lateinit field.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_hotel_room_image_header, null, false) as RoomImageHeader
        recyclerAdapter.addHeaderView(headerView)

        close.onClick { dismiss() }
        dialogView.onClick { dismiss() }
        callback?.requestRoomDetail(roomId) { id, response ->
            onRoomDetailLoaded(id, response)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_room_detail_dialog, container, false)
    }

    private fun onRoomDetailLoaded(id: String, response: HotelRoomDetailResponse?) {
        // Ignore responses for a room other than the one shown
        if (id != roomId) return
        // A null response counts as a failure and shows the error view, whose retry listener was
        // set in initLoadingView.
        if (response != null) {
            loadingView?.hide()
            bindRoomDetail(response)
        } else {
            loadingView?.showCommonError("")
        }
    }

    private fun bindRoomDetail(response: HotelRoomDetailResponse) {
        // The synthetic titleView is null when the fragment has no view, so a late reply is then
        // not bound at all.
        titleView?.let {
            it.text = response.name
            headerView.bind(response, roomId)
            adapter.replaceItems(HotelModelUtil.INSTANCE.getHotelModelData(response))
            adapter.notifyDataSetChanged()
        }
    }

}
