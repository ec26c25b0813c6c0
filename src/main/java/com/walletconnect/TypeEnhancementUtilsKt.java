/*
 * Combines a type's nullability and mutability qualifiers with a collection of super qualifiers.
 * enhanceQualifiers first picks nullability from qualifiers that are not warning-only, decides
 * mutability through selectQualifier, and filters the nullability by the error and forced-warning
 * flags. It then works out whether the result is definitely not null and whether it counts as
 * warning-only. selectNullability and selectQualifier make each choice from the supers' set plus
 * the type's own qualifier.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

import org.jetbrains.annotations.NotNull;

public final class TypeEnhancementUtilsKt {
    @NotNull
    public static final TypeQualifiers enhanceQualifiers(@NotNull TypeQualifiers typeQualifiers, @NotNull Collection<TypeQualifiers> superQualifiers, boolean isNullabilityQualifierForWarning, boolean isForceWarning, boolean isForError) {
        Intrinsics.f(typeQualifiers, "<this>");
        Intrinsics.f(superQualifiers, "superQualifiers");
        // Collects the nullabilities of the supers that are not warning-only.
        Collection arrayList = new ArrayList();
        Iterator<TypeQualifiers> it = superQualifiers.iterator();
        while (it.hasNext()) {
            NullabilityQualifier extractNullability = extractNullability(it.next());
            if (extractNullability != null) {
                arrayList.add(extractNullability);
            }
        }
        NullabilityQualifier selectedForErrors = selectNullability(CollectionsKt___CollectionsKt.G0(arrayList), extractNullability(typeQualifiers), isNullabilityQualifierForWarning);
        NullabilityQualifier selectNullability;
        if (selectedForErrors == null) {
            // Fall back to all nullability qualifiers, including warning-only ones
            Collection arrayList2 = new ArrayList();
            for (TypeQualifiers superQualifier : superQualifiers) {
                NullabilityQualifier nullability = superQualifier.getNullability();
                if (nullability != null) {
                    arrayList2.add(nullability);
                }
            }
            selectNullability = selectNullability(CollectionsKt___CollectionsKt.G0(arrayList2), typeQualifiers.getNullability(), isNullabilityQualifierForWarning);
        } else {
            selectNullability = selectedForErrors;
        }
        Collection arrayList3 = new ArrayList();
        for (TypeQualifiers superQualifier : superQualifiers) {
            MutabilityQualifier mutability = superQualifier.getMutability();
            if (mutability != null) {
                arrayList3.add(mutability);
            }
        }
        // Mutability uses MUTABLE as low and READ_ONLY as high, with
        // isNullabilityQualifierForWarning passed as the isCovariant flag.
        MutabilityQualifier selectQualifier = selectQualifier(CollectionsKt___CollectionsKt.G0(arrayList3), MutabilityQualifier.MUTABLE, MutabilityQualifier.READ_ONLY, typeQualifiers.getMutability(), isNullabilityQualifierForWarning);
        NullabilityQualifier nullabilityQualifier = null;
        // The nullability is dropped entirely for isForError, and a NULLABLE one is dropped under
        // isForceWarning. Example: NULLABLE with isForceWarning true gives a null nullability,
        // definitelyNotNull false and forWarning false.
        if (selectNullability != null && !isForError && (!isForceWarning || selectNullability != NullabilityQualifier.NULLABLE)) {
            nullabilityQualifier = selectNullability;
        }
        boolean definitelyNotNull = false;
        // definitelyNotNull is set only for a NOT_NULL result, and then only if the type itself or
        // any super is definitely not null.
        if (nullabilityQualifier == NullabilityQualifier.NOT_NULL) {
            if (typeQualifiers.isDefinitelyNotNull()) {
                definitelyNotNull = true;
            } else {
                for (TypeQualifiers superQualifier : superQualifiers) {
                    if (superQualifier.isDefinitelyNotNull()) {
                        definitelyNotNull = true;
                        break;
                    }
                }
            }
        }
        // The result is warning-only when it did not come from the error-level selection
        boolean forWarning = nullabilityQualifier != null && selectedForErrors != selectNullability;
        return new TypeQualifiers(nullabilityQualifier, selectQualifier, definitelyNotNull, forWarning);
    }

    /**
     * Warning-only qualifiers count as having no nullability.
     */
    public static final NullabilityQualifier extractNullability(TypeQualifiers typeQualifiers) {
        if (typeQualifiers.isForWarning()) {
            return null;
        }
        return typeQualifiers.getNullability();
    }

    /**
     * True when context.hasAnnotation reports the ENHANCED_NULLABILITY_ANNOTATION name on the
     * type.
     */
    public static final boolean hasEnhancedNullability(@NotNull TypeSystemContext context, @NotNull TypeMarker type) {
        Intrinsics.f(context, "<this>");
        Intrinsics.f(type, "type");
        FqName fqName = AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION;
        Intrinsics.e(fqName, "ENHANCED_NULLABILITY_ANNOTATION");
        return context.hasAnnotation(type, fqName);
    }

    /**
     * In the covariant case, low takes priority over high when the set holds both, and a non-null
     * own qualifier wins over that pick, except that the Intrinsics.a test on the pick against low
     * and own against high returns null. Otherwise own is added to the set and t0 takes the result
     * from it.
     */
    public static final <T> T selectQualifier(Set<? extends T> qualifiers, T low, T high, T own, boolean isCovariant) {
        if (isCovariant) {
            T selected;
            if (qualifiers.contains(low)) {
                selected = low;
            } else {
                selected = qualifiers.contains(high) ? high : null;
            }
            if (Intrinsics.a(selected, low) && Intrinsics.a(own, high)) {
                return null;
            }
            return own == null ? selected : own;
        }
        if (own != null) {
            Set combined = CollectionsKt___CollectionsKt.G0(KotlinSets.plus(qualifiers, own));
            // If G0 yields null, the original set is kept.
            if (combined != null) {
                qualifiers = combined;
            }
        }
        return CollectionsKt___CollectionsKt.t0(qualifiers);
    }

    /**
     * FORCE_FLEXIBILITY on the type itself is returned unchanged; any other value goes through
     * selectQualifier with NOT_NULL as low and NULLABLE as high.
     */
    public static final NullabilityQualifier selectNullability(Set<? extends NullabilityQualifier> set, NullabilityQualifier nullabilityQualifier, boolean isCovariant) {
        NullabilityQualifier nullabilityQualifier2 = NullabilityQualifier.FORCE_FLEXIBILITY;
        return nullabilityQualifier != nullabilityQualifier2 ? selectQualifier(set, NullabilityQualifier.NOT_NULL, NullabilityQualifier.NULLABLE, nullabilityQualifier, isCovariant) : nullabilityQualifier2;
    }
}
