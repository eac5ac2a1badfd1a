/*
 * Describes the personal-page response body: user profile, holdings, membership and certification
 * flags, privilege list and a featured article, nested under data. Every model is marked @Keep so
 * its names survive shrinking. formatInterests turns the raw interest entries into PrivilegeItem
 * objects that privilege UI code can read.
 */
package com.torbetix.app.mine.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import app.mine.privilege.PrivilegeItem
import shellsuperv.vmppro

@Keep
class MineResponse : BaseResponse()  {

    /**
     * The setter is private, so outside code can only read data.
     */
    var data: MineData? = null
        private set

    @Keep
    data class MineData(
        var user: MineUser?,
        var my_hq: MineMyHq?,
        var message: Boolean? = false,
        var memberLabel: String,
        var certStatus: String,
        var memberType: String,
        var govIdType: String,
        var isMember: Boolean,
        var isExplain: Boolean,
        var isArticle: Boolean,
        var interests: List<Interests>?,
        var article: Article,
    ) {

        fun formatInterests(): List<PrivilegeItem> {
            // Each interest becomes an anonymous PrivilegeItem that reads the entry's name, iconCn
            // and label (a null label becomes ""), and never counts as a placeholder. A null list
            // gives an empty list.
            return interests?.mapIndexed { indexItem, interests ->
                object : PrivilegeItem {
                    override fun getPrivilegeName(): String? = interests.name
                    override fun getPrivilegeIcon(): String? = interests.iconCn
                    override fun getPrivilegeLabel(): String = interests.label ?: ""

                    override fun isPlaceholder(): Boolean = false
                }
            } ?: emptyList()
        }
    }

    /**
     * formatInterests reads name, iconCn and label directly from these fields.
     */
    @Keep
    data class Interests(
        var rightId: String,
        var name: String?,
        var iconCn: String?,
        var iconCnDark: String?,
        var iconCnGrey: String?,
        var title: String?,
        var label: String?,
    ) : PrivilegeItem {
        override fun getPrivilegeName(): String? = TODO("Not yet implemented")
        override fun getPrivilegeIcon(): String? = TODO("Not yet implemented")
        override fun getPrivilegeLabel(): String? = TODO("Not yet implemented")
        override fun isPlaceholder(): Boolean = TODO("Not yet implemented")
    }

    @Keep
    data class Article(
        val id: String?,
        val popular: String,
        val title: String?,
        val subTitle: String,
        val image: String,
        val articleId: String?
    )

    @Keep
    data class MineUser(
        var nick: String? = "",
        var avatar: MineAvatar?,
    )

    @Keep
    data class MineAvatar(
        var url: String = "",
        var theme_color: ArrayList<Int>?,
        var head_portrait_ring_background_color: String? = ""
    )

    @Keep
    data class MineMyHq(
        var ticket: String?="",
        var coupon: String?="",
        var picture: String?="",
        var voucher: String? = "",
    )

    @Keep
    data class MineCardItem(
        var title: String = "",
        var more: String = "",
        var back_img:Int = 0
    )

    companion object {
        init {
            vmppro.init(3361)
        }
    }
}
