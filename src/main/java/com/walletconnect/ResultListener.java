/*
 * Callback that receives a PayloadWriter through onResult.
 */
package com.walletconnect;

public interface ResultListener {
    void onResult(PayloadWriter data);
}
