package com.walletconnect;

import com.melrofen.model.BitcoinUnit;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.multisig.MultisigOpenActivity_;
import com.melrofen.activity.multisig.MultisigOpenFinishActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.connection.BithdSignEosTxActivity_;
import com.melrofen.bithd.connection.model.EosTransactionCompact;
import com.melrofen.bithd.connection.model.event.SignEosEvent;
import com.melrofen.bithd.multisig.activity.MultisigAccountActivity_;
import com.melrofen.bithd.multisig.activity.MultisigListActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.EventObject;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.bithd.multisig.model.NewAccountPackedTransaction;
import com.melrofen.bithd.multisig.model.TrxMultisigTx;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.User;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Setup screen for one multisig account. With accountIndex -1 it shows the draft held in
 * MultisigWallet and creates a new account. Otherwise it loads the server account at that index
 * and offers join, deploy, enter or cancel, depending on the account's status. In bithdMode the
 * signing steps need a connected BLE device. Otherwise they run behind
 * bithdConnector.verifyThenRun.
 */
@EActivity(R.layout.activity_multisig_setup_3)
public class MultisigSetupStep3Activity extends BaseDialogActivity implements EosBalanceLoader.BalanceCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the address manager. onActivityResult tests it only after authHelper and
     * bithdConnector have declined the result.
     */
    private static final int REQ_ACCOUNT = 7044;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public ImageView avatarView;

    @ViewById
    public TextView titleView;

    @ViewById
    public TextView nameView;

    @ViewById
    public TextView countView;

    @ViewById
    public TextView memberCountView;

    @ViewById
    public TextView addressView;

    @ViewById
    public TextView eosAccountView;

    @ViewById
    public TextView payAccountView;

    @ViewById
    public IconTextView balanceView;

    @ViewById
    public Button actionButton;

    @ViewById
    public RecyclerView memberList;

    @ViewById
    public LinearLayout eosPayRow;

    @ViewById
    public LinearLayout eosAccountLayout;

    @ViewById
    public LinearLayout sectionLayout;

    /**
     * -1 means there is no server account yet, so the screen is in create mode. Every branch on
     * accountIndex == -1 depends on this.
     */
    @Extra
    public int accountIndex = -1;

    /**
     * When false, a Complete account shows no action button at all.
     */
    @Extra
    public boolean showEnterButton = true;

    @Pref
    public AppPreferences_ prefs;

    /**
     * onActivityResult forwards results to every flow that is not null. So each starter clears the
     * flows it does not use, and a result only reaches the active one.
     */
    public JoinFlow joinFlow;
    public BithdCreateFlow bithdCreateFlow;

    public EthereumMultisigSigningDialog createFlow;
    public ActivityResultHelper bithdConnector;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public TextView addressTextView;
    public BitHdConnector bithdConnectDialog;
    public EosAccountInfo payAccountInfo;
    public Menu optionsMenu;
    /**
     * Kept between createEosAccount and onEvent(SignEosEvent), which appends the device signature
     * to it.
     */
    public EosTransaction eosTransaction;
    public MultisigAccount account;
    public boolean bithdMode;
    public AccountLoginFlow authHelper;

    /**
     * Fetched once and then reused. buildCpuNetTx and buildRamTx read it without a null check, so
     * checkEosAccountAvailable must have set it first.
     */
    public EOSService.NewAccountPrice newAccountPrice;

    public MemberAdapter memberAdapter;

    public MultisigWallet wallet = MultisigWallet.getInstance();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Read once here. Every later branch uses this cached value.
        bithdMode = WalletManager.getInstance().isBithdUser();

        if (accountIndex == -1) {
            showInitialState();
        } else {
            // The pull-to-refresh listener is only wired for existing accounts; create mode has
            // nothing to reload.
            initRefreshLayout();
            showDefaultWaitDialog();
            loadAccountDetail();
        }
    }

    /**
     * bithdConnector is used without a null check by onActivityResult and by every path outside
     * bithdMode, so it must be created here.
     */
    @AfterViews
    public void initPermissionHelper() {
        bithdConnector = new ActivityResultHelper(this);
    }

    /**
     * Left empty. This screen manages its EventBus registration itself, in onCreate,
     * registerEvents/unregisterEvents and onDestroy.
     */
    @Override
    public void unregisterEventBus() {
    }

    /**
     * Guarded because EventBus rejects registering the same subscriber twice.
     */
    public void registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
        // Registered from creation, so CREATE_ACCOUNT and JOIN_ACCOUNT arrive while the screen
        // lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multisig_account_create_option, menu);
        optionsMenu = menu;

        updateMenuVisibility();

        return true;
    }

    /**
     * Can run before the menu exists, when called from showAccountDetail. In that case
     * onCreateOptionsMenu calls it again later. The cancel item is only ever made visible here,
     * never hidden.
     */
    public final void updateMenuVisibility() {
        if (optionsMenu == null) {
            return;
        }

        boolean canCancel = account != null && account.isCancelable();

        MenuItem settings = optionsMenu.findItem(R.id.action_settings);
        if (canCancel) {
            settings.setVisible(true);
            optionsMenu.findItem(R.id.cancel).setVisible(true);
        } else {
            settings.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancel) {
            showCancelConfirm();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the selected address in shortened form. When the coin has no address set, it shows a
     * prompt to pick an account instead.
     */
    public final void updatePayAddress(String coinCode) {
        CoinAddressInfo info = CoinAddressChecker.getCoinAddressInfo(coinCode);
        if (info != null && !Utils.isEmpty(info.getAddress())) {
            addressTextView.setText(AddressFormatter.format(info.getAddress(), 4));
        } else {
            addressTextView.setText(getString(R.string.bithd_multisig_please_select_account, CoinHelper.getSimpleCode(coinCode)));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showDialogMessage(String msg) {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
            .message(msg)
            .showCancel(false)
            .leftAlign(true)
            .build();
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Cancelling exists only for a server account. In bithdMode a disconnected device gets the
     * connect dialog instead of the confirmation.
     */
    public final void showCancelConfirm() {
        if (accountIndex == -1) {
            return;
        }

        if (bithdMode && !HardwareWalletChecker.isConnected()) {
            if (bithdConnectDialog == null) {
                bithdConnectDialog = new BitHdConnector(this);
            }

            bithdConnectDialog.showAlertDialog();
            return;
        }

        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .messageRes(R.string.bithd_multisig_account_canceled_alert)
                .negativeText(getString(R.string.cancel))
                .positiveText(getString(R.string.ok))
                .build();
        dialog.setOnPositive(() -> startAuthFlow());
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Without a chosen pay account the balance is shown as "--".
     */
    @Override
    @UiThread
    public void onBalance(BigInteger balance, String address) {
        if (payAccountInfo != null) {
            payAccountInfo.setBalance(balance.longValue());
            balanceView.setText(getString(R.string.available_balance_vote) + ": " + Coin.EOS.getIconfont() + " " + Coin.EOSM.getBalanceFormat(balance.toString()));
        } else {
            balanceView.setText(getString(R.string.available_balance_vote) + ": --");
        }
    }

    /**
     * CREATE_ACCOUNT is posted just before the step-3 screen starts, and it closes this screen.
     * JOIN_ACCOUNT reloads the detail so the new membership shows.
     */
    @Subscribe
    public void onEventMainThread(EventObject eventObject) {
        if (eventObject == EventObject.CREATE_ACCOUNT) {
            finish();
        } else if (eventObject == EventObject.JOIN_ACCOUNT) {
            showDefaultWaitDialog();
            loadAccountDetail();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressValidationFail() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(getString(R.string.user_address_validation_fail, User.getInstance().getValidationLimit()))
                .build();
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Runs off the UI thread. On failure, only the one server code tested below brings up a
     * prompt. Any other error just ends the progress and refresh indicators.
     */
    @Background
    public void loadAccountDetail() {
        try {
            MultisigAccount account = ApiClient2.getService(BithdMultisigService.class).fetchAccount(accountIndex, null);
            showAccountDetail(account);
            hideRefreshing();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            hideRefreshing();

            ApiError error = ApiErrorParser.getApiError(e);
            if (error != null && error.getCode() == 13000) {
                // Falls back to the local text when the server sends an empty message.
                showNoOpenAlert(Utils.isEmpty(error.getMessage()) ? getString(R.string.melrofen_multisig_no_open_alert) : error.getMessage());
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNoOpenAlert(String msg) {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
            .message(msg)
            .positiveText(getString(R.string.melrofen_multisig_no_open_alert_ok))
            .negativeText(getString(R.string.cancel))
            .build();
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                loadFeeOrders();
            }
        });
        dialog.setOnNegative(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void loadFeeOrders() {
        try {
            MultisigFeeApi service = ApiClient2.getService(MultisigFeeApi.class);
            onFeeOrdersLoaded(service.getFeeOrders());
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(MultisigSetupStep3Activity.this, ApiErrorParser.getErrorMessage(e));
            dismissProgressDialog();
        }
    }

    /**
     * Routing rules. No orders opens the open screen. Any Finish order opens the account list.
     * Otherwise the first order in server order goes to the finish screen. For example,
     * [non-Finish A, Finish B] opens the list, while [non-Finish A, non-Finish C] opens A.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onFeeOrdersLoaded(ArrayList<MelrofenMultisigFeeOrder> arrayList) {
        dismissProgressDialog();

        if (arrayList == null || arrayList.size() == 0) {
            MultisigOpenActivity_.builderFor(this).start();
        } else {
            for (MelrofenMultisigFeeOrder order : arrayList) {
                if (order.getStatus() == MelrofenMultisigFeeOrder.Status.Finish) {
                    MultisigListActivity_.intentBuilder(this).start();
                    return;
                }
            }

            MultisigOpenFinishActivity_.builderFromContext(this).setMultisigFeeId(Long.valueOf(arrayList.get(0).getOrderId())).start();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAccountDetail(MultisigAccount account) {
        // Stored first, so the menu and later clicks see the loaded account.
        this.account = account;
        updateMenuVisibility();

        sectionLayout.setVisibility(View.GONE);
        // bindAccountInfo recreates memberAdapter, so hasJoined below reads the new member list.
        bindAccountInfo(account.getName(), account.getThreshold(), account.getMembers(), account.getStatus() == MultisigAccount.Status.Prepared, CoinHelper.getSimpleCode(account.getCoinCode()));

        MultisigAccount.Status status = account.getStatus();
        switch (status) {
            // A member who has already joined waits with a disabled button. Others get a join
            // button labelled threshold of members.
            case Prepared:
                if (memberAdapter.hasJoined()) {
                    titleView.setText(R.string.bithd_multisig_setup3_title_detail);
                    actionButton.setEnabled(false);
                    actionButton.setText(R.string.bithd_multisig_setup3_btn_sure);
                } else {
                    titleView.setText(R.string.bithd_multisig_setup3_title_join);
                    actionButton.setEnabled(true);
                    actionButton.setText(String.format(getString(R.string.bithd_multisig_join_btn), account.getThreshold(), account.getMembers().size()));
                }
                break;
            case Waiting4Confirmation:
                titleView.setText(R.string.bithd_multisig_setup3_title_detail);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.bithd_multisig_setup3_btn_wait4confirm);
                actionButton.setEnabled(false);
                break;
            case Complete:
                titleView.setText(R.string.bithd_multisig_setup3_title_detail);
                if (showEnterButton) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.bithd_multisig_setup3_btn_enter);
                    actionButton.setEnabled(true);
                } else {
                    actionButton.setVisibility(View.GONE);
                }

                break;
            // Both statuses offer the same enabled create button, so a failed deploy can be
            // started again.
            case Waiting4Deploy:
            case DeployFailure:
                titleView.setText(R.string.bithd_multisig_setup3_title_detail);
                actionButton.setText(String.format(getString(R.string.bithd_multisig_create_btn), account.getThreshold(), account.getMembers().size()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                break;
            // Any other status only shows its own label on a disabled button.
            default:
                titleView.setText(R.string.bithd_multisig_setup3_title_detail);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(status.getDisplayRes());
                actionButton.setEnabled(false);
                break;
        }

        // The avatar is stored as a path relative to the API base URL.
        RequestCreator request = Picasso.get().load(ApiClient2.getBaseUrl() + account.getAvatar());
        request.placeholder(R.drawable.icon_head_normal);
        request.transform(new CircleCropTransformation());
        request.into(avatarView);

        dismissProgressDialog();
    }

    /**
     * num is the threshold, shown as "threshold-members": 2 of 3 gives "2-3". The list height is
     * fixed at 72 dp per member (3 members gives 216 dp). addr receives the coin display name.
     * matched marks the Prepared state for the adapter.
     */
    public final void bindAccountInfo(String title, int num, List<MultisigUser> members, boolean matched, String addr) {
        nameView.setText(title);
        countView.setText(num + "-" + members.size());
        ViewGroup.LayoutParams params = memberList.getLayoutParams();
        params.height = BrowserUtils.dpToPx(members.size() * 72);
        memberList.setLayoutParams(params);

        memberAdapter = new MemberAdapter();
        memberAdapter.setPrepared(matched);
        memberList.setAdapter(memberAdapter);
        memberAdapter.setMembers(members);
        memberCountView.setText(String.format(getString(R.string.bithd_multisig_create_mem_list), members.size()));

        addressView.setText(addr);
    }

    /**
     * Only coins with multi-address support open the address manager, and only after the account
     * check.
     */
    @Click(2131297651)
    public void selectAddressClicked() {
        if (bithdMode && !HardwareWalletChecker.isConnected()) {
            if (bithdConnectDialog == null) {
                bithdConnectDialog = new BitHdConnector(this);
            }

            bithdConnectDialog.showAlertDialog();
            return;
        }

        String coinCode;
        if (account != null) {
            coinCode = account.getCoinCode();
        } else {
            if (wallet.getCoin() == null) {
                return;
            }
            coinCode = wallet.getCoin().code;
        }

        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            showDefaultWaitDialog();
            checkAccountThenJoin(coinCode, true);
        }
    }

    /**
     * One button with many actions, and the order matters. A completed account is entered before
     * the lock check. Then the coin is resolved. Ethereum coins without multisig version 1 are
     * refused in bithdMode, and also when any member has a different IsBithd value. After that, a
     * disconnected device in bithdMode stops here.
     */
    @Click(2131296500)
    public void startButtonClicked() {
        if (account != null && account.isCompleted()) {
            MultisigCoinDetail coinDetail = new MultisigCoinDetail(account.getCoinCode(), account.getAddress());

            MultisigAccountActivity_.intentBuilder(this)
                    .withAccountId(account.getId())
                    .withCoinDetail(coinDetail)
                    .start();
            return;
        }

        // A wallet that must first be recovered shows its tip and goes no further.
        if (WalletManager.showRecoverToastNq(this)) {
            return;
        }

        Coin coin;
        if (account != null) {
            coin = Coin.fromValue(account.getCoinCode());
        } else {
            if (wallet.getCoin() == null) {
                coin = null;
            } else {
                coin = wallet.getCoin();
            }
        }

        if (coin == null) {
            showMessageAndDismiss(getString(R.string.unknown_failure));
            return;
        }

        boolean isEthereum = CoinHelper.isEthFamily(coin.code);

        if (isEthereum && !coin.isSupportMultisigVersion1()) {

            if (bithdMode) {
                ToastUtils.showRes(this, R.string.bithd_not_support);
                return;
            }

            List<MultisigUser> members = null;
            if (account != null) {
                members = account.getMembers();
            } else if (wallet != null) {
                members = wallet.getMembers();
            }

            // A missing or empty member list counts as a failure.
            if (members != null && members.size() != 0) {
                for (MultisigUser u : members) {
                    if (u.getIsBithd() != User.IsBithd.Melrofen) {
                        ToastUtils.showRes(this, R.string.bithd_not_support);
                        return;
                    }
                }
            } else {
                showMessageAndDismiss(getString(R.string.unknown_failure));
                return;
            }
        }

        if (bithdMode && !HardwareWalletChecker.isConnected()) {

            if (bithdConnectDialog == null) {
                bithdConnectDialog = new BitHdConnector(this);
            }

            bithdConnectDialog.showAlertDialog();
            return;
        }

        // Create mode. Ethereum coins, and TRX outside bithdMode, go through the account check
        // first. EOS needs a chosen pay account. Every other coin uploads the avatar, then starts the
        // local create flow.
        if (accountIndex == -1) {
            // creating a new account

            if (isEthereum) {
                startJoinAccount();
            } else {
                if (coin == Coin.EOSM) {
                    if (payAccountInfo == null) {
                        ToastUtils.show(this, getString(R.string.eos_choose_pay_account, CoinHelper.getSimpleCode(wallet.getCoin().code)));
                        return;
                    }
                    createEosAccountFlow();
                } else {
                    if (CoinHelper.isTrx(coin.code)) {

                        if (bithdMode) {
                            ToastUtils.show(this, getString(R.string.coin_not_support_feature, CoinHelper.getSimpleCode(coin.code)));
                        } else {
                            startJoinAccount();
                        }
                    } else {
                        showDefaultWaitDialog();
                        uploadAvatarThenCreate();
                    }
                }
            }

        } else {

            // Existing account. The creator re-checks the account and continues deployment. A
            // member of a Prepared account who has not joined sees the alert until they opt out.
            // Everyone else joins directly.
            if (this.account.isCreator()) {
                refreshAccountStatus();

            } else if (this.account.getStatus() == MultisigAccount.Status.Prepared && !memberAdapter.hasJoined() && prefs.showCreateAlert().getOr(true)) {

                // The negative button is "no longer prompt": it saves the opt-out and still joins.
                ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                    .messageRes(R.string.bithd_multisig_create_alert)
                    .negativeText(getString(R.string.no_longer_prompt))
                    .build();
                dialog.setOnPositive(new Runnable() {
                    @Override
                    public void run() {
                        startJoinFlowStatic(MultisigSetupStep3Activity.this);
                    }
                });
                dialog.setOnNegative(new Runnable() {
                    @Override
                    public void run() {
                        prefs.edit().showCreateAlert().put(false).apply();
                        startJoinFlowStatic(MultisigSetupStep3Activity.this);
                    }
                });
                dialog.setOutsideCancelable(false);
                dialog.showDialog(getSupportFragmentManager());

            } else {
                startJoinFlow();
            }
        }
    }

    /**
     * These static accessors let the helper classes in this package reach this activity's members.
     */
    public static void startJoinFlowStatic(MultisigSetupStep3Activity activity) {
        activity.startJoinFlow();
    }

    public static void showErrorStatic(MultisigSetupStep3Activity context, String errorMsg) {
        context.showMessageAndDismiss(errorMsg);
    }

    public final void showMessageAndDismiss(String errorMsg) {
        ToastUtils.show(this, errorMsg);
        dismissProgressDialog();
    }

    /**
     * Needs this.account to be set. For the two server codes tested, a coin-specific hint built
     * from the deploy address is shown in a dialog, and one of the codes also prefixes the server
     * message. Without a hint, or for any other code, only a toast is shown. The progress dialog
     * always ends.
     */
    public final void handleCreateError(RetrofitError e) {
        ApiError error = ApiErrorParser.getApiError(e);
        if (error != null && (error.getCode() == 10563 || error.getCode() == 10568)) {
            String hint = ApiErrorParser.getEthBalanceError(account.getCoinCode(), account.getPathIndex());
            if (!Utils.isEmpty(hint)) {
                if (error.getCode() == 10568) {
                    showDialogMessage(ApiErrorParser.getErrorMessage(e) + "\n\n" + hint);
                } else {
                    showDialogMessage(hint);
                }
            } else {
                ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            }
        } else {
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
        dismissProgressDialog();
    }

    /**
     * In bithdMode the other flows are dropped so activity results reach only the join flow.
     * Otherwise joining runs after verification, and a failure just ends the progress dialog.
     */
    public final void startJoinWithCoin(Coin coin){
        if (bithdMode) {
            bithdCreateFlow = null;
            createFlow = null;
            joinFlow = new JoinFlow(this, coin);
            joinFlow.join(account);
        } else {
            bithdConnector.verifyThenRun(new Runnable() {
                @Override
                public void run() {
                    showWaitDialogRes(R.string.bithd_multisig_join_pd_start);

                    MultisigJoinFlow flow = new MultisigJoinFlow(coin, new MultisigJoinFlow.JoinCallback() {
                        @Override
                        public void onFailure() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onJoined(MultisigAccount multisigAccount) {
                            onJoinSuccess();
                        }
                    });
                    flow.join(account);
                }
            });
        }
    }

    public final void startJoinFlow() {
        String coinCode = account.getCoinCode();
        // The step is reset to 0 so the join starts from the beginning.
        account.setStep(0);
        Coin coin = Coin.fromValue(coinCode);
        startJoinWithCoin(coin);
    }

    /**
     * Existing accounts return their index to the caller. Confirming posts JOIN_ACCOUNT, which
     * this screen handles by reloading.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onJoinSuccess() {
        if (accountIndex != -1) {
            Intent intent = new Intent();
            intent.putExtra(MultisigIntentKeys.EXTRA_ID, accountIndex);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }

        dismissProgressDialog();
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(getString(R.string.bithd_multisig_join_success))
                .positiveText(getString(R.string.ok))
                .build();
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(EventObject.JOIN_ACCOUNT);
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Both paths end in cancelAccount. In bithdMode this happens only after the login import
     * succeeds.
     */
    private void startAuthFlow() {
        if (bithdMode) {
            showDefaultWaitDialog();
            authHelper = new AccountLoginFlow(this);
            authHelper.startImport(account.getCoinCode(), true, (success, user) -> onAuthDone(success, user));
        } else {
            bithdConnector.verifyThenRun(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    cancelAccount(accountIndex);
                }
            });
        }
    }

    private void onAuthDone(boolean success, User user) {
        if (success) {
            cancelAccount(accountIndex);
        }
        dismissProgressDialog();
        authHelper = null;
    }

    /**
     * The bithdMode counterpart of the login callback. Here the creator test, not the
     * Waiting4Deploy status, decides between deploying and creating, and TRX gets no alert.
     * authHelper is cleared so onActivityResult stops routing to it.
     */
    private void onCheckAccountDone(boolean selectAddress, String coinCode, boolean success, User user) {
        if (success) {
            if (selectAddress) {
                openAddressManager(coinCode);
            } else {
                if (account != null && account.isCreator()) {
                    startMultisigCreation();
                } else {
                    uploadAvatarThenCreate();
                }
            }
        } else {
            dismissProgressDialog();
        }
        authHelper = null;
    }

    public final void refreshAccountStatus() {
        showDefaultWaitDialog();

        checkAccountThenJoin(account.getCoinCode(), false);
    }

    /**
     * With selectAddress true, this only opens the address manager. Otherwise an account in
     * Waiting4Deploy is deployed, with TRX showing an alert first. Any other state uploads the
     * avatar and then creates. A failed login ends the progress dialog.
     */
    public final void checkAccountThenJoin(String coinCode, boolean selectAddress) {
        if (bithdMode) {
            authHelper = new AccountLoginFlow(this);
            authHelper.startImport(coinCode, false, (success, user) -> onCheckAccountDone(selectAddress, coinCode, success, user));
        } else {
            final AccountLoginFlow loginFlow = new AccountLoginFlow(this);
            loginFlow.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
                @Override
                public void onResult(boolean success, User user) {
                    loginFlow.dismissLoading();
                    if (!success) {
                        dismissProgressDialog();
                    } else if (selectAddress) {
                        openAddressManager(coinCode);
                    } else if (getAccountStatic(MultisigSetupStep3Activity.this) != null
                            && getAccountStatic(MultisigSetupStep3Activity.this).getStatus() == MultisigAccount.Status.Waiting4Deploy) {
                        if (CoinHelper.isTrx(coinCode)) {
                            showTrxCreateAlert();
                        } else {
                            startMultisigCreation();
                        }
                    } else {
                        uploadAvatarThenCreate();
                    }
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openAddressManager(String coinCode) {
        dismissProgressDialog();
        MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode).startForResult(REQ_ACCOUNT);
    }

    /**
     * Passed as the cancel action of verifyThenRunOrCancel, so backing out of verification clears
     * the progress dialog.
     */
    public Runnable dismissAction = new Runnable() {
        @Override
        public void run() {
            dismissProgressDialog();
        }
    };

    /**
     * The finally block runs on both success and failure: the result is set to OK and the detail
     * reloads either way.
     */
    @Background
    public void cancelAccount(int accountIndex) {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            service.cancelMultisig(accountIndex, null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(MultisigSetupStep3Activity.this, ApiErrorParser.getErrorMessage(e));
        } finally {
            setResult(Activity.RESULT_OK);
            refreshAccountData();
            dismissProgressDialog();
        }
    }

    public final void startJoinAccount() {
        showDefaultWaitDialog();
        checkAccountThenJoin(wallet.getCoin().code, false);
    }

    /**
     * The avatar path must be stored and the step reset before the create flow reads the wallet.
     * Without a picked avatar nothing is uploaded.
     */
    @Background
    public void uploadAvatarThenCreate() {
        try {
            if (wallet.getAvatarBytes() != null) {
                BithdMultisigService.AvatarPathResult result = ApiClient2.getService(BithdMultisigService.class).uploadAvatar(wallet.getAvatarPart());
                wallet.setAvatarPath(result.path);
            }
            wallet.setStep(0);
            startLocalCreateFlow();
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            dismissProgressDialog();
        }
    }

    /**
     * bithdMode picks the Ethereum signing dialog or the device create flow, reusing an existing
     * instance of either. joinFlow is cleared so results go to the create flow.
     */
    public final void startLocalCreateFlow() {
        if (bithdMode) {
            joinFlow = null;
            if (CoinHelper.isEthFamily(wallet.getCoin().code)) {
                if (createFlow == null) {
                    createFlow = new EthereumMultisigSigningDialog(this);
                }
                createFlow.startCreate();

            } else {
                if (bithdCreateFlow == null) {
                    bithdCreateFlow = new BithdCreateFlow(this);
                }
                bithdCreateFlow.start();
            }

        } else {

            bithdConnector.verifyThenRun(() -> createAccountWithPassword());
        }
    }

    private void createAccountWithPassword() {
        showWaitDialogRes(R.string.bithd_multisig_create_pd_start);

        MultisigCreateFlow flowHelper = new MultisigCreateFlow(new MultisigCreateFlow.MultisigCreateCallback() {
            @Override
            public void onFailure() {
                dismissProgressDialog();
            }

            @Override
            public void onCreated(MultisigAccount account) {
                onAccountCreated(account);
            }
        });
        flowHelper.start();
    }

    /**
     * Coins without multisig version 1 sign locally through MultisigTxSigner. Version-1 coins
     * fetch a server-built transaction and pass a null signature. A missing coin, or no own
     * address at the account's path index, ends with an error.
     */
    @Background
    public void startMultisigCreation() {
        Coin coin = Coin.fromValue(account.getCoinCode());
        if (coin != null) {
            String myAddress = WalletManager.getInstance().getReceiveAddress(coin, account.getPathIndex());
            if (!Utils.isEmpty(myAddress)) {
                if(!coin.isSupportMultisigVersion1()){
                    MultisigTxSigner.sign(coin, myAddress, account, new MultisigTxSigner.SignCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            showErrorStatic(MultisigSetupStep3Activity.this, errorMsg);
                        }

                        @Override
                        public void onSigned(EthereumMultisigTx multisigTx, byte[] signature) {
                            signAndBroadcast(myAddress, multisigTx, signature);
                            dismissProgressDialog();
                        }
                    });
                } else {
                    createTrxMultisig(myAddress);
                }
                return;
            }
        }

        showMessageAndDismiss(getString(R.string.import_hd_key_detect_error));
        dismissProgressDialog();
    }

    @Background
    public void createTrxMultisig(String address) {
        try {
            signAndBroadcast(address, ApiClient2.getService(BithdMultisigService.class).getEthereumMultisigTx(account.getCoinCode(), account.getId()), null);
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleCreateError(e);
        }
    }

    /**
     * A null signature leads to submit, anything else to submitSigned. In bithdMode, confirming
     * hands the transaction to the signing dialog instead, which is created on first use.
     */
    @UiThread
    public void signAndBroadcast(String address, EthereumMultisigTx multisigTx, byte[] signature) {
        Coin coin = Coin.fromValue(account.getCoinCode());
        if (coin == null) {
            return;
        }
        long amount = multisigTx.getAmount();
        multisigTx.setCoinCode(account.getCoinCode());
        EthereumTxDialog dialog = EthereumTxDialogBuilder.builder()
                .to(multisigTx.getTo())
                .from(address)
                .multisig(true)
                .coin(coin)
                .amount(BigInteger.valueOf(amount))
                .gasPrice(multisigTx.getGasPrice())
                .gasLimit(multisigTx.getGasLimit())
                .unit(coin.getBitUnit())
                .build();
        dialog.setOnConfirm(new Runnable() {
            private void submit(byte[] signed, EthereumMultisigTx tx) {
                if (signed == null) {
                    MultisigTxSigner.submit(tx, new MultisigTxSigner.SubmitCallback() {
                        @Override
                        public void onSubmitted(MultisigAccount account) {
                            onAccountCreated(account);
                        }

                        @Override
                        public void onError(RetrofitError e) {
                            dismissProgressDialog();
                        }
                    });
                } else {
                    MultisigTxSigner.submitSigned(tx, signed, new MultisigTxSigner.SubmitCallback() {
                        @Override
                        public void onSubmitted(MultisigAccount account) {
                            onAccountCreated(account);
                        }

                        @Override
                        public void onError(RetrofitError e) {
                            dismissProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void run() {
                if (isBithdMode(MultisigSetupStep3Activity.this)) {
                    if (getCreateFlow(MultisigSetupStep3Activity.this) == null) {
                        setCreateFlow(MultisigSetupStep3Activity.this, new EthereumMultisigSigningDialog(MultisigSetupStep3Activity.this));
                    }
                    getCreateFlow(MultisigSetupStep3Activity.this).signTx(multisigTx);
                } else {
                    showDefaultWaitDialog();
                    getPermissionHelperStatic(MultisigSetupStep3Activity.this).verifyThenRunOrCancel(
                            () -> submit(signature, multisigTx), getDismissAction(MultisigSetupStep3Activity.this));
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    public final void createEosAccountFlow() {
        showDefaultWaitDialog();
        checkEosAccountAvailable();
    }

    @Override
    public void onRefresh() {
        loadAccountDetail();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRefreshing() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Shows the indicator, then reloads. onRefresh only calls loadAccountDetail, which needs a
     * real accountIndex.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshAccountData() {
        if (refreshLayout != null) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        }
        onRefresh();
    }

    public final void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Create mode only: renders the draft from MultisigWallet. EOS also shows the pay-account row
     * and the new account name. The balance loads only when a named pay account exists.
     */
    public void showInitialState() {
        if (wallet.getAvatarBytes() != null) {
            avatarView.setImageBitmap(BitmapFactory.decodeByteArray(wallet.getAvatarBytes(), 0, wallet.getAvatarBytes().length));
        }
        actionButton.setText(R.string.bithd_multisig_create);
        actionButton.setEnabled(true);

        if (wallet.getCoin() == Coin.EOSM) {
            eosPayRow.setVisibility(View.VISIBLE);
            eosAccountLayout.setVisibility(View.VISIBLE);
            eosAccountView.setText(wallet.getEosAccountName());

            payAccountInfo = CoinRegistry.getSelectedAccount(Coin.EOSM.getCode());
            if (payAccountInfo != null && !Utils.isEmpty(payAccountInfo.getAccountName())) {
                payAccountView.setText(payAccountInfo.getAccountName());
                EosBalanceLoader.loadBalance(Coin.EOSM.getCode(), this);
            } else {
                payAccountView.setText(getString(R.string.eos_choose_pay_account, CoinHelper.getSimpleCode(wallet.getCoin().code)));
            }
            sectionLayout.setVisibility(View.GONE);
        } else {
            eosAccountLayout.setVisibility(View.GONE);
            eosPayRow.setVisibility(View.GONE);
        }

        bindAccountInfo(wallet.getName(), wallet.getThreshold(), wallet.getMembers(), false, wallet.getCoinName());
    }

    @Click(2131300609)
    public void eosPayRowClicked() {
        EosAccountManagerActivity_.intent(this).startForResult(121);
    }

    /**
     * Only a returned account that has a name replaces the pay account. Otherwise the previous
     * choice stays.
     */
    @OnActivityResult(121)
    @UiThread
    public void onEosAccountSelected(int resultCode) {
        if (resultCode == RESULT_OK) {
            EosAccountInfo accountInfo = CoinRegistry.getSelectedAccount(Coin.EOSM.getCode());
            if (accountInfo != null && !Utils.isEmpty(accountInfo.getAccountName())) {
                payAccountInfo = accountInfo;

                String accountName = payAccountInfo.getAccountName();
                payAccountView.setText(accountName);
                EosBalanceLoader.loadBalance(Coin.EOSM.getCode(), this);
            }
        }
    }

    /**
     * The order is deliberate: each handler returns true when it consumed the result. REQ_ACCOUNT
     * is consumed here even when cancelled. Everything else goes to super and then to each flow
     * that is not null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authHelper != null && authHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (bithdConnector.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQ_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                String coinCode;
                if (account != null) {
                    coinCode = account.getCoinCode();
                } else {
                    if (wallet.getCoin() == null) {
                        return;
                    }
                    coinCode = wallet.getCoin().code;
                }
                updatePayAddress(coinCode);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (bithdCreateFlow != null) {
            bithdCreateFlow.handleActivityResult(requestCode, resultCode, data);
        }
        if (joinFlow != null) {
            joinFlow.handleActivityResult(requestCode, resultCode, data);
        }
        if (createFlow != null) {
            createFlow.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stops with a toast if the chosen account name already exists. The price is cached for the
     * action builders.
     */
    @Background
    public void checkEosAccountAvailable() {
        try {
            EOSService eosService = ApiClient2.getService(EOSService.class);
            if (eosService.checkAccountExists(Coin.EOSM.getCoinPathCode(), wallet.getEosAccountName()).getResult()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.show(MultisigSetupStep3Activity.this, getString(R.string.eos_account_repeat));
                    }
                });
                return;
            }

            if (newAccountPrice == null) {
                newAccountPrice = ApiClient2.getService(EOSService.class).getNewAccountPrice(Coin.EOSM.getCoinPathCode());
            }
            showCreateAccountPrompt(newAccountPrice);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * needBalance is total × 10000, compared with the pay account's stored balance. For example, a
     * total of 0.5 needs 5000. payAccountInfo must be set; startButtonClicked checks this.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCreateAccountPrompt(EOSService.NewAccountPrice newAccountPrice) {
        dismissProgressDialog();
        float needBalance = newAccountPrice.getAll().floatValue() * 10000.0f;
        if (payAccountInfo.getBalance() < needBalance) {
            ToastUtils.show(this, getString(R.string.bithd_eos_multisig_balance, newAccountPrice.getAll().toPlainString()));
            return;
        }

        String msg = getString(R.string.eos_create_account_res_message,
                newAccountPrice.getCpu().stripTrailingZeros().toPlainString() + " " + Coin.EOSM.getSimpleCoincode() + " CPU, " + newAccountPrice.getNet().stripTrailingZeros().toPlainString() + " " + Coin.EOSM.getSimpleCoincode() + " Net",
                newAccountPrice.getRam() + " ( ≈ " + newAccountPrice.getRemainingAll().stripTrailingZeros().toPlainString() + " " + Coin.EOSM.getSimpleCoincode() + " ) RAM",
                "≈ " + newAccountPrice.getAll().stripTrailingZeros().toPlainString() + " " + Coin.EOSM.getSimpleCoincode(),
                getString(R.string.coin_pie_wallet_prompt));

        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(msg)
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .build();
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                createEosAccount();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Builds three actions in this order, all authorized by the pay account's active permission.
     * Signatures start empty. Without chain info, no ref block or expiration is set. The
     * transaction is kept in eosTransaction for onEvent.
     */
    @Background
    public void createEosAccount() {
        try {
            String connectCode = payAccountInfo.getAccountName();
            List<EosAction> eosTrxList = new ArrayList<>();
            eosTrxList.add(buildOwnerPermissionTx(connectCode));
            eosTrxList.add(buildCpuNetTx(connectCode));
            eosTrxList.add(buildRamTx(connectCode));

            EOSService eosService = ApiClient2.getService(EOSService.class);
            EOSChainInfo chainInfo = eosService.getChainInfo(Coin.EOSM.code);
            EosTransaction accountTx = new EosTransaction();
            accountTx.setActions(eosTrxList);
            accountTx.setSignatures(new ArrayList<>());
            eosTransaction = accountTx;

            if (chainInfo != null) {
                accountTx.setReferenceBlock(chainInfo.getRefBlock());
                accountTx.setExpiration(chainInfo.getExpiration(120000));
            }

            signEosTransaction(accountTx, chainInfo);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * One key per member's eosAccount, with the wallet's threshold as the permission threshold.
     */
    public final EosAction buildOwnerPermissionTx(String connectCode) {
        List<EosPermissionKey> keys = new ArrayList<>();
        for (MultisigUser user : wallet.getMembers()) {
            keys.add(new EosPermissionKey(user.eosAccount));
        }

        // permission keys are kept in ascending key order
        Collections.sort(keys, new Comparator<EosPermissionKey>() {
            @Override
            public int compare(EosPermissionKey eosPermissionKey, EosPermissionKey t1) {
                return eosPermissionKey.getKey().getValue().compareTo(t1.getKey().getValue());
            }
        });

        // The same permission object fills both permission slots of OwnerPermissionParams.
        EosPermission owner = new EosPermission(wallet.getThreshold(), null, keys, null);
        OwnerPermissionParams ownerParams = new OwnerPermissionParams(connectCode, wallet.getEosAccountName(), owner, owner);
        EosAction ownerItem = new EosAction("eosio", ownerParams.getName());
        ownerItem.setAuthorization(new String[]{connectCode + "@active"});
        ownerItem.setData(ownerParams.getData());
        return ownerItem;
    }

    /**
     * Prices are whole-coin amounts scaled to integer units. With 4 decimals, 0.1 becomes 1000.
     * longValue drops any digits beyond the coin's decimals.
     */
    public final EosAction buildCpuNetTx(String connectCode) {
        long cpuAmount = newAccountPrice.getCpu().multiply(BigDecimal.valueOf(10).pow(CoinHelper.getDecimals(Coin.EOSM.getCode()))).longValue();
        long netAmount = newAccountPrice.getNet().multiply(BigDecimal.valueOf(10).pow(CoinHelper.getDecimals(Coin.EOSM.getCode()))).longValue();

        CpuNetParams cpuNetParams = new CpuNetParams(connectCode, wallet.getEosAccountName(), netAmount, cpuAmount, true);
        EosAction cpuItem = new EosAction("eosio", cpuNetParams.getName());
        cpuItem.setAuthorization(new String[]{connectCode + "@active"});
        cpuItem.setData(cpuNetParams.getData());
        return cpuItem;
    }

    public final EosAction buildRamTx(String connectCode) {
        RamBuyParams ramBuyParams = new RamBuyParams(connectCode, wallet.getEosAccountName(), (int)newAccountPrice.getRam());
        EosAction ramItem = new EosAction("eosio", ramBuyParams.getName());
        ramItem.setAuthorization(new String[]{connectCode + "@active"});
        ramItem.setData(ramBuyParams.getData());
        return ramItem;
    }

    /**
     * In bithdMode, the screen registers for SignEosEvent before launching the signing screen, and
     * the result comes back through onEvent. Otherwise the transaction is signed here with the
     * wallet's coin key and sent.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void signEosTransaction(EosTransaction eosTransaction, EOSChainInfo chainInfo) {
        if (chainInfo == null) {
            showMessageAndDismiss(getString(R.string.unknown_failure));
            return;
        }
        if (bithdMode) {
            dismissProgressDialog();

            if (HardwareWalletChecker.isConnected()) {
                EosTransactionCompact trx = EosTransactionCompact.from(eosTransaction, new ChainContext(chainInfo.getChainId()).getChainIdBytes());
                registerEvents();
                BithdSignEosTxActivity_.intent(this).eosTransaction(trx).start();
            } else {
                if (bithdConnectDialog == null) {
                    bithdConnectDialog = new BitHdConnector(MultisigSetupStep3Activity.this);
                }
                bithdConnectDialog.showAlertDialog();
            }
        } else {
            Coin coin = wallet.getCoin();
            eosTransaction.sign(HDSeed.getInstance().getCoinKey(coin), new ChainContext(chainInfo.getChainId()));
            sendNewAccountTx(new NewAccountPackedTransaction(eosTransaction));
        }
    }

    /**
     * Unregistering here also stops CREATE_ACCOUNT and JOIN_ACCOUNT delivery until registerEvents
     * runs again. Only a successful signature is sent.
     */
    @Subscribe
    public void onEvent(SignEosEvent event) {
        // The sticky copy is removed so the same signature is not kept in the bus.
        EventBus.getDefault().removeStickyEvent(event);
        unregisterEvents();

        if (event.isSuccess()) {
            String signature = event.getSignature();
            System.out.println("signature: " + signature);
            eosTransaction.getSignatures().add(signature);

            NewAccountPackedTransaction packedTransaction = new NewAccountPackedTransaction(eosTransaction);
            showDefaultWaitDialog();

            sendNewAccountTx(packedTransaction);
        }
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Uploads the avatar (when one was picked), then fills title and avatar before creating. Any
     * exception just ends the progress dialog.
     */
    @Background
    public void sendNewAccountTx(NewAccountPackedTransaction packedTransaction) {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            String path = null;
            if (wallet.getAvatarBytes() != null) {
                path = service.uploadAvatar(wallet.getAvatarPart()).path;
            }

            packedTransaction.title = wallet.getName();
            packedTransaction.avatar = path;

            MultisigAccount result1 = service.createEosMultisig(packedTransaction);
            onBalanceLoadedOrSend(result1);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * The EOS counterpart of onAccountCreated, with the same follow-up on confirm.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalanceLoadedOrSend(MultisigAccount account) {
        dismissProgressDialog();
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
            .positiveText(getString(R.string.ok))
            .message(getString(R.string.bithd_multisig_create_success_alert))
            .build();
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(EventObject.CREATE_ACCOUNT);
                MultisigSetupStep3Activity_.intentBuilderFromContext(MultisigSetupStep3Activity.this)
                        .setMultisigAccountId(account.getId())
                        .start();
            }
        });
        dialog.setCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * isUpdate picks the message: the creator finishing a deployment, or a new account. The sticky
     * CREATE_ACCOUNT post makes this screen finish through onEventMainThread while it is
     * registered.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAccountCreated(MultisigAccount account) {
        boolean isUpdate = this.account != null && this.account.isCreator();
        dismissProgressDialog();
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
            .positiveText(getString(R.string.ok))
            .message(getString(isUpdate ? R.string.bithd_multisig_create_success : R.string.bithd_multisig_create_success_alert))
            .build();
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(EventObject.CREATE_ACCOUNT);
                MultisigSetupStep3Activity_.intentBuilderFromContext(MultisigSetupStep3Activity.this)
                        .setMultisigAccountId(account.getId())
                        .start();
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Balance errors leave the balance text unchanged.
     */
    @Override
    public void onError(RetrofitError e) {
    }

    public static void sendTrxTransactionStatic(MultisigSetupStep3Activity context, BigInteger balance, int permissionId, int threshold, String trxAddress, Long amount) {
        context.sendMultisigTx(balance, permissionId, threshold, trxAddress, amount);
    }

    /**
     * Built with the account's own threshold and members. The threshold parameter only travels on
     * to the sign dialog.
     */
    public final void sendMultisigTx(final BigInteger balance, final int permissionId, final int threshold, final String trxAddress, Long amount) {
        TrxMultisigCreator.buildTransaction(trxAddress, account.getThreshold(), account.getMembers(), amount, new TransactionBuilder.TransactionCallback() {
            @Override
            public void onFailure(int msgId) {
                ToastUtils.showRes(MultisigSetupStep3Activity.this, msgId);
                dismissProgressDialog();
            }

            @Override
            public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage) {
                showSignTxDialog(balance, transaction, permissionId, threshold, trxAddress, accountNetMessage);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Confirming goes through CreateTrxAccountRunnable, then verification, then
     * CreateTrxAccountTask.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSignTxDialog(BigInteger balance, Protocol$Transaction transaction, int permissionId, int threshold, String trxAddress, GrpcAPI$AccountNetMessage accountNetMessage) {
        TrxSignDialog trxSignDialog = TrxSignDialogFactory
                .builder()
                .address(trxAddress)
                .build();
        trxSignDialog.setOnConfirm(new CreateTrxAccountRunnable(this, balance, transaction, permissionId, threshold, trxAddress, accountNetMessage));
        trxSignDialog.show(getSupportFragmentManager(), "");
    }

    public static MultisigAccount getAccountStatic(MultisigSetupStep3Activity activity) {
        return activity.account;
    }

    public static Runnable getDismissAction(MultisigSetupStep3Activity activity) {
        return activity.dismissAction;
    }

    public static EthereumMultisigSigningDialog getCreateFlow(MultisigSetupStep3Activity activity) {
        return activity.createFlow;
    }

    public static EthereumMultisigSigningDialog setCreateFlow(MultisigSetupStep3Activity activity, EthereumMultisigSigningDialog createFlow) {
        activity.createFlow = createFlow;
        return createFlow;
    }

    public static boolean isBithdMode(MultisigSetupStep3Activity activity) {
        return activity.bithdMode;
    }

    public static ActivityResultHelper getPermissionHelperStatic(MultisigSetupStep3Activity activity) {
        return activity.bithdConnector;
    }

    /**
     * The chain is: server transaction, an address derived from permissionId and threshold, an
     * account query, TrxBalanceCallback, chain parameters, and then a build or a shortfall dialog.
     * The early return skips the dismiss because the callbacks own the progress dialog from there.
     */
    @Background
    public void signTrxTransaction() {
        try {
            BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
            TrxMultisigTx multisigTx = multisigService.getTrxMultisigTx(account.getCoinCode(), account.getId());
            if (multisigTx == null || multisigTx.getPermissionId() == null || multisigTx.getThreshold() == null) {
                ToastUtils.showRes(this, R.string.import_hd_key_detect_error);
            } else {
                final int permissionId = multisigTx.getPermissionId();
                final int threshold = multisigTx.getThreshold();

                HDSeed hdSeed = HDSeed.getInstance();
                final String trxAddress = hdSeed.getCoinKey(Coin.TRX)
                        .derive(permissionId).derive(threshold)
                        .getAddress(Coin.TRX);
                byte[] trxAddressBytes = HexUtils.decode(trxAddress);
                try {
                    AccountQuery.getAccount(trxAddressBytes, new TrxBalanceCallback(this, permissionId, threshold, trxAddress, multisigTx));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(this, getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }
            }
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleCreateError(e);
        }
    }

    /**
     * Only the negative button continues; the positive one just closes the dialog.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTrxCreateAlert() {
        dismissProgressDialog();

        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(getString(R.string.bithd_trx_multisig_create_alert))
                .leftAlign(true)
                .positiveText(getString(R.string.bithd_trx_multisig_create_other))
                .negativeText(getString(R.string.bithd_trx_multisig_create_mine))
                .build();
        dialog.setOnNegative(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                signTrxTransaction();
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the missing amount and the total needed, which is missAmount plus DEFAULT_FEE. If
     * missAmount were 3 units and the fee 1, it would show 3 and 4.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTrxBalanceNotEnough(final String address, long missAmount) {
        dismissProgressDialog();

        BitcoinUnit trxUnit = Coin.TRX.getBitcoinUnit();
        String missBalance = UnitUtil.format(missAmount, trxUnit);
        String balance = UnitUtil.format(missAmount + TrxMultisigTx.DEFAULT_FEE, trxUnit);
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(getString(R.string.bithd_trx_multisig_balance_not_enough, missBalance, balance, address))
                .leftAlign(true)
                .positiveText(getString(R.string.receive_address_copy_address))
                .negativeText(getString(R.string.cancel))
                .build();
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                ClipboardHelper.copy(address);
                ToastUtils.showRes(MultisigSetupStep3Activity.this, R.string.me_address_copied);
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }

}
