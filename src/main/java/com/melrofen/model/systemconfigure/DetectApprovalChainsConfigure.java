package com.melrofen.model.systemconfigure;

import com.google.gson.reflect.TypeToken;
import com.melrofen.model.tokenapproval.DetectApprovalChain;
import com.walletconnect.ApiClient2;
import com.walletconnect.SystemConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectApprovalChainsConfigure implements Serializable {
    private static DetectApprovalChainsConfigure instance;

    private List<DetectApprovalChain> chains = new ArrayList<>();

    public static synchronized DetectApprovalChainsConfigure getInstance() {
        if (instance == null) {
            instance = new DetectApprovalChainsConfigure();
        }
        return instance;
    }

    /**
     * Loads the chains once; onLoading runs (on the calling thread) only when a request is made.
     * Call off the main thread; a failed request throws RetrofitError.
     */
    public synchronized void load(Runnable onLoading) {
        if (!chains.isEmpty()) {
            return;
        }
        if (onLoading != null) {
            onLoading.run();
        }
        String json = ApiClient2.getService(SystemConfigService.class).getDetectApprovalChains().getRawValue();
        List<DetectApprovalChain> list = ApiClient2.gson.fromJson(json, new TypeToken<List<DetectApprovalChain>>() {
        }.getType());
        if (list != null) {
            chains = list;
        }
    }

    public void fetch(Runnable onLoading) {
        load(onLoading);
    }

    public synchronized List<DetectApprovalChain> getChains() {
        return chains;
    }
}
