/*
 * Applies a fetched node list to the task's NodeManager on whichever thread runs it; NodeFetchTask
 * posts it through MainHandler. When the normal, grpc and wrapperEth lists are all non-empty, the
 * first entry of each becomes the cached TronNodeInfo, the fetch time is stamped, and the callback
 * gets the cache after resolveNodeInfo.
 */
package com.walletconnect;

import com.melrofen.api.service.EOSService;
import com.melrofen.model.trx.TronNodeInfo;

import java.util.Date;

public class NodeFetchResultRunnable implements Runnable {

    public final NodeFetchTask task;
    public final EOSService.NodesList nodesList;

    public NodeFetchResultRunnable(NodeFetchTask task, EOSService.NodesList nodesList) {
        this.task = task;
        this.nodesList = nodesList;
    }

    @Override
    public void run() {
        // A missing or empty normal, wrapperEth or grpc list leaves the cache untouched and
        // reports failure.
        if (nodesList.getNormal() != null
                && nodesList.getNormal().size() > 0
                && nodesList.getWrapperEth() != null
                && nodesList.getWrapperEth().size() > 0
                && nodesList.getGrpc() != null
                && nodesList.getGrpc().size() > 0) {

            // The constructor takes its arguments in the order normal, grpc, wrapperEth, which
            // differs from the order of the check above.
            NodeManager.setCachedNodeInfo(
                    task.manager,
                    new TronNodeInfo(
                            nodesList.getNormal().get(0),
                            nodesList.getGrpc().get(0),
                            nodesList.getWrapperEth().get(0)
                    )
            );

            // Stamping the time restarts the 30-minute window that isCacheExpired measures.
            NodeManager.setLastFetchTime(
                    task.manager,
                    new Date().getTime()
            );

            // The callback can receive a node saved in preferences instead of the fetched one,
            // because resolveNodeInfo prefers a complete saved entry.
            task.callback.onSuccess(
                    task.manager.resolveNodeInfo(
                            NodeManager.getCachedNodeInfo(task.manager)
                    )
            );

        } else {
            task.callback.onFailure();
        }
    }
}
