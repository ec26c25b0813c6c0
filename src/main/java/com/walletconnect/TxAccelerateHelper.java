/*
 * Shows the alert dialogs used around speeding up a transaction and caches a remote acceleration
 * value for 30 minutes. Each dialog method returns at once on a null host and builds an
 * AlertDialogFragment with a shared title and styling. Where a callback is given, it runs only
 * from the confirm button. getValue serves the cached value while it is fresh and otherwise calls
 * fetchValue, which runs a ValueFetcher on a new thread and blocks until it ends. A successful
 * fetch updates value and lastFetchTime together, while a failure leaves the cache untouched and
 * makes getValue return null.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.util.Date;

public class TxAccelerateHelper {
    public static Object lock = new Object();
    public static TxAccelerateHelper instance;

    public long lastFetchTime = 0;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; a value fetched at time T is served through T + 1,800,000 and
     * fetched again after that.
     */
    public long ttlMillis = 30 * 60 * 1000;
    public BigDecimal value;

    public static TxAccelerateHelper getInstance() {
        // The lock makes concurrent first calls create a single instance; later calls return the
        // field set inside it.
        synchronized (lock) {
            if (instance == null) {
                instance = new TxAccelerateHelper();
            }
        }
        return instance;
    }

    public static void showAcceleratedDialog(Fragment fragment, Runnable callback) {
        // A null fragment shows nothing and never runs the callback.
        if (fragment == null) return;

        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(AppContext.instance.getString(R.string.tx_status_error_remind_title));
        builder.setMessage(AppContext.instance.getString(R.string.tx_accelerated_remind));
        builder.setOkText(AppContext.instance.getString(R.string.dialog_ssl_error_continue));
        builder.setCancelText(AppContext.instance.getString(R.string.back_home));
        builder.setCancelTextColor("#999999");
        builder.setCancelable(true);
        BaseAlertDialogFragment baseDialogFragment = builder.build();
        baseDialogFragment.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        // Uses the fragment's own manager, so the fragment must still be attached for the dialog
        // to show.
        baseDialogFragment.show(fragment.getFragmentManager());
    }

    public static void showAcceleratedDialog(BaseDialogActivity activity, Runnable callback) {
        if (activity == null) return;

        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(activity.getString(R.string.tx_status_error_remind_title));
        // The title comes from the activity, while the other texts come from the application
        // context.
        builder.setMessage(AppContext.instance.getString(R.string.tx_accelerated_remind));
        builder.setOkText(AppContext.instance.getString(R.string.dialog_ssl_error_continue));
        builder.setCancelText(AppContext.instance.getString(R.string.back_home));
        builder.setCancelTextColor("#999999");
        builder.setCancelable(true);
        BaseAlertDialogFragment baseDialogFragment = builder.build();
        baseDialogFragment.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        baseDialogFragment.show(activity.getSupportFragmentManager());
    }

    /** Speed-up and cancel need this wallet's keys, which aren't on this device. */
    public static void showNoWalletTip(BaseDialogActivity activity) {
        if (activity == null) return;

        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(activity.getString(R.string.tx_status_error_remind_title));
        builder.setMessage(activity.getString(R.string.tx_accelerate_no_wallet_remind));
        builder.setOkText(activity.getString(R.string.ok));
        builder.build().show(activity.getSupportFragmentManager());
    }

    /** Token transfers are replaced as a whole; the callback runs only on confirm. */
    public static void showTokenTxTip(BaseDialogActivity activity, final Runnable callback) {
        if (activity == null) return;

        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(activity.getString(R.string.tx_status_error_remind_title));
        builder.setMessage(activity.getString(R.string.tx_accelerate_token_remind));
        builder.setOkText(activity.getString(R.string.dialog_ssl_error_continue));
        builder.setCancelText(activity.getString(R.string.back_home));
        builder.setCancelTextColor("#999999");
        builder.setCancelable(true);
        BaseAlertDialogFragment baseDialogFragment = builder.build();
        baseDialogFragment.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        baseDialogFragment.show(activity.getSupportFragmentManager());
    }

    public static void showLatestAcceleratedDialog(BaseDialogActivity activity) {
        if (activity == null) return;

        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(activity.getString(R.string.tx_status_error_remind_title));
        builder.setMessage(AppContext.instance.getString(R.string.tx_accelerate_latest_remind));
        builder.setOkText(AppContext.instance.getString(R.string.ok));
        // Only an OK button and no listener, so this dialog merely informs.
        builder.build().show(activity.getSupportFragmentManager());
    }

    public BigDecimal getValue() {
        try {
            // A cached value is reused only when present and not expired; otherwise each call goes
            // to the network.
            if (value != null && !isExpired(lastFetchTime)) {
                return value;
            }

            return fetchValue();
        } catch (RpcNodeListException e) {
            e.printStackTrace();
        }

        // Reached only when fetchValue threw, so callers must treat null as no value available.
        return null;
    }

    public boolean isExpired(long lastTime) {
        // A lastTime of 0 (never fetched) counts as expired. Otherwise the value expires only
        // strictly after lastTime + ttlMillis, for example 1,800,001 ms after a fetch.
        return lastTime <= 0 || new Date().getTime() > lastTime + ttlMillis;
    }

    // Loads the value on a worker thread and blocks until it finishes.
    public BigDecimal fetchValue() throws RpcNodeListException {
        ValueFetcher valueFetcher = new ValueFetcher();
        Thread t = new Thread(valueFetcher);
        t.start();

        try {
            // join blocks the calling thread until the request ends and makes the fetcher's fields
            // visible here; an interrupt is reported as RpcNodeListException.
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RpcNodeListException();
        }

        // A null value covers both an empty server value and any exception in run() other than
        // RetrofitError, since fetchedValue is never set in either case.
        if (valueFetcher.isFailed() || valueFetcher.getFetchedValue() == null) {
            throw new RpcNodeListException();
        }

        // value and lastFetchTime change only after success, so a failed fetch keeps the previous
        // value and timestamp.
        value = valueFetcher.getFetchedValue();
        lastFetchTime = new Date().getTime();

        return value;
    }

    public class ValueFetcher implements Runnable {

        public BigDecimal fetchedValue;
        public boolean failed = false;

        public BigDecimal getFetchedValue() {
            return fetchedValue;
        }

        public boolean isFailed() {
            return failed;
        }

        @Override
        public void run() {
            try {
                SystemConfigResult systemConfigResult = ApiClient2.getService(SystemConfigService.class).getTxAccelerateValue();
                // fetchedValue stays null for an empty string, which fetchValue treats as failure;
                // a non-numeric string makes the BigDecimal constructor throw, which ends the
                // thread with the same result.
                if (!Utils.isEmpty(systemConfigResult.getValueOrZero())) {
                    fetchedValue = new BigDecimal(systemConfigResult.getValueOrZero());
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                // Only RetrofitError sets this flag; other failures show up as a null
                // fetchedValue.
                failed = true;
            }
        }
    }

}
