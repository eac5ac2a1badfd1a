/*
 * Sets up one process-wide MMKV instance rooted under the app-specific external directory, with
 * MMKV's native libraries loaded through NativeLibraryLoader. init must run before mmkv is read,
 * otherwise the lateinit access throws.
 */
package com.tencent.wltsdk.base.storage

import android.app.Application
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.wltsdk.base.util.DebugConfig
import nativelib.loader.core.NativeLibraryLoader

object MmkvStorage {

    lateinit var mmkv: MMKV

    @JvmName("init\$base_release")
    fun init(application: Application) {
        // The name has no dot, so createFilePath yields a path ending in "mmkv.file" under the
        // default type folder. path is null when the external directory is unavailable.
        val path = getExternalPrivateFile("mmkv")?.absolutePath
        MMKV.initialize(path, object : MMKV.LibLoader{
            override fun loadLibrary(libName: String?) {
                NativeLibraryLoader.loadLibrary(application, libName)
            }
        })
        MMKV.setLogLevel(if (DebugConfig.DEBUG) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelError)
        val mmkv = MMKV.defaultMMKV()
        // The non-null assertion throws if defaultMMKV returns null.
        MmkvStorage.mmkv = mmkv!!
    }
}
