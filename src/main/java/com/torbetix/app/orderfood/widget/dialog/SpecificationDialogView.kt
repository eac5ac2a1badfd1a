/*
 * Shows a bottom panel over a dimmed background for choosing a dish's specification, toppings and
 * quantity before adding it to the cart. show() stores the menu context, dish and price data,
 * binds the child views in bindCalculator, caps the panel height once it is measured, and only
 * then slides the panel up while the background fades in. hide() reverses this and sets the view
 * GONE at the end. Each norm, topping or quantity choice mutates the shared dishes object and asks
 * ShoppingCartManager.loadCartPrice for a new price, which refreshes the summary texts.
 */
package com.torbetix.app.orderfood.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.torbetix.app.R
import com.torbetix.app.orderfood.adapter.MenuExt
import com.torbetix.app.orderfood.model.Dishes
import com.torbetix.app.orderfood.model.OrderPriceData
import app.orderfood.specification.ToppingIdAdapter
import com.torbetix.app.widget.AppTextView
import app.common.adapter.ItemSpaceDecoration
import app.analytics.AnalyticsTracker
import app.location.ShoppingCartManager
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.extensions.onClick2
import app.extensions.setupRecyclerView

import kotlinx.android.synthetic.main.view_dish_specification.view.*

class SpecificationDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    // Set true when the open animation starts and false when the close animation starts.
    private var opened = false
    // Both sets run for 150 ms; each call to show() or hide() reuses its own translation animator
    // with fresh start and end values, and reuses the shared fade animator.
    private val openAnimatorSet = AnimatorSet()
    private val closeAnimatorSet = AnimatorSet()
    // Both fade animators target the alpha of the background view and are built once in init.
    private var fadeInAnimator: ObjectAnimator
    private var fadeOutAnimator: ObjectAnimator
    // Created on the first show() or hide() and reused after that; only the start and end values
    // change on each call.
    private var openTranslationAnimator: ObjectAnimator? = null
    private var closeTranslationAnimator: ObjectAnimator? = null
    // Looked up once in show(); hide() does nothing while this is still null, so calling hide()
    // before the first show() has no effect.
    private var contentLayout: View? = null
    // Assigned in show() before bindCalculator registers the add-button click, which reads it for
    // analytics.
    private lateinit var menuExt: MenuExt
    // The isSelected and count fields of this object are changed in place by the norm, topping and
    // quantity handlers.
    private var dishes: Dishes? = null
    private var orderPriceData: OrderPriceData? = null
    private var toppingAdapter: ToppingIdAdapter
    private var stateListener: StateChangeListener? = null

    init {
        // attachToRoot is true, so the synthetic view properties used below resolve against this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_dish_specification, this, true)
        // A tap on the dimmed background dismisses the panel.
        dropDownMenuTransparentBgView.setOnClickListener {
            hide()
        }
        fadeInAnimator = ObjectAnimator.ofFloat(dropDownMenuTransparentBgView, "alpha", 0f, 1f)
        fadeOutAnimator = ObjectAnimator.ofFloat(dropDownMenuTransparentBgView, "alpha", 1f, 0f)
        openAnimatorSet.duration = 150
        openAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                // show() keeps the view INVISIBLE while it is measured; it becomes VISIBLE only
                // when the slide begins.
                visibility = View.VISIBLE
            }

        })
        closeAnimatorSet.duration = 150
        closeAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // GONE is applied only after the slide-out finishes, so the panel stays drawn
                // while it moves down.
                visibility = View.GONE
            }

        })
        // A topping tap refreshes the price through selectTopping.
        toppingAdapter = ToppingIdAdapter(rv_topping, {
            selectTopping(it, false)
        })
        rv_topping.setupRecyclerView(toppingAdapter)
        rv_topping.addItemDecoration(ItemSpaceDecoration(0, 0, 0, DensityUtils.a(30)))
        // Starting GONE lets the first show() pass its not-VISIBLE check.
        visibility = View.GONE

        layout?.onClick2 {

        }

    }

    fun setOnStateChangeListener(listener: StateChangeListener) {
        stateListener = listener
    }

    @SuppressLint("InflateParams")
    private fun renderNorms() {
        // Rebuilds the whole row on every call, so the list always matches the current isSelected
        // flags.
        auto_ll_norm?.removeAllViews()
        dishes?.normItems?.forEach { norm ->
            val item = LayoutInflater
                .from(context)
                .inflate(R.layout.item_specification_dish, null, false)
            val topping = item.findViewById<AppTextView>(R.id.topping)
            topping.text = norm?.name
            val soldOut = norm?.soldOut
            when {
                // Any norm whose soldOut is not 1, including a null value, gets the grey style and
                // a click handler that does nothing.
                soldOut != 1 -> {
                    topping.setTextColor(
                        AppNative.getColor(R.color.color_text_c2c2c2)
                    )
                    topping.setBackgroundResource(R.drawable.bg_f9f9f9_radius_16)
                    topping.typeface = if (LanguageHelper.isDefaultFontLanguage()) {
                        Typeface.DEFAULT
                    } else {
                        TypefaceHelper.INSTANCE.a(topping.context)
                    }
                    topping.onClick2 {

                    }
                }
                // This branch is reached only when soldOut was 1, which needs a non-null norm, so
                // the !! cannot throw here.
                norm!!.isSelected -> {
                    // 选中样式
                    topping.setTextColor(
                        AppNative.getColor(R.color.color_text_0368D9)
                    )
                    topping.setBackgroundResource(R.drawable.bg_e5effb_radius_16)
                    if (LanguageHelper.isDefaultFontLanguage()) {
                        topping.applyMediumFont()
                    } else {
                        topping.typeface = TypefaceHelper.INSTANCE.c(topping.context)
                    }
                    topping.onClick2 {
                        // Selection is exclusive: all flags are cleared, this norm is marked, the
                        // row is redrawn, and the price is reloaded.
                        dishes?.normItems?.forEach { innerNorm ->
                            innerNorm?.isSelected = false
                        }
                        norm.isSelected = true
                        renderNorms()
                        selectTopping(norm.id, true)
                    }

                }
                else -> {
                    // 默认样式
                    topping.setTextColor(
                        AppNative.getColor(R.color.color_text_333333)
                    )
                    topping.setBackgroundResource(R.drawable.bg_f9f9f9_radius_16)
                    topping.typeface = if (LanguageHelper.isDefaultFontLanguage()) {
                        Typeface.DEFAULT
                    } else {
                        TypefaceHelper.INSTANCE.a(topping.context)
                    }
                    topping.onClick2 {
                        // Same single-select flow as the selected branch, so tapping either kind
                        // of norm gives the same result.
                        dishes?.normItems?.forEach { innerNorm ->
                            innerNorm?.isSelected = false
                        }
                        norm.isSelected = true
                        renderNorms()
                        selectTopping(norm.id, true)
                    }

                }
            }
            auto_ll_norm?.addView(item)

        }
    }

    private fun openPriceDialog() {
        (context as? FragmentActivity)?.apply {
            // validType is set to 0 for this submit call, while the selection and quantity reloads
            // set it to 1.
            dishes?.validType = 0
            ShoppingCartManager
                .loadCartPrice(this, dishes, null, true, true) { data ->
                    data?.let {
                        // The panel closes only when the call returns non-null data; on null it
                        // stays open.
                        this@SpecificationDialogView.hide()
                    }
                }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun show(menuExt: MenuExt, dishes: Dishes?, orderPriceData: OrderPriceData?) {
        if (contentLayout == null) {
            contentLayout = findViewById(R.id.layout)
        }
        // Repeated calls are ignored while the open animation runs or when the layout view cannot
        // be found.
        if (openAnimatorSet.isRunning) return
        if (contentLayout == null) return
        post {
            // A show() call while the panel is already VISIBLE is ignored. INVISIBLE, unlike GONE,
            // keeps the view in layout so its height can be measured for the slide.
            if (visibility != View.VISIBLE) {
                visibility = View.INVISIBLE

                this.menuExt = menuExt
                this.dishes = dishes
                this.orderPriceData = orderPriceData
                bindCalculator {
                    dropDownMenuTransparentBgView.visibility = View.VISIBLE
                    val animator = openTranslationAnimator
                        ?: ObjectAnimator.ofFloat(contentLayout, "translationY", 0f)
                            .also { openTranslationAnimator = it }
                    // The slide starts one full panel height down. For example, an 800 px panel
                    // moves from translationY 800 to 0.
                    animator.setFloatValues(contentLayout!!.height.toFloat(), 0f)
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    openAnimatorSet.playTogether(animator, fadeInAnimator)
                    openAnimatorSet.start()
                    opened = true
                    // onOpen fires when the animation starts, not when it ends.
                    stateListener?.onOpen()
                }
            }
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    fun hide() {
        // Unlike show(), there is no visibility check, so hide() on a closed panel still animates
        // and still calls onClose.
        if (closeAnimatorSet.isRunning) return
        if (contentLayout == null) return
        post {
            val animator = closeTranslationAnimator
                ?: ObjectAnimator.ofFloat(contentLayout, "translationY", 0f)
                    .also { closeTranslationAnimator = it }
            // This mirrors show(): the panel moves from 0 down to its own measured height.
            animator.setFloatValues(0f, contentLayout!!.height.toFloat())
            animator.interpolator = DecelerateInterpolator()
            closeAnimatorSet.playTogether(animator, fadeOutAnimator)
            closeAnimatorSet.start()
            opened = false
            stateListener?.onClose()
        }

    }

    private fun bindCalculator(callback: () -> Unit) {
        calculateView?.apply {
            minNumber = 1
            // Each bind resets the quantity to 1, and the minimum stops it going below that.
            setNumber(1, false)
            addChange = { // 添加商品
                setNumber(it - 1, false)
                updateCount(it, true)
            }
            subChange = {
                setNumber(it + 1, false)
                updateCount(it, false)
            }
        }
        tv_add?.onClick2 {
            // The num value sent to analytics is the count of selected norms plus the count of
            // selected topping items across all topping groups.
            val num = dishes?.normItems?.filter { norm -> norm?.isSelected == true }?.size ?: 0
            var toppingNum = 0
            dishes?.toppings?.forEach { topping ->
                val selected = topping?.toppingItems?.filter { item -> item?.isSelected == true }
                toppingNum += selected?.size ?: 0
            }
            val count = calculateView.number.toString()
            // The two events carry the same fields; only the name of the last key differs.
            AnalyticsTracker.onEvent(
                "click_selectmeal_customize_add", mapOf(
                    "restaurant_id" to (menuExt.storeId
                        ?: ""),
                    "restaurant_title" to (menuExt.storeInfo?.name
                        ?: ""),
                    "kind_title" to (menuExt.typeName
                        ?: ""),
                    "kind_id" to (menuExt.typeId
                        ?: ""),
                    "index" to (menuExt.dishPosition ?: ""),
                    "dishes_title" to (dishes?.name
                        ?: ""),
                    "dishes_id" to (dishes?.id ?: ""),
                    "num" to (num + toppingNum),
                    "product_num" to count
                )
            )
            AnalyticsTracker.onEvent(
                "order_online_click_add_b", mapOf(
                    "restaurant_id" to (menuExt.storeId
                        ?: ""),
                    "restaurant_title" to (menuExt.storeInfo?.name
                        ?: ""),
                    "kind_title" to (menuExt.typeName
                        ?: ""),
                    "kind_id" to (menuExt.typeId
                        ?: ""),
                    "index" to (menuExt.dishPosition ?: ""),
                    "dishes_title" to (dishes?.name
                        ?: ""),
                    "dishes_id" to (dishes?.id ?: ""),
                    "num" to (num + toppingNum),
                    "order_products_num" to count
                )
            )
            openPriceDialog()
        }
        titleView?.apply {
            this.text = dishes?.name
            if (LanguageHelper.isDefaultFontLanguage()) {
                setMinTextSize(16f)
            } else {
                setMinTextSize(14f)
            }
        }
        val normItems = dishes?.normItems?.count() ?: 0

        // 规格展示
        if (normItems > 1) {
            val unable = dishes?.normItems?.filter { it?.soldOut == 1 }
            // The norm section is shown only when there are more than one norm and at least one of
            // them has soldOut equal to 1. For example, with three norms of which one has soldOut
            // 1, the section appears and renderNorms runs.
            if (unable == null || unable.isEmpty()) {
                ll_norm?.isVisible = false
            } else {
                ll_norm?.isVisible = true
                tv_title?.text = dishes?.normName
                renderNorms()
            }
        } else {
            ll_norm?.isVisible = false
        }

        // 配料/加料展示
        if (dishes?.toppings?.isEmpty() == true) {
            rv_topping?.isVisible = false
        } else {
            rv_topping?.isVisible = true
            toppingAdapter.replaceItems(dishes?.toppings)
            toppingAdapter.notifyDataSetChanged()
        }

        val menus = orderPriceData?.menus
        // The summary uses the first menu's selectOptions, or an empty string when there are no
        // menus.
        val selectOptions = if ((menus?.size ?: 0) > 0) menus?.get(0)?.selectOptions else ""
        tv_selected?.apply {
            text = context?.getString(R.string.order_food_selected, selectOptions)
        }
        tv_money?.apply {
            text = orderPriceData?.showTotal ?: "¥ 0.00"
        }
        // The height goes back to WRAP_CONTENT first, so the measurement below reflects the new
        // content and not a cap from an earlier show.
        layout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layout?.requestLayout()
        layout?.post {
            layout?.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                // Content taller than DensityUtils.a(640) is clipped to that height; shorter
                // content keeps its wrapped height.
                if (layout.measuredHeight > DensityUtils.a(640)) {
                    params.height = DensityUtils.a(640)
                }
                it.layoutParams = params
            }

            // The open animation runs only after the height is settled, because show() reads
            // contentLayout's height for the slide. If layout is null, this post never happens and
            // the panel never opens.
            callback()
        }

    }

    private fun selectTopping(s: String?, wsId: Boolean) {
        (context as? FragmentActivity)?.apply {
            // The price is reloaded from the dish's current selection flags; a null response
            // leaves the texts unchanged.
            dishes?.validType = 1
            ShoppingCartManager
                .loadCartPrice(this, dishes) { data ->

                    data?.let {
                        val menus = it.menus
                        val selectOptions =
                            if ((menus?.size ?: 0) > 0) menus?.get(0)?.selectOptions else ""
                        tv_selected?.apply {
                            text = context?.getString(R.string.order_food_selected, selectOptions)
                        }
                        tv_money?.text = it.showTotal ?: "¥ 0.00"

                    }
                }
        }
    }

    private fun updateCount(count: Int, decrement: Boolean) {
        (context as? FragmentActivity)?.apply {
            // The new count is written before the request. The callback either restores the
            // previous value on a null response or, on success, shows the count in the calculator.
            dishes?.count = count
            dishes?.validType = 1

            ShoppingCartManager
                .loadCartPrice(this, dishes) label@{ data ->

                    if (data == null) {
                        // When decrement is true, the caller passed the number after an add, so
                        // subtracting 1 restores the old count. When it is false, adding 1 undoes
                        // a subtract.
                        dishes?.count = if (decrement) count - 1 else count + 1
                        return@label
                    }
                    calculateView.setNumber(count, false)
                    val menus = data.menus
                    val selectOptions =
                        if ((menus?.size ?: 0) > 0) menus?.get(0)?.selectOptions else ""
                    tv_selected?.apply {
                        text = context?.getString(R.string.order_food_selected, selectOptions)
                    }
                    tv_money?.text = data.showTotal ?: "¥ 0.00"
                }
        }
    }

    // onOpen is called when the open animation starts, and onClose when the close animation
    // starts.
    interface StateChangeListener {
        fun onOpen()
        fun onClose()
    }

    companion object
}
