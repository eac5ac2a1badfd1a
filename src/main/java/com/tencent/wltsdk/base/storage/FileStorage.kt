/*
 * Resolves files in the app's internal, cache, app-specific external and shared external
 * directories, and hands each opened stream to a caller-supplied lambda. Both external kinds build
 * their paths through createFilePath, while internal and temp files are resolved against filesDir
 * and cacheDir of BaseApplication.instance. The external helpers first check that storage is
 * mounted and, where required, that the storage permission is granted. They then resolve the path
 * and open the stream inside use, so it closes after the lambda. Exceptions inside the try blocks
 * are logged, and the Boolean-returning helpers then return false.
 */
package com.tencent.wltsdk.base.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.system.BaseApplication
import androidx.core.content.ContextCompat as PermissionCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// Environment.DIRECTORY_DOCUMENTS is only available from KitKat on
private val defaultType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    Environment.DIRECTORY_DOCUMENTS
} else {
    "Documents"
}

/**
 * Returns false, after logging, for any state other than MEDIA_MOUNTED, including a read-only
 * mount.
 */
private fun checkSdMounted() : Boolean {
    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        LogUtil.e("sd is unmounted")
        return false
    }
    return true
}

private fun checkPermission(permission: String) : Boolean {
    return PermissionCompat.checkSelfPermission(BaseApplication.instance, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Joins the base directory, the optional subPath and the name, with subPath normalized to start
 * and end with File.separator; a name without a dot gets ".file" appended. Example: fileName "log"
 * with subPath "a/b" gives base + "/a/b/log.file". Returns null when the chosen base directory is
 * null.
 */
private fun createFilePath(fileName: String, type: String = defaultType, subPath: String? = null, isPublic: Boolean): String? {
    val baseFile = if (isPublic) {
        Environment.getExternalStoragePublicDirectory(type)
    } else {
        BaseApplication.instance.getExternalFilesDir(type)
    }
    val name = if (fileName.contains(".")) {
        fileName
    } else {
        "$fileName.file"
    }
    if (baseFile != null) {
        if (subPath != null) {
            var subPathTmp = subPath
            if (!subPathTmp.startsWith(File.separator)) {
                subPathTmp = File.separator + subPathTmp
            }
            if (!subPathTmp.endsWith(File.separator)) {
                subPathTmp += File.separator
            }
            return baseFile.absolutePath + subPathTmp + name
        } else {
            return baseFile.absolutePath + File.separator + name
        }
    } else {
        return null
    }
}

fun getInternalFile(fileName: String) : File {
    return File(BaseApplication.instance.filesDir, fileName)
}

/**
 * Appends ".tmp", so readTempFile and writeTempFile must receive the same bare name to reach the
 * same file in cacheDir.
 */
fun getTempFile(fileName: String) : File {
    return File(BaseApplication.instance.cacheDir, fileName + ".tmp")
}

fun getExternalPrivateFile(fileName: String, type: String = defaultType, subPath: String? = null): File? {
    val path = createFilePath(fileName, type, subPath, false)
    if (path != null) {
        return File(path)
    }
    return null
}

fun getExternalPublicFile(fileName: String, type: String = defaultType, subPath: String? = null): File? {
    val path = createFilePath(fileName, type, subPath, true)
    if (path != null) {
        return File(path)
    }
    return null
}

fun readInternalFile(fileName: String, operator: (FileInputStream) -> (Unit)) {
    try {
        // Any error, including a missing file, is caught and logged; the lambda just never runs,
        // and the caller gets no signal either way.
        BaseApplication.instance.openFileInput(fileName)?.use {
            operator.invoke(it)
        }
    } catch (e: Exception) {
        LogUtil.e("readInternalOrTempFile", e)
    }
}


fun writeInternalFile(fileName: String, operator: (FileOutputStream) -> (Unit)) : Boolean {
    try {
        BaseApplication.instance.openFileOutput(fileName, Context.MODE_PRIVATE)?.use {
            operator.invoke(it)
            // This return leaves the whole function with true once use has closed the stream;
            // reaching the final return false means opening or the lambda threw.
            return true
        }
    } catch (e: Exception) {
        LogUtil.e("writeInternalStorage", e)
    }
    return false
}

fun readTempFile(fileName: String, operator: (FileInputStream) -> (Unit)) {
    try {
        // Builds the same path as getTempFile; if the file is missing, the lambda is silently
        // skipped.
        val tempFile = File(BaseApplication.instance.cacheDir, fileName + ".tmp")
        if (tempFile.exists()) {
            tempFile.inputStream().use {
                operator.invoke(it)
            }
        }
    } catch (e: Exception) {
        LogUtil.e("readTempFile", e)
    }
}

fun writeTempFile(fileName: String, operator: (FileOutputStream) -> (Unit)) : Boolean {
    try {
        val tempFile = getTempFile(fileName)
        // createNewFile leaves an existing file in place, and outputStream then truncates it, so
        // each write replaces the earlier content.
        tempFile.createNewFile()
        if (tempFile.exists()) {
            tempFile.outputStream().use {
                operator.invoke(it)
                return true
            }
        }
    } catch (e: Exception) {
        LogUtil.e("writeTempFile", e)
    }
    return false
}

fun readExternalPrivateFile(fileName: String, type: String = defaultType, subPath: String? = null, operator: (FileInputStream) -> (Unit)) : Boolean {
    if (!checkSdMounted()) {
        return false
    }
    // Below KitKat, the read permission is also required for the app-specific external directory;
    // from KitKat on, only the mount state is checked.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        return false
    }
    try {
        val fileExt = getExternalPrivateFile(fileName, type, subPath)
        if (fileExt == null || !fileExt.exists()) {
            return false
        }
        fileExt.inputStream().use {
            operator.invoke(it)
            return true
        }
    } catch (e: Exception) {
        LogUtil.e("readExternalPrivateFile", e)
    }
    return false
}


fun writeExternalPrivateFile(fileName: String, type: String = defaultType, subPath: String? = null, operator: (FileOutputStream) -> (Unit)) : Boolean {
    if (!checkSdMounted()) {
        return false
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        return false
    }
    try {
        val path = createFilePath(fileName, type, subPath, false)
        if (path != null) {
            val file = File(path)
            // Creates the subPath directories before the file, so createNewFile does not fail for
            // a missing parent.
            file.parentFile.mkdirs()
            file.createNewFile()
            if (!file.exists()) {
                return false
            }
            file.outputStream().use {
                operator.invoke(it)
            }
            // True is returned only after use has closed the stream, even if the lambda wrote
            // nothing.
            return true
        }
    } catch (e: Exception) {
        LogUtil.e("writeExternalPrivateFile", e)
    }
    return false
}

fun readExternalPublicFile(fileName: String, type: String = defaultType, subPath: String? = null, operator: (FileInputStream) -> (Unit)) : Boolean {
    if (!checkSdMounted()) {
        return false
    }
    // Unlike the private helpers, the permission is checked on every SDK level here.
    if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
        return false
    }
    try {
        val path = createFilePath(fileName, type, subPath, true)
        if (path != null) {
            val file = File(path)
            // There is no exists check, so a missing file makes inputStream throw; the exception
            // is logged and false is returned.
            file.inputStream().use {
                operator.invoke(it)
                return true
            }
        }
    } catch (e: Exception) {
        LogUtil.e("readExternalPublicFile", e)
    }
    return false
}

fun writeExternalPublicFile(fileName: String, type: String = defaultType, subPath: String? = null, operator: (FileOutputStream) -> (Unit)) : Boolean {
    if (!checkSdMounted()) {
        return false
    }
    if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
        return false
    }
    try {
        // only writes to an already existing public file
        val fileExt = getExternalPublicFile(fileName, type, subPath)
        if (fileExt == null || !fileExt.exists()) {
            return false
        }
        fileExt.outputStream().use {
            operator.invoke(it)
        }
        return true
    } catch (e: Exception) {
        LogUtil.e("writeExternalPublicFile", e)
    }
    return false
}
