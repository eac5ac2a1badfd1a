/*
 * Data classes for a head-portrait list response, grouped into categories. A category can hold
 * portraits directly, or through membership levels that each carry their own portraits, order and
 * styling. Each class is marked @Keep.
 */
package com.torbetix.app.setting.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class HeadListResponse : BaseResponse(){
    var data:CategoryListList?=null

    @Keep
    data class CategoryListList(
        val categoryListList: List<CategoryList>
    )

    /**
     * Both portrait and level lists are nullable, so a category may carry either, both or neither.
     */
    @Keep
    data class CategoryList(
        val headPortraitList: List<HeadPortrait>?,
        val levelList: List<Level>?,
        val headPortraitRingBackgroundColor: String,
        val themeLabelImage:String?,
        val name: String,
        val type: Int
    )

    @Keep
    data class Level(
        val headPortraitList: List<HeadPortrait>,
        val levelName: String,
        val membershipLevelId: String,
        val membershipLevelOrder: Int,
        val themeLabelImage:String?,
        val headPortraitRingBackgroundColor: String?
    )

    /**
     * isGet, isWear and activityIsInvalid are Int flags rather than Booleans; theme_color is the
     * only var, so it can be changed after parsing.
     */
    @Keep
    data class HeadPortrait  (
        val activityIsInvalid: Int,

        val appUrl: String,
        val id: String,
        val imageUrl: String,
        var theme_color: String?,
        val isGet: Int,
        val isWear: Int,
        val name: String,
        val remark: String,
        val type: Int,
        val unlockButtonName: String?
    )
}
