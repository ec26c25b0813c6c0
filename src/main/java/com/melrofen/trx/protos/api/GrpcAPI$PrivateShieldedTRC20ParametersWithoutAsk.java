/*
 * Carries a message with three key byte fields (ak, nsk, ovk), two text amounts, repeated lists of
 * spend and receive notes, a transparent destination and a contract address, and moves it to and
 * from the protobuf wire format. The static parse methods hand input to the shared
 * DEFAULT_INSTANCE, whose dynamicMethod creates a fresh instance and fills it tag by tag in
 * MERGE_FROM_STREAM. writeTo and getSerializedSize walk the same fields in field-number order and
 * skip the same empty values. The two lists are copy-on-write: every private mutator first calls
 * its ensure...IsMutable helper, and MAKE_IMMUTABLE freezes both lists.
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
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.ReceiveNoteOrBuilder;
import com.walletconnect.SpendNoteTRC20OrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Instances are immutable once built or parsed; every mutator is private, so changes happen only
 * inside this class and its nested Builder.
 */
public final class GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk extends GeneratedMessageLite<GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk, GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk.Builder> implements MessageLiteOrBuilder {
    /**
     * Field numbers match the wire tags read in MERGE_FROM_STREAM: tag = number << 3 | 2
     * (length-delimited), so field 1 is tag 10 and field 4 is tag 34.
     */
    public static final int AK_FIELD_NUMBER = 1;
    public static final int FROM_AMOUNT_FIELD_NUMBER = 4;
    public static final int NSK_FIELD_NUMBER = 2;
    public static final int OVK_FIELD_NUMBER = 3;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked lock there publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk> PARSER = null;
    public static final int SHIELDED_RECEIVES_FIELD_NUMBER = 6;
    public static final int SHIELDED_SPENDS_FIELD_NUMBER = 5;
    public static final int SHIELDED_TRC20_CONTRACT_ADDRESS_FIELD_NUMBER = 9;
    public static final int TO_AMOUNT_FIELD_NUMBER = 8;
    public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 7;
    /**
     * Serves as the prototype for parsing and for new builders, and as the source of defaults for
     * the clear methods.
     */
    private static final GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk DEFAULT_INSTANCE = new GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk();
    /**
     * Never set by this class itself; only ORed with the other message's bits during a merge
     * visit.
     */
    private int bitField0_;
    /**
     * Byte fields start as the shared ByteString.EMPTY, and an empty value is neither sized nor
     * written, so it never appears on the wire.
     */
    private ByteString ak_ = ByteString.EMPTY;
    private ByteString nsk_ = ByteString.EMPTY;
    private ByteString ovk_ = ByteString.EMPTY;
    private String fromAmount_ = "";
    /**
     * Starts as the shared immutable empty list; any add must first swap in a mutable copy, or the
     * list rejects the change.
     */
    private Internal.ProtobufList<GrpcAPI$SpendNoteTRC20> shieldedSpends_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<GrpcAPI$ReceiveNote> shieldedReceives_ = GeneratedMessageLite.emptyProtobufList();
    private ByteString transparentToAddress_ = ByteString.EMPTY;
    private String toAmount_ = "";
    private ByteString shieldedTRC20ContractAddress_ = ByteString.EMPTY;

    static {
        // Freezing the prototype keeps its shared empty lists from being changed through it by any
        // caller.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so new instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or the
     * Builder.
     */
    private GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk() {
    }

    /**
     * Makes the list mutable before appending; AbstractMessageLite.addAll checks the incoming
     * elements for null while adding them.
     */
    private void addAllShieldedReceives(Iterable<? extends GrpcAPI$ReceiveNote> iterable) {
        ensureShieldedReceivesIsMutable();
        AbstractMessageLite.addAll(iterable, this.shieldedReceives_);
    }

    private void addAllShieldedSpends(Iterable<? extends GrpcAPI$SpendNoteTRC20> iterable) {
        ensureShieldedSpendsIsMutable();
        AbstractMessageLite.addAll(iterable, this.shieldedSpends_);
    }

    /**
     * Builds the note at call time, so later edits to the builder do not reach the stored element;
     * the index must lie in 0..size.
     */
    private void addShieldedReceives(int i, GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(i, receiveNoteBuilder.build());
    }

    /**
     * Rejects null before touching the list, so a failed call leaves the list as it was.
     */
    private void addShieldedReceives(int i, GrpcAPI$ReceiveNote grpcAPI$ReceiveNote) {
        Objects.requireNonNull(grpcAPI$ReceiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(i, grpcAPI$ReceiveNote);
    }

    private void addShieldedReceives(GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(receiveNoteBuilder.build());
    }

    private void addShieldedReceives(GrpcAPI$ReceiveNote grpcAPI$ReceiveNote) {
        Objects.requireNonNull(grpcAPI$ReceiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(grpcAPI$ReceiveNote);
    }

    private void addShieldedSpends(int i, GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder spendNoteTRC20Builder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(i, spendNoteTRC20Builder.build());
    }

    private void addShieldedSpends(int i, GrpcAPI$SpendNoteTRC20 grpcAPI$SpendNoteTRC20) {
        Objects.requireNonNull(grpcAPI$SpendNoteTRC20);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(i, grpcAPI$SpendNoteTRC20);
    }

    private void addShieldedSpends(GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder spendNoteTRC20Builder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(spendNoteTRC20Builder.build());
    }

    private void addShieldedSpends(GrpcAPI$SpendNoteTRC20 grpcAPI$SpendNoteTRC20) {
        Objects.requireNonNull(grpcAPI$SpendNoteTRC20);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(grpcAPI$SpendNoteTRC20);
    }

    /**
     * Resets to the value held by the default instance, which is ByteString.EMPTY, so the field is
     * dropped from serialized output.
     */
    private void clearAk() {
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearFromAmount() {
        this.fromAmount_ = getDefaultInstance().getFromAmount();
    }

    private void clearNsk() {
        this.nsk_ = getDefaultInstance().getNsk();
    }

    private void clearOvk() {
        this.ovk_ = getDefaultInstance().getOvk();
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list that other messages
     * may still share is never emptied under them.
     */
    private void clearShieldedReceives() {
        this.shieldedReceives_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearShieldedSpends() {
        this.shieldedSpends_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearShieldedTRC20ContractAddress() {
        this.shieldedTRC20ContractAddress_ = getDefaultInstance().getShieldedTRC20ContractAddress();
    }

    private void clearToAmount() {
        this.toAmount_ = getDefaultInstance().getToAmount();
    }

    private void clearTransparentToAddress() {
        this.transparentToAddress_ = getDefaultInstance().getTransparentToAddress();
    }

    /**
     * Copy-on-write guard: a list from parsing, a frozen message or the shared empty list is
     * copied once, then later edits go to that copy.
     */
    private void ensureShieldedReceivesIsMutable() {
        Internal.ProtobufList<GrpcAPI$ReceiveNote> protobufList = this.shieldedReceives_;
        if (!protobufList.isModifiable()) {
            this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureShieldedSpendsIsMutable() {
        Internal.ProtobufList<GrpcAPI$SpendNoteTRC20> protobufList = this.shieldedSpends_;
        if (!protobufList.isModifiable()) {
            this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each call returns a new Builder seeded from the empty default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts a Builder from defaults and merges the given message in, so the Builder holds a copy
     * of that message's set fields.
     */
    public static Builder newBuilder(GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk grpcAPI$PrivateShieldedTRC20ParametersWithoutAsk) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$PrivateShieldedTRC20ParametersWithoutAsk);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages share one stream.
     */
    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Every parseFrom overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
     * prototype, which ends in MERGE_FROM_STREAM on a fresh instance.
     */
    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER hands out.
     */
    public static Parser<GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes by position; an index outside 0..size-1 throws from the list after it has been made
     * mutable.
     */
    private void removeShieldedReceives(int i) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.remove(i);
    }

    private void removeShieldedSpends(int i) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.remove(i);
    }

    private void setAk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ak_ = byteString;
    }

    private void setFromAmount(String str) {
        Objects.requireNonNull(str);
        this.fromAmount_ = str;
    }

    /**
     * Accepts raw bytes only if they are valid UTF-8; otherwise it throws before the field
     * changes.
     */
    private void setFromAmountBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fromAmount_ = byteString.toStringUtf8();
    }

    private void setNsk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.nsk_ = byteString;
    }

    private void setOvk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ovk_ = byteString;
    }

    private void setShieldedReceives(int i, GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(i, receiveNoteBuilder.build());
    }

    private void setShieldedReceives(int i, GrpcAPI$ReceiveNote grpcAPI$ReceiveNote) {
        Objects.requireNonNull(grpcAPI$ReceiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(i, grpcAPI$ReceiveNote);
    }

    private void setShieldedSpends(int i, GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder spendNoteTRC20Builder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(i, spendNoteTRC20Builder.build());
    }

    private void setShieldedSpends(int i, GrpcAPI$SpendNoteTRC20 grpcAPI$SpendNoteTRC20) {
        Objects.requireNonNull(grpcAPI$SpendNoteTRC20);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(i, grpcAPI$SpendNoteTRC20);
    }

    private void setShieldedTRC20ContractAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.shieldedTRC20ContractAddress_ = byteString;
    }

    private void setToAmount(String str) {
        Objects.requireNonNull(str);
        this.toAmount_ = str;
    }

    private void setToAmountBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.toAmount_ = byteString.toStringUtf8();
    }

    private void setTransparentToAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.transparentToAddress_ = byteString;
    }

    /**
     * Single dispatch point that the protobuf-lite runtime calls for construction, freezing,
     * merging, parsing and parser lookup; any other operation throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk();
            // Always reports the message as initialized, since it has no required fields.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the lists need freezing; the ByteString and String fields are immutable
            // already.
            case MAKE_IMMUTABLE:
                this.shieldedSpends_.makeImmutable();
                this.shieldedReceives_.makeImmutable();
                return null;
            // The marker argument only picks the constructor overload, which delegates to the
            // no-argument Builder constructor.
            case NEW_BUILDER:
                return new Builder((BuilderConstructorMarker) null);
            // Applies the visitor field by field; with the merge visitor, a field set in other
            // replaces this one and the lists are joined.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk other = (GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk) obj2;
                // A byte field counts as set when it is not the shared EMPTY instance; this is an
                // identity check, not a content comparison.
                ByteString empty = ByteString.EMPTY;
                this.ak_ = visitor.visitByteString(this.ak_ != empty, this.ak_, other.ak_ != empty, other.ak_);
                this.nsk_ = visitor.visitByteString(this.nsk_ != empty, this.nsk_, other.nsk_ != empty, other.nsk_);
                this.ovk_ = visitor.visitByteString(this.ovk_ != empty, this.ovk_, other.ovk_ != empty, other.ovk_);
                // String fields count as set when non-empty, which matches the proto3 rule that an
                // empty string is the default.
                this.fromAmount_ = visitor.visitString(!this.fromAmount_.isEmpty(), this.fromAmount_, !other.fromAmount_.isEmpty(), other.fromAmount_);
                this.shieldedSpends_ = visitor.visitList(this.shieldedSpends_, other.shieldedSpends_);
                this.shieldedReceives_ = visitor.visitList(this.shieldedReceives_, other.shieldedReceives_);
                this.transparentToAddress_ = visitor.visitByteString(this.transparentToAddress_ != empty, this.transparentToAddress_, other.transparentToAddress_ != empty, other.transparentToAddress_);
                this.toAmount_ = visitor.visitString(!this.toAmount_.isEmpty(), this.toAmount_, !other.toAmount_.isEmpty(), other.toAmount_);
                this.shieldedTRC20ContractAddress_ = visitor.visitByteString(this.shieldedTRC20ContractAddress_ != empty, this.shieldedTRC20ContractAddress_, other.shieldedTRC20ContractAddress_ != empty, other.shieldedTRC20ContractAddress_);
                // The presence bits are combined only during a merge; other visitors leave
                // bitField0_ alone.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads tags until end of input (tag 0) or an end-group tag that skipField
                // refuses; a field that appears twice keeps its last value.
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            // Tag 0 is what readTag returns at end of input, so it ends the loop
                            // normally.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 = field 1 << 3 | wire type 2, so ak is read as a
                            // length-prefixed byte string.
                            case 10:
                                this.ak_ = codedInputStream.readBytes();
                                break;
                            case 18:
                                this.nsk_ = codedInputStream.readBytes();
                                break;
                            case 26:
                                this.ovk_ = codedInputStream.readBytes();
                                break;
                            case 34:
                                this.fromAmount_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Tag 42 is field 5; each occurrence holds one spend note, so the
                            // element is appended to the list rather than replacing it.
                            case 42:
                                // The list may still be the frozen shared empty list, so it is
                                // copied before the first append.
                                if (!this.shieldedSpends_.isModifiable()) {
                                    this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(this.shieldedSpends_);
                                }
                                this.shieldedSpends_.add(codedInputStream.readMessage(GrpcAPI$SpendNoteTRC20.parser(), extensionRegistryLite));
                                break;
                            case 50:
                                if (!this.shieldedReceives_.isModifiable()) {
                                    this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(this.shieldedReceives_);
                                }
                                this.shieldedReceives_.add(codedInputStream.readMessage(GrpcAPI$ReceiveNote.parser(), extensionRegistryLite));
                                break;
                            case 58:
                                this.transparentToAddress_ = codedInputStream.readBytes();
                                break;
                            case 66:
                                this.toAmount_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 74:
                                this.shieldedTRC20ContractAddress_ = codedInputStream.readBytes();
                                break;
                            default:
                                // unknown fields are skipped; a tag that cannot be skipped ends the message
                                if (!codedInputStream.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the parse error and rethrows it
                        // unchecked, since dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into a protobuf parse error carrying the
                        // partial message, so callers see one error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Falls out of the switch to the final return, which yields DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized test skips the lock once PARSER
                // exists, and the second test stops two threads that both saw null from each
                // building a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by GET_DEFAULT_INSTANCE and after stream parsing; the parse path fills this
        // instance in place, so the returned value there is not the parsed result.
        return DEFAULT_INSTANCE;
    }

    public ByteString getAk() {
        return this.ak_;
    }

    public String getFromAmount() {
        return this.fromAmount_;
    }

    /**
     * Encodes the string anew on every call, so callers should hold onto the result rather than
     * call this repeatedly in a loop.
     */
    public ByteString getFromAmountBytes() {
        return ByteString.copyFromUtf8(this.fromAmount_);
    }

    public ByteString getNsk() {
        return this.nsk_;
    }

    public ByteString getOvk() {
        return this.ovk_;
    }

    /**
     * Must count exactly the bytes writeTo emits; changing the skip rule or the field set in only
     * one of the two methods breaks length-prefixed output.
     */
    @Override
    public int getSerializedSize() {
        // The cached value -1 means not yet computed; caching is sound because a finished message
        // does not change.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // A non-empty byte field costs its tag, a length varint and the data: a 32-byte ak gives 1
        // + 1 + 32 = 34 bytes.
        int i2 = this.ak_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.ak_);
        if (!this.nsk_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(2, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(3, this.ovk_);
        }
        if (!this.fromAmount_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(4, getFromAmount());
        }
        // Each list element is a separate tagged, length-prefixed entry, so two spend notes add
        // two tag and length overheads.
        for (int i3 = 0; i3 < this.shieldedSpends_.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(5, this.shieldedSpends_.get(i3));
        }
        for (int i4 = 0; i4 < this.shieldedReceives_.size(); i4++) {
            i2 += CodedOutputStream.computeMessageSize(6, this.shieldedReceives_.get(i4));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(7, this.transparentToAddress_);
        }
        if (!this.toAmount_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(8, getToAmount());
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(9, this.shieldedTRC20ContractAddress_);
        }
        // Stores the total so later calls, such as the length prefix in delimited writes, reuse
        // it.
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public GrpcAPI$ReceiveNote getShieldedReceives(int i) {
        return this.shieldedReceives_.get(i);
    }

    public int getShieldedReceivesCount() {
        return this.shieldedReceives_.size();
    }

    /**
     * Hands out the internal list itself; after the message is frozen, that list rejects changes.
     */
    public List<GrpcAPI$ReceiveNote> getShieldedReceivesList() {
        return this.shieldedReceives_;
    }

    /**
     * Returns the same element as getShieldedReceives, typed through its read-only interface.
     */
    public ReceiveNoteOrBuilder getShieldedReceivesOrBuilder(int i) {
        return this.shieldedReceives_.get(i);
    }

    public List<? extends ReceiveNoteOrBuilder> getShieldedReceivesOrBuilderList() {
        return this.shieldedReceives_;
    }

    public GrpcAPI$SpendNoteTRC20 getShieldedSpends(int i) {
        return this.shieldedSpends_.get(i);
    }

    public int getShieldedSpendsCount() {
        return this.shieldedSpends_.size();
    }

    public List<GrpcAPI$SpendNoteTRC20> getShieldedSpendsList() {
        return this.shieldedSpends_;
    }

    public SpendNoteTRC20OrBuilder getShieldedSpendsOrBuilder(int i) {
        return this.shieldedSpends_.get(i);
    }

    public List<? extends SpendNoteTRC20OrBuilder> getShieldedSpendsOrBuilderList() {
        return this.shieldedSpends_;
    }

    public ByteString getShieldedTRC20ContractAddress() {
        return this.shieldedTRC20ContractAddress_;
    }

    public String getToAmount() {
        return this.toAmount_;
    }

    public ByteString getToAmountBytes() {
        return ByteString.copyFromUtf8(this.toAmount_);
    }

    public ByteString getTransparentToAddress() {
        return this.transparentToAddress_;
    }

    /**
     * Writes fields in ascending field number, each skipped when empty, mirroring
     * getSerializedSize; an empty message writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.ak_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ak_);
        }
        if (!this.nsk_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.ovk_);
        }
        if (!this.fromAmount_.isEmpty()) {
            codedOutputStream.writeString(4, getFromAmount());
        }
        // Writes list elements in list order, which parsing restores because each tag-42 entry is
        // appended.
        for (int i = 0; i < this.shieldedSpends_.size(); i++) {
            codedOutputStream.writeMessage(5, this.shieldedSpends_.get(i));
        }
        for (int i2 = 0; i2 < this.shieldedReceives_.size(); i2++) {
            codedOutputStream.writeMessage(6, this.shieldedReceives_.get(i2));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            codedOutputStream.writeBytes(7, this.transparentToAddress_);
        }
        if (!this.toAmount_.isEmpty()) {
            codedOutputStream.writeString(8, getToAmount());
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            codedOutputStream.writeBytes(9, this.shieldedTRC20ContractAddress_);
        }
    }

    /**
     * Starts from DEFAULT_INSTANCE; the base Builder copies that prototype before the first
     * change, so building never alters the shared default.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$PrivateShieldedTRC20ParametersWithoutAsk.DEFAULT_INSTANCE);
        }

        /**
         * Lets dynamicMethod's NEW_BUILDER case create a Builder through a constructor that takes
         * the marker type.
         */
        public Builder(BuilderConstructorMarker builderTag) {
            this();
        }
    }
}
