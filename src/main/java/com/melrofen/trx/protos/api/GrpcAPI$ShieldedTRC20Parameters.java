/*
 * Holds one protocol-buffers message on the protobuf-lite runtime: two repeated sub-message lists
 * (spend and receive descriptions), two byte fields and two UTF-8 string fields. The runtime
 * drives the class through dynamicMethod, which creates instances, merges two messages in VISIT,
 * reads wire bytes in MERGE_FROM_STREAM and freezes the lists in MAKE_IMMUTABLE. getSerializedSize
 * and writeTo produce the wire form and leave out every empty field. One frozen DEFAULT_INSTANCE
 * is the starting point for every parser and builder. The private list mutators copy a list before
 * its first change, so shared or frozen lists are not altered in place.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.contract.ShieldContract$ReceiveDescription;
import com.melrofen.trx.protos.contract.ShieldContract$SpendDescription;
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
import com.walletconnect.ReceiveDescriptionOrBuilder;
import com.walletconnect.ProtoMessageOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Each FIELD_NUMBER constant below must agree with the tag tests in MERGE_FROM_STREAM and the
 * numbers passed in getSerializedSize and writeTo, because those places use literal numbers rather
 * than the constants.
 */
public final class GrpcAPI$ShieldedTRC20Parameters extends GeneratedMessageLite<GrpcAPI$ShieldedTRC20Parameters, GrpcAPI$ShieldedTRC20Parameters.Builder> implements MessageLiteOrBuilder {
    public static final int BINDING_SIGNATURE_FIELD_NUMBER = 3;
    public static final int MESSAGE_HASH_FIELD_NUMBER = 4;
    public static final int PARAMETER_TYPE_FIELD_NUMBER = 6;
    /**
     * Created lazily in GET_PARSER. It is volatile so the double-checked locking there publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$ShieldedTRC20Parameters> PARSER = null;
    public static final int RECEIVE_DESCRIPTION_FIELD_NUMBER = 2;
    public static final int SPEND_DESCRIPTION_FIELD_NUMBER = 1;
    public static final int TRIGGER_CONTRACT_INPUT_FIELD_NUMBER = 5;
    /**
     * Prototype with every field empty. getDefaultInstance, newBuilder, parser and every static
     * parse method start from it, so after the static block freezes it, it must stay unchanged.
     */
    private static final GrpcAPI$ShieldedTRC20Parameters DEFAULT_INSTANCE = new GrpcAPI$ShieldedTRC20Parameters();
    /**
     * Changed only when VISIT runs with the merge visitor, which ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * Starts as the library's shared immutable empty list. The first add, set or remove swaps in a
     * private mutable copy through ensureSpendDescriptionIsMutable.
     */
    private Internal.ProtobufList<ShieldContract$SpendDescription> spendDescription_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<ShieldContract$ReceiveDescription> receiveDescription_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * An empty value means absent. writeTo and getSerializedSize skip the field, and parsing
     * leaves it EMPTY when tag 26 never appears, so an empty field round-trips unchanged.
     */
    private ByteString bindingSignature_ = ByteString.EMPTY;
    private ByteString messageHash_ = ByteString.EMPTY;
    /**
     * Strings follow the same rule as the byte fields: "" is not written, and a message without
     * tag 42 parses back to "".
     */
    private String triggerContractInput_ = "";
    private String parameterType_ = "";

    static {
        // Runs MAKE_IMMUTABLE on the prototype so that anything built or parsed from it cannot
        // modify its shared lists.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Appends the elements in iteration order after any existing ones. It makes the list mutable
     * first, because the list may still be the shared empty one.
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
     * Inserts at position i and shifts later elements right. i must lie between 0 and the current
     * size, or the list throws IndexOutOfBoundsException.
     */
    private void addReceiveDescription(int i, ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder receiveDescriptionBuilder) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(i, receiveDescriptionBuilder.build());
    }

    /**
     * The null check runs before the copy, so a rejected null leaves the list exactly as it was.
     */
    private void addReceiveDescription(int i, ShieldContract$ReceiveDescription shieldContract$ReceiveDescription) {
        Objects.requireNonNull(shieldContract$ReceiveDescription);
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(i, shieldContract$ReceiveDescription);
    }

    private void addReceiveDescription(ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder receiveDescriptionBuilder) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(receiveDescriptionBuilder.build());
    }

    private void addReceiveDescription(ShieldContract$ReceiveDescription shieldContract$ReceiveDescription) {
        Objects.requireNonNull(shieldContract$ReceiveDescription);
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.add(shieldContract$ReceiveDescription);
    }

    private void addSpendDescription(int i, ShieldContract$SpendDescription.SpendDescriptionBuilder spendDescriptionBuilder) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(i, spendDescriptionBuilder.build());
    }

    private void addSpendDescription(int i, ShieldContract$SpendDescription shieldContract$SpendDescription) {
        Objects.requireNonNull(shieldContract$SpendDescription);
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(i, shieldContract$SpendDescription);
    }

    private void addSpendDescription(ShieldContract$SpendDescription.SpendDescriptionBuilder spendDescriptionBuilder) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(spendDescriptionBuilder.build());
    }

    private void addSpendDescription(ShieldContract$SpendDescription shieldContract$SpendDescription) {
        Objects.requireNonNull(shieldContract$SpendDescription);
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.add(shieldContract$SpendDescription);
    }

    /**
     * Resets to the default instance's value, ByteString.EMPTY, so the field drops out of the
     * serialized form.
     */
    private void clearBindingSignature() {
        this.bindingSignature_ = getDefaultInstance().getBindingSignature();
    }

    private void clearMessageHash() {
        this.messageHash_ = getDefaultInstance().getMessageHash();
    }

    private void clearParameterType() {
        this.parameterType_ = getDefaultInstance().getParameterType();
    }

    /**
     * Replaces the list instead of emptying it in place. A list obtained earlier from
     * getReceiveDescriptionList keeps its elements.
     */
    private void clearReceiveDescription() {
        this.receiveDescription_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSpendDescription() {
        this.spendDescription_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTriggerContractInput() {
        this.triggerContractInput_ = getDefaultInstance().getTriggerContractInput();
    }

    /**
     * isModifiable is false for the shared empty list and for any list frozen by MAKE_IMMUTABLE.
     * mutableCopy gives this message its own list holding the same elements, so no other message
     * sees the change.
     */
    private void ensureReceiveDescriptionIsMutable() {
        if (this.receiveDescription_.isModifiable()) {
            return;
        }
        this.receiveDescription_ = GeneratedMessageLite.mutableCopy(this.receiveDescription_);
    }

    private void ensureSpendDescriptionIsMutable() {
        if (this.spendDescription_.isModifiable()) {
            return;
        }
        this.spendDescription_ = GeneratedMessageLite.mutableCopy(this.spendDescription_);
    }

    public static GrpcAPI$ShieldedTRC20Parameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder whose message starts as a copy of the empty prototype.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the given message into a fresh builder by merging. Its lists are appended to the
     * empty ones, and its non-empty scalars replace the defaults.
     */
    public static Builder newBuilder(GrpcAPI$ShieldedTRC20Parameters grpcAPI$ShieldedTRC20Parameters) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$ShieldedTRC20Parameters);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. This lets several messages
     * sit back to back in one stream.
     */
    public static GrpcAPI$ShieldedTRC20Parameters parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * All parseFrom overloads hand the source to the runtime together with DEFAULT_INSTANCE, which
     * supplies the type to build. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$ShieldedTRC20Parameters parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ShieldedTRC20Parameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Goes through GET_PARSER, so every call returns the same lazily created parser.
     */
    public static Parser<GrpcAPI$ShieldedTRC20Parameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes the element at i and shifts later ones left. An index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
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
     * Any non-null ByteString is accepted. An empty one behaves the same as clearBindingSignature
     * when the message is written.
     */
    private void setBindingSignature(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.bindingSignature_ = byteString;
    }

    private void setMessageHash(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.messageHash_ = byteString;
    }

    private void setParameterType(String str) {
        Objects.requireNonNull(str);
        this.parameterType_ = str;
    }

    /**
     * Checks the bytes are valid UTF-8 before decoding them. Invalid input throws
     * IllegalArgumentException and leaves parameterType_ unchanged.
     */
    private void setParameterTypeBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.parameterType_ = byteString.toStringUtf8();
    }

    /**
     * Calls build() on the builder and stores the result. Later changes to that builder do not
     * reach this list.
     */
    private void setReceiveDescription(int i, ShieldContract$ReceiveDescription.ReceiveDescriptionBuilder receiveDescriptionBuilder) {
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.set(i, receiveDescriptionBuilder.build());
    }

    private void setReceiveDescription(int i, ShieldContract$ReceiveDescription shieldContract$ReceiveDescription) {
        Objects.requireNonNull(shieldContract$ReceiveDescription);
        ensureReceiveDescriptionIsMutable();
        this.receiveDescription_.set(i, shieldContract$ReceiveDescription);
    }

    private void setSpendDescription(int i, ShieldContract$SpendDescription.SpendDescriptionBuilder spendDescriptionBuilder) {
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.set(i, spendDescriptionBuilder.build());
    }

    private void setSpendDescription(int i, ShieldContract$SpendDescription shieldContract$SpendDescription) {
        Objects.requireNonNull(shieldContract$SpendDescription);
        ensureSpendDescriptionIsMutable();
        this.spendDescription_.set(i, shieldContract$SpendDescription);
    }

    private void setTriggerContractInput(String str) {
        Objects.requireNonNull(str);
        this.triggerContractInput_ = str;
    }

    private void setTriggerContractInputBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.triggerContractInput_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object objArg1, Object objArg2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$ShieldedTRC20Parameters();
            // The message has no required fields, so its initialized state is reported as 1 (true)
            // without checking anything, and the store request is ignored.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two lists need freezing. The ByteString and String fields are immutable
            // values already.
            case MAKE_IMMUTABLE:
                this.spendDescription_.makeImmutable();
                this.receiveDescription_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                // Merges objArg2 into this message. With the merge visitor the lists are appended,
                // and each scalar is replaced only when the other side's flag is true. For
                // example, merging a message whose parameterType_ is "x" into one holding "y"
                // gives "x", while merging one with "" keeps "y".
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) objArg1;
                GrpcAPI$ShieldedTRC20Parameters grpcAPI$ShieldedTRC20Parameters = (GrpcAPI$ShieldedTRC20Parameters) objArg2;
                this.spendDescription_ = visitor.visitList(this.spendDescription_, grpcAPI$ShieldedTRC20Parameters.spendDescription_);
                this.receiveDescription_ = visitor.visitList(this.receiveDescription_, grpcAPI$ShieldedTRC20Parameters.receiveDescription_);
                // The set flag for byte fields is a reference comparison with the shared
                // ByteString.EMPTY, not an isEmpty call.
                ByteString byteString = this.bindingSignature_;
                ByteString byteString2 = ByteString.EMPTY;
                this.bindingSignature_ = visitor.visitByteString(byteString != byteString2, byteString, grpcAPI$ShieldedTRC20Parameters.bindingSignature_ != byteString2, grpcAPI$ShieldedTRC20Parameters.bindingSignature_);
                ByteString byteString3 = this.messageHash_;
                this.messageHash_ = visitor.visitByteString(byteString3 != byteString2, byteString3, grpcAPI$ShieldedTRC20Parameters.messageHash_ != byteString2, grpcAPI$ShieldedTRC20Parameters.messageHash_);
                this.triggerContractInput_ = visitor.visitString(!this.triggerContractInput_.isEmpty(), this.triggerContractInput_, !grpcAPI$ShieldedTRC20Parameters.triggerContractInput_.isEmpty(), grpcAPI$ShieldedTRC20Parameters.triggerContractInput_);
                this.parameterType_ = visitor.visitString(!this.parameterType_.isEmpty(), this.parameterType_, !grpcAPI$ShieldedTRC20Parameters.parameterType_.isEmpty(), grpcAPI$ShieldedTRC20Parameters.parameterType_);
                // Bits are combined only for a real merge. Other visitors leave bitField0_ as it
                // is.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= grpcAPI$ShieldedTRC20Parameters.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) objArg1;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) objArg2;
                // z becomes true when input ends or skipField reports a group end, and that ends
                // the loop.
                boolean z = false;
                while (!z) {
                    try {
                        // A tag packs the field number and wire type as (field << 3) | type.
                        // Length-delimited fields use type 2, so field 1 gives 1*8+2 = 10, field 2
                        // gives 18, and so on up to field 6 at 50.
                        int tag = codedInputStream.readTag();
                        // readTag returns 0 at the end of the input, which ends a normal parse.
                        if (tag == 0) {
                            z = true;
                        } else if (tag == 10) {
                            // Each repeated occurrence of tag 10 adds one element. The list is
                            // copied first when it is still the shared or frozen one.
                            if (!this.spendDescription_.isModifiable()) {
                                this.spendDescription_ = GeneratedMessageLite.mutableCopy(this.spendDescription_);
                            }
                            this.spendDescription_.add((ShieldContract$SpendDescription) codedInputStream.readMessage(ShieldContract$SpendDescription.parser(), extensionRegistryLite));
                        } else if (tag == 18) {
                            if (!this.receiveDescription_.isModifiable()) {
                                this.receiveDescription_ = GeneratedMessageLite.mutableCopy(this.receiveDescription_);
                            }
                            this.receiveDescription_.add((ShieldContract$ReceiveDescription) codedInputStream.readMessage(ShieldContract$ReceiveDescription.parser(), extensionRegistryLite));
                        } else if (tag == 26) {
                            // For a singular field that appears more than once, the last value
                            // read wins.
                            this.bindingSignature_ = codedInputStream.readBytes();
                        } else if (tag == 34) {
                            this.messageHash_ = codedInputStream.readBytes();
                        } else if (tag == 42) {
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException instead of replacing bad bytes.
                            this.triggerContractInput_ = codedInputStream.readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.parameterType_ = codedInputStream.readStringRequireUtf8();
                        } else if (!codedInputStream.skipField(tag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions cannot leave this method, so they are wrapped in
                        // RuntimeException with the partly filled message attached through
                        // setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain IOException is turned into InvalidProtocolBufferException first,
                        // so both failure paths carry the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM has no return of its own. When its loop ends it falls through to
            // this case and returns DEFAULT_INSTANCE, and the parsed data stays in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read avoids synchronizing once PARSER
                // exists, and the second read inside the lock stops two threads from each creating
                // one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$ShieldedTRC20Parameters.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getBindingSignature() {
        return this.bindingSignature_;
    }

    public ByteString getMessageHash() {
        return this.messageHash_;
    }

    public String getParameterType() {
        return this.parameterType_;
    }

    /**
     * Encodes the string on each call, so every call allocates a new ByteString.
     */
    public ByteString getParameterTypeBytes() {
        return ByteString.copyFromUtf8(this.parameterType_);
    }

    public ShieldContract$ReceiveDescription getReceiveDescription(int i) {
        return this.receiveDescription_.get(i);
    }

    public int getReceiveDescriptionCount() {
        return this.receiveDescription_.size();
    }

    /**
     * Returns the backing list itself, not a copy. Once the message is frozen, any attempt to
     * modify this list throws UnsupportedOperationException.
     */
    public List<ShieldContract$ReceiveDescription> getReceiveDescriptionList() {
        return this.receiveDescription_;
    }

    public ReceiveDescriptionOrBuilder getReceiveDescriptionOrBuilder(int i) {
        return this.receiveDescription_.get(i);
    }

    public List<? extends ReceiveDescriptionOrBuilder> getReceiveDescriptionOrBuilderList() {
        return this.receiveDescription_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // The runtime uses -1 to mean not yet computed. Caching the size is correct only because a
        // frozen message no longer changes.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each element costs a tag byte, a varint length and its own size. A spend description of
        // 100 bytes adds 1 + 1 + 100 = 102.
        for (int i3 = 0; i3 < this.spendDescription_.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(1, this.spendDescription_.get(i3));
        }
        for (int i4 = 0; i4 < this.receiveDescription_.size(); i4++) {
            i2 += CodedOutputStream.computeMessageSize(2, this.receiveDescription_.get(i4));
        }
        // Empty byte fields are skipped here just as in writeTo. A 64-byte binding signature adds
        // 1 tag byte + 1 length byte + 64 = 66.
        if (!this.bindingSignature_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(3, this.bindingSignature_);
        }
        if (!this.messageHash_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(4, this.messageHash_);
        }
        if (!this.triggerContractInput_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(5, getTriggerContractInput());
        }
        if (!this.parameterType_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(6, getParameterType());
        }
        this.memoizedSerializedSize = i2;
        return i2;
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

    public ProtoMessageOrBuilder getSpendDescriptionOrBuilder(int i) {
        return this.spendDescription_.get(i);
    }

    public List<? extends ProtoMessageOrBuilder> getSpendDescriptionOrBuilderList() {
        return this.spendDescription_;
    }

    public String getTriggerContractInput() {
        return this.triggerContractInput_;
    }

    public ByteString getTriggerContractInputBytes() {
        return ByteString.copyFromUtf8(this.triggerContractInput_);
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order, and each condition matches
        // getSerializedSize exactly. Length prefixes computed from that size would be wrong if the
        // two methods disagreed.
        for (int i = 0; i < this.spendDescription_.size(); i++) {
            codedOutputStream.writeMessage(1, this.spendDescription_.get(i));
        }
        for (int i2 = 0; i2 < this.receiveDescription_.size(); i2++) {
            codedOutputStream.writeMessage(2, this.receiveDescription_.get(i2));
        }
        if (!this.bindingSignature_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.bindingSignature_);
        }
        if (!this.messageHash_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.messageHash_);
        }
        if (!this.triggerContractInput_.isEmpty()) {
            codedOutputStream.writeString(5, getTriggerContractInput());
        }
        // The last field ends the method early when it is empty, which has the same effect as the
        // guarded writes above it.
        if (this.parameterType_.isEmpty()) {
            return;
        }
        codedOutputStream.writeString(6, getParameterType());
    }

    /**
     * Builder with no setters of its own. It starts from DEFAULT_INSTANCE, and the base class
     * supplies build and mergeFrom.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$ShieldedTRC20Parameters, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored. NEW_BUILDER passes null here, and the call ends up the
         * same as the no-argument constructor.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }

        public Builder() {
            super(GrpcAPI$ShieldedTRC20Parameters.DEFAULT_INSTANCE);
        }
    }

    /**
     * Private so that new instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or the
     * parser, all of which start with empty fields.
     */
    private GrpcAPI$ShieldedTRC20Parameters() {
    }
}
