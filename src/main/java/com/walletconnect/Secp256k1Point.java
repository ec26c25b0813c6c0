/*
 * Overview: affine secp256k1 point arithmetic on BigInteger. Points hold a coordinate pair, and
 * null coordinates (or a null point passed into add2) stand for the point at infinity. add2
 * handles the identity and inverse cases, then adds using the tangent or chord slope mod the field
 * prime. multiply2 builds scalar multiples by double-and-add, decompress rebuilds the even-Y point
 * from an x value, and deriveHash gives tag-prefixed SHA-256 hashes.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Secp256k1Point {

    public static final BigInteger fieldPrime =  new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F", 16);// secp256k1 prime
    public static final BigInteger curveOrder =  new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141", 16); // secp256k1 group order
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public static final Secp256k1Point generator =new Secp256k1Point(
            new BigInteger("79BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798",16),
            new BigInteger("483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8" ,16)
    );
    /**
     * Null, or either coordinate being null, means the point at infinity; see isInfinity.
     */
    public Coordinates<BigInteger, BigInteger> coordinates = null;

    public Secp256k1Point(BigInteger x, BigInteger y) {
        this.coordinates = Coordinates.of(x, y);
    }

    public Secp256k1Point(byte[] x, byte[] y) {
        this.coordinates = Coordinates.of(new BigInteger(1, x), new BigInteger(1, y));
    }

    /**
     * Computes SHA-256(tagHash || tagHash || data), where tagHash = SHA-256(tag bytes in the
     * platform charset).
     */
    public static byte[] deriveHash(String tag, byte[] data) throws NoSuchAlgorithmException{
        MessageDigest digest = MessageDigest.getInstance("SHA-256");

        byte[] tagHash = CryptoUtils.sha256(tag.getBytes());

        byte[] result = new byte[tagHash.length * 2 + data.length];
        System.arraycopy(tagHash, 0, result, 0, tagHash.length);
        System.arraycopy(tagHash, 0, result, tagHash.length, tagHash.length);
        System.arraycopy(data, 0, result, tagHash.length * 2, data.length);

        return CryptoUtils.sha256(result);
    }

    public Secp256k1Point add(Secp256k1Point pointObj) {
        return add2(this, pointObj);
    }

    /**
     * Null arguments act like infinity: add2(null, P) returns P, and two nulls return null.
     */
    public static Secp256k1Point add2(Secp256k1Point pA, Secp256k1Point pB) {
        // the sum of two points at infinity is a point at infinity
        if (pA != null && pB != null && pA.isInfinity() && pB.isInfinity()) {
            return Secp256k1Point.infinity();
        }
        // return the other input whenever one of them is missing or a point at infinity
        if(pA==null|| pA.isInfinity()){
            return pB;
        }
        if(pB==null || pB.isInfinity()){
            return pA;
        }
        // return point at infinity when the x coordinate is the same but the y not
        if(pA.getX().equals(pB.getX()) && !pA.getY().equals(pB.getY())) {
            return Secp256k1Point.infinity();
        }
        // compute the slope of the line that connects the two inputs
        BigInteger m;
        if (pA.sameCurveAs(pB)) { // if pA and pB are equal then slope is the tangent of the point pA
            BigInteger _2y = pB.getY().multiply(TWO);
            BigInteger _3x2 = BigInteger.valueOf(3).multiply(pA.getX()).multiply( pA.getX());
            // Division is done as multiplication by the inverse a^(p-2) mod p, which holds because
            // fieldPrime is prime.
            m = _3x2.multiply(_2y.modPow(fieldPrime.subtract(TWO), fieldPrime)).mod(fieldPrime);
        } else {
            BigInteger dx = pB.getX().subtract(pA.getX());
            BigInteger dy = pB.getY().subtract(pA.getY());
            m = dy.multiply(dx.modPow(fieldPrime.subtract(TWO), fieldPrime)).mod(fieldPrime);
        }
        // compute the new point
        BigInteger xr = m.multiply(m).subtract(pA.getX()).subtract(pB.getX()).mod(fieldPrime);
        // Uses the new xr. Every result is reduced with mod, so both coordinates lie in [0, p).
        BigInteger yr = m.multiply(pA.getX().subtract(xr)).subtract(pA.getY()).mod(fieldPrime);

        return new Secp256k1Point(xr,yr);

    }

    public boolean sameCurveAs(Secp256k1Point other) {
        return this.getCoordinates().sameAs((other.getCoordinates()));
    }

    public static Secp256k1Point getGenerator() {
        return generator;
    }

    public boolean hasEvenY() {
        return isEvenY(this);
    }

    public static boolean isEvenY(Secp256k1Point point) {
        // Parity is taken from the Y value as stored, which add2 and decompress always leave
        // reduced.
        return point.getY().mod(TWO).compareTo(BigInteger.ZERO) == 0;
    }

    public static BigInteger getCurveOrder() {
        return curveOrder;
    }

    public static BigInteger getFieldPrime() {
        return fieldPrime;
    }

    public boolean isInfinity() {
        return coordinates == null || coordinates.getFirst() == null || coordinates.getSecond() == null;
    }

    public Coordinates<BigInteger, BigInteger> getCoordinates() {
        return coordinates;
    }

    /**
     * The cast picks the BigInteger constructor, since a bare null would match both constructors.
     */
    public static Secp256k1Point infinity() {
        return new Secp256k1Point((BigInteger) null, null);
    }

    /**
     * Returns null when x is not below the field prime, or when x^3 + 7 has no square root mod p.
     */
    public static Secp256k1Point decompress(byte[] x) {
        BigInteger xFromByte = CryptoUtils.toBigInteger(x);
        if (xFromByte.compareTo(fieldPrime) >= 0) {
            return null;
        }

        BigInteger ySquared = xFromByte.modPow( BigInteger.valueOf(3), fieldPrime).add(BigInteger.valueOf(7)).mod(fieldPrime);
        // Because p ≡ 3 (mod 4), raising to (p+1)/4 gives a square root whenever one exists, and
        // the check that follows rejects the case where it does not.
        BigInteger y = ySquared.modPow((fieldPrime.add(BigInteger.ONE)).divide(BigInteger.valueOf(4)), fieldPrime);
        if (y.modPow(TWO, fieldPrime).compareTo(ySquared) != 0){
            return null;
        }

        // The even root is always chosen: if y is odd, p - y is even because p is odd. For
        // example, with p = 7 and y = 3 it returns 4.
        BigInteger yFinal = y.and(BigInteger.ONE).compareTo(BigInteger.ZERO) != 0 ? fieldPrime.subtract(y) : y;
        return new Secp256k1Point(xFromByte, yFinal);
    }

    /**
     * Scans the low 256 bits of k, adding the current doubling of gP for each set bit. It returns
     * null, meaning infinity, when none of those bits is set, so k = 0 gives null; bits above 255
     * are ignored.
     */
    public static Secp256k1Point multiply2(Secp256k1Point gP, BigInteger k) {
        Secp256k1Point Q = null;

        for (int i = 0; i < 256; i++) {
            if (k.shiftRight(i).and(BigInteger.ONE).compareTo(BigInteger.ZERO) > 0) {
                Q = Q == null ? gP : Secp256k1Point.add2(Q, gP);
            }
            gP = Secp256k1Point.add2(gP, gP);
        }
        return Q;
    }

    public BigInteger getX() {
        return coordinates.getFirst();
    }

    public BigInteger getY() {
        return coordinates.getSecond();
    }

    public byte[] toBytes() {
        return xToBytes(this);
    }

    public static byte[] xToBytes(Secp256k1Point p) {
        // Serialises only the x coordinate, as 32 bytes, so a point and its negation produce the
        // same bytes.
        return CryptoUtils.toBytes32(p.getX());
    }
}
