/*
 * Each HTTP call passing through this interceptor is checked for failure; a failed response
 * becomes a RetrofitError, and a login failure on a path outside the whitelists sends the user to
 * the wallet guide screen. The static helpers turn a RetrofitError into an error code, an ApiError
 * body, or a user-facing message. They choose the text by HTTP status, body code and the type of
 * the underlying exception. intercept uses them in order: getErrorCode for logging,
 * isNotWhitelisted to skip listed paths, and getErrorMessage to recognise the login message. One
 * lock guards both the lazy singleton and the shared login-expiry flag, so only one request starts
 * the redirect.
 */
package com.walletconnect;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.walletguide.WalletGuideActivity;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.util.Utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

import org.greenrobot.eventbus.EventBus;

/**
 * Successful responses pass through untouched. A failed one is either thrown as a RetrofitError
 * or, once the login redirect has run, returned unchanged to the caller.
 */
public class ApiErrorParser implements Interceptor {
    // Server hosts that are masked out of error messages shown to the user
    public static final String[] domainHosts = {
        "amber.relayone.example",
        "app.gatewaytwo.example",
        "app1.gatewaytwo.example",
        "app2.gatewaytwo.example",
        "app3.gatewaytwo.example",
        "walletfour.mirrorthree.example",
        "walletfour-mirrorthree.walletfour.example",
        "walletfour-mirrorthree.devicefive.example",
        "core.mirrorthree.example",
        "core-mirrorthree.walletfour.example",
        "core-mirrorthree.devicefive.example",
        "core-admin.mirrorthree.example",
        "core-admin-mirrorthree.walletfour.example",
        "core-admin-mirrorthree.devicefive.example",
        "coreopen.mirrorthree.example",
        "coreopen-mirrorthree.walletfour.example",
        "coreopen-mirrorthree.devicefive.example",
        "api.tradesix.example"
    };

    // Paths whose login errors do not trigger the login redirect
    public static final HashSet<String> apiPaths = new HashSet<>(Arrays.asList(
        "/api/v1/notification/asc",
        "/api/v1/price",
        "/api/v1/instant/ad",
        "/api/v1/version/1",
        "/api/v1/user/phone/verify",
        "/api/v1/coupon",
        "/api/v1/currency/default",
        "/api/v1/third/exchange/switch",
        "/api/v1/notice",
        "/api/v1/ex/otc/coins",
        "/api/v1/product/store/isopen",
        "/api/v1/product/pie/fiat/coupon",
        "/api/v1/coin/mine",
        "/api/v1/coin/mine/hash",
        "/api/v1/exchange/status",
        "/api/v1/eth/token/eos/mapping",
        "/api/v1/ex/asset/deposit/list",
        "/api/v1/ex/asset/withdraw/list",
        "/api/v1/redeem/verify",
        "/api/v1/invite/activity/check",
        "/api/v1/res/cpu/gift",
        "/api/v1/activity/coin/exchange",
        "/api/v1/user/tool/display",
        "/api/v1/coins/support/info",
        "/api/v1/ex/asset/withdraw/currency/information",
        "/api/v1/ex/otc/ad/unified",
        "/api/v1/ex/otc/customers",
        "/api/v1/user/ex/memo",
        "/api/v1/currency",
        "/api/v1/system/config/token_miner_fee_support_codes",
        "/api/v1/instant/station/prices",
        "/api/v1/system/config/eos_resource_delegate_instant",
        "/api/v1/system/config/eos_resource_delegate_account",
        "/api/v1/system/config/cosmos_network",
        "/api/v1/auth/bithd/passphrase/count",
        "/api/v1/ex/otc/currencies",
        "/api/v1//system/config/reddot",
        "/api/v1/instant/order",
        "/api/v1/instant/bank/order",
        "/api/v1/system/config/official_website",
        "/api/v1/system/config/trx_fee_limit",
        "/api/v1/ex/otc/instant/clean/order/create",
        "/api/v1/ex/otc/instant/clean/order/to/do",
        "/api/v1/ex/otc/instant/clean/coins",
        "/api/v1/ex/asset/deposit/info",
        "/api/v1/notice/list",
        "/api/v1/system/config/app_first_init",
        "/api/v1/notification/asc",
        "/api/v1/multisig/fees",
        "/api/v1/system/config/trx_multisig_expiration_duration",
        "/api/v1/system/config/token_miner_fee_evms",
        "/api/v1/system/config/defi_api_info",
        "/api/v1/ex/show",
        "/api/v1/system/config/threshold_copy_address",
        "/api/v1/system/config/trx_node_jsonrpc",
        "/api/v1/system/config/tools_dapp_tron_resource_rent",
        "/api/v1/user/action",
        "/api/v1/multisig/list",
        "/api/v1/ex/asset/withdraw/info",
        "/api/v1/user/xpub/extra",
        "/api/v1/tx/speedup"
    ));

    // Path patterns whose login errors do not trigger the login redirect
    public static final HashSet<String> apiPathPatterns = new HashSet<>(Arrays.asList(
        "/api/v1/ad/\\d+/order",
        "/api/v1/\\w+/instant/ad/\\d+/order",
        "/api/v1/instant/ad/\\d+/order",
        "/api/v1/ex/otc/instant/ad/\\d+/order",
        "/api/v1/([\\w+\\-]*)/ex/otc/instant/ad/\\d+/order",
        "/api/v1/product/pie/\\d+/buy",
        "/api/v1/coupon/\\w+",
        "/api/v1/exchange/\\d+/price",
        "/api/v1/payment/info/detail/\\d+",
        "/api/v1/\\w+/tx",
        "/api/v1/ex/([\\w+\\-]*)/asset/deposit",
        "/api/v1/ex/([\\w+\\-]*)/asset/withdraw",
        "/api/v1/ex/([\\w+\\-]*)/asset/user/withdraw",
        "/api/v1/ex/([\\w+\\-]*)/asset/transform",
        "/api/v1/ex/([\\w+\\-]*)/asset/withdraw/currency",
        "/api/v1/ex/([\\w+\\-]*)/asset/deposit/currency",
        "/api/v1/ex/otc/ad/\\d+/order",
        "/api/v1/ex/otc/order/\\d+/cancel",
        "/api/v1/ex/otc/order/\\d+/confirm",
        "/api/v1/ex/otc/order/\\d+/interfere/agree",
        "/api/v1/x/\\w+/order/create",
        "/api/v1/x/[\\w\\-]+/staking/order/create",
        "/api/v1/ex/[\\w\\-]+/staking/transform",
        "/api/v1/x/\\w+/order/\\d+/cancel",
        "/api/v1/product/coupon/([\\s\\S]*)",
        "/api/v1/product/order/create",
        "/api/v1/product/security/([\\w\\-]*)",
        "/api/v1/([\\w\\-]*)/instant/bank/\\d+/order",
        "/api/v1/([\\w\\-]*)/instant/order",
        "/api/v1/([\\w\\-]*)/instant/bank/order",
        "/api/v1/([\\w\\-]*)/accounts",
        "/api/v1/res/account/([\\w\\-]*)/cpu/gift",
        "/api/v1/([\\w+\\-]*)/address/find",
        "/api/v1/ex/([\\w+\\-]*)/lightning/invoice/([\\w+\\-]*)",
        "/api/v1/ex/otc/ad/unified/\\d+",
        "/api/v1/([\\w\\-]*)/api_self",
        "/api/v1/([\\w\\-]*)/chain/nodes",
        "/api/v1/([\\w+\\-]*)/rpc_url",
        "/api/v1/([\\w+\\-]*)/omni_fee",
        "/api/v1/([\\w+\\-]*)/nav",
        "/api/v1/([\\w+\\-]*)/distribution/delegators/([\\w+\\-]*)/rewards/([\\w+\\-]*)",
        "/api/v1/([\\w+\\-]*)/instant/ad/station/order",
        "/api/v1/([\\w+\\-]*)/fee/delegate/status",
        "/api/v1/plugin/([\\w+\\-]*)/register/token/\\d+",
        "/api/v1/plugin/([\\w+\\-]*)/token",
        "/api/v1/([\\w+\\-]*)/multisig/tx/submit/\\d+",
        "/api/v1/([\\w+\\-]*)/multisig/tx/confirm/\\d+",
        "/api/v1/plugin/([\\w+\\-]*)/method/AccountID2Address",
        "/api/v1/plugin/([\\w+\\-]*)/method/GetMemoKey",
        "/api/v1/([\\w+\\-]*)/tx/detail/([\\w+\\-\\.]*)",
        "/api/v1/([\\w+\\-]*)/acp/faucet",
        "/api/v1/ex/financial/plan/([\\w+\\-]*)/deposit",
        "/api/v1/ex/([\\w+\\-]*)/asset/exchange",
        "/api/v1/ex/financial/account/\\d+/withdraw",
        "/api/v1/([\\w+\\-]*)/multisig/account/create",
        "/api/v1/([\\w+\\-]*)/multisig/account/deploy",
        "/api/v1/([\\w+\\-]*)/address/unified/chains",
        "/api/v1//system/config/multisend_estimate_gas_([\\w+\\-]*)",
        "/api/v1/([\\w+\\-]*)/chain/tx/([\\w+\\-]*)",
        "/api/v1/([\\w+\\-]*)/tx/speedup/pay",
        "/api/v1/ex/small/balance/convert/([\\w\\-]*)"
    ));

    /**
     * Created lazily by getInstance; it is public and mutable, so code elsewhere can also assign
     * it.
     */
    public static ApiErrorParser instance;
    /**
     * Shared monitor for singleton creation in getInstance and for the check-and-set of the
     * login-expiry flag in intercept.
     */
    public static final Object lock = new Object();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request always goes out first; only the status of its response decides whether any
        // error handling runs.
        Response response = chain.proceed(request);

        if (!response.isSuccessful()) {
            RetrofitError error = new RetrofitError(response.message(), response.request().url().toString(),
                    response, request, chain.request().tag(Invocation.class),
                    RetrofitError.Kind.HTTP, null);

            // A null code occurs only when the error has no response, and then the log line below
            // is skipped.
            Integer code = ApiErrorParser.getErrorCode(error);

            String msg = getErrorMessage(error);

            if (code != null) {
                Log.i("okhttp", code + (Utils.isEmpty(msg) ? "  empty" : (": " + msg)));
            }

            // Whitelisted paths, including approve or retry sends, get no login handling and no
            // event: the error is thrown straight back to the caller.
            if (!isNotWhitelisted(error)) {
                throw error;
            }

            // Subscribers receive every non-whitelisted failure, not only login errors, and they
            // receive it before any of the checks below.
            EventBus.getDefault().post(error);

            AppPreferences_ pref = new AppPreferences_(MelrofenApplication_.getInstance());

            // A stored preference can switch off the redirect entirely; the event has already been
            // posted by then.
            if (pref.disableLoginRedirect().getOr(false)) {
                throw error;
            }

            // buildErrorMessage produces the login message only when both the HTTP status and the
            // body code are 403. Either token-state variant counts, since getLoginErrorMessage
            // picks one by whether a token is stored. Any other failure, e.g. a 400 with body code
            // 1001, is rethrown here.
            String errorMsg = getErrorMessage(error);
            if (!errorMsg.equals(MelrofenApplication_.getInstance().getString(R.string.network_login_error))
                    && !errorMsg.equals(MelrofenApplication_.getInstance().getString(R.string.network_login_error_token_empty))) {
                throw error;
            }

            WalletManager wm = WalletManager.getInstance();

            boolean alreadyHandled;
            // Check and set happen together under the lock. When several requests fail at once,
            // only the first sees alreadyHandled as false and goes on to the redirect.
            synchronized (lock) {
                alreadyHandled = LoginExpiryState.getInstance().isHandled();
                if (!alreadyHandled) {
                    LoginExpiryState.getInstance().setHandled(true);
                }
            }
            boolean customAccount = wm.isCustomAccount();
            // Custom accounts bypass the once-only rule and repeat the redirect on every login
            // failure.
            if (alreadyHandled && !customAccount) {
                throw error;
            }

            if (!wm.hasCurrentCoin()) {
                CoinThemes.logMessage(MelrofenApplication_.getInstance().getApplicationContext(), Coin.BTC.getCode());
            }

            // For custom accounts, a connected hardware wallet is disconnected before the guide
            // screen opens.
            if (customAccount && HardwareWalletChecker.isConnected()) {
                HardwareWalletChecker.disconnect();
            }

            // No guide screen is launched while the PIN screen or the guide screen is already on
            // top, so neither gets a second copy stacked over it.
            if (!isActivityOnTop(PinCodeActivity.class)) {
                if (!isActivityOnTop(WalletGuideActivity_.class)) {
                    Intent intent = null;
                    // Both branches open the guide screen. The other-device-login extra is set
                    // when a stored account with saved user info exists, or for a custom account
                    // without one.
                    if (User.hasAccount() && pref.userInfo().exists()) {
                        intent = new Intent(MelrofenApplication_.getInstance().getApplicationContext(), WalletGuideActivity_.class);
                        intent.putExtra(WalletGuideActivity.otherDeviceLoginKey, true);
                    } else {
                        intent = new Intent(MelrofenApplication_.getInstance().getApplicationContext(), WalletGuideActivity_.class);
                        if (customAccount) {
                            intent.putExtra(WalletGuideActivity.otherDeviceLoginKey, true);
                        }
                    }
                    // Starting an activity from the application context rather than from an
                    // Activity requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MelrofenApplication_.getInstance().getApplicationContext().startActivity(intent);
                }
            }
        }

        // After a redirect the failed response is returned rather than thrown, so the caller
        // receives the non-successful response itself.
        return response;
    }

    /**
     * Returns null when there is no response. Otherwise it returns the HTTP status, except that
     * for 400 and 403 the body's API code is used when it parses. Example: a 403 with body code
     * 403 returns 403; a 403 with an unparsable or empty body returns -403; a 404 returns 404
     * without reading the body.
     */
    public static final Integer getErrorCode(RetrofitError error) {
        if (error != null && error.getResponse() != null) {
            Response response = error.getResponse();
            int status = response.code();

            if (status == 403) {
                status = -403;
            }

            // Only 400 and 403 responses carry an API error code in the body
            if (status == 400 || status == -403) {
                // A parse failure is swallowed and falls through to returning the status, so a 403
                // then yields -403.
                try {
                    ApiError apiError = error.getBodyAs(ApiError.class);
                    return apiError != null ? apiError.getCode() : status;
                } catch (RuntimeException e) {
                }
            }

            return status;
        } else {
            return null;
        }
    }

    /**
     * Returns the parsed error body. A null error, an empty body or a parse failure gives null,
     * and a parse failure's stack trace is printed rather than rethrown.
     */
    public static final ApiError getApiError(RetrofitError error) {
        if (error == null) {
            return null;
        }

        try {
            ApiError apiError = error.getBodyAs(ApiError.class);
            return apiError != null && apiError instanceof ApiError ? apiError : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Chooses between two login messages by whether the stored user token is empty, so callers
     * comparing against it must accept both.
     */
    public static final String getLoginErrorMessage() {
        return MelrofenApplication_.getInstance().getString(
                Utils.isEmpty(new AppPreferences_(AppContext.context).userToken().getOr(""))
                        ? R.string.network_login_error_token_empty : R.string.network_login_error);
    }

    /**
     * Formatted form: the API code and the body message joined by a colon, e.g. 1001:Invalid
     * amount.
     */
    public static final String getErrorMessage(RetrofitError error) {
        return buildErrorMessage(error, false);
    }

    /**
     * A null error gives the unknown-error string, and non-HTTP kinds go to
     * getConnectionErrorMessage. For HTTP, a status of 500 or above returns the server-error text
     * at once. After that, a 403 with body code 403 yields the login message, and a body with a
     * message yields either the raw message or code:message, depending on isGetRawMessage.
     */
    public static String buildErrorMessage(RetrofitError error, boolean isGetRawMessage) {
        String msg;
        if (error == null) {
            msg = MelrofenApplication_.getInstance().getString(R.string.import_key_error_unknown);
        } else if (error.getKind() == RetrofitError.Kind.HTTP) {
            // Stays 0 when the error carries no response, so none of the status checks below can
            // match.
            int status = 0;
            if (error.getResponse() != null) {
                Response response = error.getResponse();
                status = response.code();
                if (status >= 500) {
                    return MelrofenApplication_.getInstance().getString(R.string.network_server_error);
                }
            }

            try {
                ApiError apiError = error.getBodyAs(ApiError.class);
                if (apiError != null) {
                    // Both values must be 403; a 403 with any other body code falls through to the
                    // message branches.
                    if (apiError.getCode() == 403 && status == 403) {
                        return getLoginErrorMessage();
                    }

                    // Because this returns, the 403 override further down never applies to a body
                    // that has a message.
                    if (apiError.hasMessage()) {
                        return isGetRawMessage ? apiError.getMessage() : String.format("%s:%s", String.valueOf(apiError.getCode()), apiError.getMessage());
                    } else {
                        msg = MelrofenApplication_.getInstance().getString(R.string.network_server_error);
                    }
                } else {
                    msg = MelrofenApplication_.getInstance().getString(R.string.network_error);
                }
            } catch (RuntimeException e) {
                msg = MelrofenApplication_.getInstance().getString(R.string.network_error);
            }

            // Reached only when the body had no message, was absent or failed to parse. For a 403,
            // it replaces whichever fallback was chosen with the connection-error text.
            if (status == 403) {
                msg = MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
            }
        } else {
            msg = ApiErrorParser.getConnectionErrorMessage(error);
        }

        return msg;
    }

    /**
     * Works like buildErrorMessage, but pairs the text with a BooleanResult and treats status as
     * an expected API code, not an HTTP status. Example: status 2001 and a body with code 2001 and
     * message done gives (done, true). A body with code 1001 gives (1001:message, false). A 502
     * maps to the switch-line text and any other status of 500 or above to server error.
     */
    public static Pair<String, BooleanResult> getErrorResult(RetrofitError error, int status) {
        String msg;
        if (error == null) {
            msg = MelrofenApplication_.getInstance().getString(R.string.import_key_error_unknown);
            return new Pair(msg, new BooleanResult(false));
        } else {
            if (error.getKind() == RetrofitError.Kind.HTTP) {
                Response response = error.getResponse();
                int statusCode = response.code();
                if (statusCode >= 500) {
                    if (statusCode == 502) {
                        return new Pair(MelrofenApplication_.getInstance().getString(R.string.network_switch_line_failure), new BooleanResult(false));
                    } else {
                        return new Pair(MelrofenApplication_.getInstance().getString(R.string.network_server_error), new BooleanResult(false));
                    }
                }

                try {
                    ApiError apiError = error.getBodyAs(ApiError.class);
                    if (apiError != null) {
                        if (apiError.getCode() == 403 && statusCode == 403) {
                            return new Pair(getLoginErrorMessage(), new BooleanResult(false));
                        }

                        if (apiError.hasMessage()) {
                            // The expected API error code is reported as a successful result
                            if (apiError.getCode() == status) {
                                return new Pair(String.format("%s", apiError.getMessage()), new BooleanResult(true));
                            }

                            msg = String.format("%s:%s", String.valueOf(apiError.getCode()), apiError.getMessage());
                        } else {
                            // Without a body message the code is still shown, followed by the
                            // generic network-error text.
                            msg = String.format("%s:%s", String.valueOf(apiError.getCode()), MelrofenApplication_.getInstance().getString(R.string.network_error));
                        }
                    } else {
                        msg = MelrofenApplication_.getInstance().getString(R.string.network_error);
                    }
                } catch (RuntimeException e) {
                    msg = MelrofenApplication_.getInstance().getString(R.string.network_error);
                }

                // Unlike buildErrorMessage, a 403 here also replaces a code:message text, because
                // that branch assigns msg instead of returning. Only the login case and the
                // expected-code case escape this override.
                if (statusCode == 403) {
                    msg = MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
                }
            } else {
                msg = ApiErrorParser.getConnectionErrorMessage(error);
            }

            return new Pair(msg, new BooleanResult(false));
        }
    }

    /**
     * Same as getErrorMessage, but returns the body message without its code prefix.
     */
    public static final String getRawErrorMessage(RetrofitError error) {
        return buildErrorMessage(error, true);
    }

    /**
     * Returns null when the coin type or address is missing, or when no address can be derived.
     * Otherwise it formats the balance-shortage text with the derived address and the short code
     * obtained from fromAddress.
     */
    public static final String getEthBalanceError(String fromAddress, Integer coinType) {
        if (coinType != null && !Utils.isEmpty(fromAddress)) {
            String ethAddress = CoinAddressChecker.deriveAddress(coinType, fromAddress);
            if (Utils.isEmpty(ethAddress)) {
                return null;
            } else {
                String code = CoinHelper.getSimpleCode(fromAddress);
                return MelrofenApplication_.getInstance().getString(R.string.bithd_multisig_eth_balance_not_enough, ethAddress, code);
            }
        } else {
            return null;
        }
    }

    /**
     * Maps the error's cause to a message, checked in this order: unknown host, connect failure,
     * TLS or certificate failure, socket timeout. Any other cause, or none, falls back to the
     * sanitized exception message.
     */
    public static String getConnectionErrorMessage(RetrofitError error) {
        String msg;
        if (error == null) {
            return MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
        }

        Application context = MelrofenApplication_.getInstance();
        if (error.getCause() != null) {
            if (error.getCause() instanceof UnknownHostException) {
                return context.getString(R.string.network_unknow_host_error);
            }

            // If the sanitized text of a connect failure is the generic connection message, it is
            // returned as is. Any other text is logged and replaced by the DNS-error string, so
            // the raw text is not returned from this branch.
            if (error.getCause() instanceof ConnectException) {
                msg = getSanitizedMessage(error);
                if (msg.equals(MelrofenApplication_.getInstance().getString(R.string.network_connect_error))) {
                    return msg;
                }

                (new ExceptionLogger()).log(msg);
                msg = MelrofenApplication_.getInstance().getString(R.string.network_dns_error);
                return msg;
            }

            // Handshake and certificate-path failures share one branch. A handshake that failed by
            // connection reset is reported like an unknown host, and every other one as a
            // certificate failure. CertPathValidatorException always gets the certificate text,
            // because isSslResetError accepts only handshake exceptions.
            if (!(error.getCause() instanceof SSLHandshakeException) && !(error.getCause() instanceof CertPathValidatorException)) {
                if (error.getCause() instanceof SocketTimeoutException) {
                    return context.getString(R.string.network_switch_line_failure);
                }
            } else if (isSslResetError(error)) {
                return context.getString(R.string.network_unknow_host_error);
            } else {
                return context.getString(R.string.certificate_pubkey_valid_failure);
            }
        }

        msg = ApiErrorParser.getSanitizedMessage(error);
        // Resets are logged together with the request URL, but the message is still returned to
        // the caller.
        if (msg.contains("Connection reset")) {
            (new ExceptionLogger()).log(msg + ": " + error.getUrl());
        }

        return msg;
    }

    // Masks known server hosts and their addresses in the error message
    public static final String getSanitizedMessage(RetrofitError error) {
        // The generic connection text is returned for an empty message or for one about a failed
        // connect or a peer reset. Otherwise, the first listed host found in the lowercased
        // message is replaced, and so is its resolved address. If any listed host-name fragment
        // still remains after that, the whole message is replaced by the generic text.
        if (error != null) {
            String msg = error.getMessage();
            if (Utils.isEmpty(msg) || msg.contains("Failed to connect to") || msg.contains("Connection reset by peer")) {
                return MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
            }

            String[] arr$ = domainHosts;
            int len$ = arr$.length;

            for (int i$ = 0; i$ < len$; ++i$) {
                String host = arr$[i$];
                if (msg.toLowerCase().contains(host)) {
                    // replaceAll treats the host as a regular expression, so each dot in it
                    // matches any character.
                    msg = msg.replaceAll(host, "*.*.*");
                    try {
                        // Resolving the host does a DNS lookup on the calling thread and can
                        // block. An unresolvable host makes the whole result the generic text.
                        String ipAddr = InetAddress.getByName(host).getHostAddress();
                        if (!Utils.isEmpty(ipAddr)) {
                            msg = msg.replaceAll(ipAddr, "*.*.***");
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                        return MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
                    }
                    // Only the first matching host is masked; anything left behind is caught by
                    // the fragment check below.
                    break;
                }
            }

            // A leftover fragment, e.g. from a host not in the list, discards the message instead
            // of showing a partly masked one.
            if (!msg.contains("amber") && !msg.contains("relayone") && !msg.contains("mirrorthree")
                    && !msg.contains("walletfour") && !msg.contains("devicefive") && !msg.contains("tradesix")) {
                return msg;
            } else {
                return MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
            }
        } else {
            return MelrofenApplication_.getInstance().getString(R.string.network_connect_error);
        }
    }

    /**
     * The whole null test runs inside the lock, so at most one instance is created by this method.
     * The read after the block sees the assigned instance.
     */
    public static final ApiErrorParser getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ApiErrorParser();
            }
        }

        return instance;
    }

    /**
     * True only when getErrorCode yields exactly 403, e.g. a 403 or 400 response whose body code
     * is 403. A 403 with an unparsable body gives -403, which is false.
     */
    public static boolean isForbiddenError(RetrofitError error) {
        Integer errorCode = getErrorCode(error);
        return errorCode != null && errorCode == 403;
    }

    /**
     * Resolves the class to a component and compares it with the top activity of up to ten running
     * tasks. If the class cannot be resolved, the result is false.
     */
    public static boolean isActivityOnTop(Class<?> activityClazz) {
        Intent intent = new Intent(MelrofenApplication_.getInstance().getApplicationContext(), activityClazz);
        ComponentName cn = intent.resolveActivity(MelrofenApplication_.getInstance().getApplicationContext().getPackageManager());
        if (cn != null) {
            // The string is the value of Context.ACTIVITY_SERVICE. On recent Android releases
            // getRunningTasks reports only the caller's own tasks.
            ActivityManager am = (ActivityManager) MelrofenApplication_.getInstance().getApplicationContext().getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.topActivity.equals(cn)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Timeouts and 502 responses are not retryable; everything else is, including a null error.
     */
    public static final boolean isRetryable(RetrofitError error) {
        if (error != null) {
            if (error.getCause() instanceof SocketTimeoutException) {
                return false;
            }

            if (error.getResponse() != null && error.getResponse().code() == 502) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matches only a cause whose message is exactly the string timeout, whatever the cause's type.
     */
    public static final boolean isTimeoutError(RetrofitError error) {
        return error != null && error.getCause() != null && error.getCause().getMessage() != null && error.getCause().getMessage().equals("timeout");
    }

    /**
     * A transaction send such as /api/v1/abc/tx/send?is_approve=1 counts as an approve request
     * when its query contains is_approve or retry. Any failure while parsing the URL gives false.
     */
    public static boolean isApproveRequest(RetrofitError error) {

        try {
            URL url = new URL(error.getUrl());
            if (url.getPath().matches("/api/v1/([\\w\\-]*)/tx/send") && !Utils.isEmpty(url.getQuery()) && (url.getQuery().contains("is_approve") || url.getQuery().contains("retry")))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false for paths excluded from login handling: exact matches in apiPaths, approve
     * requests, and full matches of any apiPathPatterns regex, since String.matches needs the
     * whole path. Example: /api/v1/exchange/42/price matches a pattern and gives false, while
     * /api/v1/user/info gives true. The query string is never compared. A malformed URL gives
     * true.
     */
    public static boolean isNotWhitelisted(RetrofitError error) {

        try {
            URL url = new URL(error.getUrl());
            if (apiPaths.contains(url.getPath()) || isApproveRequest(error))
                return false;

            for (String pattern : apiPathPatterns) {
                if (url.getPath().matches(pattern))
                    return false;
            }

        } catch (MalformedURLException e) {
            return true;
        }
        return true;
    }

    /**
     * First checks the handshake error's own message. It then checks the full printed stack trace,
     * which includes chained causes, for a reset or closed-by-peer phrase.
     */
    public static boolean isSslResetError(RetrofitError error) {
        if (!(error.getCause() instanceof SSLHandshakeException)) {
            return false;
        }

        if (isConnectionResetMessage(error.getMessage())) {
            return true;
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        error.printStackTrace(pw);
        return isConnectionResetMessage(sw.toString());
    }

    /**
     * Matching ignores case; an empty message never counts as a reset message.
     */
    public static boolean isConnectionResetMessage(String message) {
        return !Utils.isEmpty(message) && (message.toLowerCase().contains("connection reset by peer") || message.toLowerCase().contains("i/o error during system call")
                || message.toLowerCase().contains("connection closed by peer"));
    }
}
