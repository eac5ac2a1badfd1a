/*
 * Holds one member news entry and adapts it to MemberNewsData, turning the nullable id, articleId
 * and popular into empty-string or false defaults and shortening pushDate for display.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.alarm.calendar.CalendarUtil
import app.member.adapter.MemberNewsData

@Keep
data class MemberNews(
    val articleId: String?,
    val articleType: String,
    val id: String?,
    override val image: String,
    val language: String,
    val popular: Boolean?,
    val pushDate: String?,
    val sortNo: String,
    val subTitle: String,

    override val title: String
) : MemberNewsData {
    override val passholderNewsId: String
        get() {
            return id ?: ""
        }
    override val newsPopular: Boolean
        get() {
            return popular ?: false
        }

    override val newsId: String
        get() {
            return articleId ?: ""
        }
    /**
     * This field sits outside the constructor, so equals, hashCode and copy ignore it; an empty
     * result leaves it empty, so the next read recomputes it.
     */
    var cachePushDate: String? = null
    override val time: String
        get() {
            if (cachePushDate.isNullOrEmpty()) {
                val y = CalendarUtil.getCurrentDate().year.toString()
                // Dates in the current year are shown without the leading year part
                cachePushDate = if (pushDate?.startsWith(y) == true) {
                    // Drops the first five characters, which are the four-digit year and the
                    // separator after it.
                    pushDate.substring(5)
                } else {
                    pushDate ?: ""
                }
            }
            return cachePushDate!!
        }
}
