package com.melrofen.model.batchtx;

import com.melrofen.model.MultSendAddress;

/**
 * Progress of a batch sent one transaction at a time (TxBatchSender, BatchTxSender). index is
 * 1-based in the progress calls and 0-based in onError.
 */
public interface BatchTxProgressListener {
    /** The transaction to this entry is being built and sent. */
    void onProgress(int index, MultSendAddress address);

    /** Every entry was sent. */
    void onComplete();

    /** Sending stopped at this entry. */
    void onError(String message, int index, MultSendAddress address);

    /** The transaction to this entry was built and signed. */
    void onAddressPrepared(int index, MultSendAddress address);

    /** The transaction to this entry was broadcast. */
    void onAddressSent(int index, MultSendAddress address);

    /** The batch ended (all sent or stopped). */
    void onFinished();
}
