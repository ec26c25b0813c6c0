package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.crypto.TransactionSignature;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.bitcoin.exception.ScriptException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * A Bitcoin script: its program split into chunks (an opcode, with the data it pushes), the
 * standard output scripts and their addresses, and a small interpreter for the standard spends
 * (P2PK, P2PKH, bare and P2SH multisig) that checks signatures against the transaction.
 */
public class Script {
    public static final int OP_0 = 0x00;
    public static final int OP_PUSHDATA1 = 0x4c;
    public static final int OP_PUSHDATA2 = 0x4d;
    public static final int OP_PUSHDATA4 = 0x4e;
    public static final int OP_1NEGATE = 0x4f;
    public static final int OP_1 = 0x51;
    public static final int OP_16 = 0x60;
    public static final int OP_NOP = 0x61;
    public static final int OP_VERIFY = 0x69;
    public static final int OP_RETURN = 0x6a;
    public static final int OP_DROP = 0x75;
    public static final int OP_DUP = 0x76;
    public static final int OP_EQUAL = 0x87;
    public static final int OP_EQUALVERIFY = 0x88;
    public static final int OP_SHA256 = 0xa8;
    public static final int OP_HASH160 = 0xa9;
    public static final int OP_HASH256 = 0xaa;
    public static final int OP_CODESEPARATOR = 0xab;
    public static final int OP_CHECKSIG = 0xac;
    public static final int OP_CHECKSIGVERIFY = 0xad;
    public static final int OP_CHECKMULTISIG = 0xae;
    public static final int OP_CHECKMULTISIGVERIFY = 0xaf;

    /** An opcode, and for a push the bytes it pushes (else null). */
    public static class Chunk {
        public final int opcode;
        public final byte[] data;
        /** Where the chunk starts and ends in the program. */
        public final int start;
        public final int end;

        Chunk(int opcode, byte[] data, int start, int end) {
            this.opcode = opcode;
            this.data = data;
            this.start = start;
            this.end = end;
        }

        public boolean isPush() {
            return opcode <= OP_16 && opcode != OP_RESERVED;
        }
    }

    private static final int OP_RESERVED = 0x50;

    private final byte[] program;
    private final List<Chunk> chunks;

    public Script(byte[] program) {
        this.program = program == null ? new byte[0] : program;
        this.chunks = parse(this.program);
    }

    public byte[] getProgram() {
        return program;
    }

    public List<Chunk> getChunks() {
        return chunks;
    }

    /** Index of key among the public keys of this multisig redeem script; IllegalStateException when it isn't one. */
    public int findKeyInRedeem(ECKey key) {
        byte[] pubKey = key.getPubKey();
        // OP_m, the keys, OP_n, OP_CHECKMULTISIG
        for (int i = 1; i < chunks.size() - 2; i++) {
            if (Arrays.equals(chunks.get(i).data, pubKey)) {
                return i - 1;
            }
        }
        throw new IllegalStateException("Could not find matching key in script");
    }

    private static List<Chunk> parse(byte[] program) {
        List<Chunk> chunks = new ArrayList<>();
        int i = 0;
        while (i < program.length) {
            int start = i;
            int opcode = program[i++] & 0xff;
            long size = -1;
            if (opcode > OP_0 && opcode < OP_PUSHDATA1) {
                size = opcode;
            } else if (opcode == OP_PUSHDATA1) {
                need(program, i, 1);
                size = program[i] & 0xff;
                i += 1;
            } else if (opcode == OP_PUSHDATA2) {
                need(program, i, 2);
                size = (program[i] & 0xff) | (program[i + 1] & 0xff) << 8;
                i += 2;
            } else if (opcode == OP_PUSHDATA4) {
                need(program, i, 4);
                size = CoinUtils.readUint32LE(program, i);
                i += 4;
            }
            byte[] data = null;
            if (size >= 0) {
                need(program, i, size);
                data = Arrays.copyOfRange(program, i, i + (int) size);
                i += (int) size;
            } else if (opcode == OP_0) {
                data = new byte[0];
            }
            chunks.add(new Chunk(opcode, data, start, i));
        }
        return chunks;
    }

    private static void need(byte[] program, int at, long count) {
        if (at + count > program.length) {
            throw new ScriptException("Push past the end of the script");
        }
    }

    /** script without every instance of opcode (e.g. OP_CODESEPARATOR before signing). */
    public static byte[] truncate(byte[] script, int opcode) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(script.length);
        for (Chunk chunk : parse(script)) {
            if (chunk.opcode != opcode) {
                bos.write(script, chunk.start, chunk.end - chunk.start);
            }
        }
        return bos.toByteArray();
    }

    /** The shortest push of data. */
    public static byte[] push(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length + 5);
        if (data.length < OP_PUSHDATA1) {
            bos.write(data.length);
        } else if (data.length <= 0xff) {
            bos.write(OP_PUSHDATA1);
            bos.write(data.length);
        } else if (data.length <= 0xffff) {
            bos.write(OP_PUSHDATA2);
            bos.write(data.length & 0xff);
            bos.write(data.length >> 8);
        } else {
            bos.write(OP_PUSHDATA4);
            bos.write(data.length & 0xff);
            bos.write(data.length >> 8 & 0xff);
            bos.write(data.length >> 16 & 0xff);
            bos.write(data.length >>> 24);
        }
        bos.write(data, 0, data.length);
        return bos.toByteArray();
    }

    /** m-of-n multisig redeem script: OP_m <keys> OP_n OP_CHECKMULTISIG. */
    public static Script createMultiSig(int m, List<byte[]> pubKeys) {
        if (m < 1 || m > pubKeys.size() || pubKeys.size() > 16) {
            throw new ScriptException("Invalid multisig " + m + " of " + pubKeys.size());
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(OP_1 - 1 + m);
        for (byte[] key : pubKeys) {
            byte[] p = push(key);
            bos.write(p, 0, p.length);
        }
        bos.write(OP_1 - 1 + pubKeys.size());
        bos.write(OP_CHECKMULTISIG);
        return new Script(bos.toByteArray());
    }

    /** Unlocking script of a P2PKH output: the signature and the key. */
    public static Script createInputScript(TransactionSignature signature, ECKey key) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] s = push(signature.encodeToBitcoin());
        bos.write(s, 0, s.length);
        byte[] k = push(key.getPubKey());
        bos.write(k, 0, k.length);
        return new Script(bos.toByteArray());
    }

    /** Unlocking script of a P2SH multisig output: OP_0, the signatures, the redeem script. */
    public static Script createMultiSigInputScript(List<TransactionSignature> signatures, byte[] redeemScript) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(OP_0);
        for (TransactionSignature signature : signatures) {
            byte[] s = push(signature.encodeToBitcoin());
            bos.write(s, 0, s.length);
        }
        byte[] r = push(redeemScript);
        bos.write(r, 0, r.length);
        return new Script(bos.toByteArray());
    }

    public static byte[] createP2pkhScript(byte[] hash160) {
        byte[] script = new byte[25];
        script[0] = (byte) OP_DUP;
        script[1] = (byte) OP_HASH160;
        script[2] = 20;
        System.arraycopy(hash160, 0, script, 3, 20);
        script[23] = (byte) OP_EQUALVERIFY;
        script[24] = (byte) OP_CHECKSIG;
        return script;
    }

    public static byte[] createP2shScript(byte[] hash160) {
        byte[] script = new byte[23];
        script[0] = (byte) OP_HASH160;
        script[1] = 20;
        System.arraycopy(hash160, 0, script, 2, 20);
        script[22] = (byte) OP_EQUAL;
        return script;
    }

    public static boolean isP2pkh(byte[] s) {
        return s != null && s.length == 25 && (s[0] & 0xff) == OP_DUP && (s[1] & 0xff) == OP_HASH160 && s[2] == 20
                && (s[23] & 0xff) == OP_EQUALVERIFY && (s[24] & 0xff) == OP_CHECKSIG;
    }

    public static boolean isP2sh(byte[] s) {
        return s != null && s.length == 23 && (s[0] & 0xff) == OP_HASH160 && s[1] == 20 && (s[22] & 0xff) == OP_EQUAL;
    }

    /** A segwit program: version opcode (OP_0, OP_1..OP_16) and one push of 2 to 40 bytes. */
    private static boolean isWitnessProgram(byte[] s) {
        return s != null && s.length >= 4 && s.length <= 42 && (s[0] == 0 || (s[0] & 0xff) >= OP_1 && (s[0] & 0xff) <= OP_16)
                && s[1] == s.length - 2;
    }

    /** The output script that pays address on coin (Base58 P2PKH / P2SH, or a bech32 segwit address). */
    public static byte[] createOutputScript(String address, Coin coin) {
        String hrp = coin.getHrp();
        if (hrp != null && address.toLowerCase().startsWith(hrp + "1")) {
            Bech32Util bech32 = Bech32Util.getInstance();
            int version = bech32.decodeString(address.toLowerCase()).data[0];
            byte[] program = bech32.decodeSegwitProgram(hrp, address.toLowerCase());
            byte[] script = new byte[program.length + 2];
            script[0] = (byte) (version == 0 ? OP_0 : OP_1 - 1 + version);
            script[1] = (byte) program.length;
            System.arraycopy(program, 0, script, 2, program.length);
            return script;
        }
        byte[] payload = Base58.decodeChecked(address);
        byte[] p2pkh = CoinUtils.hexToBytes(coin.getAddressPrefix());
        byte[] p2sh = CoinUtils.hexToBytes(coin.getPayToScriptPrefix());
        if (payload.length == p2pkh.length + 20 && startsWith(payload, p2pkh)) {
            return createP2pkhScript(Arrays.copyOfRange(payload, p2pkh.length, payload.length));
        }
        if (payload.length == p2sh.length + 20 && startsWith(payload, p2sh)) {
            return createP2shScript(Arrays.copyOfRange(payload, p2sh.length, payload.length));
        }
        throw new AddressFormatException("Not an address of " + coin.getCode() + ": " + address);
    }

    private static boolean startsWith(byte[] bytes, byte[] prefix) {
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /** The address an output script pays on coin, or null for a script with no address. */
    public static String toAddress(byte[] script, Coin coin) {
        if (isP2pkh(script)) {
            return CoinUtils.encodeVersionedBase58(Arrays.copyOfRange(script, 3, 23), coin.getAddressPrefix());
        }
        if (isP2sh(script)) {
            return CoinUtils.encodeVersionedBase58(Arrays.copyOfRange(script, 2, 22), coin.getPayToScriptPrefix());
        }
        if (isWitnessProgram(script) && coin.getHrp() != null) {
            int version = script[0] == 0 ? 0 : (script[0] & 0xff) - OP_1 + 1;
            return Bech32Util.getInstance().encode(coin.getHrp().getBytes(), version, Arrays.copyOfRange(script, 2, script.length));
        }
        return null;
    }

    /**
     * Checks that this script (a scriptSig) spends scriptPubKey as input index of tx: runs both,
     * and with enforceP2SH the redeem script of a P2SH output too. Throws ScriptException when the
     * spend fails.
     */
    public void verify(Transaction tx, int index, Script scriptPubKey, boolean enforceP2SH) {
        for (Chunk chunk : chunks) {
            if (!chunk.isPush()) {
                throw new ScriptException("scriptSig holds more than pushes");
            }
        }
        LinkedList<byte[]> stack = new LinkedList<>();
        run(tx, index, this, stack);
        LinkedList<byte[]> afterSig = new LinkedList<>(stack);
        run(tx, index, scriptPubKey, stack);
        if (stack.isEmpty() || !castToBool(stack.getLast())) {
            throw new ScriptException("Script resulted in a false stack");
        }
        if (enforceP2SH && isP2sh(scriptPubKey.getProgram())) {
            if (afterSig.isEmpty()) {
                throw new ScriptException("No redeem script");
            }
            Script redeem = new Script(afterSig.removeLast());
            run(tx, index, redeem, afterSig);
            if (afterSig.isEmpty() || !castToBool(afterSig.getLast())) {
                throw new ScriptException("Redeem script resulted in a false stack");
            }
        }
    }

    private static boolean castToBool(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] != 0) {
                // -0 (0x80 in the last byte) is false
                return !(i == data.length - 1 && (data[i] & 0xff) == 0x80);
            }
        }
        return false;
    }

    private static byte[] pop(LinkedList<byte[]> stack) {
        if (stack.isEmpty()) {
            throw new ScriptException("Pop from an empty stack");
        }
        return stack.removeLast();
    }

    private static void run(Transaction tx, int index, Script script, LinkedList<byte[]> stack) {
        int codeSeparator = 0;
        for (Chunk chunk : script.chunks) {
            int op = chunk.opcode;
            if (chunk.data != null) {
                stack.add(chunk.data);
            } else if (op == OP_1NEGATE) {
                stack.add(new byte[]{(byte) 0x81});
            } else if (op >= OP_1 && op <= OP_16) {
                stack.add(new byte[]{(byte) (op - OP_1 + 1)});
            } else if (op == OP_NOP) {
                // nothing
            } else if (op == OP_VERIFY) {
                if (!castToBool(pop(stack))) {
                    throw new ScriptException("OP_VERIFY failed");
                }
            } else if (op == OP_RETURN) {
                throw new ScriptException("OP_RETURN");
            } else if (op == OP_DROP) {
                pop(stack);
            } else if (op == OP_DUP) {
                byte[] top = pop(stack);
                stack.add(top);
                stack.add(top);
            } else if (op == OP_EQUAL || op == OP_EQUALVERIFY) {
                boolean equal = Arrays.equals(pop(stack), pop(stack));
                if (op == OP_EQUALVERIFY) {
                    if (!equal) {
                        throw new ScriptException("OP_EQUALVERIFY failed");
                    }
                } else {
                    stack.add(equal ? new byte[]{1} : new byte[0]);
                }
            } else if (op == OP_SHA256) {
                stack.add(CoinUtils.sha256(pop(stack)));
            } else if (op == OP_HASH160) {
                stack.add(CoinUtils.hash160(pop(stack)));
            } else if (op == OP_HASH256) {
                stack.add(CoinUtils.doubleSha256(pop(stack)));
            } else if (op == OP_CODESEPARATOR) {
                codeSeparator = chunk.end;
            } else if (op == OP_CHECKSIG || op == OP_CHECKSIGVERIFY) {
                byte[] pubKey = pop(stack);
                byte[] sig = pop(stack);
                byte[] connected = connectedScript(script, codeSeparator, Arrays.asList(sig));
                boolean ok = checkSig(tx, index, connected, sig, pubKey);
                if (op == OP_CHECKSIGVERIFY) {
                    if (!ok) {
                        throw new ScriptException("OP_CHECKSIGVERIFY failed");
                    }
                } else {
                    stack.add(ok ? new byte[]{1} : new byte[0]);
                }
            } else if (op == OP_CHECKMULTISIG || op == OP_CHECKMULTISIGVERIFY) {
                int keyCount = smallNumber(pop(stack));
                if (keyCount < 0 || keyCount > 20) {
                    throw new ScriptException("Bad key count");
                }
                List<byte[]> keys = new ArrayList<>();
                for (int i = 0; i < keyCount; i++) {
                    keys.add(pop(stack));
                }
                int sigCount = smallNumber(pop(stack));
                if (sigCount < 0 || sigCount > keyCount) {
                    throw new ScriptException("Bad signature count");
                }
                List<byte[]> sigs = new ArrayList<>();
                for (int i = 0; i < sigCount; i++) {
                    sigs.add(pop(stack));
                }
                // the extra item CHECKMULTISIG has always consumed
                pop(stack);
                byte[] connected = connectedScript(script, codeSeparator, sigs);
                // keys were popped last-first, so walk both lists from their first-pushed end
                int k = keys.size() - 1;
                int s = sigs.size() - 1;
                boolean ok = true;
                while (s >= 0) {
                    if (k < s) {
                        ok = false;
                        break;
                    }
                    if (checkSig(tx, index, connected, sigs.get(s), keys.get(k))) {
                        s--;
                    }
                    k--;
                }
                if (op == OP_CHECKMULTISIGVERIFY) {
                    if (!ok) {
                        throw new ScriptException("OP_CHECKMULTISIGVERIFY failed");
                    }
                } else {
                    stack.add(ok ? new byte[]{1} : new byte[0]);
                }
            } else {
                throw new ScriptException("Opcode not supported: 0x" + Integer.toHexString(op));
            }
        }
    }

    private static int smallNumber(byte[] data) {
        if (data.length == 0) {
            return 0;
        }
        if (data.length > 1) {
            throw new ScriptException("Number too long");
        }
        return data[0];
    }

    /** The script a signature commits to: from the last code separator on, without the signatures. */
    private static byte[] connectedScript(Script script, int from, List<byte[]> sigs) {
        byte[] tail = Arrays.copyOfRange(script.program, from, script.program.length);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(tail.length);
        outer:
        for (Chunk chunk : parse(tail)) {
            if (chunk.data != null) {
                for (byte[] sig : sigs) {
                    if (sig.length > 0 && Arrays.equals(chunk.data, sig)) {
                        continue outer;
                    }
                }
            }
            bos.write(tail, chunk.start, chunk.end - chunk.start);
        }
        return bos.toByteArray();
    }

    private static boolean checkSig(Transaction tx, int index, byte[] connected, byte[] sig, byte[] pubKey) {
        if (sig.length < 2) {
            return false;
        }
        try {
            int hashType = sig[sig.length - 1] & 0xff;
            byte[] hash = tx.computeLegacySigHash(index, connected, hashType);
            ECKey.Signature signature = ECKey.Signature.decodeFromDER(Arrays.copyOf(sig, sig.length - 1));
            return ECKey.verify(hash, signature, pubKey);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
