package app.login.auth

/**
 * Events of the account settings on the event bus. [SettingEvent]: the account's bindings (mobile
 * number, e-mail) changed; [SettingChangePasswordEvent]: a password was set or changed;
 * [SettingAccountEvent]: the account was closed.
 */
class SettingEvent

class SettingChangePasswordEvent

class SettingAccountEvent
