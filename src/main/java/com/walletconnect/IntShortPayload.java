/*
 * Narrows a long and an int to an int and a short, then writes them to a PayloadWriter, int first,
 * when onResult runs.
 */
package com.walletconnect;

public class IntShortPayload implements ResultListener {

    public int low;

    public short shortValue;

    public IntShortPayload(long value, int value1) {
        // keeps the lower 32 bits of the value
        this.low = (int) (value & 0xffffffff);
        // Only the low 16 bits of value1 survive, so 0x12345 becomes 0x2345.
        this.shortValue = (short) (value1 & 0xffff);
    }

    @Override
    public void onResult(PayloadWriter writer) {
        writer.writeInt(this.low);
        writer.writeShort(this.shortValue);
    }
}
