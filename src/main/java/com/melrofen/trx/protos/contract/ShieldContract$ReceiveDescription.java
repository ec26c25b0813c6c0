/*
 * Carries six bytes fields, numbered 1 to 6, as a protobuf-lite message and converts them to and
 * from the wire format. The static parseFrom overloads pass DEFAULT_INSTANCE to
 * GeneratedMessageLite, which drives dynamicMethod to create a mutable instance and fill it in
 * MERGE_FROM_STREAM. writeTo and getSerializedSize walk the fields in number order and skip every
 * empty one, and the size is cached after it is first computed. Each field has a private setter
 * that rejects null and a private clear method that restores the default's empty value, and the
 * immutable DEFAULT_INSTANCE is the empty starting point for builders, the parser and those clear
 * methods.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.walletconnect.BuilderMarker;
import com.walletconnect.ReceiveDescriptionOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class ShieldContract$ReceiveDescription extends
    GeneratedMessageLite<ShieldContract$ReceiveDescription, ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder> implements ReceiveDescriptionOrBuilder {
  /**
   * All six fields start as ByteString.EMPTY, never null, which the isEmpty checks in
   * serialization and the reference comparisons in VISIT rely on.
   */
  private ShieldContract$ReceiveDescription() {
    valueCommitment_ = ByteString.EMPTY;
    noteCommitment_ = ByteString.EMPTY;
    epk_ = ByteString.EMPTY;
    cEnc_ = ByteString.EMPTY;
    cOut_ = ByteString.EMPTY;
    zkproof_ = ByteString.EMPTY;
  }
  /**
   * These field numbers must agree with the numbers passed to writeBytes and computeBytesSize and
   * with the tags decoded in MERGE_FROM_STREAM, where each tag is the number shifted left by three
   * plus wire type 2.
   */
  public static final int VALUE_COMMITMENT_FIELD_NUMBER = 1;
  /**
   * Empty means unset, and the same holds for every field below: an empty value is neither written
   * nor counted in the size.
   */
  private ByteString valueCommitment_;
  /**
   * <code>bytes value_commitment = 1;</code>
   * @return The valueCommitment.
   */
  public ByteString getValueCommitment() {
    return valueCommitment_;
  }
  /**
   * <code>bytes value_commitment = 1;</code>
   * @param value The valueCommitment to set.
   */
  private void setValueCommitment(ByteString value) {
    // Null throws NullPointerException, so the field can never hold null and the isEmpty checks
    // are always safe to call.
    java.util.Objects.requireNonNull(value);

    valueCommitment_ = value;
  }
  /**
   * <code>bytes value_commitment = 1;</code>
   */
  private void clearValueCommitment() {

    // The default instance keeps ByteString.EMPTY here, so clearing leaves the field unset and
    // writeTo skips it; the other clear methods behave the same way.
    valueCommitment_ = getDefaultInstance().getValueCommitment();
  }

  public static final int NOTE_COMMITMENT_FIELD_NUMBER = 2;
  private ByteString noteCommitment_;
  /**
   * <code>bytes note_commitment = 2;</code>
   * @return The noteCommitment.
   */
  public ByteString getNoteCommitment() {
    return noteCommitment_;
  }
  /**
   * <code>bytes note_commitment = 2;</code>
   * @param value The noteCommitment to set.
   */
  private void setNoteCommitment(ByteString value) {
    java.util.Objects.requireNonNull(value);

    noteCommitment_ = value;
  }
  /**
   * <code>bytes note_commitment = 2;</code>
   */
  private void clearNoteCommitment() {

    noteCommitment_ = getDefaultInstance().getNoteCommitment();
  }

  public static final int EPK_FIELD_NUMBER = 3;
  private ByteString epk_;
  /**
   * <code>bytes epk = 3;</code>
   * @return The epk.
   */
  public ByteString getEpk() {
    return epk_;
  }
  /**
   * <code>bytes epk = 3;</code>
   * @param value The epk to set.
   */
  private void setEpk(ByteString value) {
    java.util.Objects.requireNonNull(value);

    epk_ = value;
  }
  /**
   * <code>bytes epk = 3;</code>
   */
  private void clearEpk() {

    epk_ = getDefaultInstance().getEpk();
  }

  public static final int C_ENC_FIELD_NUMBER = 4;
  private ByteString cEnc_;
  /**
   * <code>bytes c_enc = 4;</code>
   * @return The cEnc.
   */
  public ByteString getCEnc() {
    return cEnc_;
  }
  /**
   * <code>bytes c_enc = 4;</code>
   * @param value The cEnc to set.
   */
  private void setCEnc(ByteString value) {
    java.util.Objects.requireNonNull(value);

    cEnc_ = value;
  }
  /**
   * <code>bytes c_enc = 4;</code>
   */
  private void clearCEnc() {

    cEnc_ = getDefaultInstance().getCEnc();
  }

  public static final int C_OUT_FIELD_NUMBER = 5;
  private ByteString cOut_;
  /**
   * <code>bytes c_out = 5;</code>
   * @return The cOut.
   */
  public ByteString getCOut() {
    return cOut_;
  }
  /**
   * <code>bytes c_out = 5;</code>
   * @param value The cOut to set.
   */
  private void setCOut(ByteString value) {
    java.util.Objects.requireNonNull(value);

    cOut_ = value;
  }
  /**
   * <code>bytes c_out = 5;</code>
   */
  private void clearCOut() {

    cOut_ = getDefaultInstance().getCOut();
  }

  public static final int ZKPROOF_FIELD_NUMBER = 6;
  private ByteString zkproof_;
  /**
   * <code>bytes zkproof = 6;</code>
   * @return The zkproof.
   */
  public ByteString getZkproof() {
    return zkproof_;
  }
  /**
   * <code>bytes zkproof = 6;</code>
   * @param value The zkproof to set.
   */
  private void setZkproof(ByteString value) {
    java.util.Objects.requireNonNull(value);

    zkproof_ = value;
  }
  /**
   * <code>bytes zkproof = 6;</code>
   */
  private void clearZkproof() {

    zkproof_ = getDefaultInstance().getZkproof();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in ascending number order and only when non-empty; if only epk is set,
    // the output is just tag 26, a length and the payload.
    if (!valueCommitment_.isEmpty()) {
      output.writeBytes(1, valueCommitment_);
    }
    if (!noteCommitment_.isEmpty()) {
      output.writeBytes(2, noteCommitment_);
    }
    if (!epk_.isEmpty()) {
      output.writeBytes(3, epk_);
    }
    if (!cEnc_.isEmpty()) {
      output.writeBytes(4, cEnc_);
    }
    if (!cOut_.isEmpty()) {
      output.writeBytes(5, cOut_);
    }
    if (!zkproof_.isEmpty()) {
      output.writeBytes(6, zkproof_);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size that has not been computed; once the sum is stored, it is returned directly.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!valueCommitment_.isEmpty()) {
      // Each term is tag, varint length and payload: a 32-byte value commitment adds 1 + 1 + 32 =
      // 34, and a 192-byte zkproof adds 1 + 2 + 192 = 195, because lengths of 128 or more need two
      // varint bytes.
      size += CodedOutputStream.computeBytesSize(1, valueCommitment_);
    }
    if (!noteCommitment_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, noteCommitment_);
    }
    if (!epk_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, epk_);
    }
    if (!cEnc_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(4, cEnc_);
    }
    if (!cOut_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(5, cOut_);
    }
    if (!zkproof_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(6, zkproof_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ShieldContract$ReceiveDescription parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ShieldContract$ReceiveDescription parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ShieldContract$ReceiveDescription parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ShieldContract$ReceiveDescription parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ShieldContract$ReceiveDescription parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ShieldContract$ReceiveDescription parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ShieldContract$ReceiveDescription parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    // Reads a varint length prefix and then that many bytes as one message, so several messages
    // can follow one another in a stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ShieldContract$ReceiveDescription parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ShieldContract$ReceiveDescription parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ShieldContract$ReceiveDescription parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ReceiveDescriptionBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static ReceiveDescriptionBuilder newBuilder(ShieldContract$ReceiveDescription prototype) {
    // Merges prototype into an empty builder; each of its non-empty fields is copied and the empty
    // ones leave the defaults in place.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class ReceiveDescriptionBuilder extends
      GeneratedMessageLite.Builder<
        ShieldContract$ReceiveDescription, ReceiveDescriptionBuilder> implements
      ReceiveDescriptionOrBuilder {
    public ReceiveDescriptionBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * The marker argument is ignored; NEW_BUILDER passes null.
     */
    public ReceiveDescriptionBuilder(BuilderMarker marker) {
      this();
    }
  }
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // GeneratedMessageLite calls this for creation, merging, parsing and parser lookup; any
    // MethodToInvoke not handled ends at the UnsupportedOperationException below.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ShieldContract$ReceiveDescription();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
          // With only bytes fields and none required, these cases return fixed values, so the
          // message always counts as initialized.
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Nothing needs freezing, because every field is a ByteString, which cannot be changed in
      // place.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ReceiveDescriptionBuilder(null);
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ShieldContract$ReceiveDescription other = (ShieldContract$ReceiveDescription) arg1;
        // Each field is visited on its own; a field counts as present only when it is not the
        // ByteString.EMPTY object, so under a merge each present field of other overrides its
        // counterpart here and empty ones leave it unchanged.
        valueCommitment_ = visitor.visitByteString(valueCommitment_ != ByteString.EMPTY, valueCommitment_,
            other.valueCommitment_ != ByteString.EMPTY, other.valueCommitment_);
        noteCommitment_ = visitor.visitByteString(noteCommitment_ != ByteString.EMPTY, noteCommitment_,
            other.noteCommitment_ != ByteString.EMPTY, other.noteCommitment_);
        epk_ = visitor.visitByteString(epk_ != ByteString.EMPTY, epk_,
            other.epk_ != ByteString.EMPTY, other.epk_);
        cEnc_ = visitor.visitByteString(cEnc_ != ByteString.EMPTY, cEnc_,
            other.cEnc_ != ByteString.EMPTY, other.cEnc_);
        cOut_ = visitor.visitByteString(cOut_ != ByteString.EMPTY, cOut_,
            other.cOut_ != ByteString.EMPTY, other.cOut_);
        zkproof_ = visitor.visitByteString(zkproof_ != ByteString.EMPTY, zkproof_,
            other.zkproof_ != ByteString.EMPTY, other.zkproof_);
        if (visitor == MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        try {
          while (!done) {
            // readTag returns 0 at the end of input, which stops the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tags 10, 18, 26, 34, 42 and 50 are fields 1 to 6 with wire type 2, for example 3
              // << 3 | 2 = 26 for epk; a field that appears twice keeps its last value.
              case 10:
                valueCommitment_ = input.readBytes();
                break;
              case 18:
                noteCommitment_ = input.readBytes();
                break;
              case 26:
                epk_ = input.readBytes();
                break;
              case 34:
                cEnc_ = input.readBytes();
                break;
              case 42:
                cOut_ = input.readBytes();
                break;
              case 50:
                zkproof_ = input.readBytes();
                break;
              default:
                // Unknown fields are skipped so newer senders can add fields; skipField returns
                // false on an end-group tag, which ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Checked parse errors cannot leave dynamicMethod, so they are wrapped in
          // RuntimeException with this partly filled instance as the unfinished message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // Also reached after MERGE_FROM_STREAM; the parsed fields live in this instance, and the
        // returned default is not what the caller reads them from.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ShieldContract$ReceiveDescription> parser = PARSER;
        // Double-checked locking on the volatile PARSER, so concurrent first calls still create
        // exactly one parser.
        if (parser == null) {
          synchronized (ShieldContract$ReceiveDescription.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                    new DefaultInstanceBasedParser<ShieldContract$ReceiveDescription>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final ShieldContract$ReceiveDescription DEFAULT_INSTANCE;
  static {
    // Created once when the class loads with every field empty, then made immutable so it can be
    // shared.
    DEFAULT_INSTANCE = new ShieldContract$ReceiveDescription();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ShieldContract$ReceiveDescription getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ShieldContract$ReceiveDescription> PARSER;

  public static com.google.protobuf.Parser<ShieldContract$ReceiveDescription> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
