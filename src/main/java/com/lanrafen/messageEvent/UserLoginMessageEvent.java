package com.lanrafen.messageEvent;

import com.lanrafen.bean.User;

/**
 * Posted when the signed-in user changes: the new user, or null after logout.
 */
public class UserLoginMessageEvent {
    private User user;

    public UserLoginMessageEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
