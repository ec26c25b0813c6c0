package com.walletconnect;

import android.content.Intent;

import com.melrofen.bitpiecold.activity.MelrofenColdChangeCoinActivity;
import com.melrofen.model.coin.CoinDetail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Switching coins on the cold wallet: a coin of SUPPORTED_COINS whose address is already known
 * switches at once; otherwise the coin's xpub is taken from the cold wallet on the change-coin
 * screen, whose result (REQUEST_CHANGE_COIN) the activity completes the switch with.
 */
public class CoinFeatureChecker {
    /** The Bitcoin family coins the cold wallet signs (upper-case codes). */
    public static final Set<String> SUPPORTED_COINS = new HashSet<String>(Arrays.asList("BTC", "BCC", "BCH", "LTC", "DOGE", "DASH"));
    public static final int REQUEST_CHANGE_COIN = 28672;

    public final BaseDialogActivity activity;

    public interface FeatureCheckCallback {
        void onChecked(boolean isSuccess);
    }

    public CoinFeatureChecker(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public void check(CoinDetail coinDetail, FeatureCheckCallback callback) {
        if (coinDetail == null || !SUPPORTED_COINS.contains(coinDetail.getCode().toUpperCase())) {
            callback.onChecked(false);
            return;
        }
        if (CoinUserStore.hasAddress(coinDetail.getCode())) {
            callback.onChecked(true);
            return;
        }
        Intent intent = new Intent(activity, MelrofenColdChangeCoinActivity.class);
        intent.putExtra("change_coin_detail", coinDetail);
        activity.startActivityForResult(intent, REQUEST_CHANGE_COIN);
    }
}
