package com.fenbetix.eventbus;

/**
 * Logout: HmService unregisters the push account on it.
 */
public class OnLogoutEvent {
}
