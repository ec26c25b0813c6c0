/*
 * Descriptor registered for tag 0x14 that holds a single one-byte profile level index. parse reads
 * that index, and encode writes it back as tag, size field and value.
 */
package com.walletconnect;

import java.nio.ByteBuffer;

@DescriptorTags(tags = {ProfileLevelIndicationDescriptor.TAG})
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
    public static final int TAG = 0x14;

    public int profileLevelIndex;

    public ProfileLevelIndicationDescriptor() {
        super();
        tag = TAG;
    }

    @Override
    public int getContentSize() {
        // The payload is always the one index byte.
        return 1;
    }

    @Override
    public void parse(ByteBuffer input) {
        profileLevelIndex = IsoTypeReader.readUInt8(input);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The classes must match exactly, so subclasses never compare equal.
        if (o == null || o.getClass() != ProfileLevelIndicationDescriptor.class)
            return false;

        ProfileLevelIndicationDescriptor that = (ProfileLevelIndicationDescriptor) o;
        return profileLevelIndex == that.profileLevelIndex;
    }

    public ByteBuffer encode() {
        ByteBuffer bb = ByteBuffer.allocate(getSize());
        BufferWriter.writeUInt8(bb, TAG);
        writeSize(bb, getContentSize());
        BufferWriter.writeUInt8(bb, profileLevelIndex);
        return bb;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, consistent with equals comparing only that field.
        return profileLevelIndex;
    }

    @Override
    public String toString() {
        // The index prints in hex, so 20 shows as 14.
        return "ProfileLevelIndicationDescriptor{" + "profileLevelIndicationIndex="
                + Integer.toHexString(profileLevelIndex) + '}';
    }
}
