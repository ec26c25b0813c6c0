/*
 * SessionSource that also exposes a non-null Session.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface ScopedSessionProvider extends SessionSource {
    @NotNull Session getSession();
}
