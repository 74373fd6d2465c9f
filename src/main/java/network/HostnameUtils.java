/*
 * Tells IP address literals apart from host names by matching one precompiled pattern against the
 * whole string; the class has only static members and cannot be instantiated.
 */
package network;

import java.util.regex.Pattern;

/**
 * Host name helpers for the TLS host check.
 */
public final class HostnameUtils {

    /**
     * Quick and dirty pattern to differentiate IP addresses from hostnames: an IPv6 address has a
     * colon, an IPv4 address has only digits and dots.
     */
    private static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostnameUtils() {
    }

    /**
     * Returns true if {@code host} is not a host name and might be an IP address.
     */
    public static boolean isIpAddress(String host) {
        return VERIFY_AS_IP_ADDRESS.matcher(host).matches();
    }
}
