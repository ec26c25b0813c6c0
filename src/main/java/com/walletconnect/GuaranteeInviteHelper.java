/*
 * Shows a guarantee-invite explanation dialog the first time an action is attempted, and runs the
 * action only after the dialog is confirmed. Once the guaranteeInviteShown preference is true, the
 * action runs directly. The two overloads behave the same from a Fragment or a BaseDialogActivity
 * and differ only in where the context and fragment manager come from.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.R;

public class GuaranteeInviteHelper {

    public static void showGuaranteeInvite(Fragment context, Runnable runnable, long reward) {
        AppPreferences_ appPreferences = new AppPreferences_(context.getContext());
        // The flag defaults to false, so the dialog keeps appearing until the user confirms it
        // once.
        boolean isShowed = appPreferences.guaranteeInviteShown().getOr(false);
        if (!isShowed) {
            TwoButtonDialog_.Builder je = TwoButtonDialog_.builder();
            // reward is formatted into the title string as its argument.
            je.setTitle(context.getString(R.string.guarantee_invite_message,reward));
            je.setMessage(context.getString(R.string.guarantee_invite_rules_message));
            je.setCancelText(context.getString(R.string.cancel));
            je.setOkText(context.getString(R.string.order_status_created_action));
            je.setIsLink(true);
            TwoButtonDialog twoButtonDialog = je.build();
            // Cancelling does nothing: the flag stays false and runnable is not run, so the dialog
            // shows again on the next attempt.
            twoButtonDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                }
            });
            twoButtonDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // The flag is written before runnable runs; apply saves it without blocking
                    // this thread.
                    appPreferences.edit().guaranteeInviteShown().put(true).apply();
                    runnable.run();
                }
            });
            // Shown through the fragment's own manager, while the activity overload uses
            // getSupportFragmentManager.
            twoButtonDialog.show(context.getFragmentManager());
        } else {
            runnable.run();
        }
    }


    public static void showGuaranteeInvite(BaseDialogActivity ctx, Runnable runnable, long reward) {
        AppPreferences_ appPreferences = new AppPreferences_(ctx);
        boolean isShowed = appPreferences.guaranteeInviteShown().getOr(false);
        if (!isShowed) {
            TwoButtonDialog_.Builder je = TwoButtonDialog_.builder();
            je.setTitle(ctx.getString(R.string.guarantee_invite_message,reward));
            je.setMessage(ctx.getString(R.string.guarantee_invite_rules_message));
            je.setCancelText(ctx.getString(R.string.cancel));
            je.setOkText(ctx.getString(R.string.order_status_created_action));
            je.setIsLink(true);
            TwoButtonDialog twoButtonDialog = je.build();
            // As in the fragment overload, cancelling neither stores the flag nor runs the action.
            twoButtonDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                }
            });
            twoButtonDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // Same order as the fragment overload: the flag is stored first, then the
                    // action runs.
                    appPreferences.edit().guaranteeInviteShown().put(true).apply();
                    runnable.run();
                }
            });
            twoButtonDialog.show(ctx.getSupportFragmentManager());
        } else {
            runnable.run();
        }
    }
}
