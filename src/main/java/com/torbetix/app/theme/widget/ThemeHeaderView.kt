/*
 * Builds the header of a theme detail screen: a banner carousel, a title, an opening-time line, a
 * booking entry and a themed background whose size, margins and colors depend on an integer
 * `type`. The constructor inflates and styles the children once. The host sets the title bar
 * height and listeners, then calls bindData, which fills the children, decodes the background
 * bitmap on a disk thread and finishes it on the main thread. Tapping the booking area goes
 * through checkLoginAndPark, which opens a booking screen only after login, a location permission
 * check and an in-park location fix.
 */
package com.torbetix.app.theme.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.park.ParkBookingDetailActivity
import com.torbetix.app.park.ParkBookingFillInActivity
import com.torbetix.app.park.ParkBookingIntroductionActivity
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.theme.model.ThemeDataUtil
import com.torbetix.app.theme.model.ThemeDetailResponse
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.GyroscopeImageView
import com.torbetix.app.widget.CommonDetailBannerViewPager as ThemeDetailBannerViewPager
import app.alarm.ToastUtils
import app.alarm.cycle.OnCyclePageChangedListener
import app.extensions.onClick2
import app.extensions.LoginGuardKt
import app.media.storage.GyroscopeTracker
import app.media.storage.ScreenUtil
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.GpsPermissionHelper
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.utils.permission.PermissionUtils2

class ThemeHeaderView : androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * Only used by checkLoginAndPark to report that the user is not logged in; a null listener
     * just skips that notice.
     */
    private var themeHeaderListener: ThemeHeaderListener? = null

    interface ThemeHeaderListener {
        fun onLoginRequired()
    }

    /**
     * Read only in bindData for type 7 and unknown types, so it must be set before bindData for it
     * to affect the background height.
     */
    private var titleBarHeight = 0
    /**
     * The two-argument form used by XML inflation delegates here so both paths share the same
     * setup with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :  super(context, attrs, defStyleAttr) {
        // Attaches the layout's children directly to this view; later lookups without `?.` throw
        // if the layout lacks that id.
        LayoutInflater.from(context).inflate(R.layout.view_theme_header,this,true)
        // Lets children, such as the background image, draw beyond this view's bounds.
        clipChildren = false
        findViewById<ThemeDetailBannerViewPager>(R.id.theme_header_banner_viewpager)?.apply {
            setShowIndicator(true)
            setAutoPlay(true)
            setDurationTime(1000)
            setIntervalTime(3000)
            setIndicatorLayoutBottom(10)
            setPlayMargin(16)
        }
        findViewById<TextView>(R.id.theme_header_title)?.apply {
            // The primary language gets 28sp and the other languages 24sp, each with its own
            // typeface.
            textSize = if (LanguageHelper.isPrimaryLanguage()) 28f else 24f
            typeface = if (LanguageHelper.isPrimaryLanguage()) TypefaceHelper.INSTANCE.c(context) else TypefaceHelper.INSTANCE.b(context)
        }
        findViewById<TextView>(R.id.theme_header_time_tv)?.apply {
            typeface = TypefaceHelper.INSTANCE.h(context)
        }
    }
    
    /**
     * Forwards to the banner; does nothing if the banner id is absent.
     */
    fun setOnPageChangedListener(listener: OnCyclePageChangedListener) {
        findViewById<ThemeDetailBannerViewPager>(R.id.theme_header_banner_viewpager)?.setOnPageChangedListener(listener)
    }

    fun setPageClick(click: (pos:Int) -> Unit){
        findViewById<ThemeDetailBannerViewPager>(R.id.theme_header_banner_viewpager)?.setPageClick(click)
    }
    fun setThemeHeaderListener(listener: ThemeHeaderListener) {
        this.themeHeaderListener = listener
    }
    fun setTitleBarHeight(titleBarHeight: Int) {
        this.titleBarHeight = titleBarHeight
    }
    fun onResume(activity: Activity){
        GyroscopeTracker.INSTANCE.detachActivity(activity)
        findViewById<ThemeDetailBannerViewPager>(R.id.theme_header_banner_viewpager)?.release()
    }

    fun onPause(activity: Activity){
        GyroscopeTracker.INSTANCE.attachActivity(activity)
        findViewById<ThemeDetailBannerViewPager>(R.id.theme_header_banner_viewpager)?.resumeAutoPlay()
    }
    
    @SuppressLint("StringFormatMatches")
    fun bindData(data: ThemeDetailResponse.ThemeDetailData?, landInfo: ThemeDetailResponse.LandInfo?, type: Int){
        if (data != null) {
            // A null `data` hides the whole header instead (see the else branch at the end).
            visibility = View.VISIBLE
            // 营业时间开放状态
            val isOpen = GemStatusEnum.isThemeStoryOpen(data.gems_status)
            // 规范相关状态
            var gemsStatusValue = when {
                // Three cases: empty status hides the time row and yields an empty string, an open
                // status formats the service hours, and any other status shows the server copy
                // text.
                TextUtils.isEmpty(data.gems_status) -> {
                    findViewById<ImageView>(R.id.theme_header_time_icon).visibility = View.GONE
                    findViewById<TextView>(R.id.theme_header_time_tv).visibility = View.GONE
                    ""
                }
                
                isOpen -> {
                    findViewById<ImageView>(R.id.theme_header_time_icon).visibility = View.VISIBLE
                    // Example: start "09:00" and end "18:00" pass "09:00 - 18:00" as the format
                    // argument; a missing bound leaves a dangling " - " that shouldHide catches
                    // below.
                    context.getString(R.string.service_time_open, "${data.service_time?.start ?: ""} - ${data.service_time?.end ?: ""}")
                }
                
                else -> {
                    findViewById<ImageView>(R.id.theme_header_time_icon).visibility = View.VISIBLE
                    data.gems_copywriting ?: ""
                }
            }
            // 故事开放状态赋值设置
            findViewById<TextView>(R.id.theme_header_time_tv)?.apply {
                text = gemsStatusValue
                // Shadow color depends on `type` through TextFormatter.
                TextFormatter.setTextShadow(this, type, "#f08400")
            }
            // 状态限制是否开放,如果关闭则不为空,如果开放则不能为null
            val shouldHide = if(isOpen){
                (data.service_time == null || data.service_time?.start.isNullOrEmpty() || data.service_time?.end.isNullOrEmpty()) || gemsStatusValue.isEmpty()
            }else{
                gemsStatusValue.isEmpty()
            }
            // Example: an open status with service_time.end null still builds "09:00 - " above,
            // but shouldHide is true, so both icon and text are hidden; a closed status with empty
            // copy text is hidden the same way.
            if(shouldHide){
                findViewById<TextView>(R.id.theme_header_time_tv)?.visibility = View.GONE
                findViewById<ImageView>(R.id.theme_header_time_icon)?.visibility = View.GONE
            }
            landInfo?.apply {
                // Only `isEnabled == true` shows the booking area; false or null hides it, and a
                // null landInfo hides it through the run branch below.
                if (isEnabled == true) {
                    TextFormatter.setTextShadow(findViewById<AppTextView>(R.id.theme_online_tv), type, "#f08400")
                    findViewById<ConstraintLayout>(R.id.theme_header_land_layout).visibility = View.VISIBLE
                } else{
                    findViewById<ConstraintLayout>(R.id.theme_header_land_layout).visibility = View.GONE
                }

                var landLayout = findViewById<ConstraintLayout>(R.id.theme_header_land_layout)
                // The click handler is attached whether or not the area is visible; the booking
                // action runs only after checkLoginAndPark passes all its checks.
                landLayout.onClick2 {
                    checkLoginAndPark {
                        // Status "1" opens booking entry and statuses "2" or "3" open the existing
                        // booking detail; any other value does nothing. A null maxSize is passed
                        // as 1.
                        when (status.toString()) {
                            "1" -> {
                                // The introduction screen is shown until the application records
                                // that it has been read, after which the fill-in screen opens
                                // directly.
                                if(TORBETIXApplication.isParkIntroductionRead()){
                                    ParkBookingFillInActivity.start(context,landInfo.land_id.toString(),
                                        data.material_id.toString(),
                                        landInfo.maxSize?:1,
                                        data.type,
                                        false,
                                        data.title?:"",
                                        "")
                                }else{
                                    ParkBookingIntroductionActivity.start(context,landInfo.land_id.toString(),
                                        data.material_id.toString(),
                                        landInfo.maxSize?:1,
                                        data.type,
                                        false,
                                        data.title?:"",
                                        "")
                                }
                            }
                            "2","3" -> {
                                ParkBookingDetailActivity.start(context,data.material_id.toString(),
                                    data.type,
                                    landInfo.land_id.toString(),
                                    landInfo.maxSize?:1,
                                    ""
                                )
                            }
                        }
                    }
                }

            }?: run {
                findViewById<ConstraintLayout>(R.id.theme_header_land_layout).visibility = View.GONE
            }

            findViewById<TextView>(R.id.theme_header_title)?.apply {
                TextFormatter.setTextShadow(this, type, "#FEB100")
                text = TextFormatter.replaceSymbolTokens(data.title)
            }
            //如果开放时间，预约信息都没有高度，则底下距离也就取消
            val titleLayoutParams = findViewById<TextView>(R.id.theme_header_title).layoutParams as ConstraintLayout.LayoutParams
            val landLayout = findViewById<ConstraintLayout>(R.id.theme_header_land_layout)
            val landLayoutParams = landLayout.layoutParams as ConstraintLayout.LayoutParams
            // When neither the booking area nor the time icon is visible, the title's bottom
            // margin and the booking area's top margin are zeroed so no empty gap remains below
            // the title.
            if(landLayout.visibility != View.VISIBLE && findViewById<ImageView>(R.id.theme_header_time_icon).visibility != View.VISIBLE){
                titleLayoutParams.bottomMargin = 0
                findViewById<TextView>(R.id.theme_header_title).layoutParams = titleLayoutParams
                landLayoutParams.topMargin = 0
                landLayout.layoutParams = landLayoutParams
            }
            findViewById<ThemeDetailBannerViewPager>(R.id.theme_header_banner_viewpager)?.setData(data.cover_slides)
            // Decoding and scaling happen off the main thread; the resulting view changes are
            // posted back to the main thread and so land after bindData has returned.
            AppExecutors.diskIO.execute {
                val original = BitmapFactory.decodeResource(context.resources, ThemeDataUtil.INSTANCE.getThemeBackground(type))
                val scaleBitmap = scaleBitmap(original)
                AppExecutors.mainThread.execute {
                    findViewById<GyroscopeImageView>(R.id.theme_header_bg)?.visibility = View.VISIBLE
                    // The gyroscope image replaces the static background view once a bitmap is
                    // ready.
                    findViewById<AppCompatImageView>(R.id.theme_header_ww_bg)?.visibility = View.GONE
                    findViewById<GyroscopeImageView>(R.id.theme_header_bg)?.setImageBitmap(scaleBitmap)
                    // Registering the view lets GyroscopeTracker drive it while its activity is
                    // attached.
                    GyroscopeTracker.INSTANCE.registerView(findViewById<GyroscopeImageView>(R.id.theme_header_bg))
                }
            }
            // Clones the current constraints of theme_header_layout, edits the background and top
            // image sizes, then applies them all at once below.
            val set = ConstraintSet()
            findViewById<ConstraintLayout>(R.id.theme_header_layout)?.apply {
                set.clone(findViewById<ConstraintLayout>(R.id.theme_header_layout))
                // Width is the screen width minus a type-specific inset; types 1, 4, 6, 7 and
                // unknown types use the full width.
                val headWidth = when (type) {
                    1 -> ScreenUtil.getScreenWidth()
                    2 -> ScreenUtil.getScreenWidth() - DensityUtils.a(64)
                    3 -> ScreenUtil.getScreenWidth() - DensityUtils.a(11)
                    4 -> ScreenUtil.getScreenWidth()
                    5 -> ScreenUtil.getScreenWidth() - DensityUtils.a(52)
                    6 -> ScreenUtil.getScreenWidth()
                    7 -> ScreenUtil.getScreenWidth()
                    else -> ScreenUtil.getScreenWidth()
                }
                set.constrainWidth(R.id.theme_header_bg, headWidth)

                // Matches headWidth for types 1 to 6; type 7 and unknown types add titleBarHeight
                // before scaling.
                val base = when (type) {
                    1 -> ScreenUtil.getScreenWidth()
                    2 -> ScreenUtil.getScreenWidth() - DensityUtils.a(64)
                    3 -> ScreenUtil.getScreenWidth() - DensityUtils.a(11)
                    4 -> ScreenUtil.getScreenWidth()
                    5 -> ScreenUtil.getScreenWidth() - DensityUtils.a(52)
                    6 -> ScreenUtil.getScreenWidth()
                    else -> ScreenUtil.getScreenWidth() + titleBarHeight
                }
                val multiplier = when (type) {
                    1 -> 0.90133333F
                    2 -> 0.8874598F
                    3 -> 0.489011F
                    4 -> 1.3733333F
                    5 -> 1.3893334F
                    6 -> 1.0826666F
                    else -> 1.12F
                }
                // Example: on a 1080 px wide screen type 1 gives 1080 × 0.90133333 ≈ 973.44,
                // truncated to 973; type 7 with titleBarHeight 200 gives 1280 × 1.12 = 1433.6,
                // truncated to 1433.
                set.constrainHeight(R.id.theme_header_bg, (base *
                        multiplier).toInt())
                // Side codes follow ConstraintSet constants: 3 is TOP, 6 is START and 7 is END.
                // Type 6 and unknown types keep the margins cloned from the layout.
                when (type) {
                    1 -> {
                        set.setMargin(R.id.theme_header_bg, 3, DensityUtils.a(100))
                    }
                    2 -> {
                        set.setMargin(R.id.theme_header_bg, 3, DensityUtils.a(286))
                        set.setMargin(R.id.theme_header_bg, 6, DensityUtils.a(47))
                        set.setMargin(R.id.theme_header_bg, 7, DensityUtils.a(17))
                    }
                    3 -> {
                        set.setMargin(R.id.theme_header_bg, 3, DensityUtils.a(142))
                        set.setMargin(R.id.theme_header_bg, 7, DensityUtils.a(11))
                    }
                    4 -> {
                        set.setMargin(R.id.theme_header_bg, 3, DensityUtils.a(64))
                    }
                    5 -> {
                        set.setMargin(R.id.theme_header_bg, 3, DensityUtils.a(90))
                    }
                    7 -> {
                        set.setMargin(R.id.theme_header_bg, 3, DensityUtils.a(84))
                    }
                    else -> {}
                }

                set.constrainWidth(R.id.theme_header_top, ScreenUtil.getScreenWidth())
                //顶图高度按屏宽比例设置
                val meshViewBaseWidth = ScreenUtil.getScreenWidth().toFloat()
                // Example: at 1080 px, type 2 gives 1080 × 0.63733333 ≈ 688 px and other types
                // give about 1152 px.
                val meshViewMultiplier = if (type == 2) 0.63733333F else 1.0666667F
                set.constrainHeight(R.id.theme_header_top, (meshViewBaseWidth * meshViewMultiplier).toInt())
            }
            // Nothing from the ConstraintSet edits reaches the layout until this call.
            set.applyTo(findViewById<ConstraintLayout>(R.id.theme_header_layout))
            findViewById<AppCompatImageView>(R.id.theme_header_top)?.setImageResource(
                ThemeDataUtil.INSTANCE.getThemeBackgroundTop(type)
            )
            // The mask gradient is built from the theme color for this type.
            findViewById<View>(R.id.theme_header_mask)?.background = DrawableFactory.INSTANCE.createInvertedGradient(
                ThemeDataUtil.INSTANCE.getThemeColor(type),
                1
            )

            setBackgroundColor(DrawableFactory.INSTANCE.getArgbPresetColor(type))
        } else {
            visibility = View.GONE
        }
    }
    //登录信息和定位信息必须同时完成才能预约
    private fun checkLoginAndPark(action: () -> Unit) {
        // Logs the current in-park state before any check runs.
        Timber.INSTANCE.a("是否在园内 --->> ${LocationTools.inPark()}")
        // A logged-out user is reported to the listener and sent to login; the action is dropped
        // and not resumed after login.
        if (!LoginGuardKt.isLoggedIn()) {
            themeHeaderListener?.onLoginRequired()
            LoginActivity.start(context)
        }else if(!PermissionUtils2.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !GpsPermissionHelper.canUseLocation()){
            ToastUtils.show(AppNative.getString(R.string.park_control_not_location))
        }else{
            // Clears the application's stored activity reference before the permission request.
            TORBETIXApplication.setActivityReference(null)
            GpsPermissionHelper.requestGpsPermission(context){
                // On refusal the toast appears only if location is otherwise usable; otherwise the
                // refusal is silent.
                if(!it){
                    if(GpsPermissionHelper.canUseLocation()) {
                        ToastUtils.show(AppNative.getString(R.string.park_control_not_location))
                    }
                }else {
                    val activity = ActivityStackUtil.getAliveActivity(context)
                    // Location lookup needs a FragmentActivity; any other or missing activity ends
                    // the flow without feedback.
                    if (activity is  FragmentActivity) {
                        val locationUtils = LocationUtils(activity)
                        val background: ConstraintLayout? =
                            locationUtils.loadingView?.findViewById<ConstraintLayout>(R.id.loading)
                        // The loading overlay is made transparent during the location request and
                        // set back to white in the callback.
                        background?.setBackgroundColor(Color.TRANSPARENT)
                        locationUtils.requestLocation(true) {
                            // The location helper is released as soon as a result arrives, before
                            // the in-park check.
                            locationUtils.releaseLocation()
                            background?.setBackgroundColor(AppNative.getColor(R.color.bg_white))
                            // The action runs only when the fresh fix is inside the park;
                            // otherwise a toast explains why booking did not open.
                            if(!LocationTools.inPark()){
                                ToastUtils.show(AppNative.getString(R.string.park_control_not_in_park))
                            }else{
                                action()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scales to a height derived from screen width while keeping the source aspect ratio. Example:
     * width 1080 gives 1080 × 2.1626666 ≈ 2335.68 plus (1080 / 8) × 2 = 270, so about 2605.68; the
     * height is 2605 and the width is 2605.68 × (source width / source height), truncated.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val screenWidth = ScreenUtil.getScreenWidth()
        
        val targetHeight = ScreenUtil.getScreenWidth() * 2.1626666F
        val originalWidth = bitmap.width.toDouble()
        val originalHeight = bitmap.height.toDouble()
        
        // A zero-sized bitmap is returned unchanged, which avoids a zero divisor in the aspect
        // ratio and a zero-sized scaled bitmap.
        if (bitmap.width == 0 || bitmap.height == 0) return bitmap
        
        // `screenWidth / 8` is integer division, so any remainder is dropped before doubling.
        val finalHeight = targetHeight + screenWidth / 8 * 2
        val scaleFactor = originalWidth / originalHeight
        val newWidth = (finalHeight * scaleFactor).toInt()
        
        // Filtering is off, so scaling uses nearest-neighbour sampling.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, finalHeight.toInt(), false)
        // The source is recycled only when a new bitmap was returned, since the same instance may
        // come back when no resize is needed.
        if (scaledBitmap != bitmap) {
            bitmap.recycle()
        }
        
        return scaledBitmap
    }

}
