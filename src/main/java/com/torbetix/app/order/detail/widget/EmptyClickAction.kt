/*
 * Shared no-op click action; the notice dialog gives it to contentView.
 */
package com.torbetix.app.order.detail.widget

class EmptyClickAction : () -> Unit {
    companion object {
        val instance = EmptyClickAction()
    }

    override fun invoke() {

    }
}
