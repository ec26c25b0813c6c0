/*
 * Singleton whose isTypeAllowed reduces a flexible type to its lower bound and asks
 * SupertypeChecker whether it has the supertype passed as the third argument. The check uses a
 * fresh type-checker state created with the flags false and true.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

import org.jetbrains.annotations.NotNull;

public final class SpecialTypeChecker {
    @NotNull
    public static final SpecialTypeChecker INSTANCE = new SpecialTypeChecker();

    public final boolean isTypeAllowed(@NotNull UnwrappedType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return SupertypeChecker.INSTANCE.hasSupertype(ClassicTypeSystemContext.INSTANCE.newTypeCheckerState(false, true), FlexibleTypes.lowerIfFlexible(type), TypeCheckerState.b.b_2.a);
    }
}
