package com.torbetix.app.ai.model

import java.io.Serializable

/**
 * @Description : AI结果
 */
data class AiResultBean(
    var pageTitle: String? = "",
    var fromImage: String? = "",
    var avatarImage: String? = "",
    var name: String? = "",
    var oneKey: String? = "",
    var oneValue: String? = "",
    var twoKey: String? = "",
    var twoValue: String? = "",
    var introduceTitle: String? = "",
    var introduceContent: String? = "",
    var imageListTitle: String? = "",
    var imageListContent: ArrayList<String>? = null,
    var detailTitle: String? = "",
    var detailContent: String? = "",
): Serializable
