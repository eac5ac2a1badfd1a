/*
 * Shared do-nothing action, passed where a click action is required.
 */
package com.torbetix.app.photopass.widget

internal object NoopAction: () -> Unit {
    override fun invoke() {}
}
