package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.util.NotificationFunctionUtils;
import com.melrofen.util.Utils;

import java.util.ArrayList;

/**
 * Raises the server's pending alert notice on a screen, the way the home page does: an unread
 * alert whose id is not the one stored as dismissed opens a dialog, and either button stores its id.
 */
public class NoticeChecker {

    /**
     * Loads the notices off the main thread and shows the last pending alert for the position
     * (a null position takes alerts of any position).
     */
    public static void check(final String position, final BaseDialogActivity activity) {
        if (activity == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                final AppPreferences_ prefs = new AppPreferences_(MelrofenApplication_.getInstance());
                UserService.Notice pending = null;
                try {
                    ArrayList<UserService.Notice> notices = ApiClient2.getService(UserService.class).listNotices();
                    if (notices != null) {
                        for (UserService.Notice notice : notices) {
                            if (notice.isAlert() && !notice.isRead()
                                    && notice.getNoticeId() != prefs.lastAlertNoticeId().getOr(0L)
                                    && (position == null || position.equals(notice.getPosition()))) {
                                pending = notice;
                            }
                        }
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                if (pending == null) {
                    return;
                }
                final UserService.Notice alert = pending;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        showAlert(alert, activity, prefs);
                    }
                });
            }
        }.start();
    }

    static void showAlert(final UserService.Notice alert, final BaseDialogActivity activity, final AppPreferences_ prefs) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(alert.getLocalizedContent());
        builder.confirmText(activity.getString(R.string.go_see));
        builder.cancelText(activity.getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(alert.getUrl())) {
                    NotificationFunctionUtils.open(alert.getUrl(), activity);
                }
                prefs.edit().lastAlertNoticeId().put(alert.getNoticeId()).apply();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                prefs.edit().lastAlertNoticeId().put(alert.getNoticeId()).apply();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(activity.getSupportFragmentManager());
    }
}
