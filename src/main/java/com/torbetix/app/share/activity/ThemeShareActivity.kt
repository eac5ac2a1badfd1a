/*
 * Builds a share poster for a theme page, or hands a WeChat share straight to ShareManager. The
 * companion start method packs the page type, title, time range, intro and share info into intent
 * extras, and the delegated properties below read them back by the same keys. onCreate sets the
 * parent's mask flag and background color from the page type, then initView sizes and places the
 * header views through a ConstraintSet keyed on that type. bindHeaderText then fills the title,
 * time range and introduction.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.torbetix.app.R
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.theme.model.ThemeDataUtil
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ShareDialog

import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.media.storage.ScreenUtil
import app.share2.ShareManager
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper

/**
 * Page type defaults to 7 when the extra is absent. Types outside 1 to 7 take the else branches,
 * which size the header like type 7 but add no top margin.
 */
class ThemeShareActivity : SharePosterActivity() {

    //当前类型
    val currentType: Int by extraOfDefault("param_page_type", 7)

    //标题
    val titleStr: String by extraOf("param_title")
    //开始时间
    val startTime: String by extraOf("param_start_time")
    //结束时间
    val endTime: String by extraOf("param_end_time")
    //简介
    val introStr: String by extraOf("param_intro")

    companion object {
        // Does nothing when context is null. For a WeChat share it only calls ShareManager and
        // returns, and skips that too when shareInfo is null. Every other share type opens the
        // activity, and each extra key must match a delegate key declared above.
        fun start(
            context: Context?,
            shareType: String,
            pageType: Int,
            titleStr: String,
            startTime: String,
            endTime: String,
            introStr: String,
            shareInfo: ShareInfo?
        ) {
            context?.let {
                if (shareType == ShareDialog.ShareType.WECHAT.name) {
                    shareInfo?.let {
                        ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo)
                    }
                    return
                }
                val intent = Intent(context, ThemeShareActivity::class.java)
                intent.putExtra("param_share_type", shareType)
                intent.putExtra("param_page_type", pageType)
                intent.putExtra("param_title", titleStr)
                intent.putExtra("param_start_time", startTime)
                intent.putExtra("param_end_time", endTime)
                intent.putExtra("param_intro", introStr)
                intent.putExtra("param_share_info", shareInfo)
                context.startActivity(intent)
            }
        }
    }

    /**
     * isShowMask and bgColor are assigned before super.onCreate, so anything the parent's onCreate
     * does with them already sees these values. initView runs afterwards because it looks views up
     * by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isShowMask = false
        bgColor = DrawableFactory.INSTANCE.getArgbPresetColor(currentType)
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Layout resource the parent uses as the poster content.
     */
    override val shareView get() = R.layout.activity_theme_share

    private fun initView() {
        // Used only by the type 7 and fallback height formulas.
        val topSpacer = DensityUtils.dpToPx(50)
        val set = ConstraintSet()
        findViewById<ConstraintLayout>(R.id.theme_header_layout)?.let { innerLayout ->
            var padding = 0
            // Type 5 gets no bottom padding; every other type gets 35dp.
            if (currentType != 5) {
                padding = DensityUtils.dpToPx(35)
            }
            innerLayout.setPadding(0, 0, 0, padding)
            // clone copies the layout's current constraints, so the calls below only override the
            // header and mask sizes and margins.
            set.clone(innerLayout)
            //内部宽度
            val innerWidth = when (currentType) {
                // Width of the header image per type, e.g. on a 1080px screen at density 3, type 2
                // gives 1080 - 192 = 888px.
                1 -> {
                    ScreenUtil.getScreenWidth()
                }
                2 -> {
                    ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(64)
                }
                3 -> {
                    ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(11)
                }
                4 -> {
                    ScreenUtil.getScreenWidth()
                }
                5 -> {
                    ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(52)
                }
                6 -> {
                    ScreenUtil.getScreenWidth()
                }
                7 -> {
                    ScreenUtil.getScreenWidth()
                }
                else -> {
                    ScreenUtil.getScreenWidth()
                }
            }
            //具体大小
            set.constrainWidth(R.id.theme_header_top_view, innerWidth)
            //构建高度
            val innerHeight = when (currentType) {
                // Height keeps a fixed ratio to the width chosen above, e.g. type 2: 888 *
                // 0.8874598 ≈ 788.06, truncated to 788 by toInt. Type 7: (1080 + 150) * 1.12 =
                // 1377.6, giving 1377.
                1 -> {
                    ScreenUtil.getScreenWidth() * 0.90133333f
                }
                2 -> {
                    (ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(64)) * 0.8874598f
                }
                3 -> {
                    (ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(11)) * 0.489011f
                }
                4 -> {
                    ScreenUtil.getScreenWidth() * 1.3733333f
                }
                5 -> {
                    (ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(52)) * 1.3893334f
                }
                6 -> {
                    ScreenUtil.getScreenWidth() * 1.0826666f
                }
                7 -> {
                    (ScreenUtil.getScreenWidth() + topSpacer) * 1.12f
                }
                else -> {
                    (ScreenUtil.getScreenWidth() + topSpacer) * 1.12f
                }
            }
            //具体大小
            set.constrainHeight(R.id.theme_header_top_view, innerHeight.toInt())
            //边距锚点: 3 顶部, 6 起始, 7 结束
            when (currentType) {
                // Anchors 3, 6 and 7 are ConstraintSet TOP, START and END. Type 6 and unknown
                // types keep whatever margins the cloned layout already had.
                2 -> {
                    set.setMargin(R.id.theme_header_top_view, 3, DensityUtils.dpToPx(286))
                    set.setMargin(R.id.theme_header_top_view, 6, DensityUtils.dpToPx(47))
                    set.setMargin(R.id.theme_header_top_view, 7, DensityUtils.dpToPx(17))
                }
                3 -> {
                    set.setMargin(R.id.theme_header_top_view, 3, DensityUtils.dpToPx(142))
                    set.setMargin(R.id.theme_header_top_view, 7, DensityUtils.dpToPx(11))
                }
                1 -> {
                    set.setMargin(R.id.theme_header_top_view, 3, DensityUtils.dpToPx(100))
                }
                4 -> {
                    set.setMargin(R.id.theme_header_top_view, 3, DensityUtils.dpToPx(64))
                }
                5 -> {
                    set.setMargin(R.id.theme_header_top_view, 3, DensityUtils.dpToPx(90))
                }
                7 -> {
                    set.setMargin(R.id.theme_header_top_view, 3, DensityUtils.dpToPx(84))
                }
            }
            //maskView大小
            set.constrainWidth(R.id.theme_header_mask, ScreenUtil.getScreenWidth())
            // Despite its name this is the mask height, e.g. type 2 on a 1080px screen: 1080 *
            // 0.63733333 ≈ 688px; other types use 1152px.
            val innerWidth2 = when (currentType) {
                2 -> {
                    (ScreenUtil.getScreenWidth() * 0.63733333f).toInt()
                }
                else -> {
                    (ScreenUtil.getScreenWidth() * 1.0666667f).toInt()
                }
            }
            set.constrainHeight(R.id.theme_header_mask, innerWidth2)
        }
        // Applies all the width, height and margin changes collected above in one step.
        set.applyTo(findViewById(R.id.theme_header_layout))
        //头图背景
        findViewById<AppCompatImageView>(R.id.theme_header_bg).setImageResource(ThemeDataUtil.INSTANCE.getThemeBackground(currentType))
        //头图背景top
        findViewById<AppCompatImageView>(R.id.theme_header_top)?.apply {
            // Type 5 fits the whole image inside its narrower box, while the other types crop it
            // to fill.
            setImageResource(ThemeDataUtil.INSTANCE.getThemeBackgroundTop(currentType))
            val params = layoutParams as ConstraintLayout.LayoutParams
            if (currentType != 5) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            layoutParams = params
        }
        findViewById<View>(R.id.theme_header_mask)?.apply {
            // The mask background is an inverted gradient built from the theme's color for this
            // page type.
            background = DrawableFactory.INSTANCE.createInvertedGradient(ThemeDataUtil.INSTANCE.getThemeColor(currentType), 1)
        }
        bindHeaderText()
    }

    /**
     * Title top margin is 515dp, or 600dp for type 5. The title goes through replaceSymbolTokens,
     * while the intro is shown as passed. Title size is 28sp in the default language and 24sp
     * otherwise.
     */
    fun bindHeaderText() {
        findViewById<AppTextView>(R.id.theme_header_title)?.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            if (currentType != 5) {
                params.topMargin = DensityUtils.dpToPx(515)
            } else {
                params.topMargin = DensityUtils.dpToPx(600)
            }
            layoutParams = params
            text = TextFormatter.replaceSymbolTokens(titleStr)
            val titleTextSize = if (LanguageHelper.isDefaultLanguage()) 28f else 24f
            setTextSize(COMPLEX_UNIT_SP, titleTextSize)
        }
        findViewById<TextView>(R.id.theme_header_time_tv)?.apply {
            // The time line formats the string resource with "start - end", e.g. "09:00 - 18:00".
            // In a non-default language it uses the typeface from TypefaceHelper instead of bold.
            text = getString(R.string.service_time_open, startTime + " - " + endTime)
            val typeValue = if (LanguageHelper.isDefaultLanguage()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
            setTypeface(typeValue)
        }
        findViewById<AppTextView>(R.id.content_introduction).apply {
            text = introStr
        }
    }

}
