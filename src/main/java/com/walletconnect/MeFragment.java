/*
 * Builds the account tab of the wallet app. It shows the user's name, invite count, membership,
 * version badge and a websites grid, and refreshes them through background loaders that share one
 * single-permit semaphore. Click handlers open settings, cold-wallet, hardware-wallet and
 * membership screens, and the results of those screens are routed back through request codes in
 * onActivityResult. A scan result can start a WalletConnect pairing, which is held in
 * pendingWalletConnectUri until a chain is chosen, or an EOS transfer, which runs
 * showTransferDialog, then transferEos on a background thread, then showTransactionDetail or
 * showTransferError.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import static org.androidannotations.annotations.UiThread.Propagation.REUSE;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.PersonalInformationActivity_;
import com.melrofen.activity.dapp.DeFiChooseChainActivity_;
import com.melrofen.activity.dappsimplewallet.DappAuthorizedLoginActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity_;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.me.AbountMelrofenActivity_;
import com.melrofen.activity.me.ExchangeSettingActivity_;
import com.melrofen.activity.me.WalletSettingActivity_;
import com.melrofen.activity.membership.MembershipActivity_;
import com.melrofen.activity.membership.MembershipOpenedActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.activity.BithdSettingActivity_;
import com.melrofen.bitpiecold.activity.MelrofenColdLoginActivity;
import com.google.gson.JsonObject;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.User;
import com.melrofen.model.Version;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.defi.DeFiChain;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.melrofen.model.event.FeedRefreshEvent;
import com.melrofen.model.event.MainActivityLoadEvent;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.systemconfigure.PureTradeShowConfigure;
import com.melrofen.model.systemconfigure.WebSiteConfigure;
import com.melrofen.util.ScanParser;
import com.melrofen.util.Utils;
import com.melrofen.util.membership.MembershipUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_me)
public class MeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @Pref
    public AppPreferences_ prefs;

    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @ViewById(R.id.tv_user_name)
    public TextView nameText;
    @ViewById(R.id.tv_uid)
    public TextView invitationCountText;
    @ViewById(R.id.tv_version)
    public TextView versionText;
    @ViewById(R.id.tv_melrofen_recover)
    public TextView seedActionText;
    @ViewById(R.id.tv_melrofen_cold)
    public TextView coldAccountText;
    @ViewById(R.id.v_melrofen_recover)
    public LinearLayout seedLayout;
    @ViewById(R.id.tv_wallet_setting)
    public TextView settingText;
    @ViewById(R.id.tv_membership_validity_period)
    public TextView validityText;
    @ViewById(R.id.iv_avatar)
    public AvatarView avatarView;
    @ViewById(R.id.v_website)
    public LinearLayout websitesSection;
    @ViewById(R.id.v_websites)
    public LinearLayout websitesGrid;
    @ViewById(R.id.v_membership)
    public FrameLayout membershipLayout;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.iv_bithd_icon)
    public ImageView bithdBadge;
    @ViewById(R.id.iv_new_version_point)
    public ImageView updateDot;
    @ViewById(R.id.v_exchange_setting)
    public LinearLayout bithdLayout;

    /**
     * The last user bound by bindUser. onInviteCopyClick reads it, so it stays null until a
     * non-null user has been bound.
     */
    public User user;
    /**
     * Holds epoch milliseconds of the last refresh that refreshIfStale started. It starts at 0, so
     * the first check always passes.
     */
    public long lastRefreshTime = 0;
    /**
     * Set by showMembershipInfo. While it is null, onMembershipClick ignores taps.
     */
    public MembershipInfo membershipInfo;
    /**
     * The EOS signing dialog currently shown. showTransactionDetail and showTransferError dismiss
     * or update it only while it is still added.
     */
    public TransferDialog signDialog;
    public EosScanCreateAccount scanAccount;
    public List<String> websites;

    /**
     * Set from the whitelist check in loadFeatureFlags. Together with otcEnabled it drives
     * updateBithdEntry and the flags passed to the exchange settings screen.
     */
    public boolean tradeEnabled = false;
    public boolean otcEnabled = false;
    /**
     * Written by onWalletConnect before any dialog or chain chooser opens, because the 7050
     * chain-choice result and the confirm actions read the URI later from this field.
     */
    public String pendingWalletConnectUri = "";


    /**
     * Starts the transaction detail screen first and then dismisses the signing dialog.
     * dismissAllowingStateLoss keeps this from throwing when the fragment's state has already been
     * saved by the time the background transfer finishes.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void showTransactionDetail(final String fromAccount,final EosParkTransaction parkTransaction,final String code) {
        EosTransactionDetailActivity_.intentBuilder(getContext()).ownAccountName(fromAccount).transaction(parkTransaction).start();
        if (signDialog != null && signDialog.isAdded()) {
            signDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the message for 2000 ms on the host activity.
     */
    public void showToast(int resId) {
        ToastUtils.showTimed(getActivity(), resId, 2000, null);
    }

    /**
     * Built once in initViews. It must exist before showProgressDialog or hideProgressDialog run,
     * because both dereference it without a null check.
     */
    public LoadingDialog progressDialog;

    /**
     * Called at the end of loadUser on both the success and failure paths. That clears the spinner
     * that startRefresh turned on.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Created lazily by getResultHandler. Use the getter rather than this field.
     */
    public AppUpdateChecker resultHandler;

    /**
     * Creates the checker on first use and then reuses it. Activity and permission results pass
     * through the same instance before this fragment handles them.
     */
    public AppUpdateChecker getResultHandler() {
        if (resultHandler == null) {
            resultHandler = new AppUpdateChecker(this);
        }
        return resultHandler;
    }


    /**
     * Runs once the views are injected. The progress dialog is built before anything that might
     * show it. The cached current user is bound first so the header fills before any network call
     * returns. The refresh listener must be set before refreshIfStale, because startRefresh calls
     * onRefresh through it.
     */
    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
        }

        // Initialize progress dialog
        LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
        builder.message(getString(R.string.please_wait));
        progressDialog = builder.build();

        // Populate user data
        bindUser(User.getCurrent());
        showVersionName();
        updateLabels();

        // Configure pull-to-refresh
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // Throttled initial data fetch — only if > 5 min since last refresh
        refreshIfStale();
    }

    /**
     * Populate the fixed 3-column websites grid
     */
    public void populateWebsites(List<String> websites) {
        // Clears old rows so a repeated refresh does not duplicate entries. An empty list leaves
        // the grid empty.
        websitesGrid.removeAllViews();

        int columns = 3;
        // This is a ceiling division. With 7 sites, 7/3 = 2 and 7%3 = 1 > 0, so there are 3 rows,
        // and the last row holds only index 6.
        int totalRows = (websites.size() / columns) + (websites.size() % columns > 0 ? 1 : 0);

        for (int row = 0; row < totalRows; row++) {
            // Create a horizontal LinearLayout for the row
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowParams);

            // Add the row to the grid container
            websitesGrid.addView(rowLayout);

            // Populate the columns in the current row
            for (int col = 0; col < columns; col++) {
                int index = row * columns + col;
                if (index >= websites.size()) {
                    break;
                }

                String website = websites.get(index);

                final WebsiteItemView item = new WebsiteItemView(getContext());
                item.bind(website, shouldShowDivider(index, websites.size(), columns));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = item.getWebsite();
                        if (!url.startsWith("http"))
                            url = "https://" + url;
                        BrowserUtils.openUrl(getContext(), url, false);
                    }
                });

                rowLayout.addView(item);
            }
        }
    }

    /**
     * The modulus uses the column count. With 3 columns and 7 sites, indices 0, 1, 3 and 4 get a
     * divider and 2, 5 and 6 do not. The last index never gets one.
     */
    public boolean shouldShowDivider(int index, int sizeOfSites, int columnsInRow) {
        if (index == sizeOfSites - 1) {
            return false;
        }
        return (index % columnsInRow) != columnsInRow - 1;
    }

    /**
     * Throttles refreshes to one per 300000 ms (5 × 60 × 1000). The timestamp is updated before
     * posting, so calls made within the window do not queue another refresh. The 100 ms delay
     * posts startRefresh through the SwipeRefreshLayout's handler rather than running it inline.
     */
    public final void refreshIfStale() {
        long elapsed = System.currentTimeMillis() - lastRefreshTime;
        if (elapsed > 5 * 60 * 1000 && swipeRefresh != null) {
            lastRefreshTime = System.currentTimeMillis();
            swipeRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            }, 100);
        }
    }

    // -- API loaders ------------------------------------------------------------

    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadFeatureFlags(Semaphore semaphore) {
        // Waits for the shared permit before calling the network. The whitelist result is stored
        // even if the KYC query then fails.
        acquirePermit(semaphore);
        KycApi kycApi = ApiClient2.getService(KycApi.class);
        try {
            BooleanResult result = kycApi.checkWhitelist();
            tradeEnabled = result != null && result.isSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        try {
            // If this call throws, otcEnabled keeps its previous value and updateBithdEntry is not
            // called. The permit is released on both paths so the other loaders can proceed.
            BooleanResult result = kycApi.queryKyc();
            otcEnabled = result != null && result.isSuccess();
            updateBithdEntry();
            releasePermit(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            releasePermit(semaphore);
        }
    }

    /**
     * The isRefreshing guard stops a second loadAllData while one is running. Pull-to-refresh sets
     * the spinner itself and calls onRefresh directly, so it does not go through this guard.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void startRefresh() {
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }


    /**
     * Probes the cold account by calling an API with the cached cold token set on the shared
     * interceptor. Success switches to the cold account with resetWallet(true). A 403 clears the
     * address cache and sends the user to the cold login. Other errors show the parsed message.
     * The finally block restores the previous token on every path so later requests use it again.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void checkAccountStatus() {
        ApiHeaderInterceptor apiInterceptor = ApiHeaderInterceptor.getInstance();
        final String preToken = ApiHeaderInterceptor.getInstance().getToken();
        apiInterceptor.setToken(AddressCache.getInstance().getColdToken());
        try {
            UserService userService = ApiClient2.getService(UserService.class);
            userService.getExOtcCoinCodes();
            resetWallet(true);
            hideProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (e.getResponse() != null && e.getResponse().code() == 403) {
                AddressCache.getInstance().clear();
                openColdLogin();
            } else {
                ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(e));
            }
            hideProgressDialog();
        } finally {
            apiInterceptor.setToken(preToken);
        }
    }

    public void loadMembership(final Semaphore semaphore) {
        acquirePermit(semaphore);
        MembershipUtil.fetchMembershipInfo(new MembershipUtil.MembershipInfoCallback() {
            @Override
            public void onSuccess(MembershipInfo membershipInfo) {
                releasePermit(semaphore);
                showMembershipInfo(membershipInfo);
            }

            @Override
            public void onError(String errorMessage) {
                releasePermit(semaphore);
            }
        });
    }

    /**
     * Reloads the user for the stored coin code and binds the result even when User.isValid
     * rejects it, in which case the cached current user stays unchanged. bindUser ignores a null
     * user. Both paths stop the refresh spinner and release the permit.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadUser(Semaphore semaphore) {
        acquirePermit(semaphore);
        try {
            // Uses the canonical code when Coin.fromValue recognises the stored value. Otherwise
            // it sends the raw stored string. BTC's code is the default when nothing is stored.
            String coin = Coin.fromValue(prefs.coinCode().getOr(Coin.BTC.getCode())) != null ?
                    Coin.fromValue(prefs.coinCode().getOr(Coin.BTC.getCode())).getCode() :
                    prefs.coinCode().getOr(Coin.BTC.getCode());
            UserService service = ApiClient2.getService(UserService.class);
            User user = service.getUserByCoinEncoded(coin, WalletManager.getInstance().getPendingToken());

            if (User.isValid(user))
                User.setCurrent(user);

            bindUser(user);
            stopRefreshing();
            releasePermit(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
            releasePermit(semaphore);
        }
    }

    /**
     * The permit is held until the version callback fires, so the loaders queued after it wait for
     * the network response rather than for this method to return.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadVersion(final Semaphore semaphore) {
        acquirePermit(semaphore);
        VersionFetcher.fetch(Version.Status.PublicTesting, new VersionFetcher.Callback() {
            @Override
            public void onSuccess(Version version) {
                showUpdateBadge(version);
                releasePermit(semaphore);
            }

            @Override
            public void onFailure(RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                releasePermit(semaphore);
            }
        });
    }

    /**
     * A null semaphore makes this a no-op, so loaders can run standalone. If the wait is
     * interrupted, the exception is logged and the caller carries on with its work.
     */
    public void acquirePermit(Semaphore semaphore) {
        if (semaphore != null) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs with acquirePermit. Each loader calls it on both its success and failure paths, and a
     * null semaphore is ignored.
     */
    public void releasePermit(Semaphore semaphore) {
        if (semaphore != null) {
            semaphore.release();
        }
    }

    /**
     * Hides the entry only when all four of these are false: the whitelist flag, the KYC flag, the
     * hardware-user flag and the configured show flag. Otherwise it is always visible for
     * non-custom accounts. For custom accounts it is visible only if a KYC-related flag is set.
     * For example, a custom-account hardware user with both flags false gets GONE.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void updateBithdEntry() {
        if (!tradeEnabled && !otcEnabled && !User.getCurrent().isBithdUser() && !PureTradeShowConfigure.getInstance().isShow()) {
            bithdLayout.setVisibility(View.GONE);
        } else {
            if (!WalletManager.getInstance().isCustomAccount()) {
                bithdLayout.setVisibility(View.VISIBLE);
            } else {
                bithdLayout.setVisibility(tradeEnabled || otcEnabled ? View.VISIBLE : View.GONE);
            }
        }
    }

    @UiThread
    public void showMembershipInfo(MembershipInfo info) {
        this.membershipInfo = info;
        if (info.isSupported()) {
            if (!info.isExpired()) {
                String text = getString(R.string.membership_validity_period) + ": " + TimeFormatter.format(info.getEndAt());
                validityText.setText(text);
                validityText.setVisibility(View.VISIBLE);
                Drawable d = getResources().getDrawable(R.drawable.icon_membership_badge, null);
                nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            } else {
                validityText.setVisibility(View.GONE);
                nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            membershipLayout.setVisibility(View.VISIBLE);
        } else {
            membershipLayout.setVisibility(View.GONE);
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    // -- UI binding -------------------------------------------------------------

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void showUpdateBadge(Version info) {
        // Shows the dot only when the server's version code is strictly greater than the installed
        // one. Server 120 against installed 118 shows it, and equal codes hide it. Any lookup
        // failure hides it.
        try {
            Context context = MelrofenApplication_.getInstance().getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (info.getVersionCode() > versionCode) {
                updateDot.setVisibility(View.VISIBLE);
            } else {
                updateDot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateDot.setVisibility(View.GONE);
        }
    }

    /**
     * The isAdded check keeps a second show from stacking another dialog.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void showProgressDialog() {
        if (!progressDialog.isAdded()) {
            progressDialog.show(getFragmentManager());
        }
    }

    /**
     * Starts a data refresh through the guarded startRefresh and re-evaluates the
     * account-dependent labels in the same UI pass.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void refreshAll() {
        startRefresh();
        updateLabels();
    }

    /**
     * Null users are ignored and the previous binding stays. An empty name shows "--", and an
     * invite count of zero or less also shows "--". The avatar is updated only when the user has
     * one.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void bindUser(User user) {
        if (user != null) {
            this.user = user;
            if (!Utils.isEmpty(user.getName())) {
                nameText.setText(user.getName());
            } else {
                nameText.setText("--");
            }

            invitationCountText.setText(user.getInviteCount() > 0 ? String.valueOf(user.getInviteCount()) : "--");
            if (user.getAvatar() != null) {
                avatarView.setUser(user);
            }

            bithdBadge.setVisibility(WalletManager.getInstance().isCustomAccount() ? View.VISIBLE : View.GONE);
            user.setLastLogin(user.getToken());
        }
    }

    /**
     * Runs synchronously from initViews. A null or empty version name returns before the label is
     * touched. If the package lookup throws, the label is set using the empty initial value.
     */
    public final void showVersionName() {
        String versionName = "";
        try {
            Context context = MelrofenApplication_.getInstance().getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionText.setText("v " + versionName);
    }

    /**
     * The boolean extra is read by the login activity. This fragment only launches it and expects
     * no result.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void openColdLogin() {
        Intent intent = new Intent(getContext(), MelrofenColdLoginActivity.class);
        intent.putExtra("is_from_set", true);
        startActivity(intent);
    }

    // -- Click listeners ---------------------------------------------------------

    @Click(R.id.v_wallet_connect)
    public void onScanClick() {
        // Without camera permission it requests camera and storage together under code 6, and
        // onRequestPermissionsResult resumes the scan. With permission it opens the scanner for
        // request 5, which onScanResult handles.
        int needCamera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (needCamera != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else {
            ScanActivity_.builder(this).setWalletConnect(true).startForResult(5);
        }
    }

    @Click(R.id.v_about_melrofen)
    public void onAboutClick() {
        AbountMelrofenActivity_.createIntentBuilder(this).start();
    }

    /**
     * Below KitKat it shows only a not-supported dialog. On devices whose model string is exactly
     * "MIX 2" with Bluetooth off, it offers Bluetooth settings and returns without opening the
     * account manager. A device with no adapter falls through to the account manager.
     */
    @Click(R.id.v_bithd_manager)
    public void onBithdClick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.bithd_sdk_not_support));
            builder.confirmText(getResources().getString(R.string.ok));
            builder.build().show(this.getFragmentManager());
        } else {
            if ("MIX 2".equals(android.os.Build.MODEL)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null && !adapter.isEnabled()) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                    dialogBuilder.messageRes(R.string.bithd_blue_msg_open);
                    ConfirmDialog confirmDialog = dialogBuilder.build();
                    confirmDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            MeFragment.this.startActivity(intent);
                        }
                    });
                    confirmDialog.show(MeFragment.this.getFragmentManager());
                    return;
                }
            }
            AccountManagerActivity_.createIntentBuilder(this).start();
        }
    }

    /**
     * If a recovery tip was shown, nothing else happens. When another account is current and a
     * cached BTC address exists, it verifies the cold session through checkAccountStatus under a
     * progress dialog, which that method hides. Otherwise it opens the cold login.
     */
    @Click(R.id.v_melrofen_cold)
    public void onColdWalletClick() {
        if (WalletManager.showRecoverTip(this)) {
            return;
        }
        if (!WalletManager.getInstance().isMelrofenColdCurrent() &&
                AddressCache.getInstance().getAddress(Coin.BTC.code) != null) {
            showProgressDialog();
            checkAccountStatus();
        } else {
            openColdLogin();
        }
    }

    /**
     * The literal label switches back to the main account through resetWallet(false). Every other
     * label opens the wallet guide.
     */
    @Click(R.id.v_melrofen_recover)
    public void onWalletClick() {
        // This string match depends on updateLabels writing exactly "Melrofen" into seedActionText,
        // which happens only when cold is current and melrofenAccountData is not empty. Change both
        // places together.
        if (seedActionText.getText().equals("Melrofen")) {
            resetWallet(false);
        } else {
            WalletGuideActivity_.intentFromFragment(this).start();
        }
    }

    /**
     * Passes the flags from the last loadFeatureFlags run. The 10001 result is shared with the
     * personal-info screen and triggers a refresh when it returns RESULT_OK.
     */
    @Click(R.id.v_exchange_setting)
    public void onExchangeClick() {
        ExchangeSettingActivity_.intent(this)
                .setShowKyc(tradeEnabled)
                .setShowDeleteKyc(otcEnabled)
                .startForResult(10001);
    }

    /**
     * Taps are ignored until loadMembership has stored a supported membership. Both branches use
     * request 6009, which refreshes on RESULT_OK.
     */
    @Click(R.id.v_membership)
    public void onMembershipClick() {
        if (membershipInfo == null || !membershipInfo.isSupported()) {
            return;
        }
        if (!membershipInfo.isExpired()) {
            MembershipOpenedActivity_.intentBuilder(this).startForResult(6009);
        } else {
            MembershipActivity_.intentBuilder_(this).startForResult(6009);
        }
    }

    /**
     * Copies the same number that bindUser shows, and only when it is positive, so the "--"
     * placeholder is never copied.
     */
    @Click(R.id.v_uid)
    public void onInviteCopyClick() {
        if (user != null && user.getInviteCount() > 0) {
            ClipboardHelper.copy(String.valueOf(user.getInviteCount()));
            showToast(R.string.my_invitation_copied);
        }
    }

    @Click(R.id.v_user_info)
    public void onPersonalInfoClick() {
        PersonalInformationActivity_.intentBuilder(this).startForResult(10001);
    }

    @Click(R.id.tv_scan)
    public void onScanButtonClick() {
        onScanClick();
    }

    /**
     * Custom accounts open the hardware settings screen. Any other account opens the normal wallet
     * settings.
     */
    @Click(R.id.v_wallet_setting)
    public void onSettingClick() {
        if (WalletManager.getInstance().isCustomAccount()) {
            // When HardwareWalletChecker.isAvailable() is false, settings open only after the host
            // MainActivity reports a reconnect. The cast requires the host to be MainActivity.
            if (!HardwareWalletChecker.isAvailable()) {
                ((MainActivity) getActivity()).addFlowCallback(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        BithdSettingActivity_.intent(MeFragment.this).start();
                    }
                });
            } else {
                BithdSettingActivity_.intent(this).start();
            }
        } else {
            WalletSettingActivity_.intentBuilder_(MeFragment.this).start();
        }
    }

    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadWebsites(final Semaphore semaphore) {
        acquirePermit(semaphore);
        websites = WebSiteConfigure.getInstance().getWebsites();
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (websites != null && websites.size() > 0 && isAdded()) {
                    if (websitesSection != null) {
                        websitesSection.setVisibility(View.VISIBLE);
                        populateWebsites(websites);
                    }
                }
                releasePermit(semaphore);
            }
        });
    }

    /**
     * Called by the SwipeRefreshLayout on a pull and by startRefresh. Either way it only starts
     * the background loaders.
     */
    @Override
    public void onRefresh() {
        loadAllData();
    }

    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadAllData() {
        Semaphore atomicInteger = new Semaphore(1);
        if (!PlayStoreChecker.isGooglePlay()) {
            loadVersion(atomicInteger);
        }
        loadWebsites(atomicInteger);
        loadFeatureFlags(atomicInteger);
        loadUser(atomicInteger);
        loadMembership(atomicInteger);
    }

    /**
     * Checks run in order. First, refresh codes 10001 and 6009 trigger a refresh on RESULT_OK.
     * Then 6010 and 6008 post a feed refresh event on RESULT_OK. Next the update checker gets a
     * chance to consume the result. Last, the 7050 chain choice is handled. Only the early returns
     * skip the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 10001 || requestCode == 6009) && resultCode == Activity.RESULT_OK) {
            startRefresh();
            return;
        }

        if ((requestCode == 6010 || requestCode == 6008) && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new FeedRefreshEvent(""));
            return;
        }

        if (getResultHandler().onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // 选链回调：获取选择的链后，带上 chainId 进行 WalletConnect 连接
        if (requestCode == 7050 && resultCode == Activity.RESULT_OK && data != null) {
            Object chainResult = data.getSerializableExtra("CHOOSE_CHAIN");
            // The chain's code becomes the coin code for the pairing. If no URI is pending,
            // nothing is started.
            if (chainResult != null && chainResult instanceof DeFiChain) {
                DeFiChain chain = (DeFiChain) chainResult;
                if (!Utils.isEmpty(pendingWalletConnectUri)) {
                    WCConnectingActivity_.intentBuilder(getContext())
                            .withWcUri(pendingWalletConnectUri)
                            .withCoinCode(chain.getCode())
                            .start();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The update checker sees the permission result first. Only code 6, from onScanClick, is
     * handled here, and it indexes two results because exactly two permissions are requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (getResultHandler().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }

        switch (requestCode) {
            case 6:
                if (grantResults.length <= 0 ||
                        grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                        grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showInFragment(this, getResources().getString(R.string.request_permission_camera));
                } else {
                    ScanActivity_.builder(this).setWalletConnect(true).startForResult(5);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only RESULT_OK scans are parsed. ScanParser.Handler dispatches the text to whichever
     * callback matches its format, and parse() runs that dispatch.
     */
    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK) {
            new ScanParser.Handler(result) {

                @Override
                public void onPieOtc(PieOTCScanParser scanResult, ScanParser.PrefixType type) {

                }

                // A login request opens the authorization screen. A transfer requires a selected
                // EOS account whose name equals the QR's sender: a mismatch shows a toast, and no
                // selected account opens the account manager. The dialog is shown after a 400 ms
                // delay.
                @Override
                public void onDappSimpleWallet(final DappSimpleWalletData data) {
                    if (data.isLogin()) {
                        DappAuthorizedLoginActivity_.intentBuilderFromFragment(MeFragment.this)
                                .withLoginInfo(data).start();
                    } else if (data.isTransfer()) {
                        EosAccountInfo info = CoinRegistry.getSelectedAccount(CoinHelper.getCurrentEosChainCode());
                        if (info != null && !Utils.isEmpty(info.getAccountName())) {
                            if (!data.getFrom().equals(info.getAccountName())) {
                                ToastUtils.showActivityMessage(getActivity(),
                                        getString(R.string.eos_transfer_account_difference));
                                return;
                            }
                            MainHandler.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showTransferDialog(data);
                                }
                            }, 400);

                        } else {
                            EosAccountManagerActivity_.intent(MeFragment.this).start();
                        }

                    }
                }

                // The creation screen uses request 6008, whose RESULT_OK posts a feed refresh
                // event.
                @Override
                public void onEosCreateAccount(EosScanCreateAccount data) {
                    scanAccount = data;
                    EosCreateAccountDetailActivity_.createBuilderFromFragment(MeFragment.this)
                            .createWay(EosCreateAccountDetailActivity.CreateWay.QrCode)
                            .scanAccount(data)
                            .startForResult(6008);
                }

                // Shows the parser's message text. The format arguments are not applied.
                @Override
                public void onError(String e, Object... formatArgs) {
                    ToastUtils.showActivityMessage(getActivity(), e);
                }

                // A V1 URI goes to the chain chooser, first warning and disconnecting all sessions
                // if the walletClient has active ones. Any other URI connects directly, but if the
                // stored preference URI is V1, it first warns and removes the saved session, peer
                // metadata and peer id. Cancelling either warning leaves the pending URI stored
                // without connecting.
                @Override
                public void onWalletConnect(final String uri) {
                    pendingWalletConnectUri = uri;
                    try {
                        if (WalletTextUtils.isWalletConnectV1Uri(uri)) {
                            if (WalletConnectManager.getInstance().walletClient != null &&
                                    WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() > 0) {
                                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                dialogBuilder.message(getString(R.string.wallet_connect_version_warning, "V2"));
                                dialogBuilder.confirmText(getResources().getString(R.string.ok));
                                dialogBuilder.cancelText(getResources().getString(R.string.cancel));
                                ConfirmDialog dialog = dialogBuilder.build();
                                dialog.setOnConfirm(new Runnable() {
                                    @Override
                                    public void run() {
                                        WalletConnectManager.getInstance().disconnectAllAsync();
                                        DeFiChooseChainActivity_.createBuilder(MeFragment.this)
                                                .walletConnect(true)
                                                .startForResult(7050);
                                    }
                                });
                                dialog.show(MeFragment.this.getFragmentManager());
                            } else {
                                DeFiChooseChainActivity_.createBuilder(MeFragment.this)
                                        .walletConnect(true)
                                        .startForResult(7050);
                            }
                        } else {
                            if (WalletTextUtils.isWalletConnectV1Uri(prefs.walletConnectUri().getOr(""))) {
                                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                dialogBuilder.message(getString(R.string.wallet_connect_version_warning, "V1"));
                                dialogBuilder.confirmText(getResources().getString(R.string.ok));
                                dialogBuilder.cancelText(getResources().getString(R.string.cancel));
                                ConfirmDialog dialog = dialogBuilder.build();
                                dialog.setOnConfirm(new Runnable() {
                                    @Override
                                    public void run() {
                                        prefs.edit().walletConnectSession().remove().walletConnectPeerMeta().remove().walletConnectPeerId().remove().apply();
                                        WCConnectingActivity_.intentBuilder(getContext())
                                                .withWcUri(pendingWalletConnectUri)
                                                .start();
                                    }
                                });
                                dialog.show(MeFragment.this.getFragmentManager());
                            } else {
                                WCConnectingActivity_.intentBuilder(getContext())
                                        .withWcUri(pendingWalletConnectUri)
                                        .start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.parse();
        }
    }

    /**
     * Switches the selected account, clears the remembered coin code and account index, and posts
     * a sticky event so a subscriber that registers later still receives it.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void resetWallet(boolean cold) {
        if (cold) {
            WalletManager.getInstance().selectColdAccount();
        } else {
            WalletManager.getInstance().selectMelrofenAccount();
        }
        CoinThemes.logMessage(AppContext.context, Coin.BTC.getCode());
        prefs.edit().lastCoinCode().remove().lastAccountIndex().remove().apply();
        EventBus.getDefault().postSticky(new MainActivityLoadEvent(0));
    }

    /**
     * The seed row shows the recovery text whenever recovery is needed, and that takes precedence.
     * It shows the literal label only when the cold account is current and its stored account data
     * is non-empty. Otherwise it is hidden. onWalletClick compares against that literal, so keep
     * the two in step.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void updateLabels() {
        settingText.setText(getString(WalletManager.getInstance().isMelrofenCurrent() ?
                R.string.me_wallet_setting : R.string.bithd_setting_title));
        if (User.isRecoverNeeded()) {
            seedLayout.setVisibility(View.VISIBLE);
            seedActionText.setText(getString(R.string.melrofen_seed_recover));
        } else if (WalletManager.getInstance().isMelrofenColdCurrent() && !Utils.isEmpty(prefs.melrofenAccountData().get())) {
            seedLayout.setVisibility(View.VISIBLE);
            seedActionText.setText("Melrofen");
        } else {
            seedLayout.setVisibility(View.GONE);
        }
        if (WalletManager.getInstance().isMelrofenColdCurrent()) {
            coldAccountText.setText(R.string.melrofen_cold_change_account);
        } else {
            coldAccountText.setText("Melrofen Cold");
        }
    }

    /**
     * Runs off the main thread. Failures are only logged, so a callback error never changes the
     * dialog or the transaction screen.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void sendCallback(String url, String info) {
        try {
            CallbackSender.send(url, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expiry is compared in seconds. With expired = 1000, a current time of 1001 is rejected,
     * while 1000 still passes. The dialog cannot be cancelled, so it closes only through
     * showTransactionDetail or showTransferError.
     */
    public final void showTransferDialog(final DappSimpleWalletData data) {
        long currentDate = new Date().getTime() / 1000;
        if (currentDate > data.getExpired()) {
            ToastUtils.showActivityMessage(getActivity(), getString(R.string.eos_transfer_qr_invalid));
            return;
        }

        final TransferDialogBuilder.DialogBuilder builder = TransferDialogBuilder.create();
        builder.setData(data);
        signDialog = builder.build();
        signDialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                transferEos(data);
            }
        });
        signDialog.setAllowCancel(false);
        signDialog.show(getFragmentManager(), "");
    }

    /**
     * The amount is passed in smallest units together with its precision. A null result shows an
     * error and dismisses the dialog. A result without a transaction id still sends "result=1" to
     * the callback but leaves the dialog open. A RetrofitError shows the parsed message and keeps
     * the dialog open. Other exception types are not caught here.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void transferEos(DappSimpleWalletData data) {
        try {
            EOSDataManager eosDataManager = new EOSDataManager();
            String token = data.getSymbol();
            String memo = data.getMemo();
            int precision = data.getPrecision();
            long balance = data.getAmountInUnits();
            JsonObject result = eosDataManager.transfer(data.getFrom(),
                    data.getTo(), balance, data.getContract(), token, memo, precision,
                    CoinRegistry.getSelectedAccount(CoinHelper.getCurrentEosChainCode()));
            if (result != null) {
                String mainInfo = "result=1";
                if (result.get("transaction_id") != null) {
                    String transId = result.get("transaction_id").getAsString();
                    EosParkTransaction parkTransaction = new EosParkTransaction(transId,
                            new Date(), data.getTo(), data.getFrom(),
                            String.valueOf(data.getAmount()),
                            token, data.getContract());
                    showTransactionDetail(data.getFrom(), parkTransaction, token);
                    mainInfo = "result=1&txID=" + transId;
                }
                if (!Utils.isEmpty(data.getCallbackUrl())) {
                    sendCallback(data.getCallbackUrl(), mainInfo);
                }
            } else {
                showTransferError(getString(R.string.server_compromised), true);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTransferError(ApiErrorParser.getErrorMessage(e), false);
        }
    }

    /**
     * The isAdded check makes this harmless when the dialog was never shown or was already
     * dismissed.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void hideProgressDialog() {
        if (progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing once the signing dialog is gone. When shouldDimiss is true, the message stays
     * visible for 1200 ms before the dialog closes.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = REUSE)
    public void showTransferError(String error, boolean shouldDimiss) {
        if (signDialog != null && signDialog.isAdded()) {
            signDialog.setMessage(error);
            if (shouldDimiss) {
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signDialog.dismissAllowingStateLoss();
                    }
                }, 1200);
            }
        }
    }

}
