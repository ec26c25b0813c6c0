/*
 * Defines protobuf-lite message classes for a smart contract record and its nested ABI
 * description, each able to read itself from and write itself to the protobuf wire format. The
 * outer message holds addresses, bytecode, hashes, a name and three 64-bit numbers plus an
 * optional ABI. The ABI holds a list of Entry messages, and each Entry holds input and output
 * Param lists, flags and two enum codes. Every class routes the runtime's lifecycle requests
 * through dynamicMethod, which creates instances, builders and a lazily built shared parser,
 * merges one message into another, and decodes tagged fields from a stream. writeTo and
 * getSerializedSize apply the same skip-if-default rules, each class keeps an immutable static
 * default instance, and outside code changes fields only through the static access$ forwarders to
 * private mutators.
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
import com.walletconnect.ProtoBuilderMarker;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Outer message with ten fields numbered 1 to 10. The ABI is the only nested message and the only
 * field whose absence is kept apart from an empty value, through a null abi_. Every other field
 * counts as unset when it equals its default, so zero numbers, empty byte strings and an empty
 * name are never written and read back as defaults.
 */
public final class SmartContractOuterClass$SmartContract extends GeneratedMessageLite<SmartContractOuterClass$SmartContract, SmartContractOuterClass$SmartContract.SmartContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers combine with a wire type into the tag that MERGE_FROM_STREAM switches on: tag
     * = number * 8 + wire type, where 0 is a varint and 2 is length-delimited. For example
     * ABI_FIELD_NUMBER 3 with type 2 gives tag 26, and CALL_VALUE_FIELD_NUMBER 5 with type 0 gives
     * tag 40. Changing a number here does not change those literal tags or the literal numbers
     * passed in writeTo.
     */
    public static final int ABI_FIELD_NUMBER = 3;
    public static final int BYTECODE_FIELD_NUMBER = 4;
    public static final int CALL_VALUE_FIELD_NUMBER = 5;
    public static final int CODE_HASH_FIELD_NUMBER = 9;
    public static final int CONSUME_USER_RESOURCE_PERCENT_FIELD_NUMBER = 6;
    public static final int CONTRACT_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Shared prototype for this type, built once in the static initializer and made immutable. It
     * is the starting point of every builder, every parser and getDefaultInstance(), and the
     * clear… mutators read their reset values from it.
     */
    private static final SmartContractOuterClass$SmartContract DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 7;
    public static final int ORIGIN_ADDRESS_FIELD_NUMBER = 1;
    public static final int ORIGIN_ENERGY_LIMIT_FIELD_NUMBER = 8;
    /**
     * Created lazily by the GET_PARSER branch and stays null until parser() or getParserForType()
     * first asks for it. It is volatile so the double-checked locking there publishes a fully
     * constructed parser to other threads.
     */
    private static volatile Parser<SmartContractOuterClass$SmartContract> PARSER = null;
    public static final int TRX_HASH_FIELD_NUMBER = 10;
    /**
     * Null means the ABI field is absent: hasAbi() tests this, writeTo omits field 3 only in that
     * case, and getAbi() substitutes the ABI default instance. An ABI with no entries is still
     * present and is written as an empty nested message.
     */
    private ABI abi_;
    /**
     * The three long fields default to 0, and 0 doubles as unset: writeTo and getSerializedSize
     * skip them at 0, and VISIT treats 0 as absent, so a merge keeps this value when the other
     * side holds 0.
     */
    private long callValue_;
    private long consumeUserResourcePercent_;
    private long originEnergyLimit_;
    /**
     * Byte-string fields start as ByteString.EMPTY, the same object the clear… mutators restore
     * through the default instance; VISIT tests presence by identity with that object rather than
     * by length.
     */
    private ByteString originAddress_ = ByteString.EMPTY;
    private ByteString contractAddress_ = ByteString.EMPTY;
    private ByteString bytecode_ = ByteString.EMPTY;
    /**
     * Name text; an empty string means unset, so it is neither written nor allowed to overwrite a
     * non-empty name when merging.
     */
    private String name_ = "";
    private ByteString codeHash_ = ByteString.EMPTY;
    private ByteString trxHash_ = ByteString.EMPTY;

    /**
     * Single entry point the protobuf-lite runtime calls for every lifecycle step, chosen by
     * methodToInvoke. firstArg and secondArg mean different things per branch: the visitor and the
     * other message for VISIT, the input stream and extension registry for MERGE_FROM_STREAM, and
     * they are ignored elsewhere.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // Loop flag used only by the MERGE_FROM_STREAM branch; it is set when the stream reports
        // end of input or skipField refuses a tag.
        boolean done = false;
        switch (methodToInvoke) {
            // Blank, mutable instance the runtime fills when parsing or building; it starts with
            // every field at its default and abi_ null.
            case NEW_MUTABLE_INSTANCE:
                return new SmartContractOuterClass$SmartContract();
            // No field is checked for initialization, so the answer is fixed at 1 and
            // SET_MEMOIZED_IS_INITIALIZED has nothing to store.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze at this level: the outer message has no repeated fields, and a
            // nested ABI freezes its own list through its own MAKE_IMMUTABLE.
            case MAKE_IMMUTABLE:
                return null;
            // Builder starting from DEFAULT_INSTANCE; the null marker argument is ignored by the
            // constructor.
            case NEW_BUILDER:
                return new SmartContractBuilder(null);
            // Field-by-field merge or comparison driven by the supplied visitor, in field-number
            // order. For each field the visitor receives whether this message has a value, that
            // value, whether the other message has one, and that value; with the merging visitor a
            // present value in the other message replaces this one and an absent one leaves this
            // one alone.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                SmartContractOuterClass$SmartContract other = (SmartContractOuterClass$SmartContract) secondArg;
                // Presence of a byte-string field means not being the shared EMPTY object,
                // compared by reference; every such field begins as that object and clear…
                // restores it.
                ByteString originAddress = this.originAddress_;
                ByteString empty = ByteString.EMPTY;
                boolean hasOriginAddress = originAddress != empty;
                ByteString otherOriginAddress = other.originAddress_;
                this.originAddress_ = visitor.visitByteString(hasOriginAddress, originAddress, otherOriginAddress != empty, otherOriginAddress);
                ByteString contractAddress = this.contractAddress_;
                boolean hasContractAddress = contractAddress != empty;
                ByteString otherContractAddress = other.contractAddress_;
                this.contractAddress_ = visitor.visitByteString(hasContractAddress, contractAddress, otherContractAddress != empty, otherContractAddress);
                // Nested messages go through visitMessage, which handles null on either side: an
                // absent ABI in the other message keeps this ABI, and two present ABIs are
                // combined rather than one replacing the other.
                this.abi_ = (ABI) visitor.visitMessage(this.abi_, other.abi_);
                ByteString bytecode = this.bytecode_;
                boolean hasBytecode = bytecode != empty;
                ByteString otherBytecode = other.bytecode_;
                this.bytecode_ = visitor.visitByteString(hasBytecode, bytecode, otherBytecode != empty, otherBytecode);
                long callValue = this.callValue_;
                // For long fields 0 counts as absent. Example under merging: this callValue 5 and
                // other 0 keeps 5; this 5 and other 7 becomes 7.
                boolean hasCallValue = callValue != 0;
                long otherCallValue = other.callValue_;
                this.callValue_ = visitor.visitLong(hasCallValue, callValue, otherCallValue != 0, otherCallValue);
                long consumeUserResourcePercent = this.consumeUserResourcePercent_;
                boolean hasConsumeUserResourcePercent = consumeUserResourcePercent != 0;
                long otherConsumeUserResourcePercent = other.consumeUserResourcePercent_;
                this.consumeUserResourcePercent_ = visitor.visitLong(hasConsumeUserResourcePercent, consumeUserResourcePercent, otherConsumeUserResourcePercent != 0, otherConsumeUserResourcePercent);
                // Strings use emptiness as presence, so merging an empty name never clears a
                // non-empty one.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                long originEnergyLimit = this.originEnergyLimit_;
                boolean hasOriginEnergyLimit = originEnergyLimit != 0;
                long otherOriginEnergyLimit = other.originEnergyLimit_;
                this.originEnergyLimit_ = visitor.visitLong(hasOriginEnergyLimit, originEnergyLimit, otherOriginEnergyLimit != 0, otherOriginEnergyLimit);
                ByteString codeHash = this.codeHash_;
                boolean hasCodeHash = codeHash != empty;
                ByteString otherCodeHash = other.codeHash_;
                this.codeHash_ = visitor.visitByteString(hasCodeHash, codeHash, otherCodeHash != empty, otherCodeHash);
                ByteString trxHash = this.trxHash_;
                boolean hasTrxHash = trxHash != empty;
                ByteString otherTrxHash = other.trxHash_;
                this.trxHash_ = visitor.visitByteString(hasTrxHash, trxHash, otherTrxHash != empty, otherTrxHash);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tagged fields until end of input, overwriting scalar fields with the last
            // value seen and merging repeated occurrences of the nested ABI. The parsed values
            // live in this instance; the DEFAULT_INSTANCE returned after the loop carries none of
            // them.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                while (!done) {
                    try {
                        try {
                            // readTag returns 0 at the end of the input, the normal way the loop
                            // stops.
                            int readTag = codedInputStream.readTag();
                            switch (readTag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 (1 * 8) with wire type 2, a length-delimited
                                // byte string; every tag value below follows the same formula, for
                                // example 74 = 9 * 8 + 2 for the code hash.
                                case 10:
                                    this.originAddress_ = codedInputStream.readBytes();
                                    break;
                                case 18:
                                    this.contractAddress_ = codedInputStream.readBytes();
                                    break;
                                case 26:
                                    // If an ABI was already read, the new one is merged into it
                                    // instead of replacing it, so two field-3 records in one
                                    // stream combine their entry lists. The builder is taken from
                                    // the old value before the next line overwrites abi_.
                                    ABI.ABIBuilder builder = this.abi_ != null ? (ABI.ABIBuilder) this.abi_.toBuilder() : null;
                                    ABI abi = (ABI) codedInputStream.readMessage(ABI.parser(), extensionRegistryLite);
                                    this.abi_ = abi;
                                    if (builder != null) {
                                        // mergeFrom appends the newly read entries after the
                                        // existing ones, and buildPartial skips the initialization
                                        // check.
                                        builder.mergeFrom(abi);
                                        this.abi_ = builder.buildPartial();
                                        break;
                                    } else {
                                        break;
                                    }
                                case 34:
                                    this.bytecode_ = codedInputStream.readBytes();
                                    break;
                                // Tags 40, 48 and 64 are fields 5, 6 and 8 as varints; readInt64
                                // also accepts the ten-byte encoding of negative values.
                                case 40:
                                    this.callValue_ = codedInputStream.readInt64();
                                    break;
                                case 48:
                                    this.consumeUserResourcePercent_ = codedInputStream.readInt64();
                                    break;
                                // Bytes that are not valid UTF-8 make this throw
                                // InvalidProtocolBufferException, which the handler below wraps.
                                case 58:
                                    this.name_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 64:
                                    this.originEnergyLimit_ = codedInputStream.readInt64();
                                    break;
                                case 74:
                                    this.codeHash_ = codedInputStream.readBytes();
                                    break;
                                case 82:
                                    this.trxHash_ = codedInputStream.readBytes();
                                    break;
                                // Unknown tags are skipped and their data is not kept in this
                                // message; skipField returns false for an end-group tag, which
                                // ends the loop.
                                default:
                                    if (codedInputStream.skipField(readTag)) {
                                        break;
                                    } else {
                                        done = true;
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized test avoids locking once the parser
                // exists, and the second test inside the lock stops two threads from each creating
                // one.
                if (PARSER == null) {
                    synchronized (SmartContractOuterClass$SmartContract.class) {
                        if (PARSER == null) {
                            // The parser creates new instances from DEFAULT_INSTANCE and fills
                            // them through the MERGE_FROM_STREAM branch.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any lifecycle request not handled above is rejected.
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs once when the class loads: the instance is published to DEFAULT_INSTANCE and then
        // made immutable, which for this type reaches the MAKE_IMMUTABLE branch.
        SmartContractOuterClass$SmartContract instance = new SmartContractOuterClass$SmartContract();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE and the static initializer.
     */
    private SmartContractOuterClass$SmartContract() {
    }

    // Static accessors for the private mutators
    public static void access$5700(SmartContractOuterClass$SmartContract contract, ByteString byteString) {
        // Each forwarder passes its arguments unchanged to one private mutator that writes the
        // given message's field directly, so the message must be a mutable one such as a builder's
        // working copy; calling one on DEFAULT_INSTANCE would change the shared default every
        // builder starts from.
        contract.setOriginAddress(byteString);
    }

    public static void access$5800(SmartContractOuterClass$SmartContract contract) {
        contract.clearOriginAddress();
    }

    public static void access$5900(SmartContractOuterClass$SmartContract contract, ByteString byteString) {
        contract.setContractAddress(byteString);
    }

    public static void access$6000(SmartContractOuterClass$SmartContract contract) {
        contract.clearContractAddress();
    }

    public static void access$6100(SmartContractOuterClass$SmartContract contract, ABI abi) {
        contract.setAbi(abi);
    }

    /**
     * Takes a builder and stores the ABI it builds at this call, through setAbi(ABI.ABIBuilder).
     */
    public static void access$6200(SmartContractOuterClass$SmartContract contract, ABI.ABIBuilder builder) {
        contract.setAbi(builder);
    }

    /**
     * Combines the given ABI with the current one instead of replacing it; see mergeAbi.
     */
    public static void access$6300(SmartContractOuterClass$SmartContract contract, ABI abi) {
        contract.mergeAbi(abi);
    }

    public static void access$6400(SmartContractOuterClass$SmartContract contract) {
        contract.clearAbi();
    }

    public static void access$6500(SmartContractOuterClass$SmartContract contract, ByteString byteString) {
        contract.setBytecode(byteString);
    }

    public static void access$6600(SmartContractOuterClass$SmartContract contract) {
        contract.clearBytecode();
    }

    public static void access$6700(SmartContractOuterClass$SmartContract contract, long value) {
        contract.setCallValue(value);
    }

    public static void access$6800(SmartContractOuterClass$SmartContract contract) {
        contract.clearCallValue();
    }

    public static void access$6900(SmartContractOuterClass$SmartContract contract, long value) {
        contract.setConsumeUserResourcePercent(value);
    }

    public static void access$7000(SmartContractOuterClass$SmartContract contract) {
        contract.clearConsumeUserResourcePercent();
    }

    public static void access$7100(SmartContractOuterClass$SmartContract contract, String str) {
        contract.setName(str);
    }

    public static void access$7200(SmartContractOuterClass$SmartContract contract) {
        contract.clearName();
    }

    public static void access$7300(SmartContractOuterClass$SmartContract contract, ByteString byteString) {
        contract.setNameBytes(byteString);
    }

    public static void access$7400(SmartContractOuterClass$SmartContract contract, long value) {
        contract.setOriginEnergyLimit(value);
    }

    public static void access$7500(SmartContractOuterClass$SmartContract contract) {
        contract.clearOriginEnergyLimit();
    }

    public static void access$7600(SmartContractOuterClass$SmartContract contract, ByteString byteString) {
        contract.setCodeHash(byteString);
    }

    public static void access$7700(SmartContractOuterClass$SmartContract contract) {
        contract.clearCodeHash();
    }

    public static void access$7800(SmartContractOuterClass$SmartContract contract, ByteString byteString) {
        contract.setTrxHash(byteString);
    }

    public static void access$7900(SmartContractOuterClass$SmartContract contract) {
        contract.clearTrxHash();
    }

    /**
     * Byte-string getters return the stored object; an unset field yields ByteString.EMPTY, never
     * null.
     */
    public ByteString getOriginAddress() {
        return this.originAddress_;
    }

    public ByteString getContractAddress() {
        return this.contractAddress_;
    }

    /**
     * True once an ABI has been set, merged or parsed, even one with no entries; false again after
     * clearAbi.
     */
    public boolean hasAbi() {
        return this.abi_ != null;
    }

    /**
     * Never returns null: an absent ABI reads as the shared ABI default instance, so use hasAbi()
     * to tell absence from an empty ABI.
     */
    public ABI getAbi() {
        ABI abi = this.abi_;
        return abi == null ? ABI.getDefaultInstance() : abi;
    }

    public ByteString getBytecode() {
        return this.bytecode_;
    }

    public long getCallValue() {
        return this.callValue_;
    }

    public long getConsumeUserResourcePercent() {
        return this.consumeUserResourcePercent_;
    }

    public String getName() {
        return this.name_;
    }

    /**
     * Encodes the name to UTF-8 on every call, producing a new ByteString each time.
     */
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public long getOriginEnergyLimit() {
        return this.originEnergyLimit_;
    }

    public ByteString getCodeHash() {
        return this.codeHash_;
    }

    public ByteString getTrxHash() {
        return this.trxHash_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order and only when they differ from their
        // defaults. Each condition must match the one in getSerializedSize, because an enclosing
        // message uses that size as this message's length prefix.
        if (!this.originAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.originAddress_);
        }
        if (!this.contractAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.contractAddress_);
        }
        if (this.abi_ != null) {
            // Field 3 is written whenever abi_ is non-null, even for an ABI with no entries; that
            // case costs 2 bytes, tag 26 and length 0.
            codedOutputStream.writeMessage(3, getAbi());
        }
        if (!this.bytecode_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.bytecode_);
        }
        long callValue = this.callValue_;
        // A negative value is written as a ten-byte varint; for example -1 costs 11 bytes with its
        // tag.
        if (callValue != 0) {
            codedOutputStream.writeInt64(5, callValue);
        }
        long consumeUserResourcePercent = this.consumeUserResourcePercent_;
        if (consumeUserResourcePercent != 0) {
            codedOutputStream.writeInt64(6, consumeUserResourcePercent);
        }
        // Writes the name as UTF-8 with a length prefix; "abc" takes 5 bytes: tag 58, length 3 and
        // three characters.
        if (!this.name_.isEmpty()) {
            codedOutputStream.writeString(7, getName());
        }
        long originEnergyLimit = this.originEnergyLimit_;
        if (originEnergyLimit != 0) {
            codedOutputStream.writeInt64(8, originEnergyLimit);
        }
        if (!this.codeHash_.isEmpty()) {
            codedOutputStream.writeBytes(9, this.codeHash_);
        }
        if (!this.trxHash_.isEmpty()) {
            codedOutputStream.writeBytes(10, this.trxHash_);
        }
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size after the first computation; -1 marks a size not yet computed.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each field costs tag + length prefix + payload. A 20-byte origin address adds 1 + 1 + 20
        // = 22 bytes; a callValue of 1000 adds 1 + 2 = 3 because 1000 needs two varint bytes.
        int size = !this.originAddress_.isEmpty() ? CodedOutputStream.computeBytesSize(1, this.originAddress_) + 0 : 0;
        if (!this.contractAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.contractAddress_);
        }
        if (this.abi_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getAbi());
        }
        if (!this.bytecode_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.bytecode_);
        }
        long callValue = this.callValue_;
        if (callValue != 0) {
            size += CodedOutputStream.computeInt64Size(5, callValue);
        }
        long consumeUserResourcePercent = this.consumeUserResourcePercent_;
        if (consumeUserResourcePercent != 0) {
            size += CodedOutputStream.computeInt64Size(6, consumeUserResourcePercent);
        }
        if (!this.name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getName());
        }
        long originEnergyLimit = this.originEnergyLimit_;
        if (originEnergyLimit != 0) {
            size += CodedOutputStream.computeInt64Size(8, originEnergyLimit);
        }
        if (!this.codeHash_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(9, this.codeHash_);
        }
        if (!this.trxHash_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(10, this.trxHash_);
        }
        // Cached on this instance; the mutators in this class do not reset it, so the value
        // reflects the fields as they were at the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload parses a complete buffer or stream into a new message through the
     * runtime, starting from DEFAULT_INSTANCE, and throws InvalidProtocolBufferException on
     * malformed input. Overloads taking an ExtensionRegistryLite pass it down to nested message
     * reads.
     */
    public static SmartContractOuterClass$SmartContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SmartContractOuterClass$SmartContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SmartContractOuterClass$SmartContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SmartContractOuterClass$SmartContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static SmartContractOuterClass$SmartContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$SmartContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read one after another from one stream.
     */
    public static SmartContractOuterClass$SmartContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$SmartContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads from the coded stream's current position until it reports end of input or reaches its
     * current limit.
     */
    public static SmartContractOuterClass$SmartContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SmartContractOuterClass$SmartContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$SmartContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    /**
     * New builder with every field at its default and no ABI.
     */
    public static SmartContractBuilder newBuilder() {
        return (SmartContractBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Builder preloaded with the prototype's values by merging them into a default builder; fields
     * the prototype leaves at their defaults stay at defaults.
     */
    public static SmartContractBuilder newBuilder(SmartContractOuterClass$SmartContract prototype) {
        return ((SmartContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static SmartContractOuterClass$SmartContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SmartContractOuterClass$SmartContract> parser() {
        // Returns the same lazily created parser the GET_PARSER branch hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for the outer message; only constructors are declared here, and copying, merging and
     * building come from GeneratedMessageLite.Builder.
     */
    public static final class SmartContractBuilder extends GeneratedMessageLite.Builder<SmartContractOuterClass$SmartContract, SmartContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is not used; NEW_BUILDER passes null here and gets the same builder
         * as the no-argument form.
         */
        public SmartContractBuilder(ProtoBuilderMarker marker) {
            this();
        }

        public SmartContractBuilder() {
            super(SmartContractOuterClass$SmartContract.DEFAULT_INSTANCE);
        }
    }

    /**
     * ABI message with a single repeated field of Entry messages, field 1. An ABI with no entries
     * serializes to zero bytes but, when held by the outer message, still marks field 3 as
     * present.
     */
    public static final class ABI extends GeneratedMessageLite<ABI, ABI.ABIBuilder> implements MessageLiteOrBuilder {
        public static final int ENTRYS_FIELD_NUMBER = 1;
        private static final ABI DEFAULT_INSTANCE;
        private static volatile Parser<ABI> PARSER;
        /**
         * Starts as the library's shared empty list; the first change replaces it with a mutable
         * copy, and MAKE_IMMUTABLE freezes whatever list is held.
         */
        private Internal.ProtobufList<Entry> entrys_ = GeneratedMessageLite.emptyProtobufList();

        /**
         * Empty marker interface implemented by Entry and its builder; getEntrysOrBuilderList and
         * getEntrysOrBuilder return entries through it.
         */
        public interface ABIElementOrBuilder extends MessageLiteOrBuilder {
        }

        private ABI() {
        }

        // Static accessors for the private mutators
        public static void access$4600(ABI abi, int index, Entry entry) {
            // Forwarders to the private list mutators; index arguments follow java.util.List
            // rules, so out-of-range values throw IndexOutOfBoundsException from the list.
            abi.setEntrys(index, entry);
        }

        public static void access$4700(ABI abi, int index, Entry.EntryBuilder builder) {
            abi.setEntrys(index, builder);
        }

        public static void access$4800(ABI abi, Entry entry) {
            abi.addEntrys(entry);
        }

        public static void access$4900(ABI abi, int index, Entry entry) {
            abi.addEntrys(index, entry);
        }

        public static void access$5000(ABI abi, Entry.EntryBuilder builder) {
            abi.addEntrys(builder);
        }

        public static void access$5100(ABI abi, int index, Entry.EntryBuilder builder) {
            abi.addEntrys(index, builder);
        }

        public static void access$5200(ABI abi, Iterable iterable) {
            abi.addAllEntrys(iterable);
        }

        public static void access$5300(ABI abi) {
            abi.clearEntrys();
        }

        public static void access$5400(ABI abi, int index) {
            abi.removeEntrys(index);
        }

        /**
         * Returns the held list itself, not a copy; on an immutable message it rejects changes,
         * and on a mutable one a later mutator call may swap in a different list.
         */
        public List<Entry> getEntrysList() {
            return this.entrys_;
        }

        public List<? extends ABIElementOrBuilder> getEntrysOrBuilderList() {
            return this.entrys_;
        }

        public int getEntrysCount() {
            return this.entrys_.size();
        }

        /**
         * Position-based read; valid indexes run from 0 to getEntrysCount() - 1.
         */
        public Entry getEntrys(int i) {
            return this.entrys_.get(i);
        }

        public ABIElementOrBuilder getEntrysOrBuilder(int i) {
            return this.entrys_.get(i);
        }

        /**
         * Copy-on-first-write: a frozen or shared list, such as the default instance's empty list,
         * is copied before any change so the frozen original stays unchanged.
         */
        private void ensureEntrysIsMutable() {
            if (!this.entrys_.isModifiable()) {
                this.entrys_ = GeneratedMessageLite.mutableCopy(this.entrys_);
            }
        }

        /**
         * Replaces the entry at an existing position; null is rejected before the list is touched,
         * so a failed call leaves the list as it was.
         */
        private void setEntrys(int i, Entry entry) {
            Objects.requireNonNull(entry);
            ensureEntrysIsMutable();
            this.entrys_.set(i, entry);
        }

        /**
         * Stores the message built from the builder at this call; there is no separate null check,
         * so a null builder throws NullPointerException at build().
         */
        private void setEntrys(int i, Entry.EntryBuilder entryBuilder) {
            ensureEntrysIsMutable();
            this.entrys_.set(i, entryBuilder.build());
        }

        private void addEntrys(Entry entry) {
            Objects.requireNonNull(entry);
            ensureEntrysIsMutable();
            this.entrys_.add(entry);
        }

        /**
         * Inserts at position i and shifts later entries up; i may equal the current size to
         * append.
         */
        private void addEntrys(int i, Entry entry) {
            Objects.requireNonNull(entry);
            ensureEntrysIsMutable();
            this.entrys_.add(i, entry);
        }

        private void addEntrys(Entry.EntryBuilder entryBuilder) {
            ensureEntrysIsMutable();
            this.entrys_.add(entryBuilder.build());
        }

        private void addEntrys(int i, Entry.EntryBuilder entryBuilder) {
            ensureEntrysIsMutable();
            this.entrys_.add(i, entryBuilder.build());
        }

        /**
         * Appends the elements in iteration order after making the list mutable.
         */
        private void addAllEntrys(Iterable<? extends Entry> iterable) {
            ensureEntrysIsMutable();
            AbstractMessageLite.addAll(iterable, this.entrys_);
        }

        /**
         * Drops the entries by pointing at the shared empty list rather than clearing in place, so
         * a list returned earlier by getEntrysList keeps its contents.
         */
        private void clearEntrys() {
            this.entrys_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Removes the entry at index i and shifts later entries down.
         */
        private void removeEntrys(int i) {
            ensureEntrysIsMutable();
            this.entrys_.remove(i);
        }

        /**
         * Same lifecycle dispatch as the outer message, specialised for the single repeated field.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            boolean done = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ABI();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the entry list so a built or default ABI cannot be changed through
                    // getEntrysList; later mutators copy it first via ensureEntrysIsMutable.
                    this.entrys_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ABIBuilder(null);
                case VISIT:
                    // Repeated fields are visited as whole lists; with the merging visitor the
                    // other ABI's entries are appended after this one's, so merging ABIs of 2 and
                    // 3 entries gives 5.
                    this.entrys_ = ((GeneratedMessageLite.Visitor) firstArg).visitList(this.entrys_, ((ABI) secondArg).entrys_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                    while (!done) {
                        try {
                            try {
                                int readTag = codedInputStream.readTag();
                                if (readTag == 0) {
                                    done = true;
                                } else if (readTag == 10) {
                                    // Same copy-on-first-write as ensureEntrysIsMutable, done
                                    // inline before the first entry of a parse is added.
                                    if (!this.entrys_.isModifiable()) {
                                        this.entrys_ = GeneratedMessageLite.mutableCopy(this.entrys_);
                                    }
                                    // Tag 10 is field 1, length-delimited; each occurrence is one
                                    // whole Entry parsed with Entry's parser and appended in
                                    // stream order.
                                    this.entrys_.add((Entry) codedInputStream.readMessage(Entry.parser(), extensionRegistryLite));
                                } else if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        } finally {
                        }
                    }
                    // The entries were added to this instance; the returned default instance is
                    // not the parse result.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ABI.class) {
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

        /**
         * Builder for ABI; as with the outer builder, the marker constructor ignores its argument
         * and NEW_BUILDER passes null.
         */
        public static final class ABIBuilder extends GeneratedMessageLite.Builder<ABI, ABIBuilder> implements MessageLiteOrBuilder {
            public ABIBuilder(ProtoBuilderMarker marker) {
                this();
            }

            public ABIBuilder() {
                super(ABI.DEFAULT_INSTANCE);
            }
        }

        public static ABI getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Each entry is written as its own field-1 record in list order; an Entry with every
            // field at its default still costs 2 bytes, tag 10 and length 0.
            for (int i = 0; i < this.entrys_.size(); i++) {
                codedOutputStream.writeMessage(1, this.entrys_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            // Sum of each entry's tag, length prefix and body; two entries of 15 and 4 bytes give
            // (1 + 1 + 15) + (1 + 1 + 4) = 23.
            int size = 0;
            for (int i = 0; i < this.entrys_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.entrys_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static ABI parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ABI parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ABI parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static ABI parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static ABI parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ABI parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ABI parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ABI parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ABI parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ABI parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ABI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static ABIBuilder newBuilder() {
            return (ABIBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static ABIBuilder newBuilder(ABI abi) {
            return ((ABIBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(abi);
        }

        public static Parser<ABI> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Creates the shared empty ABI and freezes its entry list through MAKE_IMMUTABLE.
            ABI abi = new ABI();
            DEFAULT_INSTANCE = abi;
            abi.makeImmutable();
        }

        /**
         * One ABI item numbered 1 to 8: two leading flags, a name, ordered input and output
         * parameter lists, a kind code, a payable flag and a state-mutability code. Boolean flags
         * count as unset when false and enum codes when 0, so those values are never written.
         */
        public static final class Entry extends GeneratedMessageLite<Entry, Entry.EntryBuilder> implements ABIElementOrBuilder {
            public static final int ANONYMOUS_FIELD_NUMBER = 1;
            public static final int CONSTANT_FIELD_NUMBER = 2;
            private static final Entry DEFAULT_INSTANCE;
            public static final int INPUTS_FIELD_NUMBER = 4;
            public static final int NAME_FIELD_NUMBER = 3;
            public static final int OUTPUTS_FIELD_NUMBER = 5;
            private static volatile Parser<Entry> PARSER = null;
            public static final int PAYABLE_FIELD_NUMBER = 7;
            public static final int STATEMUTABILITY_FIELD_NUMBER = 8;
            public static final int TYPE_FIELD_NUMBER = 6;
            private boolean anonymous_;
            private int bitField0_;
            private boolean constant_;
            private boolean payable_;
            /**
             * Enum fields hold the raw wire number rather than a constant, so numbers outside the
             * known range survive parsing and re-serialization; getType and getStateMutability map
             * them to UNRECOGNIZED.
             */
            private int stateMutability_;
            private int type_;
            private String name_ = "";
            /**
             * Parameter lists, each starting as the shared empty list and copied on first change,
             * like the ABI entry list.
             */
            private Internal.ProtobufList<Param> inputs_ = GeneratedMessageLite.emptyProtobufList();
            private Internal.ProtobufList<Param> outputs_ = GeneratedMessageLite.emptyProtobufList();

            private Entry() {
            }

            // Static accessors for the private mutators
            public static void access$1100(Entry entry, boolean value) {
                // Forwarders to Entry's private mutators, one per operation; like the outer
                // forwarders they change the given entry in place.
                entry.setAnonymous(value);
            }

            public static void access$1200(Entry entry) {
                entry.clearAnonymous();
            }

            public static void access$1300(Entry entry, boolean value) {
                entry.setConstant(value);
            }

            public static void access$1400(Entry entry) {
                entry.clearConstant();
            }

            public static void access$1500(Entry entry, String str) {
                entry.setName(str);
            }

            public static void access$1600(Entry entry) {
                entry.clearName();
            }

            public static void access$1700(Entry entry, ByteString byteString) {
                entry.setNameBytes(byteString);
            }

            public static void access$1800(Entry entry, int index, Param param) {
                entry.setInputs(index, param);
            }

            public static void access$1900(Entry entry, int index, Param.ParamBuilder builder) {
                entry.setInputs(index, builder);
            }

            public static void access$2000(Entry entry, Param param) {
                entry.addInputs(param);
            }

            public static void access$2100(Entry entry, int index, Param param) {
                entry.addInputs(index, param);
            }

            public static void access$2200(Entry entry, Param.ParamBuilder builder) {
                entry.addInputs(builder);
            }

            public static void access$2300(Entry entry, int index, Param.ParamBuilder builder) {
                entry.addInputs(index, builder);
            }

            public static void access$2400(Entry entry, Iterable iterable) {
                entry.addAllInputs(iterable);
            }

            public static void access$2500(Entry entry) {
                entry.clearInputs();
            }

            public static void access$2600(Entry entry, int index) {
                entry.removeInputs(index);
            }

            public static void access$2700(Entry entry, int index, Param param) {
                entry.setOutputs(index, param);
            }

            public static void access$2800(Entry entry, int index, Param.ParamBuilder builder) {
                entry.setOutputs(index, builder);
            }

            public static void access$2900(Entry entry, Param param) {
                entry.addOutputs(param);
            }

            public static void access$3000(Entry entry, int index, Param param) {
                entry.addOutputs(index, param);
            }

            public static void access$3100(Entry entry, Param.ParamBuilder builder) {
                entry.addOutputs(builder);
            }

            public static void access$3200(Entry entry, int index, Param.ParamBuilder builder) {
                entry.addOutputs(index, builder);
            }

            public static void access$3300(Entry entry, Iterable iterable) {
                entry.addAllOutputs(iterable);
            }

            public static void access$3400(Entry entry) {
                entry.clearOutputs();
            }

            public static void access$3500(Entry entry, int index) {
                entry.removeOutputs(index);
            }

            public static void access$3600(Entry entry, int value) {
                entry.setTypeValue(value);
            }

            public static void access$3700(Entry entry, EntryType type) {
                entry.setType(type);
            }

            public static void access$3800(Entry entry) {
                entry.clearType();
            }

            public static void access$3900(Entry entry, boolean value) {
                entry.setPayable(value);
            }

            public static void access$4000(Entry entry) {
                entry.clearPayable();
            }

            public static void access$4100(Entry entry, int value) {
                entry.setStateMutabilityValue(value);
            }

            public static void access$4200(Entry entry, StateMutabilityType type) {
                entry.setStateMutability(type);
            }

            public static void access$4300(Entry entry) {
                entry.clearStateMutability();
            }

            public interface ParamOrBuilder extends MessageLiteOrBuilder {
            }

            /**
             * Kinds of ABI item keyed by wire number; 0 is the default and is not written.
             */
            public enum EntryType implements Internal.EnumLite {
                UnknownEntryType(0),
                Constructor(1),
                Function(2),
                Event(3),
                Fallback(4),
                /**
                 * getType returns UNRECOGNIZED for any stored number forNumber does not map,
                 * including -1 itself; its own number is -1.
                 */
                UNRECOGNIZED(-1);
                
                public static final int Constructor_VALUE = 1;
                public static final int Event_VALUE = 3;
                public static final int Fallback_VALUE = 4;
                public static final int Function_VALUE = 2;
                public static final int UnknownEntryType_VALUE = 0;
                /**
                 * Lookup table handed out by internalGetValueMap; it answers exactly as forNumber
                 * does, null for unknown numbers.
                 */
                private static final Internal.EnumLiteMap<EntryType> internalValueMap = new Internal.EnumLiteMap<EntryType>() {
                    @Override
                    public EntryType findValueByNumber(int i) {
                        EntryType forNumber = EntryType.forNumber(i);
                        if (forNumber != null) {
                            return forNumber;
                        }
                        return null;
                    }
                };
                private final int value;

                EntryType(int value) {
                    this.value = value;
                }

                /**
                 * Delegates to forNumber.
                 */
                @Deprecated
                public static EntryType valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    return this.value;
                }

                /**
                 * Maps 0 to 4 to their constants and anything else to null; for example 3 gives
                 * Event, while 5 and -1 give null, which getType turns into UNRECOGNIZED.
                 */
                public static EntryType forNumber(int i) {
                    if (i == 0) {
                        return UnknownEntryType;
                    }
                    if (i == 1) {
                        return Constructor;
                    }
                    if (i == 2) {
                        return Function;
                    }
                    if (i == 3) {
                        return Event;
                    }
                    if (i != 4) {
                        return null;
                    }
                    return Fallback;
                }

                public static Internal.EnumLiteMap<EntryType> internalGetValueMap() {
                    return internalValueMap;
                }
            }

            /**
             * State-mutability levels keyed by wire number; 0 is the default and is not written.
             */
            public enum StateMutabilityType implements Internal.EnumLite {
                UnknownMutabilityType(0),
                Pure(1),
                View(2),
                Nonpayable(3),
                Payable(4),
                UNRECOGNIZED(-1);
                
                public static final int Nonpayable_VALUE = 3;
                public static final int Payable_VALUE = 4;
                public static final int Pure_VALUE = 1;
                public static final int UnknownMutabilityType_VALUE = 0;
                public static final int View_VALUE = 2;
                private static final Internal.EnumLiteMap<StateMutabilityType> internalValueMap = new Internal.EnumLiteMap<StateMutabilityType>() {
                    @Override
                    public StateMutabilityType findValueByNumber(int i) {
                        StateMutabilityType forNumber = StateMutabilityType.forNumber(i);
                        if (forNumber != null) {
                            return forNumber;
                        }
                        return null;
                    }
                };
                private final int value;

                StateMutabilityType(int value) {
                    this.value = value;
                }

                @Deprecated
                public static StateMutabilityType valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    return this.value;
                }

                /**
                 * Maps 0 to 4 as listed and anything else to null; 2 gives View, 7 gives null.
                 */
                public static StateMutabilityType forNumber(int i) {
                    if (i == 0) {
                        return UnknownMutabilityType;
                    }
                    if (i == 1) {
                        return Pure;
                    }
                    if (i == 2) {
                        return View;
                    }
                    if (i == 3) {
                        return Nonpayable;
                    }
                    if (i != 4) {
                        return null;
                    }
                    return Payable;
                }

                public static Internal.EnumLiteMap<StateMutabilityType> internalGetValueMap() {
                    return internalValueMap;
                }
            }

            /**
             * Builder for Entry; it also implements ABIElementOrBuilder, the type returned by
             * ABI's OrBuilder accessors.
             */
            public static final class EntryBuilder extends GeneratedMessageLite.Builder<Entry, EntryBuilder> implements ABIElementOrBuilder {
                public EntryBuilder(ProtoBuilderMarker marker) {
                    this();
                }

                public EntryBuilder() {
                    super(Entry.DEFAULT_INSTANCE);
                }
            }

            public boolean getAnonymous() {
                return this.anonymous_;
            }

            /**
             * Flag setters store the value as given; false equals the default, so setting false
             * has the same effect on output as clearing.
             */
            private void setAnonymous(boolean anonymous) {
                this.anonymous_ = anonymous;
            }

            private void clearAnonymous() {
                this.anonymous_ = false;
            }

            public boolean getConstant() {
                return this.constant_;
            }

            private void setConstant(boolean constant) {
                this.constant_ = constant;
            }

            private void clearConstant() {
                this.constant_ = false;
            }

            public String getName() {
                return this.name_;
            }

            public ByteString getNameBytes() {
                return ByteString.copyFromUtf8(this.name_);
            }

            /**
             * Null is rejected; any non-null string is kept as is, and an empty string counts as
             * unset.
             */
            private void setName(String str) {
                Objects.requireNonNull(str);
                this.name_ = str;
            }

            private void clearName() {
                // Resets to the default instance's name, which writeTo then omits.
                this.name_ = getDefaultInstance().getName();
            }

            /**
             * Accepts raw UTF-8: the bytes are checked first and invalid input throws
             * IllegalArgumentException, leaving the name unchanged; valid bytes are decoded into
             * the name.
             */
            private void setNameBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.name_ = byteString.toStringUtf8();
            }

            /**
             * Returns the held list, not a copy; the same sharing rules apply as for the ABI entry
             * list.
             */
            public List<Param> getInputsList() {
                return this.inputs_;
            }

            public List<? extends ParamOrBuilder> getInputsOrBuilderList() {
                return this.inputs_;
            }

            public int getInputsCount() {
                return this.inputs_.size();
            }

            public Param getInputs(int i) {
                return this.inputs_.get(i);
            }

            public ParamOrBuilder getInputsOrBuilder(int i) {
                return this.inputs_.get(i);
            }

            /**
             * Copies the input list before its first change, so a frozen list, including the
             * default instance's, is not modified in place.
             */
            private void ensureInputsIsMutable() {
                if (!this.inputs_.isModifiable()) {
                    this.inputs_ = GeneratedMessageLite.mutableCopy(this.inputs_);
                }
            }

            /**
             * Replaces the parameter at an existing index after a null check; out-of-range indexes
             * throw from the list.
             */
            private void setInputs(int i, Param param) {
                Objects.requireNonNull(param);
                ensureInputsIsMutable();
                this.inputs_.set(i, param);
            }

            private void setInputs(int i, Param.ParamBuilder paramBuilder) {
                ensureInputsIsMutable();
                this.inputs_.set(i, paramBuilder.build());
            }

            private void addInputs(Param param) {
                Objects.requireNonNull(param);
                ensureInputsIsMutable();
                this.inputs_.add(param);
            }

            /**
             * Inserts at i and shifts later parameters up; i may equal the current size.
             */
            private void addInputs(int i, Param param) {
                Objects.requireNonNull(param);
                ensureInputsIsMutable();
                this.inputs_.add(i, param);
            }

            private void addInputs(Param.ParamBuilder paramBuilder) {
                ensureInputsIsMutable();
                this.inputs_.add(paramBuilder.build());
            }

            private void addInputs(int i, Param.ParamBuilder paramBuilder) {
                ensureInputsIsMutable();
                this.inputs_.add(i, paramBuilder.build());
            }

            /**
             * Appends every parameter in iteration order.
             */
            private void addAllInputs(Iterable<? extends Param> iterable) {
                ensureInputsIsMutable();
                AbstractMessageLite.addAll(iterable, this.inputs_);
            }

            /**
             * Points at the shared empty list instead of clearing in place, leaving lists returned
             * earlier intact.
             */
            private void clearInputs() {
                this.inputs_ = GeneratedMessageLite.emptyProtobufList();
            }

            private void removeInputs(int i) {
                ensureInputsIsMutable();
                this.inputs_.remove(i);
            }

            /**
             * Output accessors mirror the input ones and follow the same rules.
             */
            public List<Param> getOutputsList() {
                return this.outputs_;
            }

            public List<? extends ParamOrBuilder> getOutputsOrBuilderList() {
                return this.outputs_;
            }

            public int getOutputsCount() {
                return this.outputs_.size();
            }

            public Param getOutputs(int i) {
                return this.outputs_.get(i);
            }

            public ParamOrBuilder getOutputsOrBuilder(int i) {
                return this.outputs_.get(i);
            }

            /**
             * Copy-on-first-write for the output list, as for inputs.
             */
            private void ensureOutputsIsMutable() {
                if (!this.outputs_.isModifiable()) {
                    this.outputs_ = GeneratedMessageLite.mutableCopy(this.outputs_);
                }
            }

            private void setOutputs(int i, Param param) {
                Objects.requireNonNull(param);
                ensureOutputsIsMutable();
                this.outputs_.set(i, param);
            }

            private void setOutputs(int i, Param.ParamBuilder paramBuilder) {
                ensureOutputsIsMutable();
                this.outputs_.set(i, paramBuilder.build());
            }

            private void addOutputs(Param param) {
                Objects.requireNonNull(param);
                ensureOutputsIsMutable();
                this.outputs_.add(param);
            }

            private void addOutputs(int i, Param param) {
                Objects.requireNonNull(param);
                ensureOutputsIsMutable();
                this.outputs_.add(i, param);
            }

            private void addOutputs(Param.ParamBuilder paramBuilder) {
                ensureOutputsIsMutable();
                this.outputs_.add(paramBuilder.build());
            }

            private void addOutputs(int i, Param.ParamBuilder paramBuilder) {
                ensureOutputsIsMutable();
                this.outputs_.add(i, paramBuilder.build());
            }

            private void addAllOutputs(Iterable<? extends Param> iterable) {
                ensureOutputsIsMutable();
                AbstractMessageLite.addAll(iterable, this.outputs_);
            }

            private void clearOutputs() {
                this.outputs_ = GeneratedMessageLite.emptyProtobufList();
            }

            private void removeOutputs(int i) {
                ensureOutputsIsMutable();
                this.outputs_.remove(i);
            }

            /**
             * Raw stored number, including numbers with no EntryType constant.
             */
            public int getTypeValue() {
                return this.type_;
            }

            /**
             * Converts the stored number; unknown numbers come back as UNRECOGNIZED instead of
             * null. Example: a parsed value 9 gives UNRECOGNIZED here while getTypeValue still
             * returns 9.
             */
            public EntryType getType() {
                EntryType forNumber = EntryType.forNumber(this.type_);
                return forNumber == null ? EntryType.UNRECOGNIZED : forNumber;
            }

            /**
             * Stores any int unchecked, so unknown numbers can be set and are written as they are
             * when non-zero.
             */
            private void setTypeValue(int value) {
                this.type_ = value;
            }

            /**
             * Stores the constant's number; null is rejected.
             */
            private void setType(EntryType entryType) {
                Objects.requireNonNull(entryType);
                this.type_ = entryType.getNumber();
            }

            /**
             * 0 is UnknownEntryType, the default, which writeTo leaves out.
             */
            private void clearType() {
                this.type_ = 0;
            }

            public boolean getPayable() {
                return this.payable_;
            }

            private void setPayable(boolean payable) {
                this.payable_ = payable;
            }

            private void clearPayable() {
                this.payable_ = false;
            }

            /**
             * Raw stored number, including numbers with no StateMutabilityType constant.
             */
            public int getStateMutabilityValue() {
                return this.stateMutability_;
            }

            /**
             * Unknown numbers come back as UNRECOGNIZED; for example a stored 6 maps to
             * UNRECOGNIZED.
             */
            public StateMutabilityType getStateMutability() {
                StateMutabilityType forNumber = StateMutabilityType.forNumber(this.stateMutability_);
                return forNumber == null ? StateMutabilityType.UNRECOGNIZED : forNumber;
            }

            private void setStateMutabilityValue(int value) {
                this.stateMutability_ = value;
            }

            private void setStateMutability(StateMutabilityType stateMutabilityType) {
                Objects.requireNonNull(stateMutabilityType);
                this.stateMutability_ = stateMutabilityType.getNumber();
            }

            /**
             * 0 is UnknownMutabilityType, the default, which writeTo leaves out.
             */
            private void clearStateMutability() {
                this.stateMutability_ = 0;
            }

            /**
             * Lifecycle dispatch for Entry, with the same branch structure as the ABI and outer
             * messages.
             */
            @Override
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
                boolean done = false;
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Entry();
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Freezes both parameter lists; scalar fields need no freezing.
                    case MAKE_IMMUTABLE:
                        this.inputs_.makeImmutable();
                        this.outputs_.makeImmutable();
                        return null;
                    case NEW_BUILDER:
                        return new EntryBuilder(null);
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                        Entry entry = (Entry) secondArg;
                        boolean anonymous = this.anonymous_;
                        boolean otherAnonymous = entry.anonymous_;
                        // For booleans the value doubles as its presence flag: under merging, a
                        // true in the other entry sets true here and a false there leaves this
                        // flag as it was, so true into false gives true and false into true keeps
                        // true.
                        this.anonymous_ = visitor.visitBoolean(anonymous, anonymous, otherAnonymous, otherAnonymous);
                        boolean constant = this.constant_;
                        boolean otherConstant = entry.constant_;
                        this.constant_ = visitor.visitBoolean(constant, constant, otherConstant, otherConstant);
                        this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !entry.name_.isEmpty(), entry.name_);
                        // Parameter lists are visited whole; merging appends the other entry's
                        // inputs and outputs after this entry's.
                        this.inputs_ = visitor.visitList(this.inputs_, entry.inputs_);
                        this.outputs_ = visitor.visitList(this.outputs_, entry.outputs_);
                        int type = this.type_;
                        boolean hasType = type != 0;
                        int otherType = entry.type_;
                        // Enum numbers use 0 as absent; merging a non-zero type from the other
                        // entry replaces this one, and a 0 there keeps this one.
                        this.type_ = visitor.visitInt(hasType, type, otherType != 0, otherType);
                        boolean payable = this.payable_;
                        boolean otherPayable = entry.payable_;
                        this.payable_ = visitor.visitBoolean(payable, payable, otherPayable, otherPayable);
                        int stateMutability = this.stateMutability_;
                        boolean hasStateMutability = stateMutability != 0;
                        int otherStateMutability = entry.stateMutability_;
                        this.stateMutability_ = visitor.visitInt(hasStateMutability, stateMutability, otherStateMutability != 0, otherStateMutability);
                        // Only under the merging visitor are the other entry's bit flags ORed into
                        // this one's; other visitors leave bitField0_ alone.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= entry.bitField0_;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                        ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                        while (!done) {
                            try {
                                try {
                                    int readTag = codedInputStream.readTag();
                                    if (readTag == 0) {
                                        done = true;
                                    } else if (readTag == 8) {
                                        this.anonymous_ = codedInputStream.readBool();
                                    } else if (readTag == 16) {
                                        this.constant_ = codedInputStream.readBool();
                                    } else if (readTag == 26) {
                                        this.name_ = codedInputStream.readStringRequireUtf8();
                                    } else if (readTag == 34) {
                                        // Copies before the first parsed input is added, so the
                                        // shared empty list is not changed.
                                        if (!this.inputs_.isModifiable()) {
                                            this.inputs_ = GeneratedMessageLite.mutableCopy(this.inputs_);
                                        }
                                        this.inputs_.add((Param) codedInputStream.readMessage(Param.parser(), extensionRegistryLite));
                                    } else if (readTag == 42) {
                                        if (!this.outputs_.isModifiable()) {
                                            this.outputs_ = GeneratedMessageLite.mutableCopy(this.outputs_);
                                        }
                                        this.outputs_.add((Param) codedInputStream.readMessage(Param.parser(), extensionRegistryLite));
                                    } else if (readTag == 48) {
                                        // readEnum keeps any number, known or not, in the raw int
                                        // field.
                                        this.type_ = codedInputStream.readEnum();
                                    } else if (readTag == 56) {
                                        this.payable_ = codedInputStream.readBool();
                                    } else if (readTag == 64) {
                                        this.stateMutability_ = codedInputStream.readEnum();
                                    } else if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e2) {
                                    throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                                }
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        // Parsed values are in this instance, not in the returned default.
                        return DEFAULT_INSTANCE;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Entry.class) {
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

            /**
             * Parameter description with an indexed flag and two UTF-8 strings, name and type,
             * numbered 1 to 3; the type is free text whose contents nothing here checks.
             */
            public static final class Param extends GeneratedMessageLite<Param, Param.ParamBuilder> implements ParamOrBuilder {
                public static final int INDEXED_FIELD_NUMBER = 1;
                public static final int NAME_FIELD_NUMBER = 2;
                public static final int TYPE_FIELD_NUMBER = 3;
                private static final Param DEFAULT_INSTANCE;
                private static volatile Parser<Param> PARSER;
                /**
                 * Defaults are false and two empty strings, all three treated as unset and left
                 * out when writing.
                 */
                private boolean indexed_;
                private String name_ = "";
                private String type_ = "";

                private Param() {
                }

                // Static accessors for the private mutators
                public static void access$100(Param param, boolean value) {
                    // Forwarders to Param's private mutators; the setNameBytes and setTypeBytes
                    // forms check UTF-8 before storing.
                    param.setIndexed(value);
                }

                public static void access$200(Param param) {
                    param.clearIndexed();
                }

                public static void access$300(Param param, String str) {
                    param.setName(str);
                }

                public static void access$400(Param param) {
                    param.clearName();
                }

                public static void access$500(Param param, ByteString byteString) {
                    param.setNameBytes(byteString);
                }

                public static void access$600(Param param, String str) {
                    param.setType(str);
                }

                public static void access$700(Param param) {
                    param.clearType();
                }

                public static void access$800(Param param, ByteString byteString) {
                    param.setTypeBytes(byteString);
                }

                public boolean getIndexed() {
                    return this.indexed_;
                }

                private void setIndexed(boolean indexed) {
                    this.indexed_ = indexed;
                }

                private void clearIndexed() {
                    this.indexed_ = false;
                }

                public String getName() {
                    return this.name_;
                }

                public ByteString getNameBytes() {
                    return ByteString.copyFromUtf8(this.name_);
                }

                /**
                 * Null is rejected; the string is stored as given.
                 */
                private void setName(String str) {
                    Objects.requireNonNull(str);
                    this.name_ = str;
                }

                private void clearName() {
                    this.name_ = getDefaultInstance().getName();
                }

                /**
                 * Validates the bytes as UTF-8 first, throwing IllegalArgumentException and
                 * leaving the name unchanged on invalid input.
                 */
                private void setNameBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.name_ = byteString.toStringUtf8();
                }

                public String getType() {
                    return this.type_;
                }

                /**
                 * Encodes the type text to UTF-8 on every call.
                 */
                public ByteString getTypeBytes() {
                    return ByteString.copyFromUtf8(this.type_);
                }

                private void setType(String str) {
                    Objects.requireNonNull(str);
                    this.type_ = str;
                }

                /**
                 * Resets to the default instance's type, which writeTo omits.
                 */
                private void clearType() {
                    this.type_ = getDefaultInstance().getType();
                }

                /**
                 * Same UTF-8 check and decoding as setNameBytes, applied to the type text.
                 */
                private void setTypeBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.type_ = byteString.toStringUtf8();
                }

                /**
                 * Lifecycle dispatch for Param; it has no repeated fields, so MAKE_IMMUTABLE has
                 * nothing to do.
                 */
                @Override
                public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
                    boolean done = false;
                    switch (methodToInvoke) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Param();
                        case GET_MEMOIZED_IS_INITIALIZED:
                            return (byte) 1;
                        case SET_MEMOIZED_IS_INITIALIZED:
                            return null;
                        case IS_INITIALIZED:
                            return DEFAULT_INSTANCE;
                        case MAKE_IMMUTABLE:
                            return null;
                        case NEW_BUILDER:
                            return new ParamBuilder(null);
                        case VISIT:
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                            Param param = (Param) secondArg;
                            boolean indexed = this.indexed_;
                            boolean otherIndexed = param.indexed_;
                            // The indexed flag is its own presence, so merging a true flag sets it
                            // and merging a false one changes nothing.
                            this.indexed_ = visitor.visitBoolean(indexed, indexed, otherIndexed, otherIndexed);
                            this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !param.name_.isEmpty(), param.name_);
                            // true ^ isEmpty() is the same test as !isEmpty(): the other type
                            // counts as present when non-empty.
                            this.type_ = visitor.visitString(!this.type_.isEmpty(), this.type_, true ^ param.type_.isEmpty(), param.type_);
                            GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                            return this;
                        case MERGE_FROM_STREAM:
                            CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                            ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                            while (!done) {
                                try {
                                    try {
                                        int readTag = codedInputStream.readTag();
                                        if (readTag == 0) {
                                            done = true;
                                        } else if (readTag == 8) {
                                            this.indexed_ = codedInputStream.readBool();
                                        } else if (readTag == 18) {
                                            this.name_ = codedInputStream.readStringRequireUtf8();
                                        } else if (readTag == 26) {
                                            this.type_ = codedInputStream.readStringRequireUtf8();
                                        } else if (!codedInputStream.skipField(readTag)) {
                                            done = true;
                                        }
                                    } catch (InvalidProtocolBufferException e) {
                                        throw new RuntimeException(e.setUnfinishedMessage(this));
                                    } catch (IOException e2) {
                                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                                    }
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                            return DEFAULT_INSTANCE;
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            if (PARSER == null) {
                                synchronized (Param.class) {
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

                public static final class ParamBuilder extends GeneratedMessageLite.Builder<Param, ParamBuilder> implements ParamOrBuilder {
                    public ParamBuilder(ProtoBuilderMarker marker) {
                        this();
                    }

                    public ParamBuilder() {
                        super(Param.DEFAULT_INSTANCE);
                    }
                }

                static {
                    // Creates the shared empty Param; making it immutable touches no lists because
                    // Param has none.
                    Param param = new Param();
                    DEFAULT_INSTANCE = param;
                    param.makeImmutable();
                }

                public static Param getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                    // Writes fields 1 to 3 in order, each only when non-default; the early return
                    // below skips an empty type.
                    boolean indexed = this.indexed_;
                    if (indexed) {
                        codedOutputStream.writeBool(1, indexed);
                    }
                    if (!this.name_.isEmpty()) {
                        codedOutputStream.writeString(2, getName());
                    }
                    if (this.type_.isEmpty()) {
                        return;
                    }
                    codedOutputStream.writeString(3, getType());
                }

                @Override
                public int getSerializedSize() {
                    int memoized = this.memoizedSerializedSize;
                    if (memoized != -1) {
                        return memoized;
                    }
                    boolean indexed = this.indexed_;
                    // Example: indexed true, name "to" and type "address" give 2 + (1 + 1 + 2) +
                    // (1 + 1 + 7) = 15 bytes.
                    int size = indexed ? 0 + CodedOutputStream.computeBoolSize(1, indexed) : 0;
                    if (!this.name_.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(2, getName());
                    }
                    if (!this.type_.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(3, getType());
                    }
                    this.memoizedSerializedSize = size;
                    return size;
                }

                public static Param parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
                }

                public static Param parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
                }

                public static Param parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
                }

                public static Param parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
                }

                public static Param parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
                }

                public static Param parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
                }

                public static Param parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
                }

                public static Param parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
                }

                public static Param parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
                }

                public static Param parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (Param) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
                }

                public static ParamBuilder newBuilder() {
                    return (ParamBuilder) DEFAULT_INSTANCE.toBuilder();
                }

                public static ParamBuilder newBuilder(Param param) {
                    return ((ParamBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(param);
                }

                public static Parser<Param> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            public static Entry getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                // Writes fields 1 to 8 in number order; repeated parameters come out one record
                // per element, inputs before outputs, each in list order.
                boolean anonymous = this.anonymous_;
                if (anonymous) {
                    codedOutputStream.writeBool(1, anonymous);
                }
                boolean constant = this.constant_;
                if (constant) {
                    codedOutputStream.writeBool(2, constant);
                }
                if (!this.name_.isEmpty()) {
                    codedOutputStream.writeString(3, getName());
                }
                for (int i = 0; i < this.inputs_.size(); i++) {
                    codedOutputStream.writeMessage(4, this.inputs_.get(i));
                }
                for (int i = 0; i < this.outputs_.size(); i++) {
                    codedOutputStream.writeMessage(5, this.outputs_.get(i));
                }
                // The enum is compared with the default number 0, so UnknownEntryType is not
                // written while any other stored number, known or not, is.
                if (this.type_ != EntryType.UnknownEntryType.getNumber()) {
                    codedOutputStream.writeEnum(6, this.type_);
                }
                boolean payable = this.payable_;
                if (payable) {
                    codedOutputStream.writeBool(7, payable);
                }
                // A stored state mutability of 0 ends the method without writing field 8.
                if (this.stateMutability_ == StateMutabilityType.UnknownMutabilityType.getNumber()) {
                    return;
                }
                codedOutputStream.writeEnum(8, this.stateMutability_);
            }

            @Override
            public int getSerializedSize() {
                int memoized = this.memoizedSerializedSize;
                if (memoized != -1) {
                    return memoized;
                }
                // Mirrors writeTo condition by condition. Example: an entry with name "f", one
                // 15-byte input and type 2 totals (1 + 1 + 1) + (1 + 1 + 15) + (1 + 1) = 22 bytes.
                boolean anonymous = this.anonymous_;
                int outputIndex = 0;
                int size = anonymous ? CodedOutputStream.computeBoolSize(1, anonymous) + 0 : 0;
                boolean constant = this.constant_;
                if (constant) {
                    size += CodedOutputStream.computeBoolSize(2, constant);
                }
                if (!this.name_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, getName());
                }
                for (int i = 0; i < this.inputs_.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(4, this.inputs_.get(i));
                }
                // Output sizes use the same per-element cost as inputs: tag, length prefix and
                // body.
                while (outputIndex < this.outputs_.size()) {
                    size += CodedOutputStream.computeMessageSize(5, this.outputs_.get(outputIndex));
                    outputIndex++;
                }
                if (this.type_ != EntryType.UnknownEntryType.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(6, this.type_);
                }
                boolean payable = this.payable_;
                if (payable) {
                    size += CodedOutputStream.computeBoolSize(7, payable);
                }
                if (this.stateMutability_ != StateMutabilityType.UnknownMutabilityType.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(8, this.stateMutability_);
                }
                this.memoizedSerializedSize = size;
                return size;
            }

            public static Entry parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static Entry parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static Entry parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
            }

            public static Entry parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
            }

            public static Entry parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Entry parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static Entry parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Entry parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static Entry parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static Entry parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Entry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static EntryBuilder newBuilder() {
                return (EntryBuilder) DEFAULT_INSTANCE.toBuilder();
            }

            public static EntryBuilder newBuilder(Entry entry) {
                return ((EntryBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(entry);
            }

            public static Parser<Entry> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            static {
                // Creates the shared empty Entry and freezes its two lists through MAKE_IMMUTABLE.
                Entry entry = new Entry();
                DEFAULT_INSTANCE = entry;
                entry.makeImmutable();
            }
        }
    }

    /**
     * Stores the ABI the builder produces at this call; a null builder throws at build().
     */
    private void setAbi(ABI.ABIBuilder builder) {
        this.abi_ = builder.build();
    }

    /**
     * Rejects null; clearAbi is the way to remove the ABI.
     */
    private void setAbi(ABI abi) {
        Objects.requireNonNull(abi);
        this.abi_ = abi;
    }

    /**
     * Merges into the current ABI. With no ABI or the shared default one, the argument is stored
     * as is; otherwise a builder copies the current ABI and appends the argument's entries, so a
     * current ABI of 2 entries plus an argument of 3 gives 5.
     */
    private void mergeAbi(ABI abi) {
        ABI current = this.abi_;
        if (current == null || current == ABI.getDefaultInstance()) {
            this.abi_ = abi;
        } else {
            this.abi_ = ABI.newBuilder(this.abi_).mergeFrom(abi).buildPartial();
        }
    }

    /**
     * Null marks absence, making hasAbi() false and dropping field 3 from the output.
     */
    private void clearAbi() {
        this.abi_ = null;
    }

    private void setBytecode(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.bytecode_ = byteString;
    }

    /**
     * Resets through the default instance, restoring the shared ByteString.EMPTY that VISIT's
     * identity test treats as absent.
     */
    private void clearBytecode() {
        this.bytecode_ = getDefaultInstance().getBytecode();
    }

    private void setCallValue(long callValue) {
        this.callValue_ = callValue;
    }

    /**
     * 0 is both the default and the unset value, so it is not written.
     */
    private void clearCallValue() {
        this.callValue_ = 0;
    }

    private void setConsumeUserResourcePercent(long consumeUserResourcePercent) {
        this.consumeUserResourcePercent_ = consumeUserResourcePercent;
    }

    private void clearConsumeUserResourcePercent() {
        this.consumeUserResourcePercent_ = 0L;
    }

    /**
     * Null is rejected; an empty string is accepted and behaves as unset.
     */
    private void setName(String str) {
        Objects.requireNonNull(str);
        this.name_ = str;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    /**
     * Checks that the bytes are valid UTF-8 before decoding, throwing IllegalArgumentException and
     * keeping the old name if they are not.
     */
    private void setNameBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setOriginEnergyLimit(long originEnergyLimit) {
        this.originEnergyLimit_ = originEnergyLimit;
    }

    private void clearOriginEnergyLimit() {
        this.originEnergyLimit_ = 0L;
    }

    /**
     * Byte-string setters reject null and store the given ByteString; an empty one that is not the
     * shared EMPTY object still writes nothing, because writeTo checks length.
     */
    private void setCodeHash(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.codeHash_ = byteString;
    }

    private void clearCodeHash() {
        this.codeHash_ = getDefaultInstance().getCodeHash();
    }

    private void setTrxHash(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.trxHash_ = byteString;
    }

    private void clearTrxHash() {
        this.trxHash_ = getDefaultInstance().getTrxHash();
    }

    private void setContractAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.contractAddress_ = byteString;
    }

    private void clearContractAddress() {
        this.contractAddress_ = getDefaultInstance().getContractAddress();
    }

    /**
     * Stores the origin address bytes after a null check; no length or format is checked here.
     */
    private void setOriginAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.originAddress_ = byteString;
    }

    private void clearOriginAddress() {
        this.originAddress_ = getDefaultInstance().getOriginAddress();
    }
}
