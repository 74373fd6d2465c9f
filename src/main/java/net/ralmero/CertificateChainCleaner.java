package net.ralmero;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import platform.TlsPlatform;

/**
 * A certificate chain cleaner that orders certificates and drops extraneous certificates. Certificate
 * chains are ordered starting with the server's certificate and proceeding towards the trusted root.
 */
public abstract class CertificateChainCleaner {
    /**
     * Returns the platform's certificate chain cleaner for {@code trustManager}.
     */
    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        // The platform picks the cleaner implementation for this trust manager.
        return TlsPlatform.findPlatform().buildCertificateChainCleaner(trustManager);
    }

    /**
     * Returns the cleaned certificate chain presented for {@code hostname}.
     */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname);
}
