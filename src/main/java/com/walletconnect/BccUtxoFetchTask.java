/*
 * Gathers what is needed to extract SBTC, BCD or BTV held at a wallet address: the commission for
 * the detect and base coin pair, the unspent outputs from a per-coin block explorer, the fee, and
 * the user account for the detect coin. The results are written into the shared SendContext, which
 * showDetectConfirm and later signTransaction and broadcastRaw read. This task runs on a
 * background thread that extractSideChainUtxos starts. When no user address exists yet,
 * loginCoinUser is started and BccUserCallback finishes the flow.
 */
package com.walletconnect;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.BroadCastService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;
import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class BccUtxoFetchTask implements Runnable {
    public final SendFlowController controller;
    public final SendContext sendContext;

    public BccUtxoFetchTask(SendFlowController controller, SendContext sendContext) {
        this.controller = controller;
        this.sendContext = sendContext;
    }

    @Override
    public void run() {
        String balanceUrl;
        // Only these three coins have an explorer host. Any other detect coin returns before
        // progress is shown, so nothing is displayed at all.
        switch (this.sendContext.detectCoin) {
            case SBTC: {
                balanceUrl = "http://block.superbtc.org";
                break;
            }
            case BCD: {
                balanceUrl = "http://203.0.113.7:3001";
                break;
            }
            case BTV: {
                balanceUrl = "http://block.bitvote.one";
                break;
            }
            default: {
                return;
            }
        }
        this.controller.showProgress();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        Retrofit.Builder rb = new Retrofit.Builder();
        rb.client(httpClient);
        // A trailing slash is added because Retrofit requires a base URL to end with one.
        rb.baseUrl(WalletTextUtils.ensureTrailingSlash(balanceUrl));
        rb.addConverterFactory(GsonConverterFactory.create(SendFlowController.gson));
        rb.addCallAdapterFactory(new ApiCallAdapterFactory());
        BlockchainApi blockchainApi = rb.build().create(BlockchainApi.class);
        FeeApi feeApi = ApiClient2.getService(FeeApi.class);
        BroadCastService broadCastService = ApiClient2.getService(BroadCastService.class);
        try {
            this.sendContext.commission = broadCastService.getDetectCommission(this.sendContext.detectCoin.getCoinPathCode().toLowerCase(), this.sendContext.coin.getCoinPathCode().toLowerCase());
            // The commission address must match the address derived from the wallet's own key at
            // the commission's path and index. On a mismatch the flow stops with an import error
            // before any outputs are fetched.
            if (!this.controller.isCommissionValid(this.sendContext.detectCoin, this.sendContext.commission)) {
                this.controller.dismissProgress();
                this.controller.showImportError();
                return;
            }
            List<ExtractBccUtxo> extractBccUtxos = blockchainApi.getBccUtxos(this.sendContext.address);
            List<RawOut> rawOuts = new ArrayList<>();
            List prevTxs = new ArrayList<>();
            for (ExtractBccUtxo bccUtxo : extractBccUtxos) {
                // Outputs are keyed as "txHash:outSn", so an output the explorer lists twice, for
                // example hash abc with index 0, is added only once.
                if (prevTxs.contains(bccUtxo.getTxHash() + ":" + bccUtxo.getOutSn())) continue;
                RawOut rawOut = new RawOut();
                rawOut.setValue(bccUtxo.getValue());
                rawOut.setOutSn(bccUtxo.getOutSn());
                rawOut.setScript(CoinUtils.hexToBytes(bccUtxo.getScript()));
                // The hex hash from the explorer is byte-reversed before it is stored. The BTC
                // path in SendFlowController.extractBtcUtxos instead stores the decoded bytes as
                // given.
                rawOut.setTxHash(CoinUtils.reverseBytes(CoinUtils.hexToBytes(bccUtxo.getTxHash())));
                // Every output gets the same key, derived from the context's coin, path and
                // address index.
                rawOut.signingKey = this.controller.deriveKey(this.sendContext);
                rawOuts.add(rawOut);
                prevTxs.add(bccUtxo.getTxHash() + ":" + bccUtxo.getOutSn());
            }
            this.sendContext.outs = rawOuts;
            this.sendContext.feeInfo = feeApi.getFee(this.sendContext.detectCoin.getCoinPathCode());
            this.sendContext.user = ApiClient2.getService(UserService.class)
                    .getUserByCoinEncoded(this.sendContext.detectCoin
                            .getCoinPathCode().toLowerCase(),
                            WalletManager.getInstance().getPendingToken());
            User user = this.sendContext.user;
            if (user != null && user.getAddress() != null) {
                this.controller.dismissProgress();
                this.controller.showDetectConfirm(this.sendContext);
                return;
            }
            this.controller.loginCoinUser(this.sendContext.detectCoin, new BccUserCallback(this));
        }
        catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            this.controller.dismissProgress();
            this.controller.handleRetrofitError(retrofitError);
        }
    }
}
