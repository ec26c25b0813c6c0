/*
 * A protocol-buffer lite message with three fields: a repeated list of
 * ShieldContract$AuthenticationPath sub-messages (field 1), a repeated boolean list (field 2) and
 * a byte string (field 3). Callers read through the public getters and change data only through
 * private mutators, which the static access$ methods forward to; list mutators copy a frozen list
 * before writing. Serialization runs writeTo, which relies on the memoized result of
 * getSerializedSize, while every parseFrom overload hands DEFAULT_INSTANCE to
 * GeneratedMessageLite, which calls back into dynamicMethod to read tags. One frozen default
 * instance serves as the prototype for builders, parsers and cleared fields.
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
import com.walletconnect.AuthenticationPathOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class ShieldContract$MerklePath extends GeneratedMessageLite<ShieldContract$MerklePath, ShieldContract$MerklePath.MerklePathBuilder> implements MessageLiteOrBuilder {
    public static final int AUTHENTICATION_PATHS_FIELD_NUMBER = 1;
    /**
     * Shared empty message, frozen in the static block; it must never be mutated because builders,
     * parsers and clearRt all read from it.
     */
    private static final ShieldContract$MerklePath DEFAULT_INSTANCE;
    public static final int INDEX_FIELD_NUMBER = 2;
    /**
     * Created lazily in the GET_PARSER case; volatile so the double-checked locking there
     * publishes a fully built parser.
     */
    private static volatile Parser<ShieldContract$MerklePath> PARSER = null;
    public static final int RT_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy on the first write
     * (copy-on-write).
     */
    private Internal.ProtobufList<ShieldContract$AuthenticationPath> authenticationPaths_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Only touched in the VISIT case, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    private Internal.BooleanList index_ = GeneratedMessageLite.emptyBooleanList();
    /**
     * An empty value means the field is absent: writeTo and getSerializedSize skip it.
     */
    private ByteString rt_ = ByteString.EMPTY;

    /**
     * Private, so instances come only from the static block and the NEW_MUTABLE_INSTANCE case.
     */
    private ShieldContract$MerklePath() {
    }

    public static final class MerklePathBuilder extends GeneratedMessageLite.Builder<ShieldContract$MerklePath, MerklePathBuilder> implements MessageLiteOrBuilder {
        public MerklePathBuilder() {
            super(ShieldContract$MerklePath.DEFAULT_INSTANCE);
        }

        /**
         * The marker is ignored; the NEW_BUILDER case passes null here.
         */
        public MerklePathBuilder(BuilderMarker marker) {
            this();
        }
    }

    static {
        ShieldContract$MerklePath defaultInstance = new ShieldContract$MerklePath();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes both lists so later mutators must copy them instead of changing the shared
        // default.
        defaultInstance.makeImmutable();
    }

    /**
     * Static forwarders such as this one are the only route from outside the class to the private
     * mutators below.
     */
    public static void access$1000(ShieldContract$MerklePath path, int index, ShieldContract$AuthenticationPath value) {
        path.addAuthenticationPaths(index, value);
    }

    public static void access$1100(ShieldContract$MerklePath path, ShieldContract$AuthenticationPath.AuthenticationPathBuilder builderForValue) {
        path.addAuthenticationPaths(builderForValue);
    }

    public static void access$1200(ShieldContract$MerklePath path, int index, ShieldContract$AuthenticationPath.AuthenticationPathBuilder builderForValue) {
        path.addAuthenticationPaths(index, builderForValue);
    }

    public static void access$1300(ShieldContract$MerklePath path, Iterable values) {
        path.addAllAuthenticationPaths(values);
    }

    public static void access$1400(ShieldContract$MerklePath path) {
        path.clearAuthenticationPaths();
    }

    public static void access$1500(ShieldContract$MerklePath path, int index) {
        path.removeAuthenticationPaths(index);
    }

    public static void access$1600(ShieldContract$MerklePath path, int index, boolean value) {
        path.setIndex(index, value);
    }

    public static void access$1700(ShieldContract$MerklePath path, boolean value) {
        path.addIndex(value);
    }

    public static void access$1800(ShieldContract$MerklePath path, Iterable values) {
        path.addAllIndex(values);
    }

    public static void access$1900(ShieldContract$MerklePath path) {
        path.clearIndex();
    }

    public static void access$2000(ShieldContract$MerklePath path, ByteString value) {
        path.setRt(value);
    }

    public static void access$2100(ShieldContract$MerklePath path) {
        path.clearRt();
    }

    public static void access$700(ShieldContract$MerklePath path, int index, ShieldContract$AuthenticationPath value) {
        path.setAuthenticationPaths(index, value);
    }

    public static void access$800(ShieldContract$MerklePath path, int index, ShieldContract$AuthenticationPath.AuthenticationPathBuilder builderForValue) {
        path.setAuthenticationPaths(index, builderForValue);
    }

    public static void access$900(ShieldContract$MerklePath path, ShieldContract$AuthenticationPath value) {
        path.addAuthenticationPaths(value);
    }

    public List<ShieldContract$AuthenticationPath> getAuthenticationPathsList() {
        return this.authenticationPaths_;
    }

    /**
     * Returns the same list object as getAuthenticationPathsList, only typed as the wider
     * OrBuilder view.
     */
    public List<? extends AuthenticationPathOrBuilder> getAuthenticationPathsOrBuilderList() {
        return this.authenticationPaths_;
    }

    public int getAuthenticationPathsCount() {
        return this.authenticationPaths_.size();
    }

    public ShieldContract$AuthenticationPath getAuthenticationPaths(int index) {
        return this.authenticationPaths_.get(index);
    }

    public AuthenticationPathOrBuilder getAuthenticationPathsOrBuilder(int index) {
        return this.authenticationPaths_.get(index);
    }

    private void ensureAuthenticationPathsIsMutable() {
        // Lists frozen by MAKE_IMMUTABLE, or still the shared empty list, report not modifiable;
        // copying first keeps the default instance and frozen messages unchanged.
        if (!this.authenticationPaths_.isModifiable()) {
            this.authenticationPaths_ = GeneratedMessageLite.mutableCopy(this.authenticationPaths_);
        }
    }

    private void setAuthenticationPaths(int index, ShieldContract$AuthenticationPath value) {
        // Null is rejected before the list is copied or touched, so a failed call leaves the
        // message as it was.
        Objects.requireNonNull(value);
        ensureAuthenticationPathsIsMutable();
        this.authenticationPaths_.set(index, value);
    }

    private void setAuthenticationPaths(int index, ShieldContract$AuthenticationPath.AuthenticationPathBuilder builderForValue) {
        ensureAuthenticationPathsIsMutable();
        // The builder is built at call time, so later changes to that builder do not reach this
        // message.
        this.authenticationPaths_.set(index, builderForValue.build());
    }

    private void addAuthenticationPaths(ShieldContract$AuthenticationPath value) {
        Objects.requireNonNull(value);
        ensureAuthenticationPathsIsMutable();
        this.authenticationPaths_.add(value);
    }

    private void addAuthenticationPaths(int index, ShieldContract$AuthenticationPath value) {
        Objects.requireNonNull(value);
        ensureAuthenticationPathsIsMutable();
        this.authenticationPaths_.add(index, value);
    }

    private void addAuthenticationPaths(ShieldContract$AuthenticationPath.AuthenticationPathBuilder builderForValue) {
        ensureAuthenticationPathsIsMutable();
        this.authenticationPaths_.add(builderForValue.build());
    }

    private void addAuthenticationPaths(int index, ShieldContract$AuthenticationPath.AuthenticationPathBuilder builderForValue) {
        ensureAuthenticationPathsIsMutable();
        this.authenticationPaths_.add(index, builderForValue.build());
    }

    private void addAllAuthenticationPaths(Iterable<? extends ShieldContract$AuthenticationPath> values) {
        ensureAuthenticationPathsIsMutable();
        AbstractMessageLite.addAll(values, this.authenticationPaths_);
    }

    private void clearAuthenticationPaths() {
        // Replaces the list instead of clearing it, so a list previously returned by a getter
        // keeps its contents.
        this.authenticationPaths_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeAuthenticationPaths(int index) {
        ensureAuthenticationPathsIsMutable();
        // An out-of-range index throws from the list after the copy has already been made.
        this.authenticationPaths_.remove(index);
    }

    public List<Boolean> getIndexList() {
        return this.index_;
    }

    public int getIndexCount() {
        return this.index_.size();
    }

    public boolean getIndex(int index) {
        // Reads the primitive value without boxing; an out-of-range index throws.
        return this.index_.getBoolean(index);
    }

    private void ensureIndexIsMutable() {
        if (!this.index_.isModifiable()) {
            this.index_ = GeneratedMessageLite.mutableCopy(this.index_);
        }
    }

    /**
     * Replaces an existing position only; it cannot grow the list.
     */
    private void setIndex(int index, boolean value) {
        ensureIndexIsMutable();
        this.index_.setBoolean(index, value);
    }

    private void addIndex(boolean value) {
        ensureIndexIsMutable();
        this.index_.addBoolean(value);
    }

    private void addAllIndex(Iterable<? extends Boolean> values) {
        ensureIndexIsMutable();
        AbstractMessageLite.addAll(values, this.index_);
    }

    private void clearIndex() {
        this.index_ = GeneratedMessageLite.emptyBooleanList();
    }

    public ByteString getRt() {
        return this.rt_;
    }

    private void setRt(ByteString value) {
        Objects.requireNonNull(value);
        // Last write wins; there is no merging with the previous bytes.
        this.rt_ = value;
    }

    private void clearRt() {
        // The default instance's value is ByteString.EMPTY, so this marks the field absent.
        this.rt_ = getDefaultInstance().getRt();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only for its side effect: it fills the memoized size before anything is written.
        getSerializedSize();
        for (int i = 0; i < this.authenticationPaths_.size(); i++) {
            // Each entry is written with tag 1, a length prefix and the sub-message bytes.
            output.writeMessage(1, this.authenticationPaths_.get(i));
        }
        for (int i2 = 0; i2 < this.index_.size(); i2++) {
            // Booleans are written unpacked: each one gets its own tag for field 2 followed by one
            // value byte.
            output.writeBool(2, this.index_.getBoolean(i2));
        }
        if (!this.rt_.isEmpty()) {
            output.writeBytes(3, this.rt_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is returned straight away.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.authenticationPaths_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(1, this.authenticationPaths_.get(i));
        }
        // Each unpacked boolean costs one tag byte plus one value byte, which is why the count is
        // added twice; for example three entries add 3 + 3 = 6 bytes.
        int dataSize = size2 + (getIndexList().size() * 1) + (getIndexList().size() * 1);
        if (!this.rt_.isEmpty()) {
            dataSize += CodedOutputStream.computeBytesSize(3, this.rt_);
        }
        // The result is cached, so later calls return this number without walking the fields
        // again.
        this.memoizedSerializedSize = dataSize;
        return dataSize;
    }

    public static ShieldContract$MerklePath parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ShieldContract$MerklePath parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ShieldContract$MerklePath parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ShieldContract$MerklePath parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ShieldContract$MerklePath parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ShieldContract$MerklePath parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ShieldContract$MerklePath parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ShieldContract$MerklePath parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ShieldContract$MerklePath parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ShieldContract$MerklePath parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MerklePathBuilder newBuilder() {
        // toBuilder on the default instance yields a builder that starts with every field empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static MerklePathBuilder newBuilder(ShieldContract$MerklePath prototype) {
        // Starts from the empty default and merges the prototype's fields into it.
        return ((MerklePathBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static ShieldContract$MerklePath getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ShieldContract$MerklePath> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // GeneratedMessageLite calls this single dispatcher for every generic operation, choosing
        // the behaviour by the method constant.
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1 whatever the field contents are; this class has no check that could
                // fail.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // rt_ needs no freezing because a ByteString cannot be changed.
                this.authenticationPaths_.makeImmutable();
                this.index_.makeImmutable();
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ShieldContract$MerklePath other = (ShieldContract$MerklePath) arg1;
                this.authenticationPaths_ = visitor.visitList(this.authenticationPaths_, other.authenticationPaths_);
                this.index_ = visitor.visitBooleanList(this.index_, other.index_);
                boolean z = true;
                // Presence is decided by identity against ByteString.EMPTY, so an empty ByteString
                // that is a different object counts as present.
                boolean z2 = this.rt_ != ByteString.EMPTY;
                ByteString byteString = this.rt_;
                if (other.rt_ == ByteString.EMPTY) {
                    z = false;
                }
                this.rt_ = visitor.visitByteString(z2, byteString, z, other.rt_);
                // The OR of bitField0_ happens only for merge visits, not for other visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case NEW_BUILDER:
                return new MerklePathBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read skips the lock once the parser
                // exists, and the second check stops two threads from each building one.
                if (PARSER == null) {
                    synchronized (ShieldContract$MerklePath.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by three, ORed with the wire
                        // type; readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if (!this.authenticationPaths_.isModifiable()) {
                                this.authenticationPaths_ = GeneratedMessageLite.mutableCopy(this.authenticationPaths_);
                            }
                            this.authenticationPaths_.add(input.readMessage(ShieldContract$AuthenticationPath.parser(), extensionRegistryLite));
                        } else if (tag == 16) {
                            if (!this.index_.isModifiable()) {
                                this.index_ = GeneratedMessageLite.mutableCopy(this.index_);
                            }
                            this.index_.addBoolean(input.readBool());
                        } else if (tag == 18) {
                            // packed encoding of the repeated index field
                            int length = input.readRawVarint32();
                            // The limit confines the reads below to the packed payload, so the
                            // loop stops exactly at its end.
                            int limit = input.pushLimit(length);
                            if (!this.index_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                // Each packed boolean takes at least one byte, so the byte length
                                // is an upper bound on the entry count; reserving that much
                                // capacity avoids repeated growth, and with a zero length no copy
                                // is made.
                                this.index_ = this.index_.mutableCopyWithCapacity(this.index_.size() + (length / 1));
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.index_.addBoolean(input.readBool());
                            }
                            // Restores the outer limit saved by pushLimit so parsing carries on
                            // with the rest of the message.
                            input.popLimit(limit);
                        } else if (tag == 26) {
                            // 26 is field 3 with wire type 2; a repeated occurrence overwrites the
                            // earlier value.
                            this.rt_ = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is wrapped with this partly filled message attached,
                        // then rethrown unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O errors are turned into a parse error with the same attached
                        // partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case NEW_MUTABLE_INSTANCE:
                // A fresh mutable instance for the parser to fill.
                return new ShieldContract$MerklePath();
            default:
                // Any method constant not handled above is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
