/*
 * Supplies a stateless bitmap transformation whose cache identity comes from a fixed byte key fed
 * into the digest.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Bitmap transformation that delegates to the center-inside scaling of {@link TransformationUtils}.
 */
public class CenterInsideTransformation extends BaseTransformation {
  public static final byte[] ID =
      "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CacheKey.CHARSET);

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(ID);
  }

  @Override
  public Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // Any two instances are equal because the class holds no state, so hashCode returns one fixed
    // value to stay consistent with equals.
    return o instanceof CenterInsideTransformation;
  }

  @Override
  public int hashCode() {
    return -670243078;
  }
}
