package com.walletconnect;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

import org.junit.Test;

import java.math.BigInteger;

/** The check before a Tron broadcast: what the transaction burns against the sender's TRX. */
public class TronResourceCheckTest {
    private static final TronChainParameterCache CACHE = new Gson().fromJson(
            "{\"bandwidthFee\":1000,\"createAccountFee\":1100000,\"multisigFee\":1000000}", TronChainParameterCache.class);

    private static String check(long freeBandwidth, long trxBalance, boolean newAccount, boolean multisig) {
        NetMessage net = new NetMessage(GrpcAPI$AccountNetMessage.newBuilder().setFreeNetLimit(600).setFreeNetUsed(600 - freeBandwidth).build(), 270);
        final String[] outcome = new String[1];
        HexUtils.checkResources(Coin.TRX.getCode(), BigInteger.valueOf(1_000_000), net, BigInteger.valueOf(trxBalance), newAccount, multisig, CACHE,
                new HexUtils.TronBroadcastListener() {
                    @Override
                    public void success() {
                        outcome[0] = "send";
                    }

                    @Override
                    public void onFailure() {
                        outcome[0] = "stop";
                    }
                });
        return outcome[0];
    }

    @Test
    public void bandwidthBeyondTheFreeShareIsPaidFromTheBalance() {
        assertEquals("send", check(270, 1_000_000, false, false));
        assertEquals("stop", check(269, 1_269_999, false, false));
        assertEquals("send", check(269, 1_270_000, false, false));
    }

    @Test
    public void newAccountAndMultisigFeesCountToo() {
        assertEquals("stop", check(600, 2_099_999, true, false));
        assertEquals("send", check(600, 2_100_000, true, false));
        assertEquals("stop", check(600, 1_999_999, false, true));
    }
}
