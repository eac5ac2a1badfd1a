/*
 * Shows a bottom-anchored dialog where the user picks a gender value (0, 1 or 2) on a wheel, and
 * passes the choice to a callback. show() creates the fragment and stores the starting gender and
 * the isShowNot flag in its arguments. onViewCreated builds the option list, positions the wheel
 * on the matching entry and wires the two buttons. Picking an item on the wheel updates
 * selectedGender, and confirming passes it to callback. onResume sizes and dims the window, and
 * onDestroy replaces callback with a no-op.
 */
package com.torbetix.app.setting.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.util.CodeUtil
import app.helpfeedback.wheel.adapter.WheelAdapter
import app.setting.wheelview.listener.OnItemSelectedListener
import app.setting.wheelview.listener.OnWheelScrollListener
import com.torbetix.app.R
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.helpfeedback.wheelview.WheelView
import com.torbetix.app.utils.Timber
import kotlinx.android.synthetic.main.widget_sex_dialog.*

class SexDialog : SafeDialogFragment() {
  // Read lazily from the arguments, and defaults to 2 when the "Gender" key is missing.
  private val gender: Int by lazy {
    arguments?.getInt("Gender", 2) as Int
  }
  private val isShowNot: Boolean by lazy {
    arguments?.getBoolean("isShowNot", false) as Boolean
  }
  private val options: ArrayList<CardOptionsBean> = ArrayList<CardOptionsBean>()
  // Index of the starting entry in options. It stays 0 if no option has a value equal to gender.
  private var selectedPosition = 0
  // Starts as the incoming gender, so pressing confirm without touching the wheel returns it
  // unchanged.
  private var selectedGender = 0
  var callback: (Int) -> Unit = {}


  companion object {

    /**
     * The dialog is shown only when the context is an AppCompatActivity. For any other context
     * nothing is shown and callback is never called.
     */
    fun show(context: Context, gender: Int = 2, isShowNot: Boolean = false, callback: (Int) -> Unit) {

      if (context is AppCompatActivity) {
        SexDialog().apply {
          this.callback = callback
          arguments = Bundle().apply {
            putInt("Gender", gender)
            putBoolean("isShowNot", isShowNot)
          }
        }.showSafely(context.supportFragmentManager)
      }
    }
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
    return inflater.inflate(R.layout.widget_sex_dialog, container, true)
  }

  private fun setupWheelView() {


    wheelview.setTextSize(16f)
    wheelview.setType(10)
    wheelview.setTypeface(Typeface.DEFAULT_BOLD)
    wheelview.setDividerType(WheelView.DividerType.FILL)
    wheelview.setCurrentItem(selectedPosition)
    wheelview.setAlphaGradient(true)
    wheelview.setCenterLabel(false)
    wheelview.setCyclic(false)
    wheelview.setAdapter(object : WheelAdapter<CardOptionsBean> {
      override fun getItemsCount(): Int = options.size

      // An index outside options shows an empty string.
      override fun getItem(index: Int): Any = options.getOrNull(index)?.content ?: ""
    })
    wheelview.setIsStartScroll(object : OnWheelScrollListener {
      override fun onScrollStart() {
        Timber.INSTANCE.a("开始滚动")
        // Confirm stops reacting to clicks while the wheel moves, so a half-finished scroll cannot
        // report an outdated value. onItemSelected makes it clickable again.
        sure?.isClickable = false
      }

      override fun onScrollEnd() {
        Timber.INSTANCE.a("结束滚动")
      }
    })

    wheelview.setOnItemSelectedListener(object : OnItemSelectedListener {

      override fun onItemSelected(index: Int) {
        Timber.INSTANCE.a("已经选择好了" + index)
        // Converts the wheel index into the option's value. For example, with isShowNot false,
        // index 0 gives 1.
        selectedGender = options.get(index).value!!
        sure?.isClickable = true
      }
    })


  }

  override fun onResume() {
    super.onResume()
    requireDialog().window?.let { window ->
      window.setBackgroundDrawable(ColorDrawable(0))
      val layoutParams = window.attributes
      layoutParams.apply {
        gravity = Gravity.BOTTOM
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        dimAmount = 0.4f
      }
      window.attributes = layoutParams
      window.decorView.setPadding(0, 0, 0, 0)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Has to run before setupWheelView, because it fills options and selectedPosition, which the
    // wheel's adapter and current item use.
    populateOptions()


    setupWheelView()

    cancel.setOnClickListener {
      dismiss()
    }


    sure.setOnClickListener {
      callback(selectedGender)
      dismiss()
    }

    sure?.isClickable = true
    cancel?.text = CodeUtil.getString(R.string.cancel)
    sure?.text = CodeUtil.getString(R.string.sure)

    requireDialog().setCanceledOnTouchOutside(true)
  }

  private fun populateOptions() {
    if (isShowNot) {
      options.add(
        CardOptionsBean().apply {
          this.content = CodeUtil.getString(R.string.vip_edit_sex_no_say)
          this.value = 0
        }
      )
    }
    options.add(
      CardOptionsBean().apply {
        this.content = CodeUtil.getString(R.string.setting_nan)
        this.value = 1
      }
    )
    options.add(
      CardOptionsBean().apply {
        this.content = CodeUtil.getString(R.string.setting_nv)
        this.value = 2
      }
    )

    // Example: with isShowNot true and gender 2, options hold values 0, 1, 2 and selectedPosition
    // becomes 2. With isShowNot false and gender 0, nothing matches, so the wheel shows index 0
    // while selectedGender stays 0.
    for (i in 0 until options.size) {
      if (options[i].value == gender) {
        selectedPosition = i
      }
    }

    selectedGender = gender
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Replacing callback with a no-op means the caller's lambda is no longer held once the
    // fragment is destroyed.
    callback = {}
    super.onDestroy()
  }
}
