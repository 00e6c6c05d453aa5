/*
 * Callers fill the configuration through the setters, and Gson writes the fields, the nested cloud
 * and prof objects included, into the JSON the engine reads. There are no getters, so the values
 * are only ever read back through that JSON.
 */
package com.lanrafen.bean;

/**
 * The speech engine's configuration (Gson): the field names are the keys the engine reads.
 */
public class RecordInitEngineBean {
    private String appKey;
    private String secretKey;
    private String provision;
    /**
     * Written under the key "cloud". Gson leaves a null object out of the JSON by default.
     */
    private CloudBrean cloud;
    private ProfBean prof;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setProvision(String provision) {
        this.provision = provision;
    }

    public void setCloud(CloudBrean cloud) {
        this.cloud = cloud;
    }

    public void setProf(ProfBean prof) {
        this.prof = prof;
    }

    public static class CloudBrean {
        private String server;
        private int connectTimeout;
        private int serverTimeout;

        public void setServer(String server) {
            this.server = server;
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setServerTimeout(int serverTimeout) {
            this.serverTimeout = serverTimeout;
        }
    }

    public static class ProfBean {
        /**
         * This is an int rather than a boolean, so it goes into the JSON as a number, not as true
         * or false.
         */
        private int enable;
        private String output;

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setOutput(String output) {
            this.output = output;
        }
    }
}
