package com.lanrafen.messageEvent;

/**
 * Posted by BookReadService: action 1 = frame at position starts, 2 = it ends or is paused,
 * 3 = the play list is done (continuous reading goes on with the next page).
 */
public class BookReadAction {
    private int action;
    private int position;

    public BookReadAction(int action, int position) {
        this.action = action;
        this.position = position;
    }

    public int getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }
}
