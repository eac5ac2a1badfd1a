// Stand-in for the Unity player (com.unity3d.player), which no registry here serves; its engine is
// native. The player is an empty frame: no scene is rendered.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }
}
