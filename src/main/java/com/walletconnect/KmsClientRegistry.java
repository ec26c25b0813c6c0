package com.walletconnect;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the registered {@link KmsClient}s and finds one for a key URI.
 */
public final class KmsClientRegistry {

    /**
     * Copy-on-write lets getClient iterate without ConcurrentModificationException while clients
     * are being registered.
     */
    public static final CopyOnWriteArrayList<KmsClient> clients = new CopyOnWriteArrayList<>();

    /**
     * Finds a {@link KmsClient} that supports the specified key.
     *
     * @param keyUri - A URI that identifies the KMS key.
     * @return A {@link KmsClient} instance.
     */
    public static KmsClient getClient(String keyUri)
            throws GeneralSecurityException {
        // The first registered client that supports the URI wins, so registration order matters.
        for (KmsClient client : clients) {
            if (client.supports(keyUri)) {
                return client;
            }
        }
        // When no client matches, a checked exception is thrown instead of returning null.
        throw new GeneralSecurityException(
                "No KMS client does support: " + keyUri);
    }
}
