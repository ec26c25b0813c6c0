/*
 * Wraps a MemberDescriptor2 so that applying it in any module yields that descriptor's type; the
 * module is only checked for null.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class TypedConstantValue extends Wrapper<MemberDescriptor2> {
    public TypedConstantValue(@NotNull MemberDescriptor2 value) {
        super(value);
        ParameterChecks.checkNotNull(value, "value");
    }

    @Override // com.walletconnect.Wrapper
    @NotNull
    public ResolvedType apply(@NotNull ModuleContext module) {
        ParameterChecks.checkNotNull(module, "module");
        return getValue().getType();
    }
}
