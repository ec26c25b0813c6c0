package com.melrofen.api.customrpc.result;

import java.io.Serializable;

/**
 * One JSON-RPC answer of a chain node: the result as the node sent it (hex quantities, data or a
 * transaction hash), or the error when the call failed.
 */
public class RPCResult implements Serializable {
    private String result;
    private RPCError error;

    public String getResult() {
        return result;
    }

    public RPCError getError() {
        return error;
    }

    public static class RPCError implements Serializable {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
