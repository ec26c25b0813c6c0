package com.melrofen.bytom.protocol.bc.types;

import org.spongycastle.crypto.digests.SHA3Digest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A Bytom transaction (asset version 1 inputs and outputs): its wire form, its id and the hash
 * each input signs. Ids follow Bytom's entry graph: every spent output, spend, the mux, every
 * result output and the header are entries whose id is
 * SHA3-256("entryid:" + type + ":" + SHA3-256(hash-serialized body)).
 * Bytom 1.x layout; unsure whether the node expects the later (2.0) layout with state data.
 */
public class Transaction {
    /** Serialization flags: witness, prevout and metadata (Bytom's required flags 0x07). */
    public static final int SERIALIZATION_FLAGS = 0x07;
    public static final int ASSET_VERSION = 1;
    private static final byte OP_TRUE = 0x51;
    private static final Charset ASCII = Charset.forName("US-ASCII");

    /**
     * Vapor (Bytom's side chain) writes an output type byte after the asset version and names its
     * output entries by that type. Unsure: the type values (intra-chain 0, cross-chain 1) and entry names.
     */
    public boolean vapor;
    public long version = 1;
    public long timeRange;
    public final List<SpendInput> inputs = new ArrayList<>();
    public final List<TxOutput> outputs = new ArrayList<>();

    /** The raw transaction as the node accepts it. */
    public byte[] serialize() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SERIALIZATION_FLAGS);
        writeVarint(out, version);
        writeVarint(out, timeRange);
        writeVarint(out, inputs.size());
        for (SpendInput input : inputs) {
            writeVarint(out, ASSET_VERSION);
            ByteArrayOutputStream commitment = new ByteArrayOutputStream();
            commitment.write(input.getInputType().getValue());
            ByteArrayOutputStream spend = new ByteArrayOutputStream();
            spend.write(input.sourceId, 0, 32);
            spend.write(input.assetId, 0, 32);
            writeVarint(spend, input.amount);
            writeVarint(spend, input.sourcePosition);
            writeVarint(spend, input.vmVersion);
            writeVarstr(spend, input.controlProgram);
            writeVarstr(commitment, spend.toByteArray());
            writeVarstr(out, commitment.toByteArray());
            ByteArrayOutputStream witness = new ByteArrayOutputStream();
            writeVarint(witness, input.arguments.size());
            for (byte[] argument : input.arguments) {
                writeVarstr(witness, argument);
            }
            writeVarstr(out, witness.toByteArray());
        }
        writeVarint(out, outputs.size());
        for (TxOutput output : outputs) {
            writeVarint(out, ASSET_VERSION);
            if (vapor) {
                out.write(output.crossChain ? 1 : 0);
            }
            ByteArrayOutputStream commitment = new ByteArrayOutputStream();
            commitment.write(output.assetId, 0, 32);
            writeVarint(commitment, output.amount);
            writeVarint(commitment, output.vmVersion);
            writeVarstr(commitment, output.controlProgram);
            writeVarstr(out, commitment.toByteArray());
            // Output witness: empty.
            writeVarstr(out, new byte[0]);
        }
        return out.toByteArray();
    }

    /** The transaction id (the header entry's id). */
    public byte[] getId() {
        return mapEntries(null);
    }

    /** The hash input inputIndex signs: SHA3-256(spend entry id + transaction id). */
    public byte[] sigHash(int inputIndex) {
        List<byte[]> spendIds = new ArrayList<>();
        byte[] txId = mapEntries(spendIds);
        return sha3(concat(spendIds.get(inputIndex), txId));
    }

    /** Builds the entry graph; returns the header id and puts the spend ids, in input order, into spendIds. */
    private byte[] mapEntries(List<byte[]> spendIds) {
        ByteArrayOutputStream muxSources = new ByteArrayOutputStream();
        writeVarint(muxSources, inputs.size());
        for (SpendInput input : inputs) {
            ByteArrayOutputStream prevout = new ByteArrayOutputStream();
            writeValueSource(prevout, input.sourceId, input.assetId, input.amount, input.sourcePosition);
            writeProgram(prevout, input.vmVersion, input.controlProgram);
            byte[] prevoutId = entryId(vapor ? "intraChainOutput1" : "output1", prevout.toByteArray());
            byte[] spendId = entryId("spend1", prevoutId);
            if (spendIds != null) {
                spendIds.add(spendId);
            }
            writeValueSource(muxSources, spendId, input.assetId, input.amount, 0);
        }
        writeProgram(muxSources, 1, new byte[]{OP_TRUE});
        byte[] muxId = entryId("mux1", muxSources.toByteArray());

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeUint64(header, version);
        writeUint64(header, timeRange);
        writeVarint(header, outputs.size());
        for (int i = 0; i < outputs.size(); i++) {
            TxOutput output = outputs.get(i);
            // Unspendable (retirement) programs are never built here, so every result is an output entry.
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            writeValueSource(result, muxId, output.assetId, output.amount, i);
            writeProgram(result, output.vmVersion, output.controlProgram);
            String type = !vapor ? "output1" : output.crossChain ? "crossChainOutput1" : "intraChainOutput1";
            header.write(entryId(type, result.toByteArray()), 0, 32);
        }
        return entryId("txheader", header.toByteArray());
    }

    private static byte[] entryId(String type, byte[] body) {
        return sha3(concat(("entryid:" + type + ":").getBytes(ASCII), sha3(body)));
    }

    /** A value source as the entry hash writes it: ref, asset id, amount, position (integers as 8 bytes little-endian). */
    private static void writeValueSource(ByteArrayOutputStream out, byte[] ref, byte[] assetId, long amount, long position) {
        out.write(ref, 0, 32);
        out.write(assetId, 0, 32);
        writeUint64(out, amount);
        writeUint64(out, position);
    }

    private static void writeProgram(ByteArrayOutputStream out, long vmVersion, byte[] code) {
        writeUint64(out, vmVersion);
        writeVarstr(out, code);
    }

    private static void writeUint64(ByteArrayOutputStream out, long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)) & 0xff);
        }
    }

    /** Unsigned LEB128, as Go's binary.PutUvarint. */
    static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    static void writeVarstr(ByteArrayOutputStream out, byte[] bytes) {
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public static byte[] sha3(byte[] data) {
        SHA3Digest digest = new SHA3Digest(256);
        digest.update(data, 0, data.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        return hash;
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
