/*
 * Resolves a non-null declaration descriptor to a non-null KotlinType2.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface ClassifierResolver {
    @NotNull
    KotlinType2 resolve(@NotNull DeclarationDescriptor descriptor);
}
