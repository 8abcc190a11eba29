package com.fenbetix.eventbus;

/**
 * Posted when the user declines the update offer; Welcome then goes on to the next screen.
 */
public class OnCancelUpdate {
}
