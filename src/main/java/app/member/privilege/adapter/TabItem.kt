/*
 * A serializable tab: id, name, icons for both states and a nullable, writable selection flag.
 */
package app.member.privilege.adapter

import java.io.Serializable

interface TabItem : Serializable {
    val mSelectedIcon: String?
    val mUnSelectedIcon: String?
    fun getTabId(): String
    fun getTabName(): String
    var mIsSelect: Boolean?
}
