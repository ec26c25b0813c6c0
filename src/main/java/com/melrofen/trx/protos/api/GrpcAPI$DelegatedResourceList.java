/*
 * Holds a repeated list of delegated-resource messages as a protobuf lite message, encoded under
 * field number 1. A frozen default instance, built in the static block, seeds the builders, the
 * parser and every parse helper, and those helpers hand the work to GeneratedMessageLite. The
 * runtime drives the lifecycle through dynamicMethod: it asks for fresh mutable instances, merges
 * parsed input into them tag by tag, and freezes the list afterwards. The list field is
 * copy-on-write, so each private mutator first calls ensureDelegatedResourceIsMutable and the
 * shared empty or frozen list is never altered in place. Size computation and wire output both
 * walk the list in order, one field-1 entry per element.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$DelegatedResource;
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
import com.walletconnect.DelegatedResourceOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$DelegatedResourceList extends GeneratedMessageLite<GrpcAPI$DelegatedResourceList, GrpcAPI$DelegatedResourceList.DelegatedResourceListBuilder> implements MessageLiteOrBuilder {
    /**
     * Matches the literal 1 passed to writeMessage and computeMessageSize; the parse tag 10 is (1
     * << 3) | 2, which is field 1 with the length-delimited wire type.
     */
    public static final int DELEGATEDRESOURCE_FIELD_NUMBER = 1;
    /**
     * Shared frozen prototype that newBuilder, parser() and every parse helper start from; the
     * static block assigns it before any of them can run.
     */
    private static final GrpcAPI$DelegatedResourceList DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER case; volatile, so a thread that sees a non-null value also
     * sees a fully constructed parser.
     */
    private static volatile Parser<GrpcAPI$DelegatedResourceList> PARSER;
    /**
     * Starts as the library's shared empty list, which is not modifiable, so every write must go
     * through ensureDelegatedResourceIsMutable first.
     */
    private Internal.ProtobufList<Protocol$DelegatedResource> delegatedResource_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Builder whose working copy begins from DEFAULT_INSTANCE; it declares no list setters of its
     * own, so list contents reach it through the inherited mergeFrom.
     */
    public static final class DelegatedResourceListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$DelegatedResourceList, DelegatedResourceListBuilder> implements MessageLiteOrBuilder {
        public DelegatedResourceListBuilder() {
            super(GrpcAPI$DelegatedResourceList.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; this overload lets the NEW_BUILDER case in dynamicMethod
         * construct a builder by passing null.
         */
        public DelegatedResourceListBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        GrpcAPI$DelegatedResourceList instance = new GrpcAPI$DelegatedResourceList();
        DEFAULT_INSTANCE = instance;
        // The prototype is frozen right after construction, so builders and parses derived from it
        // copy its list instead of editing it.
        instance.makeImmutable();
    }

    private GrpcAPI$DelegatedResourceList() {
    }

    /**
     * Appends every element of iterable after making sure the list is writable.
     */
    private void addAllDelegatedResource(Iterable<? extends Protocol$DelegatedResource> iterable) {
        ensureDelegatedResourceIsMutable();
        AbstractMessageLite.addAll(iterable, this.delegatedResource_);
    }

    /**
     * The builder is built before insertion, so the list stores a message, not the builder; i must
     * lie in 0..size, as List.add(int, E) requires, or IndexOutOfBoundsException is thrown.
     */
    private void addDelegatedResource(int i, Protocol$DelegatedResource.Builder builder) {
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.add(i, builder.build());
    }

    private void addDelegatedResource(int i, Protocol$DelegatedResource resource) {
        // Null is rejected with NullPointerException before any copy of the list is made.
        Objects.requireNonNull(resource);
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.add(i, resource);
    }

    private void addDelegatedResource(Protocol$DelegatedResource.Builder builder) {
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.add(builder.build());
    }

    private void addDelegatedResource(Protocol$DelegatedResource resource) {
        Objects.requireNonNull(resource);
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.add(resource);
    }

    private void clearDelegatedResource() {
        // Replaces the list with the shared empty one instead of clearing it in place, because the
        // current list may be frozen or shared.
        this.delegatedResource_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copy-on-write guard: a list that is not modifiable (the shared empty list, or one frozen by
     * MAKE_IMMUTABLE) is replaced by a mutable copy holding the same elements, while a list that
     * is already modifiable is reused as is.
     */
    private void ensureDelegatedResourceIsMutable() {
        if (!this.delegatedResource_.isModifiable()) {
            this.delegatedResource_ = GeneratedMessageLite.mutableCopy(this.delegatedResource_);
        }
    }

    public static GrpcAPI$DelegatedResourceList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DelegatedResourceListBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DelegatedResourceListBuilder newBuilder(GrpcAPI$DelegatedResourceList list) {
        // Starts from a fresh builder of the default instance and merges the given list's elements
        // into it.
        return ((DelegatedResourceListBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(list);
    }

    public static GrpcAPI$DelegatedResourceList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes as one message, so several
        // messages can share one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$DelegatedResourceList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DelegatedResourceList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$DelegatedResourceList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeDelegatedResource(int i) {
        // Removing an element shifts the later ones down by one; an i outside 0..size-1 throws
        // IndexOutOfBoundsException.
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.remove(i);
    }

    private void setDelegatedResource(int i, Protocol$DelegatedResource.Builder builder) {
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.set(i, builder.build());
    }

    private void setDelegatedResource(int i, Protocol$DelegatedResource resource) {
        Objects.requireNonNull(resource);
        ensureDelegatedResourceIsMutable();
        this.delegatedResource_.set(i, resource);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Single dispatch point through which the protobuf runtime requests each lifecycle step;
        // every case returns the object that step expects, and any unlisted step throws
        // UnsupportedOperationException.
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$DelegatedResourceList();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list, so any later write must first make a mutable copy.
                this.delegatedResource_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new DelegatedResourceListBuilder(null);
            case VISIT:
                // Hands the current list and arg1's list to the visitor's visitList, which decides
                // how the two combine.
                this.delegatedResource_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.delegatedResource_, ((GrpcAPI$DelegatedResourceList) arg1).delegatedResource_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Loops until readTag returns 0 at end of input or skipField returns false on an
                // end-group tag; each tag 10 appends one nested message.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // The list may still be the shared empty list or a frozen one, so
                                // it is copied before the first append.
                                if (!this.delegatedResource_.isModifiable()) {
                                    this.delegatedResource_ = GeneratedMessageLite.mutableCopy(this.delegatedResource_);
                                }
                                this.delegatedResource_.add(codedInputStream.readMessage(Protocol$DelegatedResource.parser(), extensionRegistryLite));
                                continue;
                            }
                            // Unknown fields are skipped rather than rejected, so input that
                            // carries extra fields still parses.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is wrapped in a RuntimeException with this partly filled
                        // message attached as the unfinished message, so the caller can see what
                        // was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other I/O failure becomes an InvalidProtocolBufferException that
                        // keeps the original message text, and is then wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check skips the lock once the parser is set,
                // and the inner check stops two threads that both saw null from each building a
                // parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$DelegatedResourceList.class) {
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

    public Protocol$DelegatedResource getDelegatedResource(int i) {
        return this.delegatedResource_.get(i);
    }

    public int getDelegatedResourceCount() {
        return this.delegatedResource_.size();
    }

    public List<Protocol$DelegatedResource> getDelegatedResourceList() {
        // Returns the stored list itself, not a copy.
        return this.delegatedResource_;
    }

    public DelegatedResourceOrBuilder getDelegatedResourceOrBuilder(int i) {
        return this.delegatedResource_.get(i);
    }

    public List<? extends DelegatedResourceOrBuilder> getDelegatedResourceOrBuilderList() {
        return this.delegatedResource_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        // memoizedSerializedSize holds -1 until the size is first computed, and later calls return
        // the cached value.
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < this.delegatedResource_.size(); index++) {
            // Each element costs one tag byte, a varint length and its own size; for example, a
            // 20-byte element adds 1 + 1 + 20 = 22.
            size += CodedOutputStream.computeMessageSize(1, this.delegatedResource_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes the elements in list order, each as field 1; an empty list writes nothing, which
        // matches a computed size of 0.
        for (int i = 0; i < this.delegatedResource_.size(); i++) {
            codedOutputStream.writeMessage(1, this.delegatedResource_.get(i));
        }
    }
}
