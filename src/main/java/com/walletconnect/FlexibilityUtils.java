/*
 * Returns true for every TypeComponentPosition except INFLEXIBLE, after first passing the argument
 * with the label "<this>" to jb4.f.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition;

import org.jetbrains.annotations.NotNull;

public final class FlexibilityUtils {
    public static final boolean isFlexible(@NotNull TypeComponentPosition typeComponentPosition) {
        jb4.f(typeComponentPosition, "<this>");
        return typeComponentPosition != TypeComponentPosition.INFLEXIBLE;
    }
}
