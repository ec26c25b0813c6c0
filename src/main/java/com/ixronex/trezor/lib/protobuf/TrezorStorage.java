/*
 * Defines the Storage protocol buffer message: an immutable value with fifteen numbered fields (a
 * required version, two nested HDNodeType messages, four strings, booleans, counters, flags and
 * raw homescreen bytes), its mutable Builder, and a read-only interface that both implement. Bytes
 * come in through the static parseFrom methods or PARSER, which run the tag-reading constructor.
 * They go out through writeTo and getSerializedSize, which walk the present fields in field-number
 * order. Storage and Builder each record which fields were explicitly set in their own bitField0_
 * mask, and buildPartial copies both values and mask into a new Storage. The outer class's static
 * initializer must run before any of this, because it builds the file descriptor and reflective
 * accessor table that descriptor lookups and by-name field access depend on.
 */
package com.ixronex.trezor.lib.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.ixronex.trezor.lib.protobuf.TrezorType.HDNodeType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Holder for the Storage message type and the static descriptor state it shares; it is never
 * instantiated and exists only for its nested types and static members.
 */
public final class TrezorStorage {

    /**
     * Private so the holder cannot be instantiated; everything useful here is static or nested.
     */
    private TrezorStorage() {
    }

    /**
     * Set from inside the assigner callback in the static block, which is why it cannot be final;
     * every descriptor lookup in this file starts from it.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * The Storage message descriptor, taken from the file descriptor's message types once that
     * descriptor has been built; Storage.getDescriptor and Builder.getDescriptorForType both
     * return it.
     */
    private static final Descriptors.Descriptor internal_static_Storage_descriptor;

    /**
     * Binds each field in the descriptor to the getX/setX/hasX methods below by name, so
     * reflective access (getField, setField, clearField) reaches the same storage as the typed
     * accessors.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Storage_fieldAccessorTable;

    /**
     * Returns the descriptor stored by the static block's assigner; outside code can only call
     * this after class initialization has finished, so by then it is non-null.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Immutable message value; each field has a value slot plus a presence bit in bitField0_, and
     * unset fields read back as their type's default (0, false, empty string, empty bytes, or the
     * HDNodeType default instance).
     */
    public static final class Storage extends GeneratedMessageV3 implements StorageOrBuilder {
        /**
         * Field numbers used on the wire; a tag is the number shifted left three bits plus the
         * wire type, and hashCode mixes these numbers in so the same value in different fields
         * hashes differently.
         */
        public static final int FLAGS_FIELD_NUMBER = 13;
        public static final int HOMESCREEN_FIELD_NUMBER = 10;
        public static final int IMPORTED_FIELD_NUMBER = 9;
        public static final int LABEL_FIELD_NUMBER = 8;
        public static final int LANGUAGE_FIELD_NUMBER = 7;
        public static final int MNEMONIC_FIELD_NUMBER = 3;
        public static final int NEEDS_BACKUP_FIELD_NUMBER = 12;
        public static final int NODE_FIELD_NUMBER = 2;
        public static final int PASSPHRASE_PROTECTION_FIELD_NUMBER = 4;
        public static final int PIN_FAILED_ATTEMPTS_FIELD_NUMBER = 5;
        public static final int PIN_FIELD_NUMBER = 6;
        public static final int U2FROOT_FIELD_NUMBER = 14;
        public static final int U2F_COUNTER_FIELD_NUMBER = 11;
        public static final int UNFINISHED_BACKUP_FIELD_NUMBER = 15;
        public static final int VERSION_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;

        /**
         * Used only by Builder.buildPartial, which fills in every value field and the presence
         * mask right after this call.
         */
        private Storage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets every scalar and string to its default and leaves node_ and u2Froot_ null; the
         * getters turn null into the HDNodeType default instance. DEFAULT_INSTANCE and the parsing
         * constructor both start from here.
         */
        private Storage() {
            version_ = 0;
            mnemonic_ = "";
            passphraseProtection_ = false;
            pinFailedAttempts_ = 0;
            pin_ = "";
            language_ = "";
            label_ = "";
            imported_ = false;
            homescreen_ = ByteString.EMPTY;
            u2FCounter_ = 0;
            needsBackup_ = false;
            flags_ = 0;
            unfinishedBackup_ = false;
        }

        /**
         * Reads tags one at a time until end of input, storing each known field and setting its
         * presence bit; anything it does not recognise is kept in unknownFields so it is written
         * back out unchanged.
         */
        private Storage(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            // A null registry fails here, before any bytes are consumed.
            Objects.requireNonNull(extensionRegistryLite);
            // Collects fields this message does not declare; it is built into unknownFields in the
            // finally block whether or not parsing succeeds.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done;
                done = false;
                // Exits on tag 0 or when parseUnknownField reports it hit an end-group tag, which
                // ends this message's data inside a group.
                while (!done) {
                    int tag = input.readTag();
                    // The default label is written first but Java matches case labels by value, so
                    // only tags with no case of their own reach it.
                    switch (tag) {
                        // readTag returns 0 at the end of the input or of the enclosing
                        // length-limited region, which ends this message.
                        case 0:
                            done = true;
                            break;
                        default:
                            // Stores the unknown field and returns true to keep reading; a false
                            // return means an end-group tag was read, so the loop stops.
                            if (parseUnknownField(input, unknownFields, extensionRegistryLite, tag)) {
                                break;
                            }
                            done = true;
                            break;
                        // Tag 8 is field 1 (version) with wire type 0, a varint: 1 << 3 | 0 = 8.
                        case 8:
                            bitField0_ |= 1;
                            version_ = input.readUInt32();
                            break;
                        // Tag 18 is field 2 with wire type 2: 2 << 3 | 2 = 18. If node already
                        // appeared earlier in the input, the new occurrence is merged into the old
                        // one rather than replacing it, as protobuf requires for repeated copies
                        // of a singular message field.
                        case 18:
                            HDNodeType.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = node_.toBuilder();
                            }
                            // Reads a length-prefixed nested HDNodeType; if subBuilder holds an
                            // earlier copy, the two lines below merge this one over it field by
                            // field.
                            node_ = input.readMessage(HDNodeType.PARSER, extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(node_);
                                node_ = subBuilder.buildPartial();
                            }

                            bitField0_ |= 2;
                            break;
                        // Tag 26 is field 3, length-delimited. The raw bytes are stored as-is and
                        // UTF-8 decoding is deferred until getMnemonic is first called.
                        case 26:
                            ByteString bs = input.readBytes();
                            bitField0_ |= 4;
                            mnemonic_ = bs;
                            break;
                        // Tag 32 is field 4 as a varint bool: 4 << 3 | 0 = 32.
                        case 32:
                            bitField0_ |= 8;
                            passphraseProtection_ = input.readBool();
                            break;
                        // Tag 40 is field 5 as a varint: 5 << 3 = 40.
                        case 40:
                            bitField0_ |= 16;
                            pinFailedAttempts_ = input.readUInt32();
                            break;
                        // Tag 50 is field 6, length-delimited (6 << 3 | 2); like the other string
                        // fields, the bytes are kept undecoded until first read.
                        case 50:
                            ByteString bs0 = input.readBytes();
                            bitField0_ |= 32;
                            pin_ = bs0;
                            break;
                        // Tag 58 is field 7, length-delimited (7 << 3 | 2 = 58).
                        case 58:
                            ByteString bs1 = input.readBytes();
                            bitField0_ |= 64;
                            language_ = bs1;
                            break;
                        // Tag 66 is field 8, length-delimited (8 << 3 | 2 = 66).
                        case 66:
                            ByteString bs2 = input.readBytes();
                            bitField0_ |= 128;
                            label_ = bs2;
                            break;
                        // Tag 72 is field 9 as a varint bool (9 << 3 = 72).
                        case 72:
                            bitField0_ |= 256;
                            imported_ = input.readBool();
                            break;
                        // Tag 82 is field 10, length-delimited; these bytes stay a ByteString and
                        // are never decoded as text.
                        case 82:
                            bitField0_ |= 512;
                            homescreen_ = input.readBytes();
                            break;
                        // Tag 88 is field 11 as a varint (11 << 3 = 88).
                        case 88:
                            bitField0_ |= 1024;
                            u2FCounter_ = input.readUInt32();
                            break;
                        // Tag 96 is field 12 as a varint bool (12 << 3 = 96).
                        case 96:
                            bitField0_ |= 2048;
                            needsBackup_ = input.readBool();
                            break;
                        // Tag 104 is field 13 as a varint (13 << 3 = 104).
                        case 104:
                            bitField0_ |= 4096;
                            flags_ = input.readUInt32();
                            break;
                        // Tag 114 is field 14, length-delimited (14 << 3 | 2 = 114); a second
                        // occurrence merges into the first, just as for node.
                        case 114:
                            HDNodeType.Builder subBuilder0 = null;
                            if ((bitField0_ & 8192) == 8192) {
                                subBuilder0 = u2Froot_.toBuilder();
                            }
                            u2Froot_ = input.readMessage(HDNodeType.PARSER, extensionRegistryLite);
                            if (subBuilder0 != null) {
                                subBuilder0.mergeFrom(u2Froot_);
                                u2Froot_ = subBuilder0.buildPartial();
                            }

                            bitField0_ |= 8192;
                            break;
                        // Tag 120 is field 15 as a varint bool (15 << 3 = 120).
                        case 120:
                            bitField0_ |= 16384;
                            unfinishedBackup_ = input.readBool();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this half-filled message to the exception so a caller such as
                // Builder.mergeFrom can still recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Wraps any other I/O failure in the protobuf exception type so callers see a
                // single checked exception, again carrying the partial message.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage((Message) this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message has a usable
                // unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Starts from the default instance, whose toBuilder returns a fresh empty Builder without
         * doing a merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a new Builder holding a copy of prototype's set fields, with presence bits
         * copied by mergeFrom(Storage).
         */
        public static Builder newBuilder(Storage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one Storage, so several
         * messages can follow each other on one stream.
         */
        public static Storage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Storage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Unlike parsePartialFrom, the parser's parseFrom checks isInitialized afterwards, so
         * input without the required version field is rejected with
         * InvalidProtocolBufferException.
         */
        public static Storage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Storage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseWithIOException unwraps the protobuf exception, so a plain I/O failure reaches the
         * caller as its original IOException.
         */
        public static Storage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Storage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Storage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Storage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Storage parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Storage parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Storage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Storage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Preferred over the deprecated public PARSER field; both return the same object.
         */
        public static Parser<Storage> parser() {
            return PARSER;
        }

        /**
         * Shared instance with every field unset; toBuilder and Builder.mergeFrom compare against
         * it by identity to skip needless work.
         */
        public static Storage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorStorage.internal_static_Storage_descriptor;
        }

        /**
         * Created in the static block before PARSER, so the parser and newBuilder can rely on it.
         */
        private static final Storage DEFAULT_INSTANCE;

        /**
         * Parses by running the private tag-reading constructor; parsePartialFrom does no
         * required-field check, so callers that need one go through parseFrom.
         */
        @Deprecated
        public static final Parser<Storage> PARSER;

        /**
         * Presence mask with bit i standing for field number i + 1: bit 0 is version (1), bit 5 is
         * pin (32), bit 14 is unfinishedBackup (16384). A message with only version and pin set
         * holds 1 | 32 = 33.
         */
        private int bitField0_;

        /**
         * Read and written as uint32 but held in a signed int, so wire values above 2147483647
         * read back as negative numbers.
         */
        private int version_;

        private int pinFailedAttempts_;

        private int u2FCounter_;

        private int flags_;

        /**
         * Holds either a String or a ByteString. Parsing stores bytes, and the first getMnemonic
         * call swaps in the decoded String; volatile makes that swap visible to other threads
         * reading the same message.
         */
        private volatile Object mnemonic_;

        private boolean passphraseProtection_;

        /**
         * Same String-or-ByteString scheme as mnemonic_.
         */
        private volatile Object pin_;

        /**
         * Same String-or-ByteString scheme as mnemonic_.
         */
        private volatile Object language_;

        /**
         * Same String-or-ByteString scheme as mnemonic_.
         */
        private volatile Object label_;

        private boolean imported_;
        /**
         * Raw bytes, never decoded; ByteString.EMPTY when unset.
         */
        private ByteString homescreen_;
        private boolean needsBackup_;
        private boolean unfinishedBackup_;
        /**
         * Null when unset; getNode and getNodeOrBuilder return the HDNodeType default instance
         * instead, so callers never see null.
         */
        private TrezorType.HDNodeType node_;
        /**
         * Null when unset; handled the same way as node_.
         */
        private TrezorType.HDNodeType u2Froot_;

        /**
         * Caches isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching is
         * sound because the message never changes after it is built.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // Built before PARSER is assigned, so nothing can observe a null default instance.
            DEFAULT_INSTANCE = new Storage();
            // A parser whose parsePartialFrom runs the tag-reading constructor; AbstractParser
            // provides every parseFrom overload on top of it.
            PARSER = new AbstractParser<Storage>() {
                public Storage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Storage(input, extensionRegistry);
                }
            };
        }

        /**
         * Computes the encoded length once and caches it in memoizedSize, where -1 means not yet
         * computed. Example: with only version = 300 set, the tag takes 1 byte and the varint 300
         * takes 2, so the size is 3 plus the unknown fields' size.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each present field adds its tag and payload size; unset fields add nothing, so a
            // default-valued field that was never set takes no space.
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, version_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, getNode());
            }
            if ((bitField0_ & 4) == 4) {
                // computeStringSize accepts either form held in the Object field, measuring the
                // UTF-8 length of a String or the length of a ByteString.
                size += computeStringSize(3, mnemonic_);
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBoolSize(4, passphraseProtection_);
            }
            if ((bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, pinFailedAttempts_);
            }
            if ((bitField0_ & 32) == 32) {
                size += computeStringSize(6, pin_);
            }
            if ((bitField0_ & 64) == 64) {
                size += computeStringSize(7, language_);
            }
            if ((bitField0_ & 128) == 128) {
                size += computeStringSize(8, label_);
            }
            if ((bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBoolSize(9, imported_);
            }
            if ((bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(10, homescreen_);
            }
            if ((bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeUInt32Size(11, u2FCounter_);
            }
            if ((bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBoolSize(12, needsBackup_);
            }
            if ((bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.computeUInt32Size(13, flags_);
            }
            if ((bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeMessageSize(14, getU2Froot());
            }
            if ((bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeBoolSize(15, unfinishedBackup_);
            }

            // Unknown fields are included so the size matches what writeTo emits, since writeTo
            // writes them back out.
            size += unknownFields.getSerializedSize();

            // Safe to cache because the message is immutable; writeTo and the delimited writers
            // depend on this number matching the actual output.
            memoizedSize = size;
            return size;
        }

        /**
         * Lets generic code parse more messages of this type without knowing the concrete class.
         */
        @Override
        public Parser<Storage> getParserForType() {
            return PARSER;
        }

        @Override
        public Storage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Fields read during parsing that this type does not declare; equals, hashCode,
         * getSerializedSize and writeTo all take them into account.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Returns 0 when unset; call hasFlags to tell an unset field from an explicit 0.
         */
        public int getFlags() {
            return flags_;
        }

        /**
         * Returns ByteString.EMPTY when unset; call hasHomescreen to tell that apart from
         * explicitly empty bytes.
         */
        public ByteString getHomescreen() {
            return homescreen_;
        }

        public boolean getImported() {
            return imported_;
        }

        /**
         * Decodes the stored ByteString on first use and caches the String only if the bytes are
         * valid UTF-8. Invalid bytes are left in place, so they serialize back out exactly as
         * received and get decoded again, with replacement characters, on every call.
         */
        public String getLabel() {
            Object ref = label_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();

            if (bs.isValidUtf8()) {
                label_ = s;
            }
            return s;
        }

        /**
         * Encodes a cached String to UTF-8 once and stores the resulting ByteString, so later
         * calls and writeTo reuse the bytes.
         */
        public ByteString getLabelBytes() {
            Object ref = label_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                label_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Same lazy decode as getLabel, applied to language_.
         */
        public String getLanguage() {
            Object ref = language_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();

            if (bs.isValidUtf8()) {
                language_ = s;
            }
            return s;
        }

        /**
         * Same lazy encode as getLabelBytes, applied to language_.
         */
        public ByteString getLanguageBytes() {
            Object ref = language_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                language_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Same lazy decode as getLabel, applied to mnemonic_.
         */
        public String getMnemonic() {
            Object ref = mnemonic_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();

            if (bs.isValidUtf8()) {
                mnemonic_ = s;
            }
            return s;
        }

        /**
         * Same lazy encode as getLabelBytes, applied to mnemonic_.
         */
        public ByteString getMnemonicBytes() {
            Object ref = mnemonic_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                mnemonic_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean getNeedsBackup() {
            return needsBackup_;
        }

        /**
         * Never returns null: an unset node yields the HDNodeType default instance, so hasNode is
         * the only way to tell unset from empty.
         */
        public HDNodeType getNode() {
            return node_ == null ? HDNodeType.getDefaultInstance() : node_;
        }

        /**
         * The message is already immutable, so the same object serves as its own read-only view.
         */
        public TrezorType.HDNodeTypeOrBuilder getNodeOrBuilder() {
            return node_ == null ? HDNodeType.getDefaultInstance() : node_;
        }

        public boolean getPassphraseProtection() {
            return passphraseProtection_;
        }

        /**
         * Same lazy decode as getLabel, applied to pin_.
         */
        public String getPin() {
            Object ref = pin_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();

            if (bs.isValidUtf8()) {
                pin_ = s;
            }
            return s;
        }

        /**
         * Same lazy encode as getLabelBytes, applied to pin_.
         */
        public ByteString getPinBytes() {
            Object ref = pin_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                pin_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public int getPinFailedAttempts() {
            return pinFailedAttempts_;
        }

        public int getU2FCounter() {
            return u2FCounter_;
        }

        /**
         * Never returns null; an unset u2Froot yields the HDNodeType default instance.
         */
        public TrezorType.HDNodeType getU2Froot() {
            return u2Froot_ == null ? TrezorType.HDNodeType.getDefaultInstance() : u2Froot_;
        }

        public TrezorType.HDNodeTypeOrBuilder getU2FrootOrBuilder() {
            return u2Froot_ == null ? TrezorType.HDNodeType.getDefaultInstance() : u2Froot_;
        }

        public boolean getUnfinishedBackup() {
            return unfinishedBackup_;
        }

        /**
         * Returns 0 when unset; isInitialized relies on hasVersion, not on this value.
         */
        public int getVersion() {
            return version_;
        }

        /**
         * Bit 12 (1 << 12 = 4096) matches field 13; every hasX here tests bit (field number - 1).
         */
        public boolean hasFlags() {
            return (bitField0_ & 4096) == 4096;
        }

        public boolean hasHomescreen() {
            return (bitField0_ & 512) == 512;
        }

        public boolean hasImported() {
            return (bitField0_ & 256) == 256;
        }

        public boolean hasLabel() {
            return (bitField0_ & 128) == 128;
        }

        public boolean hasLanguage() {
            return (bitField0_ & 64) == 64;
        }

        public boolean hasMnemonic() {
            return (bitField0_ & 4) == 4;
        }

        public boolean hasNeedsBackup() {
            return (bitField0_ & 2048) == 2048;
        }

        /**
         * Bit 1 (value 2) matches field 2.
         */
        public boolean hasNode() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasPassphraseProtection() {
            return (bitField0_ & 8) == 8;
        }

        public boolean hasPin() {
            return (bitField0_ & 32) == 32;
        }

        public boolean hasPinFailedAttempts() {
            return (bitField0_ & 16) == 16;
        }

        public boolean hasU2FCounter() {
            return (bitField0_ & 1024) == 1024;
        }

        public boolean hasU2Froot() {
            return (bitField0_ & 8192) == 8192;
        }

        public boolean hasUnfinishedBackup() {
            return (bitField0_ & 16384) == 16384;
        }

        /**
         * Bit 0 matches field 1, the one field that isInitialized requires.
         */
        public boolean hasVersion() {
            return (bitField0_ & 1) == 1;
        }

        /**
         * A message is initialized when version is present and any nested node or u2Froot that is
         * present is itself initialized; unset nested messages are not checked. The answer is
         * cached in memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte b = memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasNode() && !getNode().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasU2Froot() && !getU2Froot().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Returns a fresh, unparented Builder; reflection-based code uses this to create builders
         * for this type.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Creates a Builder attached to a parent builder, so changes in this nested builder are
         * reported up through the parent's onChanged chain.
         */
        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * The default instance holds nothing to copy, so it skips the merge; any other instance's
         * set fields are merged into a new Builder.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * ensureFieldAccessorsInitialized resolves the accessor methods by reflection the first
         * time, binding them to this class and its Builder.
         */
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorStorage.internal_static_Storage_fieldAccessorTable.ensureFieldAccessorsInitialized(Storage.class, Builder.class);
        }

        /**
         * Writes present fields in ascending field-number order, using the same presence checks as
         * getSerializedSize; the two must agree or length-prefixed output would be wrong. Unknown
         * fields come last.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) == 1) {
                output.writeUInt32(1, version_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeMessage(2, getNode());
            }
            if ((bitField0_ & 4) == 4) {
                // writeString writes either a String or a ByteString, so no decoding is needed for
                // bytes that were parsed and never read.
                writeString(output, 3, mnemonic_);
            }
            if ((bitField0_ & 8) == 8) {
                output.writeBool(4, passphraseProtection_);
            }
            if ((bitField0_ & 16) == 16) {
                output.writeUInt32(5, pinFailedAttempts_);
            }
            if ((bitField0_ & 32) == 32) {
                writeString(output, 6, pin_);
            }
            if ((bitField0_ & 64) == 64) {
                writeString(output, 7, language_);
            }
            if ((bitField0_ & 128) == 128) {
                writeString(output, 8, label_);
            }
            if ((bitField0_ & 256) == 256) {
                output.writeBool(9, imported_);
            }
            if ((bitField0_ & 512) == 512) {
                output.writeBytes(10, homescreen_);
            }
            if ((bitField0_ & 1024) == 1024) {
                output.writeUInt32(11, u2FCounter_);
            }
            if ((bitField0_ & 2048) == 2048) {
                output.writeBool(12, needsBackup_);
            }
            if ((bitField0_ & 4096) == 4096) {
                output.writeUInt32(13, flags_);
            }
            if ((bitField0_ & 8192) == 8192) {
                output.writeMessage(14, getU2Froot());
            }
            if ((bitField0_ & 16384) == 16384) {
                output.writeBool(15, unfinishedBackup_);
            }

            unknownFields.writeTo(output);
        }

        /**
         * Two messages are equal only if every field has the same presence and each present field
         * has the same value. Example: a message with version explicitly set to 0 differs from one
         * with version unset, even though both getVersion calls return 0.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Storage)) {
                // A non-Storage argument falls through to the superclass comparison instead of
                // returning false directly.
                return super.equals(obj);
            }
            Storage other = (Storage) obj;

            boolean result = true;
            result = result && (hasVersion() == other.hasVersion());

            if (hasVersion()) {
                result = result && getVersion() == other.getVersion();
            }
            result = result && hasNode() == other.hasNode();
            if (hasNode()) {
                result = result && getNode().equals(other.getNode());
            }
            result = result && hasMnemonic() == other.hasMnemonic();
            if (hasMnemonic()) {
                // Strings are compared after decoding, so a message holding bytes equals one
                // holding the same text as a String.
                result = result && getMnemonic().equals(other.getMnemonic());
            }
            result = result && hasPassphraseProtection() == other.hasPassphraseProtection();
            if (hasPassphraseProtection()) {
                result = result && getPassphraseProtection() == other.getPassphraseProtection();
            }
            result = result && hasPinFailedAttempts() == other.hasPinFailedAttempts();
            if (hasPinFailedAttempts()) {
                result = result && getPinFailedAttempts() == other.getPinFailedAttempts();
            }
            result = result && hasPin() == other.hasPin();
            if (hasPin()) {
                result = result && getPin().equals(other.getPin());
            }
            result = result && hasLanguage() == other.hasLanguage();
            if (hasLanguage()) {
                result = result && getLanguage().equals(other.getLanguage());
            }
            result = result && hasLabel() == other.hasLabel();
            if (hasLabel()) {
                result = result && getLabel().equals(other.getLabel());
            }
            result = result && hasImported() == other.hasImported();
            if (hasImported()) {
                result = result && getImported() == other.getImported();
            }
            result = result && hasHomescreen() == other.hasHomescreen();
            if (hasHomescreen()) {
                result = result && getHomescreen().equals(other.getHomescreen());
            }
            result = result && hasU2FCounter() == other.hasU2FCounter();
            if (hasU2FCounter()) {
                result = result && getU2FCounter() == other.getU2FCounter();
            }
            result = result && hasNeedsBackup() == other.hasNeedsBackup();
            if (hasNeedsBackup()) {
                result = result && getNeedsBackup() == other.getNeedsBackup();
            }
            result = result && hasFlags() == other.hasFlags();
            if (hasFlags()) {
                result = result && getFlags() == other.getFlags();
            }
            result = result && hasU2Froot() == other.hasU2Froot();
            if (hasU2Froot()) {
                result = result && getU2Froot().equals(other.getU2Froot());
            }
            result = result && hasUnfinishedBackup() == other.hasUnfinishedBackup();
            if (hasUnfinishedBackup()) {
                result = result && getUnfinishedBackup() == other.getUnfinishedBackup();
            }
            // Unknown fields take part too, so messages that differ only in undeclared data are
            // not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Cached in memoizedHashCode, where 0 means not yet computed; a hash that happens to come
         * out as exactly 0 is simply recomputed on each call.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Seeding with the descriptor's hash keeps messages of different types with the same
            // field values from hashing alike.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasVersion()) {
                // Mixing in the field number before the value means version = 5 and flags = 5
                // produce different contributions.
                hash = (37 * hash) + VERSION_FIELD_NUMBER;
                hash = (53 * hash) + getVersion();
            }
            if (hasNode()) {
                hash = (37 * hash) + NODE_FIELD_NUMBER;
                hash = (53 * hash) + getNode().hashCode();
            }
            if (hasMnemonic()) {
                hash = (37 * hash) + MNEMONIC_FIELD_NUMBER;
                hash = (53 * hash) + getMnemonic().hashCode();
            }
            if (hasPassphraseProtection()) {
                hash = (37 * hash) + PASSPHRASE_PROTECTION_FIELD_NUMBER;
                // Internal.hashBoolean maps true and false to the same fixed values
                // Boolean.hashCode uses.
                hash = (53 * hash) + Internal.hashBoolean(
                        getPassphraseProtection());
            }
            if (hasPinFailedAttempts()) {
                hash = (37 * hash) + PIN_FAILED_ATTEMPTS_FIELD_NUMBER;
                hash = (53 * hash) + getPinFailedAttempts();
            }
            if (hasPin()) {
                hash = (37 * hash) + PIN_FIELD_NUMBER;
                hash = (53 * hash) + getPin().hashCode();
            }
            if (hasLanguage()) {
                hash = (37 * hash) + LANGUAGE_FIELD_NUMBER;
                hash = (53 * hash) + getLanguage().hashCode();
            }
            if (hasLabel()) {
                hash = (37 * hash) + LABEL_FIELD_NUMBER;
                hash = (53 * hash) + getLabel().hashCode();
            }
            if (hasImported()) {
                hash = (37 * hash) + IMPORTED_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        getImported());
            }
            if (hasHomescreen()) {
                hash = (37 * hash) + HOMESCREEN_FIELD_NUMBER;
                hash = (53 * hash) + getHomescreen().hashCode();
            }
            if (hasU2FCounter()) {
                hash = (37 * hash) + U2F_COUNTER_FIELD_NUMBER;
                hash = (53 * hash) + getU2FCounter();
            }
            if (hasNeedsBackup()) {
                hash = (37 * hash) + NEEDS_BACKUP_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        getNeedsBackup());
            }
            if (hasFlags()) {
                hash = (37 * hash) + FLAGS_FIELD_NUMBER;
                hash = (53 * hash) + getFlags();
            }
            if (hasU2Froot()) {
                hash = (37 * hash) + U2FROOT_FIELD_NUMBER;
                hash = (53 * hash) + getU2Froot().hashCode();
            }
            if (hasUnfinishedBackup()) {
                hash = (37 * hash) + UNFINISHED_BACKUP_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        getUnfinishedBackup());
            }
            // Unknown fields are mixed in last, matching their part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Mutable counterpart of Storage with its own presence mask. Each nested message lives
         * either in a plain field (node_, u2Froot_) or in a field builder (nodeBuilder_,
         * u2FrootBuilder_), never both: once the field builder exists, the plain field is nulled
         * and every read and write goes through the builder.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StorageOrBuilder {
            private int bitField0_;
            private int version_;
            private TrezorType.HDNodeType node_;
            /**
             * Created lazily by getNodeFieldBuilder; while it is null, node_ holds the current
             * value.
             */
            private SingleFieldBuilderV3<HDNodeType, HDNodeType.Builder, TrezorType.HDNodeTypeOrBuilder> nodeBuilder_;
            /**
             * Holds a String or a ByteString, depending on whether it was set by text, by bytes or
             * by a merge.
             */
            private Object mnemonic_;
            private boolean passphraseProtection_;
            private int pinFailedAttempts_;
            private Object pin_;
            private Object language_;
            private Object label_;
            private boolean imported_;
            private ByteString homescreen_;
            private int u2FCounter_;
            private boolean needsBackup_;
            private int flags_;
            private TrezorType.HDNodeType u2Froot_;
            /**
             * Created lazily by getU2FrootFieldBuilder; while it is null, u2Froot_ holds the
             * current value.
             */
            private SingleFieldBuilderV3<HDNodeType, HDNodeType.Builder, TrezorType.HDNodeTypeOrBuilder> u2FrootBuilder_;
            private boolean unfinishedBackup_;

            /**
             * Sets the object and string fields to their defaults; int and boolean fields start at
             * Java's zero values, which match the message defaults.
             */
            private Builder() {
                node_ = null;
                mnemonic_ = "";
                pin_ = "";
                language_ = "";
                label_ = "";
                homescreen_ = ByteString.EMPTY;
                u2Froot_ = null;
                maybeForceBuilderInitialization();
            }

            /**
             * Registers the parent so that onChanged calls in this builder reach the enclosing
             * builder.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                node_ = null;
                mnemonic_ = "";
                pin_ = "";
                language_ = "";
                label_ = "";
                homescreen_ = ByteString.EMPTY;
                u2Froot_ = null;
                maybeForceBuilderInitialization();
            }

            /**
             * Same descriptor object as Storage.getDescriptor, so reflection treats builder and
             * message as one type.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return TrezorStorage.internal_static_Storage_descriptor;
            }

            /**
             * On first use, moves the current node (or its default instance) into a new field
             * builder and nulls node_, handing ownership to the field builder. isClean tells the
             * new field builder whether this builder already has pending changes to report.
             */
            private SingleFieldBuilderV3<HDNodeType, HDNodeType.Builder, TrezorType.HDNodeTypeOrBuilder> getNodeFieldBuilder() {
                if (nodeBuilder_ == null) {
                    nodeBuilder_ = new SingleFieldBuilderV3<>(getNode(), getParentForChildren(), isClean());
                    node_ = null;
                }
                return nodeBuilder_;
            }

            /**
             * Same hand-over as getNodeFieldBuilder, applied to u2Froot.
             */
            private SingleFieldBuilderV3<HDNodeType, HDNodeType.Builder, TrezorType.HDNodeTypeOrBuilder> getU2FrootFieldBuilder() {
                if (u2FrootBuilder_ == null) {
                    u2FrootBuilder_ = new SingleFieldBuilderV3<>(getU2Froot(), getParentForChildren(), isClean());

                    u2Froot_ = null;
                }
                return u2FrootBuilder_;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                // Identical binding to Storage.internalGetFieldAccessorTable, so reflective
                // setters land in this builder's fields.
                return TrezorStorage.internal_static_Storage_fieldAccessorTable.ensureFieldAccessorsInitialized(Storage.class, Builder.class);
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is set, both nested field builders
             * are created up front rather than on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                    getNodeFieldBuilder();
                    getU2FrootFieldBuilder();
                }
            }

            /**
             * Narrows the return type to Builder so reflective calls can still be chained.
             */
            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Throws UninitializedMessageException if version is unset or a present nested message
             * is uninitialized; use buildPartial to skip that check.
             */
            public Storage build() {
                Storage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new Storage but sets a presence bit only where this
             * builder has it, so unset fields carry default values with their bits clear. Example:
             * with bitField0_ = 5 (version and mnemonic set), the result's mask is also 5 and
             * hasNode is false.
             */
            public Storage buildPartial() {
                Storage result = new Storage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.version_ = version_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                // If a field builder exists it owns the nested value, so the node is built from
                // it; otherwise the plain node_ reference, possibly null, is copied.
                if (nodeBuilder_ == null) {
                    result.node_ = node_;
                } else {
                    result.node_ = nodeBuilder_.build();
                }
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                // The String or ByteString reference is shared with the new message; both types
                // are immutable, so later changes to this builder cannot leak into the message.
                result.mnemonic_ = mnemonic_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.passphraseProtection_ = passphraseProtection_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.pinFailedAttempts_ = pinFailedAttempts_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.pin_ = pin_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.language_ = language_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.label_ = label_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.imported_ = imported_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.homescreen_ = homescreen_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.u2FCounter_ = u2FCounter_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.needsBackup_ = needsBackup_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 4096;
                }
                result.flags_ = flags_;
                if ((from_bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 8192;
                }
                // Same choice between field builder and plain field as for node.
                if (u2FrootBuilder_ == null) {
                    result.u2Froot_ = u2Froot_;
                } else {
                    result.u2Froot_ = u2FrootBuilder_.build();
                }
                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 16384;
                }
                result.unfinishedBackup_ = unfinishedBackup_;
                // The mask is assigned after all values are copied; from then on the new message's
                // hasX and writeTo results are fixed.
                result.bitField0_ = to_bitField0_;
                // Lets the library note that a message was built, which affects how nested
                // builders report later changes.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Returns a separate Builder with the same field values, typed as this subclass.
                return super.clone();
            }

            /**
             * Resets every field to its default and clears its presence bit. Each mask clears
             * exactly one bit: 0xFFFFFFFE clears bit 0 (version), and 0xFFFFBFFF clears bit 14
             * (unfinishedBackup).
             */
            public Builder clear() {
                super.clear();
                version_ = 0;
                bitField0_ &= 0xFFFFFFFE;
                // An existing nested field builder is emptied rather than discarded, so any nested
                // Builder handed out earlier stays linked to this one.
                if (nodeBuilder_ == null) {
                    node_ = null;
                } else {
                    nodeBuilder_.clear();
                }
                bitField0_ &= 0xFFFFFFFD;
                mnemonic_ = "";
                bitField0_ &= 0xFFFFFFFB;
                passphraseProtection_ = false;
                bitField0_ &= 0xFFFFFFF7;
                pinFailedAttempts_ = 0;
                bitField0_ &= 0xFFFFFFEF;
                pin_ = "";
                bitField0_ &= 0xFFFFFFDF;
                language_ = "";
                bitField0_ &= 0xFFFFFFBF;
                label_ = "";
                bitField0_ &= 0xFFFFFF7F;
                imported_ = false;
                bitField0_ &= 0xFFFFFEFF;
                homescreen_ = ByteString.EMPTY;
                bitField0_ &= 0xFFFFFDFF;
                u2FCounter_ = 0;
                bitField0_ &= 0xFFFFFBFF;
                needsBackup_ = false;
                bitField0_ &= 0xFFFFF7FF;
                flags_ = 0;
                bitField0_ &= 0xFFFFEFFF;
                if (u2FrootBuilder_ == null) {
                    u2Froot_ = null;
                } else {
                    u2FrootBuilder_.clear();
                }
                bitField0_ &= 0xFFFFDFFF;
                unfinishedBackup_ = false;
                bitField0_ &= 0xFFFFBFFF;
                return this;
            }

            /**
             * Narrows the return type; clears the field by descriptor through the accessor table.
             */
            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            /**
             * 0xFFFFEFFF clears bit 12, the presence bit for field 13.
             */
            public Builder clearFlags() {
                bitField0_ &= 0xFFFFEFFF;
                flags_ = 0;
                onChanged();
                return this;
            }

            /**
             * Restores the default instance's value, ByteString.EMPTY, and clears bit 9.
             */
            public Builder clearHomescreen() {
                bitField0_ &= 0xFFFFFDFF;
                homescreen_ = getDefaultInstance().getHomescreen();
                onChanged();
                return this;
            }

            public Builder clearImported() {
                bitField0_ &= 0xFFFFFEFF;
                imported_ = false;
                onChanged();
                return this;
            }

            public Builder clearLabel() {
                bitField0_ &= 0xFFFFFF7F;
                // Takes the default text from the default instance, which is the empty string.
                label_ = getDefaultInstance().getLabel();
                onChanged();
                return this;
            }

            public Builder clearLanguage() {
                bitField0_ &= 0xFFFFFFBF;
                language_ = getDefaultInstance().getLanguage();
                onChanged();
                return this;
            }

            public Builder clearMnemonic() {
                bitField0_ &= 0xFFFFFFFB;
                mnemonic_ = getDefaultInstance().getMnemonic();
                onChanged();
                return this;
            }

            public Builder clearNeedsBackup() {
                bitField0_ &= 0xFFFFF7FF;
                needsBackup_ = false;
                onChanged();
                return this;
            }

            /**
             * Only the plain-field path calls onChanged here; with a field builder, the field
             * builder's own clear handles the change. The presence bit is cleared either way.
             */
            public Builder clearNode() {
                if (nodeBuilder_ == null) {
                    node_ = null;
                    onChanged();
                } else {
                    nodeBuilder_.clear();
                }
                // 0xFFFFFFFD clears bit 1, the node presence bit.
                bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            /**
             * Narrows the return type of the reflective oneof clear.
             */
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder clearPassphraseProtection() {
                bitField0_ &= 0xFFFFFFF7;
                passphraseProtection_ = false;
                onChanged();
                return this;
            }

            public Builder clearPin() {
                bitField0_ &= 0xFFFFFFDF;
                pin_ = getDefaultInstance().getPin();
                onChanged();
                return this;
            }

            public Builder clearPinFailedAttempts() {
                bitField0_ &= 0xFFFFFFEF;
                pinFailedAttempts_ = 0;
                onChanged();
                return this;
            }

            public Builder clearU2FCounter() {
                bitField0_ &= 0xFFFFFBFF;
                u2FCounter_ = 0;
                onChanged();
                return this;
            }

            public Builder clearU2Froot() {
                if (u2FrootBuilder_ == null) {
                    u2Froot_ = null;
                    onChanged();
                } else {
                    u2FrootBuilder_.clear();
                }
                // 0xFFFFDFFF clears bit 13, the u2Froot presence bit.
                bitField0_ &= 0xFFFFDFFF;
                return this;
            }

            public Builder clearUnfinishedBackup() {
                bitField0_ &= 0xFFFFBFFF;
                unfinishedBackup_ = false;
                onChanged();
                return this;
            }

            /**
             * Clearing version makes build() fail until setVersion is called again, because it is
             * the required field.
             */
            public Builder clearVersion() {
                bitField0_ &= 0xFFFFFFFE;
                version_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Storage getDefaultInstanceForType() {
                // Same shared empty message that Storage.getDefaultInstance returns.
                return Storage.getDefaultInstance();
            }

            public Descriptor getDescriptorForType() {
                return TrezorStorage.internal_static_Storage_descriptor;
            }

            @Override
            public int getFlags() {
                return flags_;
            }

            @Override
            public ByteString getHomescreen() {
                return homescreen_;
            }

            @Override
            public boolean getImported() {
                return imported_;
            }

            /**
             * Same lazy decode as the message's getLabel: only valid UTF-8 is cached back as a
             * String.
             */
            @Override
            public String getLabel() {
                Object ref = label_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();

                    if (bs.isValidUtf8()) {
                        label_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            /**
             * Same lazy encode as the message's getLabelBytes: the String is converted once and
             * the bytes are kept.
             */
            @Override
            public ByteString getLabelBytes() {
                Object ref = label_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    label_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * Same lazy decode as getLabel, applied to language_.
             */
            @Override
            public String getLanguage() {
                Object ref = language_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();

                    if (bs.isValidUtf8()) {
                        language_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getLanguageBytes() {
                Object ref = language_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    language_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * Same lazy decode as getLabel, applied to mnemonic_.
             */
            @Override
            public String getMnemonic() {
                Object ref = mnemonic_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();

                    if (bs.isValidUtf8()) {
                        mnemonic_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getMnemonicBytes() {
                Object ref = mnemonic_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    mnemonic_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public boolean getNeedsBackup() {
                return needsBackup_;
            }

            /**
             * Reads from the field builder once one exists, because node_ has been nulled at that
             * point; otherwise returns node_ or the default instance.
             */
            @Override
            public HDNodeType getNode() {
                if (nodeBuilder_ == null)
                    return node_ == null ? HDNodeType.getDefaultInstance() : node_;
                else {
                    return nodeBuilder_.getMessage();
                }
            }

            /**
             * Marks node present before handing out the nested builder, so calling this alone and
             * then building gives hasNode true with an empty node. Edits made later through the
             * returned builder appear in this builder's result.
             */
            public HDNodeType.Builder getNodeBuilder() {
                bitField0_ |= 2;
                onChanged();
                return getNodeFieldBuilder().getBuilder();
            }

            /**
             * Returns the live nested builder view when one exists, so callers see edits that have
             * not been built yet.
             */
            @Override
            public TrezorType.HDNodeTypeOrBuilder getNodeOrBuilder() {
                if (nodeBuilder_ != null)
                    return nodeBuilder_.getMessageOrBuilder();
                else {
                    return node_ == null ? HDNodeType.getDefaultInstance() : node_;
                }
            }

            @Override
            public boolean getPassphraseProtection() {
                return passphraseProtection_;
            }

            /**
             * Same lazy decode as getLabel, applied to pin_.
             */
            @Override
            public String getPin() {
                Object ref = pin_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();

                    if (bs.isValidUtf8()) {
                        pin_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getPinBytes() {
                Object ref = pin_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    pin_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public int getPinFailedAttempts() {
                return pinFailedAttempts_;
            }

            @Override
            public int getU2FCounter() {
                return u2FCounter_;
            }

            /**
             * Same dispatch as getNode: field builder first, then u2Froot_, then the default
             * instance.
             */
            @Override
            public HDNodeType getU2Froot() {
                if (u2FrootBuilder_ == null)
                    return u2Froot_ == null ? HDNodeType.getDefaultInstance() : u2Froot_;
                else {
                    return u2FrootBuilder_.getMessage();
                }
            }

            /**
             * Like getNodeBuilder, sets the u2Froot presence bit before returning the nested
             * builder.
             */
            public HDNodeType.Builder getU2FrootBuilder() {
                bitField0_ |= 8192;
                onChanged();
                return getU2FrootFieldBuilder().getBuilder();
            }

            @Override
            public TrezorType.HDNodeTypeOrBuilder getU2FrootOrBuilder() {
                if (u2FrootBuilder_ != null)
                    return u2FrootBuilder_.getMessageOrBuilder();
                else {
                    return u2Froot_ == null ? HDNodeType.getDefaultInstance() : u2Froot_;
                }
            }

            @Override
            public boolean getUnfinishedBackup() {
                return unfinishedBackup_;
            }

            @Override
            public int getVersion() {
                return version_;
            }

            @Override
            public boolean hasFlags() {
                return (bitField0_ & 4096) == 4096;
            }

            @Override
            public boolean hasHomescreen() {
                return (bitField0_ & 512) == 512;
            }

            @Override
            public boolean hasImported() {
                return (bitField0_ & 256) == 256;
            }

            @Override
            public boolean hasLabel() {
                return (bitField0_ & 128) == 128;
            }

            @Override
            public boolean hasLanguage() {
                return (bitField0_ & 64) == 64;
            }

            @Override
            public boolean hasMnemonic() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasNeedsBackup() {
                return (bitField0_ & 2048) == 2048;
            }

            @Override
            public boolean hasNode() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasPassphraseProtection() {
                return (bitField0_ & 8) == 8;
            }

            @Override
            public boolean hasPin() {
                return (bitField0_ & 32) == 32;
            }

            @Override
            public boolean hasPinFailedAttempts() {
                return (bitField0_ & 16) == 16;
            }

            @Override
            public boolean hasU2FCounter() {
                return (bitField0_ & 1024) == 1024;
            }

            @Override
            public boolean hasU2Froot() {
                return (bitField0_ & 8192) == 8192;
            }

            @Override
            public boolean hasUnfinishedBackup() {
                return (bitField0_ & 16384) == 16384;
            }

            @Override
            public boolean hasVersion() {
                return (bitField0_ & 1) == 1;
            }

            /**
             * Same rule as Storage.isInitialized but recomputed on every call, because the builder
             * can still change.
             */
            public final boolean isInitialized() {
                if (!hasVersion()) {
                    return false;
                }
                if (hasNode() && !getNode().isInitialized()) {
                    return false;
                }
                if (hasU2Froot() && !getU2Froot().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses a temporary Storage and merges it in. If parsing fails, the fields read
             * before the error are still merged (in the finally block) before the original
             * IOException is rethrown, so the builder can end up partly updated.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Storage parsedMessage = null;
                try {
                    parsedMessage = Storage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Storage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Storage arguments take the typed fast path; any other message is merged reflectively
             * by the superclass, field by field through the descriptors.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof Storage) {
                    return mergeFrom((Storage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Scalar, string and bytes fields present in other overwrite this builder's values;
             * present nested messages are merged field by field; fields unset in other are left
             * alone. Example: this has version 2 and label "a", other has only version 3, and the
             * result has version 3 and label "a".
             */
            public Builder mergeFrom(Storage other) {
                // Merging the default instance changes nothing, so it returns straight away.
                if (other == Storage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasNode()) {
                    // mergeNode combines the two nodes instead of replacing this builder's node.
                    mergeNode(other.getNode());
                }
                if (other.hasMnemonic()) {
                    bitField0_ |= 4;
                    // Copies the raw String or ByteString reference, so bytes that were never
                    // decoded are carried over without decoding.
                    mnemonic_ = other.mnemonic_;
                    onChanged();
                }
                if (other.hasPassphraseProtection()) {
                    setPassphraseProtection(other.getPassphraseProtection());
                }
                if (other.hasPinFailedAttempts()) {
                    setPinFailedAttempts(other.getPinFailedAttempts());
                }
                if (other.hasPin()) {
                    bitField0_ |= 32;
                    pin_ = other.pin_;
                    onChanged();
                }
                if (other.hasLanguage()) {
                    bitField0_ |= 64;
                    language_ = other.language_;
                    onChanged();
                }
                if (other.hasLabel()) {
                    bitField0_ |= 128;
                    label_ = other.label_;
                    onChanged();
                }
                if (other.hasImported()) {
                    setImported(other.getImported());
                }
                if (other.hasHomescreen()) {
                    setHomescreen(other.getHomescreen());
                }
                if (other.hasU2FCounter()) {
                    setU2FCounter(other.getU2FCounter());
                }
                if (other.hasNeedsBackup()) {
                    setNeedsBackup(other.getNeedsBackup());
                }
                if (other.hasFlags()) {
                    setFlags(other.getFlags());
                }
                if (other.hasU2Froot()) {
                    mergeU2Froot(other.getU2Froot());
                }
                if (other.hasUnfinishedBackup()) {
                    setUnfinishedBackup(other.getUnfinishedBackup());
                }
                // other's unknown fields are added to this builder's, so undeclared data survives
                // the merge.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * If node is already set to a non-default value, value's set fields are merged over it
             * into a new message; otherwise value replaces it outright. With a field builder, the
             * merge happens inside the field builder. The presence bit is set in every path.
             */
            public Builder mergeNode(HDNodeType value) {
                if (nodeBuilder_ == null) {
                    if ((bitField0_ & 2) == 2 && node_ != null && node_ != HDNodeType.getDefaultInstance()) {
                        node_ = HDNodeType.newBuilder(node_).mergeFrom(value).buildPartial();
                    } else {
                        node_ = value;
                    }
                    onChanged();
                } else {
                    nodeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 2;
                return this;
            }

            /**
             * Same merge rules as mergeNode, applied to u2Froot.
             */
            public Builder mergeU2Froot(HDNodeType value) {
                if (u2FrootBuilder_ == null) {
                    if ((bitField0_ & 8192) == 8192 && u2Froot_ != null && u2Froot_ != HDNodeType.getDefaultInstance()) {
                        u2Froot_ = HDNodeType.newBuilder(u2Froot_).mergeFrom(value).buildPartial();
                    } else {
                        u2Froot_ = value;
                    }
                    onChanged();
                } else {
                    u2FrootBuilder_.mergeFrom(value);
                }
                bitField0_ |= 8192;
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                // Narrows the return type to Builder for chaining.
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Builder setField(FieldDescriptor field, Object value) {
                // Reflective set by descriptor, routed through the accessor table to the typed
                // setters.
                return (Builder) super.setField(field, value);
            }

            /**
             * Any int is accepted; on the wire it is written as an unsigned 32-bit varint.
             */
            public Builder setFlags(int value) {
                bitField0_ |= 4096;
                flags_ = value;
                onChanged();
                return this;
            }

            /**
             * Rejects null before anything changes, so a failed call leaves the presence bit
             * untouched.
             */
            public Builder setHomescreen(ByteString value) {
                Objects.requireNonNull(value);
                bitField0_ |= 512;
                homescreen_ = value;
                onChanged();
                return this;
            }

            public Builder setImported(boolean value) {
                bitField0_ |= 256;
                imported_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores the String as-is; it is encoded to UTF-8 lazily, when bytes are first needed.
             */
            public Builder setLabel(String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 128;
                label_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given with no UTF-8 check; getLabel decodes them later.
             */
            public Builder setLabelBytes(ByteString value) {
                Objects.requireNonNull(value);
                bitField0_ |= 128;
                label_ = value;
                onChanged();
                return this;
            }

            public Builder setLanguage(String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 64;
                language_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes for language without validating them; decoding happens later in
             * getLanguage.
             */
            public Builder setLanguageBytes(ByteString value) {
                Objects.requireNonNull(value);
                bitField0_ |= 64;
                language_ = value;
                onChanged();
                return this;
            }

            public Builder setMnemonic(String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 4;
                mnemonic_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes for mnemonic without validating them; decoding happens later in
             * getMnemonic.
             */
            public Builder setMnemonicBytes(ByteString value) {
                Objects.requireNonNull(value);
                bitField0_ |= 4;
                mnemonic_ = value;
                onChanged();
                return this;
            }

            public Builder setNeedsBackup(boolean value) {
                bitField0_ |= 2048;
                needsBackup_ = value;
                onChanged();
                return this;
            }

            /**
             * Calls build() on the given builder, which throws if that nested message is missing
             * required fields; the presence bit is set only after that succeeds.
             */
            public Builder setNode(HDNodeType.Builder builderForValue) {
                if (nodeBuilder_ == null) {
                    node_ = builderForValue.build();
                    onChanged();
                } else {
                    nodeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 2;
                return this;
            }

            /**
             * Replaces the whole node instead of merging; use mergeNode to combine with an
             * existing value.
             */
            public Builder setNode(HDNodeType value) {
                if (nodeBuilder_ == null) {
                    Objects.requireNonNull(value);
                    node_ = value;
                    onChanged();
                } else {
                    nodeBuilder_.setMessage(value);
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder setPassphraseProtection(boolean value) {
                bitField0_ |= 8;
                passphraseProtection_ = value;
                onChanged();
                return this;
            }

            public Builder setPin(String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 32;
                pin_ = value;
                onChanged();
                return this;
            }

            public Builder setPinBytes(ByteString value) {
                Objects.requireNonNull(value);
                bitField0_ |= 32;
                pin_ = value;
                onChanged();
                return this;
            }

            /**
             * Any int is accepted; it is written as an unsigned 32-bit varint.
             */
            public Builder setPinFailedAttempts(int value) {
                bitField0_ |= 16;
                pinFailedAttempts_ = value;
                onChanged();
                return this;
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                // Narrows the return type of the reflective repeated-field setter.
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder setU2FCounter(int value) {
                bitField0_ |= 1024;
                u2FCounter_ = value;
                onChanged();
                return this;
            }

            /**
             * Same as setNode(Builder): builds the argument first, then sets the u2Froot presence
             * bit.
             */
            public Builder setU2Froot(HDNodeType.Builder builderForValue) {
                if (u2FrootBuilder_ == null) {
                    u2Froot_ = builderForValue.build();
                    onChanged();
                } else {
                    u2FrootBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 8192;
                return this;
            }

            /**
             * Replaces u2Froot outright; mergeU2Froot combines with an existing value instead.
             */
            public Builder setU2Froot(HDNodeType value) {
                if (u2FrootBuilder_ == null) {
                    Objects.requireNonNull(value);
                    u2Froot_ = value;
                    onChanged();
                } else {
                    u2FrootBuilder_.setMessage(value);
                }
                bitField0_ |= 8192;
                return this;
            }

            public Builder setUnfinishedBackup(boolean value) {
                bitField0_ |= 16384;
                unfinishedBackup_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the whole unknown-field set instead of merging; mergeUnknownFields merges.
             */
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            /**
             * Setting version is enough on its own for build() to succeed when no nested messages
             * are present, since version is the only required field.
             */
            public Builder setVersion(int value) {
                bitField0_ |= 1;
                version_ = value;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read-only accessors shared by Storage and its Builder, so code can inspect either without
     * building first; getters return defaults for unset fields and the hasX methods report
     * presence.
     */
    public interface StorageOrBuilder extends MessageOrBuilder {
        int getFlags();

        ByteString getHomescreen();

        boolean getImported();

        String getLabel();

        ByteString getLabelBytes();

        String getLanguage();

        ByteString getLanguageBytes();

        String getMnemonic();

        ByteString getMnemonicBytes();

        boolean getNeedsBackup();

        TrezorType.HDNodeType getNode();

        TrezorType.HDNodeTypeOrBuilder getNodeOrBuilder();

        boolean getPassphraseProtection();

        String getPin();

        ByteString getPinBytes();

        int getPinFailedAttempts();

        int getU2FCounter();

        TrezorType.HDNodeType getU2Froot();

        TrezorType.HDNodeTypeOrBuilder getU2FrootOrBuilder();

        boolean getUnfinishedBackup();

        int getVersion();

        boolean hasFlags();

        boolean hasHomescreen();

        boolean hasImported();

        boolean hasLabel();

        boolean hasLanguage();

        boolean hasMnemonic();

        boolean hasNeedsBackup();

        boolean hasNode();

        boolean hasPassphraseProtection();

        boolean hasPin();

        boolean hasPinFailedAttempts();

        boolean hasU2FCounter();

        boolean hasU2Froot();

        boolean hasUnfinishedBackup();

        boolean hasVersion();
    }

    static {
        // The serialized file descriptor, with bytes escaped into a Java string. Its field names
        // and numbers have to match the constants and the accessor names used in this class,
        // because reflection and the accessor table are built from it.
        String[] descriptorData = {
                "\n\rstorage.proto\032\013types.proto\"\312\002\n\007Storage\022\017\n\007version\030\001 \002(\r\022\031\n\004node\030\002 \001(\013" +
                        "2\013.HDNodeType\022\020\n\bmnemonic\030\003 \001(\t\022\035\n\025passphrase_protection\030\004 \001(\b\022" +
                        "\033\n\023pin_failed_attempts\030\005 \001(\r\022\013\n\003pin\030\006 \001(\t\022\020\n\blanguage\030\007 \001(\t\022\r" +
                        "\n\005label\030\b \001(\t\022\020\n\bimported\030\t \001(\b\022\022\n\nhomescreen\030\n \001(\f\022\023\n\013" +
                        "u2f_counter\030\013 \001(\r\022\024\n\fneeds_backup\030\f \001(\b\022\r\n\005flags\030\r \001(\r\022\034\n" +
                        "\007u2froot\030\016 \001(\0132\013.HDNodeType\022\031\n\021unfinished_backup\030\017 \001(\bB0\n\037c" +
                        "om.ixronex.trezor.lib.protobufB\rTrezorStorage"};

        // Called back with the finished FileDescriptor so it can be stored before the rest of this
        // block reads it; returning null registers no extensions.
        Descriptors.FileDescriptor.InternalDescriptorAssigner descriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                TrezorStorage.descriptor = root;
                return null;
            }
        };

        // Builds the descriptor, resolving the HDNodeType reference against the dependency's file
        // descriptor; fetching that descriptor runs the dependency class's static initialization
        // first, so it is ready here.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TrezorType.getDescriptor()}, descriptorAssigner);

        // Index 0 is the first message type in the descriptor, which must be Storage for the casts
        // and accessor lookups that follow to be correct.
        internal_static_Storage_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);

        // Camel-case names in field-number order, 1 through 15; each is resolved by reflection to
        // the matching getX, setX, hasX and clearX methods, so renaming an accessor breaks
        // reflective access.
        internal_static_Storage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Storage_descriptor, new String[]{"Version", "Node", "Mnemonic", "PassphraseProtection", "PinFailedAttempts", "Pin", "Language", "Label", "Imported", "Homescreen", "U2FCounter", "NeedsBackup", "Flags", "U2Froot", "UnfinishedBackup"});

        TrezorType.getDescriptor();
    }

    /**
     * Forwards to the lite overload, since the full registry is also a lite registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Left empty: nothing in this class declares extensions, so the registry is not changed.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
