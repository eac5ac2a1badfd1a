/*
 * Stores a park's name, and its times and prices as newline-joined text.
 */
package com.torbetix.app.ai.model

data class CustomerPark(
    var park_name: String? = "",
    var park_time: String? = "",
    var park_price: String? = ""
) {
    // Line-separated values; empty list when absent
    val parkTime: List<String>
        get() = try {
            // The getter reruns on each read. "8:00\n18:00" gives two entries, and "" gives one
            // empty entry.
            park_time?.split("\n") ?: arrayListOf()
        }catch (e:Exception){
            arrayListOf()
        }
    val parkPrice: List<String>
        get() = try {
            park_price?.split("\n") ?: arrayListOf()
        }catch (e:Exception){
            arrayListOf()
        }

}
