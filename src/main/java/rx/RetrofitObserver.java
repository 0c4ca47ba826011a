package rx;

import retrofit.RetrofitError;

/**
 * Observer of a Retrofit call that hands errors over as RetrofitError. Completion is ignored.
 */
public abstract class RetrofitObserver<T> implements Observer<T> {

    public abstract void onRetrofitError(RetrofitError retrofitError);

    /**
     * Left empty, so subclasses implement only onNext and onRetrofitError.
     */
    @Override
    public void onCompleted() {
    }

    /**
     * Retrofit's observables fail with RetrofitError; anything else is wrapped as an unexpected
     * error.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof RetrofitError) {
            onRetrofitError((RetrofitError) e);
        } else {
            // The null URL: there is none to give for a failure that is not a RetrofitError.
            onRetrofitError(RetrofitError.unexpectedError(null, e));
        }
    }
}
