package com.melrofen.api.service;

import org.spongycastle.crypto.digests.KeccakDigest;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Arrays;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Token factory: issues a token through the chain's factory contract. */
public interface TokenFactoryService {
	/** The miner fee of a token creation on the coin's chain, in its smallest unit. */
	@GET("{coin_code}/token/factory/fee")
	BigInteger getFee(@Path("coin_code") String coinCode, @Query("type") TokenType type);

	/** The unsigned call of the factory contract with the given call data, from the user's address. */
	@GET("{coin_code}/token/factory/tx/unsigned")
	TxService.TxSigningInfo getUnsignedTx(@Path("coin_code") String coinCode, @Query("type") TokenType type, @Query("data") String data);

	/**
	 * Whether the factory issues the token on the main network or as a test token.
	 */
	enum TokenType {
		Formal, Test;

		public String getDiaplayName() {
			return name();
		}
	}

	/**
	 * The factory call a token creation signs.
	 */
	class TokenFactoryTxSign implements Serializable {
		/**
		 * The 4-byte selector of createToken(uint256,string,uint8,string): total supply, name,
		 * decimals and symbol, in that order.
		 */
		public static final byte[] SIGNATURE = selector("createToken(uint256,string,uint8,string)");

		public BigInteger total;
		public String name;
		public int decimals;
		public String symbol;
		public TxService.TxSigningInfo signingInfo;

		public TokenFactoryTxSign(BigInteger total, String name, int decimals, String symbol) {
			this.total = total;
			this.name = name;
			this.decimals = decimals;
			this.symbol = symbol;
		}

		/** The ABI-encoded call: selector, the four head words (strings as offsets), then the two strings. */
		public String getData() {
			byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
			byte[] symbolBytes = symbol.getBytes(Charset.forName("UTF-8"));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(SIGNATURE, 0, SIGNATURE.length);
			word(out, total);
			word(out, BigInteger.valueOf(4 * 32));
			word(out, BigInteger.valueOf(decimals));
			word(out, BigInteger.valueOf(4 * 32 + 32 + padded(nameBytes.length)));
			string(out, nameBytes);
			string(out, symbolBytes);
			StringBuilder hex = new StringBuilder("0x");
			for (byte b : out.toByteArray()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		}

		private static int padded(int length) {
			return (length + 31) / 32 * 32;
		}

		private static void word(ByteArrayOutputStream out, BigInteger value) {
			byte[] bytes = value.toByteArray();
			int start = bytes.length > 32 ? bytes.length - 32 : 0;
			int length = bytes.length - start;
			out.write(new byte[32 - length], 0, 32 - length);
			out.write(bytes, start, length);
		}

		private static void string(ByteArrayOutputStream out, byte[] bytes) {
			word(out, BigInteger.valueOf(bytes.length));
			out.write(bytes, 0, bytes.length);
			int pad = padded(bytes.length) - bytes.length;
			out.write(new byte[pad], 0, pad);
		}

		private static byte[] selector(String function) {
			KeccakDigest digest = new KeccakDigest(256);
			byte[] text = function.getBytes(Charset.forName("UTF-8"));
			digest.update(text, 0, text.length);
			byte[] hash = new byte[32];
			digest.doFinal(hash, 0);
			return Arrays.copyOf(hash, 4);
		}
	}
}
