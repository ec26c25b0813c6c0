package com.melrofen.bithd;

import android.app.Activity;

import com.melrofen.bithd.activity.BithdBleUpgradeActivity_;
import com.walletconnect.DfuServiceBase;

/**
 * Points the service at the BLE upgrade activity and reports retry as enabled.
 */
public class BithdDfuService extends DfuServiceBase {
    @Override
    public Class<? extends Activity> getTargetActivity() {
        return BithdBleUpgradeActivity_.class;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }
}
