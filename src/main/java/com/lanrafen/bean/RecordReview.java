/*
 * Filled only by Gson from the engine's final JSON; there are no setters. A key missing from the
 * message leaves its field null or 0.
 */
package com.lanrafen.bean;

import java.util.List;

/**
 * The speech engine's final message (Gson): the overall score and a score per word or character,
 * or an error.
 */
public class RecordReview {
    private ResultBean result;
    /**
     * getResult() is null when the message has no result key, so check it before reading
     * getOverall or getDetails.
     */
    private String error;

    public ResultBean getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public static class ResultBean {
        private int overall;
        private List<DetailsBean> details;

        public int getOverall() {
            return overall;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean {
            private int score;
            /**
             * beginindex and endindex match the engine's lowercase keys field by field. Renaming
             * them breaks the mapping.
             */
            private int beginindex;
            private int endindex;

            public int getScore() {
                return score;
            }

            public int getBeginindex() {
                return beginindex;
            }

            public int getEndindex() {
                return endindex;
            }
        }
    }
}
