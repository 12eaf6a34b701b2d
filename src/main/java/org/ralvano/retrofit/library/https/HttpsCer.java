/*
 * Builds an X509TrustManager from certificates read from a stream. Every certificate in the stream
 * goes into a fresh in-memory KeyStore. A TrustManagerFactory of the platform's default algorithm
 * is then initialised from that store alone, so chains are checked against these certificates only
 * and not against the system store.
 */
package org.ralvano.retrofit.library.https;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the X.509 certificates read from a stream, and only those.
 */
public class HttpsCer {

    public X509TrustManager trustManagerForCertificates(InputStream in) throws GeneralSecurityException {
        // Reads every certificate in the stream; the stream is left open for the caller to close.
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // Loading with null creates an empty store; an IOException is rewrapped so callers
            // deal with one exception type.
            keyStore.load(null, null);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
        int index = 0;
        for (Certificate certificate : certificates) {
            // Entries are named 0, 1, 2 and so on, which keeps every alias unique.
            keyStore.setCertificateEntry(Integer.toString(index++), certificate);
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // The cast below only happens after checking for exactly one X509TrustManager.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers");
        }
        return (X509TrustManager) trustManagers[0];
    }
}
