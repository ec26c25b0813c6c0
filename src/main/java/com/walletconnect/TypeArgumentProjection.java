/*
 * Describes a type argument by its variance, its type and whether it is a star projection, and
 * yields a projection with its type replaced.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeArgumentProjection extends TypeProjectionMarker {

    @NotNull
    Variance getProjectionKind();

    @NotNull
    KotlinType getType();

    boolean isStarProjection();

    @NotNull
    TypeArgumentProjection replaceType(@NotNull KotlinTypeReplacement replacement);
}
