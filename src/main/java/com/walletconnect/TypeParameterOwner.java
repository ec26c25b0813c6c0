/*
 * Declaration descriptor that exposes its type parameters as a non-null list.
 */
package com.walletconnect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterOwner extends DeclarationDescriptor {
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
