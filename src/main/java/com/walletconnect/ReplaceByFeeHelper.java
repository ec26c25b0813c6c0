package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import com.melrofen.activity.accelerate.TxAccelerateModeActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;

/**
 * Speeding up a pending transaction from its detail screen: the screen's transaction (its
 * "txHash" extra, else the hash of its "tx" extra) is handed on to the accelerate screen, which
 * offers a replacing transaction with a higher fee or a mining pool.
 */
public class ReplaceByFeeHelper {
    public static final int REQUEST_ACCELERATE = 1064;

    public final Activity activity;

    public ReplaceByFeeHelper(Activity activity) {
        this.activity = activity;
    }

    /** The Bitcoin family coins whose pending transactions can be replaced (BIP 125). */
    public static boolean isSupportedCoin(String coinCode) {
        return Coin.BTC.code.equalsIgnoreCase(coinCode) || "LTC".equalsIgnoreCase(coinCode);
    }

    public void resendTx(String coinCode, int index) {
        // The index (child / output index) is not needed by the accelerate screen, which works
        // from the hash alone.
        startAccelerate(txHash());
    }

    public void resendFromAddress(String coinCode, String address, int index) {
        if (Utils.isEmpty(address)) {
            return;
        }
        startAccelerate(txHash());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ACCELERATE) {
            return false;
        }
        // As the ETH speed-up result does on that screen: a done acceleration closes the
        // detail screen, whose figures no longer hold.
        if (resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
        return true;
    }

    private void startAccelerate(String hash) {
        TxAccelerateModeActivity_.intentBuilder(activity).txHash(hash).startForResult(REQUEST_ACCELERATE);
    }

    private String txHash() {
        Intent intent = activity.getIntent();
        String hash = intent.getStringExtra("txHash");
        if (Utils.isEmpty(hash) && intent.getSerializableExtra("tx") instanceof Tx) {
            hash = ((Tx) intent.getSerializableExtra("tx")).getHash();
        }
        return hash;
    }
}
