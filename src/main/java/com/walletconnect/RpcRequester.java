package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.tokenapproval.TokenApproval;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks an EVM chain node (the host URL) over JSON-RPC. Each request runs on a background thread
 * and answers there: onResult with the node's answer, or onError with the node's error message,
 * or the access error text when the node cannot be reached.
 */
public class RpcRequester {

    public interface RpcCallback {
        void onError(String message);

        void onResult(RPCResult result);
    }

    /** A batch answers in the order of its requests; each answer may carry its own error. */
    public interface BatchCallback {
        void onError(String message);

        void onResults(ArrayList<RPCResult> results);
    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String SELECTOR_ALLOWANCE = "0xdd62ed3e";
    public static final String SELECTOR_BALANCE_OF = "0x70a08231";
    public static final String SELECTOR_NAME = "0x06fdde03";
    public static final String SELECTOR_SYMBOL = "0x95d89b41";
    public static final String SELECTOR_DECIMALS = "0x313ce567";
    public static final String SELECTOR_TOTAL_SUPPLY = "0x18160ddd";

    public static RpcRequester instance;

    public final OkHttpClient client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).build();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Gson gson = new Gson();

    public static synchronized RpcRequester getInstance() {
        if (instance == null) {
            instance = new RpcRequester();
        }
        return instance;
    }

    public void getGasPrice(String host, RpcCallback callback) {
        send(host, request("eth_gasPrice"), callback);
    }

    public void getBlockNumber(String host, RpcCallback callback) {
        send(host, request("eth_blockNumber"), callback);
    }

    public void getBalance(String host, String address, RpcCallback callback) {
        send(host, request("eth_getBalance", address, "latest"), callback);
    }

    /** The next nonce of the address, counting its transactions still pending. */
    public void getNonce(String host, String address, RpcCallback callback) {
        send(host, request("eth_getTransactionCount", address, "pending"), callback);
    }

    /** The contract's deployed code as hex. */
    public void getCode(String host, String address, RpcCallback callback) {
        send(host, request("eth_getCode", address, "latest"), callback);
    }

    public void sendRawTransaction(String host, String signedHex, RpcCallback callback) {
        send(host, request("eth_sendRawTransaction", signedHex.startsWith("0x") ? signedHex : "0x" + signedHex), callback);
    }

    /** Gas for sending value (a decimal amount in wei) and data from one address to another. */
    public void estimateGas(String host, String from, String to, String data, String value, RpcCallback callback) {
        JsonObject tx = new JsonObject();
        tx.addProperty("from", from);
        tx.addProperty("to", to);
        if (!Utils.isEmpty(data)) {
            tx.addProperty("data", data.startsWith("0x") ? data : "0x" + data);
        }
        if (!Utils.isEmpty(value)) {
            tx.addProperty("value", "0x" + new BigInteger(value).toString(16));
        }
        JsonObject request = request("eth_estimateGas");
        request.getAsJsonArray("params").add(tx);
        send(host, request, callback);
    }

    /** How much of the token contract's balance the owner lets the spender move. */
    public void getAllowance(String host, String owner, String spender, String contract, RpcCallback callback) {
        send(host, call(contract, SELECTOR_ALLOWANCE + word(owner) + word(spender)), callback);
    }

    /** The owner's balance on a token contract (ERC-20 / ERC-721 balanceOf(address)). */
    public void getTokenBalanceOf(String host, String owner, String contract, RpcCallback callback) {
        send(host, call(contract, SELECTOR_BALANCE_OF + word(owner)), callback);
    }

    /** The owner's balance of one token id on a multi-token contract (ERC-1155 balanceOf(address,uint256)); the id is decimal or 0x-hex. */
    public void getTokenCallData(String host, String owner, String contract, String tokenId, RpcCallback callback) {
        send(host, call(contract, "0x00fdd58e" + word(owner) + word(tokenId.startsWith("0x") ? tokenId.substring(2) : new java.math.BigInteger(tokenId).toString(16))), callback);
    }

    public void getTokenDecimals(String host, String contract, RpcCallback callback) {
        send(host, call(contract, SELECTOR_DECIMALS), callback);
    }

    /** The ENS registry on Ethereum mainnet. */
    public static final String ENS_REGISTRY = "0x00000000000C2E074eC69A0dFb2997BA6C7d2e1e";
    public static final String SELECTOR_RESOLVER = "0x0178b8bf";
    public static final String SELECTOR_ADDR = "0x3b3b57de";

    /** Asks the ENS registry for the resolver of the name's node (its namehash). */
    public void sendRawContractCall(String host, byte[] node, RpcCallback callback) {
        send(host, call(ENS_REGISTRY, SELECTOR_RESOLVER + CoinUtils.toHexString(node)), callback);
    }

    /** Asks the resolver contract for the address the node points at. */
    public void sendTokenContractCall(String host, String resolver, byte[] node, RpcCallback callback) {
        send(host, call(resolver, SELECTOR_ADDR + CoinUtils.toHexString(node)), callback);
    }

    /** The ENS namehash of a name such as "alice.eth" (32 bytes). */
    public static byte[] ensNameHash(String name) {
        byte[] node = new byte[32];
        if (Utils.isEmpty(name)) {
            return node;
        }
        String[] labels = name.toLowerCase().split("\\.");
        for (int i = labels.length - 1; i >= 0; i--) {
            byte[] labelHash = CoinUtils.keccak256(labels[i].getBytes(java.nio.charset.Charset.forName("UTF-8")));
            byte[] both = new byte[64];
            System.arraycopy(node, 0, both, 0, 32);
            System.arraycopy(labelHash, 0, both, 32, 32);
            node = CoinUtils.keccak256(both);
        }
        return node;
    }

    /** name, symbol, decimals and total supply of the token contract, in that order. */
    public void getTokenInfoBatch(String host, String contract, String account, BatchCallback callback) {
        List<JsonObject> requests = new ArrayList<>();
        for (String selector : Arrays.asList(SELECTOR_NAME, SELECTOR_SYMBOL, SELECTOR_DECIMALS, SELECTOR_TOTAL_SUPPLY)) {
            JsonObject request = call(contract, selector);
            request.getAsJsonArray("params").get(0).getAsJsonObject().addProperty("from", account);
            requests.add(request);
        }
        sendBatch(host, requests, callback);
    }

    /** The owner's remaining allowance for each approval's spender on its token. */
    public void getTokenAllowances(String host, String owner, List<TokenApproval> approvals, BatchCallback callback) {
        List<JsonObject> requests = new ArrayList<>();
        for (TokenApproval approval : approvals) {
            requests.add(call(approval.getTokenAddress(), SELECTOR_ALLOWANCE + word(owner) + word(approval.getSpender())));
        }
        sendBatch(host, requests, callback);
    }

    /** The address's balance of each token; a token without a contract is the chain's own coin. */
    public void getBalances(String host, String address, List<Token> tokens, BatchCallback callback) {
        List<JsonObject> requests = new ArrayList<>();
        for (Token token : tokens) {
            requests.add(Utils.isEmpty(token.getContract())
                    ? request("eth_getBalance", address, "latest")
                    : call(token.getContract(), SELECTOR_BALANCE_OF + word(address)));
        }
        sendBatch(host, requests, callback);
    }

    /** An address as a 32-byte ABI word, without 0x. */
    public static String word(String address) {
        String hex = address.startsWith("0x") ? address.substring(2) : address;
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < 64; i++) {
            sb.append('0');
        }
        return sb.append(hex.toLowerCase()).toString();
    }

    public JsonObject call(String contract, String data) {
        JsonObject tx = new JsonObject();
        tx.addProperty("to", contract);
        tx.addProperty("data", data);
        JsonObject request = request("eth_call");
        request.getAsJsonArray("params").add(tx);
        request.getAsJsonArray("params").add("latest");
        return request;
    }

    public JsonObject request(String method, String... params) {
        JsonObject request = new JsonObject();
        request.addProperty("jsonrpc", "2.0");
        request.addProperty("id", 1);
        request.addProperty("method", method);
        JsonArray array = new JsonArray();
        for (String param : params) {
            array.add(param);
        }
        request.add("params", array);
        return request;
    }

    public void send(final String host, final JsonObject request, final RpcCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = post(host, request.toString());
                RPCResult result = body == null ? null : parse(body, RPCResult.class);
                if (result == null) {
                    callback.onError(AppContext.context.getString(R.string.rpc_access_error));
                } else if (result.getError() != null) {
                    callback.onError(result.getError().getMessage());
                } else {
                    callback.onResult(result);
                }
            }
        });
    }

    public void sendBatch(final String host, final List<JsonObject> requests, final BatchCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JsonArray batch = new JsonArray();
                for (int i = 0; i < requests.size(); i++) {
                    requests.get(i).addProperty("id", i);
                    batch.add(requests.get(i));
                }
                String body = post(host, batch.toString());
                JsonObject[] answers = body == null ? null : parse(body, JsonObject[].class);
                if (answers == null || answers.length != requests.size()) {
                    callback.onError(AppContext.context.getString(R.string.rpc_access_error));
                    return;
                }
                // Nodes may answer a batch in any order; the ids put each answer back in place.
                RPCResult[] ordered = new RPCResult[answers.length];
                for (JsonObject answer : answers) {
                    int id = answer.has("id") ? answer.get("id").getAsInt() : -1;
                    if (id < 0 || id >= ordered.length) {
                        callback.onError(AppContext.context.getString(R.string.rpc_access_error));
                        return;
                    }
                    ordered[id] = gson.fromJson(answer, RPCResult.class);
                }
                callback.onResults(new ArrayList<>(Arrays.asList(ordered)));
            }
        });
    }

    public <T> T parse(String body, Class<T> type) {
        try {
            return gson.fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The response body, or null when the node cannot be reached or answers with an HTTP error. */
    public String post(String host, String json) {
        if (Utils.isEmpty(host)) {
            return null;
        }
        try {
            Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, json)).build();
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
