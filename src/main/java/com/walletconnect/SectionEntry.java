package com.walletconnect;

import androidx.profileinstaller.FileSectionType;

public class SectionEntry {
    /**
     * Type of the section stored in this entry
     */
    public final FileSectionType type;
    /**
     * Section data
     */
    public final byte[] data;
    public final boolean flag;

    public SectionEntry(FileSectionType type, int deflatedSize,
            byte[] data, boolean flag) {
        this.type = type;
        this.data = data;
        this.flag = flag;
    }
}
