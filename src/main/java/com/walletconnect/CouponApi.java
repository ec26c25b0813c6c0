/*
 * Retrofit interface that fetches one coupon by its code with a GET request.
 */
package com.walletconnect;

import retrofit2.http.GET;
import retrofit2.http.Path;

import com.melrofen.model.coupon.Coupon;

public interface CouponApi {
    @GET("coupon/{coupon_code}")
    Coupon getCoupon(@Path("coupon_code") String couponCode);
}
