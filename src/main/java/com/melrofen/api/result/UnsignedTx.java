/*
 * Holds a transaction the server built but has not signed, checks its parsed outputs against what
 * the user asked to send, and turns each input into the hash and key path a signer needs. The raw
 * hex is parsed lazily into two cached views: a UTXO builder shared by getDefaultTxBuilder and
 * getTxBuilder, and an account-style Transaction from getTransaction. Each view keeps the coin of
 * the call that first built it. Verification splits by coin: Omni by output position,
 * Ethereum-style by the to and value fields or token call data, and other coins by scanning
 * outputs for the recipient and the change address. The build methods read signingAddresses,
 * prevOutValues and noSignIndexs by input index, so those must describe the same inputs as the raw
 * tx.
 */
package com.melrofen.api.result;

import com.google.gson.JsonObject;

import android.util.Log;

import com.melrofen.api.service.TokenFactoryService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.connection.model.SigningAddressCompact;
import com.melrofen.bithd.multisig.model.RedeemScript;
import com.melrofen.ethereum.Transaction;
import com.melrofen.ethereum.solidity.Abi;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;
import com.melrofen.util.ExceptionsUtil;
import com.melrofen.util.Utils;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.EthBytes;
import com.walletconnect.CoinThemes;
import com.walletconnect.WalletManager;
import com.walletconnect.AddressCache;
import com.walletconnect.Base58;
import com.walletconnect.Script;
import com.walletconnect.TransactionInput;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.ethereum.solidity.SolidityType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The builder fields and coin are transient, so Java serialization skips them; a deserialized copy
 * re-parses rawUnsignedTx on first use.
 */
public class UnsignedTx implements Serializable {

    /**
     * Hex of the unsigned raw transaction; every parsed view is built from it, and isValid treats
     * null or empty as no transaction.
     */
    public String rawUnsignedTx;
    /**
     * Hex branch id; getConsensusBranchIdBytes and the signing paths that use it reverse its
     * decoded bytes first.
     */
    public String consensusBranchId;
    /**
     * Fee in the coin's smallest unit as received; isFeeValid accepts only values above zero.
     */
    public long fee;
    /**
     * Change output the server put in the tx; the verify methods compare outputs with it, and
     * several of them fail when it is null and change is expected.
     */
    public ChangeAddress changeAddress;
    public long unsigned_tx_id;

    //按照个数给出每个input对应的输入金额（单位聪）
    public long[] prevOutValues;

    //是否需要跳过签名的输入索引
    private ArrayList<Integer> noSignIndexs;

    /**
     * JSON object received with the tx, kept as is and handed out by getExtra.
     */
    private JsonObject extra;

    /**
     * Parsed UTXO view, built once by whichever of getDefaultTxBuilder or getTxBuilder runs first.
     */
    public transient com.walletconnect.Transaction txBuilder;
    /**
     * Parsed account-style view, built and parsed once by getTransaction with the coin of its
     * first call.
     */
    public transient Transaction transaction;

    private long size;

    /**
     * One entry per input, in input order; the build methods read it by input index, so it must be
     * at least as long as the input list.
     */
    private List<SigningAddress> signingAddresses;

    /**
     * Address whose derived key must be the recipient in verifyPlatformAddressOutputs.
     */
    private SigningAddress platformAddress;

    /**
     * Address that verifyReceiveAddressOutput re-derives and expects as the last output.
     */
    private ChangeAddress receiveAddress;

    /**
     * Hashes of defragmented inputs; only whether the list has entries matters to hasDefragInputs.
     */
    private ArrayList<String> defragInputTxHashes;

    private int RAWTX_VERSION_LENGTH = 8;

    public SigningAddress getPlatformAddress() {
        return platformAddress;
    }

    /** The key the inputs are spent with: the first signing address (all inputs share it on these single-sender txs). */
    public SigningAddress getInputAddressInfo() {
        return signingAddresses == null || signingAddresses.isEmpty() ? null : signingAddresses.get(0);
    }

    /**
     * Whether every input is spent by address, e.g. the address of a decrypted key about to sign the tx: each signing
     * address the server gave (written in coin's address format) is that address. A tx without signing addresses is
     * not taken as owned.
     */
    public boolean isOwnedBy(String address, Coin coin) {
        if (signingAddresses == null || signingAddresses.isEmpty()) {
            return false;
        }
        for (SigningAddress signingAddress : signingAddresses) {
            // A null entry fails the check, and addresses are compared through Utils.addressEquals
            // rather than String.equals.
            if (signingAddress == null || !Utils.addressEquals(signingAddress.getAddress(), address)) {
                return false;
            }
        }
        return true;
    }

    /** The sender's spendable balance (smallest unit) as the server counts it when building the tx. */
    private long balance;
    /** The fee breakdown some coins (HSR) carry; null for the others. */
    @com.google.gson.annotations.SerializedName("fee_detail")
    private FeeDetail feeDetail;

    public long getBalance() {
        return balance;
    }

    public FeeDetail getFeeDetail() {
        return feeDetail;
    }

    /**
     * Gson fills feeValue from the fee_value key through SerializedName; it stays null when the
     * key is absent.
     */
    public static class FeeDetail implements Serializable {
        @com.google.gson.annotations.SerializedName("fee_value")
        private Integer feeValue;

        public Integer getFeeValue() {
            return feeValue;
        }
    }

    /** Whether the inputs are spent from a multisig address (no single local key signs them alone). */
    public boolean isMultiSig() {
        SigningAddress input = getInputAddressInfo();
        return input != null && input.getAddressType() == AddressType.Multisig;
    }

    /**
     * Sums prevOutValues while skipping the input indexes in indexesList; a null list sums every
     * entry. Example: values {1000, 2000, 3000} with [1] excluded give 1000 + 3000 = 4000.
     */
    public long sumPrevOutValuesExcluding(ArrayList<Integer> indexesList){
        long sum = 0;
        // Needs prevOutValues to be set; the loop runs over its length, not over the parsed input
        // count.
        for (int i = 0; i< prevOutValues.length; i++){
            if (indexesList != null && indexesList.contains(i)) {
                continue;
            }

            sum = sum + prevOutValues[i];
        }

        return sum;
    }

    /**
     * Parses rawUnsignedTx once with the coin set by setCoin (else CoinThemes.getTheme().getCoin()) and caches it in txBuilder.
     * getTxBuilder shares the same field, so whichever of the two runs first fixes the coin, and
     * later calls ignore their coin.
     */
    public com.walletconnect.Transaction getDefaultTxBuilder() {
        if (txBuilder == null) {
            // A coin set by setCoin takes precedence over the theme coin; hexToBytes turns the
            // stored hex into the bytes the parser reads.
            txBuilder = new com.walletconnect.Transaction(CoinUtils.hexToBytes(rawUnsignedTx), false, coin != null ? coin : CoinThemes.getTheme().getCoin());
        }

        return txBuilder;
    }

    public com.walletconnect.Transaction getTxBuilder(Coin coin) {
        if (txBuilder == null) {
            txBuilder = new com.walletconnect.Transaction(CoinUtils.hexToBytes(rawUnsignedTx), false, coin);
        }

        return txBuilder;
    }

    /** The script code a P2WPKH-style input of key signs: the P2PKH script of its hash160. */
    public static byte[] p2pkhScriptCode(ECKey key) {
        // The hash160 of the public key goes into a P2PKH script, which segwit v0 sighashes use as
        // the script code of a key-hash input.
        return Script.createP2pkhScript(CoinUtils.hash160(key.getPubKey()));
    }

    /**
     * The key at path / index of a custom (xpub-only) account: derived from the account's xpub of
     * that address type for the coin. Null when the account has none.
     */
    public static ECKey customAccountKey(HDSeed.Path path, int index, AddressType type, Coin coin) {
        // A null type is read as Normal, the same default the address-type fields use.
        String xpub = WalletManager.getInstance().getAddressByType(type == null ? AddressType.Normal : type, coin);
        if (Utils.isEmpty(xpub)) {
            return null;
        }
        // Derivation takes two steps from the xpub: first the path's value, then index. For
        // example, External with index 5 gives the key at xpub/External.value()/5.
        return DeterministicKey.fromXpub(xpub).derive(path.value()).derive(index).toAltKey(coin);
    }

    /** OP_CALL: a QTUM output that calls a contract. */
    private static final int QTUM_OP_CALL = 0xc2;

    /**
     * The pushes of a QTUM contract-call output (version, gas limit, gas price, call data,
     * contract address, then OP_CALL), or null for any other output.
     */
    private static List<Script.Chunk> qtumCallChunks(RawOut rawOut) {
        try {
            // getChunks splits the script into pushes and opcodes, so a contract call has exactly
            // six chunks with OP_CALL last.
            List<Script.Chunk> chunks = new Script(rawOut.getScriptBytes()).getChunks();
            if (chunks.size() != 6 || chunks.get(5).opcode != QTUM_OP_CALL) {
                return null;
            }
            return chunks;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isQtumContractOutput(RawOut rawOut) {
        return qtumCallChunks(rawOut) != null;
    }

    public static byte[] qtumContractData(RawOut rawOut) {
        List<Script.Chunk> chunks = qtumCallChunks(rawOut);
        // Chunk 3 is the call data push, in the order listed above qtumCallChunks.
        return chunks == null ? null : chunks.get(3).data;
    }

    /** A script number push (little-endian) as an unsigned value. */
    private static BigInteger scriptNumber(byte[] data) {
        // An empty or absent push reads as zero, the same as an empty script number.
        if (data == null || data.length == 0) {
            return BigInteger.ZERO;
        }
        // Reverses the little-endian push and reads it as unsigned. For example, bytes 0x10 0x27
        // become 0x2710, which is 10000.
        byte[] bigEndian = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bigEndian[i] = data[data.length - 1 - i];
        }
        return new BigInteger(1, bigEndian);
    }

    public static BigInteger qtumGasLimit(RawOut rawOut) {
        List<Script.Chunk> chunks = qtumCallChunks(rawOut);
        // Chunk 1 is the gas limit push.
        return chunks == null ? null : scriptNumber(chunks.get(1).data);
    }

    public static BigInteger qtumGasPrice(RawOut rawOut) {
        List<Script.Chunk> chunks = qtumCallChunks(rawOut);
        // Chunk 2 is the gas price push.
        return chunks == null ? null : scriptNumber(chunks.get(2).data);
    }

    /** Every input of the transaction is spent from signingAddress. */
    public void setSigningAddress(SigningAddress signingAddress) {
        // The list gets one entry per parsed input, every entry the same object. If nothing is
        // cached yet, this parses rawUnsignedTx through getDefaultTxBuilder, which fixes the
        // builder's coin.
        signingAddresses = new ArrayList<>(java.util.Collections.nCopies(getDefaultTxBuilder().getInputs().size(), signingAddress));
    }

    public List<SigningAddress> getSigningAddresses() {
        return signingAddresses;
    }

    public List<byte[]> buildScriptSigs(List<TransactionInput> inputs) {
        // The input list and the signing-address list must pair one to one, or this throws before
        // building anything.
        if (inputs.size() != getSigningAddresses().size()) {
            throw new RuntimeException("ins or signingaddress invalid length!");
        }

        List<byte[]> scriptSigs = new ArrayList<>();
        for (int i = 0; i < inputs.size(); i++) {
            SigningAddress signingAddress = getSigningAddresses().get(i);
            byte[] scriptSig = inputs.get(i).getScriptCode();
            // Normal and P2TR inputs keep their script code unchanged; every other address type
            // gets wrapped.
            if (SigningAddress.getAddressTypeOf(signingAddress) != AddressType.Normal && SigningAddress.getAddressTypeOf(signingAddress) != AddressType.P2TR) {
                // Wrap the script between the prefix and suffix bytes; a 22-byte script drops its first byte
                int length = scriptSig.length;
                // Example with a prefix of P bytes and a suffix of S bytes: a 22-byte script
                // yields 21 + P + S bytes, and a script of any other length n yields n + P + S
                // bytes.
                if (scriptSig.length == 22) {
                    length -= 1;
                    byte[] sigByte = new byte[length + ECKey.SCRIPT_PREFIX.length + ECKey.SCRIPT_SUFFIX.length];
                    System.arraycopy(ECKey.SCRIPT_PREFIX, 0, sigByte, 0, ECKey.SCRIPT_PREFIX.length);
                    System.arraycopy(scriptSig, 1, sigByte, ECKey.SCRIPT_PREFIX.length, scriptSig.length - 1);
                    scriptSig = sigByte;
                } else {
                    byte[] sigByte = new byte[scriptSig.length + ECKey.SCRIPT_PREFIX.length + ECKey.SCRIPT_SUFFIX.length];
                    System.arraycopy(ECKey.SCRIPT_PREFIX, 0, sigByte, 0, ECKey.SCRIPT_PREFIX.length);
                    System.arraycopy(scriptSig, 0, sigByte, ECKey.SCRIPT_PREFIX.length, scriptSig.length);
                    scriptSig = sigByte;
                }

                // The suffix goes into the last bytes of the new array, which the two copies above
                // leave as zeros.
                System.arraycopy(ECKey.SCRIPT_SUFFIX, 0, scriptSig, scriptSig.length - ECKey.SCRIPT_SUFFIX.length, ECKey.SCRIPT_SUFFIX.length);
            }

            scriptSigs.add(scriptSig);
        }

        return scriptSigs;
    }

    public Transaction getTransaction(Coin coin) {
        // Built once: later calls get the cached parse even when they pass another coin.
        if (transaction == null) {
            transaction = new Transaction(CoinUtils.hexToBytes(rawUnsignedTx), coin);
            transaction.parse();
        }
        return transaction;
    }

    /** The server built a transaction: it carries raw data. */
    public boolean isValid() {
        return rawUnsignedTx != null && !rawUnsignedTx.isEmpty();
    }

    /** A built transaction with a fee set (a positive fee). */
    public boolean isFeeValid() {
        return isValid() && fee > 0;
    }

    public long getSize() {
        return size;
    }

    public ArrayList<Integer> getNoSignIndexes() {
        return noSignIndexs;
    }

    /**
     * Reads the amount word as every hex character from position 72 on. In a standard ABI transfer
     * call, that word follows the 4-byte selector (8 hex characters) and the 32-byte padded
     * address (64 hex characters).
     */
    public BigInteger parseAmountFromData(Coin coin) {
        BigInteger valueTo = null;
        try {
            String data = EthBytes.toHex(getTransaction(coin).getData());
            valueTo = new BigInteger(data.substring(72), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valueTo;
    }

    public boolean hasDefragInputs() {
        // True only for a non-null list with at least one hash.
        if (defragInputTxHashes != null && defragInputTxHashes.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Checks the output the user meant to pay. Omni coins go to the positional check in
     * verifyOmniOutputs, and Ethereum compares the tx's value and to fields. Other coins first
     * need the change output through checkChangeOutputAt, then an output paying outputAddress at
     * position changeAdressIndex. That output must carry exactly value, unless the tx has only one
     * output. changeNum, when given, sets the output count at which no change output is needed;
     * the default is 1.
     */
    public boolean verifyOutputAddress(int index, String outputAddress, long value, int changeAdressIndex, Coin coin, int... changeNum) {
        if (coin.isOmni()) {
            return verifyOmniOutputs(outputAddress, value, coin);
        }

        if (coin.isEthereum()) {
            // longValue keeps the low 64 bits of the on-chain value for the comparison with the
            // long value.
            long valueTo = EthBytes.toBigInteger(getTransaction(coin).getValue()).longValue();
            String to = EthBytes.toHex(getTransaction(coin).getTo());
            // The recipient passes when the lowercased outputAddress contains the tx's to hex, so
            // a 0x-prefixed address matches the bare hex.
            if (value != valueTo || !outputAddress.toLowerCase().contains(to.toLowerCase())) {
                // A mismatch is reported with the change address's path and index, or with zeros
                // when there is no change address.
                ExceptionsUtil.report(
                        EthBytes.toHex(getTransaction(coin).getTo()),
                        outputAddress,
                        changeAddress == null ? 0 : ChangeAddress.getPathOf(changeAddress).value(),
                        changeAddress == null ? 0 : ChangeAddress.getIndexOf((changeAddress)),
                        coin.code,
                        getClass().getName(),
                        ExceptionsUtil.ExceptionsType.SendTx
                );
                return false;
            }
        } else {
            int changeCount = 1;
            if (changeNum != null && changeNum.length > 0) {
                changeCount = changeNum[0];
            }
            if (!checkChangeOutputAt(index, coin, changeCount)) {
                return false;
            }

            StringBuilder outputsBuilder = new StringBuilder();
            for (int i = 0; i < getDefaultTxBuilder().getOutputs().size(); i++) {
                RawOut rawOut = getDefaultTxBuilder().getOutputs().get(i);
                // Litecoin addresses that start with M are compared with each output's P2SH form
                // instead of its default address form.
                if (coin == Coin.LTC && outputAddress.startsWith("M")) {
                    outputsBuilder.append(rawOut.getP2shAddress());
                    outputsBuilder.append(",");
                    if (Utils.addressEquals(rawOut.getP2shAddress(), outputAddress)) {
                        // An address match at any other position does not end the loop; scanning
                        // continues toward position changeAdressIndex.
                        if (i == changeAdressIndex) {
                            // A single-output tx passes on the address alone, whatever its value.
                            // Otherwise the value must equal the requested value exactly, e.g.
                            // 50000 against 50000.
                            if (rawOut.getValue() == value || getDefaultTxBuilder().getOutputs().size() == 1) {
                                return true;
                            }
                            return false;
                        }
                    }
                } else {
                    String inputAddress = rawOut.getAddress(coin);
                    outputsBuilder.append(inputAddress);
                    outputsBuilder.append(",");

                    // When the coin has a bech32 prefix and outputAddress starts with it in any
                    // case, outputAddress is lowercased here and stays lowercased for later
                    // iterations and the report.
                    if (!Utils.isEmpty(coin.getToAddressBech32Prefix()) && !Utils.isEmpty(outputAddress) &&
                            outputAddress.toLowerCase().startsWith(coin.getToAddressBech32Prefix())) {
                        outputAddress = outputAddress.toLowerCase();
                    }

                    if (Utils.addressEquals(inputAddress, outputAddress)) {
                        if (i == changeAdressIndex) {
                            if (rawOut.getValue() == value || getDefaultTxBuilder().getOutputs().size() == 1) {
                                return true;
                            }
                            return false;
                        }
                    }
                }
            }

            // Reached when no output matched at the expected position; the collected output
            // addresses go into the report.
            ExceptionsUtil.report(
                    outputsBuilder.toString(),
                    outputAddress,
                    changeAddress == null ? 0 : ChangeAddress.getPathOf(changeAddress).value(),
                    changeAddress == null ? 0 : ChangeAddress.getIndexOf((changeAddress)),
                    coin.code,
                    getClass().getName(),
                    ExceptionsUtil.ExceptionsType.SendTxRawOut
            );
            Log.w("Valid", "Out Address Wrong");

            return false;
        }

        // Only the Ethereum branch reaches this point, and only after both its value and recipient
        // checks passed.
        return true;
    }

    public boolean verifyOutput(String outputAddress, long value, int changeAdressIndex, Coin coin, int... changeCounts) {
        // Uses redeem index 0 for the change check.
        return verifyOutputAddress(0, outputAddress, value, changeAdressIndex, coin, changeCounts);
    }

    /** verifyOutputAddress with the redeem index first and a BigInteger amount (multisig sends). */
    public boolean verifyOutput(int redeemIndex, String outputAddress, BigInteger value, int changeAdressIndex, Coin coin, int... changeCounts) {
        return verifyOutputAddress(redeemIndex, outputAddress, value.longValue(), changeAdressIndex, coin, changeCounts);
    }

    /**
     * An Omni send of a multisig account: output 0 carries the token amount, the last output is
     * the recipient, and a third output (the change) goes back to the account's own address
     * (a multisig account has no HD change address).
     */
    public boolean verifyOmniOutput(String outputAddress, BigInteger value, String ownAddress) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();
        int size = outputs.size();
        // Two outputs means no change, and three means output 1 is the change. For example, three
        // outputs are the token amount, then ownAddress, then the recipient last.
        if (size < 2 || size > 3) {
            return false;
        }
        if (outputs.get(0).getOmniAmount() != value.longValue()) {
            return false;
        }
        // getAddress() takes no coin here, and String.equals compares case-sensitively.
        if (!outputs.get(size - 1).getAddress().equals(outputAddress)) {
            return false;
        }
        return size == 2 || outputs.get(1).getAddress().equals(ownAddress);
    }

    /** The coin the transaction is of, as the screen that asked for it sets it. */
    private transient Coin coin;

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    /**
     * Follows the same flow as verifyOutputAddress for a BigInteger amount, with three
     * differences. Ethereum forks also go to verifyEthereumTx, the change check always uses redeem
     * index 0, and outputAddress is never lowercased for bech32 prefixes.
     */
    public boolean verifyOutputAmount(String outputAddress, BigInteger value, int changeAdressIndex, Coin coin, int... changeNum) {
        if (coin.isOmni()) {
            return verifyOmniOutputs(outputAddress, value.longValue(), coin);
        }

        if (coin.isEthereum() || coin.isForkEthereum()) {
            return verifyEthereumTx(outputAddress, value, coin);
        } else {
            // longValue keeps the low 64 bits, so the UTXO comparisons below are between longs.
            long valueLong = value.longValue();

            int changeCount = 1;
            if (changeNum != null && changeNum.length > 0) {
                changeCount = changeNum[0];
            }
            if (!checkChangeOutput(coin, changeCount)) {
                return false;
            }

            String outputsString = "";
            for (int i = 0; i < getDefaultTxBuilder().getOutputs().size(); i++) {
                RawOut rawOut = getDefaultTxBuilder().getOutputs().get(i);
                if (coin == Coin.LTC && outputAddress.startsWith("M")) {
                    outputsString += rawOut.getP2shAddress() + ",";
                    if (Utils.addressEquals(rawOut.getP2shAddress(), outputAddress)) {
                        if (i == changeAdressIndex) {
                            if (rawOut.getValue() == valueLong || getDefaultTxBuilder().getOutputs().size() == 1) {
                                return true;
                            }
                            return false;
                        }
                    }
                } else {
                    outputsString += rawOut.getAddress(coin) + ",";

                    if (Utils.addressEquals(rawOut.getAddress(coin), outputAddress)) {
                        if (i == changeAdressIndex) {
                            if (rawOut.getValue() == valueLong || getDefaultTxBuilder().getOutputs().size() == 1) {
                                return true;
                            }
                            return false;
                        }
                    }
                }
            }

            // The report reads the change address's path and index and the theme coin's code, so
            // it needs changeAddress to be set.
            ExceptionsUtil.report(
                    outputsString,
                    outputAddress,
                    ChangeAddress.getPathOf(changeAddress).value(),
                    ChangeAddress.getIndexOf(changeAddress),
                    CoinThemes.getTheme().getCoin().getCode(),
                    getClass().getName(),
                    ExceptionsUtil.ExceptionsType.SendTxRawOut
            );
            Log.w("Valid", "Out Address Wrong");

            return false;
        }
    }

    /**
     * Compares only output 0; a tx with no outputs gives false.
     */
    public boolean verifyFirstOutput(String outputAddress, Coin coin) {
        if (getDefaultTxBuilder() == null) {
            return false;
        }

        List<RawOut> rawOuts = getDefaultTxBuilder().getOutputs();
        if (rawOuts == null || rawOuts.size() == 0) {
            return false;
        } else {
            RawOut rawOut = rawOuts.get(0);
            return Utils.addressEquals(rawOut.getAddress(coin), outputAddress);
        }
    }

    /**
     * Returns the amount the tx sends when its recipient appears in outputAddress; otherwise it
     * reports and returns null. Token coins read recipient and amount from the call data, and
     * other coins read them from the to and value fields.
     */
    public BigInteger getExpectedAmount(String outputAddress, Coin coin) {
        if (coin == null) {
            return null;
        }

        // 以太币或ERC20的Coin只取value的值
        BigInteger value = null;
        String to = null;
        if (coin.isERC20Coin()) {
            String data = EthBytes.toHex(getTransaction(coin).getData());
            // In the call-data hex, characters 32 to 72 hold the 20-byte recipient, after the
            // 8-character selector and 24 characters of zero padding; the amount word runs from 72
            // to the end.
            value = new BigInteger(data.substring(72), 16);
            to = data.substring(32, 72);
        } else if (coin.isForkEthereum() && coin.isToken()) {
            String data = EthBytes.toHex(getTransaction(coin).getData());
            value = new BigInteger(data.substring(72), 16);
            to = data.substring(32, 72);
        } else {
            value = EthBytes.toBigInteger(getTransaction(coin).getValue());
            to = EthBytes.toHex(getTransaction(coin).getTo()).toLowerCase();
        }

        // This is a contains check on the lowercased outputAddress, so a 0x prefix around the hex
        // still matches.
        if (!outputAddress.toLowerCase().contains(to)) {
            ExceptionsUtil.report(
                    EthBytes.toHex(getTransaction(coin).getTo()),
                    outputAddress,
                    0, 0, coin.code,
                    getClass().getName(),
                    ExceptionsUtil.ExceptionsType.MelrofenMultisigOpenSendTxRawOut
            );
            return null;
        }

        return value;
    }

    /**
     * Returns the amount paid to outputAddress, or null when a check fails. For UTXO coins the
     * change check runs with a count of 1, and the match must sit at position changeAdressIndex.
     * Whatever value that output carries is returned without being compared.
     */
    public BigInteger getOutputAmount(String outputAddress, int changeAdressIndex, Coin coin) {
        if (coin.isOmni()) {
            return getOmniAmount(outputAddress, coin);
        }

        if (coin.isEthereum() || coin.isForkEthereum()) {
            return getExpectedAmount(outputAddress, coin);
        } else {
            // A tx with exactly one output passes this check even without a change address.
            if (!checkChangeOutput(coin, 1)) {
                return null;
            }

            String outputsString = "";
            for (int i = 0; i < getDefaultTxBuilder().getOutputs().size(); i++) {
                RawOut rawOut = getDefaultTxBuilder().getOutputs().get(i);
                if (coin == Coin.LTC && outputAddress.startsWith("M")) {
                    outputsString += rawOut.getP2shAddress() + ",";
                    if (Utils.addressEquals(rawOut.getP2shAddress(), outputAddress)) {
                        if (i == changeAdressIndex) {
                            return BigInteger.valueOf(rawOut.getValue());
                        }
                    }
                } else {
                    outputsString += rawOut.getAddress(coin) + ",";

                    if (Utils.addressEquals(rawOut.getAddress(coin), outputAddress)) {
                        if (i == changeAdressIndex) {
                            return BigInteger.valueOf(rawOut.getValue());
                        }
                    }
                }
            }

            ExceptionsUtil.report(
                    outputsString,
                    outputAddress,
                    ChangeAddress.getPathOf(changeAddress).value(),
                    ChangeAddress.getIndexOf(changeAddress),
                    coin.code,
                    getClass().getName(),
                    ExceptionsUtil.ExceptionsType.MelrofenMultisigOpenSendTxRawOut
            );
            Log.w("Valid", "Out Address Wrong");

            return null;
        }
    }

    /**
     * Runs the same layout checks as verifyOmniOutputs but returns output 0's Omni amount instead
     * of comparing it. Any failed check returns null.
     */
    public BigInteger getOmniAmount(String outputAddress, Coin coin) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();

        int size = outputs.size();
        // Allows two to four outputs. For example, four outputs are the amount, the change, the
        // account's External index 0 address, and the recipient last.
        if (size < 2 || size > 4) {
            return null;
        }

        if (!outputs.get(size - 1)
                .getAddress()
                .equals(outputAddress)) {
            return null;
        }

        if (size > 2) {
            // The change address is validated against the main-chain coin of its own coin code,
            // not against the coin argument.
            if (changeAddress == null || !changeAddress.isAddressValid(CoinHelper.getMainChainCoin(changeAddress.getCoinCode()))) {
                return null;
            }

            if (!ChangeAddress.getAddressOf(changeAddress).equals(outputs.get(1).getAddress())) {
                return null;
            }
        }

        // Each of the three branches derives External index 0 for the coin, each by its own means.
        // The chosen branch depends on the WalletManager account state.
        if (size > 3) {
            if (WalletManager.getInstance().isCustomAccount()) {
                ECKey key = customAccountKey(HDSeed.Path.External, 0, AddressType.Normal, coin);
                if (!key.toCoinAddress(coin).equals(outputs.get(2).getAddress())) {
                    return null;
                }
            } else if (WalletManager.getInstance().isMelrofenColdCurrent()) {
                String changeAddress = AddressCache.getInstance()
                        .deriveAddress(coin.code, HDSeed.Path.External.value(), 0);
                if (Utils.isEmpty(changeAddress) || !changeAddress.equals(outputs.get(2).getAddress())) {
                    return null;
                }
            } else {
                String changeAddress = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, 0).toAddress();
                if (!changeAddress.equals(outputs.get(2).getAddress())) {
                    return null;
                }
            }
        }

        return BigInteger.valueOf(outputs.get(0).getOmniAmount());
    }

    /**
     * Confirms the tx pays its change address. A tx whose output count equals changeCount needs no
     * change output. Otherwise changeAddress must exist, be valid for coin (a multisig one through
     * its redeem script at redeemIndex), and appear among the outputs.
     */
    public boolean checkChangeOutputAt(int redeemIndex, Coin coin, int changeCount) {
        com.walletconnect.Transaction coinTransaction = getDefaultTxBuilder();

        // Example: changeCount 1 with a single output returns true here, whether or not
        // changeAddress is set.
        if (coinTransaction.getOutputs().size() == changeCount) {
            return true;
        }

        // Reached only when the output count differs from changeCount; a missing change address,
        // or at most one output, then fails.
        if (changeAddress == null || coinTransaction.getOutputs().size() <= 1) {
            Log.w("Valid", "No Change Status");
            return false;
        }

        if (ChangeAddress.getAddressTypeOf(changeAddress) == AddressType.Multisig) {
            if (!changeAddress.verifyRedeemScript(coin, redeemIndex)) {
                return false;
            }
        } else {
            if (!changeAddress.isAddressValid(coin)) {
                Log.w("Valid", "Change Address Invalid");
                return false;
            }
        }

        String outputsString = "";
        for (RawOut rawOut : coinTransaction.getOutputs()) {
            // Litecoin multisig change is matched against each output's P2SH form.
            if (coin == Coin.LTC && ChangeAddress.getAddressTypeOf(changeAddress) == AddressType.Multisig) {
                if (Utils.addressEquals(rawOut.getP2shAddress(), changeAddress.getAddress())) {
                    return true;
                }
            } else {
                if (Utils.addressEquals(rawOut.getAddress(coin), changeAddress.getAddress())) {
                    return true;
                }
            }

            // Only outputs before a match are collected, so when nothing matched the report lists
            // every output.
            outputsString += rawOut.getAddress(coin) + ",";
        }

        ExceptionsUtil.report(
                outputsString,
                changeAddress.getAddress(),
                ChangeAddress.getPathOf(changeAddress).value(),
                ChangeAddress.getIndexOf(changeAddress),
                CoinThemes.getTheme().getCoin().getCode(),
                getClass().getName(),
                ExceptionsUtil.ExceptionsType.SendTxRawOut
        );

        Log.w("Valid", "No Change Out");
        return false;
    }

    /**
     * Redeem index 0; checkChangeOutputAt reads the index only for multisig change.
     */
    public boolean checkChangeOutput(Coin coin, int changeCount) {
        return checkChangeOutputAt(0, coin, changeCount);
    }

    /**
     * Runs a positional check. The last output must pay to, output 1 (three or more outputs) must
     * be the change address re-derived by verifyChangeAddress, and output 2 (four outputs) must be
     * the account's External index 0 address.
     */
    public boolean verifyOutputsWithChange(String to, long value, Coin coin) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();

        int size = outputs.size();
        if (size < 2 || size > 4) {
            return false;
        }

        // out 0
        if (!outputs.get(size - 1)
                .getAddress()
                .equals(to)) {
            return false;
        }

        // out 1
        if (size > 2) {
            if (changeAddress != null && verifyChangeAddress()) {
                if (!ChangeAddress.getAddressOf(changeAddress).equals(outputs.get(1).getAddress())) {
                    return false;
                }
            } else {
                return false;
            }
        }

        // out 2
        if (size > 3) {
            // When the WalletManager current-wallet check is false, the key comes from the account
            // xpub through customAccountKey; otherwise it comes from the HD seed's account.
            if (!WalletManager.getInstance().isMelrofenCurrent()) {
                ECKey key = customAccountKey(HDSeed.Path.External, 0, AddressType.Normal, coin);
                if (!key.toCoinAddress(coin).equals(outputs.get(2).getAddress())) {
                    return false;
                }
            } else {
                String outString = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, 0).toAddress();
                if (!outString.equals(outputs.get(2).getAddress())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * After the change check, finds the first output that pays outputAddress. That match passes
     * only when it is the tx's sole output; finding no match is reported and fails.
     */
    public boolean verifyOutputAddressOnly(String outputAddress, Coin coin) {
        if (!checkChangeOutput(coin, 1)) {
            return false;
        }

        String outputsString = "";
        for (int i = 0; i < getDefaultTxBuilder().getOutputs().size(); i++) {
            RawOut rawOut = getDefaultTxBuilder().getOutputs().get(i);
            outputsString += rawOut.getAddress(coin) + ",";

            if (Utils.addressEquals(rawOut.getAddress(coin), outputAddress)) {
                if (getDefaultTxBuilder().getOutputs().size() == 1) {
                    return true;
                }
                return false;
            }
        }

        ExceptionsUtil.report(
                outputsString,
                outputAddress,
                ChangeAddress.getPathOf(changeAddress).value(),
                ChangeAddress.getIndexOf(changeAddress),
                CoinThemes.getTheme().getCoin().getCode(),
                getClass().getName(),
                ExceptionsUtil.ExceptionsType.SendTxRawOut
        );
        Log.w("Valid", "Out Address Wrong");

        return false;
    }

    /**
     * A null coin falls back to CoinThemes.getTheme().getCoin(). For token coins, the recipient and amount are read
     * from the call data instead of the transaction's to and value fields.
     */
    public boolean verifyEthereumOutput(String outputTo, BigInteger outputValue, Coin coin, Coin dataCoin, boolean... isXDaiToken) {
        if (coin == null) {
            coin = CoinThemes.getTheme().getCoin();
        }

        boolean isValueCorrect = false;
        boolean isToCorrect = false;
        BigInteger realValue = null;
        String realTo = null;
        // Token transfers read recipient and amount from call-data hex positions 32 to 72 and 72
        // onward, as getExpectedAmount does.
        if (coin.isERC20Coin()) {
            String data = EthBytes.toHex(getTransaction(coin).getData());
            realTo = data.substring(32, 72);
            realValue = new BigInteger(data.substring(72), 16);
        } else if (coin.isForkEthereum() && coin.isToken()) {
            String data = EthBytes.toHex(getTransaction(coin).getData());
            realTo = data.substring(32, 72);
            realValue = new BigInteger(data.substring(72), 16);
        } else {
            realValue = EthBytes.toBigInteger(getTransaction(coin).getValue());
            realTo = EthBytes.toHex(getTransaction(coin).getTo()).toLowerCase();
        }

        // The amount is checked only for the coin returned by CoinThemes.getTheme().getCoin() and only when
        // isXDaiToken is not set. Otherwise only the recipient is compared.
        if ((isXDaiToken != null && isXDaiToken.length > 0 && isXDaiToken[0]) || coin != CoinThemes.getTheme().getCoin()) {
            isValueCorrect = true;
        } else {
            // Passes when the amounts match, when outputValue equals the user's balance, or when
            // the on-chain value is below outputValue. Example: outputValue 100 with realValue 90
            // passes, while realValue 110 fails unless the balance is 100.
            boolean isFullDrain = outputValue.equals(User.getInstance().getBalance());
            if (outputValue.equals(realValue) || isFullDrain || realValue.subtract(outputValue).signum() < 0) {
                isValueCorrect = true;
            }
        }

        // The lowercased outputTo must contain realTo, as in the other recipient checks.
        if (outputTo.toLowerCase().contains(realTo)) {
            isToCorrect = true;
        }

        if (isValueCorrect && isToCorrect) {
            return true;
        }

        ExceptionsUtil.report(
                EthBytes.toHex(getTransaction(coin).getTo()),
                outputTo,
                0, 0,
                CoinThemes.getTheme().getCoin().getCode(),
                getClass().getName(),
                ExceptionsUtil.ExceptionsType.ETSendTx
        );
        return false;
    }

    /**
     * Works like verifyEthereumOutput with three differences. The full-send case compares
     * outputValue with the caller's realValue rather than the user's balance, a lower on-chain
     * value is not accepted, and ex-prefixed addresses are converted first.
     */
    public boolean verifyEthereumAmount(String outputTo, BigInteger outputValue, Coin coin, BigInteger realValue) {
        boolean isValueCorrect = false;
        boolean isToCorrect = false;
        BigInteger realOutputValue = null;
        String realTo = null;
        Coin txCoin = coin;
        if (coin == null) {
            txCoin = CoinThemes.getTheme().getCoin();
        }

        if (txCoin.isOKExChain() && outputTo.startsWith("ex")) {
            try {
                // Decodes the bech32 address, regroups its 5-bit words into bytes, and prefixes 0x
                // so it can be compared with hex to fields; a decode failure leaves outputTo
                // unchanged.
                outputTo = "0x" + CoinUtils.toHexString(Bech32Util.convertBits(Bech32Util.getInstance().decodeString(outputTo).data, 5, 8, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Branch order matters. An ERC20 coin parses with txCoin, which is the theme coin when
        // coin is null. The fork branches need a non-null coin, and fork tokens parse with the
        // chain coin from CoinHelper.getChainCoin.
        if (txCoin.isERC20Coin()) {
            String data = EthBytes.toHex(getTransaction(txCoin).getData());
            realTo = data.substring(32, 72);
            realOutputValue = new BigInteger(data.substring(72), 16);
        } else if (coin != null && coin.isForkEthereumMainnetCoin()) {
            realOutputValue = EthBytes.toBigInteger(getTransaction(coin).getValue());
            realTo = EthBytes.toHex(getTransaction(coin).getTo()).toLowerCase();
        } else if (coin != null && coin.isForkEthereum() && coin.isToken()) {
            String data = EthBytes.toHex(getTransaction(CoinHelper.getChainCoin(coin)).getData());
            realTo = data.substring(32, 72);
            realOutputValue = new BigInteger(data.substring(72), 16);
        } else {
            realOutputValue = EthBytes.toBigInteger(getTransaction(txCoin).getValue());
            realTo = EthBytes.toHex(getTransaction(txCoin).getTo()).toLowerCase();
        }

        // Identity comparison with CoinThemes.getTheme().getCoin(). For any other coin object the amount is not
        // checked.
        if (coin != CoinThemes.getTheme().getCoin()) {
            isValueCorrect = true;
        } else {
            boolean isFullDrain = outputValue.equals(realValue);
            if (outputValue.equals(realOutputValue) || isFullDrain) {
                isValueCorrect = true;
            }
        }

        if (outputTo.toLowerCase().contains(realTo)) {
            isToCorrect = true;
        }

        if (isValueCorrect && isToCorrect) {
            return true;
        }

        ExceptionsUtil.report(
                coin != null && coin.isForkEthereum() ? EthBytes.toHex(getTransaction(coin).getTo()) : EthBytes.toHex(getTransaction(coin).getTo()),
                outputTo,
                0, 0,
                CoinThemes.getTheme().getCoin().getCode(),
                getClass().getName(),
                ExceptionsUtil.ExceptionsType.ETSendTx
        );
        return false;
    }

    /**
     * Passes coin as both the coin and the dataCoin argument.
     */
    public boolean verifyEthereumTx(String outputTo, BigInteger outputValue, Coin coin, boolean... isXDaiToken) {
        return verifyEthereumOutput(outputTo, outputValue, coin, coin, isXDaiToken);
    }

    /**
     * Derives the key at the signing address's user id, path and index. It then checks, ignoring
     * case, that the key's address equals 0x plus the tx's to hex. A null signing address gives
     * false.
     */
    public boolean isSigningAddressValid(Coin coin, SigningAddress signingAddress) {
        if (signingAddress == null) {
            return false;
        }

        ECKey key = HDSeed.getInstance().getAccount(coin).derive(signingAddress.getUserId(), signingAddress.getHdPath(), signingAddress.getIndex());
        return key.toCoinAddress(coin).equalsIgnoreCase("0x" + EthBytes.toHex(getTransaction(coin).getTo()));
    }

    /**
     * Runs the Omni layout check: output 0 carries the amount, the last output pays outputAddress,
     * and output 1 is the change address. Output 2, present with four outputs, must equal
     * signerAddress instead of a derived address.
     */
    public boolean verifyTwoOutputsWithSigner(String outputAddress, long value, String signerAddress) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();

        int size = outputs.size();
        if (size < 2 || size > 4) {
            return false;
        }

        if ((outputs.get(0).getOmniAmount() != value)) {
            return false;
        }

        if (!outputs.get(size - 1).getAddress().equals(outputAddress)) {
            return false;
        }

        if (size > 2) {
            if (changeAddress == null || !changeAddress.isAddressValid(CoinHelper.getMainChainCoin(changeAddress.getCoinCode()))) {
                return false;
            }

            if (!ChangeAddress.getAddressOf(changeAddress).equals(outputs.get(1).getAddress())) {
                return false;
            }
        }

        if (size > 3) {
            if (!signerAddress.equals(outputs.get(2).getAddress())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the same layout as verifyOmniOutputs, with two differences. The change is checked by
     * re-deriving it from the seed in verifyChangeAddress. Output 2 comes only from the xpub or
     * the seed, never from the address cache.
     */
    public boolean verifyBasicOutputs(String outputAddress, long value, Coin coin) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();

        int size = outputs.size();
        if (size < 2 || size > 4) {
            return false;
        }

        if ((outputs.get(0).getOmniAmount() != value)) {
            return false;
        }

        if (!outputs.get(size - 1).getAddress().equals(outputAddress)) {
            return false;
        }

        if (size > 2) {
            if (changeAddress == null || !verifyChangeAddress()) {
                return false;
            }

            if (!ChangeAddress.getAddressOf(changeAddress).equals(outputs.get(1).getAddress())) {
                return false;
            }
        }

        if (size > 3) {
            if (!WalletManager.getInstance().isMelrofenCurrent()) {
                ECKey key = customAccountKey(HDSeed.Path.External, 0, AddressType.Normal, coin);
                if (!key.toCoinAddress(coin).equals(outputs.get(2).getAddress())) {
                    return false;
                }
            } else {
                String outString = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, 0).toAddress();
                if (!outString.equals(outputs.get(2).getAddress())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks positions: there must be 2 to 4 outputs, output 0's Omni amount must equal value, and
     * the last output must pay outputAddress. With three or more outputs, output 1 must be the
     * change address; with four, output 2 must be the account's External index 0 address. Example:
     * outputs [amount 500, change, recipient] pass for value 500 when the change address is valid.
     */
    public boolean verifyOmniOutputs(String outputAddress, long value, Coin coin) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();

        int size = outputs.size();
        if (size < 2 || size > 4) {
            return false;
        }

        if ((outputs.get(0).getOmniAmount() != value)) {
            return false;
        }

        if (!outputs.get(size - 1).getAddress().equals(outputAddress)) {
            return false;
        }

        if (size > 2) {
            if (changeAddress == null || !changeAddress.isAddressValid(CoinHelper.getMainChainCoin(changeAddress.getCoinCode()))) {
                return false;
            }

            if (!ChangeAddress.getAddressOf(changeAddress).equals(outputs.get(1).getAddress())) {
                return false;
            }
        }

        if (size > 3) {
            // Picks one of three sources for the External index 0 address by WalletManager mode:
            // the account xpub, the address cache, or the HD seed. An empty address from the cache
            // fails.
            if (WalletManager.getInstance().isCustomAccount()) {
                ECKey key = customAccountKey(HDSeed.Path.External, 0, AddressType.Normal, coin);
                if (!key.toCoinAddress(coin).equals(outputs.get(2).getAddress())) {
                    return false;
                }
            } else if (WalletManager.getInstance().isMelrofenColdCurrent()) {
                String changeAddress = AddressCache.getInstance()
                        .deriveAddress(coin.code, HDSeed.Path.External.value(), 0);
                if (Utils.isEmpty(changeAddress) || !changeAddress.equals(outputs.get(2).getAddress())) {
                    return false;
                }
            } else {
                String changeAddress = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, 0).toAddress();
                if (!changeAddress.equals(outputs.get(2).getAddress())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Works like verifyBasicOutputs without the recipient check: it compares only the amount at
     * output 0, the change at output 1 and output 2.
     */
    public boolean verifyOutputsAmount(long value, Coin coin) {
        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();

        int size = outputs.size();
        if (size < 2 || size > 4) {
            return false;
        }

        if ((outputs.get(0).getOmniAmount() != value)) {
            return false;
        }

        if (size > 2) {
            if (changeAddress == null || !verifyChangeAddress()) {
                return false;
            }

            if (!ChangeAddress.getAddressOf(changeAddress).equals(outputs.get(1).getAddress())) {
                return false;
            }
        }

        if (size > 3) {
            if (!WalletManager.getInstance().isMelrofenCurrent()) {
                ECKey key = customAccountKey(HDSeed.Path.External, 0, AddressType.Normal, coin);
                if (!key.toCoinAddress(coin).equals(outputs.get(2).getAddress())) {
                    return false;
                }
            } else {
                String outString = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, 0).toAddress();
                if (!outString.equals(outputs.get(2).getAddress())) {
                    return false;
                }
            }
        }

        return true;
    }

    /** Whether an output's script carries the memo (script hex, compared without case). */
    public boolean hasMemo(String memoHex) {
        // An empty memo is rejected up front, since every script hex would contain it.
        if (Utils.isEmpty(memoHex)) {
            return false;
        }
        for (RawOut rawOut : getDefaultTxBuilder().getOutputs()) {
            String script = rawOut.getScriptHex();
            if (!Utils.isEmpty(script) && script.toLowerCase().contains(memoHex.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the first four hex characters (two script bytes) of each script and compares the rest
     * with outputAddress as hex, ignoring case; outputs without a script are skipped. For a script
     * of 0014 followed by a 20-byte hash, the hash hex is compared.
     */
    public boolean containsOutputAddress(String outputAddress) {
        for (int i = 0; i<getDefaultTxBuilder().getOutputs().size(); i++) {
            RawOut rawOut = getDefaultTxBuilder().getOutputs().get(i);
            if (Utils.isEmpty(rawOut.getScriptHex())) continue;

            String to = rawOut.getScriptHex().substring(4);
            if (to.toLowerCase().equals(outputAddress.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses with Coin.QTUM whatever coin is passed. The loop keeps the last contract-call output
     * and the last other output, and treats the latter as change.
     */
    public boolean verifyQtumOutputs(String outputTo, BigInteger outputValue, Coin coin) {
        RawOut qtumOutput = null;
        RawOut qtumChangeOutput = null;
        for (RawOut rawOut : getTxBuilder(Coin.QTUM).getOutputs()) {
            if (isQtumContractOutput(rawOut)) {
                qtumOutput = rawOut;
            } else {
                qtumChangeOutput = rawOut;
            }
        }

        if (qtumOutput == null || qtumContractData(qtumOutput) == null) {
            return false;
        }

        try {
            // Base58-decodes outputTo and skips its first byte (two hex characters) to take the
            // 20-byte hash; the bytes after character 42 are dropped.
            String qtumDestAddress = CoinUtils.toHexString(Base58.decode(outputTo)).substring(2, 42);
            String data = EthBytes.toHex(qtumContractData(qtumOutput));
            // The call data follows the token transfer layout: recipient at hex 32 to 72 and
            // amount from 72 on. The amount must equal outputValue exactly.
            BigInteger realValue = new BigInteger(data.substring(72), 16);
            String realTo = data.substring(32, 72);
            boolean isValueCorrect = false;
            if (realValue.compareTo(outputValue) == 0) {
                isValueCorrect = true;
            }

            if (!qtumDestAddress.toLowerCase().contains(realTo) || !isValueCorrect) {
                return false;
            }

            // 检测qtum找零地址
            if (changeAddress != null && qtumChangeOutput != null) {
                if (changeAddress != null && changeAddress.isAddressValid(Coin.QTUM) &&
                        ChangeAddress.getAddressOf(changeAddress).equals(qtumChangeOutput.getAddress(Coin.QTUM))) {
                    return true;
                }

                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Re-derives receiveAddress from the seed on the External path at its index, in the form its
     * address type gives. The last output must pay that address.
     */
    public boolean verifyReceiveAddressOutput(Coin coin) {
        if (getTxBuilder(coin) == null || receiveAddress == null) {
            return false;
        }

        List<RawOut> rawOuts = getTxBuilder(coin).getOutputs();
        if (rawOuts == null || rawOuts.size() == 0) {
            return false;
        }

        String realReceiveAddress = "";
        if (ChangeAddress.getAddressTypeOf(receiveAddress) == AddressType.P2SHP2WPKH){
            realReceiveAddress = HDSeed.getInstance()
                    .accountForLevel(coin, ChangeAddress.getAddressTypeOf(receiveAddress).getPurposePathLevel()).deriveKey(HDSeed.Path.External, ChangeAddress.getIndexOf(receiveAddress))
                    .toP2shP2wpkhAddress(coin);
        } else if (ChangeAddress.getAddressTypeOf(receiveAddress) == AddressType.P2WPKH){
            realReceiveAddress = HDSeed.getInstance()
                    .accountForLevel(coin, ChangeAddress.getAddressTypeOf(receiveAddress).getPurposePathLevel()).deriveKey(HDSeed.Path.External, ChangeAddress.getIndexOf(receiveAddress))
                    .toP2wpkhAddress(coin);
        } else {
            realReceiveAddress = HDSeed.getInstance().getAccount(coin).deriveKey(HDSeed.Path.External, ChangeAddress.getIndexOf(receiveAddress)).toAddress();
        }

        if (Utils.isEmpty(realReceiveAddress)) {
            return false;
        }

        // 寻找最后一个output是否为来源地址
        RawOut rawOut = rawOuts.get(rawOuts.size() - 1);
        if (!Utils.addressEquals(rawOut.getAddress(coin), realReceiveAddress)) {
            return false;
        }

        return true;
    }

    /**
     * Re-derives changeAddress from the HD seed for the coin of its own coin code and compares the
     * result; changeAddress must not be null. Segwit types derive from the account of their
     * purpose level at the change's path and index. Other types use the key from derive with user
     * id, path and index.
     */
    public boolean verifyChangeAddress() {
        Coin coin = Coin.fromValue(ChangeAddress.getCoinCodeOf(changeAddress));
        ECKey key = HDSeed.getInstance().getAccount(coin).derive(changeAddress.getUserId(), changeAddress.getHdPath(), changeAddress.getIndex());

        if (key == null) {
            return false;
        }

        String realChangeAddress = "";
        if (ChangeAddress.getAddressTypeOf(changeAddress) == AddressType.P2SHP2WPKH){
            realChangeAddress = HDSeed.getInstance()
                    .accountForLevel(coin, ChangeAddress.getAddressTypeOf(changeAddress).getPurposePathLevel()).deriveKey(changeAddress.getHdPath(), changeAddress.getIndex())
                    .toP2shP2wpkhAddress(coin);
        } else if (ChangeAddress.getAddressTypeOf(changeAddress) == AddressType.P2WPKH){
            realChangeAddress = HDSeed.getInstance()
                    .accountForLevel(coin, ChangeAddress.getAddressTypeOf(changeAddress).getPurposePathLevel()).deriveKey(changeAddress.getHdPath(), changeAddress.getIndex())
                    .toP2wpkhAddress(coin);
        } else {
            realChangeAddress = key.toAddress();
        }

        // A mismatch is reported with both addresses, and false is then returned below.
        if (!Utils.addressEquals(realChangeAddress, ChangeAddress.getAddressOf(changeAddress))) {
            ExceptionsUtil.report(
                    ChangeAddress.getAddressOf(changeAddress),
                    realChangeAddress,
                    changeAddress.getHdPath().value(),
                    changeAddress.getIndex(),
                    coin.getCode(),
                    getClass().getName(),
                    ExceptionsUtil.ExceptionsType.SendTx
            );
        }

        return Utils.addressEquals(realChangeAddress, ChangeAddress.getAddressOf(changeAddress));
    }

    /**
     * Requires the last output to pay the USDTOMNI address derived from platformAddress. With four
     * outputs, output 2 must also be the account's External index 0 address.
     */
    public boolean verifyPlatformAddressOutputs() {
        if (platformAddress == null) {
            return false;
        }

        List<RawOut> outputs = getDefaultTxBuilder().getOutputs();
        int size = outputs.size();
        if (size < 2 || size > 4) {
            return false;
        }

        // out 0
        String to = HDSeed.getInstance().getAccount(Coin.USDTOMNI).derive(
                platformAddress.getUserId(), platformAddress.getHdPath(),
                platformAddress.getIndex()
        ).toAddress();
        if (!outputs.get(size - 1).getAddress().equals(to)) {
            return false;
        }

        // out 2
        if (size > 3) {
            String outString;
            if (!WalletManager.getInstance().isMelrofenCurrent()) {
                ECKey key = customAccountKey(HDSeed.Path.External, 0, AddressType.Normal, Coin.USDTOMNI);
                outString = key.toAddress(Coin.USDTOMNI);
            } else {
                outString = HDSeed.getInstance().getAccount(Coin.USDTOMNI)
                        .deriveKey(HDSeed.Path.External, 0).toAddress();
            }

            if (!outString.equals(outputs.get(2).getAddress())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Rebuilds the expected call data (selector, then ABI-encoded supply, name, decimals and
     * symbol) and compares it byte for byte with the tx's data. The supply is scaled by ten to the
     * tokenLength: value 1000 with tokenLength 18 encodes 1000 × 10^18.
     */
    public boolean verifyTokenFactorySignature(Coin coin, BigInteger value, String tokenName, BigInteger tokenLength, String tokenSymbol) {
        byte[] args = Abi.encode(
                new SolidityType[]{
                        SolidityType.getType("uint256"),
                        SolidityType.getType("string"),
                        SolidityType.getType("uint8"),
                        SolidityType.getType("string")},
                value.multiply(BigInteger.TEN.pow(tokenLength.intValue())), tokenName, tokenLength, tokenSymbol);
        byte[] selector = TokenFactoryService.TokenFactoryTxSign.SIGNATURE;
        // copyOf pads the selector with zeros to the full length, and the arraycopy fills those
        // zeros with the encoded arguments.
        byte[] dataHash = Arrays.copyOf(selector, selector.length + args.length);
        System.arraycopy(args, 0, dataHash, selector.length, args.length);

        return Arrays.equals(dataHash, getTransaction(coin).getData());
    }

    /**
     * Returns the value of the first output whose address, formatted for coinCode, equals address
     * exactly. It returns 0 both for an empty address and when no output matches.
     */
    public long getOutputValue(String address, String coinCode) {
        if (Utils.isEmpty(address)) {
            return 0;
        }

        for (int i = 0; i<getDefaultTxBuilder().getOutputs().size(); i++) {
            RawOut rawOut = getDefaultTxBuilder().getOutputs().get(i);
            if (!Utils.isEmpty(rawOut.getAddress(Coin.fromValue(coinCode))) && address.equals(rawOut.getAddress(Coin.fromValue(coinCode)))) {
                return rawOut.getValue();
            }
        }

        return 0;
    }

    public ChangeAddress getChangeAddress() {
        return changeAddress;
    }

    public byte[] getConsensusBranchIdBytes() {
        if (Utils.isEmpty(consensusBranchId)) {
            return null;
        }

        // Reverses the decoded bytes; e.g. hex 01020304 gives bytes 04 03 02 01.
        return CoinUtils.reverseBytes(CoinUtils.hexToBytes(consensusBranchId));
    }

    /**
     * Computes the fee as gasPrice × gasLimit divided by ten to the ETH precision, rounded down to
     * that many places. With precision 18, 20,000,000,000 × 21,000 = 420,000,000,000,000, which
     * gives 0.00042.
     */
    public BigDecimal getFeeDecimal(Coin coin) {
        BigInteger gasPriceBigInt = EthBytes.toBigInteger(getTransaction(coin).getGasPrice());
        BigInteger gasLimitBigInt = EthBytes.toBigInteger(getTransaction(coin).getGasLimit());

        BigDecimal gasPriceBigDector = new BigDecimal(gasPriceBigInt.toString());
        BigDecimal gasLimitBigDector = new BigDecimal(gasLimitBigInt.toString());
        BigDecimal txFeeEthBigDecimal =
                gasPriceBigDector.multiply(gasLimitBigDector)
                        .divide(BigDecimal.valueOf(10).pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), BigDecimal.ROUND_DOWN);
        return txFeeEthBigDecimal;
    }

    public JsonObject getExtra() {
        return extra;
    }

    public long getFee() {
        return fee;
    }

    /**
     * Returns the gas limit of the first contract-call output, or null when the tx has none.
     */
    public BigInteger getQtumChangeValue() {
        for (RawOut rawOut : getTxBuilder(Coin.QTUM).getOutputs()) {
            if (isQtumContractOutput(rawOut)) {
                return qtumGasLimit(rawOut);
            }
        }

        return null;
    }

    /**
     * Returns the gas price of the first contract-call output, or null when the tx has none.
     */
    public BigInteger getQtumChangeFee() {
        for (RawOut rawOut : getTxBuilder(Coin.QTUM).getOutputs()) {
            if (isQtumContractOutput(rawOut)) {
                return qtumGasPrice(rawOut);
            }
        }

        return null;
    }

    /**
     * Builds one signing request for the whole account-style tx from the first signing address's
     * path and index and the tx's sign hash and chain id. It uses the ETH coin code whatever coin
     * is passed.
     */
    public HDSeed.SigningKeyInfo buildChangeKeyInfo(Coin coin) {
        SigningAddress signingAddress = signingAddresses.get(0);
        HDSeed.SigningKeyInfo keyInfo = new HDSeed.SigningKeyInfo(
                getTransaction(coin).getSignHash(), signingAddress.getHdPath(), signingAddress.getIndex(),
                HDSeed.PurposePathLevel.Normal, Coin.ETH.code, signingAddress.getPathNumber()
        );
        keyInfo.setChainId(getTransaction(coin).getChainId());
        return keyInfo;
    }

    /**
     * Only the first signing address is used, with the fork coin from CoinHelper.getChainCoin. No chain id is set,
     * unlike buildEthKeyInfoList.
     */
    public HDSeed.SigningKeyInfo buildKeyInfoForCoin(Coin coin) {
        Coin forkCoin = CoinHelper.getChainCoin(coin);
        // key就1个
        SigningAddress signingAddress = signingAddresses.get(0);
        List<HDSeed.SigningKeyInfo> keyInfos = new ArrayList<>();
        keyInfos.add(new HDSeed.SigningKeyInfo(
                getTransaction(forkCoin).getSignHash(), signingAddress.getHdPath(), signingAddress.getIndex(),
                HDSeed.PurposePathLevel.Normal, forkCoin.code, signingAddress.getPathNumber()
        ));
        return keyInfos.get(0);
    }

    /**
     * Builds one signing request for each input not listed in noSignIndexs. Normal inputs hash
     * with computeInputSigHash, and P2TR inputs use a taproot hash over every input's script sig
     * plus the input's prevout value. Other types use a segwit-style hash whose script code comes
     * from the key at the input's path and index. Skipped inputs leave no entry, so positions
     * shift: with input 1 of three skipped, the entries are for inputs 0 and 2.
     */
    public List<HDSeed.SigningKeyInfo> buildSigningKeys(Coin coin) {
        ArrayList<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();
        for (int i = 0; i < getDefaultTxBuilder().getInputs().size(); i++) {
            if (getNoSignIndexes() != null && getNoSignIndexes().contains(i)) {
                continue;
            }

            SigningAddress signingAddress = signingAddresses.get(i);
            byte[] hash;
            HDSeed.PurposePathLevel purposePathLevel;
            if (SigningAddress.getAddressTypeOf(signingAddress) == AddressType.Normal) {
                hash = getDefaultTxBuilder().computeInputSigHash(i);
                purposePathLevel = HDSeed.PurposePathLevel.Normal;
            } else {
                purposePathLevel = SigningAddress.getAddressTypeOf(signingAddress).getPurposePathLevel();
                if (SigningAddress.getAddressTypeOf(signingAddress) == AddressType.P2TR) {
                    // Hands the per-input values to the builder before the taproot hash is
                    // computed.
                    getDefaultTxBuilder().prevOutValues = prevOutValues;
                    hash = getDefaultTxBuilder().computeTaprootHash(i, buildScriptSigs(getDefaultTxBuilder().getInputs()), prevOutValues[i]);
                } else {
                    ECKey ecKey = HDSeed.keyChain(purposePathLevel).deriveKey(signingAddress.getHdPath(), signingAddress.getIndex());
                    // 验算出要签名的数据的hash
                    hash = getDefaultTxBuilder().computeSigHashAll(i, p2pkhScriptCode(ecKey), prevOutValues[i]);
                }
            }

            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hash, signingAddress.getHdPath(), signingAddress.getIndex(), purposePathLevel, SigningAddress.getCoinCodeOf(signingAddress)));
        }

        return signingKeyInfos;
    }

    /**
     * Builds per-input hashes with coin-specific rules. For BCD, a given prefix is set on the
     * builder first. getTxBuilder(coin) runs before getDefaultTxBuilder here, so a fresh parse
     * uses coin. values goes to the builder, while the hashes below read this object's
     * prevOutValues. Inputs in the noSignIndexs argument are skipped.
     */
    public List<HDSeed.SigningKeyInfo> buildSignedInputs(long[] values, Coin coin, ArrayList<Integer> noSignIndexs, String... signPrefix) {
        if (coin == Coin.BCD && signPrefix.length > 0) {
            getTxBuilder(coin).setPrefixBytes(CoinUtils.hexToBytes(signPrefix[0]));
        }

        getTxBuilder(coin).setCoin(coin);
        getTxBuilder(coin).prevOutValues = values;

        getDefaultTxBuilder().setCoin(coin);

        ArrayList<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();
        for (int i = 0; i < getDefaultTxBuilder().getInputs().size(); i++) {
            if (noSignIndexs != null && noSignIndexs.contains(i)) {
                continue;
            }

            SigningAddress signingAddress = signingAddresses.get(i);

            byte[] hash;
            HDSeed.PurposePathLevel purposePathLevel;
            if (SigningAddress.getAddressTypeOf(signingAddress) == AddressType.Normal) {
                // zec 发送需要brachid 与签名串拼接DataHash
                if (coin.isZecchain() && !Utils.isEmpty(consensusBranchId)) {
                    getDefaultTxBuilder().setBranchIdBytes(
                            CoinUtils.reverseBytes(CoinUtils.hexToBytes(consensusBranchId)));
                }
                // Coins whose sighash takes no prevout value pass 0; the others pass the input's
                // prevOutValues entry.
                if (!coin.isPrevOutValue()) {
                    hash = getDefaultTxBuilder().computeCoinSigHash(i, 0, coin);
                } else {
                    hash = getDefaultTxBuilder().computeCoinSigHash(i, prevOutValues[i], coin);
                }

                purposePathLevel = HDSeed.PurposePathLevel.Normal;
            } else {
                purposePathLevel = SigningAddress.getAddressTypeOf(signingAddress).getPurposePathLevel();
                // The key at the input's path and index under its purpose level supplies the P2PKH
                // script code for the hash.
                ECKey ecKey = HDSeed.keyChain(purposePathLevel).deriveKey(signingAddress.getHdPath(), signingAddress.getIndex());

                // 验算出要签名的数据的hash
                hash = getDefaultTxBuilder().computeSigHashForCoin(i, p2pkhScriptCode(ecKey), prevOutValues[i], coin);
            }

            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hash, signingAddress.getHdPath(), signingAddress.getIndex(), purposePathLevel, SigningAddress.getCoinCodeOf(signingAddress)));
        }

        return signingKeyInfos;
    }

    /**
     * Builds the same single request as buildKeyInfoForCoin, returned in a one-element list.
     */
    public List<HDSeed.SigningKeyInfo> buildKeyInfoList(Coin coin) {
        Coin forkCoin = CoinHelper.getChainCoin(coin);
        // key就1个
        SigningAddress signingAddress = signingAddresses.get(0);
        List<HDSeed.SigningKeyInfo> keyInfos = new ArrayList<>();
        keyInfos.add(new HDSeed.SigningKeyInfo(
                getTransaction(forkCoin).getSignHash(), signingAddress.getHdPath(), signingAddress.getIndex(),
                HDSeed.PurposePathLevel.Normal, forkCoin.code, signingAddress.getPathNumber()
        ));

        return keyInfos;
    }

    /**
     * Builds the same request as buildChangeKeyInfo, with the chain id set, returned in a
     * one-element list.
     */
    public List<HDSeed.SigningKeyInfo> buildEthKeyInfoList(Coin coin) {
        ArrayList<HDSeed.SigningKeyInfo> keyInfos = new ArrayList<>();
        // key就1个
        SigningAddress signingAddress = signingAddresses.get(0);
        HDSeed.SigningKeyInfo keyInfo = new HDSeed.SigningKeyInfo(
                getTransaction(coin).getSignHash(), signingAddress.getHdPath(), signingAddress.getIndex(),
                HDSeed.PurposePathLevel.Normal, Coin.ETH.code, signingAddress.getPathNumber()
        );
        keyInfo.setChainId(getTransaction(coin).getChainId());
        keyInfos.add(keyInfo);

        return keyInfos;
    }

    /**
     * Both branches hash with computeSbtcInputHash. Only the purpose level differs: P2SHP2WPKH for
     * that type and Normal for every other.
     */
    public List<HDSeed.SigningKeyInfo> buildP2shKeyInfos() {
        List<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();
        for (int i = 0; i < getDefaultTxBuilder().getInputs().size(); i++) {
            SigningAddress signingAddress = signingAddresses.get(i);

            byte[] hash;
            HDSeed.PurposePathLevel purposePathLevel;
            if (SigningAddress.getAddressTypeOf(signingAddress) != AddressType.P2SHP2WPKH) {
                hash = getDefaultTxBuilder().computeSbtcInputHash(i);
                purposePathLevel = HDSeed.PurposePathLevel.Normal;
            } else {
                purposePathLevel = HDSeed.PurposePathLevel.P2SHP2WPKH;
                HDSeed.keyChain(purposePathLevel).deriveKey(signingAddress.getHdPath(), signingAddress.getIndex());

                // 验算出要签名的数据的hash
                hash = getDefaultTxBuilder().computeSbtcInputHash(i);
            }

            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hash, signingAddress.getHdPath(), signingAddress.getIndex(), purposePathLevel, SigningAddress.getCoinCodeOf(signingAddress)));
        }

        return signingKeyInfos;
    }

    /**
     * Inputs that are not P2SHP2WPKH hash with computeSegwitInputHash at the Normal level.
     * P2SHP2WPKH inputs hash with their prevout value and the P2PKH script code of the key at
     * their path and index.
     */
    public List<HDSeed.SigningKeyInfo> buildSegwitInfos() {
        List<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();
        for (int i = 0; i < getDefaultTxBuilder().getInputs().size(); i++) {
            SigningAddress signingAddress = signingAddresses.get(i);

            byte[] hash;
            HDSeed.PurposePathLevel purposePathLevel;
            if (SigningAddress.getAddressTypeOf(signingAddress) != AddressType.P2SHP2WPKH) {
                hash = getDefaultTxBuilder().computeSegwitInputHash(i);
                purposePathLevel = HDSeed.PurposePathLevel.Normal;
            } else {
                purposePathLevel = HDSeed.PurposePathLevel.P2SHP2WPKH;
                ECKey ecKey = HDSeed.keyChain(purposePathLevel).deriveKey(signingAddress.getHdPath(), signingAddress.getIndex());
                // 验算出要签名的数据的hash
                hash = getDefaultTxBuilder().computeSegwitValueHash(i, p2pkhScriptCode(ecKey), prevOutValues[i]);
            }

            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hash, signingAddress.getHdPath(), signingAddress.getIndex(), purposePathLevel, SigningAddress.getCoinCodeOf(signingAddress)));
        }

        return signingKeyInfos;
    }

    /**
     * The number of hashes from computeAllSigHashes drives the loop, so signingAddresses needs at
     * least that many entries; every request uses the Normal level.
     */
    public List<HDSeed.SigningKeyInfo> buildSignedKeyInfos(byte[] oam, Coin coin) {
        List<byte[]> hashes = getTxBuilder(coin).computeAllSigHashes(oam);
        List<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();
        for (int i = 0; i < hashes.size(); i++) {
            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hashes.get(i), signingAddresses.get(i).getHdPath(), signingAddresses.get(i).getIndex(), HDSeed.PurposePathLevel.Normal, SigningAddress.getCoinCodeOf(signingAddresses.get(i))));
        }
        return signingKeyInfos;
    }

    /**
     * Uses the same split as buildSegwitInfos with the computeSbtc methods. Inputs that are not
     * P2SHP2WPKH use computeSbtcInput. P2SHP2WPKH inputs use computeSbtcValueHash with the script
     * code and prevout value.
     */
    public List<HDSeed.SigningKeyInfo> buildTaprootKeys() {
        List<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();
        for (int i = 0; i < getDefaultTxBuilder().getInputs().size(); i++) {
            SigningAddress signingAddress = signingAddresses.get(i);

            byte[] hash;
            HDSeed.PurposePathLevel purposePathLevel;
            if (SigningAddress.getAddressTypeOf(signingAddress) != AddressType.P2SHP2WPKH) {
                hash = getDefaultTxBuilder().computeSbtcInput(i);
                purposePathLevel = HDSeed.PurposePathLevel.Normal;
            } else {
                purposePathLevel = HDSeed.PurposePathLevel.P2SHP2WPKH;
                ECKey ecKey = HDSeed.keyChain(purposePathLevel).deriveKey(signingAddress.getHdPath(), signingAddress.getIndex());
                // 验算出要签名的数据的hash
                hash = getDefaultTxBuilder().computeSbtcValueHash(i, p2pkhScriptCode(ecKey), prevOutValues[i]);
            }

            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hash, signingAddress.getHdPath(), signingAddress.getIndex(), purposePathLevel, SigningAddress.getCoinCodeOf(signingAddress)));
        }

        return signingKeyInfos;
    }

    /**
     * Sets the byte-reversed branch id on the builder once before the loop, so every input's hash
     * includes it; consensusBranchId must be set. Each hash uses the input's own script code and
     * prevout value.
     */
    public List<HDSeed.SigningKeyInfo> buildZcashKeyInfos(Coin coin) {
        List<HDSeed.SigningKeyInfo> signingKeyInfos = new ArrayList<>();

        getDefaultTxBuilder().setBranchIdBytes(CoinUtils.reverseBytes(CoinUtils.hexToBytes(consensusBranchId)));
        for (int i = 0; i < getDefaultTxBuilder().getInputs().size(); i++) {
            SigningAddress signingAddress = signingAddresses.get(i);
            // 验算出要签名的数据的hash
            byte[] hash = getDefaultTxBuilder().computeZcashValueHash(i,
                    getDefaultTxBuilder().getInputs().get(i).getScriptCode(), prevOutValues[i]);

            signingKeyInfos.add(new HDSeed.SigningKeyInfo(hash, signingAddress.getHdPath(), signingAddress.getIndex(), HDSeed.PurposePathLevel.Normal, SigningAddress.getCoinCodeOf(signingAddress)));
        }

        return signingKeyInfos;
    }

    /**
     * Describes where an input is spent from: an HD path as an int, index, user id, address, coin
     * code and address type, plus a redeem script for multisig.
     */
    public static class SigningAddress implements Serializable {
        private int userId;
        private int path;
        private int index;
        private String address;
        private String coinCode;
        private Integer pathNumber;
        // 默认是Normal
        private AddressType addressType = AddressType.Normal;
        private RedeemScript redeemScript;

        public SigningAddress(){}

        /**
         * Builds an entry from a path enum; address, coin code and user id stay unset.
         */
        public SigningAddress(int index, HDSeed.Path path, AddressType addressType) {
            this.index = index;
            this.path = path.value();
            this.addressType = addressType;
        }

        public static AddressType getAddressTypeOf(SigningAddress signingAddress) {
            return signingAddress.addressType;
        }

        public static String getCoinCodeOf(SigningAddress signingAddress) {
            return signingAddress.coinCode;
        }

        public AddressType getAddressType() {
            return addressType;
        }

        /**
         * Copies the compact form field by field and attaches coinCode; userId and pathNumber keep
         * their defaults.
         */
        public static SigningAddress fromCompact(SigningAddressCompact signingAddressCompact, String coinCode) {
            SigningAddress signingAddress = new SigningAddress();
            signingAddress.index = signingAddressCompact.getIndex();
            signingAddress.path = signingAddressCompact.getPath();
            signingAddress.addressType = AddressType.fromValue(signingAddressCompact.getAddressType());
            signingAddress.redeemScript = signingAddressCompact.getRedeemScript();
            signingAddress.address = signingAddressCompact.getAddress();
            signingAddress.coinCode = coinCode;
            return signingAddress;
        }

        public String getAddress() {
            return address;
        }

        public String getCoinCode() {
            return coinCode;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Maps the address type to a hardware-wallet input script type. Any type not listed,
         * Normal included, maps to SPENDADDRESS.
         */
        public TrezorType.InputScriptType getInputScriptType() {
            switch (addressType) {
                case P2WPKH:
                    return TrezorType.InputScriptType.SPENDWITNESS;
                case P2SHP2WPKH:
                    return TrezorType.InputScriptType.SPENDP2SHWITNESS;
                case Multisig:
                    return TrezorType.InputScriptType.SPENDMULTISIG;
                case Normal:
                default:
                    return TrezorType.InputScriptType.SPENDADDRESS;
            }
        }

        public HDSeed.Path getHdPath() {
            // Values below 888 are looked up as paths, and 888 and above all read as External;
            // getPathNumber keeps the excess.
            if (path < 888){
                return HDSeed.Path.fromValue(path);
            } else {
                return HDSeed.Path.External;
            }
        }

        public Integer getPathNumber() {
            if (pathNumber != null) {
                return pathNumber;
            } else {
                // Computed once and cached: e.g. path 890 gives 2. Below 888 there is no number,
                // and null is returned on each call.
                if (path >= 888) {
                    pathNumber = path - 888;
                    return pathNumber;
                }
                return null;
            }
        }

        public HDSeed.PurposePathLevel getPurposePathLevel() {
            return addressType.getPurposePathLevel();
        }

        public RedeemScript getRedeemScript() {
            return redeemScript;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Holds a change or receive address as received, with the HD path, index and type needed to
     * re-derive it; the static getters read the fields directly.
     */
    public static class ChangeAddress implements Serializable {
        private int userId;
        private HDSeed.Path path;
        private int index;
        private String address;
        private String coinCode;
        private AddressType addressType;
        private RedeemScript redeemScript;
        public HDSeed.PurposePathLevel purposePathLevel;

        public static HDSeed.Path getPathOf(ChangeAddress changeAddress) {
            return changeAddress.path;
        }

        public static int getIndexOf(ChangeAddress changeAddress) {
            return changeAddress.index;
        }

        public static String getAddressOf(ChangeAddress changeAddress) {
            return changeAddress.address;
        }

        public static String getCoinCodeOf(ChangeAddress changeAddress) {
            return changeAddress.coinCode;
        }

        public static AddressType getAddressTypeOf(ChangeAddress changeAddress) {
            return changeAddress.addressType;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Entries without a type are treated as Normal.
         */
        public AddressType getAddressTypeOrDefault() {
            return addressType == null ? AddressType.Normal : addressType;
        }

        public String getCoinCode() {
            return coinCode;
        }

        public int getIndex() {
            return index;
        }

        public HDSeed.Path getHdPath() {
            return path;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isAddressValid(Coin coin) {
            return matchesAddress(coin, address);
        }

        /**
         * For the local wallet the address is derived from currentSeed, and mismatches are
         * reported. Otherwise only these WalletManager modes can derive it. The cold-account mode supports Normal only, and
         * any other case returns false. P2TR is handled only in the first branch.
         */
        public boolean matchesAddress(Coin coin, String changeAddress) {
            // 若无addressType字段，为兼容引入addressType之前的接口
            AddressType type = getAddressTypeOrDefault();

            if (WalletManager.getInstance().isMelrofenCurrent()) {
                HDSeed realHDSeed = HDSeed.getInstance();
                // Derives from the account of the type's purpose level at path and index; the
                // branches below choose the address form from the type.
                AltDeterministicKey realKey = realHDSeed.accountForLevel(coin, type.getPurposePathLevel()).deriveKey(path, index);
                String realChangeAddress = "";
                if (type == AddressType.P2SHP2WPKH) {
                    realChangeAddress = realKey.toP2shP2wpkhAddress(coin);
                } else if (type == AddressType.P2WPKH) {
                    realChangeAddress = realKey.toP2wpkhAddress(coin);
                } else if (type == AddressType.P2TR) {
                    realChangeAddress = realKey.toP2trAddress(coin);
                } else {
                    realChangeAddress = realKey.toAddress();
                }

                // A mismatch is reported before the comparison below returns false.
                if (!Utils.addressEquals(realChangeAddress, changeAddress)) {
                    ExceptionsUtil.report(
                            changeAddress,
                            realChangeAddress,
                            path.value(),
                            index,
                            CoinThemes.getTheme().getCoin().getCode(),
                            getClass().getName(),
                            ExceptionsUtil.ExceptionsType.SendTx
                    );
                }

                return Utils.addressEquals(realChangeAddress, changeAddress);
            } else {
                String realChangeAddress = "";
                if (WalletManager.getInstance().isCustomAccount()) {
                    // Accounts that have only an xpub derive the key from the account xpub of the
                    // same type; without an xpub the check fails.
                    ECKey key = customAccountKey(path, index, type, coin);

                    if (key == null) {
                        return false;
                    }

                    if (type == AddressType.P2SHP2WPKH) {
                        realChangeAddress = key.toP2shP2wpkhAddress(coin);
                    } else if (type == AddressType.P2WPKH) {
                        realChangeAddress = key.toP2wpkhAddress(coin);
                    } else {
                        realChangeAddress = key.toCoinAddress(coin);
                    }
                } else if (WalletManager.getInstance().isMelrofenColdCurrent()) {
                    if (type == AddressType.Normal) {
                        // The address cache serves Normal addresses only, so every other type
                        // fails in this mode.
                        realChangeAddress = AddressCache.getInstance().deriveAddress(coin.code, path.value(), index);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

                return Utils.addressEquals(realChangeAddress, changeAddress);
            }
        }

        /**
         * Returns false without a redeem script or an address. The wallet's own key of the
         * multisig address is derived in account priceType and must be among the script's keys.
         */
        public boolean verifyRedeemScript(Coin coin, int priceType) {
            if (redeemScript == null || Utils.isEmpty(address)) {
                return false;
            }

            byte[] publicKey = HDSeed.getInstance()
                    .getAccount(coin).derive(priceType, path, getIndex()).getPubKey();

            return redeemScript.verify(coin, address, CoinUtils.toHexString(publicKey));
        }
    }
}
