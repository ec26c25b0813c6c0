package com.walletconnect;

import android.os.Build;

/**
 * Whether this device's CPU can run the Go-built chain library some coins need (Algorand, CKB,
 * Oasis, Solana). The ABIs Go builds Android libraries for.
 */
public class CpuSupportChecker {
    public static boolean isSupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("arm64-v8a".equals(abi) || "armeabi-v7a".equals(abi) || "x86".equals(abi) || "x86_64".equals(abi)) {
                return true;
            }
        }
        return false;
    }
}
