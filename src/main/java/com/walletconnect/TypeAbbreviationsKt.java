/*
 * Helpers over KotlinType, UnwrappedType and SimpleType2 values: reading an AbbreviatedType
 * wrapper off a type, testing for a NotNullTypeHelper form, attaching an abbreviation, and
 * approximating a type toward a non-nullable one. Both approximate*Type functions try
 * NotNullTypeHelper.d.b first, then the intersection rebuild, then a plain nullability change. The
 * intersection path recurses: approximateIntersectionType calls approximateIntersectionTypes,
 * which sends qualifying supertypes back through approximateSimpleTypeDefault into
 * approximateSimpleType. The *Default methods are bridges that pick strict from a bit mask.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeAbbreviationsKt {
    @Nullable
    public static final AbbreviatedType getAbbreviatedType(@NotNull KotlinType kotlinType) {
        Intrinsics.f(kotlinType, "<this>");
        UnwrappedType unwrapped = kotlinType.L0();
        if (unwrapped instanceof AbbreviatedType) {
            return (AbbreviatedType) unwrapped;
        }
        return null;
    }

    @Nullable
    public static final SimpleType2 getAbbreviation(@NotNull KotlinType kotlinType) {
        Intrinsics.f(kotlinType, "<this>");
        AbbreviatedType abbreviatedType = getAbbreviatedType(kotlinType);
        if (abbreviatedType != null) {
            return abbreviatedType.U0();
        }
        return null;
    }

    public static final boolean isDefinitelyNotNullType(@NotNull KotlinType kotlinType) {
        Intrinsics.f(kotlinType, "<this>");
        // Tests the L0() form, as getAbbreviatedType does.
        return kotlinType.L0() instanceof NotNullTypeHelper;
    }

    // Rebuilds the intersection with its nullable supertypes made not-null; returns null if none was nullable.
    public static final IntersectionTypeConstructor approximateIntersectionTypes(IntersectionTypeConstructor intersectionTypeConstructor) {
        KotlinType kotlinType;
        Iterable iterable = intersectionTypeConstructor.d();
        // The list keeps the supertypes in their original order.
        Collection arrayList = new ArrayList(CollectionsUtils.t(iterable, 10));
        Iterator it = iterable.iterator();
        // changed becomes true at the first replaced supertype and stays true, because a kept
        // supertype copies the current changed into itemChanged. For supertypes [A, B] where only
        // B passes TypeUtils.l, changed reads false after A and true after B.
        boolean changed = false;
        while (true) {
            boolean itemChanged = true;
            if (!it.hasNext()) {
                break;
            }
            KotlinType supertype = (KotlinType) it.next();
            if (TypeUtils.l(supertype)) {
                supertype = approximateSimpleTypeDefault(supertype.L0(), false, 1, null);
            } else {
                itemChanged = changed;
            }
            arrayList.add(supertype);
            changed = itemChanged;
        }
        if (changed) {
            // The i() value is handled like a supertype: replaced when TypeUtils.l passes, kept
            // otherwise, and passed to n() as null when absent.
            KotlinType alternative = intersectionTypeConstructor.i();
            if (alternative != null) {
                if (TypeUtils.l(alternative)) {
                    kotlinType = approximateSimpleTypeDefault(alternative.L0(), false, 1, null);
                } else {
                    kotlinType = alternative;
                }
            } else {
                kotlinType = null;
            }
            return new IntersectionTypeConstructor(arrayList).n(kotlinType);
        }
        // A null result makes approximateIntersectionType return null, so the approximate*Type
        // caller moves on to its next step.
        return null;
    }

    public static UnwrappedType approximateSimpleTypeDefault(UnwrappedType unwrappedType, boolean strict, int defaults, Object marker) {
        // Bit 0 of defaults forces strict to false whatever was passed; both calls in this class
        // pass 1, so strict is false there, while a mask of 0 keeps the given value.
        if ((defaults & 1) != 0) {
            strict = false;
        }
        return approximateSimpleType(unwrappedType, strict);
    }

    @NotNull
    public static final UnwrappedType approximateSimpleType(@NotNull UnwrappedType unwrappedType, boolean strict) {
        Intrinsics.f(unwrappedType, "<this>");
        // Steps run in order and the first non-null result is returned; M0(false) is the last
        // fallback.
        UnwrappedType notNullType = NotNullTypeHelper.d.b(unwrappedType, strict);
        if (notNullType != null) {
            return notNullType;
        }
        UnwrappedType approximateIntersectionType = approximateIntersectionType(unwrappedType);
        if (approximateIntersectionType != null) {
            return approximateIntersectionType;
        }
        return unwrappedType.M0(false);
    }

    public static final SimpleType2 approximateIntersectionType(KotlinType kotlinType) {
        IntersectionTypeConstructor approximateIntersectionTypes;
        KotlinTypeConstructor constructor = kotlinType.I0();
        IntersectionTypeConstructor intersectionTypeConstructor = null;
        // Any constructor other than an IntersectionTypeConstructor yields null here.
        if (constructor instanceof IntersectionTypeConstructor) {
            intersectionTypeConstructor = (IntersectionTypeConstructor) constructor;
        }
        if (intersectionTypeConstructor == null || (approximateIntersectionTypes = approximateIntersectionTypes(intersectionTypeConstructor)) == null) {
            return null;
        }
        return approximateIntersectionTypes.h();
    }

    public static SimpleType2 approximateUnwrappedTypeDefault(SimpleType2 simpleType2, boolean strict, int defaults, Object marker) {
        // Same mask rule as approximateSimpleTypeDefault.
        if ((defaults & 1) != 0) {
            strict = false;
        }
        return approximateUnwrappedType(simpleType2, strict);
    }

    @NotNull
    public static final SimpleType2 approximateUnwrappedType(@NotNull SimpleType2 simpleType2, boolean strict) {
        Intrinsics.f(simpleType2, "<this>");
        // Same order as approximateSimpleType, but for SimpleType2 and ending with
        // withNullability(false).
        SimpleType2 notNullType = NotNullTypeHelper.d.b(simpleType2, strict);
        if (notNullType != null) {
            return notNullType;
        }
        SimpleType2 approximateIntersectionType = approximateIntersectionType(simpleType2);
        if (approximateIntersectionType != null) {
            return approximateIntersectionType;
        }
        return simpleType2.withNullability(false);
    }

    @NotNull
    public static final SimpleType2 withAbbreviation(@NotNull SimpleType2 simpleType2, @NotNull SimpleType2 abbreviatedType) {
        Intrinsics.f(simpleType2, "<this>");
        Intrinsics.f(abbreviatedType, "abbreviatedType");
        // When AbbreviationChecks.a accepts the type it is returned unwrapped; otherwise it is
        // wrapped together with abbreviatedType.
        return AbbreviationChecks.a(simpleType2) ? simpleType2 : new AbbreviatedType(simpleType2, abbreviatedType);
    }

    @NotNull
    public static final ez4 makeDefinitelyNotNull(@NotNull ez4 type) {
        Intrinsics.f(type, "<this>");
        // A new ez4 is built from five components of type, with the last constructor argument
        // fixed to true.
        return new ez4(type.R0(), type.I0(), type.T0(), type.H0(), type.J0(), true);
    }
}
