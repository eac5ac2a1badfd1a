/*
 * Describes a product card by cover image, title and a nullable price. It is Serializable, so a
 * card can be passed whole.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HotProducts(var cover_image: String = "", var title: String = "", var price: String? = "") :
    Serializable
