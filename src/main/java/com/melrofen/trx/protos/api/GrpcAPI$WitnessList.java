/*
 * Holds a repeated list of witness messages as a protobuf-lite message and converts it to and from
 * the wire format, where every entry is written as field 1. The list lives in witnesses_, which
 * starts as the library's shared empty list and is copied into a modifiable list by
 * ensureWitnessesIsMutable before any change. Output goes through writeTo and getSerializedSize,
 * which caches its total. The static parseFrom overloads hand DEFAULT_INSTANCE to the protobuf
 * runtime, and the runtime calls back into dynamicMethod to create instances, fetch the parser and
 * read fields from a stream.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Witness;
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
import com.walletconnect.WitnessOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$WitnessList extends GeneratedMessageLite<GrpcAPI$WitnessList, GrpcAPI$WitnessList.WitnessListBuilder> implements MessageLiteOrBuilder {
    /**
     * Built once in the static block and then frozen; it is the prototype for every parse, every
     * builder and the parser.
     */
    private static final GrpcAPI$WitnessList DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked lazy creation in dynamicMethod publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<GrpcAPI$WitnessList> PARSER = null;
    /**
     * Combined with wire type 2 (length-delimited), this field number gives the tag value 10 that
     * the stream reader matches.
     */
    public static final int WITNESSES_FIELD_NUMBER = 1;
    /**
     * Starts as an unmodifiable shared empty list, so every mutator must go through
     * ensureWitnessesIsMutable before changing it.
     */
    private Internal.ProtobufList<Protocol$Witness> witnesses_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$WitnessList() {
    }

    static {
        GrpcAPI$WitnessList instance = new GrpcAPI$WitnessList();
        DEFAULT_INSTANCE = instance;
        // Freezing the shared default instance keeps any code holding it from changing the
        // prototype that all parses and builders start from.
        instance.makeImmutable();
    }

    /**
     * Starts from DEFAULT_INSTANCE and declares no setters of its own, so its contents change only
     * through the library's inherited builder methods such as mergeFrom.
     */
    public static final class WitnessListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$WitnessList, GrpcAPI$WitnessList.WitnessListBuilder> implements MessageLiteOrBuilder {

        /**
         * The marker argument is ignored; dynamicMethod passes null here when the runtime asks for
         * a new builder.
         */
        public WitnessListBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public WitnessListBuilder() {
            super(GrpcAPI$WitnessList.DEFAULT_INSTANCE);
        }
    }

    /**
     * Returns the field itself rather than a copy, so the caller sees exactly the list this
     * message holds.
     */
    public List<Protocol$Witness> getWitnessesList() {
        return this.witnesses_;
    }

    public List<? extends WitnessOrBuilder> getWitnessesOrBuilderList() {
        return this.witnesses_;
    }

    public int getWitnessesCount() {
        return this.witnesses_.size();
    }

    /**
     * An index outside 0 to count minus 1 fails in the list's get rather than returning null.
     */
    public Protocol$Witness getWitnesses(int index) {
        return this.witnesses_.get(index);
    }

    public WitnessOrBuilder getWitnessesOrBuilder(int index) {
        return this.witnesses_.get(index);
    }

    /**
     * Copy-on-write: the first change on a fresh instance replaces the shared empty list with a
     * modifiable copy, and later changes reuse that copy.
     */
    private void ensureWitnessesIsMutable() {
        if (!this.witnesses_.isModifiable()) {
            this.witnesses_ = GeneratedMessageLite.mutableCopy(this.witnesses_);
        }
    }

    private void setWitnesses(int index, Protocol$Witness value) {
        // Null is rejected before the list is touched, so a failed call leaves the list unchanged.
        Objects.requireNonNull(value);
        ensureWitnessesIsMutable();
        this.witnesses_.set(index, value);
    }

    private void setWitnesses(int index, Protocol$Witness.WitnessBuilder builderForValue) {
        ensureWitnessesIsMutable();
        // The builder is built at call time and its result stored; this form has no explicit null
        // check of its own.
        this.witnesses_.set(index, builderForValue.build());
    }

    private void addWitnesses(Protocol$Witness value) {
        Objects.requireNonNull(value);
        ensureWitnessesIsMutable();
        this.witnesses_.add(value);
    }

    private void addWitnesses(int index, Protocol$Witness value) {
        Objects.requireNonNull(value);
        ensureWitnessesIsMutable();
        // The index may equal the current size, which appends; for example, with 3 entries, index
        // 3 adds a fourth at the end.
        this.witnesses_.add(index, value);
    }

    private void addWitnesses(Protocol$Witness.WitnessBuilder builderForValue) {
        ensureWitnessesIsMutable();
        this.witnesses_.add(builderForValue.build());
    }

    private void addWitnesses(int index, Protocol$Witness.WitnessBuilder builderForValue) {
        ensureWitnessesIsMutable();
        this.witnesses_.add(index, builderForValue.build());
    }

    private void addAllWitnesses(Iterable<? extends Protocol$Witness> values) {
        ensureWitnessesIsMutable();
        // The library helper appends every element of values to the end of the list, after the
        // list has been made modifiable.
        AbstractMessageLite.addAll(values, this.witnesses_);
    }

    private void clearWitnesses() {
        // Replaces the list with the shared empty list instead of clearing in place, so the next
        // add copies again.
        this.witnesses_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeWitnesses(int index) {
        ensureWitnessesIsMutable();
        // Removing shifts every later entry down by one index.
        this.witnesses_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written as its own field 1 record in list order; an empty list writes no
        // bytes.
        for (int i = 0; i < this.witnesses_.size(); i++) {
            output.writeMessage(1, this.witnesses_.get(i));
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; the cached total is reused on
        // every later call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.witnesses_.size(); i++) {
            // Each entry counts its tag, its length prefix and its body; for example, an entry
            // with a 20-byte body adds 1 + 1 + 20 = 22 bytes.
            size2 += CodedOutputStream.computeMessageSize(1, this.witnesses_.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static GrpcAPI$WitnessList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Every parse overload delegates with DEFAULT_INSTANCE as the prototype and throws
        // InvalidProtocolBufferException on malformed input.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$WitnessList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$WitnessList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$WitnessList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$WitnessList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$WitnessList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can share one stream.
     */
    public static GrpcAPI$WitnessList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$WitnessList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$WitnessList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$WitnessList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$WitnessList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$WitnessList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WitnessListBuilder newBuilder() {
        // A builder taken from the default instance starts with an empty witness list.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static WitnessListBuilder newBuilder(GrpcAPI$WitnessList prototype) {
        // The prototype's witnesses are merged into the empty default copy, so the builder starts
        // with the same entries in the same order.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$WitnessList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$WitnessList> parser() {
        // Reaches the GET_PARSER branch of dynamicMethod, which creates the shared parser on first
        // use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$WitnessList();
            case NEW_BUILDER:
                return new WitnessListBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile field is read once without a lock; the lock and the second check
                // inside it ensure that only one parser is created even under concurrent first
                // calls.
                Parser<GrpcAPI$WitnessList> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$WitnessList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case MAKE_IMMUTABLE:
                // Freezes the list so that later mutators must copy it before changing it.
                this.witnesses_.makeImmutable();
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A value of 1 reports the message as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                // The visitor combines this list with the other message's list and stores the
                // result here.
                this.witnesses_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.witnesses_, ((GrpcAPI$WitnessList) arg1).witnesses_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 marks the end of the input and ends the loop.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1 with wire type 2, computed as (1 << 3) | 2; each
                            // occurrence appends one witness, so repeated records accumulate in
                            // order.
                            if (!this.witnesses_.isModifiable()) {
                                this.witnesses_ = GeneratedMessageLite.mutableCopy(this.witnesses_);
                            }
                            this.witnesses_.add((Protocol$Witness) input.readMessage(Protocol$Witness.parser(), extensionRegistryLite));
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which also ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped unchecked, with the partly filled message
                        // attached so the caller can inspect what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are converted to InvalidProtocolBufferException so
                        // callers see a single parse error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            default:
                // Any method kind not handled above is refused.
                throw new UnsupportedOperationException();
        }
    }
}
