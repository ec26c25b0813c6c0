package com.walletconnect;

import com.melrofen.model.Tx;
import com.melrofen.model.rosetta.RosettaAmount;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.model.rosetta.RosettaNetworkStatus;
import com.melrofen.model.rosetta.RosettaNonce;

import java.io.Serializable;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server's Rosetta gateway for a chain. metadata is the JSON of the network identifier the
 * request is about. (The paths of the endpoints added after getNetworkStatus can't be checked
 * against a server here.)
 */
public interface RosettaApi {
    @POST("{coin_code}/rosetta/network/status")
    @FormUrlEncoded
    RosettaNetworkStatus getNetworkStatus(@Path(value = "coin_code", encoded = true) String coinCode, @Field("metadata") String metadata);

    /** The networks the gateway serves for the chain. */
    @POST("{coin_code}/rosetta/network/list")
    @FormUrlEncoded
    NetworkList getNetworkList(@Path(value = "coin_code", encoded = true) String coinCode, @Field("metadata") String metadata);

    /** Construction metadata (the sender's nonce) and the suggested fee; metadata is a RosettaMetedata request. */
    @POST("{coin_code}/rosetta/construction/metadata")
    @FormUrlEncoded
    ConstructionMetadata getConstructionMetadata(@Path(value = "coin_code", encoded = true) String coinCode, @Field("metadata") String metadata);

    /** Broadcasts a signed transaction; the sent transaction is answered. */
    @POST("{coin_code}/rosetta/construction/submit")
    @FormUrlEncoded
    Tx submitTransaction(@Path(value = "coin_code", encoded = true) String coinCode, @Field("metadata") String metadata, @Field("signed_tx") String signedTx);

    class NetworkList implements Serializable {
        private List<RosettaNetwork> networkIdentifiers;

        public List<RosettaNetwork> getNetworkIdentifiers() {
            return networkIdentifiers;
        }
    }

    class ConstructionMetadata implements Serializable {
        private RosettaNonce metadata;
        private List<RosettaAmount> suggestedFee;

        public RosettaNonce getMetadata() {
            return metadata;
        }

        public List<RosettaAmount> getSuggestedFee() {
            return suggestedFee;
        }
    }
}
