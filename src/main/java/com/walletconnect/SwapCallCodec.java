package com.walletconnect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.ethereum.solidity.Abi;
import com.melrofen.ethereum.solidity.SolidityType;
import com.melrofen.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Call data of the Vapor cross-chain binding contract on Ethereum: binding a text (the JSON of
 * MovCrossChainInputData; empty unbinds) to the sender, and reading the text bound to an address.
 */
public class SwapCallCodec {
    public static final String BIND_SIGNATURE = "bind(bytes)";
    public static final String BINDING_SIGNATURE = "bindings(address)";

    /** "0x" and the 4-byte selector of a function signature. */
    public static String selector(String signature) {
        byte[] hash = CoinUtils.keccak256(signature.getBytes(StandardCharsets.UTF_8));
        return "0x" + CoinUtils.toHexString(Arrays.copyOf(hash, 4));
    }

    /** The call binding the text (its UTF-8 bytes) to the sender. */
    public static String encodeBytesCall(String text) {
        byte[] args = Abi.encode(new SolidityType[]{new SolidityType.BytesType()},
                (Object) (text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8)));
        return selector(BIND_SIGNATURE) + CoinUtils.toHexString(args);
    }

    /** The read of the text bound to the address. */
    public static String encodeAddressCall(String address) {
        return selector(BINDING_SIGNATURE) + RpcRequester.word(address);
    }

    /**
     * The Vapor address in the bound text an eth_call returned (hex of the ABI-encoded bytes): its
     * "address" when the text is binding JSON, else the text itself; null when nothing is bound or
     * the answer can't be read.
     */
    public static String decodeVpCrossChainAddress(String resultHex) {
        if (Utils.isEmpty(resultHex)) {
            return null;
        }
        String hex = resultHex.startsWith("0x") ? resultHex.substring(2) : resultHex;
        if (hex.isEmpty()) {
            return null;
        }
        try {
            List<?> values = Abi.decode(CoinUtils.hexToBytes(hex), Arrays.<SolidityType>asList(new SolidityType.BytesType()));
            String text = new String((byte[]) values.get(0), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return null;
            }
            if (text.startsWith("{")) {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                JsonElement address = json.get("address");
                return address == null || address.isJsonNull() ? null : address.getAsString();
            }
            return text;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
