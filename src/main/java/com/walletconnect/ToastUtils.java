package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Short messages at the bottom of the screen. Each name takes a context (activity or application)
 * and either a string resource or the text itself; the fragment forms show nothing once the
 * fragment has left its activity. The "Then" forms run an action after the given delay.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void toast(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    private static void toast(Context context, int resId, int duration) {
        if (context != null) {
            toast(context, context.getString(resId), duration);
        }
    }

    private static void toastThen(Context context, int resId, long delayMillis, Runnable then) {
        toast(context, resId, Toast.LENGTH_SHORT);
        if (then != null) {
            MAIN.postDelayed(then, delayMillis);
        }
    }

    private static void inFragment(Fragment fragment, CharSequence text) {
        if (fragment != null && fragment.getActivity() != null) {
            toast(fragment.getActivity(), text, Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastText(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showActivityMessage(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showActivityMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showInActivity(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showInActivity(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showDialogTip(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showDialogTip(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, long delayMillis, Runnable then) {
        toastThen(context, resId, delayMillis, then);
    }

    public static void showThen(Context context, int resId, long delayMillis, Runnable then) {
        toastThen(context, resId, delayMillis, then);
    }

    public static void showToastThen(Context context, int resId, long delayMillis, Runnable then) {
        toastThen(context, resId, delayMillis, then);
    }

    public static void showTimed(Context context, int resId, long delayMillis, Runnable then) {
        toastThen(context, resId, delayMillis, then);
    }

    public static void showThenRun(Context context, int resId, long delayMillis, Runnable then) {
        toastThen(context, resId, delayMillis, then);
    }

    public static void showFragmentToast(Fragment fragment, CharSequence text) {
        inFragment(fragment, text);
    }

    public static void showInFragment(Fragment fragment, CharSequence text) {
        inFragment(fragment, text);
    }

    public static void showFragmentTip(Fragment fragment, CharSequence text) {
        inFragment(fragment, text);
    }

    public static void showAppFragmentTip(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }
}
