/*
 * Renders one selectable date cell of a ticket date picker from an inflated layout with a
 * background container, a check icon and time, msg and tip texts. applyType records the cell's
 * TicketDateType in dateType and sets visibility, colours and clickability for that state.
 * setHighlight, setChosen and setVipChosen then restyle the cell for selection; setHighlight and
 * setVipChosen read dateType, so applyType should run before them. The text setters fill time, msg
 * and tip, and viewDate holds the Date the cell stands for. Every child lookup goes through
 * findCachedView, which memoises findViewById results in viewCache.
 */
package com.torbetix.app.ticket.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.AppNative
import app.util.DensityUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.layout.QMUIConstraintLayout
import java.util.Date

class TicketDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Last state passed to applyType; it defaults to TYPE_Normal, so setHighlight treats a cell
     * that never went through applyType as selectable.
     */
    var dateType = TicketDateType.TYPE_Normal
    /**
     * Set through setDate or direct assignment; nothing in this view reads it, so it is for
     * callers that map a cell back to its date.
     */
    var viewDate: Date? = null

    /**
     * Lazily created map from view id to the child found for it; entries are never removed, which
     * holds because the layout is inflated only once, in init.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // attachToRoot true adds the layout's children to this view, which is why findViewById on
        // this view can find them.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_date_item, this, true);
        orientation = HORIZONTAL

    }

    /**
     * Selection styling that ignores dateType, unlike setHighlight, so passing true on a TYPE_Null
     * or TYPE_Disabled cell still shows the blue border and the check icon. Unselected resets
     * time, msg and tip to color_text_333333, which also overrides the tip colour that applyType
     * gave a TYPE_LowStock cell.
     */
    fun setChosen(chosen: Boolean) {
        if (chosen) {
            findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_blue_radius_12_stroke_1)
            findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.VISIBLE
            findCachedView<AppTextView>(R.id.time)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
            findCachedView<TextView>(R.id.msg)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
            findCachedView<AppTextView>(R.id.tip)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
        } else {
            findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
            findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
            findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_333333
                )
            )
            findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
            findCachedView<AppTextView>(R.id.tip)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_333333
                )
            )
        }
    }

    /**
     * VIP variant of setHighlight that uses color_bf9a47. The check icon image is switched to
     * ic_vip_choose before any branch, so it stays the VIP icon even when setChosen or
     * setHighlight later show it. Neither branch touches the tip colour.
     */
    fun setVipChosen(chosen: Boolean) {
        findCachedView<AppCompatImageView>(R.id.is_choose)!!.setImageResource(R.drawable.ic_vip_choose)
        // TYPE_Null and TYPE_Disabled cells always get the unselected border and no icon whatever
        // chosen is, and they keep the text colours that applyType gave them.
        if (dateType == TicketDateType.TYPE_Null || dateType == TicketDateType.TYPE_Disabled) {
            findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
            findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
        } else {
            if (chosen) {
                findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_vip_radius_12_stroke_1)
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(AppNative.getColor(R.color.color_bf9a47))
                findCachedView<TextView>(R.id.msg)!!.setTextColor(AppNative.getColor(R.color.color_bf9a47))
            } else {
                findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_333333
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
            }
        }
    }

    /**
     * Visibility follows the input: null or "" hides msg and any other string shows it. The text
     * is set in both cases to the ticket_ticket_amount format filled with s1.
     */
    fun setMsg(s1: String?) {
        findCachedView<TextView>(R.id.msg)!!.visibility =
            if (s1 == null || s1.isEmpty()) View.GONE else View.VISIBLE
        findCachedView<TextView>(R.id.msg)!!.text =
            AppNative.getString(R.string.ticket_ticket_amount, s1)
    }

    /**
     * Same behaviour as setMsg for a non-null argument: "" hides msg, and any other text shows it
     * inside the ticket_ticket_amount format.
     */
    fun setMsgNew(text: String) {
        findCachedView<TextView>(R.id.msg)!!.visibility =
            if (text.isNotEmpty()) View.VISIBLE else View.GONE
        findCachedView<TextView>(R.id.msg)!!.text = AppNative.getString(
            R.string.ticket_ticket_amount, text
        )
    }

    /**
     * The listener is kept only if the view is clickable at call time. init never makes this
     * LinearLayout clickable, so unless the XML attributes do, the listener is dropped until
     * applyType has chosen TYPE_Normal, TYPE_LowStock or TYPE_More. Calling this after a state
     * that clears isClickable drops it as well.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        if (isClickable) {
            super.setOnClickListener(listener)
        }
    }

    /**
     * Like setTip, but it also resets the tip colour to color_text_333333, overriding a colour set
     * by applyType for TYPE_LowStock or by setHighlight.
     */
    fun setSeasonalTip(text: String) {
        findCachedView<AppTextView>(R.id.tip)!!.text = text
        findCachedView<AppTextView>(R.id.tip)!!.visibility = View.VISIBLE
        findCachedView<AppTextView>(R.id.tip)!!.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_333333
            )
        )
    }

    /**
     * Sets the text only; the visibility of time is left to applyType or setTimeOrVisible.
     */
    fun setTime(s1: String?) {
        findCachedView<AppTextView>(R.id.time)!!.text = s1
    }

    /**
     * Null or empty time hides the time text, gives msg a top margin of DensityUtils.a(20) and
     * gives tip a bottom margin of the same value. Non-empty time shows and fills the text but
     * leaves those margins as they were.
     */
    fun setTimeOrVisible(time: String?) {
        if (time == null || time.isEmpty()) {
            findCachedView<AppTextView>(R.id.time)!!.visibility = View.GONE
            findCachedView<TextView>(R.id.msg)!!.run {
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    topMargin = DensityUtils.a(20)
                    // Reassigning layoutParams requests a new layout, so the changed margin takes
                    // effect on screen.
                    layoutParams = this
                }
            }
            findCachedView<AppTextView>(R.id.tip)!!.run {
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    bottomMargin = DensityUtils.a(20)
                    layoutParams = this
                }
            }
        } else {
            findCachedView<AppTextView>(R.id.time)!!.visibility = View.VISIBLE
            findCachedView<AppTextView>(R.id.time)!!.text = time
        }
    }

    /**
     * Shows tip with the given text; its colour and typeface stay as applyType, setHighlight or
     * setTipBlod last left them.
     */
    fun setTip(text: String) {
        findCachedView<AppTextView>(R.id.tip)!!.text = text
        findCachedView<AppTextView>(R.id.tip)!!.visibility = View.VISIBLE
    }

    fun setTipBlod(text: String) {
        // Nothing in this class resets the typeface, so the bold style persists for later setTip
        // and setSeasonalTip calls.
        findCachedView<AppTextView>(R.id.tip)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findCachedView<AppTextView>(R.id.tip)!!.text = text
        findCachedView<AppTextView>(R.id.tip)!!.visibility = View.VISIBLE
    }

    fun setDate(date: Date?) {
        viewDate = date
    }

    /**
     * Stores state first so later setHighlight and setVipChosen calls see it. Each branch sets
     * isClickable, which decides whether setOnClickListener keeps a listener. choose matters only
     * for TYPE_LowStock: true gives the tip color_bf9a47 and false gives color_0368d9.
     */
    fun applyType(state: TicketDateType, choose: Boolean = false) {
        dateType = state
        // The msg typeface is reset on every call, before the state branch runs; TYPE_Null and
        // TYPE_Close then pass msg to TypefaceHelper again.
        findCachedView<TextView>(R.id.msg)!!.typeface = TypefaceHelper.INSTANCE.a(context)
        when (state) {
            TicketDateType.TYPE_Normal -> {
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.tip)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.more_date_view)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_333333
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                findCachedView<TextView>(R.id.msg)!!.textSize = 16.0f
                isClickable = true
            }
            TicketDateType.TYPE_Disabled -> {
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.tip)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.more_date_view)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_c2c2c2
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                findCachedView<TextView>(R.id.msg)!!.textSize = 16.0f
                // A disabled cell is not clickable, so a later setOnClickListener call will not
                // register its listener.
                isClickable = false
            }
            TicketDateType.TYPE_LowStock -> {
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.tip)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.more_date_view)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_333333
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                findCachedView<TextView>(R.id.msg)!!.textSize = 16.0f
                if (choose) {
                    findCachedView<AppTextView>(R.id.tip)!!.setTextColor(AppNative.getColor(R.color.color_bf9a47))
                } else {
                    findCachedView<AppTextView>(R.id.tip)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
                }
                isClickable = true
            }
            TicketDateType.TYPE_Null -> {
                findCachedView<AppTextView>(R.id.time)!!.visibility = View.VISIBLE
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                // The sold-out text replaces any amount written by setMsg; a setMsg call made
                // after applyType replaces it again and may hide msg.
                findCachedView<TextView>(R.id.msg)!!.text = AppNative.getString(R.string.ticket_soldout)
                findCachedView<TextView>(R.id.msg)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.msg)!!.textSize = 16.0f
                findCachedView<AppTextView>(R.id.tip)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.more_date_view)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_c2c2c2
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                isClickable = false
                TypefaceHelper.INSTANCE.a(findCachedView<TextView>(R.id.msg)!!, 5);
            }
            TicketDateType.TYPE_Close -> {
                findCachedView<AppTextView>(R.id.time)!!.visibility = View.VISIBLE
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                // As with TYPE_Null, the fixed ticket_close text replaces any msg content and
                // forces msg visible.
                findCachedView<TextView>(R.id.msg)!!.text = AppNative.getString(R.string.ticket_close)
                findCachedView<TextView>(R.id.msg)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.tip)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.more_date_view)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_c2c2c2
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                findCachedView<TextView>(R.id.msg)!!.textSize = 16.0f
                isClickable = false
                TypefaceHelper.INSTANCE.a(findCachedView<TextView>(R.id.msg)!!, 5);
            }
            TicketDateType.TYPE_More -> {
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.msg)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.tip)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.more_date_view)!!.visibility = View.VISIBLE
                // Only the More cell narrows bg_layout, to DensityUtils.a(50) in width. The params
                // object is changed in place and then reassigned so the view lays itself out
                // again.
                findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.layoutParams.also {
                    it.width = DensityUtils.a(50)
                    findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.layoutParams = it
                }
                isClickable = true
            }
            else -> {}
        }
    }

    /**
     * Selection styling that respects dateType, so blocked states stay unselected. Unlike
     * setChosen, an unselected cell keeps its tip in color_0368d9 rather than color_text_333333,
     * matching the unselected TYPE_LowStock tip from applyType.
     */
    fun setHighlight(chosen: Boolean) {
        if (dateType == TicketDateType.TYPE_Null || dateType == TicketDateType.TYPE_Disabled) {
            findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
            findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
        } else {
            if (chosen) {
                findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_blue_radius_12_stroke_1)
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
                findCachedView<TextView>(R.id.msg)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
                findCachedView<AppTextView>(R.id.tip)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
            } else {
                findCachedView<QMUIConstraintLayout>(R.id.bg_layout)!!.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
                findCachedView<AppCompatImageView>(R.id.is_choose)!!.visibility = View.GONE
                findCachedView<AppTextView>(R.id.time)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_333333
                    )
                )
                findCachedView<TextView>(R.id.msg)!!.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                findCachedView<AppTextView>(R.id.tip)!!.setTextColor(AppNative.getColor(R.color.color_0368d9))
            }
        }
    }

    /**
     * Looks a child up once by id and then returns it from viewCache. A null result is stored too
     * but counts as a miss, so the next call searches again. Callers apply !! to the result, so an
     * id missing from the layout throws a NullPointerException. The cast to T is unchecked, so
     * asking for the wrong type fails only where the caller uses the result.
     */
    fun <T : View?> findCachedView(ide: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![ide] as T?
        if (v == null) {
            v = findViewById<T>(ide)
            viewCache!![ide] = v
        }
        return v
    }
}
