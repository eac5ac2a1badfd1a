package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.member.privilege.adapter.TabItem
import java.io.Serializable

@Keep
data class MemberCoupon(
    var govId: String? = "",
    var ticketCode: String? = "",
    var birthday_tips: String? = "",
    var birthday_type: String? = "",
    var cardName: String? = "",
    var skuId: String? = "",
    var name: String? = "",
    var isSelect:Boolean = false,
    var selectedIcon:String? = "",
    var unSelectedIcon:String? = "",
    var articleId:String? = "",
    var rightId:String? = ""
) : TabItem, Serializable {

    // The first six arguments fill the primary constructor by name; the named fields are set afterwards.
    constructor(cardName: String,selectedIcon: String,unSelectedIcon: String,articleId: String,rightId:String,skuId:String,isSelect:Boolean) : this(cardName = cardName, selectedIcon = selectedIcon, unSelectedIcon = unSelectedIcon, articleId = articleId, rightId = rightId, skuId = skuId) {
        // These assignments put each value in its named field. The delegated call leaves
        // govId, ticketCode, birthday_tips, birthday_type and name at their defaults.
        this.cardName = cardName
        this.selectedIcon = selectedIcon
        this.unSelectedIcon = unSelectedIcon
        this.articleId = articleId
        this.rightId = rightId
        this.isSelect = isSelect
        this.skuId = skuId
    }

    override fun getTabName(): String = cardName ?: ""

    /**
     * With the secondary constructor, ticketCode keeps its default.
     */
    override fun getTabId(): String = ticketCode ?: ""

    /**
     * Writes through this property are ignored, so set isSelect to change the selection.
     */
    override var mIsSelect: Boolean?
        get() = isSelect
        set(value) {}

    override var mSelectedIcon: String?
        get() = selectedIcon
        set(value) {}

    override var mUnSelectedIcon: String?
        get() = unSelectedIcon
        set(value) {}

    /**
     * The setter discards its value, so assign skuId instead.
     */
    var mSkuId: String?
        get() = skuId
        set(value) {}
}
