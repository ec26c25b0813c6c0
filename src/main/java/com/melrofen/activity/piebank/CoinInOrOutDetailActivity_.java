package com.melrofen.activity.piebank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.melrofen.model.piebank.AssetConversion;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;
import com.walletconnect.fg1;
import com.walletconnect.g9;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires views, intent extras and click handlers into CoinInOrOutDetailActivity. It
 * also reroutes the base-class methods: the *Async methods and their kin move to a background
 * thread, and UI methods move to the main thread. Callers should use this class, not the base, for
 * that threading to apply.
 */
public final class CoinInOrOutDetailActivity_ extends CoinInOrOutDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier, installed only during onCreate so that this activity's view bindings
     * register with it and nothing else does.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by their exact Class object, so a lookup by a superclass or interface does
     * not find a bean registered under its concrete class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void submitTransferAsync(BigInteger balance, String providerId) {
        // The call returns at once and the superclass body runs on a background thread with no
        // delay. Callers get no result back, and any UI work inside must go through the
        // main-thread wrappers.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitTransferAsync(balance, providerId);
                } catch (Throwable e) {
                    // A Throwable from the background body is not rethrown to the caller. It is
                    // handed to the process-wide default handler on the worker thread, which by
                    // default ends the process.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAssetConversion(final AssetConversion assetConversion) {
        // UiThreadExecutor.runTask posts the call even when the caller is already on the main
        // thread. The superclass method therefore runs later, after the caller's following
        // statements, never inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showAssetConversion(assetConversion);
            }
        }, 0L);
    }

    @Override
    public void submitTransferAsyncMulti(BigInteger balance, String... providerIds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitTransferAsyncMulti(balance, providerIds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showToast(final String message) {
        // Unlike the always-posting wrappers, this one calls straight through on the main thread,
        // so its effect is visible as soon as it returns. It posts only when called from another
        // thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showToast(message);
                }
            }, 0L);
        } else {
            super.showToast(message);
        }
    }

    @Override
    public void showApiError(final RetrofitError error) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showApiError(error);
                }
            }, 0L);
        } else {
            super.showApiError(error);
        }
    }

    @Override
    public void dismissProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.dismissProgress();
            }
        }, 0L);
    }

    @Override
    public void showInfo(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showInfo(message);
            }
        }, 0L);
    }

    @Override
    public void resetState() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.resetState();
            }
        }, 0L);
    }

    @Override
    public void showWarning(final String message) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showWarning(message);
                }
            }, 0L);
        } else {
            super.showWarning(message);
        }
    }

    @Override
    public void showNotice(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showNotice(message);
            }
        }, 0L);
    }

    @Override
    public void loadAssetsAsync(long assetsId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadAssetsAsync(assetsId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateFeeView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.updateFeeView();
            }
        }, 0L);
    }

    @Override
    public void submitAsync(String transactionId, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitAsync(transactionId, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void hideFeeView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.hideFeeView();
            }
        }, 0L);
    }

    @Override
    public void copyText(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.copyText(text);
            }
        }, 0L);
    }

    @Override
    public void loadBalanceAsync(String langType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadBalanceAsync(langType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateAmounts(final BigInteger amount1, final BigInteger amount2) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.updateAmounts(amount1, amount2);
            }
        }, 0L);
    }

    @Override
    public void showInvoice(final LightningInvoice response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showInvoice(response);
            }
        }, 0L);
    }

    @Override
    public void showMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showMessage(msg);
            }
        }, 0L);
    }

    @Override
    public void showDetail(final String transactionId, final String time, final String guideUrl) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showDetail(transactionId, time, guideUrl);
            }
        }, 0L);
    }

    @Override
    public void broadcastTransactionAsync(final Protocol$Transaction transaction, String to, String balance, String from) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.broadcastTransactionAsync(transaction, to, balance, from);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onError(error);
            }
        }, 0L);
    }

    @Override
    public void setLoading(final boolean loading) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.setLoading(loading);
            }
        }, 0L);
    }

    @Override
    public void refreshDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.refreshDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadDetailAsync(String langType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadDetailAsync(langType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateViewState() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.updateViewState();
            }
        }, 0L);
    }

    @Override
    public void refreshUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.refreshUi();
            }
        }, 0L);
    }

    @Override
    public void loadFeeAsync(final BigInteger amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadFeeAsync(amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendAsync(BigInteger sendGas, long index, String transactionId, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.sendAsync(sendGas, index, transactionId, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendTransactionAsync(String to, String balance, String transactionId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.sendTransactionAsync(to, balance, transactionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadAsync(BigInteger sendGas, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadAsync(sendGas, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void queryAsync(BigInteger sendGas, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.queryAsync(sendGas, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadBlockAsync(final long index) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadBlockAsync(index);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onBalance(final BigInteger balance, final String availableBalance) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onBalance(balance, availableBalance);
            }
        }, 0L);
    }

    @Override
    public void showAddress(final String transactionId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showAddress(transactionId);
            }
        }, 0L);
    }

    @Override
    public void hideProgressUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.hideProgressUi();
            }
        }, 0L);
    }

    @Override
    public void submitWithUtxos(final BigInteger amount, final Butxos utxos) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitWithUtxos(amount, utxos);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void transferAsync(BigInteger sendGas, long index, String balance, String from) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.transferAsync(sendGas, index, balance, from);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showEmptyView();
            }
        }, 0L);
    }

    @Override
    public void loadAddressAsync(String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadAddressAsync(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadMemoAsync(String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadMemoAsync(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showDecodedInvoice(final boolean payNow, final LightningInvoiceDecode res) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showDecodedInvoice(payNow, res);
            }
        }, 0L);
    }

    @Override
    public void setBalanceVisible(final boolean visibility) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.setBalanceVisible(visibility);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        btnInOrOut = hasViews.internalFindViewById(R.id.btn_in_or_out);
        btnMainnet = hasViews.internalFindViewById(R.id.btn_mainnet);
        btnLightning = hasViews.internalFindViewById(R.id.btn_lightning);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvInfo = hasViews.internalFindViewById(R.id.tv_info);
        btnAllExchange = hasViews.internalFindViewById(R.id.btn_all_exchange);
        tvAlert = hasViews.internalFindViewById(R.id.tv_alert);
        tvBankPrompt = hasViews.internalFindViewById(R.id.tv_bank_prompt);
        tvWalletPrompt = hasViews.internalFindViewById(R.id.tv_wallet_prompt);
        tvAccountName = hasViews.internalFindViewById(R.id.tv_account_name);
        tvAccountTitle = hasViews.internalFindViewById(R.id.tv_account_title);
        tvEosRemind = hasViews.internalFindViewById(R.id.tv_eos_remind);
        tvParentCoinFee = hasViews.internalFindViewById(R.id.tv_parent_coin_fee);
        tvCoinFee = hasViews.internalFindViewById(R.id.tv_coin_fee);
        tvBithdOmniFeeTip = hasViews.internalFindViewById(R.id.tv_bithd_omni_fee_tip);
        tvDepositWithdrawalInfo = hasViews.internalFindViewById(R.id.tv_deposit_withdrawal_info);
        tvExplain = hasViews.internalFindViewById(R.id.tv_explain);
        cavAmount = hasViews.internalFindViewById(R.id.cav_amount);
        tvBalance = hasViews.internalFindViewById(R.id.tv_balance);
        LinearLayout llBalanceView = hasViews.internalFindViewById(R.id.ll_balance);
        vEosAccount = hasViews.internalFindViewById(R.id.v_eos_account);
        vTxFeeOption = hasViews.internalFindViewById(R.id.v_tx_fee_option);
        vFeeType = hasViews.internalFindViewById(R.id.v_fee_type);
        vInput = hasViews.internalFindViewById(R.id.v_input);
        vWithdrawal = hasViews.internalFindViewById(R.id.v_withdrawal);
        ivBankImage = hasViews.internalFindViewById(R.id.iv_bank_image);
        ivWalletImage = hasViews.internalFindViewById(R.id.iv_wallet_image);
        llChooseMainChain = hasViews.internalFindViewById(R.id.ll_choose_main_chain);
        tvChooseMainChain = hasViews.internalFindViewById(R.id.tv_choose_main_chain);
        tvWithdrawBalance = hasViews.internalFindViewById(R.id.tv_withdraw_balance);
        ivSelectedMainChain = hasViews.internalFindViewById(R.id.iv_selected_main_chain);
        rvChooseMainChain = hasViews.internalFindViewById(R.id.rv_choose_main_chain);
        vNetworkType = hasViews.internalFindViewById(R.id.v_network_type);
        vLightningReceive = hasViews.internalFindViewById(R.id.v_lightning_receive);
        vLightningTransfer = hasViews.internalFindViewById(R.id.v_lightning_transfer);
        tvMoneyAmount = hasViews.internalFindViewById(R.id.tv_money_amount);
        etQuantity = hasViews.internalFindViewById(R.id.et_quantity);
        etMemo = hasViews.internalFindViewById(R.id.et_memo);
        etSendQuantity = hasViews.internalFindViewById(R.id.et_send_quantity);
        etInvoice = hasViews.internalFindViewById(R.id.et_invoice);
        tvMemo = hasViews.internalFindViewById(R.id.tv_memo);
        tvSendMoneyAmount = hasViews.internalFindViewById(R.id.tv_send_money_amount);
        tvAvailable = hasViews.internalFindViewById(R.id.tv_available);
        tvExpireTime = hasViews.internalFindViewById(R.id.tv_expire_time);
        vQuestion = hasViews.internalFindViewById(R.id.v_question);
        vMainnet = hasViews.internalFindViewById(R.id.v_mainnet);
        ivLockedAmount = hasViews.internalFindViewById(R.id.iv_locked_amount);
        ibtnSee = hasViews.internalFindViewById(R.id.ibtn_see);
        View view_tv_scan = hasViews.internalFindViewById(R.id.tv_scan);
        // Each listener is attached only when its view exists in the current layout. A missing id
        // means that click handler is silently never wired, not that an error is raised.
        if (btnMainnet != null) {
            btnMainnet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onMainnetClick();
                }
            });
        }
        if (btnLightning != null) {
            btnLightning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onLightningClick();
                }
            });
        }
        if (llChooseMainChain != null) {
            llChooseMainChain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onChainSelectClick();
                }
            });
        }
        if (tvExplain != null) {
            tvExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onExplainClick();
                }
            });
        }
        if (btnInOrOut != null) {
            btnInOrOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onInOrOutClick();
                }
            });
        }
        if (btnAllExchange != null) {
            btnAllExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onAllExchangeClick();
                }
            });
        }
        if (tvParentCoinFee != null) {
            tvParentCoinFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onParentCoinFeeClick();
                }
            });
        }
        if (tvCoinFee != null) {
            tvCoinFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onCoinFeeClick();
                }
            });
        }
        if (vFeeType != null) {
            vFeeType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onFeeTypeClick();
                }
            });
        }
        if (vEosAccount != null) {
            vEosAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onEosAccountClick();
                }
            });
        }
        if (ibtnSee != null) {
            ibtnSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onBalanceVisibilityClick();
                }
            });
        }
        if (vQuestion != null) {
            vQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.onQuestionClick();
                }
            });
        }
        if (view_tv_scan != null) {
            view_tv_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_tv_scan) {
                    CoinInOrOutDetailActivity_.this.onScanClick();
                }
            });
        }
        // initViews runs only after every field above is assigned and every listener is attached,
        // so it can read any of these views. Fields whose id is absent from the layout are null at
        // that point.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replacement notifier must be active while init_ runs so the listener registered
        // there attaches to this activity's notifier. The previous notifier is restored right
        // after super.onCreate so components created later do not attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the intent extras and inputMethodManager are
        // already set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored. Its setContentView
        // override fires onViewChanged, which binds the view fields, attaches the click listeners
        // and calls initViews.
        setContentView(R.layout.activity_coin_in_out_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content view rebinds every view
        // field and listener and runs initViews again. Anything initViews sets up must tolerate
        // running more than once.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent triggers a fresh read of its extras. Keys missing from the new intent leave
        // the fields holding their earlier values rather than clearing them.
        readIntentExtras();
    }

    @Override
    public void refreshAssetsAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.refreshAssetsAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showTransactionFee(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNet, final String contractAddress, final String amount, final String data, final BigInteger quantity, final ByteString payload, final boolean isExchange) {
        // Fee display runs inline on the main thread and is posted otherwise, so calls from the
        // main thread take effect before this method returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showTransactionFee(transaction, accountNet, contractAddress, amount, data, quantity, payload, isExchange);
                }
            }, 0L);
        } else {
            super.showTransactionFee(transaction, accountNet, contractAddress, amount, data, quantity, payload, isExchange);
        }
    }

    @Override
    public void setWaiting(final boolean isWaiting) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.setWaiting(isWaiting);
            }
        }, 0L);
    }

    @Override
    public void estimateFee(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNet, final String memo, final String inputRate, final String address, final BigInteger quantity, final ByteString payload, final boolean isEos, final BigInteger frozenBandwidth) {
        // Same threading rule as showTransactionFee. All nine arguments are captured as given and
        // passed through unchanged.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.estimateFee(transaction, accountNet, memo, inputRate, address, quantity, payload, isEos, frozenBandwidth);
                }
            }, 0L);
        } else {
            super.estimateFee(transaction, accountNet, memo, inputRate, address, quantity, payload, isEos, frozenBandwidth);
        }
    }

    @Override
    public void reloadAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.reloadAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateAmount(final BigInteger txFee, final BigInteger bigQuantity) {
        // Inline on the main thread, posted from any other thread. Posted calls keep the order in
        // which they were posted.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.updateAmount(txFee, bigQuantity);
                }
            }, 0L);
        } else {
            super.updateAmount(txFee, bigQuantity);
        }
    }

    @Override
    public void clearInputs() {
        // Inline on the main thread, posted from other threads. A background caller cannot assume
        // the inputs are already cleared when this returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.clearInputs();
                }
            }, 0L);
        } else {
            super.clearInputs();
        }
    }

    @Override
    public void setBusy(final boolean isBusy) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.setBusy(isBusy);
            }
        }, 0L);
    }

    @Override
    public void submitAmount(final BigInteger amount, final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitAmount(amount, token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearFields() {
        // Same rule as clearInputs: after a call from a worker thread the fields are cleared
        // later, on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.clearFields();
                }
            }, 0L);
        } else {
            super.clearFields();
        }
    }

    public final void init_(Bundle savedInstanceState) {
        new fg1(this);
        // Registration goes to whichever notifier is current. During onCreate that is
        // onViewChangedNotifier_, so later setContentView calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so this fetches the input
        // method manager.
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. Only request code 5 is routed on to
        // onSelectionResult.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            // A null intent or one without extras becomes an empty bundle, so result is null and
            // onSelectionResult still receives the result code. A cancelled request therefore
            // arrives as its result code plus a null string.
            Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            String result = extras.getString("result");
            onSelectionResult(resultCode, result);
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // The map holds one bean per class, so registering the same class again replaces the
        // earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked. A class with no registered bean yields null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the result is assigned, not here.
        return (T) findViewById(id);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A field is overwritten only when its key is present, and a key present with a null
            // value sets the field to null.
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("type")) {
                // The cast fails with ClassCastException if the "type" extra holds any other
                // Serializable. The "type" key must stay in step with assetsType() in the builder.
                assetsType = (CoinAssetsFlow.AssetsType) extras_.getSerializable("type");
            }
            if (extras_.containsKey("assetsBalance")) {
                // The "assetsBalance" value is cast in the same way, so the sender must put a
                // CoinAssetsBalance under this key.
                assetsBalance = (CoinAssetsBalance) extras_.getSerializable("assetsBalance");
            }
        }
    }

    /**
     * Entry point for launching this screen from any Context. All three extras are optional, so
     * the screen must cope with any of them absent.
     */
    public static CoinDetailIntentBuilder newIntentBuilder(Context context) {
        return new CoinDetailIntentBuilder(context);
    }

    /**
     * Use when the result should go back to a support fragment's onActivityResult rather than to
     * its activity.
     */
    public static CoinDetailIntentBuilder newIntentBuilderForFragment(Fragment supportFragment) {
        return new CoinDetailIntentBuilder(supportFragment);
    }

    public static class CoinDetailIntentBuilder
            extends ActivityIntentBuilder<CoinDetailIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public CoinDetailIntentBuilder(Context context) {
            super(context, CoinInOrOutDetailActivity_.class);
        }

        public CoinDetailIntentBuilder(Fragment supportFragment) {
            // The fragment must be attached when the builder is created, or getActivity returns
            // null and the builder has no context.
            super(supportFragment.getActivity(), CoinInOrOutDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Optional extra
         */
        public CoinDetailIntentBuilder assetsBalance(CoinAssetsBalance assetsBalance) {
            // The key must match the "assetsBalance" lookup in readIntentExtras.
            return super.extra("assetsBalance", assetsBalance);
        }

        /**
         * Optional extra
         */
        public CoinDetailIntentBuilder coinCode(String coinCode) {
            // The key must match the "coinCode" lookup in readIntentExtras.
            return super.extra("coinCode", coinCode);
        }

        /**
         * Optional extra
         */
        public CoinDetailIntentBuilder assetsType(CoinAssetsFlow.AssetsType assetsType) {
            // The extra is stored under "type", not "assetsType". readIntentExtras reads exactly
            // this key, so renaming one side alone drops the value.
            return super.extra("type", assetsType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then framework fragment, then an Activity context,
            // then a plain context. Only the first three can deliver a result. The plain-context
            // branch ignores requestCode, so onActivityResult never fires for it.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The framework-fragment branch passes lastOptions, while the support-fragment
                // branch above does not.
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                g9.t(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The starter is built from the builder's context whichever branch launched the
            // intent.
            return new PostActivityStarter(context);
        }
    }
}
