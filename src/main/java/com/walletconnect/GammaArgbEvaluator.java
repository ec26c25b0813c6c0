/*
 * Offers one shared evaluator, INSTANCE, for animating colors packed as ARGB ints.
 */
package com.walletconnect;

import android.animation.TypeEvaluator;

// Interpolates ARGB colors with the RGB channels in linear (gamma 2.2) space
public class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integers; any other type throws ClassCastException.
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 255) / 255.0f;
        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 255) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startInt >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startInt & 255) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((endInt >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endInt >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endInt & 255) / 255.0f, 2.2d);
        float a = startA + ((endA - startA) * fraction);
        // 0.4545... is 1/2.2, so this undoes the earlier power. For black to white at fraction
        // 0.5, each channel is 0.5^(1/2.2) ≈ 0.73, or about 186 rather than 128.
        float r = (float) Math.pow(startR + ((endR - startR) * fraction), 0.45454545454545453d);
        float g = (float) Math.pow(startG + ((endG - startG) * fraction), 0.45454545454545453d);
        float b = (float) Math.pow(startB + ((endB - startB) * fraction), 0.45454545454545453d);
        // Channels are rounded back to 0..255 and repacked. An alpha above 127 lands in the sign
        // bit, which is the usual int form of ARGB.
        int a2 = ((Math.round(a * 255.0f) << 24) | (Math.round(r * 255.0f) << 16)) | (Math.round(g * 255.0f) << 8);
        return Integer.valueOf(Math.round(b * 255.0f) | a2);
    }
}
