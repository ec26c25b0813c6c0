/*
 * Runs a claim-status flow against either a fragment or an activity host. It shows a loading
 * dialog and then queries the claim event on a new thread. A 404 on that query creates a claim
 * event instead. handleResult finishes with listener.success when the status is success, shows a
 * message and polls again after 10 seconds while the status is pending or processing, and
 * otherwise reports an error. Cancelling the message dialog sets stopped, which ends further
 * queries and ignores late results.
 */
package com.walletconnect;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CkbAcpService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.nervos.ClaimEventResult;

public class ClaimController {
    /**
     * Used only when fragment is null. The fragment takes precedence in every host lookup below.
     */
    public BaseDialogActivity activity;
    public Fragment fragment;
    public LoadingDialog loadingDialog;
    public ConfirmDialog messageDialog;
    /**
     * Passed as the format argument of the pending and processing messages.
     */
    public String callback;
    public String address;
    public ClaimCallback listener;
    /**
     * Set to true when the message dialog is cancelled. queryClaimStatus and handleResult both
     * return early once it is set.
     */
    public boolean stopped = false;

    /**
     * success is delivered on the UI thread. error is called directly on the worker thread that
     * made the request.
     */
    public interface ClaimCallback {
        void success();

        void error(String error);
    }

    /**
     * Binds to a fragment host and starts the flow. The activity field is not touched, so the
     * fragment wins in every lookup.
     */
    public void showInFragment(Fragment f, String callbackUrl, String address, ClaimCallback l) {
        fragment = f;
        callback = callbackUrl;
        this.address = address;
        listener = l;

        showLoading();
        queryClaimStatus();
    }

    public void showInActivity(BaseDialogActivity a, String callbackUrl, String address, ClaimCallback l) {
        activity = a;
        callback = callbackUrl;
        this.address = address;
        listener = l;

        showLoading();
        queryClaimStatus();
    }

    /**
     * Runs on the worker thread that made the request. Dialog changes are posted to the UI thread
     * by the helper methods.
     */
    public void handleResult(final ClaimEventResult result) {
        if (this.stopped) {
            return;
        }

        if (result.isSuccess()) {
            if (result.getStatus() == ClaimEventResult.Attributes.Status.success) {
                dismissLoadingDialog();
                dismissMessageDialog();
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.success();
                    }
                });
                return;
            } else if (result.getStatus() == ClaimEventResult.Attributes.Status.pending || result.getStatus() == ClaimEventResult.Attributes.Status.processing) {
                dismissLoadingDialog();
                showMessage(getFormattedString(result.getStatus() == ClaimEventResult.Attributes.Status.pending ? R.string.nervos_token_cell_open_pending : R.string.nervos_token_cell_open_processing, callback));
                // Poll again while the claim is still in progress
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryClaimStatus();
                    }
                }, 10000);
                return;
            }
        }

        // Reached for a result that is not successful, and for a successful result whose status is
        // neither success, pending nor processing.
        dismissMessageDialog();
        dismissLoadingDialog();
        listener.error(result.getStatusText());
    }

    public void dismissMessageDialog() {
        // Posts to the UI thread and dismisses only when the dialog is attached. Allowing state
        // loss lets it run after the host has saved its state.
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageDialog != null && messageDialog.isAdded()) {
                    messageDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    public void dismissLoadingDialog() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    public Activity getHostActivity() {
        // Resolves the fragment's activity when a fragment is set, otherwise the stored activity.
        // The three lookups below use the same rule.
        return fragment != null ? fragment.getActivity() : activity;
    }

    public FragmentManager getHostFragmentManager() {
        return fragment != null ? fragment.getFragmentManager() : activity.getSupportFragmentManager();
    }

    public String getStringRes(int resId) {
        return fragment != null ? fragment.getString(resId) : activity.getString(resId);
    }

    public String getFormattedString(int resId, String param) {
        return fragment != null ? fragment.getString(resId, param) : activity.getString(resId, param);
    }

    /**
     * Each call starts its own thread, and polling calls it again every 10 seconds while the claim
     * is in progress.
     */
    public void queryClaimStatus() {
        if (this.stopped) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClaimEventResult result = ApiClient2.getService(CkbAcpService.class)
                            .getClaimEvent(Coin.CKB.getCode(), address);

                    handleResult(result);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // A 404 means no claim event exists for the address, so one is created. Any
                    // other error, or one without a code, ends the flow with the parsed message.
                    if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e).intValue() == 404) {
                        queryLatestClaim();
                    } else {
                        dismissLoadingDialog();
                        dismissMessageDialog();
                        listener.error(ApiErrorParser.getErrorMessage(e));
                    }
                }
            }
        }).start();
    }

    /**
     * Creates a claim event for the address and feeds the result to handleResult. Unlike
     * queryClaimStatus it does not check stopped before starting.
     */
    public void queryLatestClaim() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClaimEventResult result = ApiClient2.getService(CkbAcpService.class)
                            .createClaimEvent(Coin.CKB.getCode(), address);

                    handleResult(result);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    dismissMessageDialog();
                    listener.error(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    /**
     * The dialog is built once and later calls only replace its message. Its cancel hook sets
     * stopped, and it is made non-dismissible.
     */
    public void showMessage(final String message) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageDialog == null) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(message);
                    messageDialog = builder.build();
                    messageDialog.setOnCancelListener(new Runnable() {
                        @Override
                        public void run() {
                            stopped = true;
                        }
                    });
                    messageDialog.setDismissible(false);
                } else {
                    messageDialog.setMessage(message);
                }
                // Shown only when not already attached, so each poll refreshes the text instead of
                // stacking dialogs.
                if (!messageDialog.isAdded()) {
                    messageDialog.showDialog(getHostFragmentManager());
                }
            }
        });
    }

    /**
     * Builds the loading dialog once, with the please-wait text, and shows it only when it is not
     * already attached.
     */
    public void showLoading() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
                    builder.message(getStringRes(R.string.please_wait));
                    loadingDialog = builder.build();
                }
                if (!loadingDialog.isAdded()) {
                    loadingDialog.showDialog(getHostFragmentManager());
                }
            }
        });
    }
}
