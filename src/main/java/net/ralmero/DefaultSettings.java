/*
 * Groups the given CA certificates by subject name, so finding an issuer is a map lookup by the
 * certificate's issuer name followed by a signature check against each CA with that subject.
 * Several CAs may share a subject, and each is tried in the order given.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * The trusted CA certificates, indexed by subject, that TrustRootChainCleaner ends a chain with.
 */
public final class DefaultSettings {

    private final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts;

    /**
     * Certificates with the same subject go into one set in the order passed; the same certificate
     * passed twice is kept once, because the set compares certificates for equality.
     */
    public DefaultSettings(X509Certificate... caCerts) {
        subjectToCaCerts = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = subjectToCaCerts.get(subject);
            if (subjectCaCerts == null) {
                subjectCaCerts = new LinkedHashSet<>(1);
                subjectToCaCerts.put(subject, subjectCaCerts);
            }
            subjectCaCerts.add(caCert);
        }
    }

    /**
     * Returns the trusted CA certificate that signed {@code cert}, or null if none did.
     */
    public X509Certificate findTrustedIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        // A name match alone is not enough; the signature check below confirms which CA signed.
        Set<X509Certificate> subjectCaCerts = subjectToCaCerts.get(issuer);
        if (subjectCaCerts == null) {
            return null;
        }
        for (X509Certificate caCert : subjectCaCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            try {
                cert.verify(publicKey);
                return caCert;
            } catch (Exception ignored) {
                // Not signed by this CA; try the next one with the same subject.
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Two settings are equal when they map the same subjects to the same certificates; map and
        // set equality ignore order.
        return other == this || (other instanceof DefaultSettings
                && ((DefaultSettings) other).subjectToCaCerts.equals(subjectToCaCerts));
    }

    @Override
    public int hashCode() {
        return subjectToCaCerts.hashCode();
    }
}
