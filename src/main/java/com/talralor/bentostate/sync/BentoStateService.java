/*
 * Keeps the process-wide state container and persists it as a snapshot file. staticInitialize must
 * run first: it builds the container from empty defaults, overlays the stored snapshot, and parks
 * it in a static field that the constructor takes over and clears. Local edits through update
 * schedule a delayed background save. buildStateUpdate saves at once when the outgoing message
 * carries updates, and applyUpdate saves at once when the server reply changed anything. Saves are
 * written asynchronously on the IO scheduler, and errors are only logged.
 */
package com.talralor.bentostate.sync;

import android.app.Application;

import com.talralor.launcher.state.AvroFilePersistenceService;
import com.talralor.launcher.util.Threads;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.sync.BentoStateContainerSnapshot;
import com.talralor.schemas.bentostate.sync.BentoStateUpdateMessage;
import com.talralor.schemas.bentostate.sync.BentoStateVersionedData;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.avro.specific.SpecificRecord;

import rx.Observable;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * A holder for the current state of the user.
 */
@Singleton
public class BentoStateService {
  
  /**
   * Handed from staticInitialize to the constructor; null again once the service exists.
   */
  private static BentoStateContainerImpl initialState;
  
  private final AvroFilePersistenceService filePersistenceService;
  private BentoStateContainerImpl bentoState;
  private boolean saveScheduled;
  
  @Inject
  public BentoStateService(AvroFilePersistenceService filePersistenceService, Observable<Object> userChangedSubject) {
    this.filePersistenceService = filePersistenceService;
    this.bentoState = initialState;
    // Cleared, so a later staticInitialize call passes its state check.
    initialState = null;
    userChangedSubject.subscribe(new Action1<Object>() {

      @Override
      public void call(Object o) {
      }
    });
    
  }
  
  // Builds the initial state from empty defaults plus the persisted snapshot. Must be called
  // once, before the service is constructed.
  public static void staticInitialize(Application application) {
    // Throws IllegalStateException if a built state has not yet been taken by the constructor.
    Preconditions.checkState(initialState == null);
    long startTime = System.currentTimeMillis();
    List<BentoStateVersionedData> dataList = new ArrayList<>();
    for (BentoStateDataType type : BentoStateDataType.values()) {
      SpecificRecord specificData = BentoStateDataInitializers.createEmpty(type);
      // Types without a default get no entry and stay absent until set locally or synced.
      if (specificData != null) {
        BentoStateVersionedData versionedData = BentoStateSyncUtils.createNewVersionedData(type,
            specificData);
        dataList.add(versionedData);
      }
    }
    initialState = new BentoStateContainerImpl(dataList);
    // A missing or unreadable file is logged, and the defaults are kept.
    try {
      List<BentoStateContainerSnapshot> snapshots =
          AvroFilePersistenceService.read("BentoStateSnapshot.avro",
              BentoStateContainerSnapshot.class, application);
      if (snapshots != null && !snapshots.isEmpty()) {
        // Only the first record in the file is used.
        BentoStateContainerSnapshot snapshot = snapshots.get(0);
        initialState.restore(snapshot);
      }
    } catch (Exception e) {
      Timber.e(e, "Exception reading BentoState from file");
    }
    long endTime = System.currentTimeMillis();
    Timber.i("Initializing BentoState took " + (endTime - startTime) + " ms");
  }
  
  public synchronized BentoStateUpdateMessage buildStateUpdate() {
    BentoStateContainerImpl state = getState();
    long now = System.currentTimeMillis();
    BentoStateUpdateMessage bentoStateUpdateMessage = state.commitChangesAndBuildUpdateMessage(now);
    // The commit bumped versions in memory, so saving keeps the on-disk copy in line with what was
    // sent.
    if (!bentoStateUpdateMessage.getUpdates().isEmpty()) {
      saveToFile();
    }
    return bentoStateUpdateMessage;
  }
  
  public synchronized void applyUpdate(BentoStateUpdateMessage fromServer) {
    BentoStateContainerImpl state = getState();
    boolean changed = state.applyUpdate(fromServer);
    if (changed) {
      saveToFile();
    }
  }
  
  
  /**
   * The snapshot is built under the lock, then written asynchronously on an IO thread.
   */
  private synchronized void saveToFile() {
    BentoStateContainerSnapshot snapshot = getState().snapshot();
    filePersistenceService.writeAsync("BentoStateSnapshot.avro", snapshot,
        BentoStateContainerSnapshot.class).subscribeOn(Schedulers.io())
        .subscribe(new SingleSubscriber<Void>() {

          @Override
          public void onSuccess(Void value) {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e, "Error persisting BentoState");
          }
        });
  }
  
  private synchronized BentoStateContainerImpl getState() {
    return bentoState;
  }

  public <T extends SpecificRecord> T getSpecificData(BentoStateDataType type) {
    // Throws IllegalArgumentException for types this side may not read.
    return getState().get(type);
  }

  public synchronized <T extends SpecificRecord> void update(BentoStateDataType type,
      T specificData) {
    BentoStateContainerImpl state = getState();
    // Throws IllegalArgumentException for types this side may not update, before any save is
    // scheduled.
    state.update(type, specificData);
    maybeSaveOnBackground();
  }
  
  /**
   * Coalesces bursts of edits: while a save is pending, further calls add nothing, and the one
   * save run after the 3000 delay writes the latest state.
   */
  private void maybeSaveOnBackground() {
    if (saveScheduled) {
      return;
    }
    saveScheduled = true;
    Threads.submitBackgroundTask(new Runnable() {
      
      @Override
      public void run() {
        // Reset before saving, so an edit made during the save schedules another one.
        saveScheduled = false;
        saveToFile();
      }
    }, 3000L);
  }
  
}
