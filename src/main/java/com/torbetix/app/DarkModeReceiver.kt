package com.torbetix.app

import android.content.BroadcastReceiver

/** Receiver for configuration changes (day/night switches); the registering screen says what to do. */
abstract class DarkModeReceiver : BroadcastReceiver()
