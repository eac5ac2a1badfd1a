/*
 * Holds a category record with a nullable id, two strings and an integer sub_type, serializable
 * through java.io.Serializable.
 */
package com.torbetix.app.helpfeedback.model

import androidx.annotation.Keep
import java.io.Serializable
import shellsuperv.vmppro

@Keep
data class Category(
	var id: String? = "",
	var type_content: String = "",
	var type_name: String = "",
	var sub_type: Int = 0
) : Serializable {
	companion object {
		/**
		 * Runs once when the companion is initialized, calling vmppro.init with 5558 down to 5542
		 * in order.
		 */
		init { vmppro.init(5558)
vmppro.init(5557)
vmppro.init(5556)
vmppro.init(5555)
vmppro.init(5554)
vmppro.init(5553)
vmppro.init(5552)
vmppro.init(5551)
vmppro.init(5550)
vmppro.init(5549)
vmppro.init(5548)
vmppro.init(5547)
vmppro.init(5546)
vmppro.init(5545)
vmppro.init(5544)
vmppro.init(5543)
vmppro.init(5542) }
	}
}
