package com.melrofen.api.service;

import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.nervos.ClaimEventResult;

import java.io.Serializable;
import java.math.BigDecimal;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Nervos CKB anyone-can-pay cells: opening one for an address (the claim), and moving the balance
 * held under the older address format.
 */
public interface CkbAcpService {
	@GET("{coin_code}/acp/faucet")
	ClaimEventResult getClaimEvent(@Path("coin_code") String coinCode, @Query("address") String address);

	@POST("{coin_code}/acp/faucet")
	@FormUrlEncoded
	ClaimEventResult createClaimEvent(@Path("coin_code") String coinCode, @Field("address") String address);

	/**
	 * old_format is 1 for the balance under the old address format and 0 for the normal one.
	 */
	@GET("{coin_code}/acp/balance")
	OldBalance getOldBalance(@Path("coin_code") String coinCode, @Query("old_format") int oldFormat);

	/** The transaction that moves the whole balance of from_address. */
	@GET("{coin_code}/acp/tx/unsigned")
	OpUnsignedTx getUnsignedTx(@Path("coin_code") String coinCode, @Query("from_address") String fromAddress);

	@POST("{coin_code}/acp/tx/send")
	@FormUrlEncoded
	Void pushTx(@Path("coin_code") String coinCode, @Field("signed_tx") String signedTx, @Field("tx_data") String txData, @Field("from_address") String fromAddress);

	class OldBalance implements Serializable {
		/** In shannon (10^-8 CKB). */
		private long balance;
		/** Text shown after the amount, such as a note on cells that cannot move yet. */
		private String suffix;

		public long getBalance() {
			return balance;
		}

		/** The balance in CKB without trailing zeros, e.g. 150000000 gives "1.5". */
		public String getBalanceText() {
			return BigDecimal.valueOf(balance, 8).stripTrailingZeros().toPlainString();
		}

		public String getSuffix() {
			return suffix;
		}
	}
}
