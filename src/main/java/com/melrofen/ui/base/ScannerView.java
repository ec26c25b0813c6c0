package com.melrofen.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.melrofen.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overlay of the QR scanner: dims everything outside the scan frame, outlines the frame, shows the
 * candidate points the decoder reports (each for a moment) and, once a code is read, the frozen
 * result image inside the frame.
 */
public class ScannerView extends View {
    static final long POINT_LIFETIME_MS = 500;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect frame;
    private Rect framePreview;
    private Bitmap resultBitmap;
    private final List<Dot> points = new ArrayList<>();

    static final class Dot {
        final float x;
        final float y;
        final long time;

        Dot(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(0x80, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.scanner_result_dots));
        dotPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setFraming(Rect frame, Rect framePreview) {
        this.frame = frame;
        this.framePreview = framePreview;
        invalidate();
    }

    public void drawResultBitmap(Bitmap bitmap) {
        resultBitmap = bitmap;
        invalidate();
    }

    /**
     * A point in preview-frame pixels. The preview is landscape and the view portrait, so preview x
     * runs down the frame and preview y runs from right to left.
     */
    public void addResultPoint(ResultPoint point) {
        if (frame == null || framePreview == null) {
            return;
        }
        float scaleX = (float) frame.width() / framePreview.height();
        float scaleY = (float) frame.height() / framePreview.width();
        float x = frame.right - point.getY() * scaleX;
        float y = frame.top + point.getX() * scaleY;
        synchronized (points) {
            points.add(new Dot(x, y, System.currentTimeMillis()));
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, frame, null);
        } else {
            long now = System.currentTimeMillis();
            synchronized (points) {
                for (Iterator<Dot> it = points.iterator(); it.hasNext(); ) {
                    Dot dot = it.next();
                    if (now - dot.time > POINT_LIFETIME_MS) {
                        it.remove();
                    } else {
                        canvas.drawPoint(dot.x, dot.y, dotPaint);
                    }
                }
                if (!points.isEmpty()) {
                    postInvalidateDelayed(POINT_LIFETIME_MS);
                }
            }
        }
        canvas.drawRect(frame, framePaint);
    }
}
