package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.melrofen.api.renrenbit.service.PhotoType;

/**
 * The frame drawn over the camera preview; the photo is cropped to frameView. A document (id
 * card or bank card) gets a card-shaped frame, a hand-held photo a taller one.
 */
public class OverlayView extends FrameLayout {
    /** Width over height of an ID-1 card (85.6 x 54 mm). */
    public static final float CARD_RATIO = 85.6f / 54f;

    public final View frameView;

    public OverlayView(Context context) {
        super(context);
        frameView = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
        frameView.setBackground(border);
        addView(frameView, new LayoutParams(0, 0, Gravity.CENTER));
    }

    public void setup(PhotoType photoType, boolean documentFrame) {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        boolean card = documentFrame || photoType == PhotoType.Front || photoType == PhotoType.Back;
        int height = card ? (int) (width / CARD_RATIO) : width * 4 / 3;
        frameView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
    }
}
