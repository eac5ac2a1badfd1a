/*
 * A field-less event whose type alone signals a logout.
 */
package com.torbetix.app.login.model;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
