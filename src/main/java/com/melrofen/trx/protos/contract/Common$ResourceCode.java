package com.melrofen.trx.protos.contract;

import com.google.protobuf.Internal;

/**
 * Resource a stake or delegation is for.
 */
public enum Common$ResourceCode implements Internal.EnumLite {
    BANDWIDTH(0),
    ENERGY(1),
    TRON_POWER(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<Common$ResourceCode> internalValueMap = new Internal.EnumLiteMap<Common$ResourceCode>() {
        @Override
        public Common$ResourceCode findValueByNumber(int number) {
            return Common$ResourceCode.forNumber(number);
        }
    };
    private final int value;

    Common$ResourceCode(int value) {
        this.value = value;
    }

    /**
     * Null for a number this enum does not list; getters map that to UNRECOGNIZED.
     */
    public static Common$ResourceCode forNumber(int number) {
        for (Common$ResourceCode e : values()) {
            if (e.value == number && e != UNRECOGNIZED) {
                return e;
            }
        }
        return null;
    }

    public static Internal.EnumLiteMap<Common$ResourceCode> internalGetValueMap() {
        return internalValueMap;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }
}
