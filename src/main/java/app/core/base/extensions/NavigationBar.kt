package app.core.base.extensions

import android.graphics.Color
import androidx.fragment.app.DialogFragment

/**
 * Gives a bottom dialog's window a white navigation bar, so the bar blends with the sheet.
 */
fun initNavigationBar(dialog: DialogFragment) {
    dialog.dialog?.window?.navigationBarColor = Color.WHITE
}
