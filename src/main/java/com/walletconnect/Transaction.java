/*
 * Models a transaction for a family of coins, chosen by the inherited coin field. parse reads the
 * version, inputs, outputs and lock time from the payload, serialize writes them back, and most
 * other methods build a per-input signature digest. The digests come in two shapes.
 * Whole-transaction methods temporarily rewrite the inputs and outputs lists, serialize the result
 * and restore them. Per-input methods hash the prevouts, sequences and outputs separately and then
 * hash a preimage around the spent input; there are also a Blake2b variant and a tagged-hash
 * taproot variant. computeCoinSigHash and computeSigHashForCoin pick a variant from the coin, the
 * fill methods store each result in the input's signature field, and setSignatures installs script
 * sigs before finalizeScripts recomputes the cached txHash.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.TransactionSignature;
import com.melrofen.bitcoin.crypto.TransactionSignature.SigHash;
import com.melrofen.bitcoin.exception.ScriptException;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.spongycastle.crypto.digests.Blake2bDigest;

/**
 * The natural order puts a higher sortIndex first. Among equal indexes it puts a transaction after
 * one that spends its outputs, and otherwise puts the newer timestamp first.
 */
public class Transaction extends Message implements Comparable<Transaction> {
    /**
     * Cached double SHA-256 of the serialized transaction, set by parse, finalizeScripts and the
     * first getTxHash call. addInput and addOutput do not clear it, so after editing,
     * finalizeScripts has to run before the value reflects the change.
     */
    public byte[] txHash;
    /**
     * The whole-transaction digest methods replace this with a temporary list, holding only the
     * signing input when anyone-can-pay is set, and restore it before they return.
     */
    public List<TransactionInput> inputs;
    /**
     * Swapped for an empty list or a truncated copy while a NONE or SINGLE digest is built, then
     * set back to the original list.
     */
    public List<RawOut> outputs;
    /**
     * Defaults to Integer.MAX_VALUE. compareTo orders by it before anything else, and equals
     * requires it to match.
     */
    public int sortIndex;
    public long version;
    public long lockTime;
    /**
     * Creation time in whole seconds, truncated to int. It enters the preimages of
     * computeBtvSigHashCore and computeBbcSigHashCore and breaks sort ties in compareTo.
     */
    public int timestamp;
    /**
     * When non-null, sets bit 0 of the taproot spend type, and its length-prefixed SHA-256 joins
     * the taproot preimage, adding 32 bytes to the expected length.
     */
    public byte[] annex;
    /**
     * When true, sets bit 1 of the taproot spend type and appends the leaf hash, a zero byte and
     * codeSeparatorPos, adding 37 bytes to the expected preimage length.
     */
    public boolean tapscript = false;
    /**
     * Amount of each spent output, in input order. computeTaprootSigHashFull throws unless there
     * is exactly one entry per input.
     */
    public long[] prevOutValues;
    /**
     * Leaf version byte written ahead of the script when the taproot leaf hash is built; defaults
     * to 0xC0.
     */
    public int tapLeafVersion = 0xC0;
    /**
     * Written as a signed 32-bit little-endian value at the end of a tapscript preimage; stays -1
     * unless assigned from outside.
     */
    public int codeSeparatorPos = -1;

    /**
     * Optional bytes written right after the version in the V4, Lbtc, Bcd, LbtcFull and SafeFull
     * preimages; skipped when null or empty.
     */
    public byte[] prefixBytes;

    /**
     * Four bytes read after the lock time when the coin's isZecchain is true. computeZcashSigHash
     * writes them into its preimage when non-null.
     */
    public byte[] suffixBytes;

    /**
     * Byte count that parse accumulates from the fields it reads. Being transient, it is left out
     * of Java serialization.
     */
    public transient int parsedLength;
    /**
     * Supplies the last 4 bytes of the 16-byte Blake2b personalization in computeZcashSigHash.
     * That method copies 4 bytes from it, so it must be set and at least that long.
     */
    public byte[] branchIdBytes;
    /**
     * Filled only by parse for isZecchain coins, from the low three bytes of the first 4-byte
     * word.
     */
    public long expiryHeight;
    /**
     * Four bytes that parse reads right after the version for isZecchain coins.
     * computeZcashSigHash writes them after the version when non-null.
     */
    public byte[] shieldedRoot;
    /**
     * Compared in equals. No code here assigns it, so it stays 0 unless set from outside.
     */
    public int flags;
    /**
     * Compared in equals alongside flags and, like flags, never assigned here.
     */
    public int marker;

    /**
     * Builds an empty transaction for assembly: version 1, lock time 0, no inputs or outputs. The
     * Integer.MAX_VALUE sort index makes compareTo place it ahead of any lower index.
     */
    public Transaction() {
        inputs = new ArrayList<>();
        outputs = new ArrayList<>();
        sortIndex = Integer.MAX_VALUE;
        version = 1L;
        lockTime = 0L;
        timestamp = (int) (new Date().getTime() / 1000L);
    }

    /**
     * Parses length bytes of the array from offset through the superclass constructor. It then
     * sets sortIndex and a current timestamp, neither of which comes from the bytes.
     */
    public Transaction(byte[] bytes, int offset, int length, boolean saveScript, Coin coinType, boolean allInputsSigned) {
        super(bytes, offset, length, coinType, allInputsSigned);
        sortIndex = Integer.MAX_VALUE;
        timestamp = (int) (new Date().getTime() / 1000L);
        // With saveScript false, every input's script sig is set to null, leaving only what
        // getScriptPubKey returns. getInputs binds each input to this transaction first.
        if (!saveScript) {
            for (TransactionInput input : getInputs()) {
                input.setScriptPubKey(input.getScriptPubKey());
                input.setScriptSig(null);
            }
        }
    }

    /**
     * Parses the whole array and keeps the input scripts.
     */
    public Transaction(byte[] bytes, Coin coinType) {
        this(bytes, true, coinType);
    }

    /**
     * Parses the whole array from offset 0, passing allInputsSigned as false to the superclass.
     */
    public Transaction(byte[] bytes, boolean saveScript, Coin coinType) {
        this(bytes, 0, bytes.length, saveScript, coinType, false);
    }

    // Serialized size of the transaction starting at offset: version, inputs, outputs and lock time.
    public static int measureSize(byte[] payload, int offset) {
        // Skips the 4-byte version. The cursor is an absolute position in the payload, while the
        // result is relative to offset.
        int size = 4;
        int cursor = offset + size;

        VarInt in = new VarInt(payload, cursor);
        long inCount = in.value;
        cursor += in.size();

        for (int i = 0; i < inCount; ++i) {
            // Each input starts with a 32-byte previous hash and a 4-byte output index, followed
            // by a length-prefixed script and a 4-byte sequence.
            cursor += 32 + 4;
            VarInt script = new VarInt(payload, cursor);
            long scriptLength = script.value;
            // The script length read from the VarInt plus the VarInt's own encoded size. The int
            // cast assumes the script length fits in an int.
            int scriptSize = (int) (scriptLength + script.size());
            cursor += scriptSize + 4;
        }

        VarInt out = new VarInt(payload, cursor);
        long outCount = out.value;
        cursor += out.size();

        for (int i = 0; i < outCount; ++i) {
            // Each output is an 8-byte value followed by a length-prefixed script.
            cursor += 8;
            VarInt script = new VarInt(payload, cursor);
            long scriptLength = script.value;
            int scriptSize = (int) (scriptLength + script.size());
            cursor += scriptSize;
        }

        // Adds the final 4 bytes for the lock time. Example: one input with a 107-byte script and
        // one output with a 25-byte script gives 4 + 1 + 148 + 1 + 34 + 4 = 192.
        size = cursor - offset + 4;
        return size;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setBranchIdBytes(byte[] branchIdBytes) {
        this.branchIdBytes = branchIdBytes;
    }

    /**
     * Sets the back-reference on any output that lacks one, then returns the live list, so changes
     * to the returned list change this transaction.
     */
    public List<RawOut> getOutputs() {
        for (RawOut output : this.outputs) {
            if (output.getTransaction() == null)
                output.setTransaction(this);
        }
        return this.outputs;
    }

    /**
     * Binds any unbound input through bindTo, then returns the live list. Code that reads the
     * inputs field directly skips this binding.
     */
    public List<TransactionInput> getInputs() {
        for (TransactionInput input : inputs) {
            if (input.getTransaction() == null) {
                input.bindTo(this);
            }
        }
        return inputs;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public long getLockTime() {
        return lockTime;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setPrefixBytes(byte[] prefixBytes) {
        this.prefixBytes = prefixBytes;
    }

    public byte[] getPrefixBytes() {
        return prefixBytes;
    }

    public byte[] getAnnex() {
        return annex;
    }

    public boolean isTapscript() {
        return tapscript;
    }

    public int getTapLeafVersion() {
        return tapLeafVersion;
    }

    public int getCodeSeparatorPos() {
        return codeSeparatorPos;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }


    /**
     * Stores a digest in each input's signature field. Inputs carrying keys get a legacy digest
     * over a multisig script built from those keys' public keys; all other inputs go through
     * computeCoinSigHash with the transaction's coin. Unlike fillSignatureHashes, there is no
     * segwit branch here.
     */
    public void fillForkHashes(int hashType) {
        for (int i = 0; i < inputs.size(); ++i) {
            TransactionInput input = inputs.get(i);
            if (input.keys != null) {
                ArrayList pubKeys = new ArrayList<>();
                for (DeterministicKey key : input.keys) {
                    pubKeys.add(key.getPubKey());
                }
                // hashType only shapes the multisig script. The digest type is ALL without
                // anyone-can-pay, narrowed to a byte.
                byte sigHashAll = (byte) TransactionSignature.calcSigHashValue(SigHash.ALL, false);
                // The legacy digest is taken at the input's own getInputIndex, not at the loop
                // position i.
                input.signature = computeLegacySigHash(input.getInputIndex(), Script.createMultiSig(hashType, pubKeys).getProgram(), sigHashAll);
            } else {
                // Passes the loop index and the input's amount; computeCoinSigHash reads the
                // script code from the input itself.
                input.signature = computeCoinSigHash(i, input.amount, this.coin);
            }
        }
    }

    /**
     * Computes the double SHA-256 of serializeToBytes on first use and caches it. Later calls
     * return the cached array even if the inputs or outputs have changed since.
     */
    public byte[] getTxHash() {
        if (txHash == null) {
            txHash = CoinUtils.doubleSha256(serializeToBytes());
        }
        return txHash;
    }

    /**
     * Same structure as fillForkHashes, except that key-less inputs whose signing key path is
     * segwit take a different route (see below). Every key-less input must have signingKey set,
     * since its purpose path is read.
     */
    public void fillSignatureHashes(int hashType) {
        for (int i = 0; i < inputs.size(); ++i) {
            TransactionInput input = inputs.get(i);
            if (input.keys != null) {
                ArrayList pubKeys = new ArrayList<>();
                for (DeterministicKey key : input.keys) {
                    pubKeys.add(key.getPubKey());
                }
                byte sigHashAll = (byte) TransactionSignature.calcSigHashValue(SigHash.ALL, false);
                input.signature = computeLegacySigHash(input.getInputIndex(), Script.createMultiSig(hashType, pubKeys).getProgram(), sigHashAll);
            } else {
                if (input.signingKey.purposePathLevel.isSegwit()) {
                    // Uses computeSigHashForCoin over a P2PKH script built from the key's public
                    // key hash. That method takes its script as an argument, while
                    // computeCoinSigHash in the else branch reads the input's stored script code.
                    input.signature = computeSigHashForCoin(i, Script.createP2pkhScript(input.signingKey.getPubKeyHash()), input.amount, this.coin);
                } else {
                    input.signature = computeCoinSigHash(i, input.amount, this.coin);
                }
            }
        }
    }

    /**
     * Gives every input a computeCoinSigHash digest with the transaction's coin, ignoring any keys
     * on the inputs.
     */
    public void fillLegacyHashes() {
        for (int i = 0; i < inputs.size(); ++i) {
            TransactionInput input = inputs.get(i);
            input.signature = computeCoinSigHash(i, input.amount, this.coin);
        }
    }

    /**
     * Fills every input with the computeSigHashForCoin digest over a P2PKH script from its signing
     * key's public key hash. It uses the given coin rather than the coin field, and each input
     * must have a signingKey.
     */
    public void rebuildTaprootScripts(Coin coin) {
        for (int i = 0; i < inputs.size(); ++i) {
            TransactionInput input = inputs.get(i);
            input.signature = computeSigHashForCoin(i, Script.createP2pkhScript(input.signingKey.getPubKeyHash()), input.amount, coin);
        }
    }

    /**
     * Taproot digest for one input with the TAPROOT hash type, which computeTaprootSigHashFull
     * treats as ALL. The amount is written into the preimage only when the hash type carries the
     * anyone-can-pay bit.
     */
    public byte[] computeTaprootHash(int index, List<byte[]> codeScripts, long amount) {
        return this.computeTaprootSigHashFull(index, codeScripts, BigInteger.valueOf(amount), SigHash.TAPROOT);
    }

    /**
     * Legacy ALL digest for each input over its own script code, taken at the input's
     * getInputIndex.
     */
    public void fillWitnessHashes() {
        for (TransactionInput input : getInputs()) {
            byte sigHashAll = (byte) TransactionSignature.calcSigHashValue(SigHash.ALL, false);
            input.signature = computeLegacySigHash(input.getInputIndex(), input.getScriptCode(), sigHashAll);
        }
    }

    /**
     * Pairs signatures with inputs by position, so the list must hold at least one entry per
     * input; extra entries are ignored.
     */
    public void setSignatures(List<byte[]> signatures) {
        int i = 0;
        for (TransactionInput input : getInputs()) {
            input.setScriptSig(signatures.get(i++));
        }
        // Recomputes txHash now that the script sigs have changed; without this, getTxHash would
        // keep returning any hash cached before signing.
        finalizeScripts();
    }

    public Coin getCoin() {
        return this.coin;
    }

    /**
     * Refreshes the cached hash from the current serialization, then rebinds every input and
     * output to this transaction.
     */
    public void finalizeScripts() {
        txHash = CoinUtils.doubleSha256(serializeToBytes());
        for (TransactionInput input : getInputs()) {
            input.bindTo(this);
        }
        for (RawOut output :
                getOutputs()) {
            output.setTransaction(this);
        }
    }

    /**
     * True only when there is at least one input and each input's getScriptPubKey is non-empty.
     * The &= operator checks every input without stopping early.
     */
    public boolean allInputsSigned() {
        boolean ok = getInputs().size() > 0;
        for (TransactionInput input : getInputs()) {
            ok &= (input.getScriptPubKey() != null && input.getScriptPubKey().length > 0);
        }
        return ok;
    }

    /**
     * Runs Script.verify for each input, pairing a script built from getScriptPubKey with one
     * built from the input's script code. It returns false when the inputs are not all signed,
     * when any script code is missing or empty, or when anything throws.
     */
    public boolean verifyAllScripts() {
        if (allInputsSigned()) {
            try {
                for (TransactionInput input : getInputs()) {
                    Script scriptSig = new Script(input.getScriptPubKey());
                    // An input without a script code cannot be checked, so the whole verification
                    // fails at once.
                    if (input.getScriptCode() == null || input.getScriptCode().length == 0) {
                        return false;
                    } else {
                        Script script = new Script(input.getScriptCode());
                        // The return value of verify is not used, so only an exception can make
                        // this input fail.
                        scriptSig.verify(this, input.getInputIndex(), script, true);
                    }
                }
            } catch (ScriptException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Per-coin dispatcher that reads the script code from the input at index and picks a digest
     * layout by identity checks on coinType[0]. Only the first varargs element is read. Order
     * matters, because the isZecchain test runs only after every named coin has been checked.
     */
    public byte[] computeCoinSigHash(int index, long value, Coin... coinType) {
        TransactionInput input = getInputs().get(index);
        // Branches that pass value on use per-input layouts that write the spent amount. The SBTC,
        // BCD, BIFI, LBTC, SAFE, BTV, BTVOLD, GOD and fallback branches drop the amount and
        // serialize the whole transaction instead.
        if (coinType != null && coinType[0] == Coin.BTG) {
            SigHash hashType = SigHash.BTG;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.SBTC) {
            SigHash hashType = SigHash.SBTC;
            return computeSbtcSigHash(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BCD) {
            SigHash hashType = SigHash.ALL;
            return computeSigHashV4Wrap(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BIFI) {
            SigHash hashType = SigHash.ALL;
            return computeBifiSigHash(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.LBTC) {
            SigHash hashType = SigHash.ALL;
            return computeLbtcSigHash(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.SAFE) {
            SigHash hashType = SigHash.ALL;
            return computeSafeSigHash(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTW) {
            SigHash hashType = SigHash.BTW;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTF) {
            SigHash hashType = SigHash.BTF;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTP) {
            SigHash hashType = SigHash.BTP;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTNOLD) {
            SigHash hashType = SigHash.BTNOLD;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTV) {
            SigHash hashType = SigHash.BTV;
            // BTV and BTVOLD go through computeSigHashDispatch here, which ends in
            // computeLegacySigHash. computeSigHashForCoin sends the same coins to
            // computeBtgSigHashCore instead.
            return computeSigHashDispatch(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTVOLD) {
            SigHash hashType = SigHash.BTVOLD;
            return computeSigHashDispatch(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BPA) {
            SigHash hashType = SigHash.BPA;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.CDY) {
            SigHash hashType = SigHash.CDY;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.LCH) {
            SigHash hashType = SigHash.LCH;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BBC) {
            SigHash hashType = SigHash.BBC;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BCX) {
            SigHash hashType = SigHash.BCX;
            return computeBtgSigHashCore(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.GOD) {
            SigHash hashType = SigHash.GOD;
            return computeGodSigHash(index, input.getScriptCode(), hashType, false);
        } else if (coinType != null &&
                (coinType[0] == Coin.BCC || coinType[0] == Coin.BCHSV || coinType[0] == Coin.BCHA)) {
            // These three coins share the BCC hash type and the per-input layout of
            // computeBchSigHash.
            SigHash hashType = SigHash.BCC;
            return computeBchSigHash(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0].isZecchain()) {
            SigHash hashType = SigHash.ALL;
            // A coin whose isZecchain is true and that matched no earlier branch takes the Blake2b
            // layout, which also needs branchIdBytes.
            return computeZcashSigHash(index, input.getScriptCode(), BigInteger.valueOf(value), hashType, false);
        } else {
            // Anything not matched above falls back to the legacy whole-transaction digest with
            // ALL.
            SigHash hashType = SigHash.ALL;
            return computeSigHashDispatch(index, input.getScriptCode(), hashType, false);
        }
    }

    /**
     * Per-input digest with ALL in the computeBchSigHash layout, for a caller-supplied script and
     * amount.
     */
    public byte[] computeSigHashAll(int index, byte[] inScript, long value) {
        return computeBchSigHash(index, inScript, BigInteger.valueOf(value), SigHash.ALL, false);
    }

    /**
     * Uses the Btv layout, which writes version 1 and the timestamp ahead of the body, at the
     * input's getInputIndex. No amount enters this digest.
     */
    public byte[] computeSegwitInputHash(int index) {
        TransactionInput input = getInputs().get(index);
        return computeBtvSigHash(input.getInputIndex(), input.getScriptCode(), SigHash.ALL, false);
    }

    /**
     * ALL digest in the computeBbcSigHashCore layout, which adds the timestamp after version 1.
     */
    public byte[] computeSegwitValueHash(int index, byte[] inScript, long value) {
        return computeBbcSigHashCore(index, inScript, BigInteger.valueOf(value), SigHash.ALL, false);
    }

    /**
     * Sends the SBTC hash type through computeSigHashDispatch, which routes it to
     * computeSbtcSigHashFull.
     */
    public byte[] computeSbtcInput(int index) {
        TransactionInput input = getInputs().get(index);
        return computeSigHashDispatch(input.getInputIndex(), input.getScriptCode(), SigHash.SBTC, false);
    }

    /**
     * Two-level SHA-256 digest from computeSbtcLegacyHash, built from the input at index and its
     * script code.
     */
    public byte[] computeSbtcInputHash(int index) {
        return computeSbtcLegacyHash(index, this.getInputs().get(index).getScriptCode(), SigHash.ALL, false);
    }

    /**
     * computeBchSigHash with the SBTC hash type, which appends the coin code to the preimage.
     */
    public byte[] computeSbtcValueHash(int index, byte[] inScript, long value) {
        return computeBchSigHash(index, inScript, BigInteger.valueOf(value), SigHash.SBTC, false);
    }

    /**
     * Blake2b per-input digest with ALL for a caller-supplied script and amount.
     */
    public byte[] computeZcashValueHash(int index, byte[] inScript, long value) {
        return computeZcashSigHash(index, inScript, BigInteger.valueOf(value), SigHash.ALL, false);
    }

    /**
     * Returns one legacy ALL digest per input, in input order, each using the same inScript rather
     * than the inputs' own scripts.
     */
    public List<byte[]> computeAllSigHashes(byte[] inScript) {
        List<byte[]> sigHashes = new ArrayList<>();
        for (TransactionInput input : getInputs()) {
            byte sigHashAll = (byte) TransactionSignature.calcSigHashValue(SigHash.ALL, false);
            sigHashes.add(computeLegacySigHash(input.getInputIndex(), inScript, sigHashAll));
        }
        return sigHashes;
    }

    /**
     * Legacy ALL digest for the input at list position index, hashed at its getInputIndex with its
     * stored script code.
     */
    public byte[] computeInputSigHash(int index) {
        TransactionInput input = getInputs().get(index);
        byte sigHashAll = (byte) TransactionSignature.calcSigHashValue(SigHash.ALL, false);
        return computeLegacySigHash(input.getInputIndex(), input.getScriptCode(), sigHashAll);
    }

    /**
     * Dispatcher for callers that supply the script; every per-input layout here receives value.
     * Its coin-to-layout table differs from the one in computeCoinSigHash, so the same coin can
     * yield different digests through the two methods.
     */
    public byte[] computeSigHashForCoin(int index, byte[] inScript, long value, Coin... coinType) {
        if (coinType != null && coinType[0] == Coin.BTG) {
            SigHash hashType = SigHash.BTG;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.SBTC) {
            SigHash hashType = SigHash.SBTC;
            return computeBchSigHash(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTW) {
            SigHash hashType = SigHash.BTW;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTF) {
            SigHash hashType = SigHash.BTF;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTP) {
            SigHash hashType = SigHash.BTP;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTNOLD) {
            SigHash hashType = SigHash.BTNOLD;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTN) {
            SigHash hashType = SigHash.ALL;
            // BTN has a branch here with plain ALL in the BTG layout. computeCoinSigHash has no
            // BTN branch and sends it to the fallback.
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTV) {
            SigHash hashType = SigHash.BTV;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTVOLD) {
            SigHash hashType = SigHash.BTVOLD;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BCD) {
            SigHash hashType = SigHash.ALL;
            return computeBcdSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BIFI) {
            SigHash hashType = SigHash.ALL;
            return computeBifiSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.LBTC) {
            SigHash hashType = SigHash.ALL;
            return computeLbtcSigHashFull(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.SAFE) {
            SigHash hashType = SigHash.ALL;
            return computeSafeSigHashFull(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BPA) {
            SigHash hashType = SigHash.BPA;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.CDY) {
            SigHash hashType = SigHash.CDY;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.LCH) {
            SigHash hashType = SigHash.LCH;
            // LCH uses computeBchSigHash here but computeBtgSigHashCore in computeCoinSigHash. The
            // two layouts write the hash type word differently: the low byte only in the former,
            // the full int in the latter.
            return computeBchSigHash(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BBC) {
            SigHash hashType = SigHash.BBC;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.GOD) {
            SigHash hashType = SigHash.GOD;
            // GOD takes the per-input BTG layout here, while computeCoinSigHash gives it the
            // whole-transaction computeGodSigHash.
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BCX) {
            SigHash hashType = SigHash.BCX;
            return computeBtgSigHashCore(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null && coinType[0] == Coin.BTC) {
            SigHash hashType = SigHash.ALL;
            // BTC has an explicit branch, but it ends in the same call as the final fallback.
            return computeBchSigHash(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else if (coinType != null &&
                (coinType[0] == Coin.BCC || coinType[0] == Coin.BCHSV || coinType[0] == Coin.BCHA)) {
            SigHash hashType = SigHash.BCC;
            return computeBchSigHash(index, inScript, BigInteger.valueOf(value), hashType, false);
        } else {
            SigHash hashType = SigHash.ALL;
            return computeBchSigHash(index, inScript, BigInteger.valueOf(value), hashType, false);
        }
    }

    /**
     * Converts the SigHash and the anyone-can-pay flag to an int type, then picks between the SBTC
     * whole-transaction variant and the plain legacy digest.
     */
    public synchronized byte[] computeSigHashDispatch(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int type = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        // SBTC is recognised by its enum value. The numeric type is passed on as an int, not
        // narrowed to a byte as the fill methods do.
        if (hashType == SigHash.SBTC) {
            return computeSbtcSigHashFull(index, inScript, type);
        }
        return computeLegacySigHash(index, inScript, type);
    }

    /**
     * Legacy whole-transaction digest. It edits this transaction's scripts, sequences and lists as
     * the hash type requires, serializes it with the type appended, double-hashes the bytes and
     * then restores everything. It is synchronized on the transaction so two digests cannot
     * interleave their temporary edits.
     */
    public synchronized byte[] computeLegacySigHash(int index, byte[] inScript, int sigType) {
        try {
            // Saves what getScriptPubKey returns and the sequence of every input, so both can be
            // restored after hashing or on the early SINGLE return.
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                // Blanks every input's script sig, so only the signing input contributes a script
                // to the serialized bytes.
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            // The connected script, passed through Script.truncate with 11 + 160 as its second
            // argument, becomes the signing input's script sig.
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            // Keeps the original output list so it can be put back after the NONE or SINGLE branch
            // replaces the field.
            List<RawOut> out = getOutputs();
            // The low five bits give the base type. NONE and SINGLE are matched as their enum
            // ordinal plus one, so reordering the SigHash constants changes which branch runs.
            int baseType = sigType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                // NONE: the preimage commits to no outputs, and every other input's sequence
                // becomes 0.
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                // SINGLE with no output at the same position restores all inputs and the output
                // list, then returns a fixed 32-byte constant without hashing anything.
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                // SINGLE keeps the outputs up to and including index in a fresh list, so the
                // blanking below leaves the original list untouched.
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    // Outputs before index become placeholders with value -1 and an empty script.
                    // Example: index 2 with 4 outputs keeps 3 entries, the first two blanked.
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                // As with NONE, the other inputs get sequence 0.
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            // ins keeps the full input list while the field may be swapped below for a list
            // holding only the signing input.
            List<TransactionInput> ins = getInputs();
            // 0x80 (ANYONECANPAY) signs only the current input
            if ((sigType & ~0x7f) == -128) {
                // The flag test holds only for values from -128 to -1. (byte) 0x81 widens to -127
                // and -127 & ~0x7f is -128, while an int 129 gives 128 and leaves all inputs in
                // place.
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            // Initial capacity is the parsed length plus 4 for the type word, or 256 while length
            // still holds the Integer.MIN_VALUE sentinel.
            ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
            writeTo(bos);
            // The type is appended as a 4-byte little-endian word after the serialized body.
            CoinUtils.writeUint32LE(sigType, bos);
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            // Undoes every edit made above: restores the original input list, each script sig from
            // the saved getScriptPubKey value, each sequence, and the output list.
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            // Logs the full preimage, read back from the stream after close.
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Follows the same edit-hash-restore steps as computeLegacySigHash, with a byte hash type. The
     * preimage is the coin version (12 with no coin), the optional prefixBytes, writeTail(bos, 4),
     * then the type masked to one byte.
     */
    public synchronized byte[] computeSigHashV4(int index, byte[] inScript, byte hashType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = hashType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((hashType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            // The capacity adds 64 bytes over the legacy estimate for the extra fields.
            ByteArrayOutputStream bos = new ExpandingByteStream((this.length == Integer.MIN_VALUE ? 256 : this.length + 4) + 4 * 16);
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(12, bos);
            }
            if (getPrefixBytes() != null && getPrefixBytes().length > 0) {
                bos.write(getPrefixBytes());
            }
            writeTail(bos, 4);
            // 0xff & hashType turns a sign-extended byte back into 0 to 255, so (byte) 0x81 is
            // written as 129.
            CoinUtils.writeUint32LE(0xff & (hashType), bos);
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Variant of computeSigHashV4 whose preimage is the coin version (20 with no coin), a fixed
     * 0x14 word, writeTail(bos, 4), then the one-byte type. prefixBytes is not used.
     */
    public synchronized byte[] computeSigHashV5(int index, byte[] inScript, byte hashType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = hashType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((hashType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream((this.length == Integer.MIN_VALUE ? 256 : this.length + 4) + 4 * 16);
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(20, bos);
            }
            // Written whatever the coin, so with a null coin the preimage starts with the value 20
            // twice.
            CoinUtils.writeUint32LE(0x14, bos);
            writeTail(bos, 4);
            CoinUtils.writeUint32LE(0xff & (hashType), bos);
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts the SigHash to its byte form and delegates to computeSigHashV4; computeCoinSigHash
     * uses it for BCD.
     */
    public synchronized byte[] computeSigHashV4Wrap(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int type = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeSigHashV4(index, inScript, (byte) type);
    }

    /**
     * Whole-transaction digest with the same steps and byte layout as computeLegacySigHash: the
     * body through writeTo, then the int type, then double SHA-256.
     */
    public synchronized byte[] computeGodSigHashCore(int index, byte[] inScript, int sigType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = sigType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((sigType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
            writeTo(bos);
            CoinUtils.writeUint32LE(sigType, bos);
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Entry point that computeCoinSigHash uses for GOD; the int type is passed on without
     * narrowing to a byte.
     */
    public synchronized byte[] computeGodSigHash(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int e = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeGodSigHashCore(index, inScript, e);
    }

    /**
     * Edit-hash-restore digest whose preimage starts with a fixed version word 1 and the
     * timestamp, followed by writeTail(bos, 4) and the one-byte type.
     */
    public synchronized byte[] computeBtvSigHashCore(int index, byte[] inScript, byte hashType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = hashType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((hashType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream((this.length == Integer.MIN_VALUE ? 256 : this.length + 4) + 4);
            CoinUtils.writeUint32LE(1, bos);
            // The timestamp enters the digest, so anyone recomputing it needs the same value in
            // this field.
            CoinUtils.writeUint32LE(getTimestamp(), bos);
            writeTail(bos, 4);
            CoinUtils.writeUint32LE(0xff & (hashType), bos);
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Narrows the computed type to a byte before calling computeBtvSigHashCore.
     */
    public synchronized byte[] computeBtvSigHash(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int e = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeBtvSigHashCore(index, inScript, (byte) e);
    }

    /**
     * Edit-hash-restore digest: the coin version (1 with no coin), the optional prefixBytes,
     * writeTail(bos, 4) and the one-byte type. It ends with the LBTC coin code in upper case as
     * raw bytes with no length prefix.
     */
    public synchronized byte[] computeLbtcSigHashCore(int inputIndex, byte[] inScript, byte sigType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(inputIndex);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = sigType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != inputIndex)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (inputIndex >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, inputIndex + 1));
                for (int i = 0; i < inputIndex; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != inputIndex)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((sigType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(1, bos);
            }
            if (getPrefixBytes() != null && getPrefixBytes().length > 0) {
                bos.write(getPrefixBytes());
            }
            writeTail(bos, 4);
            CoinUtils.writeUint32LE(0xff & (sigType), bos);
            // The suffix comes from Coin.LBTC, not from the coin field, so it is the same whatever
            // coin is set.
            bos.write(Coin.LBTC.getCode().toUpperCase().getBytes());
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Narrows the type to a byte and delegates to computeLbtcSigHashCore.
     */
    public synchronized byte[] computeLbtcSigHash(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int e = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeLbtcSigHashCore(index, inScript, (byte) e);
    }

    /**
     * Applies the same temporary edits as the other whole-transaction methods but then writes its
     * own serialization instead of writeTo. The blanked script sigs therefore play no part: only
     * the input at inputIndex carries a script, taken from its getScriptCode.
     */
    public synchronized byte[] computeSafeSigHashCore(int inputIndex, byte[] inScript, byte sigType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(inScript, 11 + 160);
            TransactionInput input = getInputs().get(inputIndex);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = sigType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != inputIndex)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (inputIndex >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, inputIndex + 1));
                for (int i = 0; i < inputIndex; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != inputIndex)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((sigType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream((this.length == Integer.MIN_VALUE ? 256 : this.length + 4) + 4 * 16);
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(102, bos);
            }
            // The count comes from getInputs, which holds only the signing input when the
            // anyone-can-pay edit ran.
            bos.write(new VarInt(getInputs().size()).encode());
            for (int i = 0; i < getInputs().size(); ++i) {
                TransactionInput in = getInputs().get(i);
                bos.write(in.getPrevHash());
                CoinUtils.writeUint32LE(in.getPrevIndex(), bos);
                // Other inputs get a zero-length script. The sequences written are the ones
                // possibly zeroed by the NONE or SINGLE edits.
                if (i == inputIndex) {
                    bos.write(new VarInt(in.getScriptCode().length).encode());
                    bos.write(in.getScriptCode());
                } else {
                    bos.write(new VarInt(0).encode());

                }
                CoinUtils.writeUint32LE(in.getSequence(), bos);
            }
            bos.write(new VarInt(getOutputs().size()).encode());
            for (int i = 0; i < getOutputs().size(); ++i) {
                RawOut output = getOutputs().get(i);
                // With SINGLE, the placeholder outputs before the signing position are written
                // here with value -1.
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(output.getValue()), bos);
                bos.write(new VarInt(output.getScriptBytes().length).encode());
                bos.write(output.getScriptBytes());
                // Each output is followed by the same fixed 13-byte constant.
                bos.write(CoinUtils.hexToBytes("00000000000000000473616665"));
            }
            // The real lockTime field is written here, whereas the per-input layouts write 0.
            CoinUtils.writeUint32LE(lockTime, bos);
            CoinUtils.writeUint32LE(0xff & (sigType), bos);
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Narrows the type to a byte and delegates to computeSafeSigHashCore.
     */
    public synchronized byte[] computeSafeSigHash(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int e = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeSafeSigHashCore(index, inScript, (byte) e);
    }

    /**
     * Per-input digest that makes no list edits. It hashes all outpoints, all sequences and the
     * outputs into three 32-byte values. The preimage then holds version 1, the outpoint and
     * sequence hashes, the spent outpoint, script, amount and sequence, the outputs hash, lock
     * time 0 and the masked type.
     */
    public synchronized byte[] computeBchSigHash(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        int sigHash = TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
        try {
            // Each of the three hashes stays as 32 zero bytes when its section is skipped.
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            // Holds only for a type from -128 to -1, so a positive int such as 129 is not treated
            // as anyone-can-pay.
            boolean anyoneCanPayFlag = (sigHash & ~0x7f) == -128;
            boolean putAll = !anyoneCanPayFlag;

            // Outpoints are hashed, in the order of the inputs field, unless anyone-can-pay is
            // set.
            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            // SINGLE and NONE are compared as enum values, so any other hash type, BCC included,
            // hashes all sequences and all outputs.
            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            CoinUtils.writeUint32LE(1, bos);

            // Follows the fixed version word 1; the transaction's version field is not used in
            // this layout.
            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                // inputNumber indexes the inputs list directly and must be in range.
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            // The outputs hash comes after the input's own fields, not next to the other two
            // hashes.
            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            // Only the low byte of the type is written, padded to four bytes.
            CoinUtils.writeUint32LE(0xff & sigHash, bos);
            // SBTC appends one length byte and then the lower-case coin code, so these end the
            // preimage after the type.
            if(sigHashType == SigHash.SBTC) {
                Coin sbtc = Coin.SBTC;
                bos.write(sbtc.getCode().length() & 0xFF);
                bos.write(sbtc.getCode().toLowerCase().getBytes());
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        // The result is Sha256Hash.of over the preimage, whereas the whole-transaction methods use
        // CoinUtils.doubleSha256.
        Sha256Hash sigHash2 = Sha256Hash.of(bos.toByteArray());
        return sigHash2.getBytes();
    }

    /**
     * Narrows the type to a byte and delegates to computeSigHashV5; computeCoinSigHash uses it for
     * BIFI.
     */
    public synchronized byte[] computeBifiSigHash(int index, byte[] inScript, SigHash hashType, boolean anyoneCanPay) {
        int e = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeSigHashV5(index, inScript, (byte) e);
    }

    /**
     * Same preimage as computeBchSigHash without the SBTC suffix, except that the type word is the
     * full int from calcSigHashValue rather than its low byte.
     */
    public synchronized byte[] computeBtgSigHashCore(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        int sigHash = TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            boolean anyoneCanPayFlag = (sigHash & ~0x7f) == -128;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            CoinUtils.writeUint32LE(1, bos);

            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            // Not masked, so any bits of the type above the low eight are kept in this word.
            CoinUtils.writeUint32LE(sigHash, bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        byte[] hash = Sha256Hash.of(bos.toByteArray()).getBytes();
        return hash;
    }

    /**
     * Per-input layout like computeBchSigHash, but the version word is the coin version (12 with
     * no coin) followed by the optional prefixBytes. Because the type is held as a byte, the
     * anyone-can-pay test masks 0x80 instead of comparing with -128.
     */
    public synchronized byte[] computeBcdSigHashCore(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        byte sigHash = (byte) TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        // The capacity estimate adds 64 bytes to the usual length plus 4, and uses 320 when the
        // length is unknown.
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 320 : this.length + 68);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            boolean anyoneCanPayFlag = (sigHash & 0xff & 0x80) == 0x80;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(12, bos);
            }
            // prefixBytes lands between the version and the outpoint hash; null or empty writes
            // nothing.
            if (getPrefixBytes() != null && getPrefixBytes().length > 0) {
                bos.write(getPrefixBytes());
            }

            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            CoinUtils.writeUint32LE(0xff & sigHash, bos);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        byte[] hash = Sha256Hash.of(bos.toByteArray()).getBytes();
        return hash;
    }

    /**
     * Per-input layout like computeBchSigHash, with the 0x80 mask test and the timestamp written
     * right after version 1.
     */
    public synchronized byte[] computeBbcSigHashCore(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        int sigHash = TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            boolean anyoneCanPayFlag = (sigHash & 0xff & 0x80) == 0x80;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            CoinUtils.writeUint32LE(1, bos);

            // The timestamp takes four bytes between the version and the outpoint hash.
            CoinUtils.writeUint32LE(getTimestamp(), bos);

            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            CoinUtils.writeUint32LE(0xff & sigHash, bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        byte[] hash = Sha256Hash.of(bos.toByteArray()).getBytes();
        return hash;
    }

    /**
     * Creates an input that spends prevOut and appends it through addInput.
     */
    public TransactionInput addInputFromOutput(RawOut prevOut) {
        TransactionInput input = new TransactionInput(this, prevOut);
        addInput(input);
        return input;
    }

    /**
     * Binds the input, gives it the next position as its index, appends it and lets updateLength
     * account for its bytes. txHash is not recomputed.
     */
    public TransactionInput addInput(TransactionInput input) {
        input.bindTo(this);
        // The index is the list size before the add, so the first input gets 0.
        input.setIndex(getInputs().size());
        this.inputs.add(input);
        updateLength(inputs.size(), input.length);
        return input;
    }

    /**
     * Appends an output paying price to the given address.
     */
    public RawOut addOutputBytes(long price, String address) {
        RawOut output = new RawOut(this, price, address);
        addOutput(output);
        return output;
    }

    /**
     * Writes the version unless the coin reports isNeedMix, then the VarInt input count and each
     * input, the VarInt output count and each output, and finally the 4-byte lock time.
     */
    @Override
    public void serialize(OutputStream stream) throws IOException {
        if (coin == null || !coin.isNeedMix()) {
            CoinUtils.writeUint32LE(this.version, stream);
        }
        // The input count goes through getInputs, so inputs are bound before writing; the output
        // loop reads the field directly.
        stream.write(new VarInt(getInputs().size()).encode());
        for (TransactionInput input : inputs) {
            input.writeTo(stream);
        }
        stream.write(new VarInt(outputs.size()).encode());
        for (RawOut output : outputs) {
            output.writeTo(stream);
        }
        CoinUtils.writeUint32LE(this.lockTime, stream);
    }

    /**
     * Reads the transaction from payload at offset. It first measures the length if length still
     * holds the Integer.MIN_VALUE sentinel, and hashes the raw byte range before decoding any
     * fields.
     */
    @Override
    public void parse() {
        if (length == Integer.MIN_VALUE) {
            length = measureSize(payload, this.offset);
            cursor = offset + this.length;
        }
        byte[] raw = new byte[length];
        System.arraycopy(payload, offset, raw, 0, length);
        // txHash is taken over the exact raw bytes, so it reflects the encoding as received rather
        // than a re-serialization.
        txHash = CoinUtils.doubleSha256(raw);
        // Resets the cursor to the start, because measuring moved it to the end.
        cursor = offset;
        if (coin != null && coin.isZecchain()) {
            byte[] temp = new byte[4];
            // Only three bytes are copied, so the fourth byte of temp stays 0 and the cursor does
            // not move; readVersion then reads the same word. Example: leading bytes 05 00 00 01
            // give expiryHeight 5.
            System.arraycopy(payload, cursor, temp, 0, 3);
            this.expiryHeight = CoinUtils.readUint32LE(temp, 0);
            this.version = readVersion();
            parsedLength = 4;
            // Four more bytes after the version are kept as shieldedRoot and counted in
            // parsedLength.
            shieldedRoot = readBytes(4);
            parsedLength += 4;
        } else {
            this.version = readVersion();
            parsedLength = 4;
        }
        // parsedLength adds the VarInt's encoded size, for example 1 byte for counts below 253.
        long count = readVarInt();
        parsedLength += VarInt.sizeOf(count);
        inputs = new ArrayList<>((int) count);
        for (int i = 0; i < count; ++i) {
            // The input is built from the payload at the current cursor, before the cursor moves
            // past it.
            TransactionInput input = new TransactionInput(this, this.payload, cursor);
            input.setIndex(i);
            inputs.add(input);
            // readScriptLength(36) supplies the script length after the 36-byte outpoint; the
            // cursor then moves over the script and the 4-byte sequence. Example: a 107-byte
            // script adds 1 + 36 + 107 + 4 = 148 to parsedLength.
            long size = readScriptLength(36);
            parsedLength += VarInt.sizeOf(size) + 36 + size + 4L;
            cursor += size + 4L;
        }
        count = readVarInt();
        parsedLength += VarInt.sizeOf(count);
        outputs = new ArrayList<>((int) count);
        for (int i = 0; i < count; ++i) {
            RawOut output = new RawOut(this, this.payload, cursor);
            output.setIndex(i);
            outputs.add(output);
            // Outputs have an 8-byte value before the length; a 25-byte script adds 1 + 8 + 25 =
            // 34.
            long size = readScriptLength(8);
            parsedLength += VarInt.sizeOf(size) + 8 + size;
            cursor += size;
        }
        // The 4-byte lock time is read with readVersion, the same 4-byte reader used for the
        // version.
        lockTime = readVersion();
        parsedLength += 4;
        if (coin != null && coin.isZecchain()) {
            // Four trailing bytes after the lock time for isZecchain coins.
            this.suffixBytes = readBytes(4);
            parsedLength += 4;
        }
        // length is reset to the bytes actually consumed, which includes the extra fields read for
        // isZecchain coins.
        this.length = cursor - offset;
    }

    /**
     * A positive result means this sorts after o: higher sortIndex first, then dependency order,
     * then newer timestamp first. Example: sortIndex 3 against 5 gives 5 - 3 = 2, so this goes
     * after o.
     */
    @Override
    public int compareTo(Transaction o) {
        if (getSortIndex() == o.getSortIndex()) {
            boolean isOtherHasThis = false, isThisHasOther = false;
            // If o spends an output of this transaction, this sorts after o.
            for (TransactionInput input : o.getInputs()) {
                if (Arrays.equals(input.getPrevHash(), getTxHash())) {
                    isOtherHasThis = true;
                    break;
                }
            }
            if (isOtherHasThis)
                return 1;
            // If this spends an output of o, this sorts before o.
            for (TransactionInput input : getInputs()) {
                if (Arrays.equals(input.getPrevHash(), o.getTxHash())) {
                    isThisHasOther = true;
                    break;
                }
            }
            if (isThisHasOther)
                return -1;
            // Timestamps 100 for this and 200 for o give 100, so the newer o sorts first.
            return o.getTimestamp() - getTimestamp();
        } else {
            return o.getSortIndex() - getSortIndex();
        }
    }

    /**
     * Hashes the cached transaction hash, computing and caching it on first use.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(getTxHash());
    }

    /**
     * Equal when sortIndex, txHash, flags, marker, timestamp, version and lock time match and the
     * inputs are equal pairwise. Outputs are compared pairwise only when both lists have the same
     * size.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Transaction) {
            Transaction that = (Transaction) obj;
            if (getSortIndex() == that.getSortIndex() &&
                    Arrays.equals(getTxHash(), that.getTxHash()) &&
                    getFlags() == that.getFlags() &&
                    getMarker() == that.getMarker() &&
                    getTimestamp() == that.getTimestamp() &&
                    getVersion() == that.getVersion() &&
                    getLockTime() == that.getLockTime()
            ) {
                if (getInputs().size() != that.getInputs().size())
                    return false;
                for (int i = 0; i < getInputs().size(); i++) {
                    if (!getInputs().get(i).equals(that.getInputs().get(i))) {
                        return false;
                    }
                }

                if (getOutputs().size() == that.getOutputs().size()) {
                    for (int i = 0; i < getOutputs().size(); i++) {
                        if (!getOutputs().get(i).equals(that.getOutputs().get(i))) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Binds the output, assigns the next position as its index, appends it and updates the stored
     * length. Like addInput, it leaves txHash as it was.
     */
    public RawOut addOutput(RawOut output) {
        output.setTransaction(this);
        output.setIndex(outputs.size());
        this.outputs.add(output);
        updateLength(outputs.size(), output.length);
        return output;
    }

    /**
     * Appends an output locked by the program of the given script.
     */
    public RawOut addOutputScript(long price, Script scriptLocking) {
        RawOut output = new RawOut(this, price, scriptLocking.getProgram());
        addOutput(output);
        return output;
    }

    /**
     * Builds the output the same way as addOutputBytes: from a price and an address string.
     */
    public RawOut addOutputString(long price, String address) {
        RawOut output = new RawOut(this, price, address);
        addOutput(output);
        return output;
    }

    /**
     * Per-input layout like computeBcdSigHashCore, but with the coin version (20 with no coin)
     * followed by a fixed word 20, and no prefixBytes.
     */
    public synchronized byte[] computeBifiSigHashCore(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        byte sigHash = (byte) TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 320 : this.length + 68);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            boolean anyoneCanPayFlag = (sigHash & 0xff & 0x80) == 0x80;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(20, bos);
            }
            // Written whatever the coin, so a null coin gives the value 20 twice.
            CoinUtils.writeUint32LE(20, bos);

            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            CoinUtils.writeUint32LE(0xff & sigHash, bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        byte[] hash = Sha256Hash.of(bos.toByteArray()).getBytes();
        return hash;
    }

    /**
     * Per-input layout with the coin version (65282 with no coin) and the optional prefixBytes,
     * with the upper-case LBTC code appended after the type.
     */
    public synchronized byte[] computeLbtcSigHashFull(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        byte sigHash = (byte) TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 320 : this.length + 68);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            boolean anyoneCanPayFlag = (sigHash & 0xff & 0x80) == 0x80;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(65282, bos);
            }
            if (getPrefixBytes() != null && getPrefixBytes().length > 0) {
                bos.write(getPrefixBytes());
            }

            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            CoinUtils.writeUint32LE(0xff & sigHash, bos);

            // Appended after the type word with no length prefix, unlike the SBTC suffix in
            // computeBchSigHash.
            bos.write(Coin.LBTC.getCode().toUpperCase().getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        byte[] hash = Sha256Hash.of(bos.toByteArray()).getBytes();
        return hash;
    }

    /**
     * Per-input layout like computeBcdSigHashCore, except that each output in the outputs hash is
     * followed by the same 13-byte constant used in computeSafeSigHashCore.
     */
    public synchronized byte[] computeSafeSigHashFull(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        byte sigHash = (byte) TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 320 : this.length + 68);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            boolean anyoneCanPayFlag = (sigHash & 0xff & 0x80) == 0x80;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                hashPrevouts = Sha256Hash.of(prevoutBos.toByteArray()).getBytes();
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                hashSequence = Sha256Hash.of(sequenceBos.toByteArray()).getBytes();
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                    // Because the constant follows every output, the outputs hash differs from the
                    // other layouts even for identical outputs.
                    outputBos.write(CoinUtils.hexToBytes("00000000000000000473616665"));
                }
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                outputBos.write(CoinUtils.hexToBytes("00000000000000000473616665"));
                hashOutputs = Sha256Hash.of(outputBos.toByteArray()).getBytes();
            }

            // Version of signed transaction, 4-byte little endian
            if (this.coin != null) {
                CoinUtils.writeUint32LE(this.coin.getVersion(), bos);
            } else {
                CoinUtils.writeUint32LE(12, bos);
            }
            if (getPrefixBytes() != null && getPrefixBytes().length > 0) {
                bos.write(getPrefixBytes());
            }

            bos.write(hashPrevouts);
            bos.write(hashSequence);

            // 3. txin outpoint
            {
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);

            bos.write(hashOutputs);

            // 9. nLockTime
            CoinUtils.writeUint32LE(0, bos);

            CoinUtils.writeUint32LE(0xff & sigHash, bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));

        byte[] hash = Sha256Hash.of(bos.toByteArray()).getBytes();
        return hash;
    }

    /**
     * Computes a 32-byte Blake2b digest of the first argument into the second, using personal as
     * the personalization. output is the data read and input receives the digest, so the
     * destination needs at least 32 bytes.
     */
    public void blake2bHash(byte[] output, byte[] input, byte[] personal) {
        Blake2bDigest blake2B = new Blake2bDigest(null, 32, null, personal);
        blake2B.update(output, 0, output.length);
        blake2B.doFinal(input, 0);
    }

    /**
     * Per-input Blake2b digest. The three intermediate hashes each use their own 16-byte
     * personalization. The preimage mixes header fields, zero placeholders and the spent input,
     * and the final hash is personalized with a 12-byte prefix plus the 4 branchIdBytes.
     */
    public synchronized byte[] computeZcashSigHash(int inputNumber, byte[] connectedScript, BigInteger prevValue, SigHash sigHashType, boolean anyoneCanPay) {
        int sigHash = TransactionSignature.calcSigHashValue(sigHashType, anyoneCanPay);
        ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
        try {
            byte[] hashPrevouts = new byte[32];
            byte[] hashSequence = new byte[32];
            byte[] hashOutputs = new byte[32];
            // Same -128 comparison as computeBchSigHash, so only a negative type counts as
            // anyone-can-pay.
            boolean anyoneCanPayFlag = (sigHash & ~0x7f) == -128;
            boolean putAll = !anyoneCanPayFlag;

            if (putAll) {
                ByteArrayOutputStream prevoutBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    prevoutBos.write(inputs.get(i).getOutPoint().getHash());
                    CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), prevoutBos);
                }
                // Each personalization string in this method is exactly 16 ASCII bytes, the length
                // Blake2bDigest requires.
                blake2bHash(prevoutBos.toByteArray(), hashPrevouts, "ZcashPrevoutHash".getBytes());
            }

            if (putAll && sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream sequenceBos = new ExpandingByteStream(256);
                for (int i = 0; i < inputs.size(); i++) {
                    CoinUtils.writeUint32LE(inputs.get(i).getSequence(), sequenceBos);
                }
                blake2bHash(sequenceBos.toByteArray(), hashSequence, "ZcashSequencHash".getBytes());
            }
            if (sigHashType != SigHash.SINGLE && sigHashType != SigHash.NONE) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                for (int i = 0; i < outputs.size(); i++) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), outputBos);
                    outputBos.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                    outputBos.write(outputs.get(i).getScriptBytes());
                }
                blake2bHash(outputBos.toByteArray(), hashOutputs, "ZcashOutputsHash".getBytes());
            } else if (sigHashType == SigHash.SINGLE && inputNumber < outputs.size()) {
                ByteArrayOutputStream outputBos = new ExpandingByteStream(256);
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(inputNumber).getValue()), outputBos);
                outputBos.write(new VarInt(outputs.get(inputNumber).getScriptBytes().length).encode());
                outputBos.write(outputs.get(inputNumber).getScriptBytes());
                blake2bHash(outputBos.toByteArray(), hashOutputs, "ZcashOutputsHash".getBytes());
            }

            // The whole version field is written rather than a fixed 1, so a parsed version
            // reaches the preimage unchanged.
            CoinUtils.writeUint32LE(version, bos);

            // Only parse sets shieldedRoot, for isZecchain coins; a transaction built in code
            // writes nothing here.
            if (shieldedRoot != null) {
                bos.write(shieldedRoot);
            }
            bos.write(hashPrevouts);
            bos.write(hashSequence);
            bos.write(hashOutputs);

            // Three 32-byte zero words follow the three hashes.
            CoinUtils.writeUint256(BigInteger.valueOf(0), bos);

            CoinUtils.writeUint256(BigInteger.valueOf(0), bos);

            CoinUtils.writeUint256(BigInteger.valueOf(0), bos);

            // Writes a 4-byte zero word, then suffixBytes when present, then an 8-byte zero word,
            // then the type.
            CoinUtils.writeUint32LE(0, bos);
            if (suffixBytes != null) {
                bos.write(suffixBytes);
            }

            CoinUtils.writeUint64BigInteger(BigInteger.valueOf(0), bos);

            // The type sits before the input's own fields here, whereas in the SHA-256 layouts it
            // comes last.
            CoinUtils.writeUint32LE(sigHash, bos);


            // 3. txin outpoint
            {
                // inputNumber must index an existing input; its outpoint, script, amount and
                // sequence close the preimage.
                TransactionInput vin = inputs.get(inputNumber);
                bos.write(vin.getOutPoint().getHash());
                CoinUtils.writeUint32LE(vin.getOutPoint().getIndex(), bos);
            }

            {
                // 4. txin scriptCode
                bos.write(new VarInt(connectedScript.length).encode());
                bos.write(connectedScript);
            }
            // 5. value of the output spent by this input, 8-byte little endian
            CoinUtils.writeUint64BigInteger(prevValue, bos);
            // 6. txin nSequence
            CoinUtils.writeUint32LE(inputs.get(inputNumber).getSequence(), bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i("SignatureWitnes", CoinUtils.toHexString(bos.toByteArray()));
        // personal starts as 16 zero bytes. The 12-byte prefix fills positions 0 to 11 and the
        // branch id fills 12 to 15, so no position stays zero.
        byte[] result = new byte[32];
        byte[] personal = new byte[16];
        byte[] prefix = "ZcashSigHash".getBytes();
        System.arraycopy(prefix, 0, personal, 0, prefix.length);
        // branchIdBytes must be set and at least 4 bytes long; otherwise this copy throws.
        System.arraycopy(getBranchIdBytes(), 0, personal, personal.length - 4, 4);
        blake2bHash(bos.toByteArray(), result, personal);
        Log.i("BLAKE2bSIG", CoinUtils.toHexString(result));
        return result;
    }

    public int getFlags() {
        return flags;
    }

    public int getMarker() {
        return marker;
    }

    public byte[] getShieldedRoot() {
        return shieldedRoot;
    }

    public byte[] getBranchIdBytes() {
        return branchIdBytes;
    }

    /**
     * Legacy-style edit-hash-restore digest. After writeTo it appends the type's low byte as a
     * 4-byte word, one byte with the coin code's length and the lower-case code, then
     * double-hashes the result.
     */
    public synchronized byte[] computeSbtcSigHashFull(int index, byte[] connectedScript, int sigType) {
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(connectedScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = sigType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((sigType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
            writeTo(bos);
            CoinUtils.writeUint32LE(sigType & 0xff, bos);
            Coin sbtc = Coin.SBTC;
            // The code length is written as a single byte before the code bytes.
            bos.write(sbtc.getCode().length() & 0xFF);
            bos.write(sbtc.getCode().toLowerCase().getBytes());
            byte[] hash = CoinUtils.doubleSha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Narrows the type to a byte before calling computeSbtcSigHashFull, whereas
     * computeSigHashDispatch passes the int.
     */
    public synchronized byte[] computeSbtcSigHash(int index, byte[] connectedScript, SigHash hashType, boolean anyoneCanPay) {
        int e = TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        return this.computeSbtcSigHashFull(index, connectedScript, (byte) e);
    }

    /**
     * After the usual temporary edits, builds two sub-buffers and hashes each with
     * CoinUtils.sha256. The final digest is CoinUtils.sha256 over a word 1 and both sub-hashes.
     * The type steers the edits but is never written.
     */
    public synchronized byte[] computeSbtcLegacyHash(int index, byte[] connectedScript, SigHash hashType, boolean anyoneCanPay) {
        byte sigType = (byte) TransactionSignature.calcSigHashValue(hashType, anyoneCanPay);
        try {
            byte[][] scriptsPubKey = new byte[getInputs().size()][];
            long[] seq = new long[getInputs().size()];
            for (int i = 0; i < getInputs().size(); ++i) {
                scriptsPubKey[i] = getInputs().get(i).getScriptPubKey();
                seq[i] = getInputs().get(i).getSequence();
                getInputs().get(i).setScriptSig(new byte[0]);
            }
            byte[] cutScripts = Script.truncate(connectedScript, 11 + 160);
            TransactionInput input = getInputs().get(index);
            input.setScriptSig(cutScripts);
            List<RawOut> out = getOutputs();
            int baseType = sigType & 31;
            if (baseType == SigHash.NONE.ordinal() + 1) {
                outputs = new ArrayList<>(0);
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            } else if (baseType == SigHash.SINGLE.ordinal() + 1) {
                if (index >= getOutputs().size()) {
                    for (int i = 0; i < getInputs().size(); ++i) {
                        getInputs().get(i).setScriptSig(scriptsPubKey[i]);
                        getInputs().get(i).setSequence(seq[i]);
                    }
                    outputs = out;
                    return CoinUtils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
                }
                outputs = new ArrayList<RawOut>(getOutputs().subList(0, index + 1));
                for (int i = 0; i < index; ++i) {
                    getOutputs().set(i, new RawOut(this, -1, new byte[0]));
                }
                for (int i = 0; i < getInputs().size(); ++i) {
                    if (i != index)
                        getInputs().get(i).setSequence(0);
                }
            }
            List<TransactionInput> ins = getInputs();
            if ((sigType & ~0x7f) == -128) {
                inputs = new ArrayList<>();
                getInputs().add(input);
            }
            ByteArrayOutputStream bos = new ExpandingByteStream(this.length == Integer.MIN_VALUE ? 256 : this.length + 4);
            ByteArrayOutputStream bos0 = new ExpandingByteStream(256);
            ByteArrayOutputStream bos1 = new ExpandingByteStream(256);
            // bos0 opens with two 16-bit words 1 and 1, and bos1 with 1 and 3.
            CoinUtils.writeUint16LE(1, bos0);
            CoinUtils.writeUint16LE(1, bos0);

            CoinUtils.writeUint16LE(1, bos1);
            CoinUtils.writeUint16LE(3, bos1);

            // Both buffers carry the input count. They read the inputs field, which holds only the
            // signing input after the anyone-can-pay edit.
            bos0.write((new VarInt(inputs.size())).encode());
            bos1.write((new VarInt(inputs.size())).encode());
            for (int i = 0; i < inputs.size(); ++i) {
                bos0.write(inputs.get(i).getOutPoint().getHash());
                CoinUtils.writeUint32LE(inputs.get(i).getOutPoint().getIndex(), bos0);
                // bos0 gets each outpoint, a zero byte and the sequence; the scripts go to bos1
                // instead.
                bos0.write(0);
                CoinUtils.writeUint32LE(inputs.get(i).getSequence(), bos0);

                // bos1 holds each input's getScriptPubKey with its length prefix.
                bos1.write(new VarInt(inputs.get(i).getScriptPubKey().length).encode());
                bos1.write(inputs.get(i).getScriptPubKey());
            }
            bos0.write(new VarInt(outputs.size()).encode());
            for (int i = 0; i < outputs.size(); ++i) {
                CoinUtils.writeUint64BigInteger(BigInteger.valueOf(outputs.get(i).getValue()), bos0);
                // Each output gets a 16-bit zero between its value and its script.
                CoinUtils.writeUint16LE(0, bos0);
                bos0.write(new VarInt(outputs.get(i).getScriptBytes().length).encode());
                bos0.write(outputs.get(i).getScriptBytes());
            }
            // Two trailing zero words close bos0.
            CoinUtils.writeUint32LE(0, bos0);
            CoinUtils.writeUint32LE(0, bos0);

            byte[] prefix0 = CoinUtils.sha256(bos0.toByteArray());
            byte[] prefix1 = CoinUtils.sha256(bos1.toByteArray());

            // The outer preimage is a word 1 followed by the two 32-byte sub-hashes; it is logged
            // before the final hash.
            CoinUtils.writeUint32LE(1, bos);

            bos.write(prefix0);
            bos.write(prefix1);
            Log.i("SignatureWitnes:", CoinUtils.toHexString(bos.toByteArray()));
            byte[] hash = CoinUtils.sha256(bos.toByteArray());
            bos.close();
            inputs = ins;
            for (int i = 0; i < ins.size(); ++i) {
                ins.get(i).setScriptSig(scriptsPubKey[i]);
                ins.get(i).setSequence(seq[i]);
            }
            outputs = out;
            return hash;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the output count minus one if any output has a non-empty address, otherwise the full
     * count. Example: three outputs, one with an address, give 2.
     */
    public int countSpendableOutputs() {
        for (RawOut output : getOutputs()) {
            if (output != null && !Utils.isEmpty(output.getAddress())) {
                return getOutputs().size() - 1;
            }
        }
        return getOutputs().size();
    }

    /**
     * Taproot digest for one input. It checks its preconditions, builds the preimage in sig0,
     * checks the length against the expected size and returns the TapSighash tagged hash. An
     * IOException or NoSuchAlgorithmException is printed and yields null.
     */
    public synchronized byte[] computeTaprootSigHashFull(int index, List<byte[]> codeScripts, BigInteger utxo, SigHash hashType) {
        // Both checks throw RuntimeException; a negative index is not tested here and fails later
        // inside get.
        if (this.getInputs().size() != this.getPrevOutValues().length) {
            throw new RuntimeException("ins or prevOutValues invalid length!");
        }
        if (index >= this.getInputs().size()) {
            throw new RuntimeException("inputIndex out of range!");
        }
        // TAPROOT is treated as ALL; any other type keeps only its low two bits as opType.
        int opType = hashType == SigHash.TAPROOT ? SigHash.ALL.getValue() : hashType.getValue() & 3;
        // -128 here means the ANYONECANPAY bit is set
        int b7 = hashType.getValue() & ~0x7f;
        // The spent script comes from the input's own script code and is written only in the
        // anyone-can-pay layout; codeScripts is used only for the tapscript leaf hash.
        byte[] connectedScript = this.getInputs().get(index).getScriptCode();
        //构造签名摘要内容
        try {
            ByteArrayOutputStream sig0 = new ByteArrayOutputStream();
            // A leading zero byte, then the hash type's low byte.
            sig0.write(0);
            sig0.write((byte) hashType.getValue());
            // The version goes in as a signed 32-bit word, then the lock time is written as 0
            // rather than from the lockTime field.
            CoinUtils.writeInt32LE(this.version, sig0);
            CoinUtils.writeUint32LE(0, sig0);
            // Without anyone-can-pay, four 32-byte SHA-256 hashes follow: outpoints, amounts,
            // script codes and sequences.
            if (b7 != -128) {
                ByteArrayOutputStream bos = new ExpandingByteStream(256);
                for (int i = 0; i < this.getInputs().size(); ++i) {
                    // Each outpoint hash goes through BigInteger and back to exactly 32 bytes
                    // before it is written.
                    bos.write(CoinUtils.bigIntegerToFixedBytes(new BigInteger(this.getInputs().get(i).getOutPoint().getHash()), 32));
                    CoinUtils.writeUint32LE(this.getInputs().get(i).getOutPoint().getIndex(), bos);
                }
                sig0.write(CoinUtils.sha256(bos.toByteArray()));

                ByteArrayOutputStream bos1 = new ExpandingByteStream(256);
                for (int i = 0; i < this.getInputs().size(); ++i) {
                    // Amounts come from prevOutValues, one 8-byte word per input.
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(this.getPrevOutValues()[i]), bos1);
                }
                sig0.write(CoinUtils.sha256(bos1.toByteArray()));

                ByteArrayOutputStream bos2 = new ExpandingByteStream(256);
                for (int i = 0; i < this.getInputs().size(); ++i) {
                    bos2.write(new VarInt(this.getInputs().get(i).getScriptCode().length).encode());
                    bos2.write(this.getInputs().get(i).getScriptCode());
                }
                sig0.write(CoinUtils.sha256(bos2.toByteArray()));

                ByteArrayOutputStream bos3 = new ExpandingByteStream(256);
                for (int i = 0; i < this.getInputs().size(); ++i) {
                    CoinUtils.writeUint32LE(this.getInputs().get(i).getSequence(), bos3);
                }
                sig0.write(CoinUtils.sha256(bos3.toByteArray()));

            }
            // ALL, including TAPROOT, adds the SHA-256 of all outputs. SINGLE adds its own output
            // hash further down, and NONE adds nothing.
            if (opType == SigHash.ALL.getValue()) {
                ByteArrayOutputStream bos = new ExpandingByteStream(256);
                for (int i = 0; i < this.getOutputs().size(); ++i) {
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(this.getOutputs().get(i).getValue()), bos);
                    bos.write(new VarInt(this.getOutputs().get(i).getScriptBytes().length).encode());
                    bos.write(this.getOutputs().get(i).getScriptBytes());
                }
                sig0.write(CoinUtils.sha256(bos.toByteArray()));
            }
            // Spend type uses bit 0 for an annex and bit 1 for tapscript, so a tapscript spend
            // with an annex gives 3.
            int spend_type = this.getAnnex() != null ? 1 : 0;
            if (this.isTapscript()) {
                spend_type |= 2;
            }
            sig0.write((byte) spend_type);


            // With anyone-can-pay the spent input is written in full: outpoint (36 bytes), utxo
            // amount (8), length-prefixed script and sequence (4). Otherwise only its 4-byte index
            // is written.
            if (b7 == -128) {
                sig0.write(this.getInputs().get(index).getOutPoint().getHash());
                CoinUtils.writeUint32LE(this.getInputs().get(index).getOutPoint().getIndex(), sig0);
                CoinUtils.writeUint64BigInteger(utxo, sig0);
                sig0.write(new VarInt(connectedScript.length).encode());
                sig0.write(connectedScript);
                CoinUtils.writeUint32LE(this.getInputs().get(index).getSequence(), sig0);
            } else {
                CoinUtils.writeUint32LE(index, sig0);
            }

            // The annex is hashed with its VarInt length in front.
            if ((spend_type & 1) == 1) {
                ByteArrayOutputStream bos = new ExpandingByteStream(256);
                bos.write(new VarInt(this.getAnnex().length).encode());
                bos.write(this.getAnnex());
                sig0.write(CoinUtils.sha256(bos.toByteArray()));
            }
            // SINGLE writes the hash of the output at the same index, or 32 zero bytes when there
            // is none; either way it adds 32 bytes.
            if (opType == SigHash.SINGLE.getValue()) {// SIGHASH_SINGLE
                if (index < this.getOutputs().size()) {
                    ByteArrayOutputStream bos = new ExpandingByteStream(256);
                    CoinUtils.writeUint64BigInteger(BigInteger.valueOf(this.getOutputs().get(index).getValue()), bos);
                    bos.write(new VarInt(this.getOutputs().get(index).getScriptBytes().length).encode());
                    bos.write(this.getOutputs().get(index).getScriptBytes());
                    sig0.write(CoinUtils.sha256(bos.toByteArray()));
                } else {
                    sig0.write(new byte[32]);
                }
            }


            // Tapscript appends the TapLeaf tagged hash of the leaf version plus the
            // length-prefixed leaf script from codeScripts, then a zero byte and codeSeparatorPos.
            if (this.isTapscript()) {
                ByteArrayOutputStream bos = new ExpandingByteStream(256);
                bos.write(this.getTapLeafVersion());
                bos.write(new VarInt(codeScripts.get(index).length).encode());
                bos.write(codeScripts.get(index));
                sig0.write(Secp256k1Point.deriveHash("TapLeaf", bos.toByteArray()));
                sig0.write(0);
                CoinUtils.writeInt32LE(this.getCodeSeparatorPos(), sig0);
            }


            // The base size of 175 is 1 + 1 + 4 + 4 header bytes, 128 for the four input hashes,
            // 32 for the outputs hash, 1 spend-type byte and a 4-byte index. Anyone-can-pay
            // subtracts 49, which fits only when the script with its length prefix is 35 bytes. No
            // outputs hash subtracts 32, an annex adds 32 and tapscript adds 37.
            if (sig0.toByteArray().length != 175 -
                    (b7 == -128 ? 49 : 0) -
                    ((opType == SigHash.ALL.getValue() || opType == SigHash.SINGLE.getValue()) ? 0 : 32) +
                    (this.getAnnex() != null ? 32 : 0) +
                    (this.isTapscript() ? 37 : 0)) {
                throw new RuntimeException("ss length error!");
            }

            Log.i("taproot tx", CoinUtils.toHexString(sig0.toByteArray()));

            // The digest is the TapSighash tagged hash of the whole preimage.
            return Secp256k1Point.deriveHash("TapSighash", sig0.toByteArray());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers receive null instead of a digest.
        return null;
    }

    public long[] getPrevOutValues() {
        return prevOutValues;
    }

    /**
     * Must be set with one amount per input before computeTaprootSigHashFull is called.
     */
    public void setPrevOutValues(long[] prevOutValues) {
        this.prevOutValues = prevOutValues;
    }
}
