/*
 * A generic factory that builds type values of T from unit, class names, primitives, plain names
 * and nullability, and turns them back into names.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.NotNull;

public interface TypeFactory<T> {
    @NotNull
    T getUnitType();

    @NotNull
    T fromClassName(@NotNull String fqName);

    @NotNull
    T fromPrimitive(@NotNull PrimitiveType primitiveType);

    @NotNull
    T makeNullable(@NotNull T type);

    @NotNull
    T fromName(@NotNull String name);

    @NotNull
    String typeToName(@NotNull T type);
}
