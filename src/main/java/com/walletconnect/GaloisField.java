package com.walletconnect;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 */
public final class GaloisField {

  public static final GaloisField FIELD_64; // x^6 + x + 1
  public static final GaloisField FIELD_256; // x^8 + x^4 + x^3 + x^2 + 1

  static {
    new GaloisField(0x1069, 4096, 1);
    new GaloisField(0x409, 1024, 1);
    FIELD_64 = new GaloisField(0x43, 64, 1);
    new GaloisField(0x13, 16, 1);
    FIELD_256 = new GaloisField(0x11D, 256, 0);
    new GaloisField(0x12D, 256, 1);
  }

  public final int primitivePoly;
  public final int size;
  public final int generatorBase;
  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPolynomial zeroPoly;
  public final GaloisPolynomial onePoly;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitivePoly irreducible polynomial whose coefficients are represented by
   *  the bits of an int, where the least-significant bit represents the constant
   *  coefficient
   * @param size the size of the field
   * @param b the factor b in the generator polynomial can be 0- or 1-based
   *  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
   */
  public GaloisField(int primitivePoly, int size, int b) {
    this.primitivePoly = primitivePoly;
    this.size = size;
    this.generatorBase = b;

    // The exp table has size entries, not size-1. That way expTable[size-1] == 1 wraps the cycle,
    // which inverse(1) relies on.
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      // Shifting multiplies by alpha. Once x reaches size, XOR with the polynomial reduces it. In
      // GF(64) with 0x43, 32 doubles to 64, and 0x40^0x43 = 3, so alpha^6 = alpha+1.
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      if (x >= size) {
        x ^= primitivePoly;
        x &= size-1;
      }
    }
    // This stops at size-2, so the wrap entry expTable[size-1] == 1 cannot overwrite logTable[1] =
    // 0.
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroPoly = new GaloisPolynomial(this, new int[]{0});
    onePoly = new GaloisPolynomial(this, new int[]{1});
  }

  public GaloisPolynomial getZero() {
    return zeroPoly;
  }

  public GaloisPolynomial getOne() {
    return onePoly;
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  public GaloisPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zeroPoly;
    }
    // The coefficient goes at index 0 followed by zeros, so arrays hold the highest-degree term
    // first.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPolynomial(this, coefficients);
  }

  /**
   * Implements both addition and subtraction -- they are the same in GF(size).
   *
   * @return sum/difference of a and b
   */
  public static int addOrSubtract(int a, int b) {
    // In characteristic 2 each element is its own negative, so XOR is both operations.
    return a ^ b;
  }

  /**
   * @return 2 to the power of a in GF(size)
   */
  public int exp(int a) {
    // a must be in 0..size-1, or the table lookup throws.
    return expTable[a];
  }

  /**
   * @return base 2 log of a in GF(size)
   */
  public int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * @return multiplicative inverse of a
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // a^-1 = alpha^(size-1-log a), since alpha^(size-1) = 1. For a=1 this reads expTable[size-1].
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Logs add modulo size-1, the order of the multiplicative group. For GF(256), log sums up to
    // 508 fold back into 0..254.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int getSize() {
    return size;
  }

  public int getGeneratorBase() {
    return generatorBase;
  }

  @Override
  public String toString() {
    return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
  }
}
