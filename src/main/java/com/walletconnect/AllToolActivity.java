package com.walletconnect;

import com.google.gson.JsonObject;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.MyAddressHistoryActivity_;
import com.melrofen.activity.OfflineMyAddressHistoryActivity_;
import com.melrofen.activity.Oasis.OasisStakingHomeActivity_;
import com.melrofen.activity.SendTxActivity_;
import com.melrofen.activity.TradeRecord.TradeRecordActivity_;
import com.melrofen.activity.accelerate.TxAccelerateModeActivity_;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.contract.CommonContractActivity_;
import com.melrofen.activity.cosmos.staking.CosmosStakingActivity_;
import com.melrofen.activity.dapp.DeFiChooseChainActivity_;
import com.melrofen.activity.dappsimplewallet.DappAuthorizedLoginActivity_;
import com.melrofen.activity.dc.DCHomeActivity_;
import com.melrofen.activity.defragment.DefragmentActivity_;
import com.melrofen.activity.eos.ChooseWayActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity_;
import com.melrofen.activity.eos.EosResManagerActivity_;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.eos.register.EosMainnetRegisterAvtivity_;
import com.melrofen.activity.ex.ExActivity_;
import com.melrofen.activity.ex.ExMarketsContentActivity_;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.guarantee.GuaranteeCreateActivity_;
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
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.rpc.RPCCustomNodeActivity_;
import com.melrofen.activity.send.OasisSendTxActivity_;
import com.melrofen.activity.signmessage.SignMessageActivity_;
import com.melrofen.activity.signmessage.VerifyMessageSignatureActivity_;
import com.melrofen.activity.tokenFactory.TokenFactoryActivity_;
import com.melrofen.activity.tokenapproval.DetectApprovalContractActivity_;
import com.melrofen.activity.trx.TrxResourcesActivity_;
import com.melrofen.activity.trx.TrxVoteActivity_;
import com.melrofen.activity.trx.delegate.BatchDelegateActivity_;
import com.melrofen.activity.vote.CandidatesActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CommonContractService;
import com.melrofen.api.service.TokenFactoryService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.activity.BithdEosPublicKeyActivity_;
import com.melrofen.bithd.activity.BithdSettingActivity_;
import com.melrofen.bithd.multisig.activity.MultisigListActivity_;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressType;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CommonContract;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.User;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.melrofen.model.event.HomePageCoinRefreshEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.event.ToolBadgeEvent;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.exception.BatchTxCoinsException;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.homepage.PrefHomePageTool;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeType;
import com.melrofen.model.swap.Chain;
import com.melrofen.model.systemconfigure.DetectApprovalChainsConfigure;
import com.melrofen.ui.base.list.item.homepage.ItemAllTools_;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.ScanParser;
import com.melrofen.util.Utils;
import com.google.gson.JsonSyntaxException;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_all_tool)
public class AllToolActivity extends BaseDialogActivity {
    @Pref
    public AppPreferences_ prefs;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public ItemAllTools_ myToolsView;
    @ViewById
    public ItemAllTools_ allToolsView;
    @ViewById
    public TextView editLabel;
    public boolean approvalDetected;
    public EosScanCreateAccount scannedAccount;
    public String currentCoinCode;
    public PhoneVerifyHelper resultHandler;
    public List<HomePageTool> myTools;
    public List<HomePageTool> allTools;
    public boolean myToolsChanged = false;
    public String myToolsCode;
    public TransferDialog progressDialog2;

    /**
     * These static methods give the anonymous callbacks access to instance members.
     */
    public static void onToolToggledAsync(AllToolActivity allToolsActivity, HomePageTool selectTool) {
        allToolsActivity.toggleHomeTool(selectTool);
    }

    public static void showDappTransferDialogLater(AllToolActivity allToolsActivity, DappSimpleWalletData data) {
        allToolsActivity.showDappTransferDialog(data);
    }

    public static boolean setApprovalDetected(AllToolActivity allToolsActivity, boolean detected) {
        allToolsActivity.approvalDetected = detected;
        return detected;
    }

    public static void runSignMessage(AllToolActivity allToolsActivity) {
        allToolsActivity.openSignMessage();
    }

    public static EosScanCreateAccount setScannedAccount(AllToolActivity allToolsActivity,
                                                         EosScanCreateAccount eosScanCreateAccount) {
        allToolsActivity.scannedAccount = eosScanCreateAccount;
        return eosScanCreateAccount;
    }

    public static TransferDialog getTransferDialog(AllToolActivity allToolsActivity) {
        return allToolsActivity.progressDialog2;
    }

    public static void onToolSelectedAsync(AllToolActivity allToolsActivity, HomePageTool selectTool) {
        allToolsActivity.onToolSelected(selectTool);
    }

    public final void onToolSelected(HomePageTool selectTool) {
        switch (selectTool) {
            case MyAddress:
                ActionSheetBuilder builder = ActionSheetBuilder.create(this);
                builder.setCancelText(com.melrofen.R.string.cancel);
                builder.setItems(getResources().getString(com.melrofen.R.string.address_history_receive),
                        getResources().getString(com.melrofen.R.string.address_history_changed));
                builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
                    @Override
                    public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                        // Index 0 is the cancel row. Index 1 opens receive addresses on the External
                        // path (the cold wallet's, kept on the phone, in the offline list), and 2 opens
                        // change addresses on the Internal path, matching the order the items were added.
                        if (index == 1 && WalletManager.getInstance().isMelrofenColdCurrent()) {
                            OfflineMyAddressHistoryActivity_.builderFromContext(AllToolActivity.this).start();
                        } else if (index > 0) {
                            HDSeed.Path p;
                            if (index == 1) {
                                p = HDSeed.Path.External;
                            } else {
                                p = HDSeed.Path.Internal;
                            }

                            MyAddressHistoryActivity_.intentFor(AllToolActivity.this)
                                    .withPath(p)
                                    .withSign(false)
                                    .start();
                        }

                        return false;
                    }
                });

                builder.build().show();
                break;

            case Wealth:
                if (!AddressPrivateKeyUtils.checkPrivateKey(currentCoinCode, AllToolActivity.this)) {
                    return;
                }
                WealthListActivity_.newIntentBuilder(AllToolActivity.this).start();
                break;

            case Loan:
                // This and the other trade entries stop when showRecoverToastNq returns true.
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openLoan();

                break;

            case InstantTrade:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openInstantTrade();

                break;

            case OKUTrade:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                TradeNavigator.openOkuTrade(AllToolActivity.this);

                break;

            case PureTrade:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                TradeNavigator.openPureTrade(this, currentCoinCode);
                break;

            case CashTrade:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openCashTrade();

                break;

            case Otc:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }

                showOtcAlert();
                break;

            case PieBank:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openPieBank();

                break;

            case PieStore:
                openPieStore();

                break;

            case Vote:
                TrxVoteActivity_.newBuilder(this)
                        .start();

                break;

            case ResMananger:
                openResManager();
                break;

            case Accelerate:
                openAccelerate();

                break;

            case GasStation:
                // The theme code is replaced by the detected coin's code when one is found.
                // Without a private key for it, or for BTC on a cold wallet, nothing opens.
                String code = currentTheme.getCoinCode();
                if (Coin.fromValue(code) != null) {
                    code = Coin.fromValue(code).getCode();
                }

                if (!AddressPrivateKeyUtils.checkPrivateKey(code, this)) {
                    return;
                } else if (CoinHelper.isBtc(code) && WalletManager.getInstance().isMelrofenColdCurrent()) {
                    return;
                }

                openGasStationFor(code);

                break;

            case TrxStation:
                openGasStation();

                break;

            case Exchange:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openExchange();

                break;

            case EosVote:
                openEosVote();

                break;

            case TokenFactory:
                // Checks run in order: RPC restriction, recovery toast, then whether the ETH chain
                // is enabled. Any one that fails stops here without opening the type sheet.
                if (RpcManager.isRestricted(this, currentCoinCode)) {
                    return;
                }

                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }

                if (!CoinHelper.isEthFeatureEnabled(currentCoinCode)) {
                    return;
                }

                showTokenFactoryTypeDialog();

                break;

            case CustomRPC:
                // Custom RPC opens only on a hot wallet. Otherwise the tap does nothing.
                if (WalletManager.getInstance().isMelrofenCurrent()) {
                    openCustomRpc();
                }

                break;

            case AddressBook:
                openAddressBook();

                break;

            case DetectTokenApprovalContract:
                detectTokenApproval();

                break;

            case CommonContrat:
                openCommonContract();

                break;

            case Collection:
                openCollection();

                break;

            case MessageSign:
                showSignOptions();

                break;

            case Guarantee:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openGuarantee();

                break;

            case Rex:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                BPWebActivity_
                        .intentBuilder(this)
                        .webUrl(HomePageTool.getRexUrl())
                        .dappUrl(true)
                        .coinCode(Coin.EOSM.code)
                        .start();

                break;

            case TxFlow:
                openTradeRecord();

                break;

            case BithdMananger:
                // Devices below KITKAT get a not-supported dialog and go no further.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    ConfirmDialogBuilder.DialogBuilder builder1 = ConfirmDialogBuilder.builder();
                    builder1.setMessage(getResources().getString(R.string.bithd_sdk_not_support));
                    builder1.setPositiveText(getResources().getString(R.string.ok));
                    builder1.build().show(getSupportFragmentManager());
                    return;
                }

                // On the "MIX 2" model, Bluetooth must already be on. If it is off, confirming
                // opens the system Bluetooth settings and the account screen does not open. A
                // device with no adapter skips this check.
                if ("MIX 2".equals(Build.MODEL)) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter != null) {
                        if (!mBluetoothAdapter.isEnabled()) {
                            ConfirmDialogBuilder.DialogBuilder alert = ConfirmDialogBuilder.builder();
                            alert.setMessageRes(R.string.bithd_blue_msg_open);
                            ConfirmDialog confirmDialog = alert.build();
                            confirmDialog.setOnConfirm(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                    startActivity(intent);
                                }
                            });
                            confirmDialog.show(getSupportFragmentManager());

                            return;
                        }
                    }
                }
                // The result comes back under 1610 in onActivityResult.
                AccountManagerActivity_.createIntentBuilder(this)
                        .startForResult(1610);

                break;

            case ShowEosPubKey:
                BithdEosPublicKeyActivity_.intentBuilder(this).start();

                break;

            case CoinExchange:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openCoinExchange();

                break;

            case CosmosStaking:
                openCosmosStaking();

                break;

            case OasisStaking:
                openOasisStaking();

                break;

            case MultSend:
                // Batch send needs an unrestricted RPC and a private key. The wait dialog shown
                // next is closed by openBatchSend or sendBatchTx.
                if (RpcManager.isBatchSendRestricted(this, currentCoinCode)) {
                    return;
                }

                if (!AddressPrivateKeyUtils.checkPrivateKey(currentCoinCode, AllToolActivity.this)) {
                    return;
                }

                showDefaultWaitDialog();
                openBatchSend();

                break;

            case Multisig:
                // Custom accounts go straight to the multisig list. Others first load fee orders
                // to choose the screen.
                if (WalletManager.getInstance().isCustomAccount()) {
                    MultisigListActivity_.intentBuilder(AllToolActivity.this).start();
                } else {
                    showDefaultWaitDialog();
                    loadMultisigFees();
                }

                break;

            case TronEnergyRent:
                // An empty configured URL leaves this tool doing nothing.
                String tronEnergyRentUrl = SystemConfigCache.getInstance().getConfigValue();
                if (!Utils.isEmpty(tronEnergyRentUrl)) {
                    final Dapp tronEnergyRent = new Dapp(getString(R.string.tron_energy_rent_tool),
                            tronEnergyRentUrl, Coin.TRX.getCode());
                    DappLauncher.getInstance().openDapp(this, tronEnergyRent, null);
                }
                break;

            case ScanQr:
                // Camera and storage must both be granted before the scanner opens with request
                // code 5. Otherwise both are requested under code 6.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(AllToolActivity.this).startForResult(5);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            6);
                }

                break;

            case EosRegister:
                // Custom accounts get a not-supported toast instead of the registration screen.
                if (WalletManager.getInstance().isCustomAccount()) {
                    ToastUtils.show(this, getString(R.string.bithd_not_support));
                } else {
                    EosMainnetRegisterAvtivity_.intent(AllToolActivity.this).start();
                }

                break;

            case CreateEOSAccount:
                if (WalletManager.showRecoverToastNq(this)) {
                    return;
                }
                openCreateEosAccount();

                break;

            case GasTracker:
                NetworkMonitoringActivity_.intentBuilder(this).start();

                break;

            case TrxResourceDelegate:
                // Both TRX delegate tools do nothing unless the current coin is in the TRX family.
                if (CoinHelper.isTrxChain(currentCoinCode)) {
                    CoinDetail coinDetail = new CoinDetail(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode());

                    TrxResourcesActivity_.intent(this)
                            .withCoinDetail(coinDetail)
                            .start();
                }

                break;

            case TrxBatchDelegate:
                if (CoinHelper.isTrxChain(currentCoinCode)) {
                    BatchDelegateActivity_.intentBuilderFor(this).start();
                }

                break;

            case Defragment:
                DefragmentActivity_.intent(this).start();

                break;

            case CKBUpgrade:
                NervosAddressActivity_.createIntentBuilder(this).start();

                break;

            case OasisTestnet:
                if (CoinHelper.isOasis(currentTheme.getCoinCode())) {
                    OasisSendTxActivity_.intent(this).start();
                }

                break;

            case ETH2Exchange:
                openEth2Exchange();

                break;

            case UniswapFree:
                // The wait dialog is shown only when free approval is needed, but it is dismissed
                // on every outcome. The swap screen opens only if at least one chain came back.
                if (GasUtils.getInstance().needsFreeApproval()) {
                    showDefaultWaitDialog();
                }

                GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
                    @Override
                    public void onError() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onChains(List<Chain> chains) {
                        dismissProgressDialog();

                        if (chains != null && chains.size() > 0) {
                            SwapActivity_.newSwapIntentBuilderFromContext(AllToolActivity.this).start();
                        }
                    }
                });

                break;

            case MovCrossChain:
                MovCrossChainActivity_.intent(this).start();

                break;

            case GenerateAddress:
                // Only supported address coins open the manager. Its result returns under 6009.
                if (CoinAddressChecker.isSupportedAddress(this.currentCoinCode)) {
                    MultAddressManagerActivity_.intentBuilder(AllToolActivity.this)
                            .withCustomRpc(CoinHelper.isEthOnCustomNetwork(this.currentCoinCode))
                            .withCoinCode(this.currentCoinCode)
                            .withTokenCoinCode(CoinHelper.getStoredCoinCode())
                            .withBatchGenerateAddress(true)
                            .startForResult(6009);

                }

                break;

            case PasswordRetrieval:
                showDefaultWaitDialog();
                loadPassphraseFees();

                break;

            default:
                break;
        }
    }

    @Click
    public void onEditClicked() {
        // The label text doubles as the edit-mode flag. It reads dialog_edit outside edit mode and
        // register_avatar_complete_text while editing.
        if (editLabel.getText().toString().equals(getString(R.string.dialog_edit))) {
            editLabel.setText(getString(R.string.register_avatar_complete_text));
            myToolsView.refreshSelection(myTools, myTools);
            allToolsView.refreshSelection(allTools, myTools);
        } else {
            // Nothing is saved or uploaded unless a tool was toggled since the screen opened.
            // Toggling the same tool twice still counts as a change.
            if (myToolsChanged) {
                PrefHomePageTool prefHomePageTool = null;
                String ma = prefs.myToolsPref().get();
                // An empty or unparsable stored value starts a fresh map. Entries saved for other
                // coin codes are then dropped when the map is written.
                if (!Utils.isEmpty(ma)) {
                    try {
                        prefHomePageTool = ApiClient2.gson.fromJson(ma, PrefHomePageTool.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // Codes are joined with commas in list order: codes a, b and c give "a,b,c", and
                // an empty list gives "".
                String saveTools = "";
                for (int i = 0; i < myTools.size(); i++) {
                    saveTools += myTools.get(i).getCode();
                    if (i < myTools.size() - 1) {
                        saveTools += ",";
                    }
                }

                // Kept so that finish() returns the new list to the caller.
                myToolsCode = saveTools;

                HashMap<String, String> preferences;

                if (prefHomePageTool == null) {
                    preferences = new HashMap<>();
                } else {
                    preferences = prefHomePageTool.getMap();
                }

                // Tools are stored per coin code
                preferences.put(currentCoinCode, saveTools);

                // Only this coin's entry is replaced. Other coins' entries from the parsed map are
                // written back unchanged.
                String prefToolsJson = ApiClient2.gson.toJson(new PrefHomePageTool(preferences), PrefHomePageTool.class);
                prefs.edit().homeTools().put(prefToolsJson).apply();

                // The local preference is written before the upload and is not rolled back if the
                // upload fails.
                uploadHomeTools(saveTools);
            }

            editLabel.setText(getString(R.string.dialog_edit));
            myToolsView.exitEdit(myTools);
            allToolsView.exitEdit(allTools);
        }
    }

    @OnActivityResult(value = 5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra(value = "result") final String result) {

        // Cancelled or failed scans are ignored. ScanFlow.handle runs first, and the parser only
        // starts in onReady.
        if (resultCode == Activity.RESULT_OK) {

            ScanFlow.handle(result, this, new ScanFlow.Callback() {
                @Override
                public void onReady() {
                    new ScanParser.Handler(result) {
                        @Override
                        public void onError(String message, Object... params) {
                            ToastUtils.show(AllToolActivity.this, message);
                        }

                        @Override
                        public void onPieOtc(PieOTCScanParser pieOTCScanParser, ScanParser.PrefixType prefixType) {

                            // Only a valid SENDTX prefix starts the OTC payment. Every other
                            // prefix, or a null or invalid parser, shows the invalid-QR toast.
                            if (prefixType == ScanParser.PrefixType.SENDTX && pieOTCScanParser != null &&
                                    pieOTCScanParser.isValid()) {

                                showDefaultWaitDialog();
                                onOtcScan(pieOTCScanParser);

                            } else {
                                ToastUtils.show(AllToolActivity.this, getString(R.string.scan_qr_invalid));
                            }
                        }

                        @Override
                        public void onDappSimpleWallet(final DappSimpleWalletData data) {
                            // Login requests open the authorization screen. EOS transfers need a
                            // stored default EOS account whose name equals the sender. Other
                            // request kinds are ignored.
                            if (data.isLogin()) {
                                DappAuthorizedLoginActivity_.intentBuilderFor(AllToolActivity.this).withLoginInfo(data).start();

                            } else if (data.isEosTransfer()) {
                                EosAccountInfo accountInfo = CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode());
                                // No account, or an empty account name, sends the user to the
                                // account manager instead of the transfer.
                                if (accountInfo == null || Utils.isEmpty(accountInfo.getAccountName())) {
                                    EosAccountManagerActivity_.intent(AllToolActivity.this).start();
                                } else if (data.getSender().equals(accountInfo.getAccountName())) {
                                    // The transfer dialog is opened 400 ms later through the main
                                    // handler rather than inside this callback.
                                    MainHandler.get().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDappTransferDialogLater(AllToolActivity.this, data);
                                        }
                                    }, 400);
                                } else {
                                    ToastUtils.show(AllToolActivity.this, getString(R.string.eos_transfer_account_difference));
                                }
                            }
                        }

                        @Override
                        public void onEosCreateAccount(EosScanCreateAccount eosScanCreateAccount) {
                            // The scanned account is kept in scannedAccount before the detail
                            // screen opens with request code 6008.
                            setScannedAccount(AllToolActivity.this, eosScanCreateAccount);
                            EosCreateAccountDetailActivity_.createBuilder(AllToolActivity.this)
                                    .createWay(EosCreateAccountDetailActivity.CreateWay.QrCode)
                                    .scanAccount(eosScanCreateAccount).startForResult(6008);
                        }

                        @Override
                        public void onWalletConnect(final String uri) {
                            try {
                                ActivityIntentBuilder builder;

                                // A V1 URI while walletClient holds active sessions asks first. On
                                // confirm, all sessions are dropped asynchronously and the chain
                                // picker opens with the flag set. With no sessions, the picker
                                // opens directly.
                                if (WalletTextUtils.isWalletConnectV1Uri(uri)) {
                                    if (WalletConnectManager.getInstance().walletClient != null
                                            && WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() > 0) {

                                        ConfirmDialogBuilder.DialogBuilder builder1 = ConfirmDialogBuilder.builder();
                                        builder1.setMessage(getString(R.string.wallet_connect_version_warning, "V2"));
                                        builder1.setPositiveText(getResources().getString(R.string.ok));
                                        builder1.setNegativeText(getResources().getString(R.string.cancel));

                                        ConfirmDialog confirmDialog = builder1.build();
                                        confirmDialog.setOnConfirm(new Runnable() {
                                            @Override
                                            public void run() {
                                                WalletConnectManager.getInstance().disconnectAllAsync();

                                                DeFiChooseChainActivity_.createBuilder(AllToolActivity.this)
                                                        .walletConnect(true)
                                                        .start();
                                            }
                                        });
                                        confirmDialog.show(getSupportFragmentManager());

                                        return;
                                    }

                                    builder = DeFiChooseChainActivity_.createBuilder(AllToolActivity.this).walletConnect(true);
                                } else {
                                    // A V2 URI while a V1 session URI is still stored also asks
                                    // first. On confirm, the stored client id, peer id and topic
                                    // are removed before connecting with the new URI.
                                    if (WalletTextUtils.isWalletConnectV1Uri(prefs.wcV1SessionPref().getOr(""))) {
                                        ConfirmDialogBuilder.DialogBuilder builder1 = ConfirmDialogBuilder.builder();
                                        builder1.setMessage(getString(R.string.wallet_connect_version_warning, "V1"));
                                        builder1.setPositiveText(getResources().getString(R.string.ok));
                                        builder1.setNegativeText(getResources().getString(R.string.cancel));

                                        ConfirmDialog confirmDialog = builder1.build();
                                        confirmDialog.setOnConfirm(new Runnable() {
                                            @Override
                                            public void run() {
                                                prefs.edit()
                                                        .wcClientIdKey().remove()
                                                        .wcPeerIdKey().remove()
                                                        .wcTopicKey().remove()
                                                        .apply();

                                                WCConnectingActivity_.intentBuilder(AllToolActivity.this)
                                                        .withWcUri(uri)
                                                        .start();
                                            }
                                        });
                                        confirmDialog.show(getSupportFragmentManager());

                                        return;
                                    }

                                    builder = WCConnectingActivity_.intentBuilder(AllToolActivity.this).withWcUri(uri);
                                }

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

    public void openGuarantee() {
        // The wait dialog appears on onLoading and closes on either outcome. The create screen
        // receives the fetched balance.
        BalanceFetcher.getInstance().fetch(currentTheme.getCoinCode(), new BalanceFetcher.Callback() {
            @Override
            public void onLoading() {
                showDefaultWaitDialog();
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(CoinAssetsBalance balance) {
                dismissProgressDialog();
                GuaranteeCreateActivity_.intent(AllToolActivity.this)
                        .assetBalance(balance)
                        .start();
            }
        });
    }

    public void openCashTrade() {
        openCashTradeScreen();
    }

    /**
     * Runs off the UI thread. A failed request is only logged, so the server copy can then differ
     * from the local one.
     */
    @Background
    public void uploadHomeTools(String homeToolsCode) {
        try {
            ApiClient2.getService(CoinApi.class).saveHomeTools(currentCoinCode, homeToolsCode);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void finish() {
        // A result is set only if tools were saved in this session. It carries the comma-joined
        // codes under MY_TOOLS on the launching intent.
        if (myToolsCode != null) {
            Intent intent = getIntent();
            intent.putExtra("MY_TOOLS", myToolsCode);
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUserAddressValidationFail() {
        try {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getResources().getString(R.string.user_address_validation_fail, User.getCurrent().getValidationLimit()));
            builder.build().show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCoinExchange() {
        TradeNavigator.openExchange(this);
    }

    public void openCollection() {
        // Always batches on ETH, with ETH's precision and no contract.
        BatchTxsCoin coin = new BatchTxsCoin(Coin.ETH.getCode(), Coin.ETH.getSimpleCoincode(), Coin.ETH.getPrecision(), null);
        MultSendActivity_.intentBuilderFromContext(this)
                .withBatchTxsCoin(coin)
                .start();
    }

    public void openCommonContract() {
        showDefaultWaitDialog();
        loadCommonContracts();
    }

    public void openCosmosStaking() {
        showDefaultWaitDialog();
        // Closes the wait dialog on either result and opens staking only when the check passes.
        StakingCheck.getInstance().check(new StakingCheck.Callback() {
            @Override
            public void onResult(boolean result) {
                dismissProgressDialog();

                if (result) {
                    CosmosStakingActivity_.createBuilder(AllToolActivity.this).start();
                }
            }
        });
    }

    public void openCreateEosAccount() {
        ChooseWayActivity_.intentFor(this).start();
    }

    /**
     * Runs off the UI thread. A failed callback is only logged and does not affect the transfer
     * result.
     */
    @Background
    public void sendCallback(String callbackUrl, String query) {
        try {
            CallbackSender.send(callbackUrl, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDappTransferDialog(final DappSimpleWalletData data) {
        // Expiry time is in seconds
        final long current = new Date().getTime() / 1000L;
        // The QR is still valid during its expiry second. With expiry 1000, a current time of 1000
        // passes, while 1001 shows the invalid toast.
        if (current > data.getExpireTime()) {
            ToastUtils.show(this, getString(R.string.eos_transfer_qr_invalid));
            return;
        }

        TransferDialogBuilder.DialogBuilder builder = TransferDialogBuilder.create();
        builder.setData(data);
        TransferDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                sendDappTransfer(data);
            }
        });
        // The dialog cannot be cancelled. It is kept in progressDialog2 so showTransferResult and
        // openEosTransactionDetail can update or close it when the background transfer returns.
        dialog.setAllowCancel(false);
        progressDialog2 = dialog;

        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    public void sendDappTransfer(final DappSimpleWalletData data) {
        try {
            EOSDataManager manager = new EOSDataManager();

            String memo = data.getMemo();
            String contract = data.getContract();
            int precision = data.getPrecision();
            long amount = data.getAmountInUnits();

            JsonObject result = manager.transfer(data.getSender(), data.getRecipient(),
                    amount, contract, data.getSymbol(), memo, precision,
                    CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode()));

            // A null result shows the server_compromised message, which hides itself. A result
            // without transaction_id still reports success to the callback but opens no detail
            // screen.
            if (result != null) {
                String txId = null;
                String query = "result=1";
                if (result.get("transaction_id") != null) {
                    txId = result.get("transaction_id").getAsString();

                    EosParkTransaction transaction = new EosParkTransaction(txId, new Date(),
                            data.getRecipient(), data.getSender(),
                            String.valueOf(data.getAmount()), data.getSymbol(), contract);
                    openEosTransactionDetail(data.getSender(), transaction, memo);
                    // The callback query is "result=1", plus "&txID=" and the id when one came
                    // back. It is sent only if a callback URL is set.
                    query = "result=1&txID=" + txId;
                }
                if (!Utils.isEmpty(data.getCallbackUrl())) {
                    sendCallback(data.getCallbackUrl(), query);
                }
            } else {
                showTransferResult(getString(R.string.server_compromised), true);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTransferResult(ApiErrorParser.getErrorMessage(e), false);
        }
    }

    /**
     * Runs in the background. The flag is reset first so a value left from an earlier run cannot
     * alter this one. If the fetch callback set it, the approval screen opens 1000 ms later, after
     * the wait dialog closes. Otherwise it opens at once.
     */
    @Background
    public void detectTokenApproval() {
        approvalDetected = false;

        try {
            // The callback only runs when the chain list has to be loaded first
            DetectApprovalChainsConfigure.getInstance().fetch(new Runnable() {
                @Override
                public void run() {
                    setApprovalDetected(AllToolActivity.this, true);
                    showDefaultWaitDialog();
                }
            });

            if (!approvalDetected) {
                openApprovalContract();
            } else {
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        openApprovalContract();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();

            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 1000);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTransferResult(String msg, boolean hide) {
        // Does nothing once the dialog is no longer added. With hide set, it closes 1200 ms after
        // the message is shown, allowing state loss.
        if (progressDialog2 != null && progressDialog2.isAdded()) {
            progressDialog2.setMessage(msg);
            if (hide) {
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTransferDialog(AllToolActivity.this).dismissAllowingStateLoss();
                    }
                }, 1200);
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openEosTransactionDetail(String sender, EosParkTransaction transaction, String memo) {
        transaction.setMemo(memo);
        EosTransactionDetailActivity_.intentBuilder(AllToolActivity.this)
                .ownAccountName(sender)
                .transaction(transaction)
                .start();
        // The dialog closes after the detail screen has been started, and only if it is still
        // attached.
        if (progressDialog2 != null && progressDialog2.isAdded()) {
            progressDialog2.dismissAllowingStateLoss();
        }
    }

    /**
     * Marks the list as changed, then appends the tool or removes it. List order is therefore the
     * order later saved. Both views redraw against the updated list.
     */
    public final void toggleHomeTool(HomePageTool homePageTool) {
        myToolsChanged = true;
        if (myTools.contains(homePageTool)) {
            myTools.remove(homePageTool);
        } else {
            myTools.add(homePageTool);
        }

        myToolsView.refreshSelection(myTools, myTools);
        allToolsView.refreshSelection(allTools, myTools);
    }

    public void openEosVote() {
        // Without an EOS current coin, the account manager opens for result 102. Custom accounts
        // with out-of-date firmware are asked to upgrade instead of voting.
        if (CoinHelper.isEosFamilyChain(currentCoinCode)) {
            if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.supportsExtended(AllToolActivity.this, BleConnectionManager.getInstance().isRazorDevice())) {
                ConfirmDialogBuilder.DialogBuilder builder1 = ConfirmDialogBuilder.builder();
                builder1.setMessageRes(R.string.bithd_eos_need_upgrade);
                builder1.setNegativeText(getString(R.string.cancel));
                builder1.setPositiveText(getString(R.string.ok));

                ConfirmDialog confirmDialog = builder1.build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(AllToolActivity.this).start();
                    }
                });

                confirmDialog.show(getSupportFragmentManager());
            } else {
                CandidatesActivity_.intentBuilder(this).start();
            }
        } else {
            EosAccountManagerActivity_.intent(this).startForResult(102);
        }
    }

    public void openGasStationFor(String coinCode) {
        GasStationActivity_.intentBuilder(AllToolActivity.this)
                .coinCode(coinCode)
                .start();
    }

    @UiThread
    public void showEth2ExchangeUnavailable() {
        dismissProgressDialog();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.eth20_exchange_trading_not_font));

        builder.build().show(getSupportFragmentManager());
    }

    @Background
    public void checkUserAndSendOtc(PieOTCScanParser payResult) {
        try {
            Coin coin = payResult.getCoin();
            String coinCode = coin.getCoinPathCode().toLowerCase();
            User tmpUser = ApiClient2.getService(UserService.class).getUserByCoinEncoded(coinCode,
                    WalletManager.getInstance().getPendingToken());
            BigInteger amount;

            // No server user with a uuid for this coin means no login yet. The code logs in first,
            // then sends only if the coin is registered to a user. Every other path ends in
            // showUserAddressValidationFail.
            if (tmpUser == null || tmpUser.getUuid() == null) {
                // Log in with a freshly signed challenge
                HDSeed seed = HDSeed.getInstance();
                CoinAccount dkey = seed.getAccount(coin);
                UserService.NonceResult loginNonce = ApiClient2.getService(UserService.class)
                        .getLoginNonce(coinCode, dkey.getPublicKey().getAddress());

                // The uuid is the hex form of SHA-256 over 16 random bytes, so 32 bytes become 64
                // hex characters. A new one is drawn on every login.
                byte[] randomSeed = new byte[16];
                new SecureRandom().nextBytes(randomSeed);
                String uuid = CoinUtils.toHexString(Sha256Hash.of(randomSeed).getBytes());
                String message = String.format("bitid://wallet.example/password/%s/nonce/%s",
                        uuid, loginNonce.getNonce());

                // The same challenge, built from the uuid and the server nonce, is signed twice:
                // once with the master key and once with the key derived for this coin. Login
                // receives both signatures.
                String addressSignature = seed.getMasterKey().signMessage(message);
                String userSignature = dkey.getSigner().signMessage(message);

                User user = ApiClient2.getService(UserService.class).login(coinCode,
                        dkey.getPublicKey().getAddress(),
                        uuid,
                        addressSignature,
                        userSignature);

                // A fresh login whose user does not have this coin registered falls through to the
                // validation failure dialog.
                if (User.isValid(user, coin)) {
                    amount = user.getBalance();
                    openSendTx(payResult, amount);
                    return;
                }
            } else if (User.isValid(tmpUser, coin)) {
                amount = tmpUser.getBalance();
                openSendTx(payResult, amount);
                return;
            }

            showUserAddressValidationFail();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    public void openEth2Exchange() {
        showDefaultWaitDialog();
        loadEth2Market();
    }

    public void setupToolbar() {
        if (null != toolbar) {
            this.setSupportActionBar(this.toolbar);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setElevation(0.0f);
            this.getSupportActionBar().setTitle("");
        }
    }

    /**
     * resultHandler must exist before onActivityResult runs. currentCoinCode, which defaults to
     * BTC, must be set before both lists are built from it.
     */
    @AfterViews
    public void setupViews() {
        setupToolbar();

        resultHandler = new PhoneVerifyHelper(this);
        currentCoinCode = prefs.currentCoinPref().getOr(Coin.BTC.code);
        String prefToolsJson = prefs.myToolsPref().getOr(null);
        myTools = HomePageTool.getShowTools(currentCoinCode, prefToolsJson, false);
        allTools = HomePageTool.allTools(currentCoinCode);

        myToolsView.setup(new HomeToolAdapter.Listener() {
            @Override
            public void onSelect(final HomePageTool selectTool) {
                onToolToggledAsync(AllToolActivity.this, selectTool);
            }

            @Override
            public void onToggle(final HomePageTool selectTool) {
                if (ToolBadgeManager.getInstance().hasBadge(selectTool)) {
                    // After the badge is marked read, both lists redraw and a ToolBadgeEvent is
                    // posted for other screens.
                    ToolBadgeManager.getInstance().markRead(selectTool, new Runnable() {
                        @Override
                        public void run() {
                            myToolsView.refresh();
                            allToolsView.refresh();

                            EventBus.getDefault().post(new ToolBadgeEvent("update"));
                        }
                    });
                }

                onToolSelectedAsync(AllToolActivity.this, selectTool);
            }
        }, getString(R.string.my_tool_title), myTools);

        allToolsView.setup(new HomeToolAdapter.Listener() {
            @Override
            public void onSelect(final HomePageTool selectTool) {
                onToolToggledAsync(AllToolActivity.this, selectTool);
            }

            @Override
            public void onToggle(final HomePageTool selectTool) {
                if (ToolBadgeManager.getInstance().hasBadge(selectTool)) {
                    ToolBadgeManager.getInstance().markRead(selectTool, new Runnable() {
                        @Override
                        public void run() {
                            myToolsView.refresh();
                            allToolsView.refresh();

                            EventBus.getDefault().post(new ToolBadgeEvent("update"));
                        }
                    });
                }

                onToolSelectedAsync(AllToolActivity.this, selectTool);
            }
        }, getString(R.string.all_tool_title), allTools);
    }

    public void openInstantTrade() {
        TradeNavigator.openFiatTradeFor(this, currentCoinCode);
    }

    @UiThread
    public void sendBatchTx() {
        // Closes the wait dialog before any check, so every early return leaves no dialog behind.
        // Unsupported coins stop without a message.
        dismissProgressDialog();

        if (!BatchTxCoins.getInstance().isSupported(currentCoinCode)) {
            return;
        }

        BatchTxsCoin coin;
        // ETH-family coins take chain id, symbol, RPC URL and contract address from the current
        // RPC. A chain id with no known coin code stops here.
        if (CoinHelper.isEthOnCustomNetwork(currentCoinCode)) {

            String code = BatchTxCoins.getInstance().getCoinCodeFor(String.valueOf(RpcManager.getInstance().getCurrentRpc().getChainId()));
            if (Utils.isEmpty(code)) {
                return;
            }

            coin = new BatchTxsCoin(code,
                    RpcManager.getInstance().getCurrentRpc().getSymbol(), RpcManager.getInstance().getCurrentRpc().getChainId(), RpcManager.getInstance().getCurrentRpc().getUrl(),
                    RpcManager.getInstance().getCurrentRpc().getContractAddress(), null, Coin.ETH.getPrecision(), RpcManager.getInstance()
                    .getCurrentRpc().getSymbol());
            coin.setRpcUrl(RpcManager.getInstance().getCurrentRpc().getUrl());

        } else if (!Utils.isEmpty(prefs.coinDetailPref().getOr(""))) {

            // The cached coin detail is used only when its code equals the current coin. Otherwise
            // TRC20 and TRC10 codes fall back to TRX, and the rest use the coin's own decimals
            // with no contract.
            CoinDetail detail = ApiClient2.gson.fromJson(prefs.coinDetailPref().getOr(""), CoinDetail.class);
            if (!Utils.isEmpty(detail.getCoinCode()) && detail.getCoinCode().equals(currentCoinCode)) {
                coin = new BatchTxsCoin(currentCoinCode, CoinHelper.getSimpleCode(currentCoinCode),
                        detail.getPrecision(), detail.getContractAddress());
            } else if (CoinHelper.isTrc20(currentCoinCode) || CoinHelper.isTrc10(currentCoinCode)) {
                coin = new BatchTxsCoin(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode(), Coin.TRX.getPrecision(), null);
            } else {
                coin = new BatchTxsCoin(currentCoinCode, CoinHelper.getSimpleCode(currentCoinCode),
                        CoinHelper.getDecimals(currentCoinCode), null);
            }
        } else {
            coin = new BatchTxsCoin(currentCoinCode, CoinHelper.getSimpleCode(currentCoinCode),
                    CoinHelper.getDecimals(currentCoinCode), null);
        }

        MultSendActivity_.intentBuilderFromContext(this)
                .withBatchTxsCoin(coin)
                .start();
    }

    public void openOasisStaking() {
        showDefaultWaitDialog();
        // Same flow as Cosmos staking, using the Oasis check.
        OasisStakingCheck.getInstance().check(new StakingCheck.Callback() {
            @Override
            public void onResult(boolean result) {
                dismissProgressDialog();

                if (result) {
                    OasisStakingHomeActivity_.contextBuilder(AllToolActivity.this).start();
                }
            }
        });
    }

    @Background
    public void prepareOtcUser(final Coin coin, final PieOTCScanParser payResult) {
        try {
            String coinCode = coin.getCoinPathCode().toLowerCase();
            User tmpUser = ApiClient2.getService(UserService.class).getUserByCoinEncoded(coinCode,
                    WalletManager.getInstance().getPendingToken());

            // This is the same login as in checkUserAndSendOtc, but for the coin passed in, which
            // is ETH for ERC20 payments. A null login result stops here and only closes the wait
            // dialog.
            if (tmpUser == null || tmpUser.getUuid() == null) {
                HDSeed seed = HDSeed.getInstance();
                CoinAccount dkey = seed.getAccount(coin);
                UserService.NonceResult loginNonce = ApiClient2.getService(UserService.class)
                        .getLoginNonce(coinCode, dkey.getPublicKey().getAddress());

                byte[] randomSeed = new byte[16];
                new SecureRandom().nextBytes(randomSeed);
                String uuid = CoinUtils.toHexString(Sha256Hash.of(randomSeed).getBytes());
                String message = String.format("bitid://wallet.example/password/%s/nonce/%s",
                        uuid, loginNonce.getNonce());

                String addressSignature = seed.getMasterKey().signMessage(message);
                String userSignature = dkey.getSigner().signMessage(message);

                User user = ApiClient2.getService(UserService.class).login(coinCode,
                        dkey.getPublicKey().getAddress(),
                        uuid,
                        addressSignature,
                        userSignature);

                if (user == null) {
                    dismissProgressDialog();
                    return;
                }
            }

            // checkUserAndSendOtc then looks the user up again, this time by the payment's own
            // coin.
            checkUserAndSendOtc(payResult);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    public void showOtcAlert() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.otc_trade_alert_title);
        builder.setNegativeText(getString(R.string.cancel));
        builder.setPositiveText(getString(R.string.otc_trade_alert_ok));

        ConfirmDialog alert = builder.build();
        alert.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                openInstantTrade();
            }
        });
        // The alert cannot be cancelled. Confirming opens instant trade for the current coin.
        alert.setAllowCancel(false);
        alert.show(getSupportFragmentManager());
    }

    public void openPieBank() {
        SelectCoinAssetsActivity_.intent(this).start();
    }

    public void openPieStore() {
    }

    public void onOtcScan(PieOTCScanParser pieOTCScanParser) {
        // ERC20 payments log in through the ETH account first. All other coins go straight to the
        // user check.
        if (pieOTCScanParser.getCoin().isERC20Coin()) {
            prepareOtcUser(Coin.ETH, pieOTCScanParser);
        } else {
            checkUserAndSendOtc(pieOTCScanParser);
        }
    }

    @Background
    public void openBatchSend() {
        try {
            List<CoinTab> tabData = BatchTxCoins.getInstance().getCoinTabs();
            // The batch screen needs at least one coin tab. Otherwise, or on
            // BatchTxCoinsException, only the wait dialog closes.
            if (tabData != null && tabData.size() > 0) {
                sendBatchTx();
            } else {
                dismissProgressDialog();
            }
        } catch (BatchTxCoinsException e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void loadCommonContracts() {
        try {
            ArrayList<CommonContract> contracts = ApiClient2.getService(CommonContractService.class)
                    .getCommonContracts(Coin.ETH.getCoinPathCode().toLowerCase(), null);
            // Contracts are always fetched for ETH, but the not-supported toast names the current
            // coin.
            if (contracts != null && contracts.size() > 0) {
                CommonContractActivity_.intentBuilder(this)
                        .withContracts(contracts)
                        .start();
            } else {
                ToastUtils.show(this, String.format(getString(R.string.coin_not_support_feature),
                        CoinHelper.getSimpleCode(currentCoinCode)));
            }

            // The wait dialog closes after either outcome.
            dismissProgressDialog();

        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void loadEth2Market() {
        try {
            ArrayList<ExMarket> markets = ApiClient2.getService(ExchangeApi.class).getMarketsByType("ETH");
            ExMarket eth2Market = null;

            for (ExMarket market : markets) {
                // Only a market named exactly "ETHETH2" counts, and the first match is used.
                if (market.getName().equals("ETHETH2")) {
                    eth2Market = market;
                    break;
                }
            }

            if (eth2Market != null) {
                openExchangeMarket(eth2Market);
            } else {
                showEth2ExchangeUnavailable();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openApprovalContract() {
        DetectApprovalContractActivity_.intentFor(AllToolActivity.this)
                .start();
    }

    public void openGasStation() {
        // The TRX station always opens for TRX, whatever the current coin.
        GasStationActivity_.intentBuilder(AllToolActivity.this).coinCode(Coin.TRX.getCode()).start();
    }

    /**
     * Requires detectCoin to find a coin for the current code. That coin's code, not the raw
     * current code, is passed on.
     */
    public void openTokenFactory(TokenFactoryService.TokenType type) {
        TokenFactoryActivity_.intentBuilder(this)
                .coinCode(Coin.fromValue(currentCoinCode).getCode())
                .tokenType(type)
                .start();
    }

    public void showTokenFactoryTypeDialog() {
        ActionSheetBuilder builder = ActionSheetBuilder.create(this);
        builder.setCancelText(R.string.cancel);
        builder.setItems(TokenFactoryService.TokenType.Formal.getDiaplayName(),
                TokenFactoryService.TokenType.Test.getDiaplayName());
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                TokenFactoryService.TokenType type;
                // Item 1 is Formal and item 2 is Test, in the order added. Any other index closes
                // the sheet without opening anything.
                if (index == 1) {
                    type = TokenFactoryService.TokenType.Formal;
                } else if (index == 2) {
                    type = TokenFactoryService.TokenType.Test;
                } else {
                    return false;
                }

                openTokenFactory(type);
                return false;
            }
        });

        builder.build().show();
    }

    public void openExchange() {
        ExMarketsContentActivity_.intentBuilder(this).start();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onPassphraseFees(ArrayList<PassphraseRetrievalFeeOrder> orders) {
        dismissProgressDialog();

        // A finished order opens the retrieval, otherwise the first pending order is shown
        if (orders != null && orders.size() != 0) {
            ActivityIntentBuilder builder = null;
            // A Finish order anywhere in the list wins, even when it is not the first.
            for (PassphraseRetrievalFeeOrder order : orders) {
                if (order.getStatus() == PassphraseRetrievalFeeOrder.Status.Finish) {
                    PassphraseRetrievalActivity_.intent(AllToolActivity.this).start();
                    return;
                }
            }
            builder = PassphraseRetrievalPayFinishActivity_.intentBuilder(this).extraPasswordCrackedBillId(Long.valueOf(orders.get(0).getOrderId()))
                    .extraIsShowOpenNext(true);

            builder.start();
        } else {
            // A null or empty list opens the start screen.
            PassphraseRetrievalOpenActivity_.intentBuilder(this).start();
        }
    }

    public void openAccelerate() {
        // Only BTC is supported. The current code is upper-cased before the compare.
        if (!currentCoinCode.toUpperCase().equals(Coin.BTC.code)) {
            ToastUtils.show(this, String.format(getString(R.string.coin_not_support_feature),
                    CoinHelper.getSimpleCode(currentCoinCode)));
            return;
        }
        TxAccelerateModeActivity_.intentBuilder(AllToolActivity.this).start();
    }

    public final void openDcHome() {
        DCHomeActivity_.intentBuilder(AllToolActivity.this).start();
    }

    public void openTradeRecord() {
        TradeRecordActivity_.intentBuilder(AllToolActivity.this).start();
    }

    public void openAddressBook() {
        AddressBookActivity_.intent(this).start();
    }

    public void openLoan() {
        openDcHome();
    }

    public final void openCashTradeScreen() {
        TradeNavigator.openCashTrade(this);
    }

    public void openCustomRpc() {
        RPCCustomNodeActivity_.intentForContext(this)
                .startForResult(ActivityResults.REQUEST_CUSTOM_RPC);
    }

    @UiThread
    public void openExchangeMarket(ExMarket market) {
        dismissProgressDialog();

        ExActivity_.buildWithContext(this)
                .withMarket(market)
                .start();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onMultisigFees(ArrayList<MelrofenMultisigFeeOrder> orders) {
        dismissProgressDialog();

        // Same rule as the passphrase orders. Any Finish order opens the multisig list; otherwise
        // the first order's id goes to the finish screen. A null or empty list starts opening.
        if (orders != null && orders.size() != 0) {
            ActivityIntentBuilder builder = null;
            for (MelrofenMultisigFeeOrder order : orders) {
                if (order.getStatus() == MelrofenMultisigFeeOrder.Status.Finish) {
                    MultisigListActivity_.intentBuilder(AllToolActivity.this).start();
                    return;
                }
            }
            builder = MultisigOpenFinishActivity_.builderFromContext(AllToolActivity.this)
                    .setMultisigFeeId(Long.valueOf(orders.get(0).getOrderId()));

            builder.start();
        } else {
            MultisigOpenActivity_.builderFor(this).start();
        }
    }

    @Background
    public void loadMultisigFees() {
        try {
            // onMultisigFees runs on the UI thread. A failed request shows the server message and
            // closes the wait dialog.
            onMultisigFees(ApiClient2.getService(MultisigFeeApi.class).getFeeOrders());
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            dismissProgressDialog();
        }
    }

    @Background
    public void loadPassphraseFees() {
        try {
            // Only fee orders of the Open type are requested. A failure shows the server message
            // and closes the wait dialog.
            onPassphraseFees(ApiClient2.getService(PassphraseFeeApi.class).getFeeOrders(PassphraseRetrievalFeeType.Open.getValue()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            dismissProgressDialog();
        }
    }

    public void openResManager() {
        // Same gate as EOS voting, but the account manager opens for result 6001.
        if (CoinHelper.isEosFamilyChain(currentCoinCode)) {
            if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.supportsExtended(AllToolActivity.this,
                    BleConnectionManager.getInstance().isRazorDevice())) {
                ConfirmDialogBuilder.DialogBuilder builder1 = ConfirmDialogBuilder.builder();
                builder1.setMessageRes(R.string.bithd_eos_need_upgrade);
                builder1.setNegativeText(getString(R.string.cancel));
                builder1.setPositiveText(getString(R.string.ok));

                ConfirmDialog confirmDialog = builder1.build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(AllToolActivity.this).start();
                    }
                });

                confirmDialog.show(getSupportFragmentManager());
            } else {
                EosResManagerActivity_.intentBuilder(this).start();
            }
        } else {
            EosAccountManagerActivity_.intent(AllToolActivity.this).startForResult(6001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The phone-verify helper sees every result first. A result it handles is not processed
        // further here.
        if (resultHandler.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // A saved custom RPC closes this screen and then asks the home page to refresh.
        if (requestCode == ActivityResults.REQUEST_CUSTOM_RPC && resultCode == Activity.RESULT_OK) {
            finish();
            EventBus.getDefault().post(new HomePageCoinRefreshEvent("customrpc"));
        } else if (requestCode == 6009 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new RefreshEvent("refresh"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // 1610 is the request code of the BITHD account manager. A successful result closes
            // this screen after the base class has seen it.
            if (requestCode == 1610 && resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 6 is the request code used for the scanner permissions. Only grantResults[0] is checked,
        // which is the camera entry given the request order.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.builder(AllToolActivity.this).startForResult(5);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.request_permission_camera));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void openSignMessage() {
        Coin coin = CoinThemes.getTheme().getCoin();
        // Account-model coins skip the address picker and sign with a single AddressHistory on the
        // External path.
        if (coin.isAccount()) {
            AddressHistory addressHistory;
            // ETH-chain coins on a hot wallet use the ETH address and its index. All others use zero
            // ids and the user's uuid.
            if (coin.isEthChain() && WalletManager.getInstance().isMelrofenCurrent()) {
                addressHistory = new AddressHistory(AccountManager.getInstance().getAddressIndex(), 0,
                        0, 0, AccountManager.getInstance().getAddress());
            } else {
                addressHistory = new AddressHistory(0, 0, 0, 0,
                        User.getCurrent().getUuid());
            }

            SignMessageActivity_.intent(AllToolActivity.this)
                    .addressHistory(addressHistory)
                    .path(HDSeed.Path.External)
                    .start();
            return;
        }

        String[] items;
        // BTC with exactly two xpubs lists four entries. The first two are prefixed with the
        // Normal address type name.
        if (CoinThemes.getTheme().getCoin() == Coin.BTC && User.getCurrent().getXpubs().size() == 2) {
            String segwitName = AddressType.Normal.addressTypeName();

            String receiveAddr = getResources().getString(R.string.address_history_receive);
            String changedAddr = getResources().getString(R.string.address_history_changed);
            String receiveAddrS = getResources().getString(R.string.address_history_receive_segwit);
            String changedAddrS = getResources().getString(R.string.address_history_changed_segwit);

            items = new String[4];
            items[0] = String.format("%s%s", segwitName, receiveAddr);
            items[1] = String.format("%s%s", segwitName, changedAddr);
            items[2] = receiveAddrS;
            items[3] = changedAddrS;
        } else {
            items = new String[2];
            items[0] = getResources().getString(R.string.address_history_receive);
            items[1] = getResources().getString(R.string.address_history_changed);
        }

        ActionSheetBuilder builder = ActionSheetBuilder.create(AllToolActivity.this);
        builder.setTitle(getString(R.string.sign_message_select_address));
        builder.setCancelText(R.string.cancel);
        builder.setItems(items);
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                // Only items 1 and 2 open an address list, External then Internal, both with
                // AddressType.Normal. Other indexes close the sheet with no action.
                if (index > 0 && index < 3) {
                    HDSeed.Path p;
                    if (index == 1) {
                        p = HDSeed.Path.External;
                    } else {
                        p = HDSeed.Path.Internal;
                    }

                    MyAddressHistoryActivity_.intentFor(AllToolActivity.this)
                            .withPath(p)
                            .withAddressType(AddressType.Normal)
                            .withSign(true)
                            .start();
                }

                return false;
            }
        });

        builder.build().show();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openSendTx(PieOTCScanParser payResult, BigInteger amount) {
        dismissProgressDialog();
        ActivityIntentBuilder builder;

        // Contract-chain coins take the full BigInteger amount. The others get longValue(), which
        // keeps only the low 64 bits of larger values.
        if (payResult.getCoin().isContractChain()) {
            builder = ETHSendTxActivity_.createIntentBuilder(this)
                    .withCoin(payResult.getCoin())
                    .withAddress(payResult.getAddress())
                    .withBalance(amount);
        } else {
            builder = SendTxActivity_.intent(this)
                    .mCoin(payResult.getCoin())
                    .mAddress(payResult.getAddress())
                    .balance(amount.longValue());
        }

        builder.start();
    }

    public void showSignOptions() {
        ActionSheetBuilder builder = ActionSheetBuilder.create(this);
        builder.setCancelText(getString(R.string.cancel));
        builder.setItems(getResources().getString(R.string.sign_message_activity_name),
                getResources().getString(R.string.verify_message_signature_activity_name));
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                // Item 1 signs a message and any later index verifies a signature. Index 0 does
                // nothing.
                if (index > 0) {
                    if (index != 1) {
                        VerifyMessageSignatureActivity_.intent(AllToolActivity.this).start();
                    } else {
                        runSignMessage(AllToolActivity.this);
                    }
                }

                return false;
            }
        });

        builder.build().show();
    }
}
