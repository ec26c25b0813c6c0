/*
 * Sends EOS transactions to a hardware device for signing and then sends the signed result on,
 * reporting through listener interfaces. Each request method records what kind of request is
 * pending in shared fields (orderId, exchangeOrderId, txType, isDirectSign, pageIndex, pageSize).
 * It then dismisses the progress dialog, registers for EventBus, opens BithdSignEosTxActivity_
 * with a compact transaction carrying the chain id bytes, and returns null. onEvent receives
 * SignEosEvent, unregisters, and uses those fields to choose the next step: hand a packed
 * transaction to signCallback, or submit an instant order, exchange order, Piebank deposit or
 * plain push. Submissions run on an io thread and report on the main thread; a second request
 * before the event arrives overwrites the first one's fields.
 */
package com.melrofen.bithd;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.bithd.connection.BithdSignEosTxActivity_;
import com.melrofen.bithd.connection.model.EosTransactionCompact;
import com.melrofen.bithd.connection.model.event.SignEosEvent;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.exchange.ExchangeOrder;
import com.walletconnect.ApiClient2;
import io.reactivex.schedulers.Schedulers;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.ChainContext;
import io.reactivex.ObservableOnSubscribe;
import com.walletconnect.EosAction;
import com.google.gson.JsonObject;
import com.walletconnect.EosTransaction;
import com.walletconnect.ApiErrorParser;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.walletconnect.PiebankApi;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BithdEOSDataManager extends EOSDataManager {

    /**
     * Used to dismiss and show wait dialogs and as the context that starts the signing activity;
     * PiebankSubmitter also checks whether it can sign a server message.
     */
    public BaseDialogActivity dataView;
    public TransferCallback transferListener;
    /** Tells transferListener, on the main thread, that an instant order or transaction submission failed. */
    private final Consumer<Throwable> transferErrorReporter = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable err) {
            if (transferListener != null) {
                // Errors other than RetrofitError reach the listener as null, so the listener
                // cannot tell their cause.
                transferListener.onError(err instanceof RetrofitError ? (RetrofitError) err : null);
            }
        }
    };
    public BooleanResultCallback boolResultListener;
    public InstantOrderCallback instantOrderListener;
    public ExchangeOrderCallback exchangeOrderListener;
    public BithdEOSDataManager(BaseDialogActivity dataView) {
        this.dataView = dataView;
    }

    /**
     * Only requestPiebankSign sets Piebank and only requestTransactionSign resets it to Unknow;
     * the instant and exchange requests keep the previous value, which is harmless because onEvent
     * tests their ids first.
     */
    public TxType txType = TxType.Unknow;

    public EosTransaction transaction;
    public ChainContext chain;
    /**
     * Non-null only after requestInstantOrder; onEvent then routes the signature to
     * submitInstantOrder.
     */
    public Long orderId = null;
    public Integer orderType = null;
    public String accountName = null;
    public String memo = null;
    /**
     * Non-null only after requestExchangeOrder; onEvent then routes to submitExchangeOrder and
     * reports sign failures to exchangeOrderListener.
     */
    public Long exchangeOrderId = null;
    public String exchangeNote = null;
    /**
     * Set by createTransaction and handed back unchanged to signCallback; requestTransactionSign
     * does not clear them, so they survive into notifySignedTransaction.
     */
    public Integer pageIndex = null;
    public Integer pageSize = null;

    /**
     * Receives the result of a plain push, and failures of the instant-order and push paths.
     */
    public interface TransferCallback {
        void onTransferResult(JsonObject result);

        void onError(RetrofitError e);
    }

    public interface BooleanResultCallback {
        void onBooleanResult(BooleanResult result);

        void onError(RetrofitError e);
    }

    public interface InstantOrderCallback {
        void onInstantOrder(InstantOrder order);
    }

    public interface ExchangeOrderCallback {
        void onExchangeOrder(ExchangeOrder order, String tip);
    }

    @Override
    public InstantOrder requestInstantOrder(
            String piebankPubkey,
            EosTransaction transaction,
            EOSChainInfo chainInfo,
            EosAccountInfo contract,
            long orderId,
            Integer orderType,
            String accountName,
            String memo) {

        // The chain id is needed both for the compact transaction and because EOS signatures cover
        // the chain id; a null chainInfo fails here.
        this.chain = new ChainContext(chainInfo.getChainId());

        this.orderId = orderId;
        this.orderType = orderType;
        this.accountName = accountName;
        // The Piebank key replaces eosAccount and is later sent as the account argument of
        // createInstantOrder.
        this.eosAccount = piebankPubkey;
        this.memo = memo;

        this.exchangeOrderId = null;
        this.exchangeNote = null;

        this.pageIndex = null;
        this.pageSize = null;

        // The device-signing screen takes over, so the caller's progress dialog is closed first.
        dataView.dismissProgressDialog();

        // Registered before the signing activity opens so the subscriber is in place for
        // SignEosEvent; registerEventBus skips repeat registration.
        registerEventBus();

        // Kept so onEvent can append the device signature to this same object.
        this.transaction = transaction;
        EosTransactionCompact eosTrans =
                EosTransactionCompact.from(transaction, this.chain.getChainIdBytes());
        // Starts the device-signing screen; the result arrives only through onEvent.
        BithdSignEosTxActivity_.intent(dataView)
                .eosTransaction(eosTrans).start();

        // Returns null at once; the order is delivered later to instantOrderListener.
        return null;
    }

    @Override
    public BooleanResult requestPiebankSign(EosTransaction transaction, EOSChainInfo chainInfo, EosAccountInfo contract) {

        this.chain = new ChainContext(chainInfo.getChainId());

        this.orderId = null;
        this.orderType = null;
        this.accountName = null;
        this.memo = null;

        this.exchangeOrderId = null;
        this.exchangeNote = null;

        this.pageIndex = null;
        this.pageSize = null;

        // Marks the request so onEvent sends the signed transaction to submitPiebankSign, provided
        // no order id is set.
        this.txType = TxType.Piebank;

        dataView.dismissProgressDialog();

        registerEventBus();

        this.transaction = transaction;
        EosTransactionCompact eosTrans =
                EosTransactionCompact.from(transaction, this.chain.getChainIdBytes());
        BithdSignEosTxActivity_.intent(dataView)
                .eosTransaction(eosTrans).start();

        // Returns null at once; the outcome goes to boolResultListener.
        return null;
    }

    @Override
    public ExchangeOrder requestExchangeOrder(
            EosTransaction transaction, EOSChainInfo chainInfo, EosAccountInfo contract,
            long transId, String note, int... varg) {

        this.chain = new ChainContext(chainInfo.getChainId());

        this.orderId = null;
        this.orderType = null;
        this.accountName = null;
        this.memo = null;

        // transId and note are packed with the signed transaction in submitExchangeOrder.
        this.exchangeOrderId = transId;
        this.exchangeNote = note;

        this.pageIndex = null;
        this.pageSize = null;

        dataView.dismissProgressDialog();

        registerEventBus();

        this.transaction = transaction;
        EosTransactionCompact eosTrans =
                EosTransactionCompact.from(transaction, this.chain.getChainIdBytes());
        BithdSignEosTxActivity_.intent(dataView)
                .eosTransaction(eosTrans).start();

        // Returns null at once; the order or an error tip goes to exchangeOrderListener.
        return null;
    }

    @Override
    public JsonObject requestTransactionSign(EosTransaction transaction, EOSChainInfo chainInfo, EosAccountInfo contract, int... varg) {

        this.chain = new ChainContext(chainInfo.getChainId());

        this.orderId = null;
        this.orderType = null;
        this.accountName = null;
        this.memo = null;

        this.exchangeOrderId = null;
        this.exchangeNote = null;

        // Resets the Piebank marker so a later plain signature is pushed rather than sent as a
        // deposit; pageIndex and pageSize are left as set.
        this.txType = TxType.Unknow;

        dataView.dismissProgressDialog();

        registerEventBus();

        this.transaction = transaction;
        EosTransactionCompact eosTrans =
                EosTransactionCompact.from(transaction, this.chain.getChainIdBytes());
        BithdSignEosTxActivity_.intent(dataView)
                .eosTransaction(eosTrans).start();

        // Returns null at once; the pushed result goes to transferListener, or the packed
        // transaction to signCallback when isDirectSign is set.
        return null;
    }

    /**
     * Set only by createTransaction; onEvent checks it before any other marker and clears it on
     * both outcomes.
     */
    public boolean isDirectSign;

    @Override
    public JsonObject createTransaction(int pageIndex, int pageSize, EosAction txData) {

        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        // Chain info for the current eosAccount; it supplies the reference block, expiration and
        // chain id.
        EOSChainInfo chainInfo = this.eosService.getChainInfo(this.eosAccount);
        EosTransaction transaction = new EosTransaction();
        transaction.setAction(txData);
        transaction.setSignatures(new ArrayList<>());
        if (chainInfo != null) {
            transaction.setReferenceBlock(chainInfo.getHeadBlockId());
            transaction.setExpiration(chainInfo.getExpiration(120000));
        } else {
            // Without chain info there is no chain id to sign for: nothing is signed.
            return null;
        }

        // Set before the sign request so onEvent hands the signed transaction to signCallback
        // instead of pushing it.
        this.isDirectSign = true;
        // The varargs slot is passed null; the result comes later through signCallback, so this
        // returns null.
        return this.requestTransactionSign(transaction, chainInfo, null, null);
    }

    /**
     * Appends the device signature, packs it with the exchange id and note, sends it on an io
     * thread and reports on the main thread.
     */
    public void submitExchangeOrder(final EosTransaction transaction, final String signMsg) {
        Observable.create(new ObservableOnSubscribe<ExchangeOrder>() {
            @Override
            public void subscribe(ObservableEmitter<ExchangeOrder> e) {
                // Mutates the shared transaction from the io thread; the signature is added just
                // before packing so it is part of the packed data.
                transaction.getSignatures().add(signMsg);
                PackedTransaction pt = new PackedTransaction(
                        transaction, exchangeOrderId.longValue(), exchangeNote);
                try {
                    ExchangeOrder order = eosService.sendExchangeOrder(eosAccount, pt);
                    // RxJava 2 turns a null passed to onNext into an error, so a null order
                    // reaches the error consumer below.
                    e.onNext(order);
                } catch (RetrofitError err) {
                    err.printStackTrace();
                    e.onError(err);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExchangeOrder>() {
                    @Override
                    public void accept(ExchangeOrder order) {
                        if (exchangeOrderListener != null) {
                            exchangeOrderListener.onExchangeOrder(order, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) {
                        // A null order or an error of the submission is reported here, on the main thread.
                        if (exchangeOrderListener != null) {
                            ApiError ae = err instanceof RetrofitError ? ApiErrorParser.getApiError((RetrofitError) err) : null;
                            // The tip is the parsed API error message, or null when the error is
                            // not a RetrofitError or has no parsed error.
                            exchangeOrderListener.onExchangeOrder(null, ae == null ? null : ae.getMessage());
                        }
                    }
                });
    }

    /**
     * Like submitExchangeOrder, but sends the order fields recorded by requestInstantOrder through
     * PiebankApi.
     */
    public final void submitInstantOrder(
            final EosTransaction transaction,
            final String signMsg) {

        Observable.create(new ObservableOnSubscribe<InstantOrder>() {
            @Override
            public void subscribe(ObservableEmitter<InstantOrder> e) {
                transaction.getSignatures().add(signMsg);
                PackedTransaction pt = new PackedTransaction(transaction);
                try {
                    PiebankApi piebank = ApiClient2.getService(PiebankApi.class);
                    // eosAccount here holds the Piebank key stored by requestInstantOrder; the
                    // packed parts are sent as separate fields.
                    InstantOrder order = piebank.createInstantOrder(
                            eosAccount, orderId, pt.signatures,
                            pt.compression, pt.packed_context_free_data, pt.packed_trx,
                            orderType, accountName, memo);
                    // A null order becomes an error in the emitter and goes to
                    // transferErrorReporter.
                    e.onNext(order);
                } catch (RetrofitError err) {
                    err.printStackTrace();
                    e.onError(err);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InstantOrder>() {
                    @Override
                    public void accept(InstantOrder order) {
                        if (instantOrderListener != null) {
                            if (order != null) {
                                instantOrderListener.onInstantOrder(order);
                            } else {
                                transferListener.onError(null);
                            }
                        }
                    }
                }, transferErrorReporter);
    }

    /**
     * Appends the device signature and pushes the packed transaction for eosAccount; the JSON
     * result or the error goes to transferListener on the main thread.
     */
    public void submitTransaction(
            final EosTransaction transaction,
            final String signMsg) {

        Observable.create(new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter<JsonObject> e) {
                transaction.getSignatures().add(signMsg);
                PackedTransaction pt = new PackedTransaction(transaction);
                try {
                    // A RetrofitError is passed to onError; other exceptions thrown here also
                    // reach onError through Observable.create.
                    JsonObject result = eosService.pushPackedTransaction(eosAccount, pt);
                    e.onNext(result);
                } catch (RetrofitError err) {
                    err.printStackTrace();
                    e.onError(err);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject result) {
                        if (transferListener != null) {
                            if (result != null) {
                                transferListener.onTransferResult(result);
                            } else {
                                transferListener.onError(null);
                            }
                        }
                    }
                }, transferErrorReporter);
    }

    @Subscribe
    public void onEvent(SignEosEvent event) {
        // Removing the sticky event stops a later register() from delivering this same result
        // again.
        EventBus.getDefault().removeStickyEvent(event);

        // Unregistered before handling, so each signing round trip handles one event; the next
        // request method registers again.
        unregisterEventBus();
        if (event.isSuccess()) {

            // The kind of pending request decides where the device signature goes.
            if (this.isDirectSign) {
                this.isDirectSign = false;
                this.notifySignedTransaction(transaction, event.getSignature());
            } else if (orderId != null) {
                this.submitInstantOrder(transaction, event.getSignature());
            } else if (exchangeOrderId != null) {
                this.submitExchangeOrder(transaction, event.getSignature());
            } else if (txType == TxType.Piebank) {
                // The Piebank path adds the device signature itself and passes null as signMsg,
                // which is reserved for a server-requested message signature.
                this.transaction.getSignatures().add(event.getSignature());
                this.submitPiebankSign(transaction, null);
            } else {
                this.submitTransaction(transaction, event.getSignature());
            }
        } else {

            // On failure: a direct sign reports cancellation, an exchange order gets a
            // string-resource tip, and every other case reaches transferListener with null.
            if (this.isDirectSign) {
                this.isDirectSign = false;
                if (signCallback != null) {
                    signCallback.onCancelled();
                }
            } else if (exchangeOrderId != null) {
                if (exchangeOrderListener != null) {
                    exchangeOrderListener.onExchangeOrder(null, MelrofenApplication_.getInstance()
                            .getString(R.string.import_hd_key_detect_error));
                }
            } else {
                if (transferListener != null) {
                    transferListener.onError(null);
                }
            }
        }
    }

    /**
     * Appends the signature and packs the transaction for the caller of createTransaction;
     * pageIndex and pageSize come back as its action and param.
     */
    public void notifySignedTransaction(EosTransaction transaction, String sig) {
        transaction.getSignatures().add(sig);
        PackedTransaction pt = new PackedTransaction(transaction);

        if (signCallback != null) {
            signCallback.onTransactionReady(pageIndex, this.pageSize, pt);
        }
    }

    /**
     * Shows a wait dialog and runs PiebankSubmitter on an io thread. It is called first from
     * onEvent with a null signMsg and again from SignMsgListenerImpl with the message signature.
     */
    public final void submitPiebankSign(final EosTransaction transaction, String signMsg) {
        dataView.showDefaultWaitDialog();

        Observable.create(new PiebankSubmitter(this, transaction, signMsg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BooleanResult>() {
                    @Override
                    public void accept(BooleanResult result) {
                        if (boolResultListener != null) {
                            boolResultListener.onBooleanResult(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) {
                        if (boolResultListener != null) {
                            // As elsewhere, errors other than RetrofitError are reported as null.
                            boolResultListener.onError(err instanceof RetrofitError ? (RetrofitError) err : null);
                        }
                    }
                });
    }

    // instant order
    public void setInstantOrderListener(InstantOrderCallback l) {
        this.instantOrderListener = l;
    }

    public void setExchangeOrderListener(ExchangeOrderCallback l) {
        this.exchangeOrderListener = l;
    }

    public void setBooleanResultListener(BooleanResultCallback l) {
        this.boolResultListener = l;
    }

    public void setTransferListener(TransferCallback l) {
        this.transferListener = l;
    }

    // create tx data
    public interface SignCallback {
        /**
         * Receives the pageIndex and pageSize given to createTransaction as action and param,
         * along with the signed packed transaction.
         */
        void onTransactionReady(int action, int param, PackedTransaction txData);

        void onCancelled();
    }
    public SignCallback signCallback;

    public void setSignCallback(SignCallback callback) {
        this.signCallback = callback;
    }

    /**
     * The isRegistered check avoids EventBus's error on a second register of the same subscriber
     * when request methods run twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Guarded so an extra call, such as after onEvent has already unregistered, does nothing.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Piebank sends a signed transaction to submitPiebankSign, and Unknow to the plain push, once
     * onEvent finds no direct-sign flag and no order ids.
     */
    public enum TxType {
        Piebank(0),
        Unknow(1);

        private int value;

        TxType(int v) {
            value = v;
        }

        public int getValue() {
            return this.value;
        }
    }
}
