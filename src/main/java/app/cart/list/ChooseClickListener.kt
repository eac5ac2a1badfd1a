/*
 * Toggles a row's tick icon on each tap and reports the change. A tag of 1 becomes 0 with the
 * unchosen icon, and any other tag becomes 1 with the chosen icon. The new tag, the row data and
 * the adapter's imageMode then go to the adapter's chooseListener.
 */
package app.cart.list

import android.view.View
import com.torbetix.app.R
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.ClickTracker
import app.common.adapter.BaseViewHolder2

class ChooseClickListener(
    private val imageView: AsyncImageView,
    private val adapter: UpgradeGuestChooseAdapter,
    holder: BaseViewHolder2,
    private val data: OrderUpgradeGuestResponse.OrderUpgradeGuestData
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackClick(this, v)
        if (imageView.tag == 1) {
            imageView.setImageResource(R.drawable.ic_payment_unchoose)
            imageView.tag = 0
        } else {
            imageView.setImageResource(R.drawable.ic_payment_choose)
            imageView.tag = 1
        }
        adapter.chooseListener?.onChoose(imageView.tag as Int,data,adapter.imageMode)
    }

}
