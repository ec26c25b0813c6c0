/*
 * Holds one protobuf-lite message: two transparent addresses, three byte keys named ak, nsk and
 * ovk, two signed 64-bit amounts, a timeout, and repeated lists of spend and receive notes. The
 * static parse methods pass DEFAULT_INSTANCE to GeneratedMessageLite, which drives dynamicMethod
 * to make a new instance, fill it from the stream and then freeze its lists. Serialization runs
 * getSerializedSize and writeTo, which walk the fields in the same order and skip every field
 * still at its default. Shared state is the frozen DEFAULT_INSTANCE and a parser built once on
 * first request.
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
import com.walletconnect.SpendNoteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * An immutable value once parsed or built, so getters hand out its fields and lists directly;
 * every mutator is private and changes the instance in place.
 */
public final class GrpcAPI$PrivateParametersWithoutAsk extends GeneratedMessageLite<GrpcAPI$PrivateParametersWithoutAsk, GrpcAPI$PrivateParametersWithoutAsk.Builder> implements MessageLiteOrBuilder {
    /**
     * Field numbers from the wire schema; each tag read in MERGE_FROM_STREAM is a number shifted
     * left three bits plus a wire type.
     */
    public static final int AK_FIELD_NUMBER = 2;
    public static final int FROM_AMOUNT_FIELD_NUMBER = 5;
    public static final int NSK_FIELD_NUMBER = 3;
    public static final int OVK_FIELD_NUMBER = 4;
    /**
     * Created lazily under a class lock in GET_PARSER; volatile so a thread that sees it non-null
     * also sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$PrivateParametersWithoutAsk> PARSER = null;
    public static final int SHIELDED_RECEIVES_FIELD_NUMBER = 7;
    public static final int SHIELDED_SPENDS_FIELD_NUMBER = 6;
    public static final int TIMEOUT_FIELD_NUMBER = 10;
    public static final int TO_AMOUNT_FIELD_NUMBER = 9;
    public static final int TRANSPARENT_FROM_ADDRESS_FIELD_NUMBER = 1;
    public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 8;
    /**
     * Template for every parse and every builder, and the source of default values for the clear
     * methods; it must never be mutated after the static block freezes it.
     */
    private static final GrpcAPI$PrivateParametersWithoutAsk DEFAULT_INSTANCE = new GrpcAPI$PrivateParametersWithoutAsk();
    /**
     * Only touched in VISIT, where a merge ORs in the other message's bits; no serialized field
     * reads it.
     */
    private int bitField0_;
    /**
     * The three longs use 0 as their default, and a 0 is never written to the wire, so setting 0
     * has the same effect as clearing.
     */
    private long fromAmount_;
    private long timeout_;
    private long toAmount_;
    /**
     * Byte fields start as the shared empty ByteString; writeTo and getSerializedSize leave out
     * any byte field that is empty.
     */
    private ByteString transparentFromAddress_ = ByteString.EMPTY;
    private ByteString ak_ = ByteString.EMPTY;
    private ByteString nsk_ = ByteString.EMPTY;
    private ByteString ovk_ = ByteString.EMPTY;
    /**
     * Both lists start as the shared empty list, which cannot be modified, so each mutator must
     * copy the list before its first write.
     */
    private Internal.ProtobufList<GrpcAPI$SpendNote> shieldedSpends_ = emptyProtobufList();
    private Internal.ProtobufList<GrpcAPI$ReceiveNote> shieldedReceives_ = emptyProtobufList();
    private ByteString transparentToAddress_ = ByteString.EMPTY;

    static {
        // Freezes the lists of the shared instance, so code that starts from it finds them
        // unmodifiable and copies before writing instead of changing the template.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$PrivateParametersWithoutAsk() {
    }

    /**
     * Copies first, then appends every element of the iterable in order through
     * AbstractMessageLite.addAll.
     */
    private void addAllShieldedReceives(Iterable<? extends GrpcAPI$ReceiveNote> iterable) {
        ensureShieldedReceivesIsMutable();
        AbstractMessageLite.addAll(iterable, this.shieldedReceives_);
    }

    private void addAllShieldedSpends(Iterable<? extends GrpcAPI$SpendNote> iterable) {
        ensureShieldedSpendsIsMutable();
        AbstractMessageLite.addAll(iterable, this.shieldedSpends_);
    }

    /**
     * Builds the note before inserting it at index i, so later changes to the builder do not reach
     * this list; an index outside 0..size throws from the list.
     */
    private void addShieldedReceives(int i, GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(i, receiveNoteBuilder.build());
    }

    /**
     * The null check comes before the copy, so a null note fails without replacing the list.
     */
    private void addShieldedReceives(int i, GrpcAPI$ReceiveNote receiveNote) {
        Objects.requireNonNull(receiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(i, receiveNote);
    }

    /**
     * Appends the built note at the end of the receive list.
     */
    private void addShieldedReceives(GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(receiveNoteBuilder.build());
    }

    private void addShieldedReceives(GrpcAPI$ReceiveNote receiveNote) {
        Objects.requireNonNull(receiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(receiveNote);
    }

    /**
     * Same insert-at-index rule as for receive notes, but for the spend list.
     */
    private void addShieldedSpends(int i, GrpcAPI$SpendNote.Builder builder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(i, builder.build());
    }

    private void addShieldedSpends(int i, GrpcAPI$SpendNote spendNote) {
        Objects.requireNonNull(spendNote);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(i, spendNote);
    }

    /**
     * Appends the built spend note at the end of the list.
     */
    private void addShieldedSpends(GrpcAPI$SpendNote.Builder builder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(builder.build());
    }

    /**
     * Appends a spend note at the end after the null check.
     */
    private void addShieldedSpends(GrpcAPI$SpendNote spendNote) {
        Objects.requireNonNull(spendNote);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(spendNote);
    }

    /**
     * Restores the default instance's value, which is the empty ByteString, so the field drops out
     * of the next serialization.
     */
    private void clearAk() {
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearFromAmount() {
        this.fromAmount_ = 0;
    }

    private void clearNsk() {
        this.nsk_ = getDefaultInstance().getNsk();
    }

    private void clearOvk() {
        this.ovk_ = getDefaultInstance().getOvk();
    }

    /**
     * Swaps in the shared empty list rather than clearing in place, so a list handed out earlier
     * by a getter keeps its elements.
     */
    private void clearShieldedReceives() {
        this.shieldedReceives_ = emptyProtobufList();
    }

    private void clearShieldedSpends() {
        this.shieldedSpends_ = emptyProtobufList();
    }

    private void clearTimeout() {
        this.timeout_ = 0;
    }

    private void clearToAmount() {
        this.toAmount_ = 0;
    }

    private void clearTransparentFromAddress() {
        this.transparentFromAddress_ = getDefaultInstance().getTransparentFromAddress();
    }

    private void clearTransparentToAddress() {
        this.transparentToAddress_ = getDefaultInstance().getTransparentToAddress();
    }

    /**
     * Copy-on-write: only a frozen list is copied, so a list that is already mutable is reused for
     * repeated adds.
     */
    private void ensureShieldedReceivesIsMutable() {
        if (!this.shieldedReceives_.isModifiable()) {
            this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(this.shieldedReceives_);
        }
    }

    private void ensureShieldedSpendsIsMutable() {
        if (!this.shieldedSpends_.isModifiable()) {
            this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(this.shieldedSpends_);
        }
    }

    public static GrpcAPI$PrivateParametersWithoutAsk getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts a builder from the empty default instance.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default instance and merges in the prototype, so each field of the prototype
     * that is not at its default is copied in.
     */
    public static Builder newBuilder(GrpcAPI$PrivateParametersWithoutAsk prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow each other on one stream.
     */
    public static GrpcAPI$PrivateParametersWithoutAsk parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands its input to GeneratedMessageLite along with DEFAULT_INSTANCE
     * as the template; bad input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$PrivateParametersWithoutAsk parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PrivateParametersWithoutAsk) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER stores.
     */
    public static Parser<GrpcAPI$PrivateParametersWithoutAsk> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Copies the list if it is frozen, then removes index i; the elements after it move down by
     * one.
     */
    private void removeShieldedReceives(int i) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.remove(i);
    }

    private void removeShieldedSpends(int i) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.remove(i);
    }

    /**
     * Byte setters reject null, so the byte fields are never null and the isEmpty checks in
     * writeTo stay valid.
     */
    private void setAk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ak_ = byteString;
    }

    /**
     * Any long is accepted, including negatives, which cost ten bytes on the wire.
     */
    private void setFromAmount(long value) {
        this.fromAmount_ = value;
    }

    private void setNsk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.nsk_ = byteString;
    }

    private void setOvk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ovk_ = byteString;
    }

    /**
     * Replaces the element at index i with the built note; the index must already exist.
     */
    private void setShieldedReceives(int i, GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(i, receiveNoteBuilder.build());
    }

    private void setShieldedReceives(int i, GrpcAPI$ReceiveNote receiveNote) {
        Objects.requireNonNull(receiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(i, receiveNote);
    }

    private void setShieldedSpends(int i, GrpcAPI$SpendNote.Builder builder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(i, builder.build());
    }

    private void setShieldedSpends(int i, GrpcAPI$SpendNote spendNote) {
        Objects.requireNonNull(spendNote);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(i, spendNote);
    }

    private void setTimeout(long value) {
        this.timeout_ = value;
    }

    private void setToAmount(long value) {
        this.toAmount_ = value;
    }

    private void setTransparentFromAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.transparentFromAddress_ = byteString;
    }

    private void setTransparentToAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.transparentToAddress_ = byteString;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object primary, Object secondary) {
        // Dispatches the lifecycle steps that GeneratedMessageLite requests by enum value instead
        // of by virtual methods.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$PrivateParametersWithoutAsk();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized; there are no required fields to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two lists need freezing, because ByteString and long values cannot be
            // changed in place.
            case MAKE_IMMUTABLE:
                this.shieldedSpends_.makeImmutable();
                this.shieldedReceives_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            // A visitor walks every field pairwise with the other message; a value counts as
            // present when it is not the default. With the merge visitor, a present value in other
            // wins: this fromAmount 5 with other 0 stays 5, while other 7 makes it 7.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) primary;
                GrpcAPI$PrivateParametersWithoutAsk other = (GrpcAPI$PrivateParametersWithoutAsk) secondary;
                this.transparentFromAddress_ = visitor.visitByteString(this.transparentFromAddress_ != ByteString.EMPTY, this.transparentFromAddress_, other.transparentFromAddress_ != ByteString.EMPTY, other.transparentFromAddress_);
                this.ak_ = visitor.visitByteString(this.ak_ != ByteString.EMPTY, this.ak_, other.ak_ != ByteString.EMPTY, other.ak_);
                this.nsk_ = visitor.visitByteString(this.nsk_ != ByteString.EMPTY, this.nsk_, other.nsk_ != ByteString.EMPTY, other.nsk_);
                this.ovk_ = visitor.visitByteString(this.ovk_ != ByteString.EMPTY, this.ovk_, other.ovk_ != ByteString.EMPTY, other.ovk_);
                this.fromAmount_ = visitor.visitLong(this.fromAmount_ != 0, this.fromAmount_, other.fromAmount_ != 0, other.fromAmount_);
                // For a merge the other list's notes are added after this one's, so merging two
                // messages with two spends each gives four.
                this.shieldedSpends_ = visitor.visitList(this.shieldedSpends_, other.shieldedSpends_);
                this.shieldedReceives_ = visitor.visitList(this.shieldedReceives_, other.shieldedReceives_);
                this.transparentToAddress_ = visitor.visitByteString(this.transparentToAddress_ != ByteString.EMPTY, this.transparentToAddress_, other.transparentToAddress_ != ByteString.EMPTY, other.transparentToAddress_);
                this.toAmount_ = visitor.visitLong(this.toAmount_ != 0, this.toAmount_, other.toAmount_ != 0, other.toAmount_);
                this.timeout_ = visitor.visitLong(this.timeout_ != 0, this.timeout_, other.timeout_ != 0, other.timeout_);
                // Presence bits are merged only for a real merge, not for other visitors such as
                // equality checks.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) primary;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondary;
                // Reads fields until the end of input or an unskippable tag
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.transparentFromAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.ak_ = codedInputStream.readBytes();
                        } else if (readTag == 26) {
                            this.nsk_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.ovk_ = codedInputStream.readBytes();
                        } else if (readTag == 40) {
                            this.fromAmount_ = codedInputStream.readInt64();
                        } else if (readTag == 50) {
                            if (!this.shieldedSpends_.isModifiable()) {
                                this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(this.shieldedSpends_);
                            }
                            this.shieldedSpends_.add(codedInputStream.readMessage(GrpcAPI$SpendNote.parser(), extensionRegistryLite));
                        } else if (readTag == 58) {
                            if (!this.shieldedReceives_.isModifiable()) {
                                this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(this.shieldedReceives_);
                            }
                            this.shieldedReceives_.add(codedInputStream.readMessage(GrpcAPI$ReceiveNote.parser(), extensionRegistryLite));
                        } else if (readTag == 66) {
                            this.transparentToAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 72) {
                            this.toAmount_ = codedInputStream.readInt64();
                        } else if (readTag == 80) {
                            this.timeout_ = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked locking: the second null test under the lock stops two threads from
            // each building a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$PrivateParametersWithoutAsk.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any step not listed above is rejected.
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getAk() {
        return this.ak_;
    }

    public long getFromAmount() {
        return this.fromAmount_;
    }

    public ByteString getNsk() {
        return this.nsk_;
    }

    public ByteString getOvk() {
        return this.ovk_;
    }

    /**
     * The size is computed once and cached in memoizedSerializedSize, where -1 means not yet
     * computed; this depends on the message not changing after it is built or parsed.
     */
    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // A 3-byte transparentFromAddress costs 5 bytes: one tag byte, one length byte and the 3
        // data bytes.
        int serializedSize = this.transparentFromAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.transparentFromAddress_);
        if (!this.ak_.isEmpty()) {
            serializedSize += CodedOutputStream.computeBytesSize(2, this.ak_);
        }
        if (!this.nsk_.isEmpty()) {
            serializedSize += CodedOutputStream.computeBytesSize(3, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            serializedSize += CodedOutputStream.computeBytesSize(4, this.ovk_);
        }
        long fromAmount = this.fromAmount_;
        if (fromAmount != 0) {
            // A negative amount such as -1 always encodes as a ten-byte varint, so it costs 11
            // bytes here with the tag.
            serializedSize += CodedOutputStream.computeInt64Size(5, fromAmount);
        }
        // Each note carries its own tag and length prefix, so repeated fields add per element with
        // no shared header.
        for (int i = 0; i < this.shieldedSpends_.size(); i++) {
            serializedSize += CodedOutputStream.computeMessageSize(6, this.shieldedSpends_.get(i));
        }
        for (int i = 0; i < this.shieldedReceives_.size(); i++) {
            serializedSize += CodedOutputStream.computeMessageSize(7, this.shieldedReceives_.get(i));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            serializedSize += CodedOutputStream.computeBytesSize(8, this.transparentToAddress_);
        }
        long toAmount = this.toAmount_;
        if (toAmount != 0) {
            serializedSize += CodedOutputStream.computeInt64Size(9, toAmount);
        }
        long timeout = this.timeout_;
        if (timeout != 0) {
            serializedSize += CodedOutputStream.computeInt64Size(10, timeout);
        }
        // The value cached here is what the next call returns early.
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    public GrpcAPI$ReceiveNote getShieldedReceives(int i) {
        return this.shieldedReceives_.get(i);
    }

    public int getShieldedReceivesCount() {
        return this.shieldedReceives_.size();
    }

    /**
     * Returns the backing list itself; on a frozen instance, attempts to modify it throw.
     */
    public List<GrpcAPI$ReceiveNote> getShieldedReceivesList() {
        return this.shieldedReceives_;
    }

    /**
     * The OrBuilder views return the same stored note objects as the plain getters.
     */
    public ReceiveNoteOrBuilder getShieldedReceivesOrBuilder(int i) {
        return this.shieldedReceives_.get(i);
    }

    public List<? extends ReceiveNoteOrBuilder> getShieldedReceivesOrBuilderList() {
        return this.shieldedReceives_;
    }

    public GrpcAPI$SpendNote getShieldedSpends(int i) {
        return this.shieldedSpends_.get(i);
    }

    public int getShieldedSpendsCount() {
        return this.shieldedSpends_.size();
    }

    public List<GrpcAPI$SpendNote> getShieldedSpendsList() {
        return this.shieldedSpends_;
    }

    public SpendNoteOrBuilder getShieldedSpendsOrBuilder(int i) {
        return this.shieldedSpends_.get(i);
    }

    public List<? extends SpendNoteOrBuilder> getShieldedSpendsOrBuilderList() {
        return this.shieldedSpends_;
    }

    public long getTimeout() {
        return this.timeout_;
    }

    public long getToAmount() {
        return this.toAmount_;
    }

    public ByteString getTransparentFromAddress() {
        return this.transparentFromAddress_;
    }

    public ByteString getTransparentToAddress() {
        return this.transparentToAddress_;
    }

    /**
     * Writes in field-number order and uses the same skip rules as getSerializedSize, so the bytes
     * written match the size it reports.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.transparentFromAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.transparentFromAddress_);
        }
        if (!this.ak_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.ak_);
        }
        if (!this.nsk_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.ovk_);
        }
        long fromAmount = this.fromAmount_;
        if (fromAmount != 0) {
            codedOutputStream.writeInt64(5, fromAmount);
        }
        // Spends are written before receives, and each list keeps its order, so parsing these
        // bytes gives back the same lists.
        for (int i = 0; i < this.shieldedSpends_.size(); i++) {
            codedOutputStream.writeMessage(6, this.shieldedSpends_.get(i));
        }
        for (int i = 0; i < this.shieldedReceives_.size(); i++) {
            codedOutputStream.writeMessage(7, this.shieldedReceives_.get(i));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            codedOutputStream.writeBytes(8, this.transparentToAddress_);
        }
        long toAmount = this.toAmount_;
        if (toAmount != 0) {
            codedOutputStream.writeInt64(9, toAmount);
        }
        long timeout = this.timeout_;
        if (timeout != 0) {
            codedOutputStream.writeInt64(10, timeout);
        }
    }

    /**
     * A builder that starts from DEFAULT_INSTANCE and builds its result from it.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$PrivateParametersWithoutAsk, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is not used; this form is what NEW_BUILDER calls, passing null.
         */
        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }

        public Builder() {
            super(GrpcAPI$PrivateParametersWithoutAsk.DEFAULT_INSTANCE);
        }
    }
}
