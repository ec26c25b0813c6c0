/*
 * Base for types that forward to a wrapped, non-null SimpleType2. withNullability returns this
 * when nullability already matches; otherwise it rebuilds the delegate with the new flag and
 * reapplies this type's attributes.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatingType extends WrappedType {

    @NotNull
    public final SimpleType2 delegate;

    public DelegatingType(@NotNull SimpleType2 delegate) {
        KotlinIntrinsics.checkParameterNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @NotNull
    @Override
    public SimpleType2 getDelegate() {
        return this.delegate;
    }

    @NotNull
    @Override
    public SimpleType2 withNullability(boolean newNullability) {
        return newNullability == isNullable() ? this : getDelegate().withNullability(newNullability).replaceAttributes(getAttributes());
    }

    @NotNull
    @Override
    public SimpleType2 replaceAttributes(@NotNull TypeAttributeSet newAttributes) {
        KotlinIntrinsics.checkParameterNotNull(newAttributes, "newAttributes");
        // Compared by reference, so an equal but distinct set still produces a new AttributedType
        // wrapper.
        return newAttributes != getAttributes() ? new AttributedType(this, newAttributes) : this;
    }
}
