/*
 * Builds and reads Ethereum contract call data as hex strings or byte arrays, with Abi and
 * SolidityType lists describing each parameter layout and CoinUtils supplying keccak256 and hex
 * conversion. Most parsers strip an optional 0x and the 4-byte selector, decode the rest, and turn
 * empty input, a wrong selector or a caught decode exception into null. Swap decoding runs from
 * parseUniswapMulticall, which joins the inner calls, through getUniswapMethod and parseUniswapTx,
 * and ends in resolveUnwrapRecipient, which may replace the recipient with the address in a later
 * unwrap call. Most encoders hash a signature text, keep its first four bytes as the selector and
 * put them before the encoded arguments. The only shared state is two public static address
 * strings.
 */
package com.walletconnect;

import android.util.Pair;

import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.ethereum.solidity.Abi;
import com.melrofen.ethereum.solidity.SolidityType;
import com.melrofen.model.mov.MovCrossChainInputData;
import com.melrofen.model.swap.SwapTxDecode;
import com.melrofen.util.Utils;
import com.melrofen.util.marketplace.TransactionUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Every method is static and works only on its arguments. The one shared value read by any method
 * here is ADDRESS_THIS, which resolveUnwrapRecipient() compares against.
 */
public class ContractCallData {
    /**
     * Forty hex digits with no 0x prefix, the same form used for ADDRESS_THIS.
     */
    public static String MSG_SENDER = "0000000000000000000000000000000000000001";
    // 接收地址为此值时，resolveUnwrapRecipient() 从 unwrapWETH9 调用中取实际接收地址
    public static String ADDRESS_THIS = "0000000000000000000000000000000000000002";

    /**
     * 解析 Uniswap 方法
     */
    public static TransactionUtil.UniswapContractMethod getUniswapMethod(String data) {
        // Null, empty or bare 0x data gives null. The six selectors are tried with startsWith in a
        // fixed order, and the first match wins. The data must carry the same prefix form as the
        // getMethod() values, which isUniswapData() ensures by adding 0x.
        if (Utils.isEmpty(data) || data.equals("0x")) {
            return null;
        }

        if (data.startsWith(TransactionUtil.UniswapContractMethod.exactInput.getMethod())) { // exactInput
            return TransactionUtil.UniswapContractMethod.exactInput;
        } else if (data.startsWith(TransactionUtil.UniswapContractMethod.exactInputSingle.getMethod())) { // exactInputSingle
            return TransactionUtil.UniswapContractMethod.exactInputSingle;
        } else if (data.startsWith(TransactionUtil.UniswapContractMethod.exactOutput.getMethod())) { // exactOutput
            return TransactionUtil.UniswapContractMethod.exactOutput;
        } else if (data.startsWith(TransactionUtil.UniswapContractMethod.exactOutputSingle.getMethod())) { // exactOutputSingle
            return TransactionUtil.UniswapContractMethod.exactOutputSingle;
        } else if (data.startsWith(TransactionUtil.UniswapContractMethod.swapExactTokensForTokens.getMethod())) { // swapExactTokensForTokens
            return TransactionUtil.UniswapContractMethod.swapExactTokensForTokens;
        } else if (data.startsWith(TransactionUtil.UniswapContractMethod.swapTokensForExactTokens.getMethod())) { // swapTokensForExactTokens
            return TransactionUtil.UniswapContractMethod.swapTokensForExactTokens;
        } else {
            return null;
        }
    }

    /**
     * 判断是否是 increaseAllowance 调用的数据
     */
    public static boolean isIncreaseAllowanceData(String data) {
        // Only the first 8 hex characters after an optional 0x are compared with the
        // increaseAllowance selector literal that parseIncreaseAllowance() also tests. Nothing is
        // decoded here, so a true result does not guarantee that parseIncreaseAllowance() returns
        // a pair.
        if (Utils.isEmpty(data)) {
            return false;
        }
        String newData = data.startsWith("0x") ? data.substring(2) : data;
        return newData.startsWith("39509351");
    }

    /**
     * 判断是否是Uniswap调用的数据
     */
    public static boolean isUniswapData(String data) {
        if (Utils.isEmpty(data) || data.equals("0x")) {
            return false;
        }

        // getUniswapMethod() compares against getMethod() values by prefix, so the 0x prefix is ensured before
        // matching.
        String newData = data.startsWith("0x") ? data : "0x" + data;
        return getUniswapMethod(newData) != null;
    }

    /**
     * 解析 (address, uint) 参数，跳过 4 字节方法ID
     */
    public static List<?> decodeAddressAmount(byte[] input) {
        // The input is the raw call bytes with the selector included. A null input throws
        // NullPointerException, and one shorter than 4 bytes throws NegativeArraySizeException at
        // the array allocation. Both are caught, print a stack trace and give null, as an
        // Abi.decode failure does. For a 68-byte transfer call, the 64 bytes after the selector
        // are decoded as one address word and one uint word.
        try {
            List<?> value = null;
            byte[] data = new byte[input.length - 4];
            System.arraycopy(input, 4, data, 0, input.length - 4);
            List<SolidityType> inputParameters = new ArrayList<>();
            inputParameters.add(new SolidityType.AddressType());
            inputParameters.add(new SolidityType.IntType("uint"));
            // The list holds the decoded values in parameter order, with the address at index 0
            // and the amount at index 1. Their Java types are whatever Abi.decode produces and are
            // not checked here.
            value = Abi.decode(data, inputParameters);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析 (address[], uint256[]) 参数，跳过 4 字节方法ID
     */
    public static List<?> decodeAddressesAmounts(byte[] input) {
        try {
            List<?> value = null;
            // Same rule as decodeAddressAmount(): fewer than 4 bytes, null input or a decode failure all give null.
            byte[] data = new byte[input.length - 4];
            System.arraycopy(input, 4, data, 0, input.length - 4);
            List<SolidityType> inputParameters = new ArrayList<>();
            // Both parameters are dynamic, so the head holds two offset words and the two arrays
            // follow in the tail. Abi.decode follows those offsets.
            inputParameters.add(new SolidityType.DynamicArrayType("address[]"));
            inputParameters.add(new SolidityType.DynamicArrayType("uint256[]"));
            value = Abi.decode(data, inputParameters);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析跨链输入数据
     *
     * @param data 输入数据，内容为跨链信息的 JSON
     * @return 地址的 bech32 前缀为 vp 时返回该地址，否则返回 null
     */
    public static String parseCrossChainAddress(String data) {
        if (Utils.isEmpty(data)) {
            return null;
        }

        // Unlike the other parsers, no selector is skipped. After 0x is removed, the whole payload
        // is decoded as one ABI string: an offset word, a length word, then the padded UTF-8
        // bytes.
        String newData = data.startsWith("0x") ? data.substring(2) : data;

        try {
            List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.StringType()));
            if (value != null && value.size() > 0) {
                // The decoded text is parsed as JSON into MovCrossChainInputData through the
                // shared ApiClient2.gson instance. Malformed JSON throws, is caught below, and
                // leads to null.
                MovCrossChainInputData inputData = ApiClient2.gson.fromJson((String) value.get(0), MovCrossChainInputData.class);
                if (inputData != null && !Utils.isEmpty(inputData.getAddress())) {
                    Bech32Util.Decoded pair = Bech32Util.getInstance().decodeString(inputData.getAddress());
                    // The decoded prefix is compared with "vp". Any other prefix, or an address
                    // that fails to decode, gives null.
                    if (pair != null && pair.hrp.equals("vp")) {
                        return inputData.getAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析ERC20 Approve functions
     */
    public static Pair<String, BigInteger> parseApprove(String data) {
        // Data is accepted with or without 0x. Null comes back unless the next 8 hex characters
        // are the approve selector literal.
        if (Utils.isEmpty(data)) {
            return null;
        }
        if (data.startsWith("0x")) {
            data = data.substring(2);
        }

        if (!data.startsWith("095ea7b3")) {
            return null;
        }

        // Dropping 8 hex characters removes the 4-byte selector. For 0x095ea7b3 followed by two
        // 64-character words, the first word decodes to the spender and the second to the amount.
        String newData = data.substring(8);

        try {
            List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.AddressType(), new SolidityType.IntType("uint256")));
            // The instanceof checks guard the casts. Any other result shape from Abi.decode, or a
            // list with more or fewer than two values, gives null instead of a ClassCastException.
            if (value != null && value.size() == 2
                    && value.get(0) instanceof byte[]
                    && value.get(1) instanceof BigInteger) {

                // The decoded address bytes become 0x-prefixed hex, with the digit case
                // CoinUtils.toHexString gives. Callers that compare spenders should keep this
                // form.
                String spender = "0x" + CoinUtils.toHexString((byte[]) value.get(0));
                BigInteger amount = (BigInteger) value.get(1);
                return new Pair<>(spender, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析ERC20 IncreaseAllowance functions
     */
    public static Pair<String, BigInteger> parseIncreaseAllowance(String data) {
        // Follows parseApprove() step for step, and only the selector literal differs. That
        // literal is the same one isIncreaseAllowanceData() checks.
        if (Utils.isEmpty(data)) {
            return null;
        }
        if (data.startsWith("0x")) {
            data = data.substring(2);
        }

        if (!data.startsWith("39509351")) {
            return null;
        }

        // substring(8) drops the 4-byte selector, written as 8 hex characters, and leaves the two
        // 32-byte parameter words.
        String newData = data.substring(8);

        try {
            List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.AddressType(), new SolidityType.IntType("uint256")));
            if (value != null && value.size() == 2
                    && value.get(0) instanceof byte[]
                    && value.get(1) instanceof BigInteger) {

                String spender = "0x" + CoinUtils.toHexString((byte[]) value.get(0));
                BigInteger amount = (BigInteger) value.get(1);
                return new Pair<>(spender, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析 (address, uint256) 参数，带 0x 前缀时跳过方法ID
     */
    public static Pair<String, BigInteger> parseAddressAmount(String data) {
        if (Utils.isEmpty(data)) {
            return null;
        }
        // The selector is skipped only when 0x is present: substring(10) drops 0x plus 8 hex
        // characters. Data without 0x is decoded from its first character, so it must be bare
        // parameters with no selector.
        if (data.startsWith("0x")) {
            data = data.substring(10);
        }

        try {
            // The layout is one address word and one uint256 word. The same type checks as
            // parseApprove() decide between a pair and null.
            List<?> value = Abi.decode(CoinUtils.hexToBytes(data), Arrays.asList(new SolidityType.AddressType(), new SolidityType.IntType("uint256")));
            if (value != null && value.size() == 2
                    && value.get(0) instanceof byte[]
                    && value.get(1) instanceof BigInteger) {

                String to = "0x" + CoinUtils.toHexString((byte[]) value.get(0));
                BigInteger amount = (BigInteger) value.get(1);
                return new Pair<>(to, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析 (address, address[], uint256[]) 参数，跳过 4 字节方法ID
     */
    public static List<?> decodeTokenAddressesAmounts(byte[] input) {
        // Follows decodeAddressesAmounts() with a static address word placed before the two
        // arrays. These are the same parameter types encodeBatchSend() writes for its token case.
        // Null input, input shorter than 4 bytes and decode failures all give null.
        try {
            List<?> value = null;
            byte[] data = new byte[input.length - 4];
            System.arraycopy(input, 4, data, 0, input.length - 4);
            List<SolidityType> inputParameters = new ArrayList<>();
            inputParameters.add(new SolidityType.AddressType());
            inputParameters.add(new SolidityType.DynamicArrayType("address[]"));
            inputParameters.add(new SolidityType.DynamicArrayType("uint256[]"));
            value = Abi.decode(data, inputParameters);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析Uniswap Multicall functions
     */
    public static SwapTxDecode parseUniswapMulticall(String data) {
        // Only data that starts with one of the two multicall selector prefixes is handled.
        // Anything else, including null or empty data, falls through to the final null.
        if (!Utils.isEmpty(data)&& (data.startsWith(TransactionUtil.UniswapMulticallMethod.multicalldeadline.getMethod())||data.startsWith(TransactionUtil.UniswapMulticallMethod.multicallblockhash.getMethod()))) {
            // The outer selector is cut as 10 characters when 0x is present and as 8 otherwise,
            // leaving the ABI-encoded arguments.
            String newData = data.substring(data.startsWith("0x") ? 10 : 8);
            Object[] value = null;
            if (data.startsWith(TransactionUtil.UniswapMulticallMethod.multicalldeadline.getMethod())) {
                // The deadline form decodes a uint256 and then a bytes[] array. Abi.decode is not
                // wrapped in a try here, so its exceptions reach the caller.
                List<?> value1= Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.IntType("uint256"),new SolidityType.DynamicArrayType("bytes[]")));
                if (value1 != null && value1.size() == 2
                        && value1.get(0) instanceof BigInteger
                        && value1.get(1) instanceof Object[]) {

                    // This first argument is stored on the result through setDeadline(), not
                    // through any block-related field.
                    BigInteger blockheight=(BigInteger)value1.get(0);
                    value = (Object[]) value1.get(1);
                    String swapData = "0x";
                    // Every bytes element is appended in order after a single 0x. The first inner
                    // call's selector then decides the method in getUniswapMethod(), and later calls such as an
                    // unwrap stay in the text for resolveUnwrapRecipient() to search. Elements that are not byte[] are
                    // skipped.
                    for (Object itemData : value) {
                        if (itemData instanceof byte[]) {
                            swapData += CoinUtils.toHexString((byte[]) itemData);
                        }
                    }

                    // For example, a multicall whose first inner call is exactInputSingle and
                    // whose second is unwrapWETH9 is parsed as exactInputSingle. The unwrap bytes
                    // stay in swapData, where they feed the recipient lookup.
                    if (!swapData.equals("0x") && isUniswapData(swapData)) {
                        TransactionUtil.UniswapContractMethod method = getUniswapMethod(swapData);
                        if (method == null) {
                            return null;
                        }

                        SwapTxDecode result = parseUniswapTx(swapData, method);
                        if (result != null) {
                            // The deadline is set only on a non-null result. When parseUniswapTx()
                            // yields null, control falls through to the final null.
                            result.setDeadline(blockheight);
                            return result;
                        }
                    }
                }
            } else {
                // The other multicall form starts with a bytes32 instead of a uint256. That word
                // comes back as raw bytes and is kept as hex.
                List<?> value2= Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.Bytes32Type("bytes32"),new SolidityType.DynamicArrayType("bytes[]")));
                if (value2 != null && value2.size() == 2
                        && value2.get(0) instanceof byte[]
                        && value2.get(1) instanceof Object[]
                        ) {
                  String blockeHash=CoinUtils.toHexString((byte[])value2.get(0));
                    value = (Object[]) value2.get(1);
                    String swapData = "0x";
                    // The inner calls are joined the same way as in the deadline branch.
                    for (Object itemData : value) {
                        if (itemData instanceof byte[]) {
                            swapData += CoinUtils.toHexString((byte[]) itemData);
                        }
                    }

                    if (!swapData.equals("0x") && isUniswapData(swapData)) {
                        TransactionUtil.UniswapContractMethod method = getUniswapMethod(swapData);
                        if (method == null) {
                            return null;
                        }

                        SwapTxDecode result = parseUniswapTx(swapData, method);
                        if (result != null) {
                            // In this form the result carries the bytes32 hex through
                            // setBlockHash(), and its deadline is left as parseUniswapTx() set it.
                            result.setBlockHash(blockeHash);
                            return result;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 解析 Uniswap 交易
     */
    public static SwapTxDecode parseUniswapTx(String data, TransactionUtil.UniswapContractMethod method) {
        // Null or empty data, or a null method, gives null before any decoding.
        if (Utils.isEmpty(data)) {
            return null;
        }
        if (method == null) {
            return null;
        }

        // The selector is cut as 10 characters with 0x or 8 without. newData, which keeps every
        // later inner call of a joined multicall, is also what resolveUnwrapRecipient() searches.
        String newData = data.substring(data.startsWith("0x") ? 10 : 8);

        try {
            // 各分支没有 break：当前格式解析失败时继续尝试后面的格式
            switch (method) {
                case exactInput: { // exactInput
                    // exactInput takes a single tuple that contains a dynamic bytes path, so the
                    // first word is the byte offset of that tuple. With the usual offset 0x20 =
                    // 32, substring(64) skips 64 hex characters and decoding starts at the tuple
                    // head: path offset, recipient, amountIn, amountOutMin.
                    int offset = SolidityType.IntType.decodeInt(CoinUtils.hexToBytes(newData), 0).intValue();
                    List<?> value = Abi.decode(CoinUtils.hexToBytes(newData.substring(offset * 2)), Arrays.asList(new SolidityType.BytesType(), new SolidityType.AddressType(), new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256")));
                    if (value != null && value.size() == 4
                            && value.get(0) instanceof byte[]
                            && value.get(1) instanceof byte[]
                            && value.get(2) instanceof BigInteger
                            && value.get(3) instanceof BigInteger) {

                        String path = CoinUtils.toHexString((byte[]) value.get(0));
                        String to = CoinUtils.toHexString((byte[]) value.get(1));
                        BigInteger amountIn = (BigInteger) value.get(2);
                        BigInteger amountOutMin = (BigInteger) value.get(3);
                        if (!Utils.isEmpty(path) && !Utils.isEmpty(to) && amountIn != null && amountOutMin != null) {
                            // The recipient passes through resolveUnwrapRecipient(), which returns
                            // it unchanged unless it equals ADDRESS_THIS.
                            return SwapTxDecode.exactInput(path, resolveUnwrapRecipient(newData, to), amountIn, amountOutMin);
                        }
                    }
                }
                // Also reached when the exactInput case did not return. It uses the same tuple
                // layout and reads the two amounts as amountOut and amountInMax.
                case exactOutput: { // exactOutput
                    int offset = SolidityType.IntType.decodeInt(CoinUtils.hexToBytes(newData), 0).intValue();
                    List<?> value = Abi.decode(CoinUtils.hexToBytes(newData.substring(offset * 2)), Arrays.asList(new SolidityType.BytesType(), new SolidityType.AddressType(), new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256")));
                    if (value != null && value.size() == 4
                            && value.get(0) instanceof byte[]
                            && value.get(1) instanceof byte[]
                            && value.get(2) instanceof BigInteger
                            && value.get(3) instanceof BigInteger) {

                        String path = CoinUtils.toHexString((byte[]) value.get(0));
                        String to = CoinUtils.toHexString((byte[]) value.get(1));
                        BigInteger amountOut = (BigInteger) value.get(2);
                        BigInteger amountInMax = (BigInteger) value.get(3);
                        if (!Utils.isEmpty(path) && !Utils.isEmpty(to) && amountOut != null && amountInMax != null) {
                            return SwapTxDecode.exactOutput(path, resolveUnwrapRecipient(newData, to), amountOut, amountInMax);
                        }
                    }
                }
                case exactInputSingle: { // exactInputSingle
                    // The single-hop forms are a static tuple, so the seven words are decoded in
                    // place from the start with no offset word. The fee is decoded as uint24.
                    List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.AddressType(), new SolidityType.AddressType(), new SolidityType.IntType("uint24"), new SolidityType.AddressType(), new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256")));
                    if (value != null && value.size() == 7
                            && value.get(0) instanceof byte[]
                            && value.get(1) instanceof byte[]
                            && value.get(2) instanceof BigInteger
                            && value.get(3) instanceof byte[]
                            && value.get(4) instanceof BigInteger
                            && value.get(5) instanceof BigInteger
                            && value.get(6) instanceof BigInteger) {

                        String tokenIn = CoinUtils.toHexString((byte[]) value.get(0));
                        String tokenOut = CoinUtils.toHexString((byte[]) value.get(1));
                        BigInteger fee = (BigInteger) value.get(2);
                        String recipient = CoinUtils.toHexString((byte[]) value.get(3));
                        // No deadline is taken from these words. When the call came through
                        // parseUniswapMulticall(), that method may set one on the result
                        // afterwards.
                        BigInteger deadline = null;
                        BigInteger amountIn = (BigInteger) value.get(4);
                        BigInteger amountOutMin = (BigInteger) value.get(5);
                        if (!Utils.isEmpty(tokenIn) && !Utils.isEmpty(tokenOut) && !Utils.isEmpty(recipient) && fee != null && amountIn != null && amountOutMin != null) {
                            return SwapTxDecode.exactInputSingle(tokenIn, tokenOut, fee, resolveUnwrapRecipient(newData, recipient), deadline, amountIn, amountOutMin);
                        }
                    }
                }
                case exactOutputSingle: { // exactOutputSingle
                    // Same seven-word static layout as exactInputSingle, with indices 4 and 5 read
                    // as amountOut and amountInMax instead.
                    List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.AddressType(), new SolidityType.AddressType(), new SolidityType.IntType("uint24"), new SolidityType.AddressType(), new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256")));
                    if (value != null && value.size() == 7
                            && value.get(0) instanceof byte[]
                            && value.get(1) instanceof byte[]
                            && value.get(2) instanceof BigInteger
                            && value.get(3) instanceof byte[]
                            && value.get(4) instanceof BigInteger
                            && value.get(5) instanceof BigInteger
                            && value.get(6) instanceof BigInteger) {

                        String tokenIn = CoinUtils.toHexString((byte[]) value.get(0));
                        String tokenOut = CoinUtils.toHexString((byte[]) value.get(1));
                        BigInteger fee = (BigInteger) value.get(2);
                        String recipient = CoinUtils.toHexString((byte[]) value.get(3));
                        BigInteger deadline = null;
                        BigInteger amountOut = (BigInteger) value.get(4);
                        BigInteger amountInMax = (BigInteger) value.get(5);
                        if (!Utils.isEmpty(tokenIn) && !Utils.isEmpty(tokenOut) && !Utils.isEmpty(recipient) && fee != null && amountOut != null && amountInMax != null) {
                            return SwapTxDecode.exactOutputSingle(tokenIn, tokenOut, fee, resolveUnwrapRecipient(newData, recipient), deadline, amountOut, amountInMax);
                        }
                    }
                }
                case swapExactTokensForTokens: { // swapExactTokensForTokens
                    // This form has a dynamic address[] at index 2 whose offset sits in the head.
                    // Only indices 0, 1 and 3 are read, so no token path appears in the result.
                    List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256"), new SolidityType.DynamicArrayType("address[]"), new SolidityType.AddressType()));
                    if (value != null && value.size() == 4
                            && value.get(0) instanceof BigInteger
                            && value.get(1) instanceof BigInteger
                            && value.get(3) instanceof byte[]) {

                        BigInteger amountIn = (BigInteger) value.get(0);
                        BigInteger amountOutMin = (BigInteger) value.get(1);
                        String to = CoinUtils.toHexString((byte[]) value.get(3));
                        if (!Utils.isEmpty(to) && amountIn != null && amountOutMin != null) {
                            return SwapTxDecode.swapExactTokensForTokens(amountIn, amountOutMin, resolveUnwrapRecipient(newData, to));
                        }
                    }
                }
                case swapTokensForExactTokens: { // swapTokensForExactTokens
                    // Same layout as swapExactTokensForTokens, with the first two words read as
                    // amountOut and amountInMax.
                    List<?> value = Abi.decode(CoinUtils.hexToBytes(newData), Arrays.asList(new SolidityType.IntType("uint256"), new SolidityType.IntType("uint256"), new SolidityType.DynamicArrayType("address[]"), new SolidityType.AddressType()));
                    if (value != null && value.size() == 4
                            && value.get(0) instanceof BigInteger
                            && value.get(1) instanceof BigInteger
                            && value.get(3) instanceof byte[]) {

                        BigInteger amountOut = (BigInteger) value.get(0);
                        BigInteger amountInMax = (BigInteger) value.get(1);
                        String to = CoinUtils.toHexString((byte[]) value.get(3));
                        if (!Utils.isEmpty(to) && amountOut != null && amountInMax != null) {
                            return SwapTxDecode.swapTokensForExactTokens(amountOut, amountInMax, resolveUnwrapRecipient(newData, to));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception from any case prints the stack trace and leads to null. This includes a
            // substring past the end of newData, a decode failure, or an error raised inside
            // resolveUnwrapRecipient().
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 判断是否需要解析 unwrap 的结果
     */
    public static String resolveUnwrapRecipient(String data, String to) {
        // Null or empty data, or an empty recipient, returns the recipient as given.
        if (Utils.isEmpty(data) || Utils.isEmpty(to)) {
            return to;
        }

        // parseUniswapTx() passes the recipient as CoinUtils.toHexString output with no 0x added, the same form ADDRESS_THIS is written
        // in. Only an exact match switches to the unwrap lookup.
        if (!to.equals(ADDRESS_THIS)) {
            return to;
        }

        String unwrapAddress = "";
        // The 0x is removed from each unwrap selector so it can be found inside data, which has no
        // prefix at that point. unwrapWETH9 is checked first, and the fee variant is searched only
        // when it is absent.
        if (data.contains(TransactionUtil.UnWrapWETHMethod.unwrapWETH9.getMethod().substring(2))) {
            // split() on the selector text breaks the data around each occurrence. Element 1 is
            // the text after the first occurrence, up to a second occurrence if there is one. Its
            // first words are decoded as uint256 then address, and that address becomes the
            // recipient.
            String unwrapData = data.split(TransactionUtil.UnWrapWETHMethod.unwrapWETH9.getMethod().substring(2))[1];
            if (!Utils.isEmpty(unwrapData)) {
                // Abi.decode is not wrapped in a try here. When called from parseUniswapTx(), its
                // exceptions reach that method's catch and produce null.
                List<?> value = Abi.decode(CoinUtils.hexToBytes(unwrapData), Arrays.asList(new SolidityType.IntType("uint256"), new SolidityType.AddressType()));
                if (value != null && value.size() == 2 && value.get(1) instanceof byte[]) {
                    unwrapAddress = CoinUtils.toHexString((byte[]) value.get(1));
                }
            }
        } else if (data.contains(TransactionUtil.UnWrapWETHMethod.unwrapWETH9WithFee.getMethod().substring(2))) {
            String unwrapData = data.split(TransactionUtil.UnWrapWETHMethod.unwrapWETH9WithFee.getMethod().substring(2))[1];
            if (!Utils.isEmpty(unwrapData)) {
                // The fee variant is decoded as uint256, address, uint256, address. Index 1 is
                // again taken as the recipient.
                List<?> value = Abi.decode(CoinUtils.hexToBytes(unwrapData), Arrays.asList(new SolidityType.IntType("uint256"), new SolidityType.AddressType(), new SolidityType.IntType("uint256"), new SolidityType.AddressType()));
                if (value != null && value.size() == 4 && value.get(1) instanceof byte[]) {
                    unwrapAddress = CoinUtils.toHexString((byte[]) value.get(1));
                }
            }
        }

        // When no unwrap call is found, or its address decodes to empty hex, the original
        // recipient is kept.
        return !Utils.isEmpty(unwrapAddress) ? unwrapAddress : to;
    }

    /**
     * 生成 Approve function 的 data
     */
    public static String encodeApprove(String spender, BigInteger amount) {
        byte[] fullPFMethodID = CoinUtils.keccak256( "approve(address,uint256)".getBytes());
        byte[] methodID = new byte[4];
        // The selector is the first 4 bytes of CoinUtils.keccak256 applied to the signature text. The result is
        // 0x, the 8-hex selector, then the encoded parameters, or null when encoding yields
        // nothing.
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
        // Two static words follow the selector, so a result is 0x plus 8 + 128 hex characters.
        byte[] encoded = Abi.encode(new SolidityType[] {new SolidityType.AddressType(), new SolidityType.IntType("uint256")},spender, amount);
        if (null != encoded && encoded.length > 0) {
            return "0x" + CoinUtils.toHexString(methodID) + CoinUtils.toHexString(encoded);
        }

        return null;
    }
    
    /**
    * 生成 sendEth/sendERC 的 data
    */
    public static String encodeBatchSend(List<String> addresses, List<BigInteger> amounts, String tokenAddress) {
        byte[] methodID = new byte[4];
        byte[] encoded = null;
        // A non-empty tokenAddress selects sendErc20 with the token as the first argument. A null
        // or empty one selects sendEth with only the two arrays. The selector is hashed inside
        // each branch because the signatures differ.
        if(!Utils.isEmpty(tokenAddress)) {
            byte[] fullPFMethodID = CoinUtils.keccak256( "sendErc20(address,address[],uint256[])".getBytes());
            System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
            encoded = Abi.encode(new SolidityType[] {new SolidityType.AddressType(), new SolidityType.DynamicArrayType("address[]"),new SolidityType.DynamicArrayType("uint256[]")}, tokenAddress, addresses, amounts);
        } else {
            byte[] fullPFMethodID = CoinUtils.keccak256( "sendEth(address[],uint256[])".getBytes());
            System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
            encoded = Abi.encode(new SolidityType[] {new SolidityType.DynamicArrayType("address[]"),new SolidityType.DynamicArrayType("uint256[]")}, addresses, amounts);
        }

        // Both branches share this check. An empty or null encoding gives null instead of a
        // selector with no arguments.
        if (null != encoded && encoded.length > 0) {
            return "0x" + CoinUtils.toHexString(methodID) + CoinUtils.toHexString(encoded);
        }

        return null;
    }

    /**
     * 生成 createProxy 的 data
     */
    public static byte[] encodeCreateProxy(String proxyAddress, List<String> addresses, int threshold) {
        // Builds nested call data. The inner call is setup(...) with its own selector, and that
        // whole byte array becomes the bytes argument of createProxyWithNonce.
        byte[] fullPFMethodID = CoinUtils.keccak256("createProxyWithNonce(address,bytes,uint256)".getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
        // Apart from the owner list and threshold, every address argument is "0", the bytes
        // argument is EthBytes.EMPTY and the remaining uint256 is 0. The argument order must match
        // the setup signature hashed below.
        byte[] encoded = Abi.encode(new SolidityType[] { new SolidityType.DynamicArrayType("address[]"),
                new SolidityType.IntType("uint256"), new SolidityType.AddressType(), new SolidityType.BytesType(), new SolidityType.AddressType(),
                new SolidityType.AddressType(), new SolidityType.IntType("uint256"), new SolidityType.AddressType()}, addresses, threshold, "0", EthBytes.EMPTY, "0", "0", 0, "0");
        byte[] fullMethodID = CoinUtils.keccak256("setup(address[],uint256,address,bytes,address,address,uint256,address)".getBytes());
        // callData is the first 4 bytes of the setup hash followed by the encoded setup
        // parameters, copied into one array.
        byte[] callData = new byte[encoded.length + 4];
        System.arraycopy(fullMethodID, 0, callData, 0, 4);
        System.arraycopy(encoded, 0, callData, 4, encoded.length);
        // The last argument is the current time in whole seconds. Calls made in different seconds
        // therefore produce different data for the same inputs.
        byte[] proxyEnc = Abi.encode(new SolidityType[] {new SolidityType.AddressType(), new SolidityType.BytesType(), new SolidityType.IntType("uint256")}, proxyAddress,
                callData, new Date().getTime() / 1000L);

        // The returned array is the outer 4-byte selector followed by proxyEnc.
        if (proxyEnc.length > 0) {
            byte[] ret = new byte[proxyEnc.length + 4];
            System.arraycopy(methodID, 0, ret, 0, 4);
            System.arraycopy(proxyEnc, 0, ret, 4, proxyEnc.length);
            return ret;
        }

        return null;
    }

    /**
     * 生成 IncreaseAllowance 的 data
     */
    public static String encodeIncreaseAllowance(String spender, BigInteger amount) {
        byte[] fullPFMethodID = CoinUtils.keccak256( "increaseAllowance(address,uint256)".getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
        byte[] encoded = Abi.encode(new SolidityType[] {new SolidityType.AddressType(), new SolidityType.IntType("uint256")},spender, amount);
        if (null != encoded && encoded.length > 0) {
            return "0x" + CoinUtils.toHexString(methodID) + CoinUtils.toHexString(encoded);
        }

        return null;
    }

    /**
     * 生成方法ID ffdd5cf1、参数为 address 的 data
     */
    public static String encodeAddressCall(String addr) {
        // The selector is a fixed hex literal, not a keccak256 of a signature text. One address
        // argument makes the result 0x plus 8 + 64 hex characters.
        String methodID="ffdd5cf1";
        return "0x" + methodID + CoinUtils.toHexString(Abi.encode(
                new SolidityType[] { new SolidityType.AddressType()},addr));
    }

    /**
     * 生成方法ID 18b8275a、参数为字符串的 data
     */
    public static String encodeStringCall(String byteData) {
        // A string is dynamic, so after the literal selector come an offset word, a length word
        // and the UTF-8 bytes padded to a multiple of 32.
        String methodID="18b8275a";
        return "0x" + methodID + CoinUtils.toHexString(Abi.encode(
                new SolidityType[] { new SolidityType.StringType()},byteData));
    }

    /**
     * 合约执行 交易的 data
     */
    public static byte[] encodeExecTransaction(String toAddress,
                                               BigInteger value, byte[] data,byte[] singleData) {
        // Only toAddress, value, data and singleData come from the caller. The uint8 and the three
        // later uint256 values are 0, both later addresses are "0", and singleData fills the final
        // bytes parameter.
        byte[] fullPFMethodID = CoinUtils.keccak256("execTransaction(address,uint256,bytes,uint8,uint256,uint256,uint256,address,address,bytes)".getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);

        byte[] encoded =Abi.encode(new SolidityType[] { new SolidityType.AddressType(), new SolidityType.IntType("uint256"),
                        new SolidityType.BytesType(), new SolidityType.IntType("uint8"), new SolidityType.IntType("uint256"),new SolidityType.IntType("uint256"),new SolidityType.IntType("uint256"),
                        new SolidityType.AddressType(),new SolidityType.AddressType(),new SolidityType.BytesType()},
                toAddress, value, data,0,0,0,0,"0","0",singleData);
        // The result is raw bytes, selector first and encoding after, rather than a 0x string.
        // That form matches what encodeCreateProxy() and encodeTransfer() return.
        if (encoded.length > 0) {
            byte[] ret = new byte[encoded.length + 4];
            System.arraycopy(methodID, 0, ret, 0, 4);
            System.arraycopy(encoded, 0, ret, 4, encoded.length);
            return ret;
        }

        return null;
    }

    /**
     * 生成 safeTransferFrom 的 data
     */
    public static String encodeSafeTransferFrom(String from,String to,BigInteger tokenId, BigInteger amount, byte[] data) {
        byte[] fullPFMethodID = CoinUtils.keccak256("safeTransferFrom(address,address,uint256,uint256,bytes)".getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);

        // The last of the five parameters is dynamic bytes. The head therefore holds four static
        // words and one offset, and the data follows in the tail.
        byte[] encoded = Abi.encode(new SolidityType[]{new SolidityType.AddressType(), new SolidityType.AddressType(),new SolidityType.IntType("uint256"),
                new SolidityType.IntType("uint256"),new SolidityType.BytesType()},from,to, tokenId,amount,data);
        if (null != encoded && encoded.length > 0) {
            return "0x" + CoinUtils.toHexString(methodID) + CoinUtils.toHexString(encoded);
        }

        return null;
    }

    /**
     * 生成 Approve 的 data，参数为空时返回 null
     */
    public static String encodeApproveChecked(String spender, BigInteger amount) {
        // Unlike encodeApprove(), an empty spender or null amount returns null before any encoding.
        if(Utils.isEmpty(spender) || amount ==null){
            return null;
        }
        // String.format with no arguments returns the signature unchanged, so the selector equals
        // the one encodeApprove() computes.
        byte[] fullPFMethodID = CoinUtils.keccak256( String.format("approve(address,uint256)"
        ).getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
        byte[] encoded = Abi.encode(new SolidityType[] {new SolidityType.AddressType(), new SolidityType.IntType("uint256")},spender, amount);
        if (null != encoded && encoded.length > 0) {
            return "0x" + CoinUtils.toHexString(methodID) + CoinUtils.toHexString(encoded);
        }

        return null;
    }

    public static String encodeTransferHex(String toAddres, BigInteger amount) {
        // Wraps encodeTransfer() as 0x-prefixed hex; null when encodeTransfer() yields nothing.
        byte[] data = encodeTransfer(toAddres, amount);
        if (data != null && data.length > 0) {
            return "0x" + CoinUtils.toHexString(data);
        }

        return null;
    }

    /**
     * Returns raw bytes: 4 selector bytes plus two 32-byte words, 68 bytes in all.
     * decodeAddressAmount() reads this layout back by skipping the same 4 bytes.
     */
    public static byte[] encodeTransfer(String toAddres, BigInteger amount) {
        byte[] fullPFMethodID = CoinUtils.keccak256("transfer(address,uint256)".getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
        byte[] encoded = Abi.encode(new SolidityType[]{new SolidityType.AddressType(), new SolidityType.IntType("uint256")}, toAddres, amount);
        if (encoded.length > 0) {
            byte[] ret = new byte[encoded.length + 4];
            System.arraycopy(methodID, 0, ret, 0, 4);
            System.arraycopy(encoded, 0, ret, 4, encoded.length);
            return ret;
        }

        return null;
    }

    /**
     * Three static words follow the selector, so the result is 0x plus 8 + 192 hex characters, or
     * null when the encoding is empty.
     */
    public static String encodeTransferFrom(String fromAddres, String toAddres, BigInteger amount) {
        byte[] fullPFMethodID = CoinUtils.keccak256("transferFrom(address,address,uint256)".getBytes());
        byte[] methodID = new byte[4];
        System.arraycopy(fullPFMethodID, 0, methodID, 0, 4);
        byte[] encoded = Abi.encode(new SolidityType[] {new SolidityType.AddressType(), new SolidityType.AddressType(),
                new SolidityType.IntType("uint256")}, fromAddres, toAddres, amount);
        if (null != encoded && encoded.length > 0) {
            return "0x" + CoinUtils.toHexString(methodID) + CoinUtils.toHexString(encoded);
        }

        return null;
    }

    /**
     * Reparses the data through parseApprove() on each call, and returns null for anything that
     * method rejects. Calling both approve getters on the same data decodes it twice.
     */
    public static String getApproveSpender(String data) {
        Pair<String, BigInteger> pair = parseApprove(data);
        if (pair == null) {
            return null;
        }

        return pair.first;
    }

    /**
     * Returns the amount half of the parseApprove() pair, or null under the same conditions as
     * getApproveSpender().
     */
    public static BigInteger getApproveAmount(String data) {
        Pair<String, BigInteger> pair = parseApprove(data);
        if (pair == null) {
            return null;
        }

        return pair.second;
    }

    /**
     * Reparses through parseIncreaseAllowance() on each call, and returns null when the selector
     * differs or decoding fails.
     */
    public static String getIncreaseAllowanceSpender(String data) {
        Pair<String, BigInteger> pair = parseIncreaseAllowance(data);
        if (pair == null) {
            return null;
        }

        return pair.first;
    }

    /**
     * Returns the amount half of the parseIncreaseAllowance() pair, or null under the same
     * conditions as getIncreaseAllowanceSpender().
     */
    public static BigInteger getIncreaseAllowanceAmount(String data) {
        Pair<String, BigInteger> pair = parseIncreaseAllowance(data);
        if (pair == null) {
            return null;
        }

        return pair.second;
    }
}
