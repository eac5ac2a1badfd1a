/*
 * A slide-up panel for choosing the toppings and quantity of one item inside a set meal, shown
 * over a dimmed background. show() stores the meal data, calls refresh() to bind the views and cap
 * the panel height, then starts the open animation; hide() runs the reverse animation. Quantity
 * changes, topping taps and the add button each call ShoppingCartManager.loadSetMenuPrice and
 * update the selected-options text and the total from the price data it returns. The fields that
 * show() sets are read by refresh, changeCount, selectTopping and addToCart, so those depend on
 * show() having run first.
 */
package com.torbetix.app.orderfood.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ItemSpaceDecoration
import app.analytics.AnalyticsTracker
import app.extensions.onClick
import app.extensions.setupRecyclerView
import app.location.ShoppingCartManager
import app.orderfood.specification.ToppingItemAdapter
import app.util.LanguageHelper
import app.extensions.dpToPx
import com.torbetix.app.R
import com.torbetix.app.orderfood.adapter.MenuExt
import com.torbetix.app.orderfood.model.Dishes
import com.torbetix.app.orderfood.model.MandatoryItem
import com.torbetix.app.orderfood.model.OrderPriceData
import com.torbetix.app.orderfood.model.ToppingItem
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.NumberCalculateView
import androidx.core.view.isVisible

/**
 * Starts out GONE. Every cart call returns early unless the view's context is a FragmentActivity.
 */
class ComboSpecificationDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only inside show()'s posted block. addToCart's success callback reads it for
     * analytics.
     */
    lateinit var menuExt: MenuExt
    var dishes: Dishes? = null
    var orderPriceData: OrderPriceData? = null
    var mandatoryItem: MandatoryItem? = null
    var packageTitle: String? = null
    var packageId: String? = null
    var index: String? = null

    /**
     * Cached on the first show() call. hide() returns early while this is null, so hide() does
     * nothing before the first show().
     */
    var layout: View? = null

    private var showing = false
    private var listener: OnStateChangeListener? = null
    /**
     * Both sets are reused on every open and close. Each call to show() or hide() hands them their
     * animators again through playTogether.
     */
    private val openAnimatorSet = AnimatorSet()
    private val closeAnimatorSet = AnimatorSet()
    private var fadeInAnimator: ObjectAnimator
    private var fadeOutAnimator: ObjectAnimator
    /**
     * Created lazily on first use. Their float values are reset on every use because the panel
     * height can change between openings.
     */
    private var translationInAnimator: ObjectAnimator? = null
    private var translationOutAnimator: ObjectAnimator? = null

    private var toppingAdapter: ToppingItemAdapter

    interface OnStateChangeListener {
        fun onOpen()
        fun onClose()
    }

    init {
        // Attaches the inflated layout directly to this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_dish_combo_specification, this, true)

        // Tapping the dimmed area outside the panel closes it.
        findViewById<View>(R.id.dropDownMenuTransparentBgView).setOnClickListener {
            hide()
        }

        // Fades the dim background's alpha in and out alongside the slide; both animators are
        // built once here.
        fadeInAnimator =
            ObjectAnimator.ofFloat(findViewById(R.id.dropDownMenuTransparentBgView), "alpha", 0f, 1f)
        fadeOutAnimator =
            ObjectAnimator.ofFloat(findViewById(R.id.dropDownMenuTransparentBgView), "alpha", 1f, 0f)

        openAnimatorSet.duration = 150
        openAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            // show() leaves the view INVISIBLE while refresh() lays out and measures the panel.
            // The view becomes visible only when the slide begins.
            override fun onAnimationStart(animation: Animator?) {
                visibility = View.VISIBLE
            }
        })

        closeAnimatorSet.duration = 150
        closeAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            // GONE after closing so the panel neither draws nor takes space in layout until the
            // next show().
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })

        // Every topping tap coming back from the adapter is routed to selectTopping.
        toppingAdapter = ToppingItemAdapter(findViewById<RecyclerView>(R.id.rv_topping)) {
            selectTopping(it)
        }

        findViewById<RecyclerView>(R.id.rv_topping).apply {
            setupRecyclerView(
                toppingAdapter
            )
            // Only the fourth spacing argument is non-zero: 30dp, converted to pixels.
            addItemDecoration(
                ItemSpaceDecoration(
                    0,
                    0,
                    0,
                    30.dpToPx
                )
            )
        }
        visibility = View.GONE

        // Consume clicks on the panel so they don't reach the background
        findViewById<LinearLayout>(R.id.layout)?.onClick {

        }
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        this.listener = listener
    }

    /**
     * Does nothing unless the context is a FragmentActivity. If loadSetMenuPrice returns null,
     * nothing is tracked and the panel stays open; otherwise an analytics event is sent and the
     * panel closes.
     */
    fun addToCart() {
        val activity = context as? FragmentActivity ?: return
        // Type of the first mandatory group that has items. A type of "1" gives validType 4; any
        // other value, including no match at all, gives 5.
        val type =
            dishes?.setMeals?.mandatory?.find { it?.items?.isNotEmpty() == true }?.type

        ShoppingCartManager.loadSetMenuPrice(
            activity,
            dishes?.copy()?.apply {
                // validType is set on the result of dishes.copy(), not on dishes itself. refresh,
                // changeCount and selectTopping read dishes.validType to choose between 2 and 3.
                validType = if (type == "1") 4 else 5
            }, editLocalCartData = true
        ) {
            it?.let {
                // Counts selected topping items across all topping groups. For example, groups
                // with 2 and 1 selected give 3; a null toppings list gives 0.
                val toppingNum = mandatoryItem?.toppings?.sumOf {
                    it?.toppingItems?.count {
                        it?.isSelected == true
                    } ?: 0
                } ?: 0

                AnalyticsTracker.trackEvent(
                    "click_package_dishes_taste_add", "", mapOf(
                        "restaurant_id" to menuExt.storeId,
                        "restaurant_title" to menuExt.storeInfo?.name,
                        "package_title" to packageTitle,
                        "package_id" to packageId,
                        "index" to index,
                        "dishes_title" to mandatoryItem?.name,
                        "dishes_id" to mandatoryItem?.id,
                        "num" to toppingNum,
                        "order_products_num" to mandatoryItem?.count
                    )
                )

                hide()
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun show(
        menuExt: MenuExt,
        dishes: Dishes?,
        mandatoryItem: MandatoryItem?,
        orderPriceData: OrderPriceData?,
        packageTitle: String?,
        packageId: String?,
        index: String?
    ) {
        if (layout == null) {
            layout = findViewById(R.id.layout)
        }

        if (openAnimatorSet.isRunning || layout == null) {
            return
        }

        // Posted so the work runs on a later pass of the UI thread. The visibility check then
        // drops the call if the panel is already open, including while it is closing, because the
        // view only turns GONE when the close animation ends.
        post {
            if (visibility == View.VISIBLE) return@post
            visibility = View.INVISIBLE
            this.menuExt = menuExt
            this.dishes = dishes
            this.orderPriceData = orderPriceData
            this.mandatoryItem = mandatoryItem
            this.packageTitle = packageTitle
            this.packageId = packageId
            this.index = index

            refresh {
                findViewById<View>(R.id.dropDownMenuTransparentBgView).visibility = View.VISIBLE

                val translationIn = translationInAnimator
                    ?: ObjectAnimator.ofFloat(layout, "translationY", 0f)
                        .also { translationInAnimator = it }
                // Starts a full panel-height below the resting position. A 800px panel slides from
                // 800 to 0.
                translationIn.setFloatValues(layout!!.height.toFloat(), 0f)
                translationIn.interpolator = AccelerateDecelerateInterpolator()

                openAnimatorSet.playTogether(
                    translationIn,
                    fadeInAnimator
                )
                openAnimatorSet.start()

                // The listener hears onOpen as the animation starts, not when it finishes.
                showing = true
                listener?.onOpen()
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun hide() {
        if (closeAnimatorSet.isRunning || layout == null) {
            return
        }

        post {
            val translationOut = translationOutAnimator
                ?: ObjectAnimator.ofFloat(layout, "translationY", 0f)
                    .also { translationOutAnimator = it }
            // Mirrors the open slide, moving from 0 down by the panel height.
            translationOut.setFloatValues(0f, layout!!.height.toFloat())
            translationOut.interpolator = DecelerateInterpolator()

            closeAnimatorSet.playTogether(
                translationOut,
                fadeOutAnimator
            )
            closeAnimatorSet.start()

            // onClose also fires at the start of the animation; the view only becomes GONE in the
            // close set's end listener.
            showing = false
            listener?.onClose()
        }
    }

    /**
     * Rebinds every view from the current fields. It calls onReady only after the panel height has
     * been measured and capped, and show() uses that point to start the animation.
     */
    fun refresh(onReady: () -> Unit) {
        findViewById<NumberCalculateView>(R.id.calculateView)?.apply {
            // Each opening resets the counter to 1. minNumber keeps it from dropping below 1.
            minNumber = 1
            setNumber(1, false)
            // The shown number only changes once the price reload succeeds
            addChange = {
                changeCount(it, true)
                setNumber(it - 1, false)
            }
            // This mirrors addChange. The number drops back by one here and only moves once
            // changeCount's reload succeeds and calls setNumber(count, false).
            subChange = {
                changeCount(it, false)
                setNumber(it + 1, false)
            }
        }

        findViewById<AppTextView>(R.id.tv_add)?.onClick {
            addToCart()
        }

        findViewById<AutoResizeTextView>(R.id.titleView)?.apply {
            text = dishes?.name
            // Languages flagged by LanguageHelper.isLargeTextLanguage() get a higher minimum for
            // the auto-resizing title: 16 instead of 14.
            if (LanguageHelper.isLargeTextLanguage()) {
                minTextSize = 16.0f
            } else {
                minTextSize = 14.0f
            }

        }

        // Only an empty list hides the toppings. A null toppings list takes the else branch, and
        // the RecyclerView is shown while replaceItems receives null.
        if (mandatoryItem?.toppings?.isEmpty() == true) {
            findViewById<RecyclerView>(R.id.rv_topping)?.apply {
                this.isVisible = false
            }
        } else {
            findViewById<RecyclerView>(R.id.rv_topping)?.apply {
                this.isVisible = true
            }
            toppingAdapter.replaceItems(mandatoryItem?.toppings)
            toppingAdapter.notifyDataSetChanged()
        }

        // Reads only the first menu in the price data. validType 2 searches the mandatory groups
        // and 3 the optional groups for this item's id; any other type, or no menu, shows an empty
        // string.
        val itemCount = orderPriceData?.menus?.size ?: 0
        val menu = if (itemCount > 0) {
            orderPriceData?.menus?.first()
        } else {
            null
        }

        val selected = if (menu == null) {
            ""
        } else {
            when (dishes?.validType) {
                2 -> menu.setMeals?.mandatory?.find { it.id == mandatoryItem?.id }?.selectOptions
                3 -> menu.setMeals?.optional?.find { it.id == mandatoryItem?.id }?.selectOptions
                else -> ""
            }
        }

        findViewById<AppTextView>(R.id.tv_selected)
            .apply {
                text =
                    this@ComboSpecificationDialogView.context?.getString(
                        R.string.order_food_selected,
                        selected
                    )
            }

        // Fallback total shown when the price data or its showTotal is null.
        findViewById<AppTextView>(R.id.tv_money)?.text =
            orderPriceData?.showTotal ?: "¥ 0.00"

        // Height goes back to WRAP_CONTENT first, so the measurement after the next layout
        // reflects the content and not a cap left from an earlier opening.
        findViewById<LinearLayout>(R.id.layout)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<LinearLayout>(R.id.layout)?.requestLayout()
        findViewById<LinearLayout>(R.id.layout)?.post {
            findViewById<LinearLayout>(R.id.layout)?.apply {
                layoutParams = layoutParams.apply {
                    // Caps the panel at 640dp. Content measuring 900dp is cut to 640dp, while
                    // 500dp keeps WRAP_CONTENT.
                    if (findViewById<LinearLayout>(R.id.layout).measuredHeight > 640.dpToPx) {
                        height = 640.dpToPx
                    }
                }
            }
            onReady()
        }
    }

    /**
     * Writes the new count into mandatoryItem before asking for a price. If the context is not a
     * FragmentActivity, the count stays changed and no request is made.
     */
    private fun changeCount(count: Int, isIncrease: Boolean) {
        mandatoryItem?.count = count

        val activity = context as? FragmentActivity ?: return
        ShoppingCartManager.loadSetMenuPrice(
            activity,
            dishes,
            editLocalCartData = true
        ) {
            // A null result rolls the count back one step against the change. A failed increase to
            // 3 restores 2, and a failed decrease to 1 restores 2.
            if (it == null) {
                if (isIncrease) {
                    mandatoryItem?.count = count - 1
                } else {
                    mandatoryItem?.count = count + 1
                }
            } else {
                val itemCount = it.menus?.size ?: 0
                val selected = if (itemCount > 0) {
                    val menu = it.menus?.first()
                    if (menu == null) {
                        ""
                    } else {
                        when (dishes?.validType) {
                            2 -> menu.setMeals?.mandatory?.find { it.id == mandatoryItem?.id }?.selectOptions
                            3 -> menu.setMeals?.optional?.find { it.id == mandatoryItem?.id }?.selectOptions
                            else -> ""
                        }
                    }
                } else {
                    ""
                }

                findViewById<AppTextView>(R.id.tv_selected)
                    .apply {
                        text =
                            this@ComboSpecificationDialogView.context?.getString(
                                R.string.order_food_selected,
                                selected
                            )
                    }
                // This is the only place the counter moves to the requested value; addChange and
                // subChange set it back by one until this point.
                findViewById<NumberCalculateView>(R.id.calculateView).setNumber(
                    count, false
                )
                findViewById<AppTextView>(R.id.tv_money)?.text =
                    it.showTotal ?: "¥ 0.00"
            }
        }
    }

    /**
     * Reloads the price with the current dishes. On success it shows the new selections and total.
     * On a null result it edits the model instead and redraws the list.
     */
    private fun selectTopping(toppingItem: ToppingItem?) {
        val activity = context as? FragmentActivity ?: return

        ShoppingCartManager.loadSetMenuPrice(
            activity,
            dishes,
            editLocalCartData = true
        ) {
            if (it != null) {
                val itemCount = it.menus?.size ?: 0
                val selected = if (itemCount > 0) {
                    val menu = it.menus?.first()
                    if (menu == null) {
                        ""
                    } else {
                        when (dishes?.validType) {
                            2 -> menu.setMeals?.mandatory?.find { it.id == mandatoryItem?.id }?.selectOptions
                            3 -> menu.setMeals?.optional?.find { it.id == mandatoryItem?.id }?.selectOptions
                            else -> ""
                        }
                    }
                } else {
                    ""
                }

                findViewById<AppTextView>(R.id.tv_selected)
                    .apply {
                        text =
                            this@ComboSpecificationDialogView.context?.getString(
                                R.string.order_food_selected,
                                selected
                            )
                    }
                findViewById<AppTextView>(R.id.tv_money)?.text =
                    it.showTotal ?: "¥ 0.00"
            } else {
                mandatoryItem?.apply {
                    toppings?.forEach {
                        // Every topping item whose id matches, in any group, gets the opposite of
                        // toppingItem.isSelected, or true when toppingItem is null.
                        it?.toppingItems?.find { it?.id == toppingItem?.id }?.let {
                            it.isSelected = toppingItem == null || !toppingItem.isSelected
                        }
                    }
                }
                // Redraws the whole list, because any number of groups may have changed.
                toppingAdapter.notifyDataSetChanged()
            }
        }
    }
}
