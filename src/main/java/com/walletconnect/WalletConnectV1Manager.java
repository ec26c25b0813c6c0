/*
 * Bridges a WalletConnect v1 session to the wallet UI. A single shared manager opens or restores a
 * session from a URI, receives dapp method calls and status changes through one session callback,
 * and answers each request by approving or rejecting it on a worker thread. Send-transaction calls
 * pass through a signing-info fetch, an on-screen confirmation that can loop back for new gas
 * values, a recipient blacklist check and a signing check; they are then signed with a local key
 * or an external device and broadcast, and the backend's tx id becomes the request result. The
 * fields activity, chainCode, transactionData and messageRequestId are shared: chainCode picks the
 * chain id, address and coin, and the last two tell onFailed which request id to reject.
 */
package com.walletconnect;

import android.os.Handler;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.TxEt;
import com.melrofen.model.User;
import com.melrofen.model.dapp.eth.TransactionData;
import com.melrofen.model.dapp.eth.TransactionDataObject;
import com.melrofen.model.event.WcNotificationEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.walletconnect.Approve;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.walletconnect.Session;
import org.walletconnect.WalletConnect;

public class WalletConnectV1Manager implements TxSigningHelper.SignStateListener{
    /**
     * Lazily created by getInstance on its first call; every later call returns this same object,
     * so all sessions and dialogs share one manager.
     */
    public static WalletConnectV1Manager instance = null;

    /**
     * 当前Session
     */
    public Session session;

    /**
     * Coin code of the chain the session serves. It starts as the ETH code and is replaced by
     * restoreSession or approveAccount; getChainId, getWalletAddress, amount conversion and the
     * backend calls all read it.
     */
    public String chainCode;

    public static WalletConnectV1Manager getInstance() {
        if (instance == null) {
            instance = new WalletConnectV1Manager();
        }
        return instance;
    }

    public BaseDialogActivity activity;
    public ApproveListener approveListener;
    public ProgressController progressDialog;
    public BitHdConnector hardwareDialog;
    public TxSigningHelper signingDialog;
    public TransactionData transactionData;
    /**
     * Id of the message request being signed on the device; onFailed rejects this id when
     * transactionData is null.
     */
    private long messageRequestId;
    /**
     * True only while setActivity holds a non-null activity; then incoming calls keep that
     * activity instead of switching to whichever activity is in front.
     */
    public boolean connected;
    public SendResultListener sendResultListener;

    public SignCallback signCallback;
    public LoadingDialog loadingDialog;

    /**
     * Read by the status callback to decide whether errors are acted on, and cleared when the
     * session closes.
     */
    public AppPreferences_ walletPrefs;
    /**
     * Builds the shared please-wait dialog once, so showProgressMessage only changes its text, and
     * sets the default chain to ETH before any session is known.
     */
    public WalletConnectV1Manager() {
        LoadingDialogBuilder progressBuilder = LoadingDialogBuilder.builder();
        progressBuilder.message(AppContext.context.getString(R.string.please_wait));
        this.loadingDialog = progressBuilder.build();
        chainCode = Coin.ETH.getCode();
        walletPrefs = new AppPreferences_(AppContext.context);
    }

    /**
     * Both this and startSession rebuild the session from the URI, replacing the reference to any
     * earlier session object.
     */
    public void openSession(String sessionUri) {
        initSession2(sessionUri);
    }

    public void startSession(String sessionUri) {
        initSession2(sessionUri);
    }

    /**
     * Reconnects a stored session. When a session URI is saved, the saved chain code (ETH by
     * default) is set first so chain id lookups match, the session is rebuilt, and half a second
     * later it is offered again. A Handler built with no arguments binds to the calling thread's
     * Looper, so this needs a thread that has one, such as the main thread.
     */
    public void restoreSession() {
        AppPreferences_ preferences = new AppPreferences_(AppContext.context);
        if (!Utils.isEmpty(preferences.getSessionUriPref().getOr(""))) {
            try {
                chainCode = preferences.getChainCodePref().getOr(Coin.ETH.getCode());
                startSession(preferences.getSessionUriPref().getOr(""));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        approveSessionAsync();
                    }
                },500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting null clears connected, so the next dapp call takes the foreground activity instead.
     */
    public void setActivity(BaseDialogActivity activity) {
        this.activity = activity;
        connected = this.activity != null;
    }

    public void setApproveListener(ApproveListener l) {
        approveListener = l;
    }

    public void setSendResultListener(SendResultListener l) {
        sendResultListener = l;
    }
    /**
     * Accepts a key with or without a 0x prefix and is valid only when it decodes to exactly 32
     * bytes. For example, 0x followed by 64 hex digits decodes to 32 bytes and passes, while 62
     * digits give 31 bytes and fail. A bare 0x is decoded as is, because the prefix is only
     * stripped when something follows it.
     */
    public final boolean isValidPrivateKey(String privateKey) {
        byte[] key;
        if (!Utils.isEmpty(privateKey) && privateKey.length() > 2 && privateKey.startsWith("0x"))
            key = HexCodec.decode(privateKey.substring(2));
        else
            key = HexCodec.decode(privateKey);
        return key != null && key.length == 32;
    }

    /**
     * Like the other Async methods, the session call runs on a new thread so relay traffic stays
     * off the caller's thread; nothing happens when no session exists.
     */
    public void rejectSessionAsync() {
        if (session != null) {
            new Thread(() -> rejectSession()).start();
        }
    }


    public void killSessionOnAction() {
        killSessionAsync();
    }

    /**
     * The chain code is stored before the worker starts, so the approval carries this chain's id.
     */
    public void approveAccount(String accounts, String chainCode) {
        this.chainCode = chainCode;
        new Thread(() -> approveSessionWithAccount(accounts)).start();
    }

    public void killSessionAsync() {
        if (session != null) {
            new Thread(() -> disconnectSession()).start();
        }
    }

    public void approveSessionAsync() {
        if (session != null) {
            new Thread(() -> offerSession()).start();
        }
    }

    public void updateSessionAsync(String address) {
        if (session != null) {
            new Thread(() -> updateSession(address)).start();
        }
    }

    /**
     * Registers one callback for the new session. Method calls are handled only while the
     * foreground activity is a BaseDialogActivity; otherwise they are dropped without an answer.
     * Session requests go to the approve listener, send-transaction and personal_sign calls go to
     * their handlers, and plain sign-message calls are rejected. For custom accounts,
     * eth_signTypedData only shows a not-supported toast, and any other custom method is ignored.
     */
    public void initSession2(String sessionUri) {
        session = new WalletConnect().initSession(AppContext.context.getFilesDir(), sessionUri, new Session.Callback() {
            @Override
            public void onMethodCall(Session.MethodCall call) {
                if (AppContextProvider.getInstance().getCurrentActivity() != null && AppContextProvider.getInstance().getCurrentActivity() instanceof BaseDialogActivity) {
                    // An activity set through setActivity wins; otherwise the foreground one
                    // becomes the target for dialogs and for reading the rejection text.
                    activity = connected ? activity : (BaseDialogActivity) AppContextProvider.getInstance().getCurrentActivity();
                    if (call instanceof Session.MethodCall.SessionRequest) {
                        handleSessionRequest((Session.MethodCall.SessionRequest) call);
                    } else {
                        if (call instanceof Session.MethodCall.SendTransaction) {
                            handleSendTransaction((Session.MethodCall.SendTransaction) call);
                        } else if (call instanceof Session.MethodCall.SignMessage) {
                            handleSignMessage((Session.MethodCall.SignMessage) call);
                        } else if (call instanceof Session.MethodCall.Custom) {
                            Session.MethodCall.Custom customCall = (Session.MethodCall.Custom) call;
                            if ("eth_signTypedData".equals(customCall.getMethod())) {
                                if (WalletManager.getInstance().isCustomAccount()) {
                                    ToastUtils.showToastRes(activity, R.string.bithd_not_support);
                                } else {
                                    handleEthSignTypedDataCall(customCall);
                                }
                            } else if ("personal_sign".equals(customCall.getMethod())) {
                                handlePersonalSignRequest(customCall);
                            }
                        }
                    }
                }
            }

            @Override
            public void onStatus(Session.Status status) {
                // Approved reports success to the send-result listener, Connected completes the
                // sign callback, and Disconnected is reported to the approve listener as a
                // rejection.
                if (status instanceof Session.Status.Approved) {
                    if (sendResultListener != null) {
                        sendResultListener.onSendResult(true);
                    }
                } else if (status instanceof Session.Status.Connected) {
                    if (signCallback != null){
                        signCallback.onSignComplete();
                    }
                } else if (status instanceof Session.Status.Disconnected) {
                    if (approveListener != null){
                        approveListener.onReject();
                    }
                } else if (status instanceof Session.Status.Error) {
                    // Error statuses are ignored unless both a session URI and a pairing URI are
                    // stored.
                    if (Utils.isEmpty(walletPrefs.getSessionUriPref().getOr("")) || Utils.isEmpty(walletPrefs.getPairingUriPref().getOr("")) ) {
                        return;
                    }

                    Session.Status.Error errorStatus = (Session.Status.Error) status;
                    try {
                        // A socket timeout is answered by re-sending a session update with the
                        // current address. A throwable with no message throws inside the try and
                        // is only logged.
                        if (errorStatus.getThrowable().getMessage().contains("SocketTimeoutException")) {
                            if (!Utils.isEmpty(getWalletAddress())) {
                                updateSessionAsync(getWalletAddress());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status instanceof Session.Status.Closed) {
                    if (sendResultListener != null){
                        sendResultListener.onSendCancelled();
                    }
                    // Closing drops the stored session URI, chain code and session key, so
                    // restoreSession will not bring this session back.
                    walletPrefs.edit().removeSessionUri().remove().removeChainCode().remove().removeSessionKey().remove().apply();
                    try {
                        // The sticky not-connected event is posted only when the other manager's
                        // client exists and reports no active sessions; a failure there is only
                        // logged.
                        if ((WalletConnectManager.getInstance().walletClient != null && WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() == 0)) {
                            EventBus.getDefault().postSticky(new WcNotificationEvent(false));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Turns a dapp's session request into an Approve for the listener. Missing peer fields become
     * empty strings, and the icon is the first non-empty entry. The listener receives null when
     * the id is not positive or the peer has no URL, so it can refuse; with no listener, the
     * request gets no answer here.
     */
    public void handleSessionRequest(Session.MethodCall.SessionRequest request) {
        if (approveListener == null)
            return;

        long id = request.id();
        String peerId = "";

        Session.PeerData peer = request.getPeer();
        peerId = !Utils.isEmpty(peer.getId()) ? peer.getId() : "";

        String peerUrl = "";
        String peerTitle = "";
        String peerDescription = "";
        String peerIconUrl = "";

        if (peer.getMeta() != null) {
            peerUrl = !Utils.isEmpty(peer.getMeta().getUrl()) ? peer.getMeta().getUrl() : "";
            peerTitle = !Utils.isEmpty(peer.getMeta().getName()) ? peer.getMeta().getName() : "";
            peerDescription = !Utils.isEmpty(peer.getMeta().getDescription()) ? peer.getMeta().getDescription() : "";
            if (peer.getMeta().getIcons() != null && peer.getMeta().getIcons().size() > 0) {
                for (String icon : peer.getMeta().getIcons()) {
                    if (!Utils.isEmpty(icon)) {
                        peerIconUrl = icon;
                        break;
                    }
                }
            }
        }

        if (id > 0 && !Utils.isEmpty(peerUrl)) {
            Approve approve = new Approve(id, peerId, peerUrl, peerTitle, peerDescription, peerIconUrl, null);
            approveListener.onApprove(approve);
        } else {
            approveListener.onApprove(null);
        }
    }

    /**
     * Every plain sign-message call is rejected and a not-supported toast is shown. Any exception,
     * such as one from a null activity, is only logged.
     */
    public void handleSignMessage(Session.MethodCall.SignMessage message) {
        try {
            rejectRequest(message.getId());
            ToastUtils.showToast(activity, activity.getString(R.string.language_not_support_feature, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejection runs on a worker thread and reads its message from activity, so activity must be
     * set by then.
     */
    public void rejectRequest(long requestId) {
        if (session != null) {
            new Thread(() -> rejectRequestAsync(requestId)).start();
        }
    }

    private void offerSession() {
        session.offer();
    }

    private void updateSession(String address) {
        final List<String> accounts = Collections.singletonList(address);
        session.update(accounts, getChainId());
    }

    private void disconnectSession() {
        session.kill();
        EventBus.getDefault().postSticky(new WcNotificationEvent(false));
        session.clearCallbacks();
    }

    /**
     * With no session or an empty address nothing is approved, and the send-result listener is
     * told false, the counterpart of the true it gets from the Approved status.
     */
    private void approveSessionWithAccount(String address) {
        if (session != null && !Utils.isEmpty(address)) {
            final List<String> accounts = Collections.singletonList(address);
            session.approve(accounts, getChainId());
        } else {
            if (sendResultListener != null) {
                sendResultListener.onSendResult(false);
            }
        }
    }

    private void rejectSession() {
        session.reject();
    }

    /**
     * An empty result is not sent, so the request stays unanswered unless it is rejected
     * elsewhere.
     */
    public void approveSendTransaction(long requestId, String result) {
        if (session != null && !Utils.isEmpty(result)) {
            new Thread(() -> approveRequestAsync(requestId, result)).start();
        }
    }


    private void rejectRequestAsync(long requestId) {
        session.rejectRequest(requestId, 0, activity.getString(R.string.wallet_connect_user_cancel));
    }

    /**
     * Passes the string to the dapp as the request's result, then shows the success dialog; for
     * sends this string is the tx id from the backend.
     */
    private void approveRequestAsync(long requestId, String jsonString) {
        session.approveRequest(requestId, jsonString);
        showSuccessDialog(AppContext.context.getString(R.string.wallet_connect_send_transaction_sucess));
    }

    /**
     * Custom-account signing uses the device progress dialog, so it is dismissed here before the
     * success dialog appears.
     */
    private void approveMessageAsync(long id, String msg) {
        session.approveRequest(id, msg);
        if (WalletManager.getInstance().isCustomAccount()) {
            dismissProgress();
        }
        showSuccessDialog(AppContext.context.getString(R.string.wallet_connect_send_message_sucess));
    }


    public void approveSignMessage(long requestId, String msg) {
        if (session != null && !Utils.isEmpty(msg)) {
            new Thread(() -> approveMessageAsync(requestId, msg)).start();
        }
    }

    /**
     * Chain codes map to ids in a fixed order: BNB, then OKT, then HOO. Any other code, including
     * ETH, falls through to the ETH id.
     */
    public long getChainId() {
        if (CoinHelper.isBnbChain(chainCode)) {
            return Transaction.ChainId.BNB.getValue();
        }

        if (CoinHelper.isOktChain(chainCode)) {
            return Transaction.ChainId.OKT.getValue();
        }
        if(CoinHelper.isHooChain(chainCode)){
            return Transaction.ChainId.HOO.getValue();
        }
        return Transaction.ChainId.ETH.getValue();
    }


    /**
     * Does nothing without an activity; otherwise the dialog work is moved to the UI thread,
     * because callers may run on other threads.
     */
    public void showProgressMessage(String message) {
        if (activity == null){
            return;
        }

        activity.runOnUiThread(() -> updateProgressMessage(message));
    }

    /**
     * Shows the shared dialog only if it is not already added, so repeated messages update one
     * dialog instead of stacking new ones.
     */
    private void updateProgressMessage(String message){
        if (!loadingDialog.isAdded()){
            loadingDialog.setMessage(message);
            loadingDialog.show(activity.getSupportFragmentManager());
        }else{
            loadingDialog.setMessage(message);
        }
    }

    public void hideLoading() {
        if (activity == null){
            return;
        }

        activity.runOnUiThread(() -> dismissLoadingDialog());
    }

    private void dismissLoadingDialog(){
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Broadcast happens on a worker thread because the service call returns its result directly,
     * blocking until the backend answers.
     */
    public final void sendSignedTx(final TxService.TxSigningInfo signingInfo, final String signedTx, final TransactionData data) {
        new Thread(() -> sendSignedTransaction(signingInfo, signedTx, data)).start();
    }

    /**
     * Sends the signed tx for the current chain with the unsigned tx id from the signing info and
     * the Normal send type. On success, the backend's tx id approves the dapp request. On a
     * network error the request is rejected and, if the error is a broadcast failure, the failure
     * is reported to the user. The loading dialog is hidden on both paths before the request is
     * answered.
     */
    private void sendSignedTransaction(final TxService.TxSigningInfo signingInfo, final String signedTx, final TransactionData data) {
        final TxService service = ApiClient2.getService(TxService.class);
        try {
            final TxEt result = service.sendTx(chainCode, signingInfo.unsignedTxId, signedTx, TxService.SendTx.Type.Normal.getValue(), null);
            this.hideLoading();
            approveSendTransaction(data.getId(), result.getTxId());
        } catch (RetrofitError e) {
            this.hideLoading();
            e.printStackTrace();
            rejectRequest(data.getId());
            if (TxBroadcastHelper.isBroadcastError(e)){
                new TxBroadcastHelper().reportBroadcastFailure(activity);
            }
        }
    }


    /**
     * Entry for send-transaction calls. Unsupported chains stop here, and requests without a
     * positive id or a recipient are dropped without an answer. When both the request's from and
     * the stored wallet address are known and differ (ignoring case), the request is rejected. A
     * missing value becomes 0, and the fields are wrapped in a TransactionData keyed by the
     * request id, which then goes into the first signing-info fetch without the gas dialog.
     */
    public void handleSendTransaction(Session.MethodCall.SendTransaction request) {
        if (!BithdInfoProvider.checkCoinSupported(activity, chainCode)) {
            return;
        }

        if (request.getId() > 0 && !Utils.isEmpty(request.getTo())) {
            if (!Utils.isEmpty(request.getFrom()) && !Utils.isEmpty(getWalletAddress())) {
                if (!request.getFrom().equalsIgnoreCase(getWalletAddress())) {
                    rejectRequest(request.getId());
                    return;
                }
            }

            String txType = "";
            String gasPriceStr = request.getGasPrice();
            String gasLimitStr = request.getGasLimit();
            String valueStr = !Utils.isEmpty(request.getValue()) ? request.getValue() : "0";
            String content = request.getData();

            TransactionDataObject txObject = new TransactionDataObject(request.getFrom(), request.getTo(), gasPriceStr, gasLimitStr, valueStr, content, txType);
            TransactionData transactionData = new TransactionData();
            transactionData.setObject(txObject);
            transactionData.setId(request.getId());
            signTransactionWithKey(transactionData, false, true, transactionData.getObject().getGasDecimal(), transactionData.getObject().getGasPriceDecimal());
        }
    }

    /**
     * Fetches signing info from the backend. With showDialog false, the gas limit and price come
     * from the request object and the two gas arguments are ignored; with showDialog true they
     * come from the arguments, as on the retry from signTypedTransaction. A first-pass success
     * goes to the confirmation screen with type 0, while a retry success goes straight to the
     * address check. A backend error also opens the confirmation screen, with the error code
     * parsed as a number (empty gives 0) and the message passed as the invalid amount; a network
     * failure rejects the request.
     */
    public final void signTransactionWithKey(TransactionData transactionData, Boolean showDialog, Boolean confirmSend, String gasLimit, String gasPrice){
        CoinAddressChecker.fetchSigningInfo(chainCode, transactionData.getObject().getTo(), getAmountWei(transactionData).toString(), !showDialog ? transactionData.getObject().getGasDecimal() : gasLimit, !showDialog ? transactionData.getObject().getGasPriceDecimal() : gasPrice, transactionData.getObject().getNonce(), showDialog, confirmSend, new CoinAddressChecker.TxSigningCallback() {

            @Override
            public void onSuccess(TxService.TxSigningInfo txSigningInfo) {
                if (showDialog){
                    checkAddressThenConfirm(transactionData, txSigningInfo);
                }else{
                    signTypedTransaction(txSigningInfo, transactionData,0, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                signTypedTransaction(null, transactionData, !Utils.isEmpty(errorCode) ? Long.parseLong(errorCode) : 0, errorMessage);
            }

            @Override
            public void onFailure(RetrofitError error) {
                if (error != null){
                    error.printStackTrace();
                }

                activity.dismissProgressDialog();
                rejectRequest(transactionData.getId());
            }
        });
    }

    /**
     * Shows the transaction confirmation with the wei amount formatted for the current chain, and
     * confirming leads to the address check. Its onError carries two new strings that are passed
     * back as gas limit and gas price, with showDialog true and confirmSend false, so the user's
     * edit triggers a fresh signing-info fetch. A failure rejects the request.
     */
    public final void signTypedTransaction(TxService.TxSigningInfo info, TransactionData transactionData, long txType, String invalidAmount){
        activity.dismissProgressDialog();

        CoinAddressChecker.showTransactionConfirm(info, activity, chainCode, transactionData.getObject().getTo(), CoinHelper.formatCoinAmount(getAmountWei(transactionData), chainCode), txType, invalidAmount, transactionData.getObject().getFrom(), new CoinAddressChecker.TxSigningCallback() {
            @Override
            public void onSuccess(TxService.TxSigningInfo signingInfo) {
                checkAddressThenConfirm(transactionData, signingInfo);
            }

            @Override
            public void onError(String err, String invalidAmount) {
                activity.showDefaultWaitDialog();
                signTransactionWithKey(transactionData, true, false, err, invalidAmount);
            }

            @Override
            public void onFailure(RetrofitError error) {
                if (error != null){
                    error.printStackTrace();
                }
                activity.dismissProgressDialog();
                rejectRequest(transactionData.getId());
            }
        });
    }

    /**
     * Requests with no data or no recipient skip the blacklist lookup and go straight to
     * confirmation. A blacklisted recipient rejects the request and shows a warning, while a
     * failed lookup still lets the transaction proceed.
     */
    public void checkAddressThenConfirm(TransactionData transactionData, TxService.TxSigningInfo signingInfo) {
        if (transactionData == null || transactionData.getObject() == null || Utils.isEmpty(transactionData.getObject().getTo())) {
            confirmTransaction(transactionData, signingInfo);
            return;
        }
        AddressChecker.checkAddress(chainCode, transactionData.getObject().getTo(), new AddressChecker.AddressCheckCallback() {
            @Override
            public void onCheckResult(boolean isAddressBlacklist) {
                if (isAddressBlacklist) {
                    showBlacklistWarning(transactionData.getId());
                } else {
                    confirmTransaction(transactionData, signingInfo);
                }
            }

            @Override
            public void onCheckFailed(RetrofitError error) {
                confirmTransaction(transactionData, signingInfo);
            }
        });
    }

    /**
     * Checks the unsigned tx against the request's recipient and wei amount before signing; on a
     * mismatch a validation dialog is shown and the request is left unanswered. If the first
     * WalletManager check passes, the private-key path signs. Otherwise a custom account is signed
     * on the device, right away when it is connected or after the connect dialog's listener fires.
     * When neither check passes, nothing is signed.
     */
    public final void confirmTransaction(TransactionData transaction, TxService.TxSigningInfo signingInfo) {
        hideLoading();
        if (!isSigningInfoValid(signingInfo, transaction)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(activity.getResources().getString(R.string.user_address_validation_fail, User.getCurrent().getValidationLimit()));
            builder.build().show(activity.getSupportFragmentManager());
            return;
        }

        if (WalletManager.getInstance().isMelrofenCurrent()) {
            signWithPrivateKey(transaction, signingInfo);
        } else if (WalletManager.getInstance().isCustomAccount()) {
            if (HardwareWalletChecker.isConnected()) {
                signWithDevice(transaction, signingInfo);
            }else {
                hardwareDialog = new BitHdConnector(activity);
                hardwareDialog.showAlertDialog();
                hardwareDialog.setListener(() -> signWithDeviceDelayed(transaction, signingInfo));
            }
        }
    }


    /**
     * Target of the connect dialog's listener, so device signing starts only after that dialog
     * reports back.
     */
    private void signWithDeviceDelayed(TransactionData transaction, TxService.TxSigningInfo signingInfo) {
        signWithDevice(transaction, signingInfo);
    }

    /**
     * Keeps the transaction in a field because the device result arrives later through onTxSigned
     * or onFailed, which read it. The signing helper is reused if one exists, a new progress
     * controller is made each time, and this manager is registered as the state listener before
     * signing starts.
     */
    public final void signWithDevice(TransactionData transaction, TxService.TxSigningInfo signingInfo) {
        transactionData = transaction;
        activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
        if (signingDialog == null) {
            signingDialog = new TxSigningHelper(activity);
        }
        progressDialog = new ProgressController(activity);
        signingDialog.setStateListener(this);
        signingDialog.signTx(signingInfo, Coin.ETH);
    }

    /**
     * Signing is wrapped in a Runnable handed to the activity's verify helper, so it starts only
     * when that helper runs it. The key for the chain's main coin signs the unsigned tx for the
     * request's from address, and the result is broadcast. A bad or missing key hides loading and
     * rejects the request; the toast is shown only when the key check returns true.
     */
    public final void signWithPrivateKey(final TransactionData transaction, final TxService.TxSigningInfo signingInfo) {
        if (activity == null){
            return;
        }

        activity.getActivityResultHelper().verify(new Runnable() {
            @Override
            public void run() {
                showProgressMessage(activity.getString(R.string.bithd_sendtx_progress_sign));
                final Coin coinType = CoinHelper.getMainChainCoin(chainCode);
                try {
                    sendSignedTx(signingInfo, signingInfo.sign(coinType, transaction.getObject().getFrom()), transaction);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    hideLoading();
                    rejectRequest(transaction.getId());
                    if (AddressPrivateKeyUtils.checkPrivateKey(coinType.getCode(), activity)){
                        ToastUtils.showToast(activity,activity.getString(R.string.ethereum_import_private_key_sign_error));
                    }
                }
            }
        });

    }


    /**
     * 是否为合法的签名信息
     *
     * @return true-合法；false-非法
     */
    public final boolean isSigningInfoValid(final TxService.TxSigningInfo signingInfo, final TransactionData transaction) {
        // Delegates to the unsigned tx's own check with the trimmed recipient, the amount in base
        // units and the chain's coin; confirmTransaction stops before signing when this is false.
        return signingInfo.unsignedTx.verifyEthereumTx(getToAddress(transaction), getAmountWei(transaction), Coin.fromValue(chainCode));
    }

    /**
     * When this is empty, the from-address check in handleSendTransaction and the timeout
     * re-update are skipped.
     */
    public String getWalletAddress() {
        return CoinAddressChecker.getStoredAddress(chainCode);
    }

    /**
     * 获取转账的目标地址
     *
     * @return 目标地址；缺省为null
     */
    public String getToAddress(TransactionData transaction) {
        // A recipient that is blank after trimming gives null.
        if (!Utils.isEmpty(transaction.getObject().getTo().trim()))
            return transaction.getObject().getTo().trim();
        return null;
    }

    /**
     * Converts a decimal coin amount to base units. The unit's satoshis count is turned into an
     * exponent with log10, and the value is scaled by ten to that power and rounded half up to a
     * whole number. For example, with 1000000000000000000 satoshis the exponent is 18, so 0.0015
     * becomes 1500000000000000. An empty value gives zero.
     */
    public BigInteger getAmountWei(TransactionData transaction) {
        if (!Utils.isEmpty(transaction.getObject().getValueInEth().trim())) {

            final BigDecimal amountD = new BigDecimal(transaction.getObject().getValueInEth().trim())
                    .multiply(BigDecimal.valueOf(10).pow((int) Math.log10(Coin.fromValue(chainCode).getBitcoinUnit().satoshis)))
                    .setScale(0, RoundingMode.HALF_UP);

            // stripTrailingZeros can leave a negative scale such as 1.5E18, and toPlainString
            // writes it back as plain digits so the BigInteger parse succeeds.
            return new BigInteger(amountD.stripTrailingZeros().toPlainString());
        }

        return BigInteger.ZERO;
    }

    /**
     * Creates the progress controller on first use, or shows the existing one, then arms its
     * timeout so a stalled device ends in onFailed and a rejection.
     */
    public void showSignMessageProgress() {
        if (progressDialog == null){
            progressDialog = new ProgressController(activity);
        } else {
            progressDialog.show();
        }
        progressDialog.startTimeout(() -> onFailed());
    }

    /**
     * Signs a message on the hardware device and approves the request with the 0x-prefixed signature.
     */
    public final void signMessageWithKey(long requestId, String message, boolean isHexData, boolean isTypedData) {
        if (signingDialog == null) {
            signingDialog = new TxSigningHelper(activity);
        }
        // A leading 0x is dropped before the text goes to the device.
        if (message.startsWith("0x")) {
            message = message.substring(2);
        }
        // Clearing transactionData makes onFailed reject messageRequestId instead of an older
        // transaction's id.
        transactionData = null;
        messageRequestId = requestId;
        showSignMessageProgress();
        // In hex mode, a valid hex string is unescaped to its text first; otherwise the text is
        // sent as is. The other branch uses the helper's encoded-message call.
        if (isHexData) {
            signingDialog.signMessage(WalletTextUtils.isHexString(message) ? WalletTextUtils.unescapeHexString(message) : message, true, CoinAddressChecker.getAddressIndex(chainCode));
        } else {
            signingDialog.signMessageEncoded(message, true, CoinAddressChecker.getAddressIndex(chainCode));
        }
        // The signature bytes become a 0x-prefixed hex string that approves the request; a signing
        // error only shows a dialog and does not reject.
        signingDialog.setSignListener(new TxSigningHelper.SignListener() {
            @Override
            public void onSigned(byte[] signature) {
                String result = "0x" + HexCodec.encode(signature);
                approveSignMessage(requestId, result);
            }

            @Override
            public void onError(String error) {
                showErrorDialog(error);
            }
        });
    }

    /**
     * Hex-encodes the request's UTF-8 bytes and decodes them back, then approves the request with
     * the resulting text; any exception shows the sign-error dialog instead.
     */
    public void handleSignTypedDataWithKey(long requestId, String request){
        try {
            String encoded = HexCodec.encode(request.getBytes(StandardCharsets.UTF_8));
            String msg = new String(HexCodec.decode(encoded), StandardCharsets.UTF_8);

            approveSignMessage(requestId, msg);
        } catch (Exception e){
            e.printStackTrace();
            showErrorDialog(AppContext.context.getString(R.string.sign_message_wrong));
        }



    }
    /**
     * Gets the result from the dapp bridge's personal-sign over the data for the current chain and
     * approves with it. A bad key shows the key error and any other exception the generic error;
     * neither rejects the request.
     */
    public void handleSignTypedDataCall(long id, String data) {
        try {
            final String msg = EthereumDappBridge.personalSignHex(data, chainCode);
            approveSignMessage(id, msg);
        } catch (AddressInvalidPrivateKeyException e) {
            showErrorDialog(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error));
        } catch (Exception e){
            e.printStackTrace();
            showErrorDialog(AppContext.context.getString(R.string.sign_message_wrong));
        }
    }

    /**
     * Expects params as address then data, and fewer than two rejects the request. The sign dialog
     * is tagged with the request id; its confirm runs a SignTypedDataTask on this manager, and its
     * reject action rejects the request. Empty fields or no activity show nothing and leave the
     * request unanswered, and cast errors are only logged.
     */
    public void handleEthSignTypedDataCall(Session.MethodCall.Custom custom) {
        try {
            if (custom.getParams() == null || custom.getParams().size() < 2) {
                rejectRequest(custom.getId());
                return;
            }
            String address = (String) custom.getParams().get(0);
            String data = (String) custom.getParams().get(1);
            if (!Utils.isEmpty(address) && !Utils.isEmpty(data) && activity != null) {
                DappSignDialogBuilder.Builder builder = DappSignDialogBuilder.create();
                builder.setAddress(address);
                builder.setMessage(data);
                DappSignDialog signDialog = builder.build();
                signDialog.setConfirmAction(new SignTypedDataTask(this, data, custom));
                signDialog.setRejectAction(new Runnable() {
                    @Override
                    public void run() {
                        rejectRequest(custom.getId());
                    }
                });
                signDialog.show(activity.getSupportFragmentManager(), String.valueOf(custom.getId()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown only when an activity exists; with none, the message is dropped.
     */
    public void showSuccessDialog(String message) {
        if (activity == null){
            return;
        }else{
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(message);
            builder.build().show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Uses the same plain confirm dialog as showSuccessDialog, with the same activity guard.
     */
    public void showErrorDialog(String message) {
        if (activity == null){
            return;
        }else{
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(message);
            builder.build().show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Loading and progress are closed and the request rejected before the activity check, so the
     * dapp gets the rejection even when no warning can be shown.
     */
    public void showBlacklistWarning(long id) {
        hideLoading();
        dismissProgress();
        rejectRequest(id);
        if (activity == null){
            return;
        }else{
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(activity.getString(R.string.dapp_contract_address_blacklist_remind));
            builder.build().show(activity.getSupportFragmentManager());
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * personal_sign puts the data first and the address second, the reverse of eth_signTypedData.
     * Hex data is decoded to text only for display, unless it looks like an ETH address, in which
     * case it is shown raw. Every 0x is removed before decoding, and a decode failure keeps the
     * original, while PersonalSignTask still receives the original data.
     */
    public void handlePersonalSignRequest(Session.MethodCall.Custom request) {
        try {
            if (request.getParams() == null || request.getParams().size() < 2) {
                rejectRequest(request.getId());
                return;
            }

            String address = (String) request.getParams().get(1);
            String data = (String) request.getParams().get(0);
            if (!Utils.isEmpty(address) && !Utils.isEmpty(data) && activity != null) {
                String realData = data;
                if (WalletTextUtils.isHexString(data) && !AddressValidator.isEthAddress(data)) {
                    try {
                        realData = WalletTextUtils.unescapeHexString(data.replace("0x",""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                final String finalRealData = realData;
                DappSignDialogBuilder.Builder builder = DappSignDialogBuilder.create();
                builder.setAddress(address);
                builder.setMessage(finalRealData);
                DappSignDialog dappSignDialog = builder.build();
                dappSignDialog.setConfirmAction(new PersonalSignTask(this, request, data));
                dappSignDialog.setRejectAction(new Runnable() {
                    @Override
                    public void run() {
                        rejectRequest(request.getId());
                    }
                });
                dappSignDialog.show(activity.getSupportFragmentManager(), String.valueOf(request.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSignCallback(SignCallback callback) {
        signCallback = callback;
    }

    /**
     * Device signing finished: the stored transaction is broadcast and the helper references are
     * cleared, so the next device signing builds new ones.
     */
    @Override
    public void onTxSigned(TxService.TxSigningInfo tx, String signedTx) {
        progressDialog.dismiss();
        sendSignedTx(tx, signedTx, transactionData);
        signingDialog = null;
        progressDialog = null;
        hardwareDialog = null;
    }

    /**
     * Rejects the pending transaction's id, or the message request id when no transaction is
     * stored, then clears the helpers as onTxSigned does; it is also the progress timeout's
     * action.
     */
    @Override
    public void onFailed() {
        activity.dismissProgressDialog();
        progressDialog.dismiss();
        rejectRequest(this.transactionData != null ? this.transactionData.getId() : messageRequestId);
        signingDialog = null;
        progressDialog = null;
        hardwareDialog = null;
    }

    /**
     * When the device dialog closes, the progress is shown again with a fresh timeout, so if no
     * result follows, the request is rejected through onFailed.
     */
    @Override
    public void onClosed() {
        activity.dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = new ProgressController(activity);
        } else {
            progressDialog.show();
        }
        progressDialog.startTimeout(() -> onFailed());
    }

    /**
     * onApprove gets null when a session request lacks a positive id or a peer URL; onReject is
     * called on a Disconnected status.
     */
    public interface ApproveListener {
        void onApprove(Approve approve);
        void onReject();
    }


    /**
     * onSendResult(true) comes from the Approved status and false from a failed account approval;
     * onSendCancelled comes from the Closed status.
     */
    public interface SendResultListener{
        void onSendResult(boolean isSuccessed);
        void onSendCancelled();
    }

    /**
     * Called on the Connected status.
     */
    public interface SignCallback{
        void onSignComplete();
    }
}
