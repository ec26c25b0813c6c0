/*
 * Wraps a byte as a typed constant that reports the module's built-in byte type as its type and
 * prints itself as a byte conversion expression.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class ByteValue extends TypedWrapper<Byte> {
    public ByteValue(byte b) {
        super(Byte.valueOf(b));
    }

    @Override
    @NotNull
    public SimpleType2 apply(@NotNull ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        SimpleType2 t = moduleDescriptor.getBuiltIns().getByteType();
        Intrinsics.checkNotNullExpressionValue(t, "module.builtIns.byteType");
        return t;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the signed value followed by .toByte(), so a byte of -1 renders as -1.toByte().
        return getValue().intValue() + ".toByte()";
    }
}
