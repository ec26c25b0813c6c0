/*
 * Holds a four-field protobuf lite message: a nested shielded-parameters message (field 1), a
 * repeated list of byte messages used as spend authority signatures (field 2), an amount kept as
 * UTF-8 text (field 3) and a transparent destination address as raw bytes (field 4). The static
 * parse methods hand bytes to the library, which fills a fresh instance through the
 * MERGE_FROM_STREAM tag loop in dynamicMethod. Serialization runs through getSerializedSize and
 * writeTo, which skip unset fields under the same tests and in the same order, so the computed
 * size matches the bytes written. One immutable DEFAULT_INSTANCE, built in the static block, seeds
 * builders and parsers and supplies the values fields are cleared to.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.BytesMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$ShieldedTRC20TriggerContractParameters
    extends GeneratedMessageLite<
        GrpcAPI$ShieldedTRC20TriggerContractParameters,
        GrpcAPI$ShieldedTRC20TriggerContractParameters.ShieldedTRC20TriggerContractParametersBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Wire tags combine these numbers with the wire type as number << 3 | type, so field 3 as
   * length-delimited (type 2) reads as tag 26, the case tested in the stream loop.
   */
  public static final int AMOUNT_FIELD_NUMBER = 3;
  /**
   * Created lazily in GET_PARSER under double-checked locking; volatile so a thread that sees a
   * non-null value also sees the fully built parser.
   */
  private static volatile Parser<GrpcAPI$ShieldedTRC20TriggerContractParameters> PARSER = null;
  public static final int SHIELDED_TRC20_PARAMETERS_FIELD_NUMBER = 1;
  public static final int SPEND_AUTHORITY_SIGNATURE_FIELD_NUMBER = 2;
  public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 4;
  private static final GrpcAPI$ShieldedTRC20TriggerContractParameters DEFAULT_INSTANCE;
  /**
   * Only touched by the VISIT merge, which ORs in the other message's bits; nothing in this class
   * reads them.
   */
  private int bitField0_;
  /**
   * The empty string counts as unset, so writeTo and getSerializedSize omit field 3 for it.
   */
  private String amount_ = "";
  /**
   * Null means absent: hasShieldedTRC20Parameters tests for null, and getShieldedTRC20Parameters
   * substitutes the default instance so callers never get null.
   */
  private GrpcAPI$ShieldedTRC20Parameters shieldedTRC20Parameters_;
  /**
   * Starts as the library's shared empty list, which cannot be modified, so every list mutator
   * first calls ensureSpendAuthoritySignatureIsMutable.
   */
  private Internal.ProtobufList<GrpcAPI$BytesMessage> spendAuthoritySignature_ = emptyProtobufList();
  /**
   * An empty ByteString counts as unset, so field 4 is omitted from the output.
   */
  private ByteString transparentToAddress_ = ByteString.EMPTY;

  /**
   * Instances come only from the static block and from NEW_MUTABLE_INSTANCE, which the library
   * uses when parsing or building.
   */
  private GrpcAPI$ShieldedTRC20TriggerContractParameters() {}

  /**
   * Appends the values in iteration order after the list has been made mutable.
   */
  private void addAllSpendAuthoritySignature(Iterable<? extends GrpcAPI$BytesMessage> values) {
    ensureSpendAuthoritySignatureIsMutable();
    AbstractMessageLite.addAll(values, spendAuthoritySignature_);
  }

  /**
   * The builder is built once here; index must lie in 0..size or the list's add throws.
   */
  private void addSpendAuthoritySignature(int index, GrpcAPI$BytesMessage.BytesMessageBuilder builderForValue) {
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.add(index, builderForValue.build());
  }

  private void addSpendAuthoritySignature(int index, GrpcAPI$BytesMessage value) {
    Objects.requireNonNull(value);
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.add(index, value);
  }

  private void addSpendAuthoritySignature(GrpcAPI$BytesMessage.BytesMessageBuilder builderForValue) {
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.add(builderForValue.build());
  }

  private void addSpendAuthoritySignature(GrpcAPI$BytesMessage value) {
    Objects.requireNonNull(value);
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.add(value);
  }

  private void clearAmount() {
    // Resets to the default instance's value, the empty string, so field 3 stops being written.
    amount_ = getDefaultInstance().getAmount();
  }

  private void clearShieldedTRC20Parameters() {
    // Clearing to null makes hasShieldedTRC20Parameters false and drops field 1 from
    // serialization.
    shieldedTRC20Parameters_ = null;
  }

  private void clearSpendAuthoritySignature() {
    // Returns to the shared frozen empty list; the next add copies it again.
    spendAuthoritySignature_ = emptyProtobufList();
  }

  private void clearTransparentToAddress() {
    transparentToAddress_ = getDefaultInstance().getTransparentToAddress();
  }

  /**
   * Copy on write: a frozen list, as held by parsed or default instances after MAKE_IMMUTABLE, is
   * replaced by a modifiable copy with the same elements before any change.
   */
  private void ensureSpendAuthoritySignatureIsMutable() {
    if (!spendAuthoritySignature_.isModifiable()) {
      spendAuthoritySignature_ = mutableCopy(spendAuthoritySignature_);
    }
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * When a non-default value is already present, the incoming message is merged over a builder of
   * it, so fields set only in the old value survive and fields set in both take the incoming
   * value; otherwise the incoming value replaces it outright.
   */
  private void mergeShieldedTRC20Parameters(GrpcAPI$ShieldedTRC20Parameters value) {
    if (shieldedTRC20Parameters_ != null && shieldedTRC20Parameters_ != GrpcAPI$ShieldedTRC20Parameters.getDefaultInstance()) {
      shieldedTRC20Parameters_ = GrpcAPI$ShieldedTRC20Parameters.newBuilder(shieldedTRC20Parameters_).mergeFrom(value).buildPartial();
    } else {
      shieldedTRC20Parameters_ = value;
    }
  }

  /**
   * Starts from a builder over the shared default, so every field begins unset.
   */
  public static ShieldedTRC20TriggerContractParametersBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * The prototype's set fields are merged over the default, yielding a builder preloaded with a
   * copy of its contents.
   */
  public static ShieldedTRC20TriggerContractParametersBuilder newBuilder(GrpcAPI$ShieldedTRC20TriggerContractParameters prototype) {
    return ((ShieldedTRC20TriggerContractParametersBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can be read in turn from one stream.
   */
  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Each parseFrom overload delegates to the library with DEFAULT_INSTANCE as the template;
   * malformed input raises InvalidProtocolBufferException.
   */
  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static GrpcAPI$ShieldedTRC20TriggerContractParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<GrpcAPI$ShieldedTRC20TriggerContractParameters> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Later elements shift down by one; an out-of-range index throws from the list.
   */
  private void removeSpendAuthoritySignature(int index) {
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.remove(index);
  }

  private void setAmount(String value) {
    Objects.requireNonNull(value);
    amount_ = value;
  }

  /**
   * Rejects bytes that are not valid UTF-8 before storing, so amount_ always holds decodable text.
   */
  private void setAmountBytes(ByteString value) {
    Objects.requireNonNull(value);
    AbstractMessageLite.checkByteStringIsUtf8(value);
    amount_ = value.toStringUtf8();
  }

  /**
   * The builder is built immediately, so later changes to it do not reach this message.
   */
  private void setShieldedTRC20Parameters(GrpcAPI$ShieldedTRC20Parameters.Builder builderForValue) {
    shieldedTRC20Parameters_ = builderForValue.build();
  }

  private void setShieldedTRC20Parameters(GrpcAPI$ShieldedTRC20Parameters value) {
    Objects.requireNonNull(value);
    shieldedTRC20Parameters_ = value;
  }

  private void setSpendAuthoritySignature(int index, GrpcAPI$BytesMessage.BytesMessageBuilder builderForValue) {
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.set(index, builderForValue.build());
  }

  private void setSpendAuthoritySignature(int index, GrpcAPI$BytesMessage value) {
    Objects.requireNonNull(value);
    ensureSpendAuthoritySignatureIsMutable();
    spendAuthoritySignature_.set(index, value);
  }

  private void setTransparentToAddress(ByteString value) {
    Objects.requireNonNull(value);
    transparentToAddress_ = value;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Dispatches the library's lifecycle requests for this type: freezing, initialization checks,
    // field-by-field merge, stream parsing, instance and builder creation, and parser lookup.
    switch (method) {
      case MAKE_IMMUTABLE:
        // The list is the only field that needs freezing here; String and ByteString values are
        // themselves immutable.
        spendAuthoritySignature_.makeImmutable();
        return null;
      case GET_MEMOIZED_IS_INITIALIZED:
          // Always reports 1, so the library treats every instance as initialized.
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case VISIT:
        // The visitor is given an is-set flag for each side of each field, computed by the same
        // emptiness rules used in writeTo, and decides which value to keep; under the merge
        // visitor the other message's set fields win and lists are joined.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        GrpcAPI$ShieldedTRC20TriggerContractParameters other = (GrpcAPI$ShieldedTRC20TriggerContractParameters) arg1;
        shieldedTRC20Parameters_ = visitor.visitMessage(shieldedTRC20Parameters_, other.shieldedTRC20Parameters_);
        spendAuthoritySignature_ = visitor.visitList(spendAuthoritySignature_, other.spendAuthoritySignature_);
        amount_ = visitor.visitString(!amount_.isEmpty(), amount_, !other.amount_.isEmpty(), other.amount_);
        transparentToAddress_ = visitor.visitByteString(transparentToAddress_ != ByteString.EMPTY, transparentToAddress_, other.transparentToAddress_ != ByteString.EMPTY, other.transparentToAddress_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tags until end of input; each recognized tag consumes exactly one field value.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at end of input, which ends the loop.
              case 0:
                done = true;
                continue;

              // If field 1 occurs more than once, each new message is merged into the one already
              // held instead of replacing it.
              case 10:
                GrpcAPI$ShieldedTRC20Parameters.Builder builder = (shieldedTRC20Parameters_ != null) ? shieldedTRC20Parameters_.toBuilder() : null;
                shieldedTRC20Parameters_ = input.readMessage(GrpcAPI$ShieldedTRC20Parameters.parser(), extensionRegistry);
                if (builder != null) {
                  builder.mergeFrom(shieldedTRC20Parameters_);
                  shieldedTRC20Parameters_ = builder.buildPartial();
                }
                continue;

              // Each occurrence of tag 18 appends one element, so a list of n signatures arrives
              // as n separate tagged entries.
              case 18:
                if (!this.spendAuthoritySignature_.isModifiable()) {
                  this.spendAuthoritySignature_ = mutableCopy(this.spendAuthoritySignature_);
                }
                this.spendAuthoritySignature_.add(input.<GrpcAPI$BytesMessage>readMessage(GrpcAPI$BytesMessage.parser(), extensionRegistry));
                continue;

              case 26:
                // Rejects invalid UTF-8; a later occurrence of field 3 overwrites an earlier one.
                this.amount_ = input.readStringRequireUtf8();
                continue;

              case 34:
                this.transparentToAddress_ = input.readBytes();
                continue;
            }

            // Unknown fields are skipped; skipField returns false on an end-group tag, which also
            // ends the loop.
            if (!input.skipField(tag)) {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            // The partially filled instance is attached to the exception so the caller can inspect
            // what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      case NEW_MUTABLE_INSTANCE:
        return new GrpcAPI$ShieldedTRC20TriggerContractParameters();
      case NEW_BUILDER:
        return new ShieldedTRC20TriggerContractParametersBuilder();
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (GrpcAPI$ShieldedTRC20TriggerContractParameters.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    // Cases that break out of the switch return the shared default.
    return DEFAULT_INSTANCE;
  }

  public String getAmount() {
    return this.amount_;
  }

  public ByteString getAmountBytes() {
    // Encodes a new ByteString on every call rather than caching it.
    return ByteString.copyFromUtf8(this.amount_);
  }

  public GrpcAPI$ShieldedTRC20Parameters getShieldedTRC20Parameters() {
    return (shieldedTRC20Parameters_ == null) ? GrpcAPI$ShieldedTRC20Parameters.getDefaultInstance() : shieldedTRC20Parameters_;
  }

  @Override
  public int getSerializedSize() {
    // A memoized value of -1 means the size has not been computed yet.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    int size2 = 0;
    if (shieldedTRC20Parameters_ != null) {
      // Each present field costs its tag plus its encoded body; for example, amount "10" takes 1
      // tag byte, 1 length byte and 2 data bytes, 4 in all.
      size2 = 0 + CodedOutputStream.computeMessageSize(1, getShieldedTRC20Parameters());
    }
    // Every element is sized separately because each is written under its own tag 2 with its own
    // length prefix.
    for (int i = 0; i < spendAuthoritySignature_.size(); i++) {
      size2 += CodedOutputStream.computeMessageSize(2, spendAuthoritySignature_.get(i));
    }
    if (!amount_.isEmpty()) {
      size2 += CodedOutputStream.computeStringSize(3, getAmount());
    }
    if (!transparentToAddress_.isEmpty()) {
      size2 += CodedOutputStream.computeBytesSize(4, transparentToAddress_);
    }
    this.memoizedSerializedSize = size2;
    return size2;
  }

  public GrpcAPI$BytesMessage getSpendAuthoritySignature(int index) {
    return spendAuthoritySignature_.get(index);
  }

  public int getSpendAuthoritySignatureCount() {
    return spendAuthoritySignature_.size();
  }

  public List<GrpcAPI$BytesMessage> getSpendAuthoritySignatureList() {
    // Returns the live backing list rather than a copy; once the message is frozen, attempts to
    // modify it throw.
    return spendAuthoritySignature_;
  }

  public BytesMessageOrBuilder getSpendAuthoritySignatureOrBuilder(int index) {
    return spendAuthoritySignature_.get(index);
  }

  public List<? extends BytesMessageOrBuilder> getSpendAuthoritySignatureOrBuilderList() {
    return spendAuthoritySignature_;
  }

  public ByteString getTransparentToAddress() {
    return this.transparentToAddress_;
  }

  public boolean hasShieldedTRC20Parameters() {
    return (this.shieldedTRC20Parameters_ != null);
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in field-number order under the same conditions used in
    // getSerializedSize.
    if (shieldedTRC20Parameters_ != null) {
      output.writeMessage(1, getShieldedTRC20Parameters());
    }
    for (int i = 0; i < spendAuthoritySignature_.size(); i++) {
      output.writeMessage(2, spendAuthoritySignature_.get(i));
    }
    if (!amount_.isEmpty()) {
      output.writeString(3, getAmount());
    }
    if (!transparentToAddress_.isEmpty()) {
      output.writeBytes(4, transparentToAddress_);
    }
  }

  static {
    // The shared default is frozen at class load, so its list stays the immutable empty one.
    DEFAULT_INSTANCE = new GrpcAPI$ShieldedTRC20TriggerContractParameters();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Builder whose only constructor seeds it from the shared default, so it starts with every field
   * unset.
   */
  public static final class ShieldedTRC20TriggerContractParametersBuilder
      extends GeneratedMessageLite.Builder<GrpcAPI$ShieldedTRC20TriggerContractParameters, ShieldedTRC20TriggerContractParametersBuilder>
      implements MessageLiteOrBuilder {
    public ShieldedTRC20TriggerContractParametersBuilder() {
      super(GrpcAPI$ShieldedTRC20TriggerContractParameters.DEFAULT_INSTANCE);
    }
  }
}
