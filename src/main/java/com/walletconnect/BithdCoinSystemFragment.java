/*
 * Shows a paged list of coin details for a hardware-wallet page, and lets the user connect a
 * device through an account-manager screen. Arguments are read in onCreateView, and the adapter is
 * built once in setupRecycler after AndroidAnnotations binds the views. Status text and list
 * visibility both follow HardwareWalletChecker's connection state. A successful connect result
 * clears the list and tells systemListener which coin system now applies. Callers feed pages in
 * through showCoins or replace the whole list with setCoins.
 */
package com.walletconnect;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.fragment.coinsystem.CoinSystemInterface;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_coin_system_bithd)
public class BithdCoinSystemFragment extends Fragment implements BithdCoinSystemContract {
    /**
     * Bound by AndroidAnnotations once the layout is inflated, so these fields are null before
     * initViews runs.
     */
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public LinearLayout emptyView;
    @ViewById
    public TextView statusText;

    /**
     * Both listeners may stay null, and every use checks for that. selectListener receives tapped
     * rows, and systemListener learns the system chosen after a connect result.
     */
    public BithdCoinSystemContract.OnCoinSelectedListener selectListener;
    public BithdCoinSystemContract.OnCoinActionListener systemListener;
    public PagedCoinDetailAdapter adapter;
    /**
     * Read from the IS_REGISTER_OR_RECOVER argument and handed to the adapter when it is created.
     */
    public boolean registerOrRecover;
    /** Argument IS_MELROFEN marks the app wallet's page, whose coins show with no device connected. */
    public boolean isMelrofen;

    /**
     * Returns the adapter's own list, so it needs the adapter built by setupRecycler.
     */
    public List<CoinDetail> getCoinDetails() {
        return adapter.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the request code passed to startForResult in onConnectClick. On success the
        // old list is cleared and the listener learns the new system: Bithd if a device is now
        // connected, otherwise Melrofen.
        final int ACCOUNT_MANAGER_FOR_COIN_SYSTEM = 50001;
        // Other request codes and cancelled results only reach super.
        if (requestCode == ACCOUNT_MANAGER_FOR_COIN_SYSTEM && resultCode == Activity.RESULT_OK) {
            updateStatusText();
            // An empty list is used rather than null, so that hasCoins and later showCoins appends
            // still work.
            adapter.setData(new ArrayList<>());
            if (systemListener != null) {
                systemListener.onTypeSelected(HardwareWalletChecker.isConnected() ?
                        CoinSystemInterface.Type.Bithd : CoinSystemInterface.Type.Melrofen);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, both flags stay false and the page acts as the device page.
        if (getArguments() != null) {
            registerOrRecover = getArguments().getBoolean("IS_REGISTER_OR_RECOVER");
            isMelrofen = getArguments().getBoolean("IS_MELROFEN");
        }
        // Fragment's default returns null, which leaves inflating the annotated layout to
        // AndroidAnnotations.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void setupRecycler() {
        // The adapter survives view recreation, which keeps loaded data. The layout manager,
        // adapter link and scroll listener are attached again because each new RecyclerView needs
        // its own.
        if (adapter == null) {
            adapter = new PagedCoinDetailAdapter(registerOrRecover, new PagedCoinDetailAdapter.CoinDetailClickListener() {
                @Override
                public void onItemClick(CoinDetail item) {
                    if (selectListener != null) {
                        selectListener.onCoinSelected(item);
                    }
                }
            });
            final int emptyIcon = R.drawable.icon_detailed_emptypage_t_b;
            adapter.setEmptyView(
                    emptyIcon,
                    "",
                    null
            );
        }
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        adapter.setLayoutManager(llm);
        adapter.setLoadMoreThreshold(2);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // The adapter's scrollListener drives paging with the threshold set above.
        recyclerView.addOnScrollListener(adapter.scrollListener);
        updateStatusText();
        // Passes the connection state as haveCoins. Connected shows the list, even when it holds
        // no rows yet. Disconnected shows the empty view.
        updateEmptyState(HardwareWalletChecker.isConnected());
    }

    @AfterViews
    public void initViews() {
        setupRecycler();
    }

    /**
     * There are three outcomes: connected with a device name gives "(name)", connected with an
     * empty name gives the generic connected text, and disconnected gives the not-connected text.
     */
    public void updateStatusText() {
        if (HardwareWalletChecker.isConnected()) {
            String name = BleConnectionManager.getInstance().getDeviceName();
            if (!Utils.isEmpty(name)) {
                statusText.setText("(" + name + ")");
                return;
            }

            statusText.setText("(" + getString(R.string.bithd_connected) + ")");
        } else {
            statusText.setText("(" + getString(R.string.bithd_not_connect) + ")");
        }
    }

    @Click
    public void onConnectClick() {
        // Below API level 19, only an explanatory dialog appears and nothing is started.
        if (Build.VERSION.SDK_INT < 19) {
            ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder()
                    .message(getResources().getString(R.string.bithd_sdk_not_support))
                    .confirmText(getResources().getString(R.string.ok))
                    .build();
            confirmDialog.show(getFragmentManager());
        } else if ("MIX 2".equals(Build.MODEL)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && !adapter.isEnabled()) {
                ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder()
                        .messageRes(R.string.bithd_blue_msg_open)
                        .build();
                confirmDialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        startActivity(intent);
                    }
                });
                confirmDialog.show(getFragmentManager());
                return;
            }

            // The request code must equal the constant checked in onActivityResult.
            AccountManagerActivity_.createIntentBuilder(this).startForResult(50001);
        } else {
            AccountManagerActivity_.createIntentBuilder(this).startForResult(50001);
        }
    }

    public void setSystemListener(BithdCoinSystemContract.OnCoinActionListener l) {
        this.systemListener = l;
    }

    public void setSelectListener(BithdCoinSystemContract.OnCoinSelectedListener l) {
        this.selectListener = l;
    }

    public void updateEmptyState(boolean haveCoins) {
        // On the device page, disconnected always means empty, whatever the caller passed. The null
        // checks allow calls before the views are bound.
        haveCoins = haveCoins && (isMelrofen || HardwareWalletChecker.isConnected());
        if (emptyView != null) {
            emptyView.setVisibility(haveCoins ? View.GONE : View.VISIBLE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(haveCoins ? View.VISIBLE : View.GONE);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoins(boolean firstStart, List<CoinDetail> cds) {
        if (firstStart) {
            if (cds != null && cds.size() > 0) {
                adapter.setData(cds);
            } else if (adapter.getData() == null ||adapter.getData().size() == 0) {
                adapter.setNoMoreData(true);
            }
        } else {
            if (cds != null && cds.size() > 0) {
                List<CoinDetail> coinDetails = adapter.getData();
                // A page that arrives while the adapter holds no list is dropped.
                if (coinDetails != null) {
                    coinDetails.addAll(cds);
                    adapter.setData(coinDetails);
                }
            } else {
                adapter.setNoMoreData(true);
            }
        }
        // Cleared on every path, so the adapter can ask for another page.
        adapter.setLoading(false);
    }

    public boolean hasCoins() {
        // True only when the adapter exists and its list has at least one row.
        return adapter != null && adapter.getData().size() > 0;
    }

    public void setCoins(List<CoinDetail> mCoinDetails) {
        adapter.setData(mCoinDetails);
        // A null or empty list shows the empty view. A non-empty one is still subject to the
        // device-connection check in updateEmptyState.
        updateEmptyState(mCoinDetails != null && mCoinDetails.size() > 0);
    }
}
