// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport): the real SDK uploads
// reports to the vendor's servers and loads a native library. Here logs go to logcat and nothing
// is reported.
package com.tencent.bugly.crashreport.crash.h5;

/** The object a page would report its JavaScript errors to. */
public class H5JavaScriptInterface {
}
