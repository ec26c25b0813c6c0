package com.melrofen.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Address;
import com.melrofen.model.addressbook.AddressBook;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's address book on the app's server. coin_code may be left out of the list to get every
 * coin's entries; since_id pages through them (entries after that id).
 *
 */
public interface AddressBookService {
    @GET("user/address_book")
    List<AddressBook> listAddressBooks(@Query("coin_code") String coinCode, @Query("since_id") Long sinceId);

    @POST("user/address_book")
    @FormUrlEncoded
    AddressBook addAddressBook(@Field("address") String address, @Field("coin_code") String coinCode, @Field("name") String name);

    @PUT("user/address_book/{id}")
    @FormUrlEncoded
    BooleanResult updateAddressBook(@Path("id") long id, @Field("address") String address, @Field("coin_code") String coinCode,
                                    @Field("name") String name);

    @DELETE("user/address_book/{id}")
    BooleanResult deleteAddressBook(@Path("id") long id);

    /**
     * Saves an address with its note (alias) in the plain address list; coin_id may be left out.
     */
    @POST("user/address")
    @FormUrlEncoded
    BooleanResult addAddress(@Field("address") String address, @Field("coin_id") Integer coinId, @Field("alias") String alias);

    /**
     * The plain address list (addresses with their aliases) that addAddress saves to.
     */
    @GET("user/address")
    List<Address> listAddresses();
}
