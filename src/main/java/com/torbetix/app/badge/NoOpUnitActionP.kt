/*
 * Shared do-nothing lambda object, invoked for no side effect.
 */
package com.torbetix.app.badge

object NoOpUnitActionP : () -> Unit {
        override fun invoke() {}
    }
