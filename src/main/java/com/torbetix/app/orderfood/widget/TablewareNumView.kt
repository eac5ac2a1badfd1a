/*
 * Shows a count of tableware with plus and minus buttons, kept between a minimum and maximum read
 * from XML attributes. The constructor must read attributes first, because `initViews` seeds the
 * count from `initialNumber`, and must bind clicks last, since the buttons are lateinit.
 * `updateViews` renders the count clamped to the range and greys out whichever button is at its
 * limit. Button taps change the count, redraw, then report the new value to the add or sub
 * listener.
 */
package com.torbetix.app.orderfood.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.LogUtils
import app.extensions.onClick2
import com.torbetix.app.R

class TablewareNumView : ConstraintLayout {
    private lateinit var addTablewareView: ImageView
    private lateinit var subTablewareView: ImageView
    private lateinit var numberTablewareView: TextView
    private var addClickListener: (number: Int) -> Unit = {}
    private var subClickListener: (number: Int) -> Unit = {}
    /**
     * Used only once, to seed `tablewareNumber` in `initViews`.
     */
    private var initialNumber = 0
    private var minNumber = 0
    private var maxNumber = 20
    private var tablewareNumber = 0
    /**
     * The setter stores the value unclamped and redraws without calling either click listener; the
     * getter returns that raw value.
     */
    var selectTablewareNumber: Int
        set(tablewareNumber) {
            this.tablewareNumber = tablewareNumber
            updateViews()
        }
        get() {
            return tablewareNumber
        }

    fun setTablewareAddClick(method: (number: Int) -> Unit) {
        addClickListener = method
    }

    fun setTablewareSubClick(method: (number: Int) -> Unit) {
        subClickListener = method
    }

    fun setNumberTextSize(size: Float) {
        numberTablewareView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Both buttons get the icon size plus padding, e.g. size 24 gives 34 dp wide by 44 dp high
     * before conversion to pixels.
     */
    fun setIconSize(size: Int) {
        var layoutParams = addTablewareView.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = (LogUtils.dp2px(size) + LogUtils.dp2px(10))
        layoutParams.height = (LogUtils.dp2px(size) + LogUtils.dp2px(20))
        addTablewareView.layoutParams = layoutParams
        layoutParams = subTablewareView.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = (LogUtils.dp2px(size) + LogUtils.dp2px(10))
        layoutParams.height = (LogUtils.dp2px(size) + LogUtils.dp2px(20))
        subTablewareView.layoutParams = layoutParams
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        initViews(context)
        bindClickListeners()
    }

    private fun updateViews() {
        // When min equals max, neither direction can move, so both buttons are greyed.
        if (tablewareNumber == maxNumber && tablewareNumber == minNumber) {
            numberTablewareView.text = tablewareNumber.toString()
            addTablewareView.setImageResource(R.drawable.ic_ticket_add_disable)
            subTablewareView.setImageResource(R.drawable.ic_ticket_cut_disable)
        } else if (tablewareNumber >= maxNumber) {
            numberTablewareView.text = maxNumber.toString()
            addTablewareView.setImageResource(R.drawable.ic_ticket_add_disable)
            subTablewareView.setImageResource(R.drawable.ic_ticket_cut)
        } else if (tablewareNumber <= minNumber) {
            numberTablewareView.text = minNumber.toString()
            addTablewareView.setImageResource(R.drawable.ic_ticket_add)
            subTablewareView.setImageResource(R.drawable.ic_ticket_cut_disable)
        } else {
            numberTablewareView.text = tablewareNumber.toString()
            addTablewareView.setImageResource(R.drawable.ic_ticket_add)
            subTablewareView.setImageResource(R.drawable.ic_ticket_cut)
        }
    }

    private fun bindClickListeners() {
        addTablewareView.onClick2(300) {
            // At or above max the tap is dropped with no redraw and no listener call.
            if (tablewareNumber >= maxNumber) {
                return@onClick2
            }
            tablewareNumber += 1
            updateViews()
            addClickListener.invoke(tablewareNumber)
        }

        subTablewareView.onClick2(300) {
            if (tablewareNumber <= minNumber) {
                return@onClick2
            }
            // Steps down from the clamped value, e.g. a count of 25 with max 20 becomes 19, not
            // 24.
            tablewareNumber = minOf(tablewareNumber, maxNumber) - 1
            updateViews()
            subClickListener.invoke(tablewareNumber)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TablewareNumView)
        // Attribute indices 0, 1 and 2 are read as initial, max and min, with defaults 0, 20 and
        // 0.
        initialNumber = a.getInteger(0, 0)
        maxNumber = a.getInteger(1, 20)
        minNumber = a.getInteger(2, 0)
        a.recycle()
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.widget_view_tableware_num, this, true)
        addTablewareView = findViewById(R.id.view_tableware_add)
        subTablewareView = findViewById(R.id.view_tableware_sub)
        numberTablewareView = findViewById(R.id.view_tableware_number)
        tablewareNumber = initialNumber
        updateViews()
    }
}
