package com.walletconnect;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.KycNotSatisfied;

/**
 * The API errors a screen answers the same way everywhere: a missing verified phone opens phone
 * verification (then runs the retry), a KYC level or limit too low offers the KYC limit screen.
 * Each handle returns true when it took the error; the caller shows any other error itself.
 */
public class ApiErrorHandler {

    public static boolean handle(RetrofitError error, BaseDialogActivity activity) {
        return handle(ApiErrorParser.getApiError(error), activity, null, null);
    }

    public static boolean handle(RetrofitError error, BaseDialogActivity activity, Runnable retry) {
        return handle(ApiErrorParser.getApiError(error), activity, null, retry);
    }

    public static boolean handle(ApiError apiError, BaseDialogActivity activity, PhoneVerifyHelper phoneVerifyHelper) {
        return handle(apiError, activity, phoneVerifyHelper, null);
    }

    public static boolean handle(ApiError apiError, final BaseDialogActivity activity, PhoneVerifyHelper phoneVerifyHelper, Runnable retry) {
        if (apiError == null || activity == null) {
            return false;
        }
        int code = apiError.getCode();
        if (code == KycNotSatisfied.NoDefaultPhone.getValue() || code == KycNotSatisfied.NoDefaultPhoneTo.getValue()) {
            PhoneVerifyHelper helper = phoneVerifyHelper != null ? phoneVerifyHelper : new PhoneVerifyHelper(activity);
            helper.verifyWithMessage(true, apiError.getMessage(), retry);
            return true;
        }
        if (code == KycNotSatisfied.HighLevel.getValue()
                || code == KycNotSatisfied.Alipay.getValue()
                || code == KycNotSatisfied.Bank.getValue()
                || code == KycNotSatisfied.SingleLimit.getValue()
                || code == KycNotSatisfied.DailyLimit.getValue()
                || code == KycNotSatisfied.TotalLimit.getValue()) {
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessageRes(R.string.dialog_verification_kyc_level_alert);
                    builder.setNegativeButton(activity.getString(R.string.cancel));
                    ConfirmDialog dialog = builder.build();
                    dialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {
                            KycLimitActivity_.intentBuilder(activity).start();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager());
                }
            });
            return true;
        }
        return false;
    }
}
