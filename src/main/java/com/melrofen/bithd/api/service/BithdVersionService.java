package com.melrofen.bithd.api.service;

import java.io.Serializable;

/**
 * Firmware versions of the device.
 */
public interface BithdVersionService {

    /**
     * A firmware release, handed between the setting, safe mode and upgrade screens.
     */
    class BithdVersion implements Serializable {
    }
}
