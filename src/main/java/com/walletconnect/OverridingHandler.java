/*
 * Receives the outcomes of matching a callable member against inherited members: no override, an
 * assigned override, or a conflict. Subclasses supply those three callbacks, while storing the
 * overridden set defaults to writing it onto the member.
 */
package com.walletconnect;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import org.jetbrains.annotations.NotNull;

public abstract class OverridingHandler {
    public abstract void onNoOverride(@NotNull CallableMemberDescriptor callableMemberDescriptor);

    public abstract void onOverrideAssigned(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull CallableMemberDescriptor callableMemberDescriptor2);

    public abstract void onOverrideConflict(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull CallableMemberDescriptor callableMemberDescriptor2);

    /**
     * Checks that both arguments are non-null, then sets the given collection as the member's
     * overridden descriptors.
     */
    public void setOverriddenDescriptors(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull Collection<? extends CallableMemberDescriptor> collection) {
        jb4.f(callableMemberDescriptor, "member");
        jb4.f(collection, "overridden");
        callableMemberDescriptor.setOverriddenDescriptors(collection);
    }
}
