/*
 * Displays one parking booking as a code card in one of three modes: normal, written off, or
 * error. A caller fills the card with setNormalData, setWriteOffData or setErrorData, and reveals
 * the matching containers with setShowFlag using status "2", "1" or "3". Both kinds of call set
 * visibility on some of the same views, so whichever runs last decides those views. Every child
 * lookup goes through findCachedView, which keeps found views in viewCache. Button clicks are
 * forwarded to the ActionListener given to setOnListener, which is read at click time, so it can
 * be set before or after the data.
 */
package com.torbetix.app.park.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbetix.app.R
import com.torbetix.app.park.model.ParkControlResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView

import app.util.BitmapUtils
import app.util.TextFormatter
import app.util.LocaleUtils
import app.util.ComboItemInfo
import app.util.DateHelper
import app.util.DensityUtils
import app.util.TypefaceHelper

import java.text.SimpleDateFormat
import java.util.Locale

class ParkBookingCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * This map is created lazily and maps a view id to the child found for it. An id whose lookup
     * returned null is stored as null and searched again on the next request, because
     * findCachedView treats a null entry as a miss.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // attachToRoot is true, so the layout's children are added directly under this view, where
        // the findViewById calls in findCachedView can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_park_booking_code, this, true)
    }

    /**
     * Each click lambda reads this field when the click happens, so clicks reach whichever
     * listener is current and do nothing while it is null.
     */
    private var listener: ActionListener? = null

    /**
     * Passes dateStr through DateHelper.instance.b and then a, both with the pattern "HH:mm". All
     * three data setters use it to build the "start - end" range.
     */
    fun formatTime(dateStr: String?): String {
        return DateHelper.instance.a(
            DateHelper.instance.b(dateStr, "HH:mm"),
            "HH:mm"
        )
    }

    /**
     * The lint warning is suppressed because the time range text is built by string concatenation
     * around " - ".
     */
    @SuppressLint("SetTextI18n")
    fun setErrorData(data: ParkControlResponse.ParkBookingDetailItem?) {
        // A null item returns at once and leaves every view as it was.
        if (data == null) return

        findCachedView<AutoResizeTextView>(R.id.park_booking_code_title)?.apply {
            // In a Chinese locale the title uses getItalicTypeface at 28 dp, with the auto-resize
            // maximum also set to 28. Other locales get 24 dp for both.
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.getItalicTypeface(context)
            } else {
                TypefaceHelper.INSTANCE.c(context)
            }
            if (LocaleUtils.isChinese()) {
                setMaxTextSize(28)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
            } else {
                setMaxTextSize(24)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            }
            text = TextFormatter.replaceSymbolTokens(data.title, true)
        }
        findCachedView<TextView>(R.id.park_booking_code_error_date)?.apply {
            typeface = TypefaceHelper.INSTANCE.e(context)
            // data.date is handed to DateHelper together with three patterns: a numeric one, one
            // with Chinese date characters and one in US English. New SimpleDateFormat objects are
            // built on every call.
            text = DateHelper.instance.b(
                data.date,
                SimpleDateFormat("yyyy-MM-dd"),
                SimpleDateFormat("yyyy年MM月dd日"),
                SimpleDateFormat("MMM dd, yyyy", Locale.US)
            )
        }

        findCachedView<TextView>(R.id.park_booking_code_error_count)?.apply {
            typeface = TypefaceHelper.INSTANCE.e(context)
            // The error card always uses the singular count string, whatever the quantity, unlike
            // the normal and written-off cards.
            text = ComboItemInfo.a(
                R.string.park_control_detail_count,
                data.quantity.toString()
            )
        }

        findCachedView<TextView>(R.id.park_booking_code_error_time)?.apply {
            typeface = TypefaceHelper.INSTANCE.c(context)
            text = "${formatTime(data.start_time)} - ${formatTime(data.end_time)}"
        }

        // The !! means a layout without this id fails with NullPointerException instead of
        // skipping the image.
        findCachedView<AsyncImageView>(R.id.park_booking_code_error_qr)!!.apply {
            setDefaultImageBg("#FFFFFF")
            // The base64 image data follows the comma when a prefix is present
            val list = data.barcode_image_base64?.split(",")
            // Splitting a non-null string never yields an empty list, so only a null
            // barcode_image_base64 skips decoding. For "prefix,DATA", list.last() is "DATA"; with
            // no comma, the whole string is decoded.
            if (!list.isNullOrEmpty()) {
                this.setImageBitmap(BitmapUtils.decodeBase64Bitmap(list.last()))
            }
        }

        // Error mode hides the tip and the modify, cancel and again-appointment buttons.
        // setShowFlag("3") is what shows the error container and the re-appointment button.
        findCachedView<TextView>(R.id.park_booking_code_tip)?.apply {
            visibility = View.GONE
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_modify)?.apply {
            visibility = View.GONE
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_cancel)?.apply {
            visibility = View.GONE
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_again_appointment)?.apply {
            visibility = View.GONE
        }

        findCachedView<TextView>(R.id.park_booking_code_error_tip)?.apply {
            text = ComboItemInfo.f(R.string.park_control_code_tip)
            TypefaceHelper.INSTANCE.a(this)
        }

        findCachedView<TextView>(R.id.park_booking_code_error_code_tip)?.apply {
            text = ComboItemInfo.f(R.string.park_control_detail_error_tip)
            typeface = TypefaceHelper.INSTANCE.e(context)
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_re_appointment)?.apply {
            // Here onReAppointment is triggered by the re-appointment button; the written-off
            // card's again-appointment button triggers the same callback.
            setOnClickListener {
                listener?.onReAppointment()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setNormalData(data: ParkControlResponse.ParkBookingDetailItem?) {
        if (data == null) return

        findCachedView<AutoResizeTextView>(R.id.park_booking_code_title)?.apply {
            // The title sizing matches the other modes, but here the Chinese typeface comes from
            // TypefaceHelper.INSTANCE.h instead of getItalicTypeface.
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.h(context)
            } else {
                TypefaceHelper.INSTANCE.c(context)
            }
            if (LocaleUtils.isChinese()) {
                setMaxTextSize(28)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
            } else {
                setMaxTextSize(24)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            }
            text = TextFormatter.replaceSymbolTokens(data.title, true)
        }

        findCachedView<TextView>(R.id.park_booking_code_date)?.apply {
            typeface = TypefaceHelper.INSTANCE.e(context)
            text = DateHelper.instance.b(
                data.date,
                SimpleDateFormat("yyyy-MM-dd"),
                SimpleDateFormat("yyyy年MM月dd日"),
                SimpleDateFormat("MMM dd, yyyy", Locale.US)
            )
        }

        findCachedView<TextView>(R.id.park_booking_code_count)?.apply {
            // In a Chinese locale b(this) still runs, but the value assigned to typeface is
            // Typeface.DEFAULT.
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.b(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.b(context)
            }
            // A quantity above 1 picks the plural string: 3 gives park_control_detail_counts with
            // "3". A quantity of 1, 0 or a negative value gives the singular
            // park_control_detail_count.
            if (data.quantity > 1) {
                text = ComboItemInfo.a(
                    R.string.park_control_detail_counts,
                    data.quantity.toString()
                )
            } else {
                text = ComboItemInfo.a(
                    R.string.park_control_detail_count,
                    data.quantity.toString()
                )
            }
        }

        findCachedView<TextView>(R.id.park_booking_code_time)?.apply {
            typeface = TypefaceHelper.INSTANCE.c(context)
            text = "${formatTime(data.start_time)} - ${formatTime(data.end_time)}"
        }

        // As in the error card, a missing id here throws NullPointerException through !!.
        findCachedView<AsyncImageView>(R.id.park_booking_code_qr)!!.apply {
            setDefaultImageBg("#FFFFFF")
            // The base64 image data follows the comma when a prefix is present
            val list = data.barcode_image_base64?.split(",")
            if (!list.isNullOrEmpty()) {
                this.setImageBitmap(BitmapUtils.decodeBase64Bitmap(list.last()))
            }
        }

        findCachedView<TextView>(R.id.park_booking_code_qr_number)?.apply {
            TypefaceHelper.INSTANCE.b(this)
            text = data.barcode
        }

        // Each call to a data setter installs fresh click listeners, replacing any installed on
        // the same views by an earlier call.
        findCachedView<TextView>(R.id.park_booking_code_qr_refresh)?.apply {
            setOnClickListener {
                listener?.onRefresh()
            }
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_modify)?.apply {
            setOnClickListener {
                listener?.onModify()
            }
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_cancel)?.apply {
            setOnClickListener {
                listener?.onCancel()
            }
        }

        findCachedView<TextView>(R.id.park_booking_code_tip)?.apply {
            text = ComboItemInfo.f(R.string.park_control_code_tip)
            TypefaceHelper.INSTANCE.a(this)
        }
    }


    /**
     * This may be called before or after the data setters, since the click lambdas read the field
     * only when clicked.
     */
    fun setOnListener(listener: ActionListener) {
        this.listener = listener
    }

    // "1": written off, "2": normal, "3": error
    fun setShowFlag(status: String) {
        // Each branch only sets the views it names. Containers shown by an earlier call with
        // another status stay as they were, and any status other than "1", "2" or "3" changes
        // nothing. Every lookup uses !!, so the layout must contain all of these ids.
        when (status) {
            "2" -> {
                findCachedView<TextView>(R.id.park_booking_code_qr_refresh)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<ConstraintLayout>(R.id.park_booking_code_con)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<AppTextView>(R.id.park_booking_normal_btm_modify)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<AppTextView>(R.id.park_booking_normal_btm_cancel)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<ConstraintLayout>(R.id.park_booking_code_desc_tip)!!.apply {
                    visibility = View.VISIBLE
                }
            }

            "1" -> {
                findCachedView<ConstraintLayout>(R.id.park_booking_code_write_off_con)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<AppTextView>(R.id.park_booking_normal_btm_again_appointment)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<TextView>(R.id.park_booking_code_qr_refresh)!!.apply {
                    // INVISIBLE keeps the refresh view's space in the layout. setWriteOffData sets
                    // the same view to GONE, so whichever of the two calls runs later decides.
                    visibility = View.INVISIBLE
                }
                findCachedView<ConstraintLayout>(R.id.park_booking_code_desc_tip)!!.apply {
                    visibility = View.GONE
                }
            }

            "3" -> {
                findCachedView<ConstraintLayout>(R.id.park_booking_code_desc_tip)!!.apply {
                    visibility = View.GONE
                }
                findCachedView<ConstraintLayout>(R.id.park_booking_code_error_con)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<AppTextView>(R.id.park_booking_normal_btm_re_appointment)!!.apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    fun setWriteOffData(data: ParkControlResponse.ParkBookingDetailItem?) {
        // As in the other setters, a null item returns before any view is touched.
        if (data == null) return

        findCachedView<AutoResizeTextView>(R.id.park_booking_code_title)?.apply {
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.getItalicTypeface(context)
            } else {
                TypefaceHelper.INSTANCE.c(context)
            }
            if (LocaleUtils.isChinese()) {
                setMaxTextSize(28)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
            } else {
                setMaxTextSize(24)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            }
            text = TextFormatter.replaceSymbolTokens(data.title, true)
        }

        findCachedView<AsyncImageView>(R.id.park_booking_code_write_off_img)?.apply {
            // The stamp drawable is chosen by locale: the Chinese variant when
            // LocaleUtils.isChinese() is true, otherwise the English one.
            this.setDrawableRes(
                if (LocaleUtils.isChinese()) {
                    R.drawable.ic_park_book_write_off_ch
                } else {
                    R.drawable.ic_park_book_write_off_en
                }
            )
            // The params object is reassigned, not just mutated, so the new size is applied to the
            // view. Width is 50 or 73 (passed through DensityUtils.a) depending on
            // LocaleUtils.isChinese(). Height is always 50 via the same call.
            layoutParams = layoutParams.apply {
                width =
                    if (LocaleUtils.isChinese()) DensityUtils.a(50) else DensityUtils.a(73)
                height = DensityUtils.a(50)
            }
            visibility = View.VISIBLE
        }

        findCachedView<TextView>(R.id.park_booking_code_write_off_time)?.apply {
            typeface = TypefaceHelper.INSTANCE.c(context)
            text = "${formatTime(data.start_time)} - ${formatTime(data.end_time)}"
        }

        findCachedView<TextView>(R.id.park_booking_code_write_off_qr_number)?.apply {
            TypefaceHelper.INSTANCE.b(this)
            text = data.barcode
        }

        findCachedView<TextView>(R.id.park_booking_code_write_off_date)?.apply {
            typeface = TypefaceHelper.INSTANCE.e(context)
            text = DateHelper.instance.b(
                data.date,
                SimpleDateFormat("yyyy-MM-dd"),
                SimpleDateFormat("yyyy年MM月dd日"),
                SimpleDateFormat("MMM dd, yyyy", Locale.US)
            )
        }

        findCachedView<TextView>(R.id.park_booking_code_write_off_count)?.apply {
            // Same typeface rule as the normal count: when LocaleUtils.isChinese() is true, the assigned
            // value is Typeface.DEFAULT.
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.b(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.b(context)
            }
            if (data.quantity > 1) {
                text = ComboItemInfo.a(
                    R.string.park_control_detail_counts,
                    data.quantity.toString()
                )
            } else {
                text = ComboItemInfo.a(
                    R.string.park_control_detail_count,
                    data.quantity.toString()
                )
            }
        }

        findCachedView<TextView>(R.id.park_booking_code_qr_refresh)?.apply {
            visibility = View.GONE
        }

        // A missing write-off QR id throws NullPointerException through !!. The image data is
        // split on commas exactly as in the other two cards.
        findCachedView<AsyncImageView>(R.id.park_booking_code_write_off_qr)!!.apply {
            setDefaultImageBg("#FFFFFF")
            // The base64 image data follows the comma when a prefix is present
            val list = data.barcode_image_base64?.split(",")
            if (!list.isNullOrEmpty()) {
                this.setImageBitmap(BitmapUtils.decodeBase64Bitmap(list.last()))
            }
        }

        // For a written-off booking, the modify and cancel buttons and the error tip stay hidden.
        findCachedView<AppTextView>(R.id.park_booking_normal_btm_modify)?.apply {
            visibility = View.GONE
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_cancel)?.apply {
            visibility = View.GONE
        }

        findCachedView<TextView>(R.id.park_booking_code_error_tip)?.apply {
            visibility = View.GONE
        }

        findCachedView<AppTextView>(R.id.park_booking_normal_btm_again_appointment)?.apply {
            // The error card's re-appointment button reports through the same onReAppointment
            // callback, so the listener cannot tell these two buttons apart.
            setOnClickListener {
                listener?.onReAppointment()
            }
        }
    }

    /**
     * Only setNormalData wires onRefresh, onModify and onCancel. setErrorData and setWriteOffData
     * wire only onReAppointment.
     */
    interface ActionListener {
        fun onRefresh()
        fun onCancel()
        fun onModify()
        fun onReAppointment()
    }

    // Looks up child views by id once and caches them
    private fun <VT : View> findCachedView(id: Int): VT? {
        if (null == viewCache) {
            viewCache = HashMap()
        }

        // A null entry means the id was either never looked up or not found before, so both cases
        // fall through to findViewById and store its result.
        val cache: View? = viewCache!![id]
        return if (null == cache) {
            val targetView = findViewById<VT>(id)
            viewCache!![id] = targetView
            targetView
        } else {
            // The cast is unchecked because VT is erased. Requesting a cached id as an
            // incompatible type fails with ClassCastException at the call site, not here.
            cache as VT
        }
    }
}
