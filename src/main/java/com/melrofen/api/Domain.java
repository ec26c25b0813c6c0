package com.melrofen.api;

/**
 * The API server lines the app can use. The line in use is kept in the apiDomain setting (see
 * ApiClient2), which is how a run or a test points the app at another server.
 */
public class Domain {
    public enum ApiDomain {
        Domain1("https://app.service.example");

        private final String value;

        ApiDomain(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
