package com.pritalia.helper;

import android.content.Context;

import com.URApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.pritalia.datas.bean.User;
import com.pritalia.injection.ApplicationContext;
import com.urw.proxyclient.ProxyClient;
import com.urw.proxyclient.model.remote.CenterLexical;
import com.urw.proxyclient.model.remote.CenterLoyaltyConfig;
import com.urw.proxyclient.model.remote.ConfigurationData;
import com.urw.proxyclient.model.remote.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * UBSharedPreferencesHelper override methods for saving values in SharedPreferences
 */
public class UBSharedPreferencesHelper extends BaseSharedPreferencesHelper {

    private static final Logger LOGGER = Logger.getLogger(UBSharedPreferencesHelper.class);
    private static final String TAG = UBSharedPreferencesHelper.class.getSimpleName();

    private static final String APP_NAME = "fr.les4temps.android";

    /**
     * The key carries a version suffix. Changing it makes getConfig return null until setConfig
     * writes under the new key.
     */
    private static final String CONFIG_KEY = "config_5.86.9";
    private static final String CONFIG_LP = "config_lp";
    private static final String INFOS_KEY = "infos";
    private static final String LEXICAL_KEY = "lexical";
    public static final String NEW_STORES_IDS = "new_stores_ids";
    public static final String NEW_RESTAURANTS_IDS = "new_restaurants_ids";
    public static final String NEW_STORES_SEEN_FLAG = "new_stores_flag";
    public static final String NEW_RESTAURANTS_SEEN_FLAG = "new_restaurants_flag";

    @Inject
    @ApplicationContext
    Context mContext;

    private static final String COGNITO_ACCESS_TOKEN = "cognito_access_token";
    private static final String COGNITO_REFRESH_TOKEN = "cognito_refresh_token";
    private static final String REMOTE_FIREBASE_PUSH_TOKEN = "remote_firebase_push_token";
    private static final String LOCAL_FIREBASE_PUSH_TOKEN = "local_firebase_push_token";

    private static final String AUTH_REDIRECT_IN_APP_URL = "auth_redirect_in_app_url";

    /**
     * Save the authentication redirect url
     *
     * @param url Redirect url
     */
    public static void setAuthRedirectInAppUrl(String url) {
        putString(AUTH_REDIRECT_IN_APP_URL, url);
    }

    /**
     * Return the authentication redirect url
     *
     * @return Redirect url
     */
    public static String getAuthRedirectInAppUrl() {
        return getString(AUTH_REDIRECT_IN_APP_URL, null);
    }

    /**
     * Save gateway token in order to use gateway api
     *
     * @param gatewayToken Bearer token for authentication gateway api
     */
    public static void setGatewayToken(String gatewayToken) {
        // The literal key must match the one in getGatewayToken.
        putString("gatewayJWT", gatewayToken);
    }

    /**
     * Return gateway token cached in order to use gateway api
     *
     * @return Bearer token for authentication gateway api
     */
    public static String getGatewayToken() {
        // Unlike the other getters, this one falls back to "" rather than null.
        return getString("gatewayJWT", "");
    }

    /**
     * Disconnect user by removing everything linked to him/her.
     * Token, Connected User
     */
    public static void disconnectUser() {
        // This literal must match the one in getConnectedUser and setConnectedUser. The local push
        // token, gateway token and redirect url are left in place.
        remove("com.pritalia.fidelite.SHARED_PREF_USER");
        remove(COGNITO_ACCESS_TOKEN);
        remove(COGNITO_REFRESH_TOKEN);
        remove(REMOTE_FIREBASE_PUSH_TOKEN);
    }

    /**
     * Save customer and his token (access & refresh) to be able to use them when needed, and connect the SDKs with the customer
     *
     * @param authentication Object coming from authentication process
     * @param context        Android context for accessing
     */
    public static void connectUser(CognitoAuthentication authentication, Context context) {
        // A null authentication does nothing. The user and tokens are stored before the SDKs are
        // connected.
        if (authentication != null) {
            setConnectedUser(authentication.getCustomer());
            setCognitoAccessToken(authentication.getTokens().getAccessToken());
            setCognitoRefreshToken(authentication.getTokens().getRefreshToken());
            SDKUtils.connectUser(authentication.getTokens().getAccessToken(), authentication.getCustomer(), context);
        }
    }

    /**
     * Returns a user from json saved in sharedpreferences
     *
     * @return User
     */
    public static User getConnectedUser() {
        try {
            // Returns null when no user is stored or when the stored JSON cannot be parsed.
            String jsonUser = getString("com.pritalia.fidelite.SHARED_PREF_USER", null);
            if (jsonUser != null) {
                Gson gson = new Gson();
                return gson.fromJson(jsonUser, User.class);
            }
        } catch (Exception e) {
            LOGGER.e("Error converting stored json user to user object", e);
        }
        return null;
    }

    /**
     * Saves a user to json in sharedpreferences
     *
     * @param user User to save
     */
    public static void setConnectedUser(User user) {
        try {
            // Gson writes a null user as the text "null", which getConnectedUser reads back as
            // null.
            Gson gson = new Gson();
            String json = gson.toJson(user);
            putString("com.pritalia.fidelite.SHARED_PREF_USER", json);
        } catch (Exception e) {
            LOGGER.e("Error converting user to json", e);
        }
    }

    /**
     * Returns an access id token coming from Cognito when user is authenticated
     *
     * @return Access id token coming from Cognito after authentication
     */
    public static String getCognitoAccessToken() {
        return getString(COGNITO_ACCESS_TOKEN, null);
    }

    /**
     * Saves the user access id token
     *
     * @param accessToken the token from user authenticated to set
     */
    public static void setCognitoAccessToken(String accessToken) {
        putString(COGNITO_ACCESS_TOKEN, accessToken);
    }

    /**
     * Returns an refresh token coming from Cognito when user is authenticated
     *
     * @return Refresh token coming from Cognito after authentication
     */
    public static String getCognitoRefreshToken() {
        return getString(COGNITO_REFRESH_TOKEN, null);
    }

    /**
     * Saves the user refresh token
     *
     * @param refreshToken the token from user authenticated to set
     */
    public static void setCognitoRefreshToken(String refreshToken) {
        putString(COGNITO_REFRESH_TOKEN, refreshToken);
    }

    public static void setLocalFirebasePushToken(String token) {
        putString(LOCAL_FIREBASE_PUSH_TOKEN, token);
    }

    public static String getLocalFirebasePushToken() {
        return getString(LOCAL_FIREBASE_PUSH_TOKEN, null);
    }

    public static void setRemoteFirebasePushToken(String token) {
        putString(REMOTE_FIREBASE_PUSH_TOKEN, token);
    }

    public static String getRemoteFirebasePushToken() {
        return getString(REMOTE_FIREBASE_PUSH_TOKEN, null);
    }

    private static final String LANGUAGES = "languages";

    public static String getLanguages() {
        return getString(LANGUAGES, null);
    }

    public static void setLanguages(String language) {
        putString(LANGUAGES, language);
    }

    private static final String SELECTED_LANGUAGE = "module_selected_language";

    private static String getSelectedLanguage() {
        return getString(SELECTED_LANGUAGE, null);
    }

    public static void setSelectedLanguage(String language) {
        // The SDKs are updated first, then the stored value, then ProxyClient. All three should
        // receive the same code.
        SDKUtils.updateSdksLanguage(language);
        putString(SELECTED_LANGUAGE, language);
        ProxyClient.INSTANCE.setLang(language);
    }

    public static String getSelectedOrDefaultLanguageShort() {
        // Keeps the first two characters, e.g. "fr_FR" becomes "fr". A code shorter than two
        // characters throws StringIndexOutOfBoundsException.
        return getSelectedOrDefaultLanguage().substring(0, 2);
    }

    /**
     * The fallback order is: the language flagged as default, then the first listed language, then
     * "en". "en" is used when nothing is stored, since Gson returns null for null input, or when
     * the JSON is malformed. Only JsonSyntaxException is caught.
     */
    private static String getDefaultLanguage() {
        try {
            Type langType = new TypeToken<ArrayList<Language>>() {
            }.getType();
            Gson gson = new Gson();
            List<Language> languageList = gson.fromJson(getLanguages(), langType);
            if (languageList != null && !languageList.isEmpty()) {
                for (Language language : languageList) {
                    if (language.getDefaultLanguage()) {
                        return language.getCode();
                    }
                }
                // if no default language we simply return the first element in the list
                return languageList.get(0).getCode();
            }
        } catch (JsonSyntaxException e) {
            LOGGER.e("No language found, or not in the good format", e);
        }
        return "en";
    }

    public static String getSelectedOrDefaultLanguage() {
        // A stored selection wins even if it is absent from the stored languages list.
        String language = getSelectedLanguage();
        if (language == null) {
            language = getDefaultLanguage();
        }
        return language;
    }

    /**
     * Returns null when nothing is stored under CONFIG_KEY or when the JSON is malformed, so
     * callers must handle null.
     */
    public static ConfigurationData getConfig() {
        try {
            Gson gson = new Gson();
            // This prevents of reading the config made for an anterior version of this app
            return gson.fromJson(getString(CONFIG_KEY, null), ConfigurationData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setConfig(String config) {
        putString(CONFIG_KEY, config);
    }

    public static CenterLoyaltyConfig getConfigLP() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(CONFIG_LP, null), CenterLoyaltyConfig.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setConfigLP(String config) {
        putString(CONFIG_LP, config);
    }

    public static CenterInfo getInfos() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(INFOS_KEY, null), CenterInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setInfos(String infos) {
        putString(INFOS_KEY, infos);
    }

    /**
     * Reads from a separate preference file, not APP_NAME. Returns "" when the key is missing and
     * null only when an exception is thrown.
     */
    public static String getAccessToken() {
        try {
            return URApplication.Companion.getInstance()
                    .getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE)
                    .getString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "");
        } catch (Exception e) {
            LOGGER.e("CATCH - Error getting access token");
        }
        return null;
    }

    public static CenterLexical getLexical() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(LEXICAL_KEY, null), CenterLexical.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setLexical(String lexical) {
        putString(LEXICAL_KEY, lexical);
    }

    /**
     * Returns the stored boolean value with defValue, if there is no value with key, returns defValue
     */
    public static Boolean getBoolean(String key, Boolean defValue) {
        // All generic accessors go through the application instance and APP_NAME, so these static
        // methods work without injection.
        return getBoolean(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    /**
     * puts the boolean value into shared preference
     */
    public static void putBoolean(String key, Boolean value) {
        putBoolean(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    /**
     * Returns the stored int value with defValue, if there is no value with key, returns defValue
     */
    public static int getInt(String key, int defValue) {
        return getInt(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    /**
     * puts the int value into shared preference
     */
    public static void putInt(String key, int value) {
        putInt(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    /**
     * Returns the stored String value with defValue, if there is no value with key, returns defValue
     */
    public static String getString(String key, String defValue) {
        return getString(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    /**
     * puts the String value into shared preference
     */
    public static void putString(String key, String value) {
        putString(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    /**
     * remove the value in shared preference based on the key provided
     */
    public static void remove(String key) {
        remove(URApplication.Companion.getInstance(), APP_NAME, key);
    }

    /**
     * Used to check if offer has been already used
     *
     * @param id The id of the burned offer
     * @return <code>true</code> if id is in the list, <code>false</code> otherwise
     */
    public static boolean isOfferBurned(String id) {
        // This repeats the parsing in OfferPreferencesHelper.getBurnedOffersIds under the same
        // key, and the two must stay in sync. An empty stored string splits into a single ""
        // entry.
        String saved = getString("burntOffers", "");
        List<String> savedList = Arrays.asList(saved.split(";"));
        return new ArrayList<>(savedList).contains(id);
    }
}
