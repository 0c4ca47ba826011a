package rx;

import rx.observables.ConnectableObservable;
import rx.subjects.Subject;

/**
 * Helpful for handling rx based resources
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Connects the observable right away and replays its last value to new subscribers
     */
    public static <T> Observable<T> cacheAndReplayLast(Observable<T> observable) {
        // replay(1) keeps only the latest item; connect() subscribes upstream now, so the source
        // runs before any subscriber.
        final ConnectableObservable<T> connectableObservable = observable.replay(1);
        connectableObservable.connect();
        return connectableObservable;
    }

    /**
     * Events are dropped once the subscriber has unsubscribed.
     */
    public static void safeOnCompleted(Subscriber s) {
        if (!s.isUnsubscribed()) {
            s.onCompleted();
        }
    }

    public static <T> void safeOnNext(Subscriber<T> s, T value) {
        if (!s.isUnsubscribed()) {
            s.onNext(value);
        }
    }

    public static void safeError(Throwable e, SingleSubscriber s) {
        if (!s.isUnsubscribed()) {
            s.onError(e);
        }
    }

    public static <T> void safeOnSuccess(SingleSubscriber<T> s, T value) {
        if (!s.isUnsubscribed()) {
            s.onSuccess(value);
        }
    }

    public static <T> T lastValue(Observable<T> observable, T defaultValue) {

        // A subject holding a value answers directly.
        if (observable instanceof Subject) {

            Subject<T, T> subject = (Subject<T, T>) observable;
            if (subject.hasValue()) {
                return subject.getValue();
            }
        }

        // mostRecent returns defaultValue until the source emits, and next() does not wait for an
        // item. The source is kept open, so a source that has already completed gives its last item.
        return observable.concatWith(Observable.<T>never()).toBlocking().mostRecent(defaultValue).iterator().next();
    }

    public static <T> T lastValue(Observable<T> observable) {
        return lastValue(observable, null);
    }
}
