/*
 * Builds Typeface objects with the android.graphics.fonts Font and FontFamily APIs. Font-provider
 * results and font resource entries are loaded into one FontFamily, skipping entries that fail
 * with IOException. findBestFont then picks the member closest to the requested style, and that
 * style is given to CustomFallbackBuilder. Any other exception makes a factory method return null.
 * The stream and FontInfo selection entry points throw instead.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.walletconnect.FontContract.FontInfo;

import java.io.IOException;
import java.io.InputStream;

public class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {

    /**
     * The family is never empty here because FontFamily.Builder is always seeded with a font. The
     * linear scan keeps the first lowest score, so ties favour the earlier font.
     */
    public final Font findBestFont(FontFamily family, int style) {
        final boolean isBold = (style & Typeface.BOLD) != 0;
        final boolean isItalic = (style & Typeface.ITALIC) != 0;
        // The BOLD bit maps to weight 700; otherwise the target weight is 400.
        final int weight = isBold ? 700 : 400;

        final FontStyle desired = new FontStyle(weight, isItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        Font best = family.getFont(0);
        int bestScore = styleDistance(desired, best.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            final Font next = family.getFont(i);
            final int score = styleDistance(desired, next.getStyle());
            if (score < bestScore) {
                bestScore = score;
                best = next;
            }
        }
        return best;
    }

    /**
     * A slant mismatch costs 2, and weight costs one per full 100 of difference using integer
     * division. Example: desired 700 upright against 400 italic gives 2 + 3 = 5, against 600
     * upright gives 1, and against 650 upright gives 0.
     */
    public static int styleDistance(FontStyle desired, FontStyle current) {
        final int slant = desired.getSlant() == current.getSlant() ? 0 : 2;
        final int weight = Math.abs(desired.getWeight() - current.getWeight()) / 100;
        return slant + weight;
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontInfo[] fonts, int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontInfo font : fonts) {
                // Cancellation is forwarded to the resolver. The descriptor is closed when each
                // iteration ends, and a null descriptor skips that font.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
                    if (pfd == null) continue;
                    Font f = new Font.Builder(pfd).setWeight(font.getWeight()).setSlant(
                            font.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex()).build();
                    // The first font that loads seeds the builder and later ones are added.
                    // Exceptions other than IOException, including those thrown by the builders,
                    // reach the outer catch and return null.
                    if (builder == null) {
                        builder = new FontFamily.Builder(f);
                    } else {
                        builder.addFont(f);
                    }
                } catch (IOException e) {
                    // Continue on next font.
                }
            }
            if (builder == null) {
                // No font is loaded.
                return null;
            }
            final FontFamily family = builder.build();
            final Font bestFont = findBestFont(family, style);
            // The family itself serves as the fallback chain, and the chosen font's style selects
            // the default face.
            return new Typeface.CustomFallbackBuilder(family).setStyle(bestFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFamily(Context context,
                                              FontResourceParser.FontFamilyEntry familyEntry,
                                              Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            // Each entry also carries its variation settings. A failing entry is skipped the same
            // way as in createFromFontInfo.
            for (FontResourceParser.FontFileEntry entry : familyEntry.getEntries()) {
                try {
                    Font font = new Font.Builder(resources, entry.getResourceId())
                            .setWeight(entry.getWeight()).setSlant(
                                    entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.getTtcIndex()).setFontVariationSettings(entry.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // Continue on next font entry.
                }
            }
            if (builder == null) {
                // No font is loaded.
                return null;
            }
            final FontFamily family = builder.build();
            final Font bestFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family).setStyle(bestFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int id,
                                           String path, int style) {

        try {
            // Both the path and the requested style are ignored; the face uses the loaded font's
            // own style.
            final Font font = new Font.Builder(resources, id).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public FontInfo findBestInfo(FontInfo[] fonts, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
