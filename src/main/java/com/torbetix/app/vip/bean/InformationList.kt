/*
 * Describes one information item: its titles, images, push date, article type and id, language,
 * colour and sort number.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

/**
 * Every field has a default value, so an instance can be created with no constructor arguments.
 */
@Keep
data class InformationList(
    var id: String? = null,
    var popular: Boolean = false,
    var title: String? = null,
    var subTitle: String? = null,
    var image: String? = null,
    var newImage: String? = null,
    var pushDate: String? = null,
    var articleType: String? = null,
    var articleId: String? = null,
    var language: String? = null,
    var maskColor: String? = null,
    var sortNo: Int = 0,
)
