/*
 * A protocol-buffer lite message that holds one optional sub-message, an address, under field
 * number 1. Every static parse method hands the bytes to the shared, frozen default instance, and
 * the protobuf runtime then calls back into dynamicMethod to create instances, read fields from
 * the stream and supply the parser. The field changes only through the private setters, which code
 * outside the class reaches through the static forwarding methods. Reading, size computation and
 * writing all treat a null field as absent.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.NodeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GrpcAPI$Node extends GeneratedMessageLite<GrpcAPI$Node, GrpcAPI$Node.NodeBuilder> implements NodeOrBuilder {
    public static final int ADDRESS_FIELD_NUMBER = 1;
    private static final GrpcAPI$Node DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod under a class lock; volatile lets the unsynchronized first
     * check see a fully built parser.
     */
    private static volatile Parser<GrpcAPI$Node> PARSER;
    /**
     * Null means unset. getAddress substitutes the Address default instance, while hasAddress,
     * getSerializedSize and writeTo test this field directly.
     */
    private GrpcAPI$Address address_;

    private GrpcAPI$Node() {
    }

    /**
     * Static forwarders let code outside this class reach the private mutators; each one acts
     * directly on the instance passed in.
     */
    public static void access$14500(GrpcAPI$Node node, GrpcAPI$Address address) {
        node.setAddress(address);
    }

    public static void access$14600(GrpcAPI$Node node, GrpcAPI$Address.AddressBuilder builder) {
        node.setAddress(builder);
    }

    public static void access$14700(GrpcAPI$Node node, GrpcAPI$Address address) {
        node.mergeAddress(address);
    }

    public static void access$14800(GrpcAPI$Node node) {
        node.clearAddress();
    }

    private void clearAddress() {
        this.address_ = null;
    }

    public static GrpcAPI$Node getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Merges field by field only when a non-default address is already present. With none, or with
     * the default one, the incoming message is simply stored, so merging into an empty node makes
     * no copy.
     */
    private void mergeAddress(GrpcAPI$Address address) {
        GrpcAPI$Address current = this.address_;
        if (current == null || current == GrpcAPI$Address.getDefaultInstance()) {
            this.address_ = address;
        } else {
            // buildPartial skips the required-field check, so the merged result is stored even if
            // incomplete.
            this.address_ = GrpcAPI$Address.newBuilder(this.address_).mergeFrom(address).buildPartial();
        }
    }

    public static NodeBuilder newBuilder() {
        return (NodeBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges the given node into it; the argument itself is left
     * unchanged.
     */
    public static NodeBuilder newBuilder(GrpcAPI$Node node) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(node);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static GrpcAPI$Node parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$Node parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$Node parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$Node parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$Node parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Node parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$Node parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Node parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Node parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$Node parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$Node parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$Node parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Node) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that the GET_PARSER case builds.
     */
    public static Parser<GrpcAPI$Node> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Stores the message built from the builder, not the builder itself.
     */
    private void setAddress(GrpcAPI$Address.AddressBuilder builder) {
        this.address_ = builder.build();
    }

    private void setAddress(GrpcAPI$Address address) {
        // Null is rejected with NullPointerException; clearing the field goes through clearAddress
        // instead.
        Objects.requireNonNull(address);
        this.address_ = address;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The protobuf runtime calls this dispatch point for its generic operations; arg0 and arg1
        // carry each operation's inputs.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$Node();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze here: the only field is a reference to an immutable message.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NodeBuilder((BuilderConstructorMarker) null);
            case VISIT:
                // With the merge visitor, the address of arg1, the node supplying the values, is
                // combined into this one's.
                this.address_ = ((GeneratedMessageLite.Visitor) arg0).visitMessage(this.address_, ((GrpcAPI$Node) arg1).address_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // readTag returns 0 at end of input, which ends the loop.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3)
                                // | 2 = 10.
                                if (readTag == 10) {
                                    GrpcAPI$Address current = this.address_;
                                    // A repeated occurrence of field 1 merges into the address
                                    // read so far rather than replacing it. If the first copy set
                                    // one subfield and the second set another, both survive.
                                    GrpcAPI$Address.AddressBuilder builder = current != null ? (GrpcAPI$Address.AddressBuilder) current.toBuilder() : null;
                                    GrpcAPI$Address parsed = (GrpcAPI$Address) codedInputStream.readMessage(GrpcAPI$Address.parser(), extensionRegistryLite);
                                    this.address_ = parsed;
                                    if (builder != null) {
                                        builder.mergeFrom(parsed);
                                        this.address_ = (GrpcAPI$Address) builder.buildPartial();
                                    }
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception so a caller
                            // can inspect what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into the protobuf exception
                            // type, so callers see one error shape.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check avoids the lock after the first call,
                // and the inner check stops two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$Node.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public GrpcAPI$Address getAddress() {
        GrpcAPI$Address address = this.address_;
        // Never returns null. An unset field reads as the empty Address default, so use hasAddress
        // to tell unset from empty.
        return address == null ? GrpcAPI$Address.getDefaultInstance() : address;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed. The result is then cached, which relies on the message
        // not changing after it is built.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // For a 20-byte address this is 1 tag byte + 1 length byte + 20 = 22. An unset address
        // adds 0, so an empty node serializes to no bytes.
        int computeMessageSize = this.address_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getAddress()) : 0;
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public boolean hasAddress() {
        return this.address_ != null;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Skipped when unset, matching the size computed above.
        if (this.address_ != null) {
            codedOutputStream.writeMessage(1, getAddress());
        }
    }

    static {
        // The shared default is built once at class load and then frozen; parsers and builders
        // start from it.
        GrpcAPI$Node node = new GrpcAPI$Node();
        DEFAULT_INSTANCE = node;
        node.makeImmutable();
    }

    /**
     * Builder seeded with the shared default instance.
     */
    public static final class NodeBuilder extends GeneratedMessageLite.Builder<GrpcAPI$Node, NodeBuilder> implements NodeOrBuilder {
        public NodeBuilder() {
            super(GrpcAPI$Node.DEFAULT_INSTANCE);
        }

        /**
         * The NEW_BUILDER case uses this constructor; the marker is ignored and the no-argument
         * constructor does the work.
         */
        public NodeBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
