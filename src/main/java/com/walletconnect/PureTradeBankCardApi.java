package com.walletconnect;

import com.melrofen.model.BankCard;
import com.melrofen.model.puretrade.PureTradeBankCardType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's receiving accounts for fiat trades, and the kinds of account that can be added.
 * Paths follow the puretrade/ prefix of BankVideoApi; the exact paths are not known.
 */
public interface PureTradeBankCardApi {
    /** The user's accounts; type (the trade side, Sell or Buy) narrows them, null lists all. */
    @GET("puretrade/bank/cards")
    List<BankCard> listBankCards(@Query("type") String type);

    /** The kinds of receiving account the user may add. */
    @GET("puretrade/bank/card/types")
    ArrayList<PureTradeBankCardType> listBankCardTypes();
}
