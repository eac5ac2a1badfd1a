package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

/**
 * Holds two banner variants, non-member and member, each with one image and a redirect type plus
 * link per channel: app, WeChat, Alipay. Every field defaults to an empty string, so absent values
 * never arrive as null.
 */
@Keep
data class UserInfoBannerBean(
    /* 非会员Banner */
    //图片
    var nonMemberImageUrl: String = "",
    //banner app端跳转方式
    var appNonMemberRedirectType: String = "",
    //app端跳转链接
    var appNonMemberUrl: String = "",
    //banner 微信端跳转方式
    var wxNonMemberRedirectType: String = "",
    //微信端跳转链接
    var wxNonMemberUrl: String = "",
    //banner 支付宝跳转方式
    var aliNonMemberRedirectType: String = "",
    //支付宝跳转链接
    var aliNonMemberUrl: String = "",

    /* 会员Banner */
    //图片
    var MemberImageUrl: String = "",
    //banner app端跳转方式
    var appMemberRedirectType: String = "",
    //app端跳转链接
    var appMemberUrl: String = "",
    //banner 微信端跳转方式
    var wxMemberRedirectType: String = "",
    //微信端跳转链接
    var wxMemberUrl: String = "",
    //banner 支付宝跳转方式
    var aliMemberRedirectType: String = "",
    //支付宝跳转链接
    var aliMemberUrl: String = "",
)
