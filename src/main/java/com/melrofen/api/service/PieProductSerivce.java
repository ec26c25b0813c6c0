package com.melrofen.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.PieStoreAddress;

import java.io.Serializable;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The store's paid products: transaction acceleration orders, shipping addresses and phone
 * coupons.
 */
public interface PieProductSerivce {
	/**
	 * The transaction that pays an acceleration order from address; use_fee_limit asks the server
	 * to keep the fee within the order's limit.
	 */
	@GET("{coin_code}/tx/speedup/pay")
	TxService.TxSigningInfo getTxSigningInfo(@Path("coin_code") String coinCode, @Query("order_id") long orderId, @Query("address") String address, @Query("use_fee_limit") boolean useFeeLimit);

	/** Sends the signed payment of an order (hex). */
	@POST("{coin_code}/tx/speedup/pay")
	@FormUrlEncoded
	BooleanResult sendSignedTx(@Path("coin_code") String coinCode, @Field("order_id") long orderId, @Field("address") String address, @Field("signed_tx") String signedTx);

	/** Same endpoint as sendSignedTx, with the nonce the payment was signed with. */
	@POST("{coin_code}/tx/speedup/pay")
	@FormUrlEncoded
	BooleanResult accelerateOrder(@Path("coin_code") String coinCode, @Field("order_id") long orderId, @Field("nonce") long nonce, @Field("signed_tx") String signedTx);

	/** The purchases of one product (e.g. acceleration packages bought). */
	@GET("product/{product_id}/purchases")
	List<com.melrofen.model.PiePurchase> getPurchases(@Path("product_id") int productId);

	/** One purchase (order) of a product. */
	@GET("product/{product_id}/purchases/{order_id}")
	com.melrofen.model.PiePurchase getPurchase(@Path("product_id") int productId, @Path("order_id") int orderId);

	/** A page of shipping addresses after since_id (null for the first page). */
	@GET("product/store/address")
	List<PieStoreAddress> getAddresses(@Query("since_id") Integer sinceId);

	/** Adds a shipping address: who receives it, where, and the line under them (a phone). */
	@POST("product/store/address")
	@FormUrlEncoded
	PieStoreAddress addAddress(@Field("name") String name, @Field("address") String address, @Field("subtitle") String subtitle);

	@DELETE("product/store/address/{address_id}")
	BooleanResult deleteAddress(@Path("address_id") int addressId);

	/** The coupon a phone number may use. */
	@GET("product/coupon/phone/verify")
	VerifyPhoneCoupon verifyPhone(@Query("phone") String phone);

	class VerifyPhoneCoupon implements Serializable {
		private String phone;

		/** The phone number the coupon was checked against, kept with it for the next screen. */
		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
