/*
 * Fragment base class that manages one loading dialog and turns lifecycle and visibility callbacks
 * into onFirstShow, onShow and onHide hooks for subclasses. Every dialog change is posted through
 * the activity's runOnUiThread, and each show call dismisses the current dialog before building a
 * new one, so the dialog field refers to at most one live dialog. The viewCreated and visible
 * flags gate dispatchVisibility, and firstShow makes sure the first visible dispatch goes to
 * onFirstShow. Subclasses can also opt into EventBus registration, which runs in onCreate and is
 * undone in onDetach.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrofen.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class LoadingDialogFragment extends Fragment {

    /**
     * The current loading dialog, or null; it is read and replaced only inside UI-thread
     * runnables.
     */
    public LoadingDialog dialog;
    public boolean viewCreated = false;
    public boolean firstShow = true;
    public boolean visible = true;

    public void showLoading() {
        // -1 is the sentinel that showLoadingWithRes reads as "no message".
        showLoadingWithRes(-1);
    }

    public void showLoadingWithRes(final int messageId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This already runs on the UI thread, so the runOnUiThread inside dismissDialog
                // runs at once, and the old dialog is dismissed before the field is overwritten.
                dismissDialog();
                // Any value other than -1 is passed to the builder as a string resource id.
                if (messageId == -1) {
                    dialog = LoadingDialogBuilder.builder().build();
                } else {
                    dialog = LoadingDialogBuilder.builder()
                            .messageRes(messageId)
                            .build();
                }
                dialog.show(getActivity().getSupportFragmentManager());
            }
        });
    }

    public void showLoadingWithMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // A message that Utils.isEmpty reports as empty gives the default dialog without a
                // message.
                if (Utils.isEmpty(message)) {
                    dialog = LoadingDialogBuilder.builder().build();
                } else {
                    dialog = LoadingDialogBuilder.builder()
                            .message(message)
                            .build();
                }
                dialog.show(getActivity().getSupportFragmentManager());
            }
        });
    }

    public void showMessageRes(final int messageRes) {
        // Does nothing when no dialog exists; otherwise it updates the text and shows the dialog
        // again if it is not attached.
        if (dialog != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setMessage(getString(messageRes));
                    if (!dialog.isAdded()) {
                        dialog.show(getActivity().getSupportFragmentManager());
                    }
                }
            });
        }
    }

    public void dismissDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An attached dialog is dismissed and cleared at once.
                if (dialog != null && dialog.isAdded()) {
                    dialog.dismiss();
                    dialog = null;
                } else if (dialog != null) {
                    // A show transaction may still be pending; check again once it has run.
                    final LoadingDialog pending = dialog;
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pending.isAdded()) {
                                pending.dismiss();
                                // The field is cleared only if no newer dialog replaced this one
                                // in the meantime. If the dialog still is not attached on this
                                // later run, nothing happens.
                                if (dialog == pending) {
                                    dialog = null;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isAdded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stops hook dispatch once state is saved, until onActivityCreated or setUserVisibleHint
        // sets visible again.
        visible = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visible = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visible = true;
        // Together with onResume, this gives the first sequence: onActivityCreated calls
        // onFirstShow, then onResume calls onShow.
        dispatchVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onHiddenChanged(false);
        } else {
            // visible is cleared before onHiddenChanged(true), so dispatchVisibility returns early
            // and onHide is not reached on this path.
            visible = false;
            onHiddenChanged(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(hidden);
    }

    public void onResume() {
        super.onResume();
        dispatchVisibility(false);
    }

    public void dispatchVisibility(boolean hidden) {
        // No hook runs before onViewCreated, or while visible is false.
        if (!viewCreated || !visible) {
            return;
        }
        if (hidden) {
            onHide();
        } else {
            // firstShow is cleared before onFirstShow runs, so every later non-hidden dispatch
            // goes to onShow.
            if (firstShow) {
                firstShow = false;
                onFirstShow();
            } else {
                onShow();
            }
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onFirstShow() {

    }

    public void onHide() {

    }

    public void onShow() {

    }

    /**
     * Return true in a subclass to be registered on the default EventBus in onCreate and
     * unregistered in onDetach.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            // The check avoids registering twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onDetach() {
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDetach();
        visible = false;
    }
}
