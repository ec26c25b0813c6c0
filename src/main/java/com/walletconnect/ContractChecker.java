/*
 * Answers an asynchronous question through ContractCheckListener, keeping the target address,
 * listener, resolved RPC URL and a cached Retrofit client as instance state shared by both paths.
 * checkContract records the address and listener, then either starts a thread that asks
 * AccountQuery for the contract, or first resolves an RPC URL through ChainInfoProvider and then
 * starts a thread that posts a JSON-RPC request. Results and errors are delivered from those
 * worker or callback threads, not from the caller's thread. The address and listener are read when
 * the answer arrives, so a new checkContract on the same instance changes where an earlier, still
 * running check reports.
 */
package com.walletconnect;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CrossChainService;
import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$SmartContract;
import com.melrofen.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decides whether an address holds contract code. Tron chains use AccountQuery; other chains call
 * eth_getCode over JSON-RPC. Exactly one of onResult or onError is reported per check unless an
 * unexpected exception occurs.
 */
public class ContractChecker {

    /**
     * Shared by every instance: lower_case_with_underscores field naming plus the project's Date
     * adapter, used as the Retrofit converter.
     */
    public static final Gson GSON;
    /**
     * Set on each checkContract, echoed back in onResult and sent as the first eth_getCode
     * parameter.
     */
    public String contractAddress;
    /**
     * Filled from the ChainInfoProvider callback before checkContractViaRpc reads it; that method
     * assumes it is already set.
     */
    public String rpcUrl;
    public ContractCheckListener listener;
    /**
     * Reused across checks as long as its base URL still matches rpcUrl.
     */
    public Retrofit retrofit;

    public interface ContractCheckListener {
        void onResult(boolean isContract, String address);

        void onError();
    }

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        GSON = gsonBuilder.create();
    }

    /**
     * Static accessors used by the anonymous classes; setRpcUrl returns the value it stored.
     */
    public static String getRpcUrl(ContractChecker checker) {
        return checker.rpcUrl;
    }

    public static String setRpcUrl(ContractChecker checker, String url) {
        checker.rpcUrl = url;
        return url;
    }

    public void checkContract(String coinCode, String address, ContractCheckListener checkListener) {
        this.contractAddress = address;
        this.listener = checkListener;
        if (CoinHelper.isTrxChain(coinCode)) {
            new Thread(new Runnable() {

                private void onContractFetched(SmartContractOuterClass$SmartContract contract) {
                    // Counts as a contract only when a contract object came back and its
                    // contract-address bytes are non-empty; a null at either step yields false.
                    ContractChecker.this.notifyResult(contract != null && contract.getContractAddress() != null && contract.getContractAddress().size() > 0);
                }

                @Override
                public void run() {
                    try {
                        // Exceptions thrown synchronously by getContract become onError; a
                        // successful answer arrives later through the callback.
                        AccountQuery.getContract(address, contract -> onContractFetched(contract));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ContractChecker.this.notifyError();
                    }
                }
            }).start();
        } else {
            // The RPC URL is resolved for every check; the request starts only once it arrives,
            // and a failed lookup goes straight to onError.
            ChainInfoProvider.getInstance().fetchRpcUrl(coinCode, new ChainInfoProvider.ChainInfoListener() {
                @Override
                public void onRpcUrl(String url) {
                    ContractChecker.setRpcUrl(ContractChecker.this, url);
                    ContractChecker.this.checkContractViaRpc();
                }

                @Override
                public void onError(RpcNodeListException rpcNodeListException) {
                    ContractChecker.this.notifyError();
                }
            });
        }
    }

    public void checkContractViaRpc() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The client is built from the current rpcUrl and rebuilt whenever rpcUrl no longer
                // matches its base URL.
                String baseUrl = WalletTextUtils.ensureTrailingSlash(ContractChecker.getRpcUrl(ContractChecker.this));
                // Compared in trailing-slash form because Retrofit base URLs must end with '/';
                // e.g. an rpcUrl "x" becomes "x/" and then matches a client already built for
                // "x/".
                if (ContractChecker.this.retrofit == null || !ContractChecker.this.retrofit.baseUrl().toString().equals(baseUrl)) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl);
                    builder.client(ApiClient2.createClient());
                    builder.addConverterFactory(GsonConverterFactory.create(ContractChecker.GSON));
                    builder.addCallAdapterFactory(new ApiCallAdapterFactory());
                    ContractChecker.this.retrofit = builder.build();
                }
                try {
                    // Synchronous call made on this worker thread.
                    CrossChainService.StringResult stringResult = ContractChecker.this.retrofit.create(TransactionApi.class).request("", ContractChecker.this.buildRequest());
                    // eth_getCode returns account code as hex: an empty result or a bare "0x" in
                    // any case means no code and so false, while anything longer such as
                    // "0x6080..." means true. Only RetrofitError is turned into onError.
                    if (Utils.isEmpty(stringResult.getResult()) || stringResult.getResult().toLowerCase().equals("0x")) {
                        ContractChecker.this.notifyResult(false);
                    } else {
                        ContractChecker.this.notifyResult(true);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ContractChecker.this.notifyError();
                }
            }
        }).start();
    }

    /**
     * Builds {"jsonrpc":"2.0","id":1,"method":"eth_getCode","params":[address,"latest"]}; the
     * LinkedHashMap keeps that key order when Gson serializes it, and "latest" asks for the code
     * at the newest block.
     */
    public Map<String, Object> buildRequest() {
        Map<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("jsonrpc", "2.0");
        linkedHashMap.put("id", 1);
        linkedHashMap.put("method", "eth_getCode");
        new JsonObject();
        JsonArray jsonArrayWrapper = new JsonArray();
        jsonArrayWrapper.add(new JsonPrimitive(this.contractAddress));
        jsonArrayWrapper.add(new JsonPrimitive("latest"));
        linkedHashMap.put("params", jsonArrayWrapper);
        return linkedHashMap;
    }

    public void notifyError() {
        // Both notifiers do nothing when no listener has been set.
        ContractCheckListener contractCheckListener = this.listener;
        if (contractCheckListener != null) {
            contractCheckListener.onError();
        }
    }

    public void notifyResult(boolean isContract) {
        ContractCheckListener contractCheckListener = this.listener;
        if (contractCheckListener != null) {
            contractCheckListener.onResult(isContract, this.contractAddress);
        }
    }
}
