package com.walletconnect;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and the trust manager it was built with, as OkHttp's sslSocketFactory takes
 * them together.
 */
public class PinnedSslSocketFactory {
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;

    public PinnedSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
