/*
 * Binds service or device entries into the item_facilitylist_service_device row layout, using the
 * same Arabic-dependent card height, title line count and typeface as the shop list. Unlike the
 * shop list, favouriting is handled here. A logged-in tap calls setServiceFavorite, and the result
 * is observed on the supplied lifecycle owner, so the item and icon change only on success. A tap
 * while logged out opens the login screen instead. The first row gets a 15dp top margin, and row
 * taps open the service detail screen for the item id.
 */
package app.facility.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.facility.ServiceDetailActivity
import com.torbetix.app.facility.model.ServiceListResponse
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.widget.AsyncImageView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.login2.LoginManager
import app.network.ApiClient
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.util.dp

/**
 * lifecycleOwner scopes the observers of favourite requests, so results are delivered only while
 * it is active.
 */
class ServiceListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    recyclerView: RecyclerView,
) :
    BaseRecyclerAdapter<ServiceListResponse.ServiceDataItem>(recyclerView) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_facilitylist_service_device
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: ServiceListResponse.ServiceDataItem?,
        position: Int,
        itemType: Int,
    ) {
        // Null data leaves the row untouched.
        data?.let {
            holder?.findView<ConstraintLayout>(R.id.card_blank)?.let { blankCard ->
                (blankCard.layoutParams as ConstraintLayout.LayoutParams).apply {
                    if (LanguageHelper.isArabic()) {
                        blankCard.layoutParams.height = 70.dp
                    } else {
                        blankCard.layoutParams.height = 90.dp
                    }
                    blankCard.layoutParams = this
                }
            }
            holder?.findView<AsyncImageView>(R.id.item_facility_list_img)?.run {
                loadUrlWithCallback(it.cover_image)
            }
            holder?.findView<AsyncImageView>(R.id.item_facility_list_collect)?.let { storeFavouriteView ->
                if (data.favourited == true) {
                    storeFavouriteView.setImageResource(R.drawable.like_select)
                } else {
                    storeFavouriteView.setImageResource(R.drawable.like_nor)
                }
                // Login is checked at tap time. When the user is logged out, the tap opens
                // LoginActivity and is not repeated after login.
                storeFavouriteView.setOnClickListener {
                    val session = LoginManager.getInstance()
                    if (session.isLogin()) {
                        favorite(data, storeFavouriteView)
                    } else {
                        LoginActivity.start(storeFavouriteView.context)
                    }
                }
            }
            holder?.findView<TextView>(R.id.item_facility_list_title)?.apply {
                text = TextFormatter.replaceSymbolTokens(it.title)
                maxLines = if (LanguageHelper.isArabic()) 1 else 2
            }
            // A null address sets the text to null, so a recycled row does not keep the previous
            // address.
            holder?.findView<TextView>(R.id.item_facility_list_subtitle)?.apply {
                text = it.address?.let { add ->
                    TextFormatter.replaceSymbolTokens(add)
                }
                typeface = if (LanguageHelper.isArabic()) {
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(context)
                }
            }
            holder?.findView<TextView>(R.id.item_facility_list_distance)?.run {
                // Visibility comes from CodeUtil.getIsShowPosition() rather than from location
                // state, and the distance text is set even when hidden.
                isVisible = CodeUtil.getIsShowPosition()
                text = TextFormatter.formatDistance(recyclerView.context, it.distance)
            }
            // Both branches are needed because rows are recycled. A view first bound at position 0
            // would keep its 15dp margin unless it is reset to 0 here.
            if (position == 0) {
                holder?.itemView?.apply itemView@{
                    val topMargin: Int = 15.dp
                    (this.layoutParams as RecyclerView.LayoutParams).apply {
                        this.topMargin = topMargin
                        this@itemView.layoutParams = this
                    }
                }
            } else {
                holder?.itemView?.apply itemView@{
                    (this.layoutParams as RecyclerView.LayoutParams).apply {
                        this.topMargin = 0
                        this@itemView.layoutParams = this
                    }
                }
            }
            // Taps do nothing when the item has no id.
            holder?.itemView?.setOnClickListener {
                data.id?.let { id ->
                    ServiceDetailActivity.start(recyclerView.context, id)
                }
            }
        }
    }

    /**
     * Requests the opposite of the current state, with a null favourited counting as not
     * favourited, so the target is true. For example, favourited true gives a target of false; on
     * success that shows the cancel toast, sets the item to false and switches to the outline
     * icon.
     */
    private fun favorite(item: ServiceListResponse.ServiceDataItem, view: AsyncImageView) {
        val target = item.favourited != true
        ApiClient.getApi().setServiceFavorite(item.id.orEmpty(), target)
            .observe(lifecycleOwner) { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        if (!target) {
                            ToastUtils.show(R.string.favorite_cancel_success)
                            item.favourited = false
                            view.setImageResource(R.drawable.like_nor)
                        } else {
                            ToastUtils.show(R.string.favorite_success)
                            item.favourited = true
                            view.setImageResource(R.drawable.like_select)
                        }
                    }
                    is ApiErrorResponse -> {
                        ToastUtils.show(response.errorMessage)
                    }
                    is ApiNotNetworkResponse -> {
                        ToastUtils.show(R.string.loading_view_network_error)
                    }
                }
            }
    }
}
