// Stand-in for the UC web kernel's WebView (com.uc.webview.export), which no registry here serves.
// The app only checks whether a view is one; no UC kernel exists here.
package com.uc.webview.export;

import android.content.Context;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    public WebView(Context context) {
        super(context);
    }
}
