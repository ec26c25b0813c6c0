/*
 * Holds a reply that pairs an optional nested Return status (field 1) with a signed 64-bit energy
 * figure (field 2), and converts it to and from the protobuf wire format. The static parse methods
 * pass the immutable DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into
 * dynamicMethod; its MERGE_FROM_STREAM branch reads tags into result_ and energyRequired_. writeTo
 * and getSerializedSize use the same rule for what counts as unset: a null result_ or a zero
 * energyRequired_ is left out. The encoded size is cached after the first computation. Setters are
 * private to the class.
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

public final class GrpcAPI$EstimateEnergyMessage extends GeneratedMessageLite<GrpcAPI$EstimateEnergyMessage, GrpcAPI$EstimateEnergyMessage.EstimateEnergyMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Wire field number; shifted left by three and combined with varint wire type 0, it gives the
     * tag 16 matched while parsing.
     */
    public static final int ENERGY_REQUIRED_FIELD_NUMBER = 2;
    /**
     * Shared empty message, frozen in the static block. It is the template for parsing, for
     * builders and for getDefaultInstance.
     */
    private static final GrpcAPI$EstimateEnergyMessage DEFAULT_INSTANCE;
    /**
     * Created lazily under a class lock in GET_PARSER; volatile so a thread outside the lock sees
     * a fully built parser.
     */
    private static volatile Parser<GrpcAPI$EstimateEnergyMessage> PARSER = null;
    /**
     * Combined with length-delimited wire type 2, this gives the tag 10 matched while parsing.
     */
    public static final int RESULT_FIELD_NUMBER = 1;
    /**
     * Zero counts as absent: it is neither written nor counted in the size, so an explicit 0
     * cannot be told apart from unset.
     */
    private long energyRequired_;
    /**
     * Null means absent. hasResult tests this, and getResult substitutes the default Return.
     */
    private GrpcAPI$Return result_;

    private GrpcAPI$EstimateEnergyMessage() {
    }

    /**
     * Builder with no field methods of its own; both constructors start it from DEFAULT_INSTANCE.
     */
    public static final class EstimateEnergyMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$EstimateEnergyMessage, EstimateEnergyMessageBuilder> implements MessageLiteOrBuilder {
        public EstimateEnergyMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public EstimateEnergyMessageBuilder() {
            super(GrpcAPI$EstimateEnergyMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * Single entry point the protobuf runtime calls for each lifecycle operation, selected by
     * methodToInvoke; arg0 and arg1 carry the stream, visitor or other message as each case needs.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // Blank mutable instance that the runtime fills while parsing or building.
                return new GrpcAPI$EstimateEnergyMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized; there are no fields whose absence
                // would make it invalid.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$EstimateEnergyMessage other = (GrpcAPI$EstimateEnergyMessage) arg1;
                // Lets the visitor combine the nested messages, so a merge can fold the other
                // side's Return into this one.
                this.result_ = (GrpcAPI$Return) visitor.visitMessage(this.result_, other.result_);
                long energyRequired = this.energyRequired_;
                // Presence for a scalar is inferred from a non-zero value, matching the rule
                // writeTo uses.
                boolean hasEnergyRequired = energyRequired != 0;
                long otherEnergyRequired = other.energyRequired_;
                this.energyRequired_ = visitor.visitLong(hasEnergyRequired, energyRequired, otherEnergyRequired != 0, otherEnergyRequired);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads fields until the end of input or a tag that cannot be skipped
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Tag 0 means the input is exhausted, which ends the loop normally.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                GrpcAPI$Return current = this.result_;
                                // A builder is taken from any Return read earlier so that a
                                // repeated field-1 entry is merged into it instead of replacing
                                // it.
                                GrpcAPI$Return.Builder builder = current != null ? (GrpcAPI$Return.Builder) current.toBuilder() : null;
                                GrpcAPI$Return parsed = (GrpcAPI$Return) codedInputStream.readMessage(GrpcAPI$Return.parser(), extensionRegistryLite);
                                this.result_ = parsed;
                                // Example: a first entry sets some Return fields and a second
                                // entry sets others; the merged result keeps the second entry's
                                // values wherever it sets them and the first entry's values
                                // elsewhere.
                                if (builder != null) {
                                    builder.mergeFrom(parsed);
                                    this.result_ = (GrpcAPI$Return) builder.buildPartial();
                                }
                            } else if (readTag == 16) {
                                this.energyRequired_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown unchecked with this partly filled message
                            // attached; plain I/O failures are first wrapped as protocol errors.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // falls through to return the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test avoids synchronizing once the parser
                // exists, and the second test stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$EstimateEnergyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The marker argument is ignored and only delegates to the no-argument
                // constructor.
                return new EstimateEnergyMessageBuilder(null);
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Frozen at class load so every shared use of the default instance sees the same empty
        // values.
        GrpcAPI$EstimateEnergyMessage instance = new GrpcAPI$EstimateEnergyMessage();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    /**
     * Never returns null; when the field is unset, the caller gets the empty Return and must call
     * hasResult to tell the two cases apart.
     */
    public GrpcAPI$Return getResult() {
        GrpcAPI$Return result = this.result_;
        return result == null ? GrpcAPI$Return.getDefaultInstance() : result;
    }

    private void setResult(GrpcAPI$Return result) {
        Objects.requireNonNull(result);
        this.result_ = result;
    }

    private void setResult(GrpcAPI$Return.Builder builder) {
        this.result_ = (GrpcAPI$Return) builder.build();
    }

    /**
     * Replaces the field outright when it holds nothing or only the empty default; otherwise it
     * merges value field by field into a copy of the current Return.
     */
    private void mergeResult(GrpcAPI$Return value) {
        GrpcAPI$Return current = this.result_;
        if (current == null || current == GrpcAPI$Return.getDefaultInstance()) {
            this.result_ = value;
        } else {
            this.result_ = (GrpcAPI$Return) ((GrpcAPI$Return.Builder) GrpcAPI$Return.newBuilder(this.result_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearResult() {
        this.result_ = null;
    }

    public long getEnergyRequired() {
        return this.energyRequired_;
    }

    private void setEnergyRequired(long energyRequired) {
        this.energyRequired_ = energyRequired;
    }

    /**
     * Zero is the unset value, so clearing and setting zero give identical output.
     */
    private void clearEnergyRequired() {
        this.energyRequired_ = 0L;
    }

    /**
     * All parseFrom overloads delegate to the runtime with DEFAULT_INSTANCE as the type template;
     * malformed input raises InvalidProtocolBufferException.
     */
    public static GrpcAPI$EstimateEnergyMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static GrpcAPI$EstimateEnergyMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EstimateEnergyMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$EstimateEnergyMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EstimateEnergyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static EstimateEnergyMessageBuilder newBuilder() {
        return (EstimateEnergyMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges the given message in, so the builder begins with a
     * copy of that message's fields.
     */
    public static EstimateEnergyMessageBuilder newBuilder(GrpcAPI$EstimateEnergyMessage message) {
        return (EstimateEnergyMessageBuilder) ((EstimateEnergyMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    public static GrpcAPI$EstimateEnergyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$EstimateEnergyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The null test decides presence; getResult is used only to obtain the value.
        if (this.result_ != null) {
            codedOutputStream.writeMessage(1, getResult());
        }
        long energyRequired = this.energyRequired_;
        // Example: 300 is written as the one-byte tag 16 followed by the two-byte varint for 300.
        // A negative value always takes a ten-byte varint.
        if (energyRequired != 0) {
            codedOutputStream.writeInt64(2, energyRequired);
        }
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Must apply the same presence rules as writeTo, or the reported size will not match the
        // bytes written.
        int computeMessageSize = this.result_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getResult()) : 0;
        long energyRequired = this.energyRequired_;
        if (energyRequired != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(2, energyRequired);
        }
        // Caching is sound only because the fields are not changed after the size is first read.
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }
}
