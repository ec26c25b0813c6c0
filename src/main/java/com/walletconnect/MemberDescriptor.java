/*
 * Declares a scoped member with a visibility, exposing its expect, actual and external flags and a
 * non-null modality.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public interface MemberDescriptor extends ScopedElement, VisibilityOwner {

    boolean isActual();

    boolean isExpect();

    boolean isExternal();

    @NotNull
    Modality getModality();

    @Override
    @NotNull
    DescriptorVisibility getVisibility();
}
