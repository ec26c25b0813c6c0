package com.melrofen.bithd;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.activity.BithdNoticeActivity_;
import com.melrofen.bithd.activity.BithdSafeModeActivity_;
import com.melrofen.bithd.api.service.BithdVersionService;
import com.melrofen.bithd.connection.BithdPassphrase2Activity_;
import com.melrofen.bithd.connection.BithdRegisterAccountActivity_;
import com.melrofen.bithd.view.PullToRefreshRecyclerView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BrowserUtils;
import com.walletconnect.FeaturesCallback;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.ToastUtils;
import com.walletconnect.TrezorSession;
import com.walletconnect.WalletAccount;
import com.walletconnect.WalletManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The hardware wallet accounts kept on this phone, one row each (a tap switches to it), and the
 * search for a nearby BITHD/Razor device: a found device is connected and its token read; the
 * account holding that token is switched to, a device without one goes to registration, and an
 * uninitialized device to setup. A finished setup or recovery comes back here (CLEAR_TOP) with
 * the new account's token, label and xpub, and that account is kept and switched to.
 */
@EActivity(R.layout.activity_account_manage)
public class AccountManagerActivity extends BaseDialogActivity {
    public static final int REQUEST_LOCATION = 4099;
    public static final int REQUEST_PASSPHRASE = 4100;
    public static final String HELP_URL = "https://support.example/hc/";

    /**
     * A device's own accounts, or the passphrase (hidden) accounts beside them.
     */
    public enum AccountType {
        Normal,
        Passphrase
    }

    @Extra("isDirectConnect")
    public boolean isDirectConnect;
    @Pref
    public AppPreferences_ appPreferences;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.accounts)
    public PullToRefreshRecyclerView accountsView;
    @ViewById(R.id.tv_nav_right)
    public TextView navRightView;
    @ViewById(R.id.tv_search)
    public TextView searchView;
    @ViewById(R.id.tv_search_title)
    public TextView searchTitleView;
    @ViewById(R.id.tv_searching)
    public TextView searchingView;
    @ViewById(R.id.tv_search_again)
    public TextView searchAgainView;
    @ViewById(R.id.ll_empty)
    public LinearLayout emptyLayout;
    @ViewById(R.id.rl_accounts)
    public RelativeLayout accountsLayout;
    @ViewById(R.id.iv_search_no_found_question)
    public ImageView searchNoFoundQuestionView;

    public final List<WalletAccount> normalAccounts = new ArrayList<>();
    public final List<WalletAccount> passphraseAccounts = new ArrayList<>();
    public final AccountAdapter adapter = new AccountAdapter();
    public String selectedName;
    public boolean searching;
    public boolean receiverRegistered;
    public String connectingDevice;
    public CommandPresenter commandPresenter;
    /** The passphrase account waiting for its passphrase. */
    public WalletAccount passphraseAccount;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        accountsView.getRecyclerView().setAdapter(adapter);
        accountsView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAccountsAsync(WalletManager.getInstance().getCurrentName());
            }
        });
        showSearchState(false, false);
        loadAccountsAsync(WalletManager.getInstance().getCurrentName());
        if (isDirectConnect) {
            onSearchClick();
        }
    }

    @Background
    public void loadAccountsAsync(String selectedName) {
        fetchAccounts(selectedName, AccountType.Normal);
        fetchAccounts(selectedName, AccountType.Passphrase);
    }

    /**
     * Reads the kept hardware accounts of one type; the list then shows both types, normal first.
     */
    @Background
    public void fetchAccounts(String selectedName, AccountType accountType) {
        List<WalletAccount> found = new ArrayList<>();
        for (WalletAccount account : WalletManager.getInstance().getOtherAccounts().values()) {
            if (account.isCustom() && account.hasPassphrase() == (accountType == AccountType.Passphrase)) {
                found.add(account);
            }
        }
        synchronized (this) {
            List<WalletAccount> target = accountType == AccountType.Passphrase ? passphraseAccounts : normalAccounts;
            target.clear();
            target.addAll(found);
        }
        showAccountsOnUi(normalAccounts.isEmpty() && passphraseAccounts.isEmpty(), selectedName);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAccountsOnUi(boolean emptyAccounts, String name) {
        selectedName = name;
        accountsView.setRefreshing(false);
        List<WalletAccount> rows = new ArrayList<>();
        synchronized (this) {
            rows.addAll(normalAccounts);
            rows.addAll(passphraseAccounts);
        }
        emptyLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        accountsLayout.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setAccounts(rows);
    }

    /**
     * Switches the wallet to the account and reopens the main screen on it; the main screen then
     * checks the device's token.
     */
    public void selectAccount(WalletAccount account) {
        WalletManager manager = WalletManager.getInstance();
        String name = account.hasPassphrase() ? account.getPassphraseWalletName() : account.getWalletName();
        if (!name.equals(manager.getCurrentName())) {
            manager.resetSync();
            manager.prefs.edit().editActiveAccountId().put(name).apply();
        }
        setResult(Activity.RESULT_OK);
        MainActivity_.intentFor(this).extra("Extra_switch_account", true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        finish();
    }

    /**
     * A finished device setup or recovery: the new account is kept and switched to.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!intent.getBooleanExtra("Extra_result", false)) {
            return;
        }
        String token = intent.getStringExtra("Extra_token");
        String name = appPreferences.getDeviceName().getOr("");
        if (token == null || token.isEmpty() || name.isEmpty()) {
            return;
        }
        WalletAccount account = new WalletAccount(true);
        account.setAddress(name);
        account.setToken(token);
        String label = intent.getStringExtra("Extra_label");
        account.setLabel(label == null || label.isEmpty() ? name : label);
        account.setXpub(intent.getStringExtra("Extra_xpub"));
        WalletManager.getInstance().saveAccount(account);
        account.setConnected(true);
        selectAccount(account);
    }

    @Click(R.id.tv_nav_right)
    public void onNavRightClick() {
        startActivity(new Intent(this, BithdNoticeActivity_.class));
    }

    @Click(R.id.tv_problem)
    public void onProblemClick() {
        BrowserUtils.open(this, HELP_URL, false);
    }

    @Click(R.id.iv_search_no_found_question)
    public void onSearchNoFoundQuestionClick() {
        BrowserUtils.open(this, HELP_URL, false);
    }

    @Click(R.id.tv_search_again)
    public void onSearchAgainClick() {
        onSearchClick();
    }

    /**
     * Discovery needs the Bluetooth permissions (location before Android 12).
     */
    @Click(R.id.tv_search)
    public void onSearchClick() {
        if (!HardwareWalletChecker.hasPermissions()) {
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}
                    : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_LOCATION);
            return;
        }
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth == null) {
            ToastUtils.show(this, R.string.bithd_not_connect);
            return;
        }
        if (!bluetooth.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(deviceReceiver, filter);
            receiverRegistered = true;
        }
        connectingDevice = null;
        showSearchState(true, false);
        if (bluetooth.isDiscovering()) {
            bluetooth.cancelDiscovery();
        }
        bluetooth.startDiscovery();
    }

    /**
     * A passphrase account is taken once its passphrase is entered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PASSPHRASE && resultCode == Activity.RESULT_OK && passphraseAccount != null) {
            selectAccount(passphraseAccount);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            if (HardwareWalletChecker.hasPermissions()) {
                onSearchClick();
            } else {
                ToastUtils.show(this, R.string.bithd_reconnect_error_location);
            }
        }
    }

    /**
     * searching: discovery runs; notFound: it ended without a device.
     */
    public void showSearchState(boolean searching, boolean notFound) {
        this.searching = searching;
        searchView.setVisibility(searching || notFound ? View.GONE : View.VISIBLE);
        searchingView.setVisibility(searching ? View.VISIBLE : View.GONE);
        searchAgainView.setVisibility(notFound ? View.VISIBLE : View.GONE);
        searchNoFoundQuestionView.setVisibility(notFound ? View.VISIBLE : View.GONE);
        searchTitleView.setText(notFound ? R.string.bithd_reconnect_error_notfound : R.string.bithd_reconnect_ble_scan);
    }

    public final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (connectingDevice == null && isHardwareWallet(device)) {
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    connect(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                if (searching && connectingDevice == null) {
                    showSearchState(false, true);
                }
            }
        }
    };

    public boolean isHardwareWallet(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT > 30 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT")
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String name = device.getName();
        return name != null && (name.toLowerCase().startsWith("bithd") || name.toLowerCase().startsWith("razor"));
    }

    public void connect(final BluetoothDevice device) {
        connectingDevice = device.getName();
        showWaitDialogRes(R.string.bithd_account_connecting);
        HardwareWalletChecker.connect(device, new Runnable() {
            @Override
            public void run() {
                showSearchState(false, false);
                appPreferences.edit().deviceNameEditor().put(connectingDevice).apply();
                readDevice();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                connectingDevice = null;
                showSearchState(false, true);
                ToastUtils.show(AccountManagerActivity.this, R.string.bithd_reconnect_error_retry);
            }
        });
    }

    /**
     * Reads whether the device is set up; a set-up device's token names its account.
     */
    public void readDevice() {
        if (commandPresenter == null) {
            commandPresenter = new CommandPresenter();
        }
        final TrezorSession session = new TrezorSession(new FeaturesCallback() {
            @Override
            public void onFeatures(TrezorMessage.Features features) {
                commandPresenter.closeSession();
                if (features.getInitialized()) {
                    readToken();
                } else {
                    dismissProgressDialog();
                    startActivity(new Intent(AccountManagerActivity.this, BithdNoticeActivity_.class));
                }
            }

            @Override
            public void onFailure(TrezorMessage.Failure failure) {
                commandPresenter.closeSession();
                if (failure != null && failure.getCode() == TrezorType.FailureType.Failure_FirmwareError) {
                    openSafeMode();
                    return;
                }
                dismissProgressDialog();
                ToastUtils.show(AccountManagerActivity.this, R.string.bithd_failed_enter_wallet);
            }
        });
        updateProgressMessage(R.string.bithd_connect_enter_wallet);
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    updateProgressMessage(R.string.bithd_connect_read_info);
                    session.readFeatures();
                } else {
                    dismissProgressDialog();
                    HardwareWalletChecker.disconnect();
                    ToastUtils.show(AccountManagerActivity.this, R.string.bithd_failed_enter_wallet);
                }
            }
        });
    }

    /**
     * A device whose firmware failed runs in safe mode: the newest release is offered to install.
     */
    @Background
    public void openSafeMode() {
        BithdVersionService.BithdVersion latest = null;
        try {
            latest = ApiClient2.getService(BithdVersionService.class).getLatestVersion();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        dismissProgressDialog();
        BithdSafeModeActivity_.intentBuilder(this).extra("bithdVersion", latest).start();
    }

    public void readToken() {
        updateProgressMessage(R.string.bithd_connect_read_token);
        CommandPresenter.TokenCallback callback = new CommandPresenter.TokenCallback() {
            @Override
            public void onToken(byte[] data, int offset, int length) {
                final String token = new String(data, offset, length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDeviceToken(token);
                    }
                });
            }
        };
        if (connectingDevice != null && connectingDevice.toLowerCase().startsWith("razor")) {
            commandPresenter.readNewToken(callback);
        } else {
            commandPresenter.readToken(callback);
        }
    }

    public void onDeviceToken(String token) {
        dismissProgressDialog();
        if (!token.isEmpty()) {
            for (WalletAccount account : WalletManager.getInstance().getOtherAccounts().values()) {
                if (token.equals(account.getToken())) {
                    account.setConnected(true);
                    selectAccount(account);
                    return;
                }
            }
        }
        BithdRegisterAccountActivity_.builderForContext(this).setCurrentConnectingAddress(connectingDevice).start();
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(deviceReceiver);
        }
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null && searching) {
            bluetooth.cancelDiscovery();
        }
        super.onDestroy();
    }

    /**
     * One row an account: its label over its device name, the current one in bold.
     */
    public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<WalletAccount> accounts = new ArrayList<>();

        public void setAccounts(List<WalletAccount> rows) {
            accounts.clear();
            accounts.addAll(rows);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final WalletAccount account = accounts.get(position);
            TextView row = (TextView) holder.itemView;
            String label = account.getLabel() == null ? "" : account.getLabel();
            row.setText(label + "\n" + account.getWalletName());
            boolean current = account.getWalletName().equals(selectedName) || account.getPassphraseWalletName().equals(selectedName);
            row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (account.hasPassphrase()) {
                        passphraseAccount = account;
                        BithdPassphrase2Activity_.intent(AccountManagerActivity.this).startForResult(REQUEST_PASSPHRASE);
                    } else {
                        selectAccount(account);
                    }
                }
            });
        }
    }
}
