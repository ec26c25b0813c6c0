/*
 * Stores protobuf fields that a message did not recognize, as two parallel arrays in which entry i
 * holds a wire tag and its value, with count marking how many slots are used. The wire type inside
 * each tag fixes the value's Java type: Long for varint and 64-bit, ByteString for
 * length-delimited, a nested set for groups and Integer for 32-bit. addField appends while the set
 * is mutable and grows the arrays on demand; makeImmutable freezes it, and EMPTY is frozen from
 * the start. Size, equality, hashing, printing and writing walk only the first count entries, and
 * writing follows the Writer's ascending or descending field order.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.WireFormat;
import com.google.crypto.tink.shaded.protobuf.Writer;

import java.util.Arrays;

public final class UnknownFieldSet2 {
    /**
     * Shared frozen empty set; addField on it throws UnsupportedOperationException.
     */
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(0, new int[0], new Object[0], false);

    /**
     * Number of used slots; tags and objects may be longer, and slots past count are ignored by
     * every method.
     */
    public int count;
    /**
     * Protobuf tags: field number shifted left three bits, ORed with the wire type; e.g. tag 26 is
     * field 3 with wire type 2.
     */
    public int[] tags;
    public Object[] objects;
    /**
     * Cached result of getSerializedSize or getSerializedSizeLite; -1 means not yet computed.
     */
    public int memoizedSerializedSize;
    public boolean isMutable;

    public UnknownFieldSet2() {
        // Starts mutable with room for eight fields.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet2(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.memoizedSerializedSize = -1;
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFieldSet2 getDefaultInstance() {
        return EMPTY;
    }

    public static int hashCodeInts(int[] values, int size) {
        // Only the first size values count, so spare capacity does not affect the hash; e.g.
        // values {8, 16} give 17*31+8 = 535, then 535*31+16 = 16601.
        int hash = 17;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + values[i];
        }
        return hash;
    }

    public static int hashCodeObjects(Object[] values, int size) {
        int hash = 17;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + values[i].hashCode();
        }
        return hash;
    }

    public static UnknownFieldSet2 concat(UnknownFieldSet2 first, UnknownFieldSet2 second) {
        // The result is a new mutable set holding first's entries followed by second's; neither
        // input is modified. E.g. counts 2 and 3 give size 5: copyOf keeps first's two tags padded
        // to length 5, then second's three fill slots 2 to 4.
        int size = first.count + second.count;
        int[] mergedTags = Arrays.copyOf(first.tags, size);
        System.arraycopy(second.tags, 0, mergedTags, first.count, second.count);
        Object[] mergedObjects = Arrays.copyOf(first.objects, size);
        System.arraycopy(second.objects, 0, mergedObjects, first.count, second.count);
        // The merged arrays are exactly full, so the next addField grows them.
        return new UnknownFieldSet2(size, mergedTags, mergedObjects, true);
    }

    public static UnknownFieldSet2 newInstance() {
        return new UnknownFieldSet2();
    }

    public static boolean equalsObjects(Object[] first, Object[] second, int size) {
        // Both equality helpers compare only the first size entries, and callers check the counts
        // beforehand; object entries are expected to be non-null.
        for (int i = 0; i < size; i++) {
            if (!first[i].equals(second[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsInts(int[] first, int[] second, int size) {
        for (int i = 0; i < size; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    public static void writeField(int tag, Object obj, Writer writer) throws CodedOutputStream.OutOfSpaceException {
        int fieldNumber = WireFormat.getTagFieldNumber(tag);
        int wireType = WireFormat.getTagWireType(tag);
        // Wire type 0 is a varint, 1 a fixed 64-bit value, 2 length-delimited bytes, 3 a group
        // start and 5 a fixed 32-bit value; wire type 4 (group end) or any other value is not a
        // storable entry and throws.
        if (wireType == 0) {
            writer.writeInt64(fieldNumber, ((Long) obj).longValue());
            return;
        }
        if (wireType == 1) {
            writer.writeFixed64(fieldNumber, ((Long) obj).longValue());
            return;
        }
        if (wireType == 2) {
            writer.writeBytes(fieldNumber, (ByteString) obj);
            return;
        }
        if (wireType != 3) {
            if (wireType == 5) {
                writer.writeFixed32(fieldNumber, ((Integer) obj).intValue());
                return;
            } else {
                throw new RuntimeException(InvalidProtocolBufferException.invalidWireType());
            }
        }
        // group: start and end markers swap places when writing in descending order
        if (writer.fieldOrder() == Writer.FieldOrder.ASCENDING) {
            writer.writeStartGroup(fieldNumber);
            ((UnknownFieldSet2) obj).writeFieldsTo(writer);
            writer.writeEndGroup(fieldNumber);
        } else {
            writer.writeEndGroup(fieldNumber);
            ((UnknownFieldSet2) obj).writeFieldsTo(writer);
            writer.writeStartGroup(fieldNumber);
        }
    }

    public void ensureMutable() {
        // Guards every mutation; EMPTY and any set passed to makeImmutable fail here.
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final void ensureCapacity() {
        int size = this.count;
        int[] currentTags = this.tags;
        if (size == currentTags.length) {
            // Grows only when full: arrays with fewer than 4 used slots gain 8, larger ones half
            // their size, e.g. 0 to 8, 8 to 12, 12 to 18.
            int newLength = size + (size < 4 ? 8 : size >> 1);
            this.tags = Arrays.copyOf(currentTags, newLength);
            this.objects = Arrays.copyOf(this.objects, newLength);
        }
    }

    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        // Cached after the first computation; later calls return the stored value without
        // rescanning.
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = WireFormat.getTagFieldNumber(tag);
            int wireType = WireFormat.getTagWireType(tag);
            if (wireType == 0) {
                size += CodedOutputStream.computeUInt64Size(fieldNumber, ((Long) this.objects[i]).longValue());
            } else if (wireType == 1) {
                size += CodedOutputStream.computeFixed64Size(fieldNumber, ((Long) this.objects[i]).longValue());
            } else if (wireType == 2) {
                size += CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) this.objects[i]);
            } else if (wireType == 3) {
                // A group costs its tag twice, once for the start marker and once for the end
                // marker, plus the size of its nested fields.
                size += (CodedOutputStream.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSet2) this.objects[i]).getSerializedSize();
            } else {
                if (wireType != 5) {
                    throw new IllegalStateException(InvalidProtocolBufferException.invalidWireType());
                }
                size += CodedOutputStream.computeFixed32Size(fieldNumber, ((Integer) this.objects[i]).intValue());
            }
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public int getSerializedSizeLite() {
        // Treats every entry as a MessageSet item whose value is a ByteString, matching writeTo.
        // It shares memoizedSerializedSize with getSerializedSize, so once either has run the
        // other returns the same cached number.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            size += CodedOutputStream.computeRawMessageSetExtensionSize(WireFormat.getTagFieldNumber(this.tags[i]), (ByteString) this.objects[i]);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal sets need the same count and the same tags and values in the same order; array
        // capacity and mutability are not compared.
        if (obj == null || !(obj instanceof UnknownFieldSet2)) {
            return false;
        }
        UnknownFieldSet2 other = (UnknownFieldSet2) obj;
        int size = this.count;
        return size == other.count && equalsInts(this.tags, other.tags, size) && equalsObjects(this.objects, other.objects, this.count);
    }

    public void makeImmutable() {
        this.isMutable = false;
    }

    @Override
    public int hashCode() {
        int size = this.count;
        // 527 is 17*31, so the hash folds in count, then the tag hash, then the value hash; it
        // reads the same first count entries as equals, keeping the two consistent.
        return ((((527 + size) * 31) + hashCodeInts(this.tags, size)) * 31) + hashCodeObjects(this.objects, this.count);
    }

    public final void printWithIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < this.count; i++) {
            // Each entry is printed with its field number as the name.
            ProtoTextPrinter.printField(sb, indent, String.valueOf(WireFormat.getTagFieldNumber(this.tags[i])), this.objects[i]);
        }
    }

    public void addField(int tag, Object value) {
        // The mutability check runs before any growth, and growth runs before slot count is
        // written.
        ensureMutable();
        ensureCapacity();
        int[] currentTags = this.tags;
        int index = this.count;
        currentTags[index] = tag;
        this.objects[index] = value;
        this.count = index + 1;
    }

    public void writeTo(Writer writer) throws CodedOutputStream.OutOfSpaceException {
        // Writes each entry as a MessageSet item; for a DESCENDING writer the entries go from last
        // to first, mirroring writeFieldsTo.
        if (writer.fieldOrder() == Writer.FieldOrder.DESCENDING) {
            for (int i = this.count - 1; i >= 0; i--) {
                writer.writeMessageSetItem(WireFormat.getTagFieldNumber(this.tags[i]), this.objects[i]);
            }
            return;
        }
        for (int i = 0; i < this.count; i++) {
            writer.writeMessageSetItem(WireFormat.getTagFieldNumber(this.tags[i]), this.objects[i]);
        }
    }

    public void writeFieldsTo(Writer writer) throws CodedOutputStream.OutOfSpaceException {
        int size = this.count;
        // An empty set writes nothing.
        if (size == 0) {
            return;
        }
        if (writer.fieldOrder() == Writer.FieldOrder.ASCENDING) {
            for (int i = 0; i < size; i++) {
                writeField(this.tags[i], this.objects[i], writer);
            }
            return;
        }
        for (int i = size - 1; i >= 0; i--) {
            writeField(this.tags[i], this.objects[i], writer);
        }
    }
}
