package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melrofen.pin.PinCodeActivity;

/**
 * Gates an action (signing, sending, exporting a key) behind the PIN unlock screen. The action
 * runs once the unlock screen returns RESULT_OK; any other result runs the cancel action, if one
 * was given. The owner forwards its activity results here; the call returns true when it consumed
 * the result. Exactly one of activity or fragment is set, by the constructor used.
 */
public class ActivityResultHelper {
    public static final int REQUEST_UNLOCK = 9301;

    public Activity activity;
    public Fragment fragment;
    public Runnable pendingAction;
    public Runnable pendingCancel;

    public ActivityResultHelper(Activity activity) {
        this.activity = activity;
    }

    public ActivityResultHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void verify(Runnable action, Runnable cancel) {
        pendingAction = action;
        pendingCancel = cancel;
        Context context = activity != null ? activity : fragment.getContext();
        Intent intent = new Intent(context, PinCodeActivity.class);
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_UNLOCK);
        } else {
            fragment.startActivityForResult(intent, REQUEST_UNLOCK);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_UNLOCK) {
            return false;
        }
        Runnable next = resultCode == Activity.RESULT_OK ? pendingAction : pendingCancel;
        pendingAction = null;
        pendingCancel = null;
        if (next != null) {
            MainHandler.post(next);
        }
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public void verify(Runnable action) {
        verify(action, null);
    }

    public void verifyAndRun(Runnable action) {
        verify(action, null);
    }

    public void verifyThen(Runnable action) {
        verify(action, null);
    }

    public void verifyThen(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void verifyThenRun(Runnable action) {
        verify(action, null);
    }

    public void verifyThenRunOrCancel(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void execute(Runnable action) {
        verify(action, null);
    }

    public void execute(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void post(Runnable action) {
        verify(action, null);
    }

    public void authenticate(Runnable action) {
        verify(action, null);
    }

    public void authorize(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void requestAuth(Runnable action) {
        verify(action, null);
    }

    public void requestAuthOrCancel(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void runAfterCheck(Runnable action) {
        verify(action, null);
    }

    public void runAfterResult(Runnable action) {
        verify(action, null);
    }

    public void runAfterUnlock(Runnable action) {
        verify(action, null);
    }

    public void runOnLogin(Runnable action) {
        verify(action, null);
    }

    public void runOnResult(Runnable action) {
        verify(action, null);
    }

    public void runWhenReady(Runnable action) {
        verify(action, null);
    }

    public void runWhenReady(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void runAfterVerify(Runnable action) {
        verify(action, null);
    }

    public void runAfterVerifyOrCancel(Runnable action, Runnable cancel) {
        verify(action, cancel);
    }

    public void runWithPermission(Runnable action) {
        verify(action, null);
    }

    public void runWithVerification(Runnable action) {
        verify(action, null);
    }
}
