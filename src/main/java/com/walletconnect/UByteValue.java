/*
 * Wraps a byte as a Kotlin UByte constant. getType looks up the UByte class across the module's
 * dependencies and falls back to a NOT_FOUND_UNSIGNED_TYPE error type when none is found, and
 * toString renders the value as Kotlin source.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

import org.jetbrains.annotations.NotNull;

public final class UByteValue extends ConstantValue<Byte> {
    public UByteValue(byte b) {
        super(Byte.valueOf(b));
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull ModuleDescriptor moduleDescriptor) {
        KotlinType kotlinType;
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        ClassDescriptor classDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(moduleDescriptor, StandardNames.FqNames.uByte);
        if (classDescriptor != null) {
            kotlinType = classDescriptor.getDefaultType();
        } else {
            kotlinType = null;
        }
        return kotlinType == null ? ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte") : kotlinType;
    }

    @Override
    @NotNull
    public String toString() {
        // The stored byte is signed, so for example byte -1 prints as "-1.toUByte()".
        return ((Number) getValue()).intValue() + ".toUByte()";
    }
}
