/*
 * Adds Reed-Solomon error-correction symbols over a Galois field. Generator polynomials are built
 * on demand and cached by degree, each one extending the previous. encode treats the front of the
 * array as data, computes the remainder of the shifted data polynomial modulo the generator, and
 * writes it into the trailing slots.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {
    public final GaloisField field;
    /**
     * Index k holds the degree-k generator; index 0 is the constant 1, placed by the constructor.
     */
    public final List<GaloisPolynomial> generators;

    public ReedSolomonEncoder(GaloisField galoisField) {
        this.field = galoisField;
        ArrayList arrayList = new ArrayList();
        this.generators = arrayList;
        arrayList.add(new GaloisPolynomial(galoisField, new int[]{1}));
    }

    /**
     * Extends the cache from its last entry, multiplying by (x + exp(k - 1 + base)) for each new
     * index k. Starting from [1], generator(2) multiplies by the terms for exp(base) and then
     * exp(base + 1).
     */
    public final GaloisPolynomial generator(int i) {
        if (i >= this.generators.size()) {
            List<GaloisPolynomial> list = this.generators;
            GaloisPolynomial galoisPolynomial = list.get(list.size() - 1);
            for (int size = this.generators.size(); size <= i; size++) {
                GaloisField galoisField = this.field;
                int[] iArr = new int[2];
                iArr[0] = 1;
                iArr[1] = galoisField.exp((size - 1) + galoisField.getGeneratorBase());
                galoisPolynomial = galoisPolynomial.multiply(new GaloisPolynomial(galoisField, iArr));
                this.generators.add(galoisPolynomial);
            }
        }
        return this.generators.get(i);
    }

    /**
     * Takes the symbol array and i, the number of check symbols. It throws when i is 0 or when no
     * data symbols remain ahead of the last i slots.
     */
    public void encode(int[] iArr, int i) {
        if (i != 0) {
            int length = iArr.length - i;
            if (length > 0) {
                GaloisPolynomial generator = generator(i);
                int[] iArr2 = new int[length];
                System.arraycopy(iArr, 0, iArr2, 0, length);
                // Shifting the data up by i degrees and keeping the remainder of division by the
                // degree-i generator gives the check symbols.
                int[] e = new GaloisPolynomial(this.field, iArr2).multiplyByMonomial(i, 1).divide(generator)[1].getCoefficients();
                // A remainder shorter than i is padded with leading zeros. For 10 symbols with i =
                // 4 and a 3-coefficient remainder, index 6 becomes 0 and the remainder fills 7 to
                // 9.
                int length2 = i - e.length;
                for (int i2 = 0; i2 < length2; i2++) {
                    iArr[length + i2] = 0;
                }
                System.arraycopy(e, 0, iArr, length + length2, e.length);
                return;
            }
            throw new IllegalArgumentException("No data bytes provided");
        }
        throw new IllegalArgumentException("No error correction bytes");
    }
}
