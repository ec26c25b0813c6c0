/*
 * Splits the multi-send screen's work by thread by overriding the MultSendFragment operations.
 * Display updates run at once on the main looper thread, or are posted to it from any other
 * thread. Loading, balance, signing, broadcast and a few setters are handed to a background
 * executor instead. The lifecycle hooks wire the views in order: onCreate swaps in this fragment's
 * own view-change notifier while initServices registers the fragment as a listener, and
 * onCreateView stores the root view. onViewCreated then fires that notifier, so onViewChanged can
 * look up each child view, attach click handlers and call afterViews. onDestroyView drops the root
 * and every bound view field, and a small map keyed by class holds beans put and fetched by type.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.fragment.multsend.MultSendFragment;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.batchtx.BatchTxsServiceFee;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds the multi-send views and runs the base fragment's work on the UI or a background thread.
public final class MultSendTransferFragment
    extends MultSendFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment. It only receives listeners registered while onCreate has
     * made it the current notifier, and onViewCreated fires it once the root view exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view saved by onCreateView. internalFindViewById searches below it, so every lookup
     * returns null before onCreateView has run and after onDestroyView clears it.
     */
    public View contentView_;
    /**
     * Holds one bean per class key. A second putBean for the same class replaces the first, and
     * getBean on an unused key returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void refreshAccount() {
        // Always posted with zero delay, even when already on the main thread, so the caller
        // returns before the base refresh runs. Unlike most UI methods here there is no
        // getActivity check, so the refresh also runs after the fragment has detached.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MultSendTransferFragment.super.refreshAccount();
            }

        }
        , 0);
    }

    @Override
    public void setLoading(final boolean show) {
        // Running on the main looper's thread means the base method can run at once. Any other
        // thread posts it instead, so background code may call this freely. Neither path checks
        // getActivity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(show);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultSendTransferFragment.super.setLoading(show);
                }

            }
            , 0);
        }
    }

    @Override
    public void setCoinMinerFee(final CoinTxMinerFee fee, final boolean refresh) {
        // Uses the same thread test as setLoading, plus a guard. When getActivity() returns null
        // the update is dropped silently: no error, no retry.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setCoinMinerFee(fee, refresh);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The posted copy checks getActivity() again when it runs, because the
                    // fragment can detach between posting and running.
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setCoinMinerFee(fee, refresh);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setMinerFee(final TxMinerFee fee, final boolean refresh) {
        // Uses the guarded dispatch of setCoinMinerFee. fee and refresh are final, so the posted
        // Runnable uses the values from this call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setMinerFee(fee, refresh);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setMinerFee(fee, refresh);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void onFeeChanged() {
        // Guarded UI dispatch. A call from a background thread returns before the base handler has
        // run, so its effects can't be read right after the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.onFeeChanged();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.onFeeChanged();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void refreshSelection() {
        // Guarded UI dispatch. The base refresh runs inline on the main thread while attached, and
        // is posted otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.refreshSelection();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.refreshSelection();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void updateBatchFee(final BatchTxsServiceFee serviceFee, final BigInteger minerFeeAmount, final BigInteger serviceFeeAmount) {
        // The three arguments are captured together by one Runnable, so the base method always
        // gets the set from a single call, never a mix of two calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.updateBatchFee(serviceFee, minerFeeAmount, serviceFeeAmount);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.updateBatchFee(serviceFee, minerFeeAmount, serviceFeeAmount);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showSigningInfo(final com.melrofen.api.service.TxService.TxSigningInfo txSigningInfo) {
        // Guarded UI dispatch. The signing info is shown only while the fragment has an activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showSigningInfo(txSigningInfo);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showSigningInfo(txSigningInfo);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void signTransaction(final com.melrofen.api.service.TxService.TxSigningInfo txSigningInfo) {
        // Hands the base signing step to a background executor thread with no delay and returns at
        // once. The caller gets no result and no exception back from this method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.signTransaction(txSigningInfo);
                } catch (Throwable e) {
                    // Every Throwable, errors included, goes to the default uncaught-exception
                    // handler together with the worker thread. A failure is therefore reported as
                    // an uncaught crash, not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showBatchServiceFee(final BatchTxsServiceFee fee) {
        // Guarded UI dispatch for showing the batch service fee.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showBatchServiceFee(fee);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showBatchServiceFee(fee);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void refreshUi() {
        // Guarded UI dispatch. A refresh posted from a background thread is skipped if the
        // fragment has detached by the time it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.refreshUi();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.refreshUi();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showTx(final Tx tx) {
        // Guarded UI dispatch of the transaction display.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showTx(tx);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showTx(tx);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showSigningResult(final com.melrofen.api.service.TxService.TxSigningInfo info) {
        // Guarded UI dispatch of the signing result.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showSigningResult(info);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showSigningResult(info);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showTxEt(final TxEt txEt) {
        // Guarded UI dispatch. txEt is captured as final for the posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showTxEt(txEt);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showTxEt(txEt);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void broadcastTx(final Coin coin, final com.melrofen.api.service.TxService.TxSigningInfo txSigningInfo, final String txHash, final boolean isSuccess) {
        // Runs in the background like signTransaction. The references to coin, signing info, hash
        // and success flag are captured at call time, and the method returns before the base
        // broadcast starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.broadcastTx(coin, txSigningInfo, txHash, isSuccess);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void clearSelection() {
        // Guarded UI dispatch. No clearing happens while getActivity() is null.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.clearSelection();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.clearSelection();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void resetFields() {
        // Guarded UI dispatch. Field resets are skipped for a detached fragment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.resetFields();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.resetFields();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void handleActivityResult(final int resultCode) {
        // onActivityResult calls this on the main thread, so on that path the base handler runs
        // inline whenever the fragment is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.handleActivityResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.handleActivityResult(resultCode);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void loadData() {
        // Base loading runs on a background thread. Failures go to the default uncaught-exception
        // handler, as in signTransaction.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setBatchServiceFee(final BatchTxsServiceFee fee) {
        // Guarded UI dispatch for storing the batch service fee.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setBatchServiceFee(fee);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setBatchServiceFee(fee);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setAmount(final String address, final BigInteger amount) {
        // Unlike setAmountFor, which goes to the main thread, this method hands the address and
        // amount to a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.setAmount(address, amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadBalance() {
        // Background dispatch. The balance load starts after this method has already returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setTxItems(final MultSendFragment.TxItems txItems) {
        // Guarded UI dispatch. The items object is passed through as the same reference.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setTxItems(txItems);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setTxItems(txItems);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setProgress(final boolean show) {
        // Runs the base method on a background executor thread, not on the main looper, and
        // returns before it finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.setProgress(show);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showMessage(final String msg, final Runnable done) {
        // Passes the done Runnable through unchanged to the base method, which here runs on a
        // background thread. Which thread later invokes done is decided there.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.showMessage(msg, done);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void clearSearch() {
        // Guarded UI dispatch of clearing the search.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.clearSearch();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.clearSearch();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Background dispatch. The enabled flag is captured as final for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.setEnabled(enabled);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Looks up by exact class key and returns null when nothing was put for that class. The
        // cast is unchecked, so a bean of the wrong type fails only where the caller uses it.
        return ((T) beans_ .get(beanClass));
    }

    @Override
    public void setAddressText(final String addressText) {
        // Background dispatch of the base address-text setter.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultSendTransferFragment.super.setAddressText(addressText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setToAddress(final String address) {
        // Guarded UI dispatch. The address is captured for the posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setToAddress(address);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setToAddress(address);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        // onViewChanged looks up every view through this method. It returns null with no root
        // view, otherwise findViewById's result, which is also null for an id that isn't in the
        // layout.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void refreshView() {
        // Guarded UI dispatch of the view refresh.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.refreshView();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.refreshView();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setAmountFor(final BigInteger amount, final String address) {
        // Guarded UI dispatch. Note the argument order: amount first, then address, the reverse of
        // setAmount.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setAmountFor(amount, address);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setAmountFor(amount, address);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setFeeAmounts(final BigInteger minerFee, final BigInteger serviceFee) {
        // Guarded UI dispatch. Both fee amounts travel in one Runnable so they update together.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.setFeeAmounts(minerFee, serviceFee);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.setFeeAmounts(minerFee, serviceFee);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first for every request code. Only request code 101 is then routed
        // on: a result for 101 reaches the base handler and then handleActivityResult(resultCode),
        // while any other code stops after the base call. The data Intent is not passed to
        // handleActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101 :
                handleActivityResult(resultCode);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier, so the registration inside
        // initServices lands on this fragment's notifier and not on whichever one was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and while the swap is in place. getActivity() must already be
        // non-null here, because initServices dereferences it.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so registrations made by others after this point don't
        // land on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins. The layout is inflated only when the base
        // returns null, with attachToRoot false because the fragment's view is added to the
        // container by the fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.melrofen.R.layout.fragment_mult_send, container, false);
        }
        // Stored before returning so that the onViewCreated notification can find children through
        // internalFindViewById.
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, while the references are still set. Afterwards the root and
        // each bound view field are cleared so nothing holds the destroyed hierarchy, and later
        // code touching them sees null.
        super.onDestroyView();
        contentView_ = null;
        tvAccountName = null;
        tvTotal = null;
        tvToAddressMax = null;
        tvAccountTitle = null;
        tvRemind = null;
        tvMinersFee = null;
        tvBalance = null;
        tvSelectAll = null;
        tvAddAddress = null;
        tvTransferType = null;
        tvEmptyPageTips = null;
        etSearch = null;
        btnClear = null;
        btnConfirmDelete = null;
        btnConfirm = null;
        ivArrow = null;
        ivTransferTypeArrow = null;
        ivAccountNameArrow = null;
        rv = null;
        vTotal = null;
        vBottom = null;
        vMinersFee = null;
        vDelete = null;
        vData = null;
        vSearch = null;
        vEdit = null;
        vTransferType = null;
        vTransfer = null;
        vEmptyPage = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called by the notifier from onViewCreated, with this fragment as hasViews. Each lookup
        // gives null when its id isn't in the layout, and the field then keeps that null.
        tvAccountName = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name));
        tvTotal = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total));
        tvToAddressMax = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_to_address_max));
        tvAccountTitle = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_title));
        tvRemind = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_remind));
        tvMinersFee = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miners_fee));
        tvBalance = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_balance));
        tvSelectAll = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_select_all));
        tvAddAddress = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_add_address));
        tvTransferType = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_transfer_type));
        tvEmptyPageTips = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_emptypage_tips));
        etSearch = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_search));
        btnClear = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_clear));
        btnConfirmDelete = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm_delete));
        btnConfirm = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm));
        ivArrow = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_arrow));
        ivTransferTypeArrow = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_transfer_type_arrow));
        ivAccountNameArrow = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_account_name_arrow));
        rv = ((RecyclerView) hasViews.internalFindViewById(com.melrofen.R.id.rv));
        vTotal = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_total));
        vBottom = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bottom));
        vMinersFee = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_miners_fee));
        vDelete = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_delete));
        vData = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_data));
        vSearch = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_search));
        vEdit = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_edit));
        vTransferType = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_transfer_type));
        vTransfer = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_transfer));
        // Taken as a plain View without a cast.
        vEmptyPage = hasViews.internalFindViewById(com.melrofen.R.id.v_empty_page);
        // These five views stay in locals because they are needed only to attach click handlers,
        // so onDestroyView has no fields of theirs to clear.
        View view_account = hasViews.internalFindViewById(com.melrofen.R.id.v_account);
        View iv_edit = hasViews.internalFindViewById(com.melrofen.R.id.iv_edit);
        View iv_search = hasViews.internalFindViewById(com.melrofen.R.id.iv_search);
        View tv_search_cancel = hasViews.internalFindViewById(com.melrofen.R.id.tv_search_cancel);
        View iv_miners_fee_question = hasViews.internalFindViewById(com.melrofen.R.id.iv_miners_fee_question);
        // Each handler is attached only when its view exists, so a layout without an id skips that
        // handler instead of throwing.
        if (btnClear!= null) {
            btnClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified this names the fragment rather than the anonymous listener, so
                    // the base class's click handler receives the event.
                    MultSendTransferFragment.this.onClearClick();
                }

            }
            );
        }
        if (btnConfirm!= null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onConfirmClick();
                }

            }
            );
        }
        if (btnConfirmDelete!= null) {
            btnConfirmDelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onConfirmDeleteClick();
                }

            }
            );
        }
        if (view_account!= null) {
            view_account.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onAccountClick();
                }

            }
            );
        }
        if (iv_edit!= null) {
            iv_edit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onEditClick();
                }

            }
            );
        }
        if (iv_search!= null) {
            iv_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onSearchClick();
                }

            }
            );
        }
        if (tv_search_cancel!= null) {
            tv_search_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onSearchCancelClick();
                }

            }
            );
        }
        // The whole transfer-type container takes the click, not just its label or arrow.
        if (vTransferType!= null) {
            vTransferType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onTransferTypeClick();
                }

            }
            );
        }
        // The add-address label itself is clickable.
        if (tvAddAddress!= null) {
            tvAddAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onAddAddressClick();
                }

            }
            );
        }
        // The whole miners-fee row is clickable. Its question icon has a separate handler below.
        if (vMinersFee!= null) {
            vMinersFee.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onMinersFeeClick();
                }

            }
            );
        }
        if (tvSelectAll!= null) {
            tvSelectAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onSelectAllClick();
                }

            }
            );
        }
        // Wired last of the handlers. A missing icon just means no handler.
        if (iv_miners_fee_question!= null) {
            iv_miners_fee_question.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultSendTransferFragment.this.onMinersFeeQuestionClick();
                }

            }
            );
        }
        // Runs only after each field is bound and each available click handler set, so afterViews
        // can rely on both.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged through the notifier that initServices registered into. This works
        // because onCreateView has already set contentView_, which it always does before
        // onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void sendTx(final String address, final BigInteger amount, final com.melrofen.api.service.TxService.TxSigningInfo txSigningInfo, final boolean isSuccess) {
        // Always posted to the main looper with zero delay, even from the main thread, and without
        // a getActivity check. The base send therefore runs later on the UI thread even if the
        // fragment has detached.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MultSendTransferFragment.super.sendTx(address, amount, txSigningInfo, isSuccess);
            }

        }
        , 0);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // No null check: a null bean is stored and later comes back from getBean just like a
        // missing one.
        beans_ .put(beanClass, bean);
    }

    @Override
    public void showSignResult(final com.melrofen.api.service.TxService.TxSigningInfo info) {
        // Guarded UI dispatch of the sign result.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showSignResult(info);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showSignResult(info);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void dismissLoading() {
        // Guarded UI dispatch. Dismissal is skipped while getActivity() is null.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.dismissLoading();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.dismissLoading();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showError(final String errorMessage) {
        // Guarded UI dispatch. The error text is shown only for an attached fragment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showError(errorMessage);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showError(errorMessage);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Public and final, but expects an attached fragment, because both getActivity() results are
     * dereferenced. Registration goes to whatever notifier is current, which is
     * onViewChangedNotifier_ only while onCreate has swapped it in.
     */
    public final void initServices(Bundle savedInstanceState) {
        // Builds a fresh preferences object on each call from the current activity.
        appPreferences = new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the platform's service name for the input method manager, and the cast
        // assumes that service type.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService("input_method"));
    }

    @Override
    public void onApiError(final RetrofitError e) {
        // Guarded UI dispatch, so an API error raised on a background thread is handled on the
        // main thread, or dropped if the fragment has detached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.onApiError(e);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.onApiError(e);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg) {
        // Guarded UI dispatch. Without an activity the toast is not shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showToast(msg);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        MultSendTransferFragment.super.showToast(msg);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void showAlert(final String message) {
        // Like refreshAccount and sendTx, always posted, with no thread test and no getActivity
        // check.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MultSendTransferFragment.super.showAlert(message);
            }

        }
        , 0);
    }

}
