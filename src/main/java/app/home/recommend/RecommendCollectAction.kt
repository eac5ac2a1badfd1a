/*
 * Click action for a recommended item's favourite icon: it takes the context from the adapter's
 * RecyclerView and, inside the block passed to requireLogin, has the adapter toggle data's
 * favourite on view.
 */
package app.home.recommend

import app.common.adapter.BaseViewHolder2
import app.extensions.requireLogin
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.widget.AsyncImageView

class RecommendCollectAction(
    private val view: AsyncImageView,
    private val data: HomeRecommendResponse.HomeRecommendData,
    private val adapter: HomeRecommendAdapter,
    holder: BaseViewHolder2,
    position: Int
) : () -> Unit {
    override fun invoke() {
        val context = this.adapter.recyclerView.context
        context.requireLogin {
            this.adapter.toggleFavouriteOf(this.data, this.view)
        }
    }
}
