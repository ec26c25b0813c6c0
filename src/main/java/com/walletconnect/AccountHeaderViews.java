package com.walletconnect;

import android.content.Context;

/** Makes the vote detail list's head row. */
public class AccountHeaderViews {
    public static AccountHeaderView build(Context context) {
        return new AccountHeaderView(context);
    }
}
