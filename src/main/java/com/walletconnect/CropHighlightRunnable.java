/*
 * Builds the crop highlight in two steps. run, on the worker thread from initHighlightView,
 * captures the crop view's image matrix and posts HighlightPostRunnable to the activity's handler.
 * That runnable calls createHighlightView on the UI thread to add a centered square HighlightView
 * over the current bitmap.
 */
package com.walletconnect;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.melrofen.image.glcrop.HighlightView;

public class CropHighlightRunnable implements Runnable {

    public final BaseCropActivity cropActivity;
    public Matrix imageMatrix;
    public float scale;


    public CropHighlightRunnable(BaseCropActivity activity) {
        this.cropActivity = activity;
        this.scale = 1F;
    }

    public static void runLayout(CropHighlightRunnable runnable) {
        runnable.createHighlightView();
    }

    public final void createHighlightView() {
        HighlightView hv = new HighlightView(BaseCropActivity.getCropView(cropActivity));
        final int width = BaseCropActivity.getBitmap(cropActivity).getWidth();
        final int height = BaseCropActivity.getBitmap(cropActivity).getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        // centered square crop area using the shorter side
        int cropWidth = Math.min(width, height);

        // The square's side is the shorter edge. For a 400x300 bitmap the side is 300, x is 50 and
        // y is 0, giving the rect from 50,0 to 350,300.
        int x = (width - cropWidth) / 2;
        int y = (height - cropWidth) / 2;

        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropWidth);
        hv.setup(imageMatrix, imageRect, cropRect, BaseCropActivity.isAlive(cropActivity), false);

        BaseCropActivity.getCropView(cropActivity).addHighlightView(hv);
    }

    public void run() {
        // The matrix captured here is the one createHighlightView later passes to setup.
        imageMatrix = BaseCropActivity.getCropView(cropActivity).getImageMatrix();
        scale = 1F / scale;

        BaseCropActivity.getHandler(cropActivity).post(new HighlightPostRunnable(this));
    }
}
