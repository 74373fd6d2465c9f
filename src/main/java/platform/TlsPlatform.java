/*
 * Gives the app one shared TlsPlatform that builds certificate chain cleaners from a trust
 * manager's accepted CA certificates.
 */
package platform;

import javax.net.ssl.X509TrustManager;

import net.ralmero.CertificateChainCleaner;
import net.ralmero.DefaultSettings;
import net.ralmero.TrustRootChainCleaner;

/**
 * The TLS support of the platform the app runs on.
 */
public class TlsPlatform {

    /**
     * Created with the class, so findPlatform returns the same object on every call.
     */
    private static final TlsPlatform PLATFORM = new TlsPlatform();

    public static TlsPlatform findPlatform() {
        return PLATFORM;
    }

    /**
     * Cleans chains against the CA certificates that the trust manager accepts.
     */
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        // Reads the accepted issuers on each call, so each cleaner holds the trust manager's CAs
        // as they were when it was built.
        return new TrustRootChainCleaner(new DefaultSettings(trustManager.getAcceptedIssuers()));
    }
}
