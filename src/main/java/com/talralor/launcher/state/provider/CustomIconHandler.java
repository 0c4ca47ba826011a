/*
 * Saves a shortcut's custom icon bitmap to a file in app-private storage and later reads it back
 * onto a shortcut. Both public methods return a Single that completes at once for shortcuts
 * without a custom icon. Otherwise it does its file work on the io scheduler when subscribed, and
 * IOExceptions reach the subscriber as errors. Each file is named from the shortcut's intent URI,
 * so a save and a later load meet at the same file only when the intent is unchanged.
 */
package com.talralor.launcher.state.provider;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.util.Closer;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.RxUtils;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Handles saving and retrieving custom icons from the filesystem.
 */
@Singleton
public class CustomIconHandler {
    private final Application application;

    @Inject
    public CustomIconHandler(Application application) {
        this.application = application;
    }

    public Single<Void> saveIconToFileIfNeeded(final ShortcutInfo shortcutInfo) {
        if (!shortcutInfo.customIcon) {
            return Single.just(null);
        }

        return Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(SingleSubscriber<? super Void> singleSubscriber) {
                try {
                    saveCustomIconToFileInternal(shortcutInfo);
                    RxUtils.safeOnSuccess(singleSubscriber, null);
                } catch (IOException e) {
                    RxUtils.safeError(e, singleSubscriber);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private void saveCustomIconToFileInternal(ShortcutInfo shortcutInfo) throws IOException {
        // Reached only for custom icons; a non-custom shortcut fails here with
        // IllegalArgumentException.
        Preconditions.checkArgument(shortcutInfo.customIcon);

        String fileName = getFileName(shortcutInfo);
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        // An existing file is detected by opening it; if that succeeds the icon is not written
        // again, even if the bitmap has changed since.
        try {
            inputStream = application.openFileInput(fileName);

            // At this point, the icon has already been saved to the file. Nothing to do.
            return;
        } catch (FileNotFoundException e) {
            // It's expected
        } finally {
            Closer.close(inputStream);
        }

        try {
            outputStream = application.openFileOutput(fileName, Context.MODE_PRIVATE);

            // TODO: get a better serialization format for the icon.
            outputStream.write(shortcutInfo.getFlattenedBitmap());
            // Closing here lets a failing close surface as an IOException to the caller; the close
            // in finally covers the case where write throws.
            outputStream.close();
        } finally {
            Closer.close(outputStream);
        }
    }

    private String getFileName(ShortcutInfo shortcutInfo) {
        // The name is the decimal hash of the intent URI, possibly negative, so shortcuts with the
        // same intent share one file.
        return String.valueOf(shortcutInfo.intent.toUri(0).hashCode());
    }

    public Single<Void> applyCustomIcon(final ShortcutInfo shortcutInfo) {
        if (!shortcutInfo.customIcon) {
            return Single.just(null);
        }

        return Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(SingleSubscriber<? super Void> singleSubscriber) {
                try {
                    getCustomIconFromFileInternal(shortcutInfo);
                    RxUtils.safeOnSuccess(singleSubscriber, null);
                } catch (IOException e) {
                    RxUtils.safeError(e, singleSubscriber);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private void getCustomIconFromFileInternal(ShortcutInfo shortcutInfo) throws IOException {
        Preconditions.checkArgument(shortcutInfo.customIcon);

        String fileName = getFileName(shortcutInfo);
        FileInputStream inputStream = null;
        try {
            inputStream = application.openFileInput(fileName);

            // The whole file is read into memory and decoded as one bitmap, matching the single
            // write in saveCustomIconToFileInternal.
            byte[] data = ByteStreams.toByteArray(inputStream);

            // TODO: Use a better serialization format for the icon.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            shortcutInfo.setIcon(bitmap);
        } catch (FileNotFoundException e) {
            // It's expected; the shortcut keeps its current icon.
        } finally {
            Closer.close(inputStream);
        }
    }
}
