/*
 * Receives chain parameters from AccountQuery and posts a ParseChainParametersTask to the main
 * handler. Parsing, the cache update and the success callback therefore run on that thread, not on
 * the thread that delivered the result.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$ChainParameters;

public class FetchResultCallback implements AccountQuery.ResultCallback<Protocol$ChainParameters> {
    public final FetchChainParametersTask task;

    public FetchResultCallback(FetchChainParametersTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Protocol$ChainParameters chainParameters) {
        MainHandler.post(new ParseChainParametersTask(this, chainParameters));
    }
}
