package com.melrofen.bithd;

/**
 * Mnemonic lengths the device can create or recover.
 */
public enum BithdSupportWordCount {
    Twelve(12),
    Eighteen(18),
    TwentyFour(24);

    private final int value;

    BithdSupportWordCount(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
