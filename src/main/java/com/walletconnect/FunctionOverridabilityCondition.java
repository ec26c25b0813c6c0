/*
 * Decides whether a sub-function may override a super-function for the overridability check, and
 * reports its verdicts under the BOTH contract. Any pair that is not two FunctionDescriptors gets
 * UNKNOWN, and so does a pair whose names differ by Intrinsics.a. When the names match, the result
 * depends on DescriptorUtils.a: OVERRIDABLE when both functions pass it, INCOMPATIBLE when exactly
 * one does, and UNKNOWN when neither does.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionOverridabilityCondition implements ExternalOverridabilityCondition {
    @Override
    @NotNull
    public ExternalOverridabilityCondition.Contract getContract() {
        return ExternalOverridabilityCondition.Contract.BOTH;
    }

    @Override
    @NotNull
    public ExternalOverridabilityCondition.Result isOverridable(@NotNull TypeTokens superDescriptor, @NotNull TypeTokens subDescriptor, @Nullable ClassDescriptor subClassDescriptor) {
        Intrinsics.f(superDescriptor, "superDescriptor");
        Intrinsics.f(subDescriptor, "subDescriptor");
        // Both sides must be functions; any other descriptor pair falls through to UNKNOWN below.
        if ((subDescriptor instanceof FunctionDescriptor) && (superDescriptor instanceof FunctionDescriptor)) {
            if (!Intrinsics.a(((FunctionDescriptor) subDescriptor).getName(), ((FunctionDescriptor) superDescriptor).getName())) {
                return ExternalOverridabilityCondition.Result.UNKNOWN;
            } else if (DescriptorUtils.a((FunctionDescriptor) subDescriptor) && DescriptorUtils.a((FunctionDescriptor) superDescriptor)) {
                return ExternalOverridabilityCondition.Result.OVERRIDABLE;
            } else {
                // Reached only when at most one side passes DescriptorUtils.a: for example, sub
                // passes and super does not gives INCOMPATIBLE, while neither passing gives
                // UNKNOWN.
                return (!DescriptorUtils.a((FunctionDescriptor) subDescriptor) && !DescriptorUtils.a((FunctionDescriptor) superDescriptor)) ? ExternalOverridabilityCondition.Result.UNKNOWN : ExternalOverridabilityCondition.Result.INCOMPATIBLE;
            }
        } else {
            return ExternalOverridabilityCondition.Result.UNKNOWN;
        }
    }
}
