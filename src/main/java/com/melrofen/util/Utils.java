package com.melrofen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.WindowManager;

import com.melrofen.MelrofenApplication_;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Collection;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shared static helpers: emptiness and equality checks, amount text formatting, device and app
 * information for the API headers, and a few link and file helpers.
 */
public class Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Addresses compare without regard to case (hex addresses come in mixed case). */
    public static boolean addressEquals(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return a.equalsIgnoreCase(b);
    }

    public static boolean isSameAddress(String a, String b) {
        return addressEquals(a, b);
    }

    public static boolean isNumeric(String text) {
        return !isEmpty(text) && text.matches("\\d+");
    }

    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().startsWith("zh");
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) ? "zh-TW" : "zh-CN";
        }
        return locale.getLanguage();
    }

    // ---- amounts ----

    /** Plain decimal text without trailing zeros; text that is no number is returned as given. */
    public static String formatAmount(String amount) {
        BigDecimal value = parse(amount);
        if (value == null) {
            return amount;
        }
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(BigDecimal amount) {
        return amount == null ? "--" : formatAmount(amount.toPlainString());
    }

    public static String formatAmountString(String amount) {
        return formatAmount(amount);
    }

    /** Groups the integer part by thousands: "1234567.5" gives "1,234,567.5". */
    public static String formatNumber(String number) {
        BigDecimal value = parse(number);
        if (value == null) {
            return number;
        }
        String plain = value.toPlainString();
        String sign = plain.startsWith("-") ? "-" : "";
        if (!sign.isEmpty()) {
            plain = plain.substring(1);
        }
        int dot = plain.indexOf('.');
        String intPart = dot < 0 ? plain : plain.substring(0, dot);
        String frac = dot < 0 ? "" : plain.substring(dot);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sign + sb + frac;
    }

    /** Two decimals, half up, with thousands grouping. */
    public static String formatFiat(BigDecimal amount) {
        if (amount == null) {
            return "--";
        }
        return formatNumber(amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    public static String formatDecimal(BigDecimal value) {
        return formatFiat(value);
    }

    /** A price keeps its given digits without trailing zeros. */
    public static String formatPrice(String price) {
        return formatAmount(price);
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + " " + units[unit];
    }

    /** The phone number with its middle digits masked: "13812345678" gives "138****5678". */
    public static String formatPhone(String phone) {
        if (isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Digits only, as typed into the phone field. */
    public static String formatPhoneNumber(String phone) {
        return phone == null ? null : phone.replaceAll("[^0-9]", "");
    }

    /** Index of the first digit in text (where a formatted count starts), or 0. */
    public static int getHighlightStart(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static BigDecimal parse(String text) {
        if (isBlank(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    // ---- lightning invoices and links ----

    public static boolean isLightningInvoice(String value) {
        if (isEmpty(value)) {
            return false;
        }
        String lower = normalizeInvoice(value).toLowerCase(Locale.ROOT);
        return lower.startsWith("lnbc") || lower.startsWith("lntb") || lower.startsWith("lnbcrt");
    }

    /** Drops a "lightning:" scheme and surrounding blanks. */
    public static String normalizeInvoice(String value) {
        String v = value.trim();
        if (v.toLowerCase(Locale.ROOT).startsWith("lightning:")) {
            v = v.substring("lightning:".length());
        }
        return v;
    }

    public static boolean isInvoice(String url) {
        return isLightningInvoice(url);
    }

    public static String extractInvoice(String url) {
        return normalizeInvoice(url);
    }

    public static boolean isApkUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".apk");
    }

    public static void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MelrofenApplication_.getInstance().startActivity(intent);
    }

    /** Warms up the WebView engine before a page is opened. */
    public static void prepareWebPage() {
        try {
            android.webkit.WebSettings.getDefaultUserAgent(MelrofenApplication_.getInstance());
        } catch (RuntimeException ignored) {
            // no WebView provider on this device
        }
    }

    public static void setSecureFlag(boolean secure, Activity activity) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    // ---- server switches (no switch is delivered in this build: all off) ----

    public static boolean isSuspended() {
        return false;
    }

    public static boolean isTrxGasSuspended() {
        return false;
    }

    public static boolean isGasStationHidden() {
        return false;
    }

    public static boolean isGasStationDisabled() {
        return false;
    }

    // ---- device and app ----

    private static Context app() {
        return MelrofenApplication_.getInstance();
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceType() {
        return "Android";
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo packageInfo(int flags) {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo(0);
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersionName() {
        return getAppVersion();
    }

    public static String getBuildInfo() {
        PackageInfo info = packageInfo(0);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppPackageName() {
        return app().getPackageName();
    }

    public static String getAppInfo() {
        return getAppPackageName() + " " + getAppVersion() + " (" + getBuildInfo() + ")";
    }

    /** SHA-256 of the first signing certificate, in hex. */
    @SuppressWarnings("deprecation")
    public static String getAppSignature() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            Signature signature = info.signatures[0];
            return bytesToHex(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    /** The distribution channel; builds from this tree are the direct (website) one. */
    public static String getChannel() {
        return "official";
    }

    // Hardware identifiers are not readable by apps on current Android: all report empty.
    public static String getImei(Object host) {
        return "";
    }

    public static String getMeid(Object host) {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }

    /** No encrypted payload ships with this tree. */
    public static String getEncryptedPayload() {
        return "";
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // ---- files and images ----

    public static File getFileFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = app().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? null : new File(path);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /** Loads a picture over the network; call off the main thread. */
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The first frame of a video at url; call off the main thread. */
    public static Bitmap getVideoThumbnail(String url) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            retriever.release();
        }
    }
}
