package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.WireFormat;
import com.google.crypto.tink.shaded.protobuf.Writer;

/**
 * Provides the ability to perform operations on the unknown fields stored in the immutable message
 * types and in the mutable builders used to construct the immutable types.
 */
public abstract class po3<T, B> {

  /**
   * Each abstract hook below receives the builder first and the field number taken from the tag.
   */
  public abstract void e(B builder, int fieldNumber, long value);

  public abstract void a(B builder, int fieldNumber, int value);

  public abstract void b(B builder, int fieldNumber, long value);

  public abstract void d(B builder, int fieldNumber, ByteString value);

  public abstract void c(B builder, int fieldNumber, T subFieldValue);

  public abstract void p(Object message, T fields);

  public abstract T g(Object message);

  public abstract B f(Object message);

  public abstract void o(Object message, B builder);

  public abstract void j(Object message);

  public abstract boolean q(CodedInputStream2 input);

  /** Produces a new builder instance. */
  public abstract B n();

  /** Returns an immutable field set produced from the builder */
  public abstract T r(B builder);

  /** Merges {@code other} into {@code target} and returns the result. */
  public abstract T k(T target, T other);

  public abstract void t(T unknownFields, Writer writer) throws CodedOutputStream.OutOfSpaceException;

  public abstract void s(T unknownFields, Writer writer) throws CodedOutputStream.OutOfSpaceException;

  public abstract int i(T unknownFields);

  public abstract int h(T unknownFields);

  /** Adds the unknown fields read from the input to {@code B} */
  public final void l(B builder, CodedInputStream2 input) throws InvalidProtocolBufferException {
    // Stops at end of input or at an end-group tag, so one loop serves both the top level and a
    // nested group.
    while (true) {
      // Integer.MAX_VALUE as field number marks the end of the input.
      if (input.getFieldNumber() == Integer.MAX_VALUE) {
        break;
      }
      // m returns false only for an end-group tag. Leaving here lets the caller that opened the
      // group check that the tag closes it.
      if (!m(builder, input)) {
        return;
      }
    }
  }

  /**
   * Reads one field by the wire type of the current tag. Returns false only for an end-group tag,
   * and an unknown wire type throws.
   */
  public final boolean m(B builder, CodedInputStream2 input) throws InvalidProtocolBufferException {
    int tag = input.getTag();
    int fieldNumber = WireFormat.a(tag);
    switch (WireFormat.b(tag)) {
      case WireFormat.WIRETYPE_VARINT:
        // Every varint is stored as a 64-bit value, whatever the field's declared type.
        e(builder, fieldNumber, input.readInt64());
        return true;
      case WireFormat.WIRETYPE_FIXED64:
        b(builder, fieldNumber, input.readFixed64());
        return true;
      case WireFormat.WIRETYPE_LENGTH_DELIMITED:
        d(builder, fieldNumber, input.readBytes());
        return true;
      case WireFormat.WIRETYPE_FIXED32:
        a(builder, fieldNumber, input.readFixed32());
        return true;
      case WireFormat.WIRETYPE_START_GROUP:
        B subBuilder = n();
        // The group must close with an end-group tag that carries the same field number that
        // opened it.
        int endTag = WireFormat.c(fieldNumber, WireFormat.WIRETYPE_END_GROUP);
        l(subBuilder, input);
        // After the nested read, the current tag must be that exact end tag, or the group is
        // rejected.
        if (endTag != input.getTag()) {
          throw InvalidProtocolBufferException.b();
        }
        // The nested group is stored as one immutable set built from its own builder.
        c(builder, fieldNumber, r(subBuilder));
        return true;
      case WireFormat.WIRETYPE_END_GROUP:
        return false;
      default:
        throw InvalidProtocolBufferException.f();
    }
  }
}
