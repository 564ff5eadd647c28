// SOOMLA stand-in: keeps the game's secret.
package com.soomla;

public class Soomla {

    private static String secret;

    public static void initialize(String secret) {
        Soomla.secret = secret;
    }

    public static String getSecret() {
        return secret;
    }
}
