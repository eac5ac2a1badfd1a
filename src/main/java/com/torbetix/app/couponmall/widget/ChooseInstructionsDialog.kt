/*
 * Shows one coupon's details in a bottom sheet. show puts the coupon into the "data" argument, and
 * onViewCreated reads it back and hands it to CouponsMsgView. The close and confirm buttons both
 * only dismiss, so the sheet sends nothing back to its caller.
 */
package com.torbetix.app.couponmall.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.extensions.ActivityLauncher
import com.torbetix.app.R
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.widget.BottomSheetDialogFragment
import java.util.UUID

/**
 * Bottom sheet with the instructions of one coupon of a gift voucher, for coupons that have no
 * calendar of usable dates (ChooseCouponDialog shows those).
 */
class ChooseInstructionsDialog : BottomSheetDialogFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_choose_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one of another type, gives null, which is passed on to bindCoupon
        // as it is.
        val data = arguments?.getSerializable("data") as? CouponDetailResponse.CouponData
        view.findViewById<CouponsMsgView>(R.id.coupons_msg)?.bindCoupon(data, true, true)
        view.findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.confirmView)?.setOnClickListener { dismiss() }
    }

    companion object {
        fun show(activity: FragmentActivity, data: CouponDetailResponse.CouponData?) {
            // Each call gets a new tag from a random UUID, so repeated calls never share a
            // fragment tag.
            ActivityLauncher.newFragment(ChooseInstructionsDialog::class.java, "data" to data)
                .show(activity.supportFragmentManager, UUID.randomUUID().toString())
        }
    }
}
