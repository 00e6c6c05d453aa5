package com.lanrafen.messageEvent;

/**
 * Posted when a payment has succeeded.
 */
public class PaySuccessMessageEvent {
}
