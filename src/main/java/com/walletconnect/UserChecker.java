package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Used by the home page after a coin split: the user's account is read again from the server and,
 * when the server's record differs from the one shown, it is stored and the home page refreshed.
 */
public class UserChecker {
    public final MainActivity activity;
    private boolean checking;

    public UserChecker(MainActivity activity) {
        this.activity = activity;
    }

    public void checkUser(final User user) {
        if (user == null || checking) {
            return;
        }
        checking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    User serverUser = ApiClient2.getService(UserService.class).getUser();
                    // "differs" means another address for the account (the split moved it).
                    if (User.isValid(serverUser) && !Utils.addressEquals(serverUser.getAddress(), user.getAddress())) {
                        User.save(serverUser);
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null && !activity.isFinishing()) {
                                    EventBus.getDefault().post(new RefreshEvent("SplitRefresh"));
                                }
                            }
                        });
                    }
                    // The flag set by a successful split is used up by one check.
                    UserUtil.getInstance().setPushEnabled(Boolean.FALSE);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                } finally {
                    checking = false;
                }
            }
        }).start();
    }
}
