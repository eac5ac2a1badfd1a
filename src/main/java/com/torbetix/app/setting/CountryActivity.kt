/*
 * Shows countries in groups, lets the user pick one, and either sends the choice to the server or
 * writes it into a cached member record. initView parses the stored group list into mData, hands
 * it to CountryGroupAdapter and builds the SideBar labels from each group's key. Touching a side
 * bar label scrolls the list to that group, and scrolling the list reports the first visible group
 * back to the side bar. Each group row holds its own nested RecyclerView with a
 * CountryItemAdapter, whose click handler branches on mType. In TYPE_USER_SETTING mode the chosen
 * code goes out as request 0, and submitSucess then shows the name held in selectData and saves
 * the returned user detail.
 */
package com.torbetix.app.setting

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.widget.SideBar
import com.torbetix.app.member.model.MemberCertifiableInfoModel
import com.torbetix.app.network.model.CountryData
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.setting.model.UserDetailResponse
import com.torbetix.app.widget.TitleBar

import f.g.a.g.h.h.h_2

import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.ExtraUtils
import app.login.auth.SpHelper
import app.member.cache.CertifiableInfoCache
import app.member.cache.VipInfoCache
import app.network.ApiClient
import app.nativestore.NativePrefs
import app.util.CodeUtil
import app.util.LanguageHelper

class CountryActivity : NetworkTempleteActivity() {

    private var groupAdapter:CountryGroupAdapter? = null
    /**
     * Groups in display order. Indices match adapter positions and side bar labels, which the
     * scroll code relies on. Stays empty when no stored list is found.
     */
    private var mData = ArrayList<CountryData>()
    /**
     * Last clicked country, read by submitSucess to show its name once request 0 succeeds.
     */
    private var selectData:CountryItem? = null

     /**
      * Selects what an item click does; TYPE_USER_SETTING is passed as the default for when the
      * intent has no TYPE extra.
      */
     val mType by ExtraUtils.extraOfDefault(TYPE, TYPE_USER_SETTING)

    companion object {
        const val TYPE = "type"
        const val TYPE_USER_SETTING = "typeUserSetting"
        const val TYPE_MEMBER_CERTIFIABLE = "typeMemberCertifiable"
        const val TYPE_VIP_INFO = "vipInfo"
        // A null activity makes this do nothing.
        fun launch(activity: Activity?,type:String){
            activity?.run {
                val intent = Intent(this,CountryActivity::class.java).apply {
                    putExtra(TYPE,type)
                }
                this.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_country
    }

    override fun retriveIntent() {
    }

    override fun initView() {
        setTransparentImmersionBar(null)

        findViewById<TitleBar>(R.id.country_tb)?.centerTxt?.run {
            setTextColor(ContextCompat.getColor(getContext(),R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
            text = CodeUtil.getText(R.string.setting_countries_regions)
        }

        // With an empty default, a missing entry skips parsing and leaves mData empty.
        val countryListString = NativePrefs.a("sp_common_system","common_country_list","")
        if (!countryListString.isNullOrEmpty()){
            val token = CountryListTypeToken()
            val countryList:java.util.ArrayList<CountryData> = Gson().fromJson(countryListString, token.type)
            this.mData = countryList
        }
        val recyclerView = findViewById<RecyclerView>(R.id.country_list)
        groupAdapter = CountryGroupAdapter(recyclerView)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL,false)
            adapter = groupAdapter
        }
        groupAdapter?.updateData(mData)
        // Labels follow list order, and a null key becomes an empty label, so label i always lines
        // up with group i.
        val countryTab = ArrayList<String>()
        mData.forEach {
            countryTab.add(it.key ?: "")
        }
        findViewById<SideBar>(R.id.country_sidebar)?.run {
            setSide(countryTab)
            setOnTouchingLetterChangedListener(object :SideBar.OnTouchingLetterChangedListener{
                override fun onLetterChanged(letter: String?) {
                    // Every group whose key equals the touched letter is scrolled to, without
                    // stopping at the first match, so with duplicate keys the last one wins.
                    mData.forEachIndexed { index, item ->
                        if (item.key == letter){
                            this@CountryActivity.findViewById<RecyclerView>(R.id.country_list)?.layoutManager?.run {
                                if (this is LinearLayoutManager)
                                {
                                    this.scrollToPosition(index)
                                }
                            }
                            this@CountryActivity.findViewById<RecyclerView>(R.id.country_list)?.layoutManager?.run {
                                if (this is LinearLayoutManager)
                                {
                                    this.scrollToPositionWithOffset(index,0) //和scrollToPosition(position) 设置 item 对齐方式
                                }
                            }
                        }
                    }
                }
            })
        }
        findViewById<RecyclerView>(R.id.country_list)?.run {
            addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Yields 0 when the layout manager is missing or not linear. For example, if
                    // group 3 is at the top, the side bar gets 3, the same index its labels use.
                    val firstVisiable:Int = if (this@CountryActivity.findViewById<RecyclerView>(R.id.country_list)?.layoutManager is LinearLayoutManager)
                        this@CountryActivity.findViewById<RecyclerView>(R.id.country_list)?.layoutManager?.let { (it as LinearLayoutManager).findFirstVisibleItemPosition() } ?: 0
                    else 0
                    this@CountryActivity.findViewById<SideBar>(R.id.country_sidebar)?.setChoose(firstVisiable)
                }
            })
        }
    }

    override fun initListener() {
    }

    /**
     * TYPE_USER_SETTING and any unknown type fall back to the VIP cache.
     */
    fun getData(type: String): MemberCertifiableInfoModel? {
        return when(type){
            TYPE_MEMBER_CERTIFIABLE -> CertifiableInfoCache.INSTANCE.getCachedCertifiableInfo()
            TYPE_VIP_INFO -> VipInfoCache.INSTANCE.getCachedCityInfo()
            else -> {
                VipInfoCache.INSTANCE.getCachedCityInfo()
            }
        }
    }

    /**
     * Only the two cached modes are written; for TYPE_USER_SETTING or any other type, nothing is
     * saved.
     */
    fun savaData(type: String,memberCertifiableInfoModel: MemberCertifiableInfoModel){
        when(type){
            TYPE_MEMBER_CERTIFIABLE -> CertifiableInfoCache.INSTANCE.saveCertifiableInfo(memberCertifiableInfoModel)
            TYPE_VIP_INFO -> VipInfoCache.INSTANCE.saveCityInfo(memberCertifiableInfoModel)
        }
    }

    override fun reSubmitData() {
    }

    override fun requestData(isRefresh: Boolean) {
    }

    /**
     * Request type 0 is the updateUserSetting call issued by an item click in TYPE_USER_SETTING
     * mode.
     */
    override fun submitSucess(requestType: Int, response: BaseResponse) {
        super.submitSucess(requestType, response)
        when(requestType){
            0 ->{
                // selectData is assigned by the click handler right after it calls submitData.
                if (LanguageHelper.isChineseLanguage()){
                    findViewById<TextView>(R.id.country_select).text = selectData?.ch_name
                }
                else{
                    findViewById<TextView>(R.id.country_select).text = selectData?.en_name
                }
                findViewById<ImageView>(R.id.country_confirm).visibility = View.VISIBLE
                // The response is cast directly, so request 0 must answer with a
                // UserDetailResponse or a ClassCastException is thrown.
                SpHelper.saveUserDetail((response as UserDetailResponse).data)
            }
        }

    }
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
    }

    /**
     * One row per CountryData group, showing its key above a nested vertical list of its
     * countries.
     */
    inner class CountryGroupAdapter(recyclerView:RecyclerView) : BaseRecyclerAdapter<CountryData>(recyclerView){

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_setting_country_list
        }

        override fun onBindItem(
            holder: BaseViewHolder2?,
            data: CountryData?,
            position: Int,
            viewType: Int
        ) {
            data?.run {
                (holder?.getView(R.id.item_country_table_tv) as TextView?)?.text = data.key
                (holder?.getView(R.id.item_country_list) as RecyclerView?)?.run {
                    // A new item adapter is made on every bind, so a recycled row cannot keep the
                    // previous group's countries. A group with a null or empty list gets an
                    // adapter with no data.
                    val adapter = CountryItemAdapter(this)
                    layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL,false)
                    this.adapter = adapter
                    val list = data.list
                    if (!list.isNullOrEmpty()){
                        adapter.setData(data.list)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Replaces all groups and redraws the whole list.
         */
        fun updateData(list: ArrayList<CountryData>){
            this.setData(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Clicks act through the activity's mType, getData, savaData and selectData.
     */
    inner class CountryItemAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<CountryItem>(recyclerView){

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_setting_country_list_item
        }

        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: CountryItem?,
            position: Int,
            viewType: Int
        ) {
            item?.run {
                (holder?.getView(R.id.item_country_name_tv) as TextView?)?.text = if (LanguageHelper.isChineseLanguage()){
                    item.ch_name
                } else item.en_name
            }
            // The listener is attached even when item is null, in which case null code and names
            // are passed on.
            holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    h_2.a(this, view)
                    when(mType){
                        // Only the fifth argument, the country code, is set. The request type 0
                        // routes the result to case 0 in submitSucess.
                        TYPE_USER_SETTING -> submitData(0, ApiClient.getApi().updateUserSetting(null,null,null,null,item?.code,null,null,null,null))
                        // These modes update the label at once without any request, then edit the
                        // cached record.
                        TYPE_MEMBER_CERTIFIABLE,TYPE_VIP_INFO ->{
                            if (LanguageHelper.isChineseLanguage()){
                                findViewById<TextView>(R.id.country_select).text = item?.ch_name
                            }
                            else{
                                findViewById<TextView>(R.id.country_select).text = item?.en_name
                            }
                            findViewById<ImageView>(R.id.country_confirm).visibility = View.VISIBLE
                            item?.run {
                                // If the cache holds no record, nothing is saved, even though the
                                // label above has already changed.
                                getData(mType)?.run {
                                    this.countryCode = item.code ?: ""
                                    this.country = item.ch_name ?: ""
                                    this.countryEn = item.en_name ?: ""
                                    // Province and city belong to the previous country and are
                                    // cleared. For example, picking a new country empties city and
                                    // cityEn, so an old city cannot stay paired with the new
                                    // country.
                                    this.provinceCode = ""
                                    this.province = ""
                                    this.provinceEn = ""
                                    this.cityCode = ""
                                    this.city = ""
                                    this.cityEn = ""
                                    savaData(mType, this)
                                }
                            }
                        }
                    }
                    // Assigned in every mode, after the request has been issued.
                    selectData = item

                }
            })
        }
    }

    /**
     * A named TypeToken subclass keeps the generic ArrayList<CountryData> type at runtime, so Gson
     * builds CountryData objects instead of maps.
     */
    class CountryListTypeToken : TypeToken<java.util.ArrayList<CountryData>>()
}
