package com.meldeVex.Network;

import com.meldeVex.utils.Constants;

/**
 * Base addresses of the API. The JVM system property "api.server" (e.g. "http://127.0.0.1:8080/") points all
 * three at another server; it is read when this class loads, before ApiUrls copies the values.
 */
public class ApiClient {
    public static String baseUrl = Constants.PROD_BASE_URL;
    public static String testBaseUrl = Constants.PROD_TEST_URL;
    public static String WebViewUrl = Constants.PROD_WEBVIEW_URL;

    static {
        String server = System.getProperty("api.server");
        if (server != null && !server.isEmpty()) {
            baseUrl = server + "api/mobile/";
            testBaseUrl = server + "api/mobile/";
            WebViewUrl = server;
        }
    }
}
