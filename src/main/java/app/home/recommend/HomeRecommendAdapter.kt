package app.home.recommend

import android.view.View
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

internal class BookingNoticeArrayAlt(private val data: HomeRecommendResponse.HomeRecommendData) : Function0<Unit> {
    override fun invoke() {
        // The holder is built from booking_notice_array at click time, so it reflects the data
        // object as it stands then, not when the action was created.
        EventBus.getDefault().post(BookNoticeListHolder(data.booking_notice_array))
    }
}

internal class ExpandViewWidthRunnable(private val txtTitle: AppTextView, private val txtRight: View?) : Runnable {
    override fun run() {
        // Adds 5dp on each side of the title's measured width (10dp total); this must run after
        // layout, or the width is 0 and the right view gets only the padding.
        val vWidth: Int = txtTitle.getWidth() + (5 * 2).dp
        // When txtRight is null, nothing is resized and the runnable has no effect.
        txtRight?.let {
            val vLp = it.layoutParams as ViewGroup.LayoutParams
            vLp.width = vWidth
            it.layoutParams = vLp
        }
    }
}

internal class RecyclerContextLambdaAlt(private val imgCollection: AsyncImageView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		// The favourite toggle runs only through requireLogin, so the recycler's context is the
		// one used for the login check and any login prompt.
		adapter.recyclerView.context.requireLogin {
			adapter.toggleFavourite(data, imgCollection)
		}
	}
}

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
 * Accepts an index and a string and ignores both.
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

internal class NoticeListAction(private val data: HomeRecommendResponse.HomeRecommendData) : Function0<Unit> {
	override fun invoke() {
		// When booking_notice is null, the whole action returns early and no holder is passed to
		// c_2.e().b.
		EventBus.getDefault().post(NoticeListHolder(data.booking_notice ?: return))
	}
}

internal class TitleLayoutRunnable(private val txtTitle: TextView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter, private val viewHolder: BaseViewHolder2) : Runnable {
	override fun run() {
		// Adds 7dp of padding on each side of the measured title width (7 * 2 = 14dp total), so a
		// 200px title on a 3x screen gives 200 + 42 = 242px.
		val vWidth: Int = txtTitle.getWidth() + (7 * 2).dp
		(viewHolder.findView(R.id.theme_recommend_nearby_list_title) as TextView?)
			?.let {
				// The width passed on also adds the target's start and end margins plus a fixed
				// 40, all after the title has been laid out; run before layout, getWidth() is 0
				// and only the padding, margins and 40 remain.
				adapter.setAutoFitTextOf(it, TextFormatter.replaceSymbolTokens(data.title),
					(vWidth.toFloat() + it.marginStart + it.marginEnd).roundToPx() + 40)
			}
	}
}

internal class TitleLayoutAltRunnable(private val txtTitle: TextView,
		private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter, private val viewHolder: BaseViewHolder2) : Runnable {
	override fun run() {
		val vWidth: Int = txtTitle.getWidth() + (7 * 2).dp
		(viewHolder.findView(R.id.theme_recommend_nearby_list_title) as TextView?)
			?.let {
				adapter.setAutoFitTextOf(it, TextFormatter.replaceSymbolTokens(data.title),
					(vWidth.toFloat() + it.marginStart + it.marginEnd).roundToPx() + 40)
			}
	}
}

/**
 * The clicked view is ignored; the toggle always acts on the captured imgCollection and data.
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
		// With a null material_id, neither the click is tracked nor the screen opened; tracking
		// always precedes navigation.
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
			ShowDetailActivity.Companion.start(adapter.recyclerView.context, it, "show")
		}
	}
}

internal class OpenTicketDetailAction(private val data: HomeRecommendResponse.HomeRecommendData, private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		// Only ROLLING_MULTIPLE and STATIC_MULTIPLE open a screen; any other ticket_type,
		// including null, does nothing and is not tracked.
		when (data.ticket_type) {
			"ROLLING_MULTIPLE" -> {
				// A null ticket_id is passed on as an empty string rather than skipping
				// navigation.
				ScrollLimitTicketDetailActivity.Companion.start(adapter.recyclerView.context, data.ticket_id ?: "")
			}
			"STATIC_MULTIPLE" -> {
				FixedLimitTicketDetailActivity.Companion.start(adapter.recyclerView.context, data.ticket_id ?: "")
			}
		}
	}
}

internal class OpenPhotoPassDetailAction(private val data: HomeRecommendResponse.HomeRecommendData,
		private val adapter: HomeRecommendAdapter) : Function0<Unit> {
	override fun invoke() {
		// Unlike the grids and show actions, a null material_id still opens the screen with an
		// empty string, and no click is tracked.
		PhotoPassDetailActivity.Companion.start(adapter.recyclerView.context, data.material_id ?: "")
	}
}

internal class OpenFoodDetailAction(private val data: HomeRecommendResponse.HomeRecommendData, private val adapter: HomeRecommendAdapter, private val position: Int) : Function0<Unit> {
	override fun invoke() {
		// Tracking happens even when material_id is null, since the empty-string fallback still
		// opens the detail screen.
		adapter.trackCdpClick(data, position)
		FoodDetailActivity.Companion.start(adapter.recyclerView.context, data.material_id ?: "")
	}
}

/**
 * Delegates unchanged to the wrapped ticket action, so behaviour matches it exactly.
 */
internal class ForwardTicketDetailAction(private val action: OpenTicketDetailAction) : Function0<Unit> {
	override fun invoke() {
		action.invoke()
	}
}

internal class ForwardTicketDetailAltAction(private val action: OpenTicketDetailAction) : Function0<Unit> {
	override fun invoke() {
		action.invoke()
	}
}
