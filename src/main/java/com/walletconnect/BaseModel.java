package com.walletconnect;

import com.google.gson.annotations.Expose;

/**
 * The header of an EOS transaction: when it expires (seconds since 1970), the reference block
 * (low 16 bits of its number, 4 bytes of its id), and the resource limits and delay; written in
 * that order in the EOS binary form.
 */
public class BaseModel {
    @Expose
    public long expiration;
    @Expose
    public int refBlockNum;
    @Expose
    public long refBlockPrefix;
    @Expose
    public long maxNetUsageWords;
    @Expose
    public int maxCpuUsageMs;
    @Expose
    public long delaySec;

    public void writeTo(PayloadWriter payloadWriter) {
        payloadWriter.writeInt((int) expiration);
        payloadWriter.writeShort((short) refBlockNum);
        payloadWriter.writeInt((int) refBlockPrefix);
        payloadWriter.writeTimestamp(maxNetUsageWords);
        payloadWriter.writeByte((byte) maxCpuUsageMs);
        payloadWriter.writeTimestamp(delaySec);
    }
}
