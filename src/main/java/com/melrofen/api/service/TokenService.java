/*
 * Declares the Retrofit calls that list, search, update and delete tokens under a parent chain
 * code placed in the URL path, and TokenInfo, the token record Gson fills from those responses.
 * TokenInfo can also be built from a local Coin, which sets only the name, code, display code and
 * decimals. Its accessors add fallbacks: the display code falls back to the raw code, and missing
 * decimals are filled from AddressFormatter and then kept.
 */
package com.melrofen.api.service;

import com.google.gson.annotations.SerializedName;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.R;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AddressFormatter;
import com.walletconnect.CoinHelper;

import java.io.Serializable;
import java.util.List;

public interface TokenService {
	/**
	 * Retrofit drops a null sortNum from the query string, so the parameter is optional;
	 * searchTokens handles it the same way.
	 */
	@GET("{parent_code}/token/list")
	public List<TokenInfo> listTokens(@Path("parent_code") String parentCode, @Query("sort_num") Integer sortNum);

	@GET("{parent_code}/token/main/list")
	public List<TokenInfo> listMainTokens(@Path("parent_code") String parentCode);

	@GET("{parent_code}/token/search")
	public List<TokenInfo> searchTokens(@Path("parent_code") String parentCode, @Query("content") String content, @Query("sort_num") Integer sortNum);
	
	/**
	 * The coin code travels twice, in the path and as the coin_code form field, and the caller
	 * supplies both values.
	 */
	@POST("{parent_code}/token/{coin_code}")
	@FormUrlEncoded
	public BooleanResult updateToken(@Path("parent_code") String parentCode, @Path("coin_code") String coinCode, @Field("coin_code") String code);

	@DELETE("{parent_code}/token/{coin_code}")
	public BooleanResult deleteToken(@Path("parent_code") String parentCode, @Path("coin_code") String code);

	public static class TokenInfo implements Serializable {
		private int id;
		@SerializedName("coin_name")
		private String name;
		@SerializedName("coin_code")
		private String code;
		private String displayCode;
		@SerializedName("token_logo")
		private String iconUrl;
		private Integer unitDecimal;
		private int sortNum;
		@SerializedName("p_coin_code")
		private String parentCode;
		private String contractAddress;
		private int pricePrecision;
		private int reputation;
		private boolean status;
		private boolean isAdd;
		private String balanceStr;


		public TokenInfo() {
		}

		public TokenInfo(Coin coin) {
			name = coin.getName();
			code = coin.getCode();
			displayCode = Coin.getSimpleCode(coin.getCode());
			// Decimals come from the unit size: a unit of 100000000 gives log10 = 8, so 8.
			// Math.log10 is exact for powers of ten, and floor drops the fraction for other units.
			unitDecimal = (int) Math.floor(Math.log10(coin.getUnit().longValue()));
		}

		public int getId() {
			return id;
		}

		public String getBalanceStr() {
			return balanceStr;
		}

		public String getCode() {
			return code;
		}

		public String getContractAddress() {
			return contractAddress;
		}

		public String getDisplayCode() {
			return displayCode;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		/**
		 * Only reputation 2 maps to a drawable; every other value returns -1, which callers must
		 * treat as no icon.
		 */
		public int getReputationIcon() {
			if (reputation == 2) {
				return R.drawable.icon_token_self;
			} else {
				return -1;
			}
		}

		public String getName() {
			return name;
		}

		public String getShowCode() {
			return getDisplayCode() != null ? getDisplayCode() : getCode();
		}

		public int getSortNum() {
			return sortNum;
		}

		/**
		 * The default is written into the field itself, so later calls return it without asking
		 * AddressFormatter again.
		 */
		public int getUnitDecimal() {
			if (unitDecimal == null) {
				unitDecimal = AddressFormatter.getTokenDecimals();
			}
			return unitDecimal;
		}

		public boolean isSpecialCode() {
			return CoinHelper.isEth(code) || CoinHelper.isVns(code);
		}

		public boolean isAdd() {
			return isAdd;
		}

		public void setAdd(boolean add) {
			isAdd = add;
		}
	}
}
