/*
 * Overview: derives Ed25519 keys from a seed in a fixed two-level scheme. The master key is built
 * once from the seed and cached. derivePath takes a child for the path value, and deriveKey takes
 * a further child for the index; each step is converted with toCurveKey. The hex, Base64 and
 * Base58 address helpers all use the External path at index 0. The static signers sign, verify the
 * result against the derived public key, and return hex.
 */
package com.walletconnect;

import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.Utils;

import java.nio.charset.Charset;

import org.spongycastle.util.encoders.Base64;

public class Ed25519HdWallet {
  public byte[] seed;
  public Ed25519PrivateKey masterKey;

  /**
   * 根据seed构造实例
   */
  public Ed25519HdWallet(byte[] seed){
    this.seed = seed;
  }


  /**
   * 根据seed获得主密钥（首次调用时生成）
   */
  public Ed25519PrivateKey getMasterKey(){
    // Lazily cached, so later changes to the seed field do not affect keys once the first one has
    // been derived.
    if (this.masterKey == null){
      this.masterKey = Ed25519MasterKeyFactory.fromSeed(this.seed);
    }

    return this.masterKey;
  }

  /**
   * 根据HD规则按路径派生密钥
   */
  public Ed25519PrivateKey derivePath(HDSeed.Path path) {
    Ed25519PrivateKey sk = this.getMasterKey();
    // The path's int value is passed as bytes from CoinUtils.intToBytesBE, with false as the
    // second deriveChild argument, the same as at the index level.
    return sk.deriveChild(CoinUtils.intToBytesBE(path.value()), false).toCurveKey();

  }
  public Ed25519PrivateKey deriveKey(HDSeed.Path path, int index) {
    Ed25519PrivateKey sk = this.derivePath(path);
    return sk.deriveChild(CoinUtils.intToBytesBE(index), false).toCurveKey();
  }
  public String getPrivateKeyHex(){
    return CoinUtils.toHexString(deriveKey(HDSeed.Path.External, 0).getKeyBytes());
  }
  public String getBase64PrivateKey(){
    // Converts the hex string back to bytes before Base64-encoding, so the result encodes the raw
    // key bytes, not the hex text.
    return new String(Base64.encode(CoinUtils.hexToBytes(getPrivateKeyHex())), Charset.forName("UTF-8"));
  }

  public ExpandedKey getAddressAt(HDSeed.Path path, int index) {
    Ed25519PrivateKey sk = this.deriveKey(path, index);
    return sk.toPublicKey();
  }

  public String getAddress(){
    // The address is the Base58 encoding of the public key bytes of the External/0 key.
    return Base58.encode(getExternalKey().toPublicKey().getPublicKeyBytes());
  }

  public  Ed25519PrivateKey getExternalKey(){
    return deriveKey(HDSeed.Path.External, 0);
  }

  public static String signTextMessage(Ed25519PrivateKey key, String message) {
    try {
      // An empty message, a failed verification or any exception all end with null being returned;
      // the thrown RuntimeException is caught by the catch block below.
      if (!Utils.isEmpty(message)) {
        byte[] signatureBytes = key.sign(message.getBytes("UTF-8"));
        String signature = CoinUtils.toHexString(signatureBytes);

        boolean verify = key.toPublicKey().verify(message.getBytes("UTF-8"), signatureBytes);
        if (!verify) {
          throw new RuntimeException("sign message error!");
        }
        return signature;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }


  public static String signEncodedMessage(String message, Ed25519PrivateKey key) {
    try {
      if (!Utils.isEmpty(message)) {
        // Unlike signTextMessage, the message is taken as hex and signed as decoded bytes, and the
        // argument order is swapped.
        byte[] signatureBytes = key.sign( CoinUtils.hexToBytes(message));
        String signature = CoinUtils.toHexString(signatureBytes);
        boolean verify = key.toPublicKey().verify(CoinUtils.hexToBytes(message), signatureBytes);
        if (!verify) {
          throw new RuntimeException("sign message error!");
        }
        return signature;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }


}
