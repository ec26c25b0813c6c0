/*
 * Models a shielded transfer as a protocol buffers lite message with seven wire fields: a
 * transparent sender address and amount, repeated spend and receive descriptions, a binding
 * signature, and a transparent recipient address and amount. The static parseFrom and
 * parseDelimitedFrom overloads pass the shared DEFAULT_INSTANCE to the library, which calls
 * dynamicMethod to create a fresh instance, fill it from the stream and freeze its lists. writeTo
 * and getSerializedSize walk the fields in the same order with the same skip rules, so the
 * reported size matches the bytes written. The private setters and list mutators change an
 * instance in place, copying a frozen list before touching it.
 */
package com.melrofen.trx.protos.contract;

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
import com.walletconnect.BuilderMarker;
import com.walletconnect.ReceiveDescriptionOrBuilder;
import com.walletconnect.ProtoMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * The type parameters tie the message to its builder so library code can return either without
 * casts; the class is final and its constructor private, so instances come only from
 * DEFAULT_INSTANCE, the parser or the builder.
 */
public final class ShieldContract$ShieldedTransferContract extends GeneratedMessageLite<ShieldContract$ShieldedTransferContract, ShieldContract$ShieldedTransferContract.ShieldedTransferContractBuilder> implements MessageLiteOrBuilder {
    public static final int BINDING_SIGNATURE_FIELD_NUMBER = 5;
    /**
     * Shared frozen empty message; every factory and parser starts from it, and the clear methods
     * read their byte-string defaults back from it.
     */
    private static final ShieldContract$ShieldedTransferContract DEFAULT_INSTANCE;
    public static final int FROM_AMOUNT_FIELD_NUMBER = 2;
    /**
     * Created lazily in GET_PARSER; volatile so a thread that sees a non-null value also sees a
     * fully built parser.
     */
    private static volatile Parser<ShieldContract$ShieldedTransferContract> PARSER = null;
    public static final int RECEIVE_DESCRIPTION_FIELD_NUMBER = 4;
    public static final int SPEND_DESCRIPTION_FIELD_NUMBER = 3;
    public static final int TO_AMOUNT_FIELD_NUMBER = 7;
    public static final int TRANSPARENT_FROM_ADDRESS_FIELD_NUMBER = 1;
    public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 6;
    /**
     * Only touched when merging, where the other message's bits are ORed in; no field here reads
     * or sets a bit, so presence of a singular field is judged by an empty or zero value instead.
     */
    private int bitField0_;
    private ByteString bindingSignature_;
    private long fromAmount_;
    /**
     * Starts as the library's shared empty list, which is not modifiable; each mutation path swaps
     * in a mutable copy first, and MAKE_IMMUTABLE freezes it again.
     */
    private Internal.ProtobufList<ShieldContract$ReceiveDescription> receiveDescription_;
    private Internal.ProtobufList<ShieldContract$SpendDescription> spendDescription_;
    private long toAmount_;
    private ByteString transparentFromAddress_;
    private ByteString transparentToAddress_;

    static {
        // Build the default instance and freeze it before anything can reach it, so parsers and
        // builders copying it never see a list that can still change.
        ShieldContract$ShieldedTransferContract defaultInstance = new ShieldContract$ShieldedTransferContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Holds a copy of the message being built, starting from DEFAULT_INSTANCE; it declares no
     * field methods of its own.
     */
    public static final class ShieldedTransferContractBuilder extends GeneratedMessageLite.Builder<ShieldContract$ShieldedTransferContract, ShieldedTransferContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; NEW_BUILDER calls this with null and gets the same
         * builder as the no-argument form.
         */
        public ShieldedTransferContractBuilder(BuilderMarker marker) {
            this();
        }

        public ShieldedTransferContractBuilder() {
            super(ShieldContract$ShieldedTransferContract.DEFAULT_INSTANCE);
        }
    }

    /**
     * Every byte-string field starts at the shared ByteString.EMPTY and each list at the library
     * empty list, while the amounts default to zero; the merge code in VISIT compares against
     * ByteString.EMPTY by reference, so these starting values are what it treats as unset.
     */
    private ShieldContract$ShieldedTransferContract() {
        ByteString byteString = ByteString.EMPTY;
        this.transparentFromAddress_ = byteString;
        this.spendDescription_ = GeneratedMessageLite.emptyProtobufList();
        this.receiveDescription_ = GeneratedMessageLite.emptyProtobufList();
        this.bindingSignature_ = byteString;
        this.transparentToAddress_ = byteString;
    }

    /**
     * AbstractMessageLite.addAll appends in iteration order; the list is made mutable first
     * because the default list and any list frozen by MAKE_IMMUTABLE reject changes.
     */
    private void addAllReceiveDescription(Iterable<? extends ShieldContract$ReceiveDescription> iterable) {
        ensureReceiveDescriptionIsMutable();
        AbstractMessageLite.addAll(iterable, this.receiveDescription_);
    }

    private void addAllSpendDescription(Iterable<? extends ShieldContract$SpendDescription> iterable) {
        ensureSpendDescriptionIsMutable();
        AbstractMessageLite.addAll(iterable, this.spendDescription_);
    }

    /**
     * The builder is built at call time, so later changes to it do not reach the stored element; i
     * must lie in 0..size or the list throws IndexOutOfBoundsException.
     */
    private void addReceiveDescription(int i, ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder receiveDescriptionBuilder) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(i, receiveDescriptionBuilder.build());
    }

    private void addSpendDescription(int i, ShieldContract$SpendDescription.SpendDescriptionBuilder spendDescriptionBuilder) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(i, spendDescriptionBuilder.build());
    }

    /**
     * Resets to the default instance's value, ByteString.EMPTY, so writeTo omits field 5
     * afterwards.
     */
    private void clearBindingSignature() {
        this.bindingSignature_ = getDefaultInstance().getBindingSignature();
    }

    /**
     * writeTo and getSerializedSize skip a zero amount, so a cleared amount writes no bytes.
     */
    private void clearFromAmount() {
        this.fromAmount_ = 0;
    }

    /**
     * Replaces rather than empties the list, so a list frozen by MAKE_IMMUTABLE is left unchanged
     * for anyone still holding it.
     */
    private void clearReceiveDescription() {
        this.receiveDescription_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSpendDescription() {
        this.spendDescription_ = GeneratedMessageLite.emptyProtobufList();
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
     * Copies only when the current list is frozen; once copied the list stays modifiable until
     * MAKE_IMMUTABLE, so a run of edits pays for one copy.
     */
    private void ensureReceiveDescriptionIsMutable() {
        if (!this.receiveDescription_.isModifiable()) {
            this.receiveDescription_ = GeneratedMessageLite.mutableCopy(this.receiveDescription_);
        }
    }

    private void ensureSpendDescriptionIsMutable() {
        if (!this.spendDescription_.isModifiable()) {
            this.spendDescription_ = GeneratedMessageLite.mutableCopy(this.spendDescription_);
        }
    }

    public static ShieldContract$ShieldedTransferContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * toBuilder on the default instance gives a builder over an empty message.
     */
    public static ShieldedTransferContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static ShieldContract$ShieldedTransferContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Parser<ShieldContract$ShieldedTransferContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Index must be in 0..size-1; later elements shift down by one.
     */
    private void removeReceiveDescription(int i) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.remove(i);
    }

    private void removeSpendDescription(int i) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.remove(i);
    }

    /**
     * Null is rejected; to unset the field pass ByteString.EMPTY or call clearBindingSignature.
     */
    private void setBindingSignature(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.bindingSignature_ = byteString;
    }

    private void setFromAmount(long value) {
        this.fromAmount_ = value;
    }

    /**
     * Replaces the element at i, which must already exist; the builder is built at call time.
     */
    private void setReceiveDescription(int i, ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder receiveDescriptionBuilder) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.set(i, receiveDescriptionBuilder.build());
    }

    private void setSpendDescription(int i, ShieldContract$SpendDescription.SpendDescriptionBuilder spendDescriptionBuilder) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.set(i, spendDescriptionBuilder.build());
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int readTag;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$ShieldedTransferContract();
            // Returning 1 reports the message as initialized, since no field here is required; the
            // matching SET case stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes both repeated lists in place; the singular fields already hold immutable
            // values.
            case MAKE_IMMUTABLE:
                this.spendDescription_.makeImmutable();
                this.receiveDescription_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ShieldedTransferContractBuilder(null);
            // arg0 is the visitor and arg1 the other message; each field's result is assigned back
            // to this one, so a merge updates this message in place.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ShieldContract$ShieldedTransferContract other = (ShieldContract$ShieldedTransferContract) arg1;
                // Each flag says whether that side counts as set: a byte string when it is not the
                // shared EMPTY instance, an amount when it is non-zero. Under a merge a set value
                // in other replaces this message's value and an unset one keeps it, so merging a
                // 3-byte address onto an empty one leaves the 3 bytes here.
                this.transparentFromAddress_ = visitor.visitByteString(this.transparentFromAddress_ != ByteString.EMPTY, this.transparentFromAddress_, other.transparentFromAddress_ != ByteString.EMPTY, other.transparentFromAddress_);
                this.fromAmount_ = visitor.visitLong(this.fromAmount_ != 0, this.fromAmount_, other.fromAmount_ != 0, other.fromAmount_);
                // Under a merge the visitor appends other's elements after this message's, so
                // lists grow rather than being replaced.
                this.spendDescription_ = visitor.visitList(this.spendDescription_, other.spendDescription_);
                this.receiveDescription_ = visitor.visitList(this.receiveDescription_, other.receiveDescription_);
                this.bindingSignature_ = visitor.visitByteString(this.bindingSignature_ != ByteString.EMPTY, this.bindingSignature_, other.bindingSignature_ != ByteString.EMPTY, other.bindingSignature_);
                this.transparentToAddress_ = visitor.visitByteString(this.transparentToAddress_ != ByteString.EMPTY, this.transparentToAddress_, other.transparentToAddress_ != ByteString.EMPTY, other.transparentToAddress_);
                this.toAmount_ = visitor.visitLong(this.toAmount_ != 0, this.toAmount_, other.toAmount_ != 0, other.toAmount_);
                // Presence bits are combined only under the merge visitor; other visitors leave
                // bitField0_ alone.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            // arg0 is the input and arg1 the registry passed on to nested message parsers; the
            // loop reads one tag per pass until end of input or an end-group tag stops it.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        readTag = codedInputStream.readTag();
                        // A tag of 0 means end of input, which ends the loop normally.
                        if (readTag != 0) {
                            // Each tag is the field number times eight plus the wire type: 10 is
                            // field 1 length-delimited (1*8+2), 16 is field 2 varint (2*8+0), 26,
                            // 34, 42 and 50 are fields 3 to 6 length-delimited, and 56 is field 7
                            // varint.
                            if (readTag == 10) {
                                // A repeated occurrence of a singular field overwrites the earlier
                                // value, so the last one in the input wins.
                                this.transparentFromAddress_ = codedInputStream.readBytes();
                            } else if (readTag == 16) {
                                this.fromAmount_ = codedInputStream.readInt64();
                            } else if (readTag == 26) {
                                // Same copy-on-write step as ensureSpendDescriptionIsMutable, done
                                // inline before each nested spend message is appended in input
                                // order.
                                if (!this.spendDescription_.isModifiable()) {
                                    this.spendDescription_ = GeneratedMessageLite.mutableCopy(this.spendDescription_);
                                }
                                this.spendDescription_.add(codedInputStream.readMessage(ShieldContract$SpendDescription.parser(), extensionRegistryLite));
                            } else if (readTag == 34) {
                                if (!this.receiveDescription_.isModifiable()) {
                                    this.receiveDescription_ = GeneratedMessageLite.mutableCopy(this.receiveDescription_);
                                }
                                this.receiveDescription_.add(codedInputStream.readMessage(ShieldContract$ReceiveDescription.parser(), extensionRegistryLite));
                            } else if (readTag == 42) {
                                this.bindingSignature_ = codedInputStream.readBytes();
                            } else if (readTag == 50) {
                                this.transparentToAddress_ = codedInputStream.readBytes();
                            } else if (readTag != 56) {
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                this.toAmount_ = codedInputStream.readInt64();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in unchecked exceptions so they can pass
                        // through dynamicMethod, which declares none; the partly filled message
                        // rides along as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException first, so
                        // callers see one exception type holding the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check keeps the common path
                // lock-free, and the second check inside the lock stops two threads each building
                // a parser.
                if (PARSER == null) {
                    synchronized (ShieldContract$ShieldedTransferContract.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE; the parse result is the
        // mutated this, not the value returned here.
        return DEFAULT_INSTANCE;
    }

    public ByteString getBindingSignature() {
        return this.bindingSignature_;
    }

    public long getFromAmount() {
        return this.fromAmount_;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0..count-1.
     */
    public ShieldContract$ReceiveDescription getReceiveDescription(int i) {
        return this.receiveDescription_.get(i);
    }

    public int getReceiveDescriptionCount() {
        return this.receiveDescription_.size();
    }

    public List<ShieldContract$ReceiveDescription> getReceiveDescriptionList() {
        // Returns the stored list itself, not a copy; after MAKE_IMMUTABLE it rejects changes.
        return this.receiveDescription_;
    }

    public ReceiveDescriptionOrBuilder getReceiveDescriptionOrBuilder(int i) {
        return this.receiveDescription_.get(i);
    }

    public List<? extends ReceiveDescriptionOrBuilder> getReceiveDescriptionOrBuilderList() {
        return this.receiveDescription_;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the cached result is returned on later calls without
        // walking the lists again.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each singular field counts only when non-default, matching the checks in writeTo, since
        // the two must agree byte for byte.
        int size = !this.transparentFromAddress_.isEmpty() ? CodedOutputStream.computeBytesSize(1, this.transparentFromAddress_) + 0 : 0;
        long fromAmount = this.fromAmount_;
        if (fromAmount != 0) {
            // Tag plus varint: fromAmount 5 costs 1 + 1 = 2 bytes, 300 costs 1 + 2 = 3, and any
            // negative amount costs 1 + 10 = 11 because int64 varints sign-extend to 64 bits.
            size += CodedOutputStream.computeInt64Size(2, fromAmount);
        }
        // Each element costs its tag, a length varint and its own serialized size; an empty list
        // adds nothing.
        for (int i2 = 0; i2 < this.spendDescription_.size(); i2++) {
            size += CodedOutputStream.computeMessageSize(3, this.spendDescription_.get(i2));
        }
        for (int i3 = 0; i3 < this.receiveDescription_.size(); i3++) {
            size += CodedOutputStream.computeMessageSize(4, this.receiveDescription_.get(i3));
        }
        if (!this.bindingSignature_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(5, this.bindingSignature_);
        }
        if (!this.transparentToAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(6, this.transparentToAddress_);
        }
        long toAmount = this.toAmount_;
        if (toAmount != 0) {
            size += CodedOutputStream.computeInt64Size(7, toAmount);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public ShieldContract$SpendDescription getSpendDescription(int i) {
        return this.spendDescription_.get(i);
    }

    public int getSpendDescriptionCount() {
        return this.spendDescription_.size();
    }

    public List<ShieldContract$SpendDescription> getSpendDescriptionList() {
        return this.spendDescription_;
    }

    /**
     * The element type serves as its own read-only view, so the stored element is returned
     * directly.
     */
    public ProtoMessageOrBuilder getSpendDescriptionOrBuilder(int i) {
        return this.spendDescription_.get(i);
    }

    public List<? extends ProtoMessageOrBuilder> getSpendDescriptionOrBuilderList() {
        return this.spendDescription_;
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

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.transparentFromAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.transparentFromAddress_);
        }
        long fromAmount = this.fromAmount_;
        if (fromAmount != 0) {
            codedOutputStream.writeInt64(2, fromAmount);
        }
        // Repeated messages are written one tag per element in list order, which MERGE_FROM_STREAM
        // reads back in the same order.
        for (int i = 0; i < this.spendDescription_.size(); i++) {
            codedOutputStream.writeMessage(3, this.spendDescription_.get(i));
        }
        for (int i2 = 0; i2 < this.receiveDescription_.size(); i2++) {
            codedOutputStream.writeMessage(4, this.receiveDescription_.get(i2));
        }
        if (!this.bindingSignature_.isEmpty()) {
            codedOutputStream.writeBytes(5, this.bindingSignature_);
        }
        if (!this.transparentToAddress_.isEmpty()) {
            codedOutputStream.writeBytes(6, this.transparentToAddress_);
        }
        long toAmount = this.toAmount_;
        if (toAmount != 0) {
            codedOutputStream.writeInt64(7, toAmount);
        }
    }

    /**
     * Starts from an empty builder and merges the prototype in, so its set singular values and its
     * list elements land in the builder's message.
     */
    public static ShieldedTransferContractBuilder newBuilder(ShieldContract$ShieldedTransferContract prototype) {
        return ((ShieldedTransferContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static ShieldContract$ShieldedTransferContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    /**
     * Unlike the builder overloads this stores the given message itself and rejects null before
     * the list is touched.
     */
    private void addReceiveDescription(int i, ShieldContract$ReceiveDescription description) {
        Objects.requireNonNull(description);
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(i, description);
    }

    private void addSpendDescription(int i, ShieldContract$SpendDescription description) {
        Objects.requireNonNull(description);
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(i, description);
    }

    private void setReceiveDescription(int i, ShieldContract$ReceiveDescription description) {
        Objects.requireNonNull(description);
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.set(i, description);
    }

    private void setSpendDescription(int i, ShieldContract$SpendDescription description) {
        Objects.requireNonNull(description);
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.set(i, description);
    }

    /**
     * Appends at the end; the builder is built now, so later edits to it are not seen.
     */
    private void addReceiveDescription(ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder receiveDescriptionBuilder) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(receiveDescriptionBuilder.build());
    }

    private void addSpendDescription(ShieldContract$SpendDescription.SpendDescriptionBuilder spendDescriptionBuilder) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(spendDescriptionBuilder.build());
    }

    private void addReceiveDescription(ShieldContract$ReceiveDescription description) {
        Objects.requireNonNull(description);
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(description);
    }

    private void addSpendDescription(ShieldContract$SpendDescription description) {
        Objects.requireNonNull(description);
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(description);
    }

    /**
     * The registry is handed down to nested spend and receive parsing through MERGE_FROM_STREAM.
     */
    public static ShieldContract$ShieldedTransferContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$ShieldedTransferContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }
}
