package com.melrofen.bithd.api.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.io.Serializable;
import java.util.List;

/**
 * The password vault kept with the device: entries are stored encrypted by the device, each under
 * its own key index, so the server only ever holds cipher text.
 */
public interface PasswordService {

    /**
     * The key index the next entry is encrypted under.
     */
    @GET("bithd/password/index")
    Index getIndex();

    /**
     * id is empty for a new entry.
     */
    @POST("bithd/password")
    @FormUrlEncoded
    CreateResult createPassword(@Field("id") String id, @Field("pScope") String scope, @Field("pIdentity") String identity,
                                @Field("pIndex") int index, @Field("pNote") String note, @Field("pIv") String iv,
                                @Field("pHmac") String hmac, @Field("pCipher") String cipher);

    /**
     * One page of the user's entries, after lastId (-1 for the first page).
     */
    @GET("bithd/passwords")
    List<Password> getPasswords(@Query("lastId") long lastId);

    class Index implements Serializable {
        public int index;
    }

    class CreateResult implements Serializable {
    }

    /**
     * One vault entry: the site (scope), the user name there and a note.
     */
    class Password implements Serializable {
        public long pId;
        public String pScope;
        public String pIdentity;
        public String pNote;
        /**
         * The device's cipher parts and key index, as createPassword sends them.
         */
        public int pIndex;
        public String pIv;
        public String pHmac;
        public String pCipher;
        /**
         * When the entry was saved, in milliseconds.
         */
        public long pTime;
    }
}
