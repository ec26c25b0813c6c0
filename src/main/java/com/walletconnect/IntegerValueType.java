/*
 * Type constructor that carries a fixed long value, a module used to reach the built-ins, and a
 * list of supertypes returned as stored. It is not denotable, has no declaration descriptor and no
 * type parameters. Refining returns the same instance because none of its parts depend on the
 * refiner.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntegerValueType implements TypeConstructor {
    @NotNull
    public ModuleDescriptor builtIns;
    public long value;
    @NotNull
    public ArrayList<KotlinType> supertypes;

    @Override
    @NotNull
    public TypeConstructor refine(@NotNull KotlinTypeReplacement kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        return this;
    }

    @Override
    @NotNull
    public Collection<KotlinType> getSupertypes() {
        return this.supertypes;
    }

    @Override
    public boolean isDenotable() {
        return false;
    }

    @Override
    @Nullable
    public Void getDeclarationDescriptor() {
        return (Void)null;
    }

    @Override
    @NotNull
    public List<TypeParameterDescriptor> getParameters() {
        return ListUtils.emptyList();
    }

    @Override
    @NotNull
    public KotlinBuiltIns getBuiltIns() {
        // Built-ins are reached through the module each time rather than stored here.
        return this.builtIns.getBuiltIns();
    }

    @Override
    @NotNull
    public String toString() {
        return "IntegerValueType(" + this.value + ')';
    }
}
