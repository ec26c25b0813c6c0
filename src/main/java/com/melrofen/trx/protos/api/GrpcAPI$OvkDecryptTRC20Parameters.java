/*
 * Holds a protobuf-lite message with two int64 block indexes, two byte-string fields and a
 * repeated UTF-8 string list, and converts it to and from the wire format. The static parse
 * methods pass the shared DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into
 * dynamicMethod to create a mutable instance, fill it through MERGE_FROM_STREAM and freeze it
 * through MAKE_IMMUTABLE. getSerializedSize and writeTo walk fields 1 to 5 in the same order and
 * skip zero or empty values, so their byte counts must stay in step. The nested builder starts
 * from DEFAULT_INSTANCE, and the private setters are reachable only from this class and that
 * builder.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$OvkDecryptTRC20Parameters extends GeneratedMessageLite<GrpcAPI$OvkDecryptTRC20Parameters, GrpcAPI$OvkDecryptTRC20Parameters.OvkDecryptTRC20ParametersBuilder> implements MessageLiteOrBuilder {
    /**
     * Each field number sets the tag that MERGE_FROM_STREAM matches, computed as number << 3 |
     * wire type: int64 field 1 gives 1<<3|0 = 8, and string field 5 gives 5<<3|2 = 42.
     */
    public static final int END_BLOCK_INDEX_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 5;
    public static final int OVK_FIELD_NUMBER = 3;
    /**
     * Created lazily in GET_PARSER under a class lock; volatile lets other threads see the fully
     * built parser once the null check fails.
     */
    private static volatile Parser<GrpcAPI$OvkDecryptTRC20Parameters> PARSER = null;
    public static final int SHIELDED_TRC20_CONTRACT_ADDRESS_FIELD_NUMBER = 4;
    public static final int START_BLOCK_INDEX_FIELD_NUMBER = 1;
    private long endBlockIndex_;
    private ByteString ovk_;
    private ByteString shieldedTRC20ContractAddress_;
    private long startBlockIndex_;
    /**
     * Shared empty prototype that every parse and builder starts from; it is frozen in the static
     * block below before any caller can reach it.
     */
    private static final GrpcAPI$OvkDecryptTRC20Parameters DEFAULT_INSTANCE = new GrpcAPI$OvkDecryptTRC20Parameters();
    /**
     * Only written in VISIT, where merging ORs in the other message's bits; nothing shown sets
     * individual bits.
     */
    private int bitField0_;
    /**
     * Starts as the shared empty list, which cannot be modified, so every mutator goes through
     * ensureEventsIsMutable to copy it first.
     */
    private Internal.ProtobufList<String> events_ = GeneratedMessageLite.emptyProtobufList();

    static {
        // Freezing runs MAKE_IMMUTABLE, which locks events_, so the shared default cannot be
        // altered through list mutators.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Both byte fields start as ByteString.EMPTY, so the getters never return null and VISIT,
     * which compares by reference against EMPTY, treats a fresh instance as unset.
     */
    private GrpcAPI$OvkDecryptTRC20Parameters() {
        ByteString byteString = ByteString.EMPTY;
        this.ovk_ = byteString;
        this.shieldedTRC20ContractAddress_ = byteString;
    }

    /**
     * Copies the list first if it is frozen, then appends every element of the iterable in order.
     */
    private void addAllEvents(Iterable<String> iterable) {
        ensureEventsIsMutable();
        AbstractMessageLite.addAll(iterable, this.events_);
    }

    /**
     * Null is rejected with throw null, which raises NullPointerException before the list is
     * copied or changed.
     */
    private void addEvents(String str) {
        if (str != null) {
            ensureEventsIsMutable();
            this.events_.add(str);
            return;
        }
        throw null;
    }

    /**
     * The UTF-8 check runs before anything is added, so invalid bytes never reach the list; the
     * element is stored as a decoded String, not as the bytes.
     */
    private void addEventsBytes(ByteString byteString) {
        if (byteString != null) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureEventsIsMutable();
            this.events_.add(byteString.toStringUtf8());
            return;
        }
        throw null;
    }

    private void clearEndBlockIndex() {
        this.endBlockIndex_ = 0L;
    }

    private void clearEvents() {
        this.events_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Resets to the default instance's value, which the private constructor set to
     * ByteString.EMPTY, so writeTo skips the field afterwards.
     */
    private void clearOvk() {
        this.ovk_ = getDefaultInstance().getOvk();
    }

    private void clearShieldedTRC20ContractAddress() {
        this.shieldedTRC20ContractAddress_ = getDefaultInstance().getShieldedTRC20ContractAddress();
    }

    private void clearStartBlockIndex() {
        this.startBlockIndex_ = 0L;
    }

    /**
     * mutableCopy swaps in a modifiable copy and leaves the frozen list untouched, since that list
     * may be shared with the default instance or a parsed message.
     */
    private void ensureEventsIsMutable() {
        if (this.events_.isModifiable()) {
            return;
        }
        this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static OvkDecryptTRC20ParametersBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the given message in, so only its non-zero,
     * non-empty fields and its events are carried over.
     */
    public static OvkDecryptTRC20ParametersBuilder newBuilder(GrpcAPI$OvkDecryptTRC20Parameters parameters) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(parameters);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can follow each other on one stream.
     */
    public static GrpcAPI$OvkDecryptTRC20Parameters parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * The parseFrom overloads differ only in the input source; the registry variants pass an
     * extension registry, the others do not.
     */
    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$OvkDecryptTRC20Parameters parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the lazily created PARSER through GET_PARSER in dynamicMethod.
     */
    public static Parser<GrpcAPI$OvkDecryptTRC20Parameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEndBlockIndex(long value) {
        this.endBlockIndex_ = value;
    }

    /**
     * Replaces the element at index i; an index outside 0 to size-1 makes the list's set call
     * throw.
     */
    private void setEvents(int i, String str) {
        if (str != null) {
            ensureEventsIsMutable();
            this.events_.set(i, str);
            return;
        }
        throw null;
    }

    private void setOvk(ByteString byteString) {
        if (byteString != null) {
            this.ovk_ = byteString;
            return;
        }
        throw null;
    }

    private void setShieldedTRC20ContractAddress(ByteString byteString) {
        if (byteString != null) {
            this.shieldedTRC20ContractAddress_ = byteString;
            return;
        }
        throw null;
    }

    private void setStartBlockIndex(long value) {
        this.startBlockIndex_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Set to true when the stream loop in MERGE_FROM_STREAM reaches tag 0 or a field that
        // skipField reports as ending the message.
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$OvkDecryptTRC20Parameters();
            // Always reports 1, so the message is treated as initialized without checking any
            // field.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the other fields are longs and ByteString values,
                // which cannot be changed in place.
                this.events_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new OvkDecryptTRC20ParametersBuilder((BuilderConstructorMarker) null);
            // Used by the library for merging and comparing: for each scalar the visitor gets
            // whether each side is non-default. For example, this startBlockIndex_ 0 and other 7
            // give flags false and true, so a merge visitor keeps 7.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$OvkDecryptTRC20Parameters other = (GrpcAPI$OvkDecryptTRC20Parameters) arg1;
                long startBlockIndex = this.startBlockIndex_;
                boolean hasStartBlockIndex = startBlockIndex != 0;
                long otherStartBlockIndex = other.startBlockIndex_;
                this.startBlockIndex_ = visitor.visitLong(hasStartBlockIndex, startBlockIndex, otherStartBlockIndex != 0, otherStartBlockIndex);
                long endBlockIndex = this.endBlockIndex_;
                boolean hasEndBlockIndex = endBlockIndex != 0;
                long otherEndBlockIndex = other.endBlockIndex_;
                this.endBlockIndex_ = visitor.visitLong(hasEndBlockIndex, endBlockIndex, otherEndBlockIndex != 0, otherEndBlockIndex);
                ByteString ovk = this.ovk_;
                ByteString empty = ByteString.EMPTY;
                boolean hasOvk = ovk != empty;
                ByteString otherOvk = other.ovk_;
                this.ovk_ = visitor.visitByteString(hasOvk, ovk, otherOvk != empty, otherOvk);
                ByteString contractAddress = this.shieldedTRC20ContractAddress_;
                boolean hasContractAddress = contractAddress != empty;
                ByteString otherContractAddress = other.shieldedTRC20ContractAddress_;
                this.shieldedTRC20ContractAddress_ = visitor.visitByteString(hasContractAddress, contractAddress, otherContractAddress != empty, otherContractAddress);
                this.events_ = visitor.visitList(this.events_, other.events_);
                // Presence bits are combined only when merging; other visitors leave bitField0_ as
                // it is.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Reads one tag per pass; tag 0 means the input has ended.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tags 8 and 16 are varint fields 1 and 2; 26 and 34 are
                            // length-delimited fields 3 and 4. A repeated scalar field overwrites
                            // the earlier value.
                            if (readTag == 8) {
                                this.startBlockIndex_ = codedInputStream.readInt64();
                            } else if (readTag == 16) {
                                this.endBlockIndex_ = codedInputStream.readInt64();
                            } else if (readTag == 26) {
                                this.ovk_ = codedInputStream.readBytes();
                            } else if (readTag == 34) {
                                this.shieldedTRC20ContractAddress_ = codedInputStream.readBytes();
                            } else if (readTag != 42) {
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                // The string is read and UTF-8 checked before the list is touched;
                                // the list is copied first because a new instance holds the frozen
                                // empty list.
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                if (!this.events_.isModifiable()) {
                                    this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
                                }
                                this.events_.add(readStringRequireUtf8);
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failures are wrapped in RuntimeException, carrying the partly
                        // filled message as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing ends by returning the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the second null test inside the lock stops two threads
                // from each building a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$OvkDecryptTRC20Parameters.class) {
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

    public long getEndBlockIndex() {
        return this.endBlockIndex_;
    }

    public String getEvents(int i) {
        return this.events_.get(i);
    }

    public ByteString getEventsBytes(int i) {
        return ByteString.copyFromUtf8(this.events_.get(i));
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    public List<String> getEventsList() {
        return this.events_;
    }

    public ByteString getOvk() {
        return this.ovk_;
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached result if there is one; -1 marks a size not yet computed.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        long startBlockIndex = this.startBlockIndex_;
        // Each field adds a tag byte plus its payload; for example startBlockIndex_ 300 adds 1 tag
        // byte and 2 varint bytes, 3 in all.
        int computeInt64Size = startBlockIndex != 0 ? 0 + CodedOutputStream.computeInt64Size(1, startBlockIndex) : 0;
        long endBlockIndex = this.endBlockIndex_;
        if (endBlockIndex != 0) {
            computeInt64Size += CodedOutputStream.computeInt64Size(2, endBlockIndex);
        }
        if (!this.ovk_.isEmpty()) {
            computeInt64Size += CodedOutputStream.computeBytesSize(3, this.ovk_);
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            computeInt64Size += CodedOutputStream.computeBytesSize(4, this.shieldedTRC20ContractAddress_);
        }
        // Event sizes are summed without tags, each being a length varint plus the UTF-8 bytes.
        int eventsSize = 0;
        for (int index = 0; index < this.events_.size(); index++) {
            eventsSize += CodedOutputStream.computeStringSizeNoTag(this.events_.get(index));
        }
        // Adds one byte per event for tag 42, which fits in a single varint byte. For events
        // ["ab", "c"]: (1+2)+(1+1) = 5, plus 2 tag bytes, giving 7.
        int size = computeInt64Size + eventsSize + (getEventsList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public ByteString getShieldedTRC20ContractAddress() {
        return this.shieldedTRC20ContractAddress_;
    }

    public long getStartBlockIndex() {
        return this.startBlockIndex_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The order and the skip rules must match getSerializedSize, because length-prefixed
        // output relies on that count matching the bytes written here.
        long startBlockIndex = this.startBlockIndex_;
        if (startBlockIndex != 0) {
            codedOutputStream.writeInt64(1, startBlockIndex);
        }
        long endBlockIndex = this.endBlockIndex_;
        if (endBlockIndex != 0) {
            codedOutputStream.writeInt64(2, endBlockIndex);
        }
        if (!this.ovk_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.ovk_);
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.shieldedTRC20ContractAddress_);
        }
        // Each event is written as its own field-5 record, in list order, which is how the parser
        // reads them back one by one.
        for (int i = 0; i < this.events_.size(); i++) {
            codedOutputStream.writeString(5, this.events_.get(i));
        }
    }

    /**
     * Builder whose instance is copied from DEFAULT_INSTANCE; NEW_BUILDER creates it through the
     * marker constructor.
     */
    public static final class OvkDecryptTRC20ParametersBuilder extends GeneratedMessageLite.Builder<GrpcAPI$OvkDecryptTRC20Parameters, OvkDecryptTRC20ParametersBuilder> implements MessageLiteOrBuilder {
        public OvkDecryptTRC20ParametersBuilder() {
            super(GrpcAPI$OvkDecryptTRC20Parameters.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; NEW_BUILDER passes null and this simply delegates to the
         * no-argument constructor.
         */
        public OvkDecryptTRC20ParametersBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
