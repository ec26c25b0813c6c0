package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.protobuf.Message;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;

/**
 * Base of the helpers that drive the device for a screen: the session (commandPresenter), the
 * message handler the subclass makes (commandHandler), and the PIN screen's result, which answers
 * the request the device asked the PIN for.
 */
public abstract class ActivityResultDispatcher {
    public static final int REQUEST_PIN = 1;
    public static final String EXTRA_PIN = "pincode";

    public BaseDialogActivity activity;
    public Fragment fragment;
    public CommandPresenter commandPresenter;
    public CommandHandler commandHandler;
    /**
     * The request waiting for the PIN screen.
     */
    public Message pinRequest;

    public ActivityResultDispatcher(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public ActivityResultDispatcher(Fragment fragment) {
        this.fragment = fragment;
        if (fragment.getActivity() instanceof BaseDialogActivity) {
            this.activity = (BaseDialogActivity) fragment.getActivity();
        }
    }

    /**
     * Subclasses call this from their constructors, before any request.
     */
    public void init() {
        commandPresenter = new CommandPresenter();
        commandHandler = createCommandHandler();
    }

    public abstract CommandHandler createCommandHandler();

    public String getString(int resId) {
        return activity != null ? activity.getString(resId) : fragment.getString(resId);
    }

    public void hideProgress() {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }

    /**
     * Opens the PIN screen for request; its result goes to onActivityResult.
     */
    public void requestPin(Message request) {
        pinRequest = request;
        if (fragment != null) {
            BithdPinCodeActivity_.builderForContext(fragment.getActivity()).startForResult(REQUEST_PIN);
        } else {
            BithdPinCodeActivity_.builderForContext(activity).startForResult(REQUEST_PIN);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PIN || pinRequest == null) {
            return;
        }
        Message request = pinRequest;
        pinRequest = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_PIN) != null) {
            commandHandler.sendPin(data.getStringExtra(EXTRA_PIN), request);
        } else {
            commandHandler.cancelPin(request);
        }
    }

    /**
     * The screen goes away: progress hidden, session closed.
     */
    public void dismiss() {
        hideProgress();
        commandPresenter.closeSession();
    }
}
