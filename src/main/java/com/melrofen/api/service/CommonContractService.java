package com.melrofen.api.service;

import com.melrofen.model.CommonContract;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonContractService {
	/**
	 * The contracts the tools list offers for a chain, a page at a time after since_id (null for
	 * the first page).
	 */
	@GET("{coin_code}/contract/common")
	ArrayList<CommonContract> getCommonContracts(@Path("coin_code") String coinCode, @Query("since_id") Integer sinceId);

	/** Same endpoint as getCommonContracts. */
	@GET("{coin_code}/contract/common")
	ArrayList<CommonContract> getContracts(@Path("coin_code") String coinCode, @Query("since_id") Integer sinceId);
}
