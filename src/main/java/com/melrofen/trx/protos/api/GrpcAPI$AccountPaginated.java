/*
 * Holds a paging request made of an optional account message plus a 64-bit offset (field 2) and
 * limit (field 3), and converts it to and from protobuf wire format. Every static parse method
 * hands DEFAULT_INSTANCE to the protobuf lite runtime. The runtime then calls back into
 * dynamicMethod to create a mutable instance, fill it from the input and hand it back. Outside
 * code changes fields only through the access$ static methods, which forward to private mutators.
 * Sizing and writing follow the same rule: a null account or a zero number is left out of the
 * encoded bytes.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Account;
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

public final class GrpcAPI$AccountPaginated extends GeneratedMessageLite<GrpcAPI$AccountPaginated, GrpcAPI$AccountPaginated.AccountPaginatedBuilder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_FIELD_NUMBER = 1;
    /**
     * Shared frozen empty message that serves as the prototype for builders and parsing. Its
     * account is null and both numbers are zero.
     */
    private static final GrpcAPI$AccountPaginated DEFAULT_INSTANCE;
    public static final int LIMIT_FIELD_NUMBER = 3;
    public static final int OFFSET_FIELD_NUMBER = 2;
    /**
     * Created lazily in GET_PARSER. Marked volatile so the double-checked lock there publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$AccountPaginated> PARSER;
    /**
     * Null means the account is absent. getAccount hides this by returning the empty account, so
     * use hasAccount to test presence.
     */
    private Protocol$Account account_;
    /**
     * Zero doubles as "not set": a zero limit or offset is neither counted nor written, so after a
     * round trip it cannot be told apart from an unset one.
     */
    private long limit_;
    private long offset_;

    /**
     * Builder seeded with the shared empty message, so a fresh builder starts with no account and
     * zero offset and limit.
     */
    public static final class AccountPaginatedBuilder extends GeneratedMessageLite.Builder<GrpcAPI$AccountPaginated, AccountPaginatedBuilder> implements MessageLiteOrBuilder {
        public AccountPaginatedBuilder() {
            super(GrpcAPI$AccountPaginated.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored. NEW_BUILDER calls this constructor with null.
         */
        public AccountPaginatedBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        GrpcAPI$AccountPaginated defaultInstance = new GrpcAPI$AccountPaginated();
        DEFAULT_INSTANCE = defaultInstance;
        // The shared empty instance is frozen right after construction. Changes must go through a
        // builder or a new mutable instance, never through this one.
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$AccountPaginated() {
    }

    /**
     * Each access$ method takes the target message first and forwards to one private mutator,
     * changing that message in place.
     */
    public static void access$19200(GrpcAPI$AccountPaginated paginated, Protocol$Account account) {
        paginated.setAccount(account);
    }

    public static void access$19300(GrpcAPI$AccountPaginated paginated, Protocol$Account.AccountBuilder builder) {
        paginated.setAccount(builder);
    }

    public static void access$19400(GrpcAPI$AccountPaginated paginated, Protocol$Account account) {
        paginated.mergeAccount(account);
    }

    public static void access$19500(GrpcAPI$AccountPaginated paginated) {
        paginated.clearAccount();
    }

    public static void access$19600(GrpcAPI$AccountPaginated paginated, long value) {
        paginated.setOffset(value);
    }

    public static void access$19700(GrpcAPI$AccountPaginated paginated) {
        paginated.clearOffset();
    }

    public static void access$19800(GrpcAPI$AccountPaginated paginated, long value) {
        paginated.setLimit(value);
    }

    public static void access$19900(GrpcAPI$AccountPaginated paginated) {
        paginated.clearLimit();
    }

    /**
     * Setting null rather than the empty account makes hasAccount false and drops field 1 from the
     * output.
     */
    private void clearAccount() {
        this.account_ = null;
    }

    private void clearLimit() {
        this.limit_ = 0L;
    }

    private void clearOffset() {
        this.offset_ = 0L;
    }

    public static GrpcAPI$AccountPaginated getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Merge rule for the account field, shared in spirit with the stream parser's field-1
     * handling.
     */
    private void mergeAccount(Protocol$Account account) {
        Protocol$Account current = this.account_;
        // With no account, or only the shared empty one, the incoming account is taken as is.
        // Otherwise a builder copy of the current account has the incoming one merged over it, so
        // fields set in the argument win and unset ones keep their old values. buildPartial skips
        // the initialization check.
        this.account_ = (current == null || current == Protocol$Account.getDefaultInstance()) ? account : Protocol$Account.newBuilder(this.account_).mergeFrom(account).buildPartial();
    }

    public static AccountPaginatedBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AccountPaginatedBuilder newBuilder(GrpcAPI$AccountPaginated paginated) {
        // Starts from the empty prototype and merges the given message in, so the builder begins
        // with that message's field values.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(paginated);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message. This lets several
     * messages be read one after another from one stream.
     */
    public static GrpcAPI$AccountPaginated parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AccountPaginated parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload passes the empty prototype to the library, which fills a new
     * instance through dynamicMethod. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$AccountPaginated parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$AccountPaginated parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$AccountPaginated parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$AccountPaginated parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AccountPaginated parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AccountPaginated parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AccountPaginated parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$AccountPaginated parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$AccountPaginated parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$AccountPaginated parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$AccountPaginated> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccount(Protocol$Account.AccountBuilder builder) {
        // Stores the result of build(), which enforces the account's initialization check, unlike
        // the buildPartial used when merging.
        this.account_ = builder.build();
    }

    private void setAccount(Protocol$Account account) {
        // Null is rejected here. To remove the account, use clearAccount instead.
        Objects.requireNonNull(account);
        this.account_ = account;
    }

    private void setLimit(long limit) {
        this.limit_ = limit;
    }

    private void setOffset(long offset) {
        this.offset_ = offset;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Single callback the protobuf lite runtime uses for instance creation, merging, stream
        // parsing and parser lookup. Each case ignores the arguments it does not need.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$AccountPaginated();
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
                return new AccountPaginatedBuilder(null);
            case VISIT:
                // Merges the other message into this one field by field through the visitor.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$AccountPaginated other = (GrpcAPI$AccountPaginated) obj2;
                this.account_ = (Protocol$Account) visitor.visitMessage(this.account_, other.account_);
                long offset = this.offset_;
                // The presence flags for the numbers are simply "not zero", so the visitor never
                // sees an explicit zero as set.
                boolean hasOffset = offset != 0;
                long otherOffset = other.offset_;
                this.offset_ = visitor.visitLong(hasOffset, offset, otherOffset != 0, otherOffset);
                long limit = this.limit_;
                boolean hasLimit = limit != 0;
                long otherLimit = other.limit_;
                this.limit_ = visitor.visitLong(hasLimit, limit, otherLimit != 0, otherLimit);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type. Here 10 = field 1
                        // length-delimited, 16 = field 2 varint and 24 = field 3 varint. A tag of
                        // 0 means the input has ended.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // An existing account is captured as a builder first, so a second
                                // field-1 entry on the wire is merged into the first instead of
                                // replacing it.
                                Protocol$Account.AccountBuilder builder = this.account_ != null ? (Protocol$Account.AccountBuilder) this.account_.toBuilder() : null;
                                Protocol$Account account = (Protocol$Account) codedInputStream.readMessage(Protocol$Account.parser(), extensionRegistryLite);
                                this.account_ = account;
                                if (builder != null) {
                                    builder.mergeFrom(account);
                                    this.account_ = (Protocol$Account) builder.buildPartial();
                                }
                            } else if (readTag == 16) {
                                // For offset and limit, the last value read wins if the field
                                // appears more than once.
                                this.offset_ = codedInputStream.readInt64();
                            } else if (readTag != 24) {
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which ends this message.
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                this.limit_ = codedInputStream.readInt64();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors are
                        // wrapped in RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException
                        // carrying the same message text.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check avoids the lock once the parser
                // exists, and the second check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$AccountPaginated.class) {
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

    public Protocol$Account getAccount() {
        Protocol$Account account = this.account_;
        // Never returns null. An absent account reads as the empty account.
        return account == null ? Protocol$Account.getDefaultInstance() : account;
    }

    public long getLimit() {
        return this.limit_;
    }

    public long getOffset() {
        return this.offset_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. Once stored, the cached value is returned without
        // recounting.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Example: no account, offset 5 and limit 20 give 2 + 2 = 4 bytes, one tag byte plus one
        // varint byte each. A negative value takes a 10-byte varint, so 11 bytes with its tag.
        int size = this.account_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getAccount()) : 0;
        long offset = this.offset_;
        if (offset != 0) {
            size += CodedOutputStream.computeInt64Size(2, offset);
        }
        long limit = this.limit_;
        if (limit != 0) {
            size += CodedOutputStream.computeInt64Size(3, limit);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public boolean hasAccount() {
        return this.account_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in number order 1, 2, 3 and skip exactly what getSerializedSize skips, so
        // the bytes written match the computed size.
        if (this.account_ != null) {
            codedOutputStream.writeMessage(1, getAccount());
        }
        long offset = this.offset_;
        if (offset != 0) {
            codedOutputStream.writeInt64(2, offset);
        }
        long limit = this.limit_;
        if (limit != 0) {
            codedOutputStream.writeInt64(3, limit);
        }
    }
}
