/*
 * Shows a bottom-anchored dialog where the user picks one card option from a wheel and gets it
 * back through a callback. The companion show builds the fragment, puts the list and starting
 * index into its arguments, stores the callback and shows it. onViewCreated reads those arguments,
 * seeds the current selection, then sets up the wheel and the buttons. Wheel selections overwrite
 * the shared selectedCard and selectedIndex fields, and confirming hands both to the callback
 * before dismissing. The confirm button stops responding while the wheel scrolls and works again
 * once an item is selected.
 */
package com.torbetix.app.guest.widget

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.core.base.extensions.initNavigationBar
import app.helpfeedback.wheel.adapter.WheelAdapter
import app.setting.wheelview.listener.OnItemSelectedListener
import app.setting.wheelview.listener.OnWheelScrollListener as OnScrollStateListener
import com.torbetix.app.R
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.helpfeedback.wheelview.WheelView
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView

class ChooseCardDialog : SafeDialogFragment() {
    /**
     * Reads the serialized option list from the arguments on first access and reuses that value
     * afterwards.
     */
    private val cardListLazy = lazy {
        val serializable = arguments?.getSerializable("CARD_TYPE_LIST")
        serializable as ArrayList<CardOptionsBean> }

    private fun getCardList(): ArrayList<CardOptionsBean>?{
        return cardListLazy.value
    }
    /**
     * Bundle.getInt gives 0 when the key is absent, so this is null only when the fragment has no
     * arguments.
     */
    private val selectedIndexLazy = lazy {
        arguments?.getInt("SELECTED_INDEX")
    }
    private var selectedCard : CardOptionsBean? = null
    private fun getInitialIndex():Int?{
        return selectedIndexLazy.value
    }
    /**
     * Current wheel position, replaced in onViewCreated and again on every wheel selection.
     */
    private var selectedIndex:Int? = 0
    /**
     * Gets the chosen option and its index. It is held on this instance only, not in the
     * arguments.
     */
    private var callback: ((cardOptionsBean: CardOptionsBean?,position:Int)->Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here and not in onResume.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.widget_choose_card_type_dialog, container, true)
    }

    override fun onResume() {
        super.onResume()
        requireDialog().setCancelable(true)

        val dialog  = requireDialog()
        val window= dialog.window
        if (window!=null) {
            // A transparent window background and zero decor padding (below) let the inflated
            // layout reach both screen edges.
            window.setBackgroundDrawable(ColorDrawable(0))
            val wlp = window.attributes

            // Bottom gravity, full width and wrap-content height pin the dialog to the bottom of
            // the screen. A dim of 0.4 darkens the activity behind it.
            wlp.gravity = Gravity.BOTTOM
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height =  ViewGroup.LayoutParams.WRAP_CONTENT
            wlp.dimAmount = 0.4f
            window.attributes = wlp

            window.decorView.setPadding(0, 0, 0, 0)
        }
    }

    fun setCallback(callback: ((cardOptionsBean: CardOptionsBean?,position:Int) -> Unit)?) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(this)
        selectedIndex = getInitialIndex()
        // A null index falls back to 0. For example, index 2 in a five-item list picks the third
        // option.
        selectedCard = getCardList()?.get(selectedIndex?:0)
        setupWheelView() //设置滚轮控件
        bindClickListeners()
        requireDialog().setCanceledOnTouchOutside(true)
    }
    /***
     * 设置按钮的点击事件
     */
    private fun bindClickListeners(){
        requireView().findViewById<AppTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppTextView>(R.id.sure).setOnClickListener {
            // If the wheel never moved, this reports the selection seeded in onViewCreated.
            callback?.invoke(selectedCard,selectedIndex?:0)
            dismiss()

        }
    }
    private fun setupWheelView(){
        requireView().findViewById<WheelView>(R.id.wheelview).run {
            setTextSize(16F)
            type = 10
            setTypeface(Typeface.DEFAULT_BOLD)
            setDividerType(WheelView.WheelViewMode.FILL)
            // Starts the wheel on the seeded index so the visible item matches selectedCard.
            currentItem = selectedIndex?:0
            setAlphaGradient(true)
            isTouchable = false
            isCyclic = false
            adapter = object : WheelAdapter<CardOptionsBean> {
                // Count and labels are read from the list on each call. An index outside the list
                // shows as empty text.
                override fun getItemsCount(): Int = getCardList()?.size ?: 0

                override fun getItem(index: Int): Any = getCardList()?.getOrNull(index)?.content ?: ""
            }
            setIsStartScroll(object : OnScrollStateListener {
                override fun onScrollStart() {
                    Timber.INSTANCE.a("开始滚动")
                    // Confirm stops responding while scrolling and works again only when
                    // onItemSelected runs.
                    this@ChooseCardDialog.view?.findViewById<AppTextView>(R.id.sure)?.isClickable = false

                }

                override fun onScrollEnd() {
                    Timber.INSTANCE.a("结束滚动")
                }

            })
            setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    Timber.INSTANCE.a("已经选择好了" + index)
                    // Both fields are updated together so confirm reports an option and an index
                    // that match.
                    selectedCard = getCardList()?.get(index)
                    selectedIndex = index
                    this@ChooseCardDialog.view?.findViewById<AppTextView>(R.id.sure)?.isClickable = true
                }

            })
        }


    }
    companion object {

        fun show(context: AppCompatActivity, list: ArrayList<CardOptionsBean>?,selectedIndex:Int?, callback: (cardOptionsBean: CardOptionsBean?,position: Int) -> Unit) {
            // A null list shows nothing. A null selectedIndex is stored as 0.
            if (list == null) {
                return
            }

            val dialog = ChooseCardDialog()
            val args = Bundle()
            args.putSerializable("CARD_TYPE_LIST", list)
            args.putInt("SELECTED_INDEX", selectedIndex?:0)
            // The arguments are set before showing so the lazy reads in onViewCreated can find
            // them.
            dialog.arguments = args
            dialog.setCallback(callback)
            dialog.showSafely(context.supportFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
