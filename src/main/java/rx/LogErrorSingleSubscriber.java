package rx;

/**
 * Single Subscriber that ignores both the value and any error
 */
public class LogErrorSingleSubscriber<T> extends SingleSubscriber<T> {

    /**
     * One shared instance serves every T, because neither callback reads its argument.
     */
    private final static LogErrorSingleSubscriber LOG_ERROR_SUBSCRIBER = new LogErrorSingleSubscriber();

    @SuppressWarnings("unchecked")
    public static <T> LogErrorSingleSubscriber<T> get() {
        return LOG_ERROR_SUBSCRIBER;
    }

    @Override
    public void onSuccess(T value) {

    }

    @Override
    public void onError(Throwable error) {

    }
}
