package com.torbetix.app.member.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.onClick2
import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.BaseFragmentDialog

/**
 * Asks a member without a birthday on file to give it, so the birthday coupon can be sent: the
 * button answers true, the close icon false, each once, and the dialog closes.
 */
class NoBirthDialog : BaseFragmentDialog() {

    private var callback: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_yes_birth

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        view.findViewById<AppTextView>(R.id.title)?.text = arguments?.getString("content")
        view.findViewById<AppTextView>(R.id.sure_button)?.onClick2 {
            callback?.invoke(true)
            dismiss()
        }
        view.findViewById<AppCompatImageView>(R.id.close)?.onClick2 {
            callback?.invoke(false)
            dismiss()
        }
    }

    companion object {
        fun show(activity: AppCompatActivity, contentStr: String, callback: (Boolean) -> Unit) {
            val dialog = NoBirthDialog()
            dialog.arguments = Bundle().apply { putString("content", contentStr) }
            dialog.callback = callback
            dialog.showDialog(activity.supportFragmentManager)
        }
    }
}
