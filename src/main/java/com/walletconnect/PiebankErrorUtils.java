package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.bithdpiebank.PiebankMsgSerialized;
import com.melrofen.util.Utils;

/**
 * Reads the PieBank answer that asks a hardware wallet user to sign a message first: the error
 * code SIGN_MSG_ERROR_CODE with the message as JSON in the error's data.
 */
public class PiebankErrorUtils {

    public static boolean needsSignMessage(RetrofitError error) {
        ApiError apiError = ApiErrorParser.getApiError(error);
        return apiError != null && apiError.getCode() == ApiHeaderInterceptor.SIGN_MSG_ERROR_CODE;
    }

    /** The message to sign, or null when the error carries none. */
    public static PiebankMsgSerialized getMsgSerialized(RetrofitError error) {
        ApiError apiError = ApiErrorParser.getApiError(error);
        if (apiError == null || Utils.isEmpty(apiError.getData())) {
            return null;
        }
        try {
            PiebankMsgSerialized msg = ApiClient2.gson.fromJson(apiError.getData(), PiebankMsgSerialized.class);
            return msg == null || Utils.isEmpty(msg.getMsg()) ? null : msg;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
