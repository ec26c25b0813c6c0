/*
 * Holds a host as raw bytes (field 1) and a 32-bit port (field 2), and converts them to and from
 * protobuf wire format. The static parse methods pass DEFAULT_INSTANCE to the protobuf lite
 * runtime, which calls dynamicMethod to create, fill and return a new instance. Outside code
 * reaches the private setters and clearers only through the access$ methods. An empty host and a
 * zero port count as unset and are left out of the encoded bytes.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GrpcAPI$Address extends GeneratedMessageLite<GrpcAPI$Address, GrpcAPI$Address.AddressBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared frozen empty message with an empty host and port 0. clearHost reads its host as the
     * reset value.
     */
    private static final GrpcAPI$Address DEFAULT_INSTANCE;
    public static final int HOST_FIELD_NUMBER = 1;
    /**
     * Created lazily in GET_PARSER. Marked volatile so the double-checked lock there publishes a
     * fully built parser.
     */
    private static volatile Parser<GrpcAPI$Address> PARSER = null;
    public static final int PORT_FIELD_NUMBER = 2;
    /**
     * Starts as the empty byte string rather than null, so getHost never returns null. The bytes
     * carry no text encoding.
     */
    private ByteString host_ = ByteString.EMPTY;
    /**
     * Plain signed int with no range check. Zero means unset.
     */
    private int port_;

    /**
     * Builder seeded with the shared empty message, so it starts with an empty host and port 0.
     */
    public static final class AddressBuilder extends GeneratedMessageLite.Builder<GrpcAPI$Address, AddressBuilder> implements MessageLiteOrBuilder {
        public AddressBuilder() {
            super(GrpcAPI$Address.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored. NEW_BUILDER passes null.
         */
        public AddressBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        GrpcAPI$Address defaultInstance = new GrpcAPI$Address();
        DEFAULT_INSTANCE = defaultInstance;
        // Frozen before any use so the one instance can be shared. Changes go through builders or
        // new mutable instances.
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$Address() {
    }

    /**
     * Each access$ method takes the target message first and forwards to one private mutator,
     * changing it in place.
     */
    public static void access$15100(GrpcAPI$Address address, ByteString byteString) {
        address.setHost(byteString);
    }

    public static void access$15200(GrpcAPI$Address address) {
        address.clearHost();
    }

    public static void access$15300(GrpcAPI$Address address, int port) {
        address.setPort(port);
    }

    public static void access$15400(GrpcAPI$Address address) {
        address.clearPort();
    }

    private void clearHost() {
        // Resets to the default instance's host, the empty byte string, so field 1 drops out of
        // the output.
        this.host_ = getDefaultInstance().getHost();
    }

    private void clearPort() {
        this.port_ = 0;
    }

    public static GrpcAPI$Address getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AddressBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AddressBuilder newBuilder(GrpcAPI$Address address) {
        // Copies the given message's values into a builder started from the empty prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(address);
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message. This allows back-to-back
     * messages on one stream.
     */
    public static GrpcAPI$Address parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$Address parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands the empty prototype to the library, which builds a new
     * instance through dynamicMethod. Bad input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$Address parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$Address parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$Address parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$Address parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Address parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$Address parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Address parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$Address parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$Address parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$Address parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$Address> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHost(ByteString byteString) {
        // Null is rejected. An empty ByteString is accepted and, on the wire, acts like clearHost.
        Objects.requireNonNull(byteString);
        this.host_ = byteString;
    }

    private void setPort(int port) {
        // Any int is accepted, including negatives and values above 65535.
        this.port_ = port;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Callback the protobuf lite runtime uses for creation, merging, parsing and parser
        // lookup.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$Address();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized (1), since no field here is checked for presence.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AddressBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$Address other = (GrpcAPI$Address) obj2;
                // Host presence is tested by comparing the reference with ByteString.EMPTY. Port
                // presence is a non-zero test.
                ByteString host = this.host_;
                ByteString emptyBytes = ByteString.EMPTY;
                this.host_ = visitor.visitByteString(host != emptyBytes, host, other.host_ != emptyBytes, other.host_);
                int port = this.port_;
                this.port_ = visitor.visitInt(port != 0, port, other.port_ != 0, other.port_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                while (!done) {
                    try {
                        // Tag = (field number << 3) | wire type. Here 10 = field 1
                        // length-delimited (host) and 16 = field 2 varint (port). A tag of 0 ends
                        // the input.
                        int readTag = ((CodedInputStream) obj).readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // A repeated host entry replaces the earlier one, and so does a
                                // repeated port.
                                this.host_ = ((CodedInputStream) obj).readBytes();
                            } else if (readTag != 16) {
                                // Unknown fields are skipped and not kept. A false result from
                                // skipField (end-group tag) ends this message.
                                if (!((CodedInputStream) obj).skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                this.port_ = ((CodedInputStream) obj).readInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in RuntimeException because dynamicMethod declares no checked
                        // exceptions. The partly parsed message travels with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking creates the parser once, even under concurrent first
                // calls.
                if (PARSER == null) {
                    synchronized (GrpcAPI$Address.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getHost() {
        return this.host_;
    }

    public int getPort() {
        return this.port_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed. Otherwise the cached size is returned unchanged.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Example: a 9-byte host costs 1 tag + 1 length + 9 = 11 bytes, and port 8080 costs 1 tag
        // + 2 varint bytes = 3, for 14 in total. A negative port needs a 10-byte varint.
        int size = !this.host_.isEmpty() ? 0 + CodedOutputStream.computeBytesSize(1, this.host_) : 0;
        int port = this.port_;
        if (port != 0) {
            size += CodedOutputStream.computeInt32Size(2, port);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes exactly the fields getSerializedSize counted, in field-number order, so output
        // length matches the computed size.
        if (!this.host_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.host_);
        }
        int port = this.port_;
        if (port != 0) {
            codedOutputStream.writeInt32(2, port);
        }
    }
}
