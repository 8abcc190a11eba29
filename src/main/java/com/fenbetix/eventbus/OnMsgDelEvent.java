package com.fenbetix.eventbus;

/**
 * A message was deleted; the message center reloads.
 */
public class OnMsgDelEvent {
}
