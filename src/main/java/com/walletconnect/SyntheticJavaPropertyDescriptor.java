/*
 * Describes a property assembled from a getter, an optional setter and the property it overrides,
 * owned by the given class. The name comes from the overridden property, and modality, visibility
 * and source come from the getter. The property counts as mutable exactly when a setter is given.
 * The two accessors and the overridden property are kept in fields for later lookup.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SyntheticJavaPropertyDescriptor extends PropertyDescriptorImpl {
    @NotNull
    public final PropertyAccessorDescriptor getterMethod;
    @NotNull
    public final PropertyDescriptor overriddenProperty;
    @Nullable
    public final PropertyAccessorDescriptor setterMethod;

    public SyntheticJavaPropertyDescriptor(@NotNull ClassDescriptor ownerDescriptor, @NotNull PropertyAccessorDescriptor getterMethod, @Nullable PropertyAccessorDescriptor setterMethod, @NotNull PropertyDescriptor overriddenProperty) {
        // checkArguments is the first super argument, so Java evaluates it before the later
        // arguments dereference getterMethod and overriddenProperty.
        super(checkArguments(ownerDescriptor, getterMethod, overriddenProperty), Annotations.Companion.getEMPTY(), getterMethod.getModality(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.getSource(), null, CallableMemberDescriptor.Kind.DECLARATION, false, null);
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.overriddenProperty = overriddenProperty;
    }

    private static ClassDescriptor checkArguments(ClassDescriptor ownerDescriptor, PropertyAccessorDescriptor getterMethod, PropertyDescriptor overriddenProperty) {
        Intrinsics.checkNotNullParameter(ownerDescriptor, "ownerDescriptor");
        Intrinsics.checkNotNullParameter(getterMethod, "getterMethod");
        Intrinsics.checkNotNullParameter(overriddenProperty, "overriddenProperty");
        return ownerDescriptor;
    }
}
