/*
 * Holds one protocol-buffer-lite message with nine fields: three byte strings ask, nsk and ovk,
 * two text amounts, a repeated list of GrpcAPI$SpendNoteTRC20 messages, a repeated list of
 * GrpcAPI$ReceiveNote messages, and two byte-string addresses. Bytes come in through the static
 * parseFrom overloads, which hand DEFAULT_INSTANCE to GeneratedMessageLite; the library then
 * drives dynamicMethod to create a fresh instance, fill it in the MERGE_FROM_STREAM loop and
 * freeze it with MAKE_IMMUTABLE. Output goes through writeTo, and getSerializedSize computes the
 * matching length once and caches it. The static DEFAULT_INSTANCE is shared state: it is the
 * prototype for parsing, for builders and for every clear method, and the lazily built PARSER.
 * Because freezing makes both lists read-only, each list change first passes through its ensure
 * method, which swaps in a writable copy.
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

public final class GrpcAPI$PrivateShieldedTRC20Parameters extends GeneratedMessageLite<GrpcAPI$PrivateShieldedTRC20Parameters, GrpcAPI$PrivateShieldedTRC20Parameters.Builder> implements MessageLiteOrBuilder {
    /**
     * Each constant is the wire number that writeTo passes to the output stream and that
     * MERGE_FROM_STREAM matches as a tag; the numbering does not follow declaration order, so
     * FROM_AMOUNT is 4 while NSK is 2.
     */
    public static final int ASK_FIELD_NUMBER = 1;
    public static final int FROM_AMOUNT_FIELD_NUMBER = 4;
    public static final int NSK_FIELD_NUMBER = 2;
    public static final int OVK_FIELD_NUMBER = 3;
    /**
     * Null until the first GET_PARSER request builds it under the class lock; volatile so that a
     * thread passing the unlocked null check sees a fully constructed parser.
     */
    private static volatile Parser<GrpcAPI$PrivateShieldedTRC20Parameters> PARSER = null;
    public static final int SHIELDED_RECEIVES_FIELD_NUMBER = 6;
    public static final int SHIELDED_SPENDS_FIELD_NUMBER = 5;
    public static final int SHIELDED_TRC20_CONTRACT_ADDRESS_FIELD_NUMBER = 9;
    public static final int TO_AMOUNT_FIELD_NUMBER = 8;
    public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 7;
    private static final GrpcAPI$PrivateShieldedTRC20Parameters DEFAULT_INSTANCE;
    /**
     * Only written in the VISIT branch, where the other message's bits are ORed in during a merge.
     */
    private int bitField0_;
    /**
     * Every scalar starts at its empty value; writeTo and getSerializedSize skip any field that is
     * still empty, so an unset field and one set to empty produce the same bytes.
     */
    private ByteString ask_ = ByteString.EMPTY;
    private ByteString nsk_ = ByteString.EMPTY;
    private ByteString ovk_ = ByteString.EMPTY;
    private String fromAmount_ = "";
    /**
     * Both lists start as the shared read-only empty list from emptyProtobufList; the first add,
     * set or remove replaces it with a private writable copy.
     */
    private Internal.ProtobufList<GrpcAPI$SpendNoteTRC20> shieldedSpends_ = emptyProtobufList();
    private Internal.ProtobufList<GrpcAPI$ReceiveNote> shieldedReceives_ = emptyProtobufList();
    private ByteString transparentToAddress_ = ByteString.EMPTY;
    private String toAmount_ = "";
    private ByteString shieldedTRC20ContractAddress_ = ByteString.EMPTY;

    /**
     * Private, so instances come only from the static initializer, NEW_MUTABLE_INSTANCE or the
     * parse methods.
     */
    private GrpcAPI$PrivateShieldedTRC20Parameters() {
    }

    public ByteString getAsk() {
        return this.ask_;
    }

    /**
     * A null argument reaches throw null, which raises NullPointerException and leaves ask_
     * unchanged; each scalar setter below follows this same pattern.
     */
    private void setAsk(ByteString value) {
        if (value != null) {
            this.ask_ = value;
            return;
        }
        throw null;
    }

    private void clearAsk() {
        // Copies the default instance's value, ByteString.EMPTY, so after clearing the field is
        // again left out of the serialized output.
        this.ask_ = getDefaultInstance().getAsk();
    }

    public ByteString getNsk() {
        return this.nsk_;
    }

    private void setNsk(ByteString value) {
        if (value != null) {
            this.nsk_ = value;
            return;
        }
        throw null;
    }

    private void clearNsk() {
        this.nsk_ = getDefaultInstance().getNsk();
    }

    public ByteString getOvk() {
        return this.ovk_;
    }

    private void setOvk(ByteString value) {
        if (value != null) {
            this.ovk_ = value;
            return;
        }
        throw null;
    }

    private void clearOvk() {
        this.ovk_ = getDefaultInstance().getOvk();
    }

    public String getFromAmount() {
        return this.fromAmount_;
    }

    /**
     * Encodes the string to UTF-8 on every call and returns a new ByteString each time; for
     * example, "12.5" gives four bytes.
     */
    public ByteString getFromAmountBytes() {
        return ByteString.copyFromUtf8(this.fromAmount_);
    }

    private void setFromAmount(String value) {
        if (value != null) {
            this.fromAmount_ = value;
            return;
        }
        throw null;
    }

    private void clearFromAmount() {
        this.fromAmount_ = getDefaultInstance().getFromAmount();
    }

    /**
     * The null check runs first, then checkByteStringIsUtf8 rejects bytes that are not valid
     * UTF-8, so fromAmount_ is only ever replaced by a cleanly decoded string.
     */
    private void setFromAmountBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fromAmount_ = value.toStringUtf8();
            return;
        }
        throw null;
    }

    /**
     * Returns the backing list itself rather than a copy, so once the message is frozen any
     * attempt to modify it through this view throws UnsupportedOperationException.
     */
    public List<GrpcAPI$SpendNoteTRC20> getShieldedSpendsList() {
        return this.shieldedSpends_;
    }

    public List<? extends SpendNoteTRC20OrBuilder> getShieldedSpendsOrBuilderList() {
        return this.shieldedSpends_;
    }

    public int getShieldedSpendsCount() {
        return this.shieldedSpends_.size();
    }

    /**
     * An index outside 0 to getShieldedSpendsCount() - 1 throws IndexOutOfBoundsException, as the
     * List contract requires.
     */
    public GrpcAPI$SpendNoteTRC20 getShieldedSpends(int index) {
        return this.shieldedSpends_.get(index);
    }

    public SpendNoteTRC20OrBuilder getShieldedSpendsOrBuilder(int index) {
        return this.shieldedSpends_.get(index);
    }

    /**
     * The isModifiable test is what makes the copy happen only once: after the first copy the list
     * is writable, and later calls do nothing until the list is frozen again.
     */
    private void ensureShieldedSpendsIsMutable() {
        if (!this.shieldedSpends_.isModifiable()) {
            this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(this.shieldedSpends_);
        }
    }

    private void setShieldedSpends(int index, GrpcAPI$SpendNoteTRC20 value) {
        if (value != null) {
            ensureShieldedSpendsIsMutable();
            this.shieldedSpends_.set(index, value);
            return;
        }
        throw null;
    }

    /**
     * build() runs at the moment of insertion, so later edits to the builder do not reach the
     * stored element; there is no null check here, and a null builder fails with
     * NullPointerException on the build call.
     */
    private void setShieldedSpends(int index, GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder builderForValue) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.set(index, builderForValue.build());
    }

    private void addShieldedSpends(GrpcAPI$SpendNoteTRC20 value) {
        if (value != null) {
            ensureShieldedSpendsIsMutable();
            this.shieldedSpends_.add(value);
            return;
        }
        throw null;
    }

    private void addShieldedSpends(int index, GrpcAPI$SpendNoteTRC20 value) {
        if (value != null) {
            ensureShieldedSpendsIsMutable();
            this.shieldedSpends_.add(index, value);
            return;
        }
        throw null;
    }

    private void addShieldedSpends(GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder builderForValue) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(builderForValue.build());
    }

    private void addShieldedSpends(int index, GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder builderForValue) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.add(index, builderForValue.build());
    }

    /**
     * ensureShieldedSpendsIsMutable has to come first because AbstractMessageLite.addAll writes
     * straight into the list it is given.
     */
    private void addAllShieldedSpends(Iterable<? extends GrpcAPI$SpendNoteTRC20> values) {
        ensureShieldedSpendsIsMutable();
        AbstractMessageLite.addAll(values, this.shieldedSpends_);
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list obtained earlier from
     * getShieldedSpendsList keeps its old elements.
     */
    private void clearShieldedSpends() {
        this.shieldedSpends_ = emptyProtobufList();
    }

    /**
     * Later elements shift down by one; for example, removing index 0 from three spends leaves the
     * former index 2 at index 1.
     */
    private void removeShieldedSpends(int index) {
        ensureShieldedSpendsIsMutable();
        this.shieldedSpends_.remove(index);
    }

    /**
     * The receive-list accessors and mutators mirror the spend-list ones exactly, with the same
     * copy-before-write rule and the same null handling.
     */
    public List<GrpcAPI$ReceiveNote> getShieldedReceivesList() {
        return this.shieldedReceives_;
    }

    public List<? extends ReceiveNoteOrBuilder> getShieldedReceivesOrBuilderList() {
        return this.shieldedReceives_;
    }

    public int getShieldedReceivesCount() {
        return this.shieldedReceives_.size();
    }

    public GrpcAPI$ReceiveNote getShieldedReceives(int index) {
        return this.shieldedReceives_.get(index);
    }

    public ReceiveNoteOrBuilder getShieldedReceivesOrBuilder(int index) {
        return this.shieldedReceives_.get(index);
    }

    /**
     * Same lazy copy as ensureShieldedSpendsIsMutable, applied to the receive list.
     */
    private void ensureShieldedReceivesIsMutable() {
        if (!this.shieldedReceives_.isModifiable()) {
            this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(this.shieldedReceives_);
        }
    }

    private void setShieldedReceives(int index, GrpcAPI$ReceiveNote value) {
        if (value != null) {
            ensureShieldedReceivesIsMutable();
            this.shieldedReceives_.set(index, value);
            return;
        }
        throw null;
    }

    private void setShieldedReceives(int index, GrpcAPI$ReceiveNote.ReceiveNoteBuilder builderForValue) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.set(index, builderForValue.build());
    }

    private void addShieldedReceives(GrpcAPI$ReceiveNote value) {
        if (value != null) {
            ensureShieldedReceivesIsMutable();
            this.shieldedReceives_.add(value);
            return;
        }
        throw null;
    }

    private void addShieldedReceives(int index, GrpcAPI$ReceiveNote value) {
        if (value != null) {
            ensureShieldedReceivesIsMutable();
            this.shieldedReceives_.add(index, value);
            return;
        }
        throw null;
    }

    private void addShieldedReceives(GrpcAPI$ReceiveNote.ReceiveNoteBuilder builderForValue) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(builderForValue.build());
    }

    private void addShieldedReceives(int index, GrpcAPI$ReceiveNote.ReceiveNoteBuilder builderForValue) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.add(index, builderForValue.build());
    }

    private void addAllShieldedReceives(Iterable<? extends GrpcAPI$ReceiveNote> values) {
        ensureShieldedReceivesIsMutable();
        AbstractMessageLite.addAll(values, this.shieldedReceives_);
    }

    private void clearShieldedReceives() {
        this.shieldedReceives_ = emptyProtobufList();
    }

    private void removeShieldedReceives(int index) {
        ensureShieldedReceivesIsMutable();
        this.shieldedReceives_.remove(index);
    }

    public ByteString getTransparentToAddress() {
        return this.transparentToAddress_;
    }

    /**
     * Stored as raw bytes with no length or format check; any non-null ByteString is accepted.
     */
    private void setTransparentToAddress(ByteString value) {
        if (value != null) {
            this.transparentToAddress_ = value;
            return;
        }
        throw null;
    }

    private void clearTransparentToAddress() {
        this.transparentToAddress_ = getDefaultInstance().getTransparentToAddress();
    }

    public String getToAmount() {
        return this.toAmount_;
    }

    public ByteString getToAmountBytes() {
        return ByteString.copyFromUtf8(this.toAmount_);
    }

    private void setToAmount(String value) {
        if (value != null) {
            this.toAmount_ = value;
            return;
        }
        throw null;
    }

    private void clearToAmount() {
        this.toAmount_ = getDefaultInstance().getToAmount();
    }

    /**
     * Same order of checks as setFromAmountBytes: null first, then UTF-8 validity, then decoding
     * into toAmount_.
     */
    private void setToAmountBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.toAmount_ = value.toStringUtf8();
            return;
        }
        throw null;
    }

    public ByteString getShieldedTRC20ContractAddress() {
        return this.shieldedTRC20ContractAddress_;
    }

    private void setShieldedTRC20ContractAddress(ByteString value) {
        if (value != null) {
            this.shieldedTRC20ContractAddress_ = value;
            return;
        }
        throw null;
    }

    private void clearShieldedTRC20ContractAddress() {
        this.shieldedTRC20ContractAddress_ = getDefaultInstance().getShieldedTRC20ContractAddress();
    }

    /**
     * Writes fields in ascending field-number order. Each repeated element gets its own
     * length-delimited entry, so two spends produce two separate field-5 records rather than one
     * packed block.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ask_.isEmpty()) {
            output.writeBytes(1, this.ask_);
        }
        if (!this.nsk_.isEmpty()) {
            output.writeBytes(2, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            output.writeBytes(3, this.ovk_);
        }
        if (!this.fromAmount_.isEmpty()) {
            output.writeString(4, getFromAmount());
        }
        // Elements are written in list order, and MERGE_FROM_STREAM appends them in the same
        // order, so the sequence survives a round trip.
        for (int i = 0; i < this.shieldedSpends_.size(); i++) {
            output.writeMessage(5, this.shieldedSpends_.get(i));
        }
        for (int i2 = 0; i2 < this.shieldedReceives_.size(); i2++) {
            output.writeMessage(6, this.shieldedReceives_.get(i2));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            output.writeBytes(7, this.transparentToAddress_);
        }
        if (!this.toAmount_.isEmpty()) {
            output.writeString(8, getToAmount());
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            output.writeBytes(9, this.shieldedTRC20ContractAddress_);
        }
    }

    /**
     * A memoizedSerializedSize of -1 means the size has not been computed yet; any other value is
     * returned at once without walking the fields.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Adds the same fields that writeTo emits, under the same emptiness tests. A 3-byte ask
        // costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
        if (!this.ask_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.ask_);
        }
        if (!this.nsk_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(2, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(3, this.ovk_);
        }
        if (!this.fromAmount_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getFromAmount());
        }
        for (int i = 0; i < this.shieldedSpends_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(5, this.shieldedSpends_.get(i));
        }
        for (int i2 = 0; i2 < this.shieldedReceives_.size(); i2++) {
            size2 += CodedOutputStream.computeMessageSize(6, this.shieldedReceives_.get(i2));
        }
        if (!this.transparentToAddress_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(7, this.transparentToAddress_);
        }
        if (!this.toAmount_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getToAmount());
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(9, this.shieldedTRC20ContractAddress_);
        }
        // Nothing in this class resets the cache, so the stored value matches the fields only as
        // they stood at the first call.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype, and the library builds a
     * fresh instance from it; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can be read one after another from a single stream.
     */
    public static GrpcAPI$PrivateShieldedTRC20Parameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default instance, so a new builder begins with every field empty and
     * both lists empty.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * mergeFrom copies the prototype's non-empty scalars and appends its list elements to the
     * fresh builder's empty lists.
     */
    public static Builder newBuilder(GrpcAPI$PrivateShieldedTRC20Parameters prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * The library routes its generic operations through this switch. Branches that break instead
     * of returning fall through to the final return of DEFAULT_INSTANCE.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$PrivateShieldedTRC20Parameters();
            // Reports 1, meaning initialized, on every call.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two lists need freezing; the scalar fields hold ByteString and String
            // values, which are immutable already.
            case MAKE_IMMUTABLE:
                this.shieldedSpends_.makeImmutable();
                this.shieldedReceives_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            // For ByteString fields, presence is judged by identity with ByteString.EMPTY, while
            // for strings it is judged by isEmpty(). visitList combines the two lists; during a
            // merge, other's elements are added after this message's elements.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$PrivateShieldedTRC20Parameters other = (GrpcAPI$PrivateShieldedTRC20Parameters) arg1;
                this.ask_ = visitor.visitByteString(this.ask_ != ByteString.EMPTY, this.ask_, other.ask_ != ByteString.EMPTY, other.ask_);
                this.nsk_ = visitor.visitByteString(this.nsk_ != ByteString.EMPTY, this.nsk_, other.nsk_ != ByteString.EMPTY, other.nsk_);
                this.ovk_ = visitor.visitByteString(this.ovk_ != ByteString.EMPTY, this.ovk_, other.ovk_ != ByteString.EMPTY, other.ovk_);
                this.fromAmount_ = visitor.visitString(!this.fromAmount_.isEmpty(), this.fromAmount_, !other.fromAmount_.isEmpty(), other.fromAmount_);
                this.shieldedSpends_ = visitor.visitList(this.shieldedSpends_, other.shieldedSpends_);
                this.shieldedReceives_ = visitor.visitList(this.shieldedReceives_, other.shieldedReceives_);
                this.transparentToAddress_ = visitor.visitByteString(this.transparentToAddress_ != ByteString.EMPTY, this.transparentToAddress_, other.transparentToAddress_ != ByteString.EMPTY, other.transparentToAddress_);
                this.toAmount_ = visitor.visitString(!this.toAmount_.isEmpty(), this.toAmount_, !other.toAmount_.isEmpty(), other.toAmount_);
                this.shieldedTRC20ContractAddress_ = visitor.visitByteString(this.shieldedTRC20ContractAddress_ != ByteString.EMPTY, this.shieldedTRC20ContractAddress_, other.shieldedTRC20ContractAddress_ != ByteString.EMPTY, other.shieldedTRC20ContractAddress_);
                // The bitfield is ORed only when the visitor is the merge visitor, so other
                // visitors leave bitField0_ as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            // Reads tag after tag until the stream ends. A repeated scalar field overwrites its
            // earlier value, so the last occurrence wins, while repeated message fields keep
            // appending.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Each tag is the field number shifted left 3 bits, ORed with wire type 2
                        // (length-delimited); for example, ask gives 1 << 3 | 2 = 10, and a
                        // readTag result of 0 means end of input.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.ask_ = input.readBytes();
                            } else if (tag == 18) {
                                this.nsk_ = input.readBytes();
                            } else if (tag == 26) {
                                this.ovk_ = input.readBytes();
                            } else if (tag == 34) {
                                this.fromAmount_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                // The list may still be the frozen empty list from construction or
                                // clearing, so it is copied before the first append.
                                if (!this.shieldedSpends_.isModifiable()) {
                                    this.shieldedSpends_ = GeneratedMessageLite.mutableCopy(this.shieldedSpends_);
                                }
                                // Field 5 gives 5 << 3 | 2 = 42; each occurrence parses one nested
                                // spend message and appends it to the list.
                                this.shieldedSpends_.add(input.readMessage(GrpcAPI$SpendNoteTRC20.parser(), extensionRegistryLite));
                            } else if (tag == 50) {
                                if (!this.shieldedReceives_.isModifiable()) {
                                    this.shieldedReceives_ = GeneratedMessageLite.mutableCopy(this.shieldedReceives_);
                                }
                                this.shieldedReceives_.add(input.readMessage(GrpcAPI$ReceiveNote.parser(), extensionRegistryLite));
                            } else if (tag == 58) {
                                this.transparentToAddress_ = input.readBytes();
                            } else if (tag == 66) {
                                this.toAmount_ = input.readStringRequireUtf8();
                            } else if (tag == 74) {
                                this.shieldedTRC20ContractAddress_ = input.readBytes();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After the loop the switch breaks, and the method returns DEFAULT_INSTANCE
                // instead of this; the merged data is in this instance, not in the return value.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked check avoids taking the lock once PARSER
                // exists, and the second check inside the lock stops two threads from each
                // building one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$PrivateShieldedTRC20Parameters.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Builds the shared empty instance once when the class loads and freezes it, so its lists
        // can never be changed by a builder or by a clear call.
        GrpcAPI$PrivateShieldedTRC20Parameters defaultInstance = new GrpcAPI$PrivateShieldedTRC20Parameters();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static GrpcAPI$PrivateShieldedTRC20Parameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same parser that GET_PARSER creates, through getParserForType on the default
     * instance.
     */
    public static Parser<GrpcAPI$PrivateShieldedTRC20Parameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Every builder is seeded with DEFAULT_INSTANCE, so it starts from the frozen empty message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$PrivateShieldedTRC20Parameters, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$PrivateShieldedTRC20Parameters.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; NEW_BUILDER calls this constructor with null, and it
         * simply delegates to the no-argument constructor.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
