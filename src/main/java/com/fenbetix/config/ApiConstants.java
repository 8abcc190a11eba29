/*
 * Holds the API endpoint and the type parameter values that pick each server operation.
 */
package com.fenbetix.config;

public class ApiConstants {
    /**
     * The api.url system property overrides this; when it is not set, the built-in default is
     * used.
     */
    public static final String API_URL = System.getProperty("api.url", "https://203.0.113.10/api/Api.php");

    public static final String TYPE_VERIFY_CODE = "verifiedcode";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_COURIER_REG = "courier_reg";
    public static final String TYPE_ORDER = "order";
    public static final String TYPE_TEXTINFO = "textinfo";
    public static final String TYPE_REVIEW = "review";
    public static final String TYPE_FEEDBACK = "feedback";
    public static final String TYPE_VERSION = "ver";
    public static final String TYPE_TEXTINFO_DEL = "textinfo_del";
    public static final String TYPE_UPLOAD = "upload";
}
