/*
 * Reads layout attributes from a TypedArray, but only when the XML element being parsed really
 * carries an attribute of that name in the Android namespace. Every getNamed and peekNamed method
 * first asks hasAttribute on the parser and only then reads the given index. If the attribute is
 * absent, each returns the caller's default, or null for the string, value and color-state-list
 * forms. obtainAttributes picks between themed and unthemed lookup. The two color readers turn
 * inline color ints into values directly and inflate anything else as a resource.
 */
package com.walletconnect;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class AttributeReader {

    /**
     * The parser check alone decides whether index i is read; when the element lacks the
     * attribute, z is returned and typedArray is never consulted.
     */
    public static boolean getNamedBoolean(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, boolean z) {
        return !hasAttribute(xmlPullParser, str) ? z : typedArray.getBoolean(i, z);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        // Only the Android namespace is searched, so an attribute with the same local name in
        // another namespace does not count as present.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static int getNamedInt(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getInt(i, i2);
    }

    public static float getNamedFloat(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, float f) {
        return !hasAttribute(xmlPullParser, str) ? f : typedArray.getFloat(i, f);
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // Without a theme, values come from resources alone and theme references stay unresolved;
        // with one, lookup runs through the theme with no default style attribute or resource.
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static ColorStateList getNamedColorStateList(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        TypedValue value = new TypedValue();
        typedArray.getValue(i, value);
        // type 2 is an unresolved theme attribute
        if (value.type == 2) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index " + i + ": " + value);
        }
        // types 28..31 are plain color ints
        if (value.type >= 28 && value.type <= 31) {
            return toColorStateList(value);
        }
        // Any other type is treated as a reference and inflated against the theme; getResourceId
        // gives 0 when index i holds no resource id.
        return ColorStateListLoader.inflate(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
    }

    public static TypedValue peekNamedValue(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.peekValue(i);
    }

    public static int getNamedResourceId(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getResourceId(i, i2);
    }

    public static String getNamedString(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    public static int getNamedColor(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getColor(i, i2);
    }

    /**
     * Falls back to a plain color made from i2 both when the attribute is missing and when
     * inflating the referenced resource returns null.
     */
    public static ComplexResource getNamedComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i, int i2) {
        if (hasAttribute(xmlPullParser, str)) {
            TypedValue value = new TypedValue();
            typedArray.getValue(i, value);
            // types 28..31 are plain color ints
            if (value.type >= 28 && value.type <= 31) {
                return ComplexResource.fromColor(value.data);
            }
            ComplexResource b = ComplexResource.inflate(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
            if (b != null) {
                return b;
            }
        }
        return ComplexResource.fromColor(i2);
    }

    /**
     * The result holds the one color from typedValue.data for every state.
     */
    public static ColorStateList toColorStateList(TypedValue typedValue) {
        return ColorStateList.valueOf(typedValue.data);
    }
}
