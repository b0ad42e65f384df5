/*
 * Stand-in for the app's API client library, which no registry serves: it keeps the language
 * that the app hands it.
 */
package com.urw.proxyclient;

public final class ProxyClient {

    public static final ProxyClient INSTANCE = new ProxyClient();

    private String lang;

    private ProxyClient() {
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
