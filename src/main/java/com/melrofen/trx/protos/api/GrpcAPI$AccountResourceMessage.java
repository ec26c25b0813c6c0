/*
 * Holds an account's resource counters as protobuf-lite message state: sixteen int64 scalars plus
 * two string-to-int64 maps keyed by string. Instances come from the static parse methods or from
 * the builder. Every lifecycle operation, from creation and merging to stream parsing, freezing
 * and parser lookup, is sent through dynamicMethod by the GeneratedMessageLite base class.
 * getSerializedSize and writeTo walk the fields in the same field-number order, and both skip any
 * scalar equal to zero, so a zero value and an absent field look the same on the wire. The two
 * maps start as a shared empty map and are copied before their first write.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable once built or parsed; the public API reads fields, while changes go through the
 * private setters, clear methods and dynamicMethod operations.
 */
public final class GrpcAPI$AccountResourceMessage extends GeneratedMessageLite<GrpcAPI$AccountResourceMessage, GrpcAPI$AccountResourceMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Protobuf field numbers; each wire tag is (number << 3) | wire type, so field 6, a map, gives
     * tag 50 in the parse switch and field 1, an int64, gives tag 8.
     */
    public static final int ASSETNETLIMIT_FIELD_NUMBER = 6;
    public static final int ASSETNETUSED_FIELD_NUMBER = 5;
    public static final int ENERGYLIMIT_FIELD_NUMBER = 14;
    public static final int ENERGYUSED_FIELD_NUMBER = 13;
    public static final int FREENETLIMIT_FIELD_NUMBER = 2;
    public static final int FREENETUSED_FIELD_NUMBER = 1;
    public static final int NETLIMIT_FIELD_NUMBER = 4;
    public static final int NETUSED_FIELD_NUMBER = 3;
    /**
     * Created lazily under double-checked locking in the GET_PARSER case; volatile so a thread
     * that sees it non-null also sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$AccountResourceMessage> PARSER = null;
    public static final int STORAGELIMIT_FIELD_NUMBER = 22;
    public static final int STORAGEUSED_FIELD_NUMBER = 21;
    public static final int TOTALENERGYLIMIT_FIELD_NUMBER = 15;
    public static final int TOTALENERGYWEIGHT_FIELD_NUMBER = 16;
    public static final int TOTALNETLIMIT_FIELD_NUMBER = 7;
    public static final int TOTALNETWEIGHT_FIELD_NUMBER = 8;
    public static final int TOTALTRONPOWERWEIGHT_FIELD_NUMBER = 9;
    public static final int TRONPOWERLIMIT_FIELD_NUMBER = 11;
    public static final int TRONPOWERUSED_FIELD_NUMBER = 10;
    /**
     * No path shown sets bits here; it is only combined with another message's bits during a merge
     * visit.
     */
    private int bitField0_;
    private long energyLimit_;
    private long energyUsed_;
    private long freeNetLimit_;
    private long freeNetUsed_;
    private long netLimit_;
    private long netUsed_;
    private long storageLimit_;
    private long storageUsed_;
    private long totalEnergyLimit_;
    private long totalEnergyWeight_;
    private long totalNetLimit_;
    private long totalNetWeight_;
    private long totalTronPowerWeight_;
    private long tronPowerLimit_;
    private long tronPowerUsed_;
    /**
     * Prototype for builders and parsers; its maps are frozen by the static block below, so code
     * writing to them must copy first.
     */
    private static final GrpcAPI$AccountResourceMessage DEFAULT_INSTANCE = new GrpcAPI$AccountResourceMessage();
    /**
     * Start as the library's shared empty map field, and are replaced with a mutable copy on first
     * write rather than modified in place.
     */
    private MapFieldLite<String, Long> assetNetUsed_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Long> assetNetLimit_ = MapFieldLite.emptyMapField();

    /**
     * Entry prototype used to size, write and parse each assetNetLimit pair as a nested message
     * with a string key and an int64 value.
     */
    public static final class AssetNetLimitEntryDefaults {
        public static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
    }

    /**
     * Same entry layout as the assetNetLimit defaults, kept separate so each map field has its own
     * entry prototype.
     */
    public static final class AssetNetUsedEntryDefaults {
        public static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
    }

    /**
     * Wraps a copy of DEFAULT_INSTANCE; the inherited builder logic produces the message, since no
     * field setters are declared here.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$AccountResourceMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$AccountResourceMessage.DEFAULT_INSTANCE);
        }

        /**
         * Used by the NEW_BUILDER case, which passes null; the marker argument is ignored and
         * construction goes through the no-argument form.
         */
        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }
    }

    static {
        // Freezes the prototype through the MAKE_IMMUTABLE case, making both maps read-only; this
        // runs after the DEFAULT_INSTANCE initializer above, so the instance already exists.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$AccountResourceMessage() {
    }

    /**
     * Setting zero is the same as clearing, because the size and write code skip zero-valued
     * scalars, so a cleared field is simply left out on the wire.
     */
    private void clearEnergyLimit() {
        this.energyLimit_ = 0L;
    }

    private void clearEnergyUsed() {
        this.energyUsed_ = 0L;
    }

    private void clearFreeNetLimit() {
        this.freeNetLimit_ = 0L;
    }

    private void clearFreeNetUsed() {
        this.freeNetUsed_ = 0L;
    }

    private void clearNetLimit() {
        this.netLimit_ = 0L;
    }

    private void clearNetUsed() {
        this.netUsed_ = 0L;
    }

    private void clearStorageLimit() {
        this.storageLimit_ = 0L;
    }

    private void clearStorageUsed() {
        this.storageUsed_ = 0L;
    }

    private void clearTotalEnergyLimit() {
        this.totalEnergyLimit_ = 0L;
    }

    private void clearTotalEnergyWeight() {
        this.totalEnergyWeight_ = 0L;
    }

    private void clearTotalNetLimit() {
        this.totalNetLimit_ = 0L;
    }

    private void clearTotalNetWeight() {
        this.totalNetWeight_ = 0L;
    }

    private void clearTotalTronPowerWeight() {
        this.totalTronPowerWeight_ = 0L;
    }

    private void clearTronPowerLimit() {
        this.tronPowerLimit_ = 0L;
    }

    private void clearTronPowerUsed() {
        this.tronPowerUsed_ = 0L;
    }

    /**
     * Returns the shared frozen prototype, with every scalar at zero and both maps empty.
     */
    public static GrpcAPI$AccountResourceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Hands out the live backing map, so writes through it change this message directly.
     */
    private Map<String, Long> getMutableAssetNetLimitMap() {
        return internalGetMutableAssetNetLimit();
    }

    private Map<String, Long> getMutableAssetNetUsedMap() {
        return internalGetMutableAssetNetUsed();
    }

    /**
     * Returns the backing field as is, which may be the frozen shared empty map; callers must only
     * read through it.
     */
    private MapFieldLite<String, Long> internalGetAssetNetLimit() {
        return this.assetNetLimit_;
    }

    private MapFieldLite<String, Long> internalGetAssetNetUsed() {
        return this.assetNetUsed_;
    }

    /**
     * Copy-on-write: a frozen map, either the shared empty one or one frozen by MAKE_IMMUTABLE, is
     * replaced by a mutable copy before the caller writes; writing to the frozen map would throw
     * instead.
     */
    private MapFieldLite<String, Long> internalGetMutableAssetNetLimit() {
        if (!this.assetNetLimit_.isMutable()) {
            this.assetNetLimit_ = this.assetNetLimit_.mutableCopy();
        }
        return this.assetNetLimit_;
    }

    /**
     * Same copy-on-write step as for assetNetLimit_, applied to the assetNetUsed_ map.
     */
    private MapFieldLite<String, Long> internalGetMutableAssetNetUsed() {
        if (!this.assetNetUsed_.isMutable()) {
            this.assetNetUsed_ = this.assetNetUsed_.mutableCopy();
        }
        return this.assetNetUsed_;
    }

    /**
     * Each call yields an independent builder seeded from the prototype, so builders never share
     * state.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty prototype and merges the given message in, so non-zero scalars and all
     * map entries of the argument carry over.
     */
    public static Builder newBuilder(GrpcAPI$AccountResourceMessage message) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(message);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, which lets
     * several messages be read one after another from one stream.
     */
    public static GrpcAPI$AccountResourceMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AccountResourceMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * The parseFrom overloads differ only in input source; each decodes through the
     * MERGE_FROM_STREAM case on a fresh instance and reports bad input as
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$AccountResourceMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$AccountResourceMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that the GET_PARSER case stores in PARSER.
     */
    public static Parser<GrpcAPI$AccountResourceMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Direct field stores with no validation; any long, including negatives, is accepted, and zero
     * is later left out on the wire.
     */
    private void setEnergyLimit(long value) {
        this.energyLimit_ = value;
    }

    private void setEnergyUsed(long value) {
        this.energyUsed_ = value;
    }

    private void setFreeNetLimit(long value) {
        this.freeNetLimit_ = value;
    }

    private void setFreeNetUsed(long value) {
        this.freeNetUsed_ = value;
    }

    private void setNetLimit(long value) {
        this.netLimit_ = value;
    }

    private void setNetUsed(long value) {
        this.netUsed_ = value;
    }

    private void setStorageLimit(long value) {
        this.storageLimit_ = value;
    }

    private void setStorageUsed(long value) {
        this.storageUsed_ = value;
    }

    private void setTotalEnergyLimit(long value) {
        this.totalEnergyLimit_ = value;
    }

    private void setTotalEnergyWeight(long value) {
        this.totalEnergyWeight_ = value;
    }

    private void setTotalNetLimit(long value) {
        this.totalNetLimit_ = value;
    }

    private void setTotalNetWeight(long value) {
        this.totalNetWeight_ = value;
    }

    private void setTotalTronPowerWeight(long value) {
        this.totalTronPowerWeight_ = value;
    }

    private void setTronPowerLimit(long value) {
        this.tronPowerLimit_ = value;
    }

    private void setTronPowerUsed(long value) {
        this.tronPowerUsed_ = value;
    }

    /**
     * A null key fails fast with NullPointerException instead of being looked up; an empty or
     * missing map answers false.
     */
    public boolean containsAssetNetLimit(String key) {
        Objects.requireNonNull(key);
        return internalGetAssetNetLimit().containsKey(key);
    }

    public boolean containsAssetNetUsed(String key) {
        Objects.requireNonNull(key);
        return internalGetAssetNetUsed().containsKey(key);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        boolean done = false;
        switch (methodToInvoke) {
            // A blank instance whose maps are still the shared empty map; parsing or merging into
            // it copies them first.
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$AccountResourceMessage();
            // Returns 1 because the message has no required fields, so every instance counts as
            // initialized and nothing needs memoizing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes both maps so later writes must go through the copy-on-write helpers.
            case MAKE_IMMUTABLE:
                this.assetNetUsed_.makeImmutable();
                this.assetNetLimit_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            // Field-by-field merge or copy driven by the visitor; each scalar's presence is taken
            // as "non-zero", since proto3 scalars carry no separate presence bit.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                GrpcAPI$AccountResourceMessage other = (GrpcAPI$AccountResourceMessage) secondArg;
                long thisFreeNetUsed = this.freeNetUsed_;
                boolean hasFreeNetUsed = thisFreeNetUsed != 0;
                long otherFreeNetUsed = other.freeNetUsed_;
                // With the merge visitor the other value wins only when it is non-zero; for
                // example, this=5 and other=0 keeps 5, while this=5 and other=7 gives 7.
                this.freeNetUsed_ = visitor.visitLong(hasFreeNetUsed, thisFreeNetUsed, otherFreeNetUsed != 0, otherFreeNetUsed);
                long thisFreeNetLimit = this.freeNetLimit_;
                boolean hasFreeNetLimit = thisFreeNetLimit != 0;
                long otherFreeNetLimit = other.freeNetLimit_;
                this.freeNetLimit_ = visitor.visitLong(hasFreeNetLimit, thisFreeNetLimit, otherFreeNetLimit != 0, otherFreeNetLimit);
                long thisNetUsed = this.netUsed_;
                boolean hasNetUsed = thisNetUsed != 0;
                long otherNetUsed = other.netUsed_;
                this.netUsed_ = visitor.visitLong(hasNetUsed, thisNetUsed, otherNetUsed != 0, otherNetUsed);
                long thisNetLimit = this.netLimit_;
                boolean hasNetLimit = thisNetLimit != 0;
                long otherNetLimit = other.netLimit_;
                this.netLimit_ = visitor.visitLong(hasNetLimit, thisNetLimit, otherNetLimit != 0, otherNetLimit);
                // The visitor combines the maps by key; when merging, entries from other are added
                // to this map, and a key present in both takes other's value.
                this.assetNetUsed_ = visitor.visitMap(this.assetNetUsed_, other.internalGetAssetNetUsed());
                this.assetNetLimit_ = visitor.visitMap(this.assetNetLimit_, other.internalGetAssetNetLimit());
                long thisTotalNetLimit = this.totalNetLimit_;
                boolean hasTotalNetLimit = thisTotalNetLimit != 0;
                long otherTotalNetLimit = other.totalNetLimit_;
                this.totalNetLimit_ = visitor.visitLong(hasTotalNetLimit, thisTotalNetLimit, otherTotalNetLimit != 0, otherTotalNetLimit);
                long thisTotalNetWeight = this.totalNetWeight_;
                boolean hasTotalNetWeight = thisTotalNetWeight != 0;
                long otherTotalNetWeight = other.totalNetWeight_;
                this.totalNetWeight_ = visitor.visitLong(hasTotalNetWeight, thisTotalNetWeight, otherTotalNetWeight != 0, otherTotalNetWeight);
                long thisTotalTronPowerWeight = this.totalTronPowerWeight_;
                boolean hasTotalTronPowerWeight = thisTotalTronPowerWeight != 0;
                long otherTotalTronPowerWeight = other.totalTronPowerWeight_;
                this.totalTronPowerWeight_ = visitor.visitLong(hasTotalTronPowerWeight, thisTotalTronPowerWeight, otherTotalTronPowerWeight != 0, otherTotalTronPowerWeight);
                long thisTronPowerUsed = this.tronPowerUsed_;
                boolean hasTronPowerUsed = thisTronPowerUsed != 0;
                long otherTronPowerUsed = other.tronPowerUsed_;
                this.tronPowerUsed_ = visitor.visitLong(hasTronPowerUsed, thisTronPowerUsed, otherTronPowerUsed != 0, otherTronPowerUsed);
                long thisTronPowerLimit = this.tronPowerLimit_;
                boolean hasTronPowerLimit = thisTronPowerLimit != 0;
                long otherTronPowerLimit = other.tronPowerLimit_;
                this.tronPowerLimit_ = visitor.visitLong(hasTronPowerLimit, thisTronPowerLimit, otherTronPowerLimit != 0, otherTronPowerLimit);
                long thisEnergyUsed = this.energyUsed_;
                boolean hasEnergyUsed = thisEnergyUsed != 0;
                long otherEnergyUsed = other.energyUsed_;
                this.energyUsed_ = visitor.visitLong(hasEnergyUsed, thisEnergyUsed, otherEnergyUsed != 0, otherEnergyUsed);
                long thisEnergyLimit = this.energyLimit_;
                boolean hasEnergyLimit = thisEnergyLimit != 0;
                long otherEnergyLimit = other.energyLimit_;
                this.energyLimit_ = visitor.visitLong(hasEnergyLimit, thisEnergyLimit, otherEnergyLimit != 0, otherEnergyLimit);
                long thisTotalEnergyLimit = this.totalEnergyLimit_;
                boolean hasTotalEnergyLimit = thisTotalEnergyLimit != 0;
                long otherTotalEnergyLimit = other.totalEnergyLimit_;
                this.totalEnergyLimit_ = visitor.visitLong(hasTotalEnergyLimit, thisTotalEnergyLimit, otherTotalEnergyLimit != 0, otherTotalEnergyLimit);
                long thisTotalEnergyWeight = this.totalEnergyWeight_;
                boolean hasTotalEnergyWeight = thisTotalEnergyWeight != 0;
                long otherTotalEnergyWeight = other.totalEnergyWeight_;
                this.totalEnergyWeight_ = visitor.visitLong(hasTotalEnergyWeight, thisTotalEnergyWeight, otherTotalEnergyWeight != 0, otherTotalEnergyWeight);
                long thisStorageUsed = this.storageUsed_;
                boolean hasStorageUsed = thisStorageUsed != 0;
                long otherStorageUsed = other.storageUsed_;
                this.storageUsed_ = visitor.visitLong(hasStorageUsed, thisStorageUsed, otherStorageUsed != 0, otherStorageUsed);
                long thisStorageLimit = this.storageLimit_;
                boolean hasStorageLimit = thisStorageLimit != 0;
                long otherStorageLimit = other.storageLimit_;
                this.storageLimit_ = visitor.visitLong(hasStorageLimit, thisStorageLimit, otherStorageLimit != 0, otherStorageLimit);
                // Bits are only OR-ed for a merge, not for other visitor kinds.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            // Reads tag/value pairs until end of input; later occurrences of a scalar overwrite
            // earlier ones, while map entries accumulate.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop through case
                        // 0.
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 with wire type 0 (varint); each scalar case reads
                            // one int64 varint in the same way.
                            case 8:
                                this.freeNetUsed_ = codedInputStream.readInt64();
                                break;
                            case 16:
                                this.freeNetLimit_ = codedInputStream.readInt64();
                                break;
                            case 24:
                                this.netUsed_ = codedInputStream.readInt64();
                                break;
                            case 32:
                                this.netLimit_ = codedInputStream.readInt64();
                                break;
                            // Tag 42 is field 5 with wire type 2 (length-delimited); each
                            // occurrence carries one key/value entry.
                            case 42:
                                if (!this.assetNetUsed_.isMutable()) {
                                    this.assetNetUsed_ = this.assetNetUsed_.mutableCopy();
                                }
                                // Parses one entry and puts it into the map; a repeated key
                                // replaces the earlier value, so the last entry for a key wins.
                                AssetNetUsedEntryDefaults.defaultEntry.parseInto(this.assetNetUsed_, codedInputStream, extensionRegistryLite);
                                break;
                            case 50:
                                if (!this.assetNetLimit_.isMutable()) {
                                    this.assetNetLimit_ = this.assetNetLimit_.mutableCopy();
                                }
                                AssetNetLimitEntryDefaults.defaultEntry.parseInto(this.assetNetLimit_, codedInputStream, extensionRegistryLite);
                                break;
                            case 56:
                                this.totalNetLimit_ = codedInputStream.readInt64();
                                break;
                            case 64:
                                this.totalNetWeight_ = codedInputStream.readInt64();
                                break;
                            case 72:
                                this.totalTronPowerWeight_ = codedInputStream.readInt64();
                                break;
                            case 80:
                                this.tronPowerUsed_ = codedInputStream.readInt64();
                                break;
                            case 88:
                                this.tronPowerLimit_ = codedInputStream.readInt64();
                                break;
                            case 104:
                                this.energyUsed_ = codedInputStream.readInt64();
                                break;
                            case 112:
                                this.energyLimit_ = codedInputStream.readInt64();
                                break;
                            case 120:
                                this.totalEnergyLimit_ = codedInputStream.readInt64();
                                break;
                            // Field 16 shifted left by 3 gives 128, which needs a two-byte tag
                            // varint, unlike the single-byte tags of fields 1 to 15.
                            case 128:
                                this.totalEnergyWeight_ = codedInputStream.readInt64();
                                break;
                            // The next field number after 16 is 21 (21 << 3 = 168), so a tag for
                            // 12 or 17 to 20 falls to default and is skipped.
                            case 168:
                                this.storageUsed_ = codedInputStream.readInt64();
                                break;
                            case 176:
                                this.storageLimit_ = codedInputStream.readInt64();
                                break;
                            default:
                                // Unknown field: stop when it cannot be skipped
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O error is first wrapped as InvalidProtocolBufferException so
                        // callers see one exception type carrying the unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed data now lives in this; the return value here is not that instance.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first check avoids locking once the parser exists; the second, made under
                // the class lock, stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$AccountResourceMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any operation not handled above is rejected.
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Same unmodifiable view as getAssetNetLimitMap.
     */
    @Deprecated
    public Map<String, Long> getAssetNetLimit() {
        return getAssetNetLimitMap();
    }

    public int getAssetNetLimitCount() {
        return internalGetAssetNetLimit().size();
    }

    /**
     * Read-only view over the live map rather than a copy; writes through it throw
     * UnsupportedOperationException.
     */
    public Map<String, Long> getAssetNetLimitMap() {
        return Collections.unmodifiableMap(internalGetAssetNetLimit());
    }

    /**
     * Uses containsKey before get so a missing key yields defaultValue and never unboxes null; for
     * example, with {"a"=3}, key "a" gives 3 and key "b" with default 9 gives 9.
     */
    public long getAssetNetLimitOrDefault(String key, long defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Long> map = internalGetAssetNetLimit();
        return map.containsKey(key) ? map.get(key).longValue() : defaultValue;
    }

    /**
     * Unlike the OrDefault form, a missing key is an error, not a fallback.
     */
    public long getAssetNetLimitOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Long> map = internalGetAssetNetLimit();
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        }
        // Thrown with no message when the key is absent; a null key already failed earlier with
        // NullPointerException.
        throw new IllegalArgumentException();
    }

    @Deprecated
    public Map<String, Long> getAssetNetUsed() {
        return getAssetNetUsedMap();
    }

    public int getAssetNetUsedCount() {
        return internalGetAssetNetUsed().size();
    }

    /**
     * Read-only view over the live assetNetUsed map, not a snapshot.
     */
    public Map<String, Long> getAssetNetUsedMap() {
        return Collections.unmodifiableMap(internalGetAssetNetUsed());
    }

    public long getAssetNetUsedOrDefault(String key, long defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Long> map = internalGetAssetNetUsed();
        return map.containsKey(key) ? map.get(key).longValue() : defaultValue;
    }

    /**
     * Missing key throws IllegalArgumentException; a null key throws NullPointerException.
     */
    public long getAssetNetUsedOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Long> map = internalGetAssetNetUsed();
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Plain field reads; a field never set or never sent reads as 0.
     */
    public long getEnergyLimit() {
        return this.energyLimit_;
    }

    public long getEnergyUsed() {
        return this.energyUsed_;
    }

    public long getFreeNetLimit() {
        return this.freeNetLimit_;
    }

    public long getFreeNetUsed() {
        return this.freeNetUsed_;
    }

    public long getNetLimit() {
        return this.netLimit_;
    }

    public long getNetUsed() {
        return this.netUsed_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // A value of -1 means not yet computed; after the first call the stored total is returned
        // without walking the fields.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        long freeNetUsed = this.freeNetUsed_;
        // computeInt64Size counts the tag plus the value varint; for example, field 1 with 300 is
        // 1 tag byte plus 2 value bytes (300 needs 9 bits, so two 7-bit groups), 3 in all, and any
        // negative value takes 10 value bytes.
        int size = freeNetUsed != 0 ? 0 + CodedOutputStream.computeInt64Size(1, freeNetUsed) : 0;
        long freeNetLimit = this.freeNetLimit_;
        if (freeNetLimit != 0) {
            size += CodedOutputStream.computeInt64Size(2, freeNetLimit);
        }
        long netUsed = this.netUsed_;
        if (netUsed != 0) {
            size += CodedOutputStream.computeInt64Size(3, netUsed);
        }
        long netLimit = this.netLimit_;
        if (netLimit != 0) {
            size += CodedOutputStream.computeInt64Size(4, netLimit);
        }
        // Each entry costs its tag, a length varint and the entry body; for example, key "abc"
        // with value 7 has a 7-byte body (key tag, length and 3 bytes, then value tag and 1 byte),
        // so 9 bytes in total.
        for (Map.Entry<String, Long> entry : internalGetAssetNetUsed().entrySet()) {
            size += AssetNetUsedEntryDefaults.defaultEntry.computeMessageSize(5, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Long> entry : internalGetAssetNetLimit().entrySet()) {
            size += AssetNetLimitEntryDefaults.defaultEntry.computeMessageSize(6, entry.getKey(), entry.getValue());
        }
        long totalNetLimit = this.totalNetLimit_;
        if (totalNetLimit != 0) {
            size += CodedOutputStream.computeInt64Size(7, totalNetLimit);
        }
        long totalNetWeight = this.totalNetWeight_;
        if (totalNetWeight != 0) {
            size += CodedOutputStream.computeInt64Size(8, totalNetWeight);
        }
        long totalTronPowerWeight = this.totalTronPowerWeight_;
        if (totalTronPowerWeight != 0) {
            size += CodedOutputStream.computeInt64Size(9, totalTronPowerWeight);
        }
        long tronPowerUsed = this.tronPowerUsed_;
        if (tronPowerUsed != 0) {
            size += CodedOutputStream.computeInt64Size(10, tronPowerUsed);
        }
        long tronPowerLimit = this.tronPowerLimit_;
        if (tronPowerLimit != 0) {
            size += CodedOutputStream.computeInt64Size(11, tronPowerLimit);
        }
        long energyUsed = this.energyUsed_;
        if (energyUsed != 0) {
            // Field 13 gives tag 104, still one byte; fields 16 and above need two tag bytes.
            size += CodedOutputStream.computeInt64Size(13, energyUsed);
        }
        long energyLimit = this.energyLimit_;
        if (energyLimit != 0) {
            size += CodedOutputStream.computeInt64Size(14, energyLimit);
        }
        long totalEnergyLimit = this.totalEnergyLimit_;
        if (totalEnergyLimit != 0) {
            size += CodedOutputStream.computeInt64Size(15, totalEnergyLimit);
        }
        long totalEnergyWeight = this.totalEnergyWeight_;
        if (totalEnergyWeight != 0) {
            // Field 16 crosses into a two-byte tag, so this field costs one byte more than the
            // same value in field 15.
            size += CodedOutputStream.computeInt64Size(16, totalEnergyWeight);
        }
        long storageUsed = this.storageUsed_;
        if (storageUsed != 0) {
            size += CodedOutputStream.computeInt64Size(21, storageUsed);
        }
        long storageLimit = this.storageLimit_;
        if (storageLimit != 0) {
            size += CodedOutputStream.computeInt64Size(22, storageLimit);
        }
        // Cached on the instance; the cache is read back on the next call without checking whether
        // any field has since changed.
        this.memoizedSerializedSize = size;
        return size;
    }

    public long getStorageLimit() {
        return this.storageLimit_;
    }

    public long getStorageUsed() {
        return this.storageUsed_;
    }

    public long getTotalEnergyLimit() {
        return this.totalEnergyLimit_;
    }

    public long getTotalEnergyWeight() {
        return this.totalEnergyWeight_;
    }

    public long getTotalNetLimit() {
        return this.totalNetLimit_;
    }

    public long getTotalNetWeight() {
        return this.totalNetWeight_;
    }

    public long getTotalTronPowerWeight() {
        return this.totalTronPowerWeight_;
    }

    public long getTronPowerLimit() {
        return this.tronPowerLimit_;
    }

    public long getTronPowerUsed() {
        return this.tronPowerUsed_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Each scalar is read into a local once and written only when non-zero, matching the
        // presence test used in the merge visit.
        long freeNetUsed = this.freeNetUsed_;
        if (freeNetUsed != 0) {
            codedOutputStream.writeInt64(1, freeNetUsed);
        }
        long freeNetLimit = this.freeNetLimit_;
        if (freeNetLimit != 0) {
            codedOutputStream.writeInt64(2, freeNetLimit);
        }
        long netUsed = this.netUsed_;
        if (netUsed != 0) {
            codedOutputStream.writeInt64(3, netUsed);
        }
        long netLimit = this.netLimit_;
        if (netLimit != 0) {
            codedOutputStream.writeInt64(4, netLimit);
        }
        // Writes one length-delimited entry per map pair in the map's iteration order; a zero
        // value is still written because the entry itself is present.
        for (Map.Entry<String, Long> entry : internalGetAssetNetUsed().entrySet()) {
            AssetNetUsedEntryDefaults.defaultEntry.serializeTo(codedOutputStream, 5, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Long> entry : internalGetAssetNetLimit().entrySet()) {
            AssetNetLimitEntryDefaults.defaultEntry.serializeTo(codedOutputStream, 6, entry.getKey(), entry.getValue());
        }
        long totalNetLimit = this.totalNetLimit_;
        if (totalNetLimit != 0) {
            codedOutputStream.writeInt64(7, totalNetLimit);
        }
        long totalNetWeight = this.totalNetWeight_;
        if (totalNetWeight != 0) {
            codedOutputStream.writeInt64(8, totalNetWeight);
        }
        long totalTronPowerWeight = this.totalTronPowerWeight_;
        if (totalTronPowerWeight != 0) {
            codedOutputStream.writeInt64(9, totalTronPowerWeight);
        }
        long tronPowerUsed = this.tronPowerUsed_;
        if (tronPowerUsed != 0) {
            codedOutputStream.writeInt64(10, tronPowerUsed);
        }
        long tronPowerLimit = this.tronPowerLimit_;
        if (tronPowerLimit != 0) {
            codedOutputStream.writeInt64(11, tronPowerLimit);
        }
        long energyUsed = this.energyUsed_;
        if (energyUsed != 0) {
            codedOutputStream.writeInt64(13, energyUsed);
        }
        long energyLimit = this.energyLimit_;
        if (energyLimit != 0) {
            codedOutputStream.writeInt64(14, energyLimit);
        }
        long totalEnergyLimit = this.totalEnergyLimit_;
        if (totalEnergyLimit != 0) {
            codedOutputStream.writeInt64(15, totalEnergyLimit);
        }
        long totalEnergyWeight = this.totalEnergyWeight_;
        if (totalEnergyWeight != 0) {
            codedOutputStream.writeInt64(16, totalEnergyWeight);
        }
        long storageUsed = this.storageUsed_;
        if (storageUsed != 0) {
            codedOutputStream.writeInt64(21, storageUsed);
        }
        // The last field in number order; no unknown fields are kept, so any skipped during
        // parsing are not written back out.
        long storageLimit = this.storageLimit_;
        if (storageLimit != 0) {
            codedOutputStream.writeInt64(22, storageLimit);
        }
    }
}
