/*
 * Drives extracting assets from other chains or from tokens into the wallet and sending them.
 * startSend and startTokenSend record a SendContext in pendingSend and pick a path by coin: a
 * balance check followed by a server-built Ethereum-style transaction, gathering UTXOs for local
 * signing on BTC and side chains, or server-assisted Bitcoin Cash signing. Network and signing
 * work runs on new threads or helper tasks, while confirm, progress and error dialogs are shown on
 * the held activity. Later steps read pendingSend, so a start method must run before them.
 * Hardware signing reports back through the TxSigningHelper listener methods and
 * handleActivityResult.
 */
package com.walletconnect;

import com.melrofen.util.TxTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Intent;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanIntResult;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.BroadCastService;
import com.melrofen.api.service.TokenService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.model.AddressType;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.ExtractOtherAssets.ExtractBtcUtxo;
import com.melrofen.model.SendAddress;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.detect.AddressInfo;
import com.melrofen.model.detect.DetectBitcoinCashSignInfo;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

public class SendFlowController implements TxSigningHelper.SignStateListener {
    /**
     * Gson shared by the Retrofit clients built here and in BccUtxoFetchTask. It maps lower-case
     * underscored JSON names to Java fields, so "tx_hash" becomes txHash, and it reads dates with
     * DateTypeAdapter.
     */
    public static final Gson gson;
    public BaseDialogActivity activity;
    /**
     * Each call to showProgress or showProgressWith replaces this dialog. dismissProgress closes
     * whichever dialog is stored here at that moment.
     */
    public LoadingDialog progressDialog = new LoadingDialog();
    /**
     * Set by signWithDevice and passed as isToken to broadcastSignedTx once the device has signed.
     * It decides whether a broadcast failure shows the token fee reminder or a generic error.
     */
    public boolean notifyOnError;
    /**
     * Only the three-argument constructor sets this field; it stays null otherwise. The
     * custom-account paths in BalanceDialogAction, TokenBalanceDialogAction and openSendScreen
     * call startImport on it, so those paths need that constructor.
     */
    public AccountLoginFlow authenticator;
    public ActivityResultHelper dispatcher;
    /**
     * When this is non-null, DetectSendTask hands matching Bitcoin Cash sign info to it instead of
     * signing here.
     */
    public DetectResultCallback detectCallback;
    public AppContext appContext = MelrofenApplication_.getInstance();
    /**
     * Context of the last startSend or startTokenSend call. fetchSigningInfoAndSign,
     * startTokenSigning, broadcastTx, showTokenFeeRemind and openSendScreen all read it, so it
     * must be set first.
     */
    public SendContext pendingSend;
    /**
     * Created on first need by signWithDevice to scan for the hardware device when it is not
     * connected, and reused after that.
     */
    public BitHdConnector passwordGuard;
    /**
     * Holds the coin code given to signWithDevice until onTxSigned uses it for broadcasting.
     * onTxSigned and onFailed clear it.
     */
    public String pendingPassword;
    /**
     * Non-null only while a device signing is running, and handleActivityResult forwards results
     * only then.
     */
    public TxSigningHelper signer;
    /**
     * Created together with the signer in signWithDevice. onTxSigned and onFailed dismiss it and
     * onClosed starts its timeout, so those callbacks assume signWithDevice has already run.
     */
    public ProgressController sendHelper;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gson = gsonBuilder.create();
    }

    public interface DetectResultCallback {
        void onResult(DetectBitcoinCashSignInfo detectBitcoinCashSignInfo);
    }

    public interface UserCallback {
        void onResult(User user);
    }

    /**
     * Has the same shape as UserCallback but is taken only by authenticateCoin, whose login result
     * TokenUserLoginCallback receives.
     */
    public interface UserResultCallback {
        void onResult(User user);
    }

    public SendFlowController(BaseDialogActivity activity, ActivityResultHelper dispatcher) {
        this.activity = activity;
        this.dispatcher = dispatcher;
        this.detectCallback = null;
    }

    public SendFlowController(BaseDialogActivity activity, ActivityResultHelper dispatcher, DetectResultCallback callback) {
        this.activity = activity;
        this.dispatcher = dispatcher;
        this.detectCallback = callback;
    }

    public SendFlowController(BaseDialogActivity activity, AccountLoginFlow authenticator, ActivityResultHelper dispatcher) {
        this.activity = activity;
        this.authenticator = authenticator;
        this.dispatcher = dispatcher;
        this.detectCallback = null;
    }

    /**
     * Records a fresh SendContext as pendingSend and picks an extraction path from the coin to
     * extract. buyCoin is stored as context.coin and sendCoin as context.detectCoin. Any coin
     * matched by none of the branches only replaces pendingSend and shows nothing.
     */
    public void startSend(Coin buyCoin, Coin sendCoin, String address, HDSeed.Path path, int i, AddressType addressType) {
        SendContext context = new SendContext();
        context.coin = buyCoin;
        context.detectCoin = sendCoin;
        context.address = address;
        context.path = path;
        context.addressIndex = i;
        context.addressType = addressType;
        this.pendingSend = context;
        // This check comes first, so a coin flagged isDetectEt takes the balance path even if it
        // is also named in a later branch.
        if (sendCoin.isDetectEt()) {
            // buyCoin is passed as base and sendCoin as coin, and BalanceCheckTask then treats
            // sendCoin as its target coin.
            startCoinExtraction(address, buyCoin, sendCoin);
        } else if (sendCoin == Coin.BTC) {
            extractBtcUtxos(context);
        } else if (sendCoin == Coin.SBTC || sendCoin == Coin.BCD || sendCoin == Coin.BTV) {
            extractSideChainUtxos(context);
        } else if (sendCoin == Coin.BCHSV || sendCoin == Coin.BCC || sendCoin == Coin.BCHA) {
            extractBitcoinCash(context);
        }
    }

    /**
     * Token version of startSend. No detectCoin is set, so this context suits only the token
     * steps, which read coin, tokenInfo and address.
     */
    public void startTokenSend(Coin base, TokenService.TokenInfo tokenInfo, String sendAddress, HDSeed.Path path, int addressIndex, AddressType addressType) {
        SendContext context = new SendContext();
        context.coin = base;
        context.tokenInfo = tokenInfo;
        context.address = sendAddress;
        context.path = path;
        context.addressIndex = addressIndex;
        context.addressType = addressType;
        this.pendingSend = context;
        startTokenExtraction(sendAddress, base, tokenInfo);
    }

    public void startTokenExtraction(String address, Coin base, TokenService.TokenInfo tokenInfo) {
        // Progress is shown on the calling thread before the worker starts, and
        // TokenBalanceCheckTask closes it on each of its outcomes.
        showProgress();
        new Thread(new TokenBalanceCheckTask(this, tokenInfo, base, address)).start();
    }

    public void startCoinExtraction(String address, Coin base, Coin coin) {
        // BalanceCheckTask closes this progress dialog on each of its outcomes.
        showProgress();
        new Thread(new BalanceCheckTask(this, coin, base, address)).start();
    }

    /**
     * Gathers BTC unspent outputs on a new thread. It validates the commission, turns each
     * explorer output into a RawOut with its signing key, stores the BTC fee and the user account
     * in the context, then opens the extraction confirm dialog. Unlike BccUtxoFetchTask, a missing
     * user address ends with an import error rather than a login.
     */
    public void extractBtcUtxos(final SendContext context) {
        new Thread(new Runnable() {
            public void run() {
                SendFlowController.this.showProgress();
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(httpLoggingInterceptor)
                        .build();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.client(okHttpClient);
                // The explorer host depends on the detect coin and comes from
                // BlockchainApi.UtxoAdapter.
                builder.baseUrl(BlockchainApi.UtxoAdapter.getHost(context.detectCoin));
                builder.addConverterFactory(GsonConverterFactory.create(SendFlowController.gson));
                builder.addCallAdapterFactory(new ApiCallAdapterFactory());
                BlockchainApi blockchainApi = builder
                        .build()
                        .create(BlockchainApi.class);
                FeeApi feeApi = ApiClient2.getService(FeeApi.class);
                UserService userService = ApiClient2.getService(UserService.class);
                BroadCastService broadCastService = ApiClient2.getService(BroadCastService.class);
                try {
                    context.commission = broadCastService.getDetectCommission(context.detectCoin.getCoinPathCode().toLowerCase(), context.coin.getCoinPathCode().toLowerCase());
                    // showImportError also closes the progress dialog, so both early exits in this
                    // thread leave no spinner.
                    if (!SendFlowController.this.isCommissionValid(context.detectCoin, context.commission)) {
                        SendFlowController.this.showImportError();
                        return;
                    }
                    ExtractBtcUtxo btcUtxo = blockchainApi.getBtcUtxos(context.address);
                    btcUtxo.getUtxos();
                    List<RawOut> outs = new ArrayList<>();
                    for (ExtractBtcUtxo.BtcUtxo next : btcUtxo.getUtxos()) {
                        RawOut out = new RawOut();
                        out.setValue(next.getValue());
                        out.setOutSn(next.getOutSn());
                        out.setScript(CoinUtils.hexToBytes(next.getScript()));
                        out.setTxHash(CoinUtils.hexToBytes(next.getTxHash()));
                        out.signingKey = SendFlowController.this.deriveKey(context);
                        outs.add(out);
                    }
                    context.outs = outs;
                    context.feeInfo = feeApi.getBtcFee();
                    context.user = userService.getUserByCoinEncoded(context.detectCoin.getCoinPathCode().toLowerCase(), WalletManager.getInstance().getPendingToken());
                    if (context.user == null || context.user.getAddress() == null) {
                        SendFlowController.this.showImportError();
                        return;
                    }
                    SendFlowController.this.dismissProgress();
                    SendFlowController.this.showDetectConfirm(context);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.dismissProgress();
                    SendFlowController.this.handleRetrofitError(e);
                }
            }
        }).start();
    }

    /**
     * Bitcoin Cash path: progress is shown first. Custom accounts then go straight to
     * prepareBchSigning on a new thread. Other accounts first make sure a user exists for the
     * detect coin through ensureHdUser, which then continues to prepareBchSigning.
     */
    public final void extractBitcoinCash(final SendContext context) {
        showProgress();
        if (WalletManager.getInstance().isCustomAccount()) {
            new Thread(new Runnable() {
                public void run() {
                    SendFlowController.this.prepareBchSigning(context);
                }
            }).start();
        } else {
            ensureHdUser(context);
        }
    }

    public final void extractSideChainUtxos(SendContext context) {
        new Thread(new BccUtxoFetchTask(this, context)).start();
    }

    /**
     * On a new thread, requests server-built signing info for moving the token balance from the
     * pending send address to the given address, then shows the locked send request through
     * confirmTokenTransfer. A null result shows an import error. A network error closes progress
     * and may show the token fee reminder.
     */
    public final void startTokenSigning(final Coin sendCoin, final TokenService.TokenInfo tokenInfo, final BigInteger balance, final String address) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    TxService.TxSigningInfo signingInfo = ApiClient2.getService(AddressApi.class).getOtherAssetSigningInfo(tokenInfo.getCode().toLowerCase(), sendCoin.getCoinPathCode().toLowerCase(), SendFlowController.this.pendingSend.address, address);
                    if (signingInfo != null) {
                        SendFlowController.this.confirmTokenTransfer(signingInfo, address, balance, tokenInfo, sendCoin);
                    } else {
                        SendFlowController.this.showImportError();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.dismissProgress();
                    SendFlowController.this.showTokenFeeRemind(e);
                }
            }
        }).start();
    }

    /**
     * Coin counterpart of startTokenSigning. Callers pass the balance task's source coin as
     * detectCoin and its target coin as sourceCoin. The service receives them in reverse order,
     * target first, which matches the order of the earlier balance request. Network errors go
     * through handleRetrofitError rather than the token fee reminder.
     */
    public final void fetchSigningInfoAndSign(final Coin detectCoin, final Coin sourceCoin, final BigInteger balance, final String address) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    TxService.TxSigningInfo signingInfo = ApiClient2.getService(AddressApi.class)
                            .getOtherAssetSigningInfo(sourceCoin.getCoinPathCode().toLowerCase(),
                                    detectCoin.getCoinPathCode().toLowerCase(),
                                    SendFlowController.this.pendingSend.address,
                                    address);
                    if (signingInfo != null) {
                        SendFlowController.this.confirmCoinTransfer(signingInfo,
                                address,
                                balance,
                                detectCoin,
                                sourceCoin);
                    } else {
                        SendFlowController.this.showImportError();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.dismissProgress();
                    SendFlowController.this.handleRetrofitError(e);
                }
            }
        }).start();
    }

    /**
     * Closes progress, then checks with verifyEthereumTx that the server-built transaction pays
     * balance to address in sendCoin. If the check fails, a dialog with the current user's id is
     * shown and nothing is sent. Otherwise a locked, non-editable send request is shown with the
     * server's fee, gas price and gas limit, and confirming it runs SignTxTask.
     */
    public void confirmCoinTransfer(TxService.TxSigningInfo txSigningInfo, String address, BigInteger balance, Coin detectCoin, Coin sendCoin) {
        dismissProgress();
        if (!txSigningInfo.unsignedTx.verifyEthereumTx(address, balance, sendCoin)) {
            ConfirmDialogBuilder.DialogBuilder msgBuilder = ConfirmDialogBuilder.builder();
            msgBuilder.message(this.activity.getString(R.string.user_address_validation_fail, new Object[]{Long.valueOf(User.getInstance().getId())}));
            msgBuilder.build().show(this.activity.getSupportFragmentManager());
            return;
        }
        SendAddress sendAddress = new SendAddress(SendAddress.State.NoEdit);
        sendAddress.setAddress(address);
        sendAddress.setAmountText(BitcoinUnit.ETH.formatETH(balance));
        sendAddress.setLocked(true);
        BigInteger btFee = BigInteger.valueOf(txSigningInfo.unsignedTx.getFee());
        SendRequestFactory.SendRequestBuilder requestBuilder = SendRequestFactory.builder();
        requestBuilder.address(sendAddress);
        requestBuilder.fee(btFee);
        requestBuilder.gasPrice(txSigningInfo.getGasPrice());
        requestBuilder.gasLimit(txSigningInfo.getGasLimit());
        requestBuilder.unit(BitcoinUnit.ETH);
        requestBuilder.lockAmount(true);
        requestBuilder.coin(sendCoin);
        SendRequest request = requestBuilder.build();
        request.setOnSend(new SignTxTask(this, txSigningInfo, detectCoin, sendCoin));
        request.show(this.activity.getSupportFragmentManager());
    }

    /**
     * Token counterpart of confirmCoinTransfer. The transaction is checked against the coin named
     * by the token code, and the locked amount is formatted with the token's unit decimals.
     * Confirming runs SignTokenTxTask with base as its detect coin.
     */
    public void confirmTokenTransfer(TxService.TxSigningInfo txSigningInfo, String address, BigInteger value, TokenService.TokenInfo tokenInfo, Coin base) {
        dismissProgress();
        Coin sendCoin = Coin.fromValue(tokenInfo.getCode());
        if (!txSigningInfo.unsignedTx.verifyEthereumTx(address, value, sendCoin)) {
            ConfirmDialogBuilder.DialogBuilder msgBuilder = ConfirmDialogBuilder.builder();
            msgBuilder.message(this.activity.getString(R.string.user_address_validation_fail, new Object[]{Long.valueOf(User.getInstance().getId())}));
            msgBuilder.build().show(this.activity.getSupportFragmentManager());
            return;
        }
        SendAddress sendAddress = new SendAddress(SendAddress.State.NoEdit);
        sendAddress.setAddress(address);
        sendAddress.setAmountText(AddressFormatter.formatAmount(tokenInfo.getUnitDecimal(), value.toString()));
        sendAddress.setLocked(true);
        long fee = txSigningInfo.unsignedTx.getFee();
        SendRequestFactory.SendRequestBuilder requestBuilder = SendRequestFactory.builder();
        requestBuilder.address(sendAddress);
        requestBuilder.fee(BigInteger.valueOf(fee));
        requestBuilder.gasPrice(txSigningInfo.getGasPrice());
        requestBuilder.gasLimit(txSigningInfo.getGasLimit());
        requestBuilder.unit(BitcoinUnit.ETH);
        requestBuilder.lockAmount(true);
        requestBuilder.tokenInfo(tokenInfo);
        SendRequest request = requestBuilder.build();
        request.setOnSend(new SignTokenTxTask(this, txSigningInfo, base, tokenInfo));
        request.show(this.activity.getSupportFragmentManager());
    }

    public void dismissProgress() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs TokenUserFetchTask on a new thread. That task may log in the coin named by the token
     * before it loads the token user and calls callback.
     */
    public final void fetchTokenUserAsync(TokenService.TokenInfo tokenInfo, UserCallback callback) {
        new Thread(new TokenUserFetchTask(this, tokenInfo, callback)).start();
    }

    /**
     * Looks up the user for the token code on a new thread. A missing user or address triggers
     * loginTokenUser, whose result is forwarded to callback. A network error only closes progress,
     * so callback is not called in that case.
     */
    public void fetchUserForToken(final TokenService.TokenInfo tokenInfo, final UserCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    User user = ApiClient2.getService(UserService.class).getUserByCoinEncoded(tokenInfo.getCode().toLowerCase(), WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getAddress() == null) {
                        SendFlowController.this.loginTokenUser(tokenInfo, new UserCallback() {
                            public void onResult(User user) {
                                callback.onResult(user);
                            }
                        });
                    } else {
                        callback.onResult(user);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.dismissProgress();
                }
            }
        }).start();
    }

    /**
     * Coin version of fetchUserForToken. It uses the coin's lower-case path code and
     * loginCoinUser.
     */
    public final void fetchUser(final Coin coin, final UserCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    User user = ApiClient2.getService(UserService.class).getUserByCoinEncoded(coin.getCoinPathCode().toLowerCase(), WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getAddress() == null) {
                        SendFlowController.this.loginCoinUser(coin, new UserCallback() {
                            public void onResult(User user) {
                                callback.onResult(user);
                            }
                        });
                    } else {
                        callback.onResult(user);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.dismissProgress();
                }
            }
        }).start();
    }

    /**
     * Logs in the coin named by the token code with a signed challenge. First a server nonce for
     * the account's address is fetched synchronously on the calling thread. A one-time password is
     * made by SHA-256 hashing 16 random bytes into hex. The message built from password and nonce
     * is signed both by the seed's signing key and by the coin account's signer. The login call
     * itself is asynchronous: a successful response with a user address reaches callback, a
     * successful response without one shows an import error, and any other failure only closes
     * progress.
     */
    public final void loginTokenUser(TokenService.TokenInfo tokenInfo, final UserCallback callback) {
        HDSeed seed = HDSeed.getInstance();
        CoinAccount key = seed.forCoin(Coin.fromValue(tokenInfo.getCode()));
        String coin = tokenInfo.getCode().toLowerCase();
        UserService userService = ApiClient2.getService(UserService.class);
        UserService.NonceResult nonceResult = userService.getLoginNonce(coin, key.getPublicKey().toAddress());
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        String password = CoinUtils.toHexString(Sha256Hash.of(randomBytes).getBytes());
        String message = String.format("bitid://wallet.example/password/%s/nonce/%s", new Object[]{password, nonceResult.getNonce()});
        String signature = seed.getSigningKey().signMessage(message);
        String altSignature = key.getSigner().signMessage(message);
        ApiClient2.getService(UserService.class).loginAsync(coin, key.getPublicKey().toAddress(), password, signature, altSignature).enqueue(new Callback<User>() {
            public void onFailure(Call<User> call, Throwable t) {
                t.printStackTrace();
                SendFlowController.this.dismissProgress();
            }

            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    User user = response.body();
                    if (user == null || user.getAddress() == null) {
                        SendFlowController.this.showImportError();
                        return;
                    } else {
                        callback.onResult(response.body());
                        return;
                    }
                }
                SendFlowController.this.dismissProgress();
            }
        });
    }

    /**
     * Same login as loginTokenUser, keyed by the coin's lower-case path code. The difference is
     * that a returned user without an address still reaches callback; only a null body shows the
     * import error.
     */
    public final void loginCoinUser(Coin coin, final UserCallback callback) {
        HDSeed seed = HDSeed.getInstance();
        CoinAccount key = seed.forCoin(coin);
        String coinType = coin.getCoinPathCode().toLowerCase();
        UserService userService = ApiClient2.getService(UserService.class);
        UserService.NonceResult nonceResult = userService.getLoginNonce(coinType, key.getPublicKey().toAddress());
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        String password = CoinUtils.toHexString(Sha256Hash.of(randomBytes).getBytes());
        String message = String.format("bitid://wallet.example/password/%s/nonce/%s", new Object[]{password, nonceResult.getNonce()});
        String signature = seed.getSigningKey().signMessage(message);
        String altSignature = key.getSigner().signMessage(message);
        ApiClient2.getService(UserService.class).loginAsync(coinType, key.getPublicKey().toAddress(), password, signature, altSignature).enqueue(new Callback<User>() {
            public void onFailure(Call<User> call, Throwable t) {
                t.printStackTrace();
                SendFlowController.this.dismissProgress();
            }

            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    User user = response.body();
                    if (user == null) {
                        SendFlowController.this.showImportError();
                    } else {
                        callback.onResult(user);
                    }
                } else {
                    SendFlowController.this.dismissProgress();
                }
            }
        });
    }

    /**
     * Same login again, but keyed by coin.getCode() as given rather than a lower-case path code,
     * and reporting through UserResultCallback. A user without an address shows an import error.
     */
    public final void authenticateCoin(Coin coin, final UserResultCallback callback) {
        HDSeed seed = HDSeed.getInstance();
        CoinAccount key = seed.forCoin(coin);
        String coinType = coin.getCode();
        UserService.NonceResult nonceResult = ApiClient2.getService(UserService.class).getLoginNonce(coinType, key.getPublicKey().toAddress());
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        String password = CoinUtils.toHexString(Sha256Hash.of(randomBytes).getBytes());
        String message = String.format("bitid://wallet.example/password/%s/nonce/%s", new Object[]{password, nonceResult.getNonce()});
        String signature = seed.getSigningKey().signMessage(message);
        String altSignature = key.getSigner().signMessage(message);
        ApiClient2.getService(UserService.class).loginAsync(coinType, key.getPublicKey().toAddress(), password, signature, altSignature).enqueue(new Callback<User>() {
            public void onFailure(Call<User> call, Throwable t) {
                t.printStackTrace();
                SendFlowController.this.dismissProgress();
            }

            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    User user = response.body();
                    if (user == null || user.getAddress() == null) {
                        SendFlowController.this.showImportError();
                    } else {
                        callback.onResult(response.body());
                    }
                } else {
                    SendFlowController.this.dismissProgress();
                }
            }
        });
    }

    /**
     * Asks the address service, on the calling thread, for server-built Bitcoin Cash sign info for
     * the context's coins and address. The alert appears only when getAmount() exceeds the
     * transaction's fee field: 50000 against a fee of 1000 shows it, after the context's index,
     * path and address type are attached as the signing address. 800 against the same fee shows
     * the not-enough-money toast instead, and null info shows the no-money toast.
     */
    public void prepareBchSigning(final SendContext context) {
        try {
            DetectBitcoinCashSignInfo detectSignInfo = ApiClient2.getService(AddressApi.class).findAddress(context.detectCoin.code, context.coin.code, context.address);
            if (detectSignInfo != null) {
                // getAmount() is stored in fee and getExtractFee() in balance.
                // showAnotherAssetsAlert receives them, in that order, as its amount and fee
                // arguments.
                long fee = detectSignInfo.unsignedTx.getAmount();
                long balance = detectSignInfo.unsignedTx.getExtractFee();
                if (fee > detectSignInfo.unsignedTx.fee) {
                    detectSignInfo.unsignedTx.setSigningAddress(new UnsignedTx.SigningAddress(context.addressIndex, context.path, context.addressType));
                    showAnotherAssetsAlert(context, detectSignInfo, fee, balance);
                } else {
                    showToast(R.string.import_key_error_money_not_enough);
                }
            } else {
                showToast(R.string.import_key_error_no_money);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /**
     * True only when the address derived from the wallet's root key for coin, first at the
     * commission's path and then at its index, equals the commission address sent by the server.
     * False when no root key can be loaded.
     */
    public final boolean isCommissionValid(Coin coin, BroadCastService.DetectCommission detectCommission) {
        HDSeed.Path path = HDSeed.Path.fromValue(detectCommission.path);
        DeterministicKey rootKey = WalletKeys.loadRootKey(40001, coin);
        if (rootKey != null) {
            return rootKey.derive(path.value()).derive(detectCommission.index).toAddress(coin).equals(detectCommission.address);
        }
        return false;
    }

    /**
     * Totals the context's outputs. A positive total is stored as context.amount and shown in the
     * detect coin's unit with the coin code, plus the commission rate when that rate is above
     * zero; for example, outputs of 30000 and 20000 give an amount of 50000. Confirming runs
     * SignCheckTask. A total of zero, including an empty output list, shows the no-assets dialog
     * and leaves context.amount unchanged.
     */
    public final void showDetectConfirm(final SendContext context) {
        if (sumOutputValues(context.outs) > 0) {
            context.amount = sumOutputValues(context.outs);
            String msg = context.detectCoin.getBitUnit().format(String.valueOf(context.amount));
            String coinCode = context.detectCoin.getSimpleCoincode();
            String formatted = String.format(this.activity.getString(R.string.detect_exist_another_assets_alert), new Object[]{msg, coinCode});
            // context.commission must already be set, and both UTXO-gathering paths set it before
            // calling here.
            if (context.commission.feeRate > 0) {
                formatted = String.format("%s %s", new Object[]{formatted, String.format(this.activity.getString(R.string.detect_commission), new Object[]{Integer.valueOf(context.commission.feeRate)})});
            }
            ConfirmDialogBuilder.DialogBuilder msgBuilder = ConfirmDialogBuilder.builder();
            msgBuilder.message(formatted);
            msgBuilder.confirmText(this.activity.getString(R.string.extract_assets));
            msgBuilder.cancelText(this.activity.getString(R.string.cancel));
            msgBuilder.showCancel(true);
            ConfirmDialog confirmDialog = msgBuilder.build();
            confirmDialog.setOnConfirm(new SignCheckTask(this, context));
            confirmDialog.show(this.activity.getSupportFragmentManager());
            return;
        }
        ConfirmDialogBuilder.DialogBuilder msgBuilder2 = ConfirmDialogBuilder.builder();
        msgBuilder2.messageRes(R.string.detect_no_assets_alert);
        msgBuilder2.build().show(this.activity.getSupportFragmentManager());
    }

    /**
     * Uses the P2SH-P2WPKH purpose level when context.isP2shP2wpkh() is true and the normal level
     * otherwise, then derives the key for the context's path and address index. The key always
     * comes from context.coin, never from detectCoin.
     */
    public final DeterministicKey deriveKey(SendContext context) {
        DeterministicKey rootKey;
        if (context.isP2shP2wpkh()) {
            rootKey = HDSeed.forLevel(HDSeed.PurposePathLevel.P2SHP2WPKH).forCoin(context.coin).deriveKey(context.path, context.addressIndex, HDSeed.PurposePathLevel.P2SHP2WPKH);
        } else {
            rootKey = HDSeed.forLevel(HDSeed.PurposePathLevel.Normal).forCoin(context.coin).deriveKey(context.path, context.addressIndex, HDSeed.PurposePathLevel.Normal);
        }
        return rootKey;
    }

    /**
     * Adds the output values as longs. An empty list gives 0, and a sum past Long.MAX_VALUE wraps
     * as long arithmetic does.
     */
    public final long sumOutputValues(List<RawOut> outputs) {
        long total = 0;
        for (RawOut output : outputs) {
            total += output.getValue();
        }
        return total;
    }

    /**
     * Builds and signs the extraction transaction locally with TxTool. It passes the gathered
     * outputs, the user's address, the commission address and rate, context.amount, the fee from
     * feeInfo and the segwit flag. signatures carries the extra inputs: the BCD block hash, or
     * nothing for other coins. A null result shows the import error; otherwise a locked send
     * address with the amount leads to broadcastSignedBytes.
     */
    public final void signTransaction(SendContext context, byte[]... signatures) {
        byte[] hash = new TxTool().signExtractTx(context.detectCoin, context.outs, context.user.getAddress(), context.commission.address, context.amount, context.feeInfo.getFee(), context.commission.feeRate, context.isP2shP2wpkh(), signatures);
        if (hash == null) {
            showImportError();
            return;
        }
        SendAddress sendAddress = new SendAddress(SendAddress.State.NoEdit);
        sendAddress.setAddress(context.user.getAddress());
        sendAddress.setAmount(context.amount);
        sendAddress.setAmountText(context.detectCoin.getBitUnit().format(String.valueOf(context.amount)));
        sendAddress.setLocked(true);
        broadcastSignedBytes(sendAddress, context, hash);
    }

    /**
     * Shows a locked send request with the context's fee and detect coin. Confirming runs
     * SendBytesTask with the signed bytes, and cancelling does nothing.
     */
    public void broadcastSignedBytes(SendAddress sendAddress, SendContext context, byte[] signedBytes) {
        SendRequestFactory.SendRequestBuilder requestBuilder = SendRequestFactory.builder();
        requestBuilder.address(sendAddress);
        requestBuilder.fee(BigInteger.valueOf(context.feeInfo.getFee()));
        requestBuilder.lockAmount(true);
        requestBuilder.coin(context.detectCoin);
        SendRequest request = requestBuilder.build();
        request.setOnSend(new SendBytesTask(this, signedBytes, context));
        request.setOnCancel(new Runnable() {
            public void run() {
            }
        });
        request.show(this.activity.getSupportFragmentManager());
    }

    // Moves the chain id encoded in the signature's v value from the source chain to the destination chain.
    public String replaceChainId(Coin source, Coin dest, String signedTx) {
        String signedTx2 = signedTx;
        // Only hex strings longer than 128 characters are changed, and the text after the first
        // 128 characters is read as the v value. Any other input, or a parse failure caught below,
        // comes back unchanged.
        if (source.isReplaceChainIdForAssetDetect() && source.isReplaceChainIdForAssetDetect() && !Utils.isEmpty(signedTx2) && signedTx2.length() > 128) {
            try {
                String subVStr = signedTx2.substring(128, signedTx.length());
                BigInteger v = new BigInteger(subVStr, 16);
                // v values below the source's chainId*2+35 are left unchanged. Example: source
                // chain id 3 and destination 5 give a threshold of 41, and v = 41 becomes 41 - 6 +
                // 10 = 45, written back as hex after the first 128 characters.
                if (v.longValue() >= source.getChainId() * 2L + 35L) {
                    BigInteger fixV = v.subtract(BigInteger.valueOf(source.getChainId() * 2L)).add(BigInteger.valueOf(dest.getChainId() * 2L));
                    signedTx2 = signedTx.substring(0, 128) + CoinUtils.toHexString(ByteArrays.fromLong(fixV.longValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return signedTx2;
    }

    public final void showImportError() {
        dismissProgress();
        ToastUtils.showRes(this.activity, R.string.import_hd_key_detect_error);
    }

    /**
     * Used for non-custom accounts before Bitcoin Cash signing. On a new thread it looks up the
     * user for the detect coin. When no user with an address exists, it logs in synchronously with
     * the same signed challenge as loginCoinUser, keyed by detectCoin.code. A failed or invalid
     * login shows the detection error toast. Otherwise, and when a user already existed,
     * prepareBchSigning runs on this same thread.
     */
    public final void ensureHdUser(final SendContext context) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String coin = context.detectCoin.code;
                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.getUserByCoinEncoded(coin, WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getAddress() == null) {
                        HDSeed seed = HDSeed.getInstance();
                        CoinAccount key = seed.forCoin(context.detectCoin);
                        String e = key.getPublicKey().toAddress();
                        UserService.NonceResult nonceResult = userService.getLoginNonce(coin, e);
                        byte[] randomBytes = new byte[16];
                        new SecureRandom().nextBytes(randomBytes);
                        String password = CoinUtils.toHexString(Sha256Hash.of(randomBytes).getBytes());
                        String message = String.format("bitid://wallet.example/password/%s/nonce/%s", new Object[]{password, nonceResult.getNonce()});
                        User user2 = userService.login(coin, e, password, seed.getSigningKey().signMessage(message), key.getSigner().signMessage(message));
                        if (user2 == null || !User.isValid(user2, context.detectCoin)) {
                            SendFlowController.this.showToast(R.string.import_hd_key_detect_error);
                            return;
                        }
                    }
                    SendFlowController.this.prepareBchSigning(context);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.showError(e);
                }
            }
        }).start();
    }

    public void onSendSuccess() {
        dismissProgress();
        if (this.activity != null) {
            ToastUtils.showRes(this.activity, R.string.tx_send_success);
        }
    }

    /**
     * Submits the comma-joined signatures on the calling thread, together with the server's
     * transaction id, the detect coin, the base coin and the pending address. A null or
     * unsuccessful result shows the detection error toast, and network errors go to showError.
     */
    public void broadcastTx(String txUnsignedId, String unsignedSignBytes) {
        Coin sendCoin = this.pendingSend.detectCoin;
        try {
            BooleanIntResult result = ApiClient2.getService(AddressApi.class)
                    .findSignedAddress(sendCoin.code,
                            txUnsignedId,
                            unsignedSignBytes,
                            this.pendingSend.coin.code,
                            this.pendingSend.address);
            if (result == null || !result.isSuccess()) {
                showToast(R.string.import_hd_key_detect_error);
            } else {
                onSendSuccess();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /**
     * Sends the signed transaction with the ExtractCoin type on a new thread. A non-null reply
     * shows success and posts a refresh event; a null reply shows a server error; progress closes
     * in both cases. On a network error, isToken decides between the token fee reminder and a
     * server error toast.
     */
    public final void broadcastSignedTx(final String signedBytes, final TxService.TxSigningInfo signingInfo, final String coinCode, final boolean isToken) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (ApiClient2.getService(TxService.class).sendTx(coinCode.toLowerCase(), signingInfo.unsignedTxId, signedBytes, TxService.SendTx.Type.ExtractCoin.getValue(), null) != null) {
                        ToastUtils.showRes(SendFlowController.this.activity, R.string.tx_send_success);
                        EventBus.getDefault().post(new RefreshEvent("refresh"));
                    } else {
                        ToastUtils.showRes(SendFlowController.this.activity, R.string.network_server_error);
                    }
                    SendFlowController.this.dismissProgress();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    SendFlowController.this.dismissProgress();
                    if (isToken) {
                        SendFlowController.this.showTokenFeeRemind(e);
                    } else {
                        ToastUtils.showRes(SendFlowController.this.activity, R.string.network_server_error);
                    }
                }
            }
        }).start();
    }

    /**
     * Closes progress and, if an activity is held, shows a confirm dialog with the amount
     * formatted in the detect coin's bitcoin unit. A positive fee is appended as a second
     * sentence. The dialog ignores touches outside it, and confirming runs DetectSendTask with the
     * sign info.
     */
    public void showAnotherAssetsAlert(SendContext context, DetectBitcoinCashSignInfo result, long amount, long fee) {
        dismissProgress();
        if (this.activity != null) {
            Coin coin = context.detectCoin;
            String coinCode = CoinHelper.getSimpleCode(coin.code);
            String formatted = this.appContext.getString(R.string.detect_exist_another_assets_alert, new Object[]{UnitUtil.format(amount, coin.getBitcoinUnit()), coinCode});
            if (fee > 0) {
                formatted = String.format("%s %s", new Object[]{formatted, String.format(this.activity.getString(R.string.detect_exist_another_assets_fee_alert), new Object[]{UnitUtil.format(fee, coin.getBitcoinUnit()) + " " + coinCode})});
            }
            ConfirmDialogBuilder.DialogBuilder msgBuilder = ConfirmDialogBuilder.builder();
            msgBuilder.message(formatted);
            msgBuilder.cancelText(this.appContext.getString(R.string.cancel));
            msgBuilder.showCancel(true);
            ConfirmDialog confirmDialog = msgBuilder.build();
            confirmDialog.setOnConfirm(new DetectSendTask(this, context, result));
            confirmDialog.setCancelOnTouchOutside(false);
            confirmDialog.show(this.activity.getSupportFragmentManager());
        }
    }

    /**
     * API error code 404 shows the no-money toast. Any other code, or no code at all, shows the
     * parser's message text.
     */
    public void showError(RetrofitError error) {
        dismissProgress();
        if (this.activity != null) {
            if (ApiErrorParser.getErrorCode(error) == null || ApiErrorParser.getErrorCode(error).intValue() != 404) {
                ToastUtils.showText(this.activity, ApiErrorParser.getErrorMessage(error));
            } else {
                ToastUtils.showRes(this.activity, R.string.import_key_error_no_money);
            }
        }
    }

    /**
     * HTTP errors with no response or a status below 500, such as 404, show the network error
     * toast, as does any kind other than HTTP and UNEXPECTED. HTTP statuses of 500 and above, such
     * as 503, and UNEXPECTED errors fall through to the no-assets dialog.
     */
    public final void handleRetrofitError(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.HTTP) {
            if (error.getResponse() == null || error.getResponse().code() < 500) {
                ToastUtils.showText(this.activity, MelrofenApplication_.getInstance().getString(R.string.network_error));
                return;
            }
        } else if (error.getKind() != RetrofitError.Kind.UNEXPECTED) {
            ToastUtils.showText(this.activity, MelrofenApplication_.getInstance().getString(R.string.network_error));
            return;
        }
        ConfirmDialogBuilder.DialogBuilder msgBuilder = ConfirmDialogBuilder.builder();
        msgBuilder.messageRes(R.string.detect_no_assets_alert);
        msgBuilder.build().show(this.activity.getSupportFragmentManager());
    }

    /**
     * With asyncCall true, shows progress and runs broadcastTx on a new thread. With false,
     * broadcastTx runs on the caller's thread; signDetectedTx uses this because it already runs on
     * its own thread.
     */
    public void broadcastTxAsync(final String txUnsignedId, final String unsignedSignBytes, boolean asyncCall) {
        if (asyncCall) {
            showProgress();
            new Thread(new Runnable() {
                public void run() {
                    SendFlowController.this.broadcastTx(txUnsignedId, unsignedSignBytes);
                }
            }).start();
            return;
        }
        broadcastTx(txUnsignedId, unsignedSignBytes);
    }

    public void showToast(int resId) {
        dismissProgress();
        if (this.activity != null) {
            ToastUtils.showRes(this.activity, resId);
        }
    }

    /**
     * Acts only for API error code 10568 when the parsed result reports success; any other error
     * shows nothing here. With a pendingSend holding a coin and token info, the message combines
     * the parsed text with the sender coin, token and display codes; otherwise the parsed text is
     * used alone. Confirming opens the send screen through openSendScreen.
     */
    public void showTokenFeeRemind(RetrofitError error) {
        String message;
        Integer errorCode = ApiErrorParser.getErrorCode(error);
        if (errorCode != null && errorCode.intValue() == 10568 && ApiErrorParser.getErrorResult(error, 10568).second.isSuccess()) {
            if (this.pendingSend != null && this.pendingSend.coin != null && this.pendingSend.tokenInfo != null) {
                String senderCoinCode = this.pendingSend.coin.getSimpleCoincode();
                String tokenCode = this.pendingSend.tokenInfo.getCode();
                String tokenDisplayCode = this.pendingSend.tokenInfo.getDisplayCode();
                String recipientCoin = Coin.fromValue(tokenCode).getSimpleCoincode();
                // The string resource receives seven arguments in this fixed order, and the
                // recipient and sender codes appear more than once.
                message = this.activity.getString(R.string.token_extract_fee_remind, new Object[]{ApiErrorParser.getErrorResult(error, 10568).first, senderCoinCode, recipientCoin, tokenDisplayCode, recipientCoin, senderCoinCode, recipientCoin});
            } else {
                message = ApiErrorParser.getErrorResult(error, 10568).first;
            }
            ConfirmDialogBuilder.DialogBuilder actionBuilder = ConfirmDialogBuilder.builder();
            actionBuilder.message(message);
            actionBuilder.showCancel(true);
            actionBuilder.cancelText(this.activity.getString(R.string.cancel));
            actionBuilder.confirmText(this.activity.getString(R.string.token_extract_fee_into));
            ConfirmDialog actionDialog = actionBuilder.build();
            actionDialog.setOnConfirm(new Runnable() {
                public void run() {
                    SendFlowController.this.openSendScreen();
                }
            });
            actionDialog.show(this.activity.getSupportFragmentManager());
        }
    }

    /**
     * On a new thread, loads the HD seed from preferences, narrows it to the split coin for
     * context.coin, and signs each hash the unsigned transaction lists for this address index,
     * path and type. The signatures are joined as hex with commas, so two signatures give "AA,BB".
     * The result is submitted synchronously through broadcastTxAsync with the transaction id.
     */
    public void signDetectedTx(final SendContext context, final DetectBitcoinCashSignInfo result) {
        new Thread(new Runnable() {
            public void run() {
                Coin coin = context.detectCoin;
                AppPreferences_ preferences = new AppPreferences_(SendFlowController.this.appContext);
                HDSeed seed = new HDSeed(preferences.hdSeed().get()).forSplitCoin(context.coin);
                AddressInfo info = new AddressInfo(context.addressIndex, context.path, context.addressType);
                DetectBitcoinCashSignInfo.UnsignedTx unsignedTx = result.unsignedTx;
                List<byte[]> signatures = seed.signHashes(unsignedTx.getHashesToSign(info, unsignedTx.prevOutValues, coin));
                StringBuilder stringBuilder = new StringBuilder();
                for (byte[] signature : signatures) {
                    stringBuilder.append(CoinUtils.toHexString(signature));
                    stringBuilder.append(",");
                }
                // Removes the trailing comma. With no signatures the builder stays empty and the
                // result is an empty string.
                if (stringBuilder.length() > 0) {
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                String signedBytes = "" + stringBuilder.toString();
                SendFlowController.this.broadcastTxAsync("" + String.valueOf(result.unsignedTxId), signedBytes, false);
            }
        }).start();
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo unsignedTx, String signedTx) {
        this.signer = null;
        this.sendHelper.dismiss();
        if (Utils.isEmpty(this.pendingPassword)) {
            showImportError();
            return;
        }
        showProgressWith(R.string.bithd_sendtx_progress_bro);
        broadcastSignedTx(signedTx, unsignedTx, this.pendingPassword, this.notifyOnError);
        this.pendingPassword = null;
    }

    @Override
    public void onFailed() {
        this.signer = null;
        dismissProgress();
        this.sendHelper.dismiss();
        this.pendingPassword = null;
    }

    @Override
    public void onClosed() {
        dismissProgress();
        this.sendHelper.startTimeout(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                SendFlowController.this.onFailed();
            }
        });
    }

    /**
     * Creates a new progress dialog on every call and stores it in progressDialog. Without an
     * activity the dialog is created but not shown.
     */
    public void showProgress() {
        this.progressDialog = LoadingDialogBuilder.builder().build();
        if (this.activity != null) {
            this.progressDialog.show(this.activity.getSupportFragmentManager());
        }
    }

    /**
     * Closes the current dialog only if it is attached, then shows a new one with the given
     * message.
     */
    public void showProgressWith(int strResId) {
        if (this.progressDialog != null && this.progressDialog.isAdded()) {
            this.progressDialog.dismiss();
        }
        LoadingDialogBuilder progressBuilder = LoadingDialogBuilder.builder();
        progressBuilder.message(strResId);
        this.progressDialog = progressBuilder.build();
        if (this.activity != null) {
            this.progressDialog.show(this.activity.getSupportFragmentManager());
        }
    }

    /**
     * With the hardware device connected, stores coinCode and custom for onTxSigned, shows signing
     * progress and starts TxSigningHelper, which reports back through onTxSigned, onFailed or
     * onClosed. Without a connection, a BitHdConnector is created once and starts scanning. On
     * reconnection the listener calls this method again with the same arguments and then clears
     * itself.
     */
    public void signWithDevice(final TxService.TxSigningInfo unsignedTx, final Coin detectCoin, final String coinCode, final boolean custom) {
        if (HardwareWalletChecker.isConnected()) {
            this.pendingPassword = coinCode;
            this.notifyOnError = custom;
            showProgressWith(R.string.bithd_sendtx_progress_sign);
            this.signer = new TxSigningHelper(this.activity, this);
            this.sendHelper = new ProgressController(this.activity);
            this.signer.signTxWithCoins(unsignedTx, Coin.fromValue(coinCode), detectCoin);
            return;
        }
        if (this.passwordGuard == null) {
            this.passwordGuard = new BitHdConnector(this.activity);
        }
        this.passwordGuard.setListener(new BitHdConnector.ReconnectListener() {
            public void onReconnected() {
                SendFlowController.this.signWithDevice(unsignedTx, detectCoin, coinCode, custom);
                SendFlowController.this.passwordGuard.setListener(null);
            }
        });
        this.passwordGuard.startScan();
    }

    /**
     * Runs only when pendingSend has a coin, an address, and token info with a code. It gets a
     * user for the coin named by the token code, through the account import flow for custom
     * accounts or through CoinUserLoader otherwise. It then opens the single-transaction send
     * screen with that user's balance and the pending address as recipient. A failed import for a
     * custom account only closes progress, and an invalid loaded user shows the import error.
     */
    public void openSendScreen() {
        if (this.pendingSend != null && this.pendingSend.coin != null && !Utils.isEmpty(this.pendingSend.address) && this.pendingSend.tokenInfo != null && !Utils.isEmpty(this.pendingSend.tokenInfo.getCode())) {
            final Coin base = Coin.fromValue(this.pendingSend.tokenInfo.getCode());
            final String code = base.code;
            if (WalletManager.getInstance().isCustomAccount()) {
                this.authenticator.startImport(code, false, new AccountLoginFlow.ResultListener() {
                    public void onResult(boolean success, User u) {
                        SendFlowController.this.dismissProgress();
                        if (success) {
                            CoinDetail detail = new CoinDetail(code, CoinHelper.getSimpleCode(code), base.getPrecision(), u.getBalance().toString());
                            SendToAddress toAddress = new SendToAddress(code);
                            toAddress.setAddress(SendFlowController.this.pendingSend.address);
                            SendSingleTxActivity_.intent(SendFlowController.this.activity).sendToAddress(toAddress).coinDetail(detail).start();
                        }
                    }
                });
                return;
            }
            CoinUserLoader.getInstance().loadUser(base.getCode(), new CoinUserLoader.CoinDetailCallback() {
                public void onStart() {
                    SendFlowController.this.showProgress();
                }

                public void onSuccess(User user) {
                    if (User.isValid(user, base)) {
                        SendFlowController.this.dismissProgress();
                        CoinDetail detail = new CoinDetail(code, CoinHelper.getSimpleCode(code), base.getPrecision(), user.getBalance().toString());
                        SendToAddress toAddress = new SendToAddress(code);
                        toAddress.setAddress(SendFlowController.this.pendingSend.address);
                        SendSingleTxActivity_.intent(SendFlowController.this.activity).sendToAddress(toAddress).coinDetail(detail).start();
                    } else {
                        SendFlowController.this.showImportError();
                    }
                }

                public void onError(RetrofitError e) {
                    SendFlowController.this.dismissProgress();
                }
            });
        }
    }

    public void showAddressError() {
        dismissProgress();
        if (this.activity != null) {
            ConfirmDialogBuilder.DialogBuilder msgBuilder = ConfirmDialogBuilder.builder();
            msgBuilder.message(this.appContext.getString(R.string.user_address_validation_fail, new Object[]{Long.valueOf(User.getInstance().getId())}));
            msgBuilder.build().show(this.activity.getSupportFragmentManager());
        }
    }

    /**
     * Returns false when no device signing is running, leaving the result to the caller. Otherwise
     * the signer receives the result and true is returned.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.signer == null) {
            return false;
        }
        this.signer.onActivityResult(requestCode, resultCode, data);
        return true;
    }

    /**
     * Posts the signed hex to the broadcast service on the calling thread. It sends the detect
     * coin code twice, the base coin code, the commission address, the amount, and 1 or 0 for the
     * segwit flag. Status 1 shows success and posts a refresh event. Any other status shows the
     * error code followed directly by its message, so code 42 with "bad tx" gives "42bad tx".
     */
    public void broadcastRaw(String signedTxRawBytes, SendContext context) {
        BroadCastService broadcastService = ApiClient2.getService(BroadCastService.class);
        try {
            BroadCastService.BroadCastResult broadCastResult = broadcastService.broadcast(context.detectCoin.getCoinPathCode().toLowerCase(), context.detectCoin.getCoinPathCode().toLowerCase(), context.coin.getCoinPathCode().toLowerCase(), signedTxRawBytes, context.commission.address, context.amount, context.isP2shP2wpkh() ? 1 : 0);
            dismissProgress();
            if (broadCastResult.getStatus() == 1) {
                ToastUtils.showRes(this.activity, R.string.tx_send_success);
                EventBus.getDefault().post(new RefreshEvent("refresh"));
                return;
            }
            ToastUtils.showText(this.activity, String.valueOf(broadCastResult.getError().getCode()) + broadCastResult.getError().getMessage());
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgress();
            ToastUtils.showRes(this.activity, R.string.network_server_error);
        }
    }

    /**
     * Shows progress, then signs the server-built token transaction with the key for detectCoin on
     * a new thread. When detectCoin and the token both allow it, the chain id is moved from
     * detectCoin to the token's coin; an empty result keeps the unreplaced transaction. An invalid
     * private key ends with an import error; otherwise broadcastSignedTx sends the transaction as
     * a token.
     */
    public void broadcastToken(final TxService.TxSigningInfo signingInfo, final TokenService.TokenInfo tokenInfo, final Coin detectCoin) {
        showProgress();
        new Thread(new Runnable() {
            public void run() {
                try {
                    String signedTx = signingInfo.sign(detectCoin);
                    if (detectCoin.isReplaceChainIdForAssetDetect() && CoinHelper.isChainIdReplaceable(tokenInfo.getCode())) {
                        Coin tokenCoin = Coin.fromValue(tokenInfo.getCode());
                        String replaced = SendFlowController.this.replaceChainId(detectCoin, tokenCoin, signedTx);
                        if (!Utils.isEmpty(replaced)) {
                            signedTx = replaced;
                        }
                    }
                    SendFlowController.this.broadcastSignedTx(signedTx, signingInfo, tokenInfo.getCode(), true);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    SendFlowController.this.showImportError();
                }
            }
        }).start();
    }

    /**
     * Coin version of broadcastToken. It does not show progress itself, since SignTxRetryTask does
     * that first, and it moves the chain id only when both coins allow replacement.
     */
    public void broadcastCoin(final TxService.TxSigningInfo signingInfo, final Coin detectCoin, final Coin sourceCoin) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String signedTx = signingInfo.sign(detectCoin);
                    if (detectCoin.isReplaceChainIdForAssetDetect() && sourceCoin.isReplaceChainIdForAssetDetect()) {
                        String replaced = SendFlowController.this.replaceChainId(detectCoin, sourceCoin, signedTx);
                        if (!Utils.isEmpty(replaced)) {
                            signedTx = replaced;
                        }
                    }
                    SendFlowController.this.broadcastSignedTx(signedTx, signingInfo, sourceCoin.code, false);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    SendFlowController.this.showImportError();
                }
            }
        }).start();
    }
}
