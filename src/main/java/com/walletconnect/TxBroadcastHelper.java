/*
 * Fetches the server's customer service details and turns them into broadcast-failure messages,
 * contact data and the API domain. Each fetch runs on a new plain thread, and its callbacks are
 * invoked on that thread, not the main one. reportBroadcastFailure and
 * reportBroadcastFailureWithAddress store the activity in a shared field and end in the dialog
 * methods. Those methods repost themselves to the main looper when called off it, then dismiss the
 * progress dialog, build a ConfirmDialog and show it. fetchBroadcastFailureMessage and the static
 * loaders only call back.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.api.service.TxService;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TxBroadcastHelper {
    /**
     * Each method passes its own kind of string through onResult: a message, contact, contact id,
     * URL or domain, or null.
     */
    public interface ResultCallback{
        void onResult(String address);
    }
    /**
     * error receives the parsed error message when the domain request fails.
     */
    public interface ErrorResultCallback{
        void onResult(String address);
        void error(String msg);
    }


    /**
     * Set by each report call and read later by the dialog methods on the main thread; a second
     * report replaces it for both.
     */
    public BaseDialogActivity activity;

    /**
     * True for a timeout or for error code 10581.
     */
    public static boolean isBroadcastError(RetrofitError error) {
        if (ApiErrorParser.isTimeoutError(error)) {
            return true;
        } else if (ApiErrorParser.getErrorCode(error) != null && ApiErrorParser.getErrorCode(error) == 10581) {
            return true;
        }
        return false;
    }

    /**
     * Fetches contact info off the main thread and ends in showBroadcastFailedDialog. A positive
     * UID is appended as " (UID n)", e.g. " (UID 42)", to the contact message and to the
     * request-error message, but not to the plain message of the no-contact branch.
     */
    public void reportBroadcastFailure(BaseDialogActivity activity) {
        this.activity = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService txService = ApiClient2.getService(TxService.class);
                    TxService.Customers result = txService.getCustomers();
                    // Without contact info the plain failure dialog is shown.
                    if (result.getCustomerService() != null && !Utils.isEmpty(result.getCustomerService().getContact())) {
                        String msg = TxBroadcastHelper.this.activity.getString(R.string.send_tx_boardcast_failed_customer_service, result.getCustomerService().getContact());
                        if (User.getInstance().getUid() > 0) {
                            msg += " (UID " + User.getInstance().getUid() + ")";
                        }
                        // Passing customerService makes the dialog show the contact as a link that
                        // is copied on tap.
                        showBroadcastFailedDialog(msg, result.getCustomerService());
                    } else {
                        showBroadcastFailedDialog(TxBroadcastHelper.this.activity.getString(R.string.send_tx_boardcast_failed), null);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Request failure: plain text with the UID and no contact link.
                    String msgNormal = TxBroadcastHelper.this.activity.getString(R.string.send_tx_boardcast_failed);
                    if (User.getInstance().getUid() > 0) {
                        msgNormal += " (UID " + User.getInstance().getUid() + ")";
                    }
                    showBroadcastFailedDialog(msgNormal, null);
                }
            }
        }).start();
    }

    /**
     * Calls back with the contact id, or null when none is published or the request fails.
     */
    public static void loadContactId(final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService txService = ApiClient2.getService(TxService.class);
                    TxService.Customers result = txService.getCustomers();
                    if (result.getCustomerService() != null && !Utils.isEmpty(result.getCustomerService().getContactId())) {
                        callback.onResult(result.getCustomerService().getContactId());
                    } else {
                        callback.onResult(null);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onResult(null);
                }
            }
        }).start();
    }

    /**
     * The notice shown when the server will not close the account on its own: how to reach
     * customer service, or the plain server error when no contact is published or the request
     * fails. Always calls back, on a new thread.
     */
    public static void checkNotice(final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Server-error text is the fallback for a missing contact and for a failed
                // request.
                String message = AppContext.context.getString(R.string.network_server_error);
                try {
                    TxService.Customers result = ApiClient2.getService(TxService.class).getCustomers();
                    if (result != null && result.getCustomerService() != null
                            && !Utils.isEmpty(result.getCustomerService().getContact())) {
                        message = result.getCustomerService().getContact();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                // Called after both the success and the RetrofitError paths, on the worker thread.
                callback.onResult(message);
            }
        }).start();
    }

    /**
     * Calls back with the customer service contact (the phone shown in withdrawal reminders), or
     * null when none is published or the request fails.
     */
    public static void fetchCustomerPhone(final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService.Customers result = ApiClient2.getService(TxService.class).getCustomers();
                    if (result != null && result.getCustomerService() != null
                            && !Utils.isEmpty(result.getCustomerService().getContact())) {
                        callback.onResult(result.getCustomerService().getContact());
                    } else {
                        callback.onResult(null);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onResult(null);
                }
            }
        }).start();
    }

    /**
     * Calls back with the customer service URL, or null when none is published or the request
     * fails.
     */
    public static void loadContactLink(final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService txService = ApiClient2.getService(TxService.class);
                    TxService.Customers result = txService.getCustomers();
                    if (result.getCustomerService() != null && !Utils.isEmpty(result.getCustomerService().getUrl())) {
                        callback.onResult(result.getCustomerService().getUrl());
                    } else {
                        callback.onResult(null);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onResult(null);
                }
            }
        }).start();
    }

    /**
     * Reports only the first comma-separated domain, untrimmed. "a.com,b.com" gives "a.com" and
     * ",b.com" gives "". An empty config gives the default domain, and request errors go to error().
     */
    public static void loadDomain(final ErrorResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The domain comes from the system config service, not from TxService.
                    SystemConfigService systemConfigService = ApiClient2.getService(SystemConfigService.class);
                    SystemConfigResult result = systemConfigService.getApiDomains();
                    List<String> domainArr = new ArrayList<>();
                    if (!Utils.isEmpty(result.getDomainOrDefault())) {
                        String domainConfig = result.getDomainOrDefault();
                        // split drops trailing empty strings: "a.com," yields only "a.com", and
                        // "," yields an empty array.
                        if (domainConfig.contains(",")) {
                            String[] domainStr = domainConfig.split(",");
                            for (String domain: domainStr) {
                                domainArr.add(domain);
                            }
                        } else {
                            domainArr.add(domainConfig);
                        }
                    }

                    if (domainArr.size() > 0) {
                        // Only the first entry is reported; later domains are discarded.
                        callback.onResult(domainArr.get(0));
                    } else {
                        // Reached when the config is empty, or is only ",", as traced above; null
                        // is reported.
                        callback.onResult(null);
                    }

                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // On failure only error() is called, never onResult.
                    callback.error(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    /**
     * Same flow as reportBroadcastFailure, except that the contact dialog also shows the address
     * in its title.
     */
    public void reportBroadcastFailureWithAddress(final BaseDialogActivity activity, final String address) {
        this.activity = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService txService = ApiClient2.getService(TxService.class);
                    TxService.Customers result = txService.getCustomers();
                    if (result.getCustomerService() != null && !Utils.isEmpty(result.getCustomerService().getContact())) {

                        String msg = TxBroadcastHelper.this.activity.getString(R.string.send_tx_boardcast_failed_customer_service, result.getCustomerService().getContact());
                        if (User.getInstance().getUid() > 0) {
                            msg += " (UID " + User.getInstance().getUid() + ")";
                        }
                        showBroadcastFailedDialogWithAddress(msg, result.getCustomerService(), address);
                    } else {
                        // This branch falls back to the dialog without the address.
                        showBroadcastFailedDialog(TxBroadcastHelper.this.activity.getString(R.string.send_tx_boardcast_failed), null);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    String msgNormal = TxBroadcastHelper.this.activity.getString(R.string.send_tx_boardcast_failed);
                    if (User.getInstance().getUid() > 0) {
                        msgNormal += " (UID " + User.getInstance().getUid() + ")";
                    }
                    showBroadcastFailedDialog(msgNormal, null);
                }
            }
        }).start();
    }

    /**
     * Always answers through the callback and shows no dialog; needs no activity (the batch
     * senders call it without one).
     */
    public void fetchBroadcastFailureMessage(final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService txService = ApiClient2.getService(TxService.class);
                    TxService.Customers result = txService.getCustomers();
                    // Unlike the dialog methods, both branches and the error path append the UID
                    // when it is positive.
                    if (result.getCustomerService() != null && !Utils.isEmpty(result.getCustomerService().getContact())) {
                        String msg = AppContext.context.getString(R.string.send_tx_boardcast_failed_customer_service, result.getCustomerService().getContact());
                        if (User.getInstance().getUid() > 0) {
                            msg += " (UID " + User.getInstance().getUid() + ")";
                        }
                        callback.onResult(msg);
                    } else {
                        String msg = AppContext.context.getString(R.string.send_tx_boardcast_failed);
                        if (User.getInstance().getUid() > 0) {
                            msg += " (UID " + User.getInstance().getUid() + ")";
                        }
                        callback.onResult(msg);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    String msgNormal = AppContext.context.getString(R.string.send_tx_boardcast_failed);
                    if (User.getInstance().getUid() > 0) {
                        msgNormal += " (UID " + User.getInstance().getUid() + ")";
                    }
                    callback.onResult(msgNormal);
                }
            }
        }).start();
    }

    /**
     * Off the main thread the call is reposted to MainHandler and returns at once; the reposted
     * call runs this body on the main thread.
     */
    public void showBroadcastFailedDialog(final String message, final TxService.CustomerService customerService) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showBroadcastFailedDialog(message, customerService);
                }
            });
            return;
        }
        // Closes any progress dialog on the activity before the result dialog appears.
        if (activity != null) {
            activity.dismissProgressDialog();
        }

        ConfirmDialog confirmDialog;
        // With a contact, the dialog shows it as link text and copies it on tap; otherwise only
        // the message. Confirming finishes the stored activity in both cases.
        if (customerService != null && (!Utils.isEmpty(customerService.getContact()))) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.linkText(customerService.getContact());
            builder.setMessage(message);
            confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
            confirmDialog.setOnContactClick(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isEmpty(customerService.getContact())) {
                        String copyStr = customerService.getContact();
                        // When the contact text contains the contact id, only the id is copied,
                        // e.g. contact "ID: abc123" with id "abc123" copies "abc123".
                        if (!Utils.isEmpty(customerService.getContactId()) && customerService.getContact().contains(customerService.getContactId())) {
                            copyStr = customerService.getContactId();
                        }
                        ToastUtils.showText(activity, activity.getString(R.string.address_copy_success));
                        ClipboardHelper.copy(copyStr);
                    }
                }
            });
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(message);
            confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }

        // Shown through the activity's support fragment manager, so activity must be set by this
        // point.
        confirmDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Same as showBroadcastFailedDialog, with the formatted address added as the title of the
     * contact dialog only.
     */
    public void showBroadcastFailedDialogWithAddress(final String message,
                                                      final TxService.CustomerService customerService,
                                                      final String address) {
        // Same main-thread repost as in showBroadcastFailedDialog.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showBroadcastFailedDialogWithAddress(message, customerService, address);
                }
            });
            return;
        }
        if (activity != null) {
            activity.dismissProgressDialog();
        }

        ConfirmDialog confirmDialog;
        if (customerService != null && (!Utils.isEmpty(customerService.getContact()))) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setTitle(activity.getString(R.string.send_tx_address) + " " + AddressFormatter.format(address));
            builder.linkText(customerService.getContact());
            builder.setMessage(message);
            confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
            confirmDialog.setOnContactClick(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isEmpty(customerService.getContact())) {
                        String copyStr = customerService.getContact();
                        // Same copy rule as in showBroadcastFailedDialog: the contact id alone
                        // when the contact contains it.
                        if (!Utils.isEmpty(customerService.getContactId()) && customerService.getContact().contains(customerService.getContactId())) {
                            copyStr = customerService.getContactId();
                        }
                        ToastUtils.showText(activity, activity.getString(R.string.address_copy_success));
                        ClipboardHelper.copy(copyStr);
                    }
                }
            });
        } else {
            // No contact: plain message with no address title.
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(message);
            confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }

        confirmDialog.show(activity.getSupportFragmentManager());
    }
}
