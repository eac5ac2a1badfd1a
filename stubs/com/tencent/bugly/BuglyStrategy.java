// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport): the real SDK uploads
// reports to the vendor's servers and loads a native library. Here logs go to logcat and nothing
// is reported.
package com.tencent.bugly;

public class BuglyStrategy {
}
