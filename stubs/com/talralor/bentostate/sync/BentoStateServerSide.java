package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.sync.BentoStateUpdateMessage;
import com.talralor.schemas.bentostate.sync.BentoStateVersionedData;
import com.talralor.util.PlatformDependent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.apache.avro.specific.SpecificRecord;

/**
 * Stand-in for the app's backend (see com.talralor.backend.LocalBackend): the server side of the
 * versioned state sync for one user, run with the project's own container and protocol. Each call
 * marks its thread as the server side (PlatformDependent), so the server can share the app's
 * process while the app's own state stays the client side.
 */
public class BentoStateServerSide {

    private final BentoStateContainerImpl container;

    public BentoStateServerSide() {
        container = onServerSide(() -> new BentoStateContainerImpl(new ArrayList<BentoStateVersionedData>()));
    }

    /**
     * Applies the client's update message (if any), then commits the server's own changes and
     * returns the message for the client.
     */
    public synchronized BentoStateUpdateMessage sync(final BentoStateUpdateMessage fromClient, final long now) {
        return onServerSide(() -> {
            if (fromClient != null) {
                container.applyUpdate(fromClient);
            }
            return container.commitChangesAndBuildUpdateMessage(now);
        });
    }

    /**
     * The server's copy of a type the server may read, or null when it holds none.
     */
    public synchronized <T extends SpecificRecord> T get(final BentoStateDataType type) {
        return onServerSide(() -> container.<T>get(type));
    }

    /**
     * A server-side change to a type the server may update; it reaches the client on its next sync.
     */
    public synchronized void update(final BentoStateDataType type, final SpecificRecord specificData) {
        onServerSide(() -> {
            container.update(type, specificData);
            return null;
        });
    }

    private static <T> T onServerSide(Callable<T> call) {
        PlatformDependent.setServerSide(true);
        try {
            return call.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            PlatformDependent.setServerSide(false);
        }
    }
}
