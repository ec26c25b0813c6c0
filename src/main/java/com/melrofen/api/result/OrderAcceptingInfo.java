/*
 * Holds server data for accepting an order that pays into the script-hash address of a redeem
 * script: the user's signing address, the platform and fee-receiving addresses, the hex redeem
 * script and an unsigned transaction. isValid checks that the required parts are present, that the
 * redeem script contains both the platform key and the user's own derived key, and that the
 * outputs include the redeem script's address and, when there are more than two outputs, the
 * change address. The parsed script and its address are cached after the first use. Failed checks
 * log a reason and return false instead of throwing.
 */
package com.melrofen.api.result;

import android.util.Log;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.Utils;
import com.walletconnect.CoinUtils;
import com.walletconnect.Script;
import com.walletconnect.Transaction;
import com.walletconnect.WalletKeys;

import java.io.Serializable;
import java.util.List;

public class OrderAcceptingInfo implements Serializable {

    private UnsignedTx.SigningAddress myAddress;
    private PlatformUserAddress platformAddress;
    private PlatformUserAddress feeReceivingAddress;
    private String redeemScript;
    private UnsignedTx unsignedTx;

    /**
     * Filled lazily from redeemScript by getRedeem, which needs redeemScript to be non-null.
     */
    private Script redeem;
    private String toAddress;

    public List<HDSeed.SigningKeyInfo> getSigningKeys(Coin coin) {
        return unsignedTx.buildSigningKeys(coin);
    }

    public List<HDSeed.SigningKeyInfo> getRedeemSigningKeys(Coin coin) {
        return unsignedTx.buildSignedKeyInfos(CoinUtils.hexToBytes(redeemScript), coin);
    }

    public Script getRedeem() {
        if (redeem == null) {
            this.redeem = new Script(CoinUtils.hexToBytes(redeemScript));
        }
        return redeem;
    }

    public String getToAddress() {
        if (this.toAddress == null) {
            // Encodes the hash160 of the script program as a script-hash address; it is cached
            // like redeem.
            this.toAddress = CoinUtils.encodeScriptHashAddress(CoinUtils.hash160(getRedeem().getProgram()));
        }
        return this.toAddress;
    }

    /**
     * Returns the first output paying the redeem script's address, or null when there is none.
     */
    public RawOut findToAddressOut(Coin coin) {
        List<RawOut> outputs = unsignedTx.getTxBuilder(coin).getOutputs();
        String toAddress = getToAddress();
        for (RawOut raw : outputs) {
            if (Utils.isEqual(raw.getAddress(), toAddress)) {
                return raw;
            }
        }

        return null;
    }

    public boolean hasValidChangeOutput(Coin coin) {
        Transaction tx = unsignedTx.getTxBuilder(coin);
        // Transactions with two or fewer outputs need no change output.
        if (tx.getOutputs().size() <= 2) {
            return true;
        }

        String reason;
        if (unsignedTx.getChangeAddress() == null || tx.getOutputs().size() <= 2) {
            reason = "No Change Status";
        } else if (!unsignedTx.getChangeAddress().isAddressValid(coin)) {
            reason = "Change Address Invalid";
        } else {
            boolean succeed = false;
            for (RawOut output : tx.getOutputs()) {
                if (Utils.isEqual(output.getAddress(), unsignedTx.getChangeAddress().getAddress())) {
                    succeed = true;
                    break;
                }
            }

            if (succeed) {
                return true;
            } else {
                reason = "No Change Out";
            }
        }

        Log.w("Valid", reason);

        return false;
    }

    public boolean isValid(Coin coin) {
        // Presence is checked first so the later steps never reach null fields; each step stops
        // the chain on failure.
        if (this.myAddress == null || this.platformAddress == null || this.redeemScript == null || this.unsignedTx == null) {
            Log.w("Valid", "data not enough");
            return false;
        }
        if (!isRedeemScriptValid(coin)) {
            return false;
        }
        if (!isOutputsValid(coin)) {
            return false;
        }
        return true;
    }

    /**
     * Both redeemScript and unsignedTx must be present, though only the outputs are inspected.
     */
    public boolean isValidFeeReceivingAddress(Coin coin) {
        if (this.redeemScript == null || this.unsignedTx == null) {
            Log.w("Valid", "data not enough");
            return false;
        }
        if (!hasFeeReceivingOutput(coin)) {
            Log.e("aaaaaaa", "validFeeReceivingAddress");
            return false;
        }
        return true;
    }

    public boolean hasFeeReceivingOutput(Coin coin) {
        // A single-output transaction passes without a fee output; otherwise some output must pay
        // the address of the fee-receiving key.
        if (unsignedTx.getTxBuilder(coin).getOutputs().size() == 1) {
            return true;
        }
        if (this.feeReceivingAddress == null) {
            Log.w("Valid", "No Fee Receiving Address");
            return false;
        }
        String feeReceivingAddress = this.feeReceivingAddress.getKey().toAddress();
        RawOut output = null;
        for (RawOut out : unsignedTx.getTxBuilder(coin).getOutputs()) {
            if (Utils.isEqual(out.getAddress(), feeReceivingAddress)) {
                output = out;
            }
        }
        if (output == null) {
            Log.w("Valid", "No Fee Receiving Address");
            return false;
        }
        return true;
    }


    public boolean isRedeemScriptValid(Coin coin) {
        Script redeem = getRedeem();
        try {
            // findKeyInRedeem reports a missing key by throwing IllegalStateException, which is
            // turned into false here.
            redeem.findKeyInRedeem(this.platformAddress.getKey());
        } catch (IllegalStateException e) {
            Log.w("Valid", "Redeem Script No Platform Address");
            return false;
        }
        try {
            // The user's key is derived from the HD seed's account for this coin, using the path
            // and index in myAddress.
            redeem.findKeyInRedeem(HDSeed.getInstance().getAccount(coin).deriveKey(myAddress.getHdPath(), myAddress.getIndex()));
        } catch (IllegalStateException e) {
            Log.w("Valid", "Redeem Script No My Address");
            return false;
        }
        return true;
    }

    public boolean hasToAddressOutput(Coin coin) {
        return findToAddressOut(coin) != null;
    }

    public boolean isOutputsValid(Coin coin) {
        if (!hasValidChangeOutput(coin)) {
            return false;
        }
        if (!hasToAddressOutput(coin)) {
            return false;
        }
        return true;
    }

    /**
     * The key comes from userId plus the inherited HD path and index.
     */
    public class PlatformUserAddress extends UnsignedTx.SigningAddress {
        public int userId;

        public ECKey getKey() {
            // Keys of the platform addresses are Bitcoin ones (the callers take toAddress() without a coin).
            return WalletKeys.deriveKey(userId, getHdPath(), getIndex(), Coin.BTC);
        }
    }
}
