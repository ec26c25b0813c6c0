/*
 * Two helpers on KotlinType that unwrap the type and check whether the result is an enabled
 * ClassDescriptor. findEnabledClass returns that descriptor or null, and isEnabledClass returns
 * the same test as a boolean.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeUtilsKt2 {
    @Nullable
    public static final ClassDescriptor findEnabledClass(@NotNull KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        UnwrappedType unwrapped = kotlinType.unwrap();
        ClassDescriptor classDescriptor = unwrapped instanceof ClassDescriptor ? (ClassDescriptor) unwrapped : null;
        // A class descriptor that is not enabled gets the same null as a type that is not a class
        // descriptor.
        if (classDescriptor == null || !classDescriptor.isEnabled()) {
            return null;
        }
        return classDescriptor;
    }

    public static final boolean isEnabledClass(@NotNull KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        UnwrappedType unwrapped = kotlinType.unwrap();
        ClassDescriptor classDescriptor = unwrapped instanceof ClassDescriptor ? (ClassDescriptor) unwrapped : null;
        // Non-class types give false, matching the null case in findEnabledClass.
        if (classDescriptor != null) {
            return classDescriptor.isEnabled();
        }
        return false;
    }
}
