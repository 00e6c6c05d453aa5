package com.lanrafen.bean;

import java.util.Date;

/**
 * One message of the feedback conversation.
 */
public class Feedback {
    private String message;
    private Date createDate;
    // true: an answer of the staff, false: sent by the user
    private boolean reply;

    public String getMessage() {
        return message;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public boolean isReply() {
        return reply;
    }
}
