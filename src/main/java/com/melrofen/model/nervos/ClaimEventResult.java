/*
 * Wraps a claim-event response: a top-level status code plus nested data with an id, attributes,
 * title, detail, and a numeric status and code. getStatus and getStatusText walk the nesting with
 * null checks, falling back to unknow or an empty string.
 */
package com.melrofen.model.nervos;

import com.google.gson.annotations.SerializedName;

import com.melrofen.util.Utils;

import java.io.Serializable;

public class ClaimEventResult implements Serializable {

    private ClaimData data;


    private int statusCode;

    public class ClaimData implements Serializable {
        private ClaimDataInfo data;

        public ClaimDataInfo getData() {
            return data;
        }
    }

    public class ClaimDataInfo implements Serializable {

        private String id;
        private Attributes attributes;
        private String title;
        private String detail;
        private int status;
        private int code;
    }

    public static class Attributes implements Serializable {
        private Status status;

        /**
         * The JSON value "processed" maps to success. unknow has no annotation, and getStatus
         * returns it whenever the nested chain or the status is missing.
         */
        public enum Status {
            @SerializedName("pending")
            pending,
            @SerializedName("processing")
            processing,
            @SerializedName("processed")
            success,
            unknow
        }
    }

    public String getStatusText() {
        if (data == null || data.getData() == null) {
            return "";
        }
        String title = "";
        if (!Utils.isEmpty(data.getData().title)) {
            title = data.getData().title;
        }

        String detail = "";
        if (!Utils.isEmpty(data.getData().detail)) {
            detail = data.getData().detail;
        }

        // Example: status 1, code 5, title "Done" and detail "ok" give "status: 1code: 5 [Done]
        // ok". A missing title and detail leave " [] " in place.
        return "status: " + String.valueOf(data.getData().status) + "code: " + String.valueOf(data.getData().code) + " [" + title + "] " + detail;
    }

    public Attributes.Status getStatus() {
        if (data != null && data.getData() != null && data.getData().attributes != null) {
            if (data.getData().attributes.status != null) {
                return data.getData().attributes.status;
            }
        }
        return Attributes.Status.unknow;
    }

    /**
     * Only a statusCode of exactly 200 counts, and the nested status fields are not consulted.
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }
}
