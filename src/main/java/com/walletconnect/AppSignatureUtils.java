/*
 * Computes digest fingerprints of the signing certificates of the app's own package.
 * getFingerprints gets the signatures through getPackageSignatures and hashes each one with
 * computeFingerprint, so the list has one entry per signature, in the order PackageManager returns
 * them. getSha1Fingerprint takes only the first SHA1 entry. No state is kept between calls.
 */
package com.walletconnect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Get app signature fingerprints.
 **/
public class AppSignatureUtils {
    /**
     * Get SHA1 fingerprint.
     *
     * @return the colon-separated SHA1 fingerprint of the first signature, or "" if there is none
     */
    public static String getSha1Fingerprint(Context context) {
        // getFingerprints gives null for a null context or an empty package name, and an empty
        // list when the lookup fails; both cases end in "".
        ArrayList<String> fingerprints = AppSignatureUtils.getFingerprints(context, "SHA1");
        if (fingerprints != null && !fingerprints.isEmpty()) {
            return fingerprints.get(0);
        }
        return "";
    }

    /**
     * Get fingerprints.
     *
     * @param alg the algorithm: "MD5", "SHA1" or "SHA256"; any other gives empty fingerprints
     * @return the fingerprints
     */
    public static ArrayList<String> getFingerprints(Context context, String alg) {
        if (context == null) return null;
        if (alg == null) return null;

        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) return null;

        ArrayList<String> fingerprints = new ArrayList<String>();

        Signature[] signatures = getPackageSignatures(context, packageName);
        // A failed lookup gives an empty list rather than null, which keeps it apart from the null
        // returned for bad input.
        if (signatures == null) return fingerprints;

        for (Signature signature : signatures) {
            String fingerprint;
            switch (alg) {
                case "MD5":
                case "SHA1":
                case "SHA256":
                    fingerprint = computeFingerprint(signature, alg);
                    break;
                default:
                    // An unsupported algorithm still adds an entry, so the list stays as long as
                    // the signature array.
                    fingerprint = "";
                    break;
            }
            fingerprints.add(fingerprint);
        }

        return fingerprints;
    }


    /**
     * Digest of the signature as colon-separated upper-case hex bytes.
     */
    public static String computeFingerprint(Signature signature, String alg) {

        byte[] byteStr = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(alg);
            messageDigest.update(byteStr);
            byte[] sign = messageDigest.digest();
            StringBuilder result = new StringBuilder();
            for (byte aSign : sign) {
                // Adding 0x100 forces three hex digits so substring(1, 3) keeps a leading zero:
                // byte 0x0A becomes 0x10A, then "10a", then "0A".
                String append = Integer.toHexString(0x0100 + (aSign & 0x00FF)).substring(1, 3).toUpperCase();
                result.append(append);
                result.append(":");
            }
            // Drops the colon left after the last byte, so a 20-byte SHA1 digest gives 59
            // characters.
            return result.substring(0, result.length() - 1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    //获取签名
    public static Signature[] getPackageSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
