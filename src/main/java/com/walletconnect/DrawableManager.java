/*
 * Gives the app one shared object that builds and tints drawables and color state lists by
 * resource id. It forwards the real work to a ResourceManager and installs on it a hooks object
 * that chooses, per id, how each resource is tinted. Callers use getInstance, which runs
 * initialize the first time; initialize creates the instance, stores the ResourceManager singleton
 * on it and installs the hooks once. The ResourceManager calls back into the hooks to build
 * composite drawables, pick color state lists, set color filters or tint the layers of a
 * progress-style drawable.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableManager {
    /**
     * Assigned only inside initialize, so a manager has to come from getInstance before any
     * instance method is called.
     */
    public ResourceManager resourceManager;
    /**
     * Created lazily; getInstance and initialize are both static synchronized, so the null check
     * and the assignment happen under the class lock.
     */
    public static DrawableManager instance;
    /**
     * SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint color; every
     * filter below uses this mode unless a rule picks MULTIPLY.
     */
    public static final PorterDuff.Mode tintMode;

    static {
        tintMode = PorterDuff.Mode.SRC_IN;
    }

    /**
     * Forwards to the static ResourceManager.tintDrawable, passing the state array the tint should
     * resolve against.
     */
    public static void applyTintList(final Drawable drawable, final TintSpec tint, final int[] state) {
        ResourceManager.tintDrawable(drawable, tint, state);
    }

    public static PorterDuff.Mode getTintMode() {
        return DrawableManager.tintMode;
    }

    /**
     * Repeated calls are harmless because initialize checks for null again, so the hooks are
     * installed only once.
     */
    public static synchronized DrawableManager getInstance() {
        if (DrawableManager.instance == null) {
            initialize();
        }
        return DrawableManager.instance;
    }

    /**
     * Synchronized on the class, so creating a filter through this method is serialized with
     * getInstance and initialize.
     */
    public static synchronized PorterDuffColorFilter createTintFilter(final int color, final PorterDuff.Mode mode) {
        return ResourceManager.createColorFilter(color, mode);
    }

    public static synchronized void initialize() {
        if (DrawableManager.instance == null) {
            DrawableManager.instance = new DrawableManager();
            (DrawableManager.instance.resourceManager = ResourceManager.getInstance()).setHooks(new ResourceManager.Hooks() {
                // Id groups tested by containsId; each group maps to one tint rule in getTintList
                // or applyColorFilter.
                public final int[] COLORISTATES_IDS = new int[] { AttrIds.w, AttrIds.i, AttrIds.v };
                public final int[] DARK_GREY_IDS = new int[] { AttrIds.c, AttrIds.g, AttrIds.d, AttrIds.h };
                public final int[] SWITCH_MUX_IDS = new int[] { AttrIds.o, AttrIds.B, AttrIds.t, AttrIds.p, AttrIds.q, AttrIds.s, AttrIds.r };
                public final int[] SWITCH_MUX_ID = new int[] { AttrIds.J, AttrIds.S };
                public final int[] SWITCH_SEC_IDS = new int[] { AttrIds.O, AttrIds.Q, AttrIds.k, AttrIds.K, AttrIds.L, AttrIds.M, AttrIds.N };
                public final int[] SWITCH_TR_IDS = new int[] { AttrIds.R, AttrIds.P, AttrIds.a };

                @Override
                public android.graphics.drawable.Drawable createDrawable(final ResourceManager resourceManager, final Context context, final int resId) {
                    if (resId == AttrIds.j) {
                        return new LayerDrawable(new android.graphics.drawable.Drawable[] { resourceManager.getDrawable(context, AttrIds.i), resourceManager.getDrawable(context, AttrIds.k) });
                    }
                    int dimenId;
                    if (resId == AttrIds.y) {
                        dimenId = SizeRes.i;
                    }
                    else if (resId == AttrIds.x) {
                        dimenId = SizeRes.j;
                    }
                    else {
                        if (resId != AttrIds.z) {
                            return null;
                        }
                        dimenId = SizeRes.k;
                    }
                    return this.createSeekTrack(resourceManager, context, dimenId);
                }

                @Override
                public ColorStateList getTintList(final Context context, final int resId) {
                    if (resId == AttrIds.m) {
                        return ColorStateListCompat.getColorStateList(context, ColorRes.e);
                    }
                    if (resId == AttrIds.I) {
                        return ColorStateListCompat.getColorStateList(context, ColorRes.h);
                    }
                    if (resId == AttrIds.H) {
                        return this.createSwitchTint(context);
                    }
                    if (resId == AttrIds.f) {
                        return this.createAccentTint(context);
                    }
                    if (resId == AttrIds.b) {
                        return this.createDefaultTint(context);
                    }
                    if (resId == AttrIds.e) {
                        return this.createInactiveTint(context);
                    }
                    // D and E share one color resource in the else branch; every other id is
                    // tested against the groups here.
                    if (resId != AttrIds.D && resId != AttrIds.E) {
                        if (this.containsId(this.SWITCH_MUX_IDS, resId)) {
                            return ThemeColors.getThemeAttrColorStateList(context, ThemeAttrs.x);
                        }
                        if (this.containsId(this.SWITCH_MUX_ID, resId)) {
                            return ColorStateListCompat.getColorStateList(context, ColorRes.d);
                        }
                        if (this.containsId(this.DARK_GREY_IDS, resId)) {
                            return ColorStateListCompat.getColorStateList(context, ColorRes.c);
                        }
                        if (resId == AttrIds.A) {
                            return ColorStateListCompat.getColorStateList(context, ColorRes.f);
                        }
                        return null;
                    }
                    else {
                        return ColorStateListCompat.getColorStateList(context, ColorRes.g);
                    }
                }

                @Override
                public boolean applyColorFilter(final Context context, final int resId, final android.graphics.drawable.Drawable drawable) {
                    final PorterDuff.Mode tintMode = DrawableManager.getTintMode();
                    // -1 leaves the drawable's alpha unchanged
                    int alpha;
                    final int defaultAlpha = alpha = -1;
                    int colorAttr;
                    final int defaultColorAttr = colorAttr = android.R.attr.colorBackground;
                    PorterDuff.Mode mode = tintMode;
                    int tinted;
                    // The groups are tested in order, and the first one that contains the id
                    // decides the rule.
                    if (this.containsId(this.SWITCH_TR_IDS, resId)) {
                        colorAttr = ThemeAttrs.x;
                        tinted = 1;
                        mode = tintMode;
                        alpha = defaultAlpha;
                    }
                    else if (this.containsId(this.SWITCH_SEC_IDS, resId)) {
                        colorAttr = ThemeAttrs.v;
                        tinted = 1;
                        mode = tintMode;
                        alpha = defaultAlpha;
                    }
                    else if (this.containsId(this.COLORISTATES_IDS, resId)) {
                        // MULTIPLY darkens the drawable by the background color instead of
                        // replacing its colors.
                        mode = PorterDuff.Mode.MULTIPLY;
                        tinted = 1;
                        alpha = defaultAlpha;
                        colorAttr = defaultColorAttr;
                    }
                    else if (resId == AttrIds.u) {
                        // Math.round(40.8f) is 41, so this drawable is drawn at 41/255 opacity
                        // (about 16%) and tinted with the foreground color.
                        alpha = Math.round(40.8f);
                        colorAttr = android.R.attr.colorForeground;
                        tinted = 1;
                        mode = tintMode;
                    }
                    else {
                        // Id l gets the default rule: background color, SRC_IN and no change to
                        // alpha. Every other id ends with tinted 0 and is left alone.
                        if (resId != AttrIds.l) {
                            tinted = 0;
                            mode = tintMode;
                            alpha = defaultAlpha;
                            colorAttr = defaultColorAttr;
                        }
                        else {
                            alpha = defaultAlpha;
                            mode = tintMode;
                            colorAttr = defaultColorAttr;
                            tinted = 1;
                        }
                    }
                    if (tinted != 0) {
                        android.graphics.drawable.Drawable mutate = drawable;
                        // The drawable is mutated only when d5.a returns true. mutate gives a
                        // drawable its own state, so the filter does not reach other drawables
                        // that share it.
                        if (d5.a(drawable)) {
                            mutate = drawable.mutate();
                        }
                        mutate.setColorFilter(DrawableManager.createTintFilter(ThemeColors.getThemeAttrColor(context, colorAttr), mode));
                        // -1 means leave alpha alone; only the id u branch sets a real value.
                        if (alpha != -1) {
                            mutate.setAlpha(alpha);
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public PorterDuff.Mode getTintMode(final int resId) {
                    PorterDuff.Mode multiply = null;
                    if (resId == AttrIds.H) {
                        multiply = PorterDuff.Mode.MULTIPLY;
                    }
                    return multiply;
                }

                @Override
                public boolean applyLayerTint(final Context context, final int resId, final android.graphics.drawable.Drawable drawable) {
                    android.graphics.drawable.Drawable target;
                    int color;
                    if (resId == AttrIds.C) {
                        final LayerDrawable layerDrawable = (LayerDrawable)drawable;
                        this.applyTint(layerDrawable.findDrawableByLayerId(16908288), ThemeColors.getThemeAttrColor(context, ThemeAttrs.x), DrawableManager.getTintMode());
                        this.applyTint(layerDrawable.findDrawableByLayerId(16908303), ThemeColors.getThemeAttrColor(context, ThemeAttrs.x), DrawableManager.getTintMode());
                        target = layerDrawable.findDrawableByLayerId(16908301);
                        color = ThemeColors.getThemeAttrColor(context, ThemeAttrs.v);
                    }
                    else {
                        if (resId != AttrIds.y && resId != AttrIds.x && resId != AttrIds.z) {
                            return false;
                        }
                        final LayerDrawable layerDrawable2 = (LayerDrawable)drawable;
                        this.applyTint(layerDrawable2.findDrawableByLayerId(16908288), ThemeColors.getDisabledThemeAttrColor(context, ThemeAttrs.x), DrawableManager.getTintMode());
                        this.applyTint(layerDrawable2.findDrawableByLayerId(16908303), ThemeColors.getThemeAttrColor(context, ThemeAttrs.v), DrawableManager.getTintMode());
                        target = layerDrawable2.findDrawableByLayerId(16908301);
                        color = ThemeColors.getThemeAttrColor(context, ThemeAttrs.v);
                    }
                    // Both branches tint the third layer with theme attr v.
                    this.applyTint(target, color, DrawableManager.getTintMode());
                    return true;
                }

                // Scans the array in order and returns false for an empty array.
                public final boolean containsId(final int[] ids, final int resId) {
                    for (int i = 0; i < ids.length; ++i) {
                        if (ids[i] == resId) {
                            return true;
                        }
                    }
                    return false;
                }

                // The accent, default and inactive tints differ only in the base color they pass
                // to createTintList.
                public final ColorStateList createAccentTint(final Context context) {
                    return this.createTintList(context, ThemeColors.getThemeAttrColor(context, ThemeAttrs.u));
                }

                // A base of 0 is fully transparent, so the normal state of this list has no color.
                public final ColorStateList createDefaultTint(final Context context) {
                    return this.createTintList(context, 0);
                }

                public final ColorStateList createInactiveTint(final Context context) {
                    return this.createTintList(context, ThemeColors.getThemeAttrColor(context, ThemeAttrs.t));
                }

                // Builds a three-entry list for disabled, checked and every other state. If theme
                // attr y resolves to a stateful list, its disabled and default colors are reused.
                // Otherwise the disabled color comes from getDisabledThemeAttrColor and the
                // default from the plain attribute. Checked always uses theme attr v. The empty
                // set is placed last because a ColorStateList returns the first entry that
                // matches.
                public final ColorStateList createSwitchTint(final Context context) {
                    final int[][] states = new int[3][];
                    final int[] colors = new int[states.length];
                    final ColorStateList themeColors = ThemeColors.getThemeAttrColorStateList(context, ThemeAttrs.y);
                    if (themeColors != null && themeColors.isStateful()) {
                        states[0] = ThemeColors.DISABLED_STATE_SET;
                        colors[0] = themeColors.getColorForState(states[0], 0);
                        states[1] = ThemeColors.CHECKED_STATE_SET;
                        colors[1] = ThemeColors.getThemeAttrColor(context, ThemeAttrs.v);
                        states[2] = ThemeColors.EMPTY_STATE_SET;
                        colors[2] = themeColors.getDefaultColor();
                    }
                    else {
                        states[0] = ThemeColors.DISABLED_STATE_SET;
                        colors[0] = ThemeColors.getDisabledThemeAttrColor(context, ThemeAttrs.y);
                        states[1] = ThemeColors.CHECKED_STATE_SET;
                        colors[1] = ThemeColors.getThemeAttrColor(context, ThemeAttrs.v);
                        states[2] = ThemeColors.EMPTY_STATE_SET;
                        colors[2] = ThemeColors.getThemeAttrColor(context, ThemeAttrs.y);
                    }
                    return new ColorStateList(states, colors);
                }

                // Entries are matched in order, so disabled takes priority over pressed and
                // focused, and the empty set at the end catches everything else. Pressed and
                // focused share one color: the overlay attr w composited over the base color.
                public final ColorStateList createTintList(final Context context, final int baseColor) {
                    final int count = 4;
                    final int[][] states = new int[count][];
                    final int[] colors = new int[count];
                    final int overlayColor = ThemeColors.getThemeAttrColor(context, ThemeAttrs.w);
                    final int disabledColor = ThemeColors.getDisabledThemeAttrColor(context, ThemeAttrs.u);
                    states[0] = ThemeColors.DISABLED_STATE_SET;
                    colors[0] = disabledColor;
                    states[1] = ThemeColors.PRESSED_STATE_SET;
                    colors[1] = ColorBlend.compositeColors(overlayColor, baseColor);
                    states[2] = ThemeColors.FOCUSED_STATE_SET;
                    colors[2] = ColorBlend.compositeColors(overlayColor, baseColor);
                    states[3] = ThemeColors.EMPTY_STATE_SET;
                    colors[3] = baseColor;
                    return new ColorStateList(states, colors);
                }

                // Builds a three-layer drawable from the drawables for F and G, each square with a
                // side equal to the dimension resource in pixels. A source that is already a
                // BitmapDrawable of exactly that size is used as it is. Any other source is drawn
                // into a new ARGB_8888 bitmap of that size. For example, with a 16 px dimension
                // and a 24x24 source, the source is drawn into a fresh 16x16 bitmap.
                public final LayerDrawable createSeekTrack(final ResourceManager resourceManager, final Context context, final int dimenId) {
                    final int size;
                    final int pixelSize = size = context.getResources().getDimensionPixelSize(dimenId);
                    final android.graphics.drawable.Drawable primarySource = resourceManager.getDrawable(context, AttrIds.F);
                    final android.graphics.drawable.Drawable secondarySource = resourceManager.getDrawable(context, AttrIds.G);
                    BitmapDrawable bitmapDrawable;
                    BitmapDrawable bitmapDrawable2;
                    BitmapDrawable bitmapDrawable3;
                    layers: {
                        if (primarySource instanceof BitmapDrawable && primarySource.getIntrinsicWidth() == size && primarySource.getIntrinsicHeight() == size) {
                            bitmapDrawable2 = (BitmapDrawable)primarySource;
                            // The first layer keeps the original drawable, and the third wraps the
                            // same bitmap in a new BitmapDrawable, so the repeat tiling set below
                            // affects only the third layer.
                            bitmapDrawable = new BitmapDrawable(bitmapDrawable2.getBitmap());
                        }
                        else {
                            final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                            final Canvas canvas = new Canvas(bitmap);
                            primarySource.setBounds(0, 0, pixelSize, pixelSize);
                            primarySource.draw(canvas);
                            bitmapDrawable2 = new BitmapDrawable(bitmap);
                            // Two separate wrappers over one bitmap, again so that only the third
                            // layer tiles.
                            bitmapDrawable = new BitmapDrawable(bitmap);
                        }
                        // REPEAT tiles the square bitmap horizontally across the layer's bounds.
                        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                        if (secondarySource instanceof BitmapDrawable && secondarySource.getIntrinsicWidth() == pixelSize && secondarySource.getIntrinsicHeight() == pixelSize) {
                            bitmapDrawable3 = (BitmapDrawable)secondarySource;
                            // The labeled break skips the rendering below when the second source
                            // already has the right size.
                            break layers;
                        }
                        final Bitmap bitmap2 = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
                        final Canvas canvas2 = new Canvas(bitmap2);
                        secondarySource.setBounds(0, 0, pixelSize, pixelSize);
                        secondarySource.draw(canvas2);
                        bitmapDrawable3 = new BitmapDrawable(bitmap2);
                    }
                    // The layer order and the three ids set below must match what applyLayerTint
                    // looks up.
                    final LayerDrawable layerDrawable = new LayerDrawable(new android.graphics.drawable.Drawable[] { bitmapDrawable2, bitmapDrawable3, bitmapDrawable });
                    layerDrawable.setId(0, 16908288);
                    layerDrawable.setId(1, 16908303);
                    layerDrawable.setId(2, 16908301);
                    return layerDrawable;
                }

                // A null mode falls back to SRC_IN; as in applyColorFilter, the drawable is
                // mutated only when d5.a returns true.
                public final void applyTint(final android.graphics.drawable.Drawable drawable, final int color, PorterDuff.Mode tintMode) {
                    android.graphics.drawable.Drawable mutate = drawable;
                    if (d5.a(drawable)) {
                        mutate = drawable.mutate();
                    }
                    if (tintMode == null) {
                        tintMode = DrawableManager.getTintMode();
                    }
                    mutate.setColorFilter(DrawableManager.createTintFilter(color, tintMode));
                }
            });
        }
    }

    public synchronized android.graphics.drawable.Drawable getDrawable(final Context context, final int resId) {
        return this.resourceManager.getDrawable(context, resId);
    }

    /**
     * failIfNotKnown is passed unchanged to loadDrawable.
     */
    public synchronized android.graphics.drawable.Drawable getDrawableInflating(final Context context, final int resId, final boolean failIfNotKnown) {
        return this.resourceManager.loadDrawable(context, resId, failIfNotKnown);
    }

    public synchronized ColorStateList getColorStateList(final Context context, final int resId) {
        return this.resourceManager.getTintList(context, resId);
    }

    /**
     * Forwards to the ResourceManager; the manager's lock serializes this with the other instance
     * methods.
     */
    public synchronized void clearCaches(final Context context) {
        this.resourceManager.clearCaches(context);
    }
}
