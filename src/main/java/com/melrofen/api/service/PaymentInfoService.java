package com.melrofen.api.service;

import com.melrofen.api.result.BankInfo;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's payment accounts (bank cards and other payment methods) for fiat trades.
 * Paths of added endpoints (listBankCards, updateBankTransfer, updateThirdParty, updateForeignBank, getBankInfo, listFieldOptions) can't be
 * checked against a server here.
 */
public interface PaymentInfoService {
	/** The user's payment accounts, those for one currency when currency_code is given. */
	@GET("payment/info")
	List<BankCard> listBankCards(@Query("currency_code") String currencyCode);

	@GET("payment/info/detail/{bank_card_id}")
	BankCard getCard(@Path("bank_card_id") int bankCardId);

	/**
	 * Creates a card when bank_card_id is null, else updates that card. The answer is the card as
	 * stored, with its id.
	 */
	@POST("payment/info")
	@FormUrlEncoded
	BankCard updateBankCard(@retrofit2.http.Field("bank_card_id") Integer bankCardId, @retrofit2.http.Field("image_url") String imageUrl, @retrofit2.http.Field("is_default") int isDefault, @retrofit2.http.Field("payment_method") AdPrice.PaymentMethod paymentMethod);

	/**
	 * Creates (bank_card_id null) or updates a bank transfer account: holder name, bank, province,
	 * city, branch, sub-branch and card number.
	 */
	@POST("payment/info")
	@FormUrlEncoded
	BankCard updateBankTransfer(@retrofit2.http.Field("bank_card_id") Integer bankCardId, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("bank") String bank, @retrofit2.http.Field("province") String province, @retrofit2.http.Field("city") String city, @retrofit2.http.Field("branch") String branch, @retrofit2.http.Field("sub_branch") String subBranch, @retrofit2.http.Field("bank_card_no") String bankCardNo, @retrofit2.http.Field("is_default") int isDefault, @retrofit2.http.Field("payment_method") AdPrice.PaymentMethod paymentMethod);

	/**
	 * Creates (bank_card_id null) or updates a third-party payment account (e.g. an e-wallet): holder
	 * name and account, for a country.
	 */
	@POST("payment/info")
	@FormUrlEncoded
	BankCard updateThirdParty(@retrofit2.http.Field("bank_card_id") Integer bankCardId, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("account") String account, @retrofit2.http.Field("country_code") String countryCode, @retrofit2.http.Field("is_default") int isDefault, @retrofit2.http.Field("payment_method") AdPrice.PaymentMethod paymentMethod);

	/**
	 * Creates (bank_card_id null) or updates a foreign bank account: recipient, account and card
	 * numbers, bank name, SWIFT code, bank address and branch.
	 */
	@POST("payment/info")
	@FormUrlEncoded
	BankCard updateForeignBank(@retrofit2.http.Field("bank_card_id") Integer bankCardId, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("account") String account, @retrofit2.http.Field("bank_card_no") String bankCardNo, @retrofit2.http.Field("bank") String bank, @retrofit2.http.Field("swift_code") String swiftCode, @retrofit2.http.Field("bank_address") String bankAddress, @retrofit2.http.Field("branch") String branch, @retrofit2.http.Field("country_code") String countryCode, @retrofit2.http.Field("is_default") int isDefault, @retrofit2.http.Field("payment_method") AdPrice.PaymentMethod paymentMethod);

	/** The bank a card number belongs to. */
	@GET("payment/bank/info")
	BankInfo getBankInfo(@Query("bank_card_no") String bankCardNo);

	/** The values the server offers for a form field (Field name), narrowed by what is typed so far. */
	@GET("payment/bank/options")
	List<String> listFieldOptions(@Query("field") String field, @Query("value") String value);

	@DELETE("payment/info/{bank_card_id}")
	BooleanResult deleteBankCard(@Path("bank_card_id") int bankCardId);

	/** Turns on the payment accounts for trading in the given currency. */
	@POST("payment/info/currency")
	@FormUrlEncoded
	BooleanResult setCurrency(@retrofit2.http.Field("currency_code") String currencyCode, @retrofit2.http.Field("sign_msg_bithd") String signMsgBithd);

	/** The fields of the bank account form whose values the server offers to complete. */
	enum Field {
		Bank, Province, City, Branch, SubBranch
	}
}
