/*
 * Holds the customer and a nested access and refresh token pair; having no setters, it is filled
 * by reflection, as Gson does when the authentication JSON is parsed.
 */
package com.pritalia.datas.bean;

/**
 * What the authentication process returns: the customer and his Cognito tokens.
 */
public class CognitoAuthentication {

    private User customer;
    private Tokens tokens;

    public User getCustomer() {
        return customer;
    }

    public Tokens getTokens() {
        return tokens;
    }

    public static class Tokens {

        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
