package com.melrofen.api.service;

import java.io.Serializable;

import retrofit2.http.GET;

/**
 * The state of the server's Bitcoin node and of the server itself, as the network status screen
 * shows it.
 */
public interface ServerStatusService {
	@GET("stats/bitcoind")
	BitcoindStatus getBitcoindStatus();

	@GET("stats/server")
	ServerStatus getServerStatus();

	/** How far the node has synced: headers known and blocks validated. */
	class BitcoindStatus implements Serializable {
		private long headers;
		private long blocks;

		public long getHeaders() {
			return headers;
		}

		public long getBlocks() {
			return blocks;
		}
	}

	/** The block height the server has processed. */
	class ServerStatus implements Serializable {
		private long height;

		public long getHeight() {
			return height;
		}
	}
}
