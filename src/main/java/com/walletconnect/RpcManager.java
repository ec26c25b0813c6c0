package com.walletconnect;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.customrpc.RPC;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import com.melrofen.util.Utils;

/**
 * The EVM network the ETH account runs on: the default ETH network, or a custom RPC network the
 * user selected.
 */
public class RpcManager {
    private static RpcManager instance;

    private RPC current;
    private boolean enabled;
    /** Set while a page may add a network for the screen that opened it (the custom node screen). */
    private boolean addMode;

    /** What addRpc reports: the network was checked and saved, or why not; then always onFinished. */
    public interface AddRpcCallback {
        void complete();

        void error(String message);

        void onFinished();
    }

    public static synchronized RpcManager getInstance() {
        if (instance == null) {
            instance = new RpcManager();
        }
        return instance;
    }

    /**
     * Makes rpc the current network; enabled says whether the custom network is in use.
     */
    public synchronized void select(RPC rpc, boolean enabled) {
        this.current = rpc;
        this.enabled = rpc != null && enabled;
    }

    /**
     * Back to the default network.
     */
    public synchronized void reset() {
        current = null;
        enabled = false;
    }

    public synchronized boolean isCustomRpcEnabled() {
        return enabled && current != null;
    }

    /** The selected network, null on the default one. */
    public synchronized RPC getCurrentRpc() {
        return current;
    }

    /**
     * The selected network's coin symbol while ETH runs on it; else the code of the EVM chain in use (ETH, BNB,
     * ETHGOERLI, ..., a token's chain), ETH's while another coin is in use.
     */
    public synchronized String getSymbol() {
        String coinCode = new AppPreferences_(AppContext.context).currentCoinCode().getOr("");
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            return current.getSymbol();
        }
        return CoinHelper.isEvmChain(coinCode) ? CoinHelper.getTokenChainCode(coinCode) : Coin.ETH.getSimpleCoincode();
    }

    /** The selected network's RPC URL, null on the default network. */
    public synchronized String getRpcUrl() {
        return current == null ? null : current.getUrl();
    }

    /** The selected network's batch-send contract address, null on the default network. */
    public synchronized String getContractAddress() {
        return current == null ? null : current.getContractAddress();
    }

    /**
     * The chain id of the network in use: the custom network's while ETH runs on it; else that of the EVM chain in use
     * (56 for BNB, a token's chain's), ETH's while another coin is in use.
     */
    public synchronized long getChainId() {
        String coinCode = new AppPreferences_(AppContext.context).currentCoinCode().getOr("");
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            return current.getChainId();
        }
        return CoinHelper.isEvmChain(coinCode) ? Coin.fromValue(CoinHelper.getTokenChainCode(coinCode)).getChainId() : Coin.ETH.getChainId();
    }

    /**
     * Creating tokens is offered on the main networks only: an EVM coin on a test or user-added
     * network is told so and true is returned.
     */
    public static boolean isRestricted(Fragment fragment, String coinCode) {
        return isRestricted(fragment.getContext(), coinCode);
    }

    public static boolean isRestricted(Activity activity, String coinCode) {
        return isRestricted((Context) activity, coinCode);
    }

    private static boolean isRestricted(Context context, String coinCode) {
        RPC rpc = getInstance().getCurrentRpc();
        if (CoinHelper.isEvmChain(coinCode) && getInstance().isCustomRpcEnabled()
                && (rpc.getType() == RPC.Type.TestNet || rpc.getType() == RPC.Type.Custom)) {
            showNotSupported(context, rpc);
            return true;
        }
        return false;
    }

    /**
     * Batch sending on a custom EVM network needs that network's batch-send contract; without one
     * the user is told so and true is returned.
     */
    public static boolean isBatchSendRestricted(Fragment fragment, String coinCode) {
        return isBatchSendRestricted(fragment.getContext(), coinCode);
    }

    public static boolean isBatchSendRestricted(Activity activity, String coinCode) {
        return isBatchSendRestricted((Context) activity, coinCode);
    }

    private static boolean isBatchSendRestricted(Context context, String coinCode) {
        RPC rpc = getInstance().getCurrentRpc();
        if (CoinHelper.isEvmChain(coinCode) && getInstance().isCustomRpcEnabled() && Utils.isEmpty(rpc.getContractAddress())) {
            showNotSupported(context, rpc);
            return true;
        }
        return false;
    }

    private static void showNotSupported(Context context, RPC rpc) {
        if (context != null) {
            String name = Utils.isEmpty(rpc.getName()) ? rpc.getSymbol() : rpc.getName();
            ToastUtils.show(context, context.getString(R.string.coin_not_support_feature, name));
        }
    }

    public synchronized boolean isAddMode() {
        return addMode;
    }

    public synchronized void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    private static SharedPreferences store() {
        return AppContext.context.getSharedPreferences("custom_rpc", Context.MODE_PRIVATE);
    }

    /** The custom networks the user added, oldest first. */
    public synchronized List<RPC> getCustomRpcs() {
        String json = store().getString("rpcs", null);
        List<RPC> rpcs = null;
        if (json != null) {
            try {
                rpcs = ApiClient2.gson.fromJson(json, new TypeToken<List<RPC>>() {
                }.getType());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return rpcs != null ? rpcs : new ArrayList<RPC>();
    }

    private void saveCustomRpcs(List<RPC> rpcs) {
        store().edit().putString("rpcs", ApiClient2.gson.toJson(rpcs)).apply();
    }

    public static boolean isSameNode(RPC a, RPC b) {
        return a != null && b != null && a.getChainId() == b.getChainId()
                && a.getUrl() != null && a.getUrl().equals(b.getUrl());
    }

    public synchronized RPC findRpc(long chainId) {
        for (RPC rpc : getCustomRpcs()) {
            if (rpc.getChainId() == chainId) {
                return rpc;
            }
        }
        return null;
    }

    public synchronized RPC findRpc(String url, String chainId) {
        for (RPC rpc : getCustomRpcs()) {
            if (url != null && url.equals(rpc.getUrl()) && String.valueOf(rpc.getChainId()).equals(chainId)) {
                return rpc;
            }
        }
        return null;
    }

    /** Forgets a custom network; the default network is back in use when it was the current one. */
    public synchronized void removeRpc(RPC rpc) {
        List<RPC> rpcs = getCustomRpcs();
        for (int i = rpcs.size() - 1; i >= 0; i--) {
            if (isSameNode(rpcs.get(i), rpc)) {
                rpcs.remove(i);
            }
        }
        saveCustomRpcs(rpcs);
        if (isSameNode(current, rpc)) {
            reset();
        }
    }

    /**
     * Asks the node for its chain id (eth_chainId), and when it is rpc's, saves rpc (replacing a
     * network of the same chain id) and, with select, makes it the current one. Runs off the main
     * thread; the callback hears on the main thread.
     */
    public void addRpc(final RPC rpc, final boolean select, final AddRpcCallback callback, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    long chainId = requestChainId(rpc.getUrl());
                    if (chainId != rpc.getChainId()) {
                        error = context.getString(R.string.rpc_access_invalid);
                    } else {
                        synchronized (RpcManager.this) {
                            List<RPC> rpcs = getCustomRpcs();
                            for (int i = rpcs.size() - 1; i >= 0; i--) {
                                if (rpcs.get(i).getChainId() == rpc.getChainId()) {
                                    rpcs.remove(i);
                                }
                            }
                            rpcs.add(rpc);
                            saveCustomRpcs(rpcs);
                            if (select) {
                                select(rpc, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = context.getString(R.string.rpc_access_error);
                }
                final String message = error;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.complete();
                        } else {
                            callback.error(message);
                        }
                        callback.onFinished();
                    }
                });
            }
        }).start();
    }

    /** The chain id the node at url answers eth_chainId with. */
    public static long requestChainId(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write("{\"jsonrpc\":\"2.0\",\"method\":\"eth_chainId\",\"params\":[],\"id\":1}".getBytes(Charset.forName("UTF-8")));
            out.close();
            InputStream in = connection.getInputStream();
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            String result = ApiClient2.gson.fromJson(body, com.google.gson.JsonObject.class).get("result").getAsString();
            return new BigInteger(result.startsWith("0x") ? result.substring(2) : result, 16).longValue();
        } finally {
            connection.disconnect();
        }
    }

    public interface ConfirmationCallback {
        void onSuccess(long confirmations);

        void error(String message);
    }

    /**
     * Counts the blocks since the transaction was mined on the coin's node (0 while it is pending),
     * off the main thread; the callback runs on the main thread.
     */
    public static void fetchConfirmations(final String coinCode, final String txHash, final ConfirmationCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                long confirmations;
                try {
                    String url = NodeLatencyChecker.getInstance().getNodeUrl(coinCode);
                    com.google.gson.JsonElement receipt = callRpc(url, "eth_getTransactionReceipt", "[\"" + txHash + "\"]");
                    if (receipt == null || receipt.isJsonNull() || !receipt.getAsJsonObject().has("blockNumber")
                            || receipt.getAsJsonObject().get("blockNumber").isJsonNull()) {
                        confirmations = 0;
                    } else {
                        long minedAt = hexToLong(receipt.getAsJsonObject().get("blockNumber").getAsString());
                        long latest = hexToLong(callRpc(url, "eth_blockNumber", "[]").getAsString());
                        confirmations = Math.max(0, latest - minedAt + 1);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            callback.error(e.getMessage());
                        }
                    });
                    return;
                }
                final long result = confirmations;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        }).start();
    }

    private static long hexToLong(String hex) {
        return new BigInteger(hex.startsWith("0x") ? hex.substring(2) : hex, 16).longValue();
    }

    /** The result of one JSON-RPC call (params as a JSON array) on the node at url. */
    private static com.google.gson.JsonElement callRpc(String url, String method, String params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(("{\"jsonrpc\":\"2.0\",\"method\":\"" + method + "\",\"params\":" + params + ",\"id\":1}").getBytes(Charset.forName("UTF-8")));
            out.close();
            InputStream in = connection.getInputStream();
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return ApiClient2.gson.fromJson(body, com.google.gson.JsonObject.class).get("result");
        } finally {
            connection.disconnect();
        }
    }

    public interface TransferListener {
        void onSuccess(com.melrofen.ethereum.Transaction transaction);

        void error(String errorMessage);
    }

    /**
     * Builds an unsigned transaction of the current chain for signing later (nothing is sent
     * here): data is hex call data ("0x" optional), value in wei. memo is not part of an EVM
     * transaction.
     */
    public static void buildAndSend(BigInteger gasPrice, BigInteger gasLimit, BigInteger nonce, String data,
                                    BigInteger value, String memo, String to, long chainId, TransferListener listener) {
        if (nonce == null || gasPrice == null || gasLimit == null || Utils.isEmpty(to)) {
            listener.error(AppContext.context.getString(R.string.tx_send_failure));
            return;
        }
        listener.onSuccess(new com.melrofen.ethereum.Transaction(EthBytes.toBytes(nonce), EthBytes.toBytes(gasLimit), EthBytes.toBytes(gasPrice),
                EthBytes.toBytes(value == null ? BigInteger.ZERO : value), HexCodec.decode(to),
                Utils.isEmpty(data) ? null : HexCodec.decode(data), chainId));
    }

    public interface VerifyCallback {
        void complete();

        void error(String errMsg);
    }

    /**
     * Checks a signed transaction before it is broadcast: it must be signed by from and for
     * chainId; with checkNonce its nonce must not be below the node's pending nonce of from. The
     * answer comes on the main thread.
     */
    public static void verifyTransaction(final String rpcUrl, final com.melrofen.ethereum.Transaction transaction,
                                         final String signedHex, final String from, final long chainId,
                                         final boolean checkNonce, final VerifyCallback callback) {
        final Context context = AppContext.instance;
        byte[] sender = transaction.getSender();
        boolean senderOk = sender != null && from != null
                && new BigInteger(1, sender).equals(new BigInteger(from.startsWith("0x") ? from.substring(2) : from, 16));
        if (!senderOk || (transaction.getChainId() != 0 && transaction.getChainId() != chainId)) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.error(context.getString(R.string.tx_send_failure));
                }
            });
            return;
        }
        if (!checkNonce) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.complete();
                }
            });
            return;
        }
        RpcRequester.getInstance().getNonce(rpcUrl, from, new RpcRequester.RpcCallback() {
            @Override
            public void onError(final String message) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.error(message);
                    }
                });
            }

            @Override
            public void onResult(com.melrofen.api.customrpc.result.RPCResult result) {
                byte[] nonceBytes = transaction.getNonce();
                BigInteger nonce = nonceBytes == null || nonceBytes.length == 0 ? BigInteger.ZERO : new BigInteger(1, nonceBytes);
                String pendingHex = result == null ? null : result.getResult();
                final boolean ok = Utils.isEmpty(pendingHex)
                        || nonce.compareTo(new BigInteger(pendingHex.startsWith("0x") ? pendingHex.substring(2) : pendingHex, 16)) >= 0;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.complete();
                        } else {
                            callback.error(context.getString(R.string.tx_send_failure));
                        }
                    }
                });
            }
        });
    }
}
