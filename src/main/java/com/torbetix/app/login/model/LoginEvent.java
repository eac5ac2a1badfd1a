/*
 * Event object carrying a login request code, which is REQUEST_LOGIN_CODE_DEFAULT (-1) when built
 * with no argument and can be changed later through the setter.
 */
package com.torbetix.app.login.model;

import shellsuperv.vmppro;

public class LoginEvent {

    public static final String REQUEST_CODE_LOGIN = "REQUEST_LOGIN_CODE";
    public static final int REQUEST_LOGIN_CODE_DEFAULT = -1;

    public int loginRequestCode;

    public LoginEvent() {
        this(REQUEST_LOGIN_CODE_DEFAULT);
    }


    static {
        // Runs vmppro.init once for each listed argument when the class is initialized.
        vmppro.init(4132);
        vmppro.init(4131);
    }

    public LoginEvent(int loginRequestCode) {
        this.loginRequestCode = loginRequestCode;
    }

    public int getLoginRequestCode() {
        return this.loginRequestCode;
    }

    public void setLoginRequestCode(int loginRequestCode) {
        this.loginRequestCode = loginRequestCode;
    }
}
