/*
 * Fills in the three hooks of FacilityTypeListActivity for shops. Rows come from
 * FacilityListAdapter2, each page asks getStoreList for 20 entries, and favourites are sent under
 * the "store" type.
 */
package com.torbetix.app.facility

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ActivityLauncher
import app.facility.adapter.FacilityListAdapter2
import app.network.ApiService

/** All shops of the park. */
class ShopListActivity : FacilityTypeListActivity() {

    override val favoriteType = "store"

    override fun createAdapter(recyclerView: RecyclerView) = FacilityListAdapter2(this, recyclerView)

    override fun listRequest(api: ApiService, page: Int) = api.getStoreList(0, "", page, 20, 0, "")

    companion object {
        fun start(context: Context?, title: String) {
            // With a null context start does nothing. The title travels as the "title" extra,
            // which the base class shows in its title bar.
            context ?: return
            ActivityLauncher.launch(context, ShopListActivity::class.java, "title" to title)
        }
    }
}
