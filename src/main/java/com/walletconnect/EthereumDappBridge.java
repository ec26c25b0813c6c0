/*
 * Bridges a WebView dApp's Ethereum provider calls to the wallet and answers each one through a
 * ResultObserver with a JSON-RPC style string that echoes the request id. The JavascriptInterface
 * entry points parse each payload into TransactionData or ChainInfo and keep it, with its
 * observer, in shared fields that later callbacks read. A transaction request runs a chain of
 * callbacks: miner fee, optional price, token lookup, confirmation dialog, blacklist check,
 * balance check and nonce. The transaction is then built and signed with a local key or on the
 * device, and finally verified and broadcast over the resolved RPC URL. Message and typed-data
 * requests go through a sign dialog, and the device reports its results back through the
 * TxSigningHelper listener methods this class implements. Because transactionData, resultCallback,
 * rawRequest, transaction and dialogShowing are single fields, each new request overwrites the
 * state of the one before it.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.TxEt;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.model.customrpc.method.Balance;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.eth.ChainInfo;
import com.melrofen.model.dapp.eth.DialogDappInfo;
import com.melrofen.model.dapp.eth.TransactionData;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.ui.base.dialog.DialogEthereumDapp;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EthereumDappBridge implements TxSigningHelper.SignStateListener, TxSigningHelper.SignListener {

    /**
     * Combined with RpcManager.isCustomRpcEnabled(), this decides whether the user's custom RPC
     * supplies the chain id, RPC URL and address. It is a Boolean that those checks unbox, so it
     * must not be null when they run.
     */
    public Boolean isCustomRpc;
    public BaseDialogActivity activity;
    /**
     * Observer for the request in flight. Each request that stores it replaces it, and
     * rejectPendingRequest, cancelWithId and every success path read it.
     */
    public ResultObserver<String> resultCallback;
    /**
     * Device signer. This bridge registers itself as its state or sign listener around each device
     * signature.
     */
    public TxSigningHelper walletSigner;
    public ProgressController progressController;
    public BitHdConnector lockController;
    /**
     * Selects the address store, the signing key input, the chain id and the explorer prefix used
     * throughout the bridge.
     */
    public String coinCode;
    /**
     * When non-null, it overrides coinCode in resolveChainCode for the RPC lookup, and
     * fetchPriceAndFee then skips the price request.
     */
    public String chainCode;
    /**
     * RPC URL given at construction. When non-empty, resolveRpcUrl and getRequestRpcUrl use it
     * ahead of the chain lookup, unless the user's custom RPC is active.
     */
    public String customRpcUrl;
    /**
     * Set through setDefaultChainId. It is the fallback when a resolved RPC URL is empty and when
     * getChainId has no coin-derived id.
     */
    public long defaultChainId;
    /**
     * Set through setRpcUrl and returned by getCustomRpcUrl, which DappLookup and the add-chain
     * dialog's domain text use. It is separate from customRpcUrl.
     */
    public String rpcUrl = "";
    public String chainName = "";
    /**
     * Symbol from the last token lookup. Once set, showTransactionDialog keeps it, and the
     * insufficient-balance message prefers it over the coin code.
     */
    public String tokenName;
    /**
     * Reset to true at the start of each sign request and cleared when a looked-up contract is not
     * ERC20. Its value is passed into the dialog info.
     */
    public boolean shouldProceed = true;
    public Dapp dapp;
    /**
     * Parsed payload of the current request. Its id is echoed in every response and its name
     * selects the signing path.
     */
    public TransactionData transactionData;
    /**
     * Unparsed payload text, uploaded by recordTransaction.
     */
    public String rawRequest;
    /**
     * Set only on the device path, so that onTxSigned can attach the returned signature to the
     * same transaction before broadcasting.
     */
    public Transaction transaction;
    /**
     * Set through setChainSwitchCallbackValue. The switch and add-confirmation paths call it
     * without a null check, so it must be set before any chain request arrives.
     */
    public ChainSwitchCallback chainSwitchCallback;
    public Boolean isPersonalSign = false;
    /**
     * Stops a second dApp dialog from stacking on the first. It is set when a dialog opens and
     * cleared on confirm, cancel, dismiss of the sign dialog, or an early exit.
     */
    public Boolean dialogShowing = false;
    /**
     * True after switchEthereumChain and false after addEthereumChain. For a chain id with no
     * built-in coin, it decides whether the chain comes from the registry list or from the dApp's
     * own parameters.
     */
    public Boolean isSwitchChain = false;

    public static float defaultFeeFactor = 10f;

    /**
     * Initializes the Ethereum dApp bridge used inside a WebView-based dApp screen.
     */
    public EthereumDappBridge(BaseDialogActivity activity,
                              ActivityResultHelper resultLauncher,
                              final TxSigningHelper walletSigner,
                              ProgressController progressController,
                              final BitHdConnector lockController,
                              String coinCode,
                              String chainCode,
                              String customRpcUrl,
                              Boolean isCustomRpc,
                              Dapp dapp) {
        // A null activity is only logged; construction goes on. chainSwitchCallback,
        // defaultChainId, rpcUrl and chainName are not set here, so their setters must run before
        // the flows that read them.
        if (activity == null) {
            try {
                throw new Throwable("ERROR: mActivity is null , please call method init(Activity activity)");
            } catch (Throwable e) {
                e.printStackTrace();
                e.printStackTrace();
                e.printStackTrace();
            }
        }
        this.activity = activity;
        this.coinCode = coinCode;
        this.chainCode = chainCode;
        this.customRpcUrl = customRpcUrl;
        this.dapp = dapp;
        this.walletSigner = walletSigner;
        this.progressController = progressController;
        this.lockController = lockController;
        this.isCustomRpc = isCustomRpc;
    }

    /** Signs the given bytes with the key and returns the signature as hex. */
    public static String signToHex(byte[] hash, AltDeterministicKey key) {
        return HexCodec.encode(key.sign(hash, true));
    }

    /** Hashes {@code message} in the personal_sign format, signs it and returns hex (with 0x prefix). */
    public static String personalSignHex(String message, String privateKey) throws AddressInvalidPrivateKeyException {
        // The message must have at least two characters, or substring throws
        // StringIndexOutOfBoundsException. What remains must be hex, because ethereumMessageHash
        // decodes it.
        if (message.substring(0, 2).equals("0x")) {
            message = message.substring(2);
        }
        AltDeterministicKey deterministicKey = toDeterministicKey(privateKey);
        byte[] messageHash = ethereumMessageHash(message);
        byte[] sign = deterministicKey.sign(messageHash, true);
        String res = "0x" + HexCodec.encode(sign);
        return res;
    }

    /** EIP-191 personal_sign hashing: keccak256("\x19Ethereum Signed Message:\n" + len + message). */
    public static byte[] ethereumMessageHash(String message) {
        byte[] output;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] prefix = new String("Ethereum Signed Message:\n").getBytes(Charset.forName("UTF-8"));
            // prefix.length is 25 here ("Ethereum" 8, space, "Signed" 6, space, "Message:" 8,
            // newline 1). The single byte written first is therefore 0x19, the leading byte of the
            // signed-message format.
            bos.write(prefix.length);
            bos.write(prefix);

            byte[] unHex = HexCodec.decode(message);
            // The length is the decoded byte count written as decimal ASCII. For example, hex
            // deadbeef decodes to 4 bytes, so the text 4 sits between the prefix and those 4
            // bytes.
            byte[] length = String.valueOf(unHex.length).getBytes();
            bos.write(length);
            bos.write(unHex);
            output = bos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return CoinUtils.keccak256(output);
    }

    /**
     * Resolves the signing key for {@code privKey} through the address key deriver;
     * keys that are not deterministic yet are wrapped as one.
     */
    public static AltDeterministicKey toDeterministicKey(String privKey) throws AddressInvalidPrivateKeyException {
        // deriveKey returns null for input it cannot turn into a key, and that case is reported as
        // AddressInvalidPrivateKeyException.
        ECKey ecKey = AddressKeyDeriver.deriveKey(privKey);
        if (ecKey == null) {
            throw new AddressInvalidPrivateKeyException();
        } else if (ecKey instanceof AltDeterministicKey) {
            return (AltDeterministicKey) ecKey;
        }
        // Any other key is cast to DeterministicKey, so an ECKey of a different subtype throws
        // ClassCastException. The main-chain coin for the same input string is attached to the
        // wrapped key.
        return new AltDeterministicKey((DeterministicKey) ecKey, CoinHelper.getMainChainCoin(privKey));
    }

    /** Software-wallet path: shows the signing progress and signs the transaction. */
    private void signTransactionAsync(final Transaction transaction) {
        // Called from the BackgroundExecutor task in buildAndSignTransaction, so the wait dialog
        // is requested from that worker thread before signing starts.
        activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
        signAndBroadcast(transaction);
    }

    /** Signs on the device once it has reconnected. */
    private void delegateSignTransaction(final Transaction transaction, final Integer fee) {
        // Runs from the reconnect listener set in buildAndSignTransaction. fee is the address
        // index that was looked up before the device reconnected.
        signWithFee(transaction, fee);
    }

    /**
     * Recursive binary search by parseChainId, so arr must be sorted ascending by chain id; it
     * returns null when the id is absent. Example with ids [1, 56, 137] and target 10: mid 1 holds
     * 56 > 10, so the range becomes 0..0. Mid 0 then holds 1 < 10, the range becomes 1..0, and the
     * search returns null.
     */
    public final ChainInfo.Chain findChain(List<ChainInfo.Chain> arr, long target, int start, int end) {
        if (start > end) {
            return null;
        }
        // Computing start + (end - start) / 2 keeps the midpoint from overflowing int when indices
        // are large.
        int midIndex = start + (end - start) / 2;

        ChainInfo.Chain midValue = arr.get(midIndex);
        if (midValue.parseChainId() > target) {
            return findChain(arr, target, start, midIndex - 1);
        } else if (midValue.parseChainId() < target) {
            return findChain(arr, target, midIndex + 1, end);
        } else {
            return arr.get(midIndex);
        }
    }

    /**
     * Last step before the user confirms a transaction request. A call made while another dialog
     * is open only dismisses the loading dialog and returns.
     */
    public void showTransactionDialog(final double ethPrice, CoinTxMinerFee minerFee, boolean isContract, String tokenSymbol, int tokenPrecision) {
        dismissLoading();
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        // Only the first symbol sticks: a tokenName already set by an earlier token lookup wins
        // over tokenSymbol.
        if (tokenName == null) {
            tokenName = tokenSymbol;
        }

        // Fast-path: we have everything we need to build the dialog, no async work.
        DialogDappInfo res = new DialogDappInfo(transactionData.getObject(),
                minerFee,
                false,
                isCustomRpcActive(),
                shouldProceed,
                tokenSymbol,
                tokenPrecision,
                coinCode,
                ethPrice,
                dapp != null && dapp.getLogo() != null ? dapp.getLogo() : null,
                getDappAddressOrDefault(),
                null,
                null,
                isPersonalSign, null, null, null, null, null);
        res.setOtherCoinCode(chainCode);
        res.setIsContractTransaction(isContract);
        DialogEthereumDapp.DappType dialogType;
        // Approve and approve-all calls get the approve layout; every other transaction uses the
        // transfer layout.
        if (transactionData.getObject().isApproveTransaction() || transactionData.getObject().isApproveAll()) {
            dialogType = DialogEthereumDapp.DappType.approve;
        } else {
            dialogType = DialogEthereumDapp.DappType.transfer;
        }
        DappRequestDialog.Builder builder = DappRequestDialog.newBuilder();
        builder.dappInfo(res);
        DialogEthereumDapp dialog = builder.build();
        dialog.setDappType(dialogType);
        dialog.setCallback(new DialogEthereumDapp.DappCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onViewAddress(String addr) {

            }

            @Override
            public void onConfirm(String gasPrice, String gasLimit, String gasText) {
                dialogShowing = false;
                // A gas value edited in the dialog replaces the request's gas before the send
                // chain starts.
                if (!Utils.isEmpty(gasText)) {
                    transactionData.getObject().setGas(gasText);
                }
                // Starts the send chain: blacklist check, balance check, nonce, then build and
                // sign.
                checkContractBlacklist(gasPrice, gasLimit);
            }

            @Override
            public void cancel() {
                dialogShowing = false;
                // Cancelling answers the dApp with the cancel error for the stored request.
                rejectPendingRequest();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Starts a device message signature. The result arrives later in onSigned or onError, not as a
     * return value.
     */
    public final void signWithPassword(String message, boolean isPersonalSign) {
        activity.showDefaultWaitDialog();
        if (isPersonalSign) {
            // On the personal path, hex input is turned back into text before it reaches the
            // device; the other path passes the message unchanged.
            walletSigner.signMessageWithCoin(WalletTextUtils.isHexString(message) ? WalletTextUtils.unescapeHexString(message) : message, true, getCoinPrecision(), CoinHelper.getMainChainCoin(coinCode));
        } else {
            walletSigner.signMessageEncodedWithCoin(message, true, getCoinPrecision(), CoinHelper.getMainChainCoin(coinCode));
        }
        walletSigner.setSignListener(EthereumDappBridge.this);
    }

    /**
     * For local-key wallets the signature is returned directly. On the device path the method
     * returns an empty string, or null when it rejects, and the signature is delivered later
     * through onSigned. That is why showDappSignDialog stops when the result is empty.
     */
    public String signData(String message, boolean isPersonalSign, boolean isHexData) throws AddressInvalidPrivateKeyException {
        // Strip a leading 0x if present so hex parsing downstream works on raw bytes.
        if (message.substring(0, 2).equals("0x")) {
            message = message.substring(2);
        }
        // The local-key wallet signs here. Hex data is signed as raw bytes, personal messages
        // through the prefixed hash, and anything else through signWithKey.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            AltDeterministicKey deterministicKey = toDeterministicKey(coinCode);
            if (isHexData) {
                return signHexWithKey(message, deterministicKey);
            } else if (isPersonalSign) {
                return signPersonalWithKey(message, deterministicKey);
            } else {
                return signWithKey(message, deterministicKey);
            }
        } else if (WalletManager.getInstance().isCustomAccount()) {
            // Device accounts need a device with extended support; otherwise the request is
            // rejected and an upgrade tip is shown.
            if (!BithdInfoProvider.supportsExtended(activity, BleConnectionManager.getInstance().isRazorDevice())) {
                rejectPendingRequest();
                BithdInfoProvider.showUpgradeTip(activity, R.string.bithd_need_upgrade);
                return null;
            }

            if (walletSigner == null) {
                rejectPendingRequest();
                return null;
            }
            // With a live connection the device signs at once. Otherwise the lock dialog is shown
            // and signing resumes from the reconnect listener.
            if (HardwareWalletChecker.isConnected()) {
                signWithPassword(message, !isPersonalSign);
            } else {
                lockController.showAlertDialog();
                // message was reassigned above, so an effectively final copy is needed for the
                // anonymous listener to capture it.
                final String unprefixed = message;
                lockController.setListener(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        signWithPassword(unprefixed, !isPersonalSign);
                    }
                });
            }
        } else {
            // Wallets that are neither local-key nor device accounts are rejected, and the method
            // still returns an empty string.
            rejectPendingRequest();
        }

        return "";
    }

    @Override
    public void onSigned(byte[] sig) {
        // Turns the device's raw signature into 0x hex and answers the stored request. It relies
        // on transactionData and resultCallback still holding the request that started the
        // signing.
        String sigHex = "0x" + CoinUtils.toHexString(sig);
        recordTransaction();
        resultCallback.complete("{\"id\": " + transactionData.getId() + ", \"result\":\"" + sigHex + "\"}");
        activity.dismissProgressDialog();
    }

    public final void signWithFee(final Transaction transaction, int fee) {
        activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
        // The state listener is registered before signEthTx starts, so onTxSigned, onFailed and
        // onClosed reach this bridge. fee is the value from CoinAddressChecker.getAddressIndex.
        walletSigner.setStateListener(EthereumDappBridge.this);
        walletSigner.signEthTx(transaction, fee, CoinHelper.getMainChainCoin(coinCode));
    }

    @Override
    public void onError(String errMsg) {
        // Device message-signing failure: this only shows the error text and closes the progress
        // dialog.
        ToastUtils.showText(activity, errMsg);
        activity.dismissProgressDialog();
    }

    public final String signHexWithKey(String message, AltDeterministicKey deterministicKey) {
        // Signs the decoded hex bytes directly, without the message prefix. It is used for typed
        // data and for 32-byte hash payloads.
        byte[] sign = deterministicKey.sign(HexCodec.decode(message), true);
        return "0x" + HexCodec.encode(sign);
    }

    public void sendSignedTransaction(final Transaction transaction) {
        // Last step for both signing paths: the signed transaction is encoded, the RPC URL is
        // resolved, RpcManager verifies the transaction, and only then is it broadcast.
        final String rawTx = CoinUtils.toHexString(transaction.getEncoded());
        // An empty encoding is reported as a send failure before any network call.
        if (Utils.isEmpty(rawTx)) {
            showError(activity.getString(R.string.tx_send_failure));
            return;
        }
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                showError(e.getMessage());
                rejectPendingRequest();
            }

            @Override
            public void onRpcUrl(String arg) {
                final String rpc2;
                // An empty URL from the lookup falls back to the registry URL for defaultChainId.
                // The same fallback recurs in every resolveRpcUrl caller in this class.
                if (Utils.isEmpty(arg)) {
                    rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    rpc2 = arg;
                }
                // Verification uses the stored address for coinCode and the current chain id. A
                // verification error rejects the request and nothing is broadcast.
                RpcManager.verifyTransaction(rpc2, transaction, rawTx,
                        CoinAddressChecker.getStoredAddress(coinCode), getChainId(), true,
                        new RpcManager.VerifyCallback() {
                            @Override
                            public void complete() {
                                RpcRequester.getInstance().sendRawTransaction(rpc2, rawTx, new RpcRequester.RpcCallback() {
                                    @Override
                                    public void onResult(RPCResult result) {
                                        // A blank result, or one that decodes to no bytes, is
                                        // treated as a network error.
                                        if (Utils.isEmpty(result.getResult()) || CoinUtils.hexToBytes(result.getResult()).length <= 0) {
                                            ToastUtils.showTextRes(activity, R.string.network_error);
                                        } else {
                                            // On success the request is recorded, the explorer
                                            // link dialog is shown, and the dApp receives the hash
                                            // that TxEt extracts from the RPC result.
                                            recordTransaction();
                                            showBroadcastLink(new TxEt(result.getResult()).getTxHash());
                                            resultCallback.complete("{\"id\":" + transactionData.getId() + ", \"result\":\"" + new TxEt(result.getResult()).getTxHash() + "\"}");
                                        }
                                        activity.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        showError(errorMsg);
                                        rejectPendingRequest();
                                    }
                                });
                            }

                            @Override
                            public void error(String errMsg) {
                                showError(errMsg);
                                rejectPendingRequest();
                            }
                        });
            }
        });
    }

    /** Builds the ETH transaction for the dApp request and signs it. */
    public void buildAndSignTransaction(BigInteger nonce, String gasPrice, String gasLimit) {
        // Called from requestNonce with the fetched nonce and the gas values confirmed in the
        // dialog. Any parsing or encoding exception below ends in the generic send-failure
        // message.
        try {
            final Transaction tx;

            // The decimal value is scaled by the main-chain coin's smallest-unit count and then
            // trimmed. If a fraction still remains, new BigInteger throws and the catch reports
            // the failure.
            String trimValueText = WalletTextUtils.trimTrailingZeros(new BigDecimal(transactionData.getObject().getValueInEth()).multiply(BigDecimal.valueOf(CoinHelper.getMainChainCoin(coinCode).getBitcoinUnit().satoshis)).toString());
            // A zero or negative value becomes null and is encoded as EthBytes.EMPTY. For example,
            // a value of 0 trims to 0 with signum 0, so the transaction carries an empty value
            // field.
            BigInteger value = Utils.isEmpty(trimValueText) ? null : new BigInteger(trimValueText).signum() <= 0 ? null : new BigInteger(trimValueText);
            // The recipient is accepted with or without a 0x prefix.
            byte[] receiverAddressBytes = HexCodec.decode(transactionData.getObject().getTo().startsWith("0x") ? transactionData.getObject().getTo().substring(2) : transactionData.getObject().getTo());
            // Non-empty data is expected to start with 0x, because its first two characters are
            // always dropped before decoding.
            byte[] data = transactionData.getObject().getData() == null || Utils.isEmpty(transactionData.getObject().getData()) ? null : HexCodec.decode(transactionData.getObject().getData().substring(2));
            // Arguments follow the Transaction constructor order: nonce, gas limit, gas price,
            // value, recipient, data, and the chain id from getChainId.
            tx = new Transaction(EthBytes.toBytes(nonce),
                    EthBytes.toBytes(new BigInteger(gasLimit)),
                    EthBytes.toBytes(new BigInteger(gasPrice)),
                    value == null ? EthBytes.EMPTY : EthBytes.toBytes(value),
                    receiverAddressBytes,
                    data,
                    getChainId()
            );
            // The unsigned encoding is checked before signing, so a transaction that cannot be
            // encoded is reported before any key or device is used.
            byte[] rawTx = tx.getRawBytes();
            if (rawTx == null || rawTx.length == 0) {
                showError(activity.getResources().getString(R.string.tx_send_failure));
                return;
            }
            dismissLoading();

            if (activity == null) {
                return;
            }
            // The local key signs off the calling thread. The device path stores the transaction
            // first, so that onTxSigned can later attach the signature to it.
            if (WalletManager.getInstance().isMelrofenCurrent()) {
                // Software wallet: sign with the local key.
                BackgroundExecutor.execute(() -> {
                    signTransactionAsync(tx);
                });
            } else if (WalletManager.getInstance().isCustomAccount()) {
                // BitHD device: keep the tx so the device signature can be attached to it.
                transaction = tx;
                // The value from getAddressIndex is what signWithFee receives as fee; if the
                // lookup returns null, the request stops with the send-failure message.
                Integer fee = CoinAddressChecker.getAddressIndex(coinCode);
                if (fee == null) {
                    showError(activity.getResources().getString(R.string.tx_send_failure));
                    return;
                }
                if (HardwareWalletChecker.isConnected()) {
                    signWithFee(tx, fee);
                } else {
                    lockController.showAlertDialog();
                    lockController.setListener(() -> {
                        delegateSignTransaction(tx, fee);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError(activity.getResources().getString(R.string.tx_send_failure));
        }
    }

    public final String signPersonalWithKey(String message, AltDeterministicKey deterministicKey) {
        // The message must be hex without 0x. It is hashed with the signed-message prefix and then
        // signed.
        byte[] messageHash = hashPersonalMessage(message);
        byte[] sign = deterministicKey.sign(messageHash, true);
        return "0x" + HexCodec.encode(sign);
    }

    public void fetchTokenInfo(final String tokenContractAddress) {
        // Loads token info for the given contract and then opens the message-sign dialog with its
        // symbol and precision. A failed RPC lookup or token lookup rejects the request.
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                showError(e.getMessage());
                rejectPendingRequest();
                activity.dismissProgressDialog();
            }

            @Override
            public void onRpcUrl(String arg) {
                final String rpc2;
                if (Utils.isEmpty(arg)) {
                    rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    rpc2 = arg;
                }
                ContractInfoRequest contractInfo = new ContractInfoRequest(tokenContractAddress, rpc2);
                contractInfo.loadTokenInfo(new ContractInfoRequest.Callback() {
                    @Override
                    public void onFailed(boolean isERC20, String tokenSymbol) {
                        showError(AppContext.context.getString(R.string.rpc_request_token_info_error));
                        rejectPendingRequest();
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void onLoaded(boolean isERC20, String tokenSymbol, int coinPrecision) {
                        tokenName = tokenSymbol;
                        // A non-ERC20 contract still opens the dialog, but with shouldProceed
                        // cleared.
                        if (!isERC20) {
                            shouldProceed = false;
                        }
                        showSignMessageDialog(tokenSymbol, coinPrecision);

                    }
                });
            }
        });
    }

    public void checkContractBlacklist(final String gasPrice, final String gasLimit) {
        // With no recipient address this returns before showing loading and without answering the
        // dApp.
        if (transactionData == null || transactionData.getObject() == null || Utils.isEmpty(transactionData.getObject().getTo())) {
            return;
        }
        showLoading();
        ContractBlacklist.check(coinCode, transactionData.getObject().getTo(), new ContractBlacklist.Callback() {
            @Override
            public void onError(RetrofitError mError) {
                // A failed blacklist lookup does not block sending; it continues to the balance
                // check as if no warning had come back.
                checkBalanceAndSend(gasPrice, gasLimit);
            }

            @Override
            public void onResult(boolean isWarn) {
                if (isWarn) {
                    showBlacklistWarning();
                } else {
                    checkBalanceAndSend(gasPrice, gasLimit);
                }
            }
        });
    }

    public final void checkBalanceAndSend(final String gasPrice, final String gasLimit) {
        // Uses the same scaling and trimming as buildAndSignTransaction, so the comparison below
        // works in the same smallest units as the balance.
        final String valueText = WalletTextUtils.trimTrailingZeros(new BigDecimal(transactionData.getObject().getValueInEth()).multiply(BigDecimal.valueOf(CoinHelper.getMainChainCoin(coinCode).getBitcoinUnit().satoshis)).toString());
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                dismissLoading();
                rejectPendingRequest();
            }

            @Override
            public void onRpcUrl(String arg) {
                final String rpc2;
                if (Utils.isEmpty(arg)) {
                    rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    rpc2 = arg;
                }
                RpcRequester.getInstance().getBalance(rpc2, CoinAddressChecker.getStoredAddress(coinCode), new RpcRequester.RpcCallback() {
                    @Override
                    public void onResult(RPCResult result) {
                        // Example: gasPrice 20000000000 and gasLimit 21000 cost 420000000000000.
                        // Adding a value of 1000000000000000 gives 1420000000000000, and a balance
                        // of at least that much continues to requestNonce.
                        BigInteger balance = Balance.parse(result.getResult());
                        // gasPrice * gasLimit + value
                        BigInteger required = new BigInteger(gasPrice).multiply(new BigInteger(gasLimit))
                                .add(new BigInteger(valueText));
                        if (balance.compareTo(required) >= 0) {
                            requestNonce(gasPrice, gasLimit);
                        } else {
                            // On a shortfall the required total is formatted for coinCode and
                            // labelled with tokenName when one was loaded, otherwise with the coin
                            // code, and then the request is rejected.
                            String amount = CoinHelper.formatCoinAmount(required, coinCode);
                            String code = CoinHelper.getMainChainCoin(coinCode).getCode();
                            String unit = tokenName != null ? tokenName : code;
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.message(activity.getString(R.string.coin_balance_insufficient, amount + " " + unit));
                            builder.build().showDialog(activity.getSupportFragmentManager());
                            dismissLoading();
                            rejectPendingRequest();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        dismissLoading();
                        rejectPendingRequest();
                    }
                });
            }
        });
    }

    public void addRpcNetwork(RPC rpc, final boolean finish, final long id) {
        // Hands the RPC to RpcManager. Success shows the added result and answers the dApp, an
        // error cancels with the chain request id, and onFinished closes the loading dialog.
        showLoading();
        RpcManager.getInstance().addRpc(rpc, finish,
                new RpcManager.AddRpcCallback() {
                    @Override
                    public void complete() {
                        showAddressAddedResult(finish, id);
                    }


                    @Override
                    public void error(String errMsg) {
                        showError(errMsg);
                        cancelWithId(id);
                    }

                    @Override
                    public void onFinished() {
                        dismissLoading();
                    }
                }, activity);
    }

    public final String signWithKey(String message, AltDeterministicKey deterministicKey) {
        // Hex input whose decoded text is symbol-heavy is signed as raw bytes through the personal-message path.
        if (WalletTextUtils.isHexString(message)) {
            String m = WalletTextUtils.unescapeHexString(message);
            if (WalletTextUtils.isGarbled(m)) {
                return signPersonalWithKey(message, deterministicKey);
            } else {
                // Hex that decodes to readable text is signed as that text through the key's
                // message signing.
                return deterministicKey.signMessage(m);
            }
        } else {
            // Input that is not hex is signed exactly as given.
            return deterministicKey.signMessage(message);
        }
    }

    public void fetchDappAndShow(final double ethPrice, CoinTxMinerFee minerFee, boolean isContract, String tokenSymbol, final int tokenPrecision) {
        // The transaction dialog shows the dApp's logo, so a missing dapp is looked up by
        // getCustomRpcUrl first. A failed lookup only closes the progress dialog.
        if (dapp == null) {
            DappLookup.find(getCustomRpcUrl(), new DappLookup.Callback() {
                @Override
                public void onFound(Dapp model) {
                    dapp = model;
                    showTransactionDialog(ethPrice, minerFee, isContract, tokenSymbol, tokenPrecision);
                }

                @Override
                public void onError(Exception e) {
                    activity.dismissProgressDialog();
                }
            });
        } else {
            showTransactionDialog(ethPrice, minerFee, isContract, tokenSymbol, tokenPrecision);
        }
    }

    public void showSignMessageDialog(String tokenSymbol, int tokenPrecision) {
        // Builds the dialog for message and typed-data requests. Typed data with a raw JSON body
        // is inspected, and a permit-style request goes through a spender check before any dialog
        // opens.
        activity.dismissProgressDialog();
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        DialogDappInfo data;
        if (transactionData.getName().equals("signMessage") &&
            isHexPayload(transactionData.getObject().getData())) {
            isPersonalSign = true;
        }
        isPersonalSign = true;
        DialogEthereumDapp.DappType dialogType;
        //提取domain 和 message
        if (transactionData != null && transactionData.getObject() != null && transactionData.getObject().getRaw() != null) {
            final Gson gson = new Gson();
            // The raw field is parsed as typed data. getAsJsonObject throws if message or domain
            // is missing or is not a JSON object.
            JsonElement element = gson.fromJson(transactionData.getObject().getRaw(), JsonElement.class);
            JsonObject message = element.getAsJsonObject().get("message").getAsJsonObject();
            JsonObject domain = element.getAsJsonObject().get("domain").getAsJsonObject();
            // A domain without a name cancels the request.
            if (message == null || domain == null || domain.get("name") == null) {
                dialogShowing = false;
                rejectPendingRequest();
                return;
            }
            final String typeTitle = domain.get("name").getAsString();
            final String messageStr = gson.toJson(message);
            // Permit-style means the domain name contains permit in any case, and the message has
            // both spender and details.
            if (typeTitle.toLowerCase().contains("permit") && message.get("spender") != null && message.get("details") != null) {

                final String spender = message.get("spender").getAsString();

                // The spender check needs the dApp's host; without one the request is rejected
                // with the permit warning.
                if (WalletTextUtils.extractHost(dapp.getUrl()) == null) {

                    dialogShowing = false;
                    showError(AppContext.context.getString(R.string.dapp_permit2_warning));
                    rejectPendingRequest();
                    activity.dismissProgressDialog();
                    return;
                }

                // checkPermitSpender calls back on its own worker thread, so everything in this
                // callback, including further lookups and dialogs, starts from that thread.
                checkPermitSpender(spender, WalletTextUtils.extractHost(dapp.getUrl()), getChainId(), new ConfirmCallback() {
                    @Override
                    public void onResult(Boolean isNeedAuth) {
                        // When the service asks for authorisation, the token, amount and
                        // expiration from details feed a token lookup and then the permit dialog.
                        if (isNeedAuth) {
                            JsonObject details = message.get("details").getAsJsonObject();
                            String contractAddress = details.get("token").getAsString();
                            String amount = details.get("amount").getAsString();
                            String expiration = details.get("expiration").getAsString();
                            resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
                                @Override
                                public void onError(RpcNodeListException e) {
                                    showError(e.getMessage());
                                    rejectPendingRequest();
                                    activity.dismissProgressDialog();
                                }

                                @Override
                                public void onRpcUrl(String arg) {
                                    final String rpc2;
                                    if (Utils.isEmpty(arg)) {
                                        rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                                    } else {
                                        rpc2 = arg;
                                    }
                                    ContractInfoRequest contractInfo = new ContractInfoRequest(contractAddress, rpc2);
                                    contractInfo.loadTokenInfo(new ContractInfoRequest.Callback() {
                                        @Override
                                        public void onFailed(boolean isERC20, String tokenSymbol) {
                                            showError(AppContext.context.getString(R.string.rpc_request_token_info_error));
                                            rejectPendingRequest();
                                            activity.dismissProgressDialog();
                                        }

                                        @Override
                                        public void onLoaded(boolean isERC20, String tokenSymbol, int coinPrecision) {
                                            tokenName = tokenSymbol;

                                            // The permit dialog gets tokenSymbol as its coin code,
                                            // a zero price and no fee, plus the spender, amount,
                                            // expiration and the message JSON text.
                                            DialogDappInfo permitInfo = new DialogDappInfo(transactionData.getObject(),
                                                    null,
                                                    false,
                                                    isCustomRpcActive(),
                                                    true,
                                                    tokenSymbol,
                                                    coinPrecision,
                                                    tokenSymbol,
                                                    0.0,
                                                    dapp != null && dapp.getLogo() != null ? dapp.getLogo() : null,
                                                    null,
                                                    null,
                                                    null, true, null, spender, amount, expiration, messageStr);
                                            DialogEthereumDapp.DappType permitType = DialogEthereumDapp.DappType.permit;
                                            showDappSignDialog(tokenSymbol, coinPrecision, permitInfo, permitType);
                                        }
                                    });
                                }
                            });
                        } else {
                            // If the service does not require authorisation, the request is
                            // rejected with the permit warning instead of showing a dialog.
                            dialogShowing = false;
                            showError(AppContext.context.getString(R.string.dapp_permit2_warning));
                            rejectPendingRequest();
                            activity.dismissProgressDialog();
                        }
                    }
                });

                // The permit path answers asynchronously, so the ordinary sign dialog below is
                // skipped.
                return;
            }
            dialogType = DialogEthereumDapp.DappType.signMessage;

            data = new DialogDappInfo(transactionData.getObject(),
                    null,
                    false,
                    isCustomRpcActive(),
                    shouldProceed,
                    tokenSymbol,
                    tokenPrecision,
                    tokenSymbol,
                    0.0,
                    dapp != null && dapp.getLogo() != null ? dapp.getLogo() : null,
                    getDappAddressOrDefault(),
                    null,
                    null, isPersonalSign, null, null, null, null, null);
        } else {
            // Requests without a raw typed-data body get the same plain message dialog.
            data = new DialogDappInfo(transactionData.getObject(),
                    null,
                    false,
                    isCustomRpcActive(),
                    shouldProceed,
                    tokenSymbol,
                    tokenPrecision,
                    tokenSymbol,
                    0.0,
                    dapp != null && dapp.getLogo() != null ? dapp.getLogo() : null,
                    getDappAddressOrDefault(),
                    null,
                    null, isPersonalSign, null, null, null, null, null);
            dialogType = DialogEthereumDapp.DappType.signMessage;
        }
        // Any token information switches the layout to approveSign. The null, 0 pair used by plain
        // callers keeps signMessage.
        if (tokenSymbol != null || tokenPrecision != 0) {
            dialogType = DialogEthereumDapp.DappType.approveSign;
        }
        showDappSignDialog(tokenSymbol, tokenPrecision, data, dialogType);
    }

    public void fetchTokenThenSign(String tokenAddress, final double ethPrice, CoinTxMinerFee minerFee, boolean isContract, final String tokenSymbol, final int tokenPrecision) {
        // The token lookup on tokenAddress only sets shouldProceed. The dialog then uses the
        // tokenSymbol and tokenPrecision passed in, not the loaded values.
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                showError(e.getMessage());
                rejectPendingRequest();
            }

            @Override
            public void onRpcUrl(String arg) {
                final String rpc2;
                if (Utils.isEmpty(arg)) {
                    rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    rpc2 = arg;
                }
                ContractInfoRequest contractInfo = new ContractInfoRequest(tokenAddress, rpc2);
                contractInfo.loadTokenInfo(new ContractInfoRequest.Callback() {
                    @Override
                    public void onFailed(boolean isERC20, String symbol) {
                        showError(AppContext.context.getString(R.string.rpc_request_token_info_error));
                        rejectPendingRequest();
                    }

                    @Override
                    public void onLoaded(boolean isERC20, String symbol, int coinPrecision) {
                        if (!isERC20) {
                            shouldProceed = false;
                        }
                        fetchDappAndShow(ethPrice, minerFee, isContract, tokenSymbol, tokenPrecision);
                    }
                });
            }
        });
    }

    public void signAndBroadcast(Transaction transaction) {//software sign
        try {
            // Signs with an ECKeyEther built from the derived key's private and public key, then
            // broadcasts the result.
            AltDeterministicKey key = toDeterministicKey(coinCode);
            transaction.sign(new ECKeyEther(key.getPrivKey(), key.getPubKey(), true));
            sendSignedTransaction(transaction);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            activity.dismissProgressDialog();
            // A key that cannot be derived gets a dedicated message when
            // AddressPrivateKeyUtils.checkPrivateKey reports true for coinCode; otherwise the
            // generic failure is shown.
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, activity)) {
                showError(activity.getString(R.string.ethereum_import_private_key_sign_error));
            } else {
                showError(activity.getString(R.string.tx_send_failure));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError(activity.getString(R.string.tx_send_failure));
        }
    }

    public void resolveRpcAndFetch(final String contractAddress, final String tokenAddress) {
        // Loads info for contractAddress first; only an ERC20 contract leads on to fetchTokenInfo
        // for tokenAddress.
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                showError(e.getMessage());
                rejectPendingRequest();
                activity.dismissProgressDialog();
            }

            @Override
            public void onRpcUrl(String arg) {
                final String rpc2;
                if (Utils.isEmpty(arg)) {
                    rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    rpc2 = arg;
                }
                ContractInfoRequest contractInfo = new ContractInfoRequest(contractAddress, rpc2);
                contractInfo.loadTokenInfo(new ContractInfoRequest.Callback() {
                    @Override
                    public void onFailed(boolean isERC20, String tokenSymbol) {
                        showError(AppContext.context.getString(R.string.rpc_request_token_info_error));
                        rejectPendingRequest();
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void onLoaded(boolean isERC20, String tokenSymbol, int coinPrecision) {
                        // ERC20 contract: fetch the token info; otherwise flag it and show the plain sign dialog.
                        if (isERC20) {
                            fetchTokenInfo(tokenAddress);
                        } else {
                            shouldProceed = false;
                            showSignMessageDialog(null, 0);
                        }
                    }
                });
            }
        });
    }

    public final void confirmAddChain(ChainInfo chainInfo, ResultObserver<String> observer) {
        // Without an RPC URL only a toast is shown. With one, a chain that is already stored gets
        // a confirm dialog that selects it, and a new chain goes to the add-chain dialog.
        if (chainInfo.findRpcUrl() != null) {
            // A null built RPC cancels the request with the chain request's id.
            if (chainInfo != null && chainInfo.buildRpc() != null) {
                // Looks up a stored RPC by the resolved chain id.
                final RPC rpc = RpcManager.getInstance().findRpc(chainInfo.resolveChainId());
                if (rpc != null) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(String.format(activity.getString(R.string.added_eth_chain_network), rpc.getName()));
                    builder.positiveText(activity.getString(R.string.ok));
                    builder.negativeText(activity.getString(R.string.cancel));
                    ConfirmDialog dialog = builder.build();
                    // Not closable, so the user has to choose confirm or cancel.
                    dialog.setClosable(false);
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            // Selecting the RPC either closes the screen with
                            // RESULT_CHAIN_SELECTED in add mode, or switches to ETH with addOnly
                            // true. The null result is sent after that.
                            RpcManager.getInstance().select(rpc, true);
                            if (RpcManager.getInstance().isAddMode()) {
                                activity.setResult(ActivityResults.RESULT_CHAIN_SELECTED);
                                activity.finish();
                            } else {
                                chainSwitchCallback.onSwitchCoin(Coin.ETH, null, null, 0, true);
                            }
                            observer.complete("{\"id\": " + chainInfo.getId() + ",\"result\": null }");
                        }
                    });
                    dialog.showDialog(activity.getSupportFragmentManager());
                } else {
                    showAddChainDialog(chainInfo.buildRpc(), chainInfo.getId());
                }
            } else {
                cancelWithId(chainInfo.getId());
            }
        } else {
            ToastUtils.showText(activity, "no rpc");
        }
    }

    public final void switchChainOrAdd(ChainInfo chainInfo, ResultObserver<String> observer) {
        // Acts only when the requested chain id differs from getChainId().
        if (getChainId() != chainInfo.resolveChainId()) {
            Coin targetCoin;
            // Chain ids that match a built-in coin switch coins directly. HOO uses a fixed URL and
            // returns at once; the other built-ins fetch an RPC URL first.
            if (chainInfo.resolveChainId() == Coin.ETH.getChainId()) {
                targetCoin = Coin.ETH;
            } else if (chainInfo.resolveChainId() == Coin.HT.getChainId()) {
                targetCoin = Coin.HT;
            } else if (chainInfo.resolveChainId() == Coin.BNB.getChainId()) {
                targetCoin = Coin.BNB;
            } else if (chainInfo.resolveChainId() == Coin.HOO.getChainId()) {
                targetCoin = Coin.HOO;
                chainSwitchCallback.onSwitchCoin(targetCoin, targetCoin.getCode(), "https://http-mainnet.hoosmartchain.com", targetCoin.getChainId(), false);
                return;
            } else if (chainInfo.resolveChainId() == Coin.OKT.getChainId()) {
                targetCoin = Coin.OKT;
            } else {
                targetCoin = null;
            }
            if (targetCoin != null) {
                ChainInfoProvider.getInstance().fetchRpcUrl(targetCoin.code, new ChainInfoProvider.ChainInfoListener() {
                    @Override
                    public void onError(RpcNodeListException e) {
                        showError(e.getMessage());
                        cancelWithId(chainInfo.getId());
                    }

                    @Override
                    public void onRpcUrl(String arg) {
                        chainSwitchCallback.onSwitchCoin(targetCoin, targetCoin.getCode(), arg, targetCoin.getChainId(), false);
                    }
                });
            } else {
                // For unknown chains, a switch request is looked up in the registry's chain list,
                // while an add request passes the dApp's own parameters to confirmAddChain.
                if (isSwitchChain) {
                    addChainFromList(chainInfo.getName(), chainInfo.getId(), chainInfo.resolveChainId(), observer);
                } else {
                    confirmAddChain(chainInfo, observer);
                }
            }
        }
    }

    public void dismissLoading() {
        if (activity == null) {
            return;
        }
        activity.dismissProgressDialog();
    }

    public final void addChainFromList(final String name, final long id, final long chainId, ResultObserver<String> observer) {//add custom chain
        // Finds chainId in the registry's chain list JSON and wraps the match in a ChainInfo with
        // the request's name and id. An unmatched id or a parse failure returns without answering
        // the dApp.
        String listOfChainsJson = getChainListJson();
        if (WalletTextUtils.isJsonLike(listOfChainsJson.toString())) {
            try {
                List<ChainInfo.Chain> listOfChain = ApiClient.gson.fromJson(listOfChainsJson, new TypeToken<List<ChainInfo.Chain>>() {}.getType());
                // findChain needs this list sorted ascending by chain id.
                ChainInfo.Chain result = findChain(listOfChain, chainId, 0, listOfChain.size() - 1);
                if (result != null) {

                    List<Object> arr = new ArrayList<>();
                    arr.add(result);
                    ChainInfo chainInfo = new ChainInfo(name, id, arr);

                    if (chainInfo != null && chainInfo.buildRpc() != null) {
                        // resultCallback was set by switchEthereumChain to the same observer that
                        // called this method.
                        confirmAddChain(chainInfo, resultCallback);
                    } else {
                        cancelWithId(chainInfo.getId());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final String getChainListJson() {
        return ChainRegistry.chainListJson();
    }

    public final String resolveChainCode() {
        // chainCode, when set, wins over coinCode for the RPC lookup and for the maticCode check
        // in getChainId.
        String finalChainCode = coinCode;
        if (chainCode != null) {
            finalChainCode = chainCode;
        }
        return finalChainCode;
    }

    public final void handleTypedSign(Object payload, ResultObserver<String> observer) {
        // Shared entry for signMessage, signPersonalMessage and signTypedMessage. It stores the
        // request, turns down methods the current wallet cannot serve, and routes to the token
        // lookup or straight to the sign dialog.
        shouldProceed = true;
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            final TransactionData data = ApiClient.gson.fromJson(payload.toString(), TransactionData.class);
            transactionData = data;
            resultCallback = observer;
            setRawRequest(payload);
            try {
                // Typed data is served only by the local-key wallet. For device accounts,
                // rejectPendingRequest answers with its -32601 method-not-found error.
                if (data.getName().equals("signTypedMessage")) {
                    if (!WalletManager.getInstance().isMelrofenCurrent()) {
                        rejectPendingRequest();
                        ToastUtils.showText(activity, activity.getString(R.string.language_not_support_feature, ""));
                        return;
                    }
                } else if (data.getName().equals("signMessage")) {
                    rejectPendingRequest();
                    ToastUtils.showText(activity, activity.getString(R.string.language_not_support_feature, ""));
                    return;
                }
                // A request carrying both a token and a contract address goes through the token
                // lookup, loading dapp first if it is missing.
                if (data.getObject().getTokenAddress() != null && data.getObject().getContractAddress() != null) {
                    if (dapp != null) {
                        resolveRpcAndFetch(data.getObject().getContractAddress(), data.getObject().getTokenAddress());
                    } else {
                        activity.showDefaultWaitDialog();
                        DappLookup.find(getCustomRpcUrl(), new DappLookup.Callback() {
                            @Override
                            public void onFound(Dapp model) {
                                dapp = model;
                                resolveRpcAndFetch(data.getObject().getContractAddress(), data.getObject().getTokenAddress());
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dismissProgressDialog();
                            }
                        });
                    }
                } else {
                    showSignMessageDialog(null, 0);
                }
            } catch (Exception e) {
                // A failure while routing clears the dialog guard and rejects the request.
                e.printStackTrace();
                dialogShowing = false;
                rejectPendingRequest();
                return;
            }
        }
    }

    public final long getChainId() {
        // Precedence is: an active custom RPC; then maticCode, which gives 137; then
        // defaultChainId for an empty coinCode or a BTC main chain; otherwise the main-chain
        // coin's chain id. For example, with custom RPC inactive and resolveChainCode() equal to
        // maticCode, the result is 137 whatever coinCode holds.
        if (RpcManager.getInstance().isCustomRpcEnabled() && isCustomRpc) {
            return RpcManager.getInstance().getChainId();
        }
        if (resolveChainCode().toLowerCase().equals(CoinHelper.maticCode)) {
            return 137;
        }
        if (Utils.isEmpty(coinCode) || CoinHelper.getMainChainCoin(coinCode).getCode().equals(Coin.BTC.getCode())) {
            return defaultChainId;
        }
        return CoinHelper.getMainChainCoin(coinCode).getChainId();
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo req, String hwSig) {
        // Device result for a transaction: a non-empty hex signature is attached to the stored
        // transaction and broadcast. An empty or unparsable one falls through to the failure
        // message and rejection.
        progressController.close();
        ECKeyEther.ECDSASignature signature = null;
        if (!Utils.isEmpty(hwSig)) {
            try {
                signature = ECKeyEther.ECDSASignature.fromBytes(CoinUtils.hexToBytes(hwSig));
                transaction.setSignature(signature);
                sendSignedTransaction(transaction);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showError(AppContext.context.getString(R.string.tx_send_failure));
        rejectPendingRequest();
    }

    public final void resolveRpcUrl(ChainInfoProvider.ChainInfoListener listener) {
        // An active custom RPC wins, then customRpcUrl, and only then the asynchronous lookup by
        // resolveChainCode. The first two call the listener synchronously on the caller's thread.
        if (RpcManager.getInstance().isCustomRpcEnabled() && isCustomRpc) {
            listener.onRpcUrl(RpcManager.getInstance().getRpcUrl());
        } else {
            if (Utils.isEmpty(customRpcUrl)) {
                ChainInfoProvider.getInstance().fetchRpcUrl(resolveChainCode(), listener);
            } else {
                listener.onRpcUrl(customRpcUrl);
            }
        }
    }

    public String getChainName() {
        return chainName;
    }

    public final String getDappAddressOrDefault() {
        String userAddress;
        // An active custom RPC uses the account manager's address whatever the coin; otherwise the
        // store is chosen by coinCode. This address is what requestAccounts returns and what
        // dialogs show.
        if (RpcManager.getInstance().isCustomRpcEnabled() && isCustomRpc) {
            userAddress = AccountManager.getInstance().getAddress();
        } else if (coinCode.equals(Coin.HT.code)) {
            userAddress = CoinAddressStore.getInstance().getAddress();
        } else if (coinCode.equals(Coin.BNB.code)) {
            userAddress = BnbAddressStore.getInstance().getAddress();
        } else if (coinCode.equals(Coin.OKT.code)) {
            userAddress = OktAddressStore.getInstance().getAddress();
        } else if (coinCode.equals(Coin.HOO.code)) {
            userAddress = HooAddressStore.getInstance().getAddress();
        } else {
            userAddress = AccountManager.getInstance().getAddress();
        }
        return userAddress;
    }

    public final int getCoinPrecision() {
        // Returns the address index or id from the same per-coin store that
        // getDappAddressOrDefault uses, without the custom RPC case. signWithPassword passes it to
        // the device signer.
        if (coinCode.equals(Coin.HT.code)) {
            return CoinAddressStore.getInstance().getAddressId();
        } else if (coinCode.equals(Coin.BNB.code)) {
            return BnbAddressStore.getInstance().getAddressIndex();
        } else if (coinCode.equals(Coin.OKT.code)) {
            return OktAddressStore.getInstance().getAddressIndex();
        } else if (coinCode.equals(Coin.HOO.code)) {
            return HooAddressStore.getInstance().getAddressIndex();
        } else {
            return AccountManager.getInstance().getAddressIndex();
        }
    }

    public void checkPermitSpender(String spender, String dappUrl, long chainId, ConfirmCallback callback) {
        // The permit check service is called synchronously on a new thread. On any exception the
        // callback receives false, so the permit is refused.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BooleanResult res = ApiClient2.getService(DappService.class).checkPermit(chainId, spender, dappUrl);
                    callback.onResult(res.getResult());

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(false);
                    activity.dismissProgressDialog();
                }
            }
        }).start();
    }

    public final String getRequestRpcUrl() {
        // Synchronous counterpart of resolveRpcUrl, used by callRequest. When no URL is configured
        // it takes ChainRegistry's URL for getChainId() instead of fetching one.
        if (RpcManager.getInstance().isCustomRpcEnabled() && isCustomRpc) {
            return RpcManager.getInstance().getRpcUrl();
        } else {
            if (!Utils.isEmpty(customRpcUrl)) {
                return customRpcUrl;
            } else {
                return ChainRegistry.getRpcUrl(getChainId());
            }
        }
    }

    public final byte[] hashPersonalMessage(String message) {
        byte[] output;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            byte[] prefix = new String("Ethereum Signed Message:\n").getBytes(Charset.forName("UTF-8"));
            // Writes the same bytes as ethereumMessageHash: one byte equal to the prefix length,
            // 25 or 0x19, then the prefix text, the decimal byte count and the decoded bytes.
            bos.write(prefix.length);
            bos.write(prefix);

            byte[] unHex = HexCodec.decode(message);
            byte[] length = String.valueOf(unHex.length).getBytes();
            bos.write(length);
            bos.write(unHex);
            output = bos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return CoinUtils.keccak256(output);
    }

    public String getCustomRpcUrl() {
        // Returns rpcUrl, the value from setRpcUrl, not the constructor's customRpcUrl.
        return rpcUrl;
    }

    /** True for a 32-byte hash, or for a hex payload of a signPersonalMessage request. */
    public final Boolean isHexPayload(String data) {
        String realData = data;
        // data needs at least two characters for this prefix check.
        if (data.substring(0, 2).equals("0x")) {
            realData = data.substring(2);
        }
        // Example: 0x followed by 64 hex digits decodes to 32 bytes and is treated as a hash. Any
        // other length counts only for signPersonalMessage requests whose text is hex.
        if (HexCodec.decode(realData).length == 32) {
            return true;
        } else if (transactionData.getName().equals("signPersonalMessage")) {
            if (WalletTextUtils.isHexString(realData)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void showLoading() {
        if (activity == null) {
            return;
        }
        activity.showDefaultWaitDialog();
    }

    public void showBlacklistWarning() {
        // The request is rejected before the warning appears, so closing the dialog does not
        // resume sending.
        dismissLoading();
        rejectPendingRequest();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(activity.getString(R.string.dapp_contract_address_blacklist_remind));
        builder.build().showDialog(activity.getSupportFragmentManager());
    }

    public void showError(String error) {
        // The loading dialog is dismissed first, so every error path that calls this also ends any
        // spinner.
        dismissLoading();
        if (activity == null) {
            return;
        }
        ToastUtils.showText(activity, error);
    }

    @JavascriptInterface
    public void addEthereumChain(Object payload, ResultObserver<String> observer) {
        // In add mode the request always goes to confirmAddChain. Otherwise a different chain id
        // goes to switchChainOrAdd, and the current chain gets a 4001 cancel response. Parse
        // errors are only logged.
        isSwitchChain = false;
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            resultCallback = observer;
            try {
                ChainInfo chainInfo = ApiClient.gson.fromJson(payload.toString(), ChainInfo.class);
                if (RpcManager.getInstance().isAddMode()) {
                    confirmAddChain(chainInfo, observer);
                } else {
                    if (chainInfo.buildRpc().getChainId() != getChainId()) {
                        switchChainOrAdd(chainInfo, observer);
                    } else {
                        observer.complete("{\"id\": " + chainInfo.getId() + ", \"error\":{\"code\":4001,\"message\":\"Walletra Cancel.\"}}");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void rejectPendingRequest() {
        // Both the observer and the parsed request must be present, or nothing is sent. Typed-data
        // requests from device accounts get -32601; every other case gets a 4001 user-cancel error
        // carrying the request id.
        if (resultCallback != null && transactionData != null) {
            if (transactionData.getName().equals("signTypedMessage") && WalletManager.getInstance().isCustomAccount()) {
                resultCallback.complete("{\"id\": " + transactionData.getId() + ", \"error\":{\"code\":-32601,\"message\":\"Method not found\"}}");
            } else {
                resultCallback.complete("{\"id\": " + transactionData.getId() + ", \"error\":{\"code\":4001,\"message\":\"Walletra Cancel.\"}}");
            }
        }
    }

    public void cancelWithId(long requestId) {
        // Used by chain requests, where transactionData may still belong to an earlier request, so
        // the id is passed in.
        if (resultCallback == null) {
            return;
        }
        resultCallback.complete("{\"id\": " + String.valueOf(requestId) + ", \"error\":{\"code\":4001,\"message\":\"Walletra Cancel.\"}}");
    }

    @JavascriptInterface
    public void callRequest(Object payload, ResultObserver<String> observer) {
        // Passes a raw JSON-RPC payload through to the request RPC URL with OkHttp and gives the
        // response body to the observer unchanged.
        String requestRpcUrl = getRequestRpcUrl();

        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder().url(WalletTextUtils.ensureTrailingSlash(requestRpcUrl));
        builder.addHeader("Accept", "application/json");
        // If the package lookup fails, the version stays empty in the User-Agent.
        String appVersionName = "";
        try {
            PackageManager pm = MelrofenApplication_.getInstance().getPackageManager();
            appVersionName = String.valueOf(pm.getPackageInfo(MelrofenApplication_.getInstance().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Keep the empty version name.
        }
        // The User-Agent carries the app version, platform, OS version, manufacturer and model,
        // and gp or wv depending on PlayStoreChecker.
        builder.addHeader("User-Agent", String.format("walletra/%s (%s; Android %s; %s; %s)",
                appVersionName, Utils.getPlatform(), Utils.getOsVersion(), Utils.getManufacturer() + " " + Utils.getModel(), PlayStoreChecker.isGooglePlay() ? "gp" : "wv"));
        Request request = builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString())).build();
        try {
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failures and non-2xx replies reach the observer as plain text, not
                    // JSON. That text is either the exception or the HTTP message followed by
                    // code: and the status.
                    observer.complete(e.toString());
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // ResponseBody.string() reads the whole body and closes it.
                        String result = response.body().string();
                        observer.complete(result);
                    } else {
                        observer.complete(response.message() + "code:" + response.code());
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            observer.complete(e.toString());
            e.printStackTrace();
        }
    }

    public boolean isCustomRpcActive() {
        return RpcManager.getInstance().isCustomRpcEnabled() && isCustomRpc;
    }

    @JavascriptInterface
    public String ecRecover(Object payload) {
        // Answers synchronously: it recovers the signer address from the hex-unescaped message and
        // the signature. A non-JSON payload or any failure returns an empty string.
        String json = "";
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            transactionData = ApiClient.gson.fromJson(payload.toString(), TransactionData.class);
            resultCallback = resultCallback;
            try {
                ECKey ecKey = ECKey.signedMessageToKey(WalletTextUtils.unescapeHexString(transactionData.getObject().getMessage()), transactionData.getObject().getSignature());
                String sigAddress = ecKey.toAddress();
                json = "{\"id\": " + transactionData.getId() + ", \"result\":\"" + sigAddress + "\"}";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public void setRawRequest(Object payload) {
        this.rawRequest = payload.toString();
    }

    @Override
    public void onFailed() {
        activity.dismissProgressDialog();
        progressController.close();
        rejectPendingRequest();
    }

    @JavascriptInterface
    public String getEncryptionPublicKey(Object payload) {
        // Returns the key's public key as Base64 inside a JSON result, synchronously. Newlines
        // that Base64.DEFAULT can insert are stripped so the value fits in one JSON string.
        String json = "";
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            transactionData = ApiClient.gson.fromJson(payload.toString(), TransactionData.class);
            try {
                AltDeterministicKey deterministicKey = toDeterministicKey(coinCode);
                String key = Base64.encodeToString(deterministicKey.getPubKey(), Base64.DEFAULT).replace("\n", "");
                json = "{\"id\": " + transactionData.getId() + ", \"result\":\"" + key + "\"}";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    @JavascriptInterface
    public void requestAccounts(Object payload, ResultObserver<String> observer) {
        // Any JSON payload is answered with a one-element array holding getDappAddressOrDefault();
        // a non-JSON payload gets no answer.
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            TransactionData data = ApiClient.gson.fromJson(payload.toString(), TransactionData.class);
            observer.complete("{\"id\": " + data.getId() + ",\"result\": [\"" + getDappAddressOrDefault() + "\"] }");
        }
    }

    @JavascriptInterface
    public void signMessage(Object payload, ResultObserver<String> observer) {
        handleTypedSign(payload, observer);
    }

    @JavascriptInterface
    public void signPersonalMessage(Object payload, ResultObserver<String> observer) {
        handleTypedSign(payload, observer);
    }

    @JavascriptInterface
    public void signTransaction(final Object payload, ResultObserver<String> observer) {
        // Entry for transaction requests. It stores the request, blocks device accounts whose
        // device lacks extended support, then starts the fee, price and dialog chain through
        // fetchMinerFee.
        shouldProceed = true;
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            final TransactionData data = ApiClient.gson.fromJson(payload.toString(), TransactionData.class);
            showLoading();
            transactionData = data;
            resultCallback = observer;
            setRawRequest(payload);
            if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.supportsExtended(activity, BleConnectionManager.getInstance().isRazorDevice())) {
                rejectPendingRequest();
                BithdInfoProvider.showUpgradeTip(activity, R.string.bithd_need_upgrade);
                return;
            }
            fetchMinerFee();
        }
    }

    @JavascriptInterface
    public void signTypedMessage(Object payload, ResultObserver<String> observer) {
        handleTypedSign(payload, observer);
    }

    @JavascriptInterface
    public void switchEthereumChain(Object payload, ResultObserver<String> observer) {
        // If the dApp is already on the requested chain, it gets a null result; otherwise
        // switchChainOrAdd handles the request with isSwitchChain set.
        isSwitchChain = true;
        if (WalletTextUtils.isJsonLike(payload.toString())) {
            resultCallback = observer;
            try {
                ChainInfo c = ApiClient.gson.fromJson(payload.toString(), ChainInfo.class);
                if (getChainId() != c.resolveChainId()) {
                    switchChainOrAdd(c, observer);
                } else {
                    observer.complete("{\"id\": " + c.getId() + ",\"result\": null }");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRpcUrl(String url) {
        rpcUrl = url;
    }

    public void showAddChainDialog(RPC chain, long id) {
        if (activity == null) {
            return;
        }
        int length_http = "http://".length();
        int length_https = "https://".length();
        int start;
        int end;
        String domain1 = "";
        if (!Utils.isEmpty(getCustomRpcUrl())) {
            if (getCustomRpcUrl().startsWith("http://")) {
                start = length_http;
                end = getCustomRpcUrl().length();
                domain1 = getCustomRpcUrl().substring(start, end);
            } else if (getCustomRpcUrl().startsWith("https://")) {
                start = length_https;
                end = getCustomRpcUrl().length();
                domain1 = getCustomRpcUrl().substring(start, end);
            }
            if (!Utils.isEmpty(domain1) && domain1.contains("/")) {
                domain1 = domain1.split("/")[0];
            }
        }
        AddChainDialogFactory.Builder builder = AddChainDialogFactory.newBuilder();
        builder.domain(domain1);
        builder.rpc(chain);
        builder.chainName(getChainName());
        AddChainDialog dlg = builder.build();
        dlg.setListener(new AddChainDialog.Listener() {
            @Override
            public void onConfirm(boolean hasConfirmed) {
                // The dialog's confirmation flag is stored inverted as unconfirmed, then the RPC
                // is added with finish true.
                chain.setUnconfirmed(!hasConfirmed);
                addRpcNetwork(chain, true, id);
            }

            @Override
            public void cancel() {
                cancelWithId(id);
            }
        });
        dlg.show(activity.getSupportFragmentManager(), "add_ethereum_chain");
    }

    public final void showBroadcastLink(String hash) {
        // The explorer prefix is the second element of the coin's blockchain info pair. A hash abc
        // becomes the prefix plus 0xabc, while a hash that already starts with 0x is appended as
        // is.
        String explorerPrefix = (String) CoinHelper.getMainChainCoin(coinCode).getBlockChainInfo().second;
        String url2;
        if (!hash.startsWith("0x")) {
            url2 = explorerPrefix + "0x" + hash;
        } else {
            url2 = explorerPrefix + hash;
        }
        final String url = url2;
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.linkText(activity.getString(R.string.broadcast_success_link));
        builder.message(activity.getString(R.string.broadcast_success) + " " + activity.getString(R.string.broadcast_success_link));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {

            }
        });
        dialog.setOnLinkClick(new Runnable() {
            @Override
            public void run() {
                // The link only opens when the activity is a BPWebActivity.
                if (activity instanceof BPWebActivity) {
                    ((BPWebActivity) activity).redirectUrl(url);
                }
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    public void showAddressAddedResult(final boolean finish, final long id) {
        dismissLoading();
        // The dApp gets its null result before the success dialog, so it is answered even if the
        // user never taps confirm.
        resultCallback.complete("{\"id\": " + String.valueOf(id) + ",\"result\": null }");


        if (activity == null) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(activity.getString(R.string.address_book_add_success));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {

                // In add mode the screen reports RESULT_CHAIN_SELECTED and finishes when finish is
                // true, or reports RESULT_CHAIN_ADDED otherwise. Outside add mode it switches to
                // ETH with addOnly true.
                if (RpcManager.getInstance().isAddMode()) {
                    if (finish) {
                        activity.setResult(ActivityResults.RESULT_CHAIN_SELECTED);
                        activity.finish();
                    } else {
                        activity.setResult(ActivityResults.RESULT_CHAIN_ADDED);
                    }
                } else {
                    chainSwitchCallback.onSwitchCoin(Coin.ETH, null, null, 0, true);
                }
            }
        });
        dialog.setClosable(false);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    public void showDappSignDialog(String tokenSymbol, int coinPrecision, DialogDappInfo info, DialogEthereumDapp.DappType dialogType) {
        DappRequestDialog.Builder builder = DappRequestDialog.newBuilder();
        builder.dappInfo(info);
        DialogEthereumDapp dialog = builder.build();
        dialog.setDappType(dialogType);
        dialog.setCallback(new DialogEthereumDapp.DappCallback() {
            @Override
            public void onDismiss() {
                dialogShowing = false;
            }

            @Override
            public void onViewAddress(String addr) {
                // Opens a block explorer address page for addr in the browser.
                BrowserUtils.open(activity, String.format("https://etherscan.io/address/%s", addr), false);
            }

            @Override
            public void onConfirm(String gasPrice, String gasLimit, String gasText) {
                dialogShowing = false;

                try {
                    String data = "";
                    data = transactionData.getObject().getData();
                    String result = "";
                    // signTypedMessage data and hex signMessage data are signed as raw bytes.
                    // Otherwise isHexPayload decides whether signData takes the personal-message
                    // path.
                    if (transactionData.getName().equals("signTypedMessage")) {
                        result = signData(data, false, true);
                    } else if (transactionData.getName().equals("signMessage") &&
                            isHexPayload(data)) {
                        result = signData(data, false, true);
                    } else {
                        result = signData(data, isHexPayload(data), false);
                    }
                    // An empty result means the signature will come from the device through
                    // onSigned, or the request was already rejected.
                    if (Utils.isEmpty(result)) {
                        return;
                    }
                    recordTransaction();
                    resultCallback.complete("{\"id\": " + transactionData.getId() + ", \"result\":\"" + result + "\"}");
                } catch (AddressInvalidPrivateKeyException e) {
                    ToastUtils.showText(activity, activity.getString(R.string.ethereum_import_private_key_sign_error));
                } catch (Exception e) {
                    e.printStackTrace();
                    rejectPendingRequest();
                    activity.dismissProgressDialog();
                }
            }

            @Override
            public void cancel() {
                dialogShowing = false;
                rejectPendingRequest();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    public void fetchFeeAndShow(CoinTxMinerFee minerFee, final double ethPrice) {
        // A plain transfer, meaning no approve, approve-all or contract call, goes straight to the
        // dialog with the native symbol and precision. Anything else first loads info for the
        // recipient contract.
        if (!transactionData.getObject().isApproveTransaction() && !transactionData.getObject().isContractAddress() && !transactionData.getObject().isApproveAll()) {
            Coin coin;
            String tokenSymbol;
            if (isCustomRpcActive()) {
                tokenSymbol = RpcManager.getInstance().getSymbol();
                coin = Coin.ETH;
            } else {
                coin = CoinHelper.getMainChainCoin(coinCode);
                tokenSymbol = coin.getSimpleCoincode();
            }
            showTransactionDialog(ethPrice, minerFee, false, tokenSymbol, coin.getPrecision());
        } else {
            resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
                @Override
                public void onError(RpcNodeListException e) {
                    showError(e.getMessage());
                    rejectPendingRequest();
                }

                @Override
                public void onRpcUrl(String arg) {
                    final String rpc2;
                    if (Utils.isEmpty(arg)) {
                        rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                    } else {
                        rpc2 = arg;
                    }
                    ContractInfoRequest contractInfo = new ContractInfoRequest(transactionData.getObject().getTo(), rpc2);
                    contractInfo.loadTokenInfo(new ContractInfoRequest.Callback() {
                        @Override
                        public void onFailed(boolean isERC20, String tokenSymbol) {
                            // Even when the lookup fails, an ERC20 result with a symbol goes ahead
                            // with precision 0.
                            if (isERC20 && !Utils.isEmpty(tokenSymbol)) {
                                if (transactionData.getObject().isApproveTransaction() || transactionData.getObject().isApproveAll()) {
                                    final Pair<String, BigInteger> addressAmount = ContractCallData.parseApprove(transactionData.getObject().getData());
                                    fetchTokenThenSign(addressAmount.first, ethPrice, minerFee, true, tokenSymbol, 0);
                                } else {
                                    showTransactionDialog(ethPrice, minerFee, true, tokenSymbol, 0);
                                }
                            } else {
                                showError(AppContext.context.getString(R.string.rpc_request_token_info_error));
                                rejectPendingRequest();
                            }
                        }

                        @Override
                        public void onLoaded(boolean isERC20, String tokenSymbol, int coinPrecision) {
                            tokenName = tokenSymbol;
                            Coin coin;
                            String respToken;
                            int respCoinPrecision;
                            // Non-ERC20 contracts show the dialog in native units. Approvals first
                            // look up the address decoded from the approve data, and other ERC20
                            // calls show token units.
                            if (!isERC20) {
                                if (isCustomRpcActive()) {
                                    coin = Coin.ETH;
                                    respToken = RpcManager.getInstance().getSymbol();
                                } else {
                                    coin = CoinHelper.getMainChainCoin(coinCode);
                                    respToken = coin.getSimpleCoincode();
                                }
                                respCoinPrecision = coin.getPrecision();
                                showTransactionDialog(ethPrice, minerFee, false, respToken, respCoinPrecision);
                            } else if (transactionData.getObject().isApproveTransaction() || transactionData.getObject().isApproveAll()) {
                                final Pair<String, BigInteger> addressAmount = ContractCallData.parseApprove(transactionData.getObject().getData());
                                fetchTokenThenSign(addressAmount.first, ethPrice, minerFee, true, tokenSymbol, coinPrecision);
                            } else {
                                showTransactionDialog(ethPrice, minerFee, true, tokenSymbol, coinPrecision);
                            }
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onClosed() {
        // When the device progress view closes, the wait dialog is closed. Once the view's
        // completion fires, onFailed rejects the request.
        activity.dismissProgressDialog();
        progressController.closeThen(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                onFailed();
            }
        });
    }

    public void fetchPriceAndFee(CoinTxMinerFee minerFee) {
        // Runs on a new thread, so fetchFeeAndShow and the dialogs it opens start from there. A
        // price is fetched only when chainCode is null; a missing, non-positive or failed price
        // becomes 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (chainCode == null) {
                        Coin coin = CoinHelper.getMainChainCoin(coinCode);
                        PriceService.PriceResult ethPrice = ApiClient2.getService(PriceService.class).getPrice(coin.getCoinPathUrl(), Currency.currentCurrency().currencyCode());
                        if (ethPrice != null && ethPrice.getPrice() > 0) {
                            fetchFeeAndShow(minerFee, ethPrice.getPrice());
                            return;
                        }
                    }
                    fetchFeeAndShow(minerFee, 0);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    fetchFeeAndShow(minerFee, 0);
                }
            }
        }).start();
    }

    public final void requestNonce(final String gasPrice, final String gasLimit) {
        // Fetches the nonce for the stored address and passes it to buildAndSignTransaction with
        // the confirmed gas values. Any failure closes loading and rejects the request.
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                dismissLoading();
                rejectPendingRequest();
            }

            @Override
            public void onRpcUrl(String arg) {
                final String rpc2;
                if (Utils.isEmpty(arg)) {
                    rpc2 = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    rpc2 = arg;
                }
                RpcRequester.getInstance().getNonce(rpc2, CoinAddressChecker.getStoredAddress(coinCode), new RpcRequester.RpcCallback() {
                    @Override
                    public void onResult(RPCResult result) {
                        BigInteger nonce = Nonce.parse(result.getResult());
                        buildAndSignTransaction(nonce, gasPrice, gasLimit);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        dismissLoading();
                        rejectPendingRequest();
                    }
                });
            }
        });
    }

    public void fetchMinerFee() {
        // Estimates the fee through ApprovalOperations for the current request. With custom RPC
        // active the price step is skipped and the dialog gets a price of 0.
        resolveRpcUrl(new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onError(RpcNodeListException e) {
                showError(e.getMessage());
                rejectPendingRequest();
            }

            @Override
            public void onRpcUrl(String arg) {
                String finalUrl;
                if (Utils.isEmpty(arg)) {
                    finalUrl = ChainRegistry.getRpcUrl(defaultChainId);
                } else {
                    finalUrl = arg;
                }
                ApprovalOperations feeReq = new ApprovalOperations(coinCode,
                        finalUrl,
                        getDappAddressOrDefault(),
                        transactionData.getObject(),
                        isCustomRpcActive());
                feeReq.request(new ApprovalOperations.ApprovalResult() {
                    @Override
                    public void onFee(CoinTxMinerFee minerFee) {
                        if (isCustomRpcActive()) {
                            fetchFeeAndShow(minerFee, 0);
                        } else {
                            fetchPriceAndFee(minerFee);
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        showError(errMsg);
                        rejectPendingRequest();
                    }
                });
            }
        });
    }

    public void setChainSwitchCallbackValue(ChainSwitchCallback chainSwitchCallbackValue) {
        chainSwitchCallback = chainSwitchCallbackValue;
    }

    public void setDefaultChainId(long i) {
        defaultChainId = i;
    }

    public void setChainName(String arg) {
        this.chainName = arg;
    }

    public void recordTransaction() {

        // Uploads the request name and raw payload to the dApp service on a new thread after a
        // successful signature or broadcast. Failures are only logged and close the progress
        // dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DappService service = ApiClient2.getService(DappService.class);
                    service.recordRequest(transactionData.getName(), rawRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dismissProgressDialog();
                }
            }
        }).start();

    }

    /**
     * Result of checkPermitSpender; true lets the permit dialog open.
     */
    public interface ConfirmCallback {
        void onResult(Boolean isNeedAuth);
    }

    /**
     * Implemented by the hosting screen. Confirm paths pass Coin.ETH with null chain and URL,
     * chain id 0 and addOnly true. Switches pass the target coin, its code, an RPC URL and its
     * chain id with addOnly false.
     */
    public interface ChainSwitchCallback {
        void onSwitchCoin(Coin coinType, String chain, String rpcUrl, long defaultChainId, boolean addOnly);
    }
}
