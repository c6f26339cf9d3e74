/*
 * Holds two base addresses, kept in non-final static fields so they can be reassigned at runtime,
 * and two constant path fragments.
 */
package com.telnotec.androidapp.http;

import app.annotation.OptionalField;
import app.annotation.Preserved;

public class ApiConstants {
    @Preserved
    public static String webBaseUrl = "https://www.learning.example/api/";

    @OptionalField(name = "BaseUrlAPI")
    public static String baseUrlApi = "https://api.learning.example/";

    public static final String API_SERVICE_PATH = "APIService.aspx/";
    public static final String XIEYI_PATH = "api/XieYi";
}
