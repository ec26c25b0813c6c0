package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.activity.coin.CreateWalletCoinsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Base of the registration steps shown inside RegisterActivity (the host that swaps the steps):
 * the preferences, the user service and the host.
 */
@EFragment
public class BaseRegisterFragment extends Fragment {
    @Pref
    public AppPreferences_ appPreferences;

    public UserService userService = ApiClient2.getService(UserService.class);

    /** The registration screen showing this step; null while detached or in another screen. */
    public RegisterActivity host;

    /** The screen holding the seed of this registration (seed steps); null while detached. */
    public SeedSession session;
    /** Shown while the registration is submitted. */
    public LoadingDialog progressDialog;
    public Runnable dismissCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context instanceof RegisterActivity ? (RegisterActivity) context : null;
        session = context instanceof SeedSession ? (SeedSession) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
        session = null;
    }

    /** A new wallet, not one being recovered. */
    public boolean isNewWallet() {
        return session != null && !session.isRestoreMode();
    }

    /** The view covering the top of the step; a step without one returns null. */
    public View getMaskView() {
        return null;
    }

    /** The view covering the bottom of the step; a step without one returns null. */
    public View getLoadingOverlay() {
        return null;
    }

    /** The step is on screen again, so the views hidden while it was left come back. */
    public void onPageVisible() {
        setVisibility(getMaskView(), View.VISIBLE);
        setVisibility(getLoadingOverlay(), View.VISIBLE);
    }

    /** Before the next step comes in, this one's mask and overlay go. */
    public void prepareLeave() {
        setVisibility(getMaskView(), View.INVISIBLE);
        setVisibility(getLoadingOverlay(), View.INVISIBLE);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Creates the wallet of this registration (skipBackup: the seed was not written down) off the
     * UI thread, with onStart and onFinish run on the UI thread around it; then the coins of the
     * new wallet are chosen, as after the backup step.
     */
    public void submitRegistration(final boolean skipBackup, final boolean restoreMode, final Runnable onStart, final Runnable onFinish) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (onStart != null) {
            mainHandler.post(onStart);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WalletCreator creator = WalletCreator.getInstance();
                if (!restoreMode) {
                    creator.setType(CreateWalletCoinsActivity.Type.Create);
                }
                final Pair<Boolean, Exception> result = creator.createWallet(skipBackup);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onFinish != null) {
                            onFinish.run();
                        }
                        dismiss();
                        onRegistrationDone(result.first, result.second, creator);
                    }
                });
            }
        }).start();
    }

    public void onRegistrationDone(boolean success, Exception error, WalletCreator creator) {
        if (getActivity() == null) {
            return;
        }
        if (success) {
            CreateWalletCoinsActivity_.createIntentBuilder(getActivity()).withRegisterSeed(creator.registerSeed).start();
            getActivity().finish();
        } else {
            ToastUtils.show(getActivity(), error instanceof RetrofitError ? ApiErrorParser.getErrorMessage((RetrofitError) error)
                    : getString(R.string.network_server_error));
        }
    }

    /** Closes the progress dialog, and runs the callback given when it was shown. */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
        Runnable callback = dismissCallback;
        dismissCallback = null;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Shows the progress dialog over the step (the binder posts this to the UI thread and skips
     * it while detached); showCallback runs once it is up, dismissCallback when it goes.
     */
    public void showWithCallbacks(boolean animated, boolean cancelable, Runnable showCallback, Runnable dismissCallback) {
        if (progressDialog == null) {
            progressDialog = LoadingDialogBuilder.builder().build();
        }
        progressDialog.setCancelable(cancelable);
        this.dismissCallback = dismissCallback;
        if (!progressDialog.isAdded()) {
            progressDialog.show(getParentFragmentManager());
        }
        if (showCallback != null) {
            showCallback.run();
        }
    }

    /** The same from a background thread (the binder runs it there): passes on to the UI thread. */
    public void showInBackground(boolean animated, boolean cancelable, Runnable showCallback, Runnable dismissCallback) {
        showWithCallbacks(animated, cancelable, showCallback, dismissCallback);
    }

    /** Closes the progress dialog; cancelable is kept on it for a later show. */
    public void hideWithCallbacks(boolean animated, boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
        dismiss();
    }
}
