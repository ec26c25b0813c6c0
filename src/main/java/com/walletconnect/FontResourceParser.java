/*
 * Reads a font-family XML resource into either a font provider request or a list of local font
 * files. parse moves the pull parser to the first start tag and hands off to readFamily, which
 * requires a font-family element. readFontFamily then takes the provider form when authority,
 * package and query are all set, and otherwise collects one FontFile per child font element
 * through readFont. skip consumes an element with all its children, and loadCertificates with
 * decodeCertificates turns the provider's certificate arrays into bytes. Each TypedArray the code
 * obtains is recycled once its values are read.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses font family xml resources.
 */
public class FontResourceParser {

    /**
     * Common type for the two results readFontFamily returns, ProviderEntry or FontFamilyFiles; it
     * declares no methods, so the concrete class must be checked before any field can be read.
     */
    public interface FontEntry {
    }

    /**
     * Result for a provider-backed family; mQuery holds the system font family name read from the
     * xml, while the provider query itself lives inside mProvider.
     */
    public static final class ProviderEntry implements FontEntry {
        public final FontProviderRequest mProvider;
        /**
         * readFontFamily fills this with 500 when the xml gives no fetch timeout, and
         * mFetchStrategy with 1 when no strategy is given.
         */
        public final int mTimeoutMs;
        public final String mQuery;
        public final int mFetchStrategy;

        public ProviderEntry(final FontProviderRequest provider, final int strategy, final int timeoutMs,
                             final String query) {
            mProvider = provider;
            mFetchStrategy = strategy;
            mTimeoutMs = timeoutMs;
            mQuery = query;
        }

        public int getFetchStrategy() {
            return mFetchStrategy;
        }

        public int getTimeoutMs() {
            return mTimeoutMs;
        }

        public FontProviderRequest getProvider() {
            return mProvider;
        }

        public String getQuery() {
            return mQuery;
        }
    }

    /**
     * Result for a family of local font files; readFontFamily creates it only after reading at
     * least one font element, so there the array is never empty.
     */
    public static final class FontFamilyFiles implements FontEntry {
        public final FontFile[] mEntries;

        public FontFamilyFiles(FontFile[] entries) {
            mEntries = entries;
        }

        public FontFile[] getEntries() {
            return mEntries;
        }
    }

    public static final class FontFile {
        /**
         * String form of the font file attribute, while mResourceId holds the same attribute as a
         * resource id, or 0 when it is not a reference.
         */
        public final String mPath;
        public final int mTtcIndex;
        public final String mVariationSettings;
        /**
         * readFont defaults this to 400, and sets mItalic only when the style value is exactly 1.
         */
        public final int mWeight;
        public final boolean mItalic;
        public final int mResourceId;

        public FontFile(String path, int weight, boolean italic,
                        String variationSettings, int ttcIndex,
                        int resourceId) {
            mPath = path;
            mWeight = weight;
            mItalic = italic;
            mVariationSettings = variationSettings;
            mTtcIndex = ttcIndex;
            mResourceId = resourceId;
        }

        public String getPath() {
            return mPath;
        }

        public int getTtcIndex() {
            return mTtcIndex;
        }

        public String getVariationSettings() {
            return mVariationSettings;
        }

        public int getWeight() {
            return mWeight;
        }

        public boolean isItalic() {
            return mItalic;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }

    /**
     * Moves the parser to the first start tag and reads the font family there.
     *
     * @param parser    parser over the font xml
     * @param resources resources to read the resource id
     * @return the parsed entry, or null if the family lists no fonts.
     */
    public static FontEntry parse(final XmlPullParser parser, final Resources resources)
            throws XmlPullParserException, IOException {
        // Passes over every event that is not a start tag; reaching END_DOCUMENT first ends the
        // loop and leads to the exception below.
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return readFamily(parser, resources);
    }

    /**
     * On API 21 and above TypedArray reports the type directly; older releases lack getType, so
     * the value is read into a TypedValue and its type field returned.
     */
    public static int getAttributeType(TypedArray attributeArray, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Api21Helper.getType(attributeArray, index);
        } else {
            final TypedValue value = new TypedValue();
            attributeArray.getValue(index, value);
            return value.type;
        }
    }

    /**
     * Holds the API 21 call in a separate class that getAttributeType reaches only after its
     * version check.
     */
    public static class Api21Helper {
        public static int getType(TypedArray array, int position) {
            return array.getType(position);
        }
    }

    /**
     * Returns one list of decoded certificates per signing set, or an empty list for a zero id or
     * an empty array. The type of the first element decides the layout: a reference means each
     * nonzero entry is its own string array, otherwise the whole resource is one string array. For
     * example, an array of two references yields two inner lists.
     */
    public static List<List<byte[]>> loadCertificates(final Resources resources,
                                                      int certificatesArrayRes) {
        if (certificatesArrayRes == 0) {
            return Collections.emptyList();
        }
        final TypedArray typedArray = resources.obtainTypedArray(certificatesArrayRes);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            final List<List<byte[]>> result = new ArrayList<>();
            if (getAttributeType(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                // An array of references: each entry is its own certificate list.
                for (int i = 0; i < typedArray.length(); i++) {
                    final int certificatesId = typedArray.getResourceId(i, 0);
                    // Entries that read as id 0 are dropped instead of adding an empty inner list.
                    if (certificatesId != 0) {
                        result.add(decodeCertificates(resources.getStringArray(certificatesId)));
                    }
                }
            } else {
                // Otherwise the array itself is a single certificate list.
                result.add(decodeCertificates(resources.getStringArray(certificatesArrayRes)));
            }
            return result;
        } finally {
            // Recycling in finally also covers the early return for an empty array and any
            // exception thrown while decoding.
            typedArray.recycle();
        }
    }

    /**
     * Decodes each string with Base64.DEFAULT in input order; a malformed string makes
     * Base64.decode throw IllegalArgumentException, which reaches the caller.
     */
    public static List<byte[]> decodeCertificates(final String[] certArray) {
        final List<byte[]> result = new ArrayList<>();
        for (final String cert : certArray) {
            result.add(Base64.decode(cert, Base64.DEFAULT));
        }
        return result;
    }

    public static FontEntry readFamily(final XmlPullParser parser, final Resources resources)
            throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the parser is on a start tag named font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        final String startTag = parser.getName();
        if (startTag.equals("font-family")) {
            return readFontFamily(parser, resources);
        }
        skip(parser);
        return null;
    }

    public static FontEntry readFontFamily(final XmlPullParser parser, final Resources resources)
            throws XmlPullParserException, IOException {
        // Attributes come from the current start tag, so they must be read before the parser
        // advances.
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        final TypedArray array = resources.obtainAttributes(attrs, FontStyleable.FONT_FAMILY);
        final String authority = array.getString(FontStyleable.FONT_FAMILY_PROVIDER_AUTHORITY);
        final String providerPackage = array.getString(FontStyleable.FONT_FAMILY_PROVIDER_PACKAGE);
        final String query = array.getString(FontStyleable.FONT_FAMILY_PROVIDER_QUERY);
        final int certsId = array.getResourceId(FontStyleable.FONT_FAMILY_PROVIDER_CERTS, 0);
        final int strategy = array.getInteger(FontStyleable.FONT_FAMILY_FETCH_STRATEGY, 1);
        final int timeoutMs = array.getInteger(FontStyleable.FONT_FAMILY_FETCH_TIMEOUT, 500);
        final String systemFontFamilyName = array.getString(FontStyleable.FONT_FAMILY_SYSTEM_FONT_FAMILY);
        // Recycled before any more parsing, since every needed value is already copied into
        // locals.
        array.recycle();

        // All three of authority, package and query must be non-null for the provider form; if any
        // is missing, the family is read as local fonts and the other provider attributes are
        // ignored.
        if (authority != null && providerPackage != null && query != null) {
            // The provider form reads no child elements and consumes them before loading
            // certificates.
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }
            final List<List<byte[]>> certs = loadCertificates(resources, certsId);
            return new ProviderEntry(
                    new FontProviderRequest(authority, providerPackage, query, certs),
                    strategy,
                    timeoutMs,
                    systemFontFamilyName);
        }

        final List<FontFile> fonts = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            // Events other than start tags, such as whitespace text, are passed over; font
            // elements are read and any other element is skipped with its subtree.
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            final String tag = parser.getName();
            if (tag.equals("font")) {
                fonts.add(readFont(parser, resources));
            } else {
                skip(parser);
            }
        }
        // A family with no font children yields null, which parse returns unchanged.
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontFamilyFiles(fonts.toArray(new FontFile[0]));
    }

    public static FontFile readFont(final XmlPullParser parser, final Resources resources)
            throws XmlPullParserException, IOException {
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        // Each attribute is looked up under its primary index and, when that has no value, under
        // its fallback index.
        final TypedArray array = resources.obtainAttributes(attrs, FontStyleable.FONT);
        final int weight = array.getInt(
                array.hasValue(FontStyleable.FONT_WEIGHT) ? FontStyleable.FONT_WEIGHT : FontStyleable.FONT_WEIGHT_FALLBACK, 400);
        // Only a style value of exactly 1 means italic; a missing style reads as 0.
        final boolean isItalic =
                1 == array.getInt(
                        array.hasValue(FontStyleable.FONT_STYLE) ? FontStyleable.FONT_STYLE : FontStyleable.FONT_STYLE_FALLBACK, 0);
        final int ttcIndexId = array.hasValue(FontStyleable.TTC_INDEX)
                ? FontStyleable.TTC_INDEX : FontStyleable.TTC_INDEX_FALLBACK;
        final int variationSettingsId = array.hasValue(FontStyleable.VARIATION_SETTINGS)
                ? FontStyleable.VARIATION_SETTINGS : FontStyleable.VARIATION_SETTINGS_FALLBACK;

        final String variationSettings = array.getString(variationSettingsId);
        final int ttcIndex = array.getInt(ttcIndexId, 0);
        final int resourceId = array.hasValue(FontStyleable.FONT_FILE)
                ? FontStyleable.FONT_FILE : FontStyleable.FONT_FILE_FALLBACK;
        // The same attribute yields both the resource id, 0 if it is not a reference, and the
        // string stored as the path.
        final int resId = array.getResourceId(resourceId, 0);
        final String filename = array.getString(resourceId);
        array.recycle();

        // Consumes any children of the font element so the caller's loop continues after this
        // font.
        while (parser.next() != XmlPullParser.END_TAG) {
            skip(parser);
        }
        return new FontFile(filename, weight, isItalic, variationSettings, ttcIndex,
                resId);
    }

    /**
     * Skip until next element. This function skip tags and their children elements.
     */
    public static void skip(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Must start on a start tag: depth begins at 1 for that tag, rises on each nested start
        // and falls on each end, so it returns just after the matching end tag. For example, from
        // a in <a><b/></a>, b's start gives 2, b's end 1 and a's end 0.
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                default:
                    break;
            }
        }
    }
}
