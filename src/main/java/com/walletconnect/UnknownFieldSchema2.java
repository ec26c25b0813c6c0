/*
 * Unknown-field schema for lite protobuf messages, built on UnknownFieldSet2 and stored in each
 * GeneratedMessageLite's unknownFields. The Object overrides cast their arguments and delegate to
 * typed overloads, so a wrong type fails with ClassCastException. toBuilder hands out a set that
 * can take additions, the add methods append tagged values, and build or makeImmutable freeze it.
 * Unknown fields are never discarded while parsing.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.WireFormat;
import com.google.crypto.tink.shaded.protobuf.Writer;

public class UnknownFieldSchema2 extends UnknownFieldSchema {
    public int getSerializedSize(UnknownFieldSet2 fields) {
        // Sizes come from the set itself; the message-set form uses getSerializedSizeLite.
        return fields.getSerializedSize();
    }

    public int getSerializedSizeAsMessageSet(UnknownFieldSet2 fields) {
        return fields.getSerializedSizeLite();
    }

    @Override
    public boolean shouldDiscardUnknownFields(CodedInputStream2 input) {
        return false;
    }

    public UnknownFieldSet2 mergeUnknownFields(UnknownFieldSet2 fields, UnknownFieldSet2 other) {
        // Merging with the default instance returns fields unchanged; any other set is joined with
        // fields through concat.
        return !other.equals(UnknownFieldSet2.getDefaultInstance()) ? UnknownFieldSet2.concat(fields, other) : fields;
    }

    @Override
    public UnknownFieldSet2 newBuilder() {
        return UnknownFieldSet2.newInstance();
    }

    public void setToMessage(Object obj, UnknownFieldSet2 fields) {
        setUnknownFields(obj, fields);
    }

    @Override
    public UnknownFieldSet2 toImmutable(Object obj) {
        return ((GeneratedMessageLite) obj).unknownFields;
    }

    public void setUnknownFields(Object obj, UnknownFieldSet2 fields) {
        ((GeneratedMessageLite) obj).unknownFields = fields;
    }

    @Override
    public Object build(Object obj) {
        UnknownFieldSet2 fields = (UnknownFieldSet2) obj;
        markImmutable(fields);
        return fields;
    }

    public UnknownFieldSet2 markImmutable(UnknownFieldSet2 fields) {
        fields.makeImmutable();
        return fields;
    }

    /**
     * The message-set form writes through the set's writeTo, while the plain form uses
     * writeFieldsTo.
     */
    public void writeAsMessageSetTo(UnknownFieldSet2 fields, Writer writer) throws CodedOutputStream.OutOfSpaceException {
        fields.writeTo(writer);
    }

    public void writeTo(UnknownFieldSet2 fields, Writer writer) throws CodedOutputStream.OutOfSpaceException {
        fields.writeFieldsTo(writer);
    }

    public void addFixed32(UnknownFieldSet2 fields, int fieldNumber, int value) {
        // Each tag packs the field number with a protobuf wire type as (fieldNumber << 3) |
        // wireType; here wire type 5 is fixed32, so field 2 gives tag 21.
        fields.addField(WireFormat.makeTag(fieldNumber, 5), value);
    }

    public void addFixed64(UnknownFieldSet2 fields, int fieldNumber, long value) {
        // Wire type 1 is fixed64; field 2 gives tag 17.
        fields.addField(WireFormat.makeTag(fieldNumber, 1), value);
    }

    public void addGroup(UnknownFieldSet2 fields, int fieldNumber, UnknownFieldSet2 group) {
        // Wire type 3 starts a group; the nested set is stored as the value.
        fields.addField(WireFormat.makeTag(fieldNumber, 3), group);
    }

    public void addLengthDelimited(UnknownFieldSet2 fields, int fieldNumber, ByteString byteString) {
        // Wire type 2 is length-delimited.
        fields.addField(WireFormat.makeTag(fieldNumber, 2), byteString);
    }

    public void addVarint(UnknownFieldSet2 fields, int fieldNumber, long value) {
        // Wire type 0 is varint; field 3 gives tag 24.
        fields.addField(WireFormat.makeTag(fieldNumber, 0), value);
    }

    @Override
    public UnknownFieldSet2 toBuilder(Object obj) {
        UnknownFieldSet2 immutable = toImmutable(obj);
        // A message still holding the default instance gets a new set installed, so additions
        // through the returned set never reach the default instance; any other set is returned for
        // additions in place.
        if (immutable != UnknownFieldSet2.getDefaultInstance()) {
            return immutable;
        }
        UnknownFieldSet2 newInstance = UnknownFieldSet2.newInstance();
        setUnknownFields(obj, newInstance);
        return newInstance;
    }

    @Override
    public void makeImmutable(Object obj) {
        // Freezes the set currently stored on the message.
        toImmutable(obj).makeImmutable();
    }

    @Override
    public void addFixed32(Object obj, int fieldNumber, int value) {
        addFixed32((UnknownFieldSet2) obj, fieldNumber, value);
    }

    @Override
    public void addFixed64(Object obj, int fieldNumber, long value) {
        addFixed64((UnknownFieldSet2) obj, fieldNumber, value);
    }

    @Override
    public void addGroup(Object obj, int fieldNumber, Object group) {
        addGroup((UnknownFieldSet2) obj, fieldNumber, (UnknownFieldSet2) group);
    }

    @Override
    public void addLengthDelimited(Object obj, int fieldNumber, ByteString byteString) {
        addLengthDelimited((UnknownFieldSet2) obj, fieldNumber, byteString);
    }

    @Override
    public void addVarint(Object obj, int fieldNumber, long value) {
        addVarint((UnknownFieldSet2) obj, fieldNumber, value);
    }

    @Override
    public int getSerializedSize(Object obj) {
        return getSerializedSize((UnknownFieldSet2) obj);
    }

    @Override
    public int getSerializedSizeAsMessageSet(Object obj) {
        return getSerializedSizeAsMessageSet((UnknownFieldSet2) obj);
    }

    @Override
    public Object mergeUnknownFields(Object obj, Object obj2) {
        return mergeUnknownFields((UnknownFieldSet2) obj, (UnknownFieldSet2) obj2);
    }

    @Override
    public void setToMessage(Object obj, Object obj2) {
        setToMessage(obj, (UnknownFieldSet2) obj2);
    }

    @Override
    public void setUnknownFields(Object obj, Object obj2) {
        setUnknownFields(obj, (UnknownFieldSet2) obj2);
    }

    @Override
    public void writeAsMessageSetTo(Object obj, Writer writer) throws CodedOutputStream.OutOfSpaceException {
        writeAsMessageSetTo((UnknownFieldSet2) obj, writer);
    }

    @Override
    public void writeTo(Object obj, Writer writer) throws CodedOutputStream.OutOfSpaceException {
        writeTo((UnknownFieldSet2) obj, writer);
    }
}
