package com.walletconnect;

import com.melrofen.api.service.EthereumService;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.EthereumAddressList;

/**
 * Every path is per coin. The {coin_code} segment is always filled from the coinCode argument.
 */
public interface CoinAddressApi {
    @t75("{coin_code}/user/balance/update")
    EthereumService.Balance updateBalance(@g85("coin_code") String coinCode, @h85("from_address") String fromAddress);

    @t75("{coin_code}/address/gen")
    CoinAddressInfo generateAddress(@g85("coin_code") String coinCode, @h85("memo") String memo);

    @t75("{coin_code}/address/list")
    EthereumAddressList listAddresses(@g85("coin_code") String coinCode, @h85("since_id") Integer sinceId);
}
