/*
 * Holds three string constants used as shared keys, so each key is spelled in one place.
 */
package com.zenbevex.pln.mobilelearning.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final String RECEIVED_GCM_TOKEN = "receivedGcmToken";

}
