package com.walletconnect;

import com.melrofen.model.debank.DeBankProtocol;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The DeBank server named in the DeBank configuration (DeBankConfigCache.getServerUrl): the DeFi
 * protocols an address holds positions in on one chain.
 */
public interface DeBankService {
    @GET("v1/user/simple_protocol_list")
    List<DeBankProtocol> getSimpleProtocols(@Query("id") String address, @Query("chain_id") String chainId);

    /** One protocol with the address's portfolios in it. */
    @GET("v1/user/protocol")
    DeBankProtocol getProtocol(@Query("id") String address, @Query("protocol_id") String protocolId);
}
