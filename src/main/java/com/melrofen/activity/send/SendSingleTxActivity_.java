package com.melrofen.activity.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.melrofen.R;
import com.walletconnect.SendSingleTxActivity;
import com.walletconnect.AppPreferences_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.melrofen.activity.send.EthereumMinerFeeActivity.FeeType;
import com.melrofen.api.service.PriceService;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.ui.base.PasteEditText;
import com.kyleduo.switchbutton.SwitchButton;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.api.service.TxService;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;
import com.melrofen.model.TxEt;
import com.melrofen.model.trx.TronTxResInfo;

/**
 * Generated-style binder of SendSingleTxActivity, the single-recipient send screen (activity_send_tx):
 * extras coinDetail and sendToAddress, the preferences, the views and clicks of the layout, and
 * the base's background and UI-thread tasks. Views and clicks the layout gives no matching id for
 * stay unbound (null / no listener).
 */
public final class SendSingleTxActivity_ extends SendSingleTxActivity implements HasViews, OnViewChangedListener {
    public static final String COIN_DETAIL_EXTRA = "coinDetail";
    public static final String SEND_TO_ADDRESS_EXTRA = "sendToAddress";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_send_tx);
    }

    private void init_(Bundle savedInstanceState) {
        appPrefs = new AppPreferences_(this);
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        addressLayout = hasViews.internalFindViewById(R.id.addressLayout);
        coinSymbolText = hasViews.internalFindViewById(R.id.coinSymbolText);
        dataLayout = hasViews.internalFindViewById(R.id.dataLayout);
        divider = hasViews.internalFindViewById(R.id.divider);
        amountLabel = hasViews.internalFindViewById(R.id.amountLabel);
        memoInput = hasViews.internalFindViewById(R.id.memoInput);
        scanIcon = hasViews.internalFindViewById(R.id.scanIcon);
        customHintView = hasViews.internalFindViewById(R.id.customHintView);
        feeLabel = hasViews.internalFindViewById(R.id.feeLabel);
        advancedRow = hasViews.internalFindViewById(R.id.advancedRow);
        gasPriceEditText = hasViews.internalFindViewById(R.id.gasPriceEditText);
        gasPriceText = hasViews.internalFindViewById(R.id.gasPriceText);
        hexHint = hasViews.internalFindViewById(R.id.hexHint);
        customFeeInput = hasViews.internalFindViewById(R.id.customFeeInput);
        coinAmountView = hasViews.internalFindViewById(R.id.coinAmountView);
        fiatAmountText = hasViews.internalFindViewById(R.id.fiatAmountText);
        addressText = hasViews.internalFindViewById(R.id.addressText);
        packageAmountView = hasViews.internalFindViewById(R.id.packageAmountView);
        packageHintView = hasViews.internalFindViewById(R.id.packageHintView);
        addressHintText = hasViews.internalFindViewById(R.id.addressHintText);
        balanceLabel = hasViews.internalFindViewById(R.id.balanceLabel);
        progressView = hasViews.internalFindViewById(R.id.progressView);
        infoIcon = hasViews.internalFindViewById(R.id.infoIcon);
        amountEditText = hasViews.internalFindViewById(R.id.amountEditText);
        balanceText = hasViews.internalFindViewById(R.id.balanceText);
        balanceLabel2 = hasViews.internalFindViewById(R.id.balanceLabel2);
        switchLabel = hasViews.internalFindViewById(R.id.switchLabel);
        confirmLayout = hasViews.internalFindViewById(R.id.confirmLayout);
        customGasIcon = hasViews.internalFindViewById(R.id.customGasIcon);
        feeLayout2 = hasViews.internalFindViewById(R.id.feeLayout2);
        guideText = hasViews.internalFindViewById(R.id.guideText);
        customGasLayout = hasViews.internalFindViewById(R.id.customGasLayout);
        coinAmountView2 = hasViews.internalFindViewById(R.id.coinAmountView2);
        customLayout = hasViews.internalFindViewById(R.id.customLayout);
        gasLimitLabel = hasViews.internalFindViewById(R.id.gasLimitLabel);
        fieldsLayout = hasViews.internalFindViewById(R.id.fieldsLayout);
        amountLayout2 = hasViews.internalFindViewById(R.id.amountLayout2);
        addressLayout2 = hasViews.internalFindViewById(R.id.addressLayout2);
        feeLayout = hasViews.internalFindViewById(R.id.feeLayout);
        expandedLayout = hasViews.internalFindViewById(R.id.expandedLayout);
        guideLayout = hasViews.internalFindViewById(R.id.guideLayout);
        optionsLayout = hasViews.internalFindViewById(R.id.optionsLayout);
        feeLayout3 = hasViews.internalFindViewById(R.id.feeLayout3);
        advancedLayout2 = hasViews.internalFindViewById(R.id.advancedLayout2);
        feeRow = hasViews.internalFindViewById(R.id.feeRow);
        feeInfoLayout = hasViews.internalFindViewById(R.id.feeInfoLayout);
        standardGasLayout = hasViews.internalFindViewById(R.id.standardGasLayout);
        expandIcon = hasViews.internalFindViewById(R.id.expandIcon);
        feeToggleLayout = hasViews.internalFindViewById(R.id.feeToggleLayout);
        feeDetailLayout = hasViews.internalFindViewById(R.id.feeDetailLayout);
        suggestionLayout = hasViews.internalFindViewById(R.id.suggestionLayout);
        suggestionErrorLayout = hasViews.internalFindViewById(R.id.suggestionErrorLayout);
        textButton = hasViews.internalFindViewById(R.id.textButton);
        sliderLayout = hasViews.internalFindViewById(R.id.sliderLayout);
        tabContentLayout = hasViews.internalFindViewById(R.id.tabContentLayout);
        contentLayout = hasViews.internalFindViewById(R.id.contentLayout);
        coinNameText = hasViews.internalFindViewById(R.id.coinNameText);
        amountUnitText = hasViews.internalFindViewById(R.id.amountUnitText);
        feeText = hasViews.internalFindViewById(R.id.feeText);
        minerFeeText = hasViews.internalFindViewById(R.id.minerFeeText);
        amountInput = hasViews.internalFindViewById(R.id.amountInput);
        feeHintText = hasViews.internalFindViewById(R.id.feeHintText);
        gasPackageText = hasViews.internalFindViewById(R.id.gasPackageText);
        feeDivider = hasViews.internalFindViewById(R.id.feeDivider);
        feeIcon = hasViews.internalFindViewById(R.id.feeIcon);
        gasPackageIcon = hasViews.internalFindViewById(R.id.gasPackageIcon);
        feeValueText = hasViews.internalFindViewById(R.id.feeValueText);
        pasteIcon = hasViews.internalFindViewById(R.id.pasteIcon);
        hintView = hasViews.internalFindViewById(R.id.hintView);
        gasSliderIcon = hasViews.internalFindViewById(R.id.gasSliderIcon);
        statusIcon = hasViews.internalFindViewById(R.id.statusIcon);
        arrowIcon = hasViews.internalFindViewById(R.id.arrowIcon);
        hexButton = ((Button) hasViews.internalFindViewById(R.id.btn_hex));
        stringButton = ((Button) hasViews.internalFindViewById(R.id.btn_string));
        nextButton = ((Button) hasViews.internalFindViewById(R.id.btn_send));
        addressInput = ((PasteEditText) hasViews.internalFindViewById(R.id.et_address));
        memoEditText = ((EditText) hasViews.internalFindViewById(R.id.et_memo));
        dataInput = ((EditText) hasViews.internalFindViewById(R.id.et_memo_on_chain));
        amountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_btc));
        balanceView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_local));
        progressBar = ((CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_countdown));
        feeSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.sb_miners_fee));
        packageRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_package));
        customGasSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.sw_package));
        availableText = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        clearIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_address_clear));
        countDownLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_miner_fee_countdown));
        countDownText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_countdown));
        gweiView = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_gwei));
        feeTypeView = ((TextView) hasViews.internalFindViewById(R.id.tv_fee_type));
        addressSuggestions = ((FrameLayout) hasViews.internalFindViewById(R.id.v_address_edit));
        feeSliderLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee_set));
        advancedToggle = ((TextView) hasViews.internalFindViewById(R.id.tv_advanced_setup));
        advancedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_advanced_setup));
        View view_ibtn_scan = hasViews.internalFindViewById(R.id.ibtn_scan);
        if (view_ibtn_scan != null) {
            view_ibtn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onScanClick();
                }
            });
        }
        View view_ibtn_address_book = hasViews.internalFindViewById(R.id.ibtn_address_book);
        if (view_ibtn_address_book != null) {
            view_ibtn_address_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onAddressBookClick();
                }
            });
        }
        View view_btn_hex = hasViews.internalFindViewById(R.id.btn_hex);
        if (view_btn_hex != null) {
            view_btn_hex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onHexClick();
                }
            });
        }
        View view_btn_string = hasViews.internalFindViewById(R.id.btn_string);
        if (view_btn_string != null) {
            view_btn_string.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.stringButtonClicked();
                }
            });
        }
        View view_btn_send = hasViews.internalFindViewById(R.id.btn_send);
        if (view_btn_send != null) {
            view_btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onSendClick2();
                }
            });
        }
        View view_iv_address_clear = hasViews.internalFindViewById(R.id.iv_address_clear);
        if (view_iv_address_clear != null) {
            view_iv_address_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.clearAddress();
                }
            });
        }
        View view_tv_mult_send = hasViews.internalFindViewById(R.id.tv_mult_send);
        if (view_tv_mult_send != null) {
            view_tv_mult_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.openBatchSend();
                }
            });
        }
        View view_tv_advanced_setup = hasViews.internalFindViewById(R.id.tv_advanced_setup);
        if (view_tv_advanced_setup != null) {
            view_tv_advanced_setup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onAdvancedToggleClick();
                }
            });
        }
        View view_tv_gas_package_remind = hasViews.internalFindViewById(R.id.tv_gas_package_remind);
        if (view_tv_gas_package_remind != null) {
            view_tv_gas_package_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.showGasPackageRemind();
                }
            });
        }
        View view_v_gas_package_enter = hasViews.internalFindViewById(R.id.v_gas_package_enter);
        if (view_v_gas_package_enter != null) {
            view_v_gas_package_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.toggleGasPackageView();
                }
            });
        }
        View view_ll_miners_fee_question = hasViews.internalFindViewById(R.id.ll_miners_fee_question);
        if (view_ll_miners_fee_question != null) {
            view_ll_miners_fee_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onMinerFeeInfoClick();
                }
            });
        }
        View view_v_fee_type = hasViews.internalFindViewById(R.id.v_fee_type);
        if (view_v_fee_type != null) {
            view_v_fee_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.showFeeOptionDialog();
                }
            });
        }
        if (feeToggleLayout != null) {
            feeToggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onFeeToggleClick();
                }
            });
        }
        View view_v_address_edit = hasViews.internalFindViewById(R.id.v_address_edit);
        if (view_v_address_edit != null) {
            view_v_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendSingleTxActivity_.this.onEditAddressClick();
                }
            });
        }
        initAfterViews();
        initView();
   }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(COIN_DETAIL_EXTRA)) {
                this.coinDetail = ((CoinDetail) extras_.getSerializable(COIN_DETAIL_EXTRA));
            }
            if (extras_.containsKey(SEND_TO_ADDRESS_EXTRA)) {
                this.sendToAddress = ((SendToAddress) extras_.getSerializable(SEND_TO_ADDRESS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                SendSingleTxActivity_.this.onScanResult(resultCode, extras.getString("result"));
                break;
            case 101:
                SendSingleTxActivity_.this.onAccountChangedResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmptyFee() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyFee();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showEmptyFee();
                }
            }, 0L);
        }
    }

    @Override
    public void setAdvancedVisible(final boolean visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setAdvancedVisible(visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.setAdvancedVisible(visible);
                }
            }, 0L);
        }
    }

    @Override
    public void onAccountChangedResult(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.onAccountChangedResult(result);
            }
        }, 0L);
    }

    @Override
    public void applyPriceResult(final PriceService.PriceResult priceResult) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyPriceResult(priceResult);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.applyPriceResult(priceResult);
                }
            }, 0L);
        }
    }

    @Override
    public void setGasPrice(final int gasprice) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.setGasPrice(gasprice);
            }
        }, 0L);
    }

    @Override
    public void showCustomFeeDialog(final int gas, final BigInteger gasLimit, final BigInteger gasPriceWei, final BigInteger fee, final Transaction transaction, final Transaction transaction2) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showCustomFeeDialog(gas, gasLimit, gasPriceWei, fee, transaction, transaction2);
            }
        }, 0L);
    }

    @Override
    public void onTabSelected(final boolean tab0) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onTabSelected(tab0);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.onTabSelected(tab0);
                }
            }, 0L);
        }
    }

    @Override
    public void showTronBalanceWarning(final BigInteger availableAmount, final Protocol$Transaction transactionToSign, final GrpcAPI$AccountNetMessage accountNetMessage, final String fromAddress, final String contractAddress, final BigInteger amount, final ByteString rawParameters, final boolean hasFromBurn, final BigInteger balanceInsufficentAmount, final TronChainParameterCache parameterCache) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showTronBalanceWarning(availableAmount, transactionToSign, accountNetMessage, fromAddress, contractAddress, amount, rawParameters, hasFromBurn, balanceInsufficentAmount, parameterCache);
            }
        }, 0L);
    }

    @Override
    public void fetchSigningInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.fetchSigningInfo();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showMemoKeyError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showMemoKeyError();
            }
        }, 0L);
    }

    @Override
    public void signAndSendEthTx(final long srcChainId, final int srcChainType, final Transaction testnetTransaction, final Transaction mainnetTransaction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.signAndSendEthTx(srcChainId, srcChainType, testnetTransaction, mainnetTransaction);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkMinerFeeAndShow(final boolean isPulldown) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkMinerFeeAndShow(isPulldown);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.checkMinerFeeAndShow(isPulldown);
                }
            }, 0L);
        }
    }

    @Override
    public void signTransactionAsync(final Transaction mainnetTx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.signTransactionAsync(mainnetTx);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showTronFeeConfirm(final Protocol$Transaction mainnetTx, final GrpcAPI$AccountNetMessage resourceInfo, final String senderTag, final String recipientTag, final BigInteger rawAmount, final ByteString result, final boolean includeFreeze, final TronTxResInfo txResInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTronFeeConfirm(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, txResInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showTronFeeConfirm(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, txResInfo);
                }
            }, 0L);
        }
    }

    @Override
    public void showUnsupportedTransfer() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showUnsupportedTransfer();
            }
        }, 0L);
    }

    @Override
    public void sendTronTransaction(final Protocol$Transaction mainnetTx, final GrpcAPI$AccountNetMessage resourceInfo, final String senderTag, final String recipientTag, final BigInteger rawAmount, final ByteString result, final boolean includeFreeze, final BigInteger required, final TronChainParameterCache chainParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.sendTronTransaction(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, required, chainParams);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.sendTronTransaction(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, required, chainParams);
                }
            }, 0L);
        }
    }

    @Override
    public void saveSignedTx(final Transaction tx, final String operateTxRaw) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.saveSignedTx(tx, operateTxRaw);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showTronTwoTxConfirm(final Protocol$Transaction mainnetTx, final Protocol$Transaction secondTx, final String senderTag, final String recipientTag, final BigInteger rawAmount, final ByteString result, final ByteString secondResult, final Integer extraIndex) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTronTwoTxConfirm(mainnetTx, secondTx, senderTag, recipientTag, rawAmount, result, secondResult, extraIndex);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showTronTwoTxConfirm(mainnetTx, secondTx, senderTag, recipientTag, rawAmount, result, secondResult, extraIndex);
                }
            }, 0L);
        }
    }

    @Override
    public void showConfirmDialog(final TxService.TxSigningInfo info, final boolean checkBalance, final Integer gasPackageId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(info, checkBalance, gasPackageId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showConfirmDialog(info, checkBalance, gasPackageId);
                }
            }, 0L);
        }
    }

    @Override
    public void onBroadcastResult(final boolean isRose, final int broadcastStatus, final TxEt receipt) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.onBroadcastResult(isRose, broadcastStatus, receipt);
            }
        }, 0L);
    }

    @Override
    public void checkAndSend() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.checkAndSend();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchUserBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.fetchUserBalance();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCoinTabs() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.loadCoinTabs();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendCosmosTx() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.sendCosmosTx();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendWithGasPackage(final BigInteger fee, final boolean isGas) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.sendWithGasPackage(fee, isGas);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadGasPackages(final Runnable onSuccess, final Runnable onFailed) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.loadGasPackages(onSuccess, onFailed);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showMemoError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showMemoError();
            }
        }, 0L);
    }

    @Override
    public void fetchMinerFee(final boolean isTrc20) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.fetchMinerFee(isTrc20);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchNonce(final BigIntegerCallback callback) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.fetchNonce(callback);
            }
        }, 0L);
    }

    @Override
    public void startFeeCountDown() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.startFeeCountDown();
            }
        }, 0L);
    }

    @Override
    public void sendTransaction() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.sendTransaction();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkPendingTx(final String fromAddress, final long nonce, final FlowCallback callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.checkPendingTx(fromAddress, nonce, callback);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void signTransaction(final TxService.TxSigningInfo txSigningInfo, final String privateKey) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.signTransaction(txSigningInfo, privateKey);
            }
        }, 0L);
    }

    @Override
    public void showConfirmDialog(final OpUnsignedTx tx, final boolean showLabel) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showConfirmDialog(tx, showLabel);
            }
        }, 0L);
    }

    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.loadBalance();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadPrice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.loadPrice();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setSendEnabled(final boolean enabled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSendEnabled(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.setSendEnabled(enabled);
                }
            }, 0L);
        }
    }

    @Override
    public void onSendResult(final boolean success, final String errorMsg, final String tx, final String extend) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.onSendResult(success, errorMsg, tx, extend);
            }
        }, 0L);
    }

    @Override
    public void updateBalanceText() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateBalanceText();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.updateBalanceText();
                }
            }, 0L);
        }
    }

    @Override
    public void updateFeeSlider(final int progress) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.updateFeeSlider(progress);
            }
        }, 0L);
    }

    @Override
    public void onResolveAddressErr() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.onResolveAddressErr();
            }
        }, 0L);
    }

    @Override
    public void showEnsConfirmDialog(final String ensName, final String address, final boolean warning) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEnsConfirmDialog(ensName, address, warning);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showEnsConfirmDialog(ensName, address, warning);
                }
            }, 0L);
        }
    }

    @Override
    public void sendInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.sendInBackground();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorAndReset(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorAndReset(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showErrorAndReset(message);
                }
            }, 0L);
        }
    }

    @Override
    public void onEnsParseFailed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onEnsParseFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.onEnsParseFailed();
                }
            }, 0L);
        }
    }

    @Override
    public void checkGasLimitThenSend() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.checkGasLimitThenSend();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendTx(final TxService.TxSigningInfo txSigningInfo, final String signedTx, final String currentExtension) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.sendTx(txSigningInfo, signedTx, currentExtension);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setLoadingState(final boolean loading) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.setLoadingState(loading);
            }
        }, 0L);
    }

    @Override
    public void showTxError(final String errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTxError(errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SendSingleTxActivity_.super.showTxError(errorMessage);
                }
            }, 0L);
        }
    }

    @Override
    public void signWithRetry(final TxService.TxSigningInfo txSigningInfo, final String txAmount, final boolean hasExtension) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.signWithRetry(txSigningInfo, txAmount, hasExtension);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshFee() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.refreshFee();
            }
        }, 0L);
    }

    @Override
    public void showGasPrice(final EthereumMinerFeeActivity.FeeType type, final BigDecimal gasPrice, final boolean setSafely) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.showGasPrice(type, gasPrice, setSafely);
            }
        }, 0L);
    }

    @Override
    public void broadcastEthTx(final Transaction transaction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.broadcastEthTx(transaction);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateGasPackageUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.updateGasPackageUi();
            }
        }, 0L);
    }

    @Override
    public void broadcastTrxTx(final Protocol$Transaction transaction, final String fromAddress, final String toAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SendSingleTxActivity_.super.broadcastTrxTx(transaction, fromAddress, toAddress);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setGasPackages(final List<GasPackageTicker> gasPackages, final Runnable nextStep, final Runnable emptyCallback) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.setGasPackages(gasPackages, nextStep, emptyCallback);
            }
        }, 0L);
    }

    @Override
    public void onMinerFeeLoaded(final CoinTxMinerFee minerFee, final boolean autoShow) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.onMinerFeeLoaded(minerFee, autoShow);
            }
        }, 0L);
    }

    @Override
    public void updateFeeText(final boolean showDetail) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity_.super.updateFeeText(showDetail);
            }
        }, 0L);
    }
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SendSingleTxActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SendSingleTxActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ coinDetail(CoinDetail coinDetail) {
            return super.extra(COIN_DETAIL_EXTRA, coinDetail);
        }

        public IntentBuilder_ sendToAddress(SendToAddress sendToAddress) {
            return super.extra(SEND_TO_ADDRESS_EXTRA, sendToAddress);
        }
    }
}
