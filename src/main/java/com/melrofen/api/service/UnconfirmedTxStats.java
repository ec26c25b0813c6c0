/*
 * Declares Retrofit calls for network-wide transaction statistics, unconfirmed transactions per
 * EVM chain and a per-coin dynamic fee, with small Gson models for the fee and the statistics
 * rows.
 */
package com.melrofen.api.service;

import retrofit2.http.GET;
import retrofit2.http.Path;


import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

/**
 * 获取交易大小等统计，额外加一个费率的描述
 */
public interface UnconfirmedTxStats {
	@GET("stats/tx")
	public List<TxStats> listTxStats();

	/** Unconfirmed transactions of each EVM chain (path beside stats/tx). */
	@GET("stats/evm/tx")
	public List<com.melrofen.model.tx.EvmChainUnconfirmedTx> listEvmChainTxs();

	/**
	 * The coin code is inserted unescaped right before stats, so it must carry its own trailing
	 * slash: eth/ gives eth/stats/dynamic/fee.
	 */
	@GET("{coin_code}stats/dynamic/fee")
	public DynamicFee getDynamicFee(@Path(value = "coin_code", encoded = true) String coinCode);

	static class DynamicFee {
		public BigInteger fee;
		/** The unconfirmed amount reported with the fee (read by the instant buy). */
		public BigInteger amount;
	}

	static class TxStats implements Serializable {

		private long size;

		private String statsSource;

		private long txs;

		private Date updateAt;

		private int updateStatus;

		public long getSize() {
			return size;
		}

		public String getStatsSource() {
			return statsSource;
		}

		public long getTxs() {
			return txs;
		}

		public Date getUpdateAt() {
			return updateAt;
		}

		/**
		 * Any positive updateStatus counts as updated; zero or a negative value does not.
		 */
		public boolean isUpdated() {
			return updateStatus > 0;
		}
	}
}
