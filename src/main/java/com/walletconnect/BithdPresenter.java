package com.walletconnect;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import org.spongycastle.util.encoders.Base64;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.SecureRandom;

/**
 * Sets a new device up: it makes a new seed (ResetDevice), the user writes its words down and
 * confirms them on the device (one button press a word), then the wallet's account is registered
 * with its BitID signature, as on recovery. Each step is told to the listener.
 */
public class BithdPresenter extends CommandHandler {
    public final DeviceEventListener listener;
    public String xpub;
    public String password;
    /** Words of the seed being made, and button presses seen since startInit. */
    public int wordCount;
    public int buttonSteps;
    /** True once the seed is made: what fails from then on fails the registration. */
    public boolean initialized = false;

    public BithdPresenter(final DeviceEventListener listener) {
        super(new BaseView() {
            @Override
            public void onMessage(Message message) {
                listener.onMessage(message);
            }

            @Override
            public void onFailure(TrezorMessage.Failure failure) {
            }
        });
        this.listener = listener;
    }

    /**
     * 12, 18 or 24 words: 128, 192 or 256 bits of entropy.
     */
    public void startInit(String label, String language, int wordCount) {
        this.wordCount = wordCount;
        this.buttonSteps = 0;
        this.initialized = false;
        TrezorMessage.ResetDevice.Builder builder = TrezorMessage.ResetDevice.newBuilder()
                .setStrength(wordCount * 32 / 3)
                .setPinProtection(true);
        if (label != null) {
            builder.setLabel(label);
        }
        if (language != null) {
            builder.setLanguage(language);
        }
        sendMessage(builder.build(), false);
    }

    /**
     * Asks for the legacy account's key; the rest follows from its reply.
     */
    public void registerAccount() {
        requestPublicKey(HdKeyPath.BIP44.coinType(0).account(0));
    }

    public String getXpub() {
        return xpub;
    }

    public void onPinEntered(String pin, Message request) {
        sendPin(pin, request);
    }

    public void onPinCancelled(Message request) {
        cancelPin(request);
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        switch (getMessageType(incoming)) {
            case MessageType_ButtonRequest:
                // The device asks one press for each word shown, then one for each word
                // confirmed
                buttonSteps++;
                if (buttonSteps <= wordCount) {
                    listener.onWriteProgress(buttonSteps);
                } else {
                    listener.onEnsureProgress(buttonSteps - wordCount);
                }
                break;
            case MessageType_PinMatrixRequest:
                listener.onPinMatrixRequest((TrezorMessage.PinMatrixRequest) incoming, outgoing);
                break;
            case MessageType_PassphraseRequest:
                listener.onPassphraseRequest((TrezorMessage.PassphraseRequest) incoming, outgoing);
                break;
            case MessageType_Success:
                if (!initialized) {
                    initialized = true;
                    listener.onDeviceReady();
                    listener.onInitSuccess((TrezorMessage.Success) incoming);
                    registerAccount();
                }
                break;
            case MessageType_MessageSignature:
                String signature = new String(Base64.encode(((TrezorMessage.MessageSignature) incoming).getSignature().toByteArray()),
                        Charset.forName("UTF-8"));
                register(signature);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPublicKey(TrezorMessage.PublicKey key) {
        xpub = XpubSerializer.serializeXpub(key.getNode());
        listener.onPublicKey(key);
        signBitid(xpub);
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        if (initialized) {
            listener.onInitFailure(failure);
        } else {
            listener.onFailure(failure);
        }
    }

    /**
     * A login nonce for the key, then the device signs the BitID URI holding a new password and
     * the nonce with the account's first key.
     */
    private void signBitid(final String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final UserService.NonceResult nonce = ApiClient2.getServiceForUrl(UserService.class,
                            SingletonTextHolder.getInstance().getText()).getLoginNonceNoCoin(key);
                    byte[] tmp = new byte[32];
                    new SecureRandom().nextBytes(tmp);
                    password = CoinUtils.toHexString(Sha256Hash.create(tmp).getBytes());
                    final String uri = String.format("bitid://wallet.example/password/%s/nonce/%s", password, nonce.getNonce());
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage(TrezorMessage.SignMessage.newBuilder()
                                    .addAllAddressN(HdKeyPath.BIP44.coinType(0).account(0).chain(0).address(0).toList())
                                    .setMessage(ByteString.copyFrom(uri.getBytes()))
                                    .setCoinName(BithdCoin.Bitcoin.name())
                                    .build(), false);
                        }
                    });
                } catch (Exception e) {
                    postApiError(e);
                }
            }
        }).start();
    }

    private void register(final String signature) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final UserService.RegisterResult result = ApiClient2.getServiceForUrl(UserApi.class,
                            SingletonTextHolder.getInstance().getText()).register(xpub, password, signature,
                            User.IsBithd.Bithd.value(), Utils.getAppVersion(), Utils.getDeviceModel(), Utils.getOsVersion(),
                            Utils.getDeviceId(), Utils.getLanguage());
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRegistered(result);
                        }
                    });
                } catch (Exception e) {
                    postApiError(e);
                }
            }
        }).start();
    }

    /** An HTTP error's ApiError body, else none. */
    private void postApiError(Exception e) {
        ApiError error = null;
        if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {
            try (InputStreamReader reader = new InputStreamReader(((RetrofitError) e).getResponse().body().byteStream())) {
                error = new Gson().fromJson(reader, ApiError.class);
            } catch (RuntimeException | IOException ignored) {
            }
        }
        final ApiError apiError = error;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onApiError(apiError);
            }
        });
    }
}
