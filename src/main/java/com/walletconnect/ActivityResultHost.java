package com.walletconnect;

/** A coin screen whose activity and permission results are offered first to the helper it holds. */
public interface ActivityResultHost {
    AppUpdateChecker getResultHelper();
}
