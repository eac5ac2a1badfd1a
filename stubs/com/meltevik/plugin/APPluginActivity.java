// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.plugin;

import android.app.Activity;

public class APPluginActivity extends Activity {
    public Activity mProxyActivity;
}
