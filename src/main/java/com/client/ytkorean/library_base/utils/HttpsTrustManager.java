/*
 * X509TrustManager that hands client and server checks to the platform's default trust manager,
 * which is built again from the system trust store on every check. If that manager cannot be
 * built, or the factory offers no X509 manager, a CertificateException is thrown and the chain is
 * rejected.
 */
package com.client.ytkorean.library_base.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsTrustManager implements X509TrustManager {
    private static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {

        // Returns a shared empty array, so no issuers are advertised even though the delegate
        // trusts the system's certificate authorities.
        return EMPTY_CERTIFICATES;
    }

    // 证书校验交给系统默认的TrustManager
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when none of the factory's managers is an X509TrustManager.
        throw new CertificateException("No default X509TrustManager");
    }
}
