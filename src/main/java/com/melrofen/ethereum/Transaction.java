package com.melrofen.ethereum;

import com.melrofen.bitcoin.alt.Coin;

import org.web3j.crypto.Hash;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A legacy Ethereum transaction (nonce, gas price, gas limit, to, value, data) with EIP-155
 * replay protection: it is signed over the RLP list that ends in chain id, 0, 0, and v carries
 * the chain id. Numbers are held as big-endian bytes without leading zeros.
 */
public class Transaction {
    /** EIP-155 chain ids of the networks the wallet sends on. */
    public enum ChainId {
        ETH(1), BNB(56), HT(128), OKT(66), HOO(70);

        private final long value;

        ChainId(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    private byte[] rlpEncoded;
    private boolean parsed;

    private byte[] nonce;
    private byte[] gasPrice;
    private byte[] gasLimit;
    private byte[] receiveAddress;
    private byte[] value;
    private byte[] data;
    private long chainId;
    private ECKeyEther.ECDSASignature signature;

    /** A transaction read from its RLP encoding (signed, or unsigned as getEncodedRaw gives it). */
    public Transaction(byte[] rawData) {
        this.rlpEncoded = rawData;
    }

    /** An encoded transaction of a coin's chain (the chain id is the coin's unless the encoding has one). */
    public Transaction(byte[] rawData, Coin coin) {
        this(rawData);
        this.chainId = coin == null ? 0 : coin.getChainId();
    }

    /** A legacy transaction from its fields, the gas limit before the gas price (as the batch send and revoke pass them). */
    public Transaction(byte[] nonce, byte[] gasLimit, byte[] gasPrice, byte[] value, byte[] receiveAddress,
                       byte[] data, long chainId) {
        this.nonce = nonce;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.value = value;
        this.receiveAddress = receiveAddress;
        this.data = data;
        this.chainId = chainId;
        this.parsed = true;
    }

    private static byte[] bytes(RlpType item) {
        return ((RlpString) item).getBytes();
    }

    /** Reads the fields from the encoding given to the constructor. */
    public synchronized void parse() {
        if (parsed) {
            return;
        }
        RlpList tx = (RlpList) RlpDecoder.decode(rlpEncoded).getValues().get(0);
        List<RlpType> items = tx.getValues();
        if (items.size() != 6 && items.size() != 9) {
            throw new IllegalArgumentException("Not a legacy Ethereum transaction: " + items.size() + " fields");
        }
        nonce = bytes(items.get(0));
        gasPrice = bytes(items.get(1));
        gasLimit = bytes(items.get(2));
        receiveAddress = bytes(items.get(3));
        value = bytes(items.get(4));
        data = bytes(items.get(5));
        if (items.size() == 9) {
            BigInteger v = new BigInteger(1, bytes(items.get(6)));
            BigInteger r = new BigInteger(1, bytes(items.get(7)));
            BigInteger s = new BigInteger(1, bytes(items.get(8)));
            if (r.signum() == 0 && s.signum() == 0) {
                chainId = v.longValue();
            } else {
                long vv = v.longValue();
                if (vv > 28) {
                    chainId = (vv - 35) / 2;
                    vv = 27 + ((vv - 35) & 1);
                }
                signature = new ECKeyEther.ECDSASignature(r, s, (byte) vv);
            }
        }
        parsed = true;
    }

    /** An RLP number: big-endian without leading zeros (zero is empty). */
    private static RlpString number(byte[] bytes) {
        return RlpString.create(bytes == null ? new byte[0] : stripZeros(bytes));
    }

    private static byte[] stripZeros(byte[] bytes) {
        int i = 0;
        while (i < bytes.length && bytes[i] == 0) {
            i++;
        }
        byte[] out = new byte[bytes.length - i];
        System.arraycopy(bytes, i, out, 0, out.length);
        return out;
    }

    private List<RlpType> fields() {
        parse();
        List<RlpType> list = new ArrayList<>();
        list.add(number(nonce));
        list.add(number(gasPrice));
        list.add(number(gasLimit));
        list.add(RlpString.create(receiveAddress == null ? new byte[0] : receiveAddress));
        list.add(number(value));
        list.add(RlpString.create(data == null ? new byte[0] : data));
        return list;
    }

    /** The encoding that is signed: the six fields, then chain id, 0, 0 when there is a chain id. */
    public byte[] getEncodedRaw() {
        List<RlpType> list = fields();
        if (chainId > 0) {
            list.add(RlpString.create(BigInteger.valueOf(chainId)));
            list.add(RlpString.create(new byte[0]));
            list.add(RlpString.create(new byte[0]));
        }
        return RlpEncoder.encode(new RlpList(list));
    }

    /** What is broadcast: the signed encoding once signed (getEncoded). */
    public byte[] getRawBytes() {
        return getEncoded();
    }

    /** Keccak-256 of the unsigned encoding: what the key signs. */
    public byte[] getSignHash() {
        return Hash.sha3(getEncodedRaw());
    }

    public byte[] getRawHash() {
        return getSignHash();
    }

    public void sign(ECKeyEther key) {
        this.signature = key.signHash(getSignHash());
    }

    /** A signature made elsewhere (e.g. on a hardware wallet) over getSignHash(). */
    public void setSignature(ECKeyEther.ECDSASignature signature) {
        parse();
        this.signature = signature;
    }

    public ECKeyEther.ECDSASignature getSignature() {
        parse();
        return signature;
    }

    /**
     * The signed encoding that is broadcast; v is 35 + 2 * chain id + recovery id under EIP-155.
     * Unsigned, it is the encoding that is signed (read back by parse with its chain id).
     */
    public byte[] getEncoded() {
        List<RlpType> list = fields();
        if (signature == null) {
            return getEncodedRaw();
        }
        long v = chainId > 0 ? (signature.v - 27) + chainId * 2 + 35 : signature.v;
        list.add(RlpString.create(BigInteger.valueOf(v)));
        list.add(RlpString.create(signature.r));
        list.add(RlpString.create(signature.s));
        return RlpEncoder.encode(new RlpList(list));
    }

    /** The transaction hash: Keccak-256 of the signed encoding. */
    public byte[] getHash() {
        return Hash.sha3(getEncoded());
    }

    /** The 20-byte address that signed, or null while unsigned. */
    public byte[] getSender() {
        if (getSignature() == null) {
            return null;
        }
        return ECKeyEther.signatureToKey(getSignHash(), signature).getAddress();
    }

    public byte[] getNonce() {
        parse();
        return nonce;
    }

    public byte[] getGasPrice() {
        parse();
        return gasPrice;
    }

    public byte[] getGasLimit() {
        parse();
        return gasLimit;
    }

    public byte[] getReceiveAddress() {
        parse();
        return receiveAddress;
    }

    public byte[] getTo() {
        return getReceiveAddress();
    }

    public byte[] getValue() {
        parse();
        return value;
    }

    public byte[] getData() {
        parse();
        return data;
    }

    /** Replaces the call data (e.g. an approval amount changed before signing). */
    public void setData(byte[] data) {
        parse();
        this.data = data;
        this.signature = null;
    }

    public long getChainId() {
        parse();
        return chainId;
    }

    /** The most paid per gas: a legacy transaction pays its gas price, which is also its cap. */
    public byte[] getGasPriceCap() {
        return getGasPrice();
    }
}
