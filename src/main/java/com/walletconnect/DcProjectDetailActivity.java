package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.MyAddressHistoryActivity_;
import com.melrofen.activity.discover.DcProjectShareActivity_;
import com.melrofen.activity.invitationcode.InvitationCodeActivity_;
import com.melrofen.activity.signmessage.SignMessageActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressType;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.SendAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.User;
import com.melrofen.model.discover.DcInstruc;
import com.melrofen.model.discover.DcProject;
import com.melrofen.model.discover.DcProjectDetailItem;
import com.melrofen.model.discover.DcProjectGroup;
import com.melrofen.model.discover.DcTrend;
import com.melrofen.model.event.MainActivityLoadEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.invitecode.InviteCode;
import com.melrofen.model.transfer.CoinInformation;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_dc_project_detail)
public class DcProjectDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        BitHdSigner.SignSuccessCallback, TxSigningHelper.SignStateListener {
    public ProjectDetailAdapter adapter;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public ImageView placeholderImage;

    @ViewById
    public RelativeLayout detailContainer;

    @ViewById
    public WebView webView;

    @ViewById
    public Button buyButton;

    @ViewById
    public Button actionButton;

    @Extra
    public DcProject project;

    @Extra
    public Integer projectId;

    public Coin coin;
    public BitHdSigner hardwareSigner;
    public TxSigningHelper bithdSigner;

    public ActivityResultHelper unlockHelper;

    public BitHdConnector hardwareErrorDialog;
    public ProgressController progressController;

    public final LoadingDialog progressDialog4 = LoadingDialogBuilder.builder().build();

    public CountDownTimer countDownTimer;

    @Click
    public void onActionClick() {
        // The button stays disabled for the whole flow to block a second send or request. Every
        // exit path (cancel, missing instruction, error, finish) has to re-enable it, or the user
        // is locked out.
        actionButton.setEnabled(false);
        switch (project.getInstrucType()) {
            case SendTx:
                sendWithInstruction();
                break;
            case SignMsg:
                signMessage();
                break;
            case InviteCode:
                // With no invite code yet, one is requested first. Otherwise the code the project
                // already has is opened.
                if (Utils.isEmpty(project.getInviteCode())) {
                    showDefaultWaitDialog();
                    acceptInviteCode();
                } else {
                    openInvitationCode(project.buildInviteCode());
                }
                break;
            default:
                // Instruction types with no action re-enable the button straight away.
                actionButton.setEnabled(true);
        }
    }

    @Click
    public void onBackClick() {
        // The event is posted as sticky, so a subscriber that registers after this activity
        // finishes still receives it.
        EventBus.getDefault().postSticky(new MainActivityLoadEvent(1));
        finish();
    }

    @AfterViews
    public void initUnlockHelper() {
        unlockHelper = new ActivityResultHelper(this);
    }

    @UiThread
    public void onSigningInfoReady(final TxService.TxSigningInfo info, final SendAddress address) {
        progressDialog4.dismiss();
        // The amount paid to the instruction's address, read from the unsigned transaction
        // (verifyTx has already matched that output).
        long txAmount = info.unsignedTx.getOutputAmount(address.getAddress(), 0, coin).longValue();

        // Ethereum-based coins are confirmed in ETH units with the gas price and limit the server
        // chose. The amount shown comes from the unsigned transaction, not from the instruction.
        if (CoinHelper.isEvmChain(address.getCoinCode())) {
            SendRequestFactory.Builder builder = SendRequestFactory.builder();
            builder.sendAddress(address);
            builder.coin(coin);
            builder.coinCode(address.getCoinCode());
            builder.amount(BigInteger.valueOf(txAmount));
            builder.gasPrice(info.getGasPrice());
            builder.gasLimit(info.getGasLimit());
            builder.unit(BitcoinUnit.ETH);
            final SendRequest request = builder.build();
            request.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // On confirm, Ethereum-based sends sign on the device when isBithdWallet() is
                    // true and with the local key otherwise. Both paths end in broadcastSignedTx.
                    if (WalletManager.getInstance().isBithdUser()) {
                        signWithDevice(info, Coin.fromValue(address.getCoinCode()));
                    } else {
                        signLocally(info);
                    }
                }
            });
            request.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    // Cancelling the confirmation is the only place this path gives the button
                    // back.
                    actionButton.setEnabled(true);
                }
            });
            request.present(getSupportFragmentManager());
        } else {
            SendRequestFactory.Builder builder = SendRequestFactory.builder();
            builder.coin(coin);
            builder.unit(coin.getBitUnit());
            builder.sendAddress(address);
            builder.coinCode(address.getCoinCode());
            builder.amount(BigInteger.valueOf(txAmount));
            final SendRequest request = builder.build();
            request.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // Non-Ethereum sends go through startSigningFlow, which ends in broadcastTx or
                    // broadcastWithSignatures.
                    startSigningFlow(info);
                }
            });
            request.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    actionButton.setEnabled(true);
                }
            });
            request.present(getSupportFragmentManager());
        }
    }

    @UiThread
    public void onSendFinished(boolean success) {
        actionButton.setEnabled(true);
        if (progressDialog4.isAdded()) {
            progressDialog4.dismiss();
        }
        if (success) {
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            ToastUtils.showResource(this, R.string.tx_send_success);
        }
    }

    @Background
    public void prepareSend(final DcInstruc instruc, final BigInteger unit) {
        TxService service = ApiClient2.getService(TxService.class);
        try {
            String coinCode = instruc.getCoinCode();
            final SendAddress address = new SendAddress(SendAddress.State.NoEdit, coinCode);
            address.setAddress(instruc.getAddress());
            // SendAddress keeps one amount: getValue() is what verifyOutput compares for
            // non-Ethereum coins, and getAmount() is what the Ethereum request and
            // verifyEthOutput use.
            address.setAmount(instruc.getAmount(unit).longValue());
            address.setAmount(instruc.getAmount(unit));
            address.setMemo(instruc.getMemo());

            // This field is the coin that every later step (verifyTx, sign, sendTx, sendEthTx, the
            // private-key toast) reads, so a send must always pass through here before any signing
            // or broadcast runs.
            coin = Coin.fromValue(coinCode);
            // Bitcoin goes to the service with an empty path prefix; any other coin gets its code
            // plus a slash, in the casing the instruction gave. For example, "usdt" becomes
            // "usdt/".
            String curcoin = coinCode.toUpperCase().equals(Coin.BTC.code) ? "" : coinCode + "/";

            TxService.TxSigningInfo info = null;
            if (CoinHelper.isEvmChain(coinCode)) {
                info = service.getEthSigningInfo(curcoin, CoinAddressChecker.getContractAddress(coinCode),
                        address.getAddress(), address.getAmount().toString(),
                        null, null, instruc.getData(), Boolean.TRUE, null, false);
            } else {
                info = service.getSigningInfo(curcoin, address.toString(), null,
                        null, null, null, null, false);
            }

            // The server builds the unsigned transaction, so it is checked against the
            // instruction's own address and amount before anything is shown for confirmation. A
            // mismatch aborts with the generic network error and never reaches signing.
            if (!verifyTx(info, address)) {
                dismissProgress();
                ToastUtils.showResource(this, R.string.network_error);
                return;
            }

            onSigningInfoReady(info, address);

        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public void startSigningFlow(final TxService.TxSigningInfo info) {
        // A device signer needs a live Bluetooth connection. Without one, the connector dialog is
        // shown; it is created once and reused on later attempts.
        if (WalletManager.getInstance().isBithdUser()) {
            if (HardwareWalletChecker.isConnected()) {
                hardwareSigner = new BitHdSigner(this, this, coin);
                hardwareSigner.sign(info);
            } else {
                if (null == hardwareErrorDialog) {
                    hardwareErrorDialog = new BitHdConnector(this);
                }
                hardwareErrorDialog.showAlertDialog();
                actionButton.setEnabled(true);
            }
        } else {
            // The progress dialog is shown only after the unlock succeeds, so the dialog never
            // hides the unlock screen.
            unlockHelper.runAfterUnlock(new Runnable() {
                @Override
                public void run() {
                    progressDialog4.showDialog(getSupportFragmentManager());
                    signAndSendBcd(info);
                }
            });
        }
    }

    @Background
    public void broadcastTx(long unsignedTxId, String signingTx) {
        TxService service = ApiClient2.getService(TxService.class);
        try {
            Tx tx = service.sendTx(coin.getCoinPathUrl(), unsignedTxId, signingTx, 0,
                    null, null, null);
            // The hardware signer is disconnected whether or not the broadcast succeeded, so the
            // link is released after each send.
            if (hardwareSigner != null) {
                hardwareSigner.dismiss();
            }

            if (tx != null) {
                onSendFinished(true);
            } else {
                ToastUtils.showResource(this, R.string.network_error);
                onSendFinished(false);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (hardwareSigner != null) {
                hardwareSigner.dismiss();
            }
            onSendFinished(false);
        }
    }

    @UiThread
    public void dismissProgress() {
        // The isAdded check avoids dismissing a dialog that is not showing. The button is released
        // in every case.
        if (progressDialog4 != null && progressDialog4.isAdded()) {
            progressDialog4.dismiss();
        }

        actionButton.setEnabled(true);
    }

    public String getBcdExtra(String... extra) {
        // Only BCD sends an extra value to sendTx: the block hash passed as the first vararg.
        // Every other coin sends null, even if extras were given.
        if (coin == Coin.BCD && extra.length > 0) {
            return extra[0];
        }
        return null;
    }

    @Background
    public void signAndSendBcd(final TxService.TxSigningInfo info) {
        // A BCD transaction needs the latest block hash. It is fetched here and passed as the
        // first extra, and it goes both into info.sign and into sendTx through getBcdExtra.
        if (coin == Coin.BCD) {
            try {
                broadcastWithSignatures(info, ApiClient2.getService(TxService.class)
                        .getLatestBlock(Coin.BCD.getCoinPathCode().toLowerCase()).getHash());
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                dismissProgress();
            }
        } else {
            broadcastWithSignatures(info);
        }
    }

    public Integer getHsrExtra(final TxService.TxSigningInfo info) {
        // Only HSR sends the unsigned transaction's version to sendTx; every other coin sends
        // null.
        if (coin == Coin.HSR) {
            return (int) info.unsignedTx.getDefaultTxBuilder().getVersion();
        }
        return null;
    }

    @Background
    public void resolveInstruction(DcInstruc instruc) {
        if (CoinHelper.isTokenCode(instruc.getCoinCode())) {
            try {
                CoinInformation info = ApiClient2.getService(CoinInfoService.class).getCoinInformation(instruc.getCoinCode());
                if (info != null) {
                    // For tokens the base-unit multiplier is taken from the server's decimals.
                    // With 6 decimals the unit is 10^6 = 1,000,000.
                    prepareSend(instruc, BigInteger.valueOf(10L).pow(info.getDecimals()));
                } else {
                    ToastUtils.showResource(this, R.string.network_error);
                    dismissProgress();
                }
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                ToastUtils.showText(this, ApiErrorParser.getErrorMessage(retrofitError));
                dismissProgress();
            }
        } else {
            // Non-token coins take their unit from the local coin table, so no network call is
            // made before prepareSend.
            prepareSend(instruc, Coin.fromValue(instruc.getCoinCode()).getUnit());
        }
    }

    public final void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // The first load waits 400 ms and then shows the spinner and the loading state before
        // fetching.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                adapter.setLoading(true);
                onRefresh();
            }
        }, 400L);
    }

    public final void initAdapter() {
        if (adapter == null) {
            adapter = new ProjectDetailAdapter(new ProjectDetailAdapter.AdapterListener() {
                @Override
                public void onWatchChanged(boolean watched, long time) {
                    project.setWatched(watched);
                    project.setWatchTime(time);
                    Intent intent = getIntent();
                    // The updated project goes back to the caller under "WATCH_CHANGE" with
                    // RESULT_OK, so the caller can update its copy.
                    intent.putExtra("WATCH_CHANGE", project);
                    setResult(Activity.RESULT_OK, intent);
                }
            });

            // The null check keeps an existing adapter and its empty view if this runs again. Mode
            // and scroll listener are applied on every call.
            adapter.setEmptyView(R.drawable.icon_detailed_emptypage_t_b, getString(R.string.coin_add_empty), null);
        }
        adapter.setMode(2);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo info, String signedTxData) {
        progressController.dismiss();
        // The device's progress view gives way to the broadcast dialog before the signed data is
        // sent.
        progressDialog4.setMessage(R.string.bithd_sendtx_progress_bro);
        progressDialog4.showDialog(getSupportFragmentManager());

        broadcastSignedTx(info, signedTxData);
    }

    public void initToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    @AfterViews
    public void initPage() {
        // The adapter must exist before initRefresh, because its delayed runnable calls
        // adapter.setLoading.
        initAdapter();
        initRefresh();
        initToolbar();
        // A project passed as an extra is shown at once; the delayed refresh then replaces it with
        // the server copy.
        if (project != null) {
            showProject(project);
        }
    }

    /**
     * REUSE runs the body at once when the caller is already on the UI thread, instead of posting
     * it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetActionButton() {
        actionButton.setEnabled(true);
    }

    @Background
    public void loadProject() {
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);

        try {
            if (project == null && projectId == null) {
                AppLog.log("dcProject can't be null");
            } else {
                ProjectService projectService = ApiClient2.getService(ProjectService.class);
                // projectId takes precedence over the id of a project passed as an extra. When
                // both are missing, only a log entry is written and the page stays as it is.
                project = projectService.getProject(projectId != null ? projectId : project.getId());
                showProject(project);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    @Background
    public void acceptInviteCode() {
        if (project == null) {
            return;
        }
        try {
            InviteCode inviteCode = ApiClient2.getService(InvitationCodeService.class).getInviteCode(project.getId());
            dismissProgressDialog();
            if (inviteCode != null) {
                // The fetched code is stored on the project and the page is redrawn, so the action
                // button then shows the display title instead of the request title.
                project.updateInviteCode(inviteCode.getCode(), inviteCode.getUsedCount(), inviteCode.getTotalCount(), inviteCode.getCreatedAt());
                showProject(project);
                openInvitationCode(inviteCode);
            } else {
                ToastUtils.showResource(this, R.string.network_error);
                resetActionButton();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
            resetActionButton();
        }
    }


    public void sendWithInstruction() {
        final DcInstruc instruc = project.getInstruc();
        if (instruc == null) {
            actionButton.setEnabled(true);
            return;
        }

        if (!BithdInfoProvider.checkCoinSupported(this, instruc.getCoinCode())) {
            return;
        }

        progressDialog4.showDialog(getSupportFragmentManager());
        resolveInstruction(instruc);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showProject(DcProject dcProject) {
        refreshLayout.setRefreshing(false);
        if (dcProject.isWebPage()) {
            // External pages open in the browser, and this activity closes without drawing
            // anything else.
            if (dcProject.isExternal()) {
                BrowserUtils.openUrl(this, dcProject.getUrl(), true);
                finish();
                return;
            }
            showWebPage(dcProject);
            placeholderImage.setVisibility(View.GONE);

        } else {
            showDetailList(dcProject);
            placeholderImage.setVisibility(View.VISIBLE);
        }

        // Availability is read from the project field, which loadProject and initPage keep equal
        // to the project being shown.
        if (project.isExpieAvailable()) {
            buyButton.setText(getText(R.string.discover_project_buy_on_expie));
            buyButton.setEnabled(true);
        } else {
            buyButton.setText(getText(R.string.discover_project_temporarily_unavailable_expie));
            buyButton.setEnabled(false);
        }

        if (dcProject.hasAction()) {
            String actionText;
            // Button text priority: the instruction's own title, then the per-type title. A
            // project whose invite code feature is disabled hides the button and returns.
            if (dcProject.getInstruc() != null && dcProject.getInstruc().getButtonTitle() != null) {
                actionText = dcProject.getInstruc().getButtonTitle();
            } else {
                int actionTitle;
                if (dcProject.getInstrucType() == DcInstruc.Type.InviteCode) {
                    if (!dcProject.isInviteCodeEnabled()) {
                        actionButton.setVisibility(View.GONE);
                        return;
                    }

                    // Once a code exists, the button shows the display title instead of the type's
                    // request title.
                    actionTitle = dcProject.getInviteCode() != null ? R.string.invitation_code_display_title : dcProject.getInstrucType().getName();
                } else {
                    actionTitle = dcProject.getInstrucType().getName();
                }
                actionText = getString(actionTitle);
            }
            actionButton.setText(actionText);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    public void showDetailList(DcProject dcProject) {
        Date time = new Date();
        // Before the start time, a countdown reloads the project when the start time is reached.
        // Ticks do nothing; only onFinish matters.
        if (project.getStartDate() != null && project.getStartDate().getTime() > time.getTime()) {
            // refresh the page once the start time is reached
            countDownTimer = new CountDownTimer(project.getStartDate().getTime() - time.getTime(), 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    onRefresh();
                }
            };
            countDownTimer.start();
        }
        List<DcProjectDetailItem> items = new ArrayList<>();

        // One shared split-line item is added after each section. The trends section has none
        // after it because it is always last.
        DcProjectDetailItem splitItem = new DcProjectDetailItem();
        splitItem.setType(DcProjectDetailItem.Type.SplitLine);
        {
            DcProjectDetailItem head = new DcProjectDetailItem();
            head.setType(DcProjectDetailItem.Type.Head);
            head.setData(dcProject);
            items.add(head);
            items.add(splitItem);
        }

        {
            DcProjectDetailItem projectBrief = new DcProjectDetailItem();
            projectBrief.setType(DcProjectDetailItem.Type.Group);
            DcProjectGroup projectGroup = new DcProjectGroup(getString(R.string.discover_project_project_brief));
            projectGroup.setProjectId(dcProject.getId());
            projectGroup.setShowWatch(true);
            projectGroup.setWatchState(dcProject.getWatchState());
            projectGroup.setWatchTime(dcProject.getWatchTime());
            projectBrief.setData(projectGroup);
            items.add(projectBrief);

            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Introduction);
            introduction.setData(dcProject);
            items.add(introduction);
            items.add(splitItem);
        }

        // Investors, exchanges, wallets and trends appear only when the list is non-empty. The
        // brief, details and website sections are always present.
        if (dcProject.getInvestors() != null && dcProject.getInvestors().size() > 0) {
            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Group);
            introduction.setData(new DcProjectGroup(getString(R.string.discover_project_investors)));
            items.add(introduction);

            introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Organization);
            introduction.setData(dcProject);
            items.add(introduction);
            items.add(splitItem);
        }

        {
            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Group);
            introduction.setData(new DcProjectGroup(getString(R.string.discover_project_details)));
            items.add(introduction);

            introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.CrowdFunding);
            introduction.setData(dcProject);
            items.add(introduction);
            items.add(splitItem);
        }

        if (dcProject.getExchanges() != null && dcProject.getExchanges().size() > 0) {
            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Group);
            introduction.setData(new DcProjectGroup(getString(R.string.discover_project_exchanges)));
            items.add(introduction);

            introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Exchange);
            introduction.setData(dcProject);
            items.add(introduction);
            items.add(splitItem);
        }

        if (dcProject.getWallets() != null && dcProject.getWallets().size() > 0) {
            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Group);
            introduction.setData(new DcProjectGroup(getString(R.string.discover_project_wallets)));
            items.add(introduction);

            introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Wallet);
            introduction.setData(dcProject);
            items.add(introduction);
            items.add(splitItem);
        }

        {
            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Group);
            introduction.setData(new DcProjectGroup(getString(R.string.discover_project_official_website)));
            items.add(introduction);

            introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Website);
            introduction.setData(dcProject);
            items.add(introduction);
            items.add(splitItem);
        }

        if (dcProject.getTrends() != null && dcProject.getTrends().size() > 0) {
            DcProjectDetailItem introduction = new DcProjectDetailItem();
            introduction.setType(DcProjectDetailItem.Type.Group);
            introduction.setData(new DcProjectGroup(getString(R.string.discover_project_relevant_news)));
            items.add(introduction);

            for (DcTrend trend : dcProject.getTrends()) {
                introduction = new DcProjectDetailItem();
                introduction.setType(DcProjectDetailItem.Type.Dynamic);
                introduction.setData(trend);
                items.add(introduction);
            }
        }

        adapter.setItems(items);
        webView.setVisibility(View.GONE);
        detailContainer.setVisibility(View.VISIBLE);
    }

    public void showWebPage(DcProject dcProject) {
        loadWebUrl(dcProject.getUrl());
        detailContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    public void loadWebUrl(final String url) {
        progressDialog4.showDialog(getSupportFragmentManager());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is allowed in compatibility mode, and only on API 21 and later where
            // the setting exists.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this WebView instead of leaving for another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // The progress dialog closes 500 ms after the page reports 100%. The isAdded
                    // check skips it if it was already dismissed.
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog4.isAdded()) {
                                progressDialog4.dismiss();
                            }
                        }
                    }, 500L);
                }
            }
        });
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void signWithDevice(final TxService.TxSigningInfo info, Coin coinCode) {
        if (HardwareWalletChecker.isConnected()) {
            progressDialog4.setMessage(R.string.bithd_sendtx_progress_sign);
            progressDialog4.showDialog(getSupportFragmentManager());

            bithdSigner = new TxSigningHelper(this, this);
            // progressController is created only here. onTxSigned, onFailed and onClosed dismiss
            // it, so they expect a device signing to have started through this method.
            progressController = new ProgressController(this);

            bithdSigner.signTx(info, coinCode);
        } else {
            if (null == hardwareErrorDialog) {
                hardwareErrorDialog = new BitHdConnector(this);
            }
            hardwareErrorDialog.showAlertDialog();
            actionButton.setEnabled(true);
        }
    }

    public void signLocally(final TxService.TxSigningInfo signingInfo) {
        unlockHelper.runAfterUnlock(new Runnable() {
            @Override
            public void run() {
                progressDialog4.setMessage(R.string.bithd_sendtx_progress_sign);
                progressDialog4.showDialog(getSupportFragmentManager());
                try {
                    broadcastSignedTx(signingInfo, signingInfo.sign(coin));
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    onSendFinished(false);
                    if (AddressPrivateKeyUtils.checkPrivateKey(coin.code, DcProjectDetailActivity.this)) {
                        ToastUtils.showText(DcProjectDetailActivity.this, getString(R.string.ethereum_import_private_key_sign_error));
                    }
                }
            }
        });
    }

    public void signMessage() {
        String coinCode = project.getInstruc().getCoinCode();
        final Coin coin = Coin.fromValue(coinCode);

        if (CoinHelper.isEvmChain(coinCode)) {
            String address;
            if (User.hasHdSeed()) {
                // Messages for Ethereum-based coins are always signed with the first external
                // address (index 0). It comes from the HD seed when one exists, or else from the
                // coin's wallet.
                address = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, 0).toAddress(coin);
            } else {
                // Without an HD seed and without a wallet for this coin there is no address to
                // sign with, so the user is told to switch coins.
                if (!HdKeyDeriver.hasAddresses(coin)) {
                    actionButton.setEnabled(true);
                    ToastUtils.showText(this, getString(R.string.discover_sign_change_coin_tip, coin.getSimpleCoincode()));
                    return;
                } else {
                    address = new HdKeyDeriver().deriveNormalChild(HDSeed.Path.External, 0, coin).toAltKey(coin).toAddress();
                }
            }

            AddressHistory addressHistory = new AddressHistory(0, 0, 0L, 0L, address);
            SignMessageActivity_.intent(this).addressHistory(addressHistory).coin(coin).path(HDSeed.Path.External)
                    .message(project.getInstruc().getMessage())
                    .start();
        } else {
            String[] textArray = new String[]{getResources().getString(R.string.address_history_receive), getResources().getString(R.string.address_history_changed)};
            ListPickerDialog dialog = ListPickerDialog.with(this);
            dialog.cancelText(R.string.cancel);
            dialog.items(textArray);
            dialog.onItemClick(new ListPickerDialog.ItemSelectListener() {
                @Override
                public boolean onItemSelected(androidx.appcompat.app.AlertDialog selectDialog, int i) {
                    HDSeed.Path path;
                    // Picker index 1 maps to the receive (External) path and 2 to the change
                    // (Internal) path. Any other index opens nothing.
                    if (i > 0 && i < 3) {
                        path = (i == 1) ? HDSeed.Path.External : HDSeed.Path.Internal;

                        MyAddressHistoryActivity_.intentFor(DcProjectDetailActivity.this).withPath(path)
                                .withCoin(coin).withAddressType(AddressType.Normal).withSign(true)
                                .withMsg(project.getInstruc().getMessage())
                                .start();
                    }
                    return false;
                }
            });
            dialog.create().show();
        }
        // Signing continues in another activity, so the button is released as soon as that
        // activity is launched.
        actionButton.setEnabled(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openInvitationCode(InviteCode item) {
        resetActionButton();
        InvitationCodeActivity_.intentBuilder(this).inviteCode(item).start();
    }

    @Override
    public void onSignSuccess(long unsignedTxId, String signedTxData) {
        broadcastTx(unsignedTxId, signedTxData);
    }

    @Click
    public void onShareClick() {
        if (project != null) {
            DcProjectShareActivity_.intent(this).project(project).start();
        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
        }
    }

    public final boolean verifyTx(TxService.TxSigningInfo info, SendAddress address) {
        if (CoinHelper.isEvmChain(address.getCoinCode())) {
            return info.unsignedTx.verifyEthereumTx(address.getAddress(), address.getAmount(), coin, true);
        } else {
            // Non-Ethereum coins are checked against the long value; Ethereum-based ones against
            // the BigInteger amount.
            return info.unsignedTx.verifyOutput(address.getAddress(), address.getValue(), 0, coin, 1);
        }
    }

    @Override
    public void onFailed() {
        dismissProgress();
        progressController.dismiss();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(R.string.bithd_sendtx_error_signfailure);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onRefresh() {
        loadProject();
    }

    @Override
    public void onClosed() {
        dismissProgress();
        // The completion animation is allowed to finish before the failure dialog is shown.
        progressController.complete(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                onFailed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The unlock helper gets the result first. Only results it does not consume reach the base
        // class and the two signers.
        if (unlockHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (hardwareSigner != null) {
            hardwareSigner.onActivityResult(requestCode, resultCode, data);
        }
        if (bithdSigner != null) {
            bithdSigner.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent goes through onNewIntent, the same handling as an intent delivered
        // later.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops onFinish from calling onRefresh after the activity is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is kept on only while the activity is visible; onStop clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Background
    public void broadcastSignedTx(TxService.TxSigningInfo info, String signedTx) {
        TxService service = ApiClient2.getService(TxService.class);
        try {
            // Ethereum-based transactions are broadcast by coin code, not by coin path URL as in
            // broadcastTx and broadcastWithSignatures.
            if (service.sendEthTx(coin.code, info.unsignedTxId, signedTx, TxService.SendTx.Type.Normal.getValue(), null) != null) {
                onSendFinished(true);
            } else {
                ToastUtils.showResource(this, R.string.network_error);
                onSendFinished(false);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSendFinished(false);
        }
    }

    @Background
    public void broadcastWithSignatures(TxService.TxSigningInfo info, String... extra) {
        TxService service = ApiClient2.getService(TxService.class);

        try {
            // Signing happens inside this call, which is why a private-key failure is caught here
            // next to the network error.
            if (service.sendTx(coin.getCoinPathUrl(), info.unsignedTxId,
                    info.sign(coin, getBcdExtra(extra)), TxService.SendTx.Type.Normal.getValue(),
                    getBcdExtra(extra), getHsrExtra(info), null) != null) {
                onSendFinished(true);
            } else {
                ToastUtils.showResource(this, R.string.network_error);
                onSendFinished(false);
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            onSendFinished(false);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            onSendFinished(false);
            // The specific sign-error text appears only when the key for this coin was imported.
            // Other key failures only end the send.
            if (AddressPrivateKeyUtils.checkPrivateKey(coin.code, this)) {
                ToastUtils.showText(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }
}
