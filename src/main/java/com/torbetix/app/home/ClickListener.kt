/*
 * A click posts Marker2, which MainHomeFragment answers by scrolling its list to the top; fast
 * clicks post nothing.
 */
package com.torbetix.app.home

import android.view.View

import app.state.holder.Marker2
import app.lib.core.ui.click.ClickWrapper

import org.greenrobot.eventbus.EventBus

class ClickListener : ClickWrapper.Listener {
    override fun onClick(view: View?) {
        EventBus.getDefault().post(Marker2())
    }

    override fun onFastClick(view: View?) {
    }
}
