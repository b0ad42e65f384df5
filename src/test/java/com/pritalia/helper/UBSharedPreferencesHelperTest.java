/*
 * Robolectric tests for the static UBSharedPreferencesHelper: storing and clearing a session,
 * token and URL defaults, language fallback, the Gson-parsed caches, the separate file holding the
 * access token and the typed accessors. Robolectric gives each test fresh preferences, which is
 * why first reads return null or defaults. The SDKUtils and ProxyClient stubs keep what the helper
 * hands them, so the tests can check those side effects; the SDKUtils fields are package-visible
 * and read here from the same package.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.URApplication;
import com.google.gson.Gson;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.urw.proxyclient.ProxyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class UBSharedPreferencesHelperTest {

    /**
     * Raw key of the stored user JSON, used to write malformed data straight into the file.
     */
    private static final String USER_KEY = "com.pritalia.fidelite.SHARED_PREF_USER";

    @Test
    public void connectStoresTheSessionAndDisconnectRemovesIt() {
        // A null authentication leaves neither a user nor an access token behind.
        UBSharedPreferencesHelper.connectUser(null, URApplication.Companion.getInstance());
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
        assertNull(UBSharedPreferencesHelper.getCognitoAccessToken());

        // The empty customer object still parses to a non-null User; the tokens carry access and
        // refresh.
        CognitoAuthentication authentication = new Gson().fromJson("{\"customer\":{},"
                + "\"tokens\":{\"accessToken\":\"access\",\"refreshToken\":\"refresh\"}}",
                CognitoAuthentication.class);
        UBSharedPreferencesHelper.connectUser(authentication, URApplication.Companion.getInstance());
        // Both push tokens are set so disconnectUser can be shown to drop the remote one and keep
        // the local one.
        UBSharedPreferencesHelper.setLocalFirebasePushToken("local");
        UBSharedPreferencesHelper.setRemoteFirebasePushToken("remote");
        assertNotNull(UBSharedPreferencesHelper.getConnectedUser());
        assertEquals("access", UBSharedPreferencesHelper.getCognitoAccessToken());
        assertEquals("refresh", UBSharedPreferencesHelper.getCognitoRefreshToken());
        assertEquals("access", SDKUtils.accessToken);
        assertEquals("local", UBSharedPreferencesHelper.getLocalFirebasePushToken());
        assertEquals("remote", UBSharedPreferencesHelper.getRemoteFirebasePushToken());

        UBSharedPreferencesHelper.disconnectUser();
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
        assertNull(UBSharedPreferencesHelper.getCognitoAccessToken());
        assertNull(UBSharedPreferencesHelper.getCognitoRefreshToken());
        assertNull(UBSharedPreferencesHelper.getRemoteFirebasePushToken());
        assertEquals("local", UBSharedPreferencesHelper.getLocalFirebasePushToken());

        // An unparsable stored user reads back as null instead of throwing.
        UBSharedPreferencesHelper.putString(USER_KEY, "not json");
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
    }

    @Test
    public void gatewayTokenAndRedirectUrlReadBackWithTheirDefaults() {
        // Unset, the gateway token defaults to an empty string while the redirect URL defaults to
        // null.
        assertEquals("", UBSharedPreferencesHelper.getGatewayToken());
        assertNull(UBSharedPreferencesHelper.getAuthRedirectInAppUrl());
        UBSharedPreferencesHelper.setGatewayToken("jwt");
        UBSharedPreferencesHelper.setAuthRedirectInAppUrl("app://redirect");
        assertEquals("jwt", UBSharedPreferencesHelper.getGatewayToken());
        assertEquals("app://redirect", UBSharedPreferencesHelper.getAuthRedirectInAppUrl());
    }

    @Test
    public void languageFallsBackToDefaultThenFirstThenEnglishAndSelectionWins() {
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        // A malformed language list falls back to en, just as an absent one does.
        UBSharedPreferencesHelper.setLanguages("not json");
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        // With no entry flagged defaultLanguage, the first code wins: fr_FR.
        UBSharedPreferencesHelper.setLanguages("[{\"code\":\"fr_FR\"},{\"code\":\"de_DE\"}]");
        assertEquals("fr_FR", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        // A flagged entry beats the first one, and the short form keeps the language part: de_DE
        // gives de.
        UBSharedPreferencesHelper.setLanguages(
                "[{\"code\":\"fr_FR\"},{\"code\":\"de_DE\",\"defaultLanguage\":true}]");
        assertEquals("de", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());

        // An explicit selection overrides the list and is also pushed to ProxyClient and the SDKs,
        // as the stub fields show.
        UBSharedPreferencesHelper.setSelectedLanguage("it_IT");
        assertEquals("it_IT", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        assertEquals("it", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());
        assertEquals("it_IT", ProxyClient.INSTANCE.getLang());
        assertEquals("it_IT", SDKUtils.language);
    }

    @Test
    public void cachedRemoteDataIsNullUntilValidJsonIsStored() {
        // All four caches follow the same contract, checked by checkCached.
        checkCached(UBSharedPreferencesHelper::setConfig, UBSharedPreferencesHelper::getConfig);
        checkCached(UBSharedPreferencesHelper::setConfigLP, UBSharedPreferencesHelper::getConfigLP);
        checkCached(UBSharedPreferencesHelper::setInfos, UBSharedPreferencesHelper::getInfos);
        checkCached(UBSharedPreferencesHelper::setLexical, UBSharedPreferencesHelper::getLexical);
    }

    /**
     * Null on an empty store, non-null after {} since an empty object still parses, then null
     * after invalid JSON, so a bad write is not masked by the earlier good value.
     */
    private static void checkCached(Consumer<String> set, Supplier<?> get) {
        assertNull(get.get());
        set.accept("{}");
        assertNotNull(get.get());
        set.accept("not json");
        assertNull(get.get());
    }

    @Test
    public void accessTokenIsReadFromItsOwnFile() {
        String key = "com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION";
        // putString writes to the helper's own file, so the same key there is ignored and
        // getAccessToken gives its empty default.
        UBSharedPreferencesHelper.putString(key, "elsewhere");
        assertEquals("", UBSharedPreferencesHelper.getAccessToken());
        // The access token is read from the file named here, which is not the one putString writes
        // to.
        URApplication.Companion.getInstance().getSharedPreferences("com.pritalia.fidelite.SHARED_PREF",
                Context.MODE_PRIVATE)
                .edit().putString(key, "authorization").apply();
        assertEquals("authorization", UBSharedPreferencesHelper.getAccessToken());
    }

    @Test
    public void typedAccessorsUseTheAppFileWithTheirDefaults() {
        // Absent keys return the caller's defaults.
        assertTrue(UBSharedPreferencesHelper.getBoolean("flag", true));
        assertEquals(7, UBSharedPreferencesHelper.getInt("count", 7));
        UBSharedPreferencesHelper.putBoolean("flag", false);
        UBSharedPreferencesHelper.putInt("count", 3);
        UBSharedPreferencesHelper.putString("name", "text");
        assertFalse(UBSharedPreferencesHelper.getBoolean("flag", true));
        assertEquals(3, UBSharedPreferencesHelper.getInt("count", 7));
        assertEquals("text", UBSharedPreferencesHelper.getString("name", "default"));

        // Removing a key brings its default back.
        UBSharedPreferencesHelper.remove("name");
        assertEquals("default", UBSharedPreferencesHelper.getString("name", "default"));
    }
}
