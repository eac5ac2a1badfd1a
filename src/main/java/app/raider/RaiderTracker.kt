package app.raider

import app.analytics.AnalyticsTracker
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse

/**
 * Click events of the strategy (raider) article pages. The article on screen is remembered by
 * [setArticle] so that each click event names the article it came from.
 */
object RaiderTracker {
    private var articleId: String? = null
    private var articleTitle: String? = null

    @JvmStatic
    fun setArticle(id: String?, detail: RaiderRecommendResponse.Detail?) {
        articleId = id
        articleTitle = detail?.title
    }

    private fun track(event: String, vararg params: Pair<String, String?>) {
        AnalyticsTracker.onEvent(
            event,
            mapOf("article_id" to articleId, "article_title" to articleTitle, *params)
        )
    }

    /** A tap on an item that opens a strategy detail page. */
    @JvmStatic
    fun trackStrategyDetail(title: String?, materialId: String?) =
        track("click_strategy_detail", "title" to title, "material_id" to materialId)

    /** A tap on an image or banner that opens its jump link. */
    @JvmStatic
    fun trackDetailLink(url: String?) = track("click_strategy_detail_link", "url" to url)

    /** A tap on a card that opens the detail of the given material. */
    @JvmStatic
    fun trackDetailLink(title: String?, materialId: String?) =
        track("click_strategy_detail_link", "title" to title, "material_id" to materialId)
}
