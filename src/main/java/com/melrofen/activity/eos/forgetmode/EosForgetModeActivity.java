/*
 * Runs a screen for buying a resource package paid in EOSM, either for the selected account or for
 * another typed account, and for syncing a delegate switch with the server. setupViews schedules
 * startRefreshing, and onRefresh then fetches tickers and balance on a worker thread and hands
 * them to showTickers and showBalance on the UI thread. onPurchaseClick checks the account and
 * selection, then opens a confirm dialog whose PurchaseRunnable leads to purchaseCpu, and success
 * ends in onPurchaseSuccess. The mutable fields depositAccountType, selectedIndex, tickers and
 * balance are read across these handlers, and the tickers list is shared with the adapter.
 */
package com.melrofen.activity.eos.forgetmode;

import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EosForgetModeService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.eos.ForgetModeBalance;
import com.melrofen.model.eos.ForgetModeTicker;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.ToastUtils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.BitHdConnector;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.EosDelegateStatus;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.CoinRegistry;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.WalletManager;
import com.walletconnect.EosForgetModeTickerAdapter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_eos_forget_mode)
public class EosForgetModeActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView remainCpuText;

    @ViewById
    public TextView ownTab;
    @ViewById
    public TextView othersTab;

    @ViewById
    public TextView answerOne;
    @ViewById
    public TextView answerTwo;

    @ViewById
    public TextView questionOne;
    @ViewById
    public TextView questionTwo;

    @ViewById
    public EditText accountInput;

    @ViewById
    public LinearLayout othersPanel;

    @ViewById
    public SwitchButton switchButton;

    @ViewById
    public Button confirmButton;

    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Pref
    public AppPreferences_ preferences;

    /**
     * Created in initViews only for non-custom accounts, so it stays null on the custom-account
     * path, and onActivityResult guards against that.
     */
    public ActivityResultHelper walletManager;

    /**
     * Set only for custom accounts, and its being non-null is what makes purchaseCpu take the
     * hardware path and wait for the transfer callback.
     */
    public BithdEOSDataManager bithdDataManager;
    public BitHdConnector dataLoader;

    /**
     * Latest balance from onRefresh, null until a fetch succeeds, and while null onSwitchToggled
     * skips its remaining-CPU check.
     */
    public ForgetModeBalance balance;

    /**
     * Own buys for the selected account and Others for the typed name; the text watcher, the
     * confirm text, purchaseCpu and onPurchaseSuccess all read this.
     */
    public DepositAccountType depositAccountType = DepositAccountType.Own;

    public enum DepositAccountType {
        Own(0), Others(1);

        private int value;

        DepositAccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The adapter receives this same list instance, so showTickers refills it in place instead of
     * replacing it.
     */
    public List<ForgetModeTicker> tickers = new ArrayList<>();
    public EosForgetModeTickerAdapter tickerAdapter;
    /**
     * Changes only on a ticker click and is not reset when tickers reload, which is why
     * onPurchaseClick range-checks it.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the helper consume results it started, and only results it does not handle reach
        // the superclass.
        if (walletManager != null && walletManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }

        titleText.setText(Coin.EOSM.getSimpleCoincode() + " " + getString(R.string.eos_forget_mode_title));

        accountInput.addTextChangedListener(accountTextWatcher);

        accountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Enter on key-down hides the keyboard and returns true to consume the event, and all
        // other keys pass through.
        accountInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSwitchToggled();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The click handler updates the activity's index and the adapter's highlight together so
        // both agree on the purchased ticker.
        tickerAdapter = new EosForgetModeTickerAdapter(tickers, selectedIndex, new EosForgetModeTickerAdapter.OnTickerClickListener() {
            @Override
            public void onTickerClick(int position) {
                selectedIndex = position;
                tickerAdapter.setSelectedIndex(selectedIndex);
            }
        });
        tickerAdapter.setLayoutManager((LinearLayoutManager) layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tickerAdapter);
        recyclerView.addOnScrollListener(tickerAdapter.scrollListener);

        // Posts the first load through the refresh layout's queue to run 200 ms after setup.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, 200L);

        // Starts on the Own tab, which hides the others panel and enables the confirm button.
        setDepositAccountType(DepositAccountType.Own);

        questionOne.setText(getString(R.string.eos_forget_mode_question_1));
        questionTwo.setText(getString(R.string.eos_forget_mode_question_2));

        answerOne.setText(Html.fromHtml(getString(R.string.eos_forget_mode_answer_1)));
        answerTwo.setText(Html.fromHtml(getString(R.string.eos_forget_mode_answer_2)));

        // A change of checked state here fires the listener, so onSwitchToggled's preference
        // comparison decides whether a server sync follows.
        switchButton.setChecked(EosDelegateStatus.getInstance().isEnabled());
    }

    @AfterViews
    public void initViews() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);

        // Custom accounts get the hardware data manager and start a device scan if none is
        // connected, while other accounts get the result helper used for verification.
        if (WalletManager.getInstance().isCustomAccount()) {
            bithdDataManager = new BithdEOSDataManager(this);
            if (!HardwareWalletChecker.isConnected()) {
                if (dataLoader == null) dataLoader = new BitHdConnector(this);
                dataLoader.startScan();
            }
        } else {
            walletManager = new ActivityResultHelper(this);
        }
    }

    @Click
    public void onOthersClick() {
        // Choosing the tab already selected returns early, so the typed account is not cleared.
        if (depositAccountType == DepositAccountType.Others) return;
        setDepositAccountType(DepositAccountType.Others);
    }

    @Click
    public void onOwnClick() {
        if (depositAccountType == DepositAccountType.Own) return;
        hideKeyboard();
        setDepositAccountType(DepositAccountType.Own);
    }

    public TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In Others mode the button follows the input, so a name like "  " trims to empty and
            // keeps it disabled, while in Own mode typing has no effect.
            if (depositAccountType == DepositAccountType.Others) {
                confirmButton.setEnabled(
                        accountInput.getText() != null
                                && accountInput.getText().toString().trim().length() > 0
                );
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Click
    public void onPurchaseClick() {
        hideKeyboard();

        Coin coin = Coin.EOSM;
        // Without a selected EOSM account there is nothing to pay from, so the method shows a
        // toast and stops.
        if (!CoinRegistry.hasSelectedAccount(coin.getCode())) {
            ToastUtils.show(this, getString(R.string.eos_select_account_name, coin.getSimpleCoincode()));
            return;
        }

        // Guards a stale index, such as 0 while the list is still empty, by reporting failure and
        // reloading instead of letting get() throw.
        if (selectedIndex < 0 || selectedIndex >= tickers.size()) {
            ToastUtils.show(this, getString(R.string.cpu_rental_create_order_failed));
            startRefreshing();
            return;
        }

        ForgetModeTicker ticker = tickers.get(selectedIndex);
        final BigInteger amount = ticker.getAmount();

        // A zero or negative amount is treated like a bad selection.
        if (amount.signum() <= 0) {
            ToastUtils.show(this, getString(R.string.cpu_rental_create_order_failed));
            startRefreshing();
            return;
        }

        // The price loses trailing zeros, so 1.500 shows as 1.5 followed by the coin code, and the
        // Others text also names the trimmed account.
        String hint = (depositAccountType == DepositAccountType.Own) ?
                getString(R.string.eos_forget_mode_purchase_confirm, ticker.getQuantity() + ticker.getUnit(), ticker.getPrice().stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode())
                : getString(R.string.eos_forget_mode_purchase_for_others_confirm, accountInput.getText().toString().trim(), ticker.getQuantity() + ticker.getUnit(), ticker.getPrice().stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode());

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(hint);
        builder.leftAligned(true);
        builder.cancelText(getString(R.string.cancel));
        builder.confirmText(getString(R.string.pie_product_type_buy_action));
        ConfirmDialog dialog = builder.build();
        // Confirming runs PurchaseRunnable with this ticker's amount, while cancelling does
        // nothing.
        dialog.setOnConfirm(new PurchaseRunnable(this, amount));
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void purchaseCpu(final long amount) {
        // Stays null in Own mode, and in Others mode when the trimmed input is blank, and the
        // selected EOSM account is passed separately.
        String account = null;
        if (depositAccountType == DepositAccountType.Others) {
            if (accountInput.getText() != null
                    && !Utils.isNullOrEmpty(accountInput.getText().toString().trim())) {
                account = accountInput.getText().toString().trim();
            }
        }

        try {
            // On the bithd path, purchaseForgetMode only builds the transaction. Success waits for
            // the transfer listener to report a result. Otherwise, returning normally counts as success.
            EOSDataManager eosDataManager = bithdDataManager != null ? bithdDataManager : new EOSDataManager();
            eosDataManager.purchaseForgetMode(amount, account, CoinRegistry.getSelectedAccount(Coin.EOSM.getCode()));
            if (bithdDataManager != null) {
                bithdDataManager.setTransferListener(new BithdEOSDataManager.TransferCallback() {
                    @Override
                    public void onError(RetrofitError errCallback) {
                        ToastUtils.show(
                                EosForgetModeActivity.this,
                                getString(
                                        R.string.eos_res_op_failed,
                                        getString(R.string.ads_recharge)
                                )
                        );
                    }

                    @Override
                    public void onTransferResult(JsonObject result) {
                        onPurchaseSuccess();
                    }
                });
            } else {
                onPurchaseSuccess();
            }
        } catch (RetrofitError error) {
            // A failed request is only logged, with no toast shown.
            error.printStackTrace();
        } finally {
            // Runs after both outcomes, and on the hardware path that means before the transfer
            // callback reports.
            dismissProgressDialog();
        }
    }

    @UiThread
    public void onPurchaseSuccess() {
        // Posts on the default EventBus for any RefreshEvent subscribers.
        EventBus.getDefault().post(new RefreshEvent("refresh"));

        String message = (depositAccountType == DepositAccountType.Own) ?
                getString(R.string.eos_forget_mode_purchase_success)
                : getString(R.string.eos_forget_mode_purchase_for_others_success);

        // This fires the switch listener, which syncs to the server only if the stored preference
        // differs.
        if (depositAccountType == DepositAccountType.Own) {
            switchButton.setChecked(true);
        }

        setResult(RESULT_OK);
        startRefreshing();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.leftAligned(true);
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        // The dialog is informational, so confirming only closes it.
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread
    public void showBalance(ForgetModeBalance balance) {
        // Kept for onSwitchToggled's insufficient-resource check.
        this.balance = balance;

        remainCpuText.setText(getString(R.string.eos_forget_mode_remain_cpu_res, balance.getRemainCpu()));

        // Mirrors the server's enabled flag into the shared status that setupViews reads for the
        // switch.
        EosDelegateStatus.getInstance().setEnabled(balance.isEnabled());
    }

    @UiThread
    public void showTickers(List<ForgetModeTicker> list) {
        // A null or empty response keeps the previous list, otherwise the list is refilled and the
        // adapter is marked as done loading with no more data.
        if (list != null && list.size() > 0) {
            tickers.clear();
            tickers.addAll(list);
            tickerAdapter.setNoMoreData(true);
            tickerAdapter.setLoading(false);
            tickerAdapter.notifyDataSetChanged();
        }
    }

    public void setDepositAccountType(DepositAccountType type) {
        // Assigned first so that the text watcher, fired by setText below, already sees the new
        // mode.
        this.depositAccountType = type;
        if (type == DepositAccountType.Others) {
            othersPanel.setVisibility(View.VISIBLE);
            // Clearing the name with the button disabled means a purchase for others needs a
            // freshly typed account, since the watcher re-enables it.
            accountInput.setText("");
            accountInput.setSelection(0);
            confirmButton.setEnabled(false);
            ownTab.setSelected(false);
            othersTab.setSelected(true);
        } else {
            othersPanel.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
            ownTab.setSelected(true);
            othersTab.setSelected(false);
        }
    }

    @UiThread
    public void revertSwitch() {
        // Flipping fires the listener again, and onSwitchToggled's preference check decides
        // whether another sync starts.
        switchButton.setChecked(!switchButton.isChecked());
    }

    @Background
    public void syncSwitchToServer() {
        try {
            // Sends 1 when checked and 0 when not, reading the switch from this worker thread.
            boolean result = ApiClient2.getService(EosForgetModeService.class)
                    .setDelegateStatus(Coin.EOSM.getCode(), switchButton.isChecked() ? 1 : 0).getResult();
            // A true result records the new state, while a false result or an error flips the
            // switch back on the UI thread.
            if (result) {
                EosDelegateStatus.getInstance().setEnabled(switchButton.isChecked());
            } else {
                revertSwitch();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            revertSwitch();
        } finally {
            dismissProgressDialog();
        }
    }

    public void onSwitchToggled() {
        // Returns early when the switch already equals the stored preference, which stops reverts
        // that land on the saved value from syncing again.
        if (preferences.eosDelegateEnabled().getOr(false) == switchButton.isChecked()) return;

        // Turning the switch on while the remaining-CPU text equals the empty-resource string is
        // refused, so the switch is flipped back and a toast is shown.
        if (switchButton.isChecked() && balance != null
                && balance.getRemainCpu().equals(getString(R.string.eos_forget_mode_remain_cpu_res_empty))) {
            switchButton.setChecked(!switchButton.isChecked());
            ToastUtils.show(EosForgetModeActivity.this, getString(R.string.eos_forget_mode_res_insufficient));
            return;
        }

        // dismissProgressDialog() in syncSwitchToServer's finally block always follows this call.
        showDefaultWaitDialog();
        syncSwitchToServer();
    }

    public void hideKeyboard() {
        try {
            // Uses the decor view's window token so the keyboard hides whichever view has focus,
            // and any exception is only logged.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @UiThread
    public void startRefreshing() {
        // Shows the spinner on the UI thread, then calls onRefresh, which AndroidAnnotations runs
        // in the background.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            // Tickers load first, so if that request throws, the balance request is skipped.
            showTickers(ApiClient2.getService(EosForgetModeService.class).getTicker().getTickers());
            showBalance(ApiClient2.getService(EosForgetModeService.class).getDelegateBalance(Coin.EOSM.getCode()));
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            // The spinner clears 200 ms after either outcome.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 200L);
        }
    }
}
