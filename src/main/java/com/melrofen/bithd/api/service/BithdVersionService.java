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
        private String version;
        private String url;
        /** SHA-256 of the firmware file, hex. */
        private String hash;
        private String log;
        private String time;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getHash() {
            return hash;
        }

        public String getLog() {
            return log;
        }

        public String getTime() {
            return time;
        }
    }
}
