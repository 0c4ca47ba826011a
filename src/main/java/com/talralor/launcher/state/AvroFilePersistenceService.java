/*
 * Reads and writes Avro SpecificRecord files in the app's private files directory. read is a
 * blocking static call that loads every record of a file into a list, while writeAsync wraps the
 * write of one record in a lazy Single.
 */
package com.talralor.launcher.state;

import android.app.Application;

import com.talralor.launcher.util.Closer;
import com.talralor.util.AvroFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.avro.specific.SpecificRecord;

import rx.RxUtils;
import rx.Single;
import rx.SingleSubscriber;

@Singleton
public class AvroFilePersistenceService {
    private final Application application;

    @Inject
    public AvroFilePersistenceService(Application application) {
        this.application = application;
    }

    public static <T extends SpecificRecord> List<T> read(String filename, Class<T> klass, Application application) throws IOException {
        AvroFileUtils.AvroRecordIterator<T> recordIterator = null;
        try {
            List<T> result = new ArrayList<>();
            File file = new File(application.getFilesDir(), filename);
            // A missing or zero-length file yields an empty list rather than an error; an
            // IOException from reading a present file goes to the caller.
            if (file.exists() && file.length() > 0) {
                recordIterator = AvroFileUtils.readFromFile(file, klass, false);
                while (recordIterator.hasNext()) {
                    T t = recordIterator.next();
                    result.add(t);
                }
            }
            return result;
        } finally {
            // Runs on both return and exception, so the iterator opened for a non-empty file is
            // closed either way.
            Closer.close(recordIterator);
        }
    }

    public <T extends SpecificRecord> Single<Void> writeAsync(final String filename, final T data, final Class<T> klass) {
        // Single.create is lazy: nothing is written until subscription, and each subscription
        // writes the file again on the subscribing thread.
        return Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(SingleSubscriber<? super Void> singleSubscriber) {
                try {
                    File file = new File(application.getFilesDir(), filename);
                    // The single record is written as a one-element list.
                    AvroFileUtils.writeToFile(Collections.singletonList(data), file, klass);
                    RxUtils.safeOnSuccess(singleSubscriber, null);
                } catch (IOException e) {
                    // Only IOException is routed to the subscriber's error path here.
                    RxUtils.safeError(e, singleSubscriber);
                }
            }
        });
    }
}
