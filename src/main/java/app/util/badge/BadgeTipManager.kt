package app.util.badge

import app.network.ApiClient
import app.state.holder.SelectableHolder
import com.torbetix.app.utils.badge.BadgeResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the unread-message dot of the home tab (MainHomeFragment listens for SelectableHolder)
 * in step with the server: after a change the count is asked again (v2/message/red_num); [count]
 * stands until the answer comes, and also when it fails.
 */
object BadgeTipManager {

    fun updateTips(count: Int) {
        EventBus.getDefault().post(SelectableHolder(count > 0))
        ApiClient.getApi().getBadgeRedNum().enqueue(object : Callback<BadgeResponse> {
            override fun onResponse(call: Call<BadgeResponse>, response: Response<BadgeResponse>) {
                val data = response.body()?.data ?: return
                EventBus.getDefault().post(SelectableHolder(data.isHaveUnread()))
            }

            override fun onFailure(call: Call<BadgeResponse>, t: Throwable) {
            }
        })
    }
}
