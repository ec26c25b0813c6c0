/*
 * ECDSA signing and verification over the curve in the key parameters; init must be called first.
 * init stores a private key for signing or a public key for verifying, and keeps a SecureRandom
 * only when signing with a non-deterministic K calculator. generateSignature truncates the message
 * hash to the group order and keeps drawing K until r and s are nonzero and the canonicalised
 * signature's DER form holds 32-byte r and s, then returns {r, s}. verifySignature compares r with
 * the x coordinate of u1*G + u2*Q, in projective coordinates when the curve allows it.
 */
package com.walletconnect;

import com.melrofen.bitcoin.crypto.ECKey;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.DSA;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECKeyParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.params.ParametersWithRandom;
import org.spongycastle.crypto.signers.DSAKCalculator;
import org.spongycastle.math.ec.ECAlgorithms;
import org.spongycastle.math.ec.ECConstants;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECFieldElement;
import org.spongycastle.math.ec.ECMultiplier;
import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.math.ec.FixedPointCombMultiplier;

public class ECDSASigner
       implements ECConstants, DSA
{
    /**
     * This supplies the per-signature nonce K; a deterministic calculator derives K from the
     * private key and the message.
     */
    public final DSAKCalculator kCalculator;

    public SecureRandom random;
    public ECKeyParameters keyParameters;

    /**
     * Creates a signer with a possibly deterministic calculator of K.
     *
     * @param kCalculator a K value calculator.
     */
    public ECDSASigner(
            DSAKCalculator kCalculator)
    {
        this.kCalculator = kCalculator;
    }

    public void init(boolean forSigning, CipherParameters param)
    {
        SecureRandom providedRandom = null;

        if (forSigning)
        {
            if (param instanceof ParametersWithRandom)
            {
                ParametersWithRandom rParam = (ParametersWithRandom)param;

                // These casts throw ClassCastException when the parameters don't fit the mode:
                // signing needs a private key and verifying needs a public key.
                this.keyParameters = (ECPrivateKeyParameters)rParam.getParameters();
                providedRandom = rParam.getRandom();
            }
            else
            {
                this.keyParameters = (ECPrivateKeyParameters)param;
            }
        }
        else
        {
            this.keyParameters = (ECPublicKeyParameters)param;
        }

        this.random = initRandom(forSigning && !kCalculator.isDeterministic(), providedRandom);
    }

    /**
     * generate a signature for the given message using the key we were
     * initialised with.
     *
     * @param message the message that will be verified later.
     */
    public BigInteger[] generateSignature(byte[] message)
    {
        ECDomainParameters ec = keyParameters.getParameters();
        BigInteger n = ec.getN();
        // The message is used as an already computed hash; it is not hashed here.
        BigInteger e = truncateHash(n, message);

        BigInteger d = ((ECPrivateKeyParameters)keyParameters).getD();
        // A deterministic calculator is seeded with the private key and the message; otherwise it
        // gets the random kept by init.
        if (kCalculator.isDeterministic())
        {
            kCalculator.init(n, d, message);
        }
        else
        {
            kCalculator.init(n, this.random);
        }

        BigInteger r = ZERO, s = ZERO;
        ECMultiplier basePointMultiplier = createMultiplier();

        // Keep drawing K until the DER-encoded r and s are both 32 bytes long
        while (true)
        {
            BigInteger k = BigInteger.ZERO;
            do // Generate r
            {
                k = kCalculator.nextK();
                ECPoint p = basePointMultiplier.multiply(ec.getG(), k).normalize();

                BigInteger x = p.getAffineXCoord().toBigInteger();
                r = x.mod(n);
            }
            while (r.equals(ZERO));

            // s = k^-1 * (e + d*r) mod n; a zero s cannot be used, so the outer loop draws a new
            // K.
            s = k.modInverse(n).multiply(e.add(d.multiply(r))).mod(n);

            if (!s.equals(ZERO))
            {
                ECKey.Signature sig = new ECKey.Signature(r, s);
                sig = sig.toCanonicalised();
                byte[] signature = sig.encodeToDER();
                // The DER layout is 0x30, length, 0x02, r length, r bytes, 0x02, s length, so
                // index 3 is r's length and, with a 32-byte r, index 37 is s's length. Any other
                // length makes the loop retry with a new K.
                if (signature[3] == 32 && signature[3 + signature[3] + 2] == 32)
                {
                    return new BigInteger[]{ r, s };
                }
            }
        }
    }

    public ECMultiplier createMultiplier()
    {
        return new FixedPointCombMultiplier();
    }

    /**
     * return true if the value r and s represent a DSA signature for
     * the passed in message.
     */
    public boolean verifySignature(
            byte[] message,
            BigInteger r,
            BigInteger s)
    {
        ECDomainParameters ec = keyParameters.getParameters();
        BigInteger n = ec.getN();
        BigInteger e = truncateHash(n, message);

        // r and s in the range [1,n-1]
        if (r.compareTo(ONE) < 0
                || r.compareTo(n) >= 0
                || s.compareTo(ONE) < 0
                || s.compareTo(n) >= 0)
        {
            return false;
        }

        // With c = s^-1 mod n, u1 = e*c and u2 = r*c give the point u1*G + u2*Q, whose x
        // coordinate must reduce to r.
        BigInteger c = s.modInverse(n);

        BigInteger u1 = e.multiply(c).mod(n);
        BigInteger u2 = r.multiply(c).mod(n);

        ECPoint G = ec.getG();
        ECPoint Q = ((ECPublicKeyParameters)keyParameters).getQ();

        ECPoint point = ECAlgorithms.sumOfTwoMultiplies(G, u1, Q, u2);

        // The point at infinity has no x coordinate, so it cannot match r.
        if (point.isInfinity())
        {
            return false;
        }

        /*
         * If possible, avoid normalizing the point: when the cofactor is known and small,
         * the field elements that reduce (modulo the group order) to 'r' are checked directly.
         */
        {
            ECCurve curve = point.getCurve();
            if (curve != null)
            {
                BigInteger cofactor = curve.getCofactor();
                if (cofactor != null && cofactor.compareTo(EIGHT) <= 0)
                {
                    ECFieldElement perCurveZ = getZCoordinate(curve.getCoordinateSystem(), point);
                    if (perCurveZ != null && !perCurveZ.isZero())
                    {
                        ECFieldElement perCurveX = point.getXCoord();

                        // The projective X equals x times the factor from getZCoordinate, so r
                        // times that factor is compared with X directly. Since only x mod n equals
                        // r, x may also be r+n, r+2n and so on while still a valid field element,
                        // which a cofactor of at most 8 keeps to a few tries.
                        while (curve.isValidFieldElement(r))
                        {
                            if (curve.fromBigInteger(r).multiply(perCurveZ).equals(perCurveX))
                            {
                                return true;
                            }
                            r = r.add(n);
                        }
                        return false;
                    }
                }
            }
        }

        // This is the fallback when no Z factor applies: the point is normalized to affine form
        // and x is reduced mod n.
        BigInteger v = point.normalize().getAffineXCoord().toBigInteger().mod(n);
        return v.equals(r);
    }

    /**
     * Truncate the hash to the length of the order of the curve.
     */
    public BigInteger truncateHash(BigInteger n, byte[] message)
    {
        // For example, a 256-bit n and a 64-byte (512-bit) message give a right shift by 256,
        // keeping the leftmost 256 bits; a message no longer than n's bit length is used whole.
        int bitLen = n.bitLength();
        int hashBitLen = message.length * 8;
        BigInteger trunc = new BigInteger(1, message);

        if (bitLen < hashBitLen)
        {
            trunc = trunc.shiftRight(hashBitLen - bitLen);
        }
        return trunc;
    }

    /**
     * This returns the factor that the projective X carries: Z for homogeneous, lambda and skewed
     * systems, Z squared for Jacobian ones, and null otherwise, which makes verifySignature
     * normalize.
     */
    public ECFieldElement getZCoordinate(int ord, ECPoint p)
    {
        switch (ord)
        {
        case ECCurve.COORD_HOMOGENEOUS:
        case ECCurve.COORD_LAMBDA_PROJECTIVE:
        case ECCurve.COORD_SKEWED:
            return p.getZCoord(0);
        case ECCurve.COORD_JACOBIAN:
        case ECCurve.COORD_JACOBIAN_CHUDNOVSKY:
        case ECCurve.COORD_JACOBIAN_MODIFIED:
            return p.getZCoord(0).square();
        }
        return null;
    }

    public SecureRandom initRandom(boolean needed, SecureRandom provided)
    {
        // The result is null when no randomness is needed; otherwise it is the supplied random, or
        // a new SecureRandom when none was given.
        return !needed ? null : (provided != null) ? provided : new SecureRandom();
    }
}
