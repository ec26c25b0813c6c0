package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;
import com.melrofen.model.ExtractOtherAssets.ExtractBtcUtxo;
import com.melrofen.model.importkey.AddrTxAddr;
import com.melrofen.model.importkey.BchAddrTx;
import com.melrofen.model.importkey.BchAddrTxResult;
import com.melrofen.model.importkey.BchUtxoResult;
import com.melrofen.model.importkey.BtcComUtxoResult;
import com.melrofen.model.importkey.MixUtxo;
import com.melrofen.model.importkey.OmniBalance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A block explorer's address lookups, built on the explorer's own base URL. (The paths can't be
 * checked against the explorers here; so far only the Bitcoin-fork output list its callers use.)
 *
 */
public interface BlockchainApi {
    /** The unspent outputs of an address on an Insight-style Bitcoin-fork explorer. */
    @GET("api/addr/{address}/utxo")
    List<ExtractBccUtxo> getBccUtxos(@Path("address") String address);

    /** One page of an address's unspent outputs (page counted from 1). */
    @GET("utxo/{address}")
    BtcComUtxoResult getBtcUtxos(@Path("address") String address, @Query("page") int page, @Query("pagesize") int pageSize);

    /** All unspent outputs of an address, unpaged. */
    @GET("utxo/{address}/all")
    ExtractBtcUtxo getBtcUtxos(@Path("address") String address);

    /** All unspent outputs of a multisig address, unpaged. */
    @GET("multisig/utxo/{address}")
    ExtractBtcUtxo getMultiSigUtxo(@Path("address") String address);

    @GET("dash/utxo/{address}")
    ExtractBtcUtxo getDashUtxos(@Path("address") String address);

    @GET("doge/utxo/{address}")
    ExtractBtcUtxo getDogeUtxos(@Path("address") String address);

    /** An address's Omni Layer balances; propertyId 31 is USDT. */
    @GET("omni/balance/{address}")
    OmniBalance getOmniBalance(@Path("address") String address, @Query("property_id") long propertyId);

    /** One page of a Bitcoin Cash-family address's outputs (page counted from 1). */
    @GET("utxo/{address}")
    BchUtxoResult getBchUtxos(@Path("address") String address, @Query("page") int page, @Query("pagesize") int pageSize);

    /** One page of outputs on the BCHA source, which counts pages from 0 and answers per address. */
    @GET("utxo/{address}")
    AddressUtxoPages getBchaUtxos(@Path("address") String address, @Query("page") int index, @Query("pagesize") int pageSize);

    /** Transaction counts and balances of the addresses in addrs (joined by the coin's separator). */
    @GET("addrs/{addrs}")
    BchAddrTxResult getBchAddrTxs(@Path("addrs") String addrs);

    @GET("addrs/{addrs}")
    List<AddrTxAddr> getAddrTxs(@Path("addrs") String addrs);

    @GET("multisig/addrs/{addrs}")
    AddrTxPage getMultiSigAddrTxs(@Path("addrs") String addrs);

    class AddrTxPage {
        private int code;
        private String message;
        private List<AddrTxAddr> data;

        public List<AddrTxAddr> getData() {
            return data == null ? new ArrayList<AddrTxAddr>() : data;
        }
    }

    /** A page of outputs keyed by address. */
    class AddressUtxoPages {
        private int code;
        private String message;
        private Map<String, List<ExtractBccUtxo>> data;

        /** The page of one address, in the form of the other Bitcoin Cash sources. */
        public BchUtxoResult forAddress(String address) {
            List<ExtractBccUtxo> outs = data == null ? null : data.get(address);
            return new BchUtxoResult(code, message, outs == null ? new ArrayList<ExtractBccUtxo>() : outs);
        }
    }

    /** Where the outputs of a coin are looked up, and how the lookups become spendable outputs. */
    class UtxoAdapter {
        /**
         * The source of a coin's outputs: the wallet server's path for the coin; "" for account-based
         * coins, which have none. (no explorer table stands in the code.)
         */
        public static String getUtxoHost(Coin coin, ArrayList<DeterministicKey> keys) {
            return getHost(coin);
        }

        /** The source of a coin's address lookups (as getUtxoHost). */
        public static String getHost(Coin coin) {
            if (coin == null || coin.isAccount()) {
                return "";
            }
            return ApiClient2.baseUrl + coin.getCoinPathCode().toLowerCase() + "/";
        }

        public static List<AddrTxAddr> fromBchAddrTxs(List<BchAddrTx> txs) {
            List<AddrTxAddr> addrs = new ArrayList<>();
            if (txs != null) {
                for (BchAddrTx tx : txs) {
                    addrs.add(new AddrTxAddr(tx.getAddress(), tx.getTxCount(), tx.getBalance()));
                }
            }
            return addrs;
        }

        public static List<AddrTxAddr> fromAddrTxs(List<AddrTxAddr> addrs) {
            return addrs == null ? new ArrayList<AddrTxAddr>() : addrs;
        }

        private static RawOut toRawOut(String value, String outSn, String script, String txHash) {
            RawOut out = new RawOut();
            out.setValue(value);
            out.setOutSn(outSn);
            out.setScript(CoinUtils.hexToBytes(script));
            // Explorers give the hash in display order; outputs hold it in wire order.
            out.setTxHash(CoinUtils.reverseBytes(CoinUtils.hexToBytes(txHash)));
            return out;
        }

        public static List<RawOut> fromBccUtxos(List<ExtractBccUtxo> utxos, DeterministicKey key) {
            List<RawOut> outs = new ArrayList<>();
            if (utxos == null) {
                return outs;
            }
            for (ExtractBccUtxo utxo : utxos) {
                RawOut out = toRawOut(utxo.getValue(), utxo.getOutSn(), utxo.getScript(), utxo.getTxHash());
                out.signingKey = key;
                outs.add(out);
            }
            return outs;
        }

        public static List<RawOut> fromBtcComUtxos(List<ExtractBccUtxo> utxos, DeterministicKey key) {
            return fromBccUtxos(utxos, key);
        }

        public static List<RawOut> fromBchUtxos(List<ExtractBccUtxo> utxos, DeterministicKey key) {
            return fromBccUtxos(utxos, key);
        }

        private static List<RawOut> fromBtcUtxo(ExtractBtcUtxo result, DeterministicKey key, ArrayList<DeterministicKey> keys) {
            List<RawOut> outs = new ArrayList<>();
            if (result == null || result.getUtxos() == null) {
                return outs;
            }
            for (ExtractBtcUtxo.BtcUtxo utxo : result.getUtxos()) {
                RawOut out = toRawOut(utxo.getValue(), utxo.getOutSn(), utxo.getScript(), utxo.getTxHash());
                out.signingKey = key;
                out.multiSigKeys = keys;
                outs.add(out);
            }
            return outs;
        }

        public static List<RawOut> fromMultiSigUtxo(ExtractBtcUtxo result, ArrayList<DeterministicKey> keys) {
            return fromBtcUtxo(result, null, keys);
        }

        public static List<RawOut> fromDashUtxo(ExtractBtcUtxo result, DeterministicKey key) {
            return fromBtcUtxo(result, key, null);
        }

        public static List<RawOut> fromDogeUtxo(ExtractBtcUtxo result, DeterministicKey key) {
            return fromBtcUtxo(result, key, null);
        }

        /** The server's mixed output; it has no local key, the server signs it (MixApi.signMixTx). */
        public static RawOut fromMixUtxo(MixUtxo utxo) {
            return toRawOut(utxo.getValue(), utxo.getOutSn(), utxo.getScript(), utxo.getTxHash());
        }
    }
}
