package com.walletconnect;

import java.security.InvalidKeyException;
import java.util.Arrays;

public class XChaCha20Engine extends ChaCha20Base {
    /**
     * HChaCha20 - Similar to ChaCha20 but outputs just 256 bits (8 words).
     */
    public static int[] hChaCha20(int[] key, int[] nonce) {
        // The state holds the constants, eight key words, and the first four nonce words, which
        // are the first 128 bits of the 192-bit nonce.
        int[] state = new int[16];
        ChaCha20Util.setSigmaAndKey(state, key);

        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];

        ChaCha20Util.shuffleState(state);

        // HChaCha20 generates a key stream. Only the first and last rows of the block are used (words 0-3 and 12-15)
        // and combined to 256 bits.
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];

        return Arrays.copyOf(state, 8);
    }

    public XChaCha20Engine(byte[] key, int rounds) throws InvalidKeyException {
        super(key, rounds);
    }

    @Override
    public int[] createInitialState(int[] nonce, int counter) {
        // The nonce must be 6 words (24 bytes / 4). For example, a 4-word nonce is rejected and
        // reported as 128-bit.
        if (nonce.length != (nonceSizeInBytes() / 4)) {
            throw new IllegalArgumentException(
                    String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", nonce.length * 32));
        }

        int[] block = new int[16];
        // The subkey comes from the first four nonce words. The last two go into the block itself.
        ChaCha20Util.setSigmaAndKey(block, hChaCha20(key, nonce));

        // counter, a zero word, then the last two words of the 192-bit nonce
        block[12] = counter;
        block[13] = 0;
        block[14] = nonce[4];
        block[15] = nonce[5];

        return block;
    }

    @Override
    public int nonceSizeInBytes() {
        // 24 bytes is 192 bits, which is six 32-bit words.
        return 24;
    }
}
