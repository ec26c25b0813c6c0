/*
 * Holds a signing-weight report: a permission, a list of approved byte strings, a current weight,
 * a nested result (a status code plus text) and a transaction extension, and moves it to and from
 * the protobuf wire format. Builders change a message only by calling copyOnWrite and then a
 * private setter on their instance. The static parse methods hand the shared immutable
 * DEFAULT_INSTANCE to the protobuf runtime, which calls dynamicMethod to make a new instance and
 * fill it from the stream. getSerializedSize and writeTo encode only non-default fields, and they
 * must test the same conditions so the computed size matches the bytes written.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Permission;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Message with fields numbered 1 to 5. Its setters are private, so outside code sets values only
 * through TransactionSignWeightBuilder or by parsing.
 */
public  final class GrpcAPI$TransactionSignWeight extends
    GeneratedMessageLite<
        GrpcAPI$TransactionSignWeight, GrpcAPI$TransactionSignWeight.TransactionSignWeightBuilder> implements
    MessageLiteOrBuilder {
  /**
   * The list starts as an empty protobuf list, so list getters never see null. The message fields
   * stay null, which means "not set", and their getters return default instances in its place.
   */
  private GrpcAPI$TransactionSignWeight() {
    approvedList_ = emptyProtobufList();
  }
  /**
   * Nested message with a status code (field 1) and a text message (field 2). It follows the same
   * builder, parse and serialize pattern as the outer class.
   */
  public  static final class Result extends
      GeneratedMessageLite<
          Result, Result.ResultBuilder> implements
      MessageLiteOrBuilder {
    /**
     * message_ starts as "" rather than null, so the isEmpty checks in VISIT, getSerializedSize
     * and writeTo can run on a fresh instance.
     */
    private Result() {
      message_ = "";
    }
    /**
     * Status codes carried by Result. The listed numbers are 0 to 4 and 20. UNRECOGNIZED stands
     * for any number on the wire that is not listed, and its -1 is never encoded.
     */
    public enum response_code
        implements Internal.EnumLite {
      ENOUGH_PERMISSION(0),
      NOT_ENOUGH_PERMISSION(1),
      SIGNATURE_FORMAT_ERROR(2),
      COMPUTE_ADDRESS_ERROR(3),
      PERMISSION_ERROR(4),
      OTHER_ERROR(20),
      UNRECOGNIZED(-1),
      ;

      /**
       * These int constants equal the constants' numbers, for code that needs compile-time ints,
       * such as switch labels on getCodeValue().
       */
      public static final int ENOUGH_PERMISSION_VALUE = 0;
      public static final int NOT_ENOUGH_PERMISSION_VALUE = 1;
      public static final int SIGNATURE_FORMAT_ERROR_VALUE = 2;
      public static final int COMPUTE_ADDRESS_ERROR_VALUE = 3;
      public static final int PERMISSION_ERROR_VALUE = 4;
      public static final int OTHER_ERROR_VALUE = 20;


      public final int getNumber() {
        // Refusing UNRECOGNIZED keeps its placeholder -1 from being stored or written as a real
        // code.
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static response_code valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null for any number not listed; for example, 5 and 19 both give null. getCode
       * turns that null into UNRECOGNIZED.
       */
      public static response_code forNumber(int value) {
        switch (value) {
          case 0: return ENOUGH_PERMISSION;
          case 1: return NOT_ENOUGH_PERMISSION;
          case 2: return SIGNATURE_FORMAT_ERROR;
          case 3: return COMPUTE_ADDRESS_ERROR;
          case 4: return PERMISSION_ERROR;
          case 20: return OTHER_ERROR;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<response_code>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lets the protobuf runtime look up constants by number. It delegates to forNumber, so both
       * lookups always agree.
       */
      private static final Internal.EnumLiteMap<
          response_code> internalValueMap =
            new Internal.EnumLiteMap<response_code>() {
              public response_code findValueByNumber(int number) {
                return response_code.forNumber(number);
              }
            };

      private final int value;

      private response_code(int value) {
        this.value = value;
      }
    }

    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * The raw int is stored instead of the enum, so an unlisted number read from the wire (say 7)
     * is kept and written back unchanged.
     */
    private int code_;
    public int getCodeValue() {
      return code_;
    }
    /**
     * With code_ = 7, this returns UNRECOGNIZED while getCodeValue still returns 7.
     */
    public GrpcAPI$TransactionSignWeight.Result.response_code getCode() {
      GrpcAPI$TransactionSignWeight.Result.response_code result = GrpcAPI$TransactionSignWeight.Result.response_code.forNumber(code_);
      return result == null ? GrpcAPI$TransactionSignWeight.Result.response_code.UNRECOGNIZED : result;
    }
    private void setCodeValue(int value) {
      code_ = value;
    }
    /**
     * A null value throws NullPointerException, and UNRECOGNIZED throws IllegalArgumentException
     * through getNumber, before code_ changes.
     */
    private void setCode(GrpcAPI$TransactionSignWeight.Result.response_code value) {
      Objects.requireNonNull(value);
      code_ = value.getNumber();

    }
    private void clearCode() {

      // 0 is ENOUGH_PERMISSION, the default value that writeTo leaves out.
      code_ = 0;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private String message_;
    public String getMessage() {
      return message_;
    }
    public ByteString
        getMessageBytes() {
      // Encodes the string again on every call; nothing is cached.
      return ByteString.copyFromUtf8(message_);
    }
    private void setMessage(
        String value) {
      Objects.requireNonNull(value);

      message_ = value;
    }
    private void setMessageBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      // Rejects bytes that are not valid UTF-8 before decoding, so message_ never holds text
      // decoded from malformed bytes.
      checkByteStringIsUtf8(value);
      message_ = value.toStringUtf8();
    }
    private void clearMessage() {

      // Resets to the default instance's text, which the constructor set to "".
      message_ = getDefaultInstance().getMessage();
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime. The runtime gets a new
     * instance through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
     */
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint length prefix, then parse exactly that many
     * bytes, so several messages can share one stream.
     */
    public static GrpcAPI$TransactionSignWeight.Result parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GrpcAPI$TransactionSignWeight.Result parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionSignWeight.Result getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static ResultBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the defaults and then merges in the prototype, so the builder begins with the
     * prototype's non-default values.
     */
    public static ResultBuilder newBuilder(GrpcAPI$TransactionSignWeight.Result prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite before touching instance, so the builder edits its own copy
     * and not a message it may share with earlier build results.
     */
    public static final class ResultBuilder extends
        GeneratedMessageLite.Builder<
          GrpcAPI$TransactionSignWeight.Result, ResultBuilder> implements
        MessageLiteOrBuilder {
      public ResultBuilder() {
        super(DEFAULT_INSTANCE);
      }


      public ResultBuilder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      public ResultBuilder setCode(GrpcAPI$TransactionSignWeight.Result.response_code value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public ResultBuilder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      public ResultBuilder setMessage(
          String value) {
        copyOnWrite();
        instance.setMessage(value);
        return this;
      }
      public ResultBuilder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }
      public ResultBuilder setMessageBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMessageBytes(value);
        return this;
      }
    }
    /**
     * Single entry point through which the protobuf runtime asks for instances, builders, merging,
     * parsing and the parser.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GrpcAPI$TransactionSignWeight.Result();
        }
        // Result has no required fields, so initialization checks report it as ready with a fixed
        // value of 1.
        case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
            return null;
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There is nothing to freeze, because Result holds only an int and a String.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new ResultBuilder();
        }
        // Under merging, a field of other replaces this one only when other's value is
        // non-default. For example, this.code_ = 2 and other.code_ = 0 leaves 2, while other.code_
        // = 3 gives 3.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GrpcAPI$TransactionSignWeight.Result other = (GrpcAPI$TransactionSignWeight.Result) arg1;
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          message_ = visitor.visitString(!message_.isEmpty(), message_,
              !other.message_.isEmpty(), other.message_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until tag 0, the end of input. Each tag is the field number shifted left by
        // 3, ORed with the wire type.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 8 is field 1 (1 << 3) with wire type 0, a varint.
                case 8: {
                  // The raw number is stored without checking it against the enum, so unknown
                  // codes survive a parse.
                  int rawValue = input.readEnum();

                  code_ = rawValue;
                  break;
                }
                // 18 is field 2 (2 << 3) with wire type 2, length-delimited. readStringRequireUtf8
                // fails on invalid UTF-8.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  message_ = s;
                  break;
                }
                // Unknown fields are skipped. skipField returns false on an end-group tag, which
                // stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The exception carries this partly filled message, so callers can see what was read
              // before the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // falls through to return the default instance
        }
        // MERGE_FROM_STREAM falls through to here. The parsed data lives in this instance, not in
        // the returned value.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy creation uses double-checked locking. PARSER is volatile, so a parser built by
          // one thread is seen fully built by others.
          if (PARSER == null) {    synchronized (GrpcAPI$TransactionSignWeight.Result.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Result>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
      }
    }


    /**
     * Built once and frozen in the static initializer. Parsing, newBuilder and clearMessage all
     * start from it.
     */
    private static final GrpcAPI$TransactionSignWeight.Result DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Result();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Result> PARSER;

    @Override
    public int getSerializedSize() {
      // -1 means the size has not yet been computed. After the first call the cached value is
      // returned.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Default values add nothing. For code 2 and message "ok", the enum takes 1 tag byte plus 1
      // value byte, and the string takes 1 tag byte, 1 length byte and 2 data bytes, for a total
      // of 6.
      if (code_ != GrpcAPI$TransactionSignWeight.Result.response_code.ENOUGH_PERMISSION.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, code_);
      }
      if (!message_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getMessage());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Uses the same conditions as getSerializedSize. If the two drift apart, the length prefixes
      // written by enclosing messages stop matching these bytes.
      if (code_ != GrpcAPI$TransactionSignWeight.Result.response_code.ENOUGH_PERMISSION.getNumber()) {
        output.writeEnum(1, code_);
      }
      if (!message_.isEmpty()) {
        output.writeString(2, getMessage());
      }
    }

    /**
     * Reaches the lazily created PARSER through getParserForType and GET_PARSER.
     */
    public static Parser<GrpcAPI$TransactionSignWeight.Result> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  private int bitField0_;

  public static final int PERMISSION_FIELD_NUMBER = 1;
  /**
   * null means field 1 is unset. hasPermission checks this, and getPermission hides it behind the
   * default instance.
   */
  private Protocol$Permission permission_;
  public boolean hasPermission() {
    return permission_ != null;
  }
  public Protocol$Permission getPermission() {
    return permission_ == null ? Protocol$Permission.getDefaultInstance() : permission_;
  }
  private void setPermission(Protocol$Permission value) {
    Objects.requireNonNull(value);
    permission_ = value;

  }
  private void setPermission(
      Protocol$Permission.Builder builderForValue) {
    // Builds the value from the builder at call time. Later changes to that builder do not reach
    // this message.
    permission_ = builderForValue.build();

  }
  private void mergePermission(Protocol$Permission value) {
    // If a non-default value is already present, value's set fields are merged over a copy of it.
    // Otherwise value is stored as given; for example, merging into an unset field simply stores
    // value. buildPartial skips the required-field check.
    if (permission_ != null &&
        permission_ != Protocol$Permission.getDefaultInstance()) {
      permission_ =
        Protocol$Permission.newBuilder(permission_).mergeFrom(value).buildPartial();
    } else {
      permission_ = value;
    }

  }
  private void clearPermission() {
    // Going back to null makes hasPermission false and drops field 1 from the output.
    permission_ = null;

  }

  public static final int APPROVED_LIST_FIELD_NUMBER = 2;
  /**
   * Repeated bytes, field 2. The list may be frozen (after MAKE_IMMUTABLE) or the shared empty
   * list, so every mutation goes through ensureApprovedListIsMutable first.
   */
  private Internal.ProtobufList<ByteString> approvedList_;
  public List<ByteString>
      getApprovedListList() {
    // Returns the internal list itself, not a copy.
    return approvedList_;
  }
  public int getApprovedListCount() {
    return approvedList_.size();
  }
  public ByteString getApprovedList(int index) {
    return approvedList_.get(index);
  }
  private void ensureApprovedListIsMutable() {
    // Copies on the first write. A frozen list is replaced by a modifiable copy, so messages that
    // share the old list are untouched.
    if (!approvedList_.isModifiable()) {
      approvedList_ =
          mutableCopy(approvedList_);
     }
  }

  private void setApprovedList(
      int index, ByteString value) {
    Objects.requireNonNull(value);
    ensureApprovedListIsMutable();
    // The index must already exist, because set does not grow the list.
    approvedList_.set(index, value);
  }
  private void addApprovedList(ByteString value) {
    Objects.requireNonNull(value);
    ensureApprovedListIsMutable();
    approvedList_.add(value);
  }
  private void addAllApprovedList(
      Iterable<? extends ByteString> values) {
    ensureApprovedListIsMutable();
    AbstractMessageLite.addAll(
        values, approvedList_);
  }
  private void clearApprovedList() {
    // Replaces the list instead of clearing it in place, so a list returned earlier by
    // getApprovedListList keeps its contents.
    approvedList_ = emptyProtobufList();
  }

  public static final int CURRENT_WEIGHT_FIELD_NUMBER = 3;
  /**
   * Signed 64-bit, field 3. 0 is the default and is not written.
   */
  private long currentWeight_;
  public long getCurrentWeight() {
    return currentWeight_;
  }
  private void setCurrentWeight(long value) {

    currentWeight_ = value;
  }
  private void clearCurrentWeight() {

    currentWeight_ = 0L;
  }

  public static final int RESULT_FIELD_NUMBER = 4;
  /**
   * Nested Result, field 4. null means unset, with the same has/get/merge/clear rules as
   * permission_.
   */
  private GrpcAPI$TransactionSignWeight.Result result_;
  public boolean hasResult() {
    return result_ != null;
  }
  public GrpcAPI$TransactionSignWeight.Result getResult() {
    return result_ == null ? GrpcAPI$TransactionSignWeight.Result.getDefaultInstance() : result_;
  }
  private void setResult(GrpcAPI$TransactionSignWeight.Result value) {
    Objects.requireNonNull(value);
    result_ = value;

  }
  private void setResult(
      GrpcAPI$TransactionSignWeight.Result.ResultBuilder builderForValue) {
    result_ = builderForValue.build();

  }
  private void mergeResult(GrpcAPI$TransactionSignWeight.Result value) {
    // Merges into a copy only when a non-default Result is already stored. Otherwise value
    // replaces the field outright.
    if (result_ != null &&
        result_ != GrpcAPI$TransactionSignWeight.Result.getDefaultInstance()) {
      result_ =
        GrpcAPI$TransactionSignWeight.Result.newBuilder(result_).mergeFrom(value).buildPartial();
    } else {
      result_ = value;
    }

  }
  private void clearResult() {
    result_ = null;

  }

  public static final int TRANSACTION_FIELD_NUMBER = 5;
  /**
   * Field 5. null means unset, handled like the other message fields.
   */
  private GrpcAPI$TransactionExtention transaction_;
  public boolean hasTransaction() {
    return transaction_ != null;
  }
  public GrpcAPI$TransactionExtention getTransaction() {
    return transaction_ == null ? GrpcAPI$TransactionExtention.getDefaultInstance() : transaction_;
  }
  private void setTransaction(GrpcAPI$TransactionExtention value) {
    Objects.requireNonNull(value);
    transaction_ = value;

  }
  private void setTransaction(
      GrpcAPI$TransactionExtention.TransactionExtentionBuilder builderForValue) {
    transaction_ = builderForValue.build();

  }
  private void mergeTransaction(GrpcAPI$TransactionExtention value) {
    // Same merge rule as mergePermission and mergeResult.
    if (transaction_ != null &&
        transaction_ != GrpcAPI$TransactionExtention.getDefaultInstance()) {
      transaction_ =
        GrpcAPI$TransactionExtention.newBuilder(transaction_).mergeFrom(value).buildPartial();
    } else {
      transaction_ = value;
    }

  }
  private void clearTransaction() {
    transaction_ = null;

  }

  /**
   * Same delegation as Result's parse methods, with the outer DEFAULT_INSTANCE as the template.
   */
  public static GrpcAPI$TransactionSignWeight parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$TransactionSignWeight parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$TransactionSignWeight parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GrpcAPI$TransactionSignWeight parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$TransactionSignWeight parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static GrpcAPI$TransactionSignWeight getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static TransactionSignWeightBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * The builder starts with the prototype's non-default fields merged over the defaults.
   */
  public static TransactionSignWeightBuilder newBuilder(GrpcAPI$TransactionSignWeight prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Same copyOnWrite-then-delegate pattern as ResultBuilder. Each method returns this so calls can
   * be chained.
   */
  public static final class TransactionSignWeightBuilder extends
      GeneratedMessageLite.Builder<
        GrpcAPI$TransactionSignWeight, TransactionSignWeightBuilder> implements
      MessageLiteOrBuilder {
    public TransactionSignWeightBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public TransactionSignWeightBuilder setPermission(Protocol$Permission value) {
      copyOnWrite();
      // A null value throws NullPointerException inside the private setter, after copyOnWrite has
      // already run.
      instance.setPermission(value);
      return this;
      }
    public TransactionSignWeightBuilder setPermission(
        Protocol$Permission.Builder builderForValue) {
      copyOnWrite();
      instance.setPermission(builderForValue);
      return this;
    }
    public TransactionSignWeightBuilder mergePermission(Protocol$Permission value) {
      copyOnWrite();
      instance.mergePermission(value);
      return this;
    }
    public TransactionSignWeightBuilder clearPermission() {
      copyOnWrite();
      instance.clearPermission();
      return this;
    }

    public TransactionSignWeightBuilder setApprovedList(
        int index, ByteString value) {
      copyOnWrite();
      // The index must be within the current list size.
      instance.setApprovedList(index, value);
      return this;
    }
    public TransactionSignWeightBuilder addApprovedList(ByteString value) {
      copyOnWrite();
      instance.addApprovedList(value);
      return this;
    }
    public TransactionSignWeightBuilder addAllApprovedList(
        Iterable<? extends ByteString> values) {
      copyOnWrite();
      instance.addAllApprovedList(values);
      return this;
    }
    public TransactionSignWeightBuilder clearApprovedList() {
      copyOnWrite();
      instance.clearApprovedList();
      return this;
    }

    public TransactionSignWeightBuilder setCurrentWeight(long value) {
      copyOnWrite();
      instance.setCurrentWeight(value);
      return this;
    }
    public TransactionSignWeightBuilder clearCurrentWeight() {
      copyOnWrite();
      instance.clearCurrentWeight();
      return this;
    }

    public TransactionSignWeightBuilder setResult(GrpcAPI$TransactionSignWeight.Result value) {
      copyOnWrite();
      instance.setResult(value);
      return this;
      }
    public TransactionSignWeightBuilder setResult(
        GrpcAPI$TransactionSignWeight.Result.ResultBuilder builderForValue) {
      copyOnWrite();
      instance.setResult(builderForValue);
      return this;
    }
    public TransactionSignWeightBuilder mergeResult(GrpcAPI$TransactionSignWeight.Result value) {
      copyOnWrite();
      instance.mergeResult(value);
      return this;
    }
    public TransactionSignWeightBuilder clearResult() {
      copyOnWrite();
      instance.clearResult();
      return this;
    }

    public TransactionSignWeightBuilder setTransaction(GrpcAPI$TransactionExtention value) {
      copyOnWrite();
      instance.setTransaction(value);
      return this;
      }
    public TransactionSignWeightBuilder setTransaction(
        GrpcAPI$TransactionExtention.TransactionExtentionBuilder builderForValue) {
      copyOnWrite();
      instance.setTransaction(builderForValue);
      return this;
    }
    public TransactionSignWeightBuilder mergeTransaction(GrpcAPI$TransactionExtention value) {
      copyOnWrite();
      instance.mergeTransaction(value);
      return this;
    }
    public TransactionSignWeightBuilder clearTransaction() {
      copyOnWrite();
      instance.clearTransaction();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GrpcAPI$TransactionSignWeight();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Freezes the list so messages built from it can share it. Later writes copy it through
      // ensureApprovedListIsMutable.
      case MAKE_IMMUTABLE: {
        approvedList_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new TransactionSignWeightBuilder();
      }
      // Under merging, message fields are combined when both sides are set, other's list elements
      // are appended after this one's, and currentWeight_ takes other's value when that value is
      // non-zero.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GrpcAPI$TransactionSignWeight other = (GrpcAPI$TransactionSignWeight) arg1;
        permission_ = visitor.visitMessage(permission_, other.permission_);
        approvedList_= visitor.visitList(approvedList_, other.approvedList_);
        currentWeight_ = visitor.visitLong(currentWeight_ != 0L, currentWeight_,
            other.currentWeight_ != 0L, other.currentWeight_);
        result_ = (GrpcAPI$TransactionSignWeight.Result) visitor.visitMessage(result_, other.result_);
        transaction_ = (GrpcAPI$TransactionExtention) visitor.visitMessage(transaction_, other.transaction_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 with wire type 2. If the field already appeared earlier in the
              // stream, the new value is merged into the old one instead of replacing it.
              case 10: {
                Protocol$Permission.Builder subBuilder = null;
                if (permission_ != null) {
                  subBuilder = permission_.toBuilder();
                }
                permission_ = input.readMessage(Protocol$Permission.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(permission_);
                  permission_ = subBuilder.buildPartial();
                }

                break;
              }
              case 18: {
                // Every occurrence of tag 18 appends one element, so the order on the wire is
                // kept. The list is copied first if it is frozen.
                if (!approvedList_.isModifiable()) {
                  approvedList_ =
                      mutableCopy(approvedList_);
                }
                approvedList_.add(input.readBytes());
                break;
              }
              // 24 is field 3 as a varint. If the field repeats, the last occurrence wins.
              case 24: {

                currentWeight_ = input.readInt64();
                break;
              }
              // 34 is field 4. Repeated occurrences merge, as with permission_.
              case 34: {
                GrpcAPI$TransactionSignWeight.Result.ResultBuilder subBuilder = null;
                if (result_ != null) {
                  subBuilder = result_.toBuilder();
                }
                result_ = input.readMessage(GrpcAPI$TransactionSignWeight.Result.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(result_);
                  result_ = subBuilder.buildPartial();
                }

                break;
              }
              // 42 is field 5. Repeated occurrences merge, as with permission_.
              case 42: {
                GrpcAPI$TransactionExtention.TransactionExtentionBuilder subBuilder = null;
                if (transaction_ != null) {
                  subBuilder = transaction_.toBuilder();
                }
                transaction_ = input.readMessage(GrpcAPI$TransactionExtention.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(transaction_);
                  transaction_ = subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // Unknown fields are skipped. skipField returning false, on an end-group tag,
                // stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The wrapped exception carries this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through to return the default instance
      }
      // Parsing falls through to here. The filled object is this instance, not the returned
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation, guarded by the class lock and the volatile field.
        if (PARSER == null) {    synchronized (GrpcAPI$TransactionSignWeight.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<GrpcAPI$TransactionSignWeight>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    default:
      throw new UnsupportedOperationException();
    }
  }


  /**
   * Frozen shared template in which every field is at its default and the list is empty.
   */
  private static final GrpcAPI$TransactionSignWeight DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GrpcAPI$TransactionSignWeight();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<GrpcAPI$TransactionSignWeight> PARSER;

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Unset message fields (null) add no bytes. A set field adds its tag, its length and its body.
    if (permission_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getPermission());
    }
    {
      int dataSize = 0;
      // Each element costs its length varint plus its bytes. Tag 18 is below 128, so it adds one
      // more byte per element. For two 21-byte entries, this gives 22 + 22 = 44 data bytes plus 2
      // tag bytes, 46 in total.
      for (int i = 0; i < approvedList_.size(); i++) {
        dataSize += CodedOutputStream
            .computeBytesSizeNoTag(approvedList_.get(i));
      }
      size += dataSize;
      size += 1 * getApprovedListList().size();
    }
    if (currentWeight_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, currentWeight_);
    }
    if (result_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getResult());
    }
    if (transaction_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getTransaction());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in order 1 to 5, under the same conditions getSerializedSize counts. An empty
    // list writes nothing for field 2.
    if (permission_ != null) {
      output.writeMessage(1, getPermission());
    }
    for (int i = 0; i < approvedList_.size(); i++) {
      output.writeBytes(2, approvedList_.get(i));
    }
    if (currentWeight_ != 0L) {
      output.writeInt64(3, currentWeight_);
    }
    if (result_ != null) {
      output.writeMessage(4, getResult());
    }
    if (transaction_ != null) {
      output.writeMessage(5, getTransaction());
    }
  }

  /**
   * Returns the shared, lazily created parser through GET_PARSER.
   */
  public static Parser<GrpcAPI$TransactionSignWeight> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
