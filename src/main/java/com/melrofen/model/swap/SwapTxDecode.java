package com.melrofen.model.swap;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A decoded router swap call: which swap it is, its tokens or path, the recipient and the amounts.
 */
public class SwapTxDecode implements Serializable {
    public String method;
    public String path;
    public String tokenIn;
    public String tokenOut;
    public BigInteger fee;
    public String to;
    public BigInteger deadline;
    public String blockHash;
    public BigInteger amountIn;
    public BigInteger amountOutMin;
    public BigInteger amountOut;
    public BigInteger amountInMax;

    public static SwapTxDecode exactInput(String path, String to, BigInteger amountIn, BigInteger amountOutMin) {
        SwapTxDecode decode = new SwapTxDecode();
        decode.method = "exactInput";
        decode.path = path;
        decode.to = to;
        decode.amountIn = amountIn;
        decode.amountOutMin = amountOutMin;
        return decode;
    }

    public static SwapTxDecode exactOutput(String path, String to, BigInteger amountOut, BigInteger amountInMax) {
        SwapTxDecode decode = new SwapTxDecode();
        decode.method = "exactOutput";
        decode.path = path;
        decode.to = to;
        decode.amountOut = amountOut;
        decode.amountInMax = amountInMax;
        return decode;
    }

    public static SwapTxDecode exactInputSingle(String tokenIn, String tokenOut, BigInteger fee, String to, BigInteger deadline,
                                                BigInteger amountIn, BigInteger amountOutMin) {
        SwapTxDecode decode = new SwapTxDecode();
        decode.method = "exactInputSingle";
        decode.tokenIn = tokenIn;
        decode.tokenOut = tokenOut;
        decode.fee = fee;
        decode.to = to;
        decode.deadline = deadline;
        decode.amountIn = amountIn;
        decode.amountOutMin = amountOutMin;
        return decode;
    }

    public static SwapTxDecode exactOutputSingle(String tokenIn, String tokenOut, BigInteger fee, String to, BigInteger deadline,
                                                 BigInteger amountOut, BigInteger amountInMax) {
        SwapTxDecode decode = new SwapTxDecode();
        decode.method = "exactOutputSingle";
        decode.tokenIn = tokenIn;
        decode.tokenOut = tokenOut;
        decode.fee = fee;
        decode.to = to;
        decode.deadline = deadline;
        decode.amountOut = amountOut;
        decode.amountInMax = amountInMax;
        return decode;
    }

    public static SwapTxDecode swapExactTokensForTokens(BigInteger amountIn, BigInteger amountOutMin, String to) {
        SwapTxDecode decode = new SwapTxDecode();
        decode.method = "swapExactTokensForTokens";
        decode.amountIn = amountIn;
        decode.amountOutMin = amountOutMin;
        decode.to = to;
        return decode;
    }

    public static SwapTxDecode swapTokensForExactTokens(BigInteger amountOut, BigInteger amountInMax, String to) {
        SwapTxDecode decode = new SwapTxDecode();
        decode.method = "swapTokensForExactTokens";
        decode.amountOut = amountOut;
        decode.amountInMax = amountInMax;
        decode.to = to;
        return decode;
    }

    public void setDeadline(BigInteger deadline) {
        this.deadline = deadline;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }
}
