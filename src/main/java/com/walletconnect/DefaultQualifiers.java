/*
 * Holds a map from annotation applicability types to qualifier defaults and answers lookups
 * against it. The map passed in is stored as is and returned by the getter, so changes made
 * through either reference are seen by both.
 */
package com.walletconnect;

import java.util.EnumMap;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultQualifiers {

    @NotNull
    public final EnumMap<AnnotationQualifierApplicabilityType, QualifierDefaults> defaultQualifiers;

    public DefaultQualifiers(@NotNull EnumMap<AnnotationQualifierApplicabilityType, QualifierDefaults> enumMap) {
        KotlinIntrinsics.checkNotNullParameter(enumMap, "defaultQualifiers");
        this.defaultQualifiers = enumMap;
    }

    @Nullable
    public final QualifierDefaults getQualifier(@Nullable AnnotationQualifierApplicabilityType annotationQualifierApplicabilityType) {
        // EnumMap.get returns null both for a type with no entry and for a null key, which is why
        // the result is nullable.
        return this.defaultQualifiers.get(annotationQualifierApplicabilityType);
    }

    @NotNull
    public final EnumMap<AnnotationQualifierApplicabilityType, QualifierDefaults> getQualifiers() {
        return this.defaultQualifiers;
    }
}
