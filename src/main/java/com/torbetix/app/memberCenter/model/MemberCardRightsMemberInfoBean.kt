/*
 * Holds a member's profile and location details as strings, each empty by default.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class MemberCardRightsMemberInfoBean(
    var name: String = "",
    var phoneCode: String = "",
    var phoneNo: String = "",
    var birthDate: String = "",
    var gender: String = "",
    var country: String = "",
    var countryCode: String = "",
    var province: String = "",
    var provinceCode: String = "",
    var city: String = "",
    var cityCode: String = "",
    var articleId: String = ""
)
