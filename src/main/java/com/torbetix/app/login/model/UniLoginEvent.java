/*
 * Has no state, so subscribers react to the event type alone.
 */
package com.torbetix.app.login.model;

/**
 * UNI 登录状态发生变化事件
 */
public final class UniLoginEvent {

    public UniLoginEvent() {
    }
}
