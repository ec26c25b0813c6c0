/*
 * Wraps a binarizer and computes its black matrix once, on the first request, caching it for later
 * calls; toString prints that matrix, or an empty string when the binarizer cannot produce one.
 */
package com.walletconnect;

import com.google.zxing.NotFoundException;

public final class BinaryBitmap {

    public final Binarizer binarizer;
    public BitMatrix matrix;

    public BinaryBitmap(Binarizer binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    public BitMatrix getBlackMatrix() throws NotFoundException {
        if (matrix == null) {
            matrix = binarizer.getBlackMatrix();
        }
        return matrix;
    }

    @Override
    public String toString() {
        try {
            return getBlackMatrix().toString();
        } catch (NotFoundException e) {
            return "";
        }
    }

}
