/*
 * Holds the firmware images of an update bundle, one per image kind, and picks which one to treat
 * as primary. The public fields hold the single images; the private fields hold the combined
 * images and the bootloader settings, each tagged with its own @JsonName key.
 */
package com.walletconnect;

public class FirmwareBundle {
    public FirmwareImage application;
    public FirmwareImage softdevice;
    public FirmwareImage bootloader;
    @JsonName("bootloader_application")
    private FirmwareImage bootloaderApplication;
    @JsonName("softdevice_application")
    private FirmwareImage softdeviceApplication;
    @JsonName("softdevice_bootloader_application")
    private FirmwareImage softdeviceBootloaderApplication;
    @JsonName("softdevice_bootloader")
    private BootloaderSettings softdeviceBootloader;

    /**
     * True when at least one of the three combined images is set; application, softdevice and
     * bootloader are not checked here.
     */
    public boolean hasAnyImage() {
        return bootloaderApplication != null || softdeviceApplication != null || softdeviceBootloaderApplication != null;
    }

    /**
     * Returns the first non-null image in this order: softdevice, then softdevice+application,
     * then bootloader+application, then softdevice+bootloader+application, which may itself be
     * null.
     */
    public FirmwareImage getPrimaryImage() {
        if (this.softdevice != null)
            return this.softdevice;
        if (this.softdeviceApplication != null)
            return this.softdeviceApplication;
        if (this.bootloaderApplication != null)
            return this.bootloaderApplication;
        return this.softdeviceBootloaderApplication;
    }

    public FirmwareImage getBootloader() {
        return this.bootloader;
    }

    public BootloaderSettings getSoftdeviceBootloader() {
        return this.softdeviceBootloader;
    }


    public FirmwareImage getApplication() {
        return this.application;
    }
}
