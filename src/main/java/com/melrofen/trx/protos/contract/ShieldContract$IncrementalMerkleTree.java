/*
 * Holds a protobuf lite message with two optional PedersenHash sub-messages, left and right, and a
 * repeated list of PedersenHash parents, and converts it to and from the protobuf wire format as
 * fields 1, 2 and 3. Reads go through public getters, which turn an absent left or right into the
 * PedersenHash default instance, while private mutators change the instance in place. Every static
 * parse method and the shared parser start from DEFAULT_INSTANCE. Its dynamicMethod hands out new
 * instances, builders and the parser, and decodes input stream tag by tag. Serialization writes
 * only set fields, in field order, and caches the computed size.
 */
package com.melrofen.trx.protos.contract;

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
import com.walletconnect.BuilderMarker;
import com.walletconnect.PedersenHashOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class ShieldContract$IncrementalMerkleTree extends GeneratedMessageLite<ShieldContract$IncrementalMerkleTree, ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; every parse method and newBuilder starts
     * from it.
     */
    private static final ShieldContract$IncrementalMerkleTree DEFAULT_INSTANCE;
    public static final int LEFT_FIELD_NUMBER = 1;
    public static final int PARENTS_FIELD_NUMBER = 3;
    /**
     * Created lazily in the GET_PARSER case; volatile so a thread reading it outside the lock sees
     * a fully built parser.
     */
    private static volatile Parser<ShieldContract$IncrementalMerkleTree> PARSER = null;
    public static final int RIGHT_FIELD_NUMBER = 2;
    /**
     * Touched only when merging with MergeFromVisitor, where the other message's bits are OR-ed
     * in; no accessor here reads it.
     */
    private int bitField0_;
    /**
     * Null means absent: hasLeft checks for null, getLeft substitutes the PedersenHash default
     * instance, and writeTo skips the field.
     */
    private ShieldContract$PedersenHash left_;
    /**
     * Starts as the shared empty list, which cannot be modified, so every mutator of parents first
     * calls ensureParentsIsMutable to swap in its own list.
     */
    private Internal.ProtobufList<ShieldContract$PedersenHash> parents_ = GeneratedMessageLite.emptyProtobufList();
    private ShieldContract$PedersenHash right_;

    private ShieldContract$IncrementalMerkleTree() {
    }

    /**
     * Makes the list mutable before adding, so neither the shared empty list nor a list frozen by
     * makeImmutable is changed.
     */
    private void addAllParents(Iterable<? extends ShieldContract$PedersenHash> iterable) {
        ensureParentsIsMutable();
        AbstractMessageLite.addAll(iterable, this.parents_);
    }

    /**
     * Stores the message built from the builder at index i, which must lie in 0..size or the
     * list's add throws.
     */
    private void addParents(int i, ShieldContract$PedersenHash.PedersenHashBuilder pedersenHashBuilder) {
        ensureParentsIsMutable();
        this.parents_.add(i, pedersenHashBuilder.build());
    }

    /**
     * Rejects null before touching the list, so a failed call leaves parents_ unchanged.
     */
    private void addParents(int i, ShieldContract$PedersenHash hash) {
        Objects.requireNonNull(hash);
        ensureParentsIsMutable();
        this.parents_.add(i, hash);
    }

    private void addParents(ShieldContract$PedersenHash.PedersenHashBuilder pedersenHashBuilder) {
        ensureParentsIsMutable();
        this.parents_.add(pedersenHashBuilder.build());
    }

    private void addParents(ShieldContract$PedersenHash hash) {
        Objects.requireNonNull(hash);
        ensureParentsIsMutable();
        this.parents_.add(hash);
    }

    /**
     * Resets to absent rather than to the default instance, so hasLeft becomes false and the field
     * drops out of the serialized form.
     */
    private void clearLeft() {
        this.left_ = null;
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, which would fail if the current
     * list had been made immutable.
     */
    private void clearParents() {
        this.parents_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearRight() {
        this.right_ = null;
    }

    /**
     * Copy-on-write: a modifiable list is reused as is; otherwise mutableCopy yields a new list
     * with the same elements.
     */
    private void ensureParentsIsMutable() {
        if (this.parents_.isModifiable()) {
            return;
        }
        this.parents_ = GeneratedMessageLite.mutableCopy(this.parents_);
    }

    public static ShieldContract$IncrementalMerkleTree getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null or default-instance left is simply replaced; otherwise the fields of hash are merged
     * over the current ones through a builder, and buildPartial skips the initialization check.
     */
    private void mergeLeft(ShieldContract$PedersenHash hash) {
        ShieldContract$PedersenHash current = this.left_;
        if (current == null || current == ShieldContract$PedersenHash.getDefaultInstance()) {
            this.left_ = hash;
        } else {
            this.left_ = ShieldContract$PedersenHash.newBuilder(this.left_).mergeFrom(hash).buildPartial();
        }
    }

    /**
     * Same replace-or-merge rule as mergeLeft, applied to right_.
     */
    private void mergeRight(ShieldContract$PedersenHash hash) {
        ShieldContract$PedersenHash current = this.right_;
        if (current == null || current == ShieldContract$PedersenHash.getDefaultInstance()) {
            this.right_ = hash;
        } else {
            this.right_ = ShieldContract$PedersenHash.newBuilder(this.right_).mergeFrom(hash).buildPartial();
        }
    }

    public static IncrementalMerkleTreeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The index must lie in 0..size-1; the list's remove throws otherwise.
     */
    private void removeParents(int i) {
        ensureParentsIsMutable();
        this.parents_.remove(i);
    }

    private void setLeft(ShieldContract$PedersenHash.PedersenHashBuilder pedersenHashBuilder) {
        this.left_ = pedersenHashBuilder.build();
    }

    private void setParents(int i, ShieldContract$PedersenHash.PedersenHashBuilder pedersenHashBuilder) {
        ensureParentsIsMutable();
        this.parents_.set(i, pedersenHashBuilder.build());
    }

    private void setParents(int i, ShieldContract$PedersenHash hash) {
        Objects.requireNonNull(hash);
        ensureParentsIsMutable();
        this.parents_.set(i, hash);
    }

    private void setRight(ShieldContract$PedersenHash.PedersenHashBuilder pedersenHashBuilder) {
        this.right_ = pedersenHashBuilder.build();
    }

    /**
     * Single dispatch point the protobuf lite runtime calls for creation, freezing, merging,
     * parsing and parser lookup; obj and obj2 carry each case's arguments, such as the visitor and
     * other message for VISIT or the stream and extension registry for MERGE_FROM_STREAM.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser<ShieldContract$IncrementalMerkleTree> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$IncrementalMerkleTree();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, the cached value meaning initialized, so no per-field check
                // runs.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the mutators replace left_ and right_ rather than
                // changing them in place.
                this.parents_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new IncrementalMerkleTreeBuilder((BuilderMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                ShieldContract$IncrementalMerkleTree other = (ShieldContract$IncrementalMerkleTree) obj2;
                // Each field is handed to the visitor, which decides whether this value, the
                // other's, or a combination is kept.
                this.left_ = visitor.visitMessage(this.left_, other.left_);
                this.right_ = visitor.visitMessage(this.right_, other.right_);
                this.parents_ = visitor.visitList(this.parents_, other.parents_);
                // Presence bits are combined only when the visitor is the merge visitor.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type; 0
                        // means the input has ended.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a
                            // length-delimited message. If left_ was already set, the newly read
                            // hash is merged over a builder of the old one, so a repeated field 1
                            // in the input combines rather than replaces.
                            ShieldContract$PedersenHash.PedersenHashBuilder leftBuilder = this.left_ != null ? (ShieldContract$PedersenHash.PedersenHashBuilder) this.left_.toBuilder() : null;
                            ShieldContract$PedersenHash leftHash = (ShieldContract$PedersenHash) codedInputStream.readMessage(ShieldContract$PedersenHash.parser(), extensionRegistryLite);
                            this.left_ = leftHash;
                            if (leftBuilder != null) {
                                leftBuilder.mergeFrom(leftHash);
                                this.left_ = leftBuilder.buildPartial();
                            }
                        } else if (readTag == 18) {
                            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), read with the
                            // same merge-over-existing rule as left.
                            ShieldContract$PedersenHash.PedersenHashBuilder rightBuilder = this.right_ != null ? (ShieldContract$PedersenHash.PedersenHashBuilder) this.right_.toBuilder() : null;
                            ShieldContract$PedersenHash rightHash = (ShieldContract$PedersenHash) codedInputStream.readMessage(ShieldContract$PedersenHash.parser(), extensionRegistryLite);
                            this.right_ = rightHash;
                            if (rightBuilder != null) {
                                rightBuilder.mergeFrom(rightHash);
                                this.right_ = rightBuilder.buildPartial();
                            }
                        } else if (readTag == 26) {
                            // Tag 26 is field 3 (3 << 3 | 2 = 26); each occurrence appends one
                            // parent, after copying the list if it is still frozen.
                            if (!this.parents_.isModifiable()) {
                                this.parents_ = GeneratedMessageLite.mutableCopy(this.parents_);
                            }
                            this.parents_.add(codedInputStream.readMessage(ShieldContract$PedersenHash.parser(), extensionRegistryLite));
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message to the error and rethrows it
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IO errors are first turned into InvalidProtocolBufferException
                        // with the same message, so both failure kinds leave in the same wrapped
                        // form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read serves the usual case, and the second
                // read inside the lock keeps two racing threads from each creating a parser.
                Parser<ShieldContract$IncrementalMerkleTree> currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (ShieldContract$IncrementalMerkleTree.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return currentParser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after MERGE_FROM_STREAM; the parsed values are held in this instance, not
        // in what is returned.
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null; use hasLeft to tell an absent left from one equal to the default
     * instance.
     */
    public ShieldContract$PedersenHash getLeft() {
        ShieldContract$PedersenHash hash = this.left_;
        return hash == null ? ShieldContract$PedersenHash.getDefaultInstance() : hash;
    }

    public ShieldContract$PedersenHash getParents(int i) {
        return this.parents_.get(i);
    }

    public int getParentsCount() {
        return this.parents_.size();
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<ShieldContract$PedersenHash> getParentsList() {
        return this.parents_;
    }

    /**
     * The stored elements are messages, so each one also serves as its own OrBuilder view.
     */
    public PedersenHashOrBuilder getParentsOrBuilder(int i) {
        return this.parents_.get(i);
    }

    public List<? extends PedersenHashOrBuilder> getParentsOrBuilderList() {
        return this.parents_;
    }

    public ShieldContract$PedersenHash getRight() {
        ShieldContract$PedersenHash hash = this.right_;
        return hash == null ? ShieldContract$PedersenHash.getDefaultInstance() : hash;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed; any other value is returned without recounting.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each set message field costs its tag, a varint length and its body: a left whose body is
        // 34 bytes adds 1 + 1 + 34 = 36 bytes.
        int computeMessageSize = this.left_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getLeft()) : 0;
        if (this.right_ != null) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getRight());
        }
        // Each parent counts as a separate field-3 entry with its own tag and length prefix.
        for (int index = 0; index < this.parents_.size(); index++) {
            computeMessageSize += CodedOutputStream.computeMessageSize(3, this.parents_.get(index));
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public boolean hasLeft() {
        return this.left_ != null;
    }

    public boolean hasRight() {
        return this.right_ != null;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in the order 1, 2, 3, and null fields are left out, matching what
        // getSerializedSize counted.
        if (this.left_ != null) {
            codedOutputStream.writeMessage(1, getLeft());
        }
        if (this.right_ != null) {
            codedOutputStream.writeMessage(2, getRight());
        }
        for (int i = 0; i < this.parents_.size(); i++) {
            codedOutputStream.writeMessage(3, this.parents_.get(i));
        }
    }

    /**
     * Adds nothing to GeneratedMessageLite.Builder; its work comes from the base class, starting
     * from DEFAULT_INSTANCE.
     */
    public static final class IncrementalMerkleTreeBuilder extends GeneratedMessageLite.Builder<ShieldContract$IncrementalMerkleTree, IncrementalMerkleTreeBuilder> implements MessageLiteOrBuilder {
        public IncrementalMerkleTreeBuilder() {
            super(ShieldContract$IncrementalMerkleTree.DEFAULT_INSTANCE);
        }

        /**
         * Used by the NEW_BUILDER case; the marker argument is ignored.
         */
        public IncrementalMerkleTreeBuilder(BuilderMarker marker) {
            this();
        }
    }

    static {
        // Frozen at class load so the shared default's parents list can never be changed through
        // it.
        ShieldContract$IncrementalMerkleTree instance = new ShieldContract$IncrementalMerkleTree();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    /**
     * Fills a fresh builder by merging prototype's fields over the empty default.
     */
    public static IncrementalMerkleTreeBuilder newBuilder(ShieldContract$IncrementalMerkleTree prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length first, then exactly that many bytes, so several messages can follow
     * one another in one stream.
     */
    public static ShieldContract$IncrementalMerkleTree parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    /**
     * Returns the same lazily created parser as the GET_PARSER case.
     */
    public static Parser<ShieldContract$IncrementalMerkleTree> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The extension registry overloads pass the registry down to the nested PedersenHash reads.
     */
    public static ShieldContract$IncrementalMerkleTree parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleTree parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$IncrementalMerkleTree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Unlike the builder overload, rejects null up front, since a stored null would read as an
     * absent field.
     */
    private void setLeft(ShieldContract$PedersenHash hash) {
        Objects.requireNonNull(hash);
        this.left_ = hash;
    }

    private void setRight(ShieldContract$PedersenHash hash) {
        Objects.requireNonNull(hash);
        this.right_ = hash;
    }
}
