/*
 * Handles server errors that ask for face verification before a withdrawal can continue.
 * handleError stores the caller's callback and acts only on the two face-ID codes. The "required"
 * code starts phone verification through a lazily created PhoneVerifyHelper and then reports
 * onResult(false). The "expired" code fetches a read number on a worker thread, then shows a
 * confirm dialog that launches the face-ID activity with requestCode. The host activity must
 * forward onActivityResult here so a successful face-ID result reaches the stored callback as
 * onResult(true). All UI work is posted to MainHandler.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycFaceIdActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.kyc.FaceIdReadNumber;
import com.melrofen.util.Utils;

public class FaceIdHelper {
    /**
     * Error codes that isFaceIdError and handleError match against
     * ApiErrorParser.getErrorCode.
     */
    public static int FACE_ID_REQUIRED_CODE = 88900;
    public static int FACE_ID_EXPIRED_CODE = 88901;

    public BaseDialogActivity activity;
    public PhoneVerifyHelper helper;


    /**
     * Replaced on every handleError call and read later by onActivityResult and reportError, so
     * results go to the most recent caller; while null, results and errors are dropped.
     */
    public FaceIdCallback callback;
    /**
     * Used by startForResult in showFaceIdDialog and matched in onActivityResult; a result that
     * PhoneVerifyHelper claims first never reaches this check.
     */
    public int requestCode = 8001;

    public FaceIdHelper(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public interface FaceIdCallback {

        void onResult(boolean skip);

        void error(String message);
    }

    /**
     * Returns false when ApiErrorParser finds no code, so only a parsed 88900 or 88901 counts.
     */
    public static boolean isFaceIdError(RetrofitError error) {
        Integer errorCode = ApiErrorParser.getErrorCode(error);

        if (errorCode != null && (errorCode == FACE_ID_REQUIRED_CODE
                                    || errorCode == FACE_ID_EXPIRED_CODE)
        ) {
            return true;
        }

        return false;
    }

    /**
     * Posts dismissProgressDialog to the main thread, because handleError calls it from its worker
     * thread.
     */
    public void notifyActivityRefresh() {
        if (activity != null) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.dismissProgressDialog();
                }
            });
        }
    }


    /**
     * Created on first use so that both handleError and onActivityResult share one
     * PhoneVerifyHelper instance.
     */
    public PhoneVerifyHelper getHelper() {
        if (helper == null) {
            helper = new PhoneVerifyHelper(activity);
        }
        return helper;
    }

    /**
     * Returns true when the result was consumed. A face-ID result with any code other than
     * RESULT_OK returns false and leaves the callback uncalled.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 手机验证
        if (getHelper().onActivityResult(requestCode, resultCode, data)) {
            return true;
        }

        // 人脸识别
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (callback != null) {
                callback.onResult(true);
            }
            return true;
        }

        return false;
    }

    /**
     * Drops the error when there is no callback or the message is empty; otherwise it delivers the
     * error on the main thread.
     */
    public void reportError(String message) {
        if (callback == null || Utils.isEmpty(message)) {
            return;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(message);
            }
        });
    }

    /**
     * Posts showDefaultWaitDialog to the main thread; handleError calls this before the
     * read-number request, and notifyActivityRefresh later posts dismissProgressDialog.
     */
    public void dismissLoading() {
        if (activity != null) {
             MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.showDefaultWaitDialog();
                }
            });
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, only by its buttons. Confirm
     * launches KycFaceIdActivity_ with the read number's text and id, and its result returns through
     * onActivityResult.
     */
    public void showFaceIdDialog(FaceIdReadNumber readNumber) {
        if (this.activity == null) {
            return;
        }
        final ConfirmDialog confirmDialog;
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessageRes(R.string.piebank_withdrawal_faceid_remind);
            builder.setNegativeButton(AppContext.context.getString(R.string.cancel));

        confirmDialog = builder.build();
        confirmDialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                KycFaceIdActivity_.intent(activity)
                        .readNumber(readNumber.getReadNumber())
                        .numberId(readNumber.getNumberId())
                        .startForResult(requestCode);
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show(this.activity.getSupportFragmentManager());
    }

    /**
     * Any other code, including a null one, does nothing beyond storing the callback.
     */
    public void handleError(RetrofitError error, FaceIdCallback callback) {
        this.callback = callback;

        Integer errorCode = ApiErrorParser.getErrorCode(error);

        if (errorCode != null && errorCode == FACE_ID_REQUIRED_CODE) {
            getHelper().requestVerify(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(false);
                }
            });
        } else if (errorCode != null && errorCode == FACE_ID_EXPIRED_CODE) {
            dismissLoading();

            // The service call returns its result directly, so it runs on a new thread and posts
            // all UI work back.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final FaceIdReadNumber readNumber = ApiClient2.getService(FaceIdApi.class).getFaceIdReadNumber(0);

                        notifyActivityRefresh();

                        // The dialog needs a read number with its text and id present. Otherwise an
                        // error is reported.
                        if (readNumber != null && !Utils.isEmpty(readNumber.getReadNumber()) && readNumber.getNumberId() != null) {
                            MainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showFaceIdDialog(readNumber);
                                }
                            });
                        } else {
                            reportError(AppContext.context.getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (face id null)");
                        }
                    } catch (RetrofitError e) {
                        // A failed request still dismisses the dialog. Its message ends in "(face
                        // id error)", which tells it apart from the "(face id null)" case above.
                        e.printStackTrace();
                        notifyActivityRefresh();
                        reportError(AppContext.context.getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (face id error)");
                    }

                }
            }).start();
        }
    }

}
