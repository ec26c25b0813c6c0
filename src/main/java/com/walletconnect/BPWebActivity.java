package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.NodeListAcitivty_;
import com.melrofen.activity.dapp.DeFiChooseChainActivity_;
import com.melrofen.activity.eos.EosResManagerActivity_;
import com.melrofen.activity.marketplace.SwapActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coupon.ShareSwitchResult;
import com.melrofen.model.dapp.DAppSmallPayAstrict;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappFloat;
import com.melrofen.model.defi.DeFiChain;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.event.DAppHomeChangeEvent;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.lightning.LightningApp;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.swap.Chain;
import com.melrofen.util.Utils;
import com.melrofen.util.defi.CacheJsUtils;
import com.melrofen.util.membership.MembershipUtil;
import com.melrofen.view.web.BPWebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@EActivity
public class BPWebActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, CoinSystemTypeListener, BPWebView.ValueListener {

    @Extra
    public Dapp dapp;

    @Extra
    public String url;

    @Extra
    public String originalUrl;

    @Extra
    public String chainCode = Coin.EOSM.code;

    @Extra
    public String chainOverride = null;

    @Extra
    public String title = "";

    @Extra
    public int hideToolbarFlag = 0;

    @Extra
    public ShareSwitchResult shareResult;

    @Extra
    public ArrayList<DAppSmallPayAstrict> smallPayList;

    @Extra
    public Boolean shareEnabled = false;

    @Extra
    public Boolean defiMode = false;

    @Extra
    public String iconUrl;

    @Extra
    public int floatId;

    @Extra
    public Boolean collected;

    @Extra
    public Boolean eosRawMode = false;

    @Extra
    public LightningApp lightningApp;

    private String rpcUrl = "";

    @Extra
    public DappFloat floatInfo;

    @Extra
    public boolean closeConfirm;

    @Pref
    public AppPreferences_ prefs;

    public BPWebView webView;

    public ActivityResultHelper translateHelper;

    public Toolbar toolbar;
    public LinearLayout navLayout;
    public TextView titleView;
    public TextView subtitleView;
    private Boolean translated = false;
    private Boolean translateErrorShown = true;

    public EosAccountInfo eosAccount;


    private View contentView;
    private boolean animateExit = true;

    /**
     * Must run after contentView is set; ids are looked up through their nested containers.
     * Tapping the title opens the chain picker, which does nothing outside dapps.
     */
    private void bindViews() {
        toolbar = contentView.findViewById(R.id.abl).findViewById(R.id.tb);
        navLayout = toolbar.findViewById(R.id.ll_nav).findViewById(R.id.ll_title);
        titleView = navLayout.findViewById(R.id.tv_title);
        subtitleView = navLayout.findViewById(R.id.tv_subtitle);

        webView = contentView.findViewById(R.id.fl_content).findViewById(R.id.bp_web_content);

        uniBar = contentView.findViewById(R.id.v_uni);
        uniWarnText = uniBar.findViewById(R.id.ll_uni).findViewById(R.id.tv_uni_warn);
        uniCloseButton = uniBar.findViewById(R.id.ll_uni).findViewById(R.id.iv_uni_close);

        navLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseChain();
            }
        });
    }

    public BitHdConnector floatHelper;

    public ProgressController jsHelper;

    public TxSigningHelper signingPresenter;

    public View uniBar;
    public TextView uniWarnText;
    public ImageView uniCloseButton;

    @AfterViews
    public void loadEosAccount() {
        eosAccount = CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode());
    }

    /**
     * The null checks let this run before bindViews has set the views; onCreate repeats both steps
     * after inflating a fresh layout.
     */
    @AfterViews
    public void applyToolbarState() {
        if (hideToolbarFlag > 0 && toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Helpers exist only for custom accounts, and the signing presenter only when HardwareWalletChecker
     * reports available; otherwise they stay null and reach the bridges as null. Each page load
     * builds new ones.
     */
    @AfterViews
    public void initDefiHelpers() {
        if (WalletManager.getInstance().isCustomAccount()) {
            jsHelper = new ProgressController(this);
            floatHelper = new BitHdConnector(this);
            if (HardwareWalletChecker.isAvailable()) {
                signingPresenter = new TxSigningHelper(this);
            }
        }
    }

    @AfterViews
    public void initTranslateHelper() {
        translateHelper = new ActivityResultHelper(this);
    }


    @UiThread
    public void loadDappWebView() {
        if (lightningApp != null) {
            webView.setLightningCallback(this, lightningApp);
        }
        // A blank originalUrl falls back to url. A dapp with no URL of its own takes the one being
        // loaded.
        String urlToLoad = !Utils.isBlank(originalUrl) ? originalUrl : url;
        webView.setRpcUrl(rpcUrl);
        if (dapp != null && Utils.isBlank(dapp.getUrl())) {
            dapp.setUrl(urlToLoad);
        }
        webView.setDapp(dapp);

        if (WalletManager.getInstance().isCustomAccount()) {
            jsHelper = new ProgressController(this);
            floatHelper = new BitHdConnector(this);
            if (HardwareWalletChecker.isAvailable()) {
                signingPresenter = new TxSigningHelper(this);
            }
        }

        if (!Utils.isBlank(iconUrl)) {
            webView.setIconUrl(iconUrl);
        }

        webView.setupDappBridges(this, shareResult, smallPayList, chainCode, chainOverride, defiMode, shareEnabled, signingPresenter, jsHelper, floatHelper);

        webView.loadDappUrl(urlToLoad);
    }

    /**
     * Falls back to url only when originalUrl is null. The bridges get the code of the coin passed
     * in rather than chainCode.
     */
    @UiThread
    public void loadChainWebView(Coin coin, long chain_id) {
        String urlToLoad = originalUrl != null ? originalUrl : url;

        webView.setRpcUrl(rpcUrl);
        webView.setChainId(chain_id);
        if (dapp != null && Utils.isBlank(dapp.getUrl())) {
            dapp.setUrl(urlToLoad);
        }
        webView.setDapp(dapp);
        if (WalletManager.getInstance().isCustomAccount()) {
            jsHelper = new ProgressController(this);
            floatHelper = new BitHdConnector(this);
            if (HardwareWalletChecker.isAvailable()) {
                signingPresenter = new TxSigningHelper(this);
            }
        }
        if (!Utils.isBlank(iconUrl)) {
            webView.setIconUrl(iconUrl);
        }

        webView.setupDappBridges(this, shareResult, smallPayList, coin.getCode(), chainOverride, defiMode, shareEnabled, signingPresenter, jsHelper, floatHelper);
        webView.loadDappUrl(urlToLoad);
    }

    /**
     * Checked in this order: defi mode with an enabled custom RPC shows the RPC URL itself, and a
     * MATIC override in any case or a lightning app wins over coinCode. coinCode must be non-null
     * whenever those earlier branches don't return.
     */
    public String getChainDisplayName(String coinCode) {
        if (defiMode && RpcManager.getInstance().isCustomRpcEnabled()) {
            return RpcManager.getInstance().getRpcUrl();
        } else if (chainOverride != null && chainOverride.toUpperCase().equals("MATIC")) {
            return "MATIC";
        } else if (lightningApp != null) {
            return "BTC";
        } else if (coinCode.equals(Coin.BNB.getCode())) {
            return "Binance Smart Chain";
        } else if (coinCode.equals(Coin.HT.getCode())) {
            return "Huobi ECO Chain";
        } else if (coinCode.equals(Coin.OKT.getCode())) {
            return "OKExChain";
        } else if (coinCode.equals(Coin.TRX.getCode())) {
            return "TRON";
        } else if (coinCode.equals(Coin.EOSM.getCode())) {
            return "EOS";
        } else if (coinCode.equals(Coin.BTC.getCode())) {
            return "BTC";
        } else if (coinCode.equals(Coin.ETH.getCode())) {
            return "Ethereum Main Network";
        } else if (coinCode.equals(Coin.SOLANA.getCode())) {
            return "SOL";
        }
        return "Custom Rpc";
    }

    /**
     * Lowercased override if set, else lowercased chainCode; chainCode must be non-null.
     */
    public String getChainKey() {
        String key = chainCode.toLowerCase();
        if (chainOverride != null) {
            key = chainOverride.toLowerCase();
        }
        return key;
    }

    /**
     * Null when there is no override or it only repeats chainCode ignoring case: chainCode "ETH"
     * with override "eth" gives null, with override "MATIC" gives "MATIC".
     */
    public String getOverrideChain() {
        if (chainOverride != null) {
            if (chainCode.toLowerCase().equals(chainOverride.toLowerCase())) {
                return null;
            }
            return chainOverride;
        }
        return null;
    }

    public FrameLayout rootLayout2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reopening from a float uses no enter animation.
        if (floatInfo != null) {
            overridePendingTransition(0, R.anim.scanner_in_exit);
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A positive hideToolbarFlag means fullscreen landscape. requestWindowFeature must run
        // before setContentView below or the framework throws, which is why the layout is set only
        // after this block.
        if (hideToolbarFlag > 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        setContentView(R.layout.activity_web);
        rootLayout2 = getWindow().getDecorView().getRootView().findViewById(android.R.id.content);

        // Restoring from a float overrides every extra passed in, so the page reopens in the state
        // it was floated with.
        if (floatInfo != null) {
            this.url = floatInfo.getUrl();
            this.originalUrl = floatInfo.getOriginalUrl();
            this.chainCode = floatInfo.getChainCode();
            this.chainOverride = floatInfo.getChainOverride();
            this.closeConfirm = floatInfo.isCloseConfirm();
            this.title = floatInfo.getTitle();
            this.hideToolbarFlag = floatInfo.getHideToolbarFlag();
            this.iconUrl = floatInfo.getIconUrl();
            this.floatId = floatInfo.getFloatId();
            this.collected = floatInfo.getCollected();
            this.eosRawMode = floatInfo.getEosRawMode();
            this.dapp = floatInfo.getDapp();

            contentView = FloatViewManager.getInstance().getFloatView(floatInfo.getFloatId());

            // A view can have only one parent, so a float view still attached elsewhere is
            // detached before it is added to this window; addView would throw otherwise.
            if (contentView != null) {
                //当前view 已经被添加到布局中.
                if (contentView.getParent() != null) {
                    if (contentView.getParent() != null) {
                        ((FrameLayout) contentView.getParent()).removeView(contentView);
                        rootLayout2.addView(contentView);
                    }
                } else {
                    rootLayout2.addView(contentView);
                }
                contentView.setVisibility(View.VISIBLE);
                //绑定所有控件
                bindViews();
            }

        }
        // Covers a normal launch and a float whose view FloatViewManager no longer holds.
        if (contentView == null) {
            contentView = View.inflate(this, R.layout.activity_web_layout, null);
            rootLayout2.addView(contentView);
            contentView.setVisibility(View.VISIBLE);
            //绑定所有控件
            bindViews();

            // Toolbar and title are applied only to a freshly inflated layout; a reused float view
            // keeps what it already shows.
            if (hideToolbarFlag > 0) {
                toolbar.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        try {
            // The host must equal app.uniswap.org exactly. Only a confirmed non-member sees the
            // warning bar; a null result or an error leaves it hidden.
            URL _url = new URL(url);
            if (_url.getHost().equals("app.uniswap.org")) {
                MembershipUtil.fetchMembershipInfo(new MembershipUtil.MembershipInfoCallback() {
                    @Override
                    public void onSuccess(MembershipInfo membershipInfo) {
                        if (membershipInfo != null) {
                            if (membershipInfo.isExpired()) {
                                showUniWarn();
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // loadDappWebView is a @UiThread method, so this call is posted to the main looper and the
        // listeners set below are in place before the page starts loading.
        loadDappWebView();
        webView.setTitleChangeListener(new BPWebView.TitleChangeListener() {
            @Override
            public void onPageStarted2() {
                // Each new page starts untranslated, so the menu offers translation again.
                translated = false;
            }

            @Override
            public void onPageFinished2() {

            }

            @Override
            public void onReceivedError2() {

            }

            @Override
            public void onTitleChanged(String title) {
                // Pages cleared with about:blank before a reload report that as their title; it
                // and empty titles leave the header as it was. The chain subtitle is shown only
                // for dapps.
                if (!TextUtils.isEmpty(title) && !title.equals("about:blank")) {
                    titleView.setText(title);

                    if (dapp != null) {
                        subtitleView.setText(getChainDisplayName(chainCode));
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
            }
        });

        webView.setChainChangeListener(new BPWebView.ChainChangeListener() {
            @Override
            public void onChainChanged(final Coin coin, String chainOverride, String rpcUrl, long chain_id, boolean defiMode) {
                // In defi mode the page chose a custom RPC, so chainCode, chainOverride and rpcUrl
                // keep their values and only the mode flag follows the page.
                if (!defiMode) {
                    chainCode = coin.getCode();
                    BPWebActivity.this.chainOverride = chainOverride;
                    BPWebActivity.this.rpcUrl = rpcUrl;
                }
                BPWebActivity.this.defiMode = defiMode;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (defiMode) {
                            loadDappWebView();
                        } else {
                            loadChainWebView(coin, chain_id);
                        }
                    }
                });
            }
        });

        loadJsFile();
        preloadChainData();

        // The override, when not blank, decides whether this counts as a Web3 chain.
        final String checkCode = Utils.isBlank(chainOverride) ? chainCode : chainOverride;
        if (Coin.isWeb3Defi(checkCode)) {
            // A selected custom RPC is used at once. Otherwise the public one arrives later and is
            // pushed into the web view when it does; on error rpcUrl keeps its value and only a
            // toast is shown.
            if (defiMode && RpcManager.getInstance().isCustomRpcEnabled()) {
                //使用选定的Rpc
                rpcUrl = RpcManager.getInstance().getCurrentRpc().getUrl();
            } else {
                //使用公共的Rpc
                ChainInfoProvider.getInstance().fetchRpcUrl(checkCode, new ChainInfoProvider.ChainInfoListener() {
                    @Override
                    public void onRpcUrl(String url) {
                        rpcUrl = url;
                        webView.setRpcUrl(rpcUrl);
                    }

                    @Override
                    public void onError(RpcNodeListException e) {
                        ToastUtils.showError(BPWebActivity.this, getString(R.string.rpc_access_error));
                    }
                });
            }
        }

        LinearLayout navBar = toolbar.findViewById(R.id.ll_nav);
        ImageView backView = navBar.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        RelativeLayout optionBar = navBar.findViewById(R.id.rl_option);
        ImageView moreView = (ImageView) optionBar.findViewById(R.id.iv_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebMenu();
            }
        });

        ImageView floatView = (ImageView) optionBar.findViewById(R.id.iv_float_view);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshot of the current state, including any chain switch made on this page, so
                // the float can reopen it. animateExit set to false keeps onDestroy from
                // destroying the WebView, which now lives in the float, and makes finish use the
                // slide-out animation.
                DappFloat floatInfo = new DappFloat(BPWebActivity.this.url, BPWebActivity.this.originalUrl, BPWebActivity.this.chainCode, BPWebActivity.this.chainOverride, BPWebActivity.this.closeConfirm, BPWebActivity.this.title, BPWebActivity.this.hideToolbarFlag, BPWebActivity.this.iconUrl, BPWebActivity.this.floatId, BPWebActivity.this.collected, BPWebActivity.this.eosRawMode, BPWebActivity.this.dapp);
                //添加到悬浮
                FloatViewManager.getInstance().addFloat(floatInfo, contentView);
                animateExit = false;
                finish();

            }
        });

        ImageView closeView = (ImageView) optionBar.findViewById(R.id.iv_finish);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        uniWarnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait dialog is shown only while a fetch is already running. Swap opens only
                // when the chain list is non-empty.
                if (GasUtils.getInstance().needsFreeApproval()) {
                    showDefaultWaitDialog();
                }
                GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
                    @Override
                    public void onError() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onChains(List<Chain> list) {
                        dismissProgressDialog();
                        if (list != null && list.size() > 0) {
                            SwapActivity_.newSwapIntentBuilderFromContext(BPWebActivity.this).start();
                        }
                    }
                });
            }
        });

        uniCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uniBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // When opened from a float the content view belongs to FloatViewManager, so nothing here
        // is torn down.
        if(floatInfo!=null){
            return;
        }
        // animateExit is false only once the page has been moved into a float.
        if (animateExit && webView != null) {
            webView.destroyWebView();
        }
        WalletConnectManager.getInstance().disconnectAllAsync();
    }

    @Background
    public void loadJsFile() {
        if (Coin.isWeb3Defi(chainCode) || Coin.TRX.getCode().equals(chainCode)) {
            try {
                // TRX gets its own script; Web3 chains get WEB3OK when DappScripts reports a
                // call-request method, WEB3 otherwise.
                CacheJsUtils.getInstance().loadJs(Coin.TRX.getCode().equals(chainCode) ? CacheJsUtils.JSFileName.TRX : (DappScripts.hasCallRequestMethod() ? CacheJsUtils.JSFileName.WEB3OK : CacheJsUtils.JSFileName.WEB3));
            } catch (RpcNodeListException e) {
                e.printStackTrace();
            }
        }
    }

    @Background
    public void preloadChainData() {
        try {
            ChainRegistry.fetchChainData(chainCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return translateHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results the helper consumes go no further.
        if (translateHelper.handleResult(requestCode, resultCode, data)) {
            return;
        }

        // 1113 comes from the account switcher in showWebMenu. The page is blanked before
        // reloading so it starts over under the new account, and the return keeps the later
        // handlers from seeing this result.
        if (requestCode == 1113 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change));
            resetWebView();

            webView.webView.loadUrl("about:blank");
            loadDappWebView();
            return;
        }

        if (signingPresenter != null && Coin.isWeb3Defi(chainCode)) {
            signingPresenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Every other result is also offered to the page's file chooser.
        if (requestCode != 1113) {
            webView.handleFileChooserResult(requestCode, resultCode, data);
        }

        if (requestCode == 7045 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            Object result = data.getSerializableExtra("CHOOSE_CHAIN");
            // A custom chain only turns defi mode on and keeps chainCode. A built-in chain
            // replaces both chainCode and chainOverride with its code and clears rpcUrl before the
            // blank page and reload.
            if (result != null && result instanceof DeFiChain) {
                DeFiChain builtinChain = (DeFiChain) result;
                defiMode = builtinChain.isCustom();
                if (!builtinChain.isCustom()) {
                    chainCode = builtinChain.getCode();
                    chainOverride = builtinChain.getCode();
                    rpcUrl = "";
                    webView.webView.loadUrl("about:blank");
                }
                loadDappWebView();
            }
        }

        // 7049 comes from the node list used for the EOS token family and ATOM; the chosen RPC
        // comes back as a String under CHOOSE_CHAIN.
        if (requestCode == 7049 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Object result = data.getSerializableExtra("CHOOSE_CHAIN");
            if (result != null && result instanceof String) {
                rpcUrl = (String) result;
                webView.webView.loadUrl("about:blank");
                loadDappWebView();
            }
        }

        // 7050 comes from the node list for other chains; the RPC comes back under
        // CHOOSE_COIN_RPC_KEY.
        if (requestCode == 7050 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Object result = data.getSerializableExtra("CHOOSE_COIN_RPC_KEY");
            if (result != null && result instanceof String){
                rpcUrl = (String) result;
                webView.webView.loadUrl("about:blank");
                loadDappWebView();
            }
        }
    }

    @OnActivityResult(1112)
    public void onAccountPicked(int resultCode) {
        // Opens the resource manager only if an EOS account exists once the pick returns.
        if (resultCode == Activity.RESULT_OK && CoinRegistry.hasSelectedAccount(CoinHelper.getDefaultEosCode())) {
            EosResManagerActivity_.intentBuilder(this).withCoinCode(CoinHelper.getDefaultEosCode()).start();
        }
    }

    /**
     * REUSE runs inline when already on the UI thread; the membership callback may arrive on
     * another thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUniWarn() {
        uniBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValueParsed(String value) {
        // Only lightning invoices are handled, and they are normalized before decoding.
        if (Utils.isLightningInvoice(value)) {
            showDefaultWaitDialog();
            decodeInvoiceBackground(Utils.normalizeInvoice(value));
        }
    }

    @UiThread
    public void showInvoiceDialog(LightningInvoiceDecode invoiceDecode, String invoiceData) {
        dismissProgressDialog();

        EventBus.getDefault().post(new RefreshEvent("refresh"));
        InvoiceDialogBuilder.Builder dialogBuilder = InvoiceDialogBuilder.create();
        dialogBuilder.setInvoice(invoiceData);
        dialogBuilder.setMemo(invoiceDecode.getMemo());
        dialogBuilder.setShowCancel(true);
        dialogBuilder.setAmount(invoiceDecode.getAmount());
        InvoiceDialog dialog = dialogBuilder.build();
        dialog.setListener(new InvoiceDialog.Listener() {
            @Override
            public void onSuccess(long amount, String network, String memo) {

            }

            @Override
            public void onError(RetrofitError e) {
                String message = ApiErrorParser.getErrorMessage(e);
                if (!Utils.isBlank(message)) {
                    ToastUtils.showError(BPWebActivity.this, message);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    public void decodeInvoiceBackground(String data) {
        try {
            LightningService service = ApiClient2.getService(LightningService.class);
            LightningInvoiceDecode invoiceDecode = service.decodeInvoice(Coin.BTC.getCode(), data);
            // Only network errors are caught here; they close the wait dialog with no message.
            payLightningInvoice(invoiceDecode, data);
        } catch (RetrofitError r) {
            r.printStackTrace();
            dismissProgressDialog();
        }
    }


    @Background
    public void payLightningInvoice(LightningInvoiceDecode invoiceDecode, String
            data) {
        try {
            LightningService service = ApiClient2.getService(LightningService.class);
            LightningService.LightningConfig config = service.getConfig(Coin.BTC.getCode());
            // The limit is inclusive: with limit 1000, amount 1000 shows the dialog and 1001 shows
            // the limit toast. Any failure other than a network error shows the amount error.
            if (config.getMaxAmount() >= Long.parseLong(invoiceDecode.getAmount())) {
                dismissProgressDialog();
                showInvoiceDialog(invoiceDecode, data);
            } else {
                showLightningLimit(config.getMaxAmount());
            }
        } catch (RetrofitError r) {
            r.printStackTrace();
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            showAmountError();
        }
    }


    @UiThread
    public void showAmountError() {
        dismissProgressDialog();
        ToastUtils.showError(this, getString(R.string.tx_send_validate_failure_amount));
    }

    private void goBack() {
        onBackPressed();
    }

    private void closeActivity() {
        finish();
    }

    private void showWebMenu() {

        MenuDialogBuilder.Builder dialogBuilder = MenuDialogBuilder.create();
        dialogBuilder.setUrl(url);
        dialogBuilder.setCoinCode(chainCode);
        dialogBuilder.setCloseConfirm(closeConfirm);
        dialogBuilder.setCollected(collected);
        dialogBuilder.setTranslated(translated);
        dialogBuilder.setLandscape(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MenuDialog dialog = dialogBuilder.build();
        dialog.setListener(new MenuDialog.MenuListener() {
            @Override
            public void onReload() {
                translated = false;
                resetWebView();
            }

            @Override
            public void onClearCacheAndReload() {
                webView.webView.clearCache(true);
                translated = false;
                resetWebView();
            }

            @Override
            public void onCopyLink() {
                String urlToCopy = eosRawMode ? WalletTextUtils.appendUtmSource(url) : url;
                ClipboardHelper.copy(urlToCopy);
                Toast.makeText(BPWebActivity.this, getString(R.string.sign_message_output_copied), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTranslate() {
                // The first-use notice is shown once; the stored flag suppresses it afterwards.
                if (!prefs.getTranslateFlag().getOr(false)) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                    dialogBuilder.setMessage(getString(R.string.defi_more_first_translate));
                    ConfirmDialog translateConfirm = dialogBuilder.build();

                    translateConfirm.show(getSupportFragmentManager());

                    prefs.edit().translateKey().put(true).apply();
                }

                // Toggles translation. translateErrorShown is cleared only when a translation
                // starts, so translateTimeout shows at most one error per attempt.
                if (translated) {
                    webView.webView.evaluateJs("window.melrofenTranslate.Ca.restore()");
                    translated = false;
                } else {
                    webView.webView.evaluateJs("window.melrofenTranslate.h.j.Pg({currentTarget: {value: \"zh-CN\"}});window.melrofenTranslate.Fi(true);");
                    translated = true;
                    translateErrorShown = false;
                }
            }

            @Override
            public void onCollect() {

                showDefaultWaitDialog();

                // Waits 400 ms after showing the wait dialog before checking. Success marks the
                // dapp collected and notifies the home screen with the chain key; failure only
                // closes the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NodeChecker.getInstance().checkNode(floatId, getChainKey(), new Runnable() {
                            @Override
                            public void run() {
                                onDappCollected();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                    }
                }, 400);
            }

            @Override
            public void onToggleOrientation() {
                // Landscape is always paired with fullscreen and portrait without it.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onSwitchAccount() {
                MultAddressManagerActivity_.IntentBuilder intentBuilder;
                // ETH-family chains open the ETH address manager with the override as token.
                // Chains outside the known EVM family go to the EOS account manager, which is not
                // started for a result, so no 1113 reload follows.
                if (CoinHelper.isEthChain(chainCode)) {
                    intentBuilder = MultAddressManagerActivity_.intentBuilder(BPWebActivity.this).withCoinCode(Coin.ETH.getCode()).withTokenCoinCode(
                            getOverrideChain()).withDisplayName(getChainKey().toUpperCase());
                } else if (!CoinHelper.isEvmChain(chainCode)) {
                    EosAccountManagerActivity_.intent(BPWebActivity.this).coinCode(CoinHelper.getDefaultEosCode()).start();
                    return;
                } else {
                    Coin coin = Coin.fromValue(chainCode);
                    intentBuilder = MultAddressManagerActivity_.intentBuilder(BPWebActivity.this).withCoinCode(coin.getCode()).withDisplayName(coin.getSimpleCoincode());
                }
                intentBuilder.startForResult(1113);
            }

            @Override
            public void onChooseChain() {
                DeFiChooseChainActivity_.createBuilder(BPWebActivity.this).startForResult(7045);
            }

            @Override
            public void onChooseNode() {
                // ATOM is matched against the upper-cased chainCode.
                if (CoinHelper.isEosToken(chainCode)) {
                    NodeListAcitivty_.intentBuilder(BPWebActivity.this).isDefiChange(true).mCoinCode(Coin.EOSM.getCode()).startForResult(7049);
                } else if (chainCode.toUpperCase().equals(Coin.ATOM.getCode())) {
                    NodeListAcitivty_.intentBuilder(BPWebActivity.this).isDefiChange(true).mCoinCode(Coin.ATOM.getCode()).startForResult(7049);
                } else {
                    NodeListAcitivty_.intentBuilder(BPWebActivity.this).isDefiChange(true).mCoinCode(chainCode).startForResult(7050);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRefresh() {
        this.webView.reloadWithCleanCache();
    }

    @Override
    @Subscribe
    public void onEventMainThread(RetrofitError e){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: web history first, then a confirmation when
        // closeConfirm is set, otherwise the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                return webView.onKeyDown(keyCode, event);
            } else if (closeConfirm) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessageRes(R.string.dapp_close_alert_msg);
                builder.setNegativeText(getResources().getString(R.string.cancel));
                ConfirmDialog cDialog = builder.build();
                cDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                cDialog.show(getSupportFragmentManager());
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // If the float was dropped while this page was open it is registered again, so closing
        // returns the page to floating with the same view.
        if(floatInfo!=null && FloatViewManager.getInstance().getFloatView(floatInfo.getFloatId())==null){
            FloatViewManager.getInstance().addFloat(floatInfo, contentView);
        }
        WalletConnectManager.getInstance().disconnectAllAsync();
        WalletConnectManager.getInstance().setHostAndUpdateFlag(null);
        super.finish();

        // Must follow super.finish to act as the exit animation.
        if (!animateExit) {
            overridePendingTransition(0, R.anim.slide_out_bottom);
        }
    }

    private void reloadWebView() {
        webView.reloadWithCleanCache();
    }

    private void resetWebView() {
        webView.reloadWithCleanCache();
    }

    @UiThread
    public void showLightningLimit(long limit) {
        dismissProgressDialog();
        ToastUtils.showError(this, getString(R.string.lightning_transfer_limit, limit));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        EosAccountInfo newAccount = CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode());
        // Reloads only when both the remembered and the current account have names and they
        // differ; if none was remembered, the new one is not adopted.
        if (newAccount != null && eosAccount != null && !TextUtils.isEmpty(newAccount.getAccountName()) && !TextUtils.isEmpty(eosAccount.getAccountName()) && !newAccount.getAccountName().equals(eosAccount.getAccountName())) {
            eosAccount = newAccount;
            reloadWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    public void redirectUrl(String url) {
        // Quote the target so that it cannot break out of the script string
        webView.webView.loadUrl("javascript:window.location.href = " + JSONObject.quote(String.valueOf(url)));
    }

    @JavascriptInterface
    public void translateTimeout() {
        // Reached from page script. The flag starts true, so nothing shows before a translation
        // has been requested.
        if (!translateErrorShown) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.setMessage(getString(R.string.defi_translate_error));
            ConfirmDialog translateErrorDialog = dialogBuilder.build();
            translateErrorDialog.show(getSupportFragmentManager());
            translateErrorShown = true;
        }
    }

    private void chooseChain() {
        if (dapp != null) {
            DeFiChooseChainActivity_.createBuilder(this).startForResult(7045);
        }
    }

    private void onDappCollected() {
        collected = true;
        dismissProgressDialog();
        ToastUtils.showToast(this, R.string.dapp_collected);
        EventBus.getDefault().post(new DAppHomeChangeEvent(true, true, getChainKey()));
    }
}
