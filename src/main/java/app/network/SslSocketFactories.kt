/*
 * Builds the TLS setup for an OkHttp builder from an in-memory KeyStore holding one bundled asset
 * certificate plus each file from CertManager.listCertFiles. That store backs both the trust
 * managers and the key managers of a TLS SSLContext. The resulting socket factory and X509 trust
 * manager are installed on the builder. Any certificate that fails to load is printed and skipped.
 */
package app.network

import com.tencent.bugly.crashreport.BuglyLog
import com.torbetix.app.system.TORBETIXApplication
import java.io.FileInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import javax.security.cert.CertificateException
import okhttp3.OkHttpClient

fun createSocketFactory(callback: OkHttpClient.Builder) {
    buildSocketFactory(callback)
}

fun buildSocketFactory(callback: OkHttpClient.Builder) {

    // Locally stored certificate files
    val certFiles = CertManager.listCertFiles()
    val certificateFactory = CertificateFactory.getInstance("X.509")

    // Create KeyStore manually and register trusted certificates
    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
    // Loading with null creates an empty store; KeyStore rejects setCertificateEntry before load
    // has been called.
    keyStore.load(null, null)

    // First load the bundled certificate
    try {
        val cerFilePath = "app1.cer"
        val keyInput = TORBETIXApplication.getInstance().assets.open(cerFilePath)
        keyInput.use {
            val cert = certificateFactory.generateCertificate(it)
            // This alias differs from the index-based ones below, so no listed file overwrites the
            // bundled certificate.
            val alias = "alias-1"
            keyStore.setCertificateEntry(alias, cert)
        }
    } catch (e: Exception) {
        // Log and continue
        e.printStackTrace()
    }

    // Then register the stored certificate files
    for ((index, certFile) in certFiles.withIndex()) {
        try {
            FileInputStream(certFile).use {
                val cert = certificateFactory.generateCertificate(it)
                // A file that fails still uses up its index, so aliases can have gaps but never
                // repeat.
                val alias = "alias$index"
                keyStore.setCertificateEntry(alias, cert)
            }
        } catch (e: Exception) {
            // Log and continue
            e.printStackTrace()
        }
    }

    val trustManagerFactory = TrustManagerFactory.getInstance(
        TrustManagerFactory.getDefaultAlgorithm()
    )
    // Initialised with this store, the trust managers trust only the certificates added above, not
    // the platform's default set.
    trustManagerFactory.init(keyStore)
    val keyManagerFactory =
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
    keyManagerFactory.init(keyStore, "pwd".toCharArray())

    // Create SSL socket factory
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(
        keyManagerFactory.keyManagers,
        trustManagerFactory.trustManagers,
        SecureRandom()
    )
    val sslSocketFactory = sslContext.socketFactory

    // Get trust manager
    val trustManagers = trustManagerFactory.trustManagers
    // OkHttp needs the X509TrustManager paired with the socket factory; anything other than
    // exactly one X509 manager is logged and aborts with javax.security.cert.CertificateException.
    val x509TrustManager = when {
        (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) -> {
            trustManagers[0] as X509TrustManager
        }

        else -> {
            BuglyLog.e("trustManagerFactory", "trustManagerFactory error!")
            throw CertificateException("trustManagers error!")
        }
    }

    // Both values come from the same factory, so the socket factory and the trust manager given to
    // OkHttp agree.
    callback.sslSocketFactory(sslSocketFactory, x509TrustManager)
}
