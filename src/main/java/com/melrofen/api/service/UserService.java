/*
 * Declares the Retrofit endpoints the wallet uses for its account backend: sign-up, restore and
 * login with xpubs and signatures, phone binding with verification codes, key import, address
 * generation, notices, invitations, lottery, currency and coin configuration. Gson decodes each
 * response into the nested result classes or into models defined elsewhere in the app.
 * RegisterResult keeps the address the server registered and can re-derive it from an HDSeed to
 * confirm that the seed matches. Notice reads the server clock offset from User.getCurrentUser to
 * decide when it starts and expires, and takes its text from LanguageString according to the app's
 * language resource.
 */
package com.melrofen.api.service;

import retrofit2.Call;

import com.google.gson.annotations.SerializedName;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.CoinMinerFee;
import com.melrofen.model.Country;
import com.melrofen.model.Currency;
import com.melrofen.model.MessageSignature;
import com.melrofen.model.MnemonicCheckTime;
import com.melrofen.model.MyAddress;
import com.melrofen.model.OfficialValidationResult;
import com.melrofen.model.PandaPhones;
import com.melrofen.model.TransferUser;
import com.melrofen.model.User;
import com.melrofen.model.Version;
import com.melrofen.model.coupon.GiftItem;
import com.melrofen.model.coupon.ShareContent;
import com.melrofen.model.coupon.ShareSwitchResult;
import com.melrofen.model.notice.CoinSystemNotice;
import com.melrofen.model.user.ViewMnemonicLog;
import com.melrofen.util.ExceptionsUtil;
import com.melrofen.util.Utils;
import com.walletconnect.CoinThemes;
import com.google.gson.JsonArray;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Most methods declare the decoded model itself as their return type, which depends on the call
 * adapter the Retrofit client is built with; loginAsync, getUserAsync, verifyPhone and
 * verifyPhoneLogin return Call, so the caller chooses between execute and enqueue.
 */
public interface UserService {
	/** Whether a seed display code is valid for the user. */
	@GET("user/seed/display/code/check")
	public BooleanResult checkSeedDisplayCode(@Query("code") String code);
	/** Whether the user's address of the coin is verified. */
	@GET("user/coin/{coin_code}/verify/status")
	public BooleanResult getCoinVerifyStatus(@Path("coin_code") String coinCode);

	/** Redeems a redeem code for the coins it holds. */
	@FormUrlEncoded
	@POST("user/redeem")
	public com.melrofen.model.redeem.RedeemResult redeem(@Field("code") String code);

	/**
	 * The three profile values go as named parts, while file is a prebuilt MultipartBody.Part that
	 * carries its own part name and body.
	 */
	@POST("user")
	@Multipart
	public User updateUser(@Part("user_name") String userName, @Part("real_name") String realName, @Part("gender") Integer gender, @Part MultipartBody.Part file);

	@GET("version/{device}")
	public Version getVersion(@Path("device") int device, @Query("status") int status);

	/**
	 * The verification code is sent with the number, and isDefault and requestCookie go as integer
	 * flags; the response describes the bound phone.
	 */
	@POST("user/phone")
	@FormUrlEncoded
	public PandaPhones bindPhone(@Field("country_code") String countryCode, @Field("phone_no") String phoneNo, @Field("verify_code") String code, @Field("is_default") int isDefault, @Field("request_cookie") int requestCookie);

	/**
	 * The phone is addressed by its server id in the path, and the verification code goes as a
	 * query value here, while setDefaultPhone sends it as a form field.
	 */
	@DELETE("user/phone/delete/{phone_id}")
	public BooleanResult deletePhone(@Path("phone_id") int phoneId, @Query("verify_code") String code);

	@POST("user/phone/default/{phone_id}")
	@FormUrlEncoded
	public BooleanResult setDefaultPhone(@Path("phone_id") int phoneId, @Field("verify_code") String code);

	/**
	 * A null sinceId leaves the parameter out of the URL.
	 */
	@GET("user/phone")
	public List<PandaPhones> listPhones(@Query("since_id") Integer sinceId);

	/**
	 * The three send-code endpoints take the same two fields and differ only in their path suffix:
	 * default, delete or add.
	 */
	@POST("user/phone/verify/send/default")
	@FormUrlEncoded
	public BooleanResult sendDefaultPhoneCode(@Field("country_code") String countryCode, @Field("phone_no") String phoneNo);

	@POST("user/phone/verify/send/delete")
	@FormUrlEncoded
	public BooleanResult sendDeletePhoneCode(@Field("country_code") String countryCode, @Field("phone_no") String phoneNo);

	@POST("user/phone/verify/send/add")
	@FormUrlEncoded
	public BooleanResult sendAddPhoneCode(@Field("country_code") String countryCode, @Field("phone_no") String phoneNo);

	@POST("user/rrbit/cookie")
	@FormUrlEncoded
	public RegisterResult getRrbitCookie(@Field("verify_code") String code);

	@GET("customer/service/verify")
	public OfficialValidationResult getOfficialValidation(@Query("info") String cookie);

	/**
	 * content is marked encoded, so Retrofit sends it as given and the caller must already have
	 * form-encoded it; action is still encoded by Retrofit.
	 */
	@POST("user/action")
	@FormUrlEncoded
	public BooleanResult submitUserAction(@Field("action") String logData, @Field(value = "content", encoded = true) String content);

	@GET("user/key/last_show_date")
	public MnemonicCheckTime getMnemonicCheckTime(@Query("only_query") boolean onlyQuery);

	@GET("user/key/logs")
	public List<ViewMnemonicLog> listMnemonicLogs(@Query("since_id") Integer sinceId);

	@GET("user/import/existed")
	public BooleanResult checkImportedXpub(@Query("xpub") String xpub);

	@DELETE("{coin}/import/key")
	public BooleanResult importKey(@Path("coin") String coinCode, @Query("password") String password, @Query("signature") String signature, @Query("address") String firstAddress);

	/**
	 * A null idx is left out of the form body, so the index is optional.
	 */
	@POST("{coin}/import/key")
	@FormUrlEncoded
	public BooleanResult importKeyWithXpub(@Path("coin") String coinCode, @Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature, @Field("alt_signature") String altSignature, @Field("idx") Integer idx);

	/**
	 * Same path shape as checkXpubExistByCode, but without an xpub query value.
	 */
	@GET("{coinCode}/xpub/exist")
	public BooleanResult checkXpubExist(@Path("coinCode") String coinCode);

	@GET("{coin_code}/xpub/exist")
	public BooleanResult checkXpubExistByCode(@Path("coin_code") String coinCode, @Query("xpub") String xpub);

	@POST("{coin}/account/import/other")
	@FormUrlEncoded
	public List<String> importOtherAccounts(@Path("coin") String coinCode, @Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature, @Field("alt_signature") String altSignature);

	@POST("eth/chain/add")
	@FormUrlEncoded
	public BooleanResult addEvmChain(@Field("host") String host, @Field("chain_id") long chainId, @Field("identifier") String identifier, @Field("symbol") String symbol, @Field("explorer") String explorer);

	@GET("user/coin/balance")
	public List<CoinBalance> listCoinBalances();

	@GET("currency")
	public List<ExchangeRate> listExchangeRates();

	@GET("ex/otc/coins")
	public ExOtcCoinCodes getExOtcCoinCodes();

	@POST("user/p2tr")
	@FormUrlEncoded
	public RegisterResult registerP2tr(@Field("password") String password, @Field("signature") String signature, @Field("P2TR_signature") String p2trSignature, @Field("P2TR_xpub") String p2trXpub);

	@GET("currency/default")
	public DefaultRateCurrency getDefaultRateCurrency();

	/** The running lottery activity (Easter games). */
	@GET("lottery/activity")
	public com.melrofen.model.lottery.LotteryActivity getLotteryActivity();

	/** The last lottery draw, the user's prize in it, and the user's tickets for the next one. */
	@GET("lottery/ticket")
	public com.melrofen.model.lottery.LotteryTicket getLotteryTicket();

	/** A page (from 1) of the user's lottery tickets. */
	@GET("lottery/tickets")
	public com.melrofen.model.lottery.LotteryTicketInfo getLotteryTickets(@Query("page") int page);

	/** A page (from 1) of past winning codes, newest first. */
	@GET("lottery/winning/codes")
	public List<com.melrofen.model.lottery.LotteryTicket.LastWiningCode> getLotteryWinningCodes(@Query("page") int page);

	@POST("user/address/type/default")
	@FormUrlEncoded
	public BooleanResult setDefaultAddressType(@Field("default_address_type") int defaultAddressType);

	@POST("user/config/reuse_address")
	@FormUrlEncoded
	public BooleanResult setReuseAddress(@Field("value") int value);

	@POST("user/otc/online/status")
	@FormUrlEncoded
	public BooleanResult setOtcOnlineStatus(@Field("otc_online_status") int otcOnlineStatus);

	@POST("user/xpub/extra")
	@FormUrlEncoded
	public BooleanResult updateXpubExtra(@Field("xpub_extra") String xpubExtra);

	/**
	 * login, loginWithAccount and loginAsync all post to the same endpoint; loginWithAccount adds
	 * the account field, and loginAsync returns a Call instead of the decoded User.
	 */
	@POST("{coin}/auth/login")
	@FormUrlEncoded
	public User login(@Path("coin") String coinCode, @Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature, @Field("alt_signature") String altSignature);

	@POST("{coin}/auth/login")
	@FormUrlEncoded
	public User loginWithAccount(@Path("coin") String coinCode, @Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature, @Field("alt_signature") String altSignature, @Field("account") String account);

	/**
	 * Same nonce request with and without a coin prefix in the path; getLoginNonceNoCoin calls
	 * auth/login/nonce at the root.
	 */
	@GET("{coin}/auth/login/nonce")
	public NonceResult getLoginNonce(@Path("coin") String coinCode, @Query("xpub") String xpub);

	@GET("auth/login/nonce")
	public NonceResult getLoginNonceNoCoin(@Query("xpub") String xpub);

	@POST("{coin}/auth/login")
	@FormUrlEncoded
	public Call<User> loginAsync(@Path("coin") String coinCode, @Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature, @Field("alt_signature") String altSignature);

	@GET("{coin}user")
	public Call<User> getUserAsync();

	@GET("user")
	public User getUser();

	/**
	 * The coin code is inserted unescaped and directly before user, so it includes its own slash:
	 * eth/ gives eth/user.
	 */
	@GET("{coin_code}user")
	public User getUser(@Path(value = "coin_code", encoded = true) String code, @Query("melrofen_token") String token);

	/** The account's Oasis escrows, one entry per validator. */
	@GET("{coin_code}user/escrows")
	public java.util.List<com.melrofen.model.oasis.OasisValidator> getEscrows(@Path(value = "coin_code", encoded = true) String code, @Query("melrofen_token") String token);

	/** The chain's Oasis validators. */
	@GET("{coin_code}validators")
	public java.util.List<com.melrofen.model.oasis.OasisValidator> getValidators(@Path(value = "coin_code", encoded = true) String code);

	@GET("user/{user_id}")
	public TransferUser getTransferUser(@Path("user_id") long userId);

	/**
	 * A null addressType is left out of the query.
	 */
	@GET("{coin_code}user/address/next")
	public GenerateResult generateAddress(@Path(value = "coin_code", encoded = true) String code, @Query("address_type") Integer addressType);

	/**
	 * The signed transaction hex and the target contract address travel as query values of a GET,
	 * together with the host and the isDapp flag.
	 */
	@GET("eth/chain/{chain_id}/tx/send")
	public BooleanResult sendTransaction(@Path("chain_id") long chainId, @Query("host") String host, @Query("from_address") String fromAddress, @Query("to") String contractAddress, @Query("transaction") String txHex, @Query("is_dapp") boolean isDapp);

	/**
	 * The phoneNo argument is sent under the form key uid.
	 */
	@POST("user/close")
	@FormUrlEncoded
	public BooleanResult closeUserByUid(@Field("uid") String phoneNo);

	@GET("user/close")
	public BooleanResult closeUser();

	/** Ends the phone's signed-in session before a new wallet is created on it. */
	@POST("auth/logout")
	public BooleanResult logout();

	@POST("user/kyc/delete")
	@FormUrlEncoded
	public BooleanResult deleteKyc(@Field("user_id") int userId);

	@POST("auth/register")
	@FormUrlEncoded
	RegisterResult registerAuth(@Field("n") String xpub,
	                            @Field("l") String xpubHash,
	                            @Field("m") String extendedBch,
	                            @Field("q") String signduType,
	                            @Field("v") String nonce,
	                            @Field("p") String verificationCode,
	                            @Field("t") String userName,
	                            @Field("x") String otcOnlineStatus,
	                            @Field("r") String p2shp2wpkhSignature,
	                            @Field("w") int oauthPlatform,
	                            @Field("o") String firstPassword,
	                            @Field("e") String secondPassword,
	                            @Field("d") String tokenKey,
	                            @Field("c") String macDomain,
	                            @Field("g") String socialHash,
	                            @Field("f") String coupon

	);

	/**
	 * The letters here are independent of registerAuth: o, e, d, c, g and f carry other values
	 * than they do in registerAuth.
	 */
	@POST("auth/restore")
	@FormUrlEncoded
	RegisterResult restoreAuth(@Field("j") String xpub,
	                           @Field("h") String xpubHash,
	                           @Field("i") String extendedBch,
	                           @Field("o") String signduType,
	                           @Field("e") String nonce,
	                           @Field("d") String verificationCode,
	                           @Field("c") String firstPassword,
	                           @Field("g") String secondPassword,
	                           @Field("f") String tokenKey
	);

	/**
	 * registerP2tr, registerP2shp2wpkh and registerP2wpkh each post the password and signature
	 * with one address type's xpub and signature, under field names prefixed by that type.
	 */
	@POST("user/p2shp2wpkh")
	@FormUrlEncoded
	public RegisterResult registerP2shp2wpkh(@Field("password") String firstPassword, @Field("signature") String firstSignature, @Field("P2SHP2WPKH_signature") String p2shP2wpkhSignature, @Field("P2SHP2WPKH_xpub") String p2shP2wpkhXpub);

	@POST("user/p2wpkh")
	@FormUrlEncoded
	public RegisterResult registerP2wpkh(@Field("password") String password, @Field("signature") String signature, @Field("P2WPKH_signature") String p2wpkhSignature, @Field("P2WPKH_xpub") String p2wpkhXpub);

	@GET("message/signature/1")
	MessageSignature getMessageSignature();

	@GET("message/signature/2")
	MessageSignature getMessageSignatureV2();

	@GET("notice")
	ArrayList<Notice> listNotices();

	@GET("notice/list")
	List<CoinSystemNotice> listNoticeList();

	@GET("country")
	ArrayList<Country> listCountries();

	@POST("auth/verify/phone")
	@FormUrlEncoded
	Call<BooleanResult> verifyPhone(@Field("phone") String phone);

	@POST("auth/verify/phone/login")
	@FormUrlEncoded
	Call<RegisterResult> verifyPhoneLogin(@Field("phone") String phone, @Field("phone_code") String code, @Field("password") String password);

	/**
	 * Posts to the same path that getMessageSignatureV2 reads with GET.
	 */
	@POST("message/signature/2")
	@FormUrlEncoded
	public BooleanResult verifySignature(@Field("message") String message, @Field("signature") String signature);

	@GET("user/name/{name}/availability")
	public BooleanResult checkNameAvailability(@Path("name") String name);

	@GET("{coin}user")
	User getUserByCoinToken(@Query("melrofen_token") String token);

	/**
	 * Unlike getUser(code, token), this path already has the slash: eth gives eth/user, and eth/
	 * would give eth//user.
	 */
	@GET("{coin}/user")
	User getUserByCoinEncoded(@Path(value = "coin", encoded = true) String path, @Query("melrofen_token") String token);

	@POST("invite/user/share")
	@FormUrlEncoded
	public ShareContent shareInviteContent(@Field("account_name") String accountName, @Field("activity_id") int activityId);

	/**
	 * status is always sent; a null sinceId is omitted.
	 */
	@GET("invite/user/gift/list")
	public List<GiftItem> listGiftItems(@Query("status") int status, @Query("since_id") Long sinceId);

	@GET("invite/user/control")
	public ShareSwitchResult getInviteControl(@Query("control_key") String id);

	/** The user's invitation numbers and link. */
	@GET("invite/user/summary")
	public InviteSummary getInviteSummary();

	/** Rewards the user got from invitations. */
	@GET("invite/user/income")
	public List<com.melrofen.model.MyInvitation.MyInvitationTxList> listInviteIncome();

	/** Users the user invited, with what each brought. */
	@GET("invite/user/invitees")
	public List<com.melrofen.model.MyInvitation.MyInvitationTxList> listInvitees();

	/**
	 * The coin configuration comes back as a raw JsonArray that the caller parses itself.
	 */
	@GET("coin/mine")
	public JsonArray getCoinMine();

	@GET("coin/mine/hash")
	public CoinConfigureJsonHash getCoinConfigureHash();

	@GET("coins/support/info")
	public CheckCoinSupport checkCoinSupport(@Query("coin_code") String coinCode);

	@GET("system/config/token_miner_fee_evms")
	CoinMinerFee getMinerFeeEvms();

	@GET("system/config/token_miner_fee_support_codes")
	CoinMinerFee getTokenMinerFeeSupport();

	@GET("system/config/cosmos_network")
	CosmosChainId getCosmosChainId(@Query("coin_code") String coinCode);

	/**
	 * Returned by register, restore, phone login and the address-type registrations. user_id,
	 * cookie and otc_online_status are mapped explicitly; the other fields use Gson's naming
	 * policy. address and receivingIndex describe the receiving address, and addresses optionally
	 * lists all addresses with their types.
	 */
	static class RegisterResult implements Serializable {
		@SerializedName("user_id")
		private int id;
		private String userName;

		@SerializedName("cookie")
		private String cookie;

		private String token;

		@SerializedName("otc_online_status")
		private int otcOnlineStatus;

		private String address;
		private int receivingIndex;

		private List<MyAddress> addresses;
		private Integer isBithd;

		private String nickname;
		private String avatar;
		@SerializedName("invite_code")
		private String inviteCode;
		@SerializedName("register_time")
		private long registerTime;
		private int level;

		public String getNickname() {
			return nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getInviteCode() {
			return inviteCode;
		}

		public long getRegisterTime() {
			return registerTime;
		}

		public int getLevel() {
			return level;
		}

		public String getAddress() {
			return address;
		}

		public String getCookie() {
			return cookie;
		}

		/**
		 * Looks up the entry whose address equals the top-level address. Without a list, or
		 * without a matching entry, the result is AddressType.Normal.
		 */
		public AddressType getAddressType() {
			if (addresses != null) {
				for (MyAddress myAddress : addresses) {
					if (myAddress.getAddress().equals(address)) {
						return myAddress.getAddressType();
					}
				}
			}
			return AddressType.Normal;

		}

		/**
		 * Each address becomes "address,typeValue,index", and entries are joined by "&". For
		 * example, A with type 1, index 0 and B with type 2, index 3 give "A,1,0&B,2,3". Without a
		 * list, the single entry uses type 0 and receivingIndex, and a null address prints as
		 * "null".
		 */
		public String getAddressesString() {
			String ret = "";
			if (addresses != null && addresses.size() > 0) {
				for (int i = 0; i < addresses.size(); i++) {
					MyAddress myAddress = addresses.get(i);
					ret = String.format(ret + myAddress.getAddress() + "," + String.valueOf(myAddress.getAddressType().getValue()) + "," + String.valueOf(myAddress.getIndex()));
					if (i < addresses.size() - 1) {
						ret = String.format(ret + "&");
					}
				}
			} else {
				ret = String.format(address + "," + String.valueOf(0) + "," + String.valueOf(receivingIndex));
			}
			return ret;
		}

		public String getUserName() {
			return userName;
		}

		public int getId() {
			return id;
		}

		/**
		 * True only when the server sent the field and it equals 0; a missing field gives false.
		 */
		public boolean isBithd() {
			return isBithd != null && isBithd == 0;
		}

		public boolean isOtcOnline() {
			return otcOnlineStatus > 0;
		}

		public int getReceivingIndex() {
			return receivingIndex;
		}

		public String getToken() {
			return token;
		}

		/**
		 * Re-derives the BTC receiving address from the seed on the external chain at
		 * receivingIndex. The purpose account is chosen by getAddressType: P2SH-P2WPKH, P2WPKH or
		 * P2TR, and otherwise a plain key from the seed root with a legacy address. On a mismatch,
		 * both addresses, the path, the index and the theme coin are reported before returning
		 * false.
		 */
		public boolean verifySeed(HDSeed seed) {
			String address;
			if (getAddressType() == AddressType.P2SHP2WPKH) {
				address = seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2SHP2WPKH)
						.deriveKey(HDSeed.Path.External, getReceivingIndex())
						.toP2shP2wpkhAddress(Coin.BTC);
			} else if (getAddressType() == AddressType.P2WPKH) {
				address = seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
						.deriveKey(HDSeed.Path.External, getReceivingIndex())
						.toP2wpkhAddress(Coin.BTC);
			} else if (getAddressType() == AddressType.P2TR) {
				address = seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2TR)
						.deriveKey(HDSeed.Path.External, getReceivingIndex())
						.toP2trAddress(Coin.BTC);
			} else {
				address = seed.deriveKey(HDSeed.Path.External, getReceivingIndex()).toAddress();
			}
			if (!Utils.isEqual(address, getAddress())) {
				ExceptionsUtil.report(getAddress(), address, HDSeed.Path.External.value(), getReceivingIndex(), CoinThemes.getTheme().getCoin().getCode(), this.getClass().getName(), ExceptionsUtil.ExceptionsType.RecoverOrRegisterSeed);
			}
			return Utils.isEqual(address, getAddress());
		}
	}

	/**
	 * zh_CN and zh_TW map to the Chinese fields; en and ja match their field names. Any language
	 * the server omits stays null.
	 */
	static class LanguageString implements Serializable {
		private String en;
		@SerializedName("zh_CN")
		private String cn;

		@SerializedName("zh_TW")
		private String tw;

		private String ja;

		public String getCn() {
			return cn;
		}

		public String getEn() {
			return en;
		}

		public String getJa() {
			return ja;
		}

		/**
		 * The language comes from the localization_language_code string resource. zh_CN, zh_TW and
		 * ja pick their own text, and every other code falls back to English.
		 */
		public String getLocalized() {
			String lang = MelrofenApplication_.getInstance().getResources().getString(R.string.localization_language_code);
			if (lang.equals("zh_CN")) {
				return getCn();
			} else if (lang.equals("zh_TW")) {
				return getTw();
			} else if (lang.equals("ja")) {
				return getJa();
			} else {
				return getEn();
			}
		}

		public String getTw() {
			return tw;
		}
	}


	/**
	 * A server notice whose start and end are in seconds. Its type, localized title and picture
	 * URL decide whether it shows as an alert or as a picture.
	 */
	static class Notice implements Serializable {
		private String backgroundColor;
		private String foregroundColor;
		private long noticeId;
		private LanguageString title;
		private LanguageString content;
		private String url;
		private String pic;
		private String picUrl;
		private long startTimestamp;
		private long endTimestamp;
		private Type type;

		private String position;
		private boolean read;

		public long getNoticeId() {
			return noticeId;
		}

		public String getPosition() {
			return position;
		}

		/**
		 * Whether the user has already read this notice (the server's flag).
		 */
		public boolean isRead() {
			return read;
		}

		/**
		 * The body text in the app's language; "" without content.
		 */
		public String getLocalizedContent() {
			return content == null ? "" : content.getLocalized();
		}

		public String getPic() {
			return pic;
		}

		public String getPicUrl() {
			return picUrl;
		}

		/**
		 * Server time is the device clock in milliseconds plus the current user's offset (0
		 * without a user), divided by 1000. For example, end 1000 and adjusted now of 940500 ms
		 * give 1000 - 940 = 60 seconds.
		 */
		public long getRemainingSeconds() {
			long timeOffset = (User.getCurrentUser() == null) ? 0L : User.getCurrentUser().getServerTimeOffset();
			return endTimestamp - (new Date().getTime() + timeOffset) / 1000;
		}

		/**
		 * Unlike getLocalizedContent, there is no ja branch here, so an app set to ja gets the
		 * English title. A null title gives "".
		 */
		public String getLocalizedTitle() {
			if (title != null) {
				String lang = MelrofenApplication_.getInstance().getResources().getString(R.string.localization_language_code);
				if (lang.equals("zh_CN")) {
					return title.getCn();
				} else if (lang.equals("zh_TW")) {
					return title.getTw();
				} else {
					return title.getEn();
				}
			} else {
				return "";
			}
		}

		public Type getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}

		/**
		 * Needs type Alert, a non-empty title in the current language and an unexpired window;
		 * isPic applies the same rule to type Pic with a picture URL.
		 */
		public boolean isAlert() {
			return getType() != null && getType() == Type.Alert && !Utils.isEmpty(getLocalizedTitle()) && !isExpired();
		}

		public boolean isPic() {
			return getType() != null && getType() == Type.Pic && !Utils.isEmpty(getPicUrl()) && !isExpired();
		}

		/**
		 * A notice that has not started yet also counts as expired, so it is hidden both before
		 * its window and after it.
		 */
		public boolean isExpired() {
			return !isStarted() || getRemainingSeconds() <= 0;
		}

		/**
		 * Uses the same clock as getRemainingSeconds but is strict: with start 940 and an adjusted
		 * now of 940 seconds, the difference is 0 and the notice has not started.
		 */
		public boolean isStarted() {
			long timeOffset = (User.getCurrentUser() == null) ? 0L : User.getCurrentUser().getServerTimeOffset();
			return ((new Date().getTime() + timeOffset) / 1000 - startTimestamp) > 0;
		}

		/**
		 * Gson maps the lower-case JSON strings to these constants; an unknown string becomes
		 * null, so isAlert and isPic return false for it.
		 */
		public enum Type {
			@SerializedName("message") Message,
			@SerializedName("pic") Pic,
			@SerializedName("alert") Alert
		}
	}

	static class CoinConfigureJsonHash implements Serializable {
		private String coinsJsonHash;

		public String getCoinsJsonHash() {
			return coinsJsonHash;
		}
	}

	static class CoinBalance implements Serializable, Coin.CodedBalance {
		public String coinCode;
		private long balance;
		private String balanceStr;

		public String getCoinCode() {
			return coinCode;
		}


		/**
		 * A non-empty balanceStr wins because it can exceed a long, for example
		 * 123456789012345678901; a non-numeric string throws NumberFormatException. Otherwise the
		 * long balance is used.
		 */
		public BigInteger getBalanceBigInteger() {
			if (!Utils.isEmpty(balanceStr)) {
				return new BigInteger(balanceStr);
			} else {
				return BigInteger.valueOf(balance);
			}

		}

		public long getBalance() {
			return balance;
		}

		/**
		 * Contract-chain coins show balanceStr, or "0" when it is null; every other coin shows the
		 * long balance, even when balanceStr is set.
		 */
		public String getBalanceDisplay() {
			if (Coin.isContractChain(coinCode)) {
				return balanceStr == null ? "0" : balanceStr;
			} else {
				return String.valueOf(balance);
			}

		}
	}

	static class ExchangeRate implements Serializable {
		public String currencyCode;
		public double currencyRate;
	}

	static class ExOtcCoinCodes implements Serializable {
		public List<String> exOtcCoinCodes;

		public List<String> getExOtcCoinCodes() {
			return exOtcCoinCodes;
		}
	}

	static class GenerateResult implements Serializable {
		private String address;
		private int index;

		public String getAddress() {
			return address;
		}

		public int getIndex() {
			return index;
		}
	}

	static class NonceResult implements Serializable {
		private String nonce;

		public String getNonce() {
			return nonce;
		}
	}

	static class DefaultRateCurrency implements Serializable {
		private String currencyDefault;

		public String getCurrencyDefault() {
			return currencyDefault;
		}

		/**
		 * Compares case-insensitively with the USD code and requires currencyDefault to be
		 * non-null.
		 */
		public boolean isDefaultUsd() {
			return getCurrencyDefault().toLowerCase().equals(Currency.USD.currencyCode().toLowerCase());
		}
	}

	static class CheckCoinSupport implements Serializable {
		private String message;
		private String url;

		public String getMessage() {
			return message;
		}

		public String getUrl() {
			return url;
		}
	}

	static class CosmosChainId implements Serializable {
		/**
		 * The server sends the chain id under the key value.
		 */
		@SerializedName("value")
		private String chainId;

		public String getChainId() {
			return chainId;
		}
	}



	/** Invitation numbers: everyone invited, by level, the rewards in total, and the link to share. */
	public static class InviteSummary implements java.io.Serializable {
		private int total;
		private int oneLevelNumber;
		private int twoLevelNumber;
		private String totalAmount;
		private String inviteUrl;

		public int getTotal() {
			return total;
		}

		public int getOneLevelNumber() {
			return oneLevelNumber;
		}

		public int getTwoLevelNumber() {
			return twoLevelNumber;
		}

		public String getTotalAmount() {
			return totalAmount;
		}

		public String getInviteUrl() {
			return inviteUrl;
		}
	}
}
