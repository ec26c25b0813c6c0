/*
 * Submits a device-signed Piebank deposit on the subscribing thread and emits the BooleanResult.
 * When the server error asks for a signed message and dataView can sign one, the serialized
 * message goes to the activity's sign handle with a SignMsgListenerImpl, and a signature resubmits
 * through submitPiebankSign. A RetrofitError is reported straight to boolResultListener, not
 * through the emitter, so the Observable then neither emits nor errors.
 */
package com.melrofen.bithd;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.bithdpiebank.BithdSignMsgHandleActivity;
import com.melrofen.model.bithdpiebank.PiebankMsgSerialized;
import io.reactivex.ObservableOnSubscribe;
import com.walletconnect.EosTransaction;
import com.walletconnect.PiebankErrorUtils;
import io.reactivex.ObservableEmitter;

public class PiebankSubmitter implements ObservableOnSubscribe<BooleanResult> {
    public final BithdEOSDataManager manager;
    /**
     * Holds the transaction that gets packed and submitted.
     */
    public final EosTransaction account;
    /**
     * Null on the first attempt from onEvent; holds the message signature on a resubmission.
     */
    public final String signMsg;

    public PiebankSubmitter(BithdEOSDataManager manager, EosTransaction account, String signMsg) {
        this.manager = manager;
        this.account = account;
        this.signMsg = signMsg;
    }

    @Override
    public void subscribe(ObservableEmitter<BooleanResult> e) {
        // Packing includes the device signature that onEvent already appended.
        PackedTransaction pt = new PackedTransaction(account);
        try {
            BooleanResult result = manager.eosService.submitDepositWithMsg(
                    manager.eosAccount, pt.compression, pt.packed_context_free_data, pt.packed_trx,
                    pt.signatures, signMsg);
            e.onNext(result);
        } catch (RetrofitError err) {
            err.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(err)) {
                // The server asks for a signed message; let the activity obtain it and resubmit.
                PiebankMsgSerialized serialized = PiebankErrorUtils.getMsgSerialized(err);
                if (serialized != null && manager.dataView != null &&
                        manager.dataView instanceof BithdSignMsgHandleActivity) {
                    ((BithdSignMsgHandleActivity) manager.dataView).getSignMsgHandle()
                            .sign(serialized, new SignMsgListenerImpl(this, err));
                } else {
                    if (manager.boolResultListener != null) {
                        manager.boolResultListener.onError(err);
                    }
                }
            } else {
                if (manager.boolResultListener != null) {
                    manager.boolResultListener.onError(err);
                }
            }
        }
    }
}
