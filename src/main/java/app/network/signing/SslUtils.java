/*
 * Builds TLS components from the platform defaults: an SSLContext initialised with the system
 * trust store's X509TrustManager, that trust manager on its own, and the default hostname
 * verifier. createSslSocketFactory and createTrustManager turn any setup failure into an unchecked
 * exception. Callers therefore get a usable object or an exception at construction time, never a
 * partly set-up one.
 */
package app.network.signing;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL相关工具类
 */
public class SslUtils {

    /**
     * 创建一个使用系统默认证书校验的SSLSocketFactory
     * @return SSLSocketFactory实例
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null key manager array means no client certificate is offered; a fresh
            // SecureRandom supplies the handshake randomness.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建使用系统默认证书校验的TrustManager数组
     * @return TrustManager数组
     */
    public static TrustManager[] createTrustManagers() {
        return new TrustManager[]{
                createTrustManager()
        };
    }

    /**
     * 创建使用系统默认信任库的X509TrustManager
     * @return X509TrustManager实例
     */
    public static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            // Takes the first X509 manager in the factory's order; if there is none, the loop ends
            // and the IllegalStateException below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * 创建使用系统默认主机名校验的HostnameVerifier
     * @return HostnameVerifier实例
     */
    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
