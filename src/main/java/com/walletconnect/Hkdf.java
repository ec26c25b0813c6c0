package com.walletconnect;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Derives keying material with a MAC: each output block is the MAC of the input followed by a
 * four-byte big-endian block counter, re-MACed for a number of rounds with all results XORed.
 */
public class Hkdf {

  /**
   * Fill the passed-in <code>output</code> buffer with keying material generated from the given
   * input buffer. <code>outLen</code> bytes of data will be written to the output.
   *
   * @param mac a Mac object initialized with the key
   * @param ctxAndAppInfo the input that is MACed together with each block counter
   * @param ctxLength the number of MAC rounds for each output block
   * @param output a buffer to hold the generated output keying material
   * @param outLen number of bytes of output keying material to generate
   * @throws GeneralSecurityException if <code>outLen</code> is too long for this MAC
   */
  public static void expand(Mac mac, byte[] ctxAndAppInfo, int ctxLength, byte[] output, int outLen) throws GeneralSecurityException {
    final int hashLen = mac.getMacLength();
    // Compared in double so the product cannot overflow int.
    if (outLen > (hashLen * ((Math.pow(2, 32)) - 1))) {
      throw new GeneralSecurityException("Requested key length too long");
    }

    byte[] T = new byte[hashLen];
    byte[] Ti = new byte[hashLen];
    byte[] ctxInfo = new byte[ctxAndAppInfo.length + 4];
    int remainingBytes = outLen;
    int bytesToCopy;
    // Number of output blocks. For example, outLen 40 with a 32-byte MAC gives 2 blocks: 32 bytes,
    // then 8. An outLen of 0 gives no blocks and writes nothing.
    int n = (int) Math.ceil(((double) outLen) / ((double) hashLen));
    int offset = 0;

    // The input is followed by room for the block counter
    System.arraycopy(ctxAndAppInfo, 0, ctxInfo, 0, ctxAndAppInfo.length);

    for (int i = 1; i <= n; i++) {
      // Block counter, starting at 1, written big-endian into the last four bytes.
      ctxInfo[ctxAndAppInfo.length + 0] = (byte) (i >> 24 & 0xff);
      ctxInfo[ctxAndAppInfo.length + 1] = (byte) (i >> 16 & 0xff);
      ctxInfo[ctxAndAppInfo.length + 2] = (byte) (i >> 8 & 0xff);
      ctxInfo[ctxAndAppInfo.length + 3] = (byte) (i >> 0 & 0xff);
      mac.update(ctxInfo);

      // doFinal resets the MAC, so each block and each round starts from the key alone.
      mac.doFinal(T, 0);
      if (remainingBytes > hashLen) {
        bytesToCopy = T.length;
      } else {
        bytesToCopy = remainingBytes;
      }
      System.arraycopy(T, 0, Ti, 0, bytesToCopy);

      // With ctxLength of 1 or less, the block is just the first MAC. Each extra round MACs the
      // full previous result but XORs in only the bytes that will be copied.
      for (int j = 1; j < ctxLength; j++) {
        mac.update(T);
        mac.doFinal(T, 0);
        for (int jj = 0; jj < bytesToCopy; jj++) {
          Ti[jj] ^= T[jj];
        }
      }

      // output must hold at least outLen bytes.
      System.arraycopy(Ti, 0, output, offset, bytesToCopy);
      remainingBytes -= bytesToCopy;
      offset += bytesToCopy;
    }
  }
}
