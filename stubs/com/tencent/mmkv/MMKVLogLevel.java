// Stand-in for MMKV (com.tencent:mmkv): its store is a native library that cannot load on the JVM.
// This keeps each store in memory and, once initialize() has a root directory, in a properties
// file there.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
