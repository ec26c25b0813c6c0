/*
 * Holds a repeated boolean field (field number 1) as a protobuf lite message, with static parse
 * entry points, a builder and the binary read and write logic. Every static parse method and
 * newBuilder starts from one immutable default instance created in the static block. The library
 * calls dynamicMethod to create instances, merge, parse a stream and lazily build the shared
 * parser. Reading accepts both the one-boolean-per-tag form and the packed form into value_.
 * writeTo always emits one tag and one byte per element, and getSerializedSize caches a size that
 * matches that output.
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
import com.google.protobuf.Parser;
import com.walletconnect.BuilderMarker;
import com.walletconnect.AuthenticationPathOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ShieldContract$AuthenticationPath extends GeneratedMessageLite<ShieldContract$AuthenticationPath, ShieldContract$AuthenticationPath.AuthenticationPathBuilder> implements AuthenticationPathOrBuilder {
    /**
     * Shared empty message, frozen in the static block; every parse and builder starts from it, so
     * it must never be mutated.
     */
    private static final ShieldContract$AuthenticationPath DEFAULT_INSTANCE;
    /**
     * Built lazily under the class lock in the GET_PARSER case; volatile lets the double-checked
     * read see a fully built parser.
     */
    private static volatile Parser<ShieldContract$AuthenticationPath> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list, which is not modifiable, so every mutator calls
     * ensureValueIsMutable before writing.
     */
    private Internal.BooleanList value_ = GeneratedMessageLite.emptyBooleanList();

    public static final class AuthenticationPathBuilder extends GeneratedMessageLite.Builder<ShieldContract$AuthenticationPath, AuthenticationPathBuilder> implements AuthenticationPathOrBuilder {
        public AuthenticationPathBuilder() {
            // The builder starts from the default instance, so DEFAULT_INSTANCE must be assigned
            // before any builder is made.
            super(ShieldContract$AuthenticationPath.DEFAULT_INSTANCE);
        }

        public AuthenticationPathBuilder(BuilderMarker marker) {
            // The marker is ignored; this overload is the one dynamicMethod uses for NEW_BUILDER.
            this();
        }
    }

    static {
        ShieldContract$AuthenticationPath defaultInstance = new ShieldContract$AuthenticationPath();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes value_ through the MAKE_IMMUTABLE case, so later writes must go through a copy.
        defaultInstance.makeImmutable();
    }

    private ShieldContract$AuthenticationPath() {
    }

    private void addAllValue(Iterable<? extends Boolean> iterable) {
        ensureValueIsMutable();
        AbstractMessageLite.addAll(iterable, this.value_);
    }

    private void addValue(boolean value) {
        ensureValueIsMutable();
        this.value_.addBoolean(value);
    }

    private void clearValue() {
        // Swaps in the shared empty list instead of clearing in place, so a list shared with
        // another message is left untouched.
        this.value_ = GeneratedMessageLite.emptyBooleanList();
    }

    private void ensureValueIsMutable() {
        // Copies only when needed: the first write after a parse or makeImmutable pays for the
        // copy, and later writes reuse it.
        if (!this.value_.isModifiable()) {
            this.value_ = GeneratedMessageLite.mutableCopy(this.value_);
        }
    }

    public static ShieldContract$AuthenticationPath getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AuthenticationPathBuilder newBuilder() {
        // The cast holds because NEW_BUILDER returns an AuthenticationPathBuilder.
        return (AuthenticationPathBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static AuthenticationPathBuilder newBuilder(ShieldContract$AuthenticationPath shieldContract_AuthenticationPath) {
        // Merging appends the given message's elements to the empty default, so the builder starts
        // as a copy of it.
        return (AuthenticationPathBuilder) ((AuthenticationPathBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(shieldContract_AuthenticationPath);
    }

    public static ShieldContract$AuthenticationPath parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix before the message, which lets several messages share one
        // stream.
        return (ShieldContract$AuthenticationPath) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$AuthenticationPath parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$AuthenticationPath parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$AuthenticationPath parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$AuthenticationPath parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$AuthenticationPath parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ShieldContract$AuthenticationPath parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$AuthenticationPath parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$AuthenticationPath parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ShieldContract$AuthenticationPath parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ShieldContract$AuthenticationPath) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<ShieldContract$AuthenticationPath> parser() {
        // Returns the same lazily built parser that GET_PARSER caches.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setValue(int index, boolean value) {
        ensureValueIsMutable();
        // Replaces an existing element only; an index outside 0 to count minus 1 throws instead of
        // growing the list.
        this.value_.setBoolean(index, value);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$AuthenticationPath();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since the only field is a repeated boolean with
                // nothing required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.value_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new AuthenticationPathBuilder(null);
            case VISIT:
                // The visitor decides how this list and arg1's list combine; when merging, arg1's
                // elements are appended to this list.
                this.value_ = ((GeneratedMessageLite.Visitor) arg0).visitBooleanList(this.value_, ((ShieldContract$AuthenticationPath) arg1).value_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop through done.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 8 is field 1 with the varint wire type: one boolean per tag, the
                            // form that writeTo produces.
                            if (readTag == 8) {
                                if (!this.value_.isModifiable()) {
                                    this.value_ = GeneratedMessageLite.mutableCopy(this.value_);
                                }
                                this.value_.addBoolean(codedInputStream.readBool());
                                continue;
                            } else if (readTag == 10) {
                                // packed encoding
                                int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                                if (!this.value_.isModifiable() && codedInputStream.getBytesUntilLimit() > 0) {
                                    // Each packed boolean takes one byte, so capacity is the
                                    // current size plus the remaining bytes; for example, 2
                                    // elements and a 3-byte run reserve 5. A list that is already
                                    // modifiable is appended to directly.
                                    this.value_ = this.value_.mutableCopyWithCapacity(this.value_.size() + (codedInputStream.getBytesUntilLimit() / 1));
                                }
                                while (codedInputStream.getBytesUntilLimit() > 0) {
                                    this.value_.addBoolean(codedInputStream.readBool());
                                }
                                // Restores the outer limit so reading resumes after the packed
                                // run.
                                codedInputStream.popLimit(pushLimit);
                                continue;
                            } else if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in a RuntimeException that carries the partly filled message, so
                        // the caller can see what was read before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O error is turned into InvalidProtocolBufferException first,
                        // so callers see a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // After parsing, control reaches the final return, which yields DEFAULT_INSTANCE;
                // the parsed data stays in this instance.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ShieldContract$AuthenticationPath.class) {
                        // The second check inside the lock stops two threads from each creating a
                        // parser.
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

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the cached value is reused, which assumes
        // the message does not change after the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Two bytes per element, one tag byte and one byte for the boolean, matching writeTo; for
        // example, 3 elements give 6, and an empty list gives 0.
        int size = (getValueList().size() * 1) + 0 + (getValueList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public boolean getValue(int index) {
        // An index outside 0 to count minus 1 throws IndexOutOfBoundsException.
        return this.value_.getBoolean(index);
    }

    public int getValueCount() {
        return this.value_.size();
    }

    public List<Boolean> getValueList() {
        // Returns the backing list itself; once the message is frozen, changes made through it
        // fail.
        return this.value_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called only to cache the size before writing; the result is not used here.
        getSerializedSize();
        for (int i = 0; i < this.value_.size(); i++) {
            // Writes in unpacked form, tag 8 followed by 0 or 1 for each element, so the tag 8
            // branch of the reader reads it back.
            codedOutputStream.writeBool(1, this.value_.getBoolean(i));
        }
    }
}
