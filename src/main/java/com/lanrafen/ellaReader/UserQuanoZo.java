package com.lanrafen.ellaReader;

/**
 * The user's right to a whole book (from checkOrder, or orderSuccess after an unlock, when it is also
 * posted on the EventBus); the app only tells having one from not.
 */
public class UserQuanoZo {
}
