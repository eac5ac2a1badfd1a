/*
 * Holds an order contact's email, mobile and name, each typed Any.
 */
package com.torbetix.app.order.detail.model

data class Contact (
    val email: Any,
    val mobile: Any,
    val name: Any
)
