package net.ralmero;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import network.HostnameUtils;

/**
 * Hostname verifier.
 * <p>
 * This only implements the logic for verifying that the certificate matches
 * the hostname. It does not verify the certificate in any other way
 */
public final class OkHostnameVerifier implements HostnameVerifier {
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    /**
     * X.509 GeneralName tags: 2 is dNSName and 7 is iPAddress.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    private OkHostnameVerifier() {
    }

    /**
     * Returns a list containing all the IP address and DNS SAN entries in {@code certificate}.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        // IP address entries come before DNS entries in the result.
        List<String> altIpaNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
        List<String> altDnsNamesNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
        List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNamesNames.size());
        result.addAll(altIpaNames);
        result.addAll(altDnsNamesNames);
        return result;
    }

    private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            // A certificate without subject alternative names yields an empty list, so no host can
            // match it.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                // Entries that are null or have fewer than two elements are skipped.
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Only the first peer certificate is checked; any SSLException gives false.
            return verifyHost(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyHost(String host, X509Certificate certificate) {
        // IP addresses are matched against the IP address SAN entries, host names against the DNS ones.
        return HostnameUtils.isIpAddress(host)
                ? verifyIpAddress(host, certificate)
                : verifyDnsName(host, certificate);
    }

    private boolean verifyDnsName(String host, X509Certificate certificate) {
        boolean result = false;
        // matchesHostname expects a lowercase host; patterns are lowercased there.
        host = host.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
        for (String altName : subjectAltNames) {
            if (matchesHostname(host, altName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
        int subjectAltNamesSize = subjectAltNames.size();
        for (int i = 0; i < subjectAltNamesSize; i++) {
            // Addresses are compared as text, ignoring case, so two spellings of the same address
            // do not match.
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {@code true} if {@code hostname} matches the {@code pattern}.
     *
     * @param hostname a lowercase host name.
     * @param pattern  domain name pattern from certificate. May be a wildcard pattern such as {@code
     *                 *.android.com}.
     */
    public boolean matchesHostname(String hostname, String pattern) {
        // Basic sanity checks
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname
                .endsWith("..")) {
            // Invalid domain name
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern
                .endsWith("..")) {
            // Invalid pattern/domain name
            return false;
        }

        // Normalize hostname without chopping off trailing dot (fully qualified domain name) to
        // eliminate any false-positive mismatches.
        hostname = hostname.endsWith(".") ? hostname : hostname + '.';
        // Both get a trailing dot, so "Example.com" and "example.com." compare equal;
        // "example.com" becomes "example.com.".
        pattern = pattern.endsWith(".") ? pattern : pattern + '.';

        pattern = pattern.toLowerCase(Locale.US);
        // Hostname and pattern now end with a dot and the pattern is lower case

        if (!pattern.contains("*")) {
            // Not a wildcard pattern -> After the domain normalization
            // hostname and pattern must be equal.
            return hostname.equals(pattern);
        }

        // starts with *., contains exactly one asterisk
        if (!pattern.startsWith("*.") || pattern.indexOf('*', /* from */ 1) != -1) {
            // A wildcard is only allowed as the whole leftmost label: "w*.a.com" and "*.*.a.com"
            // are rejected.
            return false;
        }

        if (hostname.length() < pattern.length()) {
            // Hostname can't be shorter then pattern because * does not match empty string.
            return false;
        }

        if ("*.".equals(pattern)) {
            // Pattern "*." invalid domain name mask.
            return false;
        }

        String hostSuffix = hostname.substring(hostname.length() - pattern.length() + 1);
        String patternSuffix = pattern.substring(1);
        if (!hostSuffix.equals(patternSuffix)) {
            // Hostname does not end with pattern
            return false;
        }
        // Check that * matches a single label, i.e. the matched part contains no dot.
        int asteriskIndex = hostname.length() - pattern.length() + 1;

        return asteriskIndex <= 0 || hostname.lastIndexOf('.', asteriskIndex - 1) == -1;
    }
}
