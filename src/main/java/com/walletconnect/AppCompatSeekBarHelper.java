/*
 * Extends the progress bar helper with the seek bar's thumb and a tick-mark drawable.
 * loadFromAttributes reads the thumb, the tick mark and the tick mark's tint from XML attributes.
 * setTickMark installs the tick mark and applyTickMarkTint tints it. The owning seek bar must
 * forward its draw, drawable-state and jump calls to drawTickMarks, drawableStateChanged and
 * jumpDrawablesToCurrentState. The thumb* fields hold the tick mark and its tint, not the seek
 * bar's thumb.
 */
package com.walletconnect;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AppCompatSeekBarHelper extends AppCompatProgressBarHelper
{

    /**
     * These are the tint list and mode for the tick mark; the has* flags record whether each was
     * given, and applyTickMarkTint applies only the ones that were.
     */
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;

    /**
     * This is the current tick-mark drawable, or null for none; applyTickMarkTint may replace it
     * with its tinted wrapper.
     */
    public Drawable thumbDrawable;

    public final SeekBar seekBar;

    public AppCompatSeekBarHelper(SeekBar view)
    {
        super(view);
        seekBar = view;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr)
    {
        super.loadFromAttributes(attrs, defStyleAttr);

        Context context = seekBar.getContext();
        StyledAttributes a = StyledAttributes.obtain(context,
                attrs, ResourceIds.SEEK_BAR, defStyleAttr, 0);
        ViewUtils.saveAttributeData(seekBar, seekBar.getContext(),
                ResourceIds.SEEK_BAR, attrs, a.getWrappedArray(),
                defStyleAttr, 0);

        final Drawable thumb = a.getDrawableIfKnown(ResourceIds.SEEK_BAR_THUMB);
        // The seek bar's thumb is replaced only when the attributes supplied a drawable, so the
        // existing thumb stays otherwise.
        if (thumb != null)
        {
            seekBar.setThumb(thumb);
        }

        setTickMark(a.getDrawable(ResourceIds.SEEK_BAR_TICK_MARK));

        if (a.hasValue(ResourceIds.SEEK_BAR_TICK_MARK_TINT_MODE))
        {
            // The current mode is passed as the default value for the parsed attribute.
            thumbTintMode = DrawableUtils.parseTintMode(
                    a.getInt(ResourceIds.SEEK_BAR_TICK_MARK_TINT_MODE, -1), thumbTintMode);
            hasThumbTintMode = true;
        }

        if (a.hasValue(ResourceIds.SEEK_BAR_TICK_MARK_TINT))
        {
            thumbTintList = a.getColorStateList(ResourceIds.SEEK_BAR_TICK_MARK_TINT);
            hasThumbTint = true;
        }

        // The attributes are recycled before tinting, because applyTickMarkTint only uses the
        // fields already copied out of them.
        a.recycle();

        applyTickMarkTint();
    }

    public final void applyTickMarkTint()
    {
        if (thumbDrawable != null
                && (hasThumbTint || hasThumbTintMode))
        {
            // mutate() gives the drawable its own state, so tinting does not change other
            // drawables loaded from the same resource; the wrapped result replaces the field.
            thumbDrawable = DrawableCompat.wrap(thumbDrawable.mutate());

            if (hasThumbTint)
            {
                DrawableCompat.setTintList(thumbDrawable, thumbTintList);
            }

            if (hasThumbTintMode)
            {
                DrawableCompat.setTintMode(thumbDrawable, thumbTintMode);
            }

            // The view's current state is re-applied so that a state-dependent tint list resolves
            // against it.
            if (thumbDrawable.isStateful())
            {
                thumbDrawable.setState(seekBar.getDrawableState());
            }
        }
    }

    // Draws the drawable once at every step position of the seek bar
    public void drawTickMarks(Canvas canvas)
    {
        if (thumbDrawable != null)
        {
            int count = seekBar.getMax();
            // Marks are drawn only when max is 2 or more; a max of 4 draws five marks, because i
            // runs from 0 to 4.
            if (count > 1)
            {
                int w = thumbDrawable.getIntrinsicWidth();
                int h = thumbDrawable.getIntrinsicHeight();
                // An unknown intrinsic size of -1 gives a 2-pixel box, while an 8x8 mark gets
                // bounds from -4 to 4, centred on the origin.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                thumbDrawable.setBounds(-halfW, -halfH, halfW, halfH);

                // For example, a width of 200 with padding of 10 on each side and a max of 4 gives
                // a spacing of 45, so the marks centre at x=10, 55, 100, 145 and 190.
                float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft()
                        - seekBar.getPaddingRight()) / ((float)count);
                final int saveCount = canvas.save();
                // The origin moves to the left padding at the vertical centre; each loop translate
                // then steps one interval, and restoreToCount undoes all of them.
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++)
                {
                    thumbDrawable.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public void drawableStateChanged()
    {
        Drawable progressDrawable = thumbDrawable;
        if (progressDrawable != null && progressDrawable.isStateful()) {
            // The view is invalidated only when setState reports that the drawable's appearance
            // changed.
            if (progressDrawable.setState(seekBar.getDrawableState())) {
                seekBar.invalidateDrawable(progressDrawable);
            }
        }
    }

    public void jumpDrawablesToCurrentState()
    {
        Drawable drawable = thumbDrawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    public void setTickMark(final Drawable thumb)
    {
        if (thumbDrawable != null)
        {
            // The old drawable is detached so that it no longer invalidates this seek bar.
            thumbDrawable.setCallback(null);
        }
        thumbDrawable = thumb;
        if (thumb != null)
        {
            // The seek bar becomes the callback so the drawable's invalidations redraw it, and
            // layout direction and state are matched before tinting.
            thumb.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(thumb,
                    ViewUtils.getLayoutDirection(seekBar));
            if (thumb.isStateful())
            {
                thumb.setState(seekBar.getDrawableState());
            }
            applyTickMarkTint();
        }
        // The view is redrawn even when the tick mark was cleared to null.
        seekBar.invalidate();
    }
}
