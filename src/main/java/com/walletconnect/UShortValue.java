/*
 * Wraps a short constant as a Kotlin UShort value: getType looks up the UShort class across the
 * module's dependencies and returns its default type, or an error type of kind
 * NOT_FOUND_UNSIGNED_TYPE when the class or its type is missing.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

import org.jetbrains.annotations.NotNull;

public final class UShortValue extends ConstantValue<Short> {
    public UShortValue(short value) {
        super(value);
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassInModule = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uShort);
        SimpleType defaultType = findClassInModule != null ? findClassInModule.getDefaultType() : null;
        return defaultType == null ? ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort") : defaultType;
    }

    @Override
    @NotNull
    public String toString() {
        // intValue sign-extends the stored short, so a value of -1 prints as "-1.toUShort()".
        return getValue().intValue() + ".toUShort()";
    }
}
