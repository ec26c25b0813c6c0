/*
 * Drives registration or recovery of an account with a hardware device, advancing on device
 * callbacks (public key, message signature, success, failure) and keeping its state in public
 * fields that RecoverRegisterEmitter reads and writes. For the first, non-segwit account key, it
 * stores the key, fetches a login nonce off the main thread, builds a random password and has the
 * device sign a bitid URI holding both. That signature goes to registerWithSignature. In verifying
 * mode, each segwit account key instead makes the device sign the password, and handleSignature
 * steps through the address types until registration runs. A segwit register result is held until
 * that account's key arrives and can be turned into an address.
 */
package com.walletconnect;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.melrofen.MelrofenApplication_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.AddressType;
import com.google.gson.Gson;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;

import org.spongycastle.util.encoders.Base64;

public class BitidRecoverPresenter extends SeedRecoveryStarter {

    public RegisterView view;
    public BaseDialogActivity context;
    /**
     * Read by RecoverRegisterEmitter to choose between a plain register call and the xpub check or
     * segwit registration paths.
     */
    public boolean isRecovery = false;
    /**
     * Address type whose key or signature is being handled now; resetState puts it back to Normal.
     */
    public AddressType addressType = AddressType.Normal;
    public String publicKey;
    public String p2shPublicKey;
    public String p2shSignature;
    public String p2wpkhPublicKey;
    /**
     * Hex of the SHA-256 of 32 random bytes, so 64 characters; it goes into the bitid URI and is
     * later signed per segwit account.
     */
    public String password;
    public String bitidUri;
    public String address;
    public UserService.RegisterResult registerResult;
    /**
     * Set by RecoverRegisterEmitter when the server does not know the xpub; it switches
     * onPublicKey and onMessageSignature to collecting segwit keys and signatures.
     */
    public boolean isVerifying = false;
    /**
     * Holds the first, bitid signature, which registerSegwit later sends in this position.
     */
    public String name;

    public BitidRecoverPresenter(RegisterView view, BaseDialogActivity context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    public void setRecovery(boolean recovery) {
        isRecovery = recovery;
    }

    public String getPublicKeyValue() {
        return publicKey;
    }

    @Override
    public void onWalletError(TrezorMessage.Failure failure) {
        view.onDeviceError(failure);
    }

    @Override
    public void onFailureResult(TrezorMessage.Failure failure) {
        if (failure != null) {
            view.onDeviceError(failure);
        } else {
            view.onDeviceError(null);
        }
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        // While a recovery runs, failures go to the view's device-failure handler; otherwise the
        // base class handles them.
        if (recovering) {
            view.onDeviceFailure(failure);
        } else {
            super.onFailure(failure);
        }
    }

    @Override
    public void onSuccess(TrezorMessage.Success success) {
        super.onSuccess(success);
        // Outside a recovery, a success restarts the flow by requesting the BIP44 account key
        // again.
        if (!recovering) {
            resetState();
        } else {
            view.showLoading();
        }
    }

    @Override
    public void onMessageSignature(TrezorMessage.MessageSignature signature) {
        // The raw signature bytes are Base64-encoded into the string form that is sent to the
        // server.
        String sign = new String(Base64.encode(signature.getSignature().toByteArray()),
                Charset.forName("UTF-8"));

        // In verifying mode the signature belongs to the current segwit address type; otherwise it
        // is the bitid signature.
        if (isVerifying) {
            handleSignature(sign);
        } else {
            registerWithSignature(sign);
        }
    }

    @Override
    public void onPublicKey(TrezorMessage.PublicKey publicKey) {
        String xpub = XpubSerializer.serializeXpub(publicKey.getNode());

        if (isVerifying) {
            // Only segwit types are expected while verifying, so a non-segwit key here is reported
            // as a device error with no failure.
            if (addressType.isSegwit()) {

                // Sign the password with the first address key of the current segwit account
                HDSeed.PurposePathLevel purposePathLevel;
                if (addressType == AddressType.P2SHP2WPKH) {
                    p2shPublicKey = xpub;
                    purposePathLevel = HDSeed.PurposePathLevel.P2SHP2WPKH;
                } else {
                    p2wpkhPublicKey = xpub;
                    purposePathLevel = HDSeed.PurposePathLevel.P2WPKH;
                }

                // Account 0, chain 0, address 0 of the current segwit purpose, so the password is
                // signed by the first address key of that account.
                List<Integer> path = HdKeyPath.purpose(purposePathLevel.getValue())
                        .coinType(Coin.BTC.getPathNumber()).account(0).chain(0).address(0).toList();
                // The signature comes back through onMessageSignature and, since isVerifying is
                // set, on to handleSignature.
                signMessageAtPath(password.getBytes(), path, BithdCoin.Bitcoin.name());
            } else {
                view.onDeviceError(null);
            }
        } else {

            // A non-segwit key outside verifying starts the flow: it is saved to preferences and
            // then used to ask for a nonce.
            if (!addressType.isSegwit()) {
                this.publicKey = xpub;
                new AppPreferences_(MelrofenApplication_.getInstance())
                        .edit()
                        .xpubEditor().put(this.publicKey)
                        .apply();

                // The network call runs on the io scheduler, and the nonce is handled on the main
                // thread.
                Observable.create(new ObservableOnSubscribe<UserService.NonceResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<UserService.NonceResult> emitter) {
                        UserService userService = ApiClient2.getServiceForUrl(UserService.class, SingletonTextHolder.getInstance().getText());
                        UserService.NonceResult nonceResult = userService.getLoginNonceNoCoin(BitidRecoverPresenter.this.publicKey);
                        emitter.onNext(nonceResult);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserService.NonceResult>() {
                            @Override
                            public void onSubscribe(Disposable v) {

                            }

                            @Override
                            public void onNext(UserService.NonceResult result) {
                                AppLog.log("nonce success. --> noce:" + result.getNonce());
                                byte[] tmp = new byte[32];
                                new SecureRandom().nextBytes(tmp);

                                password = CoinUtils.toHexString(Sha256Hash.create(tmp).getBytes());
                                // Putting both the password and the server nonce in the signed URI
                                // ties the device signature to this login attempt.
                                bitidUri = String.format("bitid://wallet.example/password/%s/nonce/%s", password, result.getNonce());

                                // The signature arrives in onMessageSignature and, with
                                // isVerifying false, goes to registerWithSignature.
                                signMessage(bitidUri.getBytes(), true, 0);
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.log("noce error. " + e.getMessage());
                                view.onDeviceError(null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // A segwit key outside verifying is the one requested after a segwit register
                // result, so the address is formatted and the held result is reported.
                this.address = WalletManager.formatAccountKey(addressType, xpub);
                view.onRegisterSuccess(registerResult);
            }
        }
    }

    // Keeps the signature of the current address type, then asks for the next type's key or registers
    public final void handleSignature(String signature) {
        // A null next type means this is the last signature, and it is passed on to registration
        // as the final segwit signature.
        AddressType nextAddressType = addressType.getImportNextAddressType();
        if (nextAddressType == null) {
            registerWithSignature(signature);
        } else {
            // Only the P2SHP2WPKH signature is kept in a field; the last type's signature travels
            // as the sign argument instead.
            switch (addressType) {
                case P2SHP2WPKH:
                    p2shSignature = signature;
                    break;
            }
            addressType = nextAddressType;

            // The requested key arrives in onPublicKey, which signs the password for this type, so
            // the loop continues until the next type is null.
            HdKeyPath path = HdKeyPath.purpose(addressType.getPurposePathLevel().getValue()).coinType(0).account(0);
            requestPublicKey(path);
        }
    }

    public final void registerWithSignature(String sign) {
        // RecoverRegisterEmitter runs on the io thread and reads the presenter's fields as they
        // are at that moment.
        Observable.create(new RecoverRegisterEmitter(this, sign))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserService.RegisterResult>() {
                    @Override
                    public void onSubscribe(Disposable v) {

                    }

                    @Override
                    public void onNext(UserService.RegisterResult result) {
                        AppLog.log("recover success.");
                        EventTracker.getInstance().setUserId(result.getId());
                        // For a segwit account, success is held back: the result and type are
                        // kept, and that account's key is requested so onPublicKey can build the
                        // address.
                        if (result.getAddressType().isSegwit()) {
                            registerResult = result;
                            addressType = result.getAddressType();

                            requestPublicKey(HdKeyPath.purpose(addressType.getPurposePathLevel().getValue()).coinType(0).account(0));
                        } else {
                            view.onRegisterSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error response body is parsed as JSON into ApiError; if reading
                        // fails, apiError stays null and the view gets null.
                        if (e instanceof RetrofitError) {
                            RetrofitError error = (RetrofitError) e;

                            ApiError apiError = null;
                            try (InputStreamReader reader = new InputStreamReader(error.getResponse().body().byteStream())) {
                                apiError = new Gson()
                                        .fromJson(reader, ApiError.class);
                            } catch (IOException ignored) {
                            }
                            view.onApiError(apiError);
                        } else {
                            // Any other error is reported as a device error with no failure
                            // details.
                            view.onDeviceError(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public String getAddress() {
        return address;
    }

    public void requestSignature(String keyPath,
                                 String password, int recoveryTime, boolean showOnDevice) {
        startRecovery(keyPath, password, recoveryTime, showOnDevice);
    }

    /**
     * Leaves verifying mode and asks for the BIP44 account 0 key, whose arrival in onPublicKey
     * starts the nonce-and-sign flow again.
     */
    public void resetState() {
        isVerifying = false;
        addressType = AddressType.Normal;

        HdKeyPath path = HdKeyPath.BIP44.coinType(0).account(0);

        requestPublicKey(path);
    }
}
