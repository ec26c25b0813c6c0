/*
 * Wraps a TypedArray together with its Context, so that styled attribute values can be read
 * through one object. The static factories call Context.obtainStyledAttributes and wrap the
 * result. Most getters pass straight through to the TypedArray. Color state lists and drawables
 * are loaded first through ColorStateListCompat, getDrawableCompat uses DrawableTintManager, and
 * fonts load through FontResourcesCompat. The caller owns the wrapped array and must call recycle
 * once all reads are done.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class StyledAttributes {
    public final Context context;
    public final TypedArray attributes;
    /**
     * Scratch TypedValue for getFont. It is created on the first font lookup and reused by later
     * lookups.
     */
    public TypedValue typedValue;

    /**
     * Does not obtain the array itself; the caller keeps responsibility for recycling it.
     */
    public StyledAttributes(Context context, TypedArray attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    /**
     * @see Context#obtainStyledAttributes(int, int[])
     */
    public static StyledAttributes obtainStyled(Context context, int resid, int[] attrs) {
        return new StyledAttributes(context, context.obtainStyledAttributes(resid, attrs));
    }

    /**
     * @see Context#obtainStyledAttributes(AttributeSet, int[])
     */
    public static StyledAttributes obtainStyledAttrs(Context context, AttributeSet set, int[] attrs) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs));
    }

    /**
     * @see Context#obtainStyledAttributes(AttributeSet, int[], int, int)
     */
    public static StyledAttributes obtainStyledWithDefault(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * @see TypedArray#getBoolean(int, boolean)
     */
    public boolean getBoolean(int index, boolean defValue) {
        return attributes.getBoolean(index, defValue);
    }

    /**
     * @see TypedArray#getColor(int, int)
     */
    public int getColor(int index, int defValue) {
        return attributes.getColor(index, defValue);
    }

    /**
     * @see TypedArray#getColorStateList(int)
     */
    public ColorStateList getColorStateList(int index) {
        // Only an attribute that refers to a resource goes through ColorStateListCompat. A literal
        // color gives ID_NULL, which is 0, and falls back to the TypedArray, as does a null result
        // from the compat loader.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, Resources.ID_NULL);
            if (resourceId != Resources.ID_NULL) {
                ColorStateList value = ColorStateListCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * @see TypedArray#getDimension(int, float)
     */
    public float getDimension(int index, float defValue) {
        return attributes.getDimension(index, defValue);
    }

    /**
     * @see TypedArray#getDimensionPixelOffset(int, int)
     */
    public int getDimensionPixelOffset(int index, int defValue) {
        return attributes.getDimensionPixelOffset(index, defValue);
    }

    /**
     * @see TypedArray#getDimensionPixelSize(int, int)
     */
    public int getDimensionPixelSize(int index, int defValue) {
        return attributes.getDimensionPixelSize(index, defValue);
    }

    /**
     * @see TypedArray#getDrawable(int)
     */
    public Drawable getDrawable(int index) {
        // Unlike getColorStateList, a resource reference returns the result of
        // ColorStateListCompat.getDrawable directly, even if that is null. Only a missing value or
        // id 0 falls back to the TypedArray.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return ColorStateListCompat.getDrawable(context, resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Loads the referenced drawable through the drawable manager; null when the attribute has no resource.
     */
    public Drawable getDrawableCompat(int index) {
        // There is no TypedArray fallback here: a missing value, or a value that is not a resource
        // reference, gives null.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableTintManager.getInstance().getDrawableInflating(context, resourceId, true);
            }
        }
        return null;
    }

    /**
     * @see TypedArray#getFloat(int, float)
     */
    public float getFloat(int index, float defValue) {
        return attributes.getFloat(index, defValue);
    }

    /**
     * Loads the font referenced by the attribute; null when there is none.
     */
    public Typeface getFont(int index, int style, FontResourcesCompat.FontCallback fontCallback) {
        // An id of 0 means the attribute is missing or does not refer to a font resource.
        int fontId = attributes.getResourceId(index, 0);
        if (fontId == 0) {
            return null;
        }
        if (typedValue == null) {
            typedValue = new TypedValue();
        }

        // style and fontCallback are passed through unchanged, and the shared typedValue serves as
        // the lookup buffer.
        return FontResourcesCompat.loadFont(context, fontId, typedValue, style, fontCallback);
    }

    /**
     * @see TypedArray#getInt(int, int)
     */
    public int getInt(int index, int defValue) {
        return attributes.getInt(index, defValue);
    }

    /**
     * @see TypedArray#getInteger(int, int)
     */
    public int getInteger(int index, int defValue) {
        return attributes.getInteger(index, defValue);
    }

    /**
     * @see TypedArray#getLayoutDimension(int, int)
     */
    public int getLayoutDimension(int index, int defValue) {
        // Besides pixel sizes, this can return the layout constants for match_parent and
        // wrap_content.
        return attributes.getLayoutDimension(index, defValue);
    }

    /**
     * @see TypedArray#getResourceId(int, int)
     */
    public int getResourceId(int index, int defValue) {
        return attributes.getResourceId(index, defValue);
    }

    /**
     * @see TypedArray#getString(int)
     */
    public String getString(int index) {
        return attributes.getString(index);
    }

    /**
     * @see TypedArray#getText(int)
     */
    public CharSequence getText(int index) {
        return attributes.getText(index);
    }

    /**
     * @see TypedArray#getTextArray(int)
     */
    public CharSequence[] getTextArray(int index) {
        return attributes.getTextArray(index);
    }

    /**
     * Returns the wrapped {@link TypedArray}.
     */
    public TypedArray getAttributes() {
        // This is the same instance the getters read, so recycling it directly also ends use of
        // this wrapper.
        return attributes;
    }

    /**
     * @see TypedArray#hasValue(int)
     */
    public boolean hasValue(int index) {
        return attributes.hasValue(index);
    }

    /**
     * @see TypedArray#recycle()
     */
    public void recycle() {
        // Call this only after the last read: a recycled TypedArray must not be accessed again,
        // and every getter here reads it.
        attributes.recycle();
    }

}
