package com.melrofen.bithd.api.service;

import java.io.Serializable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Firmware versions of the device, as the app's server lists them.
 */
public interface BithdVersionService {
    /** The newest firmware release. */
    @GET("bithd/firmware/latest")
    BithdVersion getLatestVersion();

    /** The release of a firmware version (for its download address). */
    @GET("bithd/firmware/{version}")
    BithdVersion getVersion(@Path("version") String version);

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
