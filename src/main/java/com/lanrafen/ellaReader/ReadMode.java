package com.lanrafen.ellaReader;

/**
 * How a book may be read: the trial pages, or the whole book once it is unlocked. The name is sent to
 * the server.
 */
public enum ReadMode {
    TRIAL_READ,
    FORMAL_READ
}
