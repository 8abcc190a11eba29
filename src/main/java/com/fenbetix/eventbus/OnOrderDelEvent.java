package com.fenbetix.eventbus;

/**
 * An order was deleted; the history screen reloads.
 */
public class OnOrderDelEvent {
}
