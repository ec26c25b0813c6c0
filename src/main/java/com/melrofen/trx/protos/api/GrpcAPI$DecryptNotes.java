/*
 * Defines a protobuf-lite message that holds an ordered, repeated list of NoteTx entries in field
 * 1. Each NoteTx carries an optional GrpcAPI$Note message in field 1, a txid byte string in field
 * 2 and an int32 index in field 3. The static parseFrom overloads pass the input to
 * GeneratedMessageLite, which calls dynamicMethod with MERGE_FROM_STREAM to fill a fresh mutable
 * instance one tag at a time. writeTo and getSerializedSize emit only fields that differ from
 * their defaults, and the computed size is cached. Each class keeps an immutable DEFAULT_INSTANCE
 * that backs its builders, its parser and its default getters. The setters are private.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public  final class GrpcAPI$DecryptNotes extends
    GeneratedMessageLite<
        GrpcAPI$DecryptNotes, GrpcAPI$DecryptNotes.DecryptNotesBuilder> implements
    MessageLiteOrBuilder {
  /**
   * Starts with the shared empty list, so an instance that is never added to allocates no list of
   * its own; ensureNoteTxsIsMutable replaces it with a copy on the first change.
   */
  private GrpcAPI$DecryptNotes() {
    noteTxs_ = emptyProtobufList();
  }
  public interface NoteTxOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * One entry of the outer list, with three singular fields that are written and parsed in
   * field-number order 1, 2, 3.
   */
  public static final class NoteTx extends
      GeneratedMessageLite<
          NoteTx, NoteTx.NoteTxBuilder> implements
      NoteTxOrBuilder {
    private NoteTx() {
    }
    public static final int NOTE_FIELD_NUMBER = 1;
    /**
     * A null reference means the note is absent. hasNote tests for that null, and getNote
     * substitutes GrpcAPI$Note's default instance so that callers never receive null.
     */
    private GrpcAPI$Note note_;
    public boolean hasNote() {
      return note_ != null;
    }
    public GrpcAPI$Note getNote() {
      return note_ == null ? GrpcAPI$Note.getDefaultInstance() : note_;
    }
    private void setNote(GrpcAPI$Note value) {
      // getClass() throws NullPointerException for a null argument, so clearNote stays the only
      // way to make the note absent again.
      value.getClass();
  note_ = value;
      
      }
    private void setNote(GrpcAPI$Note.NoteBuilder builderForValue) {
      note_ = builderForValue.build();
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNote(GrpcAPI$Note value) {
  // Uses reference comparison. A present, non-default note has value's set fields merged over its
  // own; an absent note or the default instance is simply replaced by value.
  if (note_ != null &&
          note_ != GrpcAPI$Note.getDefaultInstance()) {
        note_ =
          GrpcAPI$Note.newBuilder(note_).mergeFrom(value).buildPartial();
      } else {
        note_ = value;
      }
      
    }
    private void clearNote() {  note_ = null;
      
    }

    public static final int TXID_FIELD_NUMBER = 2;
    /**
     * An empty byte string doubles as "unset": writeTo and getSerializedSize skip it, so a txid
     * set to empty bytes is not sent on the wire.
     */
    private com.google.protobuf.ByteString txid_ = ByteString.EMPTY;
    public com.google.protobuf.ByteString getTxid() {
      return txid_;
    }
    private void setTxid(com.google.protobuf.ByteString value) {
      value.getClass();
  
      txid_ = value;
    }
    private void clearTxid() {
      
      // The default instance's txid is never set, so this restores ByteString.EMPTY.
      txid_ = getDefaultInstance().getTxid();
    }

    public static final int INDEX_FIELD_NUMBER = 3;
    /**
     * Zero is both the default and the "not sent" value, so a parsed message cannot tell an
     * explicit 0 from a missing field.
     */
    private int index_;
    public int getIndex() {
      return index_;
    }
    private void setIndex(int value) {
      
      index_ = value;
    }
    private void clearIndex() {

      index_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // The default-value checks here must stay in step with those in getSerializedSize, or the
      // cached size will not match the bytes written.
      if (note_ != null) {
        output.writeMessage(1, getNote());
      }
      if (!txid_.isEmpty()) {
        output.writeBytes(2, txid_);
      }
      if (index_ != 0) {
        // For example, index 5 is written as tag byte 24 followed by the varint 5. A negative
        // int32 is sign-extended and takes ten varint bytes.
        output.writeInt32(3, index_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until the first computation. After that the cached value
      // is returned without recomputing, so the result assumes the fields no longer change.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (note_ != null) {
        size += CodedOutputStream.computeMessageSize(1, getNote());
      }
      if (!txid_.isEmpty()) {
        // For example, a 32-byte txid costs 1 tag byte + 1 length byte + 32 data bytes = 34.
        size += CodedOutputStream.computeBytesSize(2, txid_);
      }
      if (index_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, index_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parseFrom overloads start from DEFAULT_INSTANCE and throw InvalidProtocolBufferException
     * when the input is malformed.
     */
    public static NoteTx parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NoteTx parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NoteTx parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NoteTx parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NoteTx parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NoteTx parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NoteTx parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NoteTx parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages be read one after another from a single stream.
     */
    public static NoteTx parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NoteTx parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NoteTx parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NoteTx parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NoteTxBuilder newBuilder() {
      // The builder starts from the empty default message.
      return (NoteTxBuilder) DEFAULT_INSTANCE.toBuilder();
    }
    public static NoteTxBuilder newBuilder(NoteTx prototype) {
      // Copies prototype's fields onto a builder that starts from the default, so the prototype
      // itself is left untouched.
      return ((NoteTxBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static final class NoteTxBuilder extends
        GeneratedMessageLite.Builder<
            NoteTx, NoteTxBuilder> implements
        NoteTxOrBuilder {
      public NoteTxBuilder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // The single entry point that GeneratedMessageLite calls for creation, merging, parsing and
      // parser lookup; any operation not listed throws UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NoteTx();
        }
        // Always reports 1, so the runtime treats every instance as initialized without checking
        // any fields.
        case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
            return null;
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new NoteTxBuilder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          NoteTx other = (NoteTx) arg1;
          // For each field the visitor receives both instances' values; for byte strings and ints
          // it also receives whether each side differs from its default, so it can decide which
          // value to keep.
          note_ = visitor.visitMessage(note_, other.note_);
          txid_ = visitor.visitByteString(txid_ != ByteString.EMPTY, txid_,
              other.txid_ != ByteString.EMPTY, other.txid_);
          index_ = visitor.visitInt(index_ != 0, index_,
              other.index_ != 0, other.index_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Reads tag after tag until end of input or an end-group tag. Fields that repeat
            // overwrite or merge into earlier ones, so the last scalar value read wins.
            while (!done) {
              // readTag returns 0 at the end of the input, and case 0 uses that to stop the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // field 1: note, merged into any note already present
                case 10: {
                  // The existing note is captured before readMessage overwrites note_; otherwise
                  // the earlier occurrence would be lost instead of merged.
                  GrpcAPI$Note.NoteBuilder subBuilder = null;
                  if (note_ != null) {
                    subBuilder = (GrpcAPI$Note.NoteBuilder) note_.toBuilder();
                  }
                  note_ = input.readMessage(GrpcAPI$Note.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(note_);
                    note_ = subBuilder.buildPartial();
                  }
                  break;
                }
                // field 2: txid
                case 18: {
                  // Tag 18 is field 2 with wire type 2, a length-delimited value: (2 << 3) | 2.
                  txid_ = input.readBytes();
                  break;
                }
                // field 3: index
                case 24: {
                  // Tag 24 is field 3 with wire type 0, a varint: (3 << 3) | 0.
                  index_ = input.readInt32();
                  break;
                }
                default: {
                  // Unknown fields are skipped and not kept. skipField returns false on an
                  // end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps the failure so it can cross dynamicMethod's signature, and attaches the partly
            // filled message so the caller can inspect it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the first read avoids the lock once PARSER is set, and the
          // second read inside the lock stops two threads from each creating a parser.
          com.google.protobuf.Parser<NoteTx> parser = PARSER;
          if (parser == null) {
            synchronized (NoteTx.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<NoteTx>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Created once when the class loads and frozen by the static block below. It is shared by
     * getDefaultInstance, the builders and every parser.
     */
    private static final NoteTx DEFAULT_INSTANCE = new NoteTx();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static NoteTx getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so that a parser published inside the synchronized block is seen fully built by
     * threads that read it without the lock.
     */
    private static volatile com.google.protobuf.Parser<NoteTx> PARSER;

    public static com.google.protobuf.Parser<NoteTx> parser() {
      // Returns the same lazily created parser that the GET_PARSER case builds.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static final int NOTETXS_FIELD_NUMBER = 1;
  /**
   * May be an unmodifiable list: the shared empty list, or one frozen by makeImmutable. Every
   * mutator goes through ensureNoteTxsIsMutable first.
   */
  private com.google.protobuf.Internal.ProtobufList<NoteTx> noteTxs_;
  public java.util.List<NoteTx> getNoteTxsList() {
    // Returns the field itself rather than a copy.
    return noteTxs_;
  }
  public java.util.List<? extends NoteTxOrBuilder>
      getNoteTxsOrBuilderList() {
    return noteTxs_;
  }
  public int getNoteTxsCount() {
    return noteTxs_.size();
  }
  public NoteTx getNoteTxs(int index) {
    // Throws IndexOutOfBoundsException when index is outside 0 to getNoteTxsCount() - 1.
    return noteTxs_.get(index);
  }
  public NoteTxOrBuilder getNoteTxsOrBuilder(
      int index) {
    return noteTxs_.get(index);
  }
  /**
   * Copy-on-write: an unmodifiable list is replaced by a mutable copy with the same elements. A
   * list that is already modifiable is reused as it is.
   */
  private void ensureNoteTxsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<NoteTx> tmp = noteTxs_;
    if (!tmp.isModifiable()) {
      noteTxs_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setNoteTxs(
      int index, NoteTx value) {
    // Rejects null before the list is touched, so a failed call leaves noteTxs_ unchanged.
    value.getClass();
  ensureNoteTxsIsMutable();
    noteTxs_.set(index, value);
  }
  private void addNoteTxs(NoteTx value) {
    value.getClass();
  ensureNoteTxsIsMutable();
    noteTxs_.add(value);
  }
  private void addNoteTxs(
      int index, NoteTx value) {
    value.getClass();
  ensureNoteTxsIsMutable();
    noteTxs_.add(index, value);
  }
  private void addAllNoteTxs(
      Iterable<? extends NoteTx> values) {
    ensureNoteTxsIsMutable();
    // Appends the values in iteration order after the existing entries.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, noteTxs_);
  }
  private void clearNoteTxs() {
    // Installs a new empty list instead of clearing in place, so a list that is unmodifiable or
    // held elsewhere is never altered.
    noteTxs_ = emptyProtobufList();
  }
  private void removeNoteTxs(int index) {
    ensureNoteTxsIsMutable();
    // Later entries shift down by one position.
    noteTxs_.remove(index);
  }

  private void setNoteTxs(
      int index,
      NoteTx.NoteTxBuilder builderForValue) {
    ensureNoteTxsIsMutable();
    // Stores what build() returns for the builder at this point.
    noteTxs_.set(index, builderForValue.build());
  }
  private void addNoteTxs(NoteTx.NoteTxBuilder builderForValue) {
    ensureNoteTxsIsMutable();
    noteTxs_.add(builderForValue.build());
  }
  private void addNoteTxs(
      int index, NoteTx.NoteTxBuilder builderForValue) {
    ensureNoteTxsIsMutable();
    noteTxs_.add(index, builderForValue.build());
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Each entry is written as its own field-1 record, in list order; an empty list writes nothing
    // at all.
    for (int i = 0; i < noteTxs_.size(); i++) {
      output.writeMessage(1, noteTxs_.get(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // For example, two entries of 10 bytes each cost 2 × (1 tag byte + 1 length byte + 10) = 24.
    for (int i = 0; i < noteTxs_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, noteTxs_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static GrpcAPI$DecryptNotes parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$DecryptNotes parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$DecryptNotes parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$DecryptNotes parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$DecryptNotes parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$DecryptNotes parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DecryptNotesBuilder newBuilder() {
    return (DecryptNotesBuilder) DEFAULT_INSTANCE.toBuilder();
  }
  public static DecryptNotesBuilder newBuilder(GrpcAPI$DecryptNotes prototype) {
    return ((DecryptNotesBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  public static final class DecryptNotesBuilder extends
      GeneratedMessageLite.Builder<
          GrpcAPI$DecryptNotes, DecryptNotesBuilder> implements
      MessageLiteOrBuilder {
    public DecryptNotesBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GrpcAPI$DecryptNotes();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list, so any later change through the private mutators copies it first.
        noteTxs_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new DecryptNotesBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        GrpcAPI$DecryptNotes other = (GrpcAPI$DecryptNotes) arg1;
        // Hands both lists to the visitor, which decides how they combine.
        noteTxs_ = visitor.visitList(noteTxs_, other.noteTxs_);
        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // field 1: one repeated noteTxs entry
              case 10: {
                // A message from a new instance or from mergeFrom may still hold the unmodifiable
                // shared list, so it is copied before the first append.
                if (!noteTxs_.isModifiable()) {
                  noteTxs_ = GeneratedMessageLite.mutableCopy(noteTxs_);
                }
                // Each field-1 record becomes one new entry at the end, keeping the wire order.
                noteTxs_.add(input.readMessage(NoteTx.parser(), extensionRegistry));
                break;
              }
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GrpcAPI$DecryptNotes> parser = PARSER;
        if (parser == null) {
          synchronized (GrpcAPI$DecryptNotes.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GrpcAPI$DecryptNotes>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final GrpcAPI$DecryptNotes DEFAULT_INSTANCE = new GrpcAPI$DecryptNotes();
  static {
    // Makes the default instance immutable before any caller can obtain it, freezing its empty
    // list.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GrpcAPI$DecryptNotes getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GrpcAPI$DecryptNotes> PARSER;

  public static com.google.protobuf.Parser<GrpcAPI$DecryptNotes> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
