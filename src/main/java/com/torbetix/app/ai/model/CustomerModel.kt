/*
 * Holds one entry's type, content, optional answer data and display values.
 */
package com.torbetix.app.ai.model

/**
 * Only type feeds equals, hashCode and copy.
 */
data class CustomerModel(
    var type: Int
) {
    var content: String = ""
    /**
     * Re-stamped by copy().
     */
    val create_time: Long = System.currentTimeMillis()

    var customerQaAnswer: CustomerQaResponse.CustomerQaAnswer? = null
    var customerQaInfo: CustomerQaResponse.CustomerQaInfo? = null

    var hotQuestion: ArrayList<String> = ArrayList()
    var fromAvatar: String = ""
    var thumbs: Int = 0
    var height: Int = 0

}
