/*
 * Accepts only file names ending in ".ok", the downloaded certificate files.
 */
package app.network

import java.io.File
import java.io.FilenameFilter

object CertFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return name.endsWith(".ok")
    }

}
