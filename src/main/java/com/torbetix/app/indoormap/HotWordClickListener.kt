/*
 * Handles a tap on one hot-search word: it moves the word's formatted title to the front of the
 * owning search activity's history, then redraws and saves that history through
 * renderHistoryWords. It logs the tap, then returns the tapped item to the caller under the
 * "requestResult" extra with RESULT_OK and finishes the activity.
 */
package com.torbetix.app.indoormap

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.analytics.AnalyticsTracker
import f.g.a.g.h.h.ClickTracker
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse

class HotWordClickListener(private val item: IndoorHotSearchResponse.DataItem, private val searchActivity: PositionSearchActivity, flowLp: LinearLayout.LayoutParams):View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackClick(this, v)
        // formatTitle must be non-null here, or the !! throws before anything is recorded or
        // returned.
        val searchItem = item.formatTitle!!
        // This checks and removes formatTitle, so an existing entry is moved to the front rather
        // than inserted again.
        if (searchActivity.historyList.contains(searchItem)) {
            searchActivity.historyList.remove(searchItem)
        }
        searchActivity.historyList.add(0, searchItem)
        searchActivity.renderHistoryWords()
        AnalyticsTracker.trackEvent("click_search_outset_quick_search_word", "", mapOf(
            "poi_id" to item.position?.poi_id,
            "title" to item.title,
            "material_type" to item.material_type
        ))
        val intent = Intent().putExtra("requestResult", item)
        searchActivity.setResult(Activity.RESULT_OK, intent)
        searchActivity.finish()
    }
}
