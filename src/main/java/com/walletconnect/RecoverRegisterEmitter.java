/*
 * Does the registration call for BitidRecoverPresenter on the io thread and picks the call from
 * the presenter's flags. Without recovery, it registers with the key, password and bitid
 * signature. In recovery with verifying set, it sends the collected segwit keys and signatures
 * through registerSegwit. In recovery without verifying, it first asks the server whether the xpub
 * is known. A known key is registered plainly, while an unknown one switches the presenter into
 * verifying and continues key collection instead of emitting a result.
 */
package com.walletconnect;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

public class RecoverRegisterEmitter implements ObservableOnSubscribe<UserService.RegisterResult> {

    final BitidRecoverPresenter presenter;
    final String signature;

    public RecoverRegisterEmitter(BitidRecoverPresenter presenter, String signature) {
        this.presenter = presenter;
        this.signature = signature;
    }

    @Override
    public void subscribe(ObservableEmitter<UserService.RegisterResult> emitter) {
        UserApi userService = ApiClient2.getServiceForUrl(UserApi.class, SingletonTextHolder.getInstance().getText());

        UserService.RegisterResult result;
        if (presenter.isRecovery) {
            if (presenter.isVerifying) {
                // The pending token from WalletManager is sent with the segwit registration.
                String token = WalletManager.getInstance().getPendingToken();
                // Here signature is the last segwit signature, passed in by handleSignature when
                // no next address type remains.
                result = userService.registerSegwit(
                        presenter.publicKey,
                        presenter.password,
                        presenter.name,
                        presenter.p2shPublicKey,
                        presenter.p2shSignature,
                        presenter.p2wpkhPublicKey,
                        signature,
                        6,
                        token,
                        User.IsBithd.Bithd.value(),
                        Utils.getAppVersion(),
                        Utils.getDeviceModel(),
                        Utils.getOsVersion(),
                        Utils.getDeviceId(),
                        Utils.getLanguage());
            } else {
                BooleanResult validResult = ApiClient2.getServiceForUrl(UserService.class,
                        SingletonTextHolder.getInstance().getText())
                        .checkImportedXpub(presenter.publicKey);
                // A null check result is handled the same as false, so the key counts as unknown.
                if (validResult != null && validResult.getResult()) {
                    result = userService.register(
                            presenter.publicKey,
                            presenter.password,
                            signature,
                            User.IsBithd.Bithd.value(),
                            Utils.getAppVersion(),
                            Utils.getDeviceModel(),
                            Utils.getOsVersion(),
                            Utils.getDeviceId(),
                            Utils.getLanguage());
                } else {
                    // The key is not known yet: collect the segwit keys and signatures before registering
                    presenter.isVerifying = true;
                    // The bitid signature is kept in name so registerSegwit can send it later.
                    presenter.name = signature;
                    if (presenter.context != null) {
                        // The dialog is built on the main thread, and it gets the emitter so the
                        // confirm path can complete the stream.
                        MainHandler.post(new ShowRecoverAlertTask(this, emitter));
                    } else {
                        // With no context there is no dialog: key collection starts at once and
                        // the stream completes with no onNext, so no register result is handled
                        // for this round.
                        presenter.handleSignature(signature);
                        emitter.onComplete();
                    }
                    return;
                }
            }
        } else {
            result = userService.register(
                    presenter.publicKey,
                    presenter.password,
                    signature,
                    User.IsBithd.Bithd.value(),
                    Utils.getAppVersion(),
                    Utils.getDeviceModel(),
                    Utils.getOsVersion(),
                    Utils.getDeviceId(),
                    Utils.getLanguage());
        }
        // The presenter's observer handles this result on the main thread.
        emitter.onNext(result);
    }
}
