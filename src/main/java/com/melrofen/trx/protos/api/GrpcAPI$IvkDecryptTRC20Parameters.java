/*
 * Holds a protobuf-lite message made of two int64 block indexes, four byte-string fields and a
 * repeated list of UTF-8 strings, and converts it to and from the protobuf wire format. Field
 * values change through the private setters, which the static access methods expose, through
 * stream parsing, or through merging. The static parseFrom overloads hand DEFAULT_INSTANCE to the
 * library, which calls dynamicMethod to create a fresh instance and fill it in the
 * MERGE_FROM_STREAM case. writeTo and getSerializedSize must agree: both skip fields that hold
 * zero or an empty value, and both handle the fields in field-number order.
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

/**
 * Message type whose generic parameters tie it to its own builder class, so the library's parse
 * and build helpers return this type without casts.
 */
public final class GrpcAPI$IvkDecryptTRC20Parameters extends GeneratedMessageLite<GrpcAPI$IvkDecryptTRC20Parameters, GrpcAPI$IvkDecryptTRC20Parameters.IvkDecryptTRC20ParametersBuilder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers. Each one, shifted left by three and combined with the wire type, gives
     * the tag values checked in MERGE_FROM_STREAM.
     */
    public static final int AK_FIELD_NUMBER = 5;
    private static final GrpcAPI$IvkDecryptTRC20Parameters DEFAULT_INSTANCE;
    public static final int END_BLOCK_INDEX_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 7;
    public static final int IVK_FIELD_NUMBER = 4;
    public static final int NK_FIELD_NUMBER = 6;
    /**
     * Created on first request in the GET_PARSER case. It is volatile so that the double-checked
     * lock there publishes a fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$IvkDecryptTRC20Parameters> PARSER = null;
    public static final int SHIELDED_TRC20_CONTRACT_ADDRESS_FIELD_NUMBER = 3;
    public static final int START_BLOCK_INDEX_FIELD_NUMBER = 1;
    /**
     * Not set by any setter here; merging through the merge visitor ORs the other message's bits
     * into it.
     */
    private int bitField0_;
    private long endBlockIndex_;
    private ByteString shieldedTRC20ContractAddress_ = ByteString.EMPTY;
    private long startBlockIndex_;
    private ByteString ivk_ = ByteString.EMPTY;
    private ByteString ak_ = ByteString.EMPTY;
    private ByteString nk_ = ByteString.EMPTY;
    /**
     * Starts as the library's shared empty list, which cannot be modified, so every mutator must
     * copy it first through ensureEventsIsMutable.
     */
    private Internal.ProtobufList<String> events_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$IvkDecryptTRC20Parameters() {
    }

    /**
     * Static forwarding methods, one for each private mutator, let code outside this class change
     * a message instance. Each passes its arguments through unchanged, so the null checks live in
     * the target setters.
     */
    public static void access$88000(GrpcAPI$IvkDecryptTRC20Parameters parameters, long value) {
        parameters.setStartBlockIndex(value);
    }

    public static void access$88100(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearStartBlockIndex();
    }

    public static void access$88200(GrpcAPI$IvkDecryptTRC20Parameters parameters, long value) {
        parameters.setEndBlockIndex(value);
    }

    public static void access$88300(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearEndBlockIndex();
    }

    public static void access$88400(GrpcAPI$IvkDecryptTRC20Parameters parameters, ByteString value) {
        parameters.setShieldedTRC20ContractAddress(value);
    }

    public static void access$88500(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearShieldedTRC20ContractAddress();
    }

    public static void access$88600(GrpcAPI$IvkDecryptTRC20Parameters parameters, ByteString value) {
        parameters.setIvk(value);
    }

    public static void access$88700(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearIvk();
    }

    public static void access$88800(GrpcAPI$IvkDecryptTRC20Parameters parameters, ByteString value) {
        parameters.setAk(value);
    }

    public static void access$88900(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearAk();
    }

    public static void access$89000(GrpcAPI$IvkDecryptTRC20Parameters parameters, ByteString value) {
        parameters.setNk(value);
    }

    public static void access$89100(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearNk();
    }

    public static void access$89200(GrpcAPI$IvkDecryptTRC20Parameters parameters, int index, String value) {
        parameters.setEvents(index, value);
    }

    public static void access$89300(GrpcAPI$IvkDecryptTRC20Parameters parameters, String value) {
        parameters.addEvents(value);
    }

    /**
     * The raw Iterable is passed to a method that expects strings; the list elements are not
     * type-checked at this point.
     */
    public static void access$89400(GrpcAPI$IvkDecryptTRC20Parameters parameters, Iterable values) {
        parameters.addAllEvents(values);
    }

    public static void access$89500(GrpcAPI$IvkDecryptTRC20Parameters parameters) {
        parameters.clearEvents();
    }

    public static void access$89600(GrpcAPI$IvkDecryptTRC20Parameters parameters, ByteString value) {
        parameters.addEventsBytes(value);
    }

    public long getStartBlockIndex() {
        return this.startBlockIndex_;
    }

    private void setStartBlockIndex(long value) {
        this.startBlockIndex_ = value;
    }

    private void clearStartBlockIndex() {
        this.startBlockIndex_ = 0;
    }

    public long getEndBlockIndex() {
        return this.endBlockIndex_;
    }

    private void setEndBlockIndex(long value) {
        this.endBlockIndex_ = value;
    }

    private void clearEndBlockIndex() {
        this.endBlockIndex_ = 0;
    }

    public ByteString getShieldedTRC20ContractAddress() {
        return this.shieldedTRC20ContractAddress_;
    }

    /**
     * Rejects null with a NullPointerException instead of storing it. writeTo and
     * getSerializedSize call isEmpty on this field and would fail on null. The ivk, ak and nk
     * setters follow the same rule.
     */
    private void setShieldedTRC20ContractAddress(ByteString value) {
        if (value != null) {
            this.shieldedTRC20ContractAddress_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearShieldedTRC20ContractAddress() {
        // Resets to the value held by the immutable default instance. That is the initial
        // ByteString.EMPTY, which keeps the reference comparisons in VISIT treating the field as
        // unset.
        this.shieldedTRC20ContractAddress_ = getDefaultInstance().getShieldedTRC20ContractAddress();
    }

    public ByteString getIvk() {
        return this.ivk_;
    }

    private void setIvk(ByteString value) {
        if (value != null) {
            this.ivk_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearIvk() {
        this.ivk_ = getDefaultInstance().getIvk();
    }

    public ByteString getAk() {
        return this.ak_;
    }

    private void setAk(ByteString value) {
        if (value != null) {
            this.ak_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAk() {
        this.ak_ = getDefaultInstance().getAk();
    }

    public ByteString getNk() {
        return this.nk_;
    }

    private void setNk(ByteString value) {
        if (value != null) {
            this.nk_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearNk() {
        this.nk_ = getDefaultInstance().getNk();
    }

    /**
     * Returns the backing list itself, not a copy. After MAKE_IMMUTABLE it cannot be modified, but
     * before that it is the same list that the setters change.
     */
    public List<String> getEventsList() {
        return this.events_;
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    public String getEvents(int index) {
        return this.events_.get(index);
    }

    /**
     * Encodes the stored String anew on every call, so each call returns a new ByteString built
     * from the UTF-8 bytes.
     */
    public ByteString getEventsBytes(int index) {
        return ByteString.copyFromUtf8(this.events_.get(index));
    }

    /**
     * Copy-on-write step: the list may be the shared empty list or one frozen by MAKE_IMMUTABLE. A
     * modifiable copy replaces it before the first change, and later changes reuse that copy.
     */
    private void ensureEventsIsMutable() {
        if (!this.events_.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
        }
    }

    private void setEvents(int index, String value) {
        if (value != null) {
            ensureEventsIsMutable();
            this.events_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addEvents(String value) {
        if (value != null) {
            ensureEventsIsMutable();
            this.events_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Makes the list mutable before appending, even when the iterable turns out to be empty. The
     * library helper then appends the elements in iteration order.
     */
    private void addAllEvents(Iterable<String> values) {
        ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, this.events_);
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list obtained earlier from
     * getEventsList keeps its entries.
     */
    private void clearEvents() {
        this.events_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addEventsBytes(ByteString value) {
        if (value != null) {
            // Rejects bytes that are not valid UTF-8 before anything is stored, so a failed check
            // leaves the list unchanged.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureEventsIsMutable();
            this.events_.add(value.toStringUtf8());
            return;
        }
        throw new NullPointerException();
    }

    /**
     * A field is written only when it differs from its default, so a message with every field at
     * zero or empty writes no bytes. Events are written one tagged string per entry, in list
     * order, and the empty strings among them are kept.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.startBlockIndex_ != 0) {
            output.writeInt64(1, this.startBlockIndex_);
        }
        if (this.endBlockIndex_ != 0) {
            output.writeInt64(2, this.endBlockIndex_);
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            output.writeBytes(3, this.shieldedTRC20ContractAddress_);
        }
        if (!this.ivk_.isEmpty()) {
            output.writeBytes(4, this.ivk_);
        }
        if (!this.ak_.isEmpty()) {
            output.writeBytes(5, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            output.writeBytes(6, this.nk_);
        }
        for (int i = 0; i < this.events_.size(); i++) {
            output.writeString(7, this.events_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // A stored value other than -1 counts as an earlier result and is returned as is. The
        // cached size is never reset here, so it is correct only while the fields stay unchanged
        // after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.startBlockIndex_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, this.startBlockIndex_);
        }
        if (this.endBlockIndex_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.endBlockIndex_);
        }
        if (!this.shieldedTRC20ContractAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.shieldedTRC20ContractAddress_);
        }
        if (!this.ivk_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.ivk_);
        }
        if (!this.ak_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(5, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(6, this.nk_);
        }
        // Adds up the length-prefixed string sizes without tags. For events "ab" and "c" that
        // gives (1+2)+(1+1)=5, and the two one-byte tags added below bring the total to 7.
        int dataSize = 0;
        for (int i = 0; i < this.events_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.events_.get(i));
        }
        // one tag byte per repeated event entry
        size += dataSize + getEventsList().size() * 1;
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * All parse overloads pass DEFAULT_INSTANCE as the prototype. The library then builds a new
     * instance through dynamicMethod, and malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes. This allows several
     * messages to follow one another on one stream.
     */
    public static GrpcAPI$IvkDecryptTRC20Parameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IvkDecryptTRC20ParametersBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from a builder on the empty default and merges the prototype into it, so the
     * prototype itself is never changed.
     */
    public static IvkDecryptTRC20ParametersBuilder newBuilder(GrpcAPI$IvkDecryptTRC20Parameters prototype) {
        return ((IvkDecryptTRC20ParametersBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$IvkDecryptTRC20Parameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$IvkDecryptTRC20Parameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Dispatch point that the library calls for instance creation, freezing, merging, parsing and
     * parser lookup. The cases that only break fall through to the return of DEFAULT_INSTANCE at
     * the end.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$IvkDecryptTRC20Parameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the only mutable container. After this, any later change to events has
                // to copy the list first through ensureEventsIsMutable.
                this.events_.makeImmutable();
                return null;
            case NEW_BUILDER:
                // The marker argument is ignored, and null is passed only to pick the constructor
                // that delegates to the no-argument one.
                return new IvkDecryptTRC20ParametersBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$IvkDecryptTRC20Parameters other = (GrpcAPI$IvkDecryptTRC20Parameters) arg1;
                // Each field is handed to the visitor together with a flag for "has a value" on
                // both sides: nonzero for the longs, and not the same object as ByteString.EMPTY
                // for the byte strings. A byte string that is empty but a different object counts
                // as set.
                this.startBlockIndex_ = visitor.visitLong(this.startBlockIndex_ != 0, this.startBlockIndex_, other.startBlockIndex_ != 0, other.startBlockIndex_);
                this.endBlockIndex_ = visitor.visitLong(this.endBlockIndex_ != 0, this.endBlockIndex_, other.endBlockIndex_ != 0, other.endBlockIndex_);
                ByteString byteString = this.shieldedTRC20ContractAddress_;
                ByteString byteString2 = ByteString.EMPTY;
                boolean z = byteString != byteString2;
                this.shieldedTRC20ContractAddress_ = visitor.visitByteString(z, this.shieldedTRC20ContractAddress_, other.shieldedTRC20ContractAddress_ != byteString2, other.shieldedTRC20ContractAddress_);
                this.ivk_ = visitor.visitByteString(this.ivk_ != byteString2, this.ivk_, other.ivk_ != byteString2, other.ivk_);
                this.ak_ = visitor.visitByteString(this.ak_ != byteString2, this.ak_, other.ak_ != byteString2, other.ak_);
                this.nk_ = visitor.visitByteString(this.nk_ != byteString2, this.nk_, other.nk_ != byteString2, other.nk_);
                // The visitor decides how the two lists are combined; the result replaces this
                // message's list.
                this.events_ = visitor.visitList(this.events_, other.events_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number times eight plus the wire type. For
                        // example, 8 is field 1 as a varint, 26 is field 3 length-delimited, and
                        // 58 is field 7 length-delimited. A tag of 0 means the input has ended.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.startBlockIndex_ = input.readInt64();
                        } else if (tag == 16) {
                            this.endBlockIndex_ = input.readInt64();
                        } else if (tag == 26) {
                            this.shieldedTRC20ContractAddress_ = input.readBytes();
                        } else if (tag == 34) {
                            this.ivk_ = input.readBytes();
                        } else if (tag == 42) {
                            this.ak_ = input.readBytes();
                        } else if (tag == 50) {
                            this.nk_ = input.readBytes();
                        } else if (tag == 58) {
                            // The string is checked as UTF-8 while it is read. It is appended, not
                            // substituted, so repeated entries keep their order and add to any
                            // entries already present.
                            String s = input.readStringRequireUtf8();
                            if (!this.events_.isModifiable()) {
                                this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
                            }
                            this.events_.add(s);
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both exception kinds are wrapped in a RuntimeException that carries this
                        // partly filled message, so the caller can see the fields read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the first check avoids the lock once the parser exists,
                // and the second check inside the class lock stops two threads from both creating
                // it.
                if (PARSER == null) {
                    synchronized (GrpcAPI$IvkDecryptTRC20Parameters.class) {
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
        // The default instance is built with every field at its initial value, then frozen. clear
        // methods and newBuilder depend on it never changing afterward.
        GrpcAPI$IvkDecryptTRC20Parameters defaultInstance = new GrpcAPI$IvkDecryptTRC20Parameters();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Builder that starts from the immutable default and relies on the inherited library methods;
     * it adds no field methods of its own.
     */
    public static final class IvkDecryptTRC20ParametersBuilder extends GeneratedMessageLite.Builder<GrpcAPI$IvkDecryptTRC20Parameters, IvkDecryptTRC20ParametersBuilder> implements MessageLiteOrBuilder {
        public IvkDecryptTRC20ParametersBuilder() {
            super(GrpcAPI$IvkDecryptTRC20Parameters.DEFAULT_INSTANCE);
        }

        /**
         * Exists only so that NEW_BUILDER can create a builder by passing null; it simply runs the
         * no-argument constructor.
         */
        public IvkDecryptTRC20ParametersBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
