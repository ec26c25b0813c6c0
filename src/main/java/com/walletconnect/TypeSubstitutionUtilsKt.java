/*
 * Builds a SubstitutionMap from two class descriptors. It collects the type constructors of the
 * first one's declared type parameters and, for the second one's parameters, the result of
 * TypeUtilsKt.a on each default type. The two lists are combined with J0, turned into a map and
 * passed to the factory's create$default.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import org.jetbrains.annotations.NotNull;

public final class TypeSubstitutionUtilsKt {
    @NotNull
    public static final SubstitutionMap buildSubstitutor(@NotNull ClassDescriptor from, @NotNull ClassDescriptor to) {
        // The parameter counts are read but not compared.
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        SubstitutionMap.Factory factory = SubstitutionMap.FACTORY;
        Iterable fromParameters = from.getDeclaredTypeParameters();
        // The list is presized from the iterable's size, or 10 if no size can be read.
        Collection fromConstructors = new ArrayList<>(CollectionUtils.sizeOrDefault(fromParameters, 10));
        for (TypeParameter parameter : (Iterable<TypeParameter>) fromParameters) {
            fromConstructors.add(parameter.getTypeConstructor());
        }
        Iterable toParameters = to.getDeclaredTypeParameters();
        // Presized the same way as the source list.
        Collection toProjections = new ArrayList<>(CollectionUtils.sizeOrDefault(toParameters, 10));
        for (TypeParameter parameter : (Iterable<TypeParameter>) toParameters) {
            ConcreteType defaultType = parameter.getDefaultType();
            toProjections.add(TypeUtilsKt.a(defaultType));
        }
        // The trailing 2 and null complete the argument list that create$default takes.
        return SubstitutionMap.Factory.create$default(factory, MapUtils.toMap(CollectionsKt___CollectionsKt.J0(fromConstructors, toProjections)), false, 2, null);
    }
}
