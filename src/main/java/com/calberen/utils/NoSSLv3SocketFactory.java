/*
 * Every createSocket overload asks the delegate for the socket and passes it through withoutSslV3
 * before returning it. The filter therefore applies however the caller connects, including when
 * layering over an existing socket. Cipher suite queries go straight to the delegate unchanged.
 */
package com.calberen.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory that hands out the delegate's sockets with SSLv3 removed from their enabled
 * protocols, so a connection never falls back to it.
 */
public class NoSSLv3SocketFactory extends SSLSocketFactory {

    private static final String SSLV3 = "SSLv3";

    private final SSLSocketFactory delegate;

    public NoSSLv3SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload wraps an already connected socket s. autoClose decides whether closing the
        // result also closes s, as the delegate handles it.
        return withoutSslV3(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return withoutSslV3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return withoutSslV3(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return withoutSslV3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return withoutSslV3(delegate.createSocket(address, port, localAddress, localPort));
    }

    private static Socket withoutSslV3(Socket socket) {
        // Sockets that are not SSLSockets are returned untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<String>();
            // Keeps every other enabled protocol in its original order and matches the exact name
            // "SSLv3": enabled {SSLv3, TLSv1, TLSv1.2} become {TLSv1, TLSv1.2}.
            for (String protocol : sslSocket.getEnabledProtocols()) {
                if (!SSLV3.equals(protocol)) {
                    protocols.add(protocol);
                }
            }
            // The list is set on the socket before it is handed back, so the handshake that
            // follows offers only the remaining protocols.
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
