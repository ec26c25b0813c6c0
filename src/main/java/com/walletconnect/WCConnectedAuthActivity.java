package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.walletconnect.WCConnectNetworksActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.dapp.eth.ChainInfo;
import com.melrofen.model.event.WcNotificationEvent;
import com.melrofen.model.event.WcUpdateConnectNotificationEvent;
import com.melrofen.model.walletconnect.Approve;
import com.melrofen.util.Utils;
import com.walletconnect.web3.wallet.client.Wallet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows either an existing session (sessionTopic set) or a pending proposal (approval set).
 * Sessions whose sessionType is a v1 URI go through WalletConnectV1Manager; all others go through
 * WalletConnectManager.
 */
@EActivity(R.layout.activity_wc_connected_auth)
public class WCConnectedAuthActivity extends BaseDialogActivity {

    @Pref
    public AppPreferences_ authPrefs;

    @ViewById
    public LinearLayout connectedLayout, loadingLayout, disconnectedLayout;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public ImageView dappIcon;
    @ViewById
    public TextView addressText, dappNameLabel, nameText, chainsText, titleText, urlText, statusText, networkStatusText, changeAddressButton;
    @Extra
    public boolean fromDapp = false;
    @Extra
    public Approve approval;
    @Extra
    public String sessionTopic;
    @Extra
    public String sessionType;
    @Extra
    public String chainCode;

    private Wallet.Model.Session session;

    private String address = AccountManager.getInstance().getAddress();
    private Boolean supportedFlag = true;
    /**
     * Display labels for the requested chains. addNamespace caps the list at five entries.
     * loadProposals applies the same cap only after supportedFlag has turned false.
     */
    private List<String> chains = new ArrayList<>();
    private String firstChainId;
    @ViewById
    public LinearLayout approveLayout, rejectLayout;

    @Background
    public void loadSession() {
        session = WalletConnectManager.getInstance().walletClient.getActiveSessionByTopic(sessionTopic);
        loadSessionDetails();
    }

    public void loadProposals() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Wallet.Model.Namespace.Proposal> requiredNamespaces = ApiClient2.gson.fromJson(approval.getNamespaces(), new TypeToken<Map<String, Wallet.Model.Namespace.Proposal>>() {
                }.getType());
                Iterator<String> requiredNamespacesIterator = requiredNamespaces.keySet().iterator();

                while (requiredNamespacesIterator.hasNext()) {
                    String key = requiredNamespacesIterator.next();
                    Wallet.Model.Namespace.Proposal namespaceProposal = requiredNamespaces.get(key);
                    if (!key.equals("eip155")) {
                        supportedFlag = false;
                    }
                    for (int i = 0; i < namespaceProposal.getChains().size(); i++) {
                        // While every namespace is supported, all of its chains are listed. The
                        // five-label cap applies only once supportedFlag is false.
                        if (!supportedFlag && chains.size() >= 5) {
                            break;
                        }
                        // Takes the segment after the first colon, e.g. "eip155:137" gives "137".
                        String id = namespaceProposal.getChains().get(i).split(":")[1];
                        if (chains.isEmpty()) {
                            firstChainId = id;
                        }
                        if (id.matches("\\d+")) {
                            // A known id is shown by its registry name. Otherwise the raw chain
                            // string is kept.
                            ChainInfo.Chain chain = ChainRegistry.getChainById(Long.parseLong(id));
                            if (chain != null) {
                                chains.add(chain.getName());
                            } else {
                                chains.add(namespaceProposal.getChains().get(i));
                            }
                        } else {
                            supportedFlag = false;
                            chains.add(namespaceProposal.getChains().get(i));
                        }
                    }
                }

                // This must run before showChains, which looks up the stored address for
                // chainCode.
                selectCoinFromChain();

                showChains();
            }
        }).start();
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0F);
        }

        // Dismissed later by showChains, loadSessionDetails, updateConnectedView, or directly in
        // the v1 branch below.
        showDefaultWaitDialog();


        // With no sessionTopic this is a proposal, and approval is dereferenced without a null
        // check.
        if (!Utils.isEmpty(sessionTopic)) {
            loadSession();
        } else {
            if (!Utils.isEmpty(approval.getName())) {
                nameText.setText(approval.getName());
            } else {
                nameText.setVisibility(View.GONE);
            }
            if (!Utils.isEmpty(approval.getUrl())) {
                urlText.setText(approval.getUrl());
            } else {
                urlText.setVisibility(View.GONE);
            }

            if (!Utils.isEmpty(approval.getIcon())) {
                loadIcon(approval.getIcon());
            }

            // Opened from a dapp, the view is marked connected at once and the current address is
            // pushed to the matching manager.
            if (fromDapp) {
                updateConnectedView(true);
                if (WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
                    WalletConnectV1Manager.getInstance().updateSessionAsync(address);
                } else {
                    WalletConnectManager.getInstance().updateSessionNamespaces(address);
                }
            }

            if (WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
                titleText.setText(getString(R.string.exchange_coin_right_item));
                WalletConnectV1Manager.getInstance().setSendResultListener(new WalletConnectV1Manager.SendResultListener() {
                    @Override
                    public void onSendResult(boolean success) {
                        updateConnectedView(success);
                    }

                    @Override
                    public void onSendCancelled() {
                        connectedLayout.setEnabled(false);
                        ToastUtils.show(WCConnectedAuthActivity.this, getString(R.string.wallet_connect_disconnected));
                        // The cleanup runs 500 ms after the toast. finish sits inside the try, so
                        // an exception from the wallet client skips it.
                        toolbar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing these keys drops the stored approval, type and chain.
                                authPrefs.edit().wcSessionType().remove().wcApprove().remove().wcChainCode().remove().apply();
                                try {
                                    if (WalletConnectManager.getInstance().walletClient != null && WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() == 0) {
                                        // Only when no v2 sessions remain is the sticky "not
                                        // connected" notification posted.
                                        EventBus.getDefault().postSticky(new WcNotificationEvent(false));
                                    }
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                });
                // Any code that is not a popular coin code falls back to ETH.
                if (!CoinHelper.isEvmChainCoin(chainCode)) {
                    chainCode = Coin.ETH.getCode();
                }
                chainsText.setText(CoinHelper.getSimpleCode(chainCode));
                address = CoinAddressChecker.getStoredAddress(chainCode);
                addressText.setText(AddressFormatter.format(address, 4));
                dismissProgressDialog();
            } else {
                titleText.setText(getString(R.string.spinner_blank_prompt));
                WalletConnectManager.getInstance().setSessionListener(new WalletConnectManager.SessionListener() {
                    @Override
                    public void onConnectResult(boolean success) {
                        updateConnectedView(success);
                    }

                    @Override
                    public void onAddressChangeEnabled() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                changeAddressButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                loadProposals();
            }
        }

    }

    @Click
    public void onApproveClicked() {
        // The unsupported-network check comes first, before the approval and address checks. Its
        // dialog cannot be dismissed by touch, and confirming closes the screen.
        if (!supportedFlag) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(getString(R.string.wallet_connect_not_support_network));
            ConfirmDialog dialog = dialogBuilder.build();
            dialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            dialog.setTouchCancelable(false);
            dialog.showDialog(getSupportFragmentManager());
            return;
        }
        if (approval == null) {
            return;
        }
        if (Utils.isEmpty(address)) {
            return;
        }
        showDefaultWaitDialog();

        if (sessionType != null && WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
            WalletConnectV1Manager.getInstance().approveAccount(address, chainCode);
        } else {
            WalletConnectManager.getInstance().approveSessionAsync(address, chainCode);
        }

        // Thirty-second watchdog. updateConnectedView(true) makes connectedLayout visible, and
        // that is the only thing that suppresses the error dialog here.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connectedLayout.getVisibility() != View.VISIBLE) {
                    //show error alert
                    dismissProgressDialog();
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                    dialogBuilder.message(getString(R.string.wallet_connect_error));
                    ConfirmDialog dialog = dialogBuilder.build();
                    dialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    dialog.setTouchCancelable(false);
                    dialog.showDialog(getSupportFragmentManager());
                }
            }
        }, 30 * 1000);
    }

    @Click
    public void onChangeClicked() {
        // Changing is allowed only while disconnectedLayout is shown. A successful v1 connection
        // hides it.
        if (disconnectedLayout.getVisibility() == View.GONE) {
            return;
        }
        if (sessionType != null && WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
            CoinPickerDialogBuilder.CoinPickerBuilder b = CoinPickerDialogBuilder.builder();
            b.selectedCoin(chainCode);
            CoinPickerDialog coinPickerDialog = b.build();
            coinPickerDialog.setOnCoinSelectedListener(new CoinPickerDialog.OnCoinSelectedListener() {
                @Override
                public void onCoinSelected(String selectedItem) {
                    changeChain(selectedItem);
                }
            });
            coinPickerDialog.show(getSupportFragmentManager(), "changecoins");
            return;
        }

        if (approval != null) {
            WCConnectNetworksActivity_.intent(this).setProposals(approval.getNamespaces()).start();
        } else {
            // Folds optional namespaces into the required map. Chains from the required entry are
            // appended to the optional entry's chain list without removing duplicates. Methods and
            // events are unioned through a HashSet, so their order is not kept. Required keys with
            // no optional counterpart stay unchanged.
            Wallet.Model.Session selectSession = session;
            Map<String, Wallet.Model.Namespace.Proposal> requiredNamespaces = new HashMap<>(selectSession.getRequiredNamespaces());
            Iterator<String> namespacesIterator = selectSession.getOptionalNamespaces().keySet().iterator();

            //update required namespaces
            while (namespacesIterator.hasNext()) {
                String key = namespacesIterator.next();
                Wallet.Model.Namespace.Proposal namespaceProposal = selectSession.getOptionalNamespaces().get(key);
                if (requiredNamespaces.containsKey(key)) {
                    Wallet.Model.Namespace.Proposal extProposal = requiredNamespaces.get(key);
                    List<String> chainList = new ArrayList<>(namespaceProposal.getChains());
                    chainList.addAll(extProposal.getChains());
                    Set<String> methodSet = new HashSet<>(namespaceProposal.getMethods());
                    methodSet.addAll(extProposal.getMethods());
                    Set<String> eventSet = new HashSet<>(namespaceProposal.getEvents());
                    eventSet.addAll(extProposal.getEvents());
                    namespaceProposal = new Wallet.Model.Namespace.Proposal(chainList,
                            new ArrayList<>(methodSet), new ArrayList<>(eventSet));
                } else {
                    namespaceProposal = new Wallet.Model.Namespace.Proposal(namespaceProposal.getChains(),
                            namespaceProposal.getMethods(), namespaceProposal.getEvents());
                }
                requiredNamespaces.put(key, namespaceProposal);
            }
            WCConnectNetworksActivity_.intent(this).setProposals(ApiClient2.gson.toJson(requiredNamespaces)).start();
        }
    }

    /**
     * Switches on the id of the first listed chain. An empty list or any unmatched id yields
     * ETH.
     */
    private void selectCoinFromChain() {
        Coin coin;
        switch (firstChainId == null ? "" : firstChainId) {
            case "66":
                coin = Coin.OKT;
                break;
            case "70":
                coin = Coin.HOO;
                break;
            case "128":
                coin = Coin.HT;
                break;
            case "56":
                coin = Coin.BNB;
                break;
            default:
                coin = Coin.ETH;
        }
        chainCode = coin.getCode();
    }

    @UiThread
    public void setChain(String chainCode) {
        // A chain with no stored address is ignored, and chainCode, the address and the labels
        // keep their previous values.
        String address = CoinAddressChecker.getStoredAddress(chainCode);
        if (Utils.isEmpty(address)) {
            return;
        }
        this.chainCode = chainCode;
        this.address = CoinAddressChecker.getStoredAddress(chainCode);
        addressText.setText(AddressFormatter.format(this.address, 4));
        chainsText.setText(CoinHelper.getSimpleCode(chainCode));
    }

    public void changeChain(String selectedItem) {

        // Picking the current chain again does nothing, so no user lookup is made.
        if (selectedItem.equals(chainCode)) {
            return;
        }
        CoinUserLoader.getInstance().loadUser(selectedItem, new CoinUserLoader.CoinDetailCallback() {
            @Override
            public void onError(RetrofitError error) {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showDefaultWaitDialog();
            }

            @Override
            public void onSuccess(User user) {
                dismissProgressDialog();
                if (User.isValid(user, Coin.fromValue(selectedItem))) {
                    setChain(selectedItem);
                }
            }
        });
    }

    @UiThread
    public void loadIcon(String imageUrl) {
        int defaultIcon = R.drawable.icon_wc_dapp_default_icon;

        ImageLoader.load(this, imageUrl, getResources().getDrawable(defaultIcon), new CircleCropTransformation(), dappIcon);
    }

    @Click
    public void onDisconnectClicked() {
        if (sessionType != null && WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
            WalletConnectV1Manager.getInstance().rejectSessionAsync();
        } else {
            WalletConnectManager.getInstance().rejectSession();
        }
        finish();
    }

    @Click
    public void onAddressClicked() {
        changeAddressButton.setVisibility(View.VISIBLE);
        // The request code must match the one checked in onActivityResult.
        MultAddressManagerActivity_.intentBuilder(this).withCoinCode(chainCode).withDisplayName(CoinHelper.getSimpleCode(chainCode)).startForResult(20001);
    }

    @Click
    public void onDeleteClicked() {

        // The activity finishes immediately. Clearing prefs and disconnecting run 500 ms later on
        // this thread's looper. An explicit sessionTopic takes precedence over the current
        // session.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                authPrefs.edit().wcSessionType().remove().wcApprove().remove().wcChainCode().remove().apply();
                if (sessionType != null && WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
                    WalletConnectV1Manager.getInstance().killSessionAsync();
                } else if (sessionTopic != null) {
                    WalletConnectManager.getInstance().disconnectSession(sessionTopic);
                } else {
                    WalletConnectManager.getInstance().disconnectCurrentSession();
                }
                // Only when no v2 sessions remain is the sticky "not connected" notification
                // posted.
                if (WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() == 0) {
                    EventBus.getDefault().postSticky(new WcNotificationEvent(false));
                }
            }
        }, 500);
        finish();
    }

    @UiThread
    public void showChains() {
        chainsText.setText(String.join(",", chains));
        address = CoinAddressChecker.getStoredAddress(chainCode);
        addressText.setText(AddressFormatter.format(address, 4));
        dismissProgressDialog();
    }

    public void loadSessionDetails() {
        runOnUiThread(new Runnable() {
            public void run() {
                // A missing session leaves the screen unpopulated.
                if (session == null) {
                    return;
                }
                if (session.getMetaData() != null) {
                    if (!Utils.isEmpty(session.getMetaData().getName())) {
                        nameText.setText(session.getMetaData().getName());
                    } else {
                        nameText.setVisibility(View.GONE);
                    }
                    if (!Utils.isEmpty(session.getMetaData().getUrl())) {
                        urlText.setText(session.getMetaData().getUrl());
                    } else {
                        urlText.setVisibility(View.GONE);
                    }
                    titleText.setText(getString(R.string.spinner_blank_prompt));
                    updateConnectedView(true);

                    if (session.getMetaData().getIcons() != null && session.getMetaData().getIcons().size() > 0
                            && !Utils.isEmpty(session.getMetaData().getIcons().get(0))
                    ) {
                        loadIcon(session.getMetaData().getIcons().get(0));
                    }

                }

                // Required namespaces
                Map<String, Wallet.Model.Namespace.Proposal> namespaces = session.getRequiredNamespaces();
                // firstKey is the first required key in the map's iteration order, or the first
                // session namespace key when none is required. The displayed
                // address is read from session.getNamespaces() under that key.
                Iterator<String> keysIterator = namespaces.keySet().iterator();
                String firstKey = "";
                int index = 0;
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    Wallet.Model.Namespace.Proposal namespaceProposal = namespaces.get(key);

                    if (index == 0) {
                        firstKey = key;
                        index++;
                    }
                    addNamespace(namespaceProposal);
                }
                if (firstKey.isEmpty() && !session.getNamespaces().isEmpty()) {
                    firstKey = session.getNamespaces().keySet().iterator().next();
                }
                // Get all optional namespaces
                if (chains.size() < 5) {
                    namespaces = session.getOptionalNamespaces();
                    keysIterator = namespaces.keySet().iterator();
                    while (keysIterator.hasNext()) {
                        String key = keysIterator.next();
                        Wallet.Model.Namespace.Proposal namespaceProposal = namespaces.get(key);
                        addNamespace(namespaceProposal);
                    }
                }
                selectCoinFromChain();
                chainsText.setText(String.join(",", chains));
                // Accounts such as "eip155:1:0xabc" yield their last segment, "0xabc". A value
                // without a colon is used as is.
                if (session.getNamespaces().get(firstKey).accounts.get(0).contains(":")) {
                    String[] parts = session.getNamespaces().get(firstKey).accounts.get(0).split(":");
                    address = parts[parts.length - 1];
                } else {
                    address = session.getNamespaces().get(firstKey).accounts.get(0);
                }
                addressText.setText(AddressFormatter.format(address, 4));
                dismissProgressDialog();
            }
        });
    }

    @UiThread
    public void updateConnectedView(boolean success) {
        // Runs on the UI thread for both results, so the wait dialog always closes.
        dismissProgressDialog();
        if (success) {
            if (sessionType != null && WalletTextUtils.isWalletConnectV1Uri(sessionType)) {
                disconnectedLayout.setVisibility(View.GONE);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            approveLayout.setVisibility(View.GONE);
            rejectLayout.setVisibility(View.GONE);
            connectedLayout.setVisibility(View.VISIBLE);
            // No sessionTopic means a newly approved proposal. The approval is stamped with the
            // selected address and persisted with sessionType and chainCode. A sticky "connected"
            // notification follows.
            if (sessionTopic == null) {
                approval.setAddress(AccountManager.getInstance().getAddress());
                authPrefs.edit().wcApprove().put(ApiClient2.gson.toJson(approval)).wcSessionType().put(sessionType).wcChainCode().put(chainCode).apply();
                EventBus.getDefault().postSticky(new WcNotificationEvent(true));
                if (!Utils.isEmpty(approval.getUrl())) {
                    urlText.setText(approval.getUrl());
                } else {
                    urlText.setVisibility(View.GONE);
                }
            } else {
                if (!Utils.isEmpty(session.getMetaData().getUrl())) {
                    urlText.setText(session.getMetaData().getUrl());
                } else {
                    urlText.setVisibility(View.GONE);
                }
                // Online or offline status is shown only for existing sessions and reflects
                // WalletConnectManager.connected.
                if (WalletConnectManager.getInstance().connected) {
                    networkStatusText.setText(getString(R.string.tx_method_online));
                    networkStatusText.setCompoundDrawablesWithIntrinsicBounds(
                            this.getResources().getDrawable(R.drawable.green_dot), null, null, null);
                } else {
                    networkStatusText.setText(getString(R.string.wallet_connect_offline));
                    networkStatusText.setCompoundDrawablesWithIntrinsicBounds(
                            this.getResources().getDrawable(R.drawable.red_dot), null, null, null);
                }
            }
        } else {
            approveLayout.setVisibility(View.VISIBLE);
            rejectLayout.setVisibility(View.VISIBLE);
            connectedLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20001 &&
                resultCode == RESULT_OK) {
            String newAddress = AccountManager.getInstance().getAddress();
            if (!Utils.isEmpty(newAddress)) {
                // The new address is sent to the manager only while connected. Otherwise only the
                // label changes.
                if (connectedLayout.getVisibility() == View.VISIBLE) {
                    if (!Utils.isEmpty(sessionType)
                            && WalletTextUtils.isWalletConnectV1Uri(sessionType)
                    ) {
                        WalletConnectV1Manager.getInstance().updateSessionAsync(newAddress);
                    } else {
                        WalletConnectManager.getInstance().updateSessionNamespaces(newAddress);
                    }
                }
                address = newAddress;
                addressText.setText(AddressFormatter.format(address, 4));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

    }

    /**
     * The sticky event is removed first so it is not redelivered. The screen closes when the
     * event's topic matches sessionTopic, or, for a proposal, the manager's pairingTopic.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(final WcUpdateConnectNotificationEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getTopic().equals(Utils.isEmpty(sessionTopic) ? WalletConnectManager.getInstance().pairingTopic : sessionTopic)) {
                    finish();
                }
            }
        });
    }

    /**
     * Same chain parsing as loadProposals, but always capped at five labels and it never changes
     * supportedFlag.
     */
    private void addNamespace(Wallet.Model.Namespace.Proposal namespaceProposal) {

        for (int i = 0; i < namespaceProposal.getChains().size(); i++) {
            if (chains.size() >= 5) {
                break;
            } else {
                String id = namespaceProposal.getChains().get(i).split(":")[1];
                if (chains.isEmpty()) {
                    firstChainId = id;
                }
                if (id.matches("\\d+")) {
                    ChainInfo.Chain chain = ChainRegistry.getChainById(Long.parseLong(id));
                    if (chain != null) {
                        chains.add(chain.getName());
                    } else {
                        chains.add(namespaceProposal.getChains().get(i));
                    }
                } else {
                    chains.add(namespaceProposal.getChains().get(i));
                }
            }
        }
    }

}
