/*
 * Stand-in for the API client library's bean of the center's configuration, read by Gson from the cached JSON.
 */
package com.urw.proxyclient.model.remote;

public class ConfigurationData {
}
