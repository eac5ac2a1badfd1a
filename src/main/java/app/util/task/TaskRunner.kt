package app.util.task

import app.network.ApiClient
import app.state.holder.SelectableHolder
import com.torbetix.app.utils.badge.BadgeResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The task that a push runs when its notification is shown or clicked (PushMessageReceiver,
 * DelayedTask): a new push means a new message, so the unread-message dot of the home tab is asked
 * again (v2/message/red_num, as BadgeTipManager does) and posted as a SelectableHolder.
 */
object TaskRunner {

    fun execute() {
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
