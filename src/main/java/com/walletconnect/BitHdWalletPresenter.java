/*
 * Runs an address request on a BITHD hardware wallet and turns device events into WalletCallback
 * calls. connectWallet stores the address type, recovery flag and callback, then opens a command
 * session; on SUCCESS it asks hdPresenter for the address, and on FAILED it offers a retry dialog
 * that calls connectWallet again with the stored values. Device results come back through the
 * HdView methods: a found or fetched address ends the session and is reported, passcode and PIN
 * errors offer a dialog that repeats the request, and a PIN prompt starts a timeout that ends as
 * an error. cleanup, showConfirmDialog and onPinPrompt use session, which only connectWallet
 * creates, so connectWallet must run before any of them.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.model.AddressType;
import com.melrofen.util.Utils;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

/**
 * Handle BITHD LIB INVOKE.
 */
public class BitHdWalletPresenter extends ActivityResultDispatcher implements HdView {

    /**
     * Kept so that retries and repeated requests reuse the values of the last connectWallet call.
     */
    public AddressType addressType;

    public HdPresenter hdPresenter;
    public WalletCallback callback;
    /**
     * When true, onAddressFetched keeps the session and progress open instead of cleaning up.
     */
    public boolean recovery;
    /**
     * Created lazily in connectWallet and reused afterwards; it is dismissed on cleanup and before
     * every confirm dialog.
     */
    public ProgressController session;

    public interface WalletCallback {

        void onBegin();

        void onCancel();

        void onAddressFetched(String address, AddressType addressType);

        void onAddressFound(AddressType addressType);
    }

    public BitHdWalletPresenter(BaseDialogActivity context) {
        super(context);
        init();
    }

    public void connectWallet(final AddressType addressType,
                              final boolean recovery, final WalletCallback callback) {

        this.addressType = addressType;
        this.recovery = recovery;

        this.callback = callback;

        // A retry calls connectWallet again, so the existing controller is reused rather than
        // replaced.
        if (session == null) {
            session = new ProgressController(activity);
        }

        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session1, CommandPresenter.CommandResult result) {

                // Any result other than SUCCESS or FAILED does nothing here.
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    getPresenter(BitHdWalletPresenter.this)
                            .requestAddress(addressType, recovery);
                } else if (result == CommandPresenter.CommandResult.FAILED) {
                    onRetryRequested(BitHdWalletPresenter.this);
                }
            }
        });
    }

    /**
     * Dismisses progress first so the dialog is not covered by it. Cancelling closes the session
     * and reports onCancel; setClosable(false) forces a choice between the two buttons.
     */
    public final void showConfirmDialog(int resId, Runnable onOk) {
        session.dismiss();
        hideProgress();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(resId);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(onOk);
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                resetOnCancel(BitHdWalletPresenter.this);
                if (getCallback(BitHdWalletPresenter.this) != null) {
                    getCallback(BitHdWalletPresenter.this).onCancel();
                }
            }
        });
        dialog.setClosable(false);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // HDView callback
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onWalletFound(AddressType address) {

        cleanup();
        if (callback != null) {
            callback.onAddressFound(address);
        }
    }

    @Override
    public void onAddressFetched(String address, AddressType addressType) {

        // In recovery mode cleanup is skipped, so the command session and progress stay up after
        // the address arrives.
        if (!recovery) {
            cleanup();
        }
        if (callback != null) {
            callback.onAddressFetched(address, addressType);
        }

    }

    @Override
    public void onPasscodeError() {

        showConfirmDialog(R.string.bithd_sendtx_error_passcode, new Runnable() {
            @Override
            public void run() {
                getPresenter(BitHdWalletPresenter.this)
                        .requestAddress(getAddressType(BitHdWalletPresenter.this), isRecovery(BitHdWalletPresenter.this));
            }
        });
    }

    @Override
    public void onPinError(String msg) {

        // The message is compared with the localized PIN error text; any other message goes to
        // handleError, which shows it and cancels.
        if (msg.equals(getString(R.string.bithd_pin_error))) {

            showConfirmDialog(R.string.bithd_recovery_pin_error, new Runnable() {
                @Override
                public void run() {
                    getPresenter(BitHdWalletPresenter.this)
                            .requestAddress(getAddressType(BitHdWalletPresenter.this), isRecovery(BitHdWalletPresenter.this));
                }
            });

        } else {
            handleError(msg);
        }
    }

    @Override
    public void onPinPrompt() {

        // If the countdown finishes before the PIN step completes, it is handled as an error with
        // the PIN cancel message, which closes the session and calls onCancel.
        session.startTimeout(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                showError(BitHdWalletPresenter.this, getString(R.string.bithd_pin_cancel));
            }
        });
    }


    /**
     * These static helpers take the presenter explicitly and are called from the anonymous
     * Runnables and callbacks above.
     */
    public static void resetOnCancel(BitHdWalletPresenter _this) {

        _this.cleanup();
    }

    public static void onRetryRequested(BitHdWalletPresenter _this) {

        _this.showRetryDialog();
    }

    public static WalletCallback getCallback(BitHdWalletPresenter _this) {

        return _this.callback;
    }

    public static AddressType getAddressType(BitHdWalletPresenter _this) {

        return _this.addressType;
    }

    public static boolean isRecovery(BitHdWalletPresenter _this) {

        return _this.recovery;
    }

    public static void showError(BitHdWalletPresenter _this, String msg) {

        _this.handleError(msg);
    }

    public static HdPresenter getPresenter(BitHdWalletPresenter _this) {

        return _this.hdPresenter;
    }

    /**
     * Closes the command session before dismissing the countdown and hiding progress; session must
     * already exist, or this fails.
     */
    public final void cleanup() {

        commandPresenter.closeSession();
        session.dismiss();
        hideProgress();
    }

    public final void handleError(String msg) {

        cleanup();
        // An empty or null message shows no toast, but the callback is still told of the cancel.
        if(!Utils.isNullOrEmpty(msg)) {
            ToastUtils.showToast(activity, msg);
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Confirming reconnects from scratch with the last address type, recovery flag and callback.
     */
    public final void showRetryDialog() {

        showConfirmDialog(R.string.bithd_enter_wallet_failed_retry, new Runnable() {
            @Override
            public void run() {
                connectWallet(getAddressType(BitHdWalletPresenter.this),
                        isRecovery(BitHdWalletPresenter.this),
                        getCallback(BitHdWalletPresenter.this));
            }
        });
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {

    }

    @Override
    public CommandHandler createCommandHandler() {

        // A new HdPresenter replaces the old one on each call; getPresenter and the retry paths
        // use whichever was created last.
        hdPresenter = new HdPresenter(this);
        return hdPresenter;
    }
}
