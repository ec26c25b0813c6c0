package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.TxService;
import com.melrofen.model.tokenapproval.TokenApproval;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Token approvals (allowances) an address has granted on a chain, and revoking one. Paths of these
 * endpoints are worked out from their names and can't be checked against a server here.
 */
public interface ApprovalApi {
    /** A page of the address's approvals, after the one with pageIndex (null: the first page). */
    @GET("{chain_code}/approvals")
    List<TokenApproval> getApprovals(@Path("chain_code") String chainCode, @Query("address") String address, @Query("page_index") Integer pageIndex);

    /** The unsigned transaction that sets the spender's allowance of the token to amount. */
    @GET("{chain_code}/approval/revoke/tx")
    TxService.TxSigningInfo getRevokeTxInfo(@Path("chain_code") String chainCode, @Query("token_address") String tokenAddress, @Query("amount") String amount,
                                            @Query("address") String address, @Query("spender") String spender);

    /** Broadcasts the signed revoke transaction. */
    @POST("{chain_code}/approval/revoke/tx")
    @FormUrlEncoded
    BooleanResult sendSignedTx(@Path("chain_code") String chainCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx);
}
