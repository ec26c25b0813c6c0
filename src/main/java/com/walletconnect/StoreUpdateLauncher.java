package com.walletconnect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Sends a Google Play install to the store's page of this app, where the update is taken.
 */
public class StoreUpdateLauncher {
    public static void launchFromActivity(Activity activity) {
        open(activity);
    }

    public static void launchFromFragment(Fragment fragment) {
        if (fragment.getActivity() != null) {
            open(fragment.getActivity());
        }
    }

    private static void open(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            BrowserUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + id, false);
        }
    }
}
