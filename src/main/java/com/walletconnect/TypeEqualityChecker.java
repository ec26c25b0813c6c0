/*
 * Structural equality test for types whose details are read through a TypeContext. areEqualTypes
 * delegates to areEqualTypeArguments, which handles the case where both sides are records and the
 * case where both are two-bound intersections. areEqualClasses compares shape, constructor and
 * then each argument, recursing into areEqualTypeArguments for nested types. All inspection goes
 * through the context, and the checker holds no state besides the shared INSTANCE.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class TypeEqualityChecker {

    @NotNull
    public static final TypeEqualityChecker INSTANCE;

    public final boolean areEqualClasses(TypeContext context, TypeRecord a, TypeRecord b) {
        // Cheap checks come first: a difference in argument count or nullability rejects before
        // constructors or arguments are examined.
        if (!(context.argumentCount(a) == context.argumentCount(b) && context.isNullable(a) == context.isNullable(b))) return false;

        // Rejects when exactly one side has a definitely-not-null form.
        if ((context.asDefinitelyNotNull(a) == null) != (context.asDefinitelyNotNull(b) == null)) return false;
        if (!context.areEqualConstructors(context.typeConstructor(a), context.typeConstructor(b))) return false;
        // identicalArguments lets the context accept early; when it returns false, the arguments
        // are still compared one by one below.
        if (context.identicalArguments(a, b)) return true;
        // otherwise compare the type arguments one by one
        int argumentCount = context.argumentCount(a);
        for (int i = 0; i < argumentCount; ++i) {
            TypeArgument aArgument = context.getArgument(a, i);
            TypeArgument bArgument = context.getArgument(b, i);
            boolean aIsStarProjection = context.isStarProjection(aArgument);
            // Star projections must line up position by position; two star projections match
            // without comparing variance or type.
            if (aIsStarProjection != context.isStarProjection(bArgument)) return false;
            if (!aIsStarProjection) {
                if (context.getVariance(aArgument) != context.getVariance(bArgument)) return false;
                // Nested types recurse through INSTANCE, which the static initializer assigns when
                // the class is initialized.
                if (!INSTANCE.areEqualTypeArguments(context, context.getType(aArgument), context.getType(bArgument))) return false;
            }
        }
        return true;
    }

    public final boolean areEqualTypes(@NotNull TypeContext context, @NotNull TypePointer a, @NotNull TypePointer b) {
        return areEqualTypeArguments(context, a, b);
    }

    // Equal when both are simple types with equal classes, or both have two bounds that are pairwise equal.
    public final boolean areEqualTypeArguments(TypeContext context, TypePointer a, TypePointer b) {
        // Reference identity accepts immediately, including when a type is compared with itself.
        if (a == b) return true;

        TypeRecord classA = context.asRecord(a);
        TypeRecord classB = context.asRecord(b);
        if (classA != null && classB != null) return this.areEqualClasses(context, classA, classB);

        TypeIntersection flexibleA = context.asIntersection(a);
        TypeIntersection flexibleB = context.asIntersection(b);

        if (flexibleA != null && flexibleB != null) {
            // The upper bounds are compared only when the lower bounds are equal.
            return (!this.areEqualClasses(context, context.lowerBound(flexibleA), context.lowerBound(flexibleB)))
                ? false : this.areEqualClasses(context, context.upperBound(flexibleA), context.upperBound(flexibleB));
        }

        // Mixed kinds, such as a record against an intersection, are unequal, and so is anything
        // neither accessor recognises.
        return false;
    }

    static {
        INSTANCE = new TypeEqualityChecker();
    }
}
