package com.walletconnect;

/**
 * Posted through MainHandler; a URL stored in preferences overrides the freshly fetched one.
 */
public class NodeUrlNotifyTask implements Runnable {
    public final ConfigFetchTask task;

    public NodeUrlNotifyTask(ConfigFetchTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        NodeUrlCache owner = task.owner;
        task.callback.onSuccess(owner.fetchConfiguredUrl(NodeUrlCache.getNodeUrl(owner)));
    }
}
