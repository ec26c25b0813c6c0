/*
 * Holds a protobuf-lite message whose only content is a repeated list of Protocol$Proposal values
 * stored under field number 1. A frozen default instance, built once in the static initializer, is
 * the prototype that every builder, parse call and parser starts from. Field edits go through
 * private mutators, which first copy the list when it is frozen or shared so that it can be
 * changed. Parsing appends each field-1 entry to the list in input order. Serialization writes the
 * entries back out in that same order and caches the computed byte size.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Proposal;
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
import com.walletconnect.ProposalOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GrpcAPI$ProposalList extends GeneratedMessageLite<GrpcAPI$ProposalList, GrpcAPI$ProposalList.ProposalListBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance; the static initializer freezes it, so its list cannot be changed and
     * it can be handed to any caller.
     */
    private static final GrpcAPI$ProposalList DEFAULT_INSTANCE;
    public static final int PROPOSALS_FIELD_NUMBER = 1;
    /**
     * Created lazily on the first GET_PARSER request; volatile so that the double-checked locking
     * there publishes a fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$ProposalList> PARSER;
    /**
     * Starts as the library's shared empty list, which is not modifiable; every mutator must go
     * through ensureProposalsIsMutable before writing to it.
     */
    private Internal.ProtobufList<Protocol$Proposal> proposals_ = GeneratedMessageLite.emptyProtobufList();

    public static final class ProposalListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$ProposalList, GrpcAPI$ProposalList.ProposalListBuilder> implements MessageLiteOrBuilder {
        public ProposalListBuilder() {
            // Seeds the builder with the default instance, so a new builder starts with an empty
            // proposals list.
            super(GrpcAPI$ProposalList.DEFAULT_INSTANCE);
        }

        public ProposalListBuilder(BuilderConstructorMarker builderConstructorMarker) {
            // The marker argument is ignored; this form lets dynamicMethod's NEW_BUILDER case
            // create a builder by passing null.
            this();
        }
    }

    static {
        GrpcAPI$ProposalList defaultInstance = new GrpcAPI$ProposalList();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing the default here means that edits to messages derived from it copy the list
        // instead of changing the shared one.
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$ProposalList() {
    }

    private void addAllProposals(Iterable<? extends Protocol$Proposal> values) {
        ensureProposalsIsMutable();
        // addAll appends in iteration order; ensureProposalsIsMutable runs first, so the list
        // being written to is always modifiable.
        AbstractMessageLite.addAll(values, this.proposals_);
    }

    private void addProposals(int index, Protocol$Proposal.ProposalBuilder builderForValue) {
        ensureProposalsIsMutable();
        // build() runs first and snapshots the builder's current state; the list checks the index
        // and throws for any value outside 0..size.
        this.proposals_.add(index, builderForValue.build());
    }

    private void addProposals(int index, Protocol$Proposal value) {
        // The null check comes before ensureProposalsIsMutable, so a rejected null throws without
        // making a needless copy of the list.
        if (value != null) {
            ensureProposalsIsMutable();
            this.proposals_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addProposals(Protocol$Proposal.ProposalBuilder builderForValue) {
        ensureProposalsIsMutable();
        this.proposals_.add(builderForValue.build());
    }

    private void addProposals(Protocol$Proposal value) {
        if (value != null) {
            ensureProposalsIsMutable();
            this.proposals_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void clearProposals() {
        // Swaps in the shared empty list instead of clearing in place, so a list that other
        // messages may still reference is left intact; the next add copies again.
        this.proposals_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureProposalsIsMutable() {
        // Both the shared empty list and a list frozen by MAKE_IMMUTABLE report not modifiable.
        // Copying here, for example a frozen list of 3 entries into a new modifiable one, leaves
        // the original untouched for anyone else who holds it.
        if (!this.proposals_.isModifiable()) {
            this.proposals_ = GeneratedMessageLite.mutableCopy(this.proposals_);
        }
    }

    public static GrpcAPI$ProposalList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProposalListBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProposalListBuilder newBuilder(GrpcAPI$ProposalList prototype) {
        // Merging the prototype into an empty builder appends its proposals onto an empty list, so
        // the builder starts with the same entries in the same order.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$ProposalList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from the same stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$ProposalList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$ProposalList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$ProposalList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$ProposalList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$ProposalList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$ProposalList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$ProposalList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$ProposalList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$ProposalList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$ProposalList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$ProposalList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcAPI$ProposalList> parser() {
        // Returns the same lazily created parser that the GET_PARSER case stores in PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeProposals(int index) {
        ensureProposalsIsMutable();
        // Entries after the index shift down by one; an index outside 0..size-1 makes the list
        // throw.
        this.proposals_.remove(index);
    }

    private void setProposals(int index, Protocol$Proposal.ProposalBuilder builderForValue) {
        ensureProposalsIsMutable();
        // Replaces the entry in place without changing the count; unlike add, the index must
        // already exist in the list.
        this.proposals_.set(index, builderForValue.build());
    }

    private void setProposals(int index, Protocol$Proposal value) {
        if (value != null) {
            ensureProposalsIsMutable();
            this.proposals_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single dispatch point that the protobuf-lite runtime calls for lifecycle operations such
        // as creating instances, freezing, merging and parsing.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$ProposalList();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so that later private mutators copy it rather than change a
                // message that may now be shared.
                this.proposals_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ProposalListBuilder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                // Hands both this list and the other message's list to the visitor, which decides
                // how they combine and returns the list to keep.
                this.proposals_ = visitor.visitList(this.proposals_, ((GrpcAPI$ProposalList) arg1).proposals_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of the input, which ends the loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1 (proposals), length-delimited
                            if (!this.proposals_.isModifiable()) {
                                this.proposals_ = GeneratedMessageLite.mutableCopy(this.proposals_);
                            }
                            // Each field-1 occurrence (tag 10 = field 1 << 3 | wire type 2) parses
                            // one nested proposal and appends it, so repeated entries build up in
                            // input order. The mutable copy above is needed because the list
                            // starts as the frozen empty one.
                            this.proposals_.add(input.readMessage(Protocol$Proposal.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            // skipField skips unknown fields; it returns false on an end-group
                            // tag, which also stops the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error in an unchecked exception that carries this partly
                        // filled message, so the caller can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into a protobuf parse exception, so
                        // callers get the same wrapped form as for malformed data.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read skips the lock once the parser
                // exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$ProposalList.class) {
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

    public Protocol$Proposal getProposals(int index) {
        return this.proposals_.get(index);
    }

    public int getProposalsCount() {
        return this.proposals_.size();
    }

    public List<Protocol$Proposal> getProposalsList() {
        // Returns the backing list itself, not a copy; on a frozen message the list cannot be
        // modified through this reference.
        return this.proposals_;
    }

    public ProposalOrBuilder getProposalsOrBuilder(int index) {
        return this.proposals_.get(index);
    }

    public List<? extends ProposalOrBuilder> getProposalsOrBuilderList() {
        return this.proposals_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; once the size is stored, later calls reuse
        // it.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.proposals_.size(); i++) {
            // Each entry costs its tag, a length varint and its body. For example, two proposals
            // of 5 bytes each give (1 + 1 + 5) times 2 = 14.
            total += CodedOutputStream.computeMessageSize(1, this.proposals_.get(i));
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.proposals_.size(); i++) {
            // Writes entries in list order, each as a length-delimited field 1, which matches the
            // sizes summed in getSerializedSize.
            output.writeMessage(1, this.proposals_.get(i));
        }
    }
}
