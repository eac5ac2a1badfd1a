/*
 * Unity player activity that starts analytics before the player is created and then publishes a
 * UnityBridge for itself. It can also lay a button over the player that closes the activity.
 */
package com.torbetix.app.unity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;

import f.g.a.g.h.h.ClickTracker;
import app.analytics.Analytics;

public class UnityMain extends UnityPlayerActivity
{
    public void addControlsToUnityFrame()
    {
        FrameLayout layout = this.mUnityPlayer;

        Button closeButton = new Button(this);
        closeButton.setText("Finish");
        // Position and size are raw pixels: the button sits at x 320, y 500 and measures 300 by
        // 200.
        closeButton.setX(320);
        closeButton.setY(500);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracker.trackClick(this, view);
                finish();
            }
        });
        layout.addView(closeButton, 300, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Analytics.INSTANCE.a(getApplication());

        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and each new activity replaces the shared instance.
        UnityBridge.instance = new UnityBridge(this);
    }
}
