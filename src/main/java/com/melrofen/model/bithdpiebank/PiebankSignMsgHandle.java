package com.melrofen.model.bithdpiebank;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.connection.BithdSignMessageActivity_;
import com.melrofen.lib.hdpath.Bip44Address;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.walletconnect.BaseDialogActivity;

/**
 * Has the hardware wallet sign the message a PieBank request asked for (see PiebankErrorUtils),
 * with the key of BTC account 0, external chain, address 0, and hands the signature to the
 * listener so the request can be sent again with it. The screen or fragment that owns the handle
 * passes its activity results to onActivityResult.
 */
public class PiebankSignMsgHandle {
    public static final int REQUEST_SIGN_MSG = 7061;

    public interface SignMsgListener {
        /** The device's signature, to send as sign_msg_bithd. */
        void onSigned(String signMsgBithd);

        /** The device declined or failed; the message may be null. */
        void onError(String msg);
    }

    public BaseDialogActivity activity;
    public Fragment fragment;
    public SignMsgListener listener;

    public PiebankSignMsgHandle(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public PiebankSignMsgHandle(Fragment fragment) {
        this.fragment = fragment;
    }

    public void sign(PiebankMsgSerialized msg, SignMsgListener listener) {
        this.listener = listener;
        Bip44Address path = HdKeyPath.forCoin(Coin.BTC).account(0).chain(HDSeed.Path.External.value()).address(0);
        if (fragment != null) {
            BithdSignMessageActivity_.intentBuilder(fragment).message(msg.getMsg()).bip44Address(path)
                    .needResult(true).startForResult(REQUEST_SIGN_MSG);
        } else {
            BithdSignMessageActivity_.intentBuilder(activity).message(msg.getMsg()).bip44Address(path)
                    .needResult(true).startForResult(REQUEST_SIGN_MSG);
        }
    }

    /**
     * True when the result was the device's answer to sign; the listener then hears of it once.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_MSG) {
            return false;
        }
        SignMsgListener current = listener;
        listener = null;
        if (current == null) {
            return true;
        }
        String signature = data == null ? null : data.getStringExtra("signature");
        if (resultCode == Activity.RESULT_OK && signature != null && !signature.isEmpty()) {
            current.onSigned(signature);
        } else {
            current.onError(null);
        }
        return true;
    }
}
