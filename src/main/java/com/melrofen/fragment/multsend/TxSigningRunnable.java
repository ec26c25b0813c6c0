/*
 * Holds the fragment and the transaction signing info. When run, it queues a SigningDoneRunnable
 * on the fragment's executor, which shows progress and sends with that info.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.api.service.TxService;

public class TxSigningRunnable implements Runnable {
    public final MultSendFragment fragment;
    public final TxService.TxSigningInfo info;
    
    public TxSigningRunnable(MultSendFragment fragment, TxService.TxSigningInfo info) {
        this.fragment = fragment;
        this.info = info;
    }
    
    @Override
    public void run() {
        MultSendFragment.getExecutor(fragment).execute(new SigningDoneRunnable(this));
    }
}
