/*
 * Replacement span that sizes a glyph to the paint's font. getSize scales the glyph metadata's
 * width by the ratio of the font's line height to the glyph height, caches the scale and the
 * width, and copies the paint's metrics to the caller.
 */
package com.walletconnect;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan
{

    public final GlyphMetadata metadata;
    public final android.graphics.Paint.FontMetricsInt fontMetrics = new android.graphics.Paint.FontMetricsInt();
    public float scale;
    public short width;

    public EmojiSpan(GlyphMetadata glyphMetadata)
    {
        // Width stays -1 until getSize first runs, so getWidth reports -1 before then.
        width = -1;
        scale = 1.0F;
        Checks.checkNotNull(glyphMetadata, "metadata cannot be null");
        metadata = glyphMetadata;
    }

    public final GlyphMetadata getMetadata()
    {
        return metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence charsequence, int i, int j, android.graphics.Paint.FontMetricsInt fontmetricsint)
    {
        paint.getFontMetricsInt(fontMetrics);
        // Example: ascent -40 and descent 10 give 50, so a glyph 100 high and 120 wide gets scale
        // 0.5 and width 60, truncated to a short.
        scale = ((float)Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0F) / (float)metadata.getHeight();
        metadata.getHeight();
        width = (short)(int)(metadata.getWidth() * scale);
        // Handing back the paint's own metrics keeps the line height unchanged by the glyph.
        if (fontmetricsint != null)
        {
            fontmetricsint.ascent = fontMetrics.ascent;
            fontmetricsint.descent = fontMetrics.descent;
            fontmetricsint.top = fontMetrics.top;
            fontmetricsint.bottom = fontMetrics.bottom;
        }
        return width;
    }

    public final int getWidth()
    {
        return width;
    }
}
