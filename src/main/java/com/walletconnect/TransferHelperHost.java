package com.walletconnect;

/** A coin screen that gates its transfers behind phone verification, through the helper it holds. */
public interface TransferHelperHost {
    PhoneVerifyHelper getTransferHelper();
}
