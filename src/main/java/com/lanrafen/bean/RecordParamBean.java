/*
 * Builds one recording's start request. The caller sets the top-level values and the three nested
 * sections through setters, and Gson writes them as nested JSON objects under the keys app, audio
 * and request. With no getters, the object is only written out, never read back.
 */
package com.lanrafen.bean;

/**
 * One recording's start parameters for the speech engine (Gson): the field names are its keys.
 */
public class RecordParamBean {
    private String coreProvideType;
    /**
     * Written as a JSON number rather than true/false.
     */
    private int soundIntensityEnable;
    private AppParamBean app;
    /**
     * A primitive field left unset in any section still goes out as 0, because Gson writes
     * primitives whatever their value. Only a null section object is dropped.
     */
    private AudioParamBean audio;
    private RequestParamBean request;

    public void setCoreProvideType(String coreProvideType) {
        this.coreProvideType = coreProvideType;
    }

    public void setSoundIntensityEnable(int soundIntensityEnable) {
        this.soundIntensityEnable = soundIntensityEnable;
    }

    public void setApp(AppParamBean app) {
        this.app = app;
    }

    public void setAudio(AudioParamBean audio) {
        this.audio = audio;
    }

    public void setRequest(RequestParamBean request) {
        this.request = request;
    }

    public static class AppParamBean {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class AudioParamBean {
        private String audioType;
        private int channel;
        private int sampleBytes;
        private int sampleRate;

        public void setAudioType(String audioType) {
            this.audioType = audioType;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setSampleBytes(int sampleBytes) {
            this.sampleBytes = sampleBytes;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }

    public static class RequestParamBean {
        private String coreType;
        /**
         * The reference text sent with the request, next to the engine-specific coreType and rank
         * values.
         */
        private String refText;
        private int rank;

        public void setCoreType(String coreType) {
            this.coreType = coreType;
        }

        public void setRefText(String refText) {
            this.refText = refText;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
