/*
 * Binds recommendation cards in a RecyclerView and attaches small function objects that hold the
 * item, the adapter and sometimes the position. onBindItem fills the image, title, subtitle, price
 * and heart, then picks an opener by material_type. Openers may log the click through
 * trackCdpClick, then start a detail activity with the RecyclerView's context. Heart taps lead to
 * toggleFavourite, which sends a collect request and flips the item's favourited flag on success.
 * The item object is stored as a tag on the heart view, so a late response redraws the heart only
 * if the view still shows that item.
 */
package app.home.recommend

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.common.adapter.BaseRecyclerAdapter
import app.extensions.onClick2
import app.network.ApiClient
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.photopass.PhotoPassDetailActivity
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import app.common.adapter.BaseViewHolder2
import app.extensions.requireLogin
import app.state.holder.BookNoticeListHolder
import app.state.holder.NoticeListHolder
import app.util.TextFormatter
import app.util.dp
import app.util.roundToPx
import org.greenrobot.eventbus.EventBus

/**
 * Wraps the item's booking_notice_array in a BookNoticeListHolder and posts it on the default
 * EventBus for any subscriber of that type.
 */
internal class BookingNoticeArrayAlt(private val data: HomeRecommendResponse.HomeRecommendData) : Function0<Unit> {
    override fun invoke() {
        EventBus.getDefault().post(BookNoticeListHolder(data.booking_notice_array))
    }
}

/**
 * Widens txtRight to the title's current width plus 5 dp on each side; if the title has not been
 * laid out yet, getWidth is 0 and only the padding remains.
 */
internal class ExpandViewWidthRunnable(private val txtTitle: AppTextView, private val txtRight: View?) : Runnable {
    override fun run() {
        val vWidth: Int = txtTitle.getWidth() + (5 * 2).dp
        txtRight?.let {
            // The layoutParams are assigned back, not just edited, because setting them makes the
            // view request a new layout.
            val vLp = it.layoutParams as ViewGroup.LayoutParams
            vLp.width = vWidth
            it.layoutParams = vLp
        }
    }
}

/**
 * Runs the favourite toggle for this item and heart view inside the block handed to requireLogin
 * on the RecyclerView's context.
 */
internal class RecyclerContextLambdaAlt(private val imgCollection: AsyncImageView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		adapter.recyclerView.context.requireLogin {
			adapter.toggleFavourite(data, imgCollection)
		}
	}
}

/**
 * Same steps as RecyclerContextLambdaAlt: the toggle only happens through requireLogin's block.
 */
internal class RecyclerContextLambdaSecond(private val imgCollection: AsyncImageView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		adapter.recyclerView.context.requireLogin {
			adapter.toggleFavourite(data, imgCollection)
		}
	}
}

/**
 * Default errorHandler: it takes the code and message and does nothing, so until setErrorHandler
 * is called, failures only show a toast.
 */
private object EmptyIntStringAction : Function2<Int, String, Unit> {
	override fun invoke(p1: Int, p2: String) { }
}

internal class BookingNoticeArrayAction(private val data: HomeRecommendResponse.HomeRecommendData) : Function0<Unit> {
	override fun invoke() {
		EventBus.getDefault().post(BookNoticeListHolder(data.booking_notice_array))
	}
}

internal class BookingNoticeArrayThird(private val data: HomeRecommendResponse.HomeRecommendData) : Function0<Unit> {
	override fun invoke() {
		EventBus.getDefault().post(BookNoticeListHolder(data.booking_notice_array))
	}
}

/**
 * The elvis return skips the post entirely when booking_notice is null, so subscribers never
 * receive a NoticeListHolder built from null.
 */
internal class NoticeListAction(private val data: HomeRecommendResponse.HomeRecommendData) : Function0<Unit> {
	override fun invoke() {
		EventBus.getDefault().post(NoticeListHolder(data.booking_notice ?: return))
	}
}

internal class TitleLayoutRunnable(private val txtTitle: TextView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter, private val viewHolder: BaseViewHolder2) : Runnable {
	override fun run() {
		// Title width plus 7 dp on each side, through the dp extension. The title view's start and
		// end margins are added, the sum goes through roundToPx, and 40 more is added to give the
		// width limit.
		val vWidth: Int = txtTitle.getWidth() + (7 * 2).dp
		(viewHolder.findView(R.id.theme_recommend_nearby_list_title) as TextView?)
			?.let {
				adapter.setAutoFitTextOf(it, TextFormatter.replaceSymbolTokens(data.title),
					(vWidth.toFloat() + it.marginStart + it.marginEnd).roundToPx() + 40)
			}
	}
}

internal class TitleLayoutAltRunnable(private val txtTitle: TextView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter, private val viewHolder: BaseViewHolder2) : Runnable {
	override fun run() {
		// Same width computation as TitleLayoutRunnable. If the title view is not found, nothing
		// is changed.
		val vWidth: Int = txtTitle.getWidth() + (7 * 2).dp
		(viewHolder.findView(R.id.theme_recommend_nearby_list_title) as TextView?)
			?.let {
				adapter.setAutoFitTextOf(it, TextFormatter.replaceSymbolTokens(data.title),
					(vWidth.toFloat() + it.marginStart + it.marginEnd).roundToPx() + 40)
			}
	}
}

/**
 * Click-listener form of the login-gated favourite toggle; the clicked View it receives is
 * ignored.
 */
internal class CardClickListener(private val imgCollection: AsyncImageView, private val data: HomeRecommendResponse.HomeRecommendData, private val adapter: HomeRecommendAdapter) : Function1<View, Unit> {
	override fun invoke(self: View) {
		adapter.recyclerView.context.requireLogin {
			adapter.toggleFavourite(data, imgCollection)
		}
	}
}

internal class RecyclerContextLambdaThird(private val imgCollection: AsyncImageView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		adapter.recyclerView.context.requireLogin {
			adapter.toggleFavourite(data, imgCollection)
		}
	}
}

internal class RecyclerContextLambdaFourth(private val imgCollection: AsyncImageView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		adapter.recyclerView.context.requireLogin {
			adapter.toggleFavourite(data, imgCollection)
		}
	}
}

internal class OpenGridsDetailAction(private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter, private val position: Int) : Function0<Unit> {
	override fun invoke() {
		// When material_id is null, nothing happens, not even tracking; otherwise the click is
		// logged with its position before the grids screen opens with the id.
		data.material_id?.let {
			adapter.trackCdpClick(data, position)
			GridsDetailActivity.Companion.start(adapter.recyclerView.context, it)
		}
	}
}

internal class OpenShowDetailAction(private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter, private val position: Int) : Function0<Unit> {
	override fun invoke() {
		data.material_id?.let {
			adapter.trackCdpClick(data, position)
			// Same null rule as the grids action; the fixed string "show" goes as the third
			// argument.
			ShowDetailActivity.Companion.start(adapter.recyclerView.context, it, "show")
		}
	}
}

internal class OpenTicketDetailAction(private val data: HomeRecommendResponse.HomeRecommendData, private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		// The screen is chosen by ticket_type. Any other value, including null, opens nothing, and
		// no click is tracked here.
		when (data.ticket_type) {
			"ROLLING_MULTIPLE" -> {
				// A null ticket_id is passed as an empty string; the static branch does the same.
				ScrollLimitTicketDetailActivity.Companion.start(adapter.recyclerView.context, data.ticket_id ?: "")
			}
			"STATIC_MULTIPLE" -> {
				FixedLimitTicketDetailActivity.Companion.launch(adapter.recyclerView.context, data.ticket_id ?: "")
			}
		}
	}
}

internal class OpenPhotoPassDetailAction(private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		// No null check and no tracking: a missing material_id is passed as an empty string.
		PhotoPassDetailActivity.Companion.start(adapter.recyclerView.context, data.material_id ?: "")
	}
}

internal class OpenFoodDetailAction(private val data: HomeRecommendResponse.HomeRecommendData, private val adapter: HomeRecommendAdapter, private val position: Int) : Function0<Unit> {
	override fun invoke() {
		// Unlike the grids and show actions, this tracks and opens even when material_id is null,
		// passing an empty string.
		adapter.trackCdpClick(data, position)
		FoodDetailActivity.Companion.start(adapter.recyclerView.context, data.material_id ?: "")
	}
}

internal class ForwardTicketDetailAction(private val action: OpenTicketDetailAction) : Function0<Unit> {
	override fun invoke() {
		// Delegates unchanged to the wrapped OpenTicketDetailAction.
		action.invoke()
	}
}

internal class ForwardTicketDetailAltAction(private val action: OpenTicketDetailAction) : Function0<Unit> {
	override fun invoke() {
		action.invoke()
	}
}

/**
 * The "for you" list of the home tab (HomeRecommendView): one card a recommendation with its
 * picture, title, subtitle, price and a favourite heart; a tap opens the detail screen of its kind.
 * Errors of the favourite request go to the error handler (the home screen shows a login error
 * for code 20001).
 */
class HomeRecommendAdapter(recyclerView: RecyclerView) :
	BaseRecyclerAdapter<HomeRecommendResponse.HomeRecommendData>(recyclerView) {

	/**
	 * Receives the error code and message of a failed favourite request, after the toast has been
	 * shown.
	 */
	private var errorHandler: (Int, String) -> Unit = EmptyIntStringAction

	fun setErrorHandler(handler: (Int, String) -> Unit) {
		errorHandler = handler
	}

	fun setItems(list: List<HomeRecommendResponse.HomeRecommendData>) {
		// Delegates wholly to the base class's replaceItems.
		replaceItems(list)
	}

	override fun getItemLayoutId(viewType: Int): Int = R.layout.item_home_recommend

	override fun onBindItem(holder: BaseViewHolder2, item: HomeRecommendResponse.HomeRecommendData?, position: Int, scrollState: Int) {
		// A null item returns early, leaving the recycled holder's views with whatever they showed
		// before.
		val data = item ?: return
		holder.findView<AsyncImageView>(R.id.item_home_recommend_img)?.setUrl(data.cover_image)
		holder.findView<TextView>(R.id.theme_recommend_nearby_list_title)?.text = TextFormatter.replaceSymbolTokens(data.title)
		holder.findView<TextView>(R.id.item_home_recommend_subtitle)?.text = data.subtitle
		holder.findView<TextView>(R.id.item_home_recommend_price)?.apply {
			text = data.price
			// GONE for a null or empty price, so an empty string collapses the view instead of
			// leaving a blank gap.
			visibility = if (data.price.isNullOrEmpty()) View.GONE else View.VISIBLE
		}
		holder.findView<AsyncImageView>(R.id.item_home_recommend_collect)?.let { collect ->
			collect.setImageResource(if (data.favourited == true) R.drawable.like_select else R.drawable.like_nor)
			// toggleFavourite compares this tag by identity, so a response that arrives after the
			// view is rebound to another item does not repaint it.
			collect.setTag(R.id.item_home_recommend_collect, data)
			collect.onClick2(1000L, RecommendCollectAction(collect, data, this, holder, position))
		}
		// For example, "hotel" uses RecommendOpenHotelAction, which is also given the holder; an
		// unknown or null type gives null.
		val open: (() -> Unit)? = when (data.material_type) {
			"scenic" -> OpenGridsDetailAction(data, this, position)
			"perform" -> OpenShowDetailAction(data, this, position)
			"restaurant" -> OpenFoodDetailAction(data, this, position)
			"hotel" -> RecommendOpenHotelAction(data, this, holder, position)
			"photoPass" -> OpenPhotoPassDetailAction(data, this)
			"ticket" -> OpenTicketDetailAction(data, this)
			else -> null
		}
		// Clearing the listener for unmatched types matters because a recycled item view may still
		// carry the opener of the item it showed before.
		if (open != null) holder.itemView.onClick2(1000L, open) else holder.itemView.setOnClickListener(null)
	}

	/** Adds or removes the favourite of the item; the heart follows the server's answer. */
	fun toggleFavourite(data: HomeRecommendResponse.HomeRecommendData, imgCollection: AsyncImageView) {
		// The response is observed with the context as LifecycleOwner; any other context returns
		// without sending a request.
		val owner = recyclerView.context as? LifecycleOwner ?: return
		// A null favourited counts as not favourited, so the request adds.
		val add = data.favourited != true
		ApiClient.getApi().collectItem(data.material_id, data.material_type, add).observe(owner) { response ->
			when (response) {
				is ApiSuccessResponse -> {
					// The flag changes only on success, so a failed request leaves both the flag
					// and the heart as they were.
					data.favourited = add
					val bound = imgCollection.getTag(R.id.item_home_recommend_collect)
					// A null tag means the view was never tagged, so it is repainted too.
					if (bound == null || bound === data) {
						imgCollection.setImageResource(if (add) R.drawable.like_select else R.drawable.like_nor)
					}
				}
				is ApiErrorResponse -> {
					ToastUtils.show(response.errorMessage)
					errorHandler(response.errorCode, response.errorMessage)
				}
				else -> {}
			}
		}
	}

	fun toggleFavouriteOf(data: HomeRecommendResponse.HomeRecommendData, imgCollection: AsyncImageView) =
		toggleFavourite(data, imgCollection)

	fun trackCdpClick(data: HomeRecommendResponse.HomeRecommendData, position: Int) {
		// index is 1-based, so position 0 is sent as "1"; null fields are sent as empty strings.
		Analytics.INSTANCE.onEvent("click_home_recommend", mapOf(
			"material_type" to (data.cdp_type_name ?: ""), "material_id" to (data.material_id ?: ""),
			"title" to (data.title ?: ""), "index" to (position + 1).toString()))
	}

	fun trackCdpClickOf(data: HomeRecommendResponse.HomeRecommendData, position: Int) = trackCdpClick(data, position)

	/** Shows the text in one line no wider than width pixels. */
	fun setAutoFitTextOf(textView: TextView, text: CharSequence?, width: Int) {
		textView.maxWidth = width
		textView.setSingleLine()
		textView.text = text
	}
}
