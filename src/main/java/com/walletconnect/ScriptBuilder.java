package com.walletconnect;

import java.io.ByteArrayOutputStream;

/** Writes a Bitcoin script piece by piece: single opcodes and data pushes. */
public class ScriptBuilder {
    public final ByteArrayOutputStream program = new ByteArrayOutputStream();

    public ScriptBuilder appendOpcode(int opcode) {
        program.write(opcode);
        return this;
    }

    /** The data as one push (length prefix or PUSHDATA opcode, then the bytes). */
    public ScriptBuilder appendData(byte[] data) {
        byte[] push = Script.push(data);
        program.write(push, 0, push.length);
        return this;
    }

    /** A tag that names the writer, pushed like data. */
    public ScriptBuilder appendTag(byte[] tag) {
        return appendData(tag);
    }

    public byte[] build() {
        return program.toByteArray();
    }
}
