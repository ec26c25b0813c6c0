package com.melrofen.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's pop-ups (coin notices, alerts, app verification, picture notices) are queued
 * here and shown one at a time, the next once the previous is closed. One dialog a function: a
 * new one replaces the queued one of the same function.
 */
public class DialogManagerUtil {
    public enum Function {
        CoinSupportInfo,
        NoticeAlert,
        AppVerification,
        NoticePicture
    }

    public interface Listener {
        void onDismiss();
    }

    public static DialogManagerUtil instance;

    public final List<DialogFragment> dialogs = new ArrayList<>();
    public final List<Function> functions = new ArrayList<>();
    public Listener listener;
    public DialogFragment showing;
    public boolean appVerificationShowing;
    /** Set when a wallet was just created or recovered: the app verification is checked again. */
    public boolean needRefresh;

    public static synchronized DialogManagerUtil getInstance() {
        if (instance == null) {
            instance = new DialogManagerUtil();
        }
        return instance;
    }

    public synchronized void add(DialogFragment dialog, Function function) {
        int index = functions.indexOf(function);
        if (index >= 0) {
            functions.remove(index);
            dialogs.remove(index);
        }
        functions.add(function);
        dialogs.add(dialog);
        if (function == Function.AppVerification) {
            appVerificationShowing = true;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAppVerificationShowing(boolean showing) {
        appVerificationShowing = showing;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * True while no verification dialog is up, or once after a wallet was created or recovered.
     */
    public synchronized boolean shouldCheckAppVerification() {
        if (needRefresh) {
            needRefresh = false;
            return true;
        }
        return !appVerificationShowing;
    }

    /**
     * Shows the first queued dialog; each one closed brings up the next, and the listener hears
     * when the queue is empty.
     */
    public synchronized void show(final FragmentManager manager) {
        if (manager == null || showing != null) {
            return;
        }
        if (dialogs.isEmpty()) {
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }
        showing = dialogs.remove(0);
        functions.remove(0);
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == showing) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    synchronized (DialogManagerUtil.this) {
                        showing = null;
                    }
                    if (fm.isStateSaved() || fm.isDestroyed()) {
                        return;
                    }
                    show(fm);
                }
            }
        }, false);
        showing.show(manager, showing.getClass().getSimpleName());
    }
}
