// A stand-in for Google Play services' GoogleCloudMessaging: registration gives an id made here
// (no server is asked); a push is the com.google.android.c2dm.intent.RECEIVE broadcast that the
// app's receiver handles, sent by whoever delivers it.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";
    private static final String MESSAGE_TYPE_EXTRA = "message_type";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    /** A new registration id for this app and these senders; blocks like the real call. */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        for (String senderId : senderIds) {
            if (senderId == null || senderId.isEmpty()) {
                throw new IOException("INVALID_SENDER");
            }
        }
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        return context.getPackageName() + ":" + Base64.encodeToString(random,
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** For a push broadcast: its message_type extra, a plain message when it has none. */
    public String getMessageType(Intent intent) {
        if (intent == null || !RECEIVE_ACTION.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra(MESSAGE_TYPE_EXTRA);
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
