package com.melrofen.image.glcrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

/**
 * The photo under the crop frame. The bitmap is scaled uniformly and centred; the image matrix
 * (scale and offset) is what the crop screen reads to map the frame back onto the bitmap.
 */
public class CropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private boolean zoomToFit;
    /** The crop frames drawn over the photo; they belong to the bitmap shown and go with it. */
    public final ArrayList<HighlightView> highlightViews = new ArrayList<>();

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** With zoomToFit a small bitmap is enlarged to fill the view; otherwise it is only shrunk. */
    public void setBitmap(Bitmap bitmap, boolean zoomToFit) {
        this.bitmap = bitmap;
        this.zoomToFit = zoomToFit;
        highlightViews.clear();
        setImageBitmap(bitmap);
        fit();
    }

    public void clear() {
        bitmap = null;
        highlightViews.clear();
        setImageDrawable(null);
    }

    public void addHighlightView(HighlightView highlightView) {
        highlightViews.add(highlightView);
        invalidate();
    }

    /** The zoom on top of the fitted size; the photo here is never zoomed by the user, so it is 1. */
    public float getScale() {
        return 1f;
    }

    /** Moves the photo so that it is centred along the given axes. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.mapRect(rect);
        float dx = horizontal ? (getWidth() - rect.width()) / 2f - rect.left : 0f;
        float dy = vertical ? (getHeight() - rect.height()) / 2f - rect.top : 0f;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView highlightView : highlightViews) {
            highlightView.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    private void fit() {
        int width = getWidth();
        int height = getHeight();
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (!zoomToFit) {
            scale = Math.min(scale, 1f);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }
}
