/*
 * A non-cancelable dialog that shows an Advertising's locally cached poster, sized relative to a
 * 1080-pixel-wide layout. It first tries to play the file as an animated GIF; if that throws, it
 * reads the image bounds and loads it as a still image instead. Tapping the image logs an
 * analytics event, opens the ad's jump URL and dismisses. Every dismissal tells DialogQueue to
 * show its next entry, and each display is recorded with AdPopupHelper.
 */
package com.torbetix.app.ui.dialog

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.extensions.onClick2
import app.guide.ad.AdPopupHelper
import app.util.DialogQueue
import app.device.DisplayUtils
import app.util.WebPageOpener
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.R
import com.torbetix.app.network.model.Advertising
import com.torbetix.app.widget.BaseFragmentDialog
import kotlinx.android.synthetic.main.dialog_main_gif_ad.*
import pl.droidsonroids.gif.GifDrawable

/**
 * Gif 广告分窗口
 */
class MainGifAdDialog : BaseFragmentDialog() {

    /**
     * Read from the arguments set by newInstance; null when they are missing or hold another type.
     */
    private val advertising: Advertising? by lazy {
        arguments?.getSerializable("ADVERTISING") as? Advertising
    }

    override fun getLayoutId(): Int = R.layout.dialog_main_gif_ad

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks back-press and outside taps, so only the close button or the ad tap dismisses it.
        this.isCancelable = false
        if (advertising == null) {
            dismiss()
            return
        }

        try {
            advertising!!.poster.let {
                // Throws when the file cannot be decoded as a GIF, which sends control to the
                // still-image fallback below.
                val gifDrawable = GifDrawable(it)
                // Example: on a 720-px-wide screen the ratio is 0.667, so a 900×1200 GIF becomes
                // 600×800.
                val w0 = (gifDrawable.intrinsicWidth * getWidthRatio()).toInt()
                val h0 = (gifDrawable.intrinsicHeight * getWidthRatio()).toInt()
                gifImageView.setViewSize(w0, h0)
                gifImageView.setImageDrawable(gifDrawable)

                gifDrawable.start()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any error here is swallowed, leaving the dialog without an image while the close
            // button still works.
            try {
                advertising!!.poster.let {
                    val size = readImageSize(it)
                    val w0 = (size[0] * getWidthRatio()).toInt()
                    val h0 = (size[1] * getWidthRatio()).toInt()
                    commonImageView.setViewSize(w0, h0)
                    commonImageView.setScaleType(CenterInside())
                    commonImageView.loadUrl(advertising!!.poster)
                }
            } catch (t: Throwable) {

            }
        }

        clickView.onClick2 {
            Analytics.INSTANCE.onEvent(
                "click_home_ad",
                mapOf(
                    Pair("material_id", advertising?.advertising_no),
                    Pair("ad_type", if (advertising?.advertising_type == "text") "文本" else "图片"),
                )
            )
            WebPageOpener.openUrl(requireContext(), advertising?.jump_url)
            dismiss()
        }
        gifClose.onClick2 {
            dismiss()
        }

        advertising?.apply {
            AdPopupHelper.recordShown(this)
        }

    }

    /**
     * Sets only the width of the receiver, leaving its height to the layout, but both dimensions
     * of clickView so the tappable area matches the scaled image; reassigning layoutParams makes
     * the change take effect.
     */
    private fun View.setViewSize(w: Int, h: Int) {
        layoutParams.apply {
            width = w
        }.let {
            layoutParams = it
        }

        clickView.layoutParams.apply {
            width = w
            height = h
        }.let {
            clickView.layoutParams = it
        }
    }

    private fun getWidthRatio(): Float {
        return DisplayUtils.getScreenWidth() / 1080f
    }

    fun readImageSize(path: String): IntArray {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        return IntArray(2).apply {
            this[0] = options.outWidth
            this[1] = options.outHeight
        }

    }


    /**
     * Advancing the queue here covers every way the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogQueue.instance.show(null)
    }

    companion object {

        /**
         * Stores the ad under the same "ADVERTISING" key that the lazy property reads back.
         */
        fun newInstance(data: Advertising): MainGifAdDialog {
            val args = Bundle()
            args.putSerializable("ADVERTISING", data)

            val fragment = MainGifAdDialog()
            fragment.arguments = args
            return fragment
        }

    }

}
