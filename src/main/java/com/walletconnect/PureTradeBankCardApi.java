package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.BankCard;
import com.melrofen.model.puretrade.PureTradeBankCardType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's receiving accounts for fiat trades, and the kinds of account that can be added.
 * Paths follow the puretrade/ prefix of BankVideoApi; the exact paths are not known (nor those of the
 * added updateBankCard and deleteBankCard).
 */
public interface PureTradeBankCardApi {
    /** The user's accounts; type (the trade side, Sell or Buy) narrows them, null lists all. */
    @GET("puretrade/bank/cards")
    List<BankCard> listBankCards(@Query("type") String type);

    /** The kinds of receiving account the user may add. */
    @GET("puretrade/bank/card/types")
    ArrayList<PureTradeBankCardType> listBankCardTypes();

    /**
     * Creates (bank_card_id null) or updates a receiving account of the given kind (card_type_id)
     * for a trade side (type); the answer is the account as stored, with its id.
     */
    @POST("puretrade/bank/card")
    @FormUrlEncoded
    BankCard updateBankCard(@Field("bank_card_id") Integer bankCardId, @Field("card_type_id") Integer cardTypeId, @Field("type") String type, @Field("name") String name, @Field("bank") String bank, @Field("province") String province, @Field("city") String city, @Field("branch") String branch, @Field("sub_branch") String subBranch, @Field("bank_card_no") String bankCardNo, @Field("payment_method") Integer paymentMethod);

    @DELETE("puretrade/bank/card/{bank_card_id}")
    BooleanResult deleteBankCard(@Path("bank_card_id") int bankCardId);
}
