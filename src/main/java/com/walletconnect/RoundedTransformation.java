package com.walletconnect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds an image's corners with the given radius in dp.
 */
public class RoundedTransformation implements Transformation {
    public final int radiusDp;

    public RoundedTransformation(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        float radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "rounded-" + radiusDp;
    }
}
