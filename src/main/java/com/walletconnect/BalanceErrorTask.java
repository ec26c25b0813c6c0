/*
 * Main-thread task that reports a failed balance fetch during the signing phase. It reaches
 * SignDelegateTask's step callback through four outer links.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.util.Utils;

public class BalanceErrorTask implements Runnable {
    public final BalanceFetchCallback outer;
    public final String message;

    public BalanceErrorTask(BalanceFetchCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        // A non-empty message from the balance fetch is shown as it is; otherwise the generic
        // estimate error with suffix 108 is used.
        if (!Utils.isEmpty(message)) {
            outer.outer.outer.outer.stepCallback.error(message);
        } else {
            outer.outer.outer.outer.stepCallback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (108)");
        }
    }
}
