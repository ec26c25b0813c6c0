package com.melrofen.image.glcrop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame drawn over a CropImageView. The crop rectangle is kept in bitmap coordinates and
 * mapped to the screen through the image matrix when drawn.
 */
public class HighlightView {
    private final View context;
    private Matrix matrix;
    private Rect imageRect;
    private RectF cropRect;
    private boolean circle;
    private boolean maintainAspectRatio;
    private boolean focused;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public HighlightView(View context) {
        this.context = context;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        this.matrix = new Matrix(m);
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        this.circle = circle;
        this.maintainAspectRatio = maintainAspectRatio;
        context.invalidate();
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
        context.invalidate();
    }

    public boolean hasFocus() {
        return focused;
    }

    /** The crop area in bitmap coordinates. */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /** The crop area mapped onto the view. */
    public Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void draw(Canvas canvas) {
        if (cropRect == null || matrix == null) {
            return;
        }
        Rect frame = computeLayout();
        int width = context.getWidth();
        int height = context.getHeight();
        if (focused) {
            // Shade everything outside the frame.
            canvas.drawRect(0, 0, width, frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, width, height, shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, shadePaint);
        }
        if (circle) {
            canvas.drawOval(new RectF(frame), outlinePaint);
        } else {
            canvas.drawRect(frame, outlinePaint);
        }
    }
}
