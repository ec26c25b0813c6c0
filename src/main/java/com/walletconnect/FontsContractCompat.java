/*
 * Gathers font-provider types and entry points. FontInfo and FontFamilyResult are plain immutable
 * holders, each built through a static create method. fetchFonts and fetchFontSync hand the work
 * to helper classes. fetchFontAsync wraps the caller's callback and handler in a ResultDispatcher,
 * so both the blocking and the async request report through the same object.
 */
package com.walletconnect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

public class FontsContractCompat {

    public static class FontInfo {
        /**
         * The five fields are final, so an instance never changes after it is built.
         */
        public final Uri uri;
        public final int ttcIndex;
        public final int weight;
        public final boolean italic;
        public final int resultCode;

        @Deprecated
        public FontInfo(Uri uri, int ttcIndex,
                int weight, boolean italic,
                int resultCode) {
            this.uri = (Uri) Checks.checkNotNull(uri);
            this.ttcIndex = ttcIndex;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        /**
         * Factory that only forwards to the deprecated constructor, so new code can build
         * instances without calling it directly.
         */
        public static FontInfo create(Uri uri, int ttcIndex,
                int weight, boolean italic,
                int resultCode) {
            return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
        }

        public Uri getUri() {
            return uri;
        }

        public int getTtcIndex() {
            return ttcIndex;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    public static class FontFamilyResult {
        public final int statusCode;
        public final FontInfo[] fonts;

        @Deprecated
        public FontFamilyResult(int statusCode, FontInfo[] fonts) {
            this.statusCode = statusCode;
            // Keeps the caller's array itself and does not copy it, so changes to it later show
            // through getFonts.
            this.fonts = fonts;
        }

        public static FontFamilyResult create(int statusCode,
                FontInfo[] fonts) {
            return new FontFamilyResult(statusCode, fonts);
        }

        public int getStatusCode() {
            return statusCode;
        }

        public FontInfo[] getFonts() {
            return fonts;
        }
    }

    public static class FontRequestCallback {
        public void onTypefaceRetrieved(Typeface typeface) {
            throw null;
        }

        public void onTypefaceRequestFailed(int reason) {
            throw null;
        }
    }

    /**
     * Passes the cancellation signal on to the provider helper with the arguments reordered; a
     * missing provider package surfaces as NameNotFoundException.
     */
    public static FontFamilyResult fetchFonts(Context context,
            CancellationSignal cancellationSignal, FontQuery request)
            throws PackageManager.NameNotFoundException {
        return FontProviderHelper.getFontFamilyResult(context, request, cancellationSignal);
    }

    public static Typeface fetchFontAsync(Context context, FontQuery request, int style,
            boolean isBlockingFetch, int timeout, Handler handler,
            FontRequestCallback requestCallback) {

        final ResultDispatcher resultDispatcher =
                new ResultDispatcher(requestCallback, handler);

        Typeface typeface;
        // The blocking path takes the timeout, and the async path ignores it and passes null where
        // the blocking path has none.
        if (isBlockingFetch) {
            typeface = FontRequestRunner.requestFontBlocking(context, request, resultDispatcher, style, timeout);
        } else {
            typeface = FontRequestRunner.requestFontAsync(context, request, style, null, resultDispatcher);
        }
        // Returns whatever the chosen runner gives back; outcomes also reach requestCallback
        // through the dispatcher on the given handler.
        return typeface;
    }

    public static Typeface fetchFontSync(Context context, CancellationSignal cancellationSignal,
            FontInfo[] fonts) {
        // Builds a typeface from the already fetched font infos and honors the cancellation
        // signal.
        return TypefaceCreator.createFromFontInfo(context, cancellationSignal, fonts, 0);
    }
}
