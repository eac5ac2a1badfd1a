/*
 * Shows and edits a user's country and province/city in one of three contexts, chosen by the
 * intent's type extra: the account's own settings, member certification data, or VIP info. On load
 * it fetches the region list as request 0 and stores it as JSON in native prefs. Picking a city
 * either sends an update to the server as request 1, whose reply is saved and shown, or writes the
 * choice into the matching local cache. onResume repaints both rows from whichever store matches
 * the type. The province row is shown only when the country code is "CHN".
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.model.MemberCertifiableInfoModel
import com.torbetix.app.setting.model.UserDetailResponse
import com.torbetix.app.setting.model.UserRegionResponse
import com.torbetix.app.setting.widget.CityDialog
import app.extensions.extraOfDefault
import app.login.auth.SpHelper
import app.member.cache.CertifiableInfoCache
import app.member.cache.VipInfoCache
import app.network.ApiClient
import app.nativestore.NativePrefs
import app.util.CodeUtil
import app.util.LanguageHelper
import f.g.a.g.h.h.h_2
import kotlinx.android.synthetic.main.activity_location.*

/**
 * Desc:User location
 */
class LocationActivity : NetworkTempleteActivity() {

    // If the extra is absent, this falls back to user settings, which is also the default used by
    // start.
    val mType: String by extraOfDefault(TYPE, TYPE_USER_SETTING)

    // Left empty because the type extra is read through the mType delegate instead.
    override fun retriveIntent() {}

    // Request ids match the fetchData calls: 0 is the region list from requestData, 1 is the
    // settings update sent from the city picker. A response with null data changes nothing.
    override fun setupView(requestId: Int, cancel: Boolean, response: BaseResponse) {
        if (requestId == 0) {
            val obj = response as UserRegionResponse
            obj.data?.run {
                val json = Gson().toJson(this)
                // Each successful load overwrites the JSON stored under this key.
                NativePrefs.b("sp_common_system", "common_user_region", json)
            }
        } else if (requestId == 1) {
            val obj = response as UserDetailResponse
            obj.data?.run {
                // Saved before being shown, so onResume, which reads SpHelper, later shows the
                // same values.
                SpHelper.saveUserDetail(this)
                showUserDetail(this)
            }
        }
    }

    override fun initListener() {
        countries_regions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                h_2.a(this, v)
                // Passes mType on, so the country screen gets the same context value this screen
                // uses.
                CountryActivity.launch(this@LocationActivity, mType)
            }
        })
        provinces_cities.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                h_2.a(this, v)
                // The callback gets a nullable province and city. The row title is set at once,
                // from the names in Chinese or from pinyin otherwise, before anything is saved.
                CityDialog.Companion().show(this@LocationActivity) { province: UserRegionResponse.ProvinceModel?,
                                                                city: UserRegionResponse.CityModel? ->
                    provinces_cities.setSetTitle(
                        if (LanguageHelper.chinese()) {
                            "${province?.name}${city?.name}"
                        } else {
                            "${province?.pinyin}${city?.pinyin}"
                        }
                    )
                    // TYPE_USER_SETTING goes to the server and the two cache-backed types update
                    // locally. Any other type value does nothing beyond the title already set.
                    when (mType) {
                        TYPE_USER_SETTING -> {
                            // Only the province and city code arguments are filled; every other
                            // position is passed as null.
                            val request = ApiClient.getApi().updateUserSetting(
                                null,
                                null,
                                null,
                                null,
                                null,
                                province?.province_code,
                                city?.city_code,
                                null,
                                null
                            )
                            // The reply arrives in setupView as request 1, which saves the
                            // returned detail and redraws it.
                            fetchData(1, true, request)
                        }
                        TYPE_MEMBER_CERTIFIABLE, TYPE_VIP_INFO -> {
                            val liveType = mType
                            val info = getData(liveType)
                            // A null province or city becomes an empty string, so a cleared choice
                            // reads as not filled in when showMemberInfo checks it.
                            info?.provinceCode = province?.province_code ?: ""
                            info?.cityCode = city?.city_code ?: ""
                            info?.provinceEn = province?.pinyin ?: ""
                            info?.province = province?.name ?: ""
                            info?.city = city?.name ?: ""
                            info?.cityEn = city?.pinyin ?: ""
                            // This runs only when a cached model existed. With an empty cache the
                            // choice is neither saved nor redrawn, although the title set above
                            // stays.
                            info?.run {
                                savaData(liveType, info)
                                showMemberInfo(info)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        mLoadingView = loadingView
        location_tb?.apply {
            centerTxt?.run {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                text = CodeUtil.getStringFromRes(R.string.setting_location)
            }
        }
        countries_regions?.apply {
            setTitle(CodeUtil.getStringFromRes(R.string.setting_countries_regions))
        }
        provinces_cities?.apply {
            setTitle(CodeUtil.getStringFromRes(R.string.setting_provinces_cities))
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_location
    }

    // Writes the model to the cache for the given type. TYPE_USER_SETTING or any other value is
    // ignored.
    fun savaData(
        type: String,
        info: MemberCertifiableInfoModel
    ) {
        when (type) {
            TYPE_VIP_INFO -> {
                VipInfoCache.INSTANCE.saveCityInfo(info)
            }
            TYPE_MEMBER_CERTIFIABLE -> {
                CertifiableInfoCache.INSTANCE.saveCertifiableInfo(info)
            }
        }
    }

    fun getData(
        type: String
    ): MemberCertifiableInfoModel? {
        // Only TYPE_MEMBER_CERTIFIABLE reads the certification cache. Every other type, including
        // TYPE_USER_SETTING, reads the VIP city cache.
        return if (type.equals(TYPE_MEMBER_CERTIFIABLE)) {
            CertifiableInfoCache.INSTANCE.getCachedCertifiableInfo()
        } else {
            VipInfoCache.INSTANCE.getCachedCityInfo()
        }
    }

    // The retry path refetches the region list; it does not resend a pending settings update.
    override fun reSubmitData() {
        requestData(true)
    }

    // forceCreate is ignored; the region list (request 0, kept for the city picker) is always
    // fetched with loading shown.
    override fun requestData(forceCreate: Boolean) {
        val request = ApiClient.getApi().getUserRegion()
        fetchData(0, true, request)
    }

    // Repaints from local stores on every resume, without a network call. A missing cache entry or
    // user detail leaves the rows as they were.
    override fun onResume() {
        super.onResume()
        when (mType) {
            TYPE_USER_SETTING -> {
                val userRegion = SpHelper.getUserDetail()
                if (userRegion != null)
                    showUserDetail(userRegion)
            }
            TYPE_MEMBER_CERTIFIABLE ->
                CertifiableInfoCache.INSTANCE.getCachedCertifiableInfo()?.run {
                    showMemberInfo(this)
                }
            TYPE_VIP_INFO ->
                VipInfoCache.INSTANCE.getCachedCityInfo()?.run {
                    showMemberInfo(this)
                }
        }
    }

    // Example: with country_code "CHN", province "Guangdong" and city "Shenzhen", the row is
    // visible and titled "Guangdong Shenzhen" in dark text. With "USA" the row is hidden, but its
    // text is still set. Only the province is tested for emptiness, never the city.
    fun showUserDetail(userRegion: UserDetailResponse.UserDetail?) {
        if (userRegion == null) return
        countries_regions.apply {
            setSetTitle(userRegion.country)
        }
        if (userRegion.country_code == "CHN") {
            provinces_cities.visibility = View.VISIBLE
        } else {
            provinces_cities.visibility = View.GONE
        }

        if (userRegion.province.isNotEmpty()) {
            provinces_cities.apply {
                setSetTitle("${userRegion.province} ${userRegion.city}")
                setSetColor(CodeUtil.getColorFromRes(R.color.color_text_333333))
            }
        } else {
            provinces_cities.apply {
                setSetTitle(CodeUtil.getStringFromRes(R.string.setting_not_filled_in))
                setSetColor(CodeUtil.getColorFromRes(R.color.color_text_757575))
            }
        }
    }

    // Follows the same layout rules as showUserDetail, but the names and the filled check depend
    // on the app language. Chinese uses country, province and city; other languages use the En
    // fields. For example, a non-Chinese user with province set but provinceEn empty sees not
    // filled in.
    fun showMemberInfo(info: MemberCertifiableInfoModel?) {
        if (info == null) return
        countries_regions.apply {
            setSetTitle(
                if (LanguageHelper.chinese()) {
                    info.country
                } else {
                    info.countryEn
                }
            )
        }
        if (info.countryCode == "CHN") {
            provinces_cities.visibility = View.VISIBLE
        } else {
            provinces_cities.visibility = View.GONE
        }
        val filledInfo = if (LanguageHelper.chinese()) {
            !info.province.isNullOrEmpty()
        } else {
            !info.provinceEn.isNullOrEmpty()
        }
        if (filledInfo) {
            provinces_cities.apply {
                setSetTitle(
                    if (LanguageHelper.chinese()) {
                        "${info.province} ${info.city}"
                    } else {
                        "${info.provinceEn} ${info.cityEn}"
                    }
                )
                setSetColor(CodeUtil.getColorFromRes(R.color.color_text_333333))
            }
        } else {
            provinces_cities.apply {
                setSetTitle(CodeUtil.getStringFromRes(R.string.setting_not_filled_in))
                setSetColor(CodeUtil.getColorFromRes(R.color.color_text_757575))
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which start stores the type and from which mType reads it.
         */
        const val TYPE = "type"
        const val TYPE_USER_SETTING = "typeUserSetting"
        const val TYPE_MEMBER_CERTIFIABLE = "typeMemberCertifiable"
        /**
         * The type values are matched by string equality in the when branches, so a caller must
         * pass one of these exact strings.
         */
        const val TYPE_VIP_INFO = "vipInfo"
        fun start(
            context: Context?,
            type: String = TYPE_USER_SETTING
        ) {
            // With a null context nothing starts.
            context?.startActivity(
                Intent(context, LocationActivity::class.java).apply {
                    putExtra(TYPE, type)
                })
        }
    }
}
