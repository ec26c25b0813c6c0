/*
 * Wraps a primitive Java Class for a reflection-based type model, reporting an empty annotation
 * list and mapping the class to its matching primitive type, or to null for void.
 */
package com.walletconnect;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectJavaPrimitiveType extends ReflectJavaType implements JavaPrimitiveType {

    @NotNull
    public final Class<?> reflectType;

    @NotNull
    public final Collection<JavaAnnotation> annotations;
    /**
     * Never assigned here, so it stays false unless set from outside.
     */
    public boolean deprecatedInJavaDoc;

    public ReflectJavaPrimitiveType(@NotNull Class<?> cls) {
        KotlinIntrinsics.checkNotNullParameter(cls, "reflectType");
        this.reflectType = cls;
        this.annotations = ListUtils.emptyList();
    }

    @Override
    @NotNull
    public Class<?> getReflectType() {
        return this.reflectType;
    }

    @Override
    @NotNull
    public Collection<JavaAnnotation> getAnnotations() {
        return this.annotations;
    }

    @Override
    @Nullable
    public PrimitiveType getType() {
        // void.class is a primitive Class but has no primitive type, so it gives null instead of
        // reaching the lookup below.
        if (KotlinIntrinsics.areEqual(getReflectType(), Void.TYPE)) {
            return null;
        }
        // The lookup goes by the class name: int.class has the name "int", which selects the int
        // entry and its primitive type.
        return JvmPrimitiveType.get(getReflectType().getName()).getPrimitiveType();
    }

    @Override
    public boolean isDeprecatedInJavaDoc() {
        return this.deprecatedInJavaDoc;
    }
}
