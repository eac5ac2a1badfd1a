/*
 * Runnable that animates the given view's translationY back to zero.
 */
package com.torbetix.app.indoormap

import android.view.ViewPropertyAnimator

class ResetTranslationYRunnable(private val animator: ViewPropertyAnimator) : Runnable {
    override fun run() {
        animator.translationY(0f).start()
    }
}
