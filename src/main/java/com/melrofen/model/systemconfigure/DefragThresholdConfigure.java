package com.melrofen.model.systemconfigure;

import com.walletconnect.ApiClient2;
import com.walletconnect.SystemConfigService;

import java.io.Serializable;

public class DefragThresholdConfigure implements Serializable {
    private static DefragThresholdConfigure instance;

    public static synchronized DefragThresholdConfigure getInstance() {
        if (instance == null) {
            instance = new DefragThresholdConfigure();
        }
        return instance;
    }

    /** The suggested defragment amount from the server. Call off the main thread; a failed request throws RetrofitError. */
    public String getThreshold() {
        return ApiClient2.getService(SystemConfigService.class).getDefragThreshold().getRawValue();
    }
}
