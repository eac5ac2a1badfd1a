/*
 * Binds each Facility into a card for GridsListActivity: cover image, title, subtitle, tag,
 * express label, distance, favourite toggle and a status badge. The activity passed in receives
 * favourite taps through favoriteClick and owns the isRefreshPageOrder flag, which is cleared
 * before a detail screen opens. The steps run in a fixed order because the title's end margin
 * depends on the status view's final visibility. That visibility is only settled after the
 * release-environment check. Card height, title line count and subtitle typeface all change with
 * LanguageHelper.isEnglish().
 */
package app.facility.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.login2.LoginManager
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.GridsListActivity
import com.torbetix.app.facility.model.FacilityListResponse.Facility
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.facility.widget.StatusRoundView
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.ClickTracker

class FacilityListAdapter(
    private val lifecycleOwner: GridsListActivity,
    recyclerView: RecyclerView
) : BaseRecyclerAdapter<Facility>(recyclerView) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_facilitylist_grids
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: Facility?,
        position: Int,
        viewType: Int
    ) {
        // A null item skips all binding, so a recycled row keeps the previous facility's content.
        item?.let { facility ->

            holder?.itemView?.findViewById<ConstraintLayout>(R.id.card_blank)?.let {
                var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                // English cards use DensityUtils.a(70) and other languages use DensityUtils.a(90).
                // The params are assigned back so the new height takes effect.
                if (LanguageHelper.isEnglish()) {
                    layoutParams.height = DensityUtils.a(70)
                } else {
                    layoutParams.height = DensityUtils.a(90)
                }
                it.layoutParams = layoutParams
            }

            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_facility_list_img)
                ?.let {
                    it.loadUrlWithOptions(facility.cover_image)
                }

            holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_label)?.let { label ->
                if (facility.is_support_express == 1 && !facility.label.isNullOrEmpty() && !CodeUtil.getVersionEnvRelease()) {
                    label.visibility = View.VISIBLE
                    label.text = facility.label
                } else {
                    label.visibility = View.GONE
                }
            }

            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_facility_list_collect)?.let {
                // favourited is nullable, so both null and false show like_nor.
                if (facility.favourited == true) {
                    it.setImageResource(R.drawable.like_select)
                } else {
                    it.setImageResource(R.drawable.like_nor)
                }

                // Logged-out users are sent to LoginActivity. Logged-in taps pass the facility,
                // this image view and the row position on to the activity.
                it.onClick2(500L) {
                    if (LoginManager.getInstance().isLoggedIn) {
                        favoriteClick(facility, it, position)
                    } else {
                        LoginActivity.start(it.context)
                    }
                }
            }

            holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_subtitle)?.let {
                // A null subtitle is replaced with an empty string before the symbol tokens are
                // replaced.
                it.text = TextFormatter.replaceSymbolTokens(facility.subtitle ?: "")
                it.typeface = when {
                    // Non-English locales use the typeface from TypefaceHelper; English uses the
                    // default typeface.
                    LanguageHelper.isEnglish() == false -> {
                        TypefaceHelper.INSTANCE.a(it.context)
                    }

                    else -> {
                        Typeface.DEFAULT
                    }
                }
            }

            // Both branches set visibility explicitly, so a reused view never keeps the previous
            // row's tag state.
            if (facility.custom_label.isNullOrEmpty()) {
                holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_tag)?.let {
                    it.visibility = View.GONE
                }
            }else{
                holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_tag)?.let {
                    it.visibility = View.VISIBLE
                }
                holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_tag)?.let {
                    it.text = TextFormatter.replaceSymbolTokens(facility.custom_label)
                }
            }

            holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_distance)?.let {
                it.text =
                    TextFormatter.formatDistance(
                        recyclerView.context,
                        facility.position?.distance
                    )

                // The distance text is always set, but it is shown only when the user is in the
                // park and not indoors.
                it.visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }


            // A fresh listener is attached on every bind so it captures this row's facility and
            // position.
            holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClickTracker.onClick(this, v)

                    // If material_id is null, the tap does nothing beyond ClickTracker. Otherwise
                    // it tracks the event, clears the activity's flag and then opens the detail
                    // screen with that id.
                    facility.material_id?.let {
                        AnalyticsTracker.track(
                            "click_main_redis_list_card", "", mapOf(
                                "material_id" to it,
                                "material_title" to facility.title,
                                "index" to position,
                                "land" to facility.area
                            )
                        )

                        lifecycleOwner.isRefreshPageOrder = false

                        GridsDetailActivity.start(recyclerView.context, it)
                    }
                }
            })

            val gemStatus = facility.gems_status

            // A null waiting_time becomes "-1", which sends a running scenic facility into the
            // next-show branch below.
            val waitTime = (facility.waiting_time ?: -1).toString()

            var statusRoundView = holder?.itemView?.findViewById<StatusRoundView>(R.id.status_round_view)

            val scenicRunning = GemStatusEnum.isScenicRunning(facility.gems_status)

            //通畅拥堵
            if (TextUtils.isEmpty(gemStatus) ) {
                statusRoundView?.setShowType("Rides")

                statusRoundView?.visibility = View.GONE

            } else if (scenicRunning){

                // For example, a null waiting_time gives "-1", so the badge shows the next show
                // time if next_time_str is non-empty and is hidden otherwise.
                if(TextUtils.isEmpty(waitTime) || waitTime.toInt() < 0 ){

                    statusRoundView?.setShowType("RidesShow")

                    val nextTime = (facility.next_time_str ?: "")

                    if (!TextUtils.isEmpty(nextTime)){
                        statusRoundView?.visibility = View.VISIBLE

                        statusRoundView?.setTexts("", nextTime, CodeUtil.getStringFromResource(R.string.next_show))
                    }else{
                        statusRoundView?.visibility = View.GONE
                    }

                } else {

                    statusRoundView?.setShowType("Rides")
                    statusRoundView?.visibility = View.VISIBLE

                    // The unit is plural only above 1: a wait of 5 uses minutes, while 1 or 0 uses
                    // minute.
                    statusRoundView?.setTexts(CodeUtil.getStringFromResource(R.string.grids_wait), waitTime, CodeUtil.getStringFromResource(if (waitTime.toInt() > 1) R.string.minutes else R.string.minute))

                }

            } else {

                statusRoundView?.setShowType("Rides")

                // The badge is hidden when gems_copywriting is empty. A null value is passed to
                // setClose as an empty string.
                statusRoundView?.visibility = if (TextUtils.isEmpty(facility.gems_copywriting)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                statusRoundView?.setClose(facility.gems_copywriting ?: "")

            }


            val isRelease = CodeUtil.getVersionEnvRelease()

            // 该环境下隐藏状态视图
            if (isRelease && statusRoundView != null) {
                statusRoundView.visibility = View.GONE
            }

            holder?.itemView?.findViewById<TextView>(R.id.item_facility_list_title)?.let {
                it.text = TextFormatter.replaceSymbolTokens(facility.title)
                // English titles are limited to one line and other languages to two.
                it.maxLines = when {
                    LanguageHelper.isEnglish() -> 1
                    else -> 2
                }

                // The title's end margin is 90 when the badge is visible, leaving room for it, and
                // 15 otherwise. This check relies on the visibility settled above, including the
                // release-environment hide.
                if (null != statusRoundView && statusRoundView.visibility == View.VISIBLE) {
                    var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = DensityUtils.a(90)

                    it.layoutParams = layoutParams
                } else {
                    var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = DensityUtils.a(15)

                    it.layoutParams = layoutParams
                }

            }
        }
    }

    /**
     * Forwards unchanged to the owning activity's favoriteClick, which does the actual favourite
     * handling.
     */
    fun favoriteClick(data: Facility, view: AsyncImageView, pos: Int) {
        lifecycleOwner.favoriteClick(data, view, pos)
    }
}
