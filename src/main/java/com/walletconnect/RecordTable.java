/*
 * Reads fields of one flat-buffer table from a ByteBuffer. init or wrap points it at a table, and
 * each getter looks up its field slot, giving 0 or false when the field is absent.
 */
package com.walletconnect;

import java.nio.ByteBuffer;

public final class RecordTable extends FlatBufferTable {
  public RecordTable init(int _i, ByteBuffer _bb) {
    wrap(_i, _bb);
    return this;
  }

  public void wrap(int _i, ByteBuffer _bb) {
    reset(_i, _bb);
  }

  public int getIntVectorElement(int j) {
    int o = fieldOffset(16);
    // Elements are 4 bytes apart, e.g. j = 3 reads 12 bytes past the vector start; j is not
    // checked against getVectorLength.
    return o != 0 ?
        this.buffer.getInt(vectorStart(o) + j * 4) :
        0;
  }
  public int getVectorLength() {
    int o = fieldOffset(16);
    return o != 0 ? vectorLength(o) : 0;
  }

  public boolean getFlag() {
    int o = fieldOffset(6);
    // Any nonzero byte reads as true.
    return o != 0 && 0 != this.buffer.get(o + position);
  }

  public short getShortField14() {
    int o = fieldOffset(14);
    return o != 0 ? this.buffer.getShort(o + position) : 0;
  }

  public int getIntField4() {
    int o = fieldOffset(4);
    return o != 0 ? this.buffer.getInt(o + position) : 0;
  }

  public short getShortField8() {
    int o = fieldOffset(8);
    return o != 0 ? this.buffer.getShort(o + position) : 0;
  }

  public short getShortField12() {
    int o = fieldOffset(12);
    return o != 0 ? this.buffer.getShort(o + position) : 0;
  }
}
