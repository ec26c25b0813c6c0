package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class DoubleValue extends Wrapper<Double> {
    public DoubleValue(double value) {
        super(value);
    }

    @NotNull
    @Override
    public SimpleType2 apply(@NotNull jg4 module) {
        jb4.f(module, "module");
        SimpleType2 type = module.l().z();
        jb4.e(type, "module.builtIns.doubleType");
        return type;
    }

    @NotNull
    @Override
    public String toString() {
        return getValue() + ".toDouble()";
    }

}
