// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): registering loads its native library
// and signs in to the vendor's servers, neither of which works here. Weibo counts as not
// installed, so nothing is shared and no one is signed in.
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class BaseActivity extends Activity {
}
