/*
 * Wraps an untyped record component object as a reflected member. getMember returns the
 * component's accessor method and getType wraps its class, and both load these through
 * RecordComponentReflection. When that lookup returns null, each one throws NoSuchMethodError
 * instead of returning null. Record components are never reported as varargs.
 */
package com.walletconnect;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public final class RecordComponentProperty extends ReflectedMember implements RecordComponentInfo {
    @NotNull
    public final Object recordComponent;

    public RecordComponentProperty(@NotNull Object recordComponent) {
        this.recordComponent = recordComponent;
    }

    @Override
    @NotNull
    public Member getMember() {
        // A non-null accessor is returned directly; only a null lookup reaches the throw.
        Method accessor = RecordComponentReflection.INSTANCE.loadAccessor(recordComponent);
        if (accessor != null) return accessor;
        throw new NoSuchMethodError("Can't find `getAccessor` method");
    }

    @Override
    @NotNull
    public TypeDescriptor getType() {
        Class<?> type = RecordComponentReflection.INSTANCE.loadType(recordComponent);
        if (type != null) return new ReflectedClassType(type);
        throw new NoSuchMethodError("Can't find `getType` method");
    }

    @Override
    public boolean isVararg() {
        return false;
    }
}
