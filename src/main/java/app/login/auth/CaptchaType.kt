package app.login.auth

/**
 * What a verification code is asked for in the account settings: changing the mobile number or
 * the e-mail address, setting or changing the password, closing the account. [code] is the value
 * carried between the screens (intent extras) and given to the no-captcha help dialog.
 */
enum class CaptchaType(val code: Int) {
    MOBILE(1),
    E_MAIL(2),
    SET_PASSWORD(3),
    CHANGE_PASSWORD(4),
    LOGOUT(5)
}
