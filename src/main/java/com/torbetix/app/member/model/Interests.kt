/*
 * Holds one privilege item of a member card and serves it through the PrivilegeData interface.
 * Every property is mutable and defaults to an empty string, zero or false, so no argument is
 * required. The overriding getters turn a null articleId, category, type, rightId or url into an
 * empty string, while icon, label and name may return null.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.member.adapter.PrivilegeData

@Keep
data class Interests(
    var articleId: String? = "",
    var coverImg: String? = "",
    var iconCn: String? = "",
    var iconCnDark: String? = "",
    var selectedIcon: String? = "",
    var unSelectedIcon: String? = "",
    var isSelect: Boolean = false,
    var rank: Int = 0,
    var category: String? = "",
    var name: String? = "",
    var rightId: String? = "",
    var label: String? = "",
    var title: String? = "",
    var url: String? = "",
    var type: String? = "",
    var positon: Int = 0,
    var ticketCode: String? = "",
    override var jumpPath: String? = ""
) : PrivilegeData {
    /**
     * Forwards six values to the primary constructor and leaves the rest at their defaults.
     * isSelect is not forwarded, so it is set only in the body below.
     */
    constructor(
        name: String?,
        selectedIcon: String?,
        unSelectedIcon: String?,
        articleId: String?,
        rightId: String?,
        ticketCode: String?,
        isSelect: Boolean
    ) : this(name = name, selectedIcon = selectedIcon, articleId = articleId, rightId = rightId, ticketCode = ticketCode, unSelectedIcon = unSelectedIcon) {
        this.name = name
        this.selectedIcon = selectedIcon
        this.unSelectedIcon = unSelectedIcon
        this.articleId = articleId
        this.rightId = rightId
        this.ticketCode = ticketCode
        this.isSelect = isSelect
    }

    // 获取利益点文章ID
    override fun getPrivilegeArticleId(): String = articleId ?: ""

    // 获取利益点分类
    override fun getPrivilegeCategory(): String = category ?: ""

    // 获取利益点图标URL
    override fun getPrivilegeIcon(): String? = iconCn

    // 获取利益点ID
    override fun getPrivilegeId(): String = articleId ?: ""

    // 获取利益点标签
    override fun getPrivilegeLabel(): String? = label

    // 获取利益点名称
    override fun getPrivilegeName(): String? = name

    // 获取利益点类型
    override fun getPrivilegeType(): String = type ?: ""

    /**
     * Returns rightId, or an empty string when it is null; getPrivilegeId above reads articleId
     * instead, so it always matches getPrivilegeArticleId.
     */
    override fun getRightIdStr(): String = rightId ?: ""

    // 获取利益点详情页链接
    override fun getSchemeUrl(): String = url ?: ""
}
