/*
 * Runs the blocking TRX chain-node request on the thread that requestNodeInfo starts, then posts
 * the outcome through MainHandler. A NodeFetchResultRunnable carries the list on success; a
 * NodeFetchErrorRunnable is posted when the call throws RetrofitError.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;

public class NodeFetchTask implements Runnable {

    public final NodeManager manager;
    public final NodeManager.NodeCallback callback;

    public NodeFetchTask(NodeManager manager, NodeManager.NodeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EOSService service = ApiClient2.getService(EOSService.class);
            EOSService.NodesList nodesList = service.getChainNodes(Coin.TRX.getCode());

            // 在主线程处理结果
            MainHandler.post(new NodeFetchResultRunnable(this, nodesList));

        } catch (RetrofitError e) {
            e.printStackTrace();

            // Only RetrofitError is caught here; any other exception ends the thread without
            // calling the callback.
            MainHandler.post(new NodeFetchErrorRunnable(this));
        }
    }
}
