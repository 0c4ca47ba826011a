/*
 * Handles GCM broadcasts. When a message carries a base64 "data" extra, it decodes the extra into
 * an Avro ServerPushRequest and, if a sync is requested, emits "GCM" on the injected sync-request
 * subject. Non-message types and messages without data only get the result code set.
 */
package com.talralor.launcher.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.talralor.launcher.LauncherApplication;
import com.talralor.schemas.sync.ServerPushRequest;
import com.talralor.util.AvroUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    @Inject protected PublishSubject<String> syncRequestSubject;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Android instantiates receivers itself, so the field is filled on first receive. The null
        // check skips re-injection when this instance is reused.
        if (syncRequestSubject == null) {
            LauncherApplication.get(context).inject(this);
        }

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);
        // Other GCM message types are ignored here.
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            String base64Data = intent.getStringExtra("data");
            if (base64Data != null) {
                byte[] serializedData = Base64.decode(base64Data, Base64.DEFAULT);
                ServerPushRequest request = AvroUtils.deserialize(serializedData, ServerPushRequest.class);
                if (request.getSyncRequested()) {
                    // The string "GCM" is what subscribers to the sync-request stream receive as
                    // the source of this request.
                    syncRequestSubject.onNext("GCM");
                }
            }
        }

        // Setting the result code is only meaningful when the sender delivered the broadcast in
        // order and awaits a result.
        if (isOrderedBroadcast()) {
            setResultCode(Activity.RESULT_OK);
        }
    }
}
