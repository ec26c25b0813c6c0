package com.melrofen.api.service;

import org.spongycastle.crypto.digests.KeccakDigest;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Arrays;

public interface TokenFactoryService {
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
