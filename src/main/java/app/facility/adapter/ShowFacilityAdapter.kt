/*
 * Binds show records into cards for the show list screen. Each bind sets cover, labels, favourite
 * icon, distance, show time, custom tag, a status badge and the title, and adjusts margins from
 * earlier steps: the subtitle margin follows the distance view, the tag margin follows the time
 * text and the title margin follows the status badge. Favourite taps go through a login check and
 * are then handed to the owning ShowListActivity. Card taps log an analytics event and open
 * ShowDetailActivity.
 */
package app.facility.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.login2.UserSession
import app.util.AppNative
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.ShowActivityTimeFormatter
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.facility.ShowListActivity
import com.torbetix.app.facility.model.FacilityListResponse
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.widget.AsyncImageView
import kotlinx.android.synthetic.main.item_facilitylist_show.view.*

class ShowFacilityAdapter(private val lifecycleOwner: ShowListActivity, recyclerView: RecyclerView) : BaseRecyclerAdapter<FacilityListResponse.Facility>(recyclerView) {

    // Every row uses the same layout, whatever viewType is passed.
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_facilitylist_show
    }

    /**
     * 绑定ViewHolder实现方法
     * @param viewHolder ViewHolder
     * @param showModel 下一场演出
     * @param position 所在的位置
     */
    override fun onBindItem(viewHolder: BaseViewHolder2?, showModel: FacilityListResponse.Facility?, position: Int, itemType: Int) {
        // With no model, nothing is bound and the row keeps whatever a reused view last showed.
        if (showModel == null) {
            return
        }

        if (viewHolder != null) {
            //判断是否英文
            viewHolder.itemView.card_blank?.let { cardBlank ->
                val layoutParams = cardBlank.layoutParams as ConstraintLayout.LayoutParams
                // The spacer is 70 for English and 90 otherwise, both converted by DensityUtils.a.
                // The height is written through the view's own params object, which is then
                // assigned back.
                if (LocaleUtils.isEnglish) {
                    cardBlank.layoutParams.height = DensityUtils.a(70)
                } else {
                    cardBlank.layoutParams.height = DensityUtils.a(90)
                }
                cardBlank.layoutParams = layoutParams
            }
        }

        //封面
        if (viewHolder != null) {
            viewHolder.itemView.item_facility_list_img?.loadUrlWithOptions(showModel.cover_image)
        }

        //标签
        if (viewHolder != null) {
            viewHolder.itemView.item_facility_list_label?.let { labelTv ->
                val isSupportExpress = showModel.is_support_express
                // The label only appears when is_support_express is exactly 1, the label text is
                // not empty and the app is not in the release environment.
                if (isSupportExpress != null && isSupportExpress ==  1) {
                    showModel.label.let {
                        if (it.isNullOrEmpty() || AppNative.isReleaseEnv()) {
                            labelTv.visibility = View.GONE
                        } else {
                            labelTv.visibility = View.VISIBLE
                            labelTv.text = showModel.label
                        }
                    }
                } else {
                    labelTv.visibility = View.GONE
                }
            }
        }

        //收藏按钮
        if (viewHolder != null) {
            viewHolder.itemView.item_facility_list_collect?.let { collectBtn ->
                if (showModel.favourited == true) {
                    collectBtn.setImageResource(R.drawable.like_select)
                } else {
                    collectBtn.setImageResource(R.drawable.like_nor)
                }

                // The login check runs when the tap happens, not at bind time. Logged-out users go
                // to the login screen and the favourite state is left unchanged.
                collectBtn.onClick2(500) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        //跳转到登陆页面
                        LoginActivity.start(collectBtn.context)
                    } else {
                        onFavoriteClick(showModel, collectBtn, position)
                    }
                }
            }
        }

        //距离
        val distanceTv = viewHolder?.itemView?.item_facility_list_distance
        if (distanceTv != null) {

            // A null distance is passed through as is, so TextFormatter.formatDistance decides
            // what an unknown distance shows.
            distanceTv.text = TextFormatter.formatDistance(getRecyclerView().context, showModel.position?.distance)
            if (!LocationTools.inPark() || LocationTools.isInDoor()) {
                distanceTv.visibility = View.VISIBLE
            } else {
                distanceTv.visibility = View.VISIBLE
            }
        }

        //演出时间
        val nextShowTimeTv = viewHolder?.itemView?.item_facility_list_subtitle
        if (nextShowTimeTv != null) {

            val subtitleParams = nextShowTimeTv.layoutParams as ViewGroup.MarginLayoutParams
            // With the distance view shown, the subtitle gets no end margin. Without it, the
            // subtitle gets 15 so the text stops short of the card edge.
            subtitleParams.setMarginEnd(if (distanceTv != null && distanceTv.visibility == View.VISIBLE) 0 else DensityUtils.a(15))
            nextShowTimeTv.layoutParams = subtitleParams

            //演出时间数据
            nextShowTimeTv.text = ShowActivityTimeFormatter.instance.buildTimeText(nextShowTimeTv.context, showModel.show_time_arr, false)

            nextShowTimeTv.typeface = if (LocaleUtils.isEnglish) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(nextShowTimeTv.context)
            }

            //海外版 隐藏时间
            if (AppNative.isReleaseEnv()) {
                // This hides the time text, but the status block below sets its visibility again.
                // That block runs later, so it decides the final state.
                nextShowTimeTv.visibility = View.GONE
            }
        }

        //自定义label
        if (showModel.custom_label.isNullOrEmpty()) {
            // Rows are reused, so the tag must be hidden explicitly when a record has no custom
            // label.
            viewHolder?.itemView?.item_facility_list_tag?.let {
                it.visibility = View.GONE
            }
        } else {
            viewHolder?.itemView?.item_facility_list_tag?.visibility = View.VISIBLE
            viewHolder?.itemView?.item_facility_list_tag?.let {
                it.text = TextFormatter.replaceSymbolTokens(showModel.custom_label)
                (it.layoutParams as ConstraintLayout.LayoutParams).let { linearParams ->
                    if (TextUtils.isEmpty(nextShowTimeTv?.text)){
                        linearParams.setMarginStart(DensityUtils.a(15))
                    }else{
                        linearParams.setMarginStart(DensityUtils.a(10))
                    }
                    it.layoutParams = linearParams
                }
            }
        }

        //跳转到最近演出详情
        viewHolder?.itemView?.setOnClickListener {
            // Taps on cards without a material_id do nothing: no event is logged and no screen
            // opens.
            showModel.material_id?.let { show_id ->
                val params = mapOf(
                    "material_id" to show_id, // 演出id
                    "material_title" to showModel.title,
                    "index" to position,
                    "land" to showModel.area
                )
                AnalyticsTracker.trackEvent("click_main_show_list_card", "", params)

                // The activity is told not to refresh its page order before the detail screen
                // opens.
                lifecycleOwner.setRefreshPageOrder(false)
                ShowDetailActivity.start(getRecyclerView().context, show_id, "show")
            }
        }

        //演出房间状态
        //判断是否演出未开始/演出中
        val nextShowTime = showModel.next_time_str ?: ""
        // showing is taken from gems_status alone, and next_time_str falls back to empty so the
        // badge checks below never see null.
        val showing = GemStatusEnum.isPerformOpen(showModel.gems_status)
        val statusView = viewHolder?.itemView?.show_status_round_view
        statusView?.setShowType("Show")
        if (TextUtils.isEmpty(showModel.gems_status)) {
            // INVISIBLE keeps the time text's space in the layout, unlike GONE, so the row height
            // stays the same.
            nextShowTimeTv?.visibility = View.INVISIBLE //没有状态时隐藏演出时间
            statusView?.visibility = View.GONE
        } else {
            if (showing) {
                nextShowTimeTv?.visibility = View.VISIBLE
                // An open show with no next time string shows no badge. For example, an empty
                // next_time_str gives GONE.
                statusView?.visibility = if (TextUtils.isEmpty(nextShowTime)) View.GONE else View.VISIBLE
                statusView?.setTexts("", nextShowTime, AppNative.getString(R.string.next_show))
            } else {
                nextShowTimeTv?.visibility = View.INVISIBLE
                //这里要特殊处理一下 如果没有幕布 不显示
                statusView?.visibility = if ( showModel.gems_copywriting.isNullOrEmpty()) View.GONE else View.VISIBLE
                statusView?.setClose(showModel.gems_copywriting ?: "")
            }
        }

        //标题
        if (viewHolder != null) {
            // This block must run after the status block, because the title's end margin depends
            // on the badge's final visibility.
            viewHolder.itemView.item_facility_list_title?.let { titleTv ->
                titleTv.maxLines = if (LocaleUtils.isEnglish) 1 else 2
                titleTv.text = TextFormatter.replaceSymbolTokens(showModel.title)
                if (statusView?.visibility == View.VISIBLE) {
                    (titleTv.layoutParams as ConstraintLayout.LayoutParams).let {
                        // A visible badge takes 90 of end margin so the title does not run under
                        // it. Otherwise the title keeps the usual 15.
                        it.setMarginEnd(DensityUtils.a(90))
                        titleTv.layoutParams = it
                    }
                } else {
                    (titleTv.layoutParams as ConstraintLayout.LayoutParams).let {
                        it.setMarginEnd(DensityUtils.a(15))
                        titleTv.layoutParams = it
                    }
                }
            }
        }
    }

    /**
     * 喜欢点击回调
     * @param position 位置
     */
    fun onFavoriteClick(model: FacilityListResponse.Facility, collectView: AsyncImageView, position: Int) {
        // The model, the icon view and the row position are passed straight to the activity, which
        // handles the favourite change and the icon.
        lifecycleOwner.favoriteClick(model, collectView, position)
    }
}
