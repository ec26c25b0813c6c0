package com.walletconnect;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Class for writing individual bits into a byte buffer starting at the current position
 */
public class BitWriter {

	public ByteBuffer buffer;
	public int bitOffset = 0;
	public int startPosition;

	/**
	 * Creates a new BitWriter which writes to the provided buffer, starting at buffer's current position
	 *
	 * @param buffer the byte buffer to write bits into
	 */
	public BitWriter(ByteBuffer buffer) {
		this.buffer = buffer;
		startPosition = buffer.position();
	}

	/**
	 * Writes a numeric value into the buffer, represented by the bit amount indicated
	 *
	 * @param value     the numeric value to write
	 * @param bitsCount the amount of bits to use to store the value
	 */
	public void writeBits(int value, int bitsCount) {
		int bitsLeft = 8 - (bitOffset % 8);
		if (bitsCount <= bitsLeft) {
			int b = buffer.get(startPosition + bitOffset / 8);
			b = (b < 0) ? b + 256 : b;
			// Adding acts as OR only if the target bits are still zero, so the buffer must start
			// zeroed. value must fit in bitsCount bits.
			b += value << (bitsLeft - bitsCount);
			buffer.put(startPosition + bitOffset / 8, (byte) ((b > 127) ? b - 256 : b));
			bitOffset += bitsCount;
		} else {
			// Splitting across a byte puts the high bits first. At bitOffset 5, six bits go three
			// into this byte and three into the next.
			int bitsLeftShiftAmount = bitsCount - bitsLeft;
			this.writeBits(value >> bitsLeftShiftAmount, bitsLeft);
			this.writeBits(value & ((1 << bitsLeftShiftAmount) - 1), bitsLeftShiftAmount);
		}
		((Buffer) buffer).position(startPosition + bitOffset / 8 + (bitOffset % 8 > 0 ? 1 : 0));
	}

	/**
	 * Writes a boolean value into the buffer
	 *
	 * @param bit the boolean value to write
	 */
	public void writeBit(boolean bit) {
		this.writeBits(bit ? 1 : 0, 1);
	}
}
