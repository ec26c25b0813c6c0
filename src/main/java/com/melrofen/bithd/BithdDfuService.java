package com.melrofen.bithd;

import android.app.Activity;

import com.melrofen.bithd.activity.BithdBleUpgradeActivity_;
import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Points the DFU notification at the BLE upgrade activity and turns on the library's debug logging.
 */
public class BithdDfuService extends DfuBaseService {
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        return BithdBleUpgradeActivity_.class;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
