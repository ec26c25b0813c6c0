package com.melrofen.util;

import android.content.Context;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.collectibles.NFTScanAction;
import com.melrofen.model.debank.DebankAction;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import androidx.fragment.app.FragmentActivity;
import com.walletconnect.PendingSeedVerification;

import org.json.JSONObject;

/**
 * Reports user actions to the server. Every post runs on a newly started thread, so callers never
 * block on the network.
 */
public class UploadActionUtils {
    public interface ActionCallback {
        void success();

        void onError(String error);
    }

    public enum ActionType {
        UserForgetPin,
        DAppSend,
        NFTSend,
        DebankAPI,
        NFTScanAPI,
        UnApprove,
        VerifySeed,
        UpdateApkHashError,
        BrowserSecurity;

        /**
         * UserForgetPin has no case of its own and takes the default string. A new constant added
         * without a case would also be sent as the forget-pincode action.
         */
        public String getAction() {
            switch (this) {
                case NFTScanAPI:
                    return "action.api.nftscan";
                case DAppSend:
                    return "action.dapp.send.tx";
                case NFTSend:
                    return "action.nft.send.tx";
                case DebankAPI:
                    return "action.api.debank";
                case UnApprove:
                    return "action.defi.unapprove";
                case VerifySeed:
                    return "action.seed.verify";
                case UpdateApkHashError:
                    return "action.apk.update.error";
                case BrowserSecurity:
                    return "action.browser.security";
                default:
                    return "action.user.forget.pincode";
            }
        }
    }

    /**
     * Sends an empty string as data.
     */
    public static void postAction(ActionType actionType, ActionCallback callback) {
        postActionWithData(actionType, "", callback);
    }

    /**
     * The callback may be null and runs on the worker thread, not the UI thread. Only
     * RetrofitError is caught, so any other exception ends the thread without calling either
     * callback method.
     */
    public static void postActionWithData(ActionType actionType, String data, ActionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getService(UserService.class).submitUserAction(actionType.getAction(), data);
                    if (callback != null) {
                        callback.success();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(ApiErrorParser.getErrorMessage(e));
                    }
                }
            }
        }).start();
    }

    public static void postDebankAction(DebankAction.DeBankApi debankApi, String apiUrl, String referer, String stackTrace) {
        DebankAction debankAction = new DebankAction(apiUrl, debankApi, referer, stackTrace);
        // The callback is null, so the outcome of this report is only logged.
        postActionWithData(ActionType.DebankAPI, ApiClient2.gson.toJson(debankAction), null);
    }

    public static void postNftScanAction(NFTScanAction.NFTScanApi nftScanApi, String apiUrl, String referer, String stackTrace) {
        postActionWithData(ActionType.NFTScanAPI, ApiClient2.gson.toJson(new NFTScanAction(nftScanApi.getApi(), apiUrl, referer, stackTrace)), null);
    }

    /**
     * Both callback branches run on the background thread started by postActionWithData.
     */
    public static void postVerifySeed(long timestamp, FragmentActivity fragment) {
        String data = buildVerifyPayload(timestamp, fragment);
        postActionWithData(ActionType.VerifySeed, data, new ActionCallback() {
            @Override
            public void success() {
                PendingSeedVerification.getInstance().clear();
            }

            @Override
            public void onError(String error) {
                PendingSeedVerification.getInstance().save(timestamp);
            }
        });
    }

    /**
     * Only verify_seed_timestamp is always present. Every other field is left out when it is
     * unavailable or empty, for example {"verify_seed_timestamp":..., "device_model":...} when no
     * uid or identifiers are readable.
     */
    public static String buildVerifyPayload(long timestamp, FragmentActivity fragment) {
        JSONObject root = new JSONObject();
        putSafely(root, "verify_seed_timestamp", timestamp);
        Context context = AppContext.context;
        if (context != null) {
            // A missing uid falls back to 0, which the check below drops.
            long uid = new AppPreferences_(context).userId().getOr(0L).intValue();
            if (uid > 0) {
                putSafely(root, "uid", uid);
            }
        }
        String imei = Utils.getImei(fragment);
        if (!Utils.isEmpty(imei)) {
            putSafely(root, "imei", imei);
        }
        String deviceModel = Utils.getDeviceModel();
        if (!Utils.isEmpty(deviceModel)) {
            putSafely(root, "device_model", deviceModel);
        }
        String mac = Utils.getMacAddress();
        if (!Utils.isEmpty(mac)) {
            putSafely(root, "mac", mac);
        }
        String imsi = Utils.getImsi();
        if (!Utils.isEmpty(imsi)) {
            putSafely(root, "imsi", imsi);
        }
        String meid = Utils.getMeid(fragment);
        if (!Utils.isEmpty(meid)) {
            putSafely(root, "meid", meid);
        }
        return root.toString();
    }

    /**
     * A failed put is only logged and the key is simply absent from the payload.
     */
    public static void putSafely(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
