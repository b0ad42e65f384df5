/*
 * Stand-in for the API client library's language bean, read by Gson from the stored list.
 */
package com.urw.proxyclient.model.remote;

public class Language {

    private String code;
    private boolean defaultLanguage;

    public String getCode() {
        return code;
    }

    public boolean getDefaultLanguage() {
        return defaultLanguage;
    }
}
