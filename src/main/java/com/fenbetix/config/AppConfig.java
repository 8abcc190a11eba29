/*
 * App-wide fixed settings: a debug switch that is off, and a support phone number.
 */
package com.fenbetix.config;

public class AppConfig {
    public static final boolean DEBUG = false;
    public static final String SERVICE_PHONE = "010-00000000-0000";
}
