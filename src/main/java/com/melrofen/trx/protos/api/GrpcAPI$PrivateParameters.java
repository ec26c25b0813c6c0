/*
 * Holds one protocol-buffer-lite message and converts it to and from the wire format. The message
 * has five byte-string fields, three int64 fields and two repeated lists, one of spend notes and
 * one of receive notes. Instances come from the static parseFrom and parseDelimitedFrom methods or
 * from newBuilder, and all of them start from the shared frozen DEFAULT_INSTANCE. dynamicMethod is
 * the single hook the base class calls to create instances, merge two messages, read fields from a
 * stream, freeze lists and hand out the parser. getSerializedSize and writeTo walk the fields in
 * field-number order and skip every field left at its default, so the two must stay in step.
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

public final class GrpcAPI$PrivateParameters
        extends GeneratedMessageLite<GrpcAPI$PrivateParameters, GrpcAPI$PrivateParameters.PrivateParametersBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Wire field numbers. Each one matches the tags read in MERGE_FROM_STREAM and the numbers
     * passed to CodedOutputStream when sizing and writing. For example, ASK is 2 and its bytes use
     * wire type 2, so its tag is 2<<3|2 = 18.
     */
    public static final int ASK_FIELD_NUMBER = 2;
    /**
     * Shared prototype. Parsing, newBuilder and the byte-field clear methods all start from it or
     * copy values out of it, so the static block below freezes it and it must keep its default
     * values.
     */
    private static final GrpcAPI$PrivateParameters DEFAULT_INSTANCE = new GrpcAPI$PrivateParameters();
    public static final int FROM_AMOUNT_FIELD_NUMBER = 5;
    public static final int NSK_FIELD_NUMBER = 3;
    public static final int OVK_FIELD_NUMBER = 4;
    /**
     * Created lazily in GET_PARSER under double-checked locking. The field is volatile so that a
     * thread which sees it non-null also sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$PrivateParameters> PARSER = null;
    public static final int SHIELDED_RECEIVES_FIELD_NUMBER = 7;
    public static final int SHIELDED_SPENDS_FIELD_NUMBER = 6;
    public static final int TIMEOUT_FIELD_NUMBER = 10;
    public static final int TO_AMOUNT_FIELD_NUMBER = 9;
    public static final int TRANSPARENT_FROM_ADDRESS_FIELD_NUMBER = 1;
    public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 8;
    /**
     * Presence bits. They change only in VISIT, where a merge ORs the source message's bits into
     * this one.
     */
    private int bitField0_;
    /**
     * Byte fields default to ByteString.EMPTY rather than null. The size and write code treat an
     * empty value as unset, so it takes no bytes on the wire.
     */
    private ByteString ask_ = ByteString.EMPTY;
    /**
     * The int64 fields use 0 as unset. A 0 is never written and reads back as 0, so it cannot be
     * told apart from a missing field.
     */
    private long fromAmount_;
    private ByteString nsk_ = ByteString.EMPTY;
    private ByteString ovk_ = ByteString.EMPTY;
    /**
     * Repeated fields start as the shared immutable empty list. The ensure*IsMutable helpers, and
     * the stream reader, swap in a mutable copy before the first write.
     */
    private Internal.ProtobufList<GrpcAPI$ReceiveNote> shieldedReceives_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<GrpcAPI$SpendNote> shieldedSpends_ = GeneratedMessageLite.emptyProtobufList();
    private long timeout_;
    private long toAmount_;
    private ByteString transparentFromAddress_ = ByteString.EMPTY;
    private ByteString transparentToAddress_ = ByteString.EMPTY;

    static {
        // Freezes the prototype's two lists through MAKE_IMMUTABLE, so no instance or builder
        // copied from it can add to the shared empty lists.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Called only when DEFAULT_INSTANCE is created and in the NEW_MUTABLE_INSTANCE case. Every
     * field starts at the default set by its initializer.
     */
    private GrpcAPI$PrivateParameters() {
    }

    /**
     * Makes the list mutable, then appends the elements in the iterable's order after any existing
     * entries.
     */
    private void addAllShieldedReceives(Iterable<? extends GrpcAPI$ReceiveNote> iterable) {
        ensureShieldedReceivesIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.shieldedReceives_);
    }

    private void addAllShieldedSpends(Iterable<? extends GrpcAPI$SpendNote> iterable) {
        ensureShieldedSpendsIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.shieldedSpends_);
    }

    /**
     * Builder overloads call build() first and insert the resulting note at index i, shifting
     * later elements right. An i outside 0..size fails in the list's add.
     */
    private void addShieldedReceives(int i, GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(i, receiveNoteBuilder.build());
    }

    /**
     * Null is rejected before the list can be copied, so a failed call leaves the list as it was.
     */
    private void addShieldedReceives(int i, GrpcAPI$ReceiveNote grpcAPI$ReceiveNote) {
        Objects.requireNonNull(grpcAPI$ReceiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(i, grpcAPI$ReceiveNote);
    }

    /**
     * Appends the built note at the end, after making the list mutable if it is frozen.
     */
    private void addShieldedReceives(GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(receiveNoteBuilder.build());
    }

    private void addShieldedReceives(GrpcAPI$ReceiveNote grpcAPI$ReceiveNote) {
        Objects.requireNonNull(grpcAPI$ReceiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(grpcAPI$ReceiveNote);
    }

    /**
     * Same as the receive-note overloads: the builder is built, then the note is inserted at i,
     * with later spend notes moving one place right.
     */
    private void addShieldedSpends(int i, GrpcAPI$SpendNote.Builder spendNoteBuilder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(i, spendNoteBuilder.build());
    }

    /**
     * The null check comes before the copy-on-write step, so a null argument changes nothing.
     */
    private void addShieldedSpends(int i, GrpcAPI$SpendNote grpcAPI$SpendNote) {
        Objects.requireNonNull(grpcAPI$SpendNote);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(i, grpcAPI$SpendNote);
    }

    private void addShieldedSpends(GrpcAPI$SpendNote.Builder spendNoteBuilder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(spendNoteBuilder.build());
    }

    private void addShieldedSpends(GrpcAPI$SpendNote grpcAPI$SpendNote) {
        Objects.requireNonNull(grpcAPI$SpendNote);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(grpcAPI$SpendNote);
    }

    /**
     * Resets to the prototype's value, which is EMPTY there, so the field again counts as unset
     * and is not serialized.
     */
    private void clearAsk() {
        this.ask_ = getDefaultInstance().getAsk();
    }

    /**
     * A value of 0 is the unset state, so after this the field is omitted from size and output.
     */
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
     * Replaces the list rather than emptying it in place. A list returned earlier by
     * getShieldedReceivesList therefore keeps its elements.
     */
    private void clearShieldedReceives() {
        this.shieldedReceives_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Like clearShieldedReceives, this swaps in the shared empty list, so the next add goes
     * through ensureShieldedSpendsIsMutable and copies it.
     */
    private void clearShieldedSpends() {
        this.shieldedSpends_ = GeneratedMessageLite.emptyProtobufList();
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
     * Copy-on-write guard. A list that is shared with the prototype or was frozen by
     * MAKE_IMMUTABLE is replaced by a mutable copy before any change, so the frozen list is never
     * altered.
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

    /**
     * Returns the shared frozen prototype, whose fields are all at their defaults.
     */
    public static GrpcAPI$PrivateParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every builder starts as a copy of the prototype. The second overload then merges the given
     * message's fields in through the VISIT path.
     */
    public static PrivateParametersBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PrivateParametersBuilder newBuilder(GrpcAPI$PrivateParameters grpcAPI$PrivateParameters) {
        return ((PrivateParametersBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$PrivateParameters);
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message. This lets several
     * messages follow one another in a single stream.
     */
    public static GrpcAPI$PrivateParameters parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PrivateParameters parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands its input to the library with DEFAULT_INSTANCE as the
     * template. Malformed input raises InvalidProtocolBufferException.
     */
    public static GrpcAPI$PrivateParameters parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$PrivateParameters parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParameters parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$PrivateParameters parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParameters parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PrivateParameters parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParameters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$PrivateParameters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$PrivateParameters parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$PrivateParameters parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Comes from GET_PARSER in dynamicMethod, so repeated calls return the same cached parser.
     */
    public static Parser<GrpcAPI$PrivateParameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes the element at i and shifts later ones left, copying the list first if it is frozen.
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
     * Null is rejected. An empty ByteString is accepted but then counts as unset and is not
     * serialized.
     */
    private void setAsk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ask_ = byteString;
    }

    /**
     * Any long is stored. Negative values are allowed but cost ten varint bytes on the wire.
     */
    private void setFromAmount(long j) {
        this.fromAmount_ = j;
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
     * Replaces the element at i. Unlike add, i must be below the current size.
     */
    private void setShieldedReceives(int i, GrpcAPI$ReceiveNote.ReceiveNoteBuilder receiveNoteBuilder) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(i, receiveNoteBuilder.build());
    }

    private void setShieldedReceives(int i, GrpcAPI$ReceiveNote grpcAPI$ReceiveNote) {
        Objects.requireNonNull(grpcAPI$ReceiveNote);
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(i, grpcAPI$ReceiveNote);
    }

    /**
     * Builds the spend note, then overwrites position i. The list length does not change.
     */
    private void setShieldedSpends(int i, GrpcAPI$SpendNote.Builder spendNoteBuilder) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(i, spendNoteBuilder.build());
    }

    private void setShieldedSpends(int i, GrpcAPI$SpendNote grpcAPI$SpendNote) {
        Objects.requireNonNull(grpcAPI$SpendNote);
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(i, grpcAPI$SpendNote);
    }

    /**
     * As with the amounts, a timeout of 0 is indistinguishable from one that was never set.
     */
    private void setTimeout(long j) {
        this.timeout_ = j;
    }

    private void setToAmount(long j) {
        this.toAmount_ = j;
    }

    private void setTransparentFromAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.transparentFromAddress_ = byteString;
    }

    private void setTransparentToAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.transparentToAddress_ = byteString;
    }

    /**
     * The base class calls this for each lifecycle step, passing the step as methodToInvoke. obj
     * and obj2 carry the visitor and the other message for VISIT, and the input stream and
     * extension registry for MERGE_FROM_STREAM.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Becomes true once the stream ends or a field cannot be skipped, and ends the read loop.
        boolean z = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$PrivateParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two lists need freezing, because ByteString values and primitive fields
            // cannot be changed in place.
            case MAKE_IMMUTABLE:
                this.shieldedSpends_.makeImmutable();
                this.shieldedReceives_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new PrivateParametersBuilder((BuilderConstructorMarker) null);
            // Merge path. Each scalar is passed with a flag for whether it is non-default on each
            // side. With the merge visitor, a set value from the other message wins; for example,
            // merging in a message whose fromAmount is 0 keeps this one's amount.
            case VISIT:
                Visitor visitor = (Visitor) obj;
                GrpcAPI$PrivateParameters grpcAPI$PrivateParameters = (GrpcAPI$PrivateParameters) obj2;
                this.transparentFromAddress_ = visitor.visitByteString(this.transparentFromAddress_ != ByteString.EMPTY, this.transparentFromAddress_, grpcAPI$PrivateParameters.transparentFromAddress_ != ByteString.EMPTY, grpcAPI$PrivateParameters.transparentFromAddress_);
                this.ask_ = visitor.visitByteString(this.ask_ != ByteString.EMPTY, this.ask_, grpcAPI$PrivateParameters.ask_ != ByteString.EMPTY, grpcAPI$PrivateParameters.ask_);
                this.nsk_ = visitor.visitByteString(this.nsk_ != ByteString.EMPTY, this.nsk_, grpcAPI$PrivateParameters.nsk_ != ByteString.EMPTY, grpcAPI$PrivateParameters.nsk_);
                this.ovk_ = visitor.visitByteString(this.ovk_ != ByteString.EMPTY, this.ovk_, grpcAPI$PrivateParameters.ovk_ != ByteString.EMPTY, grpcAPI$PrivateParameters.ovk_);
                this.fromAmount_ = visitor.visitLong(this.fromAmount_ != 0, this.fromAmount_, grpcAPI$PrivateParameters.fromAmount_ != 0, grpcAPI$PrivateParameters.fromAmount_);
                // Lists go through the visitor too. For a merge, the other message's notes are
                // appended after this message's own.
                this.shieldedSpends_ = visitor.visitList(this.shieldedSpends_, grpcAPI$PrivateParameters.shieldedSpends_);
                this.shieldedReceives_ = visitor.visitList(this.shieldedReceives_, grpcAPI$PrivateParameters.shieldedReceives_);
                this.transparentToAddress_ = visitor.visitByteString(this.transparentToAddress_ != ByteString.EMPTY, this.transparentToAddress_, grpcAPI$PrivateParameters.transparentToAddress_ != ByteString.EMPTY, grpcAPI$PrivateParameters.transparentToAddress_);
                this.toAmount_ = visitor.visitLong(this.toAmount_ != 0, this.toAmount_, grpcAPI$PrivateParameters.toAmount_ != 0, grpcAPI$PrivateParameters.toAmount_);
                this.timeout_ = visitor.visitLong(this.timeout_ != 0, this.timeout_, grpcAPI$PrivateParameters.timeout_ != 0, grpcAPI$PrivateParameters.timeout_);
                // Presence bits are combined only for an actual merge; other visitors leave them
                // alone.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= grpcAPI$PrivateParameters.bitField0_;
                }
                return this;
            // Fields are applied in arrival order. A scalar seen twice keeps the last value read,
            // while each repeated entry is appended.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Read fields until end of input (tag 0) or an unskippable field
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                z = true;
                                break;
                            // Each tag is fieldNumber<<3 | wireType. Here 10 = 1<<3|2 is field 1,
                            // length-delimited, and 40 below = 5<<3|0 is field 5 as a varint.
                            case 10:
                                this.transparentFromAddress_ = codedInputStream.readBytes();
                                break;
                            case 18:
                                this.ask_ = codedInputStream.readBytes();
                                break;
                            case 26:
                                this.nsk_ = codedInputStream.readBytes();
                                break;
                            case 34:
                                this.ovk_ = codedInputStream.readBytes();
                                break;
                            case 40:
                                this.fromAmount_ = codedInputStream.readInt64();
                                break;
                            case 50:
                                // The list may still be the frozen shared empty list, so it is
                                // copied before the first add.
                                if (!this.shieldedSpends_.isModifiable()) {
                                    this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(this.shieldedSpends_);
                                }
                                // Reads a length-prefixed sub-message with the spend-note parser,
                                // passing the same extension registry down.
                                this.shieldedSpends_.add((GrpcAPI$SpendNote) codedInputStream.readMessage(GrpcAPI$SpendNote.parser(), extensionRegistryLite));
                                break;
                            case 58:
                                if (!this.shieldedReceives_.isModifiable()) {
                                    this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(this.shieldedReceives_);
                                }
                                this.shieldedReceives_.add((GrpcAPI$ReceiveNote) codedInputStream.readMessage(GrpcAPI$ReceiveNote.parser(), extensionRegistryLite));
                                break;
                            case 66:
                                this.transparentToAddress_ = codedInputStream.readBytes();
                                break;
                            case 72:
                                this.toAmount_ = codedInputStream.readInt64();
                                break;
                            case 80:
                                this.timeout_ = codedInputStream.readInt64();
                                break;
                            // Unknown tags are skipped, so input with extra fields still parses.
                            // skipField returns false on an end-group tag, and that also ends the
                            // loop.
                            default:
                                if (!codedInputStream.skipField(readTag)) {
                                    z = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions. The
                        // partly filled message is attached so that the fields read so far are not
                        // lost.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers see a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Leaves the switch and falls to the final return of DEFAULT_INSTANCE, just as
                // GET_DEFAULT_INSTANCE does.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            // Double-checked locking: the unsynchronized null test avoids the lock once the parser
            // exists, and the second test inside the lock stops two threads from each creating
            // one.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$PrivateParameters.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any operation not listed above is unsupported.
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getAsk() {
        return this.ask_;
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
     * Memoized, with -1 meaning not yet computed. The cached total is returned unchanged, so it
     * relies on the fields not changing after the first call.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each non-default bytes field adds a tag, a length prefix and the payload. For example, a
        // 20-byte value in field 1 costs 1 tag byte, 1 length byte and 20 bytes, for 22 in all.
        int computeBytesSize = this.transparentFromAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.transparentFromAddress_);
        if (!this.ask_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(2, this.ask_);
        }
        if (!this.nsk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(3, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(4, this.ovk_);
        }
        long j = this.fromAmount_;
        // int64 uses a plain varint, so a negative amount takes 10 bytes plus the tag byte, while
        // 300 takes 2 plus the tag.
        if (j != 0) {
            computeBytesSize += CodedOutputStream.computeInt64Size(5, j);
        }
        // Each element is sized separately with its own tag, matching the one writeMessage call
        // per element in writeTo.
        for (int i2 = 0; i2 < this.shieldedSpends_.size(); i2++) {
            computeBytesSize += CodedOutputStream.computeMessageSize(6, this.shieldedSpends_.get(i2));
        }
        for (int i3 = 0; i3 < this.shieldedReceives_.size(); i3++) {
            computeBytesSize += CodedOutputStream.computeMessageSize(7, this.shieldedReceives_.get(i3));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(8, this.transparentToAddress_);
        }
        long j2 = this.toAmount_;
        if (j2 != 0) {
            computeBytesSize += CodedOutputStream.computeInt64Size(9, j2);
        }
        long j3 = this.timeout_;
        if (j3 != 0) {
            computeBytesSize += CodedOutputStream.computeInt64Size(10, j3);
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    /**
     * Index access is passed straight to the list, so an index at or past getShieldedReceivesCount
     * throws IndexOutOfBoundsException.
     */
    public GrpcAPI$ReceiveNote getShieldedReceives(int i) {
        return this.shieldedReceives_.get(i);
    }

    public int getShieldedReceivesCount() {
        return this.shieldedReceives_.size();
    }

    /**
     * Returns the backing list itself, with no copy, so it reflects later changes to this
     * instance's list.
     */
    public List<GrpcAPI$ReceiveNote> getShieldedReceivesList() {
        return this.shieldedReceives_;
    }

    /**
     * Returns the same element as getShieldedReceives(i), typed as the read-only view.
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

    /**
     * Like getShieldedReceivesList, this hands out the backing spend list without copying it.
     */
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
     * Writes fields in ascending field-number order with the same skip rules as getSerializedSize,
     * so the number of bytes written equals the size computed there.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.transparentFromAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.transparentFromAddress_);
        }
        if (!this.ask_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.ask_);
        }
        if (!this.nsk_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.ovk_);
        }
        // Field 5 is written only when fromAmount is non-zero, mirroring the size check.
        long j = this.fromAmount_;
        if (j != 0) {
            codedOutputStream.writeInt64(5, j);
        }
        // Repeated messages get one tag per element, written in list order.
        for (int i = 0; i < this.shieldedSpends_.size(); i++) {
            codedOutputStream.writeMessage(6, this.shieldedSpends_.get(i));
        }
        for (int i2 = 0; i2 < this.shieldedReceives_.size(); i2++) {
            codedOutputStream.writeMessage(7, this.shieldedReceives_.get(i2));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            codedOutputStream.writeBytes(8, this.transparentToAddress_);
        }
        long j2 = this.toAmount_;
        if (j2 != 0) {
            codedOutputStream.writeInt64(9, j2);
        }
        // The timeout is written last as field 10, again only when it is non-zero.
        long j3 = this.timeout_;
        if (j3 != 0) {
            codedOutputStream.writeInt64(10, j3);
        }
    }

    /**
     * Builder whose starting state is a copy of the prototype; it works on that copy until build.
     */
    public static final class PrivateParametersBuilder extends GeneratedMessageLite.Builder<GrpcAPI$PrivateParameters, PrivateParametersBuilder>
            implements MessageLiteOrBuilder {
        public PrivateParametersBuilder() {
            super(GrpcAPI$PrivateParameters.DEFAULT_INSTANCE);
        }

        /**
         * Used by NEW_BUILDER. The marker argument is ignored and the call just delegates to the
         * no-argument constructor.
         */
        public PrivateParametersBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
