/*
 * Immutable value pairing a ClassId with an array nesting depth, with component accessors, value
 * equality and a nested textual form. equals and hashCode use both fields, so two instances match
 * only when classId is equal and dimensions is the same.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArrayTypeId {
    @NotNull
    public final ClassId classId;
    public final int dimensions;

    public ArrayTypeId(@NotNull ClassId classId, int i) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.classId = classId;
        this.dimensions = i;
    }

    @NotNull
    public final ClassId component1() {
        return this.classId;
    }

    public final int component2() {
        return this.dimensions;
    }

    public final int getDimensions() {
        return this.dimensions;
    }

    @NotNull
    public final ClassId getClassId() {
        return this.classId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayTypeId)) {
            return false;
        }
        ArrayTypeId arrayTypeId = (ArrayTypeId) obj;
        if (!Intrinsics.areEqual(this.classId, arrayTypeId.classId)) {
            return false;
        }
        return this.dimensions == arrayTypeId.dimensions;
    }

    @Override
    public int hashCode() {
        // Combines both fields the same way equals compares them. For example, a classId hash of
        // 10 with 2 dimensions gives 10 * 31 + 2 = 312.
        return (this.classId.hashCode() * 31) + this.dimensions;
    }

    @Override
    @NotNull
    public String toString() {
        // Wraps the classId in one prefix and one ">" per dimension. With dimensions 2 and classId
        // X the result is "kotlin/Array<kotlin/Array<X>>". With 0 or a negative count, both loops
        // are skipped and only the classId text is left.
        StringBuilder sb = new StringBuilder();
        int i = this.dimensions;
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("kotlin/Array<");
        }
        sb.append(this.classId);
        int i3 = this.dimensions;
        for (int i4 = 0; i4 < i3; i4++) {
            sb.append(">");
        }
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder().apply(builderAction).toString()");
        return s;
    }
}
