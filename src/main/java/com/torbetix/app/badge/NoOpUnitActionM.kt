/*
 * Stateless no-argument callback whose invocation has no effect at all.
 */
package com.torbetix.app.badge

object NoOpUnitActionM : () -> Unit {
        override fun invoke() {}
    }
