/*
 * A protocol-buffer lite message that holds a repeated list of Node messages under field number 1.
 * The list starts as a shared empty list and is copied into a modifiable one before its first
 * change. That change can come from the private add, set, remove and clear methods, reached
 * through the static forwarders, or from stream parsing in dynamicMethod. Freezing the message
 * freezes the list too. Size computation and writing walk the list in order and emit one
 * length-delimited entry per node, the same order in which parsing appends them.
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
import com.walletconnect.NodeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$NodeList extends GeneratedMessageLite<GrpcAPI$NodeList, GrpcAPI$NodeList.NodeListBuilder> implements MessageLiteOrBuilder {
    private static final GrpcAPI$NodeList DEFAULT_INSTANCE;
    public static final int NODES_FIELD_NUMBER = 1;
    private static volatile Parser<GrpcAPI$NodeList> PARSER;
    /**
     * Begins as the shared empty list, which cannot be changed, so every mutator must call
     * ensureNodesIsMutable first.
     */
    private Internal.ProtobufList<GrpcAPI$Node> nodes_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$NodeList() {
    }

    /**
     * Static forwarders to the private list mutators; each one acts directly on the list instance
     * passed in.
     */
    public static void access$13400(GrpcAPI$NodeList list, int i, GrpcAPI$Node node) {
        list.setNodes(i, node);
    }

    public static void access$13500(GrpcAPI$NodeList list, int i, GrpcAPI$Node.NodeBuilder nodeBuilder) {
        list.setNodes(i, nodeBuilder);
    }

    public static void access$13600(GrpcAPI$NodeList list, GrpcAPI$Node node) {
        list.addNodes(node);
    }

    public static void access$13700(GrpcAPI$NodeList list, int i, GrpcAPI$Node node) {
        list.addNodes(i, node);
    }

    public static void access$13800(GrpcAPI$NodeList list, GrpcAPI$Node.NodeBuilder nodeBuilder) {
        list.addNodes(nodeBuilder);
    }

    public static void access$13900(GrpcAPI$NodeList list, int i, GrpcAPI$Node.NodeBuilder nodeBuilder) {
        list.addNodes(i, nodeBuilder);
    }

    public static void access$14000(GrpcAPI$NodeList list, Iterable iterable) {
        list.addAllNodes(iterable);
    }

    public static void access$14100(GrpcAPI$NodeList list) {
        list.clearNodes();
    }

    public static void access$14200(GrpcAPI$NodeList list, int i) {
        list.removeNodes(i);
    }

    /**
     * Elements are appended after the existing ones, in the iterable's order.
     */
    private void addAllNodes(Iterable<? extends GrpcAPI$Node> iterable) {
        ensureNodesIsMutable();
        AbstractMessageLite.addAll(iterable, this.nodes_);
    }

    /**
     * Index i may range from 0 to the current size inclusive; outside that range the list throws
     * IndexOutOfBoundsException.
     */
    private void addNodes(int i, GrpcAPI$Node.NodeBuilder nodeBuilder) {
        ensureNodesIsMutable();
        this.nodes_.add(i, nodeBuilder.build());
    }

    private void addNodes(int i, GrpcAPI$Node node) {
        // Null is rejected before the list is touched, so a failed call leaves the list unchanged
        // and uncopied.
        Objects.requireNonNull(node);
        ensureNodesIsMutable();
        this.nodes_.add(i, node);
    }

    private void addNodes(GrpcAPI$Node.NodeBuilder nodeBuilder) {
        ensureNodesIsMutable();
        this.nodes_.add(nodeBuilder.build());
    }

    private void addNodes(GrpcAPI$Node node) {
        Objects.requireNonNull(node);
        ensureNodesIsMutable();
        this.nodes_.add(node);
    }

    /**
     * Resets to the shared empty list instead of clearing in place, so no copy is made now; the
     * next mutation copies again.
     */
    private void clearNodes() {
        this.nodes_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copy-on-write: a list that is not modifiable is replaced by a modifiable copy holding the
     * same nodes. A list that is already modifiable is kept, so a run of edits copies at most
     * once.
     */
    private void ensureNodesIsMutable() {
        if (this.nodes_.isModifiable()) {
            return;
        }
        this.nodes_ = GeneratedMessageLite.mutableCopy(this.nodes_);
    }

    public static GrpcAPI$NodeList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NodeListBuilder newBuilder() {
        return (NodeListBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static GrpcAPI$NodeList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$NodeList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$NodeList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$NodeList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    /**
     * Valid indexes run from 0 to size - 1; the elements after the removed one shift down by one.
     */
    private void removeNodes(int i) {
        ensureNodesIsMutable();
        this.nodes_.remove(i);
    }

    /**
     * Replaces the element at i, which must already exist (0 to size - 1), with the message built
     * from the builder.
     */
    private void setNodes(int i, GrpcAPI$Node.NodeBuilder nodeBuilder) {
        ensureNodesIsMutable();
        this.nodes_.set(i, nodeBuilder.build());
    }

    /**
     * Starts from the empty default and merges the given list's nodes into it; the argument itself
     * is left unchanged.
     */
    public static NodeListBuilder newBuilder(GrpcAPI$NodeList list) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(list);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so consecutive messages can share one
     * stream.
     */
    public static GrpcAPI$NodeList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$NodeList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$NodeList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$NodeList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$NodeList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$NodeList parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$NodeList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$NodeList parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NodeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$NodeList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setNodes(int i, GrpcAPI$Node node) {
        Objects.requireNonNull(node);
        ensureNodesIsMutable();
        this.nodes_.set(i, node);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The protobuf runtime calls this dispatch point for its generic operations; arg0 and arg1
        // carry each operation's inputs.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$NodeList();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list, so the finished message, including the default instance,
                // rejects later changes to it.
                this.nodes_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new NodeListBuilder((BuilderConstructorMarker) null);
            case VISIT:
                // With the merge visitor, the nodes of arg1 are appended after this one's.
                this.nodes_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.nodes_, ((GrpcAPI$NodeList) arg1).nodes_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 10 = (field 1 << 3) | wire type 2, one length-delimited
                                // Node. Each occurrence appends one element, so a stream with
                                // three such entries yields three nodes in stream order.
                                if (readTag == 10) {
                                    // Copies out of the shared or frozen list before the first
                                    // append, the same rule that ensureNodesIsMutable keeps.
                                    if (!this.nodes_.isModifiable()) {
                                        this.nodes_ = GeneratedMessageLite.mutableCopy(this.nodes_);
                                    }
                                    this.nodes_.add((GrpcAPI$Node) codedInputStream.readMessage(GrpcAPI$Node.parser(), extensionRegistryLite));
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read list is attached, so a caller can see the nodes
                            // parsed before the failure.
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
                // Double-checked creation under the class lock; volatile on PARSER lets the
                // unsynchronized read see a fully built parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$NodeList.class) {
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

    /**
     * Throws IndexOutOfBoundsException for indexes outside 0 to size - 1.
     */
    public GrpcAPI$Node getNodes(int i) {
        return this.nodes_.get(i);
    }

    public int getNodesCount() {
        return this.nodes_.size();
    }

    /**
     * Returns the internal list itself, not a copy; once the message is frozen, that list cannot
     * be changed.
     */
    public List<GrpcAPI$Node> getNodesList() {
        return this.nodes_;
    }

    /**
     * Each element is returned as the Node itself, typed as NodeOrBuilder.
     */
    public NodeOrBuilder getNodesOrBuilder(int i) {
        return this.nodes_.get(i);
    }

    /**
     * Returns the same internal list as getNodesList, viewed through the NodeOrBuilder type.
     */
    public List<? extends NodeOrBuilder> getNodesOrBuilderList() {
        return this.nodes_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed. The cached total assumes the list does not change after the
        // message is built.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        // Each node costs 1 tag byte, plus its length varint, plus its own size. Nodes of 22 and 0
        // bytes give (1+1+22) + (1+1+0) = 26; an empty list gives 0.
        for (int index = 0; index < this.nodes_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(1, this.nodes_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Nodes are written in list order, one field-1 entry each, so parsing the output rebuilds
        // the same order.
        for (int i = 0; i < this.nodes_.size(); i++) {
            codedOutputStream.writeMessage(1, this.nodes_.get(i));
        }
    }

    static {
        // The shared default is built once at class load and then frozen, along with its empty
        // list.
        GrpcAPI$NodeList list = new GrpcAPI$NodeList();
        DEFAULT_INSTANCE = list;
        list.makeImmutable();
    }

    /**
     * Builder seeded with the shared default instance.
     */
    public static final class NodeListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$NodeList, NodeListBuilder> implements MessageLiteOrBuilder {
        public NodeListBuilder() {
            super(GrpcAPI$NodeList.DEFAULT_INSTANCE);
        }

        /**
         * The NEW_BUILDER case uses this constructor; the marker is ignored and the no-argument
         * constructor does the work.
         */
        public NodeListBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
