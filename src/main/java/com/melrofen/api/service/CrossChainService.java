package com.melrofen.api.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CrossChainService {
	/**
	 * Relays one JSON-RPC request (jsonrpc, id, method, params) to the chain's node.
	 */
	@POST("{coin_code}/chain/rpc")
	StringResult ethCall(@Path("coin_code") String coinCode, @Body Map<String, Object> request);

	@GET("system/config/vapor_cross_chain_min")
	SystemConfig getSystemConfig();

	/** A JSON-RPC answer whose result is text (hex data, or "0x" for none). */
	class StringResult implements Serializable {
		private String result;

		public String getResult() {
			return result;
		}
	}

	class SystemConfig implements Serializable {
		@SerializedName("value")
		private VaporCrossChainMin min;

		public VaporCrossChainMin getMin() {
			return min;
		}
	}

	/** The smallest amounts that may cross from the Vapor side chain, per coin. */
	class VaporCrossChainMin implements Serializable {
		private BigDecimal btmMin = BigDecimal.ZERO;
		private BigDecimal btcMin = BigDecimal.ZERO;
		private BigDecimal ethMin = BigDecimal.ZERO;
		private BigDecimal usdtMin = BigDecimal.ZERO;

		public BigDecimal getBtmMin() {
			return btmMin;
		}

		public BigDecimal getBtcMin() {
			return btcMin;
		}

		public BigDecimal getEthMin() {
			return ethMin;
		}

		public BigDecimal getUsdtMin() {
			return usdtMin;
		}
	}
}
