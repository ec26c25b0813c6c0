/*
 * Builds TLS socket factories whose trust manager accepts a server by public key pinning. The
 * server's leaf certificate key must equal the key of a pinned certificate or of an optional
 * backup. createWithBackup reads the certificates from X.509 input streams, wires the trust
 * manager into an SSLContext and returns both in a PinnedSslSocketFactory. getInstance creates one
 * shared instance lazily.
 */
package com.walletconnect;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class PinnedSslFactory {
    public static PinnedSslFactory instance;

    public static PinnedSslFactory getInstance() {
        if (instance == null) {
            instance = new PinnedSslFactory();
        }

        return instance;
    }

    public PinnedSslSocketFactory create(InputStream certificate) {
        // Without a backup, backupKey stays null and only the primary key can match.
        return createWithBackup(certificate, null);
    }

    public PinnedSslSocketFactory createWithBackup(InputStream certificate,
                                                    InputStream backupCertificate) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            String key = "X.509";
            // Only the public key is kept from each certificate. The streams are read here but not
            // closed, so the caller keeps ownership of them.
            PublicKey primaryKey
                    = CertificateFactory.getInstance(key).generateCertificate(certificate).getPublicKey();
            PublicKey backupKey = null;
            if (backupCertificate != null) {
                backupKey
                        = CertificateFactory.getInstance(key).generateCertificate(backupCertificate).getPublicKey();
            }
            PinnedTrustManager pinnedTrustManager = new PinnedTrustManager(primaryKey, backupKey);

            TrustManager[] trustManagers = new TrustManager[]{pinnedTrustManager};
            // A null SecureRandom makes the context use its default randomness source.
            sslContext.init(null, trustManagers, null);

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            return new PinnedSslSocketFactory(sslSocketFactory, pinnedTrustManager);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, including a CertificateException from an unreadable
            // certificate, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public static class PinnedTrustManager implements X509TrustManager {
        public PublicKey primaryKey;
        public PublicKey backupKey;

        public PinnedTrustManager(PublicKey primaryKey, PublicKey backupKey) {
            this.primaryKey = primaryKey;
            this.backupKey = backupKey;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
            // A null array fails with IllegalArgumentException rather than CertificateException.
            if (x509Certificates == null) {
                throw new IllegalArgumentException("Check server X509Certificate is null");
            }


            // Passes only if the first (leaf) certificate in the array carries the primary or
            // backup key. A null backupKey never equals a real key.
            boolean verifyFailed = true;
            String exceptionMessage = null;
            // Math.min keeps an empty array safe: with zero certificates the loop never runs, and
            // the check fails with the default message.
            for (X509Certificate element : Arrays.copyOf(x509Certificates, Math.min(1, x509Certificates.length))) {
                try {
                    PublicKey publicKey = element.getPublicKey();
                    if (publicKey != null) {
                        if (publicKey.equals(primaryKey)) {
                            verifyFailed = false;
                            break;
                        }
                        if (publicKey.equals(backupKey)) {
                            verifyFailed = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If no key matched, the last caught message becomes the CertificateException
                    // message.
                    exceptionMessage = e.getMessage();
                }
            }

            if (verifyFailed) {
                throw new CertificateException(exceptionMessage == null ? "verify public key error" : exceptionMessage); 
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
