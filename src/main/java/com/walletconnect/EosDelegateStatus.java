package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EosForgetModeService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.ForgetModeBalance;
import com.melrofen.model.exception.EOSDelegateException;

/**
 * Whether forget mode (the server paying the account's EOS resources) is on, as last told by the
 * server, kept in the preferences.
 */
public class EosDelegateStatus {
    public static EosDelegateStatus instance;

    public static synchronized EosDelegateStatus getInstance() {
        if (instance == null) {
            instance = new EosDelegateStatus();
        }
        return instance;
    }

    public AppPreferences_ prefs() {
        return new AppPreferences_(AppContext.context);
    }

    public boolean isEnabled() {
        return prefs().eosDelegateEnabled().getOr(false);
    }

    public void setEnabled(boolean enabled) {
        prefs().eosDelegateEnabled().put(enabled);
    }

    /** Asks the server (when forced or not yet known) and stores its answer. */
    public void load(boolean force) throws EOSDelegateException {
        if (!force && prefs().eosDelegateEnabled().exists()) {
            return;
        }
        try {
            ForgetModeBalance balance = ApiClient2.getService(EosForgetModeService.class).getDelegateBalance(Coin.EOSM.getCode());
            if (balance == null) {
                throw new EOSDelegateException("no delegate status");
            }
            setEnabled(balance.isEnabled());
        } catch (RetrofitError e) {
            throw new EOSDelegateException(e.getMessage());
        }
    }
}
