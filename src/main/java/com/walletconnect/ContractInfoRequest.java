package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.util.Utils;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a token contract's symbol and decimals from a node (eth_call of symbol() and decimals())
 * so a dapp request for it can be shown. The contract counts as ERC-20 when both answer.
 */
public class ContractInfoRequest {

    public interface Callback {
        /** The node could not be asked. */
        void onFailed(boolean isERC20, String tokenSymbol);

        void onLoaded(boolean isERC20, String tokenSymbol, int coinPrecision);
    }

    public final String contractAddress;
    public final String rpcUrl;

    public ContractInfoRequest(String contractAddress, String rpcUrl) {
        this.contractAddress = contractAddress;
        this.rpcUrl = rpcUrl;
    }

    public void loadTokenInfo(final Callback callback) {
        RpcRequester requester = RpcRequester.getInstance();
        List<JsonObject> requests = new ArrayList<>(Arrays.asList(
                requester.call(contractAddress, RpcRequester.SELECTOR_SYMBOL),
                requester.call(contractAddress, RpcRequester.SELECTOR_DECIMALS)));
        requester.sendBatch(rpcUrl, requests, new RpcRequester.BatchCallback() {
            @Override
            public void onError(String message) {
                callback.onFailed(false, null);
            }

            @Override
            public void onResults(ArrayList<RPCResult> results) {
                String symbol = results.get(0) == null ? null : decodeString(results.get(0).getResult());
                BigInteger decimals = results.get(1) == null ? null : decodeUint(results.get(1).getResult());
                boolean isERC20 = !Utils.isEmpty(symbol) && decimals != null;
                callback.onLoaded(isERC20, symbol, decimals == null ? 0 : decimals.intValue());
            }
        });
    }

    /** An ABI uint256 answer ("0x" + 64 hex digits), or null when there is none. */
    public static BigInteger decodeUint(String hex) {
        if (Utils.isEmpty(hex) || hex.length() <= 2) {
            return null;
        }
        try {
            return new BigInteger(hex.startsWith("0x") ? hex.substring(2) : hex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * An ABI string answer (offset, length, UTF-8 bytes), or a bytes32 one (zero padded) as older
     * tokens give; null when there is none.
     */
    public static String decodeString(String hex) {
        if (Utils.isEmpty(hex) || hex.length() <= 2) {
            return null;
        }
        byte[] data = HexCodec.decode(hex.startsWith("0x") ? hex.substring(2) : hex);
        if (data == null || data.length < 32) {
            return null;
        }
        if (data.length >= 64) {
            int offset = new BigInteger(1, Arrays.copyOfRange(data, 0, 32)).intValue();
            if (offset + 32 <= data.length) {
                int length = new BigInteger(1, Arrays.copyOfRange(data, offset, offset + 32)).intValue();
                if (length >= 0 && offset + 32 + length <= data.length) {
                    return new String(data, offset + 32, length, StandardCharsets.UTF_8);
                }
            }
        }
        int end = 0;
        while (end < 32 && data[end] != 0) {
            end++;
        }
        return end == 0 ? null : new String(data, 0, end, StandardCharsets.UTF_8);
    }
}
