/*
 * Holds a classifier descriptor with its type argument list and, for a type nested in another, the
 * ClassifierTypeInfo of the enclosing type. The outerType links therefore form a chain that ends
 * at null. All three fields are final and exposed through plain getters.
 */
package com.walletconnect;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassifierTypeInfo {
    @NotNull
    public final nf4 classifier;
    @NotNull
    public final List<my4> arguments;
    @Nullable
    public final ClassifierTypeInfo outerType;

    @NotNull
    public final List<my4> getArguments() {
        return this.arguments;
    }

    public ClassifierTypeInfo(@NotNull nf4 classifierDescriptor, @NotNull List<? extends my4> arguments, @Nullable ClassifierTypeInfo outerType) {
        super();
        jb4.f(classifierDescriptor, "classifierDescriptor");
        jb4.f(arguments, "arguments");
        this.classifier = classifierDescriptor;
        this.arguments = (List<my4>) arguments;
        this.outerType = outerType;
    }

    @NotNull
    public final nf4 getClassifier() {
        return this.classifier;
    }

    @Nullable
    public final ClassifierTypeInfo getOuterType() {
        return this.outerType;
    }
}
