package com.melrofen.image.glcrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo under the crop frame. The bitmap is scaled uniformly and centred; the image matrix
 * (scale and offset) is what the crop screen reads to map the frame back onto the bitmap.
 */
public class CropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private boolean zoomToFit;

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
        setImageBitmap(bitmap);
        fit();
    }

    public void clear() {
        bitmap = null;
        setImageDrawable(null);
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
