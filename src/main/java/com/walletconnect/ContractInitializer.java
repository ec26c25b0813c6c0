/*
 * Registers the MAC configuration and key managers when the class loads, and again on each
 * explicit initialize call. A checked security failure during the load-time registration is
 * rethrown as ExceptionInInitializerError, so loading this class fails outright.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;

public final class ContractInitializer {
    @java.lang.Deprecated public static final RegistryConfiguration registry;

    static {
        new DefaultKeyManager().getKeyType();
        registry = RegistryConfiguration.getDefaultInstance();
        try {
            initRegistry();
        } catch (GeneralSecurityException e) {
            // Static initializers cannot throw checked exceptions, so the failure is wrapped here.
            throw new ExceptionInInitializerError(e);
        }
    }

    @java.lang.Deprecated
    public static void initRegistry() throws GeneralSecurityException {
        initialize();
    }

    public static void initialize() throws GeneralSecurityException {
        MacConfiguration.register();
        DefaultKeyManager.register(true);
        // When the policy reports restricted, only the MAC configuration and default key manager
        // are registered and the optional key manager is skipped.
        if (KeyRegistrationPolicy.isRestricted()) {
            return;
        }
        OptionalKeyManager.register(true);
    }
}
