package com.walletconnect;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha512 {

    public static byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-512").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
