/*
 * Runs a cancellable task that reports to a BiometricFlow callback.
 */
package com.walletconnect;

import android.os.CancellationSignal;

public interface CancellableOperation {
    void execute(CancellationSignal cancellationSignal, BiometricFlow.Callback callback);
}
