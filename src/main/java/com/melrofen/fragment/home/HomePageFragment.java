/*
 * Runs the home screen: it binds the header views, builds one HomePageAdapter that shows tools,
 * coin rows, DeFi protocols or NFT collections, and reloads them on pull-to-refresh. onRefresh
 * starts many loaders, mostly @Background. They share one Semaphore with a single permit: each
 * loader calls acquire before its network or cache work and release afterwards, sometimes only
 * from a later callback. Results return to the main thread through @UiThread methods or
 * MainHandler.post, which update the adapter and end the spinner. Launched screens, scan results
 * and account choices come back by request code to onActivityResult and the @OnActivityResult
 * methods. EventBus events, registered from onAttach to onDetach, start further reloads.
 */
package com.melrofen.fragment.home;

import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.All.AllToolActivity_;
import com.melrofen.activity.Assets.AssetsContentActivity_;
import com.melrofen.activity.CoinFlowDetailActivity_;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.FeedActivity_;
import com.melrofen.activity.MyAddressHistoryActivity_;
import com.melrofen.activity.NodeListAcitivty_;
import com.melrofen.activity.NotificationActivity_;
import com.melrofen.activity.Oasis.OasisStakingHomeActivity_;
import com.melrofen.activity.SendTxActivity_;
import com.melrofen.activity.TradeRecord.TradeRecordActivity_;
import com.melrofen.activity.accelerate.TxAccelerateModeActivity_;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.coin.CoinSwitchFollowActivity_;
import com.melrofen.activity.coin.CoinSystemActivity_;
import com.melrofen.activity.collectibles.CollectiblesActivity;
import com.melrofen.activity.collectibles.CollectiblesActivity_;
import com.melrofen.activity.collectibles.CollectiblesInfoActivity_;
import com.melrofen.activity.contract.CommonContractActivity_;
import com.melrofen.activity.cosmos.CosmosDetailActivity_;
import com.melrofen.activity.cosmos.staking.CosmosStakingActivity_;
import com.melrofen.activity.dapp.DeFiChooseChainActivity_;
import com.melrofen.activity.dappsimplewallet.DappAuthorizedLoginActivity_;
import com.melrofen.activity.dc.DCHomeActivity_;
import com.melrofen.activity.debank.DeBankAssetsActivity_;
import com.melrofen.activity.defragment.DefragmentActivity_;
import com.melrofen.activity.eos.ChooseWayActivity_;
import com.melrofen.activity.eos.EosAccountDetailActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity_;
import com.melrofen.activity.eos.EosResManagerActivity_;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.eos.forgetmode.EosForgetModeActivity_;
import com.melrofen.activity.eos.register.EosMainnetRegisterAvtivity_;
import com.melrofen.activity.ex.ExActivity_;
import com.melrofen.activity.ex.ExMarketsContentActivity_;
import com.melrofen.activity.fiattrade.FiatTradeFastDetailActivity_;
import com.melrofen.activity.fiattrade.FiatTradeOtcDetailActivity_;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.guarantee.GuaranteeCreateActivity_;
import com.melrofen.activity.lightning.LightningFlowActivity_;
import com.melrofen.activity.lightning.LightningReceivingActivity_;
import com.melrofen.activity.lightning.LightninigTransferActivity_;
import com.melrofen.activity.marketplace.SwapActivity_;
import com.melrofen.activity.monitoring.NetworkMonitoringActivity_;
import com.melrofen.activity.mov.MovCrossChainActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.multisig.MultisigOpenActivity_;
import com.melrofen.activity.multisig.MultisigOpenFinishActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.activity.nervos.NervosAddressActivity_;
import com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_;
import com.melrofen.activity.passphraseretrieval.PassphraseRetrievalOpenActivity_;
import com.melrofen.activity.passphraseretrieval.PassphraseRetrievalPayFinishActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.rpc.RPCCustomNodeActivity_;
import com.melrofen.activity.send.EosSendTxActivity_;
import com.melrofen.activity.send.OasisSendTxActivity_;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.activity.signmessage.SignMessageActivity_;
import com.melrofen.activity.signmessage.VerifyMessageSignatureActivity_;
import com.melrofen.activity.tokenFactory.TokenFactoryActivity_;
import com.melrofen.activity.tokenapproval.DetectApprovalContractActivity_;
import com.melrofen.activity.trx.TrxAccountDetailActivity_;
import com.melrofen.activity.trx.TrxResourcesActivity_;
import com.melrofen.activity.trx.TrxVoteActivity_;
import com.melrofen.activity.trx.delegate.BatchDelegateActivity_;
import com.melrofen.activity.vote.CandidatesActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.CommonContractService;
import com.melrofen.api.service.TokenFactoryService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.activity.BithdEosPublicKeyActivity_;
import com.melrofen.bithd.activity.BithdSettingActivity_;
import com.melrofen.bithd.connection.BithdSignTxActivity_;
import com.melrofen.bithd.connection.model.TxSigningInfoCompact;
import com.melrofen.bithd.connection.model.event.RegisterEvent;
import com.melrofen.bithd.connection.model.event.SignTxEvent;
import com.melrofen.bithd.multisig.activity.MultisigListActivity_;
import com.melrofen.datacache.DataCacheObject;
import com.melrofen.datacache.coins.CoinsCacheUtil;
import com.melrofen.datacache.collection.CollectionsCacheUtil;
import com.melrofen.datacache.debank.DeFiCacheUtil;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressType;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CommonContract;
import com.melrofen.model.Currency;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.Tx;
import com.melrofen.model.User;
import com.melrofen.model.Version;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.coin.CoinAsset;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.coin.OpCoinToken;
import com.melrofen.model.collectibles.NFTScanAction;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.debank.DeBankChain;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.model.debank.DebankAction;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.melrofen.model.event.AdEvent;
import com.melrofen.model.event.AdsRefreshEvent;
import com.melrofen.model.event.CoinNoticeBadgeEvent;
import com.melrofen.model.event.CurrencyUpdateEvent;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.ExchangeOrderRefreshEvent;
import com.melrofen.model.event.FeedRefreshEvent;
import com.melrofen.model.event.HomePageCoinRefreshEvent;
import com.melrofen.model.event.InstantOrderRefreshEvent;
import com.melrofen.model.event.MultisigOrderEvent;
import com.melrofen.model.event.OrderEvent;
import com.melrofen.model.event.PhoneVerifyEvenet;
import com.melrofen.model.event.PledgeOrderRefreshEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.event.SwapPaymentRefreshEvent;
import com.melrofen.model.event.ToolBadgeEvent;
import com.melrofen.model.event.UserEvent;
import com.melrofen.model.event.ViewMnemonicEvent;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.exception.BatchTxCoinsException;
import com.melrofen.model.exception.EOSDelegateException;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.feed.Feed;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.nftscan.CollectiblesResult;
import com.melrofen.model.notice.CoinSystemNotice;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeType;
import com.melrofen.model.swap.Chain;
import com.melrofen.model.systemconfigure.DetectApprovalChainsConfigure;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.DialogManagerUtil;
import com.melrofen.util.NftScanChainUtils;
import com.melrofen.util.NotificationFunctionUtils;
import com.melrofen.util.OpTxUtil;
import com.melrofen.util.ScanParser;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.UploadActionUtils;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.TokenListUtil;
import com.melrofen.view.WrapLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.walletconnect.AccountFetcher;
import com.walletconnect.TimeFormatter;
import com.walletconnect.NoticeBannerDialog;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.walletconnect.DeBankService;
import com.walletconnect.MultisigFeeApi;
import com.walletconnect.BalanceFetcher;
import com.walletconnect.NoticeFragment;
import com.walletconnect.DataCacheManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.BithdInfoProvider;
import com.walletconnect.CoinThemes;
import com.walletconnect.ActivityResultHelperProvider;
import com.walletconnect.BaseListAdapter;
import com.walletconnect.CallbackSender;
import com.walletconnect.ScanFlow;
import com.walletconnect.WalletConnectManager;
import com.walletconnect.ClaimController;
import com.walletconnect.DeBankConfigCache;
import com.walletconnect.RpcManager;
import androidx.core.graphics.drawable.DrawableCompat;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.BrowserUtils;
import com.walletconnect.DappHelperProvider;
import com.walletconnect.AppIdentityReport;
import com.walletconnect.MainActivity;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.UserChecker;
import com.walletconnect.CoinAssetCache;
import com.walletconnect.CoinService;
import com.walletconnect.CoinNoticeManager;
import com.walletconnect.BitHdConnector;
import com.walletconnect.ApiClient2;
import com.walletconnect.NftScanApi;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.EosDelegateStatus;
import com.walletconnect.PlayStoreChecker;
import com.walletconnect.CoinUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.RiskTokenFlow;
import com.walletconnect.ActivityResults;
import com.walletconnect.CoinUserLoader;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.AppUpdateChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.FiatTradeFastService;
import com.walletconnect.AppVerificationDialogFragment;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.AppVerificationDialogFragment_;
import com.walletconnect.CoinRegistry;
import com.walletconnect.MainHandler;
import com.walletconnect.OptInCheckCallback;
import com.walletconnect.PassphraseFeeApi;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.TransferDialog;
import com.walletconnect.TradeNavigator;
import com.walletconnect.BaseActivity;
import com.walletconnect.GasUtils;
import androidx.appcompat.app.AlertDialog;
import com.walletconnect.BatchTxCoins;
import com.walletconnect.TransferDialogBuilder;
import com.walletconnect.CkbUpgradeRemind;
import com.walletconnect.PendingSeedVerification;
import com.walletconnect.CoinUserStore;
import com.walletconnect.LoadingDialog;
import com.walletconnect.LoadingDialogBuilder;
import com.walletconnect.WalletKeys;
import com.walletconnect.ExchangeApi;
import com.walletconnect.BitmapDownloader;
import com.walletconnect.OasisStakingCheck;
import com.walletconnect.MnemonicRemindManager;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.AccountManager;
import com.squareup.picasso.RequestCreator;
import com.walletconnect.WalletManager;
import com.walletconnect.SystemConfigCache;
import com.walletconnect.StakingCheck;
import com.walletconnect.BaseDefiManagerDialogFragment;
import com.walletconnect.FeedService;
import com.walletconnect.CoinAccount;
import com.walletconnect.DefiManagerDialogFragment;
import com.walletconnect.DappLauncher;
import com.walletconnect.ActionSheetBuilder;
import com.walletconnect.ActionSheetDialog;
import com.walletconnect.SystemConfigService;
import com.walletconnect.AccountLoginFlow;
import com.walletconnect.TokenBalanceMerger;
import com.walletconnect.HomePageAdapter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_home_page)
public class HomePageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener, DappHelperProvider, ActivityResultHelperProvider {

    /**
     * Banner for the user's ongoing trade order. showOngoingOrder fills it and shows it.
     * countdownRunnable hides it when the time runs out or the order is null.
     * onFiatTradeOrderClick opens the order's detail screen.
     */
    @ViewById(R.id.rl_fiat_trade_order)
    public RelativeLayout rlFiatTradeOrder;
    /**
     * Built once in initAdapter and kept when init runs again. Many display methods use it without
     * a null check, so they rely on initAdapter having run. refreshTools, notifyAdapter and
     * showFeed check it first.
     */
    public HomePageAdapter adapter;
    /**
     * Code of the selected coin. init reads it from prefs.currentCoin() with BTC as the fallback,
     * and a 6012 result replaces it. Background loaders read this field when they run, not when
     * they are queued, so switching coins during a load changes what a late loader fetches.
     */
    public String coinCode;
    public AccountLoginFlow dappHelper;
    /**
     * Last account-creation request read from a QR code. onScanResult stores it. A 6007 result
     * reopens creation with it while it is still valid.
     */
    public EosScanCreateAccount scanCreateAccount;
    public SeedWriteAgainUtil seedWriteAgainUtil;
    /**
     * Dialog from showEosTransferDialog. showEosTransferResult and openEosTransaction update or
     * close it, but only while it is visible.
     */
    public TransferDialog eosTransferDialog;
    /**
     * Message notice shown in llNotice, or null when the bar is hidden. onClearClick saves its id
     * so that loadNotices skips that notice later.
     */
    public UserService.Notice notice;
    public UserChecker userChecker;
    /**
     * Set in onPause and cleared in onResume. checkUser and checkVersion do nothing while it is
     * true.
     */
    public boolean paused;
    /**
     * Set by onUserLoaded only for a valid user of the current coin. updateImportStatus reads its
     * type with no null check, so that method is reached only after this field is set.
     */
    public User currentUser;
    /**
     * Coin row tapped while no EOS account was selected. onEosAccountSelectedForDetail opens its
     * detail once request 6001 returns with an account.
     */
    public CoinDetail pendingCoinDetail;
    public AccountLoginFlow accessChecker;
    /**
     * Main-looper handler for the import reload timer. updateImportStatus creates it the first
     * time the user is Importing. scheduleReload and cancelReload both need it to be non-null.
     */
    public Handler handler;
    public ActivityResultHelper authHelper;
    /**
     * Created on first use by getVersionChecker, so there is at most one per fragment instance.
     */
    public AppUpdateChecker versionChecker;
    /**
     * Ongoing trade order from loadOngoingOrder, or null. countdownRunnable reads it on every
     * tick.
     */
    public MultisigOrder multisigOrder;
    /**
     * detectApproval sets it to false, and the loading callback passed to
     * DetectApprovalChainsConfigure.load sets it to true. It is read right after load returns, so
     * only a callback that ran before the return counts.
     */
    public boolean approvalLoading;
    /**
     * Permit pool of the latest onRefresh. Each refresh replaces it with a new one-permit
     * Semaphore. loadFeedAfterPermission reads this field, so the feed joins whichever refresh set
     * it last.
     */
    public Semaphore semaphore;
    @ViewById(R.id.tv_select_coin)
    public TextView tvSelectCoin;
    @ViewById(R.id.tv_account)
    public TextView tvAccount;
    @ViewById(R.id.tv_notice)
    public TextView tvNotice;
    @ViewById(R.id.tv_importing_alert)
    public TextView tvImportingAlert;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @Pref
    public AppPreferences_ prefs;
    @ViewById(R.id.iv_notice)
    public ImageView ivNotice;
    @ViewById(R.id.iv_switch)
    public ImageView ivSwitch;
    @ViewById(R.id.iv_switch_light)
    public ImageView ivSwitchLight;
    @ViewById(R.id.iv_clear)
    public ImageView ivClear;
    @ViewById(R.id.iv_eos_forget_mode)
    public ImageView ivEosForgetMode;
    @ViewById(R.id.iv_notification)
    public ImageView ivNotification;
    @ViewById(R.id.iv_notification_badge)
    public ImageView ivNotificationBadge;
    @ViewById(R.id.iv_new_coins_badge)
    public ImageView ivNewCoinsBadge;
    @ViewById(R.id.ll_notice)
    public LinearLayout llNotice;
    @ViewById(R.id.v_lightning)
    public LinearLayout vLightning;
    @ViewById(R.id.v_eos_forget_mode)
    public LinearLayout vEosForgetMode;
    @ViewById(R.id.v_mnemonic_remind)
    public LinearLayout vMnemonicRemind;
    @ViewById(R.id.btn_view_mnemonic)
    public LinearLayout btnViewMnemonic;
    @ViewById(R.id.v_account)
    public FrameLayout vAccount;
    @ViewById(R.id.fl_select_coin_bg)
    public FrameLayout flSelectCoinBg;
    @ViewById(R.id.tv_fiat_trade_order_count_down)
    public TextView tvFiatTradeOrderCountDown;
    @ViewById(R.id.tv_mnemonic_remind_message)
    public TextView tvMnemonicRemindMessage;
    /**
     * One shared wait dialog; init makes it non-cancelable. showLoading adds it. dismissLoading
     * removes it only when it is added, so extra dismiss calls from several paths do nothing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Counts init calls on this instance, so the startup update check in init runs only on the
     * first call.
     */
    public int viewCreatedCount;
    /**
     * Balance written into the BTC row by showCoins in lightning mode. It starts at zero.
     */
    public BigInteger lightningBalance;
    /**
     * Atom balance set by the AccountFetcher callback in onRefresh; a null answer stores zero.
     * showCoins writes it into the single Cosmos row.
     */
    public BigInteger cosmosBalance;
    /**
     * Set by the cancel listener of checkForUpdate. After that, checkVersion stops calling
     * recheckUpdate for the life of this instance.
     */
    public boolean updateCancelled;
    /**
     * Tab shown in the asset list. It starts as Currency, changes in onAssetsTypeSelected and
     * returns to Currency in resetAssetsType. isDefiMode and isNftMode both test it.
     */
    public AssetsType assetsType;
    /**
     * Chain list from DeBankConfigCache, replaced by loadDeBankChains. isDefiMode and
     * getDeBankChainId look up the current RPC chain id in this list.
     */
    public List<DeBankChain> deBankChains;
    public Runnable countdownRunnable;
    /**
     * Fetches the user again without a semaphore. scheduleReload posts it one minute ahead while
     * the user is still Importing, and the user load it starts decides whether to post it again.
     */
    public Runnable reloadRunnable;

    /**
     * Sets defaults before any view exists: a please-wait loading dialog, zero lightning and
     * Cosmos balances, the Currency tab and an empty chain list. It then creates the countdown and
     * reload runnables, which later read fields that are filled in after the views bind.
     */
    public HomePageFragment() {
        LoadingDialogBuilder dialogBuilder = LoadingDialogBuilder.builder();
        dialogBuilder.message(R.string.please_wait);
        loadingDialog = dialogBuilder.build();
        viewCreatedCount = 0;
        cosmosBalance = lightningBalance = BigInteger.ZERO;
        updateCancelled = false;
        assetsType = AssetsType.Currency;
        deBankChains = new ArrayList<>();
        // Counts down the multisig order deadline once per second on the MainHandler.getHandler() handler. The
        // runnable reposts itself while time remains. The chain stops when time runs out, the
        // order becomes finished or null, or the banner view is gone.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Without the banner view, nothing is drawn and nothing is posted again, so the
                // chain ends here.
                if (rlFiatTradeOrder == null) {
                    return;
                }
                if (multisigOrder == null) {
                    rlFiatTradeOrder.setVisibility(View.GONE);
                    return;
                }
                // A finished order leaves the banner and the countdown text as they are. No
                // further tick is posted.
                if (multisigOrder.isFinished()) {
                    return;
                }
                Date date;
                // The deadline is taken from the buyer's or the seller's side according to
                // isBuyer. getRemainingTime below gets the same flag, so both values match the
                // user's role.
                if (multisigOrder.isBuyer()) {
                    date = multisigOrder.getBuyerDeadline();
                } else {
                    date = multisigOrder.getSellerDeadline();
                }
                if (multisigOrder.getStatus() == MultisigOrder.Status.Ongoing && date != null) {
                    // A time limit of zero skips the countdown and falls through to clear the
                    // text, while the banner stays visible.
                    if (multisigOrder.getTimeLimit() != 0) {
                        long timeLeft = multisigOrder.getRemainingTime(multisigOrder.isBuyer());
                        if (timeLeft > 0) {
                            tvFiatTradeOrderCountDown.setText(" (" + TimeFormatter.formatDuration(timeLeft) + ")");
                            // Posts the next tick one second later. showOngoingOrder removes
                            // pending ticks before it starts a chain, so only one chain of ticks
                            // runs at a time.
                            MainHandler.getHandler().postDelayed(countdownRunnable, 1000);
                        } else {
                            tvFiatTradeOrderCountDown.setText("");
                            rlFiatTradeOrder.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                tvFiatTradeOrderCountDown.setText("");
            }
        };

        reloadRunnable = new Runnable() {
            @Override
            public void run() {
                // The handler uses the main looper, so this runs on the main thread. Passing null
                // means the fetch takes no refresh permit.
                loadUser(null);
            }
        };
    }

    /**
     * Shows the new-coins badge only when a notice exists. If the view is not bound yet, the call
     * is ignored.
     */
    private void showCoinNoticeBadge(CoinSystemNotice notice) {
        if (ivNewCoinsBadge != null) {
            ivNewCoinsBadge.setVisibility(notice != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the semaphore field rather than an argument, so a feed load that was waiting for the
     * permission joins the most recent refresh.
     */
    private void loadFeedAfterPermission() {
        loadFeed(semaphore);
    }

    /**
     * Callback of loadUser. The user is used only if the captured code still equals coinCode and
     * User.isValid accepts it, so a user fetched before a coin switch is dropped. The permit is
     * released in every case.
     */
    private void onUserLoaded(Semaphore semaphore, User user, String code) {
        if (!Utils.isEmpty(code) && code.equalsIgnoreCase(coinCode) && User.isValid(user)) {
            // Stores the user by coin code and current wallet name, then as the global user,
            // before the cached detail and the field are updated.
            CoinUserStore.getInstance().save(code, user, WalletManager.getInstance().getCurrentName());
            User.save(user);
            syncBithdBalance(user);
            // Rewrites the balance in the cached coin detail, but only when that detail's code
            // equals prefs.currentCoin(). Malformed JSON is logged and the cache stays unchanged.
            String jsonCoinDetail = prefs.coinDetailJson().get();
            if (jsonCoinDetail != null) {
                try {
                    Gson gson = ApiClient2.gson;
                    CoinDetail detail = gson.fromJson(jsonCoinDetail, CoinDetail.class);
                    if (detail != null && detail.getCode().equals(prefs.currentCoin().getOr(""))) {
                        // Example: a user whose getBalanceInteger is 1500 saves the string "1500"
                        // as the balance of the cached detail.
                        detail.setBalance(user.getBalanceInteger().toString());
                        String jsonStr = gson.toJson(detail);
                        prefs.edit().coinDetailJson().put(jsonStr).apply();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            currentUser = user;

            // Shows or hides the importing banner and starts or stops the one-minute reload.
            // Because reloadRunnable leads back here, the reload repeats until the user type
            // changes.
            updateImportStatus();

            // Pushes the user to userChecker unless the fragment is paused or push is disabled.
            checkUser();
        }

        release(semaphore);
    }

    /**
     * Request code 7 is handled in onRequestPermissionsResult, which loads the feed whether or not
     * the permission was granted.
     */
    private void requestPhoneStatePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 7);
    }

    /**
     * Main-thread part of the token balance fetch. For EVM, Solana and TRX, the balances are
     * merged into the rows already shown. For every other chain this only ends the loading state.
     */
    private void applyCurrencyBalances(boolean isRefresh, List balances) {
        if (!isEvmChain() && !CoinHelper.isSolanaChain(coinCode) && !CoinHelper.isTrxChain(coinCode)) {
            finishLoading(isRefresh);
            return;
        }
        // With rows shown, a copy of them is merged with the new balances and the result replaces
        // the list. With no rows, the balance list itself is shown.
        if (adapter.getCoins() != null && adapter.getCoins().size() > 0) {
            List<CoinDetail> coins = new ArrayList<>();
            coins.addAll(adapter.getCoins());
            List<CoinDetail> merged = TokenBalanceMerger.mergeBalances(coins, balances);
            adapter.setCoins(coinCode, merged);
            // The merged list replaces the coin cache only on a refresh and only for Solana and
            // TRX. This method is reached only for EVM, Solana and TRX, so EVM lists are not
            // cached here.
            if (isRefresh && !CoinHelper.isEvmChain(coinCode)) {
                String address = CoinAddressChecker.getStoredAddress(coinCode);
                CoinsCacheUtil.getInstance().cacheCoins(coinCode, address, merged);
            }
        } else {
            adapter.setCoins(coinCode, balances);
        }
        finishLoading(isRefresh);
    }

    /**
     * The balance callback may arrive off the main thread. MainHandler.post moves the work back to the main
     * thread.
     */
    private void onCurrencyBalancesLoaded(boolean isRefresh, List balances) {
        MainHandler.post(() -> applyCurrencyBalances(isRefresh, balances));
    }

    public boolean isCosmos() {
        if (CoinHelper.isAtom(coinCode)) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the tool row from coinCode and the saved myToolsPref. init calls applyTheme, and so
     * this method, before initAdapter has run; the adapter check returns early in that case. The
     * other checks return early while coinCode or prefs is unset.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshTools() {
        HomePageAdapter header = adapter;
        if (header == null) {
            return;
        }

        String currentCode = coinCode;
        if (currentCode == null) {
            return;
        }

        AppPreferences_ g = prefs;
        if (g == null) {
            return;
        }

        header.setTools(HomePageTool.getShowTools(currentCode, g.myToolsPref().getOr(null), true));
    }

    /**
     * Does nothing while paused, before the first valid user load, or while push is disabled.
     */
    public void checkUser() {
        if (!paused && currentUser != null && UserUtil.getInstance().isPushEnabled()) {
            userChecker.checkUser(currentUser);
        }
    }

    /**
     * Returns 1 while an app identity report is pending, else 0. loadFeed uses it to decide
     * whether to send identity fields, and onRefresh uses it to decide whether to ask for
     * phone-state permission first.
     */
    public Integer getMixFlag() {
        if (AppIdentityReport.getInstance().isPending()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Importing shows the reload banner and arms a user reload one minute ahead. Any other type
     * hides the banner and cancels a pending reload. The reload's own user load calls this method
     * again, which keeps polling while the type stays Importing.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateImportStatus() {
        switch (currentUser.getType()) {
            case Importing:
                // The handler is created here on demand because scheduleReload needs it.
                if (handler == null) {
                    handler = new Handler(MelrofenApplication_.getInstance().getMainLooper());
                }

                if (tvImportingAlert != null) {
                    tvImportingAlert.setText(Html.fromHtml(getString(R.string.import_seed_reloading_tx)));
                    tvImportingAlert.setVisibility(View.VISIBLE);
                }
                scheduleReload();
                break;
            default:
                if (tvImportingAlert != null) {
                    tvImportingAlert.setVisibility(View.GONE);
                }
                // cancelReload needs the handler, which exists only after an Importing status has
                // been seen.
                if (handler != null) {
                    cancelReload();
                }
                break;
        }
    }

    /**
     * Runs on resume. It asks the checker to check for updates again unless the fragment is paused
     * or the user cancelled the forced update dialog.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void checkVersion() {
        if (!paused && !updateCancelled) {
            getVersionChecker().recheckUpdate();
        }
    }

    /**
     * False until view ivSwitch is bound. It also needs the lightning pref, the selected toggle and
     * WalletManager.getInstance().isCustomAccount() false.
     */
    public boolean isLightningMode() {
        if (ivSwitch == null) {
            return false;
        }
        return CoinHelper.isBtc(coinCode) && CoinHelper.isEnabled() && ivSwitch.isSelected() && !WalletManager.getInstance().isCustomAccount();
    }

    /**
     * Merges freshly loaded rows with the rows already shown, for chains whose balances come from
     * TokenBalanceMerger. It returns null when the new list is null or empty, when the chain is
     * not one of those, or when nothing is shown yet. showCoins then uses the new list unchanged.
     */
    public List<CoinDetail> mergeCoinDetails(List<CoinDetail> list) {
        if (list != null && list.size() != 0 && supportsCurrencyBalance()) {
            if (adapter != null && adapter.getCoins() != null && adapter.getCoins().size() != 0) {
                List<CoinDetail> coins = new ArrayList<>();
                coins.addAll(adapter.getCoins());
                return TokenBalanceMerger.mergeBalances(list, coins);
            }
        }
        return null;
    }

    /**
     * Reads the reminder state on a background thread and posts all view changes to the main
     * thread.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void refreshMnemonicRemind() {
        if (MnemonicRemindManager.getInstance().hasRemind()) {
            Date createTime = MnemonicRemindManager.getInstance().getCreateTime();
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vMnemonicRemind != null && btnViewMnemonic != null) {
                        // The expanded reminder opens only when both it and its collapsed button
                        // are hidden. A reminder the user collapsed to the button stays collapsed.
                        if (vMnemonicRemind.getVisibility() == View.GONE && btnViewMnemonic.getVisibility() == View.GONE) {
                            vMnemonicRemind.setVisibility(View.VISIBLE);
                        }

                        // The creation time is formatted with the pattern yyyy-MM-dd HH:mm:ss in
                        // the default locale and time zone, then inserted into the HTML message.
                        tvMnemonicRemindMessage.setText(Html.fromHtml(getString(R.string.view_mnemonic_remind_msg, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createTime))));
                    }
                }
            });
        } else {
            // Without a reminder on record, both the expanded view and its button are hidden.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vMnemonicRemind != null && btnViewMnemonic != null) {
                        vMnemonicRemind.setVisibility(View.GONE);
                        btnViewMnemonic.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Loading more applies only to plain coin lists, not lightning, Cosmos, CoinHelper.isAltOrExtraChain or EVM.
     */
    public boolean shouldShowMore() {
        return adapter.getCoins() != null && adapter.getCoins().size() != 0 && !isLightningMode() && !isCosmos() && !CoinHelper.isAltOrExtraChain(coinCode) && !isEvmChain();
    }

    /**
     * Runs after a successful RegisterEvent. A user that the server returns as valid for this coin
     * goes on to loadSplitTxs. Otherwise the validation-failure dialog appears.
     */
    @Background
    public void checkSplitUser(Coin coin) {
        String code = coin.getCoinPathUrl();
        if (User.isValid(ApiClient2.getService(UserService.class).getUser(code, WalletManager.getInstance().getPendingToken()), coin)) {
            loadSplitTxs(coin);
        } else {
            showAddressValidationFailed();
        }
    }

    /**
     * The listener numbers items from 1. Item 1 opens message signing and any higher number opens
     * signature verification; 0 or less does nothing. Returning false passes the dismissal on to
     * the action sheet.
     */
    public void showMessageSignOptions() {
        ActionSheetBuilder builder = ActionSheetBuilder.create(getContext());
        builder.setCancelText(getString(R.string.cancel));
        builder.setItems(getResources().getString(R.string.sign_message_activity_name),
                getResources().getString(R.string.verify_message_signature_activity_name));
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int which) {
                if (which > 0) {
                    if (which != 1) {
                        new VerifyMessageSignatureActivity_.VerifyMessageIntentBuilder(HomePageFragment.this).start();
                    } else {
                        openMessageSign();
                    }
                }
                return false;
            }
        });
        builder.build().show();
    }

    public boolean isEvmChain() {
        return CoinHelper.isEvmChain(coinCode);
    }

    /**
     * Sends comma-joined tx ids and signatures. The first signPrefix value is sent only when the
     * coin is BCD and a prefix exists; every other case sends null. Both callback paths end in
     * onSplitFinished, and an HTTP error also shows its message.
     */
    @Background
    public void submitSplitSignatures(String txid, String result, Coin coin, String... signPrefix) {
        ApiClient2.getService(TxService.class).submitSplitSignatures(coin.getCoinPathCode(), txid, result, coin == Coin.BCD && signPrefix.length > 0 ? signPrefix[0] : null).enqueue(new Callback<List<Tx>>() {
            @Override
            public void onFailure(Call<List<Tx>> call, Throwable t) {
                onSplitFinished(false);
            }

            @Override
            public void onResponse(Call<List<Tx>> call, Response<List<Tx>> response) {
                if (response.isSuccessful()) {
                    onSplitFinished(true);
                } else {
                    onSplitFinished(false);
                    // Builds a RetrofitError from the raw response and its request so that
                    // showError can extract a readable message.
                    RetrofitError retrofitError = RetrofitError.fromResponse(response.raw().request().url().toString(), response.raw(), response.raw().request(), null, null);
                    showError(retrofitError);
                }
            }
        });
    }

    public final boolean isRefreshing() {
        return refresher != null && refresher.isRefreshing();
    }

    /**
     * ERC20 coins first need an ETH session, so they go through prepareEthUser, which continues to
     * prepareUser. Other coins go straight to prepareUser.
     */
    public void handlePieOtcScan(PieOTCScanParser otcScanParser) {
        if (otcScanParser.getCoin().isERC20Coin()) {
            prepareEthUser(Coin.ETH, otcScanParser);
        } else {
            prepareUser(otcScanParser);
        }
    }

    /**
     * Two paths. When WalletManager.getInstance().isCustomAccount() is false, signatures are made here from the stored seed and
     * submitted. Otherwise signing is handed to BithdSignTxActivity_ with type 2.
     */
    @Background
    public void signSplitTxs(List<TxService.TxSigningInfo> unsignedTxs, Coin coin, String... signPrefix) {
        if (!WalletManager.getInstance().isCustomAccount()) {
            String txid = "";
            String signatures = "";
            for (TxService.TxSigningInfo txSigningInfo : unsignedTxs) {
                // A tx that fails isValidFor this coin ends the whole batch. Signatures already
                // made for earlier txs are dropped and nothing is submitted.
                if (!txSigningInfo.isValidFor(coin.getCode())) {
                    onSplitFinished(false);
                    showAddressValidationFailed();
                    return;
                }

                // The seed is read from prefs and derived for the split coin again on each pass of
                // the loop.
                HDSeed seed = new HDSeed(new AppPreferences_(MelrofenApplication_.getInstance()).hdSeed().get()).forSplitCoin(coin.getSplitCoin());
                UnsignedTx unsignedTx = txSigningInfo.unsignedTx;
                // Produces one signature per input that is signed. Input positions listed in
                // noSignIndexs are left out when the hashes are built.
                List<byte[]> sigArray = seed.signHashes(unsignedTx.buildSignedInputs(unsignedTx.prevOutValues, coin, txSigningInfo.noSignIndexs, signPrefix));
                StringBuilder sigs = new StringBuilder();
                for (byte[] sig : sigArray) {
                    // Each signature is hex-encoded and followed by a comma. The trailing comma is
                    // removed below.
                    sigs.append(CoinUtils.toHexString(sig)).append(",");
                }
                if (sigs.length() > 0) {
                    sigs.deleteCharAt(sigs.length() - 1);
                }

                // Ids and signatures of all txs are flattened into two comma lists. Example: tx 11
                // with signatures a and b, and tx 12 with signature c, give txid "11,12" and
                // signatures "a,b,c".
                txid += (txid.isEmpty() ? "" : ",") + txSigningInfo.unsignedTxId;
                signatures += (signatures.isEmpty() ? "" : ",") + sigs.toString();
            }
            submitSplitSignatures(txid, signatures, coin, signPrefix);
        } else {
            // For BCHSV and BCHA, the key for each tx is derived from its path and address index
            // and must own that tx; rows with code BCC are checked against BCC. The first failure
            // shows a toast and ends the split.
            if (coin == Coin.BCHSV || coin == Coin.BCHA) {
                for (TxService.TxSigningInfo txSigningInfo : unsignedTxs) {
                    String code = txSigningInfo.coinCode.toUpperCase();
                    Coin splitCoin = code.equals(Coin.BCC.code) ? Coin.BCC : coin;
                    ECKey ecKey = WalletKeys.deriveKey(100000, txSigningInfo.getKeyInfo().getPath(), txSigningInfo.getKeyInfo().getAddressIndex(), splitCoin);
                    boolean isSuccess = ecKey != null && txSigningInfo.unsignedTx.isOwnedBy(ecKey.toAddress(splitCoin), splitCoin);

                    if (!isSuccess) {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.import_key_error_unknown));
                        onSplitFinished(false);
                        return;
                    }
                }
            }

            // Each tx is compacted with the coin named in its own coinCode, or with the coin
            // argument when that is empty. The batch then goes to BithdSignTxActivity_; split
            // signing results are handled in onEvent(SignTxEvent).
            TxSigningInfoCompact[] infoList = new TxSigningInfoCompact[unsignedTxs.size()];
            for (int i = 0; i < unsignedTxs.size(); i += 1) {
                TxService.TxSigningInfo item = unsignedTxs.get(i);
                infoList[i] = TxSigningInfoCompact
                        .from(item, Utils.isEmpty(item.coinCode) ? coin : Coin.fromValue(item.coinCode));
            }

            BithdSignTxActivity_.intent(getContext())
                    .type(2)
                    .txSigningInfos(infoList)
                    .start();
        }
    }

    /**
     * True for the chains whose rows get their balances from TokenBalanceMerger after showCoins
     * has drawn them.
     */
    public boolean supportsCurrencyBalance() {
        return CoinHelper.isEvmChain(coinCode) || CoinHelper.isSolanaChain(coinCode) || CoinHelper.isTrxChain(coinCode);
    }

    @Override
    public AccountLoginFlow getDappHelper() {
        return dappHelper;
    }

    /**
     * Cancels any pending reload first, so at most one is queued, then posts reloadRunnable 60 *
     * 1000 = 60000 ms later. handler must already exist.
     */
    public final void scheduleReload() {
        cancelReload();
        handler.postDelayed(reloadRunnable, 60 * 1000);
    }

    /**
     * Result of the account picker that openCoinDetail starts when no account is selected. If an
     * account is now selected, the coin reloads and the stored row's detail opens.
     */
    @OnActivityResult(6001)
    public void onEosAccountSelectedForDetail(int resultCode) {
        if (resultCode == Activity.RESULT_OK && CoinRegistry.hasSelectedAccount(coinCode) && pendingCoinDetail != null) {
            reloadCurrentCoin();
            EosAccountDetailActivity_.intentFor(this).withTokenBalance(pendingCoinDetail).start();
        }
    }

    /**
     * True only on the NFT tab and only for chains that NftScanChainUtils supports.
     */
    public boolean isNftMode() {
        if (assetsType != AssetsType.NFT) {
            return false;
        }
        return NftScanChainUtils.getInstance().isSupported(coinCode);
    }

    /**
     * Fetches the batch-send coin tabs. With at least one tab, openMultSend runs and dismisses the
     * loading dialog itself. With none, or on error, the loading dialog is just dismissed.
     */
    @Background
    public void loadBatchTxCoins() {
        try {
            List<CoinTab> tabs = BatchTxCoins.getInstance().getCoinTabs();

            if (tabs != null && tabs.size() > 0) {
                openMultSend();
            } else {
                dismissLoading();
            }
        } catch (BatchTxCoinsException e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Shows the current coin's balance on the connected device, only when
     * WalletManager.getInstance().isCustomAccount() is true, HardwareWalletChecker.isConnected()
     * is true and CoinAddressChecker.isSupportedAddress(coinCode) is false. It uses getEthBalance
     * for Ethereum coins, getBalanceInteger for EOS chains and getBalance otherwise.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void syncBithdBalance(User user) {
        if (WalletManager.getInstance().isCustomAccount() && HardwareWalletChecker.isConnected() && !CoinAddressChecker.isSupportedAddress(coinCode)) {
            String code = prefs.currentCoin().get();
            if (Utils.isEmpty(code)) {
                return;
            }

            Coin coin = CoinHelper.getMainCoin(code);
            if (coin == null) {
                return;
            }

            CommandPresenter commandPresenter = new CommandPresenter();
            String name = CoinHelper.getSimpleCode(coin.getCode());
            int precision = CoinHelper.getCoinDecimals(coin);
            commandPresenter.showBalance(coin.isEthereum() ? user.getEthBalance() : coin.isEoschain() ? user.getBalanceInteger() : user.getBalance(), name,
                    precision);
        }
    }

    /**
     * Result of ScanActivity_, started with request code 5. ScanFlow.handle runs first. Its
     * onReady parses the text and routes it by kind to the handlers below.
     */
    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String data) {
        if (resultCode == Activity.RESULT_OK) {
            ScanFlow.handle(data, (BaseDialogActivity) getActivity(), new ScanFlow.Callback() {
                @Override
                public void onReady() {
                    new ScanParser.Handler(data) {
                        @Override
                        public void onError(String msg, Object... args) {
                            ToastUtils.show(getActivity(), msg);
                        }

                        @Override
                        public void onPieOtc(PieOTCScanParser parser, ScanParser.PrefixType type) {
                            // Only valid payment codes with the SENDTX prefix start a send, with
                            // the loading dialog shown. Anything else shows an invalid-QR toast.
                            if (type == ScanParser.PrefixType.SENDTX && parser != null && parser.isValid()) {
                                showLoading();
                                handlePieOtcScan(parser);
                            } else {
                                ToastUtils.show(getActivity(), getString(R.string.scan_qr_invalid));
                            }
                        }

                        @Override
                        public void onDappSimpleWallet(DappSimpleWalletData walletData) {
                            // Login requests open the authorisation screen. Transfers need a
                            // selected account on the current EOS chain whose name matches the
                            // request's sender.
                            if (walletData.isLogin()) {
                                DappAuthorizedLoginActivity_.intentBuilderFromFragment(HomePageFragment.this).withLoginInfo(walletData).start();
                            } else if (walletData.isTransfer()) {
                                EosAccountInfo currentEosAccount = CoinRegistry.getSelectedAccount(CoinHelper.getCurrentEosChainCode());
                                if (currentEosAccount != null && !Utils.isEmpty(currentEosAccount.getAccountName())) {
                                    if (!walletData.getFrom().equals(currentEosAccount.getAccountName())) {
                                        ToastUtils.show(getActivity(), getString(R.string.eos_transfer_account_difference));
                                        return;
                                    }

                                    // The transfer dialog is posted 400 ms later on the main
                                    // handler rather than shown at once.
                                    MainHandler.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showEosTransferDialog(walletData);
                                        }
                                    }, 400);
                                } else {
                                    // With no account selected, the picker opens and the scanned
                                    // transfer is not kept.
                                    EosAccountManagerActivity_.intent(HomePageFragment.this).start();
                                }
                            }
                        }

                        @Override
                        public void onEosCreateAccount(EosScanCreateAccount account) {
                            // Stored so that a 6007 result can reopen creation with the same
                            // request. The creation screen returns 6008, which refreshes the page
                            // on success.
                            scanCreateAccount = account;
                            EosCreateAccountDetailActivity_.createBuilderFromFragment(HomePageFragment.this)
                                    .createWay(EosCreateAccountDetailActivity.CreateWay.QrCode).scanAccount(account).startForResult(6008);
                        }

                        @Override
                        public void onWalletConnect(String uri) {
                            try {
                                ActivityIntentBuilder builder;
                                // Branching depends on WalletTextUtils.isWalletConnectV1Uri(uri). Each branch first warns when
                                // the other kind is still active. Confirming clears it
                                // (WalletConnectManager.disconnectAllAsync, or the three stored prefs) before connecting.
                                if (WalletTextUtils.isWalletConnectV1Uri(uri)) {
                                    if (WalletConnectManager.getInstance().walletClient != null && WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() > 0) {
                                        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                        dialogBuilder.message(getString(R.string.wallet_connect_version_warning, "V2"));
                                        dialogBuilder.confirmText(getResources().getString(R.string.ok));
                                        dialogBuilder.cancelText(getResources().getString(R.string.cancel));
                                        ConfirmDialog dialog = dialogBuilder.build();
                                        dialog.setOnConfirm(new Runnable() {
                                            @Override
                                            public void run() {
                                                WalletConnectManager.getInstance().disconnectAllAsync();
                                                DeFiChooseChainActivity_.createBuilder(getContext()).walletConnect(true).start();
                                            }
                                        });
                                        dialog.showDialog(getFragmentManager());
                                        return;
                                    }
                                    builder = DeFiChooseChainActivity_.createBuilder(getContext()).walletConnect(true);
                                } else {
                                    if (WalletTextUtils.isWalletConnectV1Uri(prefs.wcV1SessionPref().getOr(""))) {
                                        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                        dialogBuilder.message(getString(R.string.wallet_connect_version_warning, "V1"));
                                        dialogBuilder.confirmText(getResources().getString(R.string.ok));
                                        dialogBuilder.cancelText(getResources().getString(R.string.cancel));
                                        ConfirmDialog dialog = dialogBuilder.build();
                                        dialog.setOnConfirm(new Runnable() {
                                            @Override
                                            public void run() {
                                                prefs.edit().walletConnectSession().remove().walletConnectPeerMeta().remove().walletConnectPeerId().remove().apply();
                                                WCConnectingActivity_.intentBuilder(getContext()).withWcUri(uri).start();
                                            }
                                        });
                                        dialog.showDialog(getFragmentManager());
                                        return;
                                    }
                                    builder = WCConnectingActivity_.intentBuilder(getContext()).withWcUri(uri);
                                }
                                // Reached only when the link does not conflict with an active
                                // session of the other kind.
                                builder.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }.parse();
                }
            });
        }
    }

    /**
     * DeFi shows only on the DeFi tab. On EVM chains the current RPC chain id must appear in
     * deBankChains; with chain ids [3, 5], a current id of 5 gives true and 7 gives false. On
     * other chains the answer is CoinHelper.isEvmMainCoin.
     */
    public boolean isDefiMode() {
        if (assetsType != AssetsType.DEFI) {
            return false;
        }

        if (isEvmChain()) {
            if (deBankChains != null && deBankChains.size() != 0) {
                long currentChainId = RpcManager.getInstance().getChainId();

                for (DeBankChain item : deBankChains) {
                    if (item.getChainId() != null && item.getChainId().longValue() == currentChainId) {
                        return true;
                    }
                }
            }

            return false;
        }
        return CoinHelper.isEvmMainCoin(coinCode);
    }

    /**
     * Fetches the asset summary for coinCode, passing 1 as the last argument in lightning mode and
     * 0 otherwise. Its assets string is cached under the stored address, or under the selected
     * account name when there is no address, and then shown. A RetrofitError only redraws the
     * adapter.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadCoinAsset(Semaphore semaphore) {
        acquire(semaphore);
        try {
            CoinAsset coinAsset = ApiClient2.getService(CoinService.class).getCoinAsset(coinCode, getEosAccountName(), CoinAddressChecker.getStoredAddress(coinCode), isLightningMode() ? 1 : 0);
            String address = CoinAddressChecker.getStoredAddress(coinCode);
            String cacheKey = Utils.isEmpty(address) ? getEosAccountName() : address;
            CoinAssetCache.getInstance().save(coinCode, cacheKey, coinAsset.getAssets());
            showCoinAsset(coinAsset);
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyAdapter();
        } finally {
            release(semaphore);
        }
    }

    /**
     * Sends the row's balance, symbol and precision to the device, only when
     * WalletManager.getInstance().isCustomAccount() is true and a device is connected.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void syncBithdCoinBalance(CoinDetail coinDetail) {
        if (WalletManager.getInstance().isCustomAccount() && HardwareWalletChecker.isConnected()) {
            new CommandPresenter().showBalance(coinDetail.getBalance(), coinDetail.getSymbol(), coinDetail.getPrecision());
        }
    }

    /**
     * Expands the reminder from its collapsed button.
     */
    @Click(R.id.btn_view_mnemonic)
    public void onViewMnemonicClick() {
        btnViewMnemonic.setVisibility(View.GONE);
        vMnemonicRemind.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the dismissed message notice's id as lastMessageNoticeId, which loadNotices compares
     * against, then hides the bar.
     */
    @Click(R.id.iv_clear)
    public void onClearClick() {
        if (notice != null) {
            prefs.edit().lastMessageNoticeId().put(notice.getNoticeId()).apply();
        }
        showNotice(null);
    }

    /**
     * Loads ETH common contracts whatever coinCode is. An empty list shows a toast saying the
     * current coin lacks the feature. The loading dialog from showCommonContracts is dismissed on
     * every path.
     */
    @Background
    public void loadCommonContracts() {
        try {
            ArrayList<CommonContract> contracts = ApiClient2.getService(CommonContractService.class)
                    .getContracts(Coin.ETH.getCoinPathCode().toLowerCase(), null);
            if (contracts != null && contracts.size() > 0) {
                CommonContractActivity_.intentBuilder(this).withContracts(contracts).start();
            } else {
                ToastUtils.showInFragment(this, String.format(getString(R.string.coin_not_support_feature), CoinHelper.getSimpleCode(coinCode)));
            }
            dismissLoading();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    public void openAddressBook() {
        AddressBookActivity_.intent(this).start();
    }

    /**
     * Removes a pending reloadRunnable. handler must exist.
     */
    public final void cancelReload() {
        handler.removeCallbacks(reloadRunnable);
    }

    /**
     * Used by openReceive while the user is still Importing. A customer-service contact leads to
     * the importing tip dialog, which also closes the loading dialog. Otherwise, or on error, only
     * the loading dialog closes.
     */
    @Background
    public void loadCustomerService() {
        try {
            TxService.Customers customers = ApiClient2.getService(TxService.class).getCustomers();
            if (customers != null && customers.getCustomerService() != null && !Utils.isEmpty(customers.getCustomerService().getContact())) {
                showImportingTip(customers.getCustomerService().getContact());
            } else {
                dismissLoading();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    public void openAssetsContent() {
        AssetsContentActivity_.fragmentBuilder(this).start();
    }

    public void openCashTrade() {
        TradeNavigator.openCashTrade((BaseActivity) getActivity());
    }

    /**
     * Replaces deBankChains while holding the permit. On EVM chains the DeFi tab is then enabled
     * or disabled through refreshDeFiTab.
     */
    @Background
    public void loadDeBankChains(Semaphore semaphore) {
        acquire(semaphore);
        deBankChains = DeBankConfigCache.getInstance().getChains();
        if (isEvmChain()) {
            refreshDeFiTab();
        }
        release(semaphore);
    }

    public void openCoinDetail(CoinDetail coinDetail) {
        // Lightning mode opens the lightning flow, and a tap during a refresh is ignored. The
        // checks below are skipped in this mode.
        if (isLightningMode()) {
            if (isRefreshing()) {
                return;
            }
            LightningFlowActivity_.intent(this).coinDetail(coinDetail).start();
            return;
        }
        // CoinHelper.isAlgoChain tokens first check opt-in status. onNoOptInNeeded() means no opt-in is needed. onOptInNeeded() offers an
        // opt-in with its fee, and only on success opens the detail.
        if (coinDetail.isToken() && CoinHelper.isAlgoChain(coinCode)) {
            OpTxUtil.getInstance().checkOptIn(coinDetail.getCode(), coinDetail.getAssetId(), new OptInCheckCallback() {
                @Override
                public void onCheckStart() {
                    showLoading();
                }

                @Override
                public void onError(RetrofitError error) {
                    dismissLoading();
                    ToastUtils.showInFragment(HomePageFragment.this, ApiErrorParser.getErrorMessage(error));
                }

                @Override
                public void onOptInNeeded(OpUnsignedTx opUnsignedTx) {
                    String code = coinDetail.getCode();
                    if (opUnsignedTx != null && opUnsignedTx.getTransaction(code) != null) {
                        BigInteger txFee = opUnsignedTx.getTransaction(code).getFee(code);
                        String fee;
                        if (txFee != null && txFee.signum() > 0) {
                            // The fee in base units is divided by ten to the coin precision,
                            // rounded down, and trailing zeros are removed. For a precision of 6,
                            // a fee of 1000 gives "0.001"; a missing or zero fee shows "0".
                            fee = new BigDecimal(txFee.toString()).divide(BigDecimal.TEN.pow(Coin.ALGORAND.getPrecision()), Coin.ALGORAND.getPrecision(), RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                        } else {
                            fee = "0";
                        }
                        dismissLoading();
                        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                        dialogBuilder.message(getString(R.string.algo_token_register_remind, coinDetail.getSymbol(), fee + " " + CoinHelper.getSimpleCode(coinDetail.getCode())));
                        dialogBuilder.cancelText(getString(R.string.cancel));
                        ConfirmDialog dialog = dialogBuilder.build();
                        dialog.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                // Confirming needs authHelper.verify before the opt-in is sent.
                                // The detail opens only after OptInCallback.onSuccess.
                                authHelper.verify(new Runnable() {
                                    @Override
                                    public void run() {
                                        showLoading();
                                        OpTxUtil.getInstance().optIn(coinDetail.getCode(), coinDetail.getAssetId(), opUnsignedTx, new OpTxUtil.OptInCallback() {
                                            @Override
                                            public void onError(RetrofitError error) {
                                                dismissLoading();
                                                ToastUtils.showInFragment(HomePageFragment.this, ApiErrorParser.getErrorMessage(error));
                                            }

                                            @Override
                                            public void onSuccess() {
                                                dismissLoading();
                                                CoinFlowDetailActivity_.builderFor(getContext()).coinDetail(coinDetail).start();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        dialog.showDialog(getFragmentManager());
                        return;
                    }
                    // Without an unsigned opt-in tx for this code, a registration-failed toast
                    // appears and nothing opens.
                    dismissLoading();
                    ToastUtils.showInFragment(HomePageFragment.this, getString(R.string.algo_token_register_failed));
                }

                @Override
                public void onNoOptInNeeded() {
                    dismissLoading();
                    CoinFlowDetailActivity_.builderFor(getContext()).coinDetail(coinDetail).start();
                }
            });
            return;
        }
        // accessChecker.dismissLoading() runs on every result. Nothing opens unless the check succeeded.
        AccountLoginFlow.ResultListener callback = new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean success, User user) {
                accessChecker.dismissLoading();
                if (!success) {
                    return;
                }
                ActivityIntentBuilder builder;
                // TRX, Atom and coins that aren't account coins each have their own detail screen.
                // Account coins go through the account and firmware checks below.
                if (CoinHelper.isTrxChain(coinCode)) {
                    builder = TrxAccountDetailActivity_.intentBuilderFromFragment(HomePageFragment.this).withCoinDetail(coinDetail);
                } else if (CoinHelper.isAtom(coinCode)) {
                    builder = CosmosDetailActivity_.createBuilderForFragment(HomePageFragment.this).setCoinDetail(coinDetail);
                } else if (!CoinHelper.isAccountCoin(coinCode)) {
                    builder = CoinFlowDetailActivity_.builderFor(HomePageFragment.this).coinDetail(coinDetail);
                } else {
                    // The EOS branch continues only if the stored selected coin also passes
                    // CoinHelper.isAccountCoin.
                    if (!CoinHelper.isAccountCoin(prefs.currentCoin().getOr(Coin.BTC.code))) {
                        return;
                    }
                    // With no account selected, the row is stored in pendingCoinDetail, and the
                    // request 6001 result resumes after a choice.
                    if (!CoinRegistry.hasSelectedAccount(coinCode)) {
                        pendingCoinDetail = coinDetail;
                        EosAccountManagerActivity_.intent(HomePageFragment.this).startForResult(6001);
                        return;
                    }
                    // In WalletManager.getInstance().isCustomAccount() mode, outdated device
                    // firmware shows an upgrade prompt that leads to BithdSettingActivity_,
                    // instead of opening the detail.
                    if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.isFirmwareUpToDate(getContext())) {
                        ConfirmDialogBuilder.DialogBuilder build = ConfirmDialogBuilder.builder();
                        build.messageRes(R.string.bithd_eos_need_upgrade);
                        build.cancelText(getString(R.string.cancel));
                        build.confirmText(getString(R.string.ok));
                        ConfirmDialog dialog = build.build();
                        dialog.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                BithdSettingActivity_.intent(HomePageFragment.this).start();
                            }
                        });
                        dialog.showDialog(getFragmentManager());
                        return;
                    }
                    builder = EosAccountDetailActivity_.intentFor(HomePageFragment.this).withTokenBalance(coinDetail);
                }
                builder.start();
            }
        };
        // Access paths. WalletManager.getInstance().isCustomAccount() goes through accessChecker.startSwitch, first via addFlowCallback when HardwareWalletChecker.isConnected() is
        // false. EVM opens directly. Codes with a kept user (CoinUserStore.hasAddress) or no sign-in of their own skip the check. Everything else
        // uses accessChecker.loginWithAddress.
        if (WalletManager.getInstance().isCustomAccount()) {
            if (HardwareWalletChecker.isConnected()) {
                accessChecker.startSwitch(coinDetail.getCode(), callback);
            } else {
                ((MainActivity) getActivity()).addFlowCallback(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        accessChecker.startSwitch(coinDetail.getCode(), callback);
                    }
                });
            }
        } else if (isEvmChain()) {
            CoinFlowDetailActivity_.builderFor(this).coinDetail(coinDetail).start();
        } else if (CoinUserStore.hasAddress(coinDetail.getCode()) || CoinHelper.needsNoRegistration(coinDetail.getCode())) {
            callback.onResult(true, null);
        } else {
            accessChecker.loginWithAddress(coinDetail.getCode(), callback);
        }
    }

    /**
     * Writes the account line. EVM shows the current RPC's name, else its type's name, and
     * "Mainnet" when there is no RPC. Other coins show the formatted address, else the selected
     * account name, else a prompt to pick an account.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshAccountName(boolean isRefresh) {
        if (tvAccount == null) {
            return;
        }

        String mainNet;

        if (CoinHelper.isEvmChain(coinCode)) {
            // For EVM the asset header also updates the address it displays.
            if (adapter != null && adapter.getAssetView() != null) {
                adapter.getAssetView().updateAddress();
            }
            if (CoinHelper.isEvmChain(coinCode) && RpcManager.getInstance().getCurrentRpc() != null) {
                mainNet = Utils.isEmpty(RpcManager.getInstance().getCurrentRpc().getName()) ? RpcManager.getInstance().getCurrentRpc().getType().getNameRes() : RpcManager.getInstance().getCurrentRpc().getName();
            } else {
                mainNet = "Mainnet";
            }
        } else {
            mainNet = CoinAddressChecker.formatAddress(coinCode);
            if (Utils.isEmpty(mainNet)) {
                if (CoinRegistry.hasSelectedAccount(coinCode)) {
                    mainNet = CoinRegistry.getSelectedAccountName(coinCode);
                } else {
                    // Only a refresh opens the account picker (request 6003) when nothing is
                    // selected. Plain redraws only show the prompt text.
                    if (isRefresh) {
                        selectEosAccount();
                    }

                    mainNet = getResources().getString(R.string.eos_select_account_name, CoinHelper.getSimpleCode(coinCode));
                }
            }
        }

        tvAccount.setText(mainNet);
    }

    /**
     * Marks the display currency as customised when the server's default is not USD. Errors leave
     * the flag unchanged.
     */
    @Background
    public void loadDefaultRateCurrency() {
        try {
            UserService.DefaultRateCurrency currency = ApiClient2.getService(UserService.class).getDefaultRateCurrency();
            UserUtil.getInstance().setCurrencyCustomized(!currency.isDefaultUsd());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    public void openExMarkets() {
        ExMarketsContentActivity_.fragmentIntentBuilder(this).start();
    }

    /**
     * Sets the coin title. EVM uses the upper-cased RPC symbol. Other coins use the cached
     * detail's name when it matches coinCode, else the simple code. The account row then shows
     * only for account coins or coins where CoinAddressChecker.isSupportedAddress holds.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshCoinTitle(boolean isRefresh) {
        String name = null;
        try {
            // The cached name is used only when it belongs to coinCode. Parse errors fall back to
            // CoinHelper.getSimpleCode.
            CoinDetail detail = ApiClient2.gson.fromJson(prefs.coinDetailJson().getOr(""), CoinDetail.class);

            if (!Utils.isEmpty(detail.getCode()) && detail.getCode().equals(coinCode) && !Utils.isEmpty(detail.getName())) {
                name = detail.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (CoinHelper.isEvmChain(coinCode)) {
            tvSelectCoin.setText(RpcManager.getInstance().getSymbol().toUpperCase());
        } else if (!Utils.isEmpty(name)) {
            tvSelectCoin.setText(name);
        } else {
            if (!CoinHelper.isEthChain(coinCode) && !CoinHelper.isEosFamilyChain(coinCode)) {
                CoinHelper.isKnownCoin(coinCode);
            }
            tvSelectCoin.setText(CoinHelper.getSimpleCode(coinCode));
        }

        if (vAccount == null) {
            return;
        }

        // INVISIBLE hides the row but keeps its space in the layout, so the header does not shift.
        if (!CoinHelper.isAccountCoin(coinCode) && !CoinAddressChecker.isSupportedAddress(coinCode)) {
            vAccount.setVisibility(View.INVISIBLE);
        } else {
            vAccount.setVisibility(View.VISIBLE);

            refreshAccountName(isRefresh);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openExMarket(ExMarket eth2Market) {
        dismissLoading();
        ExActivity_.buildWithFragment(this).withMarket(eth2Market).start();
    }

    /**
     * Keeps both switch images in step. lightningEnabled is written only when it differs from the
     * stored value, which isLightningMode reads through CoinHelper.isEnabled.
     */
    public void setLightningSelected(boolean isOpen) {
        ivSwitch.setSelected(isOpen);
        ivSwitchLight.setSelected(isOpen);

        if (CoinHelper.isEnabled() != isOpen) {
            prefs.edit().lightningEnabled().put(isOpen).apply();
        }
    }

    @Background
    public void loadEosForgetMode(Semaphore semaphore) {
        // The semaphore is taken only for CoinHelper.isEosFamilyChain coins. The switch is redrawn even when the
        // delegate call fails.
        if (CoinHelper.isEosFamilyChain(coinCode)) {
            acquire(semaphore);

            try {
                EosDelegateStatus.getInstance().load(true);

                refreshForgetMode();
            } catch (EOSDelegateException e) {
                e.printStackTrace();
                refreshForgetMode();
            } finally {
                release(semaphore);
            }
        }
    }

    public void openGasStation(String code) {
        GasStationActivity_.intentBuilder(this).coinCode(code).start();
    }

    /**
     * Queues a dialog through DialogManagerUtil only when the server sent a message. If a URL is
     * present, the confirm button opens it in a browser. Queued dialogs appear when
     * showPendingDialogs runs.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinSupportInfo(UserService.CheckCoinSupport support) {
        if (!Utils.isEmpty(support.getMessage())) {
            if (!Utils.isEmpty(support.getUrl())) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.message(support.getMessage());
                dialogBuilder.cancelText(getString(R.string.cancel));
                dialogBuilder.confirmText(getString(R.string.exchange_view_the_details));
                ConfirmDialog dialog = dialogBuilder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        BrowserUtils.open(getContext(), support.getUrl(), false);
                    }
                });
                DialogManagerUtil.getInstance().add(dialog, DialogManagerUtil.Function.CoinSupportInfo);
            } else {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.message(support.getMessage());
                ConfirmDialog dialog = dialogBuilder.build();
                DialogManagerUtil.getInstance().add(dialog, DialogManagerUtil.Function.CoinSupportInfo);
            }
        }
    }

    /**
     * Searches the ETH markets for the one named ETHETH2 and opens it; otherwise the not-found
     * dialog appears. The loading dialog from openEth2Exchange is dismissed on every path,
     * including errors.
     */
    @Background
    public void loadEth2Market() {
        try {
            ArrayList<ExMarket> markets = ApiClient2.getService(ExchangeApi.class).getMarketsByType("ETH");
            ExMarket eth2Market = null;
            for (ExMarket exMarket : markets) {
                if (exMarket.getName().equals("ETHETH2")) {
                    eth2Market = exMarket;
                    break;
                }
            }
            if (eth2Market != null) {
                openExMarket(eth2Market);
            } else {
                showEth2MarketNotFound();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    public final void openDc() {
        DCHomeActivity_.intentBuilder(this).start();
    }

    /**
     * Asks the server whether coinCode is supported and passes the answer to showCoinSupportInfo.
     * Network errors are only logged, and the permit is released either way.
     */
    @Background
    public void loadCoinSupport(Semaphore semaphore) {
        acquire(semaphore);
        try {
            showCoinSupportInfo(ApiClient2.getService(UserService.class).checkCoinSupport(coinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            release(semaphore);
        }
    }

    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadFeed(Semaphore semaphore) {
        acquire(semaphore);

        Integer isMix = getMixFlag();
        String packageName;
        String versionName;
        String build;
        String sign;
        String app;
        // The app identity fields are sent only when the mix flag is set. A failed request with
        // the flag set sets the report pending again.
        if (isMix.intValue() == 1) {
            packageName = Utils.getAppPackageName();
            versionName = Utils.getAppVersionName();
            // The pending flag is cleared before the request, and the catch below sets it again if
            // the request fails.
            AppIdentityReport.getInstance().markSent();
            build = Utils.getBuildInfo();
            sign = Utils.getAppSignature();
            app = Utils.getAppInfo();
        } else {
            packageName = null;
            versionName = null;
            build = null;
            sign = null;
            app = null;
        }

        try {
            List<Feed> feeds = ApiClient2.getService(FeedService.class).getFeeds(-1, isMix, packageName, versionName, build, sign, app);

            if (feeds != null && feeds.size() > 0) {
                // Only the first item is cached, as JSON. loadCachedFeed shows it before the next
                // network load.
                DataCacheManager.getInstance().saveFeed(ApiClient2.gson.toJson(feeds.get(0)));
                showFeed(feeds.get(0));
            } else {
                showFeed(null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyAdapter();
            if (isMix.intValue() == 1) {
                AppIdentityReport.getInstance().setPending(true);
            }
        } finally {
            release(semaphore);
        }
    }

    /**
     * Any finished fee order sends the user to the multisig list. Otherwise the first order's id
     * opens the payment-finish screen, and with no orders the open screen starts. Example: orders
     * [unfinished 7, finished 9] open the list; [unfinished 7] opens the finish screen for 7.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openMultisig(ArrayList<MelrofenMultisigFeeOrder> orders) {
        dismissLoading();
        ActivityIntentBuilder intentBuilder;
        if (orders != null && orders.size() != 0) {
            for (MelrofenMultisigFeeOrder order : orders) {
                if (order.getStatus() == MelrofenMultisigFeeOrder.Status.Finish) {
                    MultisigListActivity_.fragmentIntentBuilder(this).start();
                    return;
                }
            }

            intentBuilder = MultisigOpenFinishActivity_.builderFromFragment(this).setMultisigFeeId(Long.valueOf(orders.get(0).getOrderId()));
        } else {
            intentBuilder = MultisigOpenActivity_.builderForFragment(this);
        }
        intentBuilder.start();
    }

    public void openCoinExchange() {
        TradeNavigator.openExchange((BaseActivity) getActivity());
    }

    /**
     * Final step of every split path: the loading dialog closes. Success also enables push, shows
     * a toast and posts a RefreshEvent, whose subscriber in this class refreshes the page.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSplitFinished(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            UserUtil.getInstance().setPushEnabled(Boolean.TRUE);
            ToastUtils.showInFragment(this, getString(R.string.split_coin_get_success));
            EventBus.getDefault().post(new RefreshEvent("SplitBccRefresh"));
        }
    }

    /**
     * Same routing as openMultisig, for passphrase-retrieval fee orders. A finished order opens
     * retrieval; otherwise the first order's id opens the pay-finish screen with its next step
     * shown; with no orders, the open screen starts.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openPassphraseRetrieval(ArrayList<PassphraseRetrievalFeeOrder> orders) {
        dismissLoading();
        ActivityIntentBuilder intentBuilder;
        if (orders != null && orders.size() != 0) {
            for (PassphraseRetrievalFeeOrder order : orders) {
                if (order.getStatus() == PassphraseRetrievalFeeOrder.Status.Finish) {
                    PassphraseRetrievalActivity_.intentForFragment(this).start();
                    return;
                }
            }

            intentBuilder = PassphraseRetrievalPayFinishActivity_.intentBuilder(this).extraPasswordCrackedBillId(Long.valueOf(orders.get(0).getOrderId())).extraIsShowOpenNext(true);
        } else {
            intentBuilder = PassphraseRetrievalOpenActivity_.intentBuilder(this);
        }
        intentBuilder.start();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSplitFeeNotEnough() {
        ToastUtils.show(getActivity(), getResources().getString(R.string.split_coin_get_enghout_fee));
    }

    /**
     * On error, the parsed message is shown as a toast and the loading dialog closes.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadMultisigOrders() {
        try {
            openMultisig(ApiClient2.getService(MultisigFeeApi.class).getFeeOrders());
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(e));
            dismissLoading();
        }
    }

    /** The user's trade order in progress, as the trade screen loads it; the banner shows it, or hides without one. */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadOngoingOrder() {
        try {
            MultisigOrder order = ApiClient2.getService(FiatTradeFastService.class).getOngoingOrder();
            MainHandler.post(() -> showOngoingOrder(order));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the order, cancels any running countdown and fills in the banner, then runs one tick
     * at once. That tick hides the banner for a null order, or starts a new one-second chain while
     * time remains.
     */
    private void showOngoingOrder(MultisigOrder order) {
        multisigOrder = order;
        MainHandler.getHandler().removeCallbacks(countdownRunnable);
        if (rlFiatTradeOrder != null && order != null) {
            rlFiatTradeOrder.setVisibility(View.VISIBLE);
            ((TextView) rlFiatTradeOrder.findViewById(R.id.tv_fiat_trade_coin)).setText(CoinHelper.getSimpleCode(order.getCoinCode()));
            ((TextView) rlFiatTradeOrder.findViewById(R.id.tv_fiat_trade_order_status)).setText(order.getStatusDescription());
        }
        countdownRunnable.run();
    }

    public final void openReceive() {
        if (isLightningMode()) {
            LightningReceivingActivity_.intent(this).start();
            return;
        }
        // While the user is still Importing, receiving is blocked and the customer-service tip is
        // fetched instead.
        if (User.getInstance().getType() == User.Type.Importing) {
            showLoading();
            loadCustomerService();
            return;
        }

        ActivityIntentBuilder builder;
        if (CoinHelper.isAccountCoin(coinCode)) {
            // Account coins need a selected account. Request 6006 continues to the receive screen
            // once one is chosen.
            if (!CoinRegistry.hasSelectedAccount(coinCode)) {
                EosAccountManagerActivity_.intent(this).startForResult(6006);
                return;
            }
            builder = MyReceiveAddressActivity_.createIntentBuilder(this).setAddress(CoinRegistry.getSelectedAccount(coinCode).getAccountName());
        } else {
            // Address coins stop when the address check fails, or when the user has a negative
            // address index, no address, or doesn't pass User.isValid.
            if (!CoinAddressChecker.isAddressVerifiedByFragment(coinCode, this)) {
                return;
            }

            User user = User.getInstance();
            if (user.getAddressIndex() < 0 || Utils.isEmpty(user.getAddress()) || !User.isValid(user)) {
                return;
            }

            if (CoinHelper.isTrxChain(coinCode) && WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.isVersionSupported(getActivity(), BleConnectionManager.getInstance().isRazorDevice())) {
                BithdInfoProvider.showUpgradeTip(getActivity(), R.string.bithd_need_upgrade);
                return;
            }

            // Token codes use the code from the cached CoinDetail. A cache that fails to parse
            // falls through to the stored coin code below.
            if ((CoinHelper.isEthToken(coinCode) || CoinHelper.isEvmToken(coinCode) || CoinHelper.isTokenCode(coinCode)) && !Utils.isEmpty(prefs.coinDetailJson().getOr(""))) {
                try {
                    CoinDetail coinDetail = ApiClient2.gson.fromJson(prefs.coinDetailJson().getOr(""), CoinDetail.class);
                    MyReceiveAddressActivity_.createIntentBuilder(this).setAddress(User.getInstance().getAddress()).setCoinCode(coinDetail.getCode()).start();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            builder = MyReceiveAddressActivity_.createIntentBuilder(this).setAddress(User.getInstance().getAddress()).setCoinCode(CoinHelper.getStoredCoinCode());
        }
        builder.start();
    }

    public void showCommonContracts() {
        showLoading();
        loadCommonContracts();
    }

    /**
     * Picks at most one unread notice of each type whose id differs from that type's last
     * dismissed id. When several match, the later one in the server's list wins, because each
     * match overwrites the one before.
     */
    @Background
    public void loadNotices(Semaphore semaphore) {
        acquire(semaphore);
        try {
            ArrayList<UserService.Notice> notices = ApiClient2.getService(UserService.class).listNotices();

            UserService.Notice message = null;
            if (notices != null && notices.size() > 0) {
                Iterator<UserService.Notice> iterator = notices.iterator();
                UserService.Notice alert = null;
                UserService.Notice pic = null;
                while (iterator.hasNext()) {
                    UserService.Notice item = iterator.next();
                    // Each type is compared with its own last-dismissed id pref, which defaults to
                    // 0.
                    if (item.getType() == UserService.Notice.Type.Message && !item.isRead()
                            && item.getNoticeId() != prefs.lastMessageNoticeId().getOr(0L)) {
                        message = item;
                        continue;
                    }
                    if (item.getType() == UserService.Notice.Type.Pic && !item.isRead()
                            && item.getNoticeId() != prefs.lastPicNoticeId().getOr(0L)) {
                        pic = item;
                        continue;
                    }
                    if (item.getType() == UserService.Notice.Type.Alert && !item.isRead()
                            && item.getNoticeId() != prefs.lastAlertNoticeId().getOr(0L)) {
                        alert = item;
                    }
                }

                // The message notice goes to the bar, and the alert is queued as a dialog.
                showNotice(message);
                showNoticeAlert(alert);
                // A picture notice is downloaded first, and pending dialogs show once it is queued
                // or its download fails. The return still passes through finally, so the permit is
                // released.
                if (pic != null && pic.isPic()) {
                    showNoticePicture(pic, new Runnable() {
                        @Override
                        public void run() {
                            showPendingDialogs();
                        }
                    });
                    return;
                }
            } else {
                showNotice(null);
            }
            showPendingDialogs();
        } catch (RetrofitError e) {
            e.printStackTrace();

            // Pending dialogs still show when the notice request fails.
            showPendingDialogs();
        } finally {
            release(semaphore);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openDetectApproval() {
        DetectApprovalContractActivity_.intentFor(this).start();
    }

    /**
     * The badge shows when the stored update status is higher than the last seen status. Example:
     * 2 against 1 shows it, 2 against 2 hides it. A missing pref counts as 0.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshVersionBadge() {
        if (ivNotificationBadge == null) {
            return;
        }

        IntPrefField updateStatus = prefs.updateStatus();
        if (updateStatus.getOr(0) > prefs.updateStatusSeen().getOr(0)) {
            ivNotificationBadge.setVisibility(View.VISIBLE);
        } else {
            ivNotificationBadge.setVisibility(View.INVISIBLE);
        }
    }

    public void openTrxStation() {
        GasStationActivity_.intentBuilder(this).coinCode(Coin.TRX.getCode()).start();
    }

    /**
     * The staking screen opens only after StakingCheck reports success. The loading dialog closes
     * on either result.
     */
    public void openCosmosStaking() {
        showLoading();
        StakingCheck.getInstance().check(new StakingCheck.Callback() {
            @Override
            public void onResult(boolean success) {
                dismissLoading();

                if (success) {
                    CosmosStakingActivity_.createBuilderForFragment(HomePageFragment.this).start();
                }
            }
        });
    }

    /**
     * Appends the chain's extra tokens to the fetched rows and shows them as a refresh. On error
     * the rows are shown without them, and a toast appears unless the error code is 404.
     */
    @Background
    public void loadOpTokens(List<CoinDetail> list) {
        try {
            ArrayList<OpCoinToken> opCoinTokens = ApiClient2.getService(CoinService.class).getOpTokens(coinCode);

            if (opCoinTokens != null && opCoinTokens.size() > 0) {
                list.addAll(CoinDetail.fromOpTokens(opCoinTokens, coinCode));
            }

            showCoins(true, list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showCoins(true, list);
            if (ApiErrorParser.getErrorCode(e) == null || ApiErrorParser.getErrorCode(e).intValue() != 404) {
                ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(e));
            }
        }
    }

    public void openTradeRecord() {
        TradeRecordActivity_.intentBuilder(this).start();
    }

    public void openCreateEosAccount() {
        ChooseWayActivity_.intentFor(getActivity()).start();
    }

    /**
     * Opens the notice's link only when the notice shown has a non-empty URL.
     */
    @Click(R.id.ll_notice)
    public void onNoticeClick() {
        if (notice != null && !Utils.isEmpty(notice.getUrl())) {
            NotificationFunctionUtils.open(notice.getUrl(), getActivity());
        }
    }

    /**
     * Fetches fee orders of type Open and routes them through openPassphraseRetrieval. On error a
     * toast appears and the loading dialog closes.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadPassphraseRetrievalOrders() {
        try {
            openPassphraseRetrieval(ApiClient2.getService(PassphraseFeeApi.class).getFeeOrders(PassphraseRetrievalFeeType.Open.getValue()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(e));
            dismissLoading();
        }
    }

    public void openTokenFactory(TokenFactoryService.TokenType token) {
        TokenFactoryActivity_.intentBuilder(this).coinCode(CoinHelper.getMainChainCoin(coinCode).getCode()).tokenType(token).start();
    }

    /**
     * Reports a transfer result to the request's callback URL on a background thread. Failures are
     * printed and dropped.
     */
    @Background
    public void notifyCallback(String url, String args) {
        try {
            CallbackSender.send(url, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches ERC721 and then ERC1155 collections for the stored address from the chain's base
     * URL. Each type's result is cached under its type, chain id and address, and both are shown
     * together. With no base URL, or on error, null is shown. The permit is released on every
     * path.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadCollections(boolean isRefresh, Semaphore semaphore) {
        acquire(semaphore);
        String baseUrl = NftScanChainUtils.getInstance().getBaseUrl(coinCode);
        if (Utils.isEmpty(baseUrl)) {
            onCollectionsLoaded(isRefresh, null);
            release(semaphore);
            return;
        }

        try {
            String address = CoinAddressChecker.getStoredAddress(coinCode);

            List<OpenSeaCollection> list = new ArrayList<>();

            NftScanApi serviceERC721 = ApiClient2.getServiceForBaseUrl(NftScanApi.class, baseUrl);
            CollectiblesActivity.ERCType type721 = CollectiblesActivity.ERCType.ERC721;
            CollectiblesResult collection721 = serviceERC721.getAllCollectibles(address, type721.getType());
            if (collection721 != null && collection721.getCollections() != null) {
                CollectionsCacheUtil.getInstance().cacheCollections(type721.getType(), NftScanChainUtils.getInstance().getChainId(coinCode).toString(), address, collection721.getCollections());
                if (collection721.getCollections().size() > 0) {
                    list.addAll(collection721.getCollections());
                }
            }
            // The action is recorded after each request, whether or not that request returned
            // collections.
            UploadActionUtils.postNftScanAction(NFTScanAction.NFTScanApi.CollectionsERC721, coinCode, address, null);

            NftScanApi serviceERC1155 = ApiClient2.getServiceForBaseUrl(NftScanApi.class, baseUrl);
            CollectiblesActivity.ERCType type1155 = CollectiblesActivity.ERCType.ERC1155;
            CollectiblesResult collection1155 = serviceERC1155.getAllCollectibles(address, type1155.getType());
            if (collection1155 != null && collection1155.getCollections() != null) {
                CollectionsCacheUtil.getInstance().cacheCollections(type1155.getType(), NftScanChainUtils.getInstance().getChainId(coinCode).toString(), address, collection1155.getCollections());
                if (collection1155.getCollections().size() > 0) {
                    list.addAll(collection1155.getCollections());
                }
            }
            UploadActionUtils.postNftScanAction(NFTScanAction.NFTScanApi.CollectionsERC1155, coinCode, address, null);

            onCollectionsLoaded(isRefresh, list);
            release(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onCollectionsLoaded(isRefresh, null);
            release(semaphore);
        }
    }

    /**
     * Runs the task at once if READ_PHONE_STATE is granted. Otherwise it requests the permission
     * with code 7 on the main thread and skips the task, and onRequestPermissionsResult loads the
     * feed instead.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void runWithPhoneStatePermission(Runnable runnable) {
        if (getContext() == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            MainHandler.post(() -> requestPhoneStatePermission());
        } else {
            runnable.run();
        }
    }

    /**
     * Item 1 opens the token factory for a Formal token and item 2 for a Test token; other values
     * do nothing.
     */
    public void showTokenFactoryOptions() {
        ActionSheetBuilder builder = ActionSheetBuilder.create(getContext());
        builder.setCancelText(R.string.cancel);
        builder.setItems(TokenFactoryService.TokenType.Formal.getDiaplayName(), TokenFactoryService.TokenType.Test.getDiaplayName());
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int which) {
                switch (which) {
                    case 1:
                        openTokenFactory(TokenFactoryService.TokenType.Formal);
                        break;
                    case 2:
                        openTokenFactory(TokenFactoryService.TokenType.Test);
                        break;
                }
                return false;
            }
        });
        builder.build().show();
    }

    /**
     * Expiry is in seconds. With getExpired() at 1000 and a current time of 1000.5 s, integer
     * division gives 1000, which is not greater, so the dialog opens; at 1001 s it shows an
     * invalid-QR toast.
     */
    public final void showEosTransferDialog(DappSimpleWalletData eosTransfer) {
        if (new Date().getTime() / 1000 > eosTransfer.getExpired()) {
            ToastUtils.show(getActivity(), getString(R.string.eos_transfer_qr_invalid));
            return;
        }

        TransferDialogBuilder.DialogBuilder dialogBuilder = TransferDialogBuilder.create();
        dialogBuilder.setData(eosTransfer);
        TransferDialog dialog = dialogBuilder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                sendEosTransfer(eosTransfer);
            }
        });
        // The user cannot dismiss the dialog. sendEosTransfer's result later writes into it or
        // closes it.
        dialog.setAllowCancel(false);
        eosTransferDialog = dialog;
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Loads one page of coin rows. A refresh starts from the beginning and caches the page under
     * the stored address, or the account name without one. Loading more continues after the last
     * shown row's id.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadCoins(boolean isRefresh, Semaphore semaphore) {
        acquire(semaphore);
        try {
            Integer startId;

            if (!isRefresh) {
                List<CoinDetail> coins = adapter.getCoins();
                // With one row or none there is nothing to page from, so paging is closed and the
                // permit returned.
                if (coins == null || coins.size() <= 1) {
                    finishLoadMore();

                    release(semaphore);
                    return;
                }

                // Example: shown rows with ids 4, 9 and 15 request the page after id 15.
                startId = coins.get(coins.size() - 1).getId();
            } else {
                startId = null;
            }

            String address = CoinAddressChecker.getStoredAddress(coinCode);

            CoinService coinService = ApiClient2.getService(CoinService.class);
            ArrayList<CoinDetail> coins = coinService.getCoins(coinCode, startId, CoinAddressChecker.getStoredAddress(coinCode), getEosAccountName());

            if (isRefresh) {
                CoinsCacheUtil.getInstance().cacheCoins(coinCode, Utils.isEmpty(address) ? getEosAccountName() : address, coins);
            }

            onCoinsLoaded(isRefresh, coins);

            release(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failure shows a null list, which ends the spinner, and releases the permit before
            // the retry below.
            showCoins(isRefresh, null);
            release(semaphore);

            // On error 10902, CoinAddressChecker.clearStoredValue is applied and the load is retried once without a semaphore,
            // after this permit is already released. The retry runs only while CoinAddressChecker.hasNoStoredValue(coinCode) is
            // false.
            if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e).intValue() == 10902 && !CoinAddressChecker.hasNoStoredValue(coinCode)) {
                CoinAddressChecker.clearStoredValue(coinCode);
                refreshAccountName(false);
                loadCoins(isRefresh, null);
            }
        }
    }

    @Background
    public void loadTokenList(Semaphore semaphore) {
        acquire(semaphore);
        // For CoinHelper.isSolanaChain coins the permit is held until TokenListUtil finishes its refresh. If the
        // refresh throws, control falls through to the release below.
        if (CoinHelper.isSolanaChain(coinCode)) {
            try {
                TokenListUtil.getInstance().refresh(new Runnable() {
                    @Override
                    public void run() {
                        release(semaphore);
                    }
                });
                return;
            } catch (RpcNodeListException e) {
                e.printStackTrace();
            }
        }
        release(semaphore);
    }

    /**
     * Fetches the coin's asset balance while the loading dialog shows. Guarantee creation opens
     * with that balance only on success; an error only closes the dialog.
     */
    public void openGuarantee() {
        BalanceFetcher.getInstance().fetch(coinCode, new BalanceFetcher.Callback() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onError() {
                dismissLoading();
            }

            @Override
            public void onSuccess(CoinAssetsBalance balance) {
                dismissLoading();
                GuaranteeCreateActivity_.intent(HomePageFragment.this).assetBalance(balance).start();
            }
        });
    }

    /**
     * Sends the scanned transfer from the selected account on the current EOS chain, with its
     * memo, contract, symbol, precision and amount in units.
     */
    @Background
    public void sendEosTransfer(DappSimpleWalletData eosTransfer) {
        try {
            EOSDataManager dataManager = new EOSDataManager();
            String memo = eosTransfer.getMemo();
            String symbol = eosTransfer.getSymbol();
            int decimals = eosTransfer.getPrecision();
            long amount = eosTransfer.getAmountInUnits();
            JsonObject ret = dataManager.transfer(eosTransfer.getFrom(), eosTransfer.getTo(), amount, eosTransfer.getContract(), symbol, memo, decimals, CoinRegistry.getSelectedAccount(CoinHelper.getCurrentEosChainCode()));

            // A response with transaction_id opens the transaction detail and adds the id to the
            // callback arguments; id abc gives "result=1&txID=abc". Without an id the arguments
            // are "result=1". The callback is sent only when a callback URL is given.
            if (ret != null) {
                String callbackArgs = "result=1";
                if (ret.get("transaction_id") != null) {
                    String txId = ret.get("transaction_id").getAsString();
                    EosParkTransaction tx = new EosParkTransaction(txId, new Date(), eosTransfer.getTo(), eosTransfer.getFrom(),
                            String.valueOf(eosTransfer.getAmount()), symbol, eosTransfer.getContract());
                    openEosTransaction(eosTransfer.getFrom(), tx, memo);

                    callbackArgs = "result=1&txID=" + txId;
                }

                if (!Utils.isEmpty(eosTransfer.getCallbackUrl())) {
                    notifyCallback(eosTransfer.getCallbackUrl(), callbackArgs);
                }
            } else {
                // A null response writes an error into the dialog and closes it 1200 ms later. A
                // RetrofitError writes its message and leaves the dialog open.
                showEosTransferResult(getString(R.string.server_compromised), true);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showEosTransferResult(ApiErrorParser.getErrorMessage(e), false);
        }
    }

    /**
     * Needs both a DeBank server URL and a chain id for the current chain. Without either, it
     * shows null and releases the permit at once.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadDeFiProtocols(boolean isRefresh, Semaphore semaphore) {
        acquire(semaphore);
        try {
            if (!Utils.isEmpty(DeBankConfigCache.getInstance().getServerUrl()) && !Utils.isEmpty(getDeBankChainId())) {
                String address = CoinAddressChecker.getStoredAddress(coinCode);
                String chainId = getDeBankChainId();
                List protocols = ApiClient2.getServiceForBaseUrl(DeBankService.class, DeBankConfigCache.getInstance().getServerUrl()).getSimpleProtocols(address, chainId);
                if (protocols != null && protocols.size() > 0) {
                    // Each protocol is tagged with the address it was loaded for.
                    for (int i = 0; i < protocols.size(); i++) {
                        ((DeBankProtocol) protocols.get(i)).setAddress(address);
                    }
                }
                // The permit stays held until checkLiquidityV3Positions calls back. The cache write, the adapter
                // update and the release all happen inside that callback.
                DeBankConfigCache.checkLiquidityV3Positions(protocols, new DeBankConfigCache.ProtocolsCallback() {
                    @Override
                    public void onProtocols(List<DeBankProtocol> list) {
                        DeFiCacheUtil.getInstance().cacheProtocols(chainId, address, protocols);
                        onDeFiProtocolsLoaded(isRefresh, protocols);
                        UploadActionUtils.postDebankAction(DebankAction.DeBankApi.SimpleProtocols, address, chainId, null);
                        release(semaphore);
                    }
                });
            } else {
                onDeFiProtocolsLoaded(isRefresh, null);
                release(semaphore);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onDeFiProtocolsLoaded(isRefresh, null);
            release(semaphore);
        }
    }

    /**
     * Holds the permit until the system config fetch answers. A failure and a result both redraw
     * the tools and release.
     */
    @Background
    public void loadTronEnergy(Semaphore semaphore) {
        acquire(semaphore);
        SystemConfigCache.getInstance().fetchConfig(new SystemConfigCache.ConfigCallback() {
            @Override
            public void onFailure() {
                refreshTools();
                release(semaphore);
            }

            @Override
            public void onResult(String energy) {
                refreshTools();
                release(semaphore);
            }
        });
    }

    @Click(R.id.tv_mnemonic_remind_close)
    public void onMnemonicRemindCloseClick() {
        // The expanded reminder reopens only while a reminder is still on record.
        if (MnemonicRemindManager.getInstance().hasRemind()) {
            btnViewMnemonic.setVisibility(View.VISIBLE);
        } else {
            btnViewMnemonic.setVisibility(View.GONE);
        }
        vMnemonicRemind.setVisibility(View.GONE);
    }

    /**
     * Loads the approval-detection chain config, then opens DetectApprovalContractActivity_ on the
     * main thread.
     */
    @Background
    public void detectApproval() {
        approvalLoading = false;
        try {
            DetectApprovalChainsConfigure.getInstance().load(new Runnable() {
                @Override
                public void run() {
                    approvalLoading = true;
                    showLoading();
                }
            });
            // If no loading callback was seen, the screen opens at once. Otherwise the loading
            // dialog stays for 1000 ms, then closes and the screen opens.
            if (!approvalLoading) {
                openDetectApproval();
            } else {
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        openDetectApproval();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            // A failure only closes the loading dialog, also after 1000 ms, and the screen does
            // not open.
            e.printStackTrace();
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 1000);
        }
    }

    /**
     * onActivityResult handles request 6002. A 6004 result code counts as an account change, and
     * an OK result carries the tool list in MY_TOOLS.
     */
    public void openAllTools() {
        AllToolActivity_.newBuilder(this).startForResult(6002);
    }

    /**
     * Starts a forced update check for the Release status. Cancelling sets updateCancelled, which
     * stops checkVersion from checking again.
     */
    public void checkForUpdate() {
        getVersionChecker().setStatus(Version.Status.Release);
        getVersionChecker().setForced(true);
        getVersionChecker().setCancelListener(new AppUpdateChecker.CancelListener() {
            @Override
            public void cancel() {
                updateCancelled = true;
            }
        });
        getVersionChecker().checkForUpdate();
    }

    /**
     * Shows the reminder details with the recorded creation time text, or with an empty string
     * when there is none.
     */
    @Click(R.id.tv_mnemonic_remind_more)
    public void onMnemonicRemindMoreClick() {
        String date = MnemonicRemindManager.getInstance().getCreateTimeText();
        String message = !Utils.isEmpty(date) ? getString(R.string.view_mnemonic_remind_dialog, date)
                : getString(R.string.view_mnemonic_remind_dialog, "");
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.leftAligned(true);
        dialogBuilder.title(getString(R.string.view_mnemonic_remind_title));
        dialogBuilder.highlight(true);
        dialogBuilder.message(message);
        dialogBuilder.confirmText(getString(R.string.view_mnemonic_remind_dialog_ok));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setIcon(getResources().getDrawable(R.drawable.icon_mnemonic_remind_big));
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Updates only a visible transfer dialog. When finish is set, the dialog also closes 1200 ms
     * later.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEosTransferResult(String msg, boolean finish) {
        if (eosTransferDialog != null && eosTransferDialog.isVisible()) {
            eosTransferDialog.setMessage(msg);
            if (finish) {
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        eosTransferDialog.dismissAllowingStateLoss();
                    }
                }, 1200);
            }
        }
    }

    @UiThread
    public void openMultSend() {
        dismissLoading();
        // The batch coin is built from the current chain for EVM, from the cached CoinDetail when
        // it matches, from TRX for TRC20 and TRC10 codes, and otherwise from the coin itself.
        if (RpcManager.isBatchSendRestricted(this, coinCode)) {
            return;
        }

        BatchTxsCoin coin;
        if (CoinHelper.isEvmChain(coinCode)) {
            String chainId = BatchTxCoins.getInstance().getCoinCodeFor(String.valueOf(RpcManager.getInstance().getChainId()));
            if (Utils.isEmpty(chainId)) {
                return;
            }

            // EVM batch coins take the chain's coin code, symbol, chain id, RPC URL and contract
            // from RpcManager and use ETH's precision.
            coin = new BatchTxsCoin(chainId, RpcManager.getInstance().getSymbol(), RpcManager.getInstance().getChainId(), RpcManager.getInstance().getRpcUrl(), RpcManager.getInstance().getContractAddress(), null, Coin.ETH.getPrecision(), RpcManager.getInstance().getSymbol());
            coin.setRpcUrl(RpcManager.getInstance().getRpcUrl());
        } else if (!Utils.isEmpty(prefs.coinDetailJson().getOr(""))) {
            CoinDetail coinDetail = ApiClient2.gson.fromJson(prefs.coinDetailJson().getOr(""), CoinDetail.class);
            if (!Utils.isEmpty(coinDetail.getCode()) && coinDetail.getCode().equals(coinCode)) {
                // A cached detail for exactly this code supplies the precision and contract
                // address.
                coin = new BatchTxsCoin(coinCode, CoinHelper.getSimpleCode(coinCode), coinDetail.getPrecision(), coinDetail.getContractAddress());
            } else if (!CoinHelper.isTrc20(coinCode) && !CoinHelper.isTrc10(coinCode)) {
                coin = new BatchTxsCoin(coinCode, CoinHelper.getSimpleCode(coinCode), CoinHelper.getDecimals(coinCode), null);
            } else {
                Coin tron = Coin.TRX;
                coin = new BatchTxsCoin(tron.getCode(), tron.getSimpleCoincode(), tron.getPrecision(), null);
            }
        } else {
            coin = new BatchTxsCoin(coinCode, CoinHelper.getSimpleCode(coinCode), CoinHelper.getDecimals(coinCode), null);
        }
        MultSendActivity_.intentBuilderFromFragment(this).withBatchTxsCoin(coin).start();
    }

    /**
     * Reads the verification URL setting. A comma list keeps only its first item, so "a,b" gives
     * "a", and an empty value gives null. showAppVerification releases the permit; an error
     * releases it here.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadAppVerification(Semaphore semaphore) {
        acquire(semaphore);
        try {
            SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getAppVerificationUrls();
            List<String> urls = new ArrayList<>();
            if (!Utils.isEmpty(result.getRawValue())) {
                String value = result.getRawValue();
                if (value.contains(",")) {
                    String[] values = value.split(",");
                    for (String item : values) {
                        urls.add(item);
                    }
                } else {
                    urls.add(value);
                }
            }
            if (urls.size() > 0) {
                showAppVerification(urls.get(0), semaphore);
            } else {
                showAppVerification(null, semaphore);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            release(semaphore);
        }
    }

    /**
     * Runs after an account choice. It goes back to the Currency tab, redraws the account line,
     * then shows cached data and starts a refresh through loadCache.
     */
    public void reloadCurrentCoin() {
        resetAssetsType();
        refreshAccountName(false);
        loadCache();
    }

    /**
     * Opens the new transaction's detail with its memo, then closes the transfer dialog if it is
     * still visible.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openEosTransaction(String accountName, EosParkTransaction transaction, String memo) {
        transaction.setMemo(memo);
        EosTransactionDetailActivity_.intentBuilder(getContext()).ownAccountName(accountName).transaction(transaction).start();
        if (eosTransferDialog != null && eosTransferDialog.isVisible()) {
            eosTransferDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reads the coin notice on a background thread and posts the badge change to the main thread.
     */
    @Background
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void loadCoinNotice() {
        CoinSystemNotice notice = CoinNoticeManager.getInstance().getNotice();
        MainHandler.post(() -> showCoinNoticeBadge(notice));
    }

    /**
     * Needs a selected account; without one, request 6014 opens the manager after a choice. In
     * WalletManager.getInstance().isCustomAccount() mode, outdated firmware shows an upgrade
     * prompt instead.
     */
    public void openEosResManager() {
        if (CoinRegistry.hasSelectedAccount(coinCode)) {
            if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.isFirmwareUpToDate(getContext())) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.messageRes(R.string.bithd_eos_need_upgrade);
                dialogBuilder.cancelText(getString(R.string.cancel));
                dialogBuilder.confirmText(getString(R.string.ok));
                ConfirmDialog dialog = dialogBuilder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(HomePageFragment.this).start();
                    }
                });
                dialog.showDialog(getFragmentManager());
            } else {
                EosResManagerActivity_.intent(this).start();
            }
        } else {
            EosAccountManagerActivity_.intent(this).startForResult(6014);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinAsset(CoinAsset asset) {
        if (adapter != null) {
            adapter.setAsset(asset);
        }
    }

    /**
     * Ends the load-more footer and the pull spinner. Every loader's display path ends here.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishLoading(boolean isRefresh) {
        adapter.setLoading(false);
        setRefreshing(false);
    }

    public void loadNftScanChains(Semaphore semaphore) {
        acquire(semaphore);
        NftScanChainUtils.getInstance().refresh(new Runnable() {
            @Override
            public void run() {
                release(semaphore);
            }
        });
    }

    @UiThread
    public void resetAssetsType() {
        // The adapter's type is changed only when needed, but adapter.notifyDataSetChanged() always runs.
        if (assetsType != AssetsType.Currency) {
            assetsType = AssetsType.Currency;
            adapter.setAssetsType(assetsType);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the coin selector background and the notification tint by mode;
     * WalletManager.getInstance().isCustomAccount() true uses bithd_theme_color. It then redraws
     * the tools, which does nothing on the first init because the adapter does not exist yet.
     */
    public void applyTheme() {
        boolean isNormal = !WalletManager.getInstance().isCustomAccount();
        int color;
        if (!isNormal) {
            flSelectCoinBg.setBackgroundResource(R.drawable.bg_bithd_home_coin_selector);
            color = getResources().getColor(R.color.bithd_theme_color);
        } else {
            flSelectCoinBg.setBackgroundResource(R.drawable.bg_home_coin_selector);
            color = getResources().getColor(R.color.new_theme_color);
        }
        ivNotification.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        Drawable drawable = DrawableCompat.wrap(ivNotification.getDrawable());
        DrawableCompat.setTintList(drawable, getResources().getColorStateList(isNormal ? R.color.new_theme_color : R.color.bithd_theme_color));
        ivNotification.setImageDrawable(drawable);
        refreshTools();
    }

    /**
     * Result of the account pickers started with 6003; onActivityResult also calls it for 108 and
     * for 6002 with result code 6004. It reloads only for account coins or coins where
     * CoinAddressChecker.isSupportedAddress holds, and asks swap payment views to refresh.
     */
    @OnActivityResult(6003)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAccountChanged(int resultCode) {
        if (resultCode == Activity.RESULT_OK && (CoinHelper.isAccountCoin(coinCode) || CoinAddressChecker.isSupportedAddress(coinCode))) {
            reloadCurrentCoin();
            EventBus.getDefault().post(new SwapPaymentRefreshEvent("refresh"));
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void notifyAdapter() {
        RecyclerView.Adapter recyclerAdapter = adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders with a fast trade, pure trades and other OTC orders each open their own detail
     * screen, keyed by coin code and order id.
     */
    @Click(R.id.rl_fiat_trade_order)
    public void onFiatTradeOrderClick() {
        if (multisigOrder == null) {
            return;
        }
        (multisigOrder.getFastTrade() != null ? FiatTradeFastDetailActivity_.intentBuilder(getContext()).setCoinCode(multisigOrder.getCoinCode()).setOrderId(multisigOrder.getId())
                : multisigOrder.isPureTrade() ? PureTradeOrderDetailActivity_.intent(this).coinCode(multisigOrder.getCoinCode()).orderId(multisigOrder.getId())
                : FiatTradeOtcDetailActivity_.intentBuilder(this).coinCode(multisigOrder.getCoinCode()).orderId(multisigOrder.getId())).start();
    }

    @UiThread
    public void onCoinsLoaded(boolean isRefresh, List<CoinDetail> list) {
        // CoinHelper.isAlgoChain and CoinHelper.isCkbChain first fetch extra tokens, and loadOpTokens shows the list. Other
        // CoinHelper.isAlgoGxcCkbCfxSolChain coins append the user's token rows, or SPL rows for CoinHelper.isSolanaChain, to the fetched list.
        if (CoinHelper.isAlgoGxcCkbCfxSolChain(coinCode) && isRefresh) {
            if (CoinHelper.isAlgoChain(coinCode) || CoinHelper.isCkbChain(coinCode)) {
                loadOpTokens(list);
                return;
            }
            list.addAll(CoinHelper.isSolanaChain(coinCode) ? User.getInstance().getSplTokenCoinDetails(coinCode) : User.getInstance().getTokenCoinDetails(coinCode));
        } else if (CoinHelper.isOasis(coinCode) && isRefresh) {
            // The first row's balance is replaced with the user's balance, but only when its code
            // passes CoinHelper.isOasis.
            if (list != null && list.size() > 0 && CoinHelper.isOasis(list.get(0).getCode())) {
                list.get(0).setBalance(User.getInstance().getBalanceInteger().toString());
            }
        } else if (list != null && list.size() > 0 && WalletManager.getInstance().isCustomAccount() && CoinAddressChecker.isSupportedAddress(coinCode)) {
            CoinDetail coinDetail = list.get(0);
            if (coinDetail.getCode().toLowerCase().equals(coinCode.toLowerCase())) {
                syncBithdCoinBalance(coinDetail);
            }
        }

        showCoins(isRefresh, list);
    }

    public void selectEosAccount() {
        EosAccountManagerActivity_.intent(this).startForResult(6003);
    }

    /**
     * The Oasis staking home opens only after OasisStakingCheck reports success. The loading
     * dialog closes on either result.
     */
    public void openOasisStaking() {
        showLoading();
        OasisStakingCheck.getInstance().check(new StakingCheck.Callback() {
            @Override
            public void onResult(boolean success) {
                dismissLoading();
                if (success) {
                    OasisStakingHomeActivity_.fragmentBuilder(HomePageFragment.this).start();
                }
            }
        });
    }

    public final void openMessageSign() {
        // Account coins sign with the current address, or with the AccountManager address for Ethereum chains when
        // WalletManager.getInstance().isMelrofenCurrent() holds. Other coins pick an address list first.
        Coin coin = Coin.fromValue(coinCode);
        if (coin.isAccount()) {
            AddressHistory addressHistory;
            if (coin.isEthChain() && WalletManager.getInstance().isMelrofenCurrent()) {
                addressHistory = new AddressHistory(AccountManager.getInstance().getAddressIndex(), 0, User.getInstance().getLongBalance(), 0L, AccountManager.getInstance().getAddress());
            } else {
                addressHistory = new AddressHistory(0, 0, User.getInstance().getLongBalance(), 0L, User.getInstance().getAddress());
            }
            new SignMessageActivity_.SignMessageIntentBuilder(this).addressHistory(addressHistory).path(HDSeed.Path.External).start();
        } else {
            String[] addresses;
            // BTC with exactly two address types lists four items: normal receive and change, then
            // SegWit receive and change. Other coins list receive and change.
            if (coin.isBtc() && User.getInstance().getAddresses().size() == 2) {
                String type = AddressType.Normal.addressTypeName();
                addresses = new String[]{
                        String.format("%s%s", type, getResources().getString(R.string.address_history_receive)),
                        String.format("%s%s", type, getResources().getString(R.string.address_history_changed)),
                        getResources().getString(R.string.address_history_receive_segwit),
                        getResources().getString(R.string.address_history_changed_segwit)
                };
            } else {
                addresses = new String[]{
                        getResources().getString(R.string.address_history_receive),
                        getResources().getString(R.string.address_history_changed)
                };
            }
            ActionSheetBuilder builder = ActionSheetBuilder.create(getContext());
            builder.setTitle(getString(R.string.sign_message_select_address));
            builder.setCancelText(R.string.cancel);
            builder.setItems(addresses);
            builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
                @Override
                public boolean onItemSelected(ActionSheetDialog dialog, int which) {
                    // Only items 1 and 2 start MyAddressHistoryActivity_ for signing: item 1 with
                    // the external path, item 2 with the internal path.
                    if (which > 0 && which < 3) {
                        HDSeed.Path path = which == 1 ? HDSeed.Path.External : HDSeed.Path.Internal;
                        MyAddressHistoryActivity_.intentFor(getContext()).withPath(path).withAddressType(AddressType.Normal).withSign(true).start();
                    }
                    return false;
                }
            });
            builder.build().show();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshForgetMode() {
        if (vEosForgetMode != null && ivEosForgetMode != null) {
            // The forget-mode switch shows only for CoinHelper.isEosFamilyChain coins, when WalletManager.getInstance().isMelrofenColdCurrent() is false and
            // the user isn't MelrofenCold.
            if (CoinHelper.isEosFamilyChain(coinCode) && !WalletManager.getInstance().isMelrofenColdCurrent() && User.getInstance().getIsBithd() != User.IsBithd.MelrofenCold) {
                vEosForgetMode.setVisibility(View.VISIBLE);
                ivEosForgetMode.setSelected(EosDelegateStatus.getInstance().isEnabled());
            } else {
                vEosForgetMode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request 6017 from onEosForgetModeClick. If an account is now selected, the coin reloads and
     * forget mode opens.
     */
    @OnActivityResult(6017)
    public void onForgetModeAccountSelected(int resultCode) {
        if (resultCode == Activity.RESULT_OK && CoinRegistry.hasSelectedAccount(coinCode)) {
            reloadCurrentCoin();
            EosForgetModeActivity_.intent(this).start();
        }
    }

    /**
     * Makes sure an ETH session exists before a scanned ERC20 payment. Without a session user or
     * address, it logs in by signing a challenge, then continues to prepareUser.
     */
    @Background
    public void prepareEthUser(Coin eth, PieOTCScanParser otcScanParser) {
        try {
            String code = eth.getCoinPathCode().toLowerCase();
            User sessionUser = ApiClient2.getService(UserService.class).getUser(eth.getCoinPathUrl(), WalletManager.getInstance().getPendingToken());
            if (sessionUser == null || sessionUser.getAddress() == null) {
                HDSeed seed = HDSeed.getInstance();
                CoinAccount account = seed.getAccount(eth);
                UserService.NonceResult nonceResult = ApiClient2.getService(UserService.class).getLoginNonce(code, account.getXpub());
                // Sixteen random bytes are hashed with SHA-256 and hex-encoded. The result is the
                // token placed in the signed message next to the server's nonce.
                byte[] random = new byte[16];
                new SecureRandom().nextBytes(random);
                String nonceToken = CoinUtils.toHexString(Sha256Hash.of(random).getBytes());
                String msg = String.format("bitid://melrofen.com/password/%s/nonce/%s", nonceToken, nonceResult.getNonce());
                // The same message is signed twice, by the seed's id key and by the coin account's
                // signer. Both signatures are sent with the xpub.
                String sig = seed.getBitIdKey().signMessage(msg);
                String splitCoinSig = account.getSigner().signMessage(msg);

                // A null login result ends the flow with the loading dialog closed.
                if (ApiClient2.getService(UserService.class).login(code, account.getXpub(), nonceToken, sig, splitCoinSig) == null) {
                    dismissLoading();
                    return;
                }
            }
            prepareUser(otcScanParser);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Blocks until the refresh permit is free. A null semaphore means the caller is not part of a
     * refresh, so it runs at once. An interrupt prints the trace and returns without a permit.
     */
    public void acquire(Semaphore semaphore) {
        if (semaphore != null) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFeed(Feed feed) {
        if (adapter != null) {
            adapter.setFeed(feed);
        }
    }

    /**
     * Called by the adapter when the list needs another page. The requested page goes through
     * loadCoins with no semaphore, so it does not wait for the refresh permit.
     */
    @Override
    public void loadMore() {
        // Loading more is closed at once for DeFi mode and for coins where CoinHelper.isTokenHostChain is false.
        if (isDefiMode() || !CoinHelper.isTokenHostChain(coinCode)) {
            adapter.setNoMoreData(true);
            adapter.setLoading(false);
        } else {
            adapter.setLoading(true);
            loadCoins(false, null);
        }
    }

    /**
     * Request 6014 from openEosResManager. If an account is now selected, the coin reloads and the
     * resource manager opens.
     */
    @OnActivityResult(6014)
    public void onResManagerAccountSelected(int resultCode) {
        if (resultCode == Activity.RESULT_OK && CoinRegistry.hasSelectedAccount(coinCode)) {
            reloadCurrentCoin();
            EosResManagerActivity_.intent(this).start();
        }
    }

    /**
     * Turns lightning on, updates the asset header theme and refreshes, so the rows reload in
     * lightning mode.
     */
    public void openLightning() {
        setLightningSelected(true);
        if (adapter != null && adapter.getAssetView() != null) {
            adapter.getAssetView().applyTheme();
        }
        refresh();
    }

    /**
     * Returns a permit. A null semaphore is ignored, matching acquire, so loads started outside a
     * refresh need no permit.
     */
    public void release(Semaphore semaphore) {
        if (semaphore != null) {
            semaphore.release();
        }
    }

    /**
     * Shows the message bar, styled for the current mode, or hides it for null. If the bar is not
     * bound, it returns before storing the notice.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNotice(UserService.Notice notice) {
        if (llNotice == null) {
            return;
        }
        this.notice = notice;
        if (notice != null) {
            boolean isBithd = WalletManager.getInstance().isCustomAccount();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // A rounded rectangle with a 26 px corner radius, filled with the mode's notice
            // colour.
            drawable.setCornerRadius(26.0F);
            drawable.setColor(getResources()
                    .getColor(isBithd ? R.color.bithd_home_notice_bg_color : R.color.home_notice_bg_color));
            llNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(notice.getLocalizedContent());
            llNotice.setBackgroundDrawable(drawable);
            Drawable icon = getResources()
                    .getDrawable(isBithd ? R.drawable.icon_bithd_home_notice_w : R.drawable.icon_home_notice_w);
            if (notice.getPic() != null) {
                // The picture is loaded without the memory cache. The mode's icon serves as both
                // placeholder and error image.
                RequestCreator request = Picasso.get().load(notice.getPic());
                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                request.placeholder(icon);
                request.error(icon);
                request.into(ivNotice);
            } else {
                ivNotice.setImageDrawable(icon);
            }
            ivClear.setImageDrawable(getResources()
                    .getDrawable(isBithd ? R.drawable.icon_bithd_clear_w : R.drawable.icon_clear_w));
            tvNotice.setTextColor(getResources()
                    .getColor(isBithd ? R.color.bithd_home_notice_color : R.color.orange));
        } else {
            llNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a selected account; without one, request 102 opens candidates after a choice. Outdated
     * firmware in WalletManager.getInstance().isCustomAccount() mode shows an upgrade prompt
     * instead.
     */
    public void openEosVote() {
        if (CoinRegistry.hasSelectedAccount(coinCode)) {
            if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.isFirmwareUpToDate(getContext())) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.messageRes(R.string.bithd_eos_need_upgrade);
                dialogBuilder.cancelText(getString(R.string.cancel));
                dialogBuilder.confirmText(getString(R.string.ok));
                ConfirmDialog dialog = dialogBuilder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(HomePageFragment.this).start();
                    }
                });
                dialog.showDialog(getFragmentManager());
            } else {
                CandidatesActivity_.intentBuilder(getActivity()).start();
            }
        } else {
            EosAccountManagerActivity_.intent(this).startForResult(102);
        }
    }

    /**
     * Confirmation that the user can't dismiss; confirming opens fiat trading.
     */
    public void showOtcAlert() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.messageRes(R.string.otc_trade_alert_title);
        dialogBuilder.cancelText(getString(R.string.cancel));
        dialogBuilder.confirmText(getString(R.string.otc_trade_alert_ok));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                openInstantTrade();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Opens the send screen that fits the coin. Taps during a refresh are ignored, and lightning
     * mode opens the lightning transfer screen.
     */
    public void openSend() {
        if (isRefreshing()) {
            return;
        }

        Coin coin = Coin.fromValue(coinCode);

        if (isLightningMode()) {
            LightninigTransferActivity_.builder(this).start();
            return;
        }

        ActivityIntentBuilder builder;
        // Coins that are none of contract chain, Algo chain, Cosmos chain, Op coin or Rosetta coin
        // use SendTxActivity_.
        if (!coin.isContractChain() && !coin.isAlgoChain() && !coin.isCosmosChain() && !coin.isOpCoin()
                && !coin.isRosettaCoin()) {
            builder = SendTxActivity_.intent(this);
        } else {
            // An EOS-family coin with no selected account opens the picker. Request 6005 opens
            // send again after a choice.
            if (coin.isEosOrForkChain() && !CoinRegistry.hasSelectedAccount(coinCode)) {
                EosAccountManagerActivity_.intent(this).startForResult(6005);
                return;
            }

            if (coin.isEosM() && WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.isFirmwareUpToDate(getContext())) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.messageRes(R.string.bithd_eos_need_upgrade);
                dialogBuilder.cancelText(getString(R.string.cancel));
                dialogBuilder.confirmText(getString(R.string.ok));
                ConfirmDialog dialog = dialogBuilder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(HomePageFragment.this).start();
                    }
                });
                dialog.showDialog(getFragmentManager());
                return;
            }

            if (coin.isEosOrForkChain()) {
                // Sending is skipped unless the current EOS account holds its permission.
                EosAccountInfo sendAccount = CoinRegistry.getSelectedAccount(CoinHelper.getCurrentEosChainCode());
                if (sendAccount == null || !sendAccount.hasPermissions()) {
                    return;
                }
                // The cached CoinDetail JSON from prefs is parsed for the EOS send screen.
                builder = EosSendTxActivity_.builderFromFragment(this).coinDetail(ApiClient2.gson.fromJson(prefs.coinDetailJson().getOr(""), CoinDetail.class));
            } else {
                // Other chains need AddressPrivateKeyUtils.checkPrivateKey to pass.
                if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                    return;
                }
                builder = SendSingleTxActivity_.intent(this);
            }
        }
        builder.start();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTools(List<HomePageTool> tools) {
        if (adapter != null) {
            adapter.setTools(tools);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshCurrencyRate() {
        adapter.setCoinRate(UserUtil.getInstance().getCnyRate(Currency.currentCurrency()));
    }

    public void openPieBank() {
        SelectCoinAssetsActivity_.intent(this).start();
    }

    /**
     * Contract-chain coins open the ETH send screen with the BigInteger balance; others open the
     * plain screen with its long value. Both use request 6010, which refreshes the page on OK.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openSendTx(PieOTCScanParser parser, BigInteger balance) {
        dismissLoading();
        if (parser.getCoin().isContractChain()) {
            ETHSendTxActivity_.createIntentBuilder(this).withCoin(parser.getCoin()).withAddress(parser.getAddress()).withBalance(balance).startForResult(6010);
        } else {
            SendTxActivity_.intent(this).mCoin(parser.getCoin()).mAddress(parser.getAddress()).balance(balance.longValue()).startForResult(6010);
        }
    }

    /**
     * The message includes the current user's validation limit. Errors while building or showing
     * the dialog are printed.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressValidationFailed() {
        try {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(getResources()
                    .getString(R.string.user_address_validation_fail, Integer.valueOf(User.getInstance().getValidationLimit())));
            dialogBuilder.build().showDialog(getFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *刷新首页系统功能、首页币种列表、首页当前币种的资产
     */
    @Override
    @Background
    public void onRefresh() {
        // Sets the load-more state from CoinHelper.isTokenHostChain before the loaders start.
        refreshLoadMoreEnabled();
        refreshTools();

        // A new one-permit Semaphore per refresh, also kept in the field. All loaders of this
        // refresh share it and hold it one at a time.
        loadTokenList(semaphore = new Semaphore(1));

        // loadUser is not @Background, so its acquire blocks this background thread until the
        // permit is free.
        loadUser(semaphore);

        if (isCosmos()) {
            // Held until the AccountFetcher balance callback fires. A null balance is stored as zero, so
            // showCoins never reads a null cosmosBalance.
            acquire(semaphore);
            AccountFetcher.fetchBalance(coinCode, "uatom", new AccountFetcher.BalanceCallback() {
                @Override
                public void onBalance(BigInteger balance) {
                    if (balance != null) {
                        cosmosBalance = balance;
                    } else {
                        cosmosBalance = BigInteger.ZERO;
                    }

                    release(semaphore);
                }
            });
        }

        // NFT chain configuration is refreshed on EVM chains before the tab-specific loads.
        if (CoinHelper.isEvmChain(coinCode)) {
            loadNftScanChains(semaphore);
        }

        if (isEvmChain()) {
            loadDeBankChains(semaphore);

            if (isDefiMode()) {
                loadDeFiProtocols(true, semaphore);
            } else if (isNftMode()) {
                loadCollections(true, semaphore);
            } else {
                // EVM chains first show the token rows that TokenBalanceMerger kept from its last
                // load,
                showCoins(true, TokenBalanceMerger.getInstance().getLastTokens());
                // then the chain's coins the server lists, which the merger keeps for the next show
                loadCoins(true, semaphore);
            }

            // EVM asset summaries start empty; loadCoinAsset runs only for other chains.
            showCoinAsset(new CoinAsset(""));
        } else {
            if (isDefiMode()) {
                loadDeFiProtocols(true, semaphore);
            } else if (isNftMode()) {
                loadCollections(true, semaphore);
            } else {
                loadCoins(true, semaphore);
            }

            loadCoinAsset(semaphore);
        }

        // Below Android 10, with the mix flag set, the feed waits for READ_PHONE_STATE. If the
        // permission must be requested, the result handler loads the feed without any semaphore.
        if (1 == getMixFlag().intValue() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            runWithPhoneStatePermission(() -> loadFeedAfterPermission());
        } else {
            loadFeed(semaphore);
        }

        loadCurrencyRate(semaphore);

        loadEosForgetMode(semaphore);

        loadCoinSupport(semaphore);

        refreshVersionBadge();

        // App verification is fetched only when DialogManagerUtil asks for it.
        if (DialogManagerUtil.getInstance().shouldCheckAppVerification()) {
            loadAppVerification(semaphore);
        }

        loadNotices(semaphore);
        if (CoinHelper.isTrxChain(coinCode) && WalletManager.getInstance().isMelrofenCurrent()) {
            loadTronEnergy(semaphore);
        }
        // The mnemonic reminder, coin notice and ongoing order loads that follow take no permit
        // and run outside the queue.
        refreshMnemonicRemind();

        loadCoinNotice();

        loadOngoingOrder();

        // A pending seed verification time is uploaded on each refresh while one is stored.
        Long time = PendingSeedVerification.getInstance().get();
        if (time != null) {
            UploadActionUtils.postVerifySeed(time, getActivity());
        }
    }

    // Keeps only protocols worth at least one unit when small assets are hidden.
    public List<DeBankProtocol> filterSmallProtocols(List<DeBankProtocol> defiProtocols) {
        // With the filter off, the input is returned unchanged, including null.
        if (!prefs.assetsFilter().getOr(Boolean.FALSE)) {
            return defiProtocols;
        }

        List<DeBankProtocol> result = new ArrayList<>();
        if (defiProtocols != null && defiProtocols.size() != 0) {
            for (DeBankProtocol protocol : defiProtocols) {
                BigDecimal totalUsd = protocol.getNetUsdValue();
                // Example: protocols worth 0.4 and 0 are dropped, while 1 and 25.5 are kept. With
                // the filter on, a null or empty input gives an empty list.
                if (totalUsd.signum() > 0 && totalUsd.compareTo(BigDecimal.ONE) >= 0) {
                    result.add(protocol);
                }
            }
        }

        return result;
    }

    public void openPieStore() {
    }

    /**
     * The DeFi tab is enabled only when getDeBankChainId finds an id for the current chain.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshDeFiTab() {
        adapter.setDeFiEnabled(!Utils.isEmpty(getDeBankChainId()));
    }

    /**
     * EVM opens the node list (6019), coins where CoinAddressChecker.isSupportedAddress holds open
     * the address manager (6003), and the rest open the account picker (6003).
     */
    @Click(R.id.v_account)
    public void onAccountClick() {
        if (CoinHelper.isEvmChain(coinCode)) {
            NodeListAcitivty_.intentBuilderFromFragment(this).mCoinCode(coinCode).startForResult(6019);
        } else if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode).withCurAddress(CoinHelper.getStoredCoinCode()).startForResult(6003);
        } else {
            EosAccountManagerActivity_.intent(this).startForResult(6003);
        }
    }

    /**
     * The coin picker returns 6012 with the new code in CHANGE_COIN_CODE.
     */
    @Click(R.id.fl_select_coin)
    public void onSelectCoinClick() {
        CoinSystemActivity_.intentBuilder(this).startForResult(6012);
    }

    /**
     * Closes paging when there is nothing to page from, and stops the spinner and footer.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishLoadMore() {
        setRefreshing(false);
        adapter.setNoMoreData(true);
        adapter.setLoading(false);
    }

    /**
     * Without a selected account, request 6017 opens forget mode after a choice. Otherwise forget
     * mode opens directly, and 6016 redraws the switch when it returns.
     */
    @Click(R.id.v_eos_forget_mode)
    public void onEosForgetModeClick() {
        if (!CoinHelper.isEosFamilyChain(coinCode)) {
            return;
        }
        if (!CoinRegistry.hasSelectedAccount(coinCode)) {
            EosAccountManagerActivity_.intent(this).startForResult(6017);
        } else {
            EosForgetModeActivity_.intent(this).startForResult(6016);
        }
    }

    public void openLoan() {
        openDc();
    }

    /**
     * Selected account name for account coins, else null. Loaders use it as the cache key when
     * there is no stored address.
     */
    public String getEosAccountName() {
        if (CoinHelper.isAccountCoin(coinCode) && CoinRegistry.hasSelectedAccount(coinCode)) {
            return CoinRegistry.getSelectedAccountName(coinCode);
        }
        return null;
    }

    /**
     * Dismisses only when the dialog is added, so extra calls from several paths do nothing.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissLoading() {
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets the adapter's no-more flag from CoinHelper.isTokenHostChain(coinCode); does nothing
     * before the adapter exists.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshLoadMoreEnabled() {
        BaseListAdapter loadMoreAdapter = adapter;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setNoMoreData(CoinHelper.isTokenHostChain(coinCode));
        }
    }

    @Click(R.id.v_lightning)
    public void onLightningClick() {
        if (isRefreshing()) {
            return;
        }
        // Turning lightning on asks for confirmation unless prefs.lightningNoPrompt() is set. The "no longer
        // prompt" button sets that pref and still opens lightning.
        if (!ivSwitch.isSelected()) {
            if (prefs.lightningNoPrompt().getOr(Boolean.FALSE)) {
                openLightning();
            } else {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.message(getString(R.string.lightning_open_message));
                dialogBuilder.confirmText(getString(R.string.bithd_upgrade_notice_sure));
                dialogBuilder.cancelText(getString(R.string.no_longer_prompt));
                ConfirmDialog dialog = dialogBuilder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        openLightning();
                    }
                });
                dialog.setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        prefs.edit().lightningNoPrompt().put(true).apply();
                        openLightning();
                    }
                });
                dialog.showDialog(getFragmentManager());
            }
        } else {
            setLightningSelected(false);
            if (adapter != null && adapter.getAssetView() != null) {
                adapter.getAssetView().applyTheme();
            }
            refresh();
        }
    }

    /**
     * Only BTC is supported. The code is upper-cased before it is compared with Coin.BTC.code; any
     * other code shows a not-supported toast.
     */
    public void openAccelerate() {
        if (!coinCode.toUpperCase().equals(Coin.BTC.code)) {
            ToastUtils.showInFragment(this, String.format(getString(R.string.coin_not_support_feature), CoinHelper.getSimpleCode(coinCode)));
            return;
        }
        TxAccelerateModeActivity_.intentBuilder(this).start();
    }

    public String getDeBankChainId() {
        // Same lookup as isDefiMode. It returns DeBank's id for the current chain, or null.
        // Non-EVM coins use CoinHelper.getEvmChainKey.
        if (isEvmChain()) {
            if (deBankChains != null && deBankChains.size() != 0) {
                long currentChainId = RpcManager.getInstance().getChainId();

                for (DeBankChain item : deBankChains) {
                    if (item.getChainId() != null && item.getChainId().longValue() == currentChainId) {
                        return item.getId();
                    }
                }
            }

            return null;
        }
        return CoinHelper.getEvmChainKey(coinCode);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoading() {
        loadingDialog.show(getFragmentManager());
    }

    public final void setRefreshing(boolean show) {
        if (refresher != null) {
            refresher.setRefreshing(show);
        }
    }

    /**
     * The notification screen returns 6018, which redraws the update badge.
     */
    @Click(R.id.v_notification)
    public void onNotificationClick() {
        NotificationActivity_.builderFromFragment(this).startForResult(6018);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEth2MarketNotFound() {
        dismissLoading();
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.message(getString(R.string.eth20_exchange_trading_not_font));
        dialogBuilder.build().showDialog(getFragmentManager());
    }

    /**
     * Queues an alert dialog for Alert-type notices. Both buttons store its id as
     * lastAlertNoticeId, so loadNotices does not offer it again. Confirm also opens its URL when
     * there is one.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNoticeAlert(UserService.Notice alert) {
        if (alert != null && alert.isAlert()) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(alert.getLocalizedContent());
            dialogBuilder.confirmText(getString(R.string.go_see));
            dialogBuilder.cancelText(getString(R.string.cancel));
            ConfirmDialog dialog = dialogBuilder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isEmpty(alert.getUrl())) {
                        NotificationFunctionUtils.open(alert.getUrl(), getActivity());
                    }
                    prefs.edit().lastAlertNoticeId().put(alert.getNoticeId()).apply();
                }
            });
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().lastAlertNoticeId().put(alert.getNoticeId()).apply();
                }
            });
            dialog.setDismissible(false);
            DialogManagerUtil.getInstance().add(dialog, DialogManagerUtil.Function.NoticeAlert);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // accessChecker sees every result and never stops the chain below.
        if (accessChecker != null) {
            accessChecker.onActivityResult(requestCode, resultCode, data);
        }
        // A saved custom RPC is handled like a coin refresh event.
        if (requestCode == ActivityResults.REQUEST_CUSTOM_RPC && resultCode == Activity.RESULT_OK) {
            onEventMainThread(new HomePageCoinRefreshEvent("customrpc"));
            return;
        }
        // authHelper and dappHelper return true for results they own. Those results skip
        // everything below, including the version checker at the end.
        if (authHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (dappHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 6018) {
            refreshVersionBadge();
            return;
        }
        if (requestCode == 6011 && resultCode == Activity.RESULT_OK) {
            refresh();
            return;
        }
        // seedWriteAgainUtil can claim its own results; the null check covers a missing helper.
        if (seedWriteAgainUtil != null && seedWriteAgainUtil.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // A 6000 OK result opens the account picker with 108, and a 108 OK result below is handled
        // like an account change.
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            EosAccountManagerActivity_.intent(this).startForResult(108);
            return;
        }
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            onAccountChanged(Activity.RESULT_OK);
            return;
        }
        // Result code 6004 from the tools screen (request 6002) is handled like an account change.
        if (requestCode == 6002 && resultCode == 6004) {
            onAccountChanged(Activity.RESULT_OK);
            return;
        }
        if (requestCode == 6016) {
            refreshForgetMode();
            return;
        }
        // 6005 and 6006 come from openSend and openReceive when no account was selected. With one
        // now chosen, the coin reloads and the original action continues.
        if ((requestCode == 6005 || requestCode == 6006) && resultCode == Activity.RESULT_OK && CoinRegistry.hasSelectedAccount(coinCode)) {
            reloadCurrentCoin();
            if (requestCode == 6005) {
                openSend();
                return;
            }
            if (requestCode == 6006) {
                MyReceiveAddressActivity_.createIntentBuilder(this).setAddress(CoinRegistry.getSelectedAccount(coinCode).getAccountName()).start();
                return;
            }
        }
        // 6007 reopens the scanned account creation while the stored request is still valid.
        if (requestCode == 6007 && resultCode == Activity.RESULT_OK) {
            if (scanCreateAccount != null && scanCreateAccount.isValid()) {
                EosCreateAccountDetailActivity_.createBuilderFromFragment(this).createWay(EosCreateAccountDetailActivity.CreateWay.QrCode).scanAccount(scanCreateAccount)
                        .startForResult(6008);
                return;
            }
        }
        // Node list result: back to the Currency tab, and the title and account line are redrawn
        // for the new RPC.
        if (requestCode == 6019 && resultCode == Activity.RESULT_OK) {
            resetAssetsType();
            refreshCoinTitle(true);
            return;
        }
        // Only results not claimed above reach the base class and the handlers after it.
        super.onActivityResult(requestCode, resultCode, data);
        // Successful send (6010) and account creation (6008) refresh the page. A 6009 result
        // refreshes for any result code.
        if ((requestCode == 6010 || requestCode == 6008) && resultCode == Activity.RESULT_OK) {
            refresh();
        }
        if (requestCode == 6009) {
            refresh();
        }
        if (requestCode == 6002 && resultCode == Activity.RESULT_OK) {
            // MY_TOOLS is a comma list of tool codes. Unknown codes are skipped and More is added
            // when missing. Example: "A,X,B" with X unknown gives [A, B, More].
            String myTools = data.getStringExtra("MY_TOOLS");
            if (myTools != null) {
                ArrayList<HomePageTool> tools = new ArrayList<>();
                String[] codes = myTools.split(",");
                for (String code : codes) {
                    HomePageTool tool = HomePageTool.fromCode(code);
                    if (tool != null) {
                        tools.add(tool);
                    }
                }
                HomePageTool more = HomePageTool.More;
                if (!tools.contains(more)) {
                    tools.add(more);
                }
                showTools(tools);
            }
        }
        if (requestCode == 6012 && resultCode == Activity.RESULT_OK) {
            // Picking the same non-EVM coin, upper-cased coinCode equal to the returned code,
            // returns at once and also skips the version checker. EVM chains reload even for the
            // same code.
            String coin = data.getStringExtra("CHANGE_COIN_CODE");
            if (!CoinHelper.isEvmChain(coinCode) && coinCode.toUpperCase().equals(coin)) {
                return;
            }

            // The new code drives the title, forget-mode switch, tools and adapter before
            // loadCache shows cached data and refreshes.
            coinCode = coin;
            resetAssetsType();

            String coinName = CoinHelper.isEvmChain(coinCode) ? RpcManager.getInstance().getSymbol().toUpperCase() : CoinHelper.getSimpleCode(coinCode);
            ToastUtils.show(getActivity(), getString(R.string.coin_switch_success, coinName));

            refreshCoinTitle(true);

            refreshForgetMode();

            adapter.setTools(HomePageTool.getShowTools(coinCode, prefs.myToolsPref().getOr(null), true));

            adapter.setCoinCode(coinCode);

            loadCache();
        }
        // The version checker gets every result that was not claimed earlier.
        getVersionChecker().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers with EventBus once. The check avoids registering twice when the fragment attaches
     * again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetach();
    }

    /**
     * Removes the event if it was sticky, so it is not delivered again, then starts the split user
     * check or ends the split.
     */
    @Subscribe
    public void onEvent(RegisterEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isSuccess()) {
            showLoading();
            checkSplitUser(event.getCoin());
        } else {
            onSplitFinished(false);
        }
    }

    /**
     * Handles only split signing results; other SignTxEvents are left alone.
     */
    @Subscribe
    public void onEvent(SignTxEvent event) {
        if (event.isSplit()) {
            EventBus.getDefault().removeStickyEvent(event);
            if (event.isSuccess()) {
                // Tx ids are joined with commas: [11, 12] gives "11,12".
                StringBuilder txIds = new StringBuilder();
                Iterator iterator = event.getTxIds().iterator();
                while (iterator.hasNext()) {
                    txIds.append(((Long) iterator.next()).longValue() + ",");
                }
                if (txIds.length() > 0) {
                    txIds.deleteCharAt(txIds.length() - 1);
                }
                StringBuilder signatures = new StringBuilder();
                for (String signature : event.getSignatures()) {
                    // Comma-joined signatures are split and joined again. For BCHSV and BCHA the
                    // first part of each is dropped: "x,y,z" gives "y,z" for BCHSV and "x,y,z" for
                    // other coins.
                    if (signature.contains(",")) {
                        String[] parts = signature.split(",");
                        for (int i = 0; i < parts.length; i++) {
                            if (event.getCoin() != Coin.BCHSV && event.getCoin() != Coin.BCHA || i != 0) {
                                signatures.append(parts[i] + ",");
                            }
                        }
                        continue;
                    }
                    signatures.append(signature + ",");
                }
                if (signatures.length() > 0) {
                    signatures.deleteCharAt(signatures.length() - 1);
                }
                showLoading();
                // An empty prefix is passed, so BCD submits an empty string and other coins submit
                // null.
                submitSplitSignatures(txIds.toString(), signatures.toString(), event.getCoin(), "");
            } else {
                onSplitFinished(false);
            }
        }
    }

    /**
     * AdEvent and most events below reload the whole page through refresh.
     */
    @Subscribe
    public void onEventMainThread(AdEvent event) {
        refresh();
    }

    @Subscribe
    public void onEventMainThread(AdsRefreshEvent event) {
        refresh();
    }

    @Subscribe
    public void onEventMainThread(CoinNoticeBadgeEvent event) {
        loadCoinNotice();
    }

    /**
     * Reloads only the rates, outside any refresh's permit.
     */
    @Subscribe
    public void onEventMainThread(CurrencyUpdateEvent event) {
        loadCurrencyRate(null);
    }

    /**
     * Account changes redraw the account line. Coins and assets reload when the event's code
     * passes CoinAddressChecker.isSupportedAddress or the current coin is EOS-family; the first
     * case also asks swap views to refresh.
     */
    @Subscribe
    public void onEventMainThread(EosAccountRefressh event) {
        refreshAccountName(false);

        if (!Utils.isEmpty(event.coinCode) && CoinAddressChecker.isSupportedAddress(event.coinCode)) {
            refreshAccount();
            EventBus.getDefault().post(new SwapPaymentRefreshEvent("refresh"));
        } else if (CoinHelper.isEosFamilyChain(coinCode)) {
            refreshAccount();
        }
    }

    @Subscribe
    public void onEventMainThread(ExchangeOrderRefreshEvent event) {
        refresh();
    }

    /**
     * Reloads only the feed, without a permit.
     */
    @Subscribe
    public void onEventMainThread(FeedRefreshEvent feedRefreshEvent) {
        loadFeed(null);
    }

    @Subscribe
    public void onEventMainThread(HomePageCoinRefreshEvent event) {
        // A coin that fails CoinHelper.isEnabledCoin is replaced by ETH and init runs again. Otherwise the title
        // updates and a refresh starts.
        if (!CoinHelper.isEnabledCoin(coinCode)) {
            prefs.edit().currentCoin().put(Coin.ETH.getCode()).apply();
            // When the current coin fails CoinHelper.isEnabledCoin, prefs switch to ETH, but init
            // runs again only on API level 18 and above.
            if (Build.VERSION.SDK_INT >= 18) {
                init();
            }
        } else {
            refreshCoinTitle(false);
            refresh();
        }
    }

    @Subscribe
    public void onEventMainThread(InstantOrderRefreshEvent event) {
        refresh();
    }

    @Subscribe
    public void onEventMainThread(MultisigOrderEvent event) {
        refresh();
    }

    @Subscribe
    public void onEventMainThread(OrderEvent event) {
        refresh();
    }

    @Subscribe
    public void onEventMainThread(PhoneVerifyEvenet phoneVerifyEvenet) {
        refresh();
    }

    /**
     * Sticky and on the main thread: an event posted before registration is delivered when the
     * fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PledgeOrderRefreshEvent event) {
        refresh();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        event.message.equals("SplitRefresh");
        refresh();
    }

    @Subscribe
    public void onEventMainThread(ToolBadgeEvent event) {
        refreshTools();
    }

    @Subscribe
    public void onEventMainThread(ViewMnemonicEvent event) {
        refreshMnemonicRemind();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * The version checker is offered the result first. Code 6 (camera and storage, from the ScanQr
     * tool) starts scanning only if the first permission was granted. Code 7 (phone state) loads
     * the feed whether or not it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getVersionChecker().onRequestPermissionsResult(requestCode, permissions, grantResults))
            return;

        switch (requestCode) {
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    ScanActivity_.builder(this).startForResult(5);
                else {
                    ToastUtils.showInFragment(this, getResources().getString(R.string.request_permission_camera));
                }
                break;
            case 7:
                loadFeed(null);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Clears paused before the checks below, so they are not skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        checkVersion();
        checkUser();
        refreshVersionBadge();
    }

    /**
     * Finds or creates a session for the scanned coin and opens the send screen with its balance.
     * A session user that fails User.isValid for the coin, or a login result that fails it, ends
     * in the validation-failure dialog. A RetrofitError only closes the loading dialog.
     */
    @Background
    public void prepareUser(PieOTCScanParser parser) {
        try {
            Coin coin = parser.getCoin();
            String code = coin.getCoinPathCode().toLowerCase();
            User sessionUser = ApiClient2.getService(UserService.class).getUser(coin.getCoinPathUrl(), WalletManager.getInstance().getPendingToken());
            BigInteger balance;
            if (sessionUser != null && sessionUser.getAddress() != null) {
                if (User.isValid(sessionUser, coin)) {
                    balance = sessionUser.getBalanceInteger();
                    openSendTx(parser, balance);
                    return;
                }
            } else {
                HDSeed seed = HDSeed.getInstance();
                CoinAccount account = seed.getAccount(coin);
                UserService.NonceResult nonceResult = ApiClient2.getService(UserService.class).getLoginNonce(code, account.getXpub());
                // Same challenge signing as in prepareEthUser, but for the scanned coin's account.
                byte[] random = new byte[16];
                new SecureRandom().nextBytes(random);
                String nonceToken = CoinUtils.toHexString(Sha256Hash.of(random).getBytes());
                String msg = String.format("bitid://melrofen.com/password/%s/nonce/%s", nonceToken, nonceResult.getNonce());
                String sig = seed.getBitIdKey().signMessage(msg);
                String splitCoinSig = account.getSigner().signMessage(msg);

                User user = ApiClient2.getService(UserService.class).login(code, account.getXpub(), nonceToken, sig, splitCoinSig);
                if (User.isValid(user, coin)) {
                    balance = user.getBalanceInteger();
                    openSendTx(parser, balance);
                    return;
                }
            }

            showAddressValidationFailed();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Taps during a refresh are ignored. When seedWriteAgainUtil.check returns false, receive
     * opens now; when it returns true, the helper takes over with a runnable that opens receive.
     */
    public void checkSeedAndReceive() {
        if (isRefreshing()) {
            return;
        }
        if (!seedWriteAgainUtil.check(new Runnable() {
            @Override
            public void run() {
                openReceive();
            }
        })) {
            openReceive();
        }
    }

    /**
     * Queues the verification dialog with the first URL or null, clears the showing flag when it
     * is dismissed, and returns the permit taken in loadAppVerification.
     */
    @UiThread
    public void showAppVerification(String url, Semaphore semaphore) {
        AppVerificationDialogFragment_.FragmentBuilder_ a = AppVerificationDialogFragment_.builder();
        a.appName(url);
        AppVerificationDialogFragment dialog = a.build();
        dialog.setDismissCallback(new Runnable() {
            @Override
            public void run() {
                DialogManagerUtil.getInstance().setAppVerificationShowing(false);
            }
        });
        DialogManagerUtil.getInstance().add(dialog, DialogManagerUtil.Function.AppVerification);
        release(semaphore);
    }

    /**
     * BCD first fetches the split-coin addresses and passes them as signPrefix arguments; other
     * coins sign without any. A fetch error ends the split.
     */
    @Background
    public void signSplit(List<TxService.TxSigningInfo> unsignedTxs, Coin coin) {
        if (coin == Coin.BCD) {
            try {
                signSplitTxs(unsignedTxs, coin, ApiClient2.getService(TxService.class).getSplitCoinInfo(Coin.BCD.getCoinPathCode().toLowerCase()).getAddresses());
            } catch (RetrofitError e) {
                e.printStackTrace();
                onSplitFinished(false);
            }
        } else {
            signSplitTxs(unsignedTxs, coin);
        }
    }

    /**
     * Request 102 from openEosVote. An OK result reloads the coin and opens the candidates screen.
     */
    @OnActivityResult(102)
    @UiThread
    public void onVoteAccountSelected(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            reloadCurrentCoin();
            CandidatesActivity_.intentBuilder(getActivity()).start();
        }
    }

    /**
     * Shows the obtainable amount, formatted in the coin's unit. Confirm shows loading and signs;
     * cancel ends the split as failed.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmSplit(List<TxService.TxSigningInfo> unsignedTxs, Coin coin, long txAmount) {
        String coinAmount = UnitUtil.format(txAmount, coin.getBitcoinUnit());
        String message = getResources().getString(R.string.can_get_how_many_bcc, coinAmount, coin.getSimpleCoincode());
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.message(message);
        dialogBuilder.confirmText(getResources().getString(R.string.split_bitcoin_ok));
        dialogBuilder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showLoading();
                signSplit(unsignedTxs, coin);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                onSplitFinished(false);
            }
        });
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Total amount the split yields. SAFE sums the outputs of each tx's default builder. Other
     * coins add each tx's unsigned previous outputs minus its fee, and BCHSV and BCHA count only
     * txs whose code matches the first. Example: (a, 1000, fee 100), (a, 500, fee 50), (b, 800,
     * fee 80) give 1350 for BCHSV.
     */
    public long getSplitAmount(List<TxService.TxSigningInfo> unsignedTxs, Coin coin) {
        long amount = 0;
        if (unsignedTxs != null && unsignedTxs.size() != 0) {
            String code = null;
            for (int i = 0; i < unsignedTxs.size(); i++) {
                TxService.TxSigningInfo txSigningInfo = unsignedTxs.get(i);
                if (coin == Coin.SAFE) {
                    for (RawOut out : txSigningInfo.unsignedTx.getDefaultTxBuilder().getOutputs()) {
                        amount += out.getValue();
                    }
                } else {
                    if (coin == Coin.BCHSV || coin == Coin.BCHA) {
                        if (Utils.isEmpty(code)) {
                            code = txSigningInfo.coinCode;
                        } else if (!code.equals(txSigningInfo.coinCode)) {
                            continue;
                        }
                    }

                    amount += txSigningInfo.unsignedTx.sumPrevOutValuesExcluding(txSigningInfo.noSignIndexs) - txSigningInfo.unsignedTx.fee;
                }
            }
        }
        return amount;
    }

    /**
     * Switches the adapter to the NFT tab unless it is showing DeFi, then shows the list, closes
     * paging and ends the spinner.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCollectionsLoaded(boolean isRefresh, List<OpenSeaCollection> list) {
        if (isNftMode() && adapter.getAssetsType() != AssetsType.DEFI) {
            adapter.setAssetsType(assetsType);
        }
        adapter.setCollections(list);
        adapter.setNoMoreData(true);
        finishLoading(isRefresh);
    }

    /**
     * Continues only with at least one tx and a positive total. Otherwise it ends the split and
     * shows a toast that the fee is not enough.
     */
    @Background
    public void loadSplitTxs(Coin coin) {
        try {
            List<TxService.TxSigningInfo> unsignedTxs = ApiClient2.getService(TxService.class).getSplitTxs(coin.getCoinPathCode().toLowerCase());
            if (unsignedTxs != null && unsignedTxs.size() > 0 && getSplitAmount(unsignedTxs, coin) > 0) {
                confirmSplit(unsignedTxs, coin, getSplitAmount(unsignedTxs, coin));
            } else {
                onSplitFinished(false);
                showSplitFeeNotEnough();
            }
        } catch (RetrofitError e) {
            onSplitFinished(false);
            showError(e);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        setRefreshing(true);
        adapter.setLoading(true);

        onRefresh();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoins(boolean isRefresh, List<CoinDetail> list) {
        // CoinHelper.isAlgoGxcCkbCfxSolChain coins are cached without an address, except for CoinHelper.isAlgoChain and CoinHelper.isCkbChain, whose lists
        // are saved after loadOpTokens.
        if (CoinHelper.isAlgoGxcCkbCfxSolChain(coinCode) && isRefresh && !CoinHelper.isAlgoChain(coinCode) && !CoinHelper.isCkbChain(coinCode)) {
            CoinsCacheUtil.getInstance().cacheCoins(coinCode, null, list);
        }

        if (isRefresh) {
            // The merge path runs unless lightning or Cosmos is on with a non-empty list. && binds
            // before ||, so a null or empty list takes this path.
            if (!isLightningMode() && !isCosmos() || list == null || list.size() <= 0) {
                List<CoinDetail> more = mergeCoinDetails(list);
                if (more != null && more.size() > 0) {
                    adapter.setCoins(coinCode, more);
                } else {
                    adapter.setCoins(coinCode, list);
                }
            } else {
                // Lightning and Cosmos show only the first row. Its balance becomes
                // lightningBalance for BTC, or cosmosBalance for Atom.
                CoinDetail coinDetail = list.get(0);
                if (coinDetail.getCode().equals(Coin.BTC.getCode())) {
                    coinDetail.setBalance(lightningBalance.toString());
                } else if (isCosmos()) {
                    coinDetail.setBalance(cosmosBalance.toString());
                }

                List<CoinDetail> coins = new ArrayList<>();
                coins.add(coinDetail);
                adapter.setCoins(coinCode, coins);
            }

            // Paging stays open only when shouldShowMore allows it.
            if (!shouldShowMore()) {
                adapter.setNoMoreData(true);
            } else {
                adapter.setNoMoreData(false);
            }

            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!prefs.showScrollHint().getOr(Boolean.FALSE)) {
                        try {
                            if (!isAdded()) {
                                return;
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 500);
        } else if (list != null && list.size() > 0) {
            // A later page is appended to the rows in the adapter's own list. An empty page only
            // closes loading more.
            List<CoinDetail> coinDetails = adapter.getCoins();
            if (coinDetails != null) {
                coinDetails.addAll(list);
                adapter.setCoins(coinCode, coinDetails);
            }

            adapter.setNoMoreData(false);
        } else {
            adapter.setNoMoreData(true);
        }

        // For EVM, Solana and TRX, loading continues until TokenBalanceMerger returns balances,
        // and applyCurrencyBalances ends it. Other chains end it here.
        if (supportsCurrencyBalance() && list != null && list.size() > 0) {
            TokenBalanceMerger.getInstance().loadBalances(coinCode, list, balances -> onCurrencyBalancesLoaded(isRefresh, balances));
        } else {
            finishLoading(isRefresh);
        }

        // A UserEvent is posted on every call, after any balance load has been started.
        EventBus.getDefault().post(new UserEvent());
    }

    public AppUpdateChecker getVersionChecker() {
        if (versionChecker == null) {
            versionChecker = new AppUpdateChecker(this);
        }
        return versionChecker;
    }

    /**
     * Reloads coins and assets after an account change, without a permit.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshAccount() {
        setRefreshing(true);
        adapter.setLoading(true);
        adapter.setNoMoreData(CoinHelper.isTokenHostChain(coinCode));
        loadCoinAsset(null);
        loadCoins(true, null);
    }

    /**
     * A cached feed is used only if it was cached in the same WalletManager.getInstance().isCustomAccount() mode.
     */
    public void loadCachedFeed() {
        try {
            DataCacheObject cacheObject = DataCacheManager.getInstance().getFeed();
            if (cacheObject != null && cacheObject.isBithd() == WalletManager.getInstance().isCustomAccount() && !Utils.isEmpty(cacheObject.getData())) {
                Feed feed = ApiClient2.gson.fromJson(cacheObject.getData(), Feed.class);
                if (feed != null) {
                    showFeed(feed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openEth2Exchange() {
        showLoading();
        loadEth2Market();
    }

    /**
     * Used when returning to the Currency tab with no rows shown; loads a first page without a
     * permit.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshCoins() {
        setRefreshing(true);
        adapter.setLoading(true);
        loadCoins(true, null);
    }

    /*
     *刷新界面的下拉动画的处理
     */
    public final void initRefreshLayout() {
        // The listener is set first. loadCache runs 200 ms later and starts a full refresh after
        // showing cached data.
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCache();
            }
        }, 200);
    }

    /**
     * Used when the NFT tab opens with nothing cached or shown; loads collections without a
     * permit.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshCollections() {
        refresher.setRefreshing(true);
        adapter.setLoading(true);
        loadCollections(true, null);
    }

    /**
     * Shows the parsed error message. The confirm action is empty, so the button only closes the
     * dialog.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.message(ApiErrorParser.getErrorMessage(error));
        dialogBuilder.confirmText(getResources().getString(R.string.ok));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
            }
        });
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Builds the adapter once, with the current tools, the balance-hidden pref and the tab, and
     * wires every list event to this fragment. Later calls only update its coin code. In both
     * cases the RecyclerView gets a new layout manager and the adapter again.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new HomePageAdapter(coinCode, HomePageTool.getShowTools(coinCode, prefs.myToolsPref().getOr(null), true), prefs.balanceHidden().getOr(Boolean.FALSE), assetsType, new HomePageAdapter.Listener() {
                @Override
                public void onToolSelected(HomePageTool tool) {
                    ActivityIntentBuilder builder;
                    switch (tool) {
                        case Loan:
                            // Most tools stop unless AddressPrivateKeyUtils.checkPrivateKey passes
                            // and WalletManager.showRecoverTip(this) returns false. Both checks run in that order.
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openLoan();
                            return;
                        case InstantTrade:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openInstantTrade();
                            return;
                        // Trade entries that don't check the private key still stop when
                        // WalletManager.showRecoverTip returns true.
                        case OKUTrade:
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            TradeNavigator.openOkuTrade((BaseActivity) getActivity());
                            return;
                        case PureTrade:
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            TradeNavigator.openPureTrade((BaseActivity) getActivity(), coinCode);
                            return;
                        case PieBank:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openPieBank();
                            return;
                        case PieStore:
                            openPieStore();
                            return;
                        case Otc:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            showOtcAlert();
                            return;
                        case CoinExchange:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openCoinExchange();
                            return;
                        case Accelerate:
                            openAccelerate();
                            return;
                        // The contract tool checks the private key but does not show the recover
                        // tip.
                        case CommonContrat:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            showCommonContracts();
                            return;
                        case TokenFactory:
                            // Restricted RPCs stop the token factory first. The options appear
                            // only for chains where CoinHelper.isTrxOrEvmNonVnsChain holds and no
                            // recover tip was shown.
                            if (RpcManager.isRestricted(HomePageFragment.this, coinCode)) {
                                return;
                            }
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (!WalletManager.showRecoverTip(HomePageFragment.this) && CoinHelper.isTrxOrEvmNonVnsChain(coinCode)) {
                                showTokenFactoryOptions();
                            }
                            return;
                        case EosVote:
                            openEosVote();
                            return;
                        // Cases that set builder break out of the switch to the single start call
                        // below it.
                        case Vote:
                            builder = TrxVoteActivity_.newBuilder(HomePageFragment.this);
                            break;
                        case ResMananger:
                            openEosResManager();
                            return;
                        case CreateEOSAccount:
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openCreateEosAccount();
                            return;
                        case Exchange:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openExMarkets();
                            return;
                        case AddressBook:
                            openAddressBook();
                            return;
                        case MessageSign:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            showMessageSignOptions();
                            return;
                        case TxFlow:
                            openTradeRecord();
                            return;
                        case Guarantee:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openGuarantee();
                            return;
                        case More:
                            openAllTools();
                            return;
                        case Rex:
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            // Opens the Rex web page from HomePageTool as a dapp for the EOSM
                            // code.
                            builder = BPWebActivity_.intentBuilder(getContext()).webUrl(HomePageTool.getRexUrl()).dappUrl(true).coinCode(Coin.EOSM.code);
                            break;
                        case BithdMananger:
                            // Devices below KITKAT only get a not-supported message.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                dialogBuilder.message(getResources().getString(R.string.bithd_sdk_not_support));
                                dialogBuilder.confirmText(getResources().getString(R.string.ok));
                                dialogBuilder.build().showDialog(getFragmentManager());
                                return;
                            }

                            // On the device model named here, the Bluetooth settings are offered
                            // first when Bluetooth is off.
                            if ("MIX 2".equals(Build.MODEL)) {
                                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
                                    ConfirmDialogBuilder.DialogBuilder build = ConfirmDialogBuilder.builder();
                                    build.messageRes(R.string.bithd_blue_msg_open);
                                    ConfirmDialog dialog = build.build();
                                    dialog.setOnConfirm(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                            startActivity(intent);
                                        }
                                    });
                                    dialog.showDialog(getFragmentManager());
                                    return;
                                }
                            }

                            builder = AccountManagerActivity_.createIntentBuilder(getContext());
                            break;
                        case ShowEosPubKey:
                            builder = BithdEosPublicKeyActivity_.intent(getContext());
                            break;
                        case CashTrade:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                                return;
                            }
                            openCashTrade();
                            return;
                        case CosmosStaking:
                            openCosmosStaking();
                            return;
                        case GasStation: {
                            // The gas station works on the chain's main coin when CoinHelper.getMainChainCoin maps the
                            // code to one. It is skipped when CoinHelper.isBtc holds and WalletManager.getInstance().isMelrofenColdCurrent() is
                            // true.
                            String code = coinCode;
                            if (CoinHelper.getMainChainCoin(code) != null) {
                                code = CoinHelper.getMainChainCoin(code).getCode();
                            }
                            if (!AddressPrivateKeyUtils.checkPrivateKey(code, HomePageFragment.this)) {
                                return;
                            }
                            if (CoinHelper.isBtc(code) && WalletManager.getInstance().isMelrofenColdCurrent()) {
                                return;
                            }
                            openGasStation(code);
                            return;
                        }
                        case TrxStation:
                            openTrxStation();
                            return;
                        case MultSend:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            // The loading dialog stays until the batch coin tabs are fetched.
                            showLoading();
                            loadBatchTxCoins();
                            return;
                        case Multisig:
                            // In WalletManager.getInstance().isCustomAccount() mode the multisig
                            // list opens directly. Otherwise the fee orders decide which screen
                            // opens.
                            if (WalletManager.getInstance().isCustomAccount()) {
                                builder = MultisigListActivity_.fragmentIntentBuilder(HomePageFragment.this);
                                break;
                            }
                            showLoading();
                            loadMultisigOrders();
                            return;
                        case TronEnergyRent:
                            // Energy rent opens as a dapp only on TRX chains when the wallet check
                            // on this line passes and the configured URL is not empty. Otherwise
                            // the tap does nothing.
                            if (CoinHelper.isTrxChain(coinCode) && WalletManager.getInstance().isMelrofenCurrent()) {
                                String url = SystemConfigCache.getInstance().getConfigValue();
                                if (!Utils.isEmpty(url)) {
                                    DappLauncher.getInstance().openDapp(getActivity(),
                                            new Dapp(getString(R.string.tron_energy_rent_tool), url, Coin.TRX.getCode()), dappHelper);
                                }
                            }
                            return;
                        case ScanQr:
                            // Scanning needs camera and storage permission. If either is missing,
                            // both are requested with code 6, and the result handler starts the
                            // scan.
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                ScanActivity_.builder(HomePageFragment.this).startForResult(5);
                                return;
                            }
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                            return;
                        case EosRegister:
                            // Mainnet registration is not offered in
                            // WalletManager.getInstance().isCustomAccount() mode; a toast says so.
                            if (!WalletManager.getInstance().isCustomAccount()) {
                                builder = EosMainnetRegisterAvtivity_.intent(HomePageFragment.this);
                                break;
                            }
                            ToastUtils.showInFragment(HomePageFragment.this, getString(R.string.bithd_not_support));
                            return;
                        case MyAddress: {
                            ActionSheetBuilder addressBuilder = ActionSheetBuilder.create(getContext());
                            addressBuilder.setCancelText(R.string.cancel);
                            addressBuilder.setItems(getResources().getString(R.string.address_history_receive), getResources().getString(R.string.address_history_changed));
                            addressBuilder.setListener(new ActionSheetBuilder.ActionSheetListener() {
                                @Override
                                public boolean onItemSelected(ActionSheetDialog dialog, int which) {
                                    // Item 1 lists receive (external) addresses and item 2 change
                                    // (internal) ones, without signing.
                                    if (which > 0) {
                                        HDSeed.Path path = which == 1 ? HDSeed.Path.External : HDSeed.Path.Internal;
                                        MyAddressHistoryActivity_.intentFor(HomePageFragment.this).withPath(path).withSign(false).start();
                                    }

                                    return false;
                                }
                            });
                            addressBuilder.build().show();
                            return;
                        }
                        case Wealth:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            builder = WealthListActivity_.newIntentBuilder(HomePageFragment.this);
                            break;
                        case MovCrossChain:
                            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, HomePageFragment.this)) {
                                return;
                            }
                            builder = MovCrossChainActivity_.intent(HomePageFragment.this);
                            break;
                        case CKBUpgrade:
                            builder = NervosAddressActivity_.createIntentBuilder(getContext());
                            break;
                        case DetectTokenApprovalContract:
                            detectApproval();
                            return;
                        case Defragment:
                            builder = DefragmentActivity_.intent(HomePageFragment.this);
                            break;
                        case OasisTestnet:
                            if (CoinHelper.isOasis(coinCode)) {
                                builder = OasisSendTxActivity_.intent(HomePageFragment.this);
                                break;
                            }
                            return;
                        case OasisStaking:
                            openOasisStaking();
                            return;
                        case ETH2Exchange:
                            openEth2Exchange();
                            return;
                        case GenerateAddress:
                            // Batch address generation reuses the address manager and returns 6003
                            // like an account change.
                            if (CoinAddressChecker.isSupportedAddress(coinCode)) {
                                MultAddressManagerActivity_.intentBuilder(HomePageFragment.this).withCoinCode(coinCode).withCurAddress(CoinHelper.getStoredCoinCode()).withBatchGenerateAddress(true).startForResult(6003);
                            }
                            return;
                        case CustomRPC:
                            // Custom RPC returns REQUEST_CUSTOM_RPC, which onActivityResult treats
                            // as a coin refresh.
                            if (WalletManager.getInstance().isMelrofenCurrent()) {
                                RPCCustomNodeActivity_.intentForFragment(HomePageFragment.this).startForResult(ActivityResults.REQUEST_CUSTOM_RPC);
                            }
                            return;
                        case PasswordRetrieval:
                            showLoading();
                            loadPassphraseRetrievalOrders();
                            return;
                        case GasTracker:
                            builder = NetworkMonitoringActivity_.intentBuilder(HomePageFragment.this);
                            break;
                        case TrxResourceDelegate:
                            // Resource delegation opens with a plain TRX detail made from its code
                            // and simple code.
                            if (CoinHelper.isTrxChain(coinCode)) {
                                Coin tron = Coin.TRX;
                                CoinDetail coinDetail = new CoinDetail(tron.getCode(), tron.getSimpleCoincode());
                                builder = TrxResourcesActivity_.intent(HomePageFragment.this).withCoinDetail(coinDetail);
                                break;
                            }
                            return;
                        case TrxBatchDelegate:
                            if (CoinHelper.isTrxChain(coinCode)) {
                                builder = BatchDelegateActivity_.intentBuilderFor(HomePageFragment.this);
                                break;
                            }
                            return;
                        case UniswapFree:
                            // Loading shows only when GasUtils reports that it is needed. The swap
                            // screen opens only if at least one chain comes back.
                            if (GasUtils.getInstance().needsFreeApproval()) {
                                showLoading();
                            }

                            GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
                                @Override
                                public void onError() {
                                    dismissLoading();
                                }

                                @Override
                                public void onChains(List<Chain> list) {
                                    dismissLoading();
                                    if (list != null && list.size() > 0) {
                                        SwapActivity_.newSwapIntentBuilderFromFragment(HomePageFragment.this).start();
                                    }
                                }
                            });
                            return;
                        // Tools without a case here do nothing.
                        default:
                            return;
                    }
                    builder.start();
                }

                @Override
                public void onSwitchAccount() {
                    // Only EVM chains switch accounts from here. The manager returns 6003.
                    if (CoinHelper.isEvmChain(coinCode)) {
                        MultAddressManagerActivity_.intentBuilder(HomePageFragment.this).withCoinCode(coinCode).withCurAddress(CoinHelper.getStoredCoinCode()).startForResult(6003);
                    }
                }

                @Override
                public void onManageCoins() {
                    // The coin management screen returns 6011, and an OK result refreshes the
                    // page.
                    CoinSwitchFollowActivity_.intentFor(HomePageFragment.this).startForResult(6011);
                }

                @Override
                public void onSwap() {
                    openAssetsContent();
                }

                @Override
                public void onFeedClick() {
                    FeedActivity_.intentFor(getContext()).start();
                }

                @Override
                public void onReceive() {
                    // Receiving stops at the recover tip, then at the CKB address check below,
                    // before the seed check.
                    if (WalletManager.showRecoverTip(HomePageFragment.this)) {
                        return;
                    }
                    // A CoinHelper.isCkbChain address that parses as an old ACP address must be upgraded before
                    // receiving.
                    if (CoinHelper.isCkbChain(coinCode) && OpUtils.getInstance().getCkbAddressType(User.getInstance().getAddress()).isOldAcp()) {
                        CkbUpgradeRemind.show(HomePageFragment.this, getString(R.string.ckb_new_acp_address_upgrade_remind));
                        return;
                    }
                    checkSeedAndReceive();
                }

                @Override
                public void onCoinSelected(CoinDetail coinDetail) {
                    if (isRefreshing()) {
                        return;
                    }

                    // Risk tokens go through RiskTokenFlow's confirmation instead of opening
                    // directly.
                    if (coinDetail != null && coinDetail.isRiskToken()) {
                        RiskTokenFlow.confirmAndOpen(coinDetail, (BaseDialogActivity) getActivity());
                        return;
                    }
                    // CoinHelper.isCkbChain tokens with an asset id need a new ACP address to open. Other
                    // addresses are pointed to the upgrade screen.
                    if (CoinHelper.isCkbChain(coinDetail.getCode()) && !Utils.isEmpty(coinDetail.getAssetId())) {
                        if (OpUtils.getInstance().getCkbAddressType(User.getInstance().getAddress()).isNewAcp()) {
                            new ClaimController().showInFragment(HomePageFragment.this, coinDetail.getSymbol(), coinDetail.getAssetId(), new ClaimController.ClaimCallback() {
                                @Override
                                public void error(String msg) {
                                    if (!Utils.isEmpty(msg)) {
                                        ToastUtils.showInFragment(HomePageFragment.this, msg);
                                    } else {
                                        ToastUtils.showInFragment(HomePageFragment.this, getString(R.string.algo_token_register_failed));
                                    }
                                }

                                @Override
                                public void success() {
                                    openCoinDetail(coinDetail);
                                }
                            });
                        } else {
                            // Old ACP addresses get the upgrade reminder; other addresses get a
                            // no-transfer message. Both confirm buttons open
                            // NervosAddressActivity_.
                            ConfirmDialog dialog;
                            Runnable runnable;
                            if (OpUtils.getInstance().getCkbAddressType(User.getInstance().getAddress()).isOldAcp()) {
                                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                dialogBuilder.message(getString(R.string.ckb_new_acp_address_upgrade_remind));
                                dialogBuilder.confirmText(getString(R.string.nervos_upgrade_address_go));
                                dialogBuilder.cancelText(getString(R.string.cancel));
                                dialog = dialogBuilder.build();
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        NervosAddressActivity_.createIntentBuilder(getContext()).start();
                                    }
                                };
                            } else {
                                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                dialogBuilder.message(getString(R.string.nervos_upgrade_address_no_transferm));
                                dialogBuilder.confirmText(getString(R.string.nervos_upgrade_address_go));
                                dialogBuilder.cancelText(getString(R.string.cancel));
                                dialog = dialogBuilder.build();
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        NervosAddressActivity_.createIntentBuilder(getContext()).start();
                                    }
                                };
                            }
                            dialog.setOnConfirm(runnable);
                            dialog.showDialog(getFragmentManager());
                        }
                    } else {
                        openCoinDetail(coinDetail);
                    }
                }

                @Override
                public void onCollectionsMore() {
                    if (isRefreshing()) {
                        return;
                    }

                    // The NFT list opens only for supported chains. On EVM it also needs a base
                    // URL for the current chain id.
                    if (CoinHelper.isNftSupported(coinCode)) {
                        if (CoinHelper.isEvmChain(coinCode)
                                && Utils.isEmpty(NftScanChainUtils.getInstance().getBaseUrlByChainId(BigInteger.valueOf(RpcManager.getInstance().getChainId())))) {
                            return;
                        }

                        CollectiblesActivity_.intent(HomePageFragment.this).start();
                    }
                }

                @Override
                public void onHideBalance(boolean isOpen) {
                    // The hidden state is applied to the adapter and saved in prefs. initAdapter
                    // reads it when building the adapter.
                    adapter.setBalanceHidden(isOpen);
                    prefs.edit().balanceHidden().put(isOpen).apply();
                }

                @Override
                public void onSend() {
                    openSend();
                }

                @Override
                public void onLightningExchange() {
                    // The exchange entry acts only in lightning mode.
                    if (isLightningMode()) {
                        CoinAssetsActivity_.intentBuilder(HomePageFragment.this).coinCode(coinCode).start();
                    }
                }

                @Override
                public void onProtocolSelected(DeBankProtocol protocol) {
                    if (isRefreshing()) {
                        return;
                    }

                    // Protocols without an id do not open.
                    if (protocol != null && !Utils.isEmpty(protocol.getId())) {
                        DeBankAssetsActivity_.createIntentBuilder(HomePageFragment.this).protocol(protocol).start();
                    }
                }

                @Override
                public void onDeFiFilter() {
                    BaseDefiManagerDialogFragment filterDialog = DefiManagerDialogFragment.builder().build();
                    filterDialog.setListener(new BaseDefiManagerDialogFragment.Listener() {
                        @Override
                        public void onFilterChanged() {
                            String address = CoinAddressChecker.getStoredAddress(coinCode);

                            // After a filter change, a valid cache is shown again through the
                            // filter. Without a cache, a refresh runs only when no protocols are
                            // shown.
                            if (DeFiCacheUtil.hasValidCache(getDeBankChainId(), address)) {
                                onDeFiProtocolsLoaded(true, DeFiCacheUtil.loadProtocols(getDeBankChainId(), address));
                            } else if (adapter.getProtocols() == null || adapter.getProtocols().size() == 0) {
                                refreshDeFi();
                            }
                        }
                    });
                    filterDialog.show(getChildFragmentManager());
                }

                @Override
                public void onAssetsTypeSelected(AssetsType type) {
                    if (isRefreshing()) {
                        return;
                    }

                    // Switching tabs shows cached data when there is some, and otherwise refreshes
                    // only when the new tab is empty. Choosing the current tab again does nothing.
                    if (assetsType != type) {
                        assetsType = type;
                        adapter.setAssetsType(assetsType);

                        if (assetsType == AssetsType.DEFI) {
                            String address = CoinAddressChecker.getStoredAddress(coinCode);

                            if (DeFiCacheUtil.hasValidCache(getDeBankChainId(), address)) {
                                onDeFiProtocolsLoaded(true, DeFiCacheUtil.loadProtocols(getDeBankChainId(), address));
                            } else if (adapter.getProtocols() == null || adapter.getProtocols().size() == 0) {
                                refreshDeFi();
                            }
                        } else if (assetsType == AssetsType.NFT) {
                            BigInteger chainId = NftScanChainUtils.getInstance().getChainId(coinCode);

                            String address = CoinAddressChecker.getStoredAddress(coinCode);

                            // Cached ERC721 and ERC1155 lists are joined; one cached type is
                            // enough to skip the network.
                            if (chainId != null && !Utils.isEmpty(address)) {
                                CollectiblesActivity.ERCType type721 = CollectiblesActivity.ERCType.ERC721;
                                if (CollectionsCacheUtil.hasCachedCollections(type721.getType(), chainId.toString(), address)
                                        || CollectionsCacheUtil.hasCachedCollections(CollectiblesActivity.ERCType.ERC1155.getType(), chainId.toString(), address)) {
                                    List<OpenSeaCollection> list = new ArrayList<>();
                                    List<OpenSeaCollection> collection721 = CollectionsCacheUtil.getCachedCollections(type721.getType(), chainId.toString(), address);
                                    if (collection721 != null && collection721.size() > 0) {
                                        list.addAll(collection721);
                                    }

                                    List<OpenSeaCollection> collection1155 = CollectionsCacheUtil.getCachedCollections(CollectiblesActivity.ERCType.ERC1155.getType(), chainId.toString(), address);
                                    if (collection1155 != null && collection1155.size() > 0) {
                                        list.addAll(collection1155);
                                    }

                                    onCollectionsLoaded(true, list);
                                    return;
                                }
                            }
                            if (adapter.getCollections() == null || adapter.getCollections().size() == 0) {
                                refreshCollections();
                            }
                        } else if (adapter.getCoins() == null || adapter.getCoins().size() == 0) {
                            refreshCoins();
                        }
                    }
                }

                @Override
                public void onCollectionSelected(OpenSeaCollection collection) {
                    // Collections without a contract address do not open.
                    if (Utils.isEmpty(collection.getContractAddress())) {
                        return;
                    }

                    CollectiblesInfoActivity_.newIntentBuilder(HomePageFragment.this).withCollection(collection).start();
                }

                @Override
                public void onDetailSelected(String risk) {
                    // Risk text appears in a titled dialog; empty text does nothing.
                    if (Utils.isEmpty(risk)) {
                        return;
                    }
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.title(getString(R.string.guarantee_risk_tips_title));
                    builder.message(risk);
                    builder.build().showDialog(getFragmentManager());
                }

            });

            adapter.setEmptyView(R.drawable.icon_detailed_emptypage_t_b, getString(R.string.exchange_no_open_orders), null);
        } else {
            adapter.setCoinCode(coinCode);
        }
        // A new layout manager is attached on every call, including when the adapter is reused.
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(getActivity());
        adapter.setLayoutManager(linearLayoutManager);
        adapter.setMode(2);
        adapter.setOnLoadMoreListener(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(adapter.scrollListener);

        //去掉刷新动画
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Takes the permit on the calling thread and fetches the user for the code captured now.
     * onUserLoaded releases the permit and ignores a user for a coin that is no longer current.
     */
    public void loadUser(Semaphore semaphore) {
        acquire(semaphore);
        final String code = coinCode;
        CoinUserLoader.getInstance().fetchUserByAddress(code, (user, errorMessage) -> onUserLoaded(semaphore, user, code));
    }

    /**
     * Shows the queued dialogs (support info, alerts, pictures, app verification) through
     * DialogManagerUtil, with an empty dismiss listener.
     */
    @UiThread
    public void showPendingDialogs() {
        DialogManagerUtil.getInstance().setListener(new DialogManagerUtil.Listener() {
            @Override
            public void onDismiss() {
            }
        });
        DialogManagerUtil.getInstance().show(getFragmentManager());
    }

    /**
     * Runs after the views bind, and again on a disabled-coin event. The helpers are rebuilt each
     * time and coinCode is read from prefs. The theme and title are drawn before the adapter
     * exists. The update check runs only on the first init and only when
     * PlayStoreChecker.isGooglePlay() is false. The list and refresh layout come last and schedule
     * loadCache.
     */
    @AfterViews
    public void init() {
        accessChecker = new AccountLoginFlow(this);
        dappHelper = new AccountLoginFlow(this);
        seedWriteAgainUtil = new SeedWriteAgainUtil(this);
        userChecker = new UserChecker((MainActivity) getActivity());
        authHelper = new ActivityResultHelper(this);
        coinCode = prefs.currentCoin().getOr(Coin.BTC.code);
        applyTheme();
        loadingDialog.setCancelable(false);
        refreshCoinTitle(false);
        loadDefaultRateCurrency();
        if (viewCreatedCount == 0 && !PlayStoreChecker.isGooglePlay()) {
            checkForUpdate();
        }
        viewCreatedCount++;
        refreshForgetMode();
        refreshVersionBadge();
        initAdapter();
        // Clears the feed row until cached or loaded data arrives.
        showFeed(null);
        initRefreshLayout();
    }

    /**
     * Holds the permit until the rates are fetched, then redraws the rate and releases the permit.
     */
    @Background
    public void loadCurrencyRate(Semaphore semaphore) {
        acquire(semaphore);
        UserUtil.getInstance().fetchRates(new Runnable() {
            @Override
            public void run() {
                refreshCurrencyRate();
                release(semaphore);
            }
        });
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showImportingTip(String contact) {
        dismissLoading();
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.message(getResources().getString(R.string.import_seed_reloading_tx_tip, contact));
        dialogBuilder.build().showDialog(getFragmentManager());
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return authHelper;
    }

    /**
     * Shows cached data for the current coin, then starts a refresh. The cache key is the stored
     * address, or the selected account name when there is no address.
     */
    public void loadCache() {
        String address = CoinAddressChecker.getStoredAddress(coinCode);
        if (Utils.isEmpty(address)) {
            address = getEosAccountName();
        }

        CoinAsset coinAsset;
        if (isEvmChain()) {
            showCoins(true, TokenBalanceMerger.getInstance().getLastTokens());
            coinAsset = new CoinAsset("");
            showCoinAsset(coinAsset);
        } else {
            // With no cached coins, refresh() starts the spinner and onRefresh, and the
            // cached-feed step here is skipped.
            if (!CoinsCacheUtil.hasCachedCoins(coinCode, address)) {
                refresh();
                return;
            }

            List<CoinDetail> list = CoinsCacheUtil.getCachedCoins(coinCode, address);
            if (adapter != null) {
                adapter.setCoins(coinCode, list);
            }

            // A missing or empty cached asset string shows an empty summary.
            if (CoinAssetCache.has(coinCode, address)) {
                String assets = CoinAssetCache.get(coinCode, address);
                if (!Utils.isEmpty(assets)) {
                    showCoinAsset(new CoinAsset(assets));
                } else {
                    coinAsset = new CoinAsset("");
                    showCoinAsset(coinAsset);
                }
            } else {
                coinAsset = new CoinAsset("");
                showCoinAsset(coinAsset);
            }
        }

        loadCachedFeed();

        onRefresh();
    }

    /**
     * Downloads the picture. Once it has loaded, the banner dialog is queued on the main thread
     * and next runs. Both the action and the close button store the id as lastPicNoticeId. A
     * failed download, or a notice that is not a picture, only runs next.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNoticePicture(UserService.Notice pic, Runnable next) {
        if (pic != null && pic.isPic()) {
            new BitmapDownloader(new BitmapDownloader.Listener() {
                @Override
                public void onFailed() {
                    if (next != null) {
                        next.run();
                    }
                }

                @Override
                public void onLoaded(Bitmap bitmap) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NoticeFragment.NoticeFragmentBuilder builder = NoticeFragment.newBuilder();
                            builder.setPicBitmap(bitmap);
                            builder.setNotice(pic);
                            NoticeBannerDialog dialog = builder.build();
                            dialog.setListener(new NoticeBannerDialog.NoticeListener() {
                                @Override
                                public void onAction(String link) {
                                    if (!Utils.isEmpty(link)) {
                                        NotificationFunctionUtils.open(link, getActivity());
                                    }
                                    prefs.edit().lastPicNoticeId().put(pic.getNoticeId()).apply();
                                }

                                @Override
                                public void close() {
                                    prefs.edit().lastPicNoticeId().put(pic.getNoticeId()).apply();
                                }
                            });
                            DialogManagerUtil.getInstance().add(dialog, DialogManagerUtil.Function.NoticePicture);
                            if (next != null) {
                                next.run();
                            }
                        }
                    });
                }
            }).download(pic.getPicUrl());
        } else if (next != null) {
            next.run();
        }
    }

    public void openInstantTrade() {
        TradeNavigator.openFiatTrade((BaseActivity) getActivity());
    }

    /**
     * Loads DeFi protocols again, without a permit, showing the spinner and footer meanwhile.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshDeFi() {
        setRefreshing(true);
        adapter.setLoading(true);

        loadDeFiProtocols(true, null);
    }

    /**
     * Filters out small protocols when that pref is on, sorts lists of two or more with
     * DeBankProtocolComparator, shows them with paging closed and ends the spinner.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDeFiProtocolsLoaded(boolean isRefresh, List<DeBankProtocol> defiProtocols) {
        if (isDefiMode() && adapter.getAssetsType() != AssetsType.DEFI) {
            adapter.setAssetsType(assetsType);
        }

        List<DeBankProtocol> protocols = filterSmallProtocols(defiProtocols);

        if (protocols != null && protocols.size() > 1) {
            Collections.sort(protocols, new DeBankProtocol.DeBankProtocolComparator());
        }

        adapter.setProtocols(protocols);
        adapter.setNoMoreData(true);

        finishLoading(isRefresh);
    }

    /**
     * Tabs of the asset list. The fragment keeps the chosen tab in assetsType and passes it to the
     * adapter with setAssetsType.
     */
    public enum AssetsType {
        Currency(0),
        NFT(1),
        DEFI(2);

        private int value;

        AssetsType(int value) {
            this.value = value;
        }
    }
}
