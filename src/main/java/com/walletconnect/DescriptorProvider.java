/*
 * Extends DescriptorBase with a getter that returns a non-null TypeDescriptor.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface DescriptorProvider extends DescriptorBase {
    @NotNull
    TypeDescriptor getDescriptor();
}
