package com.walletconnect;

import com.melrofen.api.service.BroadCastService;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;

import java.util.List;

/**
 * One pending extraction of detected assets: set by SendFlowController.startSend / startTokenSend
 * and filled in step by step (outputs, fee, commission, receiving user) until it is signed and sent.
 */
public class SendContext {
    public Coin coin;
    public Coin detectCoin;
    public TokenService.TokenInfo tokenInfo;
    public String address;
    public HDSeed.Path path;
    public int addressIndex;
    public AddressType addressType;
    public List<RawOut> outs;
    public FeeApi.FeeInfo feeInfo;
    public BroadCastService.DetectCommission commission;
    public User user;
    public long amount;

    public boolean isP2shP2wpkh() {
        return addressType == AddressType.P2SHP2WPKH;
    }
}
