package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.tokenapproval.DetectApprovalContractSafetyActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.EthereumAddressList;
import com.melrofen.model.User;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.debank.DebankAction;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.tokenapproval.DebankTokenAuthorized;
import com.melrofen.model.tokenapproval.DetectApprovalChain;
import com.melrofen.model.tokenapproval.TokenApproval;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.UploadActionUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCMinerFeeUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lists a wallet address's token approvals on one chain and revokes them one at a time. ETH uses
 * the app's server for listing and for building the unsigned revoke. Other chains list through
 * DeBank, check each allowance on an RPC node and sign a locally built transaction.
 */
@EActivity(R.layout.activity_detect_approval_contract_result)
public class DetectApprovalContractResultActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener, TxSigningHelper.SignStateListener {

    public ProgressController progressHelper;
    public BitHdConnector bithdHelper;
    public boolean isNonEthereum;
    public CoinTxMinerFee minerFee;
    public ConfirmDialog confirmDialog;
    /**
     * The approval whose revoke is in flight. It is kept so the next reload can still show it as
     * revoked.
     */
    public TokenApproval pendingApproval;

    @Extra
    public DetectApprovalChain chain;

    @Extra
    public String address;

    @Extra
    public String approvalsJson;

    @ViewById
    public RelativeLayout rootLayout;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public ImageView warningImage;
    public String chainCode;
    public Coin coin;
    public ApprovalAdapter adapter;
    public ActivityResultHelper dispatcher;
    public TxSigningHelper signer;
    /**
     * Set once the list comes back empty, so the safety screen is launched only once however often
     * a refresh repeats.
     */
    public boolean finished = false;

    /**
     * Server-side broadcast of a signed revoke. A failed send reloads the list so it shows the
     * real on-chain state.
     */
    @Background
    public void broadcastSignedTx(TxService.TxSigningInfo txSigningInfo, String signedTx) {
        try {
            ApiClient2.getService(ApprovalApi.class).sendSignedTx(this.chainCode, txSigningInfo.unsignedTxId, signedTx);
            finishWithSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            onRefresh();
        }
    }

    /**
     * Builds the revoke locally from the cached fee and the fetched nonce, then shows the confirm
     * sheet. Nothing is signed here; signing starts only from the sheet's confirm action.
     */
    public void buildAndShowConfirm(TokenApproval tokenApproval, BigInteger nonce) {
        try {
            BigInteger gasLimit = BigInteger.valueOf(this.minerFee.getGasLimit());
            // Fee gas price scaled by 10^7 into the unit the transaction expects
            BigInteger gasPrice = this.minerFee.getGasPriceDecimal().multiply(BigDecimal.valueOf(10L).pow(7)).toBigInteger();
            // A missing nonce or a non-positive gas limit or gas price stops the flow before any
            // transaction is built.
            if (nonce == null || gasLimit == null || gasLimit.signum() <= 0 || gasPrice == null || gasPrice.signum() <= 0) {
                showError("nonce/gas/gasPrice error!");
                return;
            }
            String revokeData = tokenApproval.getRevokeData();
            String tokenAddress = tokenApproval.getTokenAddress();
            // The token contract is the recipient. A leading "0x" is stripped before hex decoding,
            // so both forms are accepted.
            byte[] bytes = HexCodec.decode(tokenAddress.startsWith("0x") ? tokenAddress.substring(2) : tokenAddress);
            Transaction transaction = new Transaction(EthBytes.toBytes(nonce), EthBytes.toBytes(gasLimit), EthBytes.toBytes(gasPrice), null, bytes, !Utils.isEmpty(revokeData) ? HexCodec.decode(revokeData) : null, Long.decode(this.chain.getChainId()));
            byte[] encoded = transaction.getEncodedRaw();
            // An empty encoding means the transaction could not be serialised, so the user is
            // never asked to confirm it.
            if (encoded == null || encoded.length == 0) {
                showError(getResources().getString(R.string.tx_send_failure));
                return;
            }
            dismissProgressDialog();
            // Only one confirm sheet may be on screen, so any earlier one is dismissed first.
            Fragment fragment = this.confirmDialog;
            if (fragment != null && fragment.isAdded()) {
                this.confirmDialog.dismiss();
            }
            TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
            builder.amount(BigDecimal.ZERO);
            builder.coinCode(this.chain.getCoinCode());
            builder.chainName(this.chain.getChainName());
            builder.networkId(this.chain.getNetworkId());
            builder.tokenNetworkId(this.chain.getNetworkId());
            builder.gasLimit(gasLimit.longValue());
            // Shows the price divided by 10^9 to two places, rounded up. For example, 25000000000
            // shows as 25.00 and 1234567891 shows as 1.24.
            builder.gasPrice(new BigDecimal(gasPrice.toString()).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.UP));
            builder.address(this.address);
            builder.contractAddress(tokenApproval.getTokenAddress());
            builder.fee(BigDecimal.ZERO);
            builder.amountVisible(false);
            builder.useRpc(true);
            builder.title(getString(R.string.detect_token_approval_warn_unapproval));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new ConfirmTxRunnable(this, transaction));
            this.confirmDialog = dialog;
            // Not cancelable, so the sheet closes only through its own confirm or cancel buttons.
            dialog.setCancelable(false);
            this.confirmDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
            showError(getResources().getString(R.string.tx_send_failure));
        }
    }

    /**
     * REUSE runs directly when already on the UI thread, instead of posting.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishLoading() {
        this.refreshLayout.setRefreshing(false);
        this.adapter.setNoMoreData(true);
        this.adapter.setLoading(false);
    }

    /**
     * The gas estimate overwrites the cached limit only when it is positive. Otherwise the limit
     * from the fee estimate is kept. The nonce fetch follows either way.
     */
    public void estimateFeeAndSend(final TokenApproval tokenApproval) {
        estimateGas(tokenApproval, new RPCMinerFeeUtil.GasListener() {
            @Override
            public void onEstimated(BigInteger gasLimit) {
                if (gasLimit != null && gasLimit.signum() > 0) {
                    DetectApprovalContractResultActivity.this.minerFee.setGasLimit(gasLimit.intValue());
                }
                DetectApprovalContractResultActivity.this.fetchNonceAndSend(tokenApproval);
            }

            @Override
            public void error(String message) {
                DetectApprovalContractResultActivity.this.showError(message);
            }
        });
    }

    /**
     * Reads the current allowance of every approval in one batch, against the given node URL. An
     * empty URL counts as a failure and leaves the list as it was.
     */
    public final void queryRpcApprovals(String rpcUrl, final boolean refresh, final List<TokenApproval> list) {
        if (Utils.isEmpty(rpcUrl)) {
            showError(getString(R.string.rpc_access_invalid));
            showApprovalResults(refresh, null);
            return;
        }
        RpcRequester.getInstance().getTokenAllowances(rpcUrl, this.address, list, new RpcRequester.BatchCallback() {
            @Override
            public void onError(String message) {
                DetectApprovalContractResultActivity.this.showError(message);
                DetectApprovalContractResultActivity.this.showApprovalResults(refresh, null);
            }

            @Override
            public void onResults(ArrayList<RPCResult> results) {
                // Results are matched to approvals by position, so the batch must answer in the
                // same order as the list.
                for (int i = 0; i < results.size(); i++) {
                    RPCResult result = results.get(i);
                    if (result.getError() == null) {
                        // A zero allowance means the approval is already revoked
                        BigInteger allowance = Token.parseAmount(result.getResult());
                        TokenApproval tokenApproval = list.get(i);
                        if (allowance.compareTo(BigInteger.ZERO) == 0) {
                            tokenApproval.setRevoked(true);
                        }
                    } else {
                        String errorMessage = result.getError().getMessage();
                        if (!Utils.isEmpty(errorMessage)) {
                            DetectApprovalContractResultActivity.this.showError(errorMessage);
                        } else {
                            DetectApprovalContractResultActivity.this.showError(DetectApprovalContractResultActivity.this.getString(R.string.rpc_access_error));
                        }
                        DetectApprovalContractResultActivity.this.showApprovalResults(refresh, null);
                        return;
                    }
                }
                DetectApprovalContractResultActivity.this.showApprovalResults(refresh, list);
            }
        });
    }

    /**
     * On non-ETH chains, carries a completed revoke over to the freshly loaded list by unique key.
     * The list source may still report that approval for a while. Each non-empty list is then
     * re-checked on a node. An empty list, or ETH, goes straight to display.
     */
    public final void markAndProcessApprovals(boolean refresh, List<TokenApproval> list) {
        if (this.isNonEthereum) {
            if (list.size() > 0) {
                for (TokenApproval tokenApproval : list) {
                    TokenApproval pending = this.pendingApproval;
                    if (pending != null && pending.isRevoked()) {
                        if (this.pendingApproval.getUniqueKey().equals(tokenApproval.getUniqueKey())) {
                            tokenApproval.setRevoked(true);
                        }
                    }
                }
                queryApprovalsOnNode(refresh, this.chainCode, list);
                return;
            }
        }
        showApprovalResults(refresh, list);
    }

    public final void setupRefresh() {
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // On ETH, approvals passed in as JSON are shown at once. A parse failure is ignored
        // because the delayed refresh below reloads anyway.
        if (!this.isNonEthereum && !Utils.isEmpty(this.approvalsJson)) {
            try {
                showApprovalResults(true, (List) ApiClient2.gson.fromJson(this.approvalsJson, new com.google.gson.reflect.TypeToken<List<TokenApproval>>() { }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The refresh starts after 400 ms, so the spinner appears once the layout is up.
        this.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                DetectApprovalContractResultActivity.this.refreshLayout.setRefreshing(true);
                DetectApprovalContractResultActivity.this.adapter.setLoading(true);
                DetectApprovalContractResultActivity.this.onRefresh();
            }
        }, 400L);
    }

    public final void setupList() {
        // The adapter is created once and reused if setup runs again.
        if (this.adapter == null) {
            // Item width is the screen width less 56 dp.
            int itemWidth = BrowserUtils.getScreenWidth() - BrowserUtils.dpToPx(56.0f);
            this.adapter = new ApprovalAdapter(this.chainCode, new ApprovalAdapter.OnRevokeListener() {
                @Override
                public void onRevoke(TokenApproval tokenApproval) {
                    // Stops here when BithdInfoProvider.checkCoinSupported returns false for this
                    // activity and chain.
                    if (!BithdInfoProvider.checkCoinSupported(DetectApprovalContractResultActivity.this, DetectApprovalContractResultActivity.this.chainCode)) {
                        return;
                    }
                    DetectApprovalContractResultActivity.this.confirmRevoke(tokenApproval);
                }
            }, com.bumptech.glide.Glide.with(this), itemWidth);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.adapter.setLayoutManager(linearLayoutManager);
        this.adapter.setLoadMoreThreshold(2);
        // Paging exists only on ETH. Other chains load their whole list in one request.
        if (!this.isNonEthereum) {
            this.adapter.setOnLoadMoreListener(this);
        }
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(this.adapter.scrollListener);
    }

    public final void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @AfterViews
    public void initViews() {
        DetectApprovalChain detectApprovalChain = this.chain;
        // Without the chain extra there is nothing to show, so the screen closes at once.
        if (detectApprovalChain == null) {
            finish();
            return;
        }
        String chainCode = detectApprovalChain.getChainCode();
        this.chainCode = chainCode;
        this.coin = CoinHelper.getMainChainCoin(chainCode);
        // Every chain except ETH takes the DeBank and RPC path.
        this.isNonEthereum = this.coin != Coin.ETH;
        setupToolbar();
        // The Chinese warning image is used when the localization code starts with "zh_". Every
        // other language gets the English one.
        this.warningImage.setImageResource(getString(R.string.localization_language_code).startsWith("zh_") ? R.drawable.icon_token_approval_warning_ch : R.drawable.icon_token_approval_warning_en);
        this.dispatcher = new ActivityResultHelper(this);
        setupList();
        setupRefresh();
    }

    @Click
    public void onShareClick() {
        ScreenshotUtils.share(this, this.rootLayout);
    }

    /**
     * refresh true reloads from the first page and replaces the list; false appends the next page. A
     * next page is requested only when more than one item is already loaded.
     */
    @Background
    public void loadApprovals(boolean refresh) {
        try {
            Integer pageIndex;
            if (!refresh) {
                List<TokenApproval> items = this.adapter.getItems();
                if (items == null || items.size() <= 1) {
                    finishLoading();
                    return;
                }
                // Next page starts after the last loaded item
                pageIndex = items.get(items.size() - 1).getPageIndex();
            } else {
                pageIndex = null;
            }
            List<TokenApproval> approvals = new ArrayList<>();
            if (this.isNonEthereum) {
                String networkId = this.chain.getNetworkId().toLowerCase();
                ArrayList<DebankTokenAuthorized> authorizedList = ApiClient.getInstance().getRetrofit(DeBankConfigCache.getInstance().getServerUrl()).create(DebankService.class).getAuthorizedList(this.address, networkId);
                // The usage record is uploaded after the fetch and is not checked for success.
                UploadActionUtils.postDebankAction(DebankAction.DeBankApi.AuthorizedList, this.address, networkId, null);
                if (authorizedList != null && authorizedList.size() > 0) {
                    for (DebankTokenAuthorized authorized : authorizedList) {
                        ArrayList<TokenApproval> tokenApprovals = authorized.getApprovals();
                        if (tokenApprovals.size() > 0) {
                            approvals.addAll(tokenApprovals);
                        }
                    }
                }
            } else {
                approvals = ApiClient2.getService(ApprovalApi.class).getApprovals(this.chainCode, this.address, pageIndex);
            }
            // A null result means failure: the list is left as it was and loading stops.
            if (approvals != null) {
                markAndProcessApprovals(refresh, approvals);
            } else {
                showApprovalResults(refresh, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showApprovalResults(refresh, null);
        }
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo txSigningInfo, String signedTx) {
        this.progressHelper.dismiss();
        showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
        broadcastSignedTx(txSigningInfo, signedTx);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNoPrivateKeyDialog() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.detect_token_approval_warn_unapproval_no_private_key, AddressFormatter.format(this.address, 4, 20)));
        builder.positiveText(getString(R.string.detect_token_approval_warn_unapproval_no_private_key_dialog_ok));
        builder.negativeText(getString(R.string.cancel));
        builder.cancelable(false);
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                MultAddressManagerActivity_.intentBuilder(DetectApprovalContractResultActivity.this).withTokenApproval(true).withChain(DetectApprovalContractResultActivity.this.chain).start();
            }
        });
        dialog.setCancelOnTouchOutside(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The chain's own RPC URL takes precedence. Otherwise a node is looked up by chain code.
     */
    @Background
    public void queryApprovalsOnNode(final boolean refresh, String chainCode, final List<TokenApproval> list) {
        if (!Utils.isEmpty(this.chain.getRpcUrl())) {
            queryRpcApprovals(this.chain.getRpcUrl(), refresh, list);
        } else {
            ChainInfoProvider.getInstance().fetchRpcUrl(chainCode, new ChainInfoProvider.ChainInfoListener() {
                @Override
                public void onRpcUrl(String rpcUrl) {
                    DetectApprovalContractResultActivity.this.queryRpcApprovals(rpcUrl, refresh, list);
                }

                @Override
                public void onError(RpcNodeListException e2) {
                    DetectApprovalContractResultActivity.this.showError(e2.getMessage());
                    DetectApprovalContractResultActivity.this.showApprovalResults(refresh, null);
                }
            });
        }
    }

    /**
     * Pages through the account's address list by last id until this address is found. An empty
     * page ends the search with the no-key dialog. An HD address, or an imported one whose key is
     * stored, becomes the current address and the revoke goes on.
     */
    @Background
    public void ensureAddressKey(TokenApproval tokenApproval, Integer lastId) {
        try {
            EthereumAddressList addressList = ApiClient2.getService(EthereumService.class).getAddressList(this.chain.getCoinCode(), lastId);
            if (addressList != null && addressList.getAddresses() != null && addressList.getAddresses().size() != 0) {
                CoinAddressInfo coinAddressInfo = null;
                List<CoinAddressInfo> listA = addressList.getAddresses();
                for (CoinAddressInfo next : listA) {
                    if (next != null && !Utils.isEmpty(next.getAddress()) && next.getAddress().equals(this.address)) {
                        coinAddressInfo = next;
                        break;
                    }
                }
                if (coinAddressInfo == null) {
                    // Address not on this page, continue with the next one
                    ensureAddressKey(tokenApproval, listA.get(listA.size() - 1).getId());
                    return;
                }
                if (!coinAddressInfo.isImported() || AddressPrivateKeyUtils.getInstance().hasPrivateKey(this.address)) {
                    AccountManager.getInstance().saveAddressInfo(coinAddressInfo);
                    revokeApproval(tokenApproval);
                    return;
                }
            }
            showNoPrivateKeyDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void estimateMinerFee(TokenApproval tokenApproval, ApprovalOperations.ApprovalResult approvalResult) {
        String coinCode = this.chain.getCoinCode();
        String spender = tokenApproval.getSpender();
        BigInteger gasLimit = BigInteger.ZERO;
        String tokenAddress = tokenApproval.getTokenAddress();
        new RPCMinerFeeUtil(coinCode, this.chain.getRpcUrl(), this.address, tokenAddress, tokenAddress, gasLimit, spender, RPCMinerFeeUtil.Type.onGasPrice, this.chain.isCustomRpc()).startEstimate(approvalResult);
    }

    @UiThread
    public void fetchNonceAndSend(final TokenApproval tokenApproval) {
        RpcRequester.getInstance().getNonce(this.chain.getRpcUrl(), this.address, new RpcRequester.RpcCallback() {
            @Override
            public void onError(String message) {
                DetectApprovalContractResultActivity.this.showError(message);
            }

            @Override
            public void onResult(RPCResult result) {
                BigInteger nonce = Nonce.parseNonce(result.getResult());
                DetectApprovalContractResultActivity.this.buildAndShowConfirm(tokenApproval, nonce);
            }
        });
    }

    /**
     * Custom-RPC chains build the revoke locally. The fee is estimated once and kept for later
     * revokes, and only the gas limit is re-estimated each time. Other chains get an unsigned
     * revoke from the server, with amount "0".
     */
    @Background
    public void revokeApproval(final TokenApproval tokenApproval) {
        this.pendingApproval = tokenApproval;
        if (this.chain.isCustomRpc()) {
            if (this.minerFee == null) {
                estimateMinerFee(tokenApproval, new ApprovalOperations.ApprovalResult() {
                    @Override
                    public void onFee(CoinTxMinerFee coinTxMinerFee) {
                        DetectApprovalContractResultActivity.this.minerFee = coinTxMinerFee;
                        DetectApprovalContractResultActivity.this.estimateFeeAndSend(tokenApproval);
                    }

                    @Override
                    public void error(String message) {
                        DetectApprovalContractResultActivity.this.showError(message);
                    }
                });
                return;
            }
            estimateFeeAndSend(tokenApproval);
        } else {
            try {
                showRevokeConfirm(ApiClient2.getService(ApprovalApi.class).getRevokeTxInfo(this.chainCode, tokenApproval.getTokenAddress(), "0", this.address, tokenApproval.getSpender()), tokenApproval.getTokenAddress(), BigInteger.ZERO);
            } catch (RetrofitError e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        }
    }

    public void estimateGas(TokenApproval tokenApproval, RPCMinerFeeUtil.GasListener gasListener) {
        String coinCode = this.chain.getCoinCode();
        String spender = tokenApproval.getSpender();
        BigInteger gasLimit = BigInteger.ZERO;
        String tokenAddress = tokenApproval.getTokenAddress();
        new RPCMinerFeeUtil(coinCode, this.chain.getRpcUrl(), this.address, tokenAddress, tokenAddress, gasLimit, spender, RPCMinerFeeUtil.Type.onGas, this.chain.isCustomRpc()).estimate(gasListener);
    }

    /**
     * refresh true replaces the list and false appends. A null list means the load failed and keeps what
     * is shown. An empty page on append means no more data.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showApprovalResults(boolean refresh, List<TokenApproval> list) {
        if (refresh) {
            this.refreshLayout.setRefreshing(false);
            ApprovalAdapter approvalAdapter = this.adapter;
            if (list != null) {
                approvalAdapter.setItems(list);
            } else if (approvalAdapter.getItems() == null || this.adapter.getItems().size() == 0) {
                this.adapter.setNoMoreData(true);
            }
        } else if (list != null && list.size() > 0) {
            List<TokenApproval> items = this.adapter.getItems();
            if (items != null) {
                items.addAll(list);
                this.adapter.setItems(items);
            }
        } else {
            this.adapter.setNoMoreData(true);
        }
        // On the null path setItems is not called, so the adapter is told to redraw directly.
        if (list == null) {
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.setLoading(false);
        // Nothing left to revoke: move on to the safety screen once
        if (refresh && list != null && list.size() == 0) {
            if (this.finished) {
                return;
            }
            this.finished = true;
            DetectApprovalContractSafetyActivity_.builder(this).withAddress(this.address).start();
            // The finish is delayed by 400 ms, after the safety screen has been started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DetectApprovalContractResultActivity.this.finish();
                }
            }, 400L);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(String message) {
        ToastUtils.showMessage(this, message);
        dismissProgressDialog();
    }

    /**
     * Without a connected device, only a connection is started. The connector is created once and
     * reused.
     */
    public void signWithDevice(TxService.TxSigningInfo txSigningInfo) {
        if (HardwareWalletChecker.isConnected()) {
            showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
            this.signer = new TxSigningHelper(this, this);
            this.progressHelper = new ProgressController(this);
            this.signer.signTx(txSigningInfo, this.coin);
        } else {
            if (this.bithdHelper == null) {
                this.bithdHelper = new BitHdConnector(this);
            }
            this.bithdHelper.startScan();
        }
    }

    /**
     * Signs with the stored private key for private-key coins, or with the HD key on the external
     * path at the address index. The raw transaction is sent only after RpcManager.verifyTransaction
     * reports complete.
     */
    @Background
    public void signAndBroadcast(Transaction transaction) {
        String coinCode = this.chain.getCoinCode();
        try {
            Coin chainCoin = Coin.fromValue(coinCode);
            ECKeyEther eCKeyEther;
            if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode)) {
                // A missing key for a private-key coin is raised as
                // AddressInvalidPrivateKeyException. For an imported key this shows its own
                // message; otherwise the generic failure is shown.
                if (!AddressPrivateKeyUtils.getInstance().hasPrivateKey(this.address) || AddressPrivateKeyUtils.getInstance().getKey(chainCoin.code) == null) {
                    throw new AddressInvalidPrivateKeyException();
                }
                ECKey key = AddressPrivateKeyUtils.getInstance().getKey(chainCoin.code);
                eCKeyEther = new ECKeyEther(key.getPrivKey(), key.getPubKey(), true);
            } else {
                AltDeterministicKey hdKey = HDSeed.getInstance().getAccount(chainCoin).deriveKey(HDSeed.Path.External, CoinAddressChecker.getAddressIndex(coinCode));
                eCKeyEther = new ECKeyEther(hdKey.getPrivKeyBytes(), hdKey.getPubKey(), true);
            }
            transaction.sign(eCKeyEther);
            final String rawTx = HexCodec.encode(transaction.getEncoded());
            if (Utils.isEmpty(rawTx)) {
                showError(getString(R.string.tx_send_failure));
                return;
            }
            RpcManager.verifyTransaction(this.chain.getRpcUrl(), transaction, rawTx, this.address, Long.decode(this.chain.getChainId()), false, new RpcManager.VerifyCallback() {
                @Override
                public void complete() {
                    RpcRequester.getInstance().sendRawTransaction(DetectApprovalContractResultActivity.this.chain.getRpcUrl(), rawTx, new RpcRequester.RpcCallback() {
                        @Override
                        public void onError(String message) {
                            DetectApprovalContractResultActivity.this.showError(message);
                            // A failed broadcast reloads the list so stale revoked flags are
                            // dropped.
                            DetectApprovalContractResultActivity.this.onRefresh();
                        }

                        @Override
                        public void onResult(RPCResult rPCResult) {
                            DetectApprovalContractResultActivity.this.finishWithSuccess();
                        }
                    });
                }

                @Override
                public void error(String message) {
                    DetectApprovalContractResultActivity.this.showError(message);
                }
            });
            return;
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                showError(getString(R.string.ethereum_import_private_key_sign_error));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showError(getString(R.string.tx_send_failure));
    }

    /**
     * The approval is marked revoked at once, so the reload keeps it revoked. The reload waits 1 s
     * after a successful send.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishWithSuccess() {
        TokenApproval tokenApproval = this.pendingApproval;
        if (tokenApproval != null) {
            tokenApproval.setRevoked(true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DetectApprovalContractResultActivity.this.dismissProgressDialog();
                ToastUtils.showMessageRes(DetectApprovalContractResultActivity.this, R.string.detect_token_approval_warn_unapproval_complete);
                DetectApprovalContractResultActivity.this.onRefresh();
            }
        }, 1000L);
    }

    public void confirmRevoke(final TokenApproval tokenApproval) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.detect_token_approval_warn_unapproval_alert);
        builder.positiveText(getString(R.string.detect_token_approval_warn_unapproval_alert_ok));
        builder.negativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                DetectApprovalContractResultActivity.this.showDefaultWaitDialog();
                DetectApprovalContractResultActivity.this.ensureAddressKey(tokenApproval, null);
            }
        });
        dialog.setCancelOnTouchOutside(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Server-built revokes are checked against the token address with a zero amount before the
     * sheet is shown. A mismatch shows the validation-failure dialog with the user's fail limit,
     * and the sheet is not shown.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRevokeConfirm(TxService.TxSigningInfo txSigningInfo, String tokenAddress, BigInteger amount) {
        dismissProgressDialog();
        if (!verifyTxInfo(txSigningInfo, tokenAddress, amount)) {
            ConfirmDialogBuilder.DialogBuilder failureBuilder = ConfirmDialogBuilder.builder();
            failureBuilder.message(getResources().getString(R.string.user_address_validation_fail, Integer.valueOf(User.getInstance().getValidationLimit())));
            failureBuilder.build().show(getSupportFragmentManager());
            return;
        }
        BigDecimal transactionFee = BigDecimal.ZERO;
        long gasLimit = txSigningInfo.getGasLimit().longValue();
        BigDecimal gasPrice = new BigDecimal(txSigningInfo.getGasPrice()).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.UP);
        Fragment fragment = this.confirmDialog;
        if (fragment != null && fragment.isAdded()) {
            this.confirmDialog.dismiss();
        }
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        builder.amount(BigDecimal.ZERO);
        builder.coinCode(this.chainCode);
        builder.chainName(this.chain.getChainName());
        builder.networkId(this.chain.getNetworkId());
        builder.gasLimit(gasLimit);
        builder.gasPrice(gasPrice);
        builder.address(this.address);
        builder.contractAddress(tokenAddress);
        builder.fee(transactionFee);
        builder.amountVisible(false);
        builder.title(getString(R.string.detect_token_approval_warn_unapproval));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new RevokeSignTxRunnable(this, txSigningInfo));
        this.confirmDialog = dialog;
        dialog.setCancelable(false);
        this.confirmDialog.show(getSupportFragmentManager(), "");
    }

    public final boolean verifyTxInfo(TxService.TxSigningInfo txSigningInfo, String tokenAddress, BigInteger amount) {
        return txSigningInfo.unsignedTx.verifyEthereumAmount(tokenAddress, amount, this.coin, amount);
    }

    @Override
    public void onFailed() {
        dismissProgressDialog();
        this.progressHelper.dismiss();
    }

    @Override
    public void loadMore() {
        loadApprovals(false);
    }

    @Override
    public void onRefresh() {
        this.adapter.setNoMoreData(false);
        loadApprovals(true);
    }

    @Override
    public void onClosed() {
        dismissProgressDialog();
        this.progressHelper.complete(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                DetectApprovalContractResultActivity.this.onFailed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result the dispatcher handles stops here, and neither super nor the device signer sees
        // it.
        if (this.dispatcher.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher activityResultDispatcher = this.signer;
        if (activityResultDispatcher != null) {
            activityResultDispatcher.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.pickerview_topbar_title));
    }
}
