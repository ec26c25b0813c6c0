/*
 * Extends AnnotationLoader with lookups of constant values of type C for Kotlin properties
 * described by metadata protobufs, plain or delegated, and either lookup may return null.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PropertyConstantLoader<A, C> extends AnnotationLoader<A> {
   @Nullable
   C loadPropertyConstant(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType expectedType);

   @Nullable
   C loadDelegatedPropertyConstant(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType expectedType);
}
