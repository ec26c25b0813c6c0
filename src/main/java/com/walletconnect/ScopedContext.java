/*
 * Adds a non-null getCoroutineContext accessor to ContextElement and MarkerInterface.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface ScopedContext extends ContextElement, MarkerInterface {
    @NotNull
    TypeArgumentProjection getCoroutineContext();
}
