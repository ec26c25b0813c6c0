/*
 * Holds a protobuf-lite message with two repeated fields: field 1 is a list of voucher messages
 * and field 2 is a list of raw byte strings called paths. Both lists start as a shared empty
 * immutable list and are swapped for a mutable copy on the first write, so the private mutators,
 * the parse loop and MAKE_IMMUTABLE share one copy-on-write rule. Static parseFrom overloads hand
 * DEFAULT_INSTANCE to GeneratedMessageLite, which reaches back into dynamicMethod to create an
 * instance and fill it from the stream. writeTo emits vouchers and then paths, and
 * getSerializedSize must count exactly those bytes.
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
import com.walletconnect.IncrementalMerkleVoucherOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ShieldContract$IncrementalMerkleVoucherInfo extends GeneratedMessageLite<ShieldContract$IncrementalMerkleVoucherInfo, ShieldContract$IncrementalMerkleVoucherInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, made immutable in the static block; every parse, parser and new
     * builder starts from it, so it must never be mutated.
     */
    private static final ShieldContract$IncrementalMerkleVoucherInfo DEFAULT_INSTANCE;
    /**
     * The wire tag is (field number << 3) | wire type, so field 2 with length-delimited type 2
     * gives tag 18, the value tested in the parse loop.
     */
    public static final int PATHS_FIELD_NUMBER = 2;
    /**
     * Created lazily in GET_PARSER under double-checked locking; volatile makes a parser written
     * by one thread fully visible to others.
     */
    private static volatile Parser<ShieldContract$IncrementalMerkleVoucherInfo> PARSER = null;
    /**
     * Field 1 with wire type 2 gives tag (1 << 3) | 2 = 10.
     */
    public static final int VOUCHERS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list; ensurePathsIsMutable replaces it before any
     * write.
     */
    private Internal.ProtobufList<ByteString> paths_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<ShieldContract$IncrementalMerkleVoucher> vouchers_ = GeneratedMessageLite.emptyProtobufList();

    private ShieldContract$IncrementalMerkleVoucherInfo() {
    }

    private void addAllPaths(Iterable<? extends ByteString> iterable) {
        ensurePathsIsMutable();
        AbstractMessageLite.addAll(iterable, this.paths_);
    }

    private void addAllVouchers(Iterable<? extends ShieldContract$IncrementalMerkleVoucher> iterable) {
        ensureVouchersIsMutable();
        AbstractMessageLite.addAll(iterable, this.vouchers_);
    }

    /**
     * A null argument ends in throw null, which raises NullPointerException before the list is
     * copied or changed.
     */
    private void addPaths(ByteString byteString) {
        if (byteString != null) {
            ensurePathsIsMutable();
            this.paths_.add(byteString);
            return;
        }
        throw null;
    }

    /**
     * Builds the voucher at call time and inserts it at index i, shifting later entries right; i
     * must lie in 0..size or the list throws IndexOutOfBoundsException.
     */
    private void addVouchers(int i, ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder) {
        ensureVouchersIsMutable();
        this.vouchers_.add(i, voucherBuilder.build());
    }

    private void addVouchers(int i, ShieldContract$IncrementalMerkleVoucher voucher) {
        if (voucher != null) {
            ensureVouchersIsMutable();
            this.vouchers_.add(i, voucher);
            return;
        }
        throw null;
    }

    private void addVouchers(ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder) {
        ensureVouchersIsMutable();
        this.vouchers_.add(voucherBuilder.build());
    }

    private void addVouchers(ShieldContract$IncrementalMerkleVoucher voucher) {
        if (voucher != null) {
            ensureVouchersIsMutable();
            this.vouchers_.add(voucher);
            return;
        }
        throw null;
    }

    /**
     * Assigns a fresh shared empty list instead of clearing in place, so a list object obtained
     * earlier from getPathsList keeps its old contents.
     */
    private void clearPaths() {
        this.paths_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearVouchers() {
        this.vouchers_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Lists frozen by MAKE_IMMUTABLE and the shared empty list report isModifiable() false, so the
     * first write after either takes a mutable copy and leaves the frozen list untouched.
     */
    private void ensurePathsIsMutable() {
        if (!this.paths_.isModifiable()) {
            this.paths_ = GeneratedMessageLite.mutableCopy(this.paths_);
        }
    }

    private void ensureVouchersIsMutable() {
        if (!this.vouchers_.isModifiable()) {
            this.vouchers_ = GeneratedMessageLite.mutableCopy(this.vouchers_);
        }
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts from the default instance, so a new builder holds no vouchers and no paths.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's lists into a fresh builder through mergeFrom, which appends repeated
     * entries after the empty defaults.
     */
    public static Builder newBuilder(ShieldContract$IncrementalMerkleVoucherInfo prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow each other on one stream.
     */
    public static ShieldContract$IncrementalMerkleVoucherInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ShieldContract$IncrementalMerkleVoucherInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<ShieldContract$IncrementalMerkleVoucherInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes the entry at index i and shifts later entries left; an index outside 0..size-1
     * throws.
     */
    private void removeVouchers(int i) {
        ensureVouchersIsMutable();
        this.vouchers_.remove(i);
    }

    /**
     * Replaces the element at i without changing the count; i must be below getPathsCount().
     */
    private void setPaths(int i, ByteString byteString) {
        if (byteString != null) {
            ensurePathsIsMutable();
            this.paths_.set(i, byteString);
            return;
        }
        throw null;
    }

    private void setVouchers(int i, ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder) {
        ensureVouchersIsMutable();
        this.vouchers_.set(i, voucherBuilder.build());
    }

    private void setVouchers(int i, ShieldContract$IncrementalMerkleVoucher voucher) {
        if (voucher != null) {
            ensureVouchersIsMutable();
            this.vouchers_.set(i, voucher);
            return;
        }
        throw null;
    }

    /**
     * Single dispatch point that GeneratedMessageLite calls for creation, freezing, merging,
     * parsing and parser lookup; the MethodToInvoke value picks the branch.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$IncrementalMerkleVoucherInfo();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes both lists so this instance can be shared; any later private mutator on it
            // takes a copy first.
            case MAKE_IMMUTABLE:
                this.vouchers_.makeImmutable();
                this.paths_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            // The visitor decides how the two lists combine, for example appending other's entries
            // when merging, and the results replace this instance's lists.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ShieldContract$IncrementalMerkleVoucherInfo other = (ShieldContract$IncrementalMerkleVoucherInfo) arg1;
                this.vouchers_ = visitor.visitList(this.vouchers_, other.vouchers_);
                this.paths_ = visitor.visitList(this.paths_, other.paths_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until readTag returns 0 at the end of input, or until skipField returns
                // false, which happens on an end-group tag.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                if (!this.vouchers_.isModifiable()) {
                                    this.vouchers_ = GeneratedMessageLite.mutableCopy(this.vouchers_);
                                }
                                // Each tag-10 occurrence parses one nested voucher and appends it,
                                // so repeated entries keep their wire order.
                                this.vouchers_.add((ShieldContract$IncrementalMerkleVoucher) codedInputStream.readMessage(ShieldContract$IncrementalMerkleVoucher.parser(), extensionRegistryLite));
                                continue;
                            }
                            if (readTag == 18) {
                                if (!this.paths_.isModifiable()) {
                                    this.paths_ = GeneratedMessageLite.mutableCopy(this.paths_);
                                }
                                // Each tag-18 occurrence appends one length-prefixed byte string
                                // to paths.
                                this.paths_.add(codedInputStream.readBytes());
                                continue;
                            }
                            // Unknown fields are skipped rather than rejected, so data carrying
                            // extra fields still parses.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first wrapped as InvalidProtocolBufferException
                        // so callers see one exception type, again carrying the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the synchronized block runs only while PARSER is still
                // null, and the inner check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ShieldContract$IncrementalMerkleVoucherInfo.class) {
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

    public ByteString getPaths(int i) {
        return this.paths_.get(i);
    }

    public int getPathsCount() {
        return this.paths_.size();
    }

    public List<ByteString> getPathsList() {
        return this.paths_;
    }

    @Override
    public int getSerializedSize() {
        // The value -1 means not yet computed; the cached size stays valid because the message is
        // not changed after it is built.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int vouchersSize = 0;
        for (int index = 0; index < this.vouchers_.size(); index++) {
            // computeMessageSize counts the tag byte, the length varint and the nested body for
            // each voucher.
            vouchersSize += CodedOutputStream.computeMessageSize(1, this.vouchers_.get(index));
        }
        // Example: one 32-byte path costs 1 length byte plus 32 data bytes, which is 33 here, and
        // the tag byte added below brings it to 34.
        int pathsSize = 0;
        for (int index = 0; index < this.paths_.size(); index++) {
            pathsSize += CodedOutputStream.computeBytesSizeNoTag(this.paths_.get(index));
        }
        // one tag byte per repeated path entry
        int size = vouchersSize + pathsSize + ((getPathsList().size() * 1) + 0);
        this.memoizedSerializedSize = size;
        return size;
    }

    public ShieldContract$IncrementalMerkleVoucher getVouchers(int i) {
        return this.vouchers_.get(i);
    }

    public int getVouchersCount() {
        return this.vouchers_.size();
    }

    public List<ShieldContract$IncrementalMerkleVoucher> getVouchersList() {
        return this.vouchers_;
    }

    /**
     * Returns the same stored message, typed as its read-only interface.
     */
    public IncrementalMerkleVoucherOrBuilder getVouchersOrBuilder(int i) {
        return this.vouchers_.get(i);
    }

    public List<? extends IncrementalMerkleVoucherOrBuilder> getVouchersOrBuilderList() {
        return this.vouchers_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes vouchers before paths; parsing accepts either order, but the byte count must
        // match getSerializedSize.
        for (int i = 0; i < this.vouchers_.size(); i++) {
            codedOutputStream.writeMessage(1, this.vouchers_.get(i));
        }
        for (int index = 0; index < this.paths_.size(); index++) {
            // writeBytes emits tag 18, a length varint and the bytes, matching what the parse loop
            // reads.
            codedOutputStream.writeBytes(2, this.paths_.get(index));
        }
    }

    static {
        // Runs once when the class loads, so DEFAULT_INSTANCE is ready and frozen before any parse
        // or newBuilder call can use it.
        ShieldContract$IncrementalMerkleVoucherInfo instance = new ShieldContract$IncrementalMerkleVoucherInfo();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    /**
     * Defines no setters of its own; it hands the default instance to the base Builder, so changes
     * come only through inherited methods such as mergeFrom.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ShieldContract$IncrementalMerkleVoucherInfo, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ShieldContract$IncrementalMerkleVoucherInfo.DEFAULT_INSTANCE);
        }

        /**
         * Ignores its marker argument and delegates to the no-arg constructor; NEW_BUILDER calls
         * it with null.
         */
        public Builder(BuilderMarker marker) {
            this();
        }
    }
}
