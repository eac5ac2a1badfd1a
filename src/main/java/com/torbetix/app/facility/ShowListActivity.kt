/*
 * Fills in the three hooks of FacilityTypeListActivity for shows. Rows come from
 * ShowFacilityAdapter, each page asks getShowList for 20 entries, and favourites are sent under
 * the "show" type.
 */
package com.torbetix.app.facility

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ActivityLauncher
import app.facility.adapter.ShowFacilityAdapter
import app.network.ApiService

/** All shows of the park. */
class ShowListActivity : FacilityTypeListActivity() {

    override val favoriteType = "show"

    override fun createAdapter(recyclerView: RecyclerView) = ShowFacilityAdapter(this, recyclerView)

    override fun listRequest(api: ApiService, page: Int) = api.getShowList(0, 0, 0, 0, page, 20, "", "", 1)

    companion object {
        fun start(context: Context?, title: String) {
            // With a null context start does nothing. The title travels as the "title" extra,
            // which the base class shows in its title bar.
            context ?: return
            ActivityLauncher.launch(context, ShowListActivity::class.java, "title" to title)
        }
    }
}
