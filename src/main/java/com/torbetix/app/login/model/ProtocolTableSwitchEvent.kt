package com.torbetix.app.login.model

/** Posted when a tab of the protocol table is chosen; [position] is the section to show. */
class ProtocolTableSwitchEvent(val position: Int)
