package net.ralmero;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A {@link CertificateChainCleaner} that uses trusted CA certificates to determine the chain of
 * certificates.
 */
public final class TrustRootChainCleaner extends CertificateChainCleaner {
    private final DefaultSettings trustRootIndex;

    public TrustRootChainCleaner(DefaultSettings trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) {
        // Working copy of the chain; the list passed in is not modified.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The first certificate is the server's own, and an empty chain throws
        // NoSuchElementException here.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        followingLinks:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
            // the end of the chain unless it's already present. (That happens when the first
            // certificate in the chain is itself the trusted certificate.)
            X509Certificate trustedCa = trustRootIndex.findTrustedIssuer(toVerify);
            if (trustedCa != null) {
                // Skips adding the trusted CA when it is the server certificate itself, so it does
                // not appear twice.
                if (result.size() > 1 || !toVerify.equals(trustedCa)) {
                    result.add(trustedCa);
                }
                if (isSignedBy(trustedCa, trustedCa)) {
                    return result; // The self-signed cert is a root CA. We're done.
                }
                foundTrustedCertificate = true;
                // The next pass looks for the trusted CA's own issuer, continuing towards a
                // self-signed root.
                continue;
            }

            // Search for a certificate in the chain that signed this cert. This is slow, but the list
            // is small.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (isSignedBy(toVerify, signingCert)) {
                    // Removed so that each certificate can appear in the result at most once.
                    i.remove();
                    result.add(signingCert);
                    continue followingLinks;
                }
            }

            // Once a trusted CA is in the result, a missing further issuer ends the chain there
            // instead of failing.
            if (foundTrustedCertificate) {
                return result;
            }
            throw sneakyThrow(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify));
        }
        throw sneakyThrow(new SSLPeerUnverifiedException("Certificate chain too long: " + result));
    }

    /**
     * Returns true if {@code a} was signed by {@code b}. This verifies a's signature using b's public
     * key. This does not throw; it returns a boolean.
     */
    private boolean isSignedBy(X509Certificate a, X509Certificate b) {
        // The cheap name comparison rules out most pairs before the signature check.
        if (!a.getIssuerDN().equals(b.getSubjectDN())) {
            return false;
        }

        try {
            a.verify(b.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof TrustRootChainCleaner
                && ((TrustRootChainCleaner) other).trustRootIndex.equals(trustRootIndex));
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }

    /**
     * Throws a checked exception from a method that does not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
