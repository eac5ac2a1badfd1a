/*
 * Shows annual cards as full-size pages, one card per item. setData stores the cards and two
 * callbacks, then refreshes. onBindViewHolder fills each page with a nested four-column grid of
 * rights, a masked holder line, the validity range, a name and count from displayName, and a
 * background image or themed drawable. It also wires clicks that open the edit and comparison
 * screens or call the stored callbacks. Those callbacks are read when the click happens, so they
 * follow the latest setData call.
 */
package app.member.benefit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.util.AppNative
import app.util.DateHelper
import app.util.DrawableFactory
import app.util.ThemeHelper
import app.member.benefit.MemberEquityCardAdapter
import com.torbetix.app.R
import com.torbetix.app.member.MemberEditInfoActivity
import com.torbetix.app.memberCenter.model.MemberCardRightsBindingCardListBean
import com.torbetix.app.memberCenter.model.MemberGradeEquityItemBean
import com.torbetix.app.vip.EquityComparisonActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

class AnnualCardAdapter : RecyclerView.Adapter<AnnualCardAdapter.ViewHolder>(){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val bgImage = itemView.findViewById<AppTextView>(R.id.atv_pass_name)
        val equityList = itemView.findViewById<RecyclerView>(R.id.rv_equity_list)
        val editView = itemView.findViewById<AppTextView>(R.id.atv_edit)
        val cardPerView = itemView.findViewById<AppTextView>(R.id.atv_card_per)
        val dateView = itemView.findViewById<AppTextView>(R.id.atv_date)
        val appointmentView = itemView.findViewById<AppTextView>(R.id.atv_appointment)
        val calendarsView = itemView.findViewById<AppTextView>(R.id.atv_calendars)
        val equityTitleView = itemView.findViewById<AppTextView>(R.id.atv_equity_list_title)
        val titleView = itemView.findViewById<AsyncImageView>(R.id.aiv_bg)
    }

    /**
     * Holds only the nested adapter from the most recent rebuild; each page's grid keeps its own
     * instance as its adapter.
     */
    private var equityAdapter : MemberEquityCardAdapter?=null

    private var cards : List<MemberCardRightsBindingCardListBean>? = null

    /**
     * Both callbacks default to no-ops, so clicks before setData do nothing.
     */
    private var appointmentClick : (()->Unit) = {}
    private var calendarClick : ((String,Long,Long,String)->Unit) = { _, _, _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_member_center_my_annual_card_content, parent, false)
        // Match-parent size on both axes makes each item fill the parent like a page.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no cards, getItemCount is zero; this guard also returns early for an empty list.
        if(cards == null || cards!!.size == 0){
            return
        }

        val bean : MemberCardRightsBindingCardListBean?=cards?.get(position)

        // A rebuild gives the grid a new adapter and a new four-column GridLayoutManager.
        if(holder.equityList.tag!= bean){
            equityAdapter = MemberEquityCardAdapter(
                holder.equityList,
                bean?.cardLevelId?:"",
                bean?.ticketCode?:"",
            )
            holder.equityList.adapter = equityAdapter
            holder.equityList.layoutManager = GridLayoutManager(holder.equityList.context, 4)
            var list = bean?.rightList?.toMutableList()
            if(list!=null && list.isNotEmpty()){
                // At most seven rights are shown, followed by a trailing "more" entry
                if(list!!.size > 7){
                    list = list!!.subList(0,7)
                }
                // The list is a mutable copy, so the trailing item is not added to the bean's own
                // rightList. For example, ten rights give seven plus this item, eight cells in two
                // rows of four. If there are no rights, the new adapter gets no items.
                list!!.add(MemberGradeEquityItemBean(true))
                equityAdapter?.replaceItems(list!!)
            }
        }

        bean?.apply {
            holder.editView.onClick2{
                MemberEditInfoActivity.start(
                    holder.editView.context,
                    "",
                    ticketCode,
                    false,
                    cardLevelId
                )
                AnalyticsTracker.track("click_member_center_passholder_profile_edit")
            }

            if(!govIdMask.isNullOrEmpty()){
                holder.cardPerView.visibility = View.VISIBLE
                // Only the last seven characters are shown. For example, "1234567890" becomes
                // "4567890"; a shorter mask is used whole.
                holder.cardPerView.text = if(govIdMask.length>=7){
                    AppNative.getString(R.string.member_info_cardholder)
                        .format(govIdMask.substring(govIdMask.length-7,govIdMask.length))
                }else{
                    AppNative.getString(R.string.member_info_cardholder).format(govIdMask)
                }
                if(!textColor.isNullOrEmpty()){
                    // The holder line, date and name each get this same colour when textColor is
                    // not empty.
                    holder.cardPerView.setTextColor(DrawableFactory.INSTANCE.toRgbColor(ArrayList(textColor.orEmpty())))
                }
            }else{
                holder.cardPerView.visibility = View.GONE
            }

            // Both ends go through DateHelper and are joined with "~" inside the effective_date
            // format string.
            holder.dateView.text = AppNative.getString(R.string.effective_date)
                .format("${DateHelper.instance.a(startTime)}~${DateHelper.instance.a(endTime)}")

            if(!textColor.isNullOrEmpty()){
                holder.dateView.setTextColor(DrawableFactory.INSTANCE.toRgbColor(ArrayList(textColor.orEmpty())))
            }

            var name = ""
            var count = ""
            if(!displayName.isNullOrEmpty()){
                // "Gold|3" gives name "Gold" and count "3", shown as "Gold\r\n3". "Gold" alone
                // gives "Gold" and an empty second line. Parts after the second are ignored.
                val split = displayName.split("|")
                if(split.size>1){
                    name = split[0]
                    count = split[1]
                }else{
                    name = split[0]
                }
                // The text is set only when displayName is not empty.
                holder.bgImage.text = "${name}\r\n${count}"
            }

            if(!textColor.isNullOrEmpty()) {
                holder.bgImage.setTextColor(DrawableFactory.INSTANCE.toRgbColor(ArrayList(textColor.orEmpty())))
            }

            // A non-empty bigCard URL is loaded as the card image. Otherwise the background
            // drawable is chosen by dark mode.
            if(!bigCard.isNullOrEmpty()){
                holder.titleView.loadUrlWithOptions(bigCard)
            }else{
                if (ThemeHelper.instance.isDarkMode(holder.titleView.context)) holder.titleView.setBackgroundResource(
                    R.drawable.bg_annual_pass_bg_night) else holder.titleView.setBackgroundResource(
                    R.drawable.bg_annual_pass_bg)
            }

            holder.appointmentView.onClick2 {
                appointmentClick()
            }
            holder.calendarsView.onClick2 {
                // Forwards this card's skuId, start and end times and ticketCode to the stored
                // callback.
                calendarClick(skuId,startTime,endTime,ticketCode)
            }

        }

        // Set outside the apply block, so it is wired even when bean is null; cardLevelId then
        // falls back to "".
        holder.equityTitleView.onClick2 {
            EquityComparisonActivity.launch(
                holder.equityTitleView.context,
                true,
                bean?.cardLevelId?:"",
                "2"
            )
        }
    }

    override fun getItemCount(): Int {
        return if(cards!=null) cards!!.size else 0
    }

    fun setData(levelId : String,
                cards : List<MemberCardRightsBindingCardListBean>?,
                appointmentClick : (()->Unit),
                calendarClick : ((String,Long,Long,String)->Unit)
    ){
        this.appointmentClick = appointmentClick
        this.calendarClick = calendarClick
        // notifyDataSetChanged rebinds every page, and each bind reads the new list and callbacks.
        this.cards = cards
        notifyDataSetChanged()
    }

}
