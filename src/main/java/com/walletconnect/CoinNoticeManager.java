package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.notice.CoinSystemNotice;

import java.util.List;

/**
 * The coin system notice (notice/list): the first notice the user has not read yet. Off the main
 * thread getNotice asks the server; on the main thread it answers from the last answer. Read
 * notices are remembered on the phone.
 */
public class CoinNoticeManager {
    private static CoinNoticeManager instance;

    private final SharedPreferences readStore;
    private CoinSystemNotice notice;

    private CoinNoticeManager() {
        readStore = AppContext.context.getSharedPreferences("coin_notices_read", Context.MODE_PRIVATE);
    }

    public static synchronized CoinNoticeManager getInstance() {
        if (instance == null) {
            instance = new CoinNoticeManager();
        }
        return instance;
    }

    /** The first unread notice, or null when every notice was read. */
    public CoinSystemNotice getNotice() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                List<CoinSystemNotice> notices = ApiClient2.getService(UserService.class).listNoticeList();
                CoinSystemNotice found = null;
                if (notices != null) {
                    for (CoinSystemNotice item : notices) {
                        if (item != null && !isRead(item)) {
                            found = item;
                            break;
                        }
                    }
                }
                synchronized (this) {
                    notice = found;
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
        }
        synchronized (this) {
            return notice != null && !isRead(notice) ? notice : null;
        }
    }

    public synchronized void markRead(CoinSystemNotice item) {
        readStore.edit().putBoolean(key(item), true).apply();
    }

    private boolean isRead(CoinSystemNotice item) {
        return readStore.getBoolean(key(item), false);
    }

    private static String key(CoinSystemNotice item) {
        return item.getAction() + "|" + item.getTitle() + "|" + item.getCoinCodes() + "|" + item.getContent();
    }
}
