/*
 * Holds one member news article's display fields; every property has a default, so an instance can
 * be created without arguments.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberNewsInfoBean(
    var id: String = "",
    var popular: Boolean = false,
    var title: String = "",
    var subTitle: String = "",
    var newImage: String = "",
    var maskRgbColor: ArrayList<Int>? = arrayListOf(),
    var maskColor: String = "",
    var tag: String = "",
    var image: String = "",
    var pushDate: String = "",
    var articleType: String = "",
    var sortNo: String = "",
    var articleId: String = "",
    var language: String = ""
)
